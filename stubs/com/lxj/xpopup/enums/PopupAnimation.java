// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup.enums;

/** A popup's entry animation; the stand-in shows popups without one. */
public enum PopupAnimation {
}
