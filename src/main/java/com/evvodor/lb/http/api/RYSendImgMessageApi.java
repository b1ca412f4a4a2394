/*
 * Describes an image-sending request that holds an images string and a user id. Each can be
 * written two ways: withImages and withUid return this for chaining, while setImages and setUid
 * return nothing. Both forms write the same field, and the getters read it back.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RYSendImgMessageApi implements IRequestApi {
    /**
     * Both writers of images throw on null, so with this empty default the field stays non-null.
     */
    private @NotNull String images = "";
    private int uid;

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/image/send";
    }

    public final @NotNull String getImages() {
        return this.images;
    }

    public final int getUid() {
        return this.uid;
    }

    public final @NotNull RYSendImgMessageApi withImages(@NotNull String images) {
        Intrinsics.checkNotNullParameter(images, "images");
        this.images = images;
        return this;
    }

    public final void setImages(@NotNull String images) {
        Intrinsics.checkNotNullParameter(images, "<set-?>");
        this.images = images;
    }

    public final @NotNull RYSendImgMessageApi withUid(int uid) {
        this.uid = uid;
        return this;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public static final class Bean {
    }
}
