/*
 * Targets the login logout endpoint with no request fields; its Bean has no members, so no reply
 * data is read into it.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class LoginOutApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/v1/login/login/logout";
    }



    public static final class Bean {
    }

}
