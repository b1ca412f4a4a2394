/*
 * Shows a list of plain strings, each placed as-is into the tv_status_text view of a status_item
 * row, with the view found lazily once per holder.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvodor.lb.R;

import base.BaseListAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class StatusAdapter extends BaseListAdapter<String> {

    public StatusAdapter(@NotNull Context context) {
        super(context);
    }

    @NotNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new StatusViewHolder();
    }

    public final class StatusViewHolder extends BaseListViewHolder {


        /**
         * The view is looked up on the first getValue and cached afterwards; the result may be
         * null.
         */
        public final Lazy<TextView> statusText = LazyKt.lazy(new Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_status_text);
            }
        });


        public StatusViewHolder() {
            super(R.layout.status_item);
        }

        @Override
        public void bind(int position) {
            TextView view = getStatusText();
            if (view != null) {
                // The item string is set directly with no formatting, and the null check above
                // skips rows whose layout lacks the view.
                view.setText(getItem(position));
            }
        }

        public final TextView getStatusText() {
            return statusText.getValue();
        }
    }
}
