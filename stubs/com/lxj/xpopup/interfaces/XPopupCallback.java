// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup.interfaces;

/** Told of a popup's show and dismiss. */
public interface XPopupCallback {
}
