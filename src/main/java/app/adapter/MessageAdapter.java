/*
 * Binds each message-list entry to a row inflated from ry_message_item. The quick adapter calls
 * convert once per row that needs binding, passing the row's holder and its item. convert loads
 * the avatar as a circle, shows the unread marker, sets the nickname, and shows either a fixed
 * notice for image messages or the message text. Every read from the item is guarded by a null
 * check.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.message.MessageListItemBean;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *    desc   : 消息适配器
 */
public final class MessageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MessageListItemBean, BaseViewHolder> {

    /**
     * The list is passed to the base adapter as the initial data, and every row uses the one
     * ry_message_item layout.
     */
    public MessageAdapter(@NotNull ArrayList<MessageListItemBean> data) {
        super(R.layout.ry_message_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable MessageListItemBean item) {

        // 获取控件
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_prompt = holder.getView(R.id.tv_prompt);
        ImageView img_portrait = holder.getView(R.id.img_portrait);
        LinearLayout ll_del = holder.getView(R.id.ll_del);

        app.glide.generated.GlideApp.with(holder.itemView.getContext())
                .load(item == null ? null : item.getAvatar())
                .circleCrop()
                .into(img_portrait);  // 头像

        // 提示
        Integer unreadCount = item == null ? null : item.getUnreadMessageCount();
        // A null count is treated like zero, so the marker shows only for a count of 1 or more.
        tv_prompt.setVisibility(unreadCount != null && unreadCount.intValue() > 0 ? View.VISIBLE : View.GONE);

        tv_title.setText(item == null ? null : item.getNickname()); // 昵称

        // A null item counts as a text message, so the else branch runs.
        if (item == null ? false : item.getImage()) {   // 收到消息为图片
            tv_content.setText("您收到私密照片消息");
        } else {  // 文本

            tv_content.setText(item == null ? null : item.getContent());
        }

    }
}
