/*
 * Swaps in this app's empty-state layout for the conversation list, set on the inherited adapter
 * right after the parent's views are built.
 */
package com.evvodor.lb.im.fragment;

import android.os.Bundle;
import android.view.View;

import com.evvodor.lb.R;

import io.rong.imkit.conversationlist.ConversationListFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyConversationListFragment extends ConversationListFragment {


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The int overload below, which shows this app's empty layout.
        setEmptyView(R.layout.ry_message_empty_view);

    }


    @Override
    public void setEmptyView(int listType) {
        // listType is ignored, so every call to this override, from here or from the parent, sets
        // this same layout.
        mAdapter.setEmptyView(R.layout.ry_message_empty_view);
    }
}
