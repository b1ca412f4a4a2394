/*
 * Describes a trip-posting request with ten fields, filled by chained setters that each store
 * their argument and return this. getApi gives the path, and getBodyType asks for a JSON body;
 * none of the other requests here override that method. Every boxed Integer and String field
 * starts as null, so a field that was never set can be told apart from one set to zero.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.RequestBodyType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PostingBusinessTripsApi implements IRequestApi, IRequestType {
    private @Nullable String begin;
    private @Nullable String content;
    private @Nullable String date;
    private @Nullable String end;
    /**
     * Holds the caller's list reference itself, so changes made to that list after setImages are
     * seen through this object.
     */
    private @Nullable List<String> images;
    /**
     * Boxed rather than int, so a flag that is never set stays null instead of reading as 0.
     */
    private @Nullable Integer is_top;
    private @Nullable Integer is_vip;
    private @Nullable Integer send_type;
    private @Nullable Integer type;
    private @Nullable String vehicle;

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/travel/evection/add";
    }

    @NotNull
    @Override
    public IRequestBodyStrategy getBodyType() {
        // checkNotNullExpressionValue throws if the library constant were null, which keeps the
        // @NotNull promise on this method.
        IRequestBodyStrategy strategy = RequestBodyType.JSON;
        Intrinsics.checkNotNullExpressionValue(strategy, "JSON");
        return strategy;
    }

    public final @NotNull PostingBusinessTripsApi setBegin(@Nullable String begin) {
        this.begin = begin;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setContent(@Nullable String content) {
        this.content = content;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setDate(@Nullable String date) {
        this.date = date;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setEnd(@Nullable String end) {
        this.end = end;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setImages(@Nullable List<String> images) {
        this.images = images;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setIsTop(@Nullable Integer isTop) {
        this.is_top = isTop;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setIsVip(@Nullable Integer isVip) {
        this.is_vip = isVip;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setSendType(@Nullable Integer sendType) {
        this.send_type = sendType;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setType(@Nullable Integer type) {
        this.type = type;
        return this;
    }

    public final @NotNull PostingBusinessTripsApi setVehicle(@Nullable String vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public static final class Bean {
    }
}
