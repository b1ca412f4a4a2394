/*
 * Shows a messages screen with a horizontal strip of recommended users above a vertical list of
 * chat conversations. On every resume and pull-to-refresh, the IM client's conversation list is
 * turned into JSON, parsed back into beans, and each conversation gets its own user-info request.
 * The results are merged into list items, set on the adapter, and used to store and post an unread
 * flag. The recommend strip loads once from initData and always gets one leading entry: the user's
 * own entry, or a placeholder that opens the exposure dialog. That dialog leads either to a VIP
 * prompt or to an exposure request, which reloads the strip; tapping a conversation runs a verify
 * request that picks profile or chat.
 */
package com.evvodor.lb.ui.fragment

import action.StatusAction
import app.adapter.MessageAdapter
import app.adapter.RecommendAdapter
import action.AnimAction
import aop.SingleClick
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseDialog
import storage.SpUtils
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.model.ResponseClass
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.app.TitleBarFragment
import com.evvodor.lb.http.api.MessageListVerifyApi
import com.evvodor.lb.http.api.MessageTopRecommendApi
import com.evvodor.lb.http.api.RefreshMessageListApi
import com.evvodor.lb.http.api.UserExposureApi
import com.evvodor.lb.http.api.UserExposureIApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.im.activity.MyConversationPrivateActivity
import com.evvodor.lb.ui.activity.NotificationVisitorsActivity
import com.evvodor.lb.ui.activity.UserInfoActivity
import com.evvodor.lb.ui.activity.UserSearchActivity
import com.evvodor.lb.widget.StatusLayout
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.message.RYItemMessageBean
import app.message.MessageListItemBean
import app.span.spannable
import app.span.text
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils

