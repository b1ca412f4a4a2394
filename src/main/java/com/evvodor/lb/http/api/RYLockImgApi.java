/*
 * Describes an image-view request keyed by a message id string and a user id, both set through
 * chained setters. msguid starts as an empty string and uid as 0, and setMsguid throws on null, so
 * msguid stays non-null through these methods.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RYLockImgApi implements IRequestApi {
    private @NotNull String msguid = "";
    private int uid;

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/image/view";
    }

    public final @NotNull RYLockImgApi setMsguid(@NotNull String msguid) {
        Intrinsics.checkNotNullParameter(msguid, "msguid");
        this.msguid = msguid;
        return this;
    }

    public final @NotNull RYLockImgApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public static final class Bean {
    }
}
