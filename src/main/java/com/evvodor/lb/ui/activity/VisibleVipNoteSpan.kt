/*
 * Styles a span as 12dp text in a grey color resource. It is applied to the SpanBuilder passed in.
 */
package com.evvodor.lb.ui.activity

import androidx.core.content.ContextCompat
import com.evvodor.lb.R
import app.span.SpanBuilder
import com.blankj.utilcode.util.SizeUtils

class VisibleVipNoteSpan(val activity: BusinessTripAnnounActivity) :
    (SpanBuilder) -> Unit {
    override fun invoke(builder: SpanBuilder): Unit {
        with(builder) {
            // dp2px converts 12dp into pixels for the device's density.
            size(SizeUtils.dp2px(12f))
            color(ContextCompat.getColor(activity, R.color.color_8C9093))
        }

    }
}
