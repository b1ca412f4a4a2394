// Stand-in for RongCloud IMKit's BaseUiConversation (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.conversationlist.model;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** A row of the conversation list: the conversation, titled with the other user's cached name and portrait. */
public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        conversation.setConversationTitle(user == null ? conversation.getTargetId() : user.getName());
        if (user != null && user.getPortraitUri() != null) {
            conversation.setPortraitUrl(user.getPortraitUri().toString());
        }
    }
}
