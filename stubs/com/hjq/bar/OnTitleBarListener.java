// Stand-in for hjq TitleBar (com.github.getActivity:TitleBar, JitPack only): written from this app's calls.
package com.hjq.bar;

import android.view.View;

/** Clicks on a {@link TitleBar}'s left view, title and right view. */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {}

    default void onTitleClick(View view) {}

    default void onRightClick(View view) {}
}
