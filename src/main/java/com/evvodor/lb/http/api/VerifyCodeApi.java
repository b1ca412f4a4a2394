package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * 验证码
 */
public final class VerifyCodeApi implements IRequestApi {

    /**
     * Checks a phone verification code against the phone number.
     */
    @e_2
    @Override
    public String getApi() {
        return "api/code/checkout";
    }

    /** 手机验证码 */
    @f_2
    private String code;
    /** 手机号码 */
    @f_2
    private String phone;

    /**
     * Both fields may be null; nothing here checks them before sending.
     */
    @e_2
    public VerifyCodeApi setCode(@f_2 String code) {
        this.code = code;
        return this;
    }

    @e_2
    public VerifyCodeApi setPhone(@f_2 String phone) {
        this.phone = phone;
        return this;
    }
}
