/*
 * Shows a WeChat ID screen in one of two modes: the user's own ID, which can be entered, submitted
 * or deleted, or another user's ID, which starts masked and can be unlocked. start packs three
 * extras, and initView reads them back by the same key strings; the is-me flag picks the mode, and
 * in own mode the type picks the layout. In own mode a text watcher gates the submit row, and each
 * submit or delete goes through a confirm dialog before its POST, finishing the screen on success.
 * In the other mode the wechat_num extra carries a numeric uid: seeOtherWechat fills the view and
 * stores the lock status, and lockWechat refetches after an unlock.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import action.AnimAction
import base.BaseDialog
import aop.Log
import aop.SingleClick
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.SeeOtherWechatApi
import com.evvodor.lb.http.api.UserLockWechatApi
import com.evvodor.lb.http.api.WechatAddApi
import com.evvodor.lb.http.api.WechatDelApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.ui.dialog.ConfirmDialog

/**
 *     desc   : 微信号页面
 */
class WechatNumActivity : AppActivity() {

    companion object {

        private const val INTENT_KEY_IN_WECHAT_TYPE: String = "wechat_type"
        private const val INTENT_KEY_IN_WECHAT_IS_ME: String = "wechat_is_me"
        private const val INTENT_KEY_IN_WECHAT_NUM: String = "wechat_num"

        /**
         * Any of the three values may be null. When the caller is not an Activity, such as an
         * application or service context, FLAG_ACTIVITY_NEW_TASK is added, because Android refuses
         * to start an activity from a non-Activity context without it.
         */
        @Log
        fun start(context: Context, wechatType: Int?, wechatIsMe: Boolean?, wechatNum: String?) {
            val intent = Intent(context, WechatNumActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_WECHAT_TYPE, wechatType)
            intent.putExtra(INTENT_KEY_IN_WECHAT_IS_ME, wechatIsMe)
            intent.putExtra(INTENT_KEY_IN_WECHAT_NUM, wechatNum)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val tvTitle: TextView? by lazy { findViewById(R.id.tv_title) }
    private val tvNotes: TextView? by lazy { findViewById(R.id.tv_notes) }
    private val tvWechatContent: EditText? by lazy { findViewById(R.id.tv_wechat_content) }
    private val imgWechatLog: ImageView? by lazy { findViewById(R.id.img_wechat_log) }
    private val llPay: LinearLayout? by lazy { findViewById(R.id.ll_pay) }
    private val tvSelectCheckbox: AppCompatCheckBox? by lazy { findViewById(R.id.tv_select_checkbox) }
    private val tvLockNum: TextView? by lazy { findViewById(R.id.tv_lock_num) }
    private val tvSubmit: TextView? by lazy { findViewById(R.id.tv_submit) }
    private val tvRule: TextView? by lazy { findViewById(R.id.tv_rule) }
    private val llSubmit: LinearLayout? by lazy { findViewById(R.id.ll_submit) }
    private val imgLock: ImageView? by lazy { findViewById(R.id.img_lock) }

    /**
     * Last status returned by seeOtherWechat. It stays 0 until that response arrives, and onClick
     * only sends an unlock request while it is 0.
     */
    private var wechatLockType: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.wechat_num_activity
    }

    override fun initView() {
        setOnClickListener(llPay, llSubmit, tvSelectCheckbox)
        // In own mode, type 0 shows a pending-review notice and locks both the field and the
        // submit row. Type 1 shows the saved ID read-only with a delete action. Types 2 and 3
        // leave the field editable for a new ID. Any other type changes nothing. The non-own
        // branch starts the fetch at once, so the view fills asynchronously.
        when (getBoolean("wechat_is_me")) {
            true -> {
                when (getInt("wechat_type")) {
                    0 -> {
                        tvNotes?.text = "您上传的微信号正在被审核，请耐心等待"
                        imgWechatLog?.visibility = View.VISIBLE
                        tvSubmit?.text = "审核中..."
                        // toString() turns a missing extra into the literal text "null" in the
                        // field.
                        tvWechatContent?.setText(getString("wechat_num").toString())
                        llSubmit?.setBackgroundResource(R.drawable.btn_r100_394147_shap)
                        llSubmit?.isEnabled = false
                        tvWechatContent?.isEnabled = false
                    }
                    1 -> {
                        tvNotes?.visibility=View.GONE
                        imgWechatLog?.visibility = View.VISIBLE
                        tvSubmit?.text = "删除"
                        llSubmit?.setBackgroundResource(R.drawable.btn_r100_bbf246_shap)
                        tvWechatContent?.setText(getString("wechat_num").toString())
                        tvWechatContent?.isEnabled = false
                    }
                    2, 3 -> {
                        tvNotes?.text = "请输入正确有效的微信号"
                        imgWechatLog?.visibility = View.GONE
                        tvSubmit?.text = "保存微信"
                        llSubmit?.setBackgroundResource(R.drawable.btn_r100_394147_shap)
                    }
                }
            }
            false -> {
                tvTitle?.text = "Ta的微信号"
                imgWechatLog?.visibility = View.VISIBLE
                tvWechatContent?.isEnabled = false
                imgLock?.visibility = View.VISIBLE
                llSubmit?.setBackgroundResource(R.drawable.btn_r100_bbf246_shap)
                seeOtherWechat()
            }
        }
    }

    override fun initData() {
        tvWechatContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only own mode reacts here. An empty field greys out and disables the submit row, and
            // any text re-enables it. Setting the text in initView for types 0 and 1 also fires
            // this watcher, so it can undo the isEnabled = false set for type 0.
            override fun afterTextChanged(s: Editable?) {
                if (getBoolean("wechat_is_me")) {
                    if (tvWechatContent?.text.toString().isEmpty()) {
                        llSubmit?.setBackgroundResource(R.drawable.btn_r100_394147_shap)
                        llSubmit?.isEnabled = false
                    } else {
                        llSubmit?.setBackgroundResource(R.drawable.btn_r100_bbf246_shap)
                        llSubmit?.isEnabled = true
                    }
                }
            }
        })
    }

    @SingleClick
    override fun onClick(view: View) {
        // The pay row toggles the consent checkbox only for another user's ID, and only while the
        // row is shown (0 is View.VISIBLE). The submit row background follows the checkbox state.
        if (view === llPay && !getBoolean("wechat_is_me")) {
            if (llPay!= null) {
                if (llPay?.visibility==0) {
                    if(tvSelectCheckbox?.isChecked==true){
                        tvSelectCheckbox?.isChecked=false
                        llSubmit?.setBackgroundResource(R.drawable.btn_r100_394147_shap)
                    }else{
                        tvSelectCheckbox?.isChecked=true
                        llSubmit?.setBackgroundResource(R.drawable.btn_r100_bbf246_shap)
                    }
                }
            }
        }
        // In own mode, types 2 and 3 open a confirm dialog with action code 1 (submit), and type 1
        // opens one with action code 2 (delete). When the ID is locked (status 0), the unlock only
        // fires if the checkbox is ticked. Otherwise the tap does nothing.
        if (view === llSubmit) {
            if (getBoolean("wechat_is_me")) {
                if (getInt("wechat_type")==2||getInt("wechat_type")==3) {
                    showPromptDialog("是否提交此微信号?",1)
                }
                if (getInt("wechat_type")==1) {
                    showPromptDialog("是否删除此微信号?",2)
                }
            } else {
                if(wechatLockType==0){
                    //是否勾选
                    if(tvSelectCheckbox?.isChecked==true){
                        lockWechat()
                    }
                }
            }
        }
    }

    /**
     * [获取微信详情信息]
     */
    private fun seeOtherWechat() {
        showDialog()
        // getString("wechat_num") must parse as an Int here. A missing extra makes the !! throw,
        // and non-numeric text makes toInt throw NumberFormatException, before any request is
        // sent.
        EasyHttp.get(this)
            .api(SeeOtherWechatApi().apply { updateUid(getString("wechat_num")?.toInt()!!) })
            .request(object : HttpCallbackProxy<HttpData<SeeOtherWechatApi.Bean>>(this) {

                override fun onHttpFail(e: Throwable?) {
                    hideDialog()
                    toast("获取失败!"+e?.message)
                }

                override fun onHttpSuccess(data: HttpData<SeeOtherWechatApi.Bean>?) {
                    hideDialog()
                    // A response counts only when code is 1 and the payload is non-null. Other
                    // codes close the loading dialog silently.
                    if(data!=null&&data.getCode()==1) {
                        data.getData()?.let {
                            wechatLockType = it.status
                            // Status 0 masks the ID, shows the locked image and the pay row. Any
                            // other status shows the full ID, the unlocked image and hides the pay
                            // row. Only status 1 also greys the submit row. For example, status 0
                            // with "abcdef" displays "a****f".
                            tvWechatContent?.setText(if (it.status == 0) maskString(it.wx_number) else it.wx_number)
                            tvNotes?.text =it.str1
                            tvLockNum?.text =it.str2
                            // The rule text is the first rule string resource, then str3 from the
                            // server, a blank line, and then the second rule string resource.
                            tvRule?.text =getString(R.string.str_rule_introduction)+ it.str3+"\n\n"+getString(R.string.str_rule_introduction_one)
                            imgLock?.setImageResource(if (it.status == 0) R.mipmap.img_wechat_ys else R.mipmap.img_wechat_ws)
                            tvSubmit?.text = if (it.status == 0) "解锁微信" else "微信已解锁"
                            llPay?.visibility = if (it.status != 0) View.GONE else View.VISIBLE
                            if (it.status == 1) llSubmit?.setBackgroundResource(R.drawable.btn_r100_394147_shap)
                        }
                    }
                }
            })
    }

    /**
     * [提交确认框]
     */
    private fun showPromptDialog(message: String,type:Int) {

        ConfirmDialog.Builder(this)

            .setTitle("操作提示")

            .setMessage(message)

            .setConfirm(getString(R.string.common_confirm))

            .setCancel(getString(R.string.common_cancel))

            .setListener(object : ConfirmDialog.ConfirmListener {

                override fun onCancel(dialog: BaseDialog?) {

                }

                override fun onConfirm(dialog: BaseDialog?) {
                    // The type passed in selects the request run on confirm. Cancel does nothing,
                    // and any code other than 1 or 2 is ignored.
                    when (type) {
                        1 -> {
                            submitWechat()
                        }
                        2 -> {
                            delWechat()
                        }
                    }
                }
            })
            .show()
    }


    /**
     * [删除微信号]
     */
    fun delWechat() {
        showDialog()
        // The request carries no parameters, so it acts on whatever account the server links to
        // the session. On success the screen closes so the caller can refresh.
        EasyHttp.post(this)
            .api(WechatDelApi())
            .request(object : HttpCallbackProxy<HttpData<WechatDelApi.Bean>>(this) {

                override fun onHttpFail(e: Throwable?) {
                    hideDialog()
                    toast("删除失败!"+e?.message)
                }

                override fun onHttpSuccess(data: HttpData<WechatDelApi.Bean>?) {
                    hideDialog()
                    if(data!=null&&data.getCode()==1) {
                        toast("删除成功!")
                        finish()
                    }
                }
            })
    }


    /**
     * [提交微信信息]
     */
    fun submitWechat() {
        showDialog()
        EasyHttp.post(this)
            .api(WechatAddApi().apply {wxNumber=tvWechatContent?.text.toString()})
            .request(object : HttpCallbackProxy<HttpData<WechatAddApi.Bean>>(this) {

                override fun onHttpFail(e: Throwable?) {
                    hideDialog()
                    toast("提交失败!"+e?.message)
                }

                override fun onHttpSuccess(data: HttpData<WechatAddApi.Bean>?) {
                    hideDialog()
                    if(data!=null&&data.getCode()==1) {
                        toast("提交成功!")
                        finish()
                    }else{
                        toast(data?.getMessage())
                    }
                }
            })
    }


    private fun lockWechat() {
        showDialog()
        // Uses the same Int parse of the wechat_num extra as seeOtherWechat and throws the same
        // way on bad input.
        EasyHttp.post(this)
            .api(UserLockWechatApi().apply {uid= getString("wechat_num")?.toInt()!! })
            .request(object : HttpCallbackProxy<HttpData<UserLockWechatApi.Bean>>(this) {

                override fun onHttpFail(e: Throwable?) {
                    hideDialog()
                    // A failure whose message contains the insufficient-diamond phrase opens a
                    // custom dialog with a close icon and a top-up button. Any other failure only
                    // shows a toast with the message.
                    if (e?.message.toString().contains("钻石不足")) {
                        val mDialog =BaseDialog.Builder<BaseDialog.Builder<*>>(this@WechatNumActivity).apply {
                            setContentView(R.layout.user_wechat_kthy_dialog)
                            setAnimStyle(AnimAction.SCALE.value)
                            val tvContent: TextView? = findViewById(R.id.tv_content)
                            val btnOk: AppCompatButton? = findViewById(R.id.btn_dialog_custom_ok)
                            tvContent?.text="钻石余额不足！"
                            btnOk?.text = "去充值"
                            setOnClickListener<ImageView>(R.id.img_close) { dialog, _ ->
                                dialog?.dismiss()
                            }
                            setOnClickListener<Button>(R.id.btn_dialog_custom_ok) { _, _ ->
                                toast("去充值")
                            }
                        }
                        mDialog.show()
                    } else {
                        toast("解锁失败!" + e?.message)
                    }
                }

                override fun onHttpSuccess(data: HttpData<UserLockWechatApi.Bean>?) {
                    hideDialog()
                    if(data!=null) {
                        // These two checks are independent. Status 1 in the payload confirms the
                        // unlock and refetches the details, so the view switches to the unmasked
                        // ID. Code 2 opens the low-balance dialog, whose button starts
                        // RechargeActivity.
                        if(data.getData()?.status==1) {
                            toast("解锁成功!")
                            seeOtherWechat()
                        }
                        if(data.getCode()==2) {
                            val mDialog =BaseDialog.Builder<BaseDialog.Builder<*>>(this@WechatNumActivity).apply {
                                setContentView(R.layout.user_wechat_kthy_dialog)
                                setAnimStyle(AnimAction.SCALE.value)
                                val tvContent: TextView? = findViewById(R.id.tv_content)
                                val btnOk: AppCompatButton? = findViewById(R.id.btn_dialog_custom_ok)
                                tvContent?.text="钻石余额不足！"
                                btnOk?.text = "去充值"
                                setOnClickListener<ImageView>(R.id.img_close) { dialog, _ ->
                                    dialog?.dismiss()
                                }
                                setOnClickListener<Button>(R.id.btn_dialog_custom_ok) { _, _ ->
                                    RechargeActivity.start(this@WechatNumActivity)
                                }.show()
                            }
                            mDialog.show()

                        }
                    }
                }
            })
    }


    /**
     * 微信添加掩码
     * 此函数接受一个字符串作为输入参数并返回一个带有掩码效果的字符串
     * @param str 输入的敏感字符串
     * @return 带有掩码效果的字符串
     */
    fun maskString(str: String): String {
        // Keeps the first and last characters and stars everything between them, so the output is
        // as long as the input. For example, "abc" becomes "a*c". Any input of length 0 to 2
        // returns "**", even an empty string.
        if (str.length <= 2) return "**" // 如果字符串长度小于3，则直接返回两个星号
        // 选取中间部分进行打码
        return str.replaceRange(1, str.length - 1, "*".repeat(str.length - 2))
    }
}
