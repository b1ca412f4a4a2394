/*
 * Describes a recharge request with no parameters whose reply Bean holds a balance string, a
 * description and a list of ResetList options. ResetList is a value type made of type, send,
 * price, an ios_price string and a mutable select flag. Its equality, hashing, copy and componentN
 * follow constructor order, and several of its getters return the same field under different
 * names.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResetApi implements IRequestApi {
    @NotNull
    @Override
    public String getApi() {
        return "api/v1/recharge/money/index";
    }

    public static final class Bean {
        private final @NotNull String balance;
        private final @NotNull String desc;
        private final @NotNull List<ResetList> list;

        /**
         * All three final fields are set only here, so a Bean built by this constructor has empty
         * strings and an empty list. getList returns that list itself, so items added to it show
         * in the Bean.
         */
        public Bean() {
            this.balance = "";
            this.desc = "";
            this.list = new ArrayList();
        }

        public final @NotNull String getBalance() {
            return this.balance;
        }

        public final @NotNull String getDesc() {
            return this.desc;
        }

        public final @NotNull List<ResetList> getList() {
            return this.list;
        }
    }

    public static final class ResetList {
        private final int price;
        private boolean select;
        private final int send;
        private final int type;
        private final @NotNull String ios_price;

        /**
         * Arguments come in the order type, send, price, iosPrice, select, unlike VipList, where
         * price comes before send. Only iosPrice is checked, and it throws on null.
         */
        public ResetList(int type, int send, int price, @NotNull String iosPrice, boolean select) {
            Intrinsics.checkNotNullParameter(iosPrice, "ios_price");
            this.type = type;
            this.send = send;
            this.price = price;
            this.ios_price = iosPrice;
            this.select = select;
        }

        /**
         * Mask bits follow argument order: 1 type, 2 send, 4 price, 8 ios_price, 16 select. For
         * example, mask 15 keeps the first four fields and takes select from the argument, so a
         * caller can flip the selection on a copy.
         */
        public static ResetList copy$default(ResetList resetList, int type, int send, int price, String iosPrice, boolean select, int mask, Object handler) {
            if ((mask & 1) != 0) {
                type = resetList.type;
            }
            if ((mask & 2) != 0) {
                send = resetList.send;
            }
            if ((mask & 4) != 0) {
                price = resetList.price;
            }
            if ((mask & 8) != 0) {
                iosPrice = resetList.ios_price;
            }
            if ((mask & 16) != 0) {
                select = resetList.select;
            }
            return resetList.copy(type, send, price, iosPrice, select);
        }

        /**
         * The components run type, send, price, ios_price, select, matching the constructor;
         * Kotlin destructuring reads them by that position.
         */
        public final int component1() {
            return this.type;
        }

        public final int component2() {
            return this.send;
        }

        public final int component3() {
            return this.price;
        }

        public final @NotNull String component4() {
            return this.ios_price;
        }

        public final boolean component5() {
            return this.select;
        }

        public final @NotNull ResetList copy(int type, int send, int price, @NotNull String iosPrice, boolean select) {
            Intrinsics.checkNotNullParameter(iosPrice, "ios_price");
            return new ResetList(type, send, price, iosPrice, select);
        }

        /**
         * Compares every field, select included, so selecting an option makes it unequal to a copy
         * taken before.
         */
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ResetList)) {
                return false;
            }
            ResetList resetList = (ResetList) other;
            return this.type == resetList.type && this.send == resetList.send && this.price == resetList.price && Intrinsics.areEqual(this.ios_price, resetList.ios_price) && this.select == resetList.select;
        }

        public final int getType() {
            return this.type;
        }

        public final int getSend() {
            return this.send;
        }

        public final int getPrice() {
            return this.price;
        }

        public final @NotNull String getIos_price() {
            return this.ios_price;
        }

        public final boolean getSelect() {
            return this.select;
        }

        /** The names the recharge screen and its adapter read. */
        public final int getTypeId() {
            return this.type;
        }

        public final int getSendCount() {
            return this.send;
        }

        public final int getPriceValue() {
            return this.price;
        }

        /**
         * isSelect, isSelected and getSelect all return the same flag.
         */
        public final boolean isSelect() {
            return this.select;
        }

        public final boolean isSelected() {
            return this.select;
        }

        /**
         * Combines the fields with factor 31 in the order equals uses, adding 1 when selected. For
         * type 1, send 2 and price 3 the partial value is ((1*31+2)*31+3)*31 = 31806, and the
         * result is then (31806 + ios_price hash) * 31, plus 1 if selected.
         */
        public int hashCode() {
            int result = ((((this.type * 31) + this.send) * 31) + this.price) * 31;
            int iosPriceHash = this.ios_price.hashCode();
            boolean selected = this.select;
            return ((result + iosPriceHash) * 31) + (selected ? 1 : 0);
        }

        /**
         * The only writer of select; unlike VipList, this class has no setSelected.
         */
        public final void setSelect(boolean select) {
            this.select = select;
        }

        public @NotNull String toString() {
            return "ResetList(type=" + this.type + ", send=" + this.send + ", price=" + this.price + ", ios_price=" + this.ios_price + ", select=" + this.select + ')';
        }
    }
}
