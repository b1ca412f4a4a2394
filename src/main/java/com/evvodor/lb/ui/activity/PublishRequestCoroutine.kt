/*
 * Posts the trip announcement form through EasyHttp from a coroutine, then hands the parsed result
 * or any thrown error to the main thread.
 */
package com.evvodor.lb.ui.activity

import com.hjq.http.EasyHttp
import com.evvodor.lb.http.api.SameCityPartnerApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun  BusinessTripAnnounActivity.publishRequest(
    send_type:Int,
    imgs:ArrayList<String>) {
    try {
        val httpResult= EasyHttp.post(this)
            .api(
                SameCityPartnerApi().apply {
                    // A null view yields the text "null" here, not an exception.
                    setDate(sbCfsj?.rightText.toString())
                    setSend_type(send_type)
                    setTheme(sbZt?.rightText.toString())
                    setContent(retContent?.text.toString())
                    // address needs at least three entries (province, city, area); otherwise get
                    // throws inside the try and publishError reports it.
                    setProvince(address.get(0))
                    setCity(address.get(1))
                    setArea(address.get(2))
                    setLong(longData.toString())
                    setLat(latData.toString())
                    // Checked switches send 1; unchecked or missing views send 0.
                    setIs_top(if (sbTopDisplay?.isChecked == true) 1 else 0)
                    setIs_vip(if (sbVisibleVip?.isChecked == true) 1 else 0)
                    setImages(imgs)
                }
            )
            .execute(PublishResponseType())
        // publishResult and publishError update views and may finish the activity, so both run on
        // Dispatchers.Main.
        withContext(Dispatchers.Main){
            publishResult(httpResult)
        }
    }catch(e:Throwable){
        withContext(Dispatchers.Main){
            publishError(e)
        }
    }
}
