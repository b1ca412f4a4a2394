/*
 * Targets the user logout endpoint; it has no request fields and no reply model.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class LogoutApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/user/logout";
    }


}
