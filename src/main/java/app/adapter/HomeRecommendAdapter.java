/*
 * Binds recommendation entries to rows of a list, filling each row's avatar, nickname, age,
 * destination, vehicle or theme, time, content and photo thumbnails from one
 * RecommendApi.DataBean. BaseQuickAdapter inflates R.layout.home_recommend_item and calls convert
 * for each bound row. convert reads every field it shows from the bean and resets visibility,
 * tints and colours that a reused holder may still carry from an earlier item. The two static
 * helpers are the click handlers wired at the end of convert: the photo card opens
 * ImagePreviewActivity with the bean's images, and the row itself opens UserInfoActivity for the
 * poster.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.RecommendApi;
import com.evvodor.lb.ui.activity.ImagePreviewActivity;
import com.evvodor.lb.ui.activity.UserInfoActivity;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.glide.generated.GlideApp;

import image.ImageTransform;

import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are the library's generic BaseViewHolder, so convert looks up each view by id on every
 * bind rather than keeping them in a custom holder class.
 */
public final class HomeRecommendAdapter extends BaseQuickAdapter<RecommendApi.DataBean, BaseViewHolder> {
    /**
     * Gives the base class the single row layout and the initial items, so every item uses the
     * same layout.
     */
    public HomeRecommendAdapter(ArrayList<RecommendApi.DataBean> arrayList) {
        super(R.layout.home_recommend_item, arrayList);
    }

    /**
     * The bean's images are copied into a fresh list before they go to the preview screen. The
     * start index is size minus one, so with three images the preview opens at index 2, the last
     * one.
     */
    public static final void onImageClick(RecommendApi.DataBean dataBean, BaseViewHolder baseViewHolder, View view) {
        List<String> arrayList = new ArrayList<>();
        arrayList.addAll(dataBean.getImage());
        ImagePreviewActivity.Companion companion = ImagePreviewActivity.Companion;
        Context context = baseViewHolder.itemView.getContext();
        companion.start(context, arrayList, arrayList.size() - 1);
    }

    /**
     * Opens the poster's profile from the row's context, passing 0 as the second argument and the
     * user's uid as the third.
     */
    public static final void onUserClick(BaseViewHolder baseViewHolder, RecommendApi.DataBean dataBean, View view) {
        UserInfoActivity.Companion companion = UserInfoActivity.Companion;
        Context context = baseViewHolder.itemView.getContext();
        companion.start(context, 0, dataBean.getUser().getUid());
    }

