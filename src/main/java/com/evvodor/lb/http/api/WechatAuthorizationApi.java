/*
 * Describes sending a WeChat authorization code, which the chainable setCode sets and which
 * defaults to empty; its Bean declares no fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 微信授权
 */
public final class WechatAuthorizationApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/wechat/bind/index";
    }

    /** 微信授权code */
    @NotNull
    private String code = "";

    @NotNull
    public WechatAuthorizationApi setCode(@NotNull String code) {
        this.code = code;
        return this;
    }

    public static final class Bean {
    }
}
