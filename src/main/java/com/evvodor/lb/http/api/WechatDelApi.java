/*
 * Describes deleting the WeChat number. The request carries no parameters, and Bean holds the
 * resulting status and number with plain getters and setters.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 删除微信号
 */
public final class WechatDelApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/wechat/wx/del";
    }

    /**
     * status defaults to 0 and wx_number to an empty string, the same shape as the reply in
     * WechatTypeApi.
     */
    public static final class Bean {

        /** 状态 */
        private int status;
        /** 微信号 */
        @NotNull
        private String wx_number = "";

        public int getStatus() {
            return status;
        }

        @NotNull
        public String getWxNumber() {
            return wx_number;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setWxNumber(@NotNull String wx_number) {
            this.wx_number = wx_number;
        }
    }
}
