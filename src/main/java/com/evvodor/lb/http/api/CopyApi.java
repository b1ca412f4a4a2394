/*
 * An API descriptor whose path is empty and whose Bean has no fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class CopyApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "";
    }

    public final static class Bean {

    }
}
