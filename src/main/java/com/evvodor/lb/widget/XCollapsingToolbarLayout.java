/*
 * Tracks how much of this header is visible and tells listeners when that crosses half its height.
 * Scroll-change and global-layout callbacks, registered only while the view is attached, both run
 * updateScrims. updateScrims stores the new state in scrimsShown and notifies listeners only when
 * the state changes.
 */
package com.evvodor.lb.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The collapsing header of a scrolling screen. It counts as collapsed ("scrims shown") once
 * less than half of it is left on screen, and tells its listeners each time that changes, so
 * the screen can switch its title bar and status-bar colours.
 */
public class XCollapsingToolbarLayout extends FrameLayout {

    private final List<OnScrimsListener> listeners = new ArrayList<>();
    private final Rect visible = new Rect();
    private boolean scrimsShown;
    /**
     * Kept in fields so the same instances can be removed on detach.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::updateScrims;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateScrims;

    public XCollapsingToolbarLayout(@NonNull Context context) {
        super(context);
    }

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XCollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching, so the tree observer stops calling this view.
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    private void updateScrims() {
        // Not laid out yet, so the state stays as it was.
        if (getHeight() == 0) {
            return;
        }
        // A header fully off screen counts as shown. For example, with a height of 400, 199
        // visible pixels give 398 < 400, so it is shown, while 200 give 400, so it is not.
        boolean shown = !getGlobalVisibleRect(visible) || visible.height() * 2 < getHeight();
        if (shown == scrimsShown) {
            return;
        }
        scrimsShown = shown;
        // Iterates over a copy, so a listener may add or clear listeners from inside its callback.
        for (OnScrimsListener listener : new ArrayList<>(listeners)) {
            listener.onScrimsStateChange(this, shown);
        }
    }

    /**
     * False until the first change is seen.
     */
    public boolean isScrimsShown() {
        return scrimsShown;
    }

    /**
     * There is no duplicate check; adding the same listener twice calls it twice.
     */
    public void addOnScrimsListener(OnScrimsListener listener) {
        listeners.add(listener);
    }

    /** Replaces the listeners with this one (none for null). */
    public void setOnScrimsListener(@Nullable OnScrimsListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public interface OnScrimsListener {
        void onScrimsStateChange(@Nullable XCollapsingToolbarLayout layout, boolean shown);
    }
}
