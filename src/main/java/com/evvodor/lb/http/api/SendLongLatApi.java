/*
 * Sends lat and long_ strings to "api/v1/common/config/getAddress"; both start as "" and both
 * setters reject null, so the shown code never stores null in either field. Bean wraps a nullable
 * list of strings under data, with a getter and a setter.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SendLongLatApi implements IRequestApi {

    @NotNull
    private String lat;
    @NotNull
    private String long_;

    public static final class Bean {
        @Nullable
        private List<String> data;

        @Nullable
        public final List<String> getData() {
            return this.data;
        }

        public final void setData(@Nullable List<String> list) {
            this.data = list;
        }
    }

    public SendLongLatApi() {
        this.long_ = "";
        this.lat = "";
    }

    @NotNull
    public final SendLongLatApi setLat(@NotNull String lat) {
        Intrinsics.checkNotNullParameter(lat, "lat");
        this.lat = lat;
        return this;
    }

    /**
     * The null check reports the parameter as "long" while the field is long_.
     */
    @NotNull
    public final SendLongLatApi setLong(@NotNull String long_) {
        Intrinsics.checkNotNullParameter(long_, "long");
        this.long_ = long_;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/common/config/getAddress";
    }
}
