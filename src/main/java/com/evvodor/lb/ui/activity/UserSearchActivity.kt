/*
 * Screen for looking up users by an ID typed into a clearable field, with the results shown in a
 * vertical list. The search runs only when the cancel text is tapped: the field's text goes out as
 * the ID in a GET request, and the response replaces the list. Clearing the field empties the
 * list, and a failed request clears it and shows the error message. The text watcher and the HTTP
 * callbacks both use the adapter created in initView, so it must exist before any text change or
 * response arrives.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.UserSearchAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.ClearEditText
import com.evvodor.lb.R
import aop.Log
import aop.SingleClick
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.UserSearchByIDApi
import com.evvodor.lb.http.model.HttpData
import com.gyf.immersionbar.ImmersionBar

class UserSearchActivity :AppActivity() {

    companion object {
        @Log
        fun start(context: Context) {
            val intent = Intent(context, UserSearchActivity::class.java)
            // startActivity from a context that is not an Activity, such as an application or
            // service context, needs FLAG_ACTIVITY_NEW_TASK, or Android throws at launch.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
    private val toolbar: Toolbar? by lazy { findViewById(R.id.tb_title) }
    private val tvSearchHint:ClearEditText? by lazy { findViewById(R.id.tv_search_hint) }
    private val imgBack:ImageView? by lazy { findViewById(R.id.img_back) }
    private val tvSearchCancel:TextView? by lazy { findViewById(R.id.tv_search_cancel) }
    private val clList:RecyclerView? by lazy { findViewById(R.id.cl_list) }
    private val animTime = 300
    //搜索适配器
    private lateinit var userSearchAdapter:UserSearchAdapter

    override fun getLayoutId(): Int {
        return R.layout.user_search_activity
    }

    override fun initData() {
        tvSearchHint?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only an emptied field changes the list, by clearing old results; typing new text
            // does not search.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isEmpty()){
                        userSearchAdapter.setList(ArrayList())
                    }
                }

            }
        })
    }

    override fun initView() {
        ImmersionBar.setTitleBar(getActivity(), toolbar)
        userSearchAdapter = UserSearchAdapter(ArrayList())
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        clList?.layoutManager = layoutManager
        clList?.adapter = userSearchAdapter
        // Both views route to onClick below, where @SingleClick wraps the handler.
        setOnClickListener(tvSearchCancel, imgBack)
    }

    @SingleClick
    override fun onClick(view: View) {
        if (view == imgBack) {
            finish()
        }
        if (view === tvSearchCancel) {
            hideKeyboard(currentFocus)
            // With an empty field the user gets a prompt to enter an ID, and no request is made.
            if (tvSearchHint?.text.toString().isEmpty()){
                toast("请输入搜索ID")
                return
            }
            getSearchData()
        }
    }
    //搜索数据
    private fun getSearchData(){
        EasyHttp.get(this)
            .api(UserSearchByIDApi().apply {
                // The raw field text is sent as the ID, with no trimming or format check.
                this.setYid(tvSearchHint?.text.toString())
            })
            .request(object : HttpCallbackProxy<HttpData<List<UserSearchByIDApi.Bean>?>>(this) {

                override fun onHttpSuccess(result: HttpData<List<UserSearchByIDApi.Bean>?>?) {
                    if (result != null) {
                        // Only a response code of 1 replaces the list; any other code leaves the
                        // earlier results on screen.
                        if (result.code == 1){
                            userSearchAdapter.setList(result.data?.toList())
                        }
                    }
                }

                // A failure clears the earlier results and says why.
                override fun onHttpFail(throwable: Throwable?) {
                    userSearchAdapter.setList(null)
                    toast(throwable?.message)
                }
            })
    }
}
