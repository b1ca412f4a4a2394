package com.evvodor.lb.ui.activity

import com.blankj.utilcode.util.SizeUtils
import app.span.c_2
import app.span.d_2
import com.evvodor.lb.http.api.ReleasePublishConfigApi
import com.evvodor.lb.http.model.HttpData

/**
 * Builds the top-display label with the price from the config response; a null response shows
 * "null".
 */
class TopDisplayPriceStyle(
    private val result: HttpData<ReleasePublishConfigApi.Bean>?,
    private val activity: BusinessTripAnnounActivity
) : (c_2) -> Unit {
    override fun invoke(spanBuilder: c_2) {
        with(spanBuilder) {
            // -0x1 is 0xFFFFFFFF, opaque white.
            M(-0x1)
            O(SizeUtils.dp2px(14f))
            S("置顶展示")
            d_2.h(this, "(支付${result?.data?.price}钻石)", PriceTextStyle(activity))
        }
    }
}
