/*
 * Describes a check of a phone verification code, carrying the phone number and the code; both are
 * nullable and set through chainable setters. It declares no Bean, so it has no reply type of its
 * own.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 验证码
 */
public final class VerifyCodeApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/code/checkout";
    }

    /** 手机验证码 */
    @Nullable
    private String code;
    /** 手机号码 */
    @Nullable
    private String phone;

    @NotNull
    public VerifyCodeApi setCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    @NotNull
    public VerifyCodeApi setPhone(@Nullable String phone) {
        this.phone = phone;
        return this;
    }
}
