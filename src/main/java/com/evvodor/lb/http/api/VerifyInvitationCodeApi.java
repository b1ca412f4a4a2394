/*
 * Describes a check of a user's invitation code, which the chainable setCode sets. Bean holds a
 * nullable result code and message, both with plain setters.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 验证邀请码
 */
public final class VerifyInvitationCodeApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/user/user_edit/checkCode";
    }

    /** 用户邀请码 */
    @Nullable
    private String code;

    @NotNull
    public VerifyInvitationCodeApi setCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    public static final class Bean {

        /** 校验结果码 */
        @Nullable
        private Integer code;
        @Nullable
        private String message;

        /**
         * code is a boxed Integer that starts null, so comparing it with an int needs a null check
         * first to avoid a failed unboxing.
         */
        @Nullable
        public Integer getCode() {
            return code;
        }

        @Nullable
        public String getMessage() {
            return message;
        }

        public void setCode(@Nullable Integer code) {
            this.code = code;
        }

        public void setMessage(@Nullable String message) {
            this.message = message;
        }
    }
}
