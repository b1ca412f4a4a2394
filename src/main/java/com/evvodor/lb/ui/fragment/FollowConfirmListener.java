/*
 * Confirm-dialog listener: on confirm it sends a follow request for the row at the stored position
 * through the fragment's setFollow, and on cancel it does nothing.
 */
package com.evvodor.lb.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvodor.lb.http.api.FriendsAndFollowApi;
import com.evvodor.lb.ui.dialog.ConfirmDialog;

import org.jetbrains.annotations.Nullable;

import base.BaseDialog;

public final class FollowConfirmListener implements ConfirmDialog.ConfirmListener {
    public FollowConfirmListener(FriendsFollowFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public final FriendsFollowFragment fragment;
    public final int position;

    @Override
    public void onConfirm(@Nullable BaseDialog dialog) {
        FriendsFollowFragment fragment = this.fragment;
        BaseQuickAdapter adapter = fragment.friendsFollowAdapter;
        // The row is read when confirm is pressed, so the uid comes from whichever item sits at
        // position at that moment.
        fragment.setFollow(((FriendsAndFollowApi.Bean)adapter.getItem(position)).getUid(), position);
    }

    @Override
    public void onCancel(@Nullable BaseDialog dialog) {
    }
}
