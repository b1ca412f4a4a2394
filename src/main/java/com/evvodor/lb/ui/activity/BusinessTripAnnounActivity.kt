/*
 * Builds the screen for composing and publishing a plan post in one of three modes, chosen by the
 * "type" extra: 1 and 2 are trip plans and 3 is a same-city partner plan. initView sets up the
 * rows, headings and image strip for the mode, and it creates imgAdapter, which initData then
 * uses, so initView has to run first. initData loads cached option lists and location, then wires
 * the text masking and the image clicks. onClick checks the required rows for the mode and passes
 * a sendType of 0 (release button) or 1 (VIP send) to postBusinessTripAnnoun or
 * sendSameCityPartner. The helpers there share imgSelectData, with its trailing "emptyImg"
 * placeholder, and the address list that sendLongLat fills.
 */
package com.evvodor.lb.ui.activity

import app.adapter.SelectImageAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import action.AnimAction
import app.span.span
import base.BaseDialog
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.layout.SettingBar
import com.hjq.widget.view.RegexEditText
import com.hjq.widget.view.SwitchButton
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.ReleasePublishConfigApi
import com.evvodor.lb.http.api.SendLongLatApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.http.model.UserModel
import com.evvodor.lb.ui.dialog.AppBaseViewPop
import com.evvodor.lb.ui.dialog.ConfirmDialog
import com.evvodor.lb.widget.XCollapsingToolbarLayout
import dialog.AddressDialog
import dialog.MenuDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.util.FileBase64Encoder
import storage.SpUtils
import util.LocationUtil
import java.io.File

/**
 * Covers shadowed names such as the inner listData in the image click handler of initData, which
 * hides the masked-word list of the same name.
 */
