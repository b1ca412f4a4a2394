/*
 * Describes a request that carries one uids string, set through a chained setter that throws on
 * null, and a reply Bean made of an avatar, a system flag, a nickname and a uid. Bean is an
 * immutable value type: equality, hashing, toString, copy and componentN all follow the
 * constructor's field order. Its copy$default uses one mask bit per field to choose whether to
 * keep the source's value.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RefreshMessageListApi implements IRequestApi {
    /**
     * Starts as an empty string, and the only setter rejects null, so the field stays non-null.
     */
    private @NotNull String uids = "";

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/message/chat_info/index";
    }

    public final @NotNull RefreshMessageListApi setUids(@NotNull String uids) {
        Intrinsics.checkNotNullParameter(uids, "uids");
        this.uids = uids;
        return this;
    }

    public static final class Bean {
        private final @NotNull String avatar;
        private final int is_sys;
        private final @NotNull String nickname;
        private final int uid;

        /**
         * Both strings throw on null, while is_sys and uid are plain ints with no range check.
         */
        public Bean(@NotNull String avatar, int isSys, @NotNull String nickname, int uid) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            this.avatar = avatar;
            this.is_sys = isSys;
            this.nickname = nickname;
            this.uid = uid;
        }

        /**
         * Mask bits follow argument order: 1 avatar, 2 isSys, 4 nickname, 8 uid. For example, mask
         * 13 keeps avatar, nickname and uid and takes only isSys from the argument. Kept arguments
         * may be null, because they are overwritten before copy checks them.
         */
        public static Bean copy$default(Bean bean, String avatar, int isSys, String nickname, int uid, int mask, Object handler) {
            if ((mask & 1) != 0) {
                avatar = bean.avatar;
            }
            if ((mask & 2) != 0) {
                isSys = bean.is_sys;
            }
            if ((mask & 4) != 0) {
                nickname = bean.nickname;
            }
            if ((mask & 8) != 0) {
                uid = bean.uid;
            }
            return bean.copy(avatar, isSys, nickname, uid);
        }

        /**
         * The components run avatar, is_sys, nickname, uid, matching the constructor, which is the
         * order Kotlin destructuring reads them in.
         */
        public final @NotNull String component1() {
            return this.avatar;
        }

        public final int component2() {
            return this.is_sys;
        }

        public final @NotNull String component3() {
            return this.nickname;
        }

        public final int component4() {
            return this.uid;
        }

        public final @NotNull Bean copy(@NotNull String avatar, int isSys, @NotNull String nickname, int uid) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            return new Bean(avatar, isSys, nickname, uid);
        }

        /**
         * Compares all four fields, the strings by value and the ints with ==.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Bean)) {
                return false;
            }
            Bean bean = (Bean) other;
            return Intrinsics.areEqual(this.avatar, bean.avatar) && this.is_sys == bean.is_sys && Intrinsics.areEqual(this.nickname, bean.nickname) && this.uid == bean.uid;
        }

        public final @NotNull String getAvatar() {
            return this.avatar;
        }

        public final @NotNull String getNickname() {
            return this.nickname;
        }

        public final int getUid() {
            return this.uid;
        }

        /**
         * Hashes avatar, is_sys, nickname and uid in that order with factor 31, matching equals;
         * overflow wraps.
         */
        public int hashCode() {
            return (((((this.avatar.hashCode() * 31) + this.is_sys) * 31) + this.nickname.hashCode()) * 31) + this.uid;
        }

        /**
         * Named getIsSystem, so Kotlin callers read it as isSystem.
         */
        public final int getIsSystem() {
            return this.is_sys;
        }

        public @NotNull String toString() {
            return "Bean(avatar=" + this.avatar + ", is_sys=" + this.is_sys + ", nickname=" + this.nickname + ", uid=" + this.uid + ')';
        }
    }
}
