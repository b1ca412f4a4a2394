/*
 * Black toast style with a translucent rounded background, and with text size and padding read
 * from dimension resources.
 */
package app.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.hjq.toast.style.BlackToastStyle;
import com.evvodor.lb.R;

/**
 * Toast 样式
 */
public final class RoundedBlackToastStyle extends BlackToastStyle {

    @NonNull
    @Override
    public Drawable getBackgroundDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        // In ARGB, alpha 0x88 is 136 of 255, so the black fill is about 53% opaque.
        drawable.setColor(0x88000000);
        drawable.setCornerRadius(context.getResources().getDimension(R.dimen.button_circle_size));
        return drawable;
    }

    @Override
    public float getTextSize(@NonNull Context context) {
        // The size is in pixels, not sp, because getDimension converts the resource for the
        // current display.
        return context.getResources().getDimension(R.dimen.sp_14);
    }

    @Override
    public int getHorizontalPadding(@NonNull Context context) {
        // getDimension gives pixels as a float, and the cast truncates, so 24.75 becomes 24.
        return (int) context.getResources().getDimension(R.dimen.sp_24);
    }

    @Override
    public int getVerticalPadding(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.sp_16);
    }
}
