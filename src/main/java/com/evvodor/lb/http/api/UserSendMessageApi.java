/*
 * Describes the send-message request, carrying a message-type code and the recipient uid. Each is
 * set by a chainable setter and defaults to 0, and Bean declares no fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 发消息
 */
public final class UserSendMessageApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/chat/send";
    }

    /** 消息类型 */
    private int code;
    /** 用户id */
    private int uid;

    @NotNull
    public UserSendMessageApi setCode(int code) {
        this.code = code;
        return this;
    }

    @NotNull
    public UserSendMessageApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public static final class Bean {
    }
}
