package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * 验证邀请码
 */
public final class VerifyInvitationCodeApi implements IRequestApi {

    /**
     * Checks an invitation code before it is saved.
     */
    @e_2
    @Override
    public String getApi() {
        return "api/v1/user/user_edit/checkCode";
    }

    /** 用户邀请码 */
    @f_2
    private String code;

    @e_2
    public VerifyInvitationCodeApi setCode(@f_2 String code) {
        this.code = code;
        return this;
    }

    /**
     * Response; code and message are nullable, so callers must check both before use.
     */
    public static final class Bean {

        /** 校验结果码 */
        @f_2
        private Integer code;
        @f_2
        private String message;

        @f_2
        public Integer getCode() {
            return code;
        }

        @f_2
        public String getMessage() {
            return message;
        }

        /**
         * Setters allow the parser or callers to fill fields after construction.
         */
        public void setCode(@f_2 Integer code) {
            this.code = code;
        }

        public void setMessage(@f_2 String message) {
            this.message = message;
        }
    }
}
