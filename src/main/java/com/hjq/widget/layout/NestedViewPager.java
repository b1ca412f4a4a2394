package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of pages that scroll inside a collapsing screen. ViewPager already leaves a
 * horizontal drag to a child that can still scroll that way, so the pages' own lists and
 * banners keep their gestures.
 */
public class NestedViewPager extends ViewPager {

    /**
     * This adds nothing to ViewPager; the type names the pager used in collapsing screens.
     */
    public NestedViewPager(Context context) {
        super(context);
    }

    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
