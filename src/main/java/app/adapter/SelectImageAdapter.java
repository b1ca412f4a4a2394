/*
 * Lists chosen local image files as rounded thumbnails, each with a delete button; one special
 * entry is drawn as the add-picture tile without that button.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;

import app.glide.generated.GlideApp;

import java.io.File;
import java.util.ArrayList;

public final class SelectImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SelectImageAdapter(ArrayList<String> data) {
        super(R.layout.select_img_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView selectView = (ImageView) holder.getView(R.id.img_select);
        ImageView deleteView = (ImageView) holder.getView(R.id.img_del);
        // "emptyImg" marks the add-picture placeholder
        if("emptyImg".equals(item)) {
            deleteView.setVisibility(8);
            GlideApp.with(holder.itemView.getContext()).load(R.mipmap.img_fb_tjzp).into(selectView);
        }
        else {
            deleteView.setVisibility(0);
            // Real entries are file paths loaded from disk, centre-cropped and rounded using the
            // dp_10 dimension in pixels. The delete button is shown again because a recycled row
            // may have held the placeholder.
            GlideApp.with(holder.itemView.getContext()).load(new File(item)).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) holder.itemView.getContext().getResources().getDimension(R.dimen.dp_10)))).into(selectView);
        }
        // Registers the delete button so that taps on it reach the adapter's child-click listener
        // instead of the row's.
        this.addChildClickViewIds(R.id.img_del);
    }
}
