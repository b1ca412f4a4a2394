/*
 * Shows a fixed toast message on the trip announcement activity.
 */
package com.evvodor.lb.ui.activity

fun BusinessTripAnnounActivity.showFileMissing() {
    toast("文件不存在")
}
