package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import java.util.List;

import rf.e_2;
import rf.f_2;

import vd.l0_2;

/**
 * Post request sent as JSON so images stay a list; content, title and images may each be null.
 */
public final class ShareLifeApi implements IRequestApi, IRequestType {

    @f_2
    private String content;
    @f_2
    private List<String> images;
    @f_2
    private String title;

    public final static class Bean{}

    @e_2
    public final ShareLifeApi setContent(@f_2 String str) {
        this.content = str;
        return this;
    }

    @e_2
    public final ShareLifeApi setImages(@f_2 List<String> list) {
        this.images = list;
        return this;
    }

    @e_2
    public final ShareLifeApi setTitle(@f_2 String str) {
        this.title = str;
        return this;
    }

    @Override
    @e_2
    public IRequestBodyStrategy getBodyType() {
        RequestBodyType requestBodyType = RequestBodyType.JSON;
        l0_2.o(requestBodyType, "JSON");
        return requestBodyType;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/travel/news/send";
    }
}
