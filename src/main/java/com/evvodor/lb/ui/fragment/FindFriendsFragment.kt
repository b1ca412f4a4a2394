/*
 * Shows a paged list of FindFriendsListApi items in a pull-to-refresh RecyclerView, with a share
 * button that opens ShareLifeActivity. initView must run before any request, because it creates
 * the lateinit adapter that initList writes into. initData, onRefresh and the error retry all
 * reset page to 1 and call initList(1); onLoadMore calls initList(2) with the current page. The
 * page counter is the next page to request, and it only advances after a response fills a whole
 * page.
 */
package com.evvodor.lb.ui.fragment

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.evvodor.lb.R
import aop.SingleClick
import com.evvodor.lb.app.TitleBarFragment
import com.evvodor.lb.http.api.FindFriendsListApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.ui.activity.HomeActivity
import com.evvodor.lb.ui.activity.ShareLifeActivity
import action.StatusAction
import com.evvodor.lb.widget.StatusLayout
import app.adapter.FindFriendsAdapter

class FindFriendsFragment : TitleBarFragment<HomeActivity>(), OnRefreshLoadMoreListener,
    StatusAction {

    companion object {
        fun newInstance(): FindFriendsFragment {
            return FindFriendsFragment()
        }
    }

    /**
     * Views are found lazily on first use, and every use goes through ?. so a missing id turns the
     * call into a no-op.
     */
    private val hintLayout: StatusLayout? by lazy { findViewById(R.id.hl_status_hint) }
    private val toolbar: Toolbar? by lazy { findViewById(R.id.tb_zbl) }
    private val imgZblShare: ImageView? by lazy { findViewById(R.id.img_zbl_share) }
    private val rlZblRefresh: SmartRefreshLayout? by lazy { findViewById(R.id.rl_zbl_refresh) }
    private val rvZblList: RecyclerView? by lazy { findViewById(R.id.rv_zbl_list) }
    /**
     * The page number sent with the next request; refresh paths reset it to 1 before asking.
     */
    var page: Int = 1
    /**
     * Used both as the request size and as the threshold for deciding that a response was a full
     * page.
     */
    private var pageSize: Int = 10

    private lateinit var adapter: FindFriendsAdapter

    override fun getLayoutId(): Int {
        return R.layout.find_friends_fragment
    }

    override fun getStatusLayout(): StatusLayout? {
        return hintLayout
    }

    override fun initData() {
        page = 1
        initList(1)
    }

    override fun initView() {
        ImmersionBar.setTitleBar(attachActivity, toolbar)
        adapter = FindFriendsAdapter(mutableListOf<FindFriendsListApi.Bean>())
        rvZblList?.adapter = adapter
        rvZblList?.layoutManager = LinearLayoutManager(attachActivity, LinearLayoutManager.VERTICAL, false)
        rlZblRefresh?.setOnRefreshLoadMoreListener(this)

        setOnClickListener(imgZblShare)
    }

    /**
     * Returns the opposite of the base class setting.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        initList(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Does not touch page, so it requests the page left by the last full response.
        initList(2)
    }


    @SingleClick
    override fun onClick(view: View) {
        if (view == imgZblShare) {
            ShareLifeActivity.start(requireActivity())
        }
    }


    /**
     * A type of 1 replaces the list and ends the refresh indicator; any other value appends and
     * ends the load-more indicator.
     */
    fun initList(type: Int) {
        EasyHttp.get(this@FindFriendsFragment)
            .api(FindFriendsListApi().setPage(page).setPageSize(pageSize))
            .request(object : HttpCallbackProxy<HttpData<MutableList<FindFriendsListApi.Bean>?>>(this@FindFriendsFragment) {
                override fun onHttpSuccess(data: HttpData<MutableList<FindFriendsListApi.Bean>?>?) {
                    // A null body or null list is not empty here: it skips showEmpty and reaches
                    // the else branch, where it counts as a short page.
                    if (data?.getData()?.size == 0 && type == 1) {
                        showEmpty()
                        rlZblRefresh?.finishRefresh()
                    } else {
                        // This copy is only used for its size, which is 0 when the body or list is
                        // null.
                        var list = mutableListOf<FindFriendsListApi.Bean>()
                        data?.getData()?.let { it.forEach { item: FindFriendsListApi.Bean -> list.add(item) } }
                        when (type) {
                            1 -> {
                                showComplete()
                                adapter.setNewData(data?.getData()?.toMutableList())
                                // With pageSize 10, a first page of 7 items turns load-more off
                                // and leaves page at 1.
                                if ((data?.getData()?.size ?: 0) < pageSize) {
                                    rlZblRefresh?.setNoMoreData(true);//将不会再次触发加载更多事件
                                }
                                if (list.size >= pageSize) {
                                    page++
                                }
                                rlZblRefresh?.finishRefresh()
                            }
                            else -> {
                                rlZblRefresh?.finishLoadMore()
                                data?.getData()?.let { adapter.addData(it) }
                                // With pageSize 10, a load of 10 moves page from 2 to 3, while a
                                // load of 4 is appended, leaves page at 2 and stops further loads.
                                if (list.size >= pageSize) {
                                    page++
                                } else {
                                    rlZblRefresh?.setNoMoreData(true);//将不会再次触发加载更多事件
                                }
                            }
                        }
                    }
                }

                // A failure on either path ends its indicator and shows the error layout, and retry
                // always restarts from the first page as a full replace.
                override fun onHttpFail(throwable: Throwable?) {
                    if (type == 1) rlZblRefresh?.finishRefresh() else rlZblRefresh?.finishLoadMore()
                    // The retry callback is handed to the status layout, which decides when
                    // onRetry runs.
                    showError(object : StatusLayout.RetryCallback {
                        override fun onRetry(layout: StatusLayout) {
                            page = 1
                            initList(1)
                        }
                    })
                }

            })

    }
}
