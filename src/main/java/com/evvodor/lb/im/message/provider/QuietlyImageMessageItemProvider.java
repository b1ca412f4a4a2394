/*
 * Shows image messages without a bubble, placed at the start of the row when received and at the
 * end when sent, with a progress overlay in some send states. isMessageViewType claims
 * non-destruct ImageMessage content. The holder is inflated once, and each bind loads the
 * thumbnail with Glide and sets the overlay. A tap on a received image either opens an image
 * viewer or starts a download, depending on the message's extra field. A tap on a sent image is
 * consumed without any action.
 */
package com.evvodor.lb.im.message.provider;

import app.glide.generated.GlideApp;

import util.DownloadUtils;
import util.ImageViewerUtils;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvodor.lb.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.List;

import base.CustomDialog;

import dialog.DialogHelper;

public class QuietlyImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // Images for which isDestruct is true are not matched by this provider.
        return messageContent instanceof ImageMessage
                && !messageContent.isDestruct();
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_quietly_image_message_item, parent, false);
        return new ViewHolder(view.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Direction drives the gravity of ll_container: START for received messages and END for
        // everything else.
        boolean isReceived = message.getMessage().getMessageDirection().equals(Message.MessageDirection.RECEIVE);
        LinearLayout layout = holder.getView(R.id.ll_container);
        layout.setGravity(isReceived ? Gravity.START : Gravity.END);

        ImageView imageView = holder.getView(R.id.rc_image);

        Uri thumbUri = content.getThumUri();
        // Glide is bound to the ImageView, so a new load on a recycled holder replaces the earlier
        // request for that view.
        GlideApp.with(imageView).load(thumbUri).into(imageView);
        // The overlay shows for state 2, or for state 1 while ResendManager still wants to resend
        // this message id; a progress of 45 is displayed as "45%".
        if (message.getState() == 2
                || (message.getState() == 1
                && ResendManager.getInstance().needResend(message.getMessageId()))) {
            holder.setVisible(R.id.rl_progress, true);
            holder.setVisible(R.id.main_bg, true);
            holder.setText(R.id.tv_progress, message.getProgress() + "%");
        } else {
            // Both views are hidden explicitly because a recycled holder may still show the
            // overlay from an earlier binding.
            holder.setVisible(R.id.rl_progress, false);
            holder.setVisible(R.id.main_bg, false);
        }
    }

    @Override
    public boolean onItemClick(ViewHolder holder, ImageMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Taps on messages that were not received return true at once, so the kit treats them as
        // handled.
        if (!message.getMessage().getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
            return true;
        }
        openImage(holder, content, message);
        return true;
    }

    public final void openImage(ViewHolder holder, ImageMessage content, UiMessage message) {
        // An empty or null extra opens the media URL in the viewer; otherwise the extra value is
        // handed to DownloadUtils with the tag "attach".
        if (TextUtils.isEmpty(content.getExtra())) {
            ImageViewerUtils.show(content.getMediaUrl().toString());
        } else {
            DownloadUtils.download(content.getExtra(), "attach");
        }
        CustomDialog dialog = createDialog(holder.getContext());

    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage imageMessage) {
        return new SpannableString(context.getString(R.string.rc_conversation_summary_content_image));
    }

    /**
     * Builds a dialog through DialogHelper that the user cannot dismiss by cancelling.
     */
    public final CustomDialog createDialog(Context context) {
        return new DialogHelper.Builder(context)
                .setCancelable(false)
                .create();
    }

    public QuietlyImageMessageItemProvider() {
        mConfig.showContentBubble = false;
        // The kit's own progress display is turned off; this provider draws its own rl_progress
        // overlay instead.
        mConfig.showProgress = false;
        mConfig.showReadState = true;
    }
}
