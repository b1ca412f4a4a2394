/*
 * Renders ChatMessage content in the conversation as a custom item without the kit's content
 * bubble, filling three text fields from the message. The kit calls isMessageViewType to pick this
 * provider for a message. It then calls onCreateMessageContentViewHolder to inflate the item
 * layout for a holder, and bindMessageContentViewHolder for each position. getSummarySpannable
 * supplies the conversation-list preview, built from the title alone.
 */
package com.evvodor.lb.im.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvodor.lb.R;
import com.evvodor.lb.im.message.ChatMessage;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ChatMessageProvider extends BaseMessageItemProvider<ChatMessage> {

    public ChatMessageProvider() {
        // mConfig is inherited from the base provider; read state stays visible while the kit's
        // bubble is turned off, so the inflated layout is drawn on its own.
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder,
                                             ViewHolder parentHolder,
                                             ChatMessage content,
                                             UiMessage message,
                                             int position,
                                             List<UiMessage> list,
                                             IViewProviderListener<UiMessage> listener) {
        // A null content returns early, so a recycled holder keeps whatever text it was last bound
        // with.
        if (content == null) return;
        // Each setText returns the holder, which lets the three fields be filled in one chain.
        holder.setText(R.id.tv_title, content.getTitle())
                .setText(R.id.tv_income, content.getIncome())
                .setText(R.id.tv_tip, content.getTip());
    }

    @Override
    public Spannable getSummarySpannable(Context context, ChatMessage content) {
        return new SpannableString(content.getTitle());
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ChatMessage;
    }

    @Override
    public boolean onItemClick(ViewHolder holder, ChatMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false reports the tap as not consumed by this provider.
        return false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the XML root's layout params are not applied when inflating.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rc_item_information_chat_message, null);
        return new ViewHolder(view.getContext(), view);
    }
}
