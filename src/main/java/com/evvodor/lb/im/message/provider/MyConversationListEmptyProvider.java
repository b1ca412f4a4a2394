/*
 * Supplies the empty-state view for a conversation list by inflating ry_message_empty_view, and
 * binds no data into it. isItemViewType returns false for every conversation, so this provider is
 * not chosen for ordinary conversation items.
 */
package com.evvodor.lb.im.message.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvodor.lb.R;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.List;

public final class MyConversationListEmptyProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation uiConversation) {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the list adds the view itself while the parent's layout params
        // still apply.
        final View view =
                LayoutInflater.from(parent == null ? null : parent.getContext())
                        .inflate(R.layout.ry_message_empty_view,
                                parent, false);
        final ViewHolder holder = ViewHolder.createViewHolder(parent == null ? null : parent.getContext(), view);
        return holder;
    }

    /**
     * The empty view shows static layout content, so there is nothing to bind.
     */
    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation t, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {

    }
}
