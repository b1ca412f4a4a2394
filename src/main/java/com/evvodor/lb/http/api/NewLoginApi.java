/*
 * Builds a login request from a mobile number and a code, and defines the types the response is
 * read into. setMobile and setCode store their arguments, null included, and return the same
 * instance so the calls can be chained. Neither setter validates its input, and the shown code
 * sets no order between them. Bean wraps a nullable Userinfo, which is an immutable record of four
 * non-null strings and four ints with value equality, hashing and a masked copy helper.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class NewLoginApi implements IRequestApi {

    /**
     * Stays null until setCode is called, and setCode(null) puts it back to null.
     */
    @Nullable
    private String code;

    @Nullable
    private String mobile;

    /**
     * Returns this rather than a new object, so chained calls all change one request instance.
     */
    @NotNull
    public final NewLoginApi setCode(@Nullable String code) {
        this.code = code;
        return this;
    }

    @NotNull
    public final NewLoginApi setMobile(@Nullable String mobile) {
        this.mobile = mobile;
        return this;
    }

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/login/login/mobilelogin";
    }

    public final static class Bean {
        /**
         * Has no initializer or setter here, so getUserinfo can return null and callers must check
         * for it.
         */
        @Nullable
        private Userinfo userinfo;

        @Nullable
        public final Userinfo getUserinfo() {
            return this.userinfo;
        }
    }

    public final static class Userinfo {

        @NotNull
        private final String avatar;

        private final int id;

        private final int identity;

        private final int level;

        @NotNull
        private final String nickname;

        @NotNull
        private final String rytoken;

        @NotNull
        private final String token;

        private final int is_new;

        /**
         * avatar, nickname, rytoken and token are checked through Intrinsics.p before any assignment.
         */
        public Userinfo(@NotNull String avatar, int id, int identity, int level, @NotNull String nickname, @NotNull String rytoken, @NotNull String token, int is_new) {
            // All four strings are checked before any assignment, so a failed check leaves no
            // partly built object. The four ints accept any value.
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(rytoken, "rytoken");
            Intrinsics.checkNotNullParameter(token, "token");
            this.avatar = avatar;
            this.id = id;
            this.identity = identity;
            this.level = level;
            this.nickname = nickname;
            this.rytoken = rytoken;
            this.token = token;
            this.is_new = is_new;
        }

        public static Userinfo copyDefault(Userinfo userinfo, String str, int i, int i2, int i3, String str2, String str3, String str4, int i4, int i5, Object obj) {
            // The mask bits are 1 avatar, 2 id, 4 identity, 8 level, 16 nickname, 32 rytoken, 64
            // token and 128 is_new. Mask 129 keeps avatar and is_new and takes the middle six
            // values from the arguments. copy then checks whichever strings were chosen.
            return userinfo.copy((i5 & 1) != 0 ? userinfo.avatar : str, (i5 & 2) != 0 ? userinfo.id : i, (i5 & 4) != 0 ? userinfo.identity : i2, (i5 & 8) != 0 ? userinfo.level : i3, (i5 & 16) != 0 ? userinfo.nickname : str2, (i5 & 32) != 0 ? userinfo.rytoken : str3, (i5 & 64) != 0 ? userinfo.token : str4, (i5 & 128) != 0 ? userinfo.is_new : i4);
        }

        @NotNull
        public final String getAvatarValue() {
            return this.avatar;
        }

        public final int getIdValue() {
            return this.id;
        }

        public final int getIdentityValue() {
            return this.identity;
        }

        public final int getLevelValue() {
            return this.level;
        }

        @NotNull
        public final String getNicknameValue() {
            return this.nickname;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // The identity shortcut comes first, and instanceof returns false for null.
            if (this == other) {
                return true;
            }
            if (!(other instanceof Userinfo)) {
                return false;
            }
            Userinfo that = (Userinfo) other;
            // Comparison starts with avatar because the fields are checked in declaration order.
            // The first mismatch returns false without checking the rest.
            if (!Intrinsics.areEqual(this.avatar, that.avatar)) {
                return false;
            }
            if (this.id != that.id) {
                return false;
            }
            if (this.identity != that.identity) {
                return false;
            }
            if (this.level != that.level) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nickname, that.nickname)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rytoken, that.rytoken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.token, that.token)) {
                return false;
            }
            return this.is_new == that.is_new;
        }

        @NotNull
        public final String getRytokenValue() {
            return this.rytoken;
        }

        @NotNull
        public final String getTokenValue() {
            return this.token;
        }

        public final int getIsNewValue() {
            return this.is_new;
        }

        @Override
        public int hashCode() {
            // The chain is seeded with avatar.hashCode() instead of an int field, and the other
            // seven fields are then folded in with factor 31, so the hash stays consistent with
            // equals.
            int result = (31 * ((31 * ((31 * ((31 * (this.avatar.hashCode())) + this.id)) + this.identity)) + this.level)) + this.nickname.hashCode();
            return (31 * ((31 * ((31 * result) + this.rytoken.hashCode())) + this.token.hashCode())) + this.is_new;
        }

        @NotNull
        public final Userinfo copy(@NotNull String avatar, int id, int identity, int level, @NotNull String nickname, @NotNull String rytoken, @NotNull String token, int is_new) {
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(rytoken, "rytoken");
            Intrinsics.checkNotNullParameter(token, "token");
            return new Userinfo(avatar, id, identity, level, nickname, rytoken, token, is_new);
        }

        @NotNull
        public final String getAvatar() {
            return this.avatar;
        }

        public final int getId() {
            return this.id;
        }

        public final int getIdentity() {
            return this.identity;
        }

        public final int getLevel() {
            return this.level;
        }

        @NotNull
        public final String getNickname() {
            return this.nickname;
        }

        @NotNull
        public final String getRytoken() {
            return this.rytoken;
        }

        @NotNull
        public final String getToken() {
            return this.token;
        }

        public final int getIsNew() {
            return this.is_new;
        }

        @NotNull
        @Override
        public String toString() {
            // Every field is printed in full in declaration order, including both token and
            // rytoken, so the returned string contains both values.
            StringBuilder builder = new StringBuilder("Userinfo(avatar=");
            builder.append(this.avatar);
            builder.append(", id=");
            builder.append(this.id);
            builder.append(", identity=");
            builder.append(this.identity);
            builder.append(", level=");
            builder.append(this.level);
            builder.append(", nickname=");
            builder.append(this.nickname);
            builder.append(", rytoken=");
            builder.append(this.rytoken);
            builder.append(", token=");
            builder.append(this.token);
            builder.append(", is_new=");
            return builder.append(this.is_new).append(')').toString();
        }
    }
}
