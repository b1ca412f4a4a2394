/*
 * Posts a title, content and a list of image strings to "api/v1/travel/news/send"; each setter
 * stores its argument and returns the same instance for chaining. getBodyType picks
 * RequestBodyType.JSON, so the fields go out as a JSON body. Fields left unset stay null.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLifeApi implements IRequestApi, IRequestType {

    @Nullable
    private String content;
    @Nullable
    private List<String> images;
    @Nullable
    private String title;

    public final static class Bean{}

    @NotNull
    public final ShareLifeApi setContent(@Nullable String str) {
        this.content = str;
        return this;
    }

    @NotNull
    public final ShareLifeApi setImages(@Nullable List<String> list) {
        // The list is held by reference, so edits the caller makes to it afterwards are visible
        // through this object.
        this.images = list;
        return this;
    }

    @NotNull
    public final ShareLifeApi setTitle(@Nullable String str) {
        this.title = str;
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
        return "api/v1/travel/news/send";
    }
}
