// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup.core;

/** How a popup behaves; a popup shown without a builder keeps these defaults. */
public class PopupInfo {

    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    /** Whether dismissing ends the popup's lifecycle for good rather than keeping it to show again. */
    public boolean isDestroyOnDismiss = false;
}
