/*
 * A Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output size and paints the crop with rounded corners. init supplies the Glide bitmap pool and
 * the radius, and it must run before transform, which takes its target bitmap from that pool.
 * setCorners chooses which corners stay rounded. These fields are shared by every transform call
 * made on the same object.
 */
package media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornerTransformation implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;
    public float cornerRadius;
    /**
     * All four corner flags start false, so until setCorners is called every corner is repainted
     * square.
     */
    public boolean cornerTopLeft;
    public boolean cornerTopRight;
    public boolean cornerBottomLeft;
    public boolean cornerBottomRight;

    public void init(Context context, float cornerRadius) {
        this.bitmapPool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        this.cornerRadius = cornerRadius;
    }

    /**
     * The arguments go clockwise from the top left, so the third one is bottom right, not bottom
     * left.
     */
    public void setCorners(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        this.cornerTopLeft = topLeft;
        this.cornerTopRight = topRight;
        this.cornerBottomRight = bottomRight;
        this.cornerBottomLeft = bottomLeft;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        // The source bitmap is only read, through the shader; the result is drawn into a separate
        // bitmap.
        Bitmap bitmap = resource.get();
        int width, height;
        // 计算裁剪后的大小
        if (outWidth > outHeight) {
            // For example, an 800x600 bitmap with a 400x200 target keeps width 800 and takes
            // height 800*0.5 = 400. For a 1000x300 bitmap the height would be 500, which exceeds
            // 300, so height becomes 300 and width becomes 300*2 = 600.
            float percentHeight = outHeight / (float) outWidth;
            width = bitmap.getWidth();
            height = (int) (bitmap.getWidth() * percentHeight);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = (int) (bitmap.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight){
            float percentWidth = (outWidth / (float) outHeight);
            height = bitmap.getHeight();
            width = (int) (bitmap.getHeight() * percentWidth);
            if (width > bitmap.getWidth()) {
                width = bitmap.getWidth();
                height = (int) (bitmap.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            // A square target takes the largest square that fits, with a side equal to the shorter
            // bitmap side.
            width = Math.min(bitmap.getWidth(), bitmap.getHeight());
            height = width;
        }
        // cornerRadius is given in output pixels and scaled to crop pixels, since the crop is
        // later resized to the output. A crop height of 200 with outHeight 100 turns radius 10
        // into 20; the field keeps 10 for the next image.
        float scale = height / (float) outHeight;
        float radius = scale * cornerRadius;

        // 裁剪bitmap
        Bitmap roundedCornerBitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // The pool may have no matching bitmap, in which case a fresh one is created.
        if (roundedCornerBitmap == null) {
            roundedCornerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(roundedCornerBitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // These offsets are half the unused width and height, which centers the crop; in the
        // 800x600 example the shader shifts up by 100.
        int translateLeft = (bitmap.getWidth() - width) / 2;
        int translateTop = (bitmap.getHeight() - height) / 2;
        if (translateLeft != 0 || translateTop != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-translateLeft, -translateTop);
            ((BitmapShader) paint.getShader()).setLocalMatrix(matrix);
        }
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // A corner meant to stay square is repainted with a full square of side radius using
        // the same shader, covering the rounded edge drawn above.
        if (!cornerTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        if (!cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        // Wrapping the bitmap with the pool lets Glide return it to that pool when the resource is
        // released.
        return BitmapResource.obtain(roundedCornerBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // no use
    }
}
