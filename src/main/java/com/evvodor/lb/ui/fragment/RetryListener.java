package com.evvodor.lb.ui.fragment;

import com.evvodor.lb.widget.StatusLayout;

import org.jetbrains.annotations.NotNull;

/**
 * Retry reloads in replace mode, but it does not reset page.
 */
public final class RetryListener  implements StatusLayout.RetryCallback {
    public RetryListener(FriendsFollowFragment fragment) {
        this.fragment = fragment;
    }

    public final FriendsFollowFragment fragment;

    @Override
    public void onRetry(@NotNull StatusLayout layout) {
        // If page was advanced earlier, this replaces the list with a later page and not the
        // first.
        this.fragment.getData(1);
    }
}
