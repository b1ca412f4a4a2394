/*
 * Posts the trip announcement form to the server, then reports the result on the main thread. It
 * reads the activity's form views and its int "type" value, sends them with the given image list,
 * and finishes the activity only when the response code is 1.
 */
package com.evvodor.lb.ui.activity

import com.hjq.http.EasyHttp
import com.hjq.http.model.ResponseClass
import com.evvodor.lb.http.api.PostingBusinessTripsApi
import com.evvodor.lb.http.model.HttpData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BusinessTripAnnounActivity.sendBusinessTripAnnoun(
    sendType: Int,
    imgs: ArrayList<String>,
) {
    try {
        val data = EasyHttp.post(this)
            .api(PostingBusinessTripsApi().apply {
                setType(getInt("type"))
                setSendType(sendType)
                setDate(sbCfsj?.rightText.toString())
                setBegin(sbCfdd?.rightText.toString())
                setEnd(sbMdd?.rightText.toString())
                setVehicle(sbJtgj?.rightText.toString())
                setContent(retContent?.text.toString())
                // A switch that is unchecked or null sends 0.
                setIsTop(if (sbTopDisplay?.isChecked == true) 1 else 0)
                setIsVip(if (sbVisibleVip?.isChecked == true) 1 else 0)
                setImages(imgs)
            })
            .execute(object : ResponseClass<HttpData<PostingBusinessTripsApi.Bean>>() {})
        // The UI calls below run on the main thread.
        withContext(Dispatchers.Main) {
            hideDialog()
            // Codes 0, 2 and 6 show the server's message. A null response or any other code falls
            // to the else branch.
            when (data?.getCode()) {
                0 -> toast("发布失败" + data.getMessage())
                1 -> {
                    toast("发布成功")
                    finish()
                }
                2 -> toast("发布失败" + data.getMessage())
                6 -> toast("发布失败" + data.getMessage())
                else -> toast("位置错误")
            }
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) {
            toast("发布失败" + e.message)
            hideDialog()
        }
    }
}
