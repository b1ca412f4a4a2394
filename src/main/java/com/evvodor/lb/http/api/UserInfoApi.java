package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * No parameters; the reply Bean has no fields.
 */
public final class UserInfoApi implements IRequestApi {

    public final static class Bean{

    }

    @Override
    @e_2
    public String getApi() {
        return "api/user/info";
    }
}
