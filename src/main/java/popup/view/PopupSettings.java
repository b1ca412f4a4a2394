/*
 * Holds the settings for one popup as public mutable fields, with defaults assigned in the
 * constructor. Fields the constructor leaves out keep Java defaults: 0 for offsetX, offsetY,
 * maxWidth, maxHeight, touchX and touchY, and null for popupPosition, notchRects, popupAnimator's
 * siblings such as lifecycle. getTargetBounds turns targetView into a rectangle in window
 * coordinates.
 */
package popup.view;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Description: 弹窗的配置参数
 */
public class PopupSettings {
    public PopupPosition popupPosition;

    public float shadowRadius;
    //自动关闭
    public Boolean autoDismiss;
    //按返回键关闭
    public Boolean dismissOnBackPress;
    //外部点击关闭
    public Boolean dismissOnTouchOutside;
    //可以拖拽
    public boolean enableDrag;
    //触摸穿透
    public boolean touchThrough;
    //能否获取焦点
    public boolean focusable;
    //位移X
    public int offsetX;
    //位移Y
    public int offsetY;
    /**
     * Boxed Boolean fields like this one can also hold null, unlike the primitive flags; the
     * constructor gives each of them a value.
     */
    public Boolean hasShadow;
    public Boolean hasBlurBackground;
    public boolean alignCenter;
    public boolean withStatusBar;
    public boolean withNavigationBar;
    public boolean fullScreen;
    //绑定的依附View
    public View targetView;

    public Boolean destroyOnDismiss;
    public PopupAnimation animationTask;
    public PopupAnimator popupAnimator;

    public boolean showAnimation;

    public Boolean enableKeyboard;

    public Boolean statusBarVisible;
    public Boolean navigationBarVisible;
    //状态栏颜色
    public int statusBarColor;
    public boolean navigationBarShown;
    public Boolean darkNavigationBar;
    public boolean lightStatusBar;
    public int statusBarFlag;
    public Boolean darkStatusBar;
    public boolean fitStatusBar;
    public boolean useOverlayWindow;
    public ArrayList<Rect> notchRects;
    public XPopupCallback shadowEffect;

    public int maxWidth;
    public int maxHeight;

    public int navigationBarColor;
    public int navigationBarFlag;
    /**
     * touchPoint starts null, while touchX and touchY start at 0, so they are tracked separately.
     */
    public PointF touchPoint;
    public boolean keepScreenOn;
    public Lifecycle lifecycle;
    public int animationDuration;
    public int touchX;
    public int touchY;
    public int gravity;

    public PopupSettings() {
        shadowRadius = 15;
        autoDismiss = true;
        dismissOnBackPress = true;
        dismissOnTouchOutside = true;
        focusable = true;
        touchThrough = false;
        hasShadow = true;
        hasBlurBackground = false;
        enableDrag = true;
        targetView = null;
        popupAnimator = null;
        destroyOnDismiss = false;   //默认不销毁
        animationTask = null;
        showAnimation = false;
        shadowEffect = null;
        statusBarVisible = true;
        navigationBarVisible = true;
        darkNavigationBar = false;
        navigationBarColor = 0;
        // The navigation bar and status bar color and flag values all start at 0.
        navigationBarFlag = 0;
        statusBarColor = 0;
        touchPoint = null;
        statusBarFlag = 0;
        darkStatusBar = false;
        alignCenter = false;
        withStatusBar = false;
        withNavigationBar = false;
        useOverlayWindow = false;
        animationDuration = 0;
        keepScreenOn = false;
        fullScreen = false;
        enableKeyboard = true;
        // gravity starts at -1 rather than at Java's default of 0.
        gravity = -1;
        fitStatusBar = false;
        lightStatusBar = false;
        navigationBarShown = true;
    }

    //绑定的View的边界信息
    public Rect getTargetBounds() {
        // This uses the measured size, so targetView must be set and already measured, since the
        // constructor leaves it null. For example, a view at (100, 200) measuring 50 by 30 gives
        // Rect(100, 200, 150, 230).
        int[] loc = new int[2];
        targetView.getLocationInWindow(loc);
        return new Rect(loc[0], loc[1], loc[0] + targetView.getMeasuredWidth(),
                loc[1] + targetView.getMeasuredHeight());
    }
}
