// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup.animator;

/** A custom animation for a popup's content; the stand-in shows popups without one. */
public abstract class PopupAnimator {
}
