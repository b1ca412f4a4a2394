/*
 * Describes the request that unlocks a shown WeChat number for a target uid, which either the
 * chainable withUid or the plain setUid can set. Bean carries the returned unlock status.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 是否解锁微信号
 */
public final class UserLockWechatApi implements IRequestApi {

    private int uid;

    public int getUid() {
        return uid;
    }

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/wechat/wx_show/unlock";
    }

    @NotNull
    public UserLockWechatApi withUid(int uid) {
        this.uid = uid;
        return this;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public static final class Bean {

        /** 是否已解锁微信号 */
        @Nullable
        private Integer status = 0;

        /**
         * status is a nullable boxed Integer that starts at 0 but can be set to null, so check it
         * for null before unboxing.
         */
        @Nullable
        public Integer getStatus() {
            return status;
        }

        public void setStatus(@Nullable Integer status) {
            this.status = status;
        }
    }
}
