/*
 * Binds recommendation entries to rows from message_recommend_item. An exposure of -2 shows the
 * avatar inside background, top and bottom images. An exposure of -1 turns the row into a fixed
 * promotion tile with no avatar. Any other value shows a plain avatar and nickname. Rows are
 * reused, so each branch sets the visibility of all seven toggled views and no look carries over
 * to another row. The -1 branch returns early, so only the other two looks get the padding and
 * background on the plan label.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.MessageTopRecommendApi;

import com.bumptech.glide.load.MultiTransformation;

import java.util.ArrayList;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.NotNull;

/**
 *    desc   : 推荐适配器
 */
public final class RecommendAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MessageTopRecommendApi.DataList, BaseViewHolder> {

    /**
     * Rows are drawn by convert(); the exposure value picks one of three looks.
     */
    public RecommendAdapter(@NotNull ArrayList<MessageTopRecommendApi.DataList> data) {
        // All three looks share one layout and differ only in which views convert shows.
        super(R.layout.message_recommend_item, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull MessageTopRecommendApi.DataList item) {
        // 获取控件
        TextView moreMessage = (TextView)holder.getView(R.id.tv_more_message);
        ImageView img_portrait = (ImageView) holder.getView(R.id.img_portrait);
        ImageView img_bg = (ImageView) holder.getView(R.id.img_bg);
        ImageView img_top = (ImageView) holder.getView(R.id.img_top);
        ImageView img_bottom = (ImageView) holder.getView(R.id.img_bottom);
        ImageView img_ccdz_bg = (ImageView) holder.getView(R.id.img_ccdz_bg);
        TextView tv_add_exposure = (TextView) holder.getView(R.id.tv_add_exposure);
        TextView tv_ksbg = (TextView) holder.getView(R.id.tv_ksbg);
        LinearLayout ll_add_exposure = (LinearLayout) holder.getView(R.id.ll_add_exposure);

        // The value is checked exactly, so other negative numbers fall through to the plain
        // recommendation look.
        if (item.getExposure() == -2) {
            img_ccdz_bg.setVisibility(View.GONE);
            tv_ksbg.setVisibility(View.GONE);
            img_bg.setVisibility(View.VISIBLE);
            img_top.setVisibility(View.VISIBLE);
            img_bottom.setVisibility(View.VISIBLE);
            img_portrait.setVisibility(View.VISIBLE);
            ll_add_exposure.setVisibility(View.GONE);

            // Glide runs the CenterCrop before the rounding. The corners are rounded on the
            // cropped image, and the radius is the dp_10 dimension cut to whole pixels.
            app.glide.generated.GlideApp.with(holder.itemView.getContext())
                    .load(item.getAvatar())
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners((int) (holder.itemView.getContext().getResources().getDimension(R.dimen.dp_10)))))
                    .into(img_portrait);
            // The nickname goes into tv_add_exposure, the view that the -1 look uses for its fixed
            // label.
            tv_add_exposure.setText(item.getNickname());

            moreMessage.setText(item.getPlan());
            // getPlan must not be null here. An empty plan gives INVISIBLE, which keeps the
            // label's space in the layout so the row does not shift.
            moreMessage.setVisibility(item.getPlan().length() != 0 ?  View.VISIBLE :  View.INVISIBLE);
        } else if (item.getExposure() == -1) {     // 增加曝光

            tv_add_exposure.setText("增加曝光");

            moreMessage.setText("获得更多留言");
            // Only this branch sets the color, and the branches below leave it as it is.
            moreMessage.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_41A4FB));
            moreMessage.setVisibility(View.VISIBLE);

            // This background is set only for the promotion tile.
            ll_add_exposure.setBackgroundResource(R.drawable.btn_r10_192126_shap);

            img_ccdz_bg.setVisibility(View.VISIBLE);
            tv_ksbg.setVisibility(View.VISIBLE);
            img_bg.setVisibility(View.GONE);
            img_top.setVisibility(View.GONE);
            img_bottom.setVisibility(View.GONE);
            ll_add_exposure.setVisibility(View.VISIBLE);
            img_portrait.setVisibility(View.GONE);
            // The early return skips the shared padding and background below, so the tile keeps
            // the styling set above.
            return;

        } else {      // 普通推荐

            img_ccdz_bg.setVisibility(View.GONE);
            tv_ksbg.setVisibility(View.GONE);
            img_bg.setVisibility(View.GONE);
            img_top.setVisibility(View.GONE);
            img_bottom.setVisibility(View.GONE);
            ll_add_exposure.setVisibility(View.GONE);
            img_portrait.setVisibility(View.VISIBLE);

            app.glide.generated.GlideApp.with(holder.itemView.getContext())
                    .load(item.getAvatar())
                    .transform(new MultiTransformation<>(new CenterCrop(),
                            new RoundedCorners((int) (holder.itemView.getContext().getResources().getDimension(R.dimen.dp_10)))))
                    .into(img_portrait);
            // Same binding as the -2 look, without the frame images.
            tv_add_exposure.setText(item.getNickname());

            moreMessage.setText(item.getPlan());
            // An empty plan hides the label but keeps its space, as in the -2 look.
            moreMessage.setVisibility(item.getPlan().length() != 0 ?  View.VISIBLE :  View.INVISIBLE);

        }

        // setPadding takes raw pixels, so this space does not scale with screen density.
        moreMessage.setPadding(5, 2, 5, 2);
        // Runs for the -2 look and the plain look, after their branch has set the label text and
        // visibility.
        moreMessage.setBackgroundResource(R.drawable.btn_r9_ffffff_shap);


    }

}
