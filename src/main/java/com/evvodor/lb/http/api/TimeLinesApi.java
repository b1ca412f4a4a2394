package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * Paged list request for a uid; page, pageSize and uid are all nullable Integers.
 */
public final class TimeLinesApi implements IRequestApi {

    @f_2
    private Integer page;
    @f_2
    private Integer pageSize;
    @f_2
    private Integer uid;

    /**
     * Every string field may be null, so callers must null-check each one; the int fields id,
     * is_end and type default to 0 when absent.
     */
    public static final class Bean {
        @f_2
        private String area;
        @f_2
        private String begin;
        @f_2
        private String city;
        @f_2
        private String content;
        @f_2
        private String date;
        @f_2
        private String end;
        private int id;
        private int is_end;
        @f_2
        private String theme;
        private int type;
        @f_2
        private String vehicle;

        @f_2
        public final String getArea() {
            return this.area;
        }

        @f_2
        public final String getBegin() {
            return this.begin;
        }

        @f_2
        public final String getCity() {
            return this.city;
        }

        @f_2
        public final String getContent() {
            return this.content;
        }

        @f_2
        public final String getDate() {
            return this.date;
        }

        @f_2
        public final String getEnd() {
            return this.end;
        }

        public final int getId() {
            return this.id;
        }

        @f_2
        public final String getTheme() {
            return this.theme;
        }

        public final int getType() {
            return this.type;
        }

        @f_2
        public final String getVehicle() {
            return this.vehicle;
        }

        public final int getIs_end() {
            return this.is_end;
        }
    }

    @e_2
    public final TimeLinesApi setPage(@f_2 Integer num) {
        this.page = num;
        return this;
    }

    @e_2
    public final TimeLinesApi setPageSize(@f_2 Integer num) {
        this.pageSize = num;
        return this;
    }

    @e_2
    public final TimeLinesApi setUid(@f_2 Integer num) {
        this.uid = num;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/travel/evection/myNews";
    }
}
