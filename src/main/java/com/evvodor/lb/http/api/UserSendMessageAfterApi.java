package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * 发消息后
 */
public final class UserSendMessageAfterApi implements IRequestApi {

    /**
     * Reported after a message to uid is sent; see UserSendMessageBeforeApi for the check before.
     */
    @e_2
    @Override
    public String getApi() {
        return "api/v1/message/chat/after";
    }

    @e_2
    public UserSendMessageAfterApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Default 0 is sent if setUid is never called.
     */
    private int uid;

    public static final class Bean {
    }
}
