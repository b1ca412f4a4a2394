/*
 * Shows the user's diamond balance and a list of recharge packages, and pays for the chosen
 * package through Alipay or WeChat. initData subscribes to WeChat payment results and calls
 * getResetInfo, which fills the adapter and preselects the first package. The button runs
 * userPlaceOrder, which posts the selected typeId for an order number; showPayType then offers a
 * channel, and userPay fetches the channel's payment content. Alipay content goes to a worker
 * thread whose result reaches mHadler on the main looper. WeChat content is parsed into a PayReq,
 * and its result returns on the "wechatPayType" bus; success on either path reloads the data and
 * shows a prompt popup.
 */
package com.evvodor.lb.ui.activity

import action.StatusAction
import app.adapter.ResetWithdrawalAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.SubmitButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.PlaceOrderApi
import com.evvodor.lb.http.api.ResetApi
import com.evvodor.lb.http.api.ResetApi.ResetList
import com.evvodor.lb.http.api.UserPayApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.ui.dialog.UserOperationPromptsViewPop
import com.evvodor.lb.widget.StatusLayout
import action.AnimAction
import base.BaseDialog

/**
 *  充值界面
 */
class RechargeActivity: AppActivity(), StatusAction, BaseAdapter.OnItemClickListener, OnRefreshLoadMoreListener{

    /**
     * Stays null until a load returns a non-empty package list, and each such load replaces it
     * with a new instance.
     */
    private var adapterReset: ResetWithdrawalAdapter? = null

    private val tbBar: TitleBar? by lazy {findViewById<TitleBar>(R.id.tb_bar)}
    private val hintLayout: StatusLayout? by lazy {findViewById<StatusLayout>(R.id.hl_status_hint)}
    private val btnRelease: SubmitButton? by lazy {findViewById<SubmitButton>(R.id.btn_release)}
    private val recyclerView: RecyclerView? by lazy {findViewById<RecyclerView>(R.id.rv_status_list)}
    private val tvTitle: TextView? by lazy {findViewById<TextView>(R.id.tv_title)}
    private val imgTxLog: ImageView? by lazy {findViewById<ImageView>(R.id.img_tx_log)}
    private val tvNum: TextView? by lazy {findViewById<TextView>(R.id.tv_num)}
    private val tvRechargeAgreement: TextView? by lazy {findViewById<TextView>(R.id.tv_recharge_agreement)}
    private val tvJfValue: TextView? by lazy {findViewById<TextView>(R.id.tv_jf_value)}
    private val tvExplain: TextView? by lazy {findViewById<TextView>(R.id.tv_explain)}

    override fun getLayoutId(): Int = R.layout.reset_withdrawal_activity

