/*
 * Styles a span as 12dp text in the color_8C9093 resource color; NoteLabelSpanStyle applies it to
 * the counter after the note label.
 */
package com.evvodor.lb.ui.activity

import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import app.span.SpanBuilder
import com.evvodor.lb.R

class CountTextStyle(
    private val activity:BusinessTripAnnounActivity
):(SpanBuilder) -> Unit {
    override fun invoke(builder: SpanBuilder) {
        with(builder){
            size(SizeUtils.dp2px(12f))
            color(ContextCompat.getColor(activity, R.color.color_8C9093))
        }
    }

}
