package com.evvodor.lb.ui.activity

import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import app.span.c_2
import app.span.d_2
import com.evvodor.lb.R

/**
 * Builds the note label with a trailing length counter out of 50; a null text shows "null".
 */
class NoteLabelSpanStyle(
    private val activity:BusinessTripAnnounActivity,
    private val s:CharSequence?
):(c_2) -> Unit {
    override fun invoke(spanBuilder: c_2) {
        with(spanBuilder){
            M(ContextCompat.getColor(activity, R.color.color_8C9093))
            O(SizeUtils.dp2px(14f))
            S("*备注")
            // The counter is appended with its own smaller style.
            d_2.h(this, "(${s?.length}/50)", CountTextStyle(activity))
        }
    }
}
