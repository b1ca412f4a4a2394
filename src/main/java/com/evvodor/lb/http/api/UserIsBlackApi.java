/*
 * Describes a request to the user member-info endpoint, keyed by a user ID that the chainable
 * setId sets. Bean is the reply shape, holding the block flag, the avatar and the nickname.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 是否会拉黑
 */
public final class UserIsBlackApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/user/member/info";
    }

    @NotNull
    public UserIsBlackApi setId(int id) {
        this.id = id;
        return this;
    }

    /** 用户 ID */
    private int id;

    public static final class Bean {

        /** 是否会拉黑 */
        private int is_black;
        /** 头像 */
        @NotNull
        private final String avatar;
        /** 昵称 */
        @NotNull
        private final String nickname;

        /**
         * Both strings start empty, so a fresh Bean returns empty strings, not null, from
         * getAvatar and getNickname; is_black starts at 0.
         */
        public Bean() {
            avatar = "";
            nickname = "";
        }

        @NotNull
        public String getAvatar() {
            return avatar;
        }

        @NotNull
        public String getNickname() {
            return nickname;
        }

        public int getIsBlack() {
            return is_black;
        }
    }
}
