/*
 * Lists withdrawal history on BaseListAdapter by copying each WithdrawalRecordApi.Bean's title,
 * description and time strings into a withdrawal_record_item row. Each holder resolves its three
 * TextViews lazily once through Kotlin Lazy and reuses them on every bind. A null item or a
 * missing view is skipped, so nothing is written for it.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.WithdrawalRecordApi;

import base.BaseListAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 提现记录adapter
 * */
public final class WithdrawalRecordAdapter extends BaseListAdapter<WithdrawalRecordApi.Bean> {
    public WithdrawalRecordAdapter(@NotNull Context context) {
        super(context);
    }

    @Override
    public WithdrawalRecordViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new WithdrawalRecordViewHolder();
    }

    /**
     * Inner class, so getItem and findViewById act on this adapter's data and this holder's row.
     */
    public final class WithdrawalRecordViewHolder extends BaseListAdapter<WithdrawalRecordApi.Bean>.BaseListViewHolder {
        // 标题
        @NotNull
        public final Lazy<TextView> nameView = LazyKt.lazy(this::findNameView);
        // 标题数
        @NotNull
        public final Lazy<TextView> numView = LazyKt.lazy(this::findNumView);
        // 时间
        @NotNull
        public final Lazy<TextView> timeView = LazyKt.lazy(this::findTimeView);

        public WithdrawalRecordViewHolder() {
            super(R.layout.withdrawal_record_item);
        }

        @RequiresApi(Build.VERSION_CODES.M)
        @Override
        public void bind(int position) {
            WithdrawalRecordApi.Bean item = getItem(position);
            // A null item returns early, and the row keeps its previous text.
            if (item == null) return;
            TextView nameView = getNameView();
            if (nameView != null) {
                nameView.setText(item.getTitle());
            }
            TextView numView = getNumView();
            if (numView != null) {
                // The view labelled 标题数 shows the record's desc field, not a separate number.
                numView.setText(item.getDesc());
            }
            TextView timeView = getTimeView();
            if (timeView != null) {
                timeView.setText(item.getTime());
            }
        }

        /**
         * The first call forces the Lazy and runs findNameView once. Later calls return the cached
         * view.
         */
        public final TextView getNameView() {
            return (TextView) nameView.getValue();
        }

        public final TextView getNumView() {
            return (TextView) numView.getValue();
        }

        public final TextView getTimeView() {
            return (TextView) timeView.getValue();
        }

        private TextView findNameView() {
            return (TextView) findViewById(R.id.tv_name);
        }

        private TextView findNumView() {
            return (TextView) findViewById(R.id.tv_num);
        }

        private TextView findTimeView() {
            return (TextView) findViewById(R.id.tv_time);
        }
    }

}
