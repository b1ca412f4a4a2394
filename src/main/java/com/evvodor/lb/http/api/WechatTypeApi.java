package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * 获取微信号状态
 */
public final class WechatTypeApi implements IRequestApi {

    @e_2
    @Override
    public String getApi() {
        // Reads the current WeChat number status; takes no parameters.
        return "api/v1/wechat/wx/index";
    }

    /**
     * Same shape as WechatDelApi.Bean but a separate type.
     */
    public static final class Bean {

        /** 状态 */
        private int status;
        /** 微信号 */
        @e_2
        private String wx_number = "";

        public int getStatus() {
            return status;
        }

        @e_2
        public String getWxNumber() {
            return wx_number;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWxNumber(@e_2 String wx_number) {
            this.wx_number = wx_number;
        }
    }
}
