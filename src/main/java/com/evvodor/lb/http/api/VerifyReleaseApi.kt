/*
 * Describes a request to the travel config detail endpoint, holding a nullable type that starts at
 * 0, and a reply Bean with a vip flag and a list of DataList entries.
 */
package com.evvodor.lb.http.api

import com.hjq.http.config.IRequestApi
import java.io.Serializable

/**
 *    desc   : 获取配置信息
 */
class VerifyReleaseApi : IRequestApi {

    override fun getApi(): String {
        return "api/v1/travel/config/detail"
    }

    private var type : Int? =0

    /**
     * Accepts null, which replaces the 0 default, and returns this for chaining.
     */
    fun setType(type : Int?): VerifyReleaseApi{
        this.type= type
        return this
    }

    class Bean {
        var is_vip = 0
        var list: List<DataList> = ArrayList()
    }

    data class DataList(val id: String, val title: String, val content:String,
                        val date:String, val begin: String, val end:String,
                        val vehicle: String, val theme:String,
                        val area: String, val type: Int) : Serializable {
    }

}
