/*
 * Builds the note label as grey 14dp "*备注" followed by a smaller character counter out of 50.
 */
package com.evvodor.lb.ui.activity

import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import app.span.SpanBuilder
import com.evvodor.lb.R

class NoteLabelSpanStyle(
    private val activity:BusinessTripAnnounActivity,
    private val s:CharSequence?
):(SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        with(spanBuilder){
            color(ContextCompat.getColor(activity, R.color.color_8C9093))
            size(SizeUtils.dp2px(14f))
            setText("*备注")
            // A 12-character note gives "(12/50)"; a null s gives "(null/50)".
            span("(${s?.length}/50)", CountTextStyle(activity))
        }
    }
}
