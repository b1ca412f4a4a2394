/*
 * Describes a paged request for the home index. getApi gives the path, and page and pageSize start
 * at 1 and 20, changed through chaining setters. Bean wraps a list of DataBean entries, an
 * optional download_url and integer is_ flags.
 */
package com.evvodor.lb.http.api

import com.hjq.http.config.IRequestApi
import java.io.Serializable

class RecommendApi : IRequestApi {

    override fun getApi(): String {
        return "api/v1/index/home/index"
    }

    private var page: Int = 1
    private var pageSize: Int = 20

    fun setPage(page: Int): RecommendApi {
        this.page = page
        return this
    }

    fun setPageSize(pageSize: Int): RecommendApi {
        this.pageSize = pageSize
        return this
    }

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
     * class.
     */
    class Bean(
        val list: MutableList<DataBean> = mutableListOf(),
        var download_url:String? = null,
        var is_chuchai:Int = 0,
        var is_city:Int = 0,
        var is_click:Int = 0,
        var is_lvtou:Int = 0,
        var is_reg:Int = 0
    )

    /**
     * User is Serializable as well, since Java serialization of a DataBean also writes the user it
     * holds.
     */
    data class DataBean(
        val area: String,
        val begin: String,
        val city: String,
        val content: String,
        val date: String,
        val end: String,
        val id: String,
        val theme: String,
        val title: String,
        val type: Int,
        val sex: Int,
        val is_end: Int,
        val weight: Int,
        val user:User,
        val vehicle: String,
        val createtime: String,
        val image: MutableList<String> = mutableListOf()
    ):Serializable

    data class User(
        val avatar: String,
        val nickname: String,
        val uid: Int,
        val age: Int
    ):Serializable


}
