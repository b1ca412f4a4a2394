/*
 * Light title bar style that paints the bar with the app's primary colour. Text sizes, icon gaps
 * and child padding come from dimension resources. The left and right items are AppTextView
 * instances with no background, and the back icon is a left-arrow drawable.
 */
package app.toast;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.evvodor.lb.R;

import com.hjq.bar.style.LightBarStyle;

import widget.AppTextView;

public final class TitleBarStyle extends LightBarStyle {

    @Override @NonNull
    public Drawable getTitleBarBackground(@NonNull Context context) {
        // ContextCompat.getColor resolves the colour resource to an ARGB int across API levels.
        return new ColorDrawable(ContextCompat.getColor(context, R.color.common_primary_color));
    }

    @Override
    public float getLeftTitleSize(@NonNull Context context) {
        // Sizes here are pixels from getDimension, scaled for the current display density.
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public int getLeftIconPadding(@NonNull Context context) {
        // Padding getters cast the float pixel value to int, dropping any fraction, so 2.625
        // becomes 2.
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public float getTitleSize(@NonNull Context context) {
        return context.getResources().getDimension(R.dimen.sp_15);
    }

    @Override
    public float getRightTitleSize(@NonNull Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public int getTitleIconPadding(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int getChildHorizontalPadding(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public int getChildVerticalPadding(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_14);
    }

    @Override
    public int getRightIconPadding(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @NonNull
    @Override
    public TextView newLeftView(@NonNull Context context) {
        // A new view is built on each call, so each title bar gets its own left item.
        return new AppTextView(context);
    }

    @NonNull
    @Override
    public TextView newRightView(@NonNull Context context) {
        return new AppTextView(context);
    }

    @Nullable
    @Override
    public Drawable getLeftTitleBackground(@NonNull Context context) {
        // Returns no drawable, which the @Nullable declaration allows. The right side does the same.
        return null;
    }

    @Nullable
    @Override
    public Drawable getRightTitleBackground(@NonNull Context context) {
        return null;
    }

    @Nullable
    @Override
    public Drawable getBackButtonDrawable(@NonNull Context context) {
        // Loads the back arrow through ContextCompat, which handles drawable lookup across API
        // levels.
        return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
    }

    @NonNull
    @Override
    public TextView newTitleView(@NonNull Context context) {
        // Unlike the left and right views, this builds a plain AppCompatTextView rather than an AppTextView.
        return new AppCompatTextView(context);
    }
}
