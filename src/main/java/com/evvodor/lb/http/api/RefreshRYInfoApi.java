/*
 * Describes a request carrying one int uid, set through a chained setter, whose reply Bean is
 * mutable. In the Bean, id starts at 0 and avatar and nickname at empty strings, and the two
 * string setters throw on null, so those getters keep returning non-null values.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RefreshRYInfoApi implements IRequestApi {
    /**
     * Stays 0 when setUid is never called.
     */
    private int uid;

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/user/member/refresh";
    }

    public final @NotNull RefreshRYInfoApi setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public static final class Bean {
        private int id;
        private @NotNull String avatar = "";
        private @NotNull String nickname = "";

        public final @NotNull String getAvatar() {
            return this.avatar;
        }

        public final int getId() {
            return this.id;
        }

        public final @NotNull String getNickname() {
            return this.nickname;
        }

        public final void setAvatar(@NotNull String avatar) {
            Intrinsics.checkNotNullParameter(avatar, "<set-?>");
            this.avatar = avatar;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setNickname(@NotNull String nickname) {
            Intrinsics.checkNotNullParameter(nickname, "<set-?>");
            this.nickname = nickname;
        }
    }
}
