/*
 * Fills a span builder with the withdrawal value text, shown bold at 16dp in color_192126 as ≈
 * followed by the bean's price. It then appends 元 as a second span styled by UnitSpanStyler. The
 * activity is held only to resolve the color from its context.
 */
package com.evvodor.lb.ui.activity;

import androidx.core.content.ContextCompat;

import com.evvodor.lb.R;
import com.evvodor.lb.http.api.WithdrawalApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.span.SpanBuilder;
import app.span.SpanBuildersKt;

import com.blankj.utilcode.util.SizeUtils;

public final class PriceSpanStyler implements Function1<SpanBuilder, Unit> {

    public final WithdrawalActivity activity;

    public final WithdrawalApi.Bean bean;
    public PriceSpanStyler(WithdrawalActivity activity,WithdrawalApi.Bean bean){
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public Unit invoke(SpanBuilder spanBuilder) {
        spanBuilder.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.color_192126));

        spanBuilder.setTextSize(SizeUtils.dp2px(16.0f));
        spanBuilder.setTextStyle("bold");

        spanBuilder.setText("≈" + bean.getPrice());
        // The suffix is a separate span, so UnitSpanStyler can give it its own 13dp size while the
        // price text keeps the settings made above.
        SpanBuildersKt.text(spanBuilder, "元", new UnitSpanStyler(activity));
        return Unit.INSTANCE;
    }
}
