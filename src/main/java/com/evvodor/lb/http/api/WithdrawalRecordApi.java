package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * 提现记录
 */
public final class WithdrawalRecordApi implements IRequestApi {

    @e_2
    @Override
    public String getApi() {
        // Paged withdrawal history.
        return "api/v1/recharge/exchange/log";
    }

    /** 页码 */
    private int page;
    /** 页长 */
    private int pageSize = 10;

    /**
     * One history entry; time is a display string, not parsed here.
     */
    public static final class Bean {

        /** 详细内容 */
        @e_2
        private final String desc;
        /** 提交时间 */
        @e_2
        private final String time;
        /** 标题 */
        @e_2
        private final String title;

        /**
         * All fields start empty so getters never return null.
         */
        public Bean() {
            title = "";
            desc = "";
            time = "";
        }

        @e_2
        public String getDesc() {
            return desc;
        }

        @e_2
        public String getTime() {
            return time;
        }

        @e_2
        public String getTitle() {
            return title;
        }
    }
}
