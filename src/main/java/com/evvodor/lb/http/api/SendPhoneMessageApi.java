package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * Mobile number is nullable; the request goes out as built.
 */
public final class SendPhoneMessageApi implements IRequestApi {

    @f_2
    private String mobile;

    public final static class Bean{}

    @e_2
    public final SendPhoneMessageApi setMobile(@f_2 String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/common/sms/send";
    }
}
