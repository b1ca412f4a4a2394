/*
 * Shows a Rong IM conversation list beneath a horizontal strip of recommended users and runs the
 * flow for buying exposure from that strip. initView fills the strip's adapter with an empty list,
 * places a ConversationListFragment in the frame and registers click routing for conversations and
 * strip items. onResume reloads the strip through getTopRecommend and fetches the conversation
 * list, which is only logged. Tapping the placeholder strip entry opens an exposure dialog built
 * from cached JSON config. Its confirm button opens a VIP prompt when the user is not a VIP, or
 * else posts an exposure request whose success reloads the strip.
 */
package com.evvodor.lb.ui.fragment

import app.adapter.RecommendAdapter
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import aop.SingleClick
import storage.SpUtils
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.app.TitleBarFragment
import com.evvodor.lb.http.api.MessageTopRecommendApi
import com.evvodor.lb.http.api.UserExposureApi
import com.evvodor.lb.http.api.UserExposureIApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.im.activity.MyConversationPrivateActivity
import com.evvodor.lb.ui.activity.NotificationVisitorsActivity
import com.evvodor.lb.ui.activity.UserInfoActivity
import com.evvodor.lb.ui.activity.UserSearchActivity
import action.AnimAction
import base.BaseDialog
import io.rong.imkit.RongIM
import io.rong.imkit.config.ConversationListBehaviorListener
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import logging.Logger
import app.span.SpanBuilder
import app.span.span
import app.span.text
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.GsonUtils

/**
 *    desc   : 融云会话列表
 */
class RYMessageFragment : TitleBarFragment<AppActivity>() {

    companion object {
        fun create(): RYMessageFragment {
            return RYMessageFragment()
        }
    }

