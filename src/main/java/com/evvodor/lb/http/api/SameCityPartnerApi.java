package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Request for the endpoint returned by getApi; fields are sent as the request body, and any left
 * null stay unset because no constructor gives them defaults.
 */
public final class SameCityPartnerApi implements IRequestApi, IRequestType {

    @Nullable
    private String area;
    @Nullable
    private String city;
    @Nullable
    private String content;
    @Nullable
    private String date;
    @Nullable
    private List<String> images;
    @Nullable
    private Integer is_top;
    @Nullable
    private Integer is_vip;
    @Nullable
    private String lat;
    /**
     * The trailing underscore keeps the name clear of the Java keyword; it is still named long_ in
     * the class.
     */
    @Nullable
    private String long_;
    @Nullable
    private String province;
    @Nullable
    private Integer send_type;
    @Nullable
    private String theme;

    public final static class Bean {

    }

    @NotNull
    public final SameCityPartnerApi setArea(@Nullable String area) {
        this.area = area;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setCity(@Nullable String city) {
        this.city = city;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setContent(@Nullable String content) {
        this.content = content;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setDate(@Nullable String date) {
        this.date = date;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setImages(@Nullable List<String> list) {
        this.images = list;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setIs_top(@Nullable Integer isTop) {
        this.is_top = isTop;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setIs_vip(@Nullable Integer isVip) {
        this.is_vip = isVip;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setLat(@Nullable String lat) {
        this.lat = lat;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setLong(@Nullable String longitude) {
        this.long_ = longitude;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setProvince(@Nullable String province) {
        this.province = province;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setSend_type(@Nullable Integer sendType) {
        this.send_type = sendType;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setTheme(@Nullable String theme) {
        this.theme = theme;
        return this;
    }

    /**
     * Returning JSON makes the list of images go out as a JSON array rather than form fields.
     */
    @Override
    @NotNull
    public IRequestBodyStrategy getBodyType() {
        return RequestBodyType.JSON;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/travel/tourism/add";
    }
}
