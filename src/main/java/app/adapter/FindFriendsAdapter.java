/*
 * Binds each friend-feed post to one find_friends_item row: the poster's avatar, nickname, age and
 * sex badge, a "#"-prefixed title, the text, the creation time, and an image card laid out for the
 * post's image count. convert runs once per bound row. It looks up every child view from the
 * holder, fills the text, picks the badge styling, switches among three image layouts and loads
 * the images with Glide. Two click listeners are attached on each bind: the image card opens a
 * preview of all the post's images, and the whole row opens the poster's profile.
 */
package app.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.FindFriendsListApi;
import com.evvodor.lb.ui.activity.ImagePreviewActivity;
import com.evvodor.lb.ui.activity.UserInfoActivity;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import app.glide.generated.GlideApp;

import org.jetbrains.annotations.NotNull;

import style.ViewStyler;

import com.blankj.utilcode.util.SizeUtils;

/**
 *    desc   : 找朋友Adapter
 */
public final class FindFriendsAdapter extends BaseQuickAdapter<FindFriendsListApi.Bean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data set, and the row layout is always
     * find_friends_item, so every post uses the same view tree and only visibility changes between
     * image layouts.
     */
    public FindFriendsAdapter( @NotNull List<FindFriendsListApi.Bean> data) {
        super(R.layout.find_friends_item, data);
    }

    /**
     * Context.getColor(int), used below for the age text, exists only from API 23, which is why
     * the method is marked for that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull FindFriendsListApi.Bean item) {
        // Views are looked up on every bind because the holder may have been bound to another post
        // before; the adapter caches nothing itself.
        TextView text_nickname = holder.getView(R.id.tv_nickname);
        TextView tv_age = holder.getView(R.id.tv_age);
        TextView text_cj_time = holder.getView(R.id.tv_cj_time);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_item_title = holder.getView(R.id.tv_item_title);

        ImageView img_portrait = holder.getView(R.id.img_portrait);
        ImageView img_sex = holder.getView(R.id.img_sex);

        LinearLayout ll_sex = holder.getView(R.id.ll_sex);

        CardView cv_img = holder.getView(R.id.cv_img);
        ConstraintLayout cl_img_one = holder.getView(R.id.cl_img_one);
        ImageView img_one_content_one = holder.getView(R.id.img_one_content_one);

        ConstraintLayout cl_img_two = holder.getView(R.id.cl_img_two);
        ImageView img_two_content_one = holder.getView(R.id.img_two_content_one);
        ImageView img_two_content_two = holder.getView(R.id.img_two_content_two);


        ConstraintLayout cl_img_three = holder.getView(R.id.cl_img_three);
        ImageView img_three_content_one = holder.getView(R.id.img_three_content_one);
        ImageView img_three_content_two = holder.getView(R.id.img_three_content_two);
        ImageView img_three_content_three = holder.getView(R.id.img_three_content_three);


        //加载头像
        GlideApp.with(holder.itemView.getContext())
                .load(item.getUser() != null ? item.getUser().getAvatar() : null)
                .centerCrop()
                .into(img_portrait);
        //名称
        text_nickname.setText(item.getUser() != null ? item.getUser().getNickname() : null);
        tv_age.setText(String.valueOf(item.getUser() != null ? item.getUser().getAge() : null));
        // The title always gets a leading "#", so a title "travel" shows as "#travel".
        tv_item_title.setText("#" + item.getTitle());
        tv_content.setText(item.getContent());
        text_cj_time.setText(item.getCreatetime());

        //性别状态
        if (item.getUser() != null && item.getUser().getSex() == 2) {
            // Reached only when the user exists and its sex value is 2; any other value, or a
            // missing user, takes the else branch. Both branches set the background, the icon and
            // the age colour, so a reused row never keeps the previous post's badge.
            ll_sex.setBackgroundResource(R.drawable.recomm_sex_wumen_shap);

            img_sex.setImageResource(R.mipmap.img_sex_wumen);
            tv_age.setTextColor(holder.itemView.getContext().getColor(R.color.color_FD709F));
        } else {
            ll_sex.setBackgroundResource(R.drawable.recomm_sex_man_shap);
            img_sex.setImageResource(R.mipmap.img_sex_man);
            tv_age.setTextColor(holder.itemView.getContext().getColor(R.color.color_3C70FF));
        }
        new ViewStyler().apply(holder.itemView.getContext(), SizeUtils.dp2px(10.0F));

        // 根据 image list 的大小动态设置布局
        int imageCount = item.getImage().size();
        // Counts 0 to 3 have a layout each; 4 or more show the first three in the three-image
        // layout. getImage() must be non-null or size() throws.
        switch (imageCount) {
            // An empty list hides the whole card; the inner layouts keep whatever visibility they
            // had, since the card hides them anyway.
            case 0:
                cv_img.setVisibility(View.GONE); // 隐藏图片区域
                break;
            // Each non-empty case sets all three inner layouts because the row may last have shown
            // another layout. For example, a row bound first to a three-image post and then to a
            // one-image post would otherwise show both layouts at once.
            case 1:
                cv_img.setVisibility(View.VISIBLE); // 显示图片区域
                cl_img_one.setVisibility(View.VISIBLE); // 显示布局一
                cl_img_two.setVisibility(View.GONE);    // 隐藏布局二
                cl_img_three.setVisibility(View.GONE);  // 隐藏布局三

                // DiskCacheStrategy.ALL keeps both the fetched source and the resized result on
                // disk, so binding the row again after scrolling reuses them instead of fetching
                // anew.
                GlideApp.with(holder.itemView.getContext())
                        .load(item.getImage().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_one_content_one);
                break;
            case 2:
                cv_img.setVisibility(View.VISIBLE); // 显示图片区域
                cl_img_one.setVisibility(View.GONE); // 隐藏布局一
                cl_img_two.setVisibility(View.VISIBLE);    // 显示布局二
                cl_img_three.setVisibility(View.GONE);  // 隐藏布局三


                GlideApp.with(holder.itemView.getContext())
                        .load(item.getImage().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_two_content_one);

                GlideApp.with(holder.itemView.getContext())
                        .load(item.getImage().get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_two_content_two);
                break;
            case 3:
            // A post with five images fills this layout from indices 0, 1 and 2 only, yet the
            // preview opened from the card still receives all five.
            default:
                cv_img.setVisibility(View.VISIBLE); // 显示图片区域
                cl_img_one.setVisibility(View.GONE); // 隐藏布局一
                cl_img_two.setVisibility(View.GONE);    // 隐藏布局二
                cl_img_three.setVisibility(View.VISIBLE);  // 显示布局三

                GlideApp.with(holder.itemView.getContext())
                        .load(item.getImage().get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_three_content_one);

                GlideApp.with(holder.itemView.getContext())
                        .load(item.getImage().get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_three_content_two);

                GlideApp.with(holder.itemView.getContext())
                        .load(item.getImage().get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img_three_content_three);
                break;
        }

        //动态图片预览
        cv_img.setOnClickListener(v->{
            // The images are copied into a new list, which is handed to the preview. The start
            // index images.size()-1 opens the preview on the last image, for example index 2 for
            // three images.
            List<String> images = new ArrayList<>();
            images.addAll(item.getImage());
        ImagePreviewActivity.Companion.start(holder.itemView.getContext(), images, images.size()-1);
        });

        // 设置点击事件
        holder.itemView.setOnClickListener(v->{
            // Tapping anywhere on the row opens the profile, passing 0 and the poster's uid, or
            // null when the post has no user.
            UserInfoActivity.Companion.start(holder.itemView.getContext(), 0, item.getUser() != null ? item.getUser().getUid() : null);
        });
    }

}
