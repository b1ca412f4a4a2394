package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * 调起支付
 */
public final class UserPayApi implements IRequestApi {

    /**
     * Starts a payment for an existing order number on the given channel.
     */
    @e_2
    @Override
    public String getApi() {
        return "api/v1/recharge/pay/pay";
    }

    /** 订单号 */
    @e_2
    private String order_no = "";
    /** 支付渠道 */
    @e_2
    private String channel = "";

    /**
     * Both fields default to empty, so an unset channel is sent as empty.
     */
    @e_2
    public UserPayApi setChannel(@e_2 String channel) {
        this.channel = channel;
        return this;
    }

    @e_2
    public UserPayApi setOrderNo(@e_2 String orderNo) {
        this.order_no = orderNo;
        return this;
    }

    /**
     * Content is an Object because its shape depends on the channel; callers cast it.
     */
    public static final class Bean {
        /** 支付返回内容 */
        @e_2
        private Object content = "";

        @e_2
        public Object getContent() {
            return content;
        }

        public void setContent(@e_2 Object content) {
            this.content = content;
        }
    }
}