    /**
     * Every view is set on each bind because holders are reused. getColor(int) on Context needs
     * API 23, which matches the RequiresApi annotation.
     */
    @Override
    @RequiresApi(23)
    public void convert(BaseViewHolder baseViewHolder, RecommendApi.DataBean dataBean) {
        // str is reused: it first holds the vehicle or theme text that the icon switches match on,
        // and later the "IP: ..." label written to textView3.
        String str;
        TextView textView = baseViewHolder.getView(R.id.tv_nickname);
        TextView textView2 = baseViewHolder.getView(R.id.tv_age);
        TextView textView3 = baseViewHolder.getView(R.id.tv_ip_address);
        TextView textView4 = baseViewHolder.getView(R.id.tv_cj_time);
        TextView textView5 = baseViewHolder.getView(R.id.tv_address);
        TextView textView6 = baseViewHolder.getView(R.id.tv_util);
        TextView textView7 = baseViewHolder.getView(R.id.tv_cx_time);
        TextView textView8 = baseViewHolder.getView(R.id.tv_content);
        ImageView imageView = baseViewHolder.getView(R.id.img_portrait);
        ImageView imageView2 = baseViewHolder.getView(R.id.img_sex);
        ImageView imageView3 = baseViewHolder.getView(R.id.img_address);
        ImageView imageView4 = baseViewHolder.getView(R.id.img_util);
        ImageView imageView5 = baseViewHolder.getView(R.id.img_item_type);
        ImageView imageView6 = baseViewHolder.getView(R.id.img_time);
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_sex);
        CardView cardView = baseViewHolder.getView(R.id.cv_img);
        ConstraintLayout constraintLayout = baseViewHolder.getView(R.id.cl_img_one);
        ImageView imageView7 = baseViewHolder.getView(R.id.img_one_content_one);
        ConstraintLayout constraintLayout2 = baseViewHolder.getView(R.id.cl_img_two);
        ImageView imageView8 = baseViewHolder.getView(R.id.img_two_content_one);
        ImageView imageView9 = baseViewHolder.getView(R.id.img_two_content_two);
        ConstraintLayout constraintLayout3 = baseViewHolder.getView(R.id.cl_img_three);
        ImageView imageView10 = baseViewHolder.getView(R.id.img_three_content_one);
        ImageView imageView11 = baseViewHolder.getView(R.id.img_three_content_two);
        ImageView imageView12 = baseViewHolder.getView(R.id.img_three_content_three);
        // into() on a reused ImageView replaces any Glide request still pending for the item this
        // holder showed before, so a late avatar cannot land on the wrong row.
        GlideApp.with(baseViewHolder.itemView.getContext()).load(dataBean.getUser().getAvatar()).circleCrop().into(imageView);
        textView.setText(dataBean.getUser().getNickname());
        textView2.setText(String.valueOf(dataBean.getUser().getAge()));
        String vehicle = dataBean.getVehicle();
        // A non-empty vehicle wins and the theme is shown only when vehicle is empty. The icon
        // choice below makes the same test, so the text and its icon always come from the same
        // field.
        textView6.setText(!(vehicle.length() == 0) ? vehicle : dataBean.getTheme());
        textView7.setText(dataBean.getDate());
        textView8.setText(dataBean.getContent());
        imageView6.setImageResource(R.mipmap.img_yb_sj);
        textView4.setText(dataBean.getCreatetime());
        // Only sex value 2 gets the FD709F shape, icon and text colour. Every other value,
        // including 0 or anything unexpected, takes the 3C70FF branch.
        if (dataBean.getSex() == 2) {
            linearLayout.setBackgroundResource(R.drawable.recomm_sex_wumen_shap);
            imageView2.setImageResource(R.mipmap.img_sex_wumen);
            textView2.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_FD709F));
        } else {
            linearLayout.setBackgroundResource(R.drawable.recomm_sex_man_shap);
            imageView2.setImageResource(R.mipmap.img_sex_man);
            textView2.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_3C70FF));
        }
        // Strip administrative suffixes from the destination name
        String end = new Regex("特别行政区|壮族|维吾尔|回族|自治区|省|市|区").containsMatchIn(dataBean.getEnd()) ? new Regex("特别行政区|壮族|维吾尔|回族|自治区|省|市|区").replace(dataBean.getEnd(), "") : dataBean.getEnd();
        // Switches below match on the string's hash code and confirm with equals
        if (dataBean.getVehicle().length() > 0) {
            str = dataBean.getVehicle();
            // A string whose hash equals a case value but whose text differs fails equals and gets
            // img_gj_qc, the same icon as default. So every vehicle not listed, matching hash or
            // not, shares that icon.
            switch (str.hashCode()) {
                case 763908:
                    if (str.equals("客车")) {
                        imageView4.setImageResource(R.mipmap.img_jt_kc);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_gj_qc);
                    break;
                case 1239580:
                    if (str.equals("飞机")) {
                        imageView4.setImageResource(R.mipmap.img_gj_fj);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_gj_qc);
                    break;
                case 1266921:
                    if (str.equals("高铁")) {
                        imageView4.setImageResource(R.mipmap.img_jt_hc);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_gj_qc);
                    break;
                default:
                    imageView4.setImageResource(R.mipmap.img_gj_qc);
                    break;
            }
        } else {
            // Any theme not listed falls back to img_sgz_cg. An empty theme has hash 0, reaches
            // default, and also gets img_sgz_cg. The matched theme "演出" reuses img_yb_cc, the icon
            // that type 1 puts beside the destination.
            str = dataBean.getTheme();
            switch (str.hashCode()) {
                case 674534:
                    if (str.equals("健身")) {
                        imageView4.setImageResource(R.mipmap.img_sgz_js);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_sgz_cg);
                    break;
                case 899799:
                    if (str.equals("游戏")) {
                        imageView4.setImageResource(R.mipmap.img_sgz_yx);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_sgz_cg);
                    break;
                case 902502:
                    if (str.equals("演出")) {
                        imageView4.setImageResource(R.mipmap.img_yb_cc);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_sgz_cg);
                    break;
                case 1051409:
                    if (str.equals("美食")) {
                        imageView4.setImageResource(R.mipmap.img_sgz_ms);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_sgz_cg);
                    break;
                case 1233715:
                    if (str.equals("露营")) {
                        imageView4.setImageResource(R.mipmap.img_sgz_ly);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_sgz_cg);
                    break;
                case 30241063:
                    if (str.equals("看电影")) {
                        imageView4.setImageResource(R.mipmap.img_sgz_kdy);
                        break;
                    }
                    imageView4.setImageResource(R.mipmap.img_sgz_cg);
                    break;
                default:
                    imageView4.setImageResource(R.mipmap.img_sgz_cg);
                    break;
            }
        }
        // Types 1 and 2 pair the cleaned destination with the begin field in the IP label. Type 3
        // uses the area and the city instead, so area X and city Y give "同城约伴·X" and "IP: Y". Any
        // other type reuses the type-1 icon with the begin field.
        switch (dataBean.getType()) {
            case 1:
                imageView3.setImageResource(R.mipmap.img_yb_cc);
                textView5.setText("出差搭子·" + end);
                str = "IP: " + dataBean.getBegin();
                break;
            case 2:
                imageView3.setImageResource(R.mipmap.img_yb_ly);
                textView5.setText("约人旅游·" + end);
                str = "IP: " + dataBean.getBegin();
                break;
            case 3:
                imageView3.setImageResource(R.mipmap.img_yb_tc);
                textView5.setText("同城约伴·" + dataBean.getArea());
                str = "IP: " + dataBean.getCity();
                break;
            default:
                imageView3.setImageResource(R.mipmap.img_yb_cc);
                textView5.setText("未知类别·" + end);
                str = "IP: " + dataBean.getBegin();
                break;
        }
        textView3.setText(str);
        // Each image count shows exactly one of the three grids inside the card. For example, two
        // images make cl_img_two visible, hide the other two grids, and load image 0 and image 1.
        switch (dataBean.getImage().size()) {
            // The empty list only hides the card. The grids inside keep their old visibility until
            // a later bind with images resets them.
            case 0:
                cardView.setVisibility(View.GONE);
                break;
            case 1:
                cardView.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.VISIBLE);
                constraintLayout2.setVisibility(View.GONE);
                constraintLayout3.setVisibility(View.GONE);
                // Each thumbnail goes through ImageTransform.instance as its Glide transformation,
                // and the list element is cast to String before loading.
                GlideApp.with(baseViewHolder.itemView.getContext()).load((String) dataBean.getImage().get(0)).transform(ImageTransform.instance).into(imageView7);
                break;
            case 2:
                cardView.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
                constraintLayout2.setVisibility(View.VISIBLE);
                constraintLayout3.setVisibility(View.GONE);
                GlideApp.with(baseViewHolder.itemView.getContext()).load((String) dataBean.getImage().get(0)).transform(ImageTransform.instance).into(imageView8);
                GlideApp.with(baseViewHolder.itemView.getContext()).load((String) dataBean.getImage().get(1)).transform(ImageTransform.instance).into(imageView9);
                break;
            // Four or more images show the first three in the three-image grid.
            case 3:
            default:
                cardView.setVisibility(View.VISIBLE);
                constraintLayout.setVisibility(View.GONE);
                constraintLayout2.setVisibility(View.GONE);
                constraintLayout3.setVisibility(View.VISIBLE);
                GlideApp.with(baseViewHolder.itemView.getContext()).load((String) dataBean.getImage().get(0)).transform(ImageTransform.instance).into(imageView10);
                GlideApp.with(baseViewHolder.itemView.getContext()).load((String) dataBean.getImage().get(1)).transform(ImageTransform.instance).into(imageView11);
                GlideApp.with(baseViewHolder.itemView.getContext()).load((String) dataBean.getImage().get(2)).transform(ImageTransform.instance).into(imageView12);
                break;
        }
        // The badge is hidden first so that a reused holder does not keep the previous item's
        // badge. Only the branches below make it visible again.
        imageView5.setVisibility(View.GONE);
        // Any non-zero is_end value counts as ended. Ended rows get the expire badge and grey
        // tints on the destination, vehicle or theme, and time rows; the others get the layout's
        // untinted icons and dark text back.
        if (dataBean.is_end() == 0) {
            // Clearing the tints and restoring color_192126 undoes the grey left behind when an
            // ended item was bound to this holder before.
            imageView3.setImageTintList(null);
            textView5.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_192126));
            imageView4.setImageTintList(null);
            textView6.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_192126));
            imageView6.setImageTintList(null);
            textView7.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_192126));
            // Weight 10 shows the recommend badge and 20 through 30 inclusive show the top badge.
            // For example, 25 shows the top badge, while 15 or 31 leave the badge hidden.
            int weight = dataBean.getWeight();
            if (weight == 10) {
                imageView5.setVisibility(View.VISIBLE);
                imageView5.setImageResource(R.mipmap.img_recomm_logo);
            } else if (20 <= weight && weight < 31) {
                imageView5.setVisibility(View.VISIBLE);
                imageView5.setImageResource(R.mipmap.img_top_logo);
            }
        } else {
            imageView5.setVisibility(View.VISIBLE);
            imageView5.setImageResource(R.mipmap.img_expire_logo);
            // ColorStateList.valueOf applies color_ABB0B6 in every state, so the grey icons keep
            // that colour when pressed. The texts get the same colour directly.
            imageView3.setImageTintList(ColorStateList.valueOf(baseViewHolder.itemView.getContext().getColor(R.color.color_ABB0B6)));
            textView5.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_ABB0B6));
            imageView4.setImageTintList(ColorStateList.valueOf(baseViewHolder.itemView.getContext().getColor(R.color.color_ABB0B6)));
            textView6.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_ABB0B6));
            imageView6.setImageTintList(ColorStateList.valueOf(baseViewHolder.itemView.getContext().getColor(R.color.color_ABB0B6)));
            textView7.setTextColor(baseViewHolder.itemView.getContext().getColor(R.color.color_ABB0B6));
        }
        // Listeners are set again on each bind so that the lambdas capture the current bean and
        // holder. The card listener is attached even when zero images have hidden the card.
        cardView.setOnClickListener(view -> onImageClick(dataBean, baseViewHolder, view));
        // The row listener receives taps outside the card, because the card's own click listener
        // handles taps inside it.
        baseViewHolder.itemView.setOnClickListener(view -> onUserClick(baseViewHolder, dataBean, view));
    }
}
