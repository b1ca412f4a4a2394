package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

import rf.e_2;
import rf.f_2;

import vd.l0_2;

/**
 * Both coordinates start as "", so a request with neither set still sends empty values rather than
 * nulls.
 */
public final class SendLongLatApi implements IRequestApi {

    @e_2
    private String lat;
    @e_2
    private String long_;

    public static final class Bean {
        @f_2
        private List<String> data;

        @f_2
        public final List<String> getData() {
            return this.data;
        }

        public final void setData(@f_2 List<String> list) {
            this.data = list;
        }
    }

    public SendLongLatApi() {
        this.long_ = "";
        this.lat = "";
    }

    /**
     * Throws on null; callers must pass a string, "" at least.
     */
    @e_2
    public final SendLongLatApi setLat(@e_2 String lat) {
        l0_2.p(lat, "lat");
        this.lat = lat;
        return this;
    }

    @e_2
    public final SendLongLatApi setLong(@e_2 String long_) {
        l0_2.p(long_, "long");
        this.long_ = long_;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/common/config/getAddress";
    }
}
