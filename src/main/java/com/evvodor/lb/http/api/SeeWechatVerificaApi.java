/*
 * Request to "api/v1/wechat/wx_show/alert" carrying a nullable uid set by a chaining setter; its
 * Bean exposes a single int code, which is 0 unless filled in.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SeeWechatVerificaApi implements IRequestApi {

    @Nullable
    private Integer uid;

    public static final class Bean {
        private int code;

        public final int getCode() {
            return this.code;
        }
    }

    @NotNull
    public final SeeWechatVerificaApi setUid(@Nullable Integer num) {
        this.uid = num;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/wechat/wx_show/alert";
    }
}
