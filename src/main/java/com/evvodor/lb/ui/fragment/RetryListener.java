package com.evvodor.lb.ui.fragment;

import com.evvodor.lb.widget.StatusLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Retry reloads the list from the first page.
 */
public final class RetryListener  implements StatusLayout.RetryCallback {
    public RetryListener(FriendsFollowFragment fragment) {
        this.fragment = fragment;
    }

    public final FriendsFollowFragment fragment;

    @Override
    public void onRetry(@NotNull StatusLayout layout) {
        // initData resets page before it loads, so a retry after a failed load-more does not
        // show a later page as the first.
        this.fragment.initData();
    }
}
