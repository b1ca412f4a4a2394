/*
 * Shows a paged list of recommendations under a header that holds three entry cards, and sends
 * taps on those cards through a location-permission check to either a matching screen or a publish
 * prompt. initData and onRefresh reset page to 1 and call getData(1), which replaces the list;
 * onLoadMore calls getData(2), which appends. onResume calls initTitleInfo, which fetches the card
 * texts on an IO coroutine and writes them on the main thread into the header views that initView
 * caches, so initView must run before either path. A tapped card goes from goVerifyRelease to
 * verifyReleaseData, which opens FindMatchingUsersActivity for an existing release or shows the
 * dialog whose OK button opens BusinessTripAnnounActivity.
 */
package com.evvodor.lb.ui.fragment

import action.AnimAction
import app.adapter.HomeRecommendAdapter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.model.ResponseClass
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.app.TitleBarFragment
import com.evvodor.lb.http.api.FindFriendsSetApi
import com.evvodor.lb.http.api.RecommendApi
import com.evvodor.lb.http.api.SendLongLatApi
import com.evvodor.lb.http.api.VerifyReleaseApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.ui.activity.BusinessTripAnnounActivity
import com.evvodor.lb.ui.activity.FindMatchingUsersActivity
import com.evvodor.lb.ui.dialog.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.LocationUtil
import com.blankj.utilcode.util.GsonUtils

/**
 * @Note 推荐页面
 */
class RecommendFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener {
    companion object {
        fun newInstance() = RecommendFragment()
    }

