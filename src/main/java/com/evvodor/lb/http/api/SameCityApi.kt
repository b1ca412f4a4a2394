/*
 * Describes a paged request to the city home endpoint and the shape of its reply: Bean holds
 * status flags, a download link and a list of DataBean entries, each with a nested User. Paging
 * starts at page 1 with 20 items per page.
 */
package com.evvodor.lb.http.api

import com.hjq.http.config.IRequestApi
import java.io.Serializable

/**
 *    desc   : 同城
 */
class SameCityApi : IRequestApi {

    override fun getApi(): String {
        return "api/v1/index/home/city"
    }

    /** 页码 */
    private var page : Int = 1
    /**
     * Returns this so it can be chained with setPageSize on the same request; no range check, so
     * zero or negative pages pass through unchanged.
     */
    fun setPage(page: Int):SameCityApi{
        this.page = page
        return this
    }
    /** 每页显示的条数 */
    private var pageSize : Int = 20
    fun setPageSize(pageSize: Int):SameCityApi{
        this.pageSize = pageSize
        return this
    }

    /**
     * Every property has a private setter or is a val, so outside code can only read them; list
     * starts empty rather than null.
     */
    class Bean {
        var code = 0
            private set
        var is_city = 0
            private set
        var is_lvtou = 0
            private set
        var is_chuchai = 0
            private set
        var is_click= 0
            private set
        var is_reg = 0
            private set
        var download_url: String? = null
            private set
        val list: List<DataBean> = ArrayList()
    }

    data class DataBean(val area: String, val begin: String, val city: String, val content: String, val date: String, val end: String, val id: String, val theme: String, val title: String, val type: Int, val is_end: Int, val weight :Int,val sex: Int,val user: User, val vehicle : String,val createtime : String, val image: List<String> = ArrayList()) : Serializable

    data class User(val avatar: String, val nickname: String,val uid : Int,val age: Int) : Serializable

}
