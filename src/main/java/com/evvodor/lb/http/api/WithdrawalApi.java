/*
 * Describes a query for withdrawal information that carries no parameters. Bean holds a balance, a
 * price string, a description and a list of CashList options. Each CashList fixes its type, point
 * and price at construction and keeps a select flag that setSelect can change; that flag also
 * takes part in equals and hashCode.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取用户提现信息
 */
public final class WithdrawalApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/recharge/exchange/index";
    }

    public static final class Bean {

        private int balance;
        /** 提现列表 */
        @NotNull
        private final List<CashList> cash;
        /** 文字 */
        @NotNull
        private final String desc;
        /** 金额 */
        @NotNull
        private final String price;

        /**
         * cash starts as an empty ArrayList, so getCash on a fresh Bean returns an empty list
         * rather than null.
         */
        public Bean() {
            price = "";
            desc = "";
            cash = new ArrayList<>();
        }

        public int getBalance() {
            return balance;
        }

        @NotNull
        public List<CashList> getCash() {
            return cash;
        }

        @NotNull
        public String getDesc() {
            return desc;
        }

        @NotNull
        public String getPrice() {
            return price;
        }
    }

    /** 提现列表 */
    public static final class CashList {

        private final int type;
        private final int point;
        private final int price;
        /**
         * select is the only mutable field, and equals and hashCode include it. Toggling it
         * therefore changes the option's hash, so do not change it while the object is a key in a
         * hash-based set or map.
         */
        private boolean select;

        public CashList(int type, int point, int price, boolean select) {
            this.type = type;
            this.point = point;
            this.price = price;
            this.select = select;
        }

        public int getPoint()  {
            return point;
        }

        public int getPointValue()  {
            return point;
        }

        public int getPrice()  {
            return price;
        }

        public int getPriceValue()  {
            return price;
        }

        public int getType() {
          return type;
        }

        public int getTypeValue() {
          return type;
        }

        public boolean isSelect()  {
            return select;
        }
        public boolean isSelected()  {
            return select;
        }

        @NotNull
        public CashList copy(int type, int point, int price, boolean select) {
            return new CashList(type, point, price, select);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CashList)) {
                return false;
            }
            CashList genericOther = (CashList) other;
            if (type != genericOther.type) {
                return false;
            }
            if (point != genericOther.point) {
                return false;
            }
            if (price != genericOther.price) {
                return false;
            }
            if (select != genericOther.select) {
                return false;
            }
            return true;
        }

        /**
         * Integer.hashCode(type) is just type. For type 1, point 2, price 3 and select true, the
         * steps give 1, then 33, then 1026, then 31 * 1026 + 1 = 31807.
         */
        @Override
        public int hashCode() {
            int result = Integer.hashCode(type);
            result = 31 * result + point;
            result = 31 * result + price;
            return 31 * result + (select ? 1 : 0);
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @NotNull
        @Override
        public String toString() {
            return "CashList(type=" +
            type +
            ", point=" +
            point +
            ", price=" +
            price +
            ", select=" +
            select +
            ')';
        }

        // 按掩码位取原值后复制
        @NotNull
        public static CashList copy$default(CashList list, int type, int point, int price, boolean select, int mask, Object marker) {
            // Bits 1, 2, 4 and 8 keep type, point, price and select from list. Mask 8, for
            // example, takes the new numbers from the arguments but keeps list's current select
            // state.
            if ((mask & 1) != 0) {
                type = list.type;
            }

            if ((mask & 2) != 0) {
                point = list.point;
            }

            if ((mask & 4) != 0) {
                price = list.price;
            }

            if ((mask & 8) != 0) {
                select = list.select;
            }

            return list.copy(type, point, price, select);
        }
    }
}
