package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * uid is an Integer, so a null uid is possible here, unlike the int uid in SeeOtherWechatApi.
 */
public final class SeeWechatVerificaApi implements IRequestApi {

    @f_2
    private Integer uid;

    public static final class Bean {
        private int code;

        public final int getCode() {
            return this.code;
        }
    }

    @e_2
    public final SeeWechatVerificaApi setUid(@f_2 Integer num) {
        this.uid = num;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/wechat/wx_show/alert";
    }
}
