/*
 * Retry callback for the status layout's error view: each retry asks the WithdrawalActivity it
 * holds to run getWithdrawalInfo again.
 */
package com.evvodor.lb.ui.activity;

import com.evvodor.lb.widget.StatusLayout;

import org.jetbrains.annotations.NotNull;

/**
 *    desc   : 重试监听
 */
public final class RetryListener implements StatusLayout.RetryCallback {

    public final WithdrawalActivity activity;

    public RetryListener(WithdrawalActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRetry(@NotNull StatusLayout layout) {
        activity.getWithdrawalInfo();
    }
}
