/*
 * Adds an album entry at "api/v1/user/user_album/add" from an image string and an int type, both
 * set through chaining setters.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UploadPhoneApi implements IRequestApi {

    @Nullable
    private String image;
    private int type;

    public final static class Bean{}

    @NotNull
    public final UploadPhoneApi setImage(@Nullable String str) {
        this.image = str;
        return this;
    }

    /**
     * Although the parameter is nullable, a null argument throws before anything is stored;
     * otherwise it is unboxed into the primitive type field.
     */
    @NotNull
    public final UploadPhoneApi setType(@Nullable Integer num) {
        Intrinsics.checkNotNull(num);
        this.type = num.intValue();
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/user/user_album/add";
    }
}
