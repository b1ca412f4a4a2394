/*
 * Describes the request sent before a private chat, naming the other user by uid through the
 * chainable setUid. Its Bean declares no fields, so it carries no reply data.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 私信前
 */
public final class UserPrivateChatBeforeApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/alert/chat";
    }

    @NotNull
    public UserPrivateChatBeforeApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    private int uid;

    public static final class Bean {
    }
}
