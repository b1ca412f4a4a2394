/*
 * Toasts the publish failure with its message, then hides the dialog.
 */
package com.evvodor.lb.ui.activity

fun BusinessTripAnnounActivity.publishError(e: Throwable) {
    toast("发布失败" + e.message)
    hideDialog()
}
