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

import u9.b_2;

import widget.AppTextView;

/**
 * Every size below is read from dimension resources, and the int overrides cast the pixel value,
 * which drops any fraction: 2.75px becomes 2.
 */
public final class DefaultToastStyle extends b_2 {

    @Override @NonNull
    public Drawable y(@NonNull Context context) {
        // The color is resolved through the given context, so it follows that context's resources.
        return new ColorDrawable(ContextCompat.getColor(context, R.color.common_primary_color));
    }

    @Override
    public float q(@NonNull Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public int a(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public float f(@NonNull Context context) {
        return context.getResources().getDimension(R.dimen.sp_15);
    }

    @Override
    public float s(@NonNull Context context) {
        return context.getResources().getDimension(R.dimen.sp_13);
    }

    @Override
    public int c(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @Override
    public int C(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_12);
    }

    @Override
    public int h(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_14);
    }

    @Override
    public int B(@NonNull Context context) {
        return (int) context.getResources().getDimension(R.dimen.dp_2);
    }

    @NonNull
    @Override
    public TextView L(@NonNull Context context) {
        return new AppTextView(context);
    }

    @NonNull
    @Override
    public TextView M(@NonNull Context context) {
        return new AppTextView(context);
    }

    @Nullable
    @Override
    public Drawable J(@NonNull Context context) {
        // Returns no drawable, which the @Nullable declaration allows. H does the same.
        return null;
    }

    @Nullable
    @Override
    public Drawable H(@NonNull Context context) {
        return null;
    }

    @Nullable
    @Override
    public Drawable d(@NonNull Context context) {
        // This is the only drawable override here that returns a resource.
        return ContextCompat.getDrawable(context, R.drawable.arrows_left_ic);
    }

    @NonNull
    @Override
    public TextView N(@NonNull Context context) {
        // Unlike L and M, this builds a plain AppCompatTextView rather than an AppTextView.
        return new AppCompatTextView(context);
    }
}
