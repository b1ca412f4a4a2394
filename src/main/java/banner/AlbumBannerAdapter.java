/*
 * Feeds a list of photo URLs to the banner view: every page uses album_banner_item, and each bind
 * hands the page's URL to AlbumViewHolder, which loads it into the image.
 */
package banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evvodor.lb.R;
import com.zhpan.bannerview.BaseBannerAdapter;

/** A profile's album photos (image URLs) as banner pages (UserInfoActivity). */
public final class AlbumBannerAdapter extends BaseBannerAdapter<String, AlbumViewHolder> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.album_banner_item;
    }

    @Override
    public AlbumViewHolder createViewHolder(@NonNull ViewGroup parent, View itemView, int viewType) {
        return new AlbumViewHolder(itemView);
    }

    @Override
    protected void onBind(AlbumViewHolder holder, String data, int position, int pageSize) {
        // The position and page count are not needed; the URL alone decides the page.
        holder.bindData(data);
    }
}
