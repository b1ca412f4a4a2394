/*
 * Hides the dialog, then maps the response code: 1 toasts success and closes the activity; 0, 2
 * and 6 show the server message; anything else, null included, shows 位置错误.
 */
package com.evvodor.lb.ui.activity

import com.evvodor.lb.http.api.SameCityPartnerApi
import com.evvodor.lb.http.model.HttpData

fun BusinessTripAnnounActivity.publishResult(result: HttpData<SameCityPartnerApi.Bean>?) {
    hideDialog()
    if (result?.code == 0) {
        toast("发布失败" + result.message)
    } else if (result?.code == 1) {
        toast("发布成功")
        finish()
    } else if (result?.code == 2) {
        toast("发布失败" + result.message)
    } else if (result?.code == 6) {
        toast("发布失败" + result.message)
    } else {
        toast("位置错误")
    }
}
