package app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.JvmOverloads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A WebView that takes part in AndroidX nested scrolling as a child, passing the work to a
 * NestedScrollingChildHelper. The touch path tracks vertical finger movement and offers each
 * move's delta to the parent, first before scrolling and then with the part left over. It shifts
 * events by the accumulated distance the view has moved on screen. The fields hold the per-gesture
 * state shared across calls to onTouchEvent. The two int arrays are reused as out-parameters for
 * every dispatch.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    /**
     * This is true after a synthetic CANCEL has been sent to the WebView and no restarting DOWN
     * has followed yet.
     */
    public boolean cancelSent;

    /**
     * This is the last finger Y in view coordinates, already corrected for how far the window
     * moved.
     */
    public int lastTouchY = 0;

    /**
     * This sums windowOffset[1] over the gesture and is reset on each DOWN. Every incoming event
     * is shifted by it.
     */
    public int nestedOffsetY = 0;

    @NotNull
    public final NestedScrollingChildHelper nestedHelper = new NestedScrollingChildHelper(this);

    @NotNull
    public final int[] windowOffset = new int[2];

    @NotNull
    public final int[] consumedDelta = new int[2];


    @JvmOverloads
    public NestedScrollWebView(@NotNull Context context) {
        this(context, (AttributeSet) null, 0, 0, 14, (DefaultConstructorMarker) null);
    }

    @JvmOverloads
    public NestedScrollWebView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0, 12, (DefaultConstructorMarker) null);
    }

    @JvmOverloads
    public NestedScrollWebView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0, 8, (DefaultConstructorMarker) null);
    }

    @JvmOverloads
    public NestedScrollWebView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // nestedHelper is a field initializer, so it exists by the time the constructor body
        // enables nested scrolling.
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        setNestedScrollingEnabled(true);
    }

    /**
     * Mask bits 2, 4 and 8 replace attrs, defStyleAttr and defStyleRes with null or 0.
     */
    public NestedScrollWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.nestedHelper.isNestedScrollingEnabled();
    }

    // Vertical moves are offered to the nested scrolling parent first; while the parent
    // consumes them the WebView gets a cancel event, and a fresh down event once it stops.
    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        boolean returnValue = false;
        // Copied before the offset below; the copy takes the same offset, then this move's window
        // shifts.
        MotionEvent obtain = MotionEvent.obtain(event);
        Intrinsics.checkNotNullExpressionValue(obtain, "obtain(event)");
        int action = event.getActionMasked();
        if (action == 0) {
            this.nestedOffsetY = 0;
        }
        // The raw Y is read before the offset is applied, so the delta math works in the view's
        // own coordinates.
        int eventY = (int) event.getY();
        event.offsetLocation(0.0f, (float) this.nestedOffsetY);
        obtain.offsetLocation(0.0f, (float) this.nestedOffsetY);
        if (action != 0) {
            // Action codes are DOWN 0, UP 1, MOVE 2, CANCEL 3, POINTER_DOWN 5 and POINTER_UP 6.
            // Any other action returns false without reaching the WebView. Every listed action
            // except MOVE ends the nested scroll.
            if (action == 1 || action == 2 || action == 3 || action == 5 || action == 6) {
                if (action != 2) {
                    stopNestedScroll();
                }
            } else {
                return false;
            }
        } else {
            this.cancelSent = false;
            this.lastTouchY = eventY;
            // 2 is the vertical scroll axis, so only Y deltas are negotiated with the parent.
            startNestedScroll(2);
        }
        if (action != 2) {
            returnValue = super.onTouchEvent(event);
        } else {
            // A positive value means the finger moved up. For example, lastTouchY 500 and eventY
            // 480 give deltaY 20, and if the parent then consumes 15, 5 remains.
            int deltaY = this.lastTouchY - eventY;
            if (dispatchNestedPreScroll(0, deltaY, this.consumedDelta, this.windowOffset)) {
                deltaY -= this.consumedDelta[1];
                obtain.offsetLocation(0.0f, (float) this.windowOffset[1]);
                this.nestedOffsetY += this.windowOffset[1];
            }
            this.lastTouchY = eventY - this.windowOffset[1];
            int oldY = getScrollY();
            // Scrolling is clamped at the top. With oldY 0 and deltaY -30, newScrollY is 0 and
            // dyConsumed is 0, so all -30 is offered to the parent as unconsumed.
            int newScrollY = Math.max(0, oldY + deltaY);
            int dyConsumed = newScrollY - oldY;
            if (dispatchNestedScroll(0, dyConsumed, 0, deltaY - dyConsumed, this.windowOffset)) {
                this.lastTouchY -= this.windowOffset[1];
                obtain.offsetLocation(0.0f, (float) this.windowOffset[1]);
                this.nestedOffsetY += this.windowOffset[1];
            }
            // If neither the parent nor the window moved, the WebView handles the move itself.
            // After a cancel, the move is rewritten as DOWN so the WebView restarts its gesture,
            // but false is returned for that event.
            if (this.consumedDelta[1] == 0 && this.windowOffset[1] == 0) {
                if (this.cancelSent) {
                    this.cancelSent = false;
                    obtain.setAction(0);
                    super.onTouchEvent(obtain);
                } else {
                    returnValue = super.onTouchEvent(obtain);
                }
                obtain.recycle();
                return returnValue;
            }
            // Once the parent takes part of a move, the WebView gets a single CANCEL at (0,0) so
            // it drops its own gesture. cancelSent stops repeats until the parent lets go.
            if (!this.cancelSent) {
                this.cancelSent = true;
                super.onTouchEvent(MotionEvent.obtain(0L, 0L, 3, 0.0f, 0.0f, 0));
            }
        }
        return returnValue;
    }

    public static void noop() {
    }

    @Override
    public final void setNestedScrollingEnabled(boolean enabled) {
        this.nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.nestedHelper.stopNestedScroll();
    }
}
