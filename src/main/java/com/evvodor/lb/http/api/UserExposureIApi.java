/*
 * Request to "api/v1/index/baoguang/add" with no parameters; its empty Bean keeps no reply values.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class UserExposureIApi implements IRequestApi {

    public final static class Bean{

    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/index/baoguang/add";
    }
}
