package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * 微信授权
 */
public final class WechatAuthorizationApi implements IRequestApi {

    @e_2
    @Override
    public String getApi() {
        // Binds the account with a WeChat authorization code.
        return "api/v1/wechat/bind/index";
    }

    /** 微信授权code */
    @e_2
    private String code = "";

    @e_2
    public WechatAuthorizationApi setCode(@e_2 String code) {
        this.code = code;
        return this;
    }

    public static final class Bean {
    }
}
