/*
 * Binds notification or visitor entries to rows, and type decides how a row looks. A type of 1
 * shows the notice text. Other types show the content followed by the update time. Type 3 also
 * shows the avatar and allows the profile to open only for VIP users, based on the vip value of
 * the UserModel singleton. In that case non-VIP users see a fixed placeholder avatar and a blurred
 * nickname, and a tap opens a popup instead. convert reads type on each bind, so setType must come
 * before rows bind to change their look.
 */
package app.adapter;

import android.graphics.BlurMaskFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.NotificationAndVisitorsApi;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.ui.activity.UserInfoActivity;
import com.evvodor.lb.ui.dialog.AppBaseViewPop;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *    desc   : 消息适配器
 */
public final class NotificationVisitorsAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<NotificationAndVisitorsApi.DataList, BaseViewHolder> {

    /**
     * A type of 3 turns on the VIP checks in convert and in the click handler.
     */
    public int type = 1;  // 列表类型，为 1 时显示通知内容


    public NotificationVisitorsAdapter(@NotNull ArrayList<NotificationAndVisitorsApi.DataList> data) {
        super(R.layout.notification_visitors_item, data);

    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @Nullable NotificationAndVisitorsApi.DataList item) {


        // 获取控件
        TextView tv_title = holder.<TextView>getView(R.id.tv_title);
        TextView tv_content = holder.<TextView>getView(R.id.tv_content);
        TextView tv_notice_content = holder.<TextView>getView(R.id.tv_notice_content);
        TextView tv_prompt = holder.<TextView>getView(R.id.tv_prompt);
        TextView tv_city = holder.getView(R.id.tv_city);
        ImageView img_portrait = holder.getView(R.id.img_portrait);
        LinearLayout ll_address = holder.getView(R.id.ll_address);


        if (type == 3) {

            if (UserModel.getInstance().getVip() == 0) {   // 非Vip 模糊显示头像，昵称

                app.glide.generated.GlideApp.with(holder.itemView.getContext()).load(R.mipmap.img_no_vip_tx).circleCrop().into(img_portrait);

                TextPaint paint = tv_title.getPaint();
                if (paint != null) {
                    // The blur mask, with a radius of 10, goes on the title's paint. The nickname
                    // is still set below but drawn blurred.
                    paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
                }

            } else {
                app.glide.generated.GlideApp.with(holder.itemView.getContext()).load(item == null ? null : item.getAvatar()).circleCrop().into(img_portrait);  // 头像
            }

        } else {
            app.glide.generated.GlideApp.with(holder.itemView.getContext()).load(item == null ? null : item.getAvatar()).circleCrop().into(img_portrait);  // 头像
        }

        // Exactly one of the two content views is visible: the notice view for type 1, the
        // combined view for any other type.
        tv_notice_content.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        tv_content.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        tv_title.setText(item == null ? null : item.getNickname()); // 昵称
        tv_notice_content.setText(item == null ? null : item.getContent()); // 内容

        // The update time is added after three spaces when it is present. For example, content
        // "hi" with time "10:00" gives "hi   10:00". With an empty time it gives just "hi".
        tv_content.setText((item == null ? null : item.getContent()) + (item == null ? "" : TextUtils.isEmpty(item.getUpdatetime()) ? "" : ("   " + (item == null ? null : item.getUpdatetime()))));

        // 地址
        ll_address.setVisibility((TextUtils.isEmpty(item == null ? null : item.getCity()) ? 1 : 0) != 0 ? View.GONE :  View.VISIBLE);
        // The address row set just above is hidden when the city is null or empty. The city text
        // is set either way.
        tv_city.setText(item == null ? null : item.getCity());

        // A new listener replaces the old one on each bind. For any type other than 3, a tap does
        // nothing.
        holder.itemView.setOnClickListener(view -> {
            if (type == 3) {
                if (UserModel.getInstance().getVip() == 0) {  // 非Vip 弹出弹窗
                    // The popup can't be closed with the back key or by touching outside it, and
                    // it is destroyed when dismissed.
                    new com.lxj.xpopup.XPopup.Builder(holder.itemView.getContext()).isDestroyOnDismiss(true).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(new AppBaseViewPop(holder.itemView.getContext(), 3)).show();
                } else {  // vip  点击跳转到用户主页
                    // Opens the tapped user's profile, passing the item's uid.
                    UserInfoActivity.Companion.start(holder.itemView.getContext(), 0, item == null ? null : item.getUid());
                }
            }
        });

    }

    /**
     * Does not notify the adapter, so rows already bound keep their old look until they bind
     * again.
     */
    public final void setType(int type) {
        this.type = type;
    }
}
