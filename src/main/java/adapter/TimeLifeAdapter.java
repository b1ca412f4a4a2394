package adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.TimeLifeApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.glide.generated.GlideApp;

import org.jetbrains.annotations.NotNull;

/**
 * A profile's life posts (TimeLifeFragment): title, text, up to three images, the time, and the
 * report button (img_report) that the fragment listens to.
 */
public final class TimeLifeAdapter extends BaseQuickAdapter<TimeLifeApi.Bean, BaseViewHolder> {

    public TimeLifeAdapter(@NotNull ArrayList<TimeLifeApi.Bean> data) {
        super(R.layout.time_life_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull TimeLifeApi.Bean item) {
        holder.setText(R.id.tv_item_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_cj_time, item.getCreatetime());
        // getImage must not return null, or isEmpty below throws.
        List<String> images = item.getImage();
        // With no images the whole image row is gone, not just blank.
        holder.setGone(R.id.ll_images, images.isEmpty());
        int[] ids = {R.id.img_one, R.id.img_two, R.id.img_three};
        for (int i = 0; i < ids.length; i++) {
            ImageView view = holder.getView(ids[i]);
            // INVISIBLE rather than GONE keeps each slot's space, so one or two images stay in
            // their places. Images past the third are not shown.
            view.setVisibility(i < images.size() ? View.VISIBLE : View.INVISIBLE);
            // Only slots that have an image start a load.
            if (i < images.size()) {
                GlideApp.with(view).load(images.get(i)).into(view);
            }
        }
    }

    /** setList under the short name TimeLifeFragment calls. */
    public void q1(Collection<? extends TimeLifeApi.Bean> list) {
        setList(list);
    }

    /** addData under the short name TimeLifeFragment calls. */
    public void r(@NotNull Collection<? extends TimeLifeApi.Bean> list) {
        addData(list);
    }

    /** addChildClickViewIds under the short name TimeLifeFragment calls. */
    public void m(int... ids) {
        addChildClickViewIds(ids);
    }

    /** setOnItemChildClickListener under the short name TimeLifeFragment calls. */
    public void s1(OnItemChildClickListener listener) {
        setOnItemChildClickListener(listener);
    }
}
