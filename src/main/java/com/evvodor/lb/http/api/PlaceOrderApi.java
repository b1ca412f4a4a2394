/*
 * Describes an order-placing request whose two int fields are filled by chained setters, and whose
 * nested Bean holds the order number from the reply.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlaceOrderApi implements IRequestApi {
    /**
     * Primitive ints, so a field whose setter is never called holds 0 rather than null.
     */
    private int order_product;
    private int order_type;

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/recharge/pay/addOrder";
    }

    public final @NotNull PlaceOrderApi setOrderProduct(int orderProduct) {
        this.order_product = orderProduct;
        return this;
    }

    public final @NotNull PlaceOrderApi setOrderType(int orderType) {
        this.order_type = orderType;
        return this;
    }

    public static final class Bean {
        /**
         * Starts as an empty string, and the setter throws on null, so the methods shown here keep
         * it non-null.
         */
        private @NotNull String order_no = "";

        public final @NotNull String getOrderNo() {
            return this.order_no;
        }

        public final void setOrderNo(@NotNull String orderNo) {
            Intrinsics.checkNotNullParameter(orderNo, "<set-?>");
            this.order_no = orderNo;
        }
    }
}
