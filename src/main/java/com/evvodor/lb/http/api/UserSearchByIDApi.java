/*
 * Describes a lookup of a user by a yid string, which the chainable setYid sets and which defaults
 * to empty. Bean holds the found user's age, avatar, job, nickname, sex and numeric uid.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 搜索用户
 */
public final class UserSearchByIDApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/chat_info/find";
    }

    /** 用户yid */
    @NotNull
    private String yid = "";

    @NotNull
    public UserSearchByIDApi setYid(@NotNull String yid) {
        this.yid = yid;
        return this;
    }

    public static final class Bean {

        /** 年龄 */
        private int age;
        /** 头像 */
        @NotNull
        private final String avatar;
        /** 工作 */
        @Nullable
        private String job;
        /** 昵称 */
        @NotNull
        private final String nickname;
        /** 性别 */
        private int sex;
        /** 用户id */
        private int uid;

        /**
         * Only the two final strings get values here. The int fields start at 0 and job stays
         * null, so getJob is the one getter here that may return null.
         */
        public Bean() {
            nickname = "";
            avatar = "";
        }

        public int getAge() {
            return age;
        }

        @NotNull
        public String getAvatar() {
            return avatar;
        }

        @Nullable
        public String getJob() {
            return job;
        }

        @NotNull
        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }
    }
}