    /**
     * Assigned in initView. getTopRecommend's callback and the item click listener both read it,
     * so reading it before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var newMessageRecommendAdapter: RecommendAdapter

    private val conversationList by lazy { findViewById<FrameLayout>(R.id.conversationlist) }
    /**
     * The lazy delegate caches the first lookup, so the first read must come after the layout is
     * inflated, or the cached result stays null.
     */
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.rv_status_list) }

    override fun getLayoutId(): Int {
        return R.layout.ry_message_fragment
    }

    override fun initView() {
        // The strip starts empty and only gets rows when getTopRecommend calls setNewData.
        newMessageRecommendAdapter = RecommendAdapter(arrayListOf())
        recyclerView?.adapter = newMessageRecommendAdapter
        recyclerView?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Each run of initView makes a new list fragment, and replace swaps out whatever the
        // container held before.
        val fragment = ConversationListFragment()
        // Uses the host activity's fragment manager. If attachActivity is not an AppActivity, the
        // safe cast gives null and the !! on the next line throws.
        val supportFragmentManager = (attachActivity as? AppActivity)?.supportFragmentManager
        val transaction = supportFragmentManager!!.beginTransaction() /// 开启事务
        transaction.replace(R.id.conversationlist, fragment)
        transaction.commit()   /// 提交事务

        // The listener is registered on the RongIM singleton and captures this fragment. Its
        // requireContext calls throw if a click arrives while the fragment is detached.
        RongIM.setConversationListBehaviorListener(object : ConversationListBehaviorListener {
            override fun onConversationClick(
                context: Context?, view: View?, uiConversation: BaseUiConversation?
            ): Boolean {
                Log.d("用户点击的消息id", "onConversationClick: ${uiConversation?.mCore?.targetId}")
                // A conversation whose target id equals "1" opens the visitors screen instead of a
                // chat. Returning true in both branches tells the SDK the click is handled, so its
                // default navigation does not run.
                return if (uiConversation?.mCore?.targetId == "1") {
                    NotificationVisitorsActivity.start(requireContext())
                    true // 拦截点击事件
                } else {
                    // The target id is force-unwrapped. The title and portrait URL may still be
                    // unknown and are passed on as null.
                    MyConversationPrivateActivity.start(
                        requireContext(),
                        uiConversation?.mCore?.targetId!!,
                        uiConversation.mCore?.conversationTitle,
                        uiConversation.mCore?.portraitUrl
                    )
                    true // 拦截点击事件
                }
            }

            // Returning false after the toast lets the SDK go on with its own long-click handling.
            // The two portrait hooks below do the same.
            override fun onConversationLongClick(
                context: Context?, view: View?, uiConversation: BaseUiConversation?
            ): Boolean {
                toast("点击了3----$uiConversation")
                return false
            }

            override fun onConversationPortraitLongClick(
                context: Context?, conversationType: Conversation.ConversationType?, s: String?
            ): Boolean {
                toast("点击了2----$s")
                return false
            }

            override fun onConversationPortraitClick(
                context: Context?, conversationType: Conversation.ConversationType?, s: String?
            ): Boolean {
                toast("点击了1----$s")
                return false
            }
        }
        )

        // An entry whose exposure is -1 is the placeholder that getTopRecommend adds when the
        // response has no "my" data, and tapping it opens the exposure dialog. Every other entry,
        // including the user's own entry built with -2, opens a profile for its uid.
        newMessageRecommendAdapter.setOnItemClickListener { adapter, view, position ->
            // 进入主页
            if (newMessageRecommendAdapter.getItem(position).exposure == -1) {
                showExposureDialog()
            } else {
                UserInfoActivity.start(
                    requireContext(), 0,
                    newMessageRecommendAdapter.getItem(position).uid
                )
            }
        }

    }

    /**
     * Nothing loads here; the strip is fetched in onResume instead, so it also refreshes each time
     * the fragment comes back.
     */
    override fun initData() {

    }

    override fun isStatusBarEnabled(): Boolean {
        // Inverts the base class's answer rather than giving a fixed value.
        return !super.isStatusBarEnabled()
    }

    override fun onResume() {
        super.onResume()

        getTopRecommend()


        // 获取会话列表
        RongIM.getInstance().getConversationList(ConversationListCallback())
    }

    private fun getTopRecommend() {
        // 获取会话列表头部数据
        EasyHttp.get(this).api(MessageTopRecommendApi())
            .request(object : HttpCallbackProxy<HttpData<MessageTopRecommendApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<MessageTopRecommendApi.Bean>?) {
                    // Only code 1 updates the strip. Any other code, like a failed request, leaves
                    // the current rows in place.
                    if (result?.code == 1) {
                        val my = result.data?.my
                        // Builds the leading entry. When the user's own data is present, it
                        // carries their uid, avatar, nickname and plan with -2. When it is absent,
                        // a blank entry with -1 is built, which the item click listener treats as
                        // the exposure prompt.
                        val dataList = if (my != null) {
                            MessageTopRecommendApi.DataList(
                                my.uid,
                                0,
                                0,
                                my.avatar,
                                my.nickname,
                                "",
                                my.plan,
                                -2
                            )
                        } else {
                            MessageTopRecommendApi.DataList(
                                0,
                                0,
                                0,
                                "",
                                "",
                                "",
                                "",
                                -1
                            )
                        }
                        // Inserting at index 0 changes the server list itself and puts the built
                        // entry first. If list is null, no entry is added and setNewData receives
                        // null.
                        result.data?.list?.add(0, dataList)
                        newMessageRecommendAdapter.setNewData(result.data?.list)
                    }
                }

                // Failures are ignored, so the strip keeps whatever it showed before.
                override fun onHttpFail(throwable: Throwable?) {

                }
            })
    }

    /**
     * The subclass keeps the generic type at runtime so Gson can read the Bean type from it.
     */
    class UserExposureBeanType : TypeToken<UserExposureApi.Bean>()

    private fun showExposureDialog() {
        /**
         * When nothing is stored under "user_exposure", Gson's fromJson on a null string returns
         * null, and the check below turns that into a toast.
         */
        val userExposureString: String? = SpUtils.get("user_exposure")
        val userExposure: UserExposureApi.Bean? = GsonUtils.getGson().fromJson(
            userExposureString, UserExposureBeanType().type
        )

        /**
         * No cached config, or an empty config list, means there is no price to show, so a toast
         * appears and no dialog opens. The span builder reads list[0], which relies on this check.
         */
        if (userExposure == null || userExposure.list.isEmpty()) {
            toast("获取曝光配置失败！")
            return
        }

        BaseDialog.Builder<BaseDialog.Builder<*>>(requireContext()).apply {
            // 设置内容视图
            setContentView(R.layout.user_exposure_dialog)
            setAnimStyle(AnimAction.SCALE.value)

            //设置数据
            val imgBg = findViewById(R.id.img_exposure_bg) as ImageView?
            val tvNum = findViewById(R.id.tv_exposure_num) as TextView?
            val btn_dialog_custom_ok = findViewById(R.id.btn_dialog_custom_ok) as AppCompatButton?

            tvNum?.text = span(ExposureSpanBuilder(this, userExposure))


            // 设置最定义事件监听
            setOnClickListener(R.id.img_close, ExposureCloseListener())
            // The toggle keeps references to the background image and the confirm button so it can
            // restyle and enable them. It starts in the checked state, which matches a confirm
            // button that is enabled when the dialog opens.
            setOnClickListener(R.id.img_exposure_bg, VipTypeToggleListener(
                imgBg, btn_dialog_custom_ok
            )
            ) // 是否开通vip
            // The confirm listener gets the parsed config and this fragment so it can choose the
            // next step after closing the dialog.
            setOnClickListener(R.id.btn_dialog_custom_ok, ExposureConfirmListener(userExposure, this@RYMessageFragment)) // 确认
            show()
        }.show()
    }


    /**
     * Styles the "钻石" suffix at 12dp in the grey color, so it reads smaller than the 30dp price
     * before it.
     */
    class ExposureSpanStyle(private val builder: BaseDialog.Builder<*>) :
        (SpanBuilder) -> Unit {
        override fun invoke(it: SpanBuilder) {
            it.apply {
                size(SizeUtils.dp2px(12f)) // 文本尺寸
                color(ContextCompat.getColor(builder.context, R.color.color_8C9093))
            }
        }

    }

    /**
     * Writes the first config entry's price in 30dp bold accent color, then the styled suffix.
     * data.list[0] is safe only because showExposureDialog returns early on an empty list.
     */
    class ExposureSpanBuilder(private val builder: BaseDialog.Builder<*>, private val data: UserExposureApi.Bean) :
        (SpanBuilder) -> Unit {
        override fun invoke(it: SpanBuilder) {
            it.apply {
                color(ContextCompat.getColor(builder.context, R.color.color_BBF246))
                size(SizeUtils.dp2px(30f)) // 文本尺寸
                fontFamily("bold") /// 字体
                text(data.list[0].price)
                span("钻石", ExposureSpanStyle(builder))
            }
        }

    }


    /**
     * Only closes the dialog; no request is sent.
     */
    class ExposureCloseListener : BaseDialog.OnClickListener<ImageView> {
        override fun onClick(dialog: BaseDialog?, view: ImageView) {
            dialog?.dismiss()
        }

    }

    class ExposureConfirmListener(private val bean: UserExposureApi.Bean, private val fragment: RYMessageFragment) :
        BaseDialog.OnClickListener<Button> {
        /**
         * The dialog is dismissed before branching. For example, is_vip 0 opens the VIP prompt,
         * and any other value, such as 1, posts the exposure request at once.
         */
        override fun onClick(dialog: BaseDialog?, view: Button) {
            dialog?.dismiss()
            if (bean.is_vip == 0) {
                fragment.showGoVIPDialog()
            } else {
                fragment.userExposureI()
            }
        }

    }

    /**
     * 是否选择开通高级VIP
     */
    class VipTypeToggleListener(
        private val imgBg: ImageView?,
        private val btnOk: AppCompatButton?
    ) : BaseDialog.OnClickListener<ImageView> {
        // 弹窗打开时默认为选中
        private var checked = true

        /**
         * Each tap flips the state. While unchecked, the confirm button is disabled, so
         * ExposureConfirmListener cannot fire until the user taps again.
         */
        override fun onClick(dialog: BaseDialog?, view: ImageView) {
            if (checked) {
                checked = false
                imgBg?.setImageResource(R.mipmap.img_vip_type_n)
                btnOk?.setBackgroundResource(R.drawable.btn_r100_394147_shap)
                btnOk?.isEnabled = false
            } else {
                checked = true
                imgBg?.setImageResource(R.mipmap.img_vip_type_y)
                btnOk?.setBackgroundResource(R.drawable.btn_r100_bbf246_shap)
                btnOk?.isEnabled = true
            }
        }

    }

    /**
     * Marked internal so that ExposureConfirmListener, a nested class holding this fragment, can
     * call it.
     */
    internal fun showGoVIPDialog() {
        BaseDialog.Builder<BaseDialog.Builder<*>>(requireContext()).apply {
            // 设置内容视图
            setContentView(R.layout.user_message_go_vip_dialog)
            setAnimStyle(AnimAction.SCALE.value)

            //设置数据
            val tvTitle = findViewById(R.id.tv_title) as TextView?
            val tvContent = findViewById(R.id.tv_content) as TextView?
            val btnDialogCustomOk = findViewById(R.id.btn_dialog_custom_ok) as AppCompatButton?

            tvContent?.text = span {
                // Color and size are set before each text run, and restated after the bold middle
                // span, so the closing "关注" has the same look as the opening sentence.
                color(ContextCompat.getColor(requireContext(), R.color.color_192126))
                size(SizeUtils.dp2px(13f)) // 文本尺寸
                text("VIP会员可全网曝光出行计划 即刻获取")
                span("同行用户", GoVipSpanStyle(this@RYMessageFragment))
                color(ContextCompat.getColor(requireContext(), R.color.color_192126))
                size(SizeUtils.dp2px(13f)) // 文本尺寸
                text("关注")
            }

            // 设置最定义事件监听
            setOnClickListener(R.id.img_close, GoVipCloseListener())
            // This listener shows a toast and does not dismiss the dialog.
            setOnClickListener(R.id.btn_dialog_custom_ok, object : BaseDialog.OnClickListener<Button> {
                override fun onClick(dialog: BaseDialog?, view: Button) {
                    toast("去开通会员")
                }

            }) // 确认
            show()
        }.show()
    }

    class GoVipCloseListener : BaseDialog.OnClickListener<ImageView> {
        override fun onClick(dialog: BaseDialog?, view: ImageView) {
            dialog?.dismiss()
        }

    }

    /**
     * Bold 13dp style for the middle phrase. It reads the fragment's context at invoke time, so
     * the fragment must still be attached when the span is built.
     */
    class GoVipSpanStyle(private val fragment: RYMessageFragment) :
        (SpanBuilder) -> Unit {
        override fun invoke(it: SpanBuilder) {
            it.apply {
                size(SizeUtils.dp2px(13f)) // 文本尺寸
                color(ContextCompat.getColor(fragment.requireContext(), R.color.color_192126))
                fontFamily("bold") /// 字体
            }
        }

    }

    /**
     * Called from ExposureConfirmListener for users whose is_vip is not 0. Only code 1 counts as
     * success and reloads the strip, so the new server state replaces the current entries. Any
     * other code, like a transport failure, shows the failure toast.
     */
    internal fun userExposureI() {
        EasyHttp.post(this).api(UserExposureIApi())
            .request(object : HttpCallbackProxy<HttpData<UserExposureIApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<UserExposureIApi.Bean>?) {
                    if (data?.code == 1) {
                        toast("曝光成功!")
                        // 刷新头部的信息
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
     * The title bar's right action opens user search.
     */
    override fun onRightClick(view: View) {
        // 用户搜索
        UserSearchActivity.start(requireContext())
    }

    @SingleClick
    override fun onClick(view: View) {

    }


    /**
     * Both branches only write to the log, and neither changes the UI.
     */
    class ConversationListCallback : RongIMClient.ResultCallback<List<Conversation>>() {
        override fun onSuccess(list: List<Conversation>?) {
            Logger.d("获取会话列表成功" + GsonUtils.toJson(list))
        }

        override fun onError(errorCode: RongIMClient.ErrorCode?) {
            Logger.d("获取会话列表失败" + errorCode)
        }

    }


}
