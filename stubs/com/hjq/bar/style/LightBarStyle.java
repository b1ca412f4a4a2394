// Stand-in for hjq TitleBar (com.github.getActivity:TitleBar, JitPack only): written from this app's calls.
package com.hjq.bar.style;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

/** How a TitleBar looks: a white bar with plain text views; subclasses override what they change. */
public class LightBarStyle {

    public Drawable getTitleBarBackground(Context context) {
        return new ColorDrawable(0xFFFFFFFF);
    }

    /** The left view's icon when a layout gives none. */
    public Drawable getBackButtonDrawable(Context context) {
        // No icon is given here, so a layout without leftIcon shows no back arrow; the library's
        // light style returns a dark left-arrow drawable instead.
        return null;
    }

    public Drawable getLeftTitleBackground(Context context) {
        return null;
    }

    public Drawable getRightTitleBackground(Context context) {
        return null;
    }

    public TextView newTitleView(Context context) {
        return new TextView(context);
    }

    public TextView newLeftView(Context context) {
        return new TextView(context);
    }

    public TextView newRightView(Context context) {
        return new TextView(context);
    }

    public float getTitleSize(Context context) {
        return px(context, TypedValue.COMPLEX_UNIT_SP, 18);
    }

    public float getLeftTitleSize(Context context) {
        return px(context, TypedValue.COMPLEX_UNIT_SP, 15);
    }

    public float getRightTitleSize(Context context) {
        return px(context, TypedValue.COMPLEX_UNIT_SP, 15);
    }

    public int getChildHorizontalPadding(Context context) {
        return (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    public int getChildVerticalPadding(Context context) {
        return (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    public int getLeftIconPadding(Context context) {
        return (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 2);
    }

    public int getTitleIconPadding(Context context) {
        return (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 2);
    }

    public int getRightIconPadding(Context context) {
        return (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 2);
    }

    private static float px(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
