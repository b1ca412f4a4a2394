package banner;

import android.view.View;
import android.widget.ImageView;

import com.evvodor.lb.R;
import com.zhpan.bannerview.BaseViewHolder;

import app.glide.generated.GlideApp;

/** One album photo page: loads the URL into the page's image. */
public final class AlbumViewHolder extends BaseViewHolder<String> {

    public AlbumViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(String url) {
        ImageView image = findView(R.id.img_album);
        // Glide ties the request to the view, so a new URL on a reused page cancels the earlier
        // load.
        GlideApp.with(image).load(url).into(image);
    }
}
