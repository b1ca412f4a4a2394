package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * No parameters; the request carries nothing beyond what the client adds.
 */
public final class UserCancelAccountApi implements IRequestApi {

    public static final class Bean {

    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/login/login/logoff";
    }
}
