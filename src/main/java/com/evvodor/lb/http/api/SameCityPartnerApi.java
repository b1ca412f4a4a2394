/*
 * Describes a request to the path "api/v1/travel/tourism/add" from twelve nullable fields, each
 * set through a chaining setter that stores its argument and returns the same instance so calls
 * can be strung together. getBodyType selects RequestBodyType.JSON, so the request library sends
 * the fields as a JSON body rather than as form parameters. No field has a getter, and nothing in
 * the class reads them back. Any field the caller does not set stays null.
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
    @Nullable
    private String long_;
    @Nullable
    private String province;
    @Nullable
    private Integer send_type;
    @Nullable
    private String theme;

    /**
     * Bean declares no members, so a reply body mapped onto it carries no values back to the
     * caller.
     */
    public final static class Bean {

    }

    @NotNull
    public final SameCityPartnerApi setArea(@Nullable String str) {
        this.area = str;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setCity(@Nullable String str) {
        this.city = str;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setContent(@Nullable String str) {
        this.content = str;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setDate(@Nullable String str) {
        this.date = str;
        return this;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list are visible through
     * this object.
     */
    @NotNull
    public final SameCityPartnerApi setImages(@Nullable List<String> list) {
        this.images = list;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setIs_top(@Nullable Integer num) {
        this.is_top = num;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setIs_vip(@Nullable Integer num) {
        this.is_vip = num;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setLat(@Nullable String str) {
        this.lat = str;
        return this;
    }

    /**
     * Writes the field long_; the setter is named setLong while the field carries a trailing
     * underscore.
     */
    @NotNull
    public final SameCityPartnerApi setLong(@Nullable String str) {
        this.long_ = str;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setProvince(@Nullable String str) {
        this.province = str;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setSend_type(@Nullable Integer num) {
        this.send_type = num;
        return this;
    }

    @NotNull
    public final SameCityPartnerApi setTheme(@Nullable String str) {
        this.theme = str;
        return this;
    }

    @Override
    @NotNull
    public IRequestBodyStrategy getBodyType() {
        // The null check on an enum constant cannot fail; it only backs the declared @NotNull
        // return.
        RequestBodyType requestBodyType = RequestBodyType.JSON;
        Intrinsics.checkNotNullExpressionValue(requestBodyType, "JSON");
        return requestBodyType;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/travel/tourism/add";
    }
}
