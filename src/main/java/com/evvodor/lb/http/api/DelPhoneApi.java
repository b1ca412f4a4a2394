/*
 * Describes the delete request for a personal-centre album picture; type is its only parameter.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 *   desc   : 删除个人中心图片
 */
public final class DelPhoneApi implements IRequestApi {

    public final static class Bean {
    }

    private int type;

    @NotNull
    public final DelPhoneApi setType(@Nullable Integer type) {
        // Throws a NullPointerException when passed null. After the check, the Integer is unboxed
        // into the primitive field.
        Intrinsics.checkNotNull(type);
        this.type = type;
        return this;
    }

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/user/user_album/del";
    }
}
