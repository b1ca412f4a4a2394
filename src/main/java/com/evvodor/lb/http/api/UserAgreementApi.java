package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;

/**
 * type picks which article the endpoint returns; it defaults to 0 if never set.
 */
public final class UserAgreementApi implements IRequestApi {

    private int type;

    public final static class Bean {
        @e_2
        private final String content;
        @e_2
        private final String title;

        /**
         * Both fields are final and start as "", so a Bean with no parsed data yields empty title
         * and content.
         */
        public Bean() {
            this.title = "";
            this.content = "";
        }

        @e_2
        public final String getContent() {
            return this.content;
        }

        @e_2
        public final String getTitle() {
            return this.title;
        }
    }

    @e_2
    public final UserAgreementApi setType(int i) {
        this.type = i;
        return this;
    }

    @Override
    @e_2
    public String getApi() {
        return "api/v1/common/article/index";
    }
}
