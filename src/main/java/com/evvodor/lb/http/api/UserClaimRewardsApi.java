/*
 * Request to "api/v1/reward/user_reward/receive" carrying one int id, which is 0 until setId is
 * called; its Bean is empty.
 */
package com.evvodor.lb.http.api;

import com.hjq.http.config.IRequestApi;

import org.jetbrains.annotations.NotNull;

public final class UserClaimRewardsApi implements IRequestApi {

    private int id;

    public static final class Bean {
    }

    @NotNull
    public final UserClaimRewardsApi setId(int i) {
        this.id = i;
        return this;
    }

    @Override
    @NotNull
    public String getApi() {
        return "api/v1/reward/user_reward/receive";
    }
}