    override fun initView() {
        adapterReset?.setOnItemClickListener(this)
        // Clicks on the submit button and on the agreement text are routed to onClick below.
        setOnClickListener(btnRelease,tvRechargeAgreement)

        tbBar?.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(view: View?) {finish()}

            override fun onTitleClick(view: View?) {}

            // The right-hand title action opens the record list screen.
            override fun onRightClick(view: View?) {WithdrawalRecordActivity.start(this@RechargeActivity)}
        })
    }

    override fun getStatusLayout(): StatusLayout? = hintLayout

    override fun initData() {
        // The WeChat result arrives as an Int on this bus key, and the observer lives as long as
        // this activity's lifecycle. 0 is handled as success and any other value as failure.
        // wechatPay also posts ERR_SENT_FAILED here when the request can't be sent, so that case
        // ends in the error branch too.
        LiveEventBus.get<Int>("wechatPayType").observe(this, Observer { result ->
            hideDialog()
            when(result) {
                0 -> {
                    // The button is reset and the balance reloaded before the prompt popup is
                    // shown.
                    btnRelease?.reset()
                    getResetInfo()
                    XPopup.Builder(this@RechargeActivity)
                        .isDestroyOnDismiss(true)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(UserOperationPromptsViewPop(this@RechargeActivity,1))
                        .show()
                }
                else -> btnRelease?.showError(500)
            }
        })
        setTitle("充值")
        btnRelease?.setText("立即充值")
        getResetInfo()
    }

    /***
     * 获取充值数据
     */
    fun getResetInfo(){
        EasyHttp.get(this).api(ResetApi()).request(object : HttpCallbackProxy<HttpData<ResetApi.Bean>>(this){
            override fun onHttpSuccess(result: HttpData<ResetApi.Bean>?) {
                // A missing result or a code other than 1 is ignored silently, and the button and
                // views keep their current state.
                if (result == null || result.code != 1){ return }
                //显示请求提交按钮
                btnRelease?.reset()

                val beanData = result.data ?: return
                tvTitle?.setText("钻石")
                imgTxLog?.setImageResource(R.mipmap.img_mine_cz)
                // Counts tvNum up from 0 to the balance over 1000 ms. Integer.parseInt needs a
                // whole-number string, so a balance such as "12.5" would throw here.
                val a = ValueAnimator.ofInt(0, Integer.parseInt(beanData.balance))
                a.setDuration(1000)
                a.addUpdateListener { animation -> tvNum?.setText(animation.getAnimatedValue().toString()) }
                a.start()
                tvRechargeAgreement?.visibility = View.VISIBLE
                tvExplain?.setText(beanData.desc)

                // With an empty list, the previous adapter and rows stay as they were.
                if (beanData.list.isNotEmpty()){
                    //创建集合装数据
                    val arrayList = java.util.ArrayList<ResetList>()
                    // A fresh adapter is built on every load, so after a reload, such as after a
                    // payment, the selection goes back to the first package.
                    adapterReset = ResetWithdrawalAdapter(this@RechargeActivity)
                    adapterReset?.setOnItemClickListener(this@RechargeActivity)
                    recyclerView?.adapter = adapterReset

                    for ((index,item) in beanData.list.withIndex()){
                        // The first package is preselected, so tapping the button without choosing
                        // one orders the first package's typeId.
                        if (index == 0) {
                            //默认选择第一个
                            item.isSelect = true
                        }
                        arrayList.add(item)
                    }
                    adapterReset?.setData(arrayList)
                }
            }

            override fun onHttpFail(throwable: Throwable?) {
                // On failure the status layout shows its error view, and the retry action calls
                // getResetInfo again.
                this@RechargeActivity.showError(object : StatusLayout.RetryCallback{
                    override fun onRetry(layout: StatusLayout) {
                        getResetInfo()
                    }
                })
                this@RechargeActivity.toast("获取充值数据失败"+throwable?.message)
            }
        })
    }

    companion object {
        @aop.Log
        fun start(context: Context) {
            val intent = Intent(context, RechargeActivity::class.java)
            // A context that isn't an Activity has no task to join, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Refresh and load-more are part of the listener interface but do nothing here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {}

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onClick(view: View) {
        // Views are compared by identity against the lazily looked-up instances.
        if (view === btnRelease) {
            userPlaceOrder()
        }
        if (view === tvRechargeAgreement){
            UserAgreementActivity.start(this@RechargeActivity, 10);
        }
    }

    /***
     * 点击事件
     */
    override fun onItemClick(
        recyclerView: RecyclerView?,
        itemView: View?,
        position: Int
    ) {
        //选中点击项并刷新
        for (item in adapterReset?.data!!) {
            if (item != null) {
                // Selection is by typeId: an item is marked selected only if its typeId equals the
                // clicked item's typeId, and every other item is cleared. For example, clicking
                // position 2 with typeIds [5, 7, 9] selects only the item with typeId 9.
                item.isSelect = (item.typeId == (adapterReset?.getItem(position) as ResetList?)?.typeId)
            }
        }
        // A full data-set change redraws every row, so both the old and the new selection update.
        adapterReset?.notifyDataSetChanged()
    }

    /**
     * 下单获取订单号
     */
    private fun userPlaceOrder(){
        // If no item is selected (or no list has loaded), code stays 0 and the order is placed
        // with order type 0.
        var code : Int? = 0
        // When no adapter exists yet, orEmpty gives an empty list and the loop below finds
        // nothing.
        val data = adapterReset?.data.orEmpty()
        var selectedItem: ResetList? = null
        // If several items were selected, the last one in list order would set the code.
        for (item in data) {
            if (item?.isSelect == true) {
                selectedItem = item
                code = selectedItem.typeId
            }
        }
        EasyHttp.post(this)
            .api(PlaceOrderApi().apply {
                setOrderProduct(1)
                setOrderType(code!!)
            })
            .request(object : HttpCallbackProxy<HttpData<PlaceOrderApi.Bean>>(this){
                override fun onHttpFail(throwable: Throwable?) {
                    this@RechargeActivity.toast("获取订单号失败"+throwable?.message)
                }

                override fun onHttpSuccess(result: HttpData<PlaceOrderApi.Bean>?) {
                    // A non-null result with a code other than 1 returns here. A null result goes
                    // on to the next line, where the missing data also ends the call, so
                    // showPayType runs only when an orderNo is present.
                    if (result != null) {
                        if (result.code != 1){
                            return
                        }
                    }
                    val orderId = result?.data?.orderNo ?: return
                    showPayType(orderId)
                }
            })
    }

    /**
     * 支付弹框
     *
     * @param b 获取的order_no
     */
    private fun showPayType(b: String) {
        // Bottom sheet with two choices. Each passes the order number and a channel string,
        // "alipay" or "wechat", which userPay compares against later.
        BaseDialog.Builder<BaseDialog.Builder<*>>(this)
            .setContentView(R.layout.pay_type_dialog)
            .setGravity(Gravity.BOTTOM)
            .setAnimStyle(AnimAction.BOTTOM.value)
            .setOnClickListener(R.id.ll_zfb, object : BaseDialog.OnClickListener<LinearLayout> {
                override fun onClick(dialog: BaseDialog?, view: LinearLayout) {
                    //关闭弹框
                    dialog?.dismiss()
                    userPay(b, "alipay")
                }
            })
            .setOnClickListener(R.id.ll_wechat, object : BaseDialog.OnClickListener<LinearLayout> {
                override fun onClick(dialog: BaseDialog?, view: LinearLayout) {
                    //关闭弹框
                    dialog?.dismiss()
                    userPay(b, "wechat")
                }
            })
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                // Runs on every dismissal, including the ones the two option handlers trigger, so
                // the button is reset as soon as the sheet closes and before any payment result
                // arrives.
                override fun onDismiss(dialog: BaseDialog?) {
                    //显示请求提交按钮
                    btnRelease?.reset()
                }
            })
            .show()
    }

    /**
     * @param orderno 订单号
     * @param payType    payType字符串类型
     */
    private fun userPay(orderno: String, payType: String) {
        // The loading dialog stays up until the server answers: the failure branches hide it, and
        // so does the success path before handing off to the SDK.
        showDialog()
        EasyHttp.post(this)
            .api(UserPayApi().apply {
                setOrderNo(orderno)
                setChannel(payType)
            })
            .request(object : HttpCallbackProxy<HttpData<UserPayApi.Bean>>(this){
                override fun onHttpFail(throwable: Throwable?) {
                    this@RechargeActivity.hideDialog()
                    btnRelease?.showError(500)
                    this@RechargeActivity.toast("支付失败"+throwable?.message)
                }

                override fun onHttpSuccess(result: HttpData<UserPayApi.Bean>?) {
                    if (result == null || result.code != 1){
                        this@RechargeActivity.hideDialog()
                        btnRelease?.showError(500)
                        this@RechargeActivity.toast("支付失败"+result?.message)
                        return
                    }
                    hideDialog()
                    if (payType == "alipay") {
                        // Missing content ends the call without a message. Otherwise its toString
                        // form is passed on, which for WeChat is the text that parseOrderInfo
                        // splits.
                        val content = result.data?.content ?: return
                        //请求接口
                        alipay(content.toString())
                    } else if (payType == "wechat") {
                        val content = result.data?.content ?: return
                        //请求接口
                        wechatPay(content.toString())
                    }
                }
            })
    }

    //支付宝
    private fun alipay(orderInfo: String) {
        //交给子线程执行
        val alipayRunnable = Thread {
            //构造PayTask对象
            val payTask = PayTask(this@RechargeActivity)
            //调用支付接口，获取支付结果
            val result = payTask.payV2(orderInfo, true)
            //把结果封装到Message。
            val msg = Message()
            // This tag lets the handler recognise the message as an Alipay result.
            msg.what = SDK_ALIPAY_FLAG
            msg.obj = result
            //发送消息到主线程
            mHadler.sendMessage(msg)
        }
        // payV2 blocks until the user finishes in the Alipay flow, so it runs on this thread and
        // its result map is posted to mHadler.
        alipayRunnable.start()
    }

    /**
     * Message tag that is only read, never changed.
     */
    private var SDK_ALIPAY_FLAG = 1


    /**
     * Bound to the main looper, so the toasts and view updates in handleMessage run on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private val mHadler: Handler =
        @SuppressLint("HandlerLeak")
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what === SDK_ALIPAY_FLAG) {
                    hideDialog()
                    //处理支付结果
                    Log.i("支付宝回调", "handleMessage===========: " + msg.obj)
                    val map =
                        (msg.obj as Map<*, *>)
                    // Missing "resultStatus" or "memo" entries become empty strings.
                    val resultStatus = map["resultStatus"] ?: ""
                    val codeStr = map["memo"] ?: ""
                    try {
                        // "9000" is handled like WeChat's 0: reset, reload, popup. "6001" and
                        // "4000" show the memo, mark the button failed and reload. Any other
                        // status does nothing here, which leaves the button as the dialog's
                        // dismiss listener set it.
                        when (resultStatus) {
                            "6001" -> {
                                this@RechargeActivity.toast(codeStr)
                                btnRelease?.showError(500)
                                getResetInfo()
                            }
                            "9000" -> {
                                btnRelease?.reset()
                                getResetInfo()
                                XPopup.Builder(this@RechargeActivity)
                                    .isDestroyOnDismiss(true)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(UserOperationPromptsViewPop(this@RechargeActivity,1))
                                    .show()
                            }
                            "4000" -> {
                                this@RechargeActivity.toast(codeStr)
                                btnRelease?.showError(500)
                                getResetInfo()
                            }
                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while handling the result marks the button failed and
                        // reloads the data.
                        btnRelease?.showError(500)
                        getResetInfo()
                        e.printStackTrace()
                        Log.d("支付宝解析支付", "handleMessage: $e")
                    }
                }
            }
        }

    private fun wechatPay(content: String) {
        // Blank content is rejected before parsing, with an error state and a toast.
        if (content.isBlank()) {
            btnRelease?.showError(500)
            this@RechargeActivity.toast("微信支付参数为空")
            return
        }

        // A null or empty map from the parser means nothing usable was found, and the payment
        // stops with a toast.
        val mMap = parseOrderInfo(content)
        if (mMap == null || mMap.isEmpty()) {
            btnRelease?.showError(500)
            this@RechargeActivity.toast("解析微信支付参数失败")
            return
        }
        val request = PayReq()
        // Missing keys become empty strings rather than nulls. packageValue is fixed and does not
        // come from the server content.
        request.appId = mMap["appid"] ?: ""  //微信开放平台分配给商家的应用ID
        request.nonceStr = mMap["noncestr"] ?: ""  //随机字符串
        request.packageValue = "Sign=WXPay"  //扩展字段（推荐用 "Sign=WXPay"）
        request.partnerId = mMap["partnerid"] ?: ""  //微信支付商户号
        request.prepayId = mMap["prepayid"] ?: ""  //预支付订单号
        request.sign = mMap["sign"] ?: ""  //签名（核心字段）
        request.timeStamp = mMap["timestamp"] ?: ""  //时间戳
        // 3. 初始化 IWXAPI 并注册
        val api = WXAPIFactory.createWXAPI(this@RechargeActivity, mMap["appid"])
        // The API is created and registered with the appid from the content. If sendReq returns
        // false, ERR_SENT_FAILED is posted to the bus so the observer in initData handles it.
        api.registerApp(mMap["appid"])
        // 4. 调用 SDK 拉起支付
        if (!api.sendReq(request)) LiveEventBus.get<Int>("wechatPayType").post(BaseResp.ErrCode.ERR_SENT_FAILED)
    }

    /**
     * 解析微信支付参数字符串
     */
    private fun parseOrderInfo(content: String): MutableMap<String, String>? {
        // Expects text shaped like a map's toString. For example, "{appid=a1, sign=s2}" is
        // trimmed, its braces removed to give "appid=a1, sign=s2", split on ", " into two pairs,
        // and then each pair on "=" to give appid→a1 and sign→s2.
        try {
            var temp = content
            temp = temp.trim()
            temp = temp.removePrefix("{")
            temp = temp.removeSuffix("}")

            // 根据 ", " 分割键值对
            val paramsArray: List<String> = temp.split(", ")
            // A LinkedHashMap keeps the pairs in the order they appear in the content.
            val map: MutableMap<String, String> = LinkedHashMap<String, String>() // 保持顺序

            for (param in paramsArray) {
                val keyValue: List<String> = param.split("=") // 根据 "=" 分割键和值
                // A pair without "=" has no second part, so indexing throws and the catch returns
                // null. For example, "{}" becomes "", which splits into one empty pair and throws
                // here.
                map[keyValue[0]] = keyValue[1]
            }

            return map
        } catch (e: Exception) {
            Log.e("微信支付", "解析微信支付参数失败: $content", e)
            // A null return makes wechatPay show the parse-failure toast.
            return null
        }
    }
}
