/*
 * Builds a paged request to the user_fans index endpoint and models one returned user as Bean. The
 * page, pageSize and type filters are boxed Integers, so each may be left null or set to null, and
 * every setter returns this so calls chain. Bean carries the user's profile fields, and its
 * is_like flag is the one field with a setter, so a caller can update it in place after the reply.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FriendsAndFollowApi implements IRequestApi {
    @Override
    @NotNull
    public String getApi() {
        return "api/v1/collect/user_fans/index";
    }

    /**
     * Unlike the int fields of FindMatchingUsersListApi, these start as null, so there is no
     * default page size.
     */
    @Nullable
    private Integer page;

    @Nullable
    private Integer pageSize;

    @Nullable
    private Integer type;

    @NotNull
    public final FriendsAndFollowApi setPage(@Nullable Integer page) {
        this.page = page;
        return this;
    }

    @NotNull
    public final FriendsAndFollowApi setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @NotNull
    public final FriendsAndFollowApi setType(@Nullable Integer type) {
        this.type = type;
        return this;
    }


    public static final class Bean {

        private int uid;

        private int age;

        /**
         * nickname, avatar, job and city are nullable, so readers of these getters must handle
         * null, while uid, age and sex read 0 when unset.
         */
        @Nullable
        private String nickname;

        @Nullable
        private String avatar;

        @Nullable
        private String job;

        @Nullable
        private String city;

        private int sex;

        private int is_like;

        public final int getAge() {
            return age;
        }

        @Nullable
        public final String getAvatar() {
            return avatar;
        }

        @Nullable
        public final String getCity() {
            return city;
        }

        @Nullable
        public final String getJob() {
            return job;
        }

        @Nullable
        public final String getNickname() {
            return nickname;
        }

        public final int getSex() {
            return sex;
        }

        public final int getUid() {
            return uid;
        }

        public final int getIsLike() {
            return is_like;
        }

        public final void setIsLike(int isLike) {
            this.is_like = isLike;
        }
    }

}
