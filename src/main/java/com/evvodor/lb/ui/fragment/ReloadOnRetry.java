package com.evvodor.lb.ui.fragment;

import com.evvodor.lb.widget.StatusLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retry action for the error view. It reloads the owning fragment from the first page with its
 * stored "type" argument.
 */
public final class ReloadOnRetry implements StatusLayout.RetryCallback {
    public final NotificationVisitorsFragment fragment;

    public ReloadOnRetry(NotificationVisitorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry(@NotNull StatusLayout layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        NotificationVisitorsFragment fragment = this.fragment;
        // initData resets page before it reloads with the same "type", so a retry after a failed
        // load-more does not show a later page as the first.
        fragment.initData();
    }
}
