/*
 * Describes a paged request for the travel news index. getApi gives the path, and page and
 * pageSize start at 1 and 20. Setters change them and return the same object for chaining. Bean,
 * with its nullable User, models one entry of the response.
 */
package com.evvodor.lb.http.api

import com.hjq.http.config.IRequestApi
import java.io.Serializable

class FindFriendsListApi : IRequestApi {

    override fun getApi(): String {
        return "api/v1/travel/news/index"
    }

    private var page: Int = 1
    private var pageSize: Int = 20

    fun setPage(page: Int): FindFriendsListApi {
        this.page = page
        return this
    }

    fun setPageSize(pageSize: Int): FindFriendsListApi {
        this.pageSize = pageSize
        return this
    }

    class Bean(
        val id: String = "",
        val title: String = "",
        val content: String = "",
        val createtime: String = "",
        val city: String = "",
        var user:User? = null,
        val image: MutableList<String> = mutableListOf()
    )

    data class User(
        val avatar: String,
        val nickname: String,
        val uid: Int,
        val age: Int,
        val sex: Int
    ):Serializable


}
