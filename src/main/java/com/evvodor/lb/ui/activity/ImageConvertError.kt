/*
 * Toasts an image conversion failure; a null message prints as null.
 */
package com.evvodor.lb.ui.activity

fun BusinessTripAnnounActivity.imageConvertError(e: Exception){
    toast("图片转换失败: ${e.message}")
}
