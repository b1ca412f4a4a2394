/*
 * Describes the request sent after a message goes out, naming the peer by uid through the
 * chainable setUid; its Bean declares no fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 发消息后
 */
public final class UserSendMessageAfterApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/chat/after";
    }

    @NotNull
    public UserSendMessageAfterApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    private int uid;

    public static final class Bean {
    }
}
