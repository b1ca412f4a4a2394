/*
 * Describes a withdrawal application whose only parameter is an int type, set by the chainable
 * setType; Bean holds the returned balance, which starts at 0.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

/**
 * 用户提现申请
 */
public final class UserWithdrawalApi implements IRequestApi {

    @NotNull
    @Override
    public String getApi() {
        return "api/v1/recharge/exchange/withdraw";
    }

    /** 类型 */
    private int type;

    @NotNull
    public UserWithdrawalApi setType(int type) {
        this.type = type;
        return this;
    }

    public static final class Bean {

        /** 余额 */
        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
