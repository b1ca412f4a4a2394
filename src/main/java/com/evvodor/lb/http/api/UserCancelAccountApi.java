/*
 * Request to "api/v1/login/login/logoff" with no parameters; its empty Bean keeps no reply values.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class UserCancelAccountApi implements IRequestApi {

    public static final class Bean {

    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/login/login/logoff";
    }
}
