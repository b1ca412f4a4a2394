/*
 * Pages through entries at "api/v1/travel/news/myNews" using nullable id, page and pageSize values
 * set by chaining setters. Bean describes one entry with an int id, nullable content, title and
 * createtime strings, and a list of image strings. Bean has getters only, so its values come from
 * whatever fills the object after construction.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TimeLifeApi implements IRequestApi {

    @Nullable
    private Integer id;
    @Nullable
    private Integer page;
    @Nullable
    private Integer pageSize;

    public static final class Bean {
        private int id;
        @Nullable
        private String content;
        /**
         * Starts as an empty final list, so getImage returns an empty list rather than null when
         * nothing was filled in, and hands out the same list object each time.
         */
        @NotNull
        private final List<String> image = new ArrayList();
        @Nullable
        private String title;
        @Nullable
        private String createtime;

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getCreatetime() {
            return this.createtime;
        }

        public final int getId() {
            return this.id;
        }

        @NotNull
        public final List<String> getImage() {
            return this.image;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }
    }

    @NotNull
    public final TimeLifeApi setId(@Nullable Integer num) {
        this.id = num;
        return this;
    }

    @NotNull
    public final TimeLifeApi setPage(@Nullable Integer num) {
        this.page = num;
        return this;
    }

    @NotNull
    public final TimeLifeApi setPageSize(@Nullable Integer num) {
        this.pageSize = num;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/travel/news/myNews";
    }
}
