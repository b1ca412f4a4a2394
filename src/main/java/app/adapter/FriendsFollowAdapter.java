/*
 * Binds each friend or follow entry into a friends_follow_item row through BaseQuickAdapter's
 * convert callback, which receives one holder and one bean for every row it shows. The row shows
 * the nickname, a sex/age/job summary line and a Glide-loaded avatar. Its follow button changes
 * icon, text, colour and background on the bean's isLike flag. Tapping the row opens
 * UserInfoActivity for that user's uid.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.generated.GlideApp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.FriendsAndFollowApi;
import com.evvodor.lb.ui.activity.UserInfoActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import text.StringUtils;

/**
 * 关注和朋友
 */
public final class FriendsFollowAdapter extends BaseQuickAdapter<FriendsAndFollowApi.Bean, BaseViewHolder> {
    public FriendsFollowAdapter(@NotNull ArrayList<FriendsAndFollowApi.Bean> data) {
        super(R.layout.friends_follow_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull FriendsAndFollowApi.Bean item) {
        TextView titleView = holder.getView(R.id.tv_name);
        TextView infoView = holder.getView(R.id.tv_info);
        TextView followView = holder.getView(R.id.tv_follow);
        LinearLayout linearLayout = holder.getView(R.id.ll_info);
        ImageView portraitView = holder.getView(R.id.img_portrait);
        ImageView followImg = holder.getView(R.id.img_follow);
        //设置文本信息
        titleView.setText(item.getNickname());
        String sex;
        // Sex code 1 maps to 男 and 2 to 女. Any other value, such as 0, shows 未知.
        if (item.getSex() == 1) {
            sex = "男";
        } else if (item.getSex() == 2) {
            sex = "女";
        } else {
            sex = "未知";
        }
        // The age is always appended through StringUtils.withPrefix('/'). The job gets its own
        // '/'-prefixed segment only when it is non-null and has length above zero, so a null or
        // empty job adds "".
        infoView.setText(sex + StringUtils.withPrefix('/').append(item.getAge()) + (item.getJob() != null && item.getJob().length() > 0 ? StringUtils.withPrefix('/').append(item.getJob()).toString()  : ""));
        //判断是否关注
        if (item.getIsLike() == 1) {
            followImg.setImageResource(R.mipmap.img_follow_y);
            followView.setTextColor(Color.parseColor("#96999C"));
            followView.setText("取关");
            linearLayout.setBackgroundResource(R.drawable.btn_r17_e5e6e7_shap);
        } else {
            followImg.setImageResource(R.mipmap.img_follow_n);
            followView.setTextColor(Color.parseColor("#ffffff"));
            followView.setText("关注");
            linearLayout.setBackgroundResource(R.drawable.btn_r17_192126_shap);
        }
        GlideApp.with(holder.itemView.getContext()).load(item.getAvatar())
                .centerCrop()
                .into(portraitView);
        // The listener is replaced on every convert, so a recycled row opens the uid of the bean
        // bound now. The 0 argument is passed through unchanged.
        holder.itemView.setOnClickListener(v -> {
            UserInfoActivity.Companion.start(holder.itemView.getContext(), 0, item.getUid());
        });
    }
}