@Suppress("NAME_SHADOWING")
class BusinessTripAnnounActivity: AppActivity(), ViewPager.OnPageChangeListener,
    XCollapsingToolbarLayout.OnScrimsListener {

    companion object {
        private const val INTENT_KEY_IN_TYPE = "type"

        /**
         * Starts the screen in the mode that initView and onClick read back with getInt. With any
         * value other than 1, 2 or 3, neither when block has a matching branch, so the layout
         * stays as inflated and both release buttons do nothing.
         */
        @aop.Log
        fun start(context: Context, type: Int?) {
            val intent = Intent(context, BusinessTripAnnounActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_TYPE, type)
            // Android needs a new task when an activity is started from a context that is not an
            // Activity, such as an application or service context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Each view is looked up on first access after the layout is set, and the result is kept. The
     * code reaches every view through safe calls.
     */
    private val collapsingToolbarLayout by lazy { findViewById<XCollapsingToolbarLayout>(R.id.ctl_home_bar) }
    private val ivBack by lazy { findViewById<AppCompatImageView>(R.id.iv_back) }
    private val hintView by lazy { findViewById<TextView>(R.id.tv_home_hint) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.tb_home_title) }
    private val imgFbBg by lazy { findViewById<AppCompatImageView>(R.id.img_fb_bg) }
    private val tvFbTitle by lazy { findViewById<TextView>(R.id.tv_fb_title) }
    private val imgOpenVip by lazy { findViewById<ImageView>(R.id.img_open_vip) }
    /**
     * Row for departure time (types 1 and 2) or time (type 3). Its right text holds the choice and
     * must be non-empty before either send path runs.
     */
    val sbCfsj by lazy { findViewById<SettingBar>(R.id.sb_cfsj) }
    /**
     * Departure place row. initData fills it from LocationUtil, and a later server reply in
     * sendLongLat can replace it.
     */
    val sbCfdd by lazy { findViewById<SettingBar>(R.id.sb_cfdd) }
    /**
     * Destination row, set to the city picked in showDestination.
     */
    val sbMdd by lazy { findViewById<SettingBar>(R.id.sb_mdd) }
    /**
     * Transport row, set from the "traffic" option list.
     */
    val sbJtgj by lazy { findViewById<SettingBar>(R.id.sb_jtgj) }
    /**
     * Area range row, shown only for type 3. It starts with the local area, and
     * showSameCityDestination replaces it with the chosen city.
     */
    private val sbQyfw by lazy { findViewById<SettingBar>(R.id.sb_qyfw) }
    /**
     * Theme row, shown only for type 3 and filled from the "theme" option list.
     */
    val sbZt by lazy { findViewById<SettingBar>(R.id.sb_zt) }
    /**
     * Remark text. It is required for types 1 and 2 only, and the watcher in initData masks listed
     * words in it.
     */
    val retContent by lazy { findViewById<RegexEditText>(R.id.ret_content) }
    val tvImgNum by lazy { findViewById<TextView>(R.id.tv_img_num) }
    private val tvVisibleVip by lazy { findViewById<TextView>(R.id.tv_visible_vip) }
    private val tvTopDisplay by lazy { findViewById<TextView>(R.id.tv_top_display) }
    private val tvTravelNotes by lazy { findViewById<TextView>(R.id.tv_travel_notes) }
    private val rvImageSelectList by lazy { findViewById<RecyclerView>(R.id.rv_image_select_list) }
    /**
     * For users whose getVip() is 0, clicking this switch forces it back off and shows the VIP
     * prompt.
     */
    val sbVisibleVip by lazy { findViewById<SwitchButton>(R.id.sb_visible_vip) }
    val sbTopDisplay by lazy { findViewById<SwitchButton>(R.id.sb_top_display) }
    private val btnRelease by lazy { findViewById<AppCompatButton>(R.id.btn_release) }
    private val llVipSend by lazy { findViewById<LinearLayout>(R.id.ll_vip_send) }

    /**
     * Created in initView over imgSelectData, so it must not be touched before initView runs.
     */
    lateinit var imgAdapter: SelectImageAdapter
    private var isVIP = 0
    private var strBlockWords = ""
    /**
     * Coordinates from LocationUtil. Both stay 0.0 when no address or coordinate pair is
     * available.
     */
    var latData: Double = 0.0
    var longData: Double = 0.0
    /**
     * Filled only by a sendLongLat reply with more than two entries, and the whole reply is added.
     * For example, a reply ["p","c","a"] gives size 3, which passes the size-2 checks; index 0 is
     * used as the province and index 1 as the city in showSameCityDestination.
     */
    var address = arrayListOf<String>()
    /**
     * Backing list of imgAdapter. Picked image paths share it with the "emptyImg" entry that
     * renders the add tile.
     */
    var imgSelectData = arrayListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.business_trip_announ_activity
    }

    override fun initView() {
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, toolbar)
        // Clearing first makes the placeholder the only entry when the adapter is built.
        imgSelectData.clear()
        // Scrim changes in the collapsing header drive onScrimsStateChange, which restyles the
        // toolbar.
        collapsingToolbarLayout?.setOnScrimsListener(this)

        // Every one of these views is handled in onClick.
        setOnClickListener(
            ivBack, imgOpenVip, sbCfsj, sbCfdd, sbMdd, sbJtgj,
            sbQyfw, sbZt, llVipSend, sbVisibleVip, sbTopDisplay,btnRelease
        )

        //预览图片列表
        rvImageSelectList?.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL,false
        )
        // Tapping this placeholder opens the image picker. The send paths and the preview strip it
        // before reading real paths.
        imgSelectData.add("emptyImg")
        imgAdapter = SelectImageAdapter(imgSelectData)
        rvImageSelectList?.adapter = imgAdapter

        // Sets which rows show for the mode. Types 1 and 2 differ only in title and background;
        // type 3 swaps place, destination and transport for area range and theme.
        when (getInt(INTENT_KEY_IN_TYPE)) {
            1 -> {
                sbCfsj?.visibility = View.VISIBLE
                sbCfdd?.visibility = View.VISIBLE
                sbMdd?.visibility = View.VISIBLE
                sbJtgj?.visibility = View.VISIBLE
                sbQyfw?.visibility = View.GONE
                sbZt?.visibility = View.GONE
                hintView?.text = "我的出差计划"
                tvFbTitle?.text = getString(R.string.str_my_cc_plan)
                imgFbBg?.setImageResource(R.mipmap.img_fbcc_bg)

                // The left label is a white 14dp span with a trailing note span, and the same
                // pattern is used for the type 3 label and both switch titles.
                sbCfsj?.setLeftText(span {
                    color(Color.WHITE)
                    size(SizeUtils.dp2px(14f))
                    setText("出发时间")
                    span("(到期后计划不再展示)", DepartureTimeNoteSpan(this@BusinessTripAnnounActivity))
                })
            }

            2 -> {
                sbCfsj?.visibility = View.VISIBLE
                sbCfdd?.visibility = View.VISIBLE
                sbMdd?.visibility = View.VISIBLE
                sbJtgj?.visibility = View.VISIBLE
                sbQyfw?.visibility = View.GONE
                sbZt?.visibility = View.GONE
                hintView?.text = "我的旅游计划"
                tvFbTitle?.text = getString(R.string.str_my_ly_plan)
                imgFbBg?.setImageResource(R.mipmap.img_fblx_bg)
            }

            3 -> {
                sbCfsj?.visibility = View.VISIBLE
                sbCfdd?.visibility = View.GONE
                sbMdd?.visibility = View.GONE
                sbJtgj?.visibility = View.GONE
                sbQyfw?.visibility = View.VISIBLE
                sbZt?.visibility = View.VISIBLE
                hintView?.text = "我的同城伴侣计划"
                tvFbTitle?.text = getString(R.string.str_my_tc_plan)
                imgFbBg?.setImageResource(R.mipmap.img_fbtc_bg)

                sbCfsj?.setLeftText(span {
                    color(Color.WHITE)
                    size(SizeUtils.dp2px(14f))
                    setText("时间")
                    span("(到期后计划不再展示)", PartnerTimeNoteSpan(this@BusinessTripAnnounActivity))
                })
            }
        }

        // The open-VIP entry shows only for users whose getVip() is 0.
        if (UserModel.getInstance().getVip() == 0) {
            imgOpenVip?.visibility = View.VISIBLE
        } else {
            imgOpenVip?.visibility = View.GONE
        }

        //会员可见标题
        tvVisibleVip?.text = span {
            color(Color.WHITE)
            size(SizeUtils.dp2px(14f))
            setText("会员可见")
            span("(可有效屏蔽无效搭讪)", VisibleVipNoteSpan(this@BusinessTripAnnounActivity))
        }
        //置顶展示标题
        tvTopDisplay?.text = span {
            color(Color.WHITE)
            size(SizeUtils.dp2px(14f))
            setText("置顶展示")
            // This fixed price note stays until getPublishConfig succeeds and replaces the whole
            // text.
            span("(支付100钻石)", TopDisplayNoteSpan(this@BusinessTripAnnounActivity))
        }
    }

    override fun initData() {
        // Masked words, parsed from the JSON array stored under "findList". The watcher below
        // keeps using this list for as long as it exists.
        val listData: ArrayList<String> = GsonUtils.getGson().fromJson(
            SpUtils.getString(
                "findList"
            ), object : TypeToken<ArrayList<String>>() {}.type
        )

        //地区位置
        if (LocationUtil.getAddress(this).isNotEmpty()) {
            sbCfdd?.setRightText(LocationUtil.getAddress(this))
            sbQyfw?.setRightText(LocationUtil.getArea(this))

            val latLong = LocationUtil.getLatLong(this)
            // getLatLong may return nothing. In that case the coordinates stay 0.0 and sendLongLat
            // is not called.
            latLong?.let {
                latData = it.first.toDouble()
                longData = it.second.toDouble()
                // Longitude goes first, matching the parameter order of sendLongLat.
                sendLongLat(longData.toString(), latData.toString())
            }
        } else {
            sbCfdd?.setRightText("位置未获取")
            sbQyfw?.setRightText("位置未获取")
        }

        // The config reply only updates isVIP and the top display label, so this request does not
        // block the rest of initData.
        getPublishConfig()

        retContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 50. For example, 12 characters give "12/50",
                // and null text gives "0/50".
                tvTravelNotes?.text = span {
                    setText("${s?.length ?: 0}")
                    span("/50") {}
                }
            }

            /**
             * 使用replace之后,会重复调用本方法,这里设置一个flag防止循环调用,且在每次循环中不会再查找一遍,提升效率
             */
            private var flag = false
            // Joins the words into one alternation and replaces each match with a single ※. For
            // example, words ["ab","cd"] give "(ab|cd)", so "xabcd" becomes "x※※". Writing the
            // result back fires this callback again, and the flag makes that call return at once.
            override fun afterTextChanged(s: Editable?) {
                //每次进行replace之后,都会形成递归,这里直接返回
                if (flag) {
                    flag = false
                    return
                }

                //一次性replace
                val regex = "(${listData.joinToString("|")})".toRegex()

                // With no words to mask the pattern would match between every character.
                if (listData.isNotEmpty() && s.toString().contains(regex)) {
                    val replaceStr = s.toString().replace(regex, "※")
                    flag = true
                    // The whole Editable is replaced, so this triggers the re-entrant call that
                    // the flag absorbs.
                    s?.replace(0, s.length, replaceStr)
                }
            }

        })

        // Only the delete icon inside an item is routed here. It asks for confirmation and passes
        // the tapped position to ImageDeleteListener.
        imgAdapter.addChildClickViewIds(R.id.img_del)
        imgAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.img_del -> {
                        ConfirmDialog.Builder(this@BusinessTripAnnounActivity)
                            .setTitle("删除提示")
                            .setMessage("是否删除此张照片？")
                            .setConfirm(getString(R.string.common_confirm))
                            .setCancel(getString(R.string.common_cancel)).setListener(ImageDeleteListener(this@BusinessTripAnnounActivity, position)).show()
                    }
                }
            }
        })

        // A tap on the placeholder opens the picker with a permission rationale. A tap on any
        // other item previews the real images.
        imgAdapter.setOnItemClickListener { _, _, position ->
            if (imgAdapter.getItem(position) == "emptyImg") {
                ImageSelectActivity.start(
                        this@BusinessTripAnnounActivity,
                        "APP需要访问手机的相册与视频的权限,用于用户发表动态，是否允许?",
                        ImageSelectListener(this@BusinessTripAnnounActivity))
            } else {
                val listData = arrayListOf<String>()
                // Works on a copy so the adapter list keeps its placeholder.
                val temp = imgSelectData.toMutableList()
                if (temp.contains("emptyImg")) {
                    // Drops the last entry whenever the placeholder is anywhere in the list.
                    temp.removeLast()
                }
                listData.addAll(temp)
                // The start index is the last image. For example, three photos plus the
                // placeholder give a list of 3 and index 2.
                ImagePreviewActivity.start(
                        this@BusinessTripAnnounActivity, listData,
                        listData.size - 1
                )
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onClick(view: View) {
        // Finishes only. None of the later view checks match the back icon.
        if (view == ivBack) finish()

        // The release button sends with sendType 0. The first empty required field shows its
        // prompt and stops the send.
        if (view == btnRelease) {
            when (getInt(INTENT_KEY_IN_TYPE)) {
                // Trip modes need time, place, destination, transport and remark, checked in that
                // order.
                1, 2 -> {
                    if (sbCfsj?.rightText.isNullOrEmpty()) {
                        toast("请选择出发时间")
                        return
                    }
                    if (sbCfdd?.rightText.isNullOrEmpty()) {
                        toast("请选择出发地点")
                        return
                    }
                    if (sbMdd?.rightText.isNullOrEmpty()) {
                        toast("请选择目的地")
                        return
                    }
                    if (sbJtgj?.rightText.isNullOrEmpty()) {
                        toast("请选择交通工具")
                        return
                    }
                    if (retContent?.text.isNullOrEmpty()) {
                        toast("请填写备注")
                        return
                    }

                    postBusinessTripAnnoun(0)
                }

                // The same-city mode needs time, area range and theme. The remark is optional
                // here.
                3 -> {
                    if (sbCfsj?.rightText.isNullOrEmpty()) {
                        toast("请选择时间")
                        return
                    }
                    if (sbQyfw?.rightText.isNullOrEmpty()) {
                        toast("请选择区域范围")
                        return
                    }
                    if (sbZt?.rightText.isNullOrEmpty()) {
                        toast("请选择主题")
                        return
                    }

                    sendSameCityPartner(0)
                }
            }
        }

        // Users whose getVip() is 0 get a popup that can't be closed with back or by tapping
        // outside, and nothing is sent. Other users go through the same checks as release, with
        // sendType 1.
        if (view == llVipSend) {
            if (UserModel.getInstance().getVip() == 0) {
                com.lxj.xpopup.XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(AppBaseViewPop(this, 1)).show()
                return
            }
            when (getInt(INTENT_KEY_IN_TYPE)) {
                1, 2 -> {
                    if (sbCfsj?.rightText.isNullOrEmpty()) {
                        toast("请选择出发时间")
                        return
                    }
                    if (sbCfdd?.rightText.isNullOrEmpty()) {
                        toast("请选择出发地点")
                        return
                    }
                    if (sbMdd?.rightText.isNullOrEmpty()) {
                        toast("请选择目的地")
                        return
                    }
                    if (sbJtgj?.rightText.isNullOrEmpty()) {
                        toast("请选择交通工具")
                        return
                    }
                    if (retContent?.text.isNullOrEmpty()) {
                        toast("请填写备注")
                        return
                    }

                    postBusinessTripAnnoun(1)
                }

                3 -> {
                    if (sbCfsj?.rightText.isNullOrEmpty()) {
                        toast("请选择时间")
                        return
                    }
                    if (sbQyfw?.rightText.isNullOrEmpty()) {
                        toast("请选择区域范围")
                        return
                    }
                    if (sbZt?.rightText.isNullOrEmpty()) {
                        toast("请选择主题")
                        return
                    }

                    sendSameCityPartner(1)
                }

            }
        }

        if (view == sbCfsj) {
            showDepartureTimeSelection()
        }

        if (view == sbMdd) {
            showDestination()
        }

        if (view == sbJtgj) {
            showChooseModeTransportation()
        }

        if (view == sbZt) {
            showTheme()
        }

        // showSameCityDestination reads address[0] and address[1], so it is opened only after
        // sendLongLat has stored at least two entries.
        if (view == sbQyfw) {
            if (address.size < 2) {
                toast("获取位置信息错误，请退出重试！")
                return
            }
            showSameCityDestination()
        }

        if (view == imgOpenVip) {

            RechargeVIPActivity.start(this)
        }

        // Users with a non-zero getVip() keep the switch state unchanged.
        if (view == sbVisibleVip && UserModel.getInstance().getVip() == 0) {
            sbVisibleVip?.isChecked = false
            showVIPHit()
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Dark status bar text only while the scrim is shown, which matches what
        // onScrimsStateChange sets.
        return collapsingToolbarLayout != null && collapsingToolbarLayout!!.isScrimsShown()
    }

    /**
     * [XCollapsingToolbarLayout.OnScrimsListener]
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onScrimsStateChange(layout: XCollapsingToolbarLayout?, shown: Boolean) {
        // When shown, the toolbar gets dark status bar text, a solid background, a visible title
        // and a black arrow. When hidden, it is transparent with a white arrow, and the title is
        // made INVISIBLE so it still keeps its space.
        statusBarConfig.statusBarDarkFont(shown).init()
        toolbar?.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (shown) R.color.color_192126 else R.color.transparent
            )
        )
        hintView?.visibility = if (shown) View.VISIBLE else View.INVISIBLE
        ivBack?.setImageDrawable(
            ContextCompat.getDrawable(
                this, if (shown) R.drawable.bar_arrows_left_black else R.drawable.bar_arrows_left_white
            )
        )
    }

    /**
     * 查询后台发布配置
     */
    private fun getPublishConfig() {
        // On success, isVIP keeps its previous value when the reply has no is_vip, and the top
        // display label is rebuilt from the reply. A failure is ignored, so the fixed label from
        // initView stays.
        EasyHttp.get(this)
            .api(ReleasePublishConfigApi())
            .request(object : HttpCallbackProxy<HttpData<ReleasePublishConfigApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<ReleasePublishConfigApi.Bean>?) {
                    isVIP = data?.getData()?.is_vip ?: isVIP
                    //置顶
                    // The fixed "100" label set in initView is replaced with the price from
                    // the server once the config loads.
                    tvTopDisplay?.text = span(TopDisplayPriceStyle(data, this@BusinessTripAnnounActivity))
                }

                override fun onHttpFail(e: Throwable?) {

                }

            })
    }

    /**
     * 将经纬度上传到服务器
     */
    private fun sendLongLat(longitude: String, latitude: String) {
        // Reports coordinates and reads back a list of names. Only a list of three or more entries
        // is used: entry 1 goes to the place row and entry 2 to the area row. A failure is only
        // logged, so address stays empty and the same-city paths refuse to run.
        EasyHttp.get(this)
            .api(SendLongLatApi().apply {
                setLong(longitude)
                setLat(latitude)
            })
            .request(object : HttpCallbackProxy<HttpData<List<String>>>(this) {
                override fun onHttpSuccess(data: HttpData<List<String>>?) {
                    Log.d("发送位置接口", "onSucceed: ${data?.getData()}")
                    data?.getData()?.let {
                        if (it.size > 2) {
                            sbCfdd?.setRightText(it[1])
                            sbQyfw?.setRightText(it[2])
                            address.addAll(it)
                        }
                    }

                }

                override fun onHttpFail(e: Throwable?) {
                    Log.e("发送位置接口", "onFail: ${e?.message}")

                }

            })
    }

    /**
     * 发布出发计划
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun postBusinessTripAnnoun(sendType: Int) {
        // The progress dialog opens here. On the path shown it is hidden only when an exception is
        // caught in this block.
        showDialog()
        val imgs = arrayListOf<String>()

        // Image encoding runs on the IO dispatcher. UI calls inside it switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // This works on a copy of the adapter's list, which stays as it is. If the trailing
                // placeholder is present, it is removed before the remaining entries are read as
                // file paths.
                imgAdapter.data.toMutableList().takeIf { it.isNotEmpty() }?.let { listImg ->
                    if (listImg.contains("emptyImg")) {
                        listImg.removeLast()
                    }
                    // Each existing file is encoded to base64. A missing file triggers missingFile
                    // on Main and is dropped by mapNotNull, so two paths with one missing yield
                    // one image.
                    val listBase = listImg.mapNotNull { item ->
                        val file = File(item)

                        //转换为base64格式
                        if (file.exists()) {
                            FileBase64Encoder.instance.encodeFileToBase64(this@BusinessTripAnnounActivity, file)
                        } else {
                            // withContext can be called here because mapNotNull is inline and runs
                            // inside the coroutine.
                            withContext(Dispatchers.Main) {
                                missingFile()
                            }
                            null
                        }
                    }

                    // Every encoded string s becomes "data:image/png;base64,s", whatever the file
                    // type.
                    imgs.addAll(listBase.map { item -> "data:image/png;base64,$item" })
                }

                // Sending starts in a new coroutine after imgs is complete, and it gets the
                // sendType that onClick chose.
                lifecycleScope.launch(Dispatchers.IO) {
                    sendBusinessTripAnnoun(sendType, imgs)
                }
            } catch (e: Exception) {
                // Any exception in reading or encoding hides the progress dialog and reports
                // through imageConvertError on Main.
                withContext(Dispatchers.Main) {
                    hideDialog()
                    imageConvertError(e)
                }
            }
        }
    }

    /**
     * 发送同城伙伴
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun sendSameCityPartner(sendType: Int) {
        // Checked before the dialog opens, so a refusal shows only a toast. The pipeline below
        // matches postBusinessTripAnnoun and ends in publishRequest.
        if (address.size < 2) {
            toast("获取位置信息错误，请退出重试！")
            return
        }

        showDialog()
        val imgs = arrayListOf<String>()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                imgAdapter.data.toMutableList().takeIf { it.isNotEmpty() }?.let { listImg ->
                    if (listImg.contains("emptyImg")) {
                        listImg.removeLast()
                    }
                    val listBase = listImg.mapNotNull { item ->
                        val file = File(item)

                        //转换为base64格式
                        if (file.exists()) {
                            FileBase64Encoder.instance.encodeFileToBase64(this@BusinessTripAnnounActivity, file)
                        } else {
                            withContext(Dispatchers.Main) {
                                missingFile()
                            }
                            null
                        }
                    }

                    imgs.addAll(listBase.map { item -> "data:image/png;base64,$item" })
                }

                lifecycleScope.launch(Dispatchers.IO) {
                    publishRequest(sendType, imgs)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    hideDialog()
                    imageConvertError(e)
                }
            }
        }
    }

    /**
     * 选择出发时间
     */
    private fun showDepartureTimeSelection() {
        // Options come from the JSON array stored under "selectList". Both trip modes and the
        // same-city mode pick from this one list.
        val result = SpUtils.getString("selectList")
        Log.d("时间数据",result.toString())

        val listData: ArrayList<String> = GsonUtils.getGson().fromJson(
            result, object : TypeToken<ArrayList<String>>() {}.type
        )

        MenuDialog.Builder(this).setList(listData)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onCancel(dialog: BaseDialog?) {}

                override fun onSelected(
                    dialog: BaseDialog?,
                    position: Int,
                    value: String
                ) {
                    // The picked text becomes the row value that the release checks test.
                    sbCfsj?.setRightText(value)
                }
            })
            .show()
    }

    /**
     * 选择交通工具
     */
    private fun showChooseModeTransportation() {
        // Same menu pattern as the time picker, fed by the "traffic" list.
        val result = SpUtils.getString("traffic")

        val listData: ArrayList<String> = GsonUtils.getGson().fromJson(
            result, object : TypeToken<ArrayList<String>>() {}.type
        )

        MenuDialog.Builder(this).setList(listData)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onCancel(dialog: BaseDialog?) {}

                override fun onSelected(
                    dialog: BaseDialog?,
                    position: Int,
                    value: String
                ) {
                    sbJtgj?.setRightText(value)
                }
            })
            .show()
    }

    /**
     * 同城伙伴主题
     */
    private fun showTheme() {
        // Same menu pattern, fed by the "theme" list.
        val result = SpUtils.getString("theme")

        val listData: ArrayList<String> = GsonUtils.getGson().fromJson(
            result, object : TypeToken<ArrayList<String>>() {}.type
        )

        MenuDialog.Builder(this).setList(listData)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onCancel(dialog: BaseDialog?) {}

                override fun onSelected(
                    dialog: BaseDialog?,
                    position: Int,
                    value: String
                ) {
                    sbZt?.setRightText(value)
                }
            })
            .show()
    }

    /**
     * 同城伙伴区域范围
     */
    private fun showSameCityDestination() {
        // Presets the picker to the province and city from the server reply. Only the chosen city,
        // not the area, is written to the row.
        AddressDialog.Builder(this)
            .setTitle(getString(R.string.address_title))
            .setProvince(address[0])
            .setCity(address[1])
            .setListener(object : AddressDialog.OnListener {
                override fun onCancel(dialog: BaseDialog?) {}

                override fun onSelected(
                    dialog: BaseDialog?,
                    province: String,
                    city: String,
                    area: String
                ) {
                    sbQyfw?.setRightText(city)
                }
            })
            .show()
    }

    /**
     * 选择目的地
     */
    private fun showDestination() {

        // A picker without county level. Only the chosen city is written to the destination row.
        AddressDialog.Builder(this)
            .setTitle(getString(R.string.address_title))
            .setIgnoreArea() // 不选县级地址
            .setListener(object : AddressDialog.OnListener {
                override fun onCancel(dialog: BaseDialog?) {}
                override fun onSelected(
                    dialog: BaseDialog?,
                    province: String,
                    city: String,
                    area: String
                ) {
                    sbMdd?.setRightText(city)
                }
            })
            .show()
    }

    /**
     * vip提示弹窗
     */
    private fun showVIPHit() {
        // The confirm button closes this prompt and opens the VIP recharge screen. The layout
        // defines no other action.
        BaseDialog.Builder<BaseDialog.Builder<*>>(this)
            .setContentView(R.layout.input_vip_hint_dialog)
            .setAnimStyle(AnimAction.SCALE.value)
            .setOnClickListener(R.id.btn_dialog_custom_ok, object : BaseDialog.OnClickListener<Button> {
                override fun onClick(dialog: BaseDialog?, view: Button) {
                    dialog?.dismiss()
                    RechargeVIPActivity.start(this@BusinessTripAnnounActivity)
                }
            })
            .show()
    }

    /**
     * All three page callbacks are empty, so page changes have no effect on this screen.
     */
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

}
