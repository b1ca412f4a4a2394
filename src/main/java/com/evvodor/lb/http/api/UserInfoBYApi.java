/*
 * Requests one member's profile from "api/v1/user/member/index" by an int id set through a
 * chaining setter. Bean is a read-only view of the reply: twelve final strings, a final album list
 * and ten ints such as age, sex, level, need_vip and the is_black, is_like and is_send flags, all
 * exposed only through getters. Bean has no setters, so its values either keep the constructor
 * defaults or are written into the object by whatever fills it after construction.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UserInfoBYApi implements IRequestApi {

    /**
     * Stays 0 unless setId is called before the request is built.
     */
    private int id;

    public final static class Bean{
        @NotNull
        private final String avatar;
        @NotNull
        private final String bio;
        @NotNull
        private final String area;
        @NotNull
        private final String city;
        @NotNull
        private final String figure;
        @NotNull
        private final String height;
        @NotNull
        private final String job;
        @NotNull
        private final String nickname;
        @NotNull
        private final String province;
        @NotNull
        private final String starsign;
        @NotNull
        private final String weight;
        @NotNull
        private final String wx_number;
        /**
         * A missing age, sex, level or flag reads as 0, which cannot be told apart from an
         * explicit 0.
         */
        private int age;
        @NotNull
        private final List<String> album;
        private int level;
        private int need_vip;
        private int sex;
        private int uid;
        private int yid;
        private int is_black;
        private int is_like;
        private int is_send;
        private int send_price;

        /**
         * Each string starts as "" and album as an empty list, so the getters return non-null
         * values even when no data arrived; the ints keep Java's default of 0.
         */
        public Bean() {
            this.nickname = "";
            this.starsign = "";
            this.bio = "";
            this.province = "";
            this.city = "";
            this.area = "";
            this.height = "";
            this.weight = "";
            this.figure = "";
            this.avatar = "";
            this.job = "";
            this.wx_number = "";
            this.album = new ArrayList();
        }

        public final int getAge() {
            return this.age;
        }

        /**
         * Returns the list object itself, not a copy, so a caller that adds or removes items
         * changes this Bean.
         */
        @NotNull
        public final List<String> getAlbum() {
            return this.album;
        }

        @NotNull
        public final String getArea() {
            return this.area;
        }

        @NotNull
        public final String getAvatar() {
            return this.avatar;
        }

        @NotNull
        public final String getBio() {
            return this.bio;
        }

        @NotNull
        public final String getCity() {
            return this.city;
        }

        @NotNull
        public final String getFigure() {
            return this.figure;
        }

        @NotNull
        public final String getHeight() {
            return this.height;
        }

        @NotNull
        public final String getJob() {
            return this.job;
        }

        public final int getLevel() {
            return this.level;
        }

        public final int getNeed_vip() {
            return this.need_vip;
        }

        @NotNull
        public final String getNickname() {
            return this.nickname;
        }

        @NotNull
        public final String getProvince() {
            return this.province;
        }

        public final int getSex() {
            return this.sex;
        }

        @NotNull
        public final String getStarsign() {
            return this.starsign;
        }

        public final int getUid() {
            return this.uid;
        }

        @NotNull
        public final String getWeight() {
            return this.weight;
        }

        @NotNull
        public final String getWx_number() {
            return this.wx_number;
        }

        public final int getYid() {
            return this.yid;
        }

        public final int getSend_price() {
            return this.send_price;
        }

        public final int getIs_black() {
            return this.is_black;
        }

        public final int getIs_like() {
            return this.is_like;
        }

        public final int getIs_send() {
            return this.is_send;
        }
    }

    /**
     * Returns this instance so the id can be set inline where the request is created.
     */
    @NotNull
    public final UserInfoBYApi setId(int i) {
        this.id = i;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/user/member/index";
    }
}
