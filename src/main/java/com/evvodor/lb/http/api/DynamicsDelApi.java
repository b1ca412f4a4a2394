/*
 * Describes the request that deletes a personal dynamic post, identified by id.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 *   desc   : 个人动态-删除动态
 */
public final class DynamicsDelApi implements IRequestApi {

    /**
     * Defaults to an empty string, so the field is never null even if setId is not called.
     */
    @NotNull
    private String id = "";

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/travel/tourism/del";
    }

    @NotNull
    public final DynamicsDelApi setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        return this;
    }

    public final static class Bean {

    }
}
