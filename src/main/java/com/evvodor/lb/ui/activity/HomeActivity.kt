/*
 * Home screen built from a ViewPager of four tab fragments and a RecyclerView bottom bar driven by
 * NavigationAdapter. initView fills the bar and initData fills the pager. It then selects the tab
 * an intent names, both at start and through onNewIntent, and starts three independent settings
 * fetches whose JSON results are written to SpUtils under fixed keys. A bar tap moves the pager,
 * and an unread-message event refreshes the bar's mark from the stored flag.
 */
package com.evvodor.lb.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.NavigationAdapter
import com.blankj.utilcode.util.GsonUtils
import com.evvodor.lb.R
import com.evvodor.lb.app.AppActivity
import com.evvodor.lb.http.api.HomePublishConfigApi
import com.evvodor.lb.http.api.MineUserInfoApi
import com.evvodor.lb.http.api.UserExposureApi
import com.evvodor.lb.http.model.HttpData
import com.evvodor.lb.ui.fragment.FindFriendsFragment
import com.evvodor.lb.ui.fragment.NewHomeFragment
import com.evvodor.lb.ui.fragment.NewMineFragment
import com.evvodor.lb.ui.fragment.RYNewMessageFragment
import com.hjq.base.FragmentPagerAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jeremyliao.liveeventbus.LiveEventBus
import storage.SpUtils

/**
 *    desc   : 首页: the tabs (home, found, messages, mine) over the bottom bar, the messages tab
 *             marked while chats are unread. On start it also fetches the settings the other
 *             screens read from the store: the publish config's lists, the exposure config and
 *             the signed-in user.
 */
class HomeActivity : AppActivity(), NavigationAdapter.OnNavigationItemSelectedListener {

    companion object {
        private const val INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass"

        /** Opens home on the tab of [fragmentClass], or on the first tab. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, fragmentClass: Class<out Fragment>? = null) {
            val intent = Intent(context, HomeActivity::class.java)
            // A Class is Serializable, so it travels as a serializable extra; null leaves the
            // first tab showing.
            intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val viewPager: ViewPager? by lazy { findViewById(R.id.vp_home_pager) }
    private val navigationView: RecyclerView? by lazy { findViewById(R.id.rv_home_navigation) }
    private val navigationAdapter by lazy { NavigationAdapter(this) }
    private val pagerAdapter by lazy { FragmentPagerAdapter<Fragment>(this) }

    override fun getLayoutId(): Int = R.layout.home_activity

    override fun initView() {
        val icon = R.drawable.home_navigation_selector
        // Every item uses the same selector drawable; the four titles, in this order, match the
        // pages added in initData, so a bar position equals a page index.
        navigationAdapter.setData(listOf(R.string.home_nav_index, R.string.home_nav_found, R.string.home_nav_message,
            R.string.home_nav_me).map { NavigationAdapter.NavigationItem(getString(it), ContextCompat.getDrawable(this, icon)) })
        navigationAdapter.setListener(this)
        navigationView?.adapter = navigationAdapter
    }

    override fun initData() {
        // Added before the adapter is set on the pager, and in the bar's order.
        pagerAdapter.addFragment(NewHomeFragment.Companion.create(), getString(R.string.home_nav_index))
        pagerAdapter.addFragment(FindFriendsFragment.newInstance(), getString(R.string.home_nav_found))
        pagerAdapter.addFragment(RYNewMessageFragment.newInstance(), getString(R.string.home_nav_message))
        pagerAdapter.addFragment(NewMineFragment.newInstance(), getString(R.string.home_nav_me))
        viewPager?.adapter = pagerAdapter
        // The tabs find their views once (by lazy), so no tab's view is destroyed while home lives.
        viewPager?.offscreenPageLimit = pagerAdapter.count
        // The messages tab reports unread chats; its bar item shows the mark.
        LiveEventBus.get<Any?>("UNREAD_MESSAGES").observe(this) {
            // The event's payload is ignored, and the mark follows the stored
            // SP_KEY_UNREAD_MESSAGES flag; observed with this activity as owner, so it stops when
            // home is destroyed.
            navigationAdapter.setPromptVisible(SpUtils.getBoolean("SP_KEY_UNREAD_MESSAGES"))
        }
        // Runs after the adapter is set, so the pager already has the pages it selects between.
        switchFragment(intent)
        loadSettings()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        switchFragment(intent)
    }

    /** Shows the tab of the fragment class the intent names, if there is one. */
    private fun switchFragment(intent: Intent) {
        // No extra gives null, which matches no page.
        val fragmentClass = intent.getSerializableExtra(INTENT_KEY_IN_FRAGMENT_CLASS) as Class<*>?
        for (index in 0 until pagerAdapter.count) {
            // Only an exact class matches, so a subclass of a tab's fragment selects nothing;
            // start(context, NewMineFragment::class.java) selects index 3.
            if (pagerAdapter.getItem(index).javaClass == fragmentClass) {
                viewPager?.currentItem = index
                navigationAdapter.setSelectedPosition(index)
            }
        }
    }

    override fun onNavigationItemSelected(position: Int): Boolean {
        // The bar position is used directly as the page index.
        viewPager?.currentItem = position
        return true
    }

    private fun loadSettings() {
        EasyHttp.get(this).api(HomePublishConfigApi())
            .request(object : HttpCallbackProxy<HttpData<HomePublishConfigApi.Bean>>(null) {
                override fun onHttpSuccess(result: HttpData<HomePublishConfigApi.Bean>) {
                    // A reply without data stores nothing, so the keys keep whatever they held.
                    val config = result.getData() ?: return
                    SpUtils.putString("selectList", GsonUtils.toJson(config.selectList))
                    SpUtils.putString("traffic", GsonUtils.toJson(config.traffic))
                    SpUtils.putString("theme", GsonUtils.toJson(config.theme))
                    SpUtils.putString("findList", GsonUtils.toJson(config.findList))
                    SpUtils.putString("reportList", GsonUtils.toJson(config.reportList))
                    // The nested user values use safe calls, so a config without a user still
                    // writes the other lists.
                    SpUtils.putString("user_figure", GsonUtils.toJson(config.user?.userFigure))
                    SpUtils.putString("user_job", GsonUtils.toJson(config.user?.userJob))
                }
            })
        EasyHttp.get(this).api(UserExposureApi())
            .request(object : HttpCallbackProxy<HttpData<UserExposureApi.Bean>>(null) {
                override fun onHttpSuccess(result: HttpData<UserExposureApi.Bean>) {
                    // Same pattern: the value is stored only when data is present, and each fetch
                    // succeeds or fails on its own.
                    result.getData()?.let { SpUtils.putString("user_exposure", GsonUtils.toJson(it)) }
                }
            })
        EasyHttp.get(this).api(MineUserInfoApi())
            .request(object : HttpCallbackProxy<HttpData<MineUserInfoApi.Bean>>(null) {
                override fun onHttpSuccess(result: HttpData<MineUserInfoApi.Bean>) {
                    result.getData()?.let { SpUtils.putString("user_info", GsonUtils.toJson(it)) }
                }
            })
    }
}
