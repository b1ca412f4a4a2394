/*
 * Styles a span as 12dp text in color_8C9093; TopDisplayPriceStyle uses it for the diamond price
 * after its label.
 */
package com.evvodor.lb.ui.activity

import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import app.span.SpanBuilder
import com.evvodor.lb.R

class PriceTextStyle(
    private val activity:BusinessTripAnnounActivity
):(SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        with(spanBuilder){
            size(SizeUtils.dp2px(12f))
            color(ContextCompat.getColor(activity, R.color.color_8C9093))
        }
    }
}
