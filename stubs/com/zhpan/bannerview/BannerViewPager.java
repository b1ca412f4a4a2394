// Stand-in for BannerViewPager (com.github.zhpan-god:BannerViewPager, JitPack only): written from this app's calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Pages through a list of items with a ViewPager2, turning to the next page every few seconds
 * (from the last back to the first) while its lifecycle is resumed, with a row of page marks on
 * the bottom.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends FrameLayout {

    /** Taps on a page. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private static final long INTERVAL_MILLIS = 3000;

    private final ViewPager2 mViewPager;
    private final Indicator mIndicator;
    private BaseBannerAdapter<T, VH> mAdapter;
    private OnPageClickListener mPageClickListener;
    /**
     * From the last page the next turn is setCurrentItem(0), so the pager slides back across every
     * page on its way to the first, while the library's banner keeps moving forward by giving its
     * adapter a much larger virtual page count.
     */
    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter.getItemCount();
            if (count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL_MILLIS);
        }
    };
    private final LifecycleEventObserver mLifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            removeCallbacks(mTurnPage);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new Indicator(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = mIndicator.mUnit * 2;
        addView(mIndicator, params);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.invalidate();
            }
        });
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        mAdapter = adapter;
        return this;
    }

    /** Turns pages only while this lifecycle is resumed. */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(mLifecycleObserver);
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        mPageClickListener = listener;
        return this;
    }

    /** 0 draws the page marks as dots, other styles as bars. */
    public BannerViewPager<T, VH> setIndicatorStyle(int style) {
        mIndicator.mStyle = style;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
        return this;
    }

    /** The gap between pages while they slide, in pixels. */
    public BannerViewPager<T, VH> setPageMargin(int margin) {
        mViewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    /** Shows the items, from the first page. */
    public void create(List<T> data) {
        mAdapter.mList.clear();
        mAdapter.mList.addAll(data);
        mAdapter.mPageClickListener = mPageClickListener;
        mViewPager.setAdapter(mAdapter);
        mIndicator.requestLayout();
        startLoop();
    }

    private void startLoop() {
        removeCallbacks(mTurnPage);
        if (mAdapter != null) {
            postDelayed(mTurnPage, INTERVAL_MILLIS);
        }
    }

    /** One mark a page; the current page's mark is opaque. */
    private final class Indicator extends View {

        final int mUnit = (int) (6 * getResources().getDisplayMetrics().density);
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int mStyle;

        Indicator(Context context) {
            super(context);
        }

        private int markWidth() {
            return mStyle == 0 ? mUnit : mUnit * 3;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            setMeasuredDimension(Math.max(0, count * (markWidth() + mUnit) - mUnit), mUnit);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = mAdapter == null ? 0 : mAdapter.getItemCount();
            for (int i = 0; i < count; i++) {
                mPaint.setColor(i == mViewPager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
                float left = i * (markWidth() + mUnit);
                if (mStyle == 0) {
                    canvas.drawCircle(left + mUnit / 2f, mUnit / 2f, mUnit / 2f, mPaint);
                } else {
                    canvas.drawRect(left, mUnit / 3f, left + markWidth(), mUnit * 2 / 3f, mPaint);
                }
            }
        }
    }
}
