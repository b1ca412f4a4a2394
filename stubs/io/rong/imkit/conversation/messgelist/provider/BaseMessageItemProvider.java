// Stand-in for RongCloud IMKit's BaseMessageItemProvider (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.rong.imkit.R;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Draws the messages of one content type: the row (sender's portrait, on the left for received and
 * on the right for sent messages, and the bubble) is drawn here, the content by the subclass.
 */
public abstract class BaseMessageItemProvider<T extends MessageContent> implements IViewProvider<UiMessage> {

    public static class MessageItemProviderConfig {
        public boolean showContentBubble = true;
        /** Read receipts and upload progress: this stand-in has neither, so these are not drawn. */
        public boolean showReadState = false;
        public boolean showProgress = true;
    }

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    public abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    public abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content, UiMessage uiMessage,
                                                      int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** @return true when the click is handled */
    public abstract boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
                                        List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    /** The content as one line of the conversation list. */
    public abstract Spannable getSummarySpannable(Context context, T content);

    @Override
    public boolean isItemViewType(UiMessage item) {
        return isMessageViewType(item.getMessage().getContent());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_message, parent, false);
        ViewGroup content = row.findViewById(R.id.rc_content);
        ViewHolder contentHolder = onCreateMessageContentViewHolder(content, viewType);
        content.addView(contentHolder.itemView);
        content.setTag(contentHolder);
        return new ViewHolder(parent.getContext(), row);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        Message message = uiMessage.getMessage();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        ((LinearLayout) holder.itemView).setGravity(sent ? Gravity.END : Gravity.START);
        ImageView portrait = holder.getView(sent ? R.id.rc_right_portrait : R.id.rc_left_portrait);
        holder.setVisible(R.id.rc_left_portrait, !sent).setVisible(R.id.rc_right_portrait, sent);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String url = sender == null || sender.getPortraitUri() == null ? null : sender.getPortraitUri().toString();
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(holder.getContext(), url, portrait, message);

        View content = holder.getView(R.id.rc_content);
        if (mConfig.showContentBubble) {
            content.setBackgroundResource(sent ? R.color.rc_bubble_sent : R.color.rc_bubble_received);
        } else {
            content.setBackground(null);
        }
        ViewHolder contentHolder = (ViewHolder) content.getTag();
        T data = (T) message.getContent();
        bindMessageContentViewHolder(contentHolder, holder, data, uiMessage, position, list, listener);
        // Only a click on the content is wired here; IMKit's provider also handles a long press,
        // which opens the message menu.
        contentHolder.itemView.setOnClickListener(v -> onItemClick(contentHolder, data, uiMessage, position, list, listener));
    }
}
