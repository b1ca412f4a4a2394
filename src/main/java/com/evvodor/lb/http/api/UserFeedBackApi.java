/*
 * Sends feedback content and an image string to "api/v1/report/feedback/index" through chaining
 * setters. getBodyType picks RequestBodyType.JSON, so both fields go out as a JSON body, and any
 * field left unset is null. Bean is empty, so no reply values are kept.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UserFeedBackApi implements IRequestApi, IRequestType {

    @Nullable
    private String content;
    @Nullable
    private String image;

    public final static class Bean{

    }

    @NotNull
    public final UserFeedBackApi setContent(@Nullable String content) {
        this.content = content;
        return this;
    }

    @NotNull
    public final UserFeedBackApi setImage(@Nullable String image) {
        this.image = image;
        return this;
    }

    @Override
    @NotNull
    public IRequestBodyStrategy getBodyType() {
        RequestBodyType requestBodyType = RequestBodyType.JSON;
        Intrinsics.checkNotNullExpressionValue(requestBodyType, "JSON");
        return requestBodyType;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/report/feedback/index";
    }
}
