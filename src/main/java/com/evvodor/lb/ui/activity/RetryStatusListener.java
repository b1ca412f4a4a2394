/*
 * Status-layout retry callback that reloads the withdrawal list from page 1, as a refresh, for the
 * activity it holds.
 */
package com.evvodor.lb.ui.activity;

import com.evvodor.lb.widget.StatusLayout;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RetryStatusListener implements StatusLayout.RetryCallback {

    public final WithdrawalRecordActivity activity;

    public RetryStatusListener(WithdrawalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(@NotNull StatusLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        // Reset before the call, since the request reads page.
        activity.page = 1;
        activity.getListInfo(1);
    }
}
