package com.evvodor.lb.ui.activity

import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import app.span.c_2
import com.evvodor.lb.R

/**
 * Style for the price suffix: 12f size in grey, smaller than the 14f label.
 */
class PriceTextStyle(
    private val activity:BusinessTripAnnounActivity
):(c_2) -> Unit {
    override fun invoke(spanBuilder: c_2) {
        with(spanBuilder){
            O(SizeUtils.dp2px(12f))
            M(ContextCompat.getColor(activity, R.color.color_8C9093))
        }
    }
}
