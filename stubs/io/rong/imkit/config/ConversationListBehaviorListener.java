// Stand-in for RongCloud IMKit's ConversationListBehaviorListener (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imlib.model.Conversation;

/** Clicks on the conversation list; returning true means the app handled it and the list does nothing more. */
public interface ConversationListBehaviorListener {
    boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

    boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

    boolean onConversationLongClick(Context context, View view, BaseUiConversation uiConversation);

    boolean onConversationClick(Context context, View view, BaseUiConversation uiConversation);
}
