package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import rf.e_2;
import rf.f_2;

/**
 * 用户举报
 */
public final class UserReportApi implements IRequestApi, IRequestType {

    /**
     * Sent as JSON, see getBodyType, not as form fields.
     */
    @e_2
    @Override
    public String getApi() {
        return "api/v1/report/tip/index";
    }

    /** 举报图片 */
    @f_2
    private String images;
    /** 用户ID */
    @f_2
    private Integer uid = 0;
    /** 举报类型 */
    @f_2
    private String type;
    /** 举报内容 */
    @f_2
    private String content;

    @e_2
    public UserReportApi setContent(@f_2 String content) {
        this.content = content;
        return this;
    }

    /**
     * Images are one string; how multiple are joined is up to the caller.
     */
    @e_2
    public UserReportApi setImages(@f_2 String images) {
        this.images = images;
        return this;
    }

    @e_2
    public UserReportApi setType(@f_2 String type) {
        this.type = type;
        return this;
    }

    @e_2
    public UserReportApi setUid(@f_2 Integer uid) {
        this.uid = uid;
        return this;
    }

    /**
     * Overrides the default body type so the report goes out as a JSON object.
     */
    @e_2
    @Override
    public IRequestBodyStrategy getBodyType() {
        return RequestBodyType.JSON;
    }

    public static final class Bean {
    }
}
