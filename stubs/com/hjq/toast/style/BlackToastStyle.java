// Stand-in for hjq Toaster (com.github.getActivity:Toaster, JitPack only): written from this app's calls.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** White text on a dark rounded background; subclasses override the getters they change. */
public class BlackToastStyle {

    /** The toast's view: a TextView with the id Toast.setText looks for. */
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setId(android.R.id.message);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xEEFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        int horizontal = getHorizontalPadding(context);
        int vertical = getVerticalPadding(context);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setBackground(getBackgroundDrawable(context));
        return view;
    }

    public Drawable getBackgroundDrawable(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xB3000000);
        drawable.setCornerRadius(px(context, TypedValue.COMPLEX_UNIT_DIP, 10));
        return drawable;
    }

    public float getTextSize(Context context) {
        return px(context, TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public int getHorizontalPadding(Context context) {
        return (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 24);
    }

    public int getVerticalPadding(Context context) {
        return (int) px(context, TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    private static float px(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
