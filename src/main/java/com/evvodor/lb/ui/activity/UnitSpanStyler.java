/*
 * Styles the 元 suffix span that PriceSpanStyler appends: 13dp text in color_192126. SizeUtils
 * converts the size from dp to pixels, and the color is resolved from the activity's context.
 */
package com.evvodor.lb.ui.activity;

import androidx.core.content.ContextCompat;

import com.evvodor.lb.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.span.SpanBuilder;

import com.blankj.utilcode.util.SizeUtils;

public final class UnitSpanStyler implements Function1<SpanBuilder, Unit> {

    public final WithdrawalActivity activity;

    public UnitSpanStyler(WithdrawalActivity activity){
        this.activity = activity;
    }

    @Override
    public Unit invoke(SpanBuilder spanBuilder) {
        spanBuilder.setTextSize(SizeUtils.dp2px(13.0f));
        spanBuilder.setTextColor(ContextCompat.getColor(activity.getContext(), R.color.color_192126));
        return Unit.INSTANCE;
    }
}
