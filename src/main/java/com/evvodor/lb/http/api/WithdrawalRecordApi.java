/*
 * Describes a paged query of withdrawal records. page is set by the chainable setPage, and
 * pageSize stays at 10 because no setter changes it. Bean holds one record's title, description
 * and submission time.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 提现记录
 */
public final class WithdrawalRecordApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/recharge/exchange/log";
    }

    /** 页码 */
    private int page;
    /** 页长 */
    private int pageSize = 10;

    /**
     * page is 0 until this is called.
     */
    @NotNull
    public WithdrawalRecordApi setPage(int page) {
        this.page = page;
        return this;
    }

    public static final class Bean {

        /** 详细内容 */
        @NotNull
        private final String desc;
        /** 提交时间 */
        @NotNull
        private final String time;
        /** 标题 */
        @NotNull
        private final String title;

        /**
         * All three strings start empty, so a fresh record shows blank text rather than null.
         */
        public Bean() {
            title = "";
            desc = "";
            time = "";
        }

        @NotNull
        public String getDesc() {
            return desc;
        }

        @NotNull
        public String getTime() {
            return time;
        }

        @NotNull
        public String getTitle() {
            return title;
        }
    }
}
