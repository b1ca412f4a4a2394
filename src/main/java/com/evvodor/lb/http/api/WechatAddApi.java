/*
 * Describes adding a WeChat number, held in wx_number, which starts empty. Either the chainable
 * withWxNumber or the plain setWxNumber can set it, and Bean declares no fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 添加微信号
 */
public final class WechatAddApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/wechat/wx/add";
    }

    /** 微信号 */
    @Nullable
    private String wx_number = "";

    @Nullable
    public String getWxNumber() {
        return wx_number;
    }

    @NotNull
    public WechatAddApi withWxNumber(@Nullable String wx_number) {
        this.wx_number = wx_number;
        return this;
    }

    public void setWxNumber(@Nullable String wx_number) {
        this.wx_number = wx_number;
    }

    public static final class Bean {
    }
}
