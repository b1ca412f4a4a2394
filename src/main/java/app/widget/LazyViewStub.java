package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.R;

import rf.e_2;
import rf.f_2;

import td.i_2;

import vd.l0_2;
import vd.w_2;

/**
 * Inflates layoutId into itself the first time it is shown, then keeps that view. It starts GONE
 * (8).
 */
public final class LazyViewStub extends FrameLayout {
    @f_2
    public View inflatedView;
    public final int layoutId;
    @f_2
    public OnInflateListener listener;

    @i_2
    public LazyViewStub(@e_2 Context context) {
        this(context, (AttributeSet) null, 0, 0, 14, (w_2) null);
    }

    @i_2
    public LazyViewStub(@e_2 Context context, @f_2 AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, (w_2) null);
    }

    @i_2
    public LazyViewStub(@e_2 Context context, @f_2 AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, (w_2) null);
    }

    @i_2
    public LazyViewStub(@e_2 Context context, @f_2 AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        l0_2.p(context, "context");
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomViewStub);
        l0_2.o(array, "context.obtainStyledAttr\u2026styleable.CustomViewStub)");
        this.layoutId = array.getResourceId(R.styleable.CustomViewStub_android_layout, 0);
        array.recycle();
        // This goes through the override below, but GONE never inflates and no listener is set
        // yet.
        setVisibility(8);
    }

    /**
     * Changes visibility without inflating or calling the listener.
     */
    public final void setVisibilityInternal(int visibility) {
        super.setVisibility(visibility);
    }

    public LazyViewStub(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, w_2 marker) {
        // Each set bit resets one argument. 14 (2|4|8) drops attrs and both styles; 8 resets only
        // defStyleRes.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    @f_2
    public final View getInflatedView() {
        return this.inflatedView;
    }

    public final void setOnInflateListener(@f_2 OnInflateListener listener) {
        this.listener = listener;
    }

    // The layout is inflated the first time the stub becomes visible (anything other than GONE).
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.inflatedView == null && visibility != 8) {
            View inflate = LayoutInflater.from(getContext()).inflate(this.layoutId, this, false);
            this.inflatedView = inflate;
            l0_2.m(inflate);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inflate.getLayoutParams();
            if (layoutParams != null) {
                // The child takes the stub's own size, so the stub must already have layout
                // params.
                layoutParams.width = getLayoutParams().width;
                layoutParams.height = getLayoutParams().height;
                // -1 means the layout set no gravity; 17 centres the child.
                if (layoutParams.gravity == -1) {
                    layoutParams.gravity = 17;
                }
                View view = this.inflatedView;
                l0_2.m(view);
                view.setLayoutParams(layoutParams);
            }
            addView(this.inflatedView);
            OnInflateListener onInflateListener = this.listener;
            if (onInflateListener != null) {
                View view2 = this.inflatedView;
                l0_2.m(view2);
                // Fires once only. A listener set after the first show never receives it.
                onInflateListener.onViewInflated(this, view2);
            }
        }
        // Fires on every call, GONE included.
        OnInflateListener onInflateListener2 = this.listener;
        if (onInflateListener2 != null) {
            onInflateListener2.onVisibilityChanged(this, visibility);
        }
    }

    public interface OnInflateListener {
        void onViewInflated(@e_2 LazyViewStub view, @e_2 View inflatedView);

        void onVisibilityChanged(@e_2 LazyViewStub view, int visibility);
    }
}
