package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * 添加微信号
 */
public final class WechatAddApi implements IRequestApi {

    @e_2
    @Override
    public String getApi() {
        // Adds the given WeChat number to the account.
        return "api/v1/wechat/wx/add";
    }

    /** 微信号 */
    @f_2
    private String wx_number = "";

    @f_2
    public String getWxNumber() {
        return wx_number;
    }

    /**
     * Chaining variant of setWxNumber; both accept null.
     */
    @e_2
    public WechatAddApi withWxNumber(@f_2 String wx_number) {
        this.wx_number = wx_number;
        return this;
    }

    public void setWxNumber(@f_2 String wx_number) {
        this.wx_number = wx_number;
    }

    /**
     * Empty response body.
     */
    public static final class Bean {
    }
}
