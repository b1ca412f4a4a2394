/*
 * Builds a request to the code endpoint for one phone number; setPhone accepts null, stores it and
 * returns this so the call can be chained.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetCodeApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/code/get";
    }

    @Nullable
    private String phone;

    @NotNull
    public final GetCodeApi setPhone(@Nullable String phone) {
        this.phone = phone;
        return this;
    }

}
