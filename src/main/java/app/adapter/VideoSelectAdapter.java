/*
 * Shows videos for selection in a two-column grid built on BaseListAdapter, which creates a holder
 * per row and fills it in bind(position). The adapter keeps a reference to the caller's list of
 * selected items. Each bind checks the row's checkbox only when that list contains the row's item,
 * so selection state comes from the shared list and not from the row. Each holder finds its child
 * views lazily through Kotlin Lazy, so each findViewById runs at most once per holder. Bind also
 * fills the cover thumbnail, the formatted duration and the formatted size.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.generated.GlideApp;

import com.evvodor.lb.R;
import com.evvodor.lb.manager.CacheDataManager;
import com.evvodor.lb.ui.activity.VideoSelectActivity;
import com.evvodor.lb.widget.PlayerView;

import java.util.List;

import base.BaseListAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 视频选择
 * */
public final class VideoSelectAdapter extends BaseListAdapter<VideoSelectActivity.VideoSelectItem> {
    /**
     * Holds the selected videos. The field stores the caller's own list reference, so the caller's
     * edits to that list show on the next bind.
     */
    @NotNull
    public final List<VideoSelectActivity.VideoSelectItem> images;

    public VideoSelectAdapter(@NotNull Context context, @NotNull List<VideoSelectActivity.VideoSelectItem> images) {
        super(context);
        this.images = images;
    }

    @Override
    public VideoSelectViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Neither parent nor viewType is used. Every row gets the single video_select_item layout
        // passed to the holder's superclass.
        return new VideoSelectViewHolder();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(@NotNull Context context) {
        // Two items per grid row.
        return new GridLayoutManager(context, 2);
    }

    public final class VideoSelectViewHolder extends BaseListAdapter<VideoSelectActivity.VideoSelectItem>.BaseListViewHolder {

        // 视频封面
        @NotNull
        public final Lazy<ImageView> imageView = LazyKt.lazy(this::findImageView);
        /**
         * Row checkbox, checked when images contains this row's item.
         */
        @NotNull
        public final Lazy<CheckBox> checkBox = LazyKt.lazy(this::findCheckBox);
        // 视频时长
        @NotNull
        public final Lazy<TextView> durationView = LazyKt.lazy(this::findDurationView);
        // 视频大小
        @NotNull
        public final Lazy<TextView> sizeView = LazyKt.lazy(this::findSizeView);

        public VideoSelectViewHolder() {
            super(R.layout.video_select_item);
        }

        @Override
        public void bind(int position) {
            final VideoSelectActivity.VideoSelectItem object = getItem(position);
            // Each view is fetched by id and may be null if the layout lacks that id, so each view
            // is guarded separately.
            if (getImageView() != null) {
                GlideApp.with(VideoSelectAdapter.this.getContext()).load(object.getImage()).into(getImageView());
            }
            if (getCheckBox() != null) {
                // List.contains compares by equals, so the checkbox state depends on how
                // VideoSelectItem defines equality.
                getCheckBox().setChecked(images.contains(getItem(position)));
            }
            if (getDurationView() != null) {
                // The duration is cast to int before PlayerView's formatDuration receives it,
                // which truncates any value outside int range.
                getDurationView().setText(PlayerView.Companion.formatDuration((int) object.getDuration()));
            }
            if (getSizeView() != null) {
                getSizeView().setText(CacheDataManager.INSTANCE.formatSize(object.getSize()));
            }
        }

        /**
         * The first call forces the Lazy, runs findImageView once and caches the result. Later
         * calls return the same view.
         */
        public final ImageView getImageView() {
            return (ImageView) imageView.getValue();
        }

        public final CheckBox getCheckBox() {
            return (CheckBox) checkBox.getValue();
        }

        public final TextView getDurationView() {
            return (TextView) durationView.getValue();
        }

        public final TextView getSizeView() {
            return (TextView) sizeView.getValue();
        }

        private ImageView findImageView() {
            return (ImageView) findViewById(R.id.iv_video_select_image);
        }

        private CheckBox findCheckBox() {
            return (CheckBox) findViewById(R.id.iv_video_select_check);
        }

        private TextView findDurationView() {
            return (TextView) findViewById(R.id.tv_video_select_duration);
        }

        private TextView findSizeView() {
            return (TextView) findViewById(R.id.tv_video_select_size);
        }
    }

}
