/*
 * Drives a row of navigation tabs laid out in a grid. It tracks which tab is selected and whether
 * the prompt marker shows on the tab at position 2. A click on a different position asks the
 * optional listener whether to accept it. The selection moves and every row rebinds only when the
 * listener accepts or when no listener is set. Each holder finds its views lazily on first use.
 * bind then applies the item's icon and title, the selected state, and a size based on the screen
 * width.
 */
package app.adapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;

import com.evvodor.lb.R;

import base.BaseAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *    desc   : 菜单适配器
 */
public final class NavigationAdapter extends BaseListAdapter<NavigationAdapter.NavigationItem> implements BaseAdapter.OnItemClickListener {

    @Nullable
    public OnNavigationItemSelectedListener listener;

    /**
     * Starts at 0, so the first tab is the selected one until something changes it.
     */
    public int selectedPosition;
    /**
     * Only the holder bound at position 2 reads this flag.
     */
    public boolean promptVisible;

    public NavigationAdapter(@NotNull Context context) {
        super(context);
        // The adapter handles its own clicks, so taps land in onItemClick below.
        setOnItemClickListener(this);
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    @NotNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new NavigationViewHolder();
    }


    public final void setListener(@Nullable OnNavigationItemSelectedListener listener) {
        this.listener=listener;
    }

    /**
     * No range check is done, and all rows rebind so the old and new tabs both update.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public final void setPromptVisible(boolean  visible) {
        this.promptVisible = visible;
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public RecyclerView.LayoutManager createLayoutManager(@NotNull Context context) {
        // The span count equals the item count when this is called, so with vertical orientation
        // all tabs share one row. At least one item is needed, since GridLayoutManager rejects a
        // span count below one.
        return new GridLayoutManager(context, getCount(), GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClick(@Nullable RecyclerView recyclerView, @Nullable View itemView, int position) {
        // Tapping the tab that is already selected does nothing, and the listener is not asked.
        if (selectedPosition == position) {
            return;
        }
        if (listener == null) {
            selectedPosition = position;
            notifyDataSetChanged();
            return;
        }

        // A false return vetoes the change, and the old tab stays selected.
        if (listener.onNavigationItemSelected(position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one tab's title and icon, both nullable and both fixed once built.
     */
    public final static class NavigationItem {
        @Nullable
        public final String title;
        @Nullable
        public final Drawable icon;

        public NavigationItem(@Nullable String title, @Nullable Drawable icon) {
            this.title = title;
            this.icon = icon;
        }

        @Nullable
        public final Drawable getIcon() {
            return this.icon;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

    }

    /**
     * Return true to let the tapped position become selected.
     */
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(int position);
    }

    public final class NavigationViewHolder extends BaseListAdapter<NavigationItem>.BaseListViewHolder {

        /**
         * Each lookup runs on the first getter call and is then cached for the life of the holder.
         */
        @NotNull
        public final kotlin.Lazy iconView = kotlin.LazyKt.lazy(() -> (ImageView) findViewById(R.id.iv_home_navigation_icon));
        @NotNull
        public final kotlin.Lazy titleView = kotlin.LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_home_navigation_title));
        @NotNull
        public final kotlin.Lazy promptView = kotlin.LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_prompt));

        public NavigationViewHolder() {
            super(R.layout.home_navigation_item);
        }

        @Override
        public void bind(int position) {
            // Only this position updates the prompt's visibility. bind leaves the prompt alone at
            // other positions.
            if (position==2){
                timber.log.Timber.d("position位置:"+position+"显示"+NavigationAdapter.this.promptVisible);
                if (null != this.getPrompt()) {
                    this.getPrompt().setVisibility(NavigationAdapter.this.promptVisible?View.VISIBLE:View.GONE);
                }
            }

            // The item is cast, and its getters may return null, which clears the icon or title.
            var defaultMenuEntity = (NavigationItem)NavigationAdapter.this.getItem(position);

            ImageView icon = this.getIcon();
            if (icon != null) {
                icon.setImageDrawable(defaultMenuEntity.getIcon());
            }

            TextView title = this.getTitle();
            if (title != null) {
                title.setText(defaultMenuEntity.getTitle());
            }

            // A view is selected only when its row's position matches selectedPosition, so one tab
            // at most shows as selected.
            ImageView selectedIcon = this.getIcon();
            if (selectedIcon != null) {
                selectedIcon.setSelected(NavigationAdapter.this.selectedPosition == position);
            }

            var selectedTitle = this.getTitle();
            if (selectedTitle != null) {
                selectedTitle.setSelected(NavigationAdapter.this.selectedPosition == position);
            }

            // The icon width follows the screen width less a margin. For example, if
            // ScreenUtils.getScreenWidth() gives 1080 and SizeUtils.dp2px(60.0f) gives 180, the
            // width is 900.
            int screenWidth= ScreenUtils.getScreenWidth();
            ImageView sizedIcon = getIcon();
            ViewGroup.LayoutParams layoutParams = sizedIcon != null ? sizedIcon.getLayoutParams() : null;
            if (layoutParams != null) {
                layoutParams.width =screenWidth-SizeUtils.dp2px(60.0f) ;
                // The height is fixed at 26dp whatever the screen size.
                layoutParams.height = SizeUtils.dp2px(26.0f);
            }
            ImageView resizedIcon = getIcon();
            if (resizedIcon != null) {
                // Setting the params again makes the view lay out with the new size. When the icon
                // is missing, the params are null and nothing is applied.
                resizedIcon.setLayoutParams(layoutParams);
            }


        }

        public final ImageView getIcon() {
            return (ImageView)iconView.getValue();
        }

        public final TextView getTitle() {
            return (TextView)titleView.getValue();
        }

        public final TextView getPrompt(){
            return (TextView)promptView.getValue();

        }
    }

}
