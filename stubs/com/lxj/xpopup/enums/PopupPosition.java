// Stand-in for XPopup (com.github.li-xiaojun:XPopup, JitPack only): written from this app's calls.
package com.lxj.xpopup.enums;

/** Which side of its target view an attached popup opens on. */
public enum PopupPosition {
}
