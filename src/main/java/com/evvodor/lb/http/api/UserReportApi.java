/*
 * Describes a user report request holding images, the reported uid, a report type and text
 * content, each set by a chainable setter that accepts null. getBodyType asks the library to send
 * the body as JSON, and Bean declares no fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 用户举报
 */
public final class UserReportApi implements IRequestApi, IRequestType {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/report/tip/index";
    }

    /** 举报图片 */
    @Nullable
    private String images;
    /** 用户ID */
    @Nullable
    private Integer uid = 0;
    /** 举报类型 */
    @Nullable
    private String type;
    /** 举报内容 */
    @Nullable
    private String content;

    @NotNull
    public UserReportApi setContent(@Nullable String content) {
        this.content = content;
        return this;
    }

    @NotNull
    public UserReportApi setImages(@Nullable String images) {
        this.images = images;
        return this;
    }

    @NotNull
    public UserReportApi setType(@Nullable String type) {
        this.type = type;
        return this;
    }

    /**
     * Passing null replaces the default of 0, so the uid is left unset on this object.
     */
    @NotNull
    public UserReportApi setUid(@Nullable Integer uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Returning RequestBodyType.JSON is what makes this request send its fields as a JSON body.
     */
    @NotNull
    @Override
    public IRequestBodyStrategy getBodyType() {
        return RequestBodyType.JSON;
    }

    public static final class Bean {
    }
}