    /**
     * Both views are looked up lazily on first use and stay nullable, so every call on them is
     * null-safe and is skipped if the id is missing from the layout.
     */
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.rl_status_refresh) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_status_list) }
    /**
     * Assigned in initView; getData and its callbacks use it without a check, so a request that
     * completes before initView would throw.
     */
    private lateinit var homeRecommendAdapter: HomeRecommendAdapter
    /**
     * These header views are cached by initView and filled by initTitleInfo; Ccdz, Yrly and Tcyb
     * go with card types 1, 2 and 3 in onClick, initTitleInfo and the verify request.
     */
    private var imgCcdzBg: ImageView? = null
    private var imgYrlyBg: ImageView? = null
    private var imgTcybBg: ImageView? = null
    private var tvCcdzNum: TextView? = null
    private var tvYrlyNum: TextView? = null
    private var tvTcybNum: TextView? = null
    private var tvCcdzTitle: TextView? = null
    private var tvYrlyTitle: TextView? = null
    private var tvTcybTitle: TextView? = null
    private var tvCcdzEditHint: TextView? = null
    private var tvYrlyEditHint: TextView? = null
    private var tvTcybEditHint: TextView? = null
    /**
     * The next page to request. It starts at 1 and rises by one only after a full page arrives.
     */
    private var page = 1
    /**
     * The page size sent to the server, which is also the threshold that decides whether more data
     * may exist.
     */
    private var pageSize = 10

    /**
     * Only coarse and fine location are checked before a release is verified.
     * getLocationPermission also asks for background location, which this check ignores.
     */
    private val locationPermissions = arrayOf(
        Permission.ACCESS_COARSE_LOCATION,
        Permission.ACCESS_FINE_LOCATION,
    )

    override fun getLayoutId(): Int = R.layout.recommend_fragment

    override fun initView() {
        // The adapter starts with an empty list and is attached at once, so the header and later
        // pages have somewhere to go.
        homeRecommendAdapter = HomeRecommendAdapter(arrayListOf()).also { recyclerView?.adapter = it; recyclerView?.layoutManager = LinearLayoutManager(attachActivity, LinearLayoutManager.VERTICAL, false); }
        refreshLayout?.setOnRefreshLoadMoreListener(this)

        val headerView = LayoutInflater.from(attachActivity).inflate(R.layout.zlb_top_item, recyclerView, false)
        recyclerView?.layoutManager = LinearLayoutManager(attachActivity, LinearLayoutManager.VERTICAL, false)
        // The header is added as an adapter header, so it scrolls with the rows and stays in place
        // when setNewData replaces the list.
        homeRecommendAdapter.addHeaderView(headerView)

        //第1个条目
        val imgCcdzBg = headerView.findViewById<ImageView>(R.id.img_ccdz_bg)
        this.imgCcdzBg = imgCcdzBg
        this.imgYrlyBg = headerView.findViewById(R.id.img_yrly_bg)
        this.imgTcybBg = headerView.findViewById(R.id.img_tcyb_bg)

        this.tvCcdzNum = headerView.findViewById(R.id.tv_ccdz_num)
        this.tvYrlyNum = headerView.findViewById(R.id.tv_yrly_num)
        this.tvTcybNum = headerView.findViewById(R.id.tv_tcyb_num)

        this.tvCcdzTitle = headerView.findViewById(R.id.tv_ccdz_title)
        this.tvYrlyTitle = headerView.findViewById(R.id.tv_yrly_title)
        this.tvTcybTitle = headerView.findViewById(R.id.tv_tcyb_title)

        this.tvCcdzEditHint = headerView.findViewById(R.id.tv_ccdz_edit_hint)
        this.tvYrlyEditHint = headerView.findViewById(R.id.tv_yrly_edit_hint)
        this.tvTcybEditHint = headerView.findViewById(R.id.tv_tcyb_edit_hint)

        // Only the three background images are clickable; the title, number and hint texts take no
        // taps here.
        setOnClickListener(this.imgCcdzBg,this.imgTcybBg,this.imgYrlyBg)
    }

    override fun onClick(v: View) {
        // Each image maps to a type number; the checks are separate, but a view can match only one
        // of them.
        if(v == this.imgCcdzBg){
            this.goVerifyRelease(1)
        }
        if(v == this.imgYrlyBg){
            this.goVerifyRelease(2)
        }
        if(v == this.imgTcybBg){
            this.goVerifyRelease(3)
        }
    }

    /**
     * The first load resets page so that a reused fragment starts again from page 1.
     */
    override fun initData() {
        page = 1
        getData(1)
    }

    /**
     * Type 1 replaces the list and ends a refresh; any other value appends and ends a load-more.
     * For example, with pageSize 10 a first load of 10 items sets page to 2, and a load-more that
     * returns 4 items appends them, marks no more data and leaves page at 2.
     */
    private fun getData(type: Int) {
        EasyHttp.get(this)
            .api(RecommendApi().also { it.setPage(page); it.setPageSize(pageSize) })
            .request(object : HttpCallbackProxy<HttpData<RecommendApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<RecommendApi.Bean>?) {
                    if (type == 1) {
                        //SET列表
                        homeRecommendAdapter.setNewData(data?.data?.list?.toMutableList())

                        // A null response, data or list counts as an empty page. With a full page
                        // of pageSize items the page counter advances so the next load-more asks
                        // for page 2; a short page means the server has nothing further.
                        if ((data?.data?.list?.size ?: 0) < pageSize) {
                            refreshLayout?.setNoMoreData(true)
                        }
                        if ((data?.data?.list?.size ?: 0) >= pageSize) page++
                        refreshLayout?.finishRefresh()
                    } else {
                        refreshLayout?.finishLoadMore()
                        data?.data?.list?.let { homeRecommendAdapter.addData(it) }
                        // Load-more advances the page only on a full page; a short, empty or
                        // missing page marks no more data.
                        if ((data?.data?.list?.size ?: 0) >= pageSize) page++ else refreshLayout?.setNoMoreData(true)
                    }
                }

                // A failed refresh or load-more ends its indicator and says why.
                override fun onHttpFail(e: Throwable?) {
                    if (type == 1) refreshLayout?.finishRefresh() else refreshLayout?.finishLoadMore()
                    toast(e?.message)
                }
            }
            )
    }

    /**
     * No reset is needed, because page already points past the last full page that was received.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getData(2)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getData(1)
    }

    /**
     * Asks for coarse, fine and background location together. On a grant it reads the location
     * once and sends it, and nothing is sent if LocationUtil returns null. The card that was
     * tapped is not opened afterwards, so the user has to tap it again.
     */
    private fun getLocationPermission(){
        XXPermissions.with(this)
            .permission(Permission.ACCESS_COARSE_LOCATION)
            .permission(Permission.ACCESS_FINE_LOCATION)
            .permission(Permission.ACCESS_BACKGROUND_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    toast("获取位置权限成功")

                    val coordinate = LocationUtil.getLatLong(requireContext())

                    if (coordinate != null) {
                        // LocationUtil returns the pair as (latitude, longitude), so the second
                        // value is sent as longitude and the first as latitude.
                        sendLongLat(coordinate.second.toString(),coordinate.first.toString())
                    }

                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // doNotAskAgain tells a permanent refusal, which only system settings can
                    // undo, apart from a refusal that may be asked about again.
                    if (doNotAskAgain) {
                        toast("被永久拒绝授权，请手动授予权限")
                    } else {
                        toast("获取位置权限失败")
                    }
                }
            })

    }
    /**
     * With both permissions granted, the release check runs at once; otherwise a dialog explains
     * why location is needed before the system request is made.
     */
    private fun goVerifyRelease(type:Int){
        if (XXPermissions.isGranted(requireContext(), locationPermissions)) {
            verifyReleaseData(type)
        }else{
                ConfirmDialog.Builder(requireContext())
                    .setTitle("获取权限")
                    .setMessage("发布内容需要获取您当前的位置信息，是否允许？")
                    .setConfirm(getString(R.string.common_confirm))
                    .setCancel(getString(R.string.common_cancel))
                    .setListener(object : ConfirmDialog.OnListener {
                        // Cancelling only shows a message and does not request any permission.
                        override fun onCancel(dialog: BaseDialog?) {
                            toast("您拒绝了权限授予！")
                        }

                        override fun onConfirm(dialog: BaseDialog?) {
                            //请求位置权限
                            getLocationPermission()
                        }
                    })
                    .show()
        }
    }

    /**
     * A concrete subclass keeps the full generic response type, so the synchronous execute call in
     * initTitleInfo can parse into it.
     */
    class FindFriendsResponseType: ResponseClass<HttpData<List<FindFriendsSetApi.Bean>>>()

    private fun initTitleInfo(){
        /**
         * execute blocks until the response arrives, so it runs on the IO dispatcher;
         * lifecycleScope cancels it with the fragment's lifecycle.
         */
        lifecycleScope.launch(Dispatchers.IO) {

            // A failed request counts as no response, which leaves the header as it is.
            val responseType:HttpData<List<FindFriendsSetApi.Bean>>? = try {
                EasyHttp.get(this@RecommendFragment)
                    .api(FindFriendsSetApi())
                    .execute(FindFriendsResponseType())
            } catch (e: Exception) {
                null
            }

            // The header views may only be touched on the main thread.
            withContext(Dispatchers.Main){
                if(responseType!=null){
                    // Only code 1 updates the header; any other code leaves the cards as they are.
                    if (responseType.code == 1) {

                        responseType.data?.let { list ->
                            for (item in list){
                                // The item's type picks the card; a type other than 1, 2 or 3
                                // gives null views, so that item changes nothing.
                                val title: TextView? = when (item.type) {
                                    1 -> tvCcdzTitle
                                    2 -> tvYrlyTitle
                                    3 -> tvTcybTitle
                                    else -> null
                                }
                                val num: TextView? = when (item.type) {
                                    1 -> tvCcdzNum
                                    2 -> tvYrlyNum
                                    3 -> tvTcybNum
                                    else -> null
                                }
                                val hint: TextView? = when (item.type) {
                                    1 -> tvCcdzEditHint
                                    2 -> tvYrlyEditHint
                                    3 -> tvTcybEditHint
                                    else -> null
                                }

                                title?.text = item.title
                                // With no content the number is hidden and the edit hint is shown
                                // instead. For example, a type 2 item with empty content hides
                                // tvYrlyNum and shows tvYrlyEditHint.
                                if (item.content.isNullOrEmpty()){
                                    num?.visibility = View.GONE
                                    hint?.visibility = View.VISIBLE
                                }else{
                                    num?.visibility = View.VISIBLE
                                    hint?.visibility = View.GONE
                                    num?.text = item.content
                                }
                            }
                        }

                    }
                }
            }
        }
    }
    /**
     * The header is fetched again on every resume, so counts updated on another screen show up
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        initTitleInfo()
    }
    /**
     * Takes longitude first and latitude second. Both success and failure are ignored, so the user
     * gets no feedback on this request.
     */
    private fun sendLongLat(long :String,lat:String){
        EasyHttp.get(this)
            .api(SendLongLatApi().also { it.setLong(long);it.setLat(lat) })
            .request(object : HttpCallbackProxy<HttpData<List<String>>>(this) {
                override fun onHttpSuccess(data: HttpData<List<String>>?) {

                }

                override fun onHttpFail(e: Throwable?){

                }
            }
            )
    }

    /**
     * A new dialog is built on each call: the close image only dismisses it, and the OK button
     * hands the type to VerifyDialogOkListener.
     */
    private fun showVerifyDialog(type:Int){
        BaseDialog.Builder<BaseDialog.Builder<*>>(requireContext())
            .setContentView(R.layout.verify_release_dialog)
            .setAnimStyle(AnimAction.SCALE.value)
            .setOnClickListener(R.id.img_close, DismissClickListener())
            .setOnClickListener(R.id.btn_dialog_custom_ok,VerifyDialogOkListener(type,this))
            .show()

    }

    class DismissClickListener: BaseDialog.OnViewClickListener<ImageView>{
        override fun onClick(dialog: BaseDialog?, view: ImageView) {
            dialog?.dismiss()
        }

    }
    /**
     * Keeps a reference to the fragment so it can start the publish screen from the fragment's
     * context. Types 1, 2 and 3 open BusinessTripAnnounActivity; any other type only dismisses the
     * dialog.
     */
    class VerifyDialogOkListener(private val type: Int, private val fragment: RecommendFragment):BaseDialog.OnViewClickListener<AppCompatButton>{
        override fun onClick(dialog: BaseDialog?, view: AppCompatButton) {
            dialog?.dismiss()
            var mType = type
            when (mType) {
                1,2,3-> {
                    BusinessTripAnnounActivity.start(fragment.requireContext(),mType)
                }
            }
        }
    }
    /**
     * The loading dialog is shown before the request and hidden in both callbacks, so it closes
     * whether the request succeeds or fails.
     */
    private fun verifyReleaseData(type:Int){
        showDialog()
        EasyHttp.get(this)
            .api(VerifyReleaseApi().also { it.setType(type) })
            .request(object : HttpCallbackProxy<HttpData<VerifyReleaseApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<VerifyReleaseApi.Bean>?) {
                    hideDialog()
                    // A non-empty list means a release of this type already exists, and its first
                    // entry is passed as JSON to the matching screen; an empty or missing list
                    // shows the prompt to publish one.
                    if ((data?.data?.list?.size ?: 0) >0){
                        val item = data?.data?.list?.get(0)
                        // If the list is non-empty but the type is outside 1 to 3, nothing opens
                        // and no dialog appears.
                        when (type) {
                            1 -> {
                                FindMatchingUsersActivity.start(requireContext(),1,GsonUtils.toJson(item))
                            }
                            2 -> {
                                FindMatchingUsersActivity.start(requireContext(),2,GsonUtils.toJson(item))
                            }
                            3 -> {
                                FindMatchingUsersActivity.start(requireContext(),3,GsonUtils.toJson(item))
                            }
                        }
                    }else{
                        showVerifyDialog(type)
                    }
                }

                override fun onHttpFail(e: Throwable?) {
                    hideDialog()
                    // The message is joined to the text with plus, so a throwable without a
                    // message adds the word null to the toast.
                    toast("获取动态数据失败" + e?.message)
                }
            })
    }
}
