package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

import rf.e_2;
import rf.f_2;

/**
 * Holds a File rather than a path or URL string; it may be null.
 */
public final class UpdateImageApi implements IRequestApi {

    @f_2
    private File image;

    @e_2
    public final UpdateImageApi setImage(@f_2 File file) {
        this.image = file;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/update/image";
    }
}
