// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The app's grant of the permission to draw over other apps. */
public final class XPermission {

    private final Context mContext;

    private XPermission(Context context) {
        mContext = context;
    }

    public static XPermission create(Context context) {
        return new XPermission(context);
    }

    public boolean isGrantedDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mContext);
    }
}
