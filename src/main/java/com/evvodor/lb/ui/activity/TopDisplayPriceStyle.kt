package com.evvodor.lb.ui.activity

import android.graphics.Color
import com.blankj.utilcode.util.SizeUtils
import app.span.SpanBuilder
import com.evvodor.lb.http.api.ReleasePublishConfigApi
import com.evvodor.lb.http.model.HttpData

/**
 * Builds the top-display label with the price from the config response; a null response shows
 * "null".
 */
class TopDisplayPriceStyle(
    private val result: HttpData<ReleasePublishConfigApi.Bean>?,
    private val activity: BusinessTripAnnounActivity
) : (SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        with(spanBuilder) {
            color(Color.WHITE)
            size(SizeUtils.dp2px(14f))
            setText("置顶展示")
            span("(支付${result?.data?.price}钻石)", PriceTextStyle(activity))
        }
    }
}
