/*
 * Fetches an article from "api/v1/common/article/index", chosen by an int type; Bean carries its
 * title and content.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class UserAgreementApi implements IRequestApi {

    private int type;

    public final static class Bean {
        @NotNull
        private final String content;
        @NotNull
        private final String title;

        /**
         * Both fields are final, set to "" here and have no setters, so they differ from "" only
         * if a deserializer writes them directly.
         */
        public Bean() {
            this.title = "";
            this.content = "";
        }

        @NotNull
        public final String getContent() {
            return this.content;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }
    }

    @NotNull
    public final UserAgreementApi setType(int i) {
        this.type = i;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/common/article/index";
    }
}
