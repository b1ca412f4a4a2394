/*
 * Request to "api/user/info" with no parameters; its Bean is empty, so no reply values are kept.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class UserInfoApi implements IRequestApi {

    public final static class Bean{

    }

    @Override
    @NotNull
    public String getApi() {
        return "api/user/info";
    }
}
