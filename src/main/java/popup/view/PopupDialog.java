/*
 * A full-screen Dialog that hosts a BasePopupView and sets up its window and system bars from that
 * view's popupInfo. setPopupView must run before the dialog is created, because onCreate returns
 * early when there is no popup view and otherwise uses the view as its content. onCreate sets the
 * window type, flags, layout and bar colors, then calls the status bar and navigation bar styling
 * methods. onWindowFocusChanged calls those two methods again on each focus change. The bar flag
 * and navigation color settings treat 0 as unset and fall back to XPopup-wide values.
 */
package popup.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupStatus;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPermission;

/**
 * Description: 全屏显示弹窗的Dialog容器
 */
public class PopupDialog extends Dialog {
    public BasePopupView popupView;

    public PopupDialog(@NonNull Context context) {
        super(context, R.style._XPopup_TransparentDialog);
    }

    /**
     * A navigationBarColor of 0 means unset and falls back to XPopup.getNavigationBarColor(). If that is also 0, onCreate
     * leaves the system navigation bar color alone.
     */
    public final int getNavigationBarColor() {
        int color = popupView.popupInfo.navigationBarColor;
        if (color == 0) {
            color = XPopup.getNavigationBarColor();//默认颜色
        }
        return color;
    }
    /**
     * Any lookup failure, such as an id with no resource entry, yields an empty string instead of
     * an exception.
     */
    public final String getResourceName(int id) {
        String name = "";
        try {
            name = getContext().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            //无法获取资源名称时返回空字符串
        }
        return name;
    }
    public void hideSystemBars() {
        View view;
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        // Only the decor view's direct children are scanned, matched by resource entry name; views
        // with NO_ID are skipped before any lookup.
        for (int index = 0, count = viewGroup.getChildCount(); index < count; index++) {
            view = viewGroup.getChildAt(index);
            int id = view.getId();
            if (id != View.NO_ID && "navigationBarBackground".equals(getResourceName(id))) {
                //隐藏导航栏背景
                view.setVisibility(View.INVISIBLE);
            }
        }
        // The hide flags are OR-ed onto the current visibility, so bits set earlier are kept.
        int uiOptions = viewGroup.getSystemUiVisibility();
        int newUiOptions = uiOptions;
        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        newUiOptions |= flags;
        viewGroup.setSystemUiVisibility(newUiOptions);
    }
    public PopupDialog setPopupView(BasePopupView basePopupView) {
        // A view can have only one parent, so it is detached from any earlier parent before
        // onCreate makes it this dialog's content.
        if (basePopupView.getParent() != null) {
            ((ViewGroup) basePopupView.getParent()).removeView(basePopupView);
        }
        popupView = basePopupView;
        return this;
    }

    /**
     * navigationBarFlag acts by sign. Positive sets SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR and
     * negative clears it. 0 falls back to XPopup.lightNavigationBarFlag, and if that is still 0 the bit is left as it is.
     * The flag exists only from API 26.
     */
    public void applyNavigationBarStyle() {
        // Hiding runs before the visibility is read back below, so the hide flags and the light
        // bit both end up in the decor visibility.
        if (!popupView.popupInfo.navigationBarVisible) {
            hideSystemBars();
        }
        int flag = popupView.popupInfo.navigationBarFlag;
        if (flag == 0) {
            flag = XPopup.lightNavigationBarFlag;
        }
        // For example, a navigationBarFlag of 0 with a global flag of -1 clears the light bit on
        // API 26 and above; on lower APIs nothing changes.
        if(Build.VERSION.SDK_INT >= 26  &&  flag != 0){
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (flag > 0) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    public final void applyStatusBarStyle() {
        // When the status bar is hidden the method returns early, so its light flag and
        // statusBarColor are not applied.
        if (!popupView.popupInfo.statusBarVisible) {
            // 只隐藏状态栏
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
            getWindow().getDecorView().setSystemUiVisibility(
                    viewGroup.getSystemUiVisibility()
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //布局延伸到状态栏区域
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE     //保持布局不变
                            | View.SYSTEM_UI_FLAG_FULLSCREEN        //全屏操作
            );
            return;
        }

        int flag = popupView.popupInfo.statusBarFlag;
        if (flag == 0) {
            flag = XPopup.lightStatusBarFlag;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (flag != 0) {
                View decorView = getWindow().getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                if (flag > 0) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(systemUiVisibility);

                // statusBarColor is set only when a nonzero flag is in effect on API 23 and above,
                // and its value, including 0, is applied as given.
                getWindow().setStatusBarColor(popupView.popupInfo.statusBarColor);
            }
        }
    }

    public void setWindowFlag(int bits, boolean on) {
        // The whole attributes object is read, edited and written back, so only the given bits
        // change; passing two flags OR-ed together with on false clears both and leaves the rest.
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        getWindow().setAttributes(winParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a window, a popup view or its popupInfo, the dialog is left unstyled and gets no
        // content view.
        if (getWindow() == null || popupView == null || popupView.popupInfo == null) {
            return;
        }

        // 有悬浮窗权限时使用系统悬浮窗类型
        if (popupView.popupInfo.useOverlayWindow && XPermission.create(getContext()).isGrantedDrawOverlays()) {
            // The overlay type needs the draw-over-apps permission; API 26 and above require
            // TYPE_APPLICATION_OVERLAY, and older versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
        }

        // 让Popup全屏，类似于Activity
        if (popupView.popupInfo.lightStatusBar) {
            // 保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().getAttributes().format = PixelFormat.TRANSPARENT;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // This replaces the whole visibility value instead of OR-ing into it, which clears earlier
        // bits. The two style methods called later add their flags on top of it, so this step must
        // come before them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN            // 布局延伸到状态栏区域
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);  // 保持布局稳定

        getWindow().setBackgroundDrawable(null);
        // 清除半透明状态栏和导航栏标志
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
        // The translucent flags are cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added below,
        // so the window paints the bars itself in the colors set here.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int navBarColor = getNavigationBarColor();
        if (navBarColor != 0) {
            getWindow().setNavigationBarColor(navBarColor);
        }

        // 设置Flag标识位，允许我们可以有能力去绘制系统栏背景
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 根据配置设置窗口是否可获取焦点及与输入法的交互
        if (!this.popupView.popupInfo.navigationBarShown) {
            // A hidden navigation bar makes the window not focusable. darkNavigationBar adds
            // FLAG_ALT_FOCUSABLE_IM in both branches. With the bar shown and darkNavigationBar
            // false, no flag is set.
            setWindowFlag(!this.popupView.popupInfo.darkNavigationBar ? WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE : WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, true);
        } else if (this.popupView.popupInfo.darkNavigationBar) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, true);
        }
        applyStatusBarStyle();
        applyNavigationBarStyle();
        // The popup view becomes the content only after all window setup is done.
        setContentView(PopupDialog.this.popupView);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Both bar styles are reapplied on every focus change, whether focus was gained or lost.
        super.onWindowFocusChanged(hasFocus);

        //兼容亮灰色/暗黑色状态栏
        applyStatusBarStyle();

        // 控制底部虚拟导航栏
        applyNavigationBarStyle();

        // Runs only when focus is gained, popupView.hasModifySoftMode is true and popupView.popupStatus equals PopupStatus.Show.
        if (hasFocus && popupView != null && popupView.hasModifySoftMode && popupView.popupStatus == PopupStatus.Show) {
            // This is called on the popup view before the soft keyboard is shown for it.
            popupView.focusAndProcessBackPress();
            KeyboardUtils.showSoftInput(popupView);
        }
    }
}
