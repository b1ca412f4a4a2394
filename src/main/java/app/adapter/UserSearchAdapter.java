/*
 * Binds user search results into user_search_item rows through BaseQuickAdapter's convert
 * callback. Each row loads the avatar with Glide and shows the nickname and a sex/age/job line.
 * Tapping a row opens UserInfoActivity for that user's uid.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.glide.generated.GlideApp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.UserSearchByIDApi;
import com.evvodor.lb.ui.activity.UserInfoActivity;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import text.StringUtils;

public final class UserSearchAdapter extends BaseQuickAdapter<UserSearchByIDApi.Bean, BaseViewHolder> {
    public UserSearchAdapter(@NotNull ArrayList<UserSearchByIDApi.Bean> data) {
        super(R.layout.user_search_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull UserSearchByIDApi.Bean bean) {
        TextView titleView = holder.getView(R.id.tv_title);
        TextView contentView = holder.getView(R.id.tv_content);
        TextView tv_prompt = holder.getView(R.id.tv_prompt);
        TextView tv_city = holder.getView(R.id.tv_city);
        ImageView img_portrait = holder.getView(R.id.img_portrait);
        LinearLayout ll_address = holder.getView(R.id.ll_address);
        GlideApp.with(holder.itemView.getContext()).load(bean.getAvatar())
                .centerCrop()
                .into(img_portrait);
        titleView.setText(bean.getNickname());
        // Any sex value other than 1 shows as 女, so an unknown sex is not marked as unknown. The
        // age follows a literal "/". The job adds a '/'-prefixed segment only when it is non-null
        // and not empty. For example, sex 1, age 30 and a null job produce 男/30.
        contentView.setText((bean.getSex() == 1 ? "男" : "女") + "/" + bean.getAge() +
                (bean.getJob() == null || bean.getJob().isEmpty() ? "" : StringUtils.withPrefix('/').append(bean.getJob()).toString()));
        // Rebinding replaces the click listener, so the click always carries the uid of the bean
        // now shown in this row.
        holder.itemView.setOnClickListener(v -> UserInfoActivity.Companion.start(holder.itemView.getContext(), 0, bean.getUid()));
    }
}
