/*
 * Describes the request for the tourism config path. Its Bean carries a list of ButtonData entries
 * with send_type, price and title, plus is_vip and price values.
 */
package com.evvodor.lb.http.api

import com.hjq.http.config.IRequestApi
import java.io.Serializable

class ReleasePublishConfigApi : IRequestApi {

    override fun getApi(): String {
        return "api/v1/travel/tourism/config"
    }


    class Bean(
        val button: MutableList<ButtonData> = mutableListOf(),
        var is_vip:Int = 0,
        var price:Int = 0
    )

    data class ButtonData(
        val send_type: Int,
        val price: Int,
        val title: String
        ):Serializable


}
