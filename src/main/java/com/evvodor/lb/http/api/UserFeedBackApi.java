package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import rf.e_2;
import rf.f_2;

import vd.l0_2;

/**
 * Feedback sent as JSON; content and image are nullable strings.
 */
public final class UserFeedBackApi implements IRequestApi, IRequestType {

    @f_2
    private String content;
    @f_2
    private String image;

    public final static class Bean{

    }

    @e_2
    public final UserFeedBackApi setContent(@f_2 String content) {
        this.content = content;
        return this;
    }

    @e_2
    public final UserFeedBackApi setImage(@f_2 String image) {
        this.image = image;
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
        return "api/v1/report/feedback/index";
    }
}
