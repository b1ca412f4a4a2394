package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

import vd.l0_2;

public final class UploadPhoneApi implements IRequestApi {

    @f_2
    private String image;
    private int type;

    public final static class Bean{}

    @e_2
    public final UploadPhoneApi setImage(@f_2 String str) {
        this.image = str;
        return this;
    }

    /**
     * Throws on a null num before unboxing, so type is never left null.
     */
    @e_2
    public final UploadPhoneApi setType(@f_2 Integer num) {
        l0_2.m(num);
        this.type = num.intValue();
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/user/user_album/add";
    }
}
