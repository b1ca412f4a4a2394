package com.evvodor.lb.ui.activity

import com.blankj.utilcode.util.SizeUtils
import androidx.core.content.ContextCompat
import app.span.c_2
import com.evvodor.lb.R

/**
 * Style for the note counter: 12f size in the grey label colour.
 */
class CountTextStyle(
    private val activity:BusinessTripAnnounActivity
):(c_2) -> Unit {
    override fun invoke(builder: c_2) {
        with(builder){
            O(SizeUtils.dp2px(12f))
            M(ContextCompat.getColor(activity, R.color.color_8C9093))
        }
    }

}
