// Part of the RongCloud IMKit stand-in (RongCloud's own repository only): draws a row of the conversation list.
package io.rong.imkit.conversationlist.provider;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.rong.imkit.R;
import io.rong.imkit.config.ConversationListBehaviorListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/** Portrait, title, the latest message's summary (from its provider) and the unread count; a click opens the conversation. */
public class ConversationItemProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext(),
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_conversationlist_item, parent, false));
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bindViewHolder(ViewHolder holder, BaseUiConversation item, int position, List<BaseUiConversation> list,
                               IViewProviderListener<BaseUiConversation> listener) {
        Conversation conversation = item.mCore;
        MessageContent content = conversation.getLatestMessage().getContent();
        CharSequence summary = "";
        for (BaseMessageItemProvider provider : RongConfigCenter.conversationConfig().getMessageProviders()) {
            if (provider.isMessageViewType(content)) {
                summary = provider.getSummarySpannable(holder.getContext(), content);
                break;
            }
        }
        int unread = conversation.getUnreadMessageCount();
        holder.setText(R.id.rc_conversation_title, conversation.getConversationTitle())
                .setText(R.id.rc_conversation_content, summary)
                .setText(R.id.rc_conversation_unread, String.valueOf(unread))
                .setVisible(R.id.rc_conversation_unread, unread > 0);
        ImageView portrait = holder.getView(R.id.rc_conversation_portrait);
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(
                holder.getContext(), conversation.getPortraitUrl(), portrait, conversation.getLatestMessage());

        ConversationListBehaviorListener behavior = RongConfigCenter.conversationListConfig().getBehaviorListener();
        Conversation.ConversationType type = conversation.getConversationType();
        String targetId = conversation.getTargetId();
        holder.itemView.setOnClickListener(v -> {
            if (behavior == null || !behavior.onConversationClick(v.getContext(), v, item)) {
                RouteUtils.routeToConversationActivity(v.getContext(), type, targetId);
            }
        });
        holder.itemView.setOnLongClickListener(v -> behavior != null && behavior.onConversationLongClick(v.getContext(), v, item));
        portrait.setOnClickListener(v -> {
            if (behavior == null || !behavior.onConversationPortraitClick(v.getContext(), type, targetId)) {
                RouteUtils.routeToConversationActivity(v.getContext(), type, targetId);
            }
        });
        portrait.setOnLongClickListener(v -> behavior != null && behavior.onConversationPortraitLongClick(v.getContext(), type, targetId));
    }
}
