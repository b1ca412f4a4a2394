/*
 * Shows the signed-in user's profile screen and keeps it current. On every resume it fetches the
 * user info and the WeChat upload status as two separate requests, each sent from a background
 * coroutine with the result applied on the main thread. initMineView fills the header, counters,
 * VIP labels, balance highlights and the reward task list. It then posts the uid and pushes the
 * returned id, nickname and avatar into the Rong IM user cache. Clicks open other activities using
 * the shared uId and wechatData fields, and claiming a reward reloads the user data, which redraws
 * the whole screen.
 */
package com.evvodor.lb.ui.fragment

import android.animation.ValueAnimator
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import adapter.TaskRewardsAdapter
import base.BaseAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.model.ResponseClass
import com.evvodor.lb.R
import com.evvodor.lb.app.TitleBarFragment
import com.evvodor.lb.http.api.MineUserInfoApi
import com.evvodor.lb.http.api.RefreshRYInfoApi
import com.evvodor.lb.http.api.UserClaimRewardsApi
import com.evvodor.lb.http.api.WechatTypeApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.http.model.UserModel
import com.evvodor.lb.other.util.CircularProgressBar
import com.evvodor.lb.ui.activity.EditInformationActivity
import com.evvodor.lb.ui.activity.HomeActivity
import com.evvodor.lb.ui.activity.MyFriendsFollowActivity
import com.evvodor.lb.ui.activity.NewSettingActivity
import com.evvodor.lb.ui.activity.RechargeActivity
import com.evvodor.lb.ui.activity.RechargeVIPActivity
import com.evvodor.lb.ui.activity.UserInfoActivity
import com.evvodor.lb.ui.activity.WechatNumActivity
import com.evvodor.lb.ui.activity.WithdrawalActivity
import com.evvodor.lb.widget.XCollapsingToolbarLayout
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.NumberFormatter
import storage.SpUtils

/**
 * Listens for the collapsing toolbar's scrim changes to restyle the toolbar, and for row taps and
 * row-button taps coming from the reward adapter.
 */
