/*
 * Lists withdrawal amount options on BaseListAdapter. Each row shows a styled price, built by
 * WithdrawalPriceSpan with a smaller 元 unit, and the point cost followed by 积分. The icon,
 * background and text colours switch on the item's isSelected flag. The adapter passes itself to
 * the span builders so they can read its context for colours. Each holder finds its views lazily
 * once through Kotlin Lazy.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.span.SpanBuilder;
import app.span.SpanBuildersKt;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.WithdrawalApi;

import base.BaseListAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 提现
 * */
public final class WithdrawalAdapter extends BaseListAdapter<WithdrawalApi.CashList> {

    public WithdrawalAdapter(@NotNull Context context) {
        super(context);
    }

    @Override
    public WithdrawalViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Every row uses the same holder type whatever the viewType.
        return new WithdrawalViewHolder();
    }

    public final class WithdrawalViewHolder extends BaseListAdapter<WithdrawalApi.CashList>.BaseListViewHolder {

        // 标题数
        @NotNull
        public final Lazy<TextView> titleNumView = LazyKt.lazy(this::findTitleNumView);
        // 积分
        @NotNull
        public final Lazy<TextView> priceView = LazyKt.lazy(this::findPriceView);
        // 标题钱图标
        @NotNull
        public final Lazy<ImageView> logView = LazyKt.lazy(this::findLogView);
        /**
         * Row root view; its background is swapped to mark the selected option.
         */
        @NotNull
        public final Lazy<ConstraintLayout> container = LazyKt.lazy(this::findContainer);

        public WithdrawalViewHolder() {
            super(R.layout.reset_withdrawal_item);
        }

        /**
         * Context.getColor(int) used below exists only from API 23, hence the M requirement.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void bind(int position) {
            WithdrawalApi.CashList itemBean = getItem(position);
            // A null item returns early, so the row keeps whatever it last displayed.
            if (itemBean == null) return;
            // spannable applies WithdrawalPriceSpan to a SpanBuilder. The result shows the
            // priceValue in large bold white text, followed by the 元 segment.
            final SpanBuilder result = SpanBuildersKt.spannable(new WithdrawalPriceSpan(WithdrawalAdapter.this, itemBean));
            TextView titleNumView = getTitleNumView();
            if (titleNumView != null) {
                titleNumView.setText(result);
            }
            TextView priceView = getPriceView();
            if (priceView != null) {
                priceView.setText(itemBean.getPointValue() + "积分");
            }

            ImageView logView = getLogView();
            if (logView != null) {
                // A selected option uses img_tx_rmb and an unselected one img_tx_rmb_h.
                logView.setImageResource(itemBean.isSelected() ? R.mipmap.img_tx_rmb : R.mipmap.img_tx_rmb_h);
            }

            // The lazily cached ConstraintLayout is widened to ViewGroup; only
            // setBackgroundResource is needed.
            ViewGroup itemView = (ViewGroup)getContainer();
            if (itemView != null) {
                itemView.setBackgroundResource((itemBean.isSelected()) ? R.drawable.btn_r16_384046_lin_shap : R.drawable.btn_r16_384046_shap);
            }
            // The Lazy returns the same cached TextView fetched above, so no second lookup
            // happens.
            TextView titleNumView1 = getTitleNumView();
            if (titleNumView1 != null) {
                // Title colour is white when selected and color_5E6468 otherwise. Both cases are
                // set so recycled rows do not keep stale colours.
                titleNumView1.setTextColor((itemBean.isSelected()) ? WithdrawalAdapter.this.getContext().getColor(R.color.white) : WithdrawalAdapter.this.getContext().getColor(R.color.color_5E6468));
            }
            TextView priceView1 = getPriceView();
            if (priceView1 != null) {
                // Point text is color_BBF246 when selected and the same grey as the title
                // otherwise.
                priceView1.setTextColor((itemBean.isSelected()) ? WithdrawalAdapter.this.getContext().getColor(R.color.color_BBF246) : WithdrawalAdapter.this.getContext().getColor(R.color.color_5E6468));
            }
        }

        public final TextView getTitleNumView() {
            return (TextView) titleNumView.getValue();
        }

        public final TextView getPriceView() {
            return (TextView) priceView.getValue();
        }

        public final ImageView getLogView() {
            return (ImageView) logView.getValue();
        }

        public final ConstraintLayout getContainer() {
            return (ConstraintLayout) container.getValue();
        }

        private TextView findTitleNumView() {
            return (TextView) findViewById(R.id.tv_title_num);
        }

        private TextView findPriceView() {
            return (TextView) findViewById(R.id.tv_price);
        }

        private ImageView findLogView() {
            return (ImageView) findViewById(R.id.img_log);
        }

        private ConstraintLayout findContainer() {
            return (ConstraintLayout) findViewById(R.id.cl_item);
        }
    }
}
