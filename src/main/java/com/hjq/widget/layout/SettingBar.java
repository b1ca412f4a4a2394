/*
 * Builds a horizontal row in code from two TextViews. It fills their text, hint and end icon from
 * the SettingBar attributes, and offers setters for the two texts.
 */
package com.hjq.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evvodor.lb.R;

/**
 * A settings row: a title at the start and a value at the end (with its hint while empty), an
 * optional icon after the value (bar_rightDrawable, e.g. an arrow).
 */
public class SettingBar extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        rightView = new TextView(context);
        // End-aligned so the value sits at the far edge of the row.
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        leftView.setTextColor(ContextCompat.getColor(context, R.color.setting_bar_left));
        rightView.setTextColor(ContextCompat.getColor(context, R.color.setting_bar_right));
        // Title at 15sp, value at 14sp.
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 makes the value take all the space the title leaves.
        addView(rightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // Unset attributes come back null, which leaves the text empty.
        leftView.setText(array.getString(R.styleable.SettingBar_bar_leftText));
        rightView.setText(array.getString(R.styleable.SettingBar_bar_rightText));
        rightView.setHint(array.getString(R.styleable.SettingBar_bar_rightHint));
        Drawable drawable = array.getDrawable(R.styleable.SettingBar_bar_rightDrawable);
        // Recycled once the drawable has been read; the array is not used afterwards.
        array.recycle();
        if (drawable != null) {
            // Placed on the end side in relative terms, so it follows layout direction, 6dp from
            // the text.
            rightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            rightView.setCompoundDrawablePadding((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics()));
        }
    }

    /**
     * Returns the bar for chaining.
     */
    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public CharSequence getRightText() {
        // The entered text only; an empty value gives empty text, not the hint.
        return rightView.getText();
    }
}
