/*
 * Holds one int, uid, for a request to "api/v1/wechat/wx_show/config", and nests Bean as a mutable
 * holder for the reply values. uid can be set by the chaining setUid, set by updateUid, which
 * assigns without returning anything, or read with getUid. Bean keeps three ints and four strings,
 * each with a getter and a setter.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SeeOtherWechatApi implements IRequestApi {

    /**
     * Stays 0 until setUid or updateUid assigns it.
     */
    private int uid;

    public static final class Bean {
        private int is_vip;
        private int price;
        private int status;
        @Nullable
        private String str1;
        @Nullable
        private String str2;
        @Nullable
        private String str3;
        @NotNull
        private String wx_number;

        /**
         * The four strings start as "" and the ints as 0, so a fresh Bean reads as empty values
         * rather than null.
         */
        public Bean() {
            this.str1 = "";
            this.str2 = "";
            this.str3 = "";
            this.wx_number = "";
        }

        public final int getIs_vip() {
            return this.is_vip;
        }

        public final int getPrice() {
            return this.price;
        }

        public final int getStatus() {
            return this.status;
        }

        @Nullable
        public final String getStr1() {
            return this.str1;
        }

        @Nullable
        public final String getStr2() {
            return this.str2;
        }

        @Nullable
        public final String getStr3() {
            return this.str3;
        }

        @NotNull
        public final String getWx_number() {
            return this.wx_number;
        }

        public final void setIs_vip(int i) {
            this.is_vip = i;
        }

        public final void setPrice(int i) {
            this.price = i;
        }

        public final void setStatus(int i) {
            this.status = i;
        }

        public final void setStr1(@Nullable String str) {
            this.str1 = str;
        }

        public final void setStr2(@Nullable String str) {
            this.str2 = str;
        }

        public final void setStr3(@Nullable String str) {
            this.str3 = str;
        }

        /**
         * A null argument throws from the Kotlin runtime check, which keeps wx_number non-null;
         * str1 to str3 accept null.
         */
        public final void setWx_number(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.wx_number = str;
        }
    }

    @NotNull
    public final SeeOtherWechatApi setUid(int i) {
        this.uid = i;
        return this;
    }

    public final void updateUid(int i) {
        this.uid = i;
    }

    public final int getUid() {
        return this.uid;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/wechat/wx_show/config";
    }
}
