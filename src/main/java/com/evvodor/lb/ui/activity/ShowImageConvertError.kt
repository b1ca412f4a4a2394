/*
 * Shows a toast that joins a fixed prefix with the exception's message.
 */
package com.evvodor.lb.ui.activity

fun BusinessTripAnnounActivity.showImageConvertError(e: Exception) {
    toast("图片转换失败: " + e.message)
}
