package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * No parameters; the reply Bean is empty.
 */
public final class UserExposureIApi implements IRequestApi {

    public final static class Bean{

    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/index/baoguang/add";
    }
}
