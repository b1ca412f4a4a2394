/*
 * Request to "api/update/image" holding one nullable File set through a chaining setter; it has no
 * Bean and no body-type override.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateImageApi implements IRequestApi {

    @Nullable
    private File image;

    @NotNull
    public final UpdateImageApi setImage(@Nullable File file) {
        this.image = file;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/update/image";
    }
}
