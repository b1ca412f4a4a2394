package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import rf.e_2;
import rf.f_2;

/**
 * 搜索用户
 */
public final class UserSearchByIDApi implements IRequestApi {

    @e_2
    @Override
    public String getApi() {
        // Looks a user up by yid, a string, not by the numeric uid.
        return "api/v1/message/chat_info/find";
    }

    /** 用户yid */
    @e_2
    private String yid = "";

    @e_2
    public UserSearchByIDApi setYid(@e_2 String yid) {
        this.yid = yid;
        return this;
    }

    /**
     * Response; uid here is the numeric id to use in later calls.
     */
    public static final class Bean {

        /** 年龄 */
        private int age;
        /** 头像 */
        @e_2
        private final String avatar;
        /** 工作 */
        @f_2
        private String job;
        /** 昵称 */
        @e_2
        private final String nickname;
        /** 性别 */
        private int sex;
        /** 用户id */
        private int uid;

        /**
         * Avatar and nickname start empty so their getters never return null; job may still be
         * null.
         */
        public Bean() {
            nickname = "";
            avatar = "";
        }

        public int getAge() {
            return age;
        }

        @e_2
        public String getAvatar() {
            return avatar;
        }

        @f_2
        public String getJob() {
            return job;
        }

        @e_2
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
