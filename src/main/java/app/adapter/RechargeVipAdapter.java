/*
 * Shows a list of VIP recharge packages, one row per RechargeVIPInfoApi.VipList item. The adapter
 * gives every view type the same holder, and the holder's constructor picks the row layout. Each
 * holder finds its child views lazily and caches them. bind then fills them from the item at the
 * given position: the bonus-diamond line, the name, the description, a styled price, an optional
 * month label, and a background that depends on whether the item is selected. bind only writes
 * values, so a change to an item, such as its selected flag, shows only after bind runs again for
 * that position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import app.span.SpanBuilder;
import app.span.SpanBuildersKt;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.RechargeVIPInfoApi;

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
 *    desc   : 钻石充值 vip 列表适配器
 */
public final class RechargeVipAdapter extends BaseListAdapter<RechargeVIPInfoApi.VipList> {

    public RechargeVipAdapter(@NotNull Context context) {
        super(context);
    }

    @NotNull
    @Override
    public RechargeVipViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row uses the recharge_vip_item layout.
        return new RechargeVipViewHolder();
    }

    public final class RechargeVipViewHolder extends BaseListViewHolder {

        /**
         * The lookup runs on the first getValue call and its result is cached for this holder, so
         * each child view is searched for at most once. The result is nullable, which is why bind
         * checks every view before using it.
         */
        public final Lazy<LinearLayout> contentLayout = LazyKt.lazy(new kotlin.jvm.functions.Function0<LinearLayout>() {
            @Nullable
            @Override
            public LinearLayout invoke() {
                return findViewById(R.id.ll_content);
            }
        });

        public final Lazy<TextView> vipTypeView = LazyKt.lazy(new kotlin.jvm.functions.Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_vip_type);
            }
        });

        public final Lazy<TextView> vipTimeView = LazyKt.lazy(new kotlin.jvm.functions.Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_vip_time);
            }
        });

        public final Lazy<TextView> vipPriceView = LazyKt.lazy(new kotlin.jvm.functions.Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_vip_price);
            }
        });

        public final Lazy<TextView> vipMonthView = LazyKt.lazy(new kotlin.jvm.functions.Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_vip_month);
            }
        });

        public final Lazy<TextView> deliverNumView = LazyKt.lazy(new kotlin.jvm.functions.Function0<TextView>() {
            @Nullable
            @Override
            public TextView invoke() {
                return findViewById(R.id.tv_deliver_num);
            }
        });

        public RechargeVipViewHolder() {
            // The layout id goes to the base holder, and the findViewById calls in the lazy fields
            // look up their ids in it.
            super(R.layout.recharge_vip_item);
        }

        @RequiresApi(23)
        @Override
        public void bind(int position) {
            // If there is no item at this position, bind returns before any view is changed.
            RechargeVIPInfoApi.VipList vipList = getItem(position);
            if (vipList == null) {
                return;
            }

            // Builds the bonus line from the literal 送, then the send count, then 钻石, all in
            // color_192126. The surrounding text is 10dp; the count is restyled to 13dp bold in
            // the nested block. With a send count of 50, the count shows as the larger bold 50
            // between the two smaller words. SizeUtils.dp2px turns each dp size into pixels for
            // the current screen density.
            SpanBuilder contentText = SpanBuildersKt.spannable(new Function1<SpanBuilder, Unit>() {
                @Override
                public Unit invoke(SpanBuilder spanBuilder) {
                    spanBuilder.setTextColor(ContextCompat.getColor(getContext(), R.color.color_192126));
                    spanBuilder.setTextSize(SizeUtils.dp2px(10.0f));
                    spanBuilder.setText("送");
                    SpanBuildersKt.text(spanBuilder, String.valueOf(vipList.getSendCount()), new Function1<SpanBuilder, Unit>() {
                        @Override
                        public Unit invoke(SpanBuilder spanBuilder) {
                            spanBuilder.setTextSize(SizeUtils.dp2px(13.0f));
                            spanBuilder.setTextStyle("bold");
                            spanBuilder.setTextColor(ContextCompat.getColor(getContext(), R.color.color_192126));
                            return Unit.INSTANCE;
                        }
                    });
                    spanBuilder.setText("钻石");
                    spanBuilder.setTextSize(SizeUtils.dp2px(10.0f));
                    spanBuilder.setTextColor(ContextCompat.getColor(getContext(), R.color.color_192126));
                    return Unit.INSTANCE;
                }
            });

            TextView view1 = getDeliverNumView();
            if (view1 != null) {
                // A send count of exactly 0 hides the bonus line with GONE, which also removes its
                // space; any other value, negative ones included, shows it.
                view1.setVisibility(vipList.getSendCount() == 0 ? View.GONE : View.VISIBLE);
            }

            TextView view2 = getDeliverNumView();
            if (view2 != null) {
                view2.setText(contentText);
            }

            TextView view3 = getVipTypeView();
            if (view3 != null) {
                view3.setText(vipList.getDisplayName());
            }

            TextView view4 = getVipTimeView();
            if (view4 != null) {
                view4.setText(vipList.getDescription());
            }

            // Builds the price as the value's string form in 30dp bold color_BBF246, followed by 元
            // in 12dp color_8C9093.
            SpanBuilder cs = SpanBuildersKt.spannable(new Function1<SpanBuilder, Unit>() {
                @Override
                public Unit invoke(SpanBuilder spanBuilder) {
                    spanBuilder.setTextColor(ContextCompat.getColor(getContext(), R.color.color_BBF246));
                    spanBuilder.setTextSize(SizeUtils.dp2px(30.0f));
                    spanBuilder.setTextStyle("bold");
                    spanBuilder.setText(String.valueOf(vipList.getPriceValue()));
                    SpanBuildersKt.text(spanBuilder, "元", new Function1<SpanBuilder, Unit>() {
                        @Override
                        public Unit invoke(SpanBuilder spanBuilder) {
                            spanBuilder.setTextSize(SizeUtils.dp2px(12.0f));
                            spanBuilder.setTextColor(ContextCompat.getColor(getContext(), R.color.color_8C9093));
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });

            TextView view5 = getVipPriceView();
            if (view5 != null) {
                view5.setText(cs);
            }

            TextView view6 = getVipMonthView();
            if (view6 != null) {
                view6.setText(vipList.getText());
            }

            TextView view7 = getVipMonthView();
            if (view7 != null) {
                // Only an exact empty string makes the month label INVISIBLE, so it keeps its
                // space and the row does not shift. A null text counts as visible, because
                // "".equals(null) is false.
                view7.setVisibility("".equals(vipList.getText()) ? View.INVISIBLE : View.VISIBLE);
            }

            LinearLayout linearLayout = getContentLayout();
            if (linearLayout != null) {
                // The selected flag is the only thing that picks between the two background
                // drawables.
                linearLayout.setBackgroundResource(vipList.isSelected() ? R.drawable.btn_r16_384046_lin_shap : R.drawable.btn_r16_394147_shap);
            }
        }

        /**
         * Each getter reads its lazy field, so the first call does the view lookup and can return
         * null if the layout lacks that id.
         */
        public final LinearLayout getContentLayout() {
            return contentLayout.getValue();
        }

        public final TextView getDeliverNumView() {
            return deliverNumView.getValue();
        }

        public final TextView getVipTimeView() {
            return vipTimeView.getValue();
        }

        public final TextView getVipMonthView() {
            return vipMonthView.getValue();
        }

        public final TextView getVipPriceView() {
            return vipPriceView.getValue();
        }

        public final TextView getVipTypeView() {
            return vipTypeView.getValue();
        }
    }
}
