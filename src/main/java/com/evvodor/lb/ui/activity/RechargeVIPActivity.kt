/*
 * Runs the VIP purchase screen: it loads the plan list into the adapter with the first plan
 * preselected, shows a banner carousel, and gates buying behind the agreement checkbox. A purchase
 * goes from the button click to userPlaceOrder, which gets an order number, then to showPayType,
 * then to userPay, which fetches channel-specific payment content. For Alipay, alipay runs the SDK
 * on a background thread and hands the result map to the main-thread handler. For WeChat,
 * wechatPay builds a PayReq, and the result comes back on the "wechatPayType" LiveEventBus channel
 * observed in initData. Both success paths set the VIP status to 1 and show the same prompt popup.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.view.SubmitButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.PlaceOrderApi
import com.evvodor.lb.http.api.RechargeVIPInfoApi
import com.evvodor.lb.http.api.UserPayApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.http.model.UserModel
import com.evvodor.lb.ui.dialog.UserOperationPromptsViewPop
import com.zhpan.bannerview.BannerViewPager

import app.adapter.RechargeVipAdapter

import action.AnimAction

import banner.ImageBannerAdapter
import banner.ImageBannerViewHolder

import base.CommonDialog
import base.BaseAdapter


import com.lxj.xpopup.XPopup

import com.blankj.utilcode.util.SizeUtils

class RechargeVIPActivity : AppActivity(), BaseAdapter.OnItemClickListener {
    /**
     * Every view lookup is lazy and nullable, so each use goes through ?. and a missing id makes
     * that call do nothing.
     */
    private val btnRelease: SubmitButton? by lazy {
        findViewById(R.id.btn_release)
    }

    private val recyclerView: RecyclerView? by lazy {
        findViewById(R.id.rv_status_list)
    }

    private val tvSelectCheckbox: AppCompatCheckBox? by lazy {
        findViewById(R.id.tv_select_checkbox)
    }

    private val tvTitle: TextView? by lazy {
        findViewById(R.id.tv_title)
    }

    private val tvAgreement: TextView? by lazy {
        findViewById(R.id.tv_agreement)
    }

    private val tvPolicy: TextView? by lazy {
        findViewById(R.id.tv_policy)
    }

    private val mViewPager: BannerViewPager<Int, ImageBannerViewHolder>? by lazy {
        findViewById(R.id.banner_view)
    }

    /**
     * Assigned in initView; onItemClick and userPlaceOrder apply !! to its data, so they depend on
     * initView having run first.
     */
    private var adapter: RechargeVipAdapter? = null

    /**
     * Tags Alipay result messages; the handler ignores any message with another what value.
     */
    private var SDK_ALIPAY_FLAG = 1

    /**
     * Bound to the main looper so the result posted from the background thread in alipay is
     * handled on the UI thread, where views, toasts and popups can be touched.
     */
    private val mHadler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_ALIPAY_FLAG) {
                hideDialog()
                Log.i("支付宝回调","handleMessage===========: ${msg.obj}")
                // msg.obj is the map returned by payV2; a missing resultStatus or memo becomes an
                // empty string, so an absent status falls into the empty else branch and leaves
                // the button as it is.
                val map = msg.obj as Map<String, String>
                val resultStatus = map["resultStatus"] ?: ""
                val memo = map["memo"] ?: ""

                try {
                    // Only three status codes change the UI; any other code only gets the
                    // hideDialog and the log line above.
                    when (resultStatus) {
                        "9000" -> {
                            // "支付成功"
                            UserModel.getInstance().setVipStatus(1)
                            btnRelease?.reset()
                            // This postDelayed belongs to the handler itself, so the button is
                            // reset once immediately and again 2000 ms later on the main thread.
                            postDelayed({
                                btnRelease?.reset()
                            }, 2000)
                            XPopup.Builder(this@RechargeVIPActivity)
                                .isDestroyOnDismiss(true)
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(UserOperationPromptsViewPop(this@RechargeVIPActivity,4))
                                .show()
                        }
                        "6001" -> {
                            // "用户取消"
                            toast(memo)
                            btnRelease?.showError(500)
                        }
                        "4000" -> {
                            // "支付失败"
                            toast(memo)
                            btnRelease?.showError(500)
                        }
                        else -> {
                        }
                    }
                } catch (ex: Exception) {
                    // Any exception thrown inside the when branches marks the button as failed and
                    // is logged instead of reaching the looper.
                    btnRelease?.showError(500)
                    ex.printStackTrace()
                    //解析支付宝支付结果异常，非服务器返回数据异常
                    Log.d("支付宝解析支付", "handleMessage: $ex")
                }


            }
        }
    }

    companion object {
        @aop.Log
        fun start(context: Context) {
            val intent = Intent(context, RechargeVIPActivity::class.java)
            if (context !is Activity) {
                // 必须设置 FLAG_ACTIVITY_NEW_TASK 标志位
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // With the flag added above, the same call works from an Activity and from a
            // non-activity context.
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recharge_vip_activity
    }

    /**
     * The observer is tied to this activity's lifecycle; it receives 0 for success, and any other
     * value, including the ERR_SENT_FAILED posted by wechatPay, shows the button error.
     */
    override fun initData() {
        // 微信支付结果：0 为成功
        LiveEventBus.get<Int>("wechatPayType").observe(this) {
            // Clears the loading dialog that userPay left open for the WeChat path.
            hideDialog()
            if (it == 0) {
                UserModel.getInstance().setVipStatus(1)
                btnRelease?.reset()
                // Reloads the plans after success; the reload marks the first plan as selected
                // again.
                getRechargeVIPInfo()
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(UserOperationPromptsViewPop(this,4))
                    .show()
            } else {
                btnRelease?.showError(500)
            }
        }
        // Initial plan load; the list stays empty until the request succeeds with code 1.
        getRechargeVIPInfo()
    }

    override fun initView() {
        // onClick tells these views apart by identity comparison.
        setOnClickListener(
            btnRelease,
            tvTitle,
            tvAgreement,
            tvPolicy
        )
        adapter = RechargeVipAdapter(this)
        adapter!!.setOnItemClickListener(this)
        recyclerView?.adapter = adapter
        // The seven banner drawable ids become the pager data through create(this@with); the page
        // click listener is empty, so taps do nothing.
        with(arrayListOf(
            R.mipmap.img_vip_banner_1,
            R.mipmap.img_vip_banner_2,
            R.mipmap.img_vip_banner_3,
            R.mipmap.img_vip_banner_4,
            R.mipmap.img_vip_banner_5,
            R.mipmap.img_vip_banner_6,
            R.mipmap.img_vip_banner_7,
        )) {
            mViewPager?.let {
                it.run {
                    setIndicatorStyle(2)
                    setIndicatorVisibility(8)
                    setPageMargin(SizeUtils.dp2px(10f))
                    setAdapter(ImageBannerAdapter())
                    // Gives the pager the activity lifecycle rather than managing it by hand.
                    setLifecycleRegistry(this@RechargeVIPActivity.lifecycle)
                    setOnPageClickListener { position ->
                    }
                    create(this@with)
                }
            }
        }
    }

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }

    override fun onClick(view: View) {
        if (view === btnRelease) {
            // An unchecked box only resets the button and shows a toast; no request is made.
            if (tvSelectCheckbox?.isChecked == true) {
                userPlaceOrder()
            } else {
                btnRelease?.reset()
                toast("请先阅读并同意《用户协议》和《隐私政策》")
            }
        }
        // Tapping the title toggles the checkbox and sets the button's enabled state to match, so
        // both stay in step.
        if (view === tvTitle) {
            if (tvSelectCheckbox?.isChecked == false) {
                tvSelectCheckbox?.isChecked = true
                btnRelease?.isEnabled = true
            } else {
                tvSelectCheckbox?.isChecked = false
                btnRelease?.isEnabled = false
            }
        }
        if (view === tvAgreement) {
            UserAgreementActivity.start(this,1)
        }
        if (view === tvPolicy) {
            UserAgreementActivity.start(this,2)
        }
    }

    /**
     * Single selection by typeId: every item whose typeId equals the clicked item's is marked
     * selected and all others are cleared, so items sharing a typeId would all be selected
     * together.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        adapter?.data!!.forEach {
            if (it?.typeId == adapter?.getItem(position)?.typeId)
                it?.isSelected = true
            else
                it?.isSelected = false
        }
        // Rebinds the whole list because any number of rows may have changed their selection.
        adapter?.notifyDataSetChanged()
    }

    private fun getRechargeVIPInfo() {
        EasyHttp.get(this)
            .api(RechargeVIPInfoApi())
            .request(object : HttpCallbackProxy<HttpData<RechargeVIPInfoApi.Bean>>(this) {
                override fun onHttpFail(e: Throwable?) {
                    toast(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<RechargeVIPInfoApi.Bean>?) {
                    // Only code 1 replaces the list; other codes are ignored silently, and
                    // onHttpFail only shows a toast.
                    if (data?.getCode() == 1) {
                        adapter?.setData(ArrayList<RechargeVIPInfoApi.VipList>().apply {
                            // With three plans, index 0 is set to selected while indexes 1 and 2
                            // keep the isSelected value they arrived with.
                            data.getData()?.getVipList()?.withIndex()?.forEach {
                                val index = it.index
                                val vipList = it.value
                                if (index == 0) {
                                    vipList.isSelected = true
                                }
                                this.add(vipList)
                            }
                        })
                    }
                }
            })
    }

    private fun userPlaceOrder() {
        // Stays 0 when nothing is selected; if several items are selected, the last one in list
        // order wins.
        var selectId = 0
        adapter?.data!!.forEach {
            if (it?.isSelected == true) {
                selectId = it.typeId
            }
        }
        EasyHttp.post(this)
            .api(PlaceOrderApi().apply {
                setOrderProduct(2)
                setOrderType(selectId)
            })
            .request(object : HttpCallbackProxy<HttpData<PlaceOrderApi.Bean>>(this) {
                override fun onHttpFail(e: Throwable?) {
                    toast("获取订单号失败"+ e?.message)
                }

                override fun onHttpSuccess(data: HttpData<PlaceOrderApi.Bean>?) {
                    // A code other than 1 or a null order number ends the flow here, with no
                    // dialog and no toast.
                    if (data?.getCode() == 1) {
                        data.getData()?.getOrderNo()?.let {
                            showPayType(it)
                        }
                    }
                }
            })
    }

    /**
     * Shows a bottom sheet with two options that each pass a channel string to userPay; both
     * options call dismiss first, so the dismiss listener resets the button on every path,
     * including just before payment starts.
     */
    private fun showPayType(orderNo: String) {
        CommonDialog.Builder<CommonDialog.Builder<*>>(this)
            // 设置布局
            .setContentView(R.layout.pay_type_dialog)
            .setGravity(Gravity.BOTTOM)
            .setAnimStyle(AnimAction.BOTTOM.value)
            // 设置点击事件
            .setOnClickListener(R.id.ll_zfb, object : CommonDialog.OnClickListener<LinearLayout> {
                override fun onClick(dialog: CommonDialog?, view: LinearLayout) {
                    dialog?.dismiss()
                    userPay(orderNo, "alipay")
                }
            })
            .setOnClickListener(R.id.ll_wechat, object : CommonDialog.OnClickListener<LinearLayout> {
                override fun onClick(dialog: CommonDialog?, view: LinearLayout) {
                    dialog?.dismiss()
                    userPay(orderNo, "wechat")
                }
            })
            .addOnDismissListener(object : CommonDialog.OnDismissListener {
                override fun onDismiss(dialog: CommonDialog?) {
                    btnRelease?.reset()
                }
            })
            .show()
    }

    private fun userPay(orderNo: String, payType: String) {
        // The loading dialog is hidden on failure, on a code other than 1, and just before Alipay
        // launches; for WeChat it stays until the LiveEventBus observer hides it.
        showDialog()
        EasyHttp.post(this)
            .api(UserPayApi().apply {
                setOrderNo(orderNo)
                setChannel(payType)
            })
            .request(object : HttpCallbackProxy<HttpData<UserPayApi.Bean>>(this) {
                override fun onHttpFail(e: Throwable?) {
                    hideDialog()
                    btnRelease?.showError(500)
                    toast("支付失败"+e?.message)
                }

                override fun onHttpSuccess(data: HttpData<UserPayApi.Bean>?) {
                    if (data?.getCode() == 1) {
                        // These literals must match the channel strings passed from showPayType;
                        // any other value does nothing.
                        if (payType == "alipay"){
                            data.getData()?.getContent()?.let {
                                hideDialog()
                                // The content object is passed to the SDK in its toString form.
                                alipay(it.toString())
                            }
                        }else if (payType == "wechat"){
                            data.getData()?.getContent()?.let {
                                wechatPay(it.toString())
                            }
                        }
                    }else{
                        hideDialog()
                        btnRelease?.showError(500)
                        toast("支付失败"+data?.getMessage())
                    }
                }
            })
    }

    /**
     * 支付宝
     */
    private fun alipay(orderInfo: String) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and only posts its
        // result back.
        val payRunnable = Runnable {
            val payTask = PayTask(this@RechargeVIPActivity)
            val result = payTask.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_ALIPAY_FLAG
            msg.obj = result
            // The result map travels as msg.obj and is read by the key lookups in handleMessage.
            mHadler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * content is the toString of the server's content object; parseOrderInfo turns it back into
     * key/value pairs.
     */
    private fun wechatPay(content: String) {
        if (content.isBlank()) {
            btnRelease?.showError(500)
            toast("微信支付参数为空")
            return
        }

        // 解析微信支付参数
        val orderInfo = parseOrderInfo(content)
        if (orderInfo.isNullOrEmpty()) {
            btnRelease?.showError(500)
            toast("解析微信支付参数失败")
            return
        }

        // 使用解析后的参数构建请求
        val req = PayReq()
        req.appId = orderInfo["appid"] ?: ""
        req.nonceStr = orderInfo["noncestr"] ?: ""
        // Fixed value, not taken from the parsed map.
        req.packageValue = "Sign=WXPay"
        req.partnerId = orderInfo["partnerid"] ?: ""
        req.prepayId = orderInfo["prepayid"] ?: ""
        req.sign = orderInfo["sign"] ?: ""
        req.timeStamp = orderInfo["timestamp"] ?: ""

        // 调起微信支付
        val wxApi = WXAPIFactory.createWXAPI(this, orderInfo["appid"])
        wxApi.registerApp(orderInfo["appid"])
        // A failed send is reported on the same bus channel, so the observer in initData hides the
        // dialog and shows the error just as it does for a failed payment callback.
        if (!wxApi.sendReq(req)) LiveEventBus.get<Int>("wechatPayType").post(BaseResp.ErrCode.ERR_SENT_FAILED)
    }

    // 解析商户订单支付信息
    private fun parseOrderInfo(orderInfo: String): Map<String, String>? {
        try {
            val params = mutableMapOf<String, String>()
            val cleanInfo = orderInfo.trim().removePrefix("{").removeSuffix("}")
            val pairs = cleanInfo.split(", ")
            for (pair in pairs) {
                // Only the first two "=" segments are used, so x=a=b stores x→a; a pair with no
                // "=" throws on keyValue[1] and the whole parse returns null.
                val keyValue = pair.split("=")
                // A duplicate key keeps its last value.
                params[keyValue[0]] = keyValue[1]
            }
            return params
        } catch (e: Exception) {
            Log.e("微信支付", "解析微信支付参数失败: $orderInfo", e)
            // Input "{}" also ends here, because the split leaves one empty pair with no "=" and
            // keyValue[1] throws.
            return null
        }
    }
}
