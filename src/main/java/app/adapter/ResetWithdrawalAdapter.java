/*
 * Shows a list of ResetApi.ResetList options, one row per item, using the reset_withdrawal_item
 * layout for every view type. Each holder finds its views lazily. bind writes a styled diamond
 * count and a price, then uses the item's selected flag to choose the icon, the background and the
 * two text colours. All of the selection styling is set inside bind, so a changed flag shows only
 * after that row is bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;

import app.span.SpanBuilder;
import app.span.SpanBuildersKt;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.ResetApi;

import androidx.annotation.RequiresApi;

import androidx.core.content.ContextCompat;

import base.BaseListAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 *    desc   : 重置列表适配器
 */
public final class ResetWithdrawalAdapter extends BaseListAdapter<ResetApi.ResetList> {

    public ResetWithdrawalAdapter(@NotNull Context context) {
        super(context);
    }

    @NotNull
    @Override
    public ResetWithdrawalViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The viewType is ignored; every row gets the same holder and layout.
        return new ResetWithdrawalViewHolder();
    }

    public final class ResetWithdrawalViewHolder extends BaseListViewHolder {

        /**
         * Each lookup runs on the first getValue and is then cached for this holder. The result
         * can be null, which is why bind checks each view.
         */
        public final Lazy<TextView> titleNumView = LazyKt.lazy(new kotlin.jvm.functions.Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_title_num);
            }
        });

        public final Lazy<TextView> priceView = LazyKt.lazy(new kotlin.jvm.functions.Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_price);
            }
        });

        public final Lazy<ImageView> logImage = LazyKt.lazy(new kotlin.jvm.functions.Function0<ImageView>() {
            @Nullable
            @Override
            public ImageView invoke() {
                return findViewById(R.id.img_log);
            }
        });

        public final Lazy<ConstraintLayout> itemLayout = LazyKt.lazy(new kotlin.jvm.functions.Function0<ConstraintLayout>() {
            @Nullable
            @Override
            public ConstraintLayout invoke() {
                return findViewById(R.id.cl_item);
            }
        });

        public ResetWithdrawalViewHolder() {
            super(R.layout.reset_withdrawal_item);
        }

        /**
         * Needs API 23 because Context.getColor(int), used for the selection colours below, first
         * appears at that level.
         */
        @RequiresApi(23)
        @Override
        public void bind(int position) {
            // A missing item ends bind without touching any view.
            ResetApi.ResetList resetList = getItem(position);
            if(resetList == null) return;

            // The count is shown in 30dp bold white, followed by 钻石 in 13dp white. SizeUtils.dp2px
            // converts both sizes to pixels for the screen density.
            SpanBuilder contentText = SpanBuildersKt.spannable(new Function1<SpanBuilder, Unit>() {
                @Override
                public Unit invoke(SpanBuilder spanBuilder) {
                    spanBuilder.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    spanBuilder.setTextSize(SizeUtils.dp2px(30.0f));
                    spanBuilder.setTextStyle("bold");
                    spanBuilder.setText(String.valueOf(resetList.getSendCount()));
                    SpanBuildersKt.text(spanBuilder, "钻石", new Function1<SpanBuilder, Unit>() {
                        @Override
                        public Unit invoke(SpanBuilder spanBuilder) {
                            spanBuilder.setTextSize(SizeUtils.dp2px(13.0f));
                            spanBuilder.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });

            TextView view1 = getTitleNumView();
            if (view1 != null) {
                view1.setText(contentText);
            }

            TextView view2 = getPriceView();
            if (view2 != null) {
                // Plain string concatenation: the value's string form with 元 appended, and no span
                // styling.
                view2.setText(resetList.getPriceValue() + "元");
            }

            ImageView imageView = getLogImage();
            if (imageView != null) {
                // A selected item shows img_mine_rw_jl; an unselected one shows img_mine_rw_jl_h.
                imageView.setImageResource(resetList.isSelected() ? R.mipmap.img_mine_rw_jl : R.mipmap.img_mine_rw_jl_h);
            }

            ViewGroup viewGroup = getItemLayout();
            if (viewGroup != null) {
                viewGroup.setBackgroundResource(resetList.isSelected() ? R.drawable.btn_r16_384046_lin_shap : R.drawable.btn_r16_384046_shap);
            }

            TextView view6 = getTitleNumView();
            if (view6 != null) {
                // Selected rows use white for the title and color_BBF246 for the price; unselected
                // rows use color_5E6468 for both.
                view6.setTextColor(resetList.isSelected() ? getContext().getColor(R.color.white) : getContext().getColor(R.color.color_5E6468));
            }

            TextView view7 = getPriceView();
            if (view7 != null) {
                view7.setTextColor(resetList.isSelected() ? getContext().getColor(R.color.color_BBF246) : getContext().getColor(R.color.color_5E6468));
            }
        }

        /**
         * Each getter resolves its lazy view on first use, and the result may be null.
         */
        public final TextView getTitleNumView() {
            return titleNumView.getValue();
        }

        public final TextView getPriceView() {
            return priceView.getValue();
        }

        public final ImageView getLogImage() {
            return logImage.getValue();
        }

        public final ConstraintLayout getItemLayout() {
            return itemLayout.getValue();
        }
    }
}
