/*
 * Describes the payment request, which carries an order number and a payment channel. Both are set
 * through chainable setters and default to empty strings, and Bean holds the returned payment
 * content.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 调起支付
 */
public final class UserPayApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/recharge/pay/pay";
    }

    /** 订单号 */
    @NotNull
    private String order_no = "";
    /** 支付渠道 */
    @NotNull
    private String channel = "";

    @NotNull
    public UserPayApi setChannel(@NotNull String channel) {
        this.channel = channel;
        return this;
    }

    @NotNull
    public UserPayApi setOrderNo(@NotNull String orderNo) {
        this.order_no = orderNo;
        return this;
    }

    public static final class Bean {
        /** 支付返回内容 */
        @NotNull
        private Object content = "";

        /**
         * Content is typed as Object, so its runtime type depends on what was stored; a fresh Bean
         * holds an empty string.
         */
        @NotNull
        public Object getContent() {
            return content;
        }

        public void setContent(@NotNull Object content) {
            this.content = content;
        }
    }
}
