package image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.Resource;

import media.util.RoundedCornerTransformation;

/** A card image: centre-cropped to the view's ratio, all corners rounded by 10dp. */
public final class ImageTransform extends RoundedCornerTransformation {

    /**
     * There is one shared instance. transform is synchronized because each call re-runs init on
     * this instance before transforming.
     */
    public static final ImageTransform instance = new ImageTransform();

    private ImageTransform() {
        setCorners(true, true, true, true);
    }

    @NonNull
    @Override
    public synchronized Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        // The pool and the 10dp radius are taken from the context each image is transformed in.
        init(context, SizeUtils.dp2px(10f));
        return super.transform(context, resource, outWidth, outHeight);
    }
}
