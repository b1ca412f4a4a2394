/*
 * Requests paged records at "api/v1/travel/evection/myNews", with page, pageSize and uid all
 * nullable and set through chaining setters. Bean holds one record: strings for area, begin, city,
 * content, date, end, theme and vehicle, and ints for id, is_end and type. Bean has getters only
 * and no constructor, so every string starts as null and every int as 0 until filled in.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeLinesApi implements IRequestApi {

    @Nullable
    private Integer page;
    @Nullable
    private Integer pageSize;
    /**
     * Stays null when setUid is not called; the setter also accepts null.
     */
    @Nullable
    private Integer uid;

    public static final class Bean {
        @Nullable
        private String area;
        @Nullable
        private String begin;
        @Nullable
        private String city;
        @Nullable
        private String content;
        @Nullable
        private String date;
        @Nullable
        private String end;
        /**
         * Int fields default to 0, so a missing is_end or type reads as 0, which callers cannot
         * tell apart from an explicit 0.
         */
        private int id;
        private int is_end;
        @Nullable
        private String theme;
        private int type;
        @Nullable
        private String vehicle;

        @Nullable
        public final String getArea() {
            return this.area;
        }

        @Nullable
        public final String getBegin() {
            return this.begin;
        }

        @Nullable
        public final String getCity() {
            return this.city;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getDate() {
            return this.date;
        }

        @Nullable
        public final String getEnd() {
            return this.end;
        }

        public final int getId() {
            return this.id;
        }

        @Nullable
        public final String getTheme() {
            return this.theme;
        }

        public final int getType() {
            return this.type;
        }

        @Nullable
        public final String getVehicle() {
            return this.vehicle;
        }

        public final int getIs_end() {
            return this.is_end;
        }
    }

    @NotNull
    public final TimeLinesApi setPage(@Nullable Integer num) {
        this.page = num;
        return this;
    }

    @NotNull
    public final TimeLinesApi setPageSize(@Nullable Integer num) {
        this.pageSize = num;
        return this;
    }

    @NotNull
    public final TimeLinesApi setUid(@Nullable Integer num) {
        this.uid = num;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/travel/evection/myNews";
    }
}
