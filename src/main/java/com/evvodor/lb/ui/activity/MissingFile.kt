/*
 * Toasts that the requested file does not exist.
 */
package com.evvodor.lb.ui.activity

fun BusinessTripAnnounActivity.missingFile(){
    toast("文件不存在")
}
