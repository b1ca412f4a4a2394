/*
 * Fetches settings from "api/v1/index/baoguang/config" with no request fields. Bean holds an int
 * is_vip and a list of listData entries. listData is a value type over type, name, price and
 * button, with positional accessors, copying, equality, hashing and a readable toString. Equality
 * and hashing both use all four fields.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class UserExposureApi implements IRequestApi {
    public final static class Bean {
        private int is_vip;
        /**
         * Starts empty and setList rejects null, so the shown code never stores null here; getList
         * hands out the live list, so changes made through it alter the Bean.
         */
        @NotNull
        private List<listData> list = new ArrayList();

        @NotNull
        public final List<listData> getList() {
            return this.list;
        }

        public final int getIs_vip() {
            return this.is_vip;
        }

        public final void setList(@NotNull List<listData> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.list = list;
        }

        public final void setIs_vip(int i) {
            this.is_vip = i;
        }
    }

    public static final class listData {
        @NotNull
        private String button;
        @NotNull
        private String name;
        @NotNull
        private String price;
        private int type;

        /**
         * All three strings are checked before any field is assigned, so a null argument throws
         * and no half-filled instance is built.
         */
        public listData(int i, @NotNull String name, @NotNull String price, @NotNull String button) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(price, "price");
            Intrinsics.checkNotNullParameter(button, "button");
            this.type = i;
            this.name = name;
            this.price = price;
            this.button = button;
        }

        // each set bit in the mask replaces the matching argument with this instance's value
        public static listData copy$default(listData listdata, int i, String str, String str2, String str3, int i2, Object obj) {
            // For example, mask 6 is 2 plus 4, so name and price come from listdata while the
            // passed type and button are kept; mask 0 uses all four arguments as given, and mask
            // 15 copies listdata unchanged.
            if ((i2 & 1) != 0) {
                i = listdata.type;
            }
            if ((i2 & 2) != 0) {
                str = listdata.name;
            }
            if ((i2 & 4) != 0) {
                str2 = listdata.price;
            }
            if ((i2 & 8) != 0) {
                str3 = listdata.button;
            }
            return listdata.copy(i, str, str2, str3);
        }

        /**
         * component1 to component4 return type, name, price and button in constructor order, which
         * allows positional unpacking.
         */
        public final int component1() {
            return this.type;
        }

        @NotNull
        public final String component2() {
            return this.name;
        }

        @NotNull
        public final String component3() {
            return this.price;
        }

        @NotNull
        public final String component4() {
            return this.button;
        }

        /**
         * Builds a fresh instance through the constructor, so the same null checks apply and the
         * original is left untouched.
         */
        @NotNull
        public final listData copy(int i, @NotNull String name, @NotNull String price, @NotNull String button) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(price, "price");
            Intrinsics.checkNotNullParameter(button, "button");
            return new listData(i, name, price, button);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // A same-reference comparison answers true at once, and any non-listData object, null
            // included, answers false; after that, type and each string are compared in turn,
            // returning false at the first difference.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof listData)) {
                return false;
            }
            listData listdata = (listData) obj;
            if (this.type != listdata.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, listdata.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.price, listdata.price)) {
                return false;
            }
            return Intrinsics.areEqual(this.button, listdata.button);
        }

        @NotNull
        public final String getButton() {
            return this.button;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }

        @NotNull
        public final String getPrice() {
            return this.price;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the order type, name, price, button, multiplying by 31 between
            // steps, with int overflow wrapping silently; for type 1 and all three strings "a"
            // (hash 97): 1*31+97 = 128, 128*31+97 = 4065, 4065*31+97 = 126112.
            return this.button.hashCode() + (this.price.hashCode() + (this.name.hashCode() + this.type * 31) * 31) * 31;
        }

        /**
         * These setters change fields used by equals and hashCode, so an entry changed while it is
         * held in a hash-based collection can no longer be found there.
         */
        public final void setButton(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.button = str;
        }

        public final void setName(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.name = str;
        }

        public final void setPrice(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.price = str;
        }

        public final void setType(int i) {
            this.type = i;
        }

        @Override
        @NotNull
        public String toString() {
            // Produces text such as listData(type=1, name=a, price=a, button=a), with the strings
            // inserted unquoted.
            StringBuilder sb = new StringBuilder("listData(type=");
            sb.append(this.type);
            sb.append(", name=");
            sb.append(this.name);
            sb.append(", price=");
            sb.append(this.price);
            sb.append(", button=");
            sb.append(this.button);
            sb.append(')');
            return sb.toString();
        }
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/index/baoguang/config";
    }
}
