// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import popup.view.PopupSettings;

public final class XPopup {

    /** The navigation bar colour of full-screen popup windows; 0 leaves the system's. */
    private static int sNavigationBarColor = 0;
    /** Light (> 0) or dark (< 0) status bar icons over popup windows; 0 leaves them. */
    public static int lightStatusBarFlag = 0;
    /** Light (> 0) or dark (< 0) navigation bar icons under popup windows; 0 leaves them. */
    public static int lightNavigationBarFlag = 0;

    private XPopup() {}

    public static int getNavigationBarColor() {
        return sNavigationBarColor;
    }

    /** Collects how a popup behaves and hands it to the popup in {@link #asCustom}. */
    public static class Builder {

        private final PopupSettings mInfo = new PopupSettings();

        /**
         * The context is ignored here, while XPopup's builder keeps it.
         */
        public Builder(Context context) {}

        public Builder isDestroyOnDismiss(boolean destroy) {
            mInfo.destroyOnDismiss = destroy;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            mInfo.dismissOnBackPress = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            mInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder hasShadowBg(Boolean shadow) {
            mInfo.hasShadow = shadow;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = mInfo;
            return popupView;
        }
    }
}
