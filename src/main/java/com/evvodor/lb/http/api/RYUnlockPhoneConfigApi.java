/*
 * Describes a request carrying a single int type, set by a chained setter, whose reply Bean
 * exposes a code and a message.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class RYUnlockPhoneConfigApi implements IRequestApi {
    private int type;

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/image/alert";
    }

    public final @NotNull RYUnlockPhoneConfigApi setType(int type) {
        this.type = type;
        return this;
    }

    public static final class Bean {
        private int code;
        private final @NotNull String message;

        /**
         * Only this constructor assigns the final message, and neither code nor message has a
         * setter, so a Bean built here reads code 0 and an empty message.
         */
        public Bean() {
            this.message = "";
        }

        public final int getCode() {
            return this.code;
        }

        public final @NotNull String getMessage() {
            return this.message;
        }
    }
}
