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
 * Request for the endpoint returned by getApi; fields are sent as the request body, and any left
 * null stay unset because no constructor gives them defaults.
 */
public final class SameCityPartnerApi implements IRequestApi, IRequestType {

    @f_2
    private String area;
    @f_2
    private String city;
    @f_2
    private String content;
    @f_2
    private String date;
    @f_2
    private List<String> images;
    @f_2
    private Integer is_top;
    @f_2
    private Integer is_vip;
    @f_2
    private String lat;
    /**
     * The trailing underscore keeps the name clear of the Java keyword; it is still named long_ in
     * the class.
     */
    @f_2
    private String long_;
    @f_2
    private String province;
    @f_2
    private Integer send_type;
    @f_2
    private String theme;

    public final static class Bean {

    }

    @e_2
    public final SameCityPartnerApi setArea(@f_2 String str) {
        this.area = str;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setCity(@f_2 String str) {
        this.city = str;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setContent(@f_2 String str) {
        this.content = str;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setDate(@f_2 String str) {
        this.date = str;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setImages(@f_2 List<String> list) {
        this.images = list;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setIs_top(@f_2 Integer num) {
        this.is_top = num;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setIs_vip(@f_2 Integer num) {
        this.is_vip = num;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setLat(@f_2 String str) {
        this.lat = str;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setLong_(@f_2 String str) {
        this.long_ = str;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setProvince(@f_2 String str) {
        this.province = str;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setSend_type(@f_2 Integer num) {
        this.send_type = num;
        return this;
    }

    @e_2
    public final SameCityPartnerApi setTheme(@f_2 String str) {
        this.theme = str;
        return this;
    }

    /**
     * Returning JSON makes the list of images go out as a JSON array rather than form fields.
     */
    @Override
    @e_2
    public IRequestBodyStrategy getBodyType() {
        RequestBodyType requestBodyType = RequestBodyType.JSON;
        // Null check on the library constant; it throws if JSON is ever null, so the caller never
        // gets a null strategy.
        l0_2.o(requestBodyType, "JSON");
        return requestBodyType;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/travel/tourism/add";
    }
}
