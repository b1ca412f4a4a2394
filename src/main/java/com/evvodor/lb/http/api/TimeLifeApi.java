package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import rf.e_2;
import rf.f_2;

/**
 * Paged list request; all three parameters are Integer and may stay null.
 */
public final class TimeLifeApi implements IRequestApi {

    @f_2
    private Integer id;
    @f_2
    private Integer page;
    @f_2
    private Integer pageSize;

    public static final class Bean {
        private int id;
        @f_2
        private String content;
        /**
         * Final and started empty, so getImage never returns null unless the parser writes null
         * into it; callers can iterate it without a null check.
         */
        @e_2
        private final List<String> image = new ArrayList();
        @f_2
        private String title;
        @f_2
        private String createtime;

        @f_2
        public final String getContent() {
            return this.content;
        }

        @f_2
        public final String getCreatetime() {
            return this.createtime;
        }

        public final int getId() {
            return this.id;
        }

        @e_2
        public final List<String> getImage() {
            return this.image;
        }

        @f_2
        public final String getTitle() {
            return this.title;
        }
    }

    @e_2
    public final TimeLifeApi setId(@f_2 Integer num) {
        this.id = num;
        return this;
    }

    @e_2
    public final TimeLifeApi setPage(@f_2 Integer num) {
        this.page = num;
        return this;
    }

    @e_2
    public final TimeLifeApi setPageSize(@f_2 Integer num) {
        this.pageSize = num;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/travel/news/myNews";
    }
}
