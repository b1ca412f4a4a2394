/*
 * Shows candidate image paths in a three-column grid, each cell with a thumbnail and a check box
 * that is ticked when the path is in the selection list given to the constructor. The list is
 * stored by reference, so changes the caller makes to it appear the next time a cell is bound.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;
import app.glide.generated.GlideApp;

import com.evvodor.lb.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImageSelectAdapter extends BaseListAdapter<String> {
    public final List<String> selectImages;

    public ImageSelectAdapter(Context context, List<String> mSelectImages) {
        super(context);
        this.selectImages = mSelectImages;
    }

    /**
     * Static accessor that the inner ViewHolder uses to reach the selection list.
     */
    public static final List getSelectImages(ImageSelectAdapter adapter) {
        return adapter.selectImages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new GridLayoutManager(context, 3);
    }

    public final class ViewHolder extends BaseListAdapter<String>.BaseListViewHolder {
        // Views are looked up on first use
        public final Lazy imageView = LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv_image_select_image));
        public final Lazy checkBox = LazyKt.lazy(() -> (CheckBox) findViewById(R.id.cb_image_select_check));

        public ViewHolder() {
            super(R.layout.image_select_item);
        }

        @Override
        public void bind(int position) {
            ImageSelectAdapter adapter = ImageSelectAdapter.this;
            Object item = adapter.getItem(position);
            String imagePath = (String) item;
            ImageView imageView = this.getImageView();
            // Both views come from lazy lookups and are null if the item layout lacks the id, so
            // each is used only after a null check.
            if(imageView != null) {
                GlideApp.with(adapter.getContext()).asBitmap().load(imagePath).into(imageView);
            }
            CheckBox checkBox = this.getCheckBox();
            if(checkBox != null) {
                // Membership is tested by string equality on the path, so the box follows the
                // selection list and never keeps a recycled cell's previous state.
                checkBox.setChecked(ImageSelectAdapter.getSelectImages(adapter).contains(imagePath));
            }
        }

        public final CheckBox getCheckBox() {
            return (CheckBox) this.checkBox.getValue();
        }

        public final ImageView getImageView() {
            return (ImageView) this.imageView.getValue();
        }
    }
}