class RYNewMessageFragment : TitleBarFragment<AppActivity>(), OnRefreshLoadMoreListener,
    StatusAction {

    /**
     * Views are looked up lazily on first use and may be null, so every access below goes through
     * ?. and silently does nothing if the id is missing from the layout.
     */
    private val hintLayout: StatusLayout? by lazy { findViewById(R.id.hl_status_hint) }
    private val conversationList: FrameLayout? by lazy { findViewById(R.id.conversationlist) }
    private val recyclerView: RecyclerView? by lazy { findViewById(R.id.rv_status_list) }
    private val rvMessage: RecyclerView? by lazy { findViewById(R.id.rv_message) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.rl_status_refresh) }
    
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException,
     * and getMessageListInfo writes to it once the conversation fetch completes.
     */
    lateinit var ryMessageItemAdapter: MessageAdapter
    private lateinit var newMessageRecommendAdapter: RecommendAdapter

    private var itemTouchHelper: ItemTouchHelper? = null

    override fun getLayoutId(): Int {
        return R.layout.ry_new_message_fragment
    }
    companion object {

        fun newInstance(): RYNewMessageFragment {
            return RYNewMessageFragment()
        }
    }

    /**
     * Supplies the status layout that the StatusAction calls (showEmpty, showError, showLoading)
     * act on.
     */
    override fun getStatusLayout(): StatusLayout? {
        return hintLayout
    }

    /**
     * Only the recommend strip loads here; the conversation list loads from onResume, so it is
     * rebuilt each time the screen comes back into view.
     */
    override fun initData() {
        getTopRecommend()
    }

    override fun initView() {
        newMessageRecommendAdapter = RecommendAdapter(arrayListOf())
        recyclerView?.adapter = newMessageRecommendAdapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)

        ryMessageItemAdapter = MessageAdapter(arrayListOf())
        rvMessage?.adapter = ryMessageItemAdapter
        rvMessage?.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)

        refreshLayout?.setOnRefreshLoadMoreListener(this)

        ryMessageItemAdapter.addChildClickViewIds(R.id.ll_del)
        // The click position indexes the adapter's current data, which getMessageListInfo replaces
        // wholesale on each refresh.
        ryMessageItemAdapter.setOnItemClickListener{adapter,view, position ->
            val itemData = ryMessageItemAdapter.getItem(position)
            // is_sys 1 (the system one) opens the notices screen and clears that conversation's unread
            // status; any other value, including a null item, goes through the verify request
            // before opening a chat or profile.
            if (itemData?.is_sys == 1) {
                NotificationVisitorsActivity.start(requireContext())
                IMCenter.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, itemData.uid.toString(), null)
            }else{
                itemData?.let {
                    userMessageListVerify(it)
                }
            }
        }
        // An exposure of -1 marks the placeholder that getTopRecommend puts first when the
        // response has no own entry. Any other value, including the own entry, opens the profile
        // for that item's uid.
        newMessageRecommendAdapter.setOnItemClickListener{adapter,view, position ->
            if (newMessageRecommendAdapter.getItem(position).exposure == -1){
                showExposureDialog()
            }else{
                UserInfoActivity.start(requireContext(),0,newMessageRecommendAdapter.getItem(position).uid)
            }
        }
    }

    @SingleClick
    override fun onClick(view: View) {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * Pull-to-refresh reruns the full fetch; getMessageListInfo calls finishRefresh on both its
     * success and failure paths.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getRongImMessageList()
    }

    /**
     * Reloading on every resume means unread counts and new conversations show up when returning
     * from a chat.
     */
    override fun onResume() {
        super<TitleBarFragment>.onResume()
        //初始化会话列表
        getRongImMessageList()
    }

    override fun onRightClick(view: View) {
        UserSearchActivity.start(requireContext())
    }

     /**
      * These overrides forward each status call unchanged to the StatusAction implementation,
      * which acts on the layout from getStatusLayout.
      */
     override fun showComplete() {
         super<StatusAction>.showComplete()
     }

     override fun showEmpty() {
        super<StatusAction>.showEmpty()
    }

    override fun showError(listener: StatusLayout.RetryCallback?) {
        super<StatusAction>.showError(listener)
    }

    override fun showLayout(
        drawable: Drawable?,
        hint: CharSequence?,
        listener: StatusLayout.RetryCallback?
    ) {
        super<StatusAction>.showLayout(drawable, hint, listener)
    }

    override fun showLayout(resId: Int, hint: Int, listener: StatusLayout.RetryCallback?) {
        super<StatusAction>.showLayout(resId, hint, listener)
    }

    override fun showLoading(animResId: Int) {
        super<StatusAction>.showLoading(animResId)
    }

    /**
     * Inverts the base class's answer, so the status bar setting here is always the opposite of
     * TitleBarFragment's.
     */
    override fun isStatusBarEnabled(): Boolean {
        return !super<TitleBarFragment>.isStatusBarEnabled()
    }

    /**
     * Runs the per-conversation lookups off the main thread, then does all UI and preference work
     * back on Main. The unread flag is recomputed from scratch on every successful fetch.
     */
    private fun getMessageListInfo(dataList: String) {
        lifecycleScope.launch(Dispatchers.IO) {

            val newMessageList = try {
                getNewMessageList(dataList)
            } catch (e: Exception) {
                // A failed per-conversation request stops the spinner and shows the error, whose
                // retry reruns the whole conversation fetch.
                withContext(Dispatchers.Main) {
                    refreshLayout?.finishRefresh()
                    showError { getRongImMessageList() }
                }
                return@launch
            }

            withContext(Dispatchers.Main){
                refreshLayout?.finishRefresh()
                // An empty result switches to the empty status instead of setting the adapter.
                if (newMessageList.isEmpty()){
                    showEmpty()
                }else{
                    ryMessageItemAdapter.setNewData(newMessageList)
                } //暂无数据

                // The flag is reset first, so it ends up true only if at least one item has unread
                // messages. For example, counts 0, 3, 0 give true, and 0, 0 give false. The stored
                // value is then posted on the UNREAD_MESSAGES event.
                SpUtils.put("SP_KEY_UNREAD_MESSAGES",false)
                newMessageList.forEach {
                    if (it.unreadMessageCount>0){
                        SpUtils.put("SP_KEY_UNREAD_MESSAGES",true)
                    }
                }
                //未读数
                LiveEventBus
                    .get<Any?>("UNREAD_MESSAGES")
                    .post(SpUtils["SP_KEY_UNREAD_MESSAGES"])
            }
        }
    }
    /**
     * Subclassing TypeToken keeps the generic List<RYItemMessageBean> type at runtime, so Gson can
     * build a typed list rather than raw maps.
     */
    class MessageListTypeToken : TypeToken<List<RYItemMessageBean>>()

    /**
     * Parses the serialized conversations into RYItemMessageBean; a null parse becomes an empty
     * list, so the result is then empty too. One async request per conversation sends its targetId
     * as the uids parameter, and only the first bean of each response is used.
     */
    private suspend fun getNewMessageList(dataList: String): MutableList<MessageListItemBean> {
        val newList = arrayListOf<MessageListItemBean>()
        val messages: List<RYItemMessageBean> = GsonUtils.fromJson(
            dataList,
            MessageListTypeToken().type
        ) ?: emptyList()

        /**
         * The async blocks run in lifecycleScope, whose dispatcher is the main thread, and only
         * the request itself hops to IO. Every add to newList therefore happens on Main, one at a
         * time. Items are appended in completion order, except the one with targetId "1", which
         * goes to the front. For example, conversations A, 1, B finishing as B, A, 1 yield 1, B,
         * A.
         */
        val deferredList = messages.map { messagesData ->
            lifecycleScope.async {
                val resultData: HttpData<List<RefreshMessageListApi.Bean>> =
                    withContext(Dispatchers.IO) {
                        // The request is tied to the application lifecycle rather than the
                        // fragment's. execute returns the parsed response directly on the calling
                        // thread, which is why it sits inside withContext(Dispatchers.IO).
                        EasyHttp.get(ApplicationLifecycle.getInstance())
                            .api(RefreshMessageListApi().setUids(messagesData.targetId))
                            .execute(
                                object :
                                    ResponseClass<HttpData<List<RefreshMessageListApi.Bean>>>() {}
                            )
                    }
                // A null or empty data list drops that conversation from the result without an
                // error.
                if (CollectionUtils.isNotEmpty(resultData.data)) {
                    resultData.data!![0]
                        ?.let {
                            val newsBean = MessageListItemBean(
                                targetId = messagesData.targetId,
                                unreadMessageCount = messagesData.unreadMessageCount,
                                uid = it.uid,
                                is_sys = it.isSystem,
                                image = !messagesData.latestMessage.content.image.isNullOrEmpty(),
                                content = messagesData.latestMessage.content.image ?: messagesData.latestMessage.content.content
                                ?: "",
                                nickname = it.nickname,
                                avatar = it.avatar
                            )
                            if (messagesData.targetId == "1"){               //系统消息放到集合第一条显示
                                newList.add(0,newsBean)
                            }else{
                                newList.add(newsBean)
                            }
                        }
                }

            }
        }
        /**
         * Waits for every per-conversation request before returning, so the caller never sees a
         * partially filled list. A failing request makes awaitAll rethrow and the list is not
         * returned; getMessageListInfo shows the error then.
         */
        deferredList.awaitAll()
        return newList
    }

    //获取会话列表信息
    fun getRongImMessageList() {
        RongIM.getInstance()
            .getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
                override fun onSuccess(messages: List<Conversation>?) {
                    val jsonStr = GsonUtils.toJson(messages)
                    Logger.e("获取会话列表成功" + jsonStr)
                    hintLayout?.showContent()
                    getMessageListInfo(jsonStr)
                }

                override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    Logger.e("获取会话列表失败" + errorCode)
                    showError(object : StatusLayout.RetryCallback {
                        override fun onRetry(status: StatusLayout) {
                            getRongImMessageList()
                        }
                    })
                }
            })
    }

    //获取推荐好友
    private fun getTopRecommend() {
        // A null response or any code other than 1 leaves the strip as it was.
        EasyHttp.get(this)
            .api(MessageTopRecommendApi())
            .request(object : HttpCallbackProxy<HttpData<MessageTopRecommendApi.Bean?>>(this) {
                override fun onHttpSuccess(data: HttpData<MessageTopRecommendApi.Bean?>?) {
                    if (data == null || data.code != 1)return
                    var isStatus = false
                    // The user's own entry is built from the my object, with 0 for two numeric
                    // fields and an empty string for one text field. Its final argument is -2, not
                    // -1, so tapping it opens a profile rather than the exposure dialog.
                    if (data.data?.my != null){
                        val dataMy = MessageTopRecommendApi.DataList(
                            data.data?.my!!.uid,
                            0,
                            0,
                            data.data?.my!!.nickname,
                            data.data?.my!!.avatar,
                            "",
                            data.data?.my!!.plan,
                            -2)
                        // If the response list is null, neither add takes effect and setNewData
                        // receives null.
                        data.data?.list?.add(0,dataMy)
                        isStatus = true
                    }
                    // isStatus only records whether the own entry was added, so exactly one
                    // leading entry is inserted: the own entry or the placeholder.
                    if (!isStatus){
                        //占位项，点击后弹出曝光弹窗
                        val dataNotMy = MessageTopRecommendApi.DataList(
                            0,
                            0,
                            0,
                            "",
                            "",
                            "",
                            "",
                            -1)
                        data.data?.list?.add(0,dataNotMy)
                    }
                    newMessageRecommendAdapter.setNewData(data.data?.list)
                }

                override fun onHttpFail(throwable: Throwable?) {
                }
            })
    }
    /**
     * Gives Gson the concrete type of the cached exposure configuration.
     */
    class ExposureConfigTypeToken: TypeToken<UserExposureApi.Bean>()
    private fun showExposureDialog(){
        /**
         * The dialog's selection state lives in this local, which the click listeners capture. It
         * starts true, matching the ok button being enabled.
         */
        var checked = true
        //获取缓存
        val exposureData = SpUtils.getString("user_exposure")
        /**
         * The configuration comes only from the "user_exposure" preference string; nothing is
         * requested here. A missing or unparsable value, or an empty list, shows a toast and no
         * dialog.
         */
        val exposureDataBean =  GsonUtils.getGson().fromJson<UserExposureApi.Bean?>(exposureData,
            ExposureConfigTypeToken().type
        )
        if (exposureDataBean == null || exposureDataBean.list.isEmpty()){
            toast("获取曝光配置失败！")
            return
        }
        BaseDialog.Builder<BaseDialog.Builder<*>>(requireContext()).apply {
            setContentView(R.layout.user_exposure_dialog)
            setAnimStyle(AnimAction.SCALE.value)
            val imgBg = findViewById<ImageView?>(R.id.img_exposure_bg)
            val tvNum = findViewById<TextView?>(R.id.tv_exposure_num)
            val okBtn = findViewById<AppCompatButton>(R.id.btn_dialog_custom_ok)
            // Shows the first configuration entry's price in large bold text, followed by a
            // smaller grey currency suffix.
            val builder = spannable {
                color(ContextCompat.getColor(context, R.color.color_BBF246))
                size(SizeUtils.sp2px(30f))
                style("bold")
                text(exposureDataBean.list[0].price)
                text("钻石") {
                    size(SizeUtils.sp2px(12f))
                    color(ContextCompat.getColor(context, R.color.color_8C9093))
                }
            }
            tvNum?.text = builder

            setOnClickListener(R.id.img_close, object : BaseDialog.OnClickListener<ImageView> {
                override fun onClick(dialog: BaseDialog?, view: ImageView) {
                    dialog?.dismiss()
                }
            })
            // Tapping the background flips the selection: unselected swaps the image, greys the ok
            // button and disables it, and tapping again restores all three.
            setOnClickListener(R.id.img_exposure_bg, object : BaseDialog.OnClickListener<ImageView> {
                override fun onClick(dialog: BaseDialog?, view: ImageView) {
                    if (checked){
                        imgBg?.setImageResource(R.mipmap.img_vip_type_n)
                        okBtn?.setBackgroundResource(R.drawable.btn_r100_394147_shap)
                        okBtn?.isEnabled = false
                        checked = false
                    }else{
                        imgBg?.setImageResource(R.mipmap.img_vip_type_y)
                        okBtn?.setBackgroundResource(R.drawable.btn_r100_bbf246_shap)
                        okBtn?.isEnabled = true
                        checked = true
                    }
                }
            })

            setOnClickListener(R.id.btn_dialog_custom_ok, object : BaseDialog.OnClickListener<Button> {
                override fun onClick(dialog: BaseDialog?, view: Button) {
                    dialog?.dismiss()
                    // is_vip 0 leads to the VIP prompt; any other value posts the exposure request
                    // directly.
                    if (exposureDataBean.is_vip == 0){
                        showGoVIPDialog()
                    }else{
                        userExposureI()
                    }
                }
            }).show()
        }.show()
    }
    /**
     * The confirm button here only shows a toast and leaves the dialog open; only the close icon
     * dismisses it.
     */
    fun showGoVIPDialog() {
        BaseDialog.Builder<BaseDialog.Builder<*>>(requireContext()).apply {
            setContentView(R.layout.user_message_go_vip_dialog)
            setAnimStyle(AnimAction.SCALE.value)
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            val tvContent = findViewById<TextView>(R.id.tv_content)
            val okBtn = findViewById<AppCompatButton>(R.id.btn_dialog_custom_ok)
            val builder = spannable {
                color(ContextCompat.getColor(requireContext(), R.color.color_192126))
                size(SizeUtils.sp2px(13f))
                text("VIP会员可全网曝光出行计划 即刻获取")
                text("同行用户") {
                    size(SizeUtils.sp2px(13f))
                    color(ContextCompat.getColor(requireContext(), R.color.color_192126))
                    style("bold")
                }
                color(ContextCompat.getColor(requireContext(), R.color.color_192126))
                size(SizeUtils.sp2px(13f))
                text("关注")
            }
            tvContent?.text = builder

            setOnClickListener(R.id.img_close, object : BaseDialog.OnClickListener<ImageView> {
                override fun onClick(dialog: BaseDialog?, view: ImageView) {
                    dialog?.dismiss()
                }
            })
            setOnClickListener(R.id.btn_dialog_custom_ok, object : BaseDialog.OnClickListener<Button> {
                override fun onClick(dialog: BaseDialog?, view: Button) {
                    toast("去开通会员")
                }
            }).show()
        }.show()
    }
    /**
     * Code 1 reloads the recommend strip, so its leading entry reflects the server's new state.
     * Any other code, or a transport failure, only shows the failure toast.
     */
    fun userExposureI(){
        EasyHttp.post(this)
            .api(UserExposureIApi())
            .request(object : HttpCallbackProxy<HttpData<UserExposureIApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<UserExposureIApi.Bean>?) {
                    var isStatus = data?.code == 1
                    if (isStatus) {
                        toast("曝光成功!")
                        getTopRecommend()
                    } else {
                        toast("曝光失败!")
                    }
                }

                override fun onHttpFail(throwable: Throwable?) {
                    toast("曝光失败!")
                }
            })
    }
    /**
     * The verify request is keyed by the item's uid, while the chat it may open is keyed by the
     * conversation's targetId.
     */
    private fun userMessageListVerify(itemData: MessageListItemBean){
        EasyHttp.get(this)
            .api(MessageListVerifyApi().setUid(itemData.uid))
            .request(object : HttpCallbackProxy<HttpData<MessageListVerifyApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<MessageListVerifyApi.Bean>?) {
                    // Anything but code 1 does nothing. isGo 1 opens the profile; any other
                    // value opens the private chat with the stored target id, nickname and avatar.
                    if (data?.code != 1) return
                    if (data.data?.isGo == 1){
                        UserInfoActivity.start(requireContext(),0,itemData.uid)
                    }else{
                        MyConversationPrivateActivity.start(
                            requireContext(),
                            itemData.targetId,
                            itemData.nickname,
                            itemData.avatar
                        )
                    }

                }

                // A failed verify request shows nothing and navigates nowhere.
                override fun onHttpFail(throwable: Throwable?) {
                }
            })
    }
}