class NewMineFragment : TitleBarFragment<HomeActivity>(),
    XCollapsingToolbarLayout.OnScrimsListener,
    BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener {
    companion object {
        fun newInstance(): NewMineFragment {
            return NewMineFragment()
        }
    }

    /**
     * Each view is looked up once on first access and then cached; the casts are nullable, so an
     * id missing from the layout yields null and the ?. calls below do nothing for it.
     */
    private val collapsingToolbarLayout by lazy { findViewById(R.id.ctl_mine_bar) as XCollapsingToolbarLayout? }

    private val toolbar by lazy { findViewById(R.id.tb_mine_title) as Toolbar? }

    private val imgPortrait by lazy { findViewById(R.id.img_portrait) as ImageView? }

    private val tvUserNickname by lazy { findViewById(R.id.tv_user_nickname) as TextView? }

    //设置
    private val imgMineSeting by lazy { findViewById(R.id.img_mine_seting) as AppCompatImageView? }

    //关注数
    private val tvMineFollowNum by lazy { findViewById(R.id.tv_mine_follow_num) as TextView? }

    //粉丝数
    private val tvMineFansNum by lazy { findViewById(R.id.tv_mine_fans_num) as TextView? }

    //朋友数
    private val tvMineFriendsNum by lazy { findViewById(R.id.tv_mine_friends_num) as TextView? }

    //关注
    private val llFollow by lazy { findViewById(R.id.ll_follow) as LinearLayoutCompat? }

    //粉丝
    private val llFans by lazy { findViewById(R.id.ll_fans) as LinearLayoutCompat? }

    //朋友
    private val llFriends by lazy { findViewById(R.id.ll_friends) as LinearLayoutCompat? }

    //我的卡卷
    private val llVip by lazy { findViewById(R.id.ll_vip) as LinearLayoutCompat? }

    //积分充值
    private val llRecharge by lazy { findViewById(R.id.ll_recharge) as LinearLayoutCompat? }

    //钱包
    private val llWallet by lazy { findViewById(R.id.ll_wallet) as LinearLayoutCompat? }

    ////我的卡卷名称、年卡，月卡，永久卡
    private val tvVipName by lazy { findViewById(R.id.tv_vip_name) as TextView? }

    //充值 多少金币
    private val tvRechargeName by lazy { findViewById(R.id.tv_recharge_name) as TextView? }

    //钱包多少RMB
    private val tvWalletName by lazy { findViewById(R.id.tv_wallet_name) as TextView? }

    //个人邀请码
    private val tvMyInvitationCode by lazy { findViewById(R.id.tv_my_invitation_code) as TextView? }

    /**
     * 微信
     * 0 审核中1 已审核 2审核失败 3 未上传微信
     */
    private val tvMineWechatType by lazy { findViewById(R.id.tv_mine_wechat_type) as TextView? }

    //上传审核失败显示
    private val tvWechatError by lazy { findViewById(R.id.tv_wechat_error) as TextView? }

    //用户昵称
    private val tvMineBarNickname by lazy { findViewById(R.id.tv_mine_bar_nickname) as TextView? }

    //个人资料完善度
    private val tvInfoNum by lazy { findViewById(R.id.tv_info_num) as TextView? }

    //显示VIP类型
    private val tvVipType by lazy { findViewById(R.id.tv_vip_type) as TextView? }

    //开通VIP文本
    private val tvOpenVip by lazy { findViewById(R.id.tv_open_vip) as TextView? }

    //资料完善提示
    private val tvPrompt by lazy { findViewById(R.id.tv_prompt) as TextView? }

    //进度条
    private val cpbNum by lazy { findViewById(R.id.cpb_num) as CircularProgressBar? }

    //编辑资料
    private val llInfoNum by lazy { findViewById(R.id.ll_info_num) as LinearLayout? }

    //任务内容
    private var taskRewardsAdapter: TaskRewardsAdapter? = null
    private val recyclerView by lazy { findViewById(R.id.rv_task_rewards_list) as RecyclerView? }
    override fun getLayoutId(): Int {
        return R.layout.new_mine_fragment
    }

    /**
     * Registers this fragment as the click handler for the header and shortcut views. It wires the
     * reward adapter so a row tap reaches onItemClick and a tap on a row's tv_item_btn reaches
     * onChildClick.
     */
    override fun initView() {
        com.gyf.immersionbar.ImmersionBar.setTitleBar(attachActivity, toolbar)
        collapsingToolbarLayout?.addOnScrimsListener(this)
        setOnClickListener(
            imgMineSeting, llFollow, llFans, llFriends,
            llVip, llRecharge, llWallet, tvMineWechatType, imgPortrait, llInfoNum
        )
        taskRewardsAdapter = TaskRewardsAdapter(requireActivity()).apply {
            setOnItemClickListener(this@NewMineFragment)
            setOnChildClickListener(R.id.tv_item_btn, this@NewMineFragment)
        }
        recyclerView?.adapter = taskRewardsAdapter
    }

    override fun initData() {
    }

    /**
     * Uid from the last successful user-info load; it stays 0 until one arrives, and both
     * setRefreshUserInfo and the wallet click read it.
     */
    private var uId = 0
    /**
     * The blocking execute call runs on the IO dispatcher so the main thread is not held, then the
     * result moves to Main because views may only be touched there.
     */
    private fun getUserData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A failed request counts as no response.
            val response = try {
                EasyHttp.get(this@NewMineFragment)
                    .api(MineUserInfoApi())
                    .execute<HttpData<MineUserInfoApi.Bean>>(object : ResponseClass<HttpData<MineUserInfoApi.Bean>>() {})
            } catch (e: Exception) {
                null
            }
            // 切换到主线程更新 UI
            withContext(Dispatchers.Main) {
                // A failed request, or any code other than 1, leaves the screen exactly as it was.
                if (response == null || response.code != 1) return@withContext
                response.data?.let { data ->
                    initMineView(data)
                    // Stored as text, so the value is whatever the string template gives for sex.
                    SpUtils.put("sex_type", "${data.sex}")
                }

            }
        }
    }

    /**
     * 微信类型
     * 0 审核中1 已审核 2审核失败 3 未上传微信
     */
    private var wechatData = WechatTypeApi.Bean()
    /**
     * Uses the same IO-then-Main pattern as getUserData. The error line is hidden first and shown
     * again only for status 2, so a later successful upload clears it; a status outside 0..3
     * leaves the label text unchanged.
     */
    private fun getWechatType() {
        lifecycleScope.launch(Dispatchers.IO) {
            // A failed request counts as no response.
            val response = try {
                EasyHttp.get(this@NewMineFragment)
                    .api(WechatTypeApi())
                    .execute<HttpData<WechatTypeApi.Bean>>(object : ResponseClass<HttpData<WechatTypeApi.Bean>>() {})
            } catch (e: Exception) {
                null
            }
            // 切换到主线程更新 UI
            withContext(Dispatchers.Main) {
                if (response == null || response.code != 1) return@withContext
                tvWechatError?.visibility = View.GONE
                if (response != null) {
                    // A code-1 reply without data keeps the previously cached status and number,
                    // which the click handlers pass on to the WeChat screen.
                    wechatData = response.data ?: wechatData
                }
                when (response.data?.status) {
                    0 -> {
                        tvMineWechatType?.text = "审核中"
                    }

                    1 -> {
                        tvMineWechatType?.text = "已上传"
                    }

                    2 -> {
                        tvMineWechatType?.text = "审核失败"
                        tvWechatError?.visibility = View.VISIBLE
                    }

                    3 -> {
                        tvMineWechatType?.text = "上传微信"
                    }
                }
            }
        }
    }

    /**
     * Applies one user-info payload to every header view and must run on the main thread. It ends
     * by triggering the IM cache refresh, which depends on the uid set partway through.
     */
    private fun initMineView(data: MineUserInfoApi.Bean) {
        imgPortrait?.run {
            app.glide.generated.GlideApp.with(requireContext())
                .load(data.avatar)
                .circleCrop()
                .into(this)
        }
        cpbNum?.let {
            // Animates from the bar's current progress to the completion ratio over one second. A
            // reload that moves from 40 to 70 therefore sweeps only the 30-point difference
            // instead of restarting from zero.
            ValueAnimator.ofFloat(it.progress.toFloat(), data.perfectRatio?.toFloat()!!)
                .apply {
                    duration = 1000
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { animation -> it.progress = animation.animatedValue as Float }
                    start()
            }
        }

        // Must be set before setRefreshUserInfo runs at the end of this method, since that request
        // posts it; a null uid becomes 0.
        uId = data.uid ?: 0
        tvUserNickname?.text = data.nickname
        tvMineBarNickname?.text = data.nickname
        tvMineFollowNum?.setText(NumberFormatter.formatInt(data.selfNum!!))
        tvMineFansNum?.setText(NumberFormatter.formatInt(data.coverNum!!))
        tvMineFriendsNum?.setText(NumberFormatter.formatInt(data.friendNum!!))
        tvRechargeName?.text = NumberFormatter.formatInt(data.rainCoins!!.toInt())
        tvWalletName?.text = NumberFormatter.formatDouble(data.cashCoins!!.toDouble())
        tvInfoNum?.text = "" + data.perfectRatio
        // The prompt is hidden only at exactly 100; any other ratio keeps it visible.
        tvPrompt?.visibility = if (data.perfectRatio == 100) View.GONE else View.VISIBLE
        tvMyInvitationCode?.text = "我的邀请码: " + data.inviteCode

        //(1~4)=>(月、季、年、永久)
        //会员	1 月会员 2 季会员 3 年会员 4 永久会员
        val hasVip = data.level in 1..4
        // Each of the three shortcut buttons gets the highlighted background only when it has
        // something to show: a VIP level in 1..4, a coin balance above zero, or cash above zero.
        // Otherwise its background is transparent.
        llVip?.setBackgroundResource(
            if (hasVip) R.drawable.mine_info_btn_bg else R.color.transparent
        )
        llRecharge?.setBackgroundResource(
            if (data.rainCoins!!.toInt() > 0) R.drawable.mine_info_btn_bg else R.color.transparent
        )
        llWallet?.setBackgroundResource(
            if (data.cashCoins?.toDouble()!! > 0) R.drawable.mine_info_btn_bg else R.color.transparent
        )
        // Levels outside 1..4, including null, fall into the else branch, which shows the
        // not-opened labels and offers opening instead of renewal.
        when (data.level) {
            1 -> {
                tvVipName?.text = "·月"
                tvVipType?.text = ""
                tvOpenVip?.text = "续费"
            }

            2 -> {
                tvVipName?.text = "·季"
                tvVipType?.text = "·季"
                tvOpenVip?.text = "续费"
            }

            3 -> {
                tvVipName?.text = "·年"
                tvVipType?.text = "·年"
                tvOpenVip?.text = "续费"
            }

            4 -> {
                tvVipName?.text = "·永久"
                tvVipType?.text = "·永久"
                tvOpenVip?.text = "续费"
            }

            else -> {
                tvVipName?.text = "未开通"
                tvVipType?.text = "·未开通"
                tvOpenVip?.text = "开通"
            }
        }
        //任务内容  过滤掉类型4和0
        val tempReward = data.rewardList
        // Rows of type 0 and 4 are dropped, so types [0, 1, 2, 4] leave only the rows of types 1
        // and 2. A null list gives an empty list, so setData still clears the rows from an earlier
        // load.
        val newReward = tempReward?.filter { it.type != 4 && it.type != 0 }
        val dataReward = ArrayList<MineUserInfoApi.reward_list>().apply {
            if (newReward != null) {
                addAll(newReward)
            }
        }
        taskRewardsAdapter?.setData(dataReward)
        setRefreshUserInfo()
    }

    /**
     * Posts the uid from the last load. On code 1 it builds a Rong IM UserInfo from the returned
     * id, nickname and avatar and refreshes the IM user cache with it, and a failed request
     * changes nothing.
     */
    private fun setRefreshUserInfo() {
        EasyHttp.post(this)
            .api(RefreshRYInfoApi().apply {
                setUid(uId)
            })
            .request(object : HttpCallbackProxy<HttpData<RefreshRYInfoApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<RefreshRYInfoApi.Bean>?) {
                    if (data?.code == 1) {
                        with(data.data) {
                            val userInfo =
                                UserInfo("${this?.id}", this?.nickname, Uri.parse(this?.avatar))
                            RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
                        }
                    }
                }

                override fun onHttpFail(e: Throwable?) {

                }
            })

    }

    override fun isStatusBarEnabled(): Boolean {
        return !super.isStatusBarEnabled()
    }

    /**
     * Dark status-bar icons are requested only while the collapsing layout exists and its scrim is
     * hidden.
     */
    override fun isStatusBarDarkFont(): Boolean {
        val layout = collapsingToolbarLayout
        return layout != null && !layout.isScrimsShown
    }

    /**
     * When the header collapses and the scrim shows, the toolbar turns white and the small
     * nickname appears. When the header expands again, the toolbar goes transparent and the
     * nickname becomes invisible while keeping its layout space.
     */
    override fun onScrimsStateChange(layout: XCollapsingToolbarLayout?, shown: Boolean) {
        // 设置标题栏中的控件是否显示
        statusBarConfig.statusBarDarkFont(true).init()
        toolbar?.setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                if (shown) R.color.white else R.color.transparent
            )
        )
        tvMineBarNickname?.visibility = if (shown) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Each tapped view maps to one destination. The follow, fans and friends rows open the same
     * activity, passing 0, 1 and 2 respectively.
     */
    override fun onClick(v: View) {
        //设置
        if (v == imgMineSeting) {
            startActivity(NewSettingActivity::class.java)
        }
        //关注
        if (v == llFollow) {
            MyFriendsFollowActivity.start(requireContext(), 0)
        }
        //粉丝
        if (v == llFans) {
            MyFriendsFollowActivity.start(requireContext(), 1)
        }
        //朋友
        if (v == llFriends) {
            MyFriendsFollowActivity.start(requireContext(), 2)
        }
        //编辑资料
        if (v == llInfoNum) {
            startActivity(EditInformationActivity::class.java)
        }
        //上传微信
        if (v == tvMineWechatType) {
            // Passes the cached wechatData, which is still the initial empty Bean if no status
            // reply with data has arrived yet.
            WechatNumActivity.start(
                requireContext(),
                wechatType = wechatData.status,
                wechatIsMe = true,
                wechatNum = wechatData.wxNumber
            )
        }
        //充值
        if (v == llRecharge) {
            RechargeActivity.start(requireContext())
        }
        //钱包
        if (v == llWallet) {
            // Passes uId, which is 0 if the user-info load has not succeeded yet.
            WithdrawalActivity.start(requireContext(), uId)
        }
        //VIP卡卷
        if (v == llVip) {
            RechargeVIPActivity.start(requireContext())
        }
        //用户信息
        if (v == imgPortrait) {
            // Opens the profile for the id held by UserModel, not the uId loaded on this screen.
            UserInfoActivity.start(
                requireContext(),
                1,
                UserModel.getInstance().getUserId()
            )
        }
    }

    /**
     * A tap on a type-1 task opens profile editing and a tap on a type-2 task opens the WeChat
     * upload screen with the cached status; rows of any other type do nothing.
     */
    override fun onItemClick(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        val item = taskRewardsAdapter?.getItem(position) as MineUserInfoApi.reward_list?
        when (item?.type) {
            1 -> {
                startActivity(EditInformationActivity::class.java)
            }
            2 -> {
                WechatNumActivity.start(
                    requireContext(),
                    wechatType = wechatData.status,
                    wechatIsMe = true,
                    wechatNum = wechatData.wxNumber
                )
            }
        }
    }

    override fun onChildClick(
        recyclerView: RecyclerView?,
        childView: View?,
        position: Int
    ) {
        // Only the row's tv_item_btn claims a reward, and only when the adapter returns an item
        // for that position.
        val item = taskRewardsAdapter?.getItem(position) as MineUserInfoApi.reward_list?
        if (childView?.id == R.id.tv_item_btn) {
            if (item != null) {
                userClaimRewards(item.id)
            }
        }
    }

    /**
     * Posts the task id to claim its reward. On code 1 it shows a toast and calls getUserData,
     * whose reload rebuilds the reward list and counters so the claimed task's new state appears.
     * A reply with any other code shows nothing, while a failed request toasts the error message.
     */
    private fun userClaimRewards(id: Int) {
        EasyHttp.post(this)
            .api(UserClaimRewardsApi().apply {
                setId(id)
            })
            .request(object : HttpCallbackProxy<HttpData<UserClaimRewardsApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<UserClaimRewardsApi.Bean>?) {
                    if (data?.code == 1) {
                        toast("领取成功!")
                        getUserData()
                    }
                }

                override fun onHttpFail(e: Throwable?) {
                    toast("领取奖励错误" + e?.message)
                }
            })
    }

    //每次经过都刷新下接口
    override fun onResume() {
        // Both requests run on every resume, so coming back from editing, recharge or WeChat
        // upload screens shows fresh data. The two run independently and may finish in either
        // order.
        super.onResume()
        getUserData()
        getWechatType()
    }
}
