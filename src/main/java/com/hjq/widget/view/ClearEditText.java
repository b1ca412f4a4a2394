/*
 * Shows a clear icon in the field's end compound-drawable slot only while the field is focused and
 * holds text, re-checking on every text change and focus change. A finger lifted over that end
 * area empties the field.
 */
package com.hjq.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.evvodor.lb.R;

/** A text field with a clear icon at its end while it has focus and text; tapping it empties the field. */
public class ClearEditText extends AppCompatEditText {

    /**
     * Loaded once and given its bounds in the constructor, since setCompoundDrawablesRelative
     * draws a drawable at the bounds it already has.
     */
    private final Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.input_delete_ic);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        setOnFocusChangeListener((view, hasFocus) -> updateIcon());
    }

    private void updateIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Example: focused with text "a" shows the icon; focused but empty, or unfocused with
        // text, clears the slot.
        boolean visible = isFocused() && getText() != null && getText().length() > 0;
        // Keeps the start, top and bottom drawables and swaps only the end slot (index 2), so
        // icons set elsewhere survive.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Only ACTION_UP counts, with x inside the icon width plus end padding from the right
        // edge: width 500, padding 20, icon 48 gives x ≥ 432.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getBounds().width()) {
            // The text change runs updateIcon, which hides the icon again; returning true keeps
            // the superclass from handling this lift.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
