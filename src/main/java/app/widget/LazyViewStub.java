/*
 * A FrameLayout that holds a layout resource id read from the android:layout attribute and
 * inflates it only the first time its visibility is set to anything but GONE. It starts hidden.
 * The inflated child is added to the stub itself, takes the stub's width and height, and is
 * centred when it has no gravity. An optional OnInflateListener hears about the one-time inflation
 * and then about every visibility change made through setVisibility. setVisibilityInternal changes
 * visibility without inflating or notifying.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evvodor.lb.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmOverloads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LazyViewStub extends FrameLayout {
    @Nullable
    public View inflatedView;
    public final int layoutId;
    @Nullable
    public OnInflateListener listener;

    @JvmOverloads
    public LazyViewStub(@NotNull Context context) {
        // The mask 14 sets bits 2, 4 and 8, so the masked constructor swaps in null attrs,
        // defStyleAttr 0 and defStyleRes 0.
        this(context, (AttributeSet) null, 0, 0, 14, (DefaultConstructorMarker) null);
    }

    @JvmOverloads
    public LazyViewStub(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 12 keeps attrs and defaults both style arguments to 0.
        this(context, attrs, 0, 0, 12, (DefaultConstructorMarker) null);
    }

    @JvmOverloads
    public LazyViewStub(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Mask 8 defaults only defStyleRes to 0.
        this(context, attrs, defStyleAttr, 0, 8, (DefaultConstructorMarker) null);
    }

    @JvmOverloads
    public LazyViewStub(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomViewStub);
        Intrinsics.checkNotNullExpressionValue(array, "context.obtainStyledAttr\u2026styleable.CustomViewStub)");
        // If the attribute is absent, layoutId is 0. Inflating with that id will fail the first
        // time the stub is shown.
        this.layoutId = array.getResourceId(R.styleable.CustomViewStub_android_layout, 0);
        array.recycle();
        // layoutId is assigned first because this calls the overridden setVisibility. Passing 8
        // (View.GONE) skips inflation, and no listener is set yet, so nothing is notified.
        setVisibility(8);
    }

    /**
     * This goes straight to View.setVisibility, so it neither inflates nor calls the listener.
     */
    public final void setVisibilityInternal(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Each mask bit, 2, 4 and 8, replaces attrs, defStyleAttr and defStyleRes with null or 0.
     * marker is unused.
     */
    public LazyViewStub(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    @Nullable
    public final View getInflatedView() {
        return this.inflatedView;
    }

    public final void setOnInflateListener(@Nullable OnInflateListener listener) {
        this.listener = listener;
    }

    // The layout is inflated the first time the stub becomes visible (anything other than GONE).
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The inflatedView check limits inflation to once. Later calls only change visibility and
        // notify.
        if (this.inflatedView == null && visibility != 8) {
            // Passing false for attachToRoot still lets the stub generate FrameLayout params for
            // the child, and the child is then added explicitly below.
            View inflate = LayoutInflater.from(getContext()).inflate(this.layoutId, this, false);
            this.inflatedView = inflate;
            Intrinsics.checkNotNull(inflate);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inflate.getLayoutParams();
            if (layoutParams != null) {
                // The child's size is copied from the stub's own layout params, which must already
                // exist at this point.
                layoutParams.width = getLayoutParams().width;
                layoutParams.height = getLayoutParams().height;
                // -1 means no gravity was set, and 17 is Gravity.CENTER.
                if (layoutParams.gravity == -1) {
                    layoutParams.gravity = 17;
                }
                View view = this.inflatedView;
                Intrinsics.checkNotNull(view);
                view.setLayoutParams(layoutParams);
            }
            addView(this.inflatedView);
            // onViewInflated fires before onVisibilityChanged within the same call. A listener set
            // after the first inflation never receives onViewInflated.
            OnInflateListener onInflateListener = this.listener;
            if (onInflateListener != null) {
                View view2 = this.inflatedView;
                Intrinsics.checkNotNull(view2);
                onInflateListener.onViewInflated(this, view2);
            }
        }
        OnInflateListener onInflateListener2 = this.listener;
        if (onInflateListener2 != null) {
            onInflateListener2.onVisibilityChanged(this, visibility);
        }
    }

    public interface OnInflateListener {
        void onViewInflated(@NotNull LazyViewStub view, @NotNull View inflatedView);

        void onVisibilityChanged(@NotNull LazyViewStub view, int visibility);
    }
}
