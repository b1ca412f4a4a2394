/*
 * Binds each same-city post to one row of the home_recommend_item layout for a BaseQuickAdapter
 * list. convert fills in the author's avatar, nickname, age and sex badge, picks an icon and label
 * from the post's vehicle or theme and from its type, shows up to three images in one of three
 * sub-layouts, and sets a badge and grey tint from the expired flag and the weight. Rows are
 * recycled, so most view state that one branch changes is either set in every branch or reset
 * before the branch runs. Tapping the image card calls openImagePreview, and tapping anywhere else
 * on the row calls openUserInfo.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.SameCityApi;
import com.evvodor.lb.ui.activity.ImagePreviewActivity;
import com.evvodor.lb.ui.activity.UserInfoActivity;

import app.glide.generated.GlideApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

public final class HomeSameCityAdapter extends BaseQuickAdapter<SameCityApi.DataBean, BaseViewHolder> {
    public HomeSameCityAdapter(ArrayList<SameCityApi.DataBean> data) {
        super(R.layout.home_recommend_item, data);
    }

    /**
     * Copies the post's image URLs into a new list and starts the preview screen with it; with
     * three images the start index is 3 - 1 = 2.
     */
    public static final void openImagePreview(SameCityApi.DataBean item, BaseViewHolder holder, View view) {
        List<String> arrayListImage = new ArrayList<>();
        arrayListImage.addAll(item.getImage());
        Context context = holder.itemView.getContext();
        // Preview opens at the last image
        ImagePreviewActivity.Companion.start(context, arrayListImage, arrayListImage.size() - 1);
    }

    /**
     * Opens the profile of the post's author by uid, using the row's own context.
     */
    public static final void openUserInfo(BaseViewHolder holder, SameCityApi.DataBean item, View view) {
        Context context = holder.itemView.getContext();
        UserInfoActivity.Companion.start(context, 0, item.getUser().getUid());
    }

    /**
     * Marked for API 23 because Context.getColor(int), used here for the age and tint colours,
     * exists only from API level 23.
     */
    @Override
    @RequiresApi(23)
    public void convert(BaseViewHolder holder, SameCityApi.DataBean item) {
        String ipText;
        String endArea;
        TextView nicknameView = (TextView) holder.getView(R.id.tv_nickname);
        TextView ageView = (TextView) holder.getView(R.id.tv_age);
        TextView ipAddressView = (TextView) holder.getView(R.id.tv_ip_address);
        TextView createTimeView = (TextView) holder.getView(R.id.tv_cj_time);
        TextView addressView = (TextView) holder.getView(R.id.tv_address);
        TextView utilView = (TextView) holder.getView(R.id.tv_util);
        TextView travelTimeView = (TextView) holder.getView(R.id.tv_cx_time);
        TextView contentView = (TextView) holder.getView(R.id.tv_content);
        ImageView portraitView = (ImageView) holder.getView(R.id.img_portrait);
        ImageView sexView = (ImageView) holder.getView(R.id.img_sex);
        ImageView addressIconView = (ImageView) holder.getView(R.id.img_address);
        ImageView utilIconView = (ImageView) holder.getView(R.id.img_util);
        ImageView typeLogoView = (ImageView) holder.getView(R.id.img_item_type);
        ImageView timeIconView = (ImageView) holder.getView(R.id.img_time);
        LinearLayout sexLayout = (LinearLayout) holder.getView(R.id.ll_sex);
        FrameLayout imageCard = (CardView) holder.getView(R.id.cv_img);
        ViewGroup oneImageLayout = (ConstraintLayout) holder.getView(R.id.cl_img_one);
        ImageView oneImageView = (ImageView) holder.getView(R.id.img_one_content_one);
        ViewGroup twoImageLayout = (ConstraintLayout) holder.getView(R.id.cl_img_two);
        ImageView twoImageFirstView = (ImageView) holder.getView(R.id.img_two_content_one);
        ImageView twoImageSecondView = (ImageView) holder.getView(R.id.img_two_content_two);
        ViewGroup threeImageLayout = (ConstraintLayout) holder.getView(R.id.cl_img_three);
        ImageView threeImageFirstView = (ImageView) holder.getView(R.id.img_three_content_one);
        ImageView threeImageSecondView = (ImageView) holder.getView(R.id.img_three_content_two);
        ImageView threeImageThirdView = (ImageView) holder.getView(R.id.img_three_content_three);
        // The avatar is cropped to a circle and, unlike the content images below, keeps Glide's
        // default disk caching.
        GlideApp.with(holder.itemView.getContext()).load(item.getUser().getAvatar()).circleCrop().into(portraitView);
        nicknameView.setText(item.getUser().getNickname());
        ageView.setText(String.valueOf(item.getUser().getAge()));
        // Shows the vehicle, or the theme when no vehicle is set
        String utilText = item.getVehicle();
        // An empty vehicle string means the post has a theme rather than a trip, and the same test
        // chooses the icon set further down.
        if(utilText.length() == 0) {
            utilText = item.getTheme();
        }
        utilView.setText(utilText);
        travelTimeView.setText(item.getDate());
        contentView.setText(item.getContent());
        timeIconView.setImageResource(R.mipmap.img_yb_sj);
        createTimeView.setText(item.getCreatetime());
        // Sex code 2 gets the pink badge and age colour; any other value falls through to the blue
        // styling.
        if(item.getSex() == 2) {
            sexLayout.setBackgroundResource(R.drawable.recomm_sex_wumen_shap);
            sexView.setImageResource(R.mipmap.img_sex_wumen);
            ageView.setTextColor(holder.itemView.getContext().getColor(R.color.color_FD709F));
        }
        else {
            sexLayout.setBackgroundResource(R.drawable.recomm_sex_man_shap);
            sexView.setImageResource(R.mipmap.img_sex_man);
            ageView.setTextColor(holder.itemView.getContext().getColor(R.color.color_3C70FF));
        }
        // Strips administrative suffixes from the destination name
        if(new Regex("特别行政区|壮族|维吾尔|回族|自治区|省|市|区").containsMatchIn(item.getEnd())) {
            String end = item.getEnd();
            // Every match anywhere in the name is removed, not only a trailing one, so 广东省深圳市
            // becomes 广东深圳.
            endArea = new Regex("特别行政区|壮族|维吾尔|回族|自治区|省|市|区").replace(end, "");
        }
        else {
            endArea = item.getEnd();
        }
        // A non-empty vehicle picks a transport icon; any vehicle name outside the listed ones
        // shares the icon of the last named case through the default branch.
        if(item.getVehicle().length() > 0) {
            switch(item.getVehicle()) {
                case "客车": {
                    utilIconView.setImageResource(R.mipmap.img_jt_kc);
                    break;
                }
                case "飞机": {
                    utilIconView.setImageResource(R.mipmap.img_gj_fj);
                    break;
                }
                case "高铁": {
                    utilIconView.setImageResource(R.mipmap.img_jt_hc);
                    break;
                }
                case "自驾":
                default: {
                    utilIconView.setImageResource(R.mipmap.img_gj_qc);
                }
            }
        }
        else {
            // Themes are matched the same way: an unlisted theme, or an empty one, gets the icon
            // of the last named case.
            switch(item.getTheme()) {
                case "健身": {
                    utilIconView.setImageResource(R.mipmap.img_sgz_js);
                    break;
                }
                case "游戏": {
                    utilIconView.setImageResource(R.mipmap.img_sgz_yx);
                    break;
                }
                case "演出": {
                    utilIconView.setImageResource(R.mipmap.img_yb_cc);
                    break;
                }
                case "美食": {
                    utilIconView.setImageResource(R.mipmap.img_sgz_ms);
                    break;
                }
                case "露营": {
                    utilIconView.setImageResource(R.mipmap.img_sgz_ly);
                    break;
                }
                case "看电影": {
                    utilIconView.setImageResource(R.mipmap.img_sgz_kdy);
                    break;
                }
                case "唱歌":
                default: {
                    utilIconView.setImageResource(R.mipmap.img_sgz_cg);
                }
            }
        }
        // Type decides the label prefix and the source of the IP line. Types 1 and 2, and any
        // unknown type, label the trimmed destination and show the start place. Type 3 labels the
        // post's area and shows its city, so area A and city C give 同城约伴·A and IP: C.
        switch(item.getType()) {
            case 1: {
                addressIconView.setImageResource(R.mipmap.img_yb_cc);
                addressView.setText("出差搭子·" + endArea);
                ipText = "IP: " + item.getBegin();
                break;
            }
            case 2: {
                addressIconView.setImageResource(R.mipmap.img_yb_ly);
                addressView.setText("约人旅游·" + endArea);
                ipText = "IP: " + item.getBegin();
                break;
            }
            case 3: {
                addressIconView.setImageResource(R.mipmap.img_yb_tc);
                addressView.setText("同城约伴·" + item.getArea());
                ipText = "IP: " + item.getCity();
                break;
            }
            default: {
                addressIconView.setImageResource(R.mipmap.img_yb_cc);
                addressView.setText("未知类别·" + endArea);
                ipText = "IP: " + item.getBegin();
            }
        }
        ipAddressView.setText(ipText);
        // Only 0 to 3 images have a layout. With 4 or more, the first three show in the
        // three-image layout.
        switch(item.getImage().size()) {
            // 8 is View.GONE. With no images the whole card is hidden, so the sub-layouts inside
            // it keep whatever state a recycled row left them in without showing it.
            case 0: {
                imageCard.setVisibility(8);
                break;
            }
            case 1: {
                // 0 is View.VISIBLE. Each visible case also hides the other two sub-layouts, so a
                // recycled row never shows two of them at once.
                imageCard.setVisibility(0);
                oneImageLayout.setVisibility(0);
                twoImageLayout.setVisibility(8);
                threeImageLayout.setVisibility(8);
                GlideApp.with(holder.itemView.getContext()).load((String) item.getImage().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(oneImageView);
                break;
            }
            case 2: {
                imageCard.setVisibility(0);
                oneImageLayout.setVisibility(8);
                twoImageLayout.setVisibility(0);
                threeImageLayout.setVisibility(8);
                GlideApp.with(holder.itemView.getContext()).load((String) item.getImage().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(twoImageFirstView);
                GlideApp.with(holder.itemView.getContext()).load((String) item.getImage().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(twoImageSecondView);
                break;
            }
            case 3:
            // Four or more images also land here. Only indices 0 to 2 are loaded into the row,
            // while the preview receives the full list.
            default: {
                imageCard.setVisibility(0);
                oneImageLayout.setVisibility(8);
                twoImageLayout.setVisibility(8);
                threeImageLayout.setVisibility(0);
                GlideApp.with(holder.itemView.getContext()).load((String) item.getImage().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(threeImageFirstView);
                GlideApp.with(holder.itemView.getContext()).load((String) item.getImage().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(threeImageSecondView);
                GlideApp.with(holder.itemView.getContext()).load((String) item.getImage().get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(threeImageThirdView);
                break;
            }
        }
        // The badge is hidden before the checks below because a recycled row may still carry the
        // badge of an earlier post.
        typeLogoView.setVisibility(8);
        // The layout's untinted icons and dark text, set first for the same reason: only an
        // expired item below turns them grey.
        addressIconView.setImageTintList(null);
        addressView.setTextColor(holder.itemView.getContext().getColor(R.color.color_192126));
        utilIconView.setImageTintList(null);
        utilView.setTextColor(holder.itemView.getContext().getColor(R.color.color_192126));
        timeIconView.setImageTintList(null);
        travelTimeView.setTextColor(holder.itemView.getContext().getColor(R.color.color_192126));
        // The expired badge takes precedence over the weight badges.
        if(item.is_end() != 0) {
            // Expired items get a grey tint
            typeLogoView.setVisibility(0);
            typeLogoView.setImageResource(R.mipmap.img_expire_logo);
            addressIconView.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.color_ABB0B6)));
            addressView.setTextColor(holder.itemView.getContext().getColor(R.color.color_ABB0B6));
            utilIconView.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.color_ABB0B6)));
            utilView.setTextColor(holder.itemView.getContext().getColor(R.color.color_ABB0B6));
            timeIconView.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getColor(R.color.color_ABB0B6)));
            travelTimeView.setTextColor(holder.itemView.getContext().getColor(R.color.color_ABB0B6));
        }
        else if(item.getWeight() == 10) {
            typeLogoView.setVisibility(0);
            typeLogoView.setImageResource(R.mipmap.img_recomm_logo);
        }
        else if(20 <= item.getWeight() && item.getWeight() < 31) {
            typeLogoView.setVisibility(0);
            typeLogoView.setImageResource(R.mipmap.img_top_logo);
        }
        // Listeners are set on every bind so they capture this row's current post. The card is a
        // child of the row, so a tap on the images opens the preview and not the profile.
        imageCard.setOnClickListener((View view) -> HomeSameCityAdapter.openImagePreview(item, holder, view));
        holder.itemView.setOnClickListener((View view) -> HomeSameCityAdapter.openUserInfo(holder, item, view));
    }
}
