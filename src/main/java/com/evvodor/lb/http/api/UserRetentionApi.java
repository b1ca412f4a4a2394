/*
 * Describes a request to the retention endpoint that carries no parameters; its Bean declares no
 * fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 挽留用户
 */
public final class UserRetentionApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/common/keep/index";
    }

    public static final class Bean {
    }
}
