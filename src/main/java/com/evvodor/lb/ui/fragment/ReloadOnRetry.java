package com.evvodor.lb.ui.fragment;

import com.evvodor.lb.widget.StatusLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Retry action for the error view. It reloads the owning fragment as a refresh with its stored
 * "type" argument.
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
        // Uses the same "type" key as the fragment and does not change page before reloading.
        fragment.getData(fragment.getInt("type"), true);
    }
}
