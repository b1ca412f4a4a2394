/*
 * Robolectric tests of a signed-in viewer looking at a second user's profile, run against the test
 * server. Setup registers that user and, with her session, posts a bio and job, an address, two
 * album pictures, one plan, one post and a WeChat number, then launches the home screen. Helpers
 * switch the profile's pager to a tab and return its list once rows load, tap rows and dialog
 * buttons, and walk up from a list to the refresh or status layout around it. Other helpers ask
 * the server whether the viewer follows or has blocked her. The tests cover the album preview,
 * following, paging and failed loads in both tabs, timeline connector lines, one's own profile,
 * WeChat numbers, blocking and reporting.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.ui.fragment.TimeLifeFragment;
import com.evvodor.lb.ui.fragment.TimeLinesFragment;
import com.evvodor.lb.widget.StatusLayout;
import com.hjq.widget.layout.SettingBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Jobs 10 to 12: another user's profile, WeChat numbers, reporting and blocking, signed in. */
public class ProfileTest extends AppTestCase {

    /**
     * Session token of the signed-in viewer, used to read follow, block, WeChat and member data
     * straight from the server.
     */
    private String myToken;
    /**
     * The viewer's server id, used to open her own profile and change her diamond balance.
     */
    private int me;
    /**
     * Server id of the other user, whose profile most tests open.
     */
    private int bea;
    /**
     * The other user's session, so setup and the paging tests can publish content as her.
     */
    private String beaToken;
    /**
     * Home screen launched in setup; each test opens profiles from it.
     */
    private HomeActivity home;

    /**
     * Runs before every test, so each test starts with exactly one plan and one post from the
     * other user; the paging tests add more on top of these.
     */
    @Before
    public void twoUsers() throws Throwable {
        myToken = signInUser("13800000041", "Amy").getToken();
        me = server.userId("13800000041");
        bea = server.addUser("13800000042", "Bea", 2);
        beaToken = server.session(bea);
        server.request(beaToken, "api/v1/user/user_edit/edit", Map.of("bio", "爱旅行", "job", "设计师"));
        // The server turns these coordinates into the address line that the first test checks on
        // the profile.
        server.request(beaToken, "api/v1/common/config/getAddress", Map.of("lat", "31.22", "long_", "121.54"));
        // Two album uploads with different type values; the first test waits for exactly two
        // banner pages.
        server.request(beaToken, "api/v1/user/user_album/add", Map.of("type", "1", "image", PNG));
        server.request(beaToken, "api/v1/user/user_album/add", Map.of("type", "2", "image", PNG));
        // The single plan that the plans tab is expected to show.
        server.request(beaToken, "api/v1/travel/evection/add", Map.of("type", "1", "date", "2099-01-01", "begin", "上海", "end", "北京", "vehicle", "高铁"));
        server.request(beaToken, "api/v1/travel/news/send", Map.of("title", "周末", "content", "去爬山"));
        // Gives the other user a number to mask, then reveal, in the unlock test.
        server.request(beaToken, "api/v1/wechat/wx/add", Map.of("wx_number", "bea_wx01"));
        home = launch(HomeActivity.class);
        // Blocks until the report-list setting has been stored, so no test begins while the home
        // screen's start-up requests are still running.
        waitFor("the stored settings", () -> storage.SpUtils.INSTANCE.getString("reportList") != null);
    }

    /**
     * Casts the view to TextView, so a wrong id fails with a ClassCastException rather than a
     * wrong value.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The list of the profile's tab at that index (a fragment of that class), once it has rows. */
    private static RecyclerView tabList(UserInfoActivity profile, int index, Class<? extends Fragment> tab) {
        ((ViewPager) view(profile, R.id.vp_info_pager)).setCurrentItem(index);
        // Runs queued work so the fragment for the newly selected page is attached before the
        // search below.
        idle();
        // Searches all attached fragments, because the pager keeps more than one alive; the first
        // fragment of the requested class is used.
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                RecyclerView list = fragment.requireView().findViewById(R.id.rv_status_list);
                // Waiting until the adapter has rows means callers always see a list whose first
                // page has loaded.
                waitFor(tab.getSimpleName(), () -> list.getAdapter().getItemCount() > 0);
                return list;
            }
        }
        // Reached only when no attached fragment is of the requested class.
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Lays the list out and taps the view of that id (or the whole row) in the row at that position. */
    private static void clickRow(RecyclerView list, int position, int id) {
        // Gets the row view at that position before tapping it.
        View row = row(list, position);
        // An id of 0 means the whole row is tapped; any other id must exist in the row, or the tap
        // gets null.
        click(id == 0 ? row : row.findViewById(id));
    }

    /** The last dialog shown, which must be showing. */
    private static Dialog dialog() {
        // Returns null when no dialog has been shown, so the assertion below then fails with a
        // NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog was already dismissed, rather than tapping a hidden
        // view.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Waits for a dialog holding a view of that id (a reply opens it). */
    private static Dialog dialogWith(int id) {
        // Polls instead of calling dialog() because this dialog appears only after a server reply;
        // the id check skips an earlier dialog that is still showing.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm() {
        // Taps the confirm button of the latest showing dialog, as used after follow, location,
        // saving and deleting.
        click(dialog().findViewById(R.id.tv_dialog_confirm));
    }

    private boolean following() {
        // Lists the viewer's follows (type 1) and tests for the other user's id as plain text in
        // the reply JSON.
        return server.request(myToken, "api/v1/collect/user_fans/index", Map.of("type", "1")).contains("\"uid\":" + bea);
    }

    @Test
    public void showsAnotherUsersProfileWithAlbumTabsAndFollow() {
        UserInfoActivity profile = profile(home, bea);
        assertEquals("Bea", text(profile, R.id.tv_user_nickname));
        // Sex, a numeric age and the job set in setup, joined by dots.
        assertTrue(text(profile, R.id.tv_sex_age).matches("女·\\d+岁·设计师"));
        assertEquals("上海市 上海市 浦东新区", text(profile, R.id.tv_info_address));
        assertEquals("爱旅行", text(profile, R.id.tv_user_introduce));

        // The banner's first child holds the paging RecyclerView as its own first child; this
        // reaches into the banner's view structure.
        RecyclerView pages = (RecyclerView) ((ViewGroup) ((ViewGroup) view(profile, R.id.banner_view)).getChildAt(0)).getChildAt(0);
        waitFor("the album", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        // Position 0 with id 0 taps the whole first page.
        clickRow(pages, 0, 0);
        Intent preview = next(profile, ImagePreviewActivity.class).getIntent();
        List<String> shown = preview.getStringArrayListExtra("imageList");
        assertEquals(2, shown.size());
        // The default of -1 makes a missing index extra fail instead of passing as 0.
        assertEquals("the tapped page", 0, preview.getIntExtra("imageIndex", -1));
        // Album pictures are served from the test server's img path.
        assertTrue(shown.get(0).startsWith(server.baseUrl() + "img/"));

        RecyclerView plans = tabList(profile, 0, TimeLinesFragment.class);
        assertEquals(1, plans.getAdapter().getItemCount());
        RecyclerView posts = tabList(profile, 1, TimeLifeFragment.class);
        assertEquals(1, posts.getAdapter().getItemCount());

        // Following asks for confirmation first, so the dialog must be confirmed before the
        // request goes out.
        click(view(profile, R.id.img_info_follow));
        confirm();
        waitFor("the follow", () -> "关注成功！".equals(toast()));
        assertEquals(View.GONE, view(profile, R.id.img_info_follow).getVisibility());
        assertTrue(following());
        // A freshly opened profile also hides the button, so the follow state comes from the
        // server and not from the first screen.
        assertEquals(View.GONE, view(profile(home, bea), R.id.img_info_follow).getVisibility());
    }

    /** Bea publishes that many more plans (by that vehicle) and posts (of that title). */
    private void beaPublishes(int count, String vehicle, String title) {
        // Each pass adds one plan and one post, so with setup's pair a count of 9 gives 10 of each
        // and a count of 10 gives 11.
        for (int i = 0; i < count; i++) {
            server.request(beaToken, "api/v1/travel/evection/add", Map.of("type", "1", "date", "2099-01-01", "begin", "上海", "end", "北京", "vehicle", vehicle));
            server.request(beaToken, "api/v1/travel/news/send", Map.of("title", title, "content", "去爬山"));
        }
    }

    /** The view of that class around the tab's list: its refresh layout or its status layout. */
    private static <V> V around(View list, Class<V> type) {
        // Climbs parents until one matches; the class must enclose the list, or the walk runs past
        // the root and throws.
        View view = list;
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    /** Whether the tab's list is neither loading nor refreshing (its footer may still be closing). */
    private static boolean settled(RecyclerView list) {
        RefreshState state = around(list, SmartRefreshLayout.class).getState();
        // A finishing state counts as settled, because the footer can still be animating closed
        // after the load has ended.
        return state == RefreshState.None || state.isFinishing;
    }

    /** Pulls the tab's list up for its next page, or down to refresh it, and waits until that ends. */
    private static void pull(RecyclerView list, boolean up) {
        SmartRefreshLayout refresh = around(list, SmartRefreshLayout.class);
        // Both calls return false when no load can start, so this assertion proves a load actually
        // began.
        assertTrue(up ? refresh.autoLoadMore() : refresh.autoRefresh());
        // Checking that the state left None here makes the wait below wait for this load, not pass
        // on the idle state before it.
        assertFalse(settled(list));
        waitFor("the load ended", () -> settled(list));
    }

    private static String text(RecyclerView list, int position, int id) {
        // Text of a view inside the row at that position.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void anEmptyNextPageEndsLoadingWithThePlansAndPostsStillShown() {
        // Nine more make 10 plans and 10 posts; the test expects all 10 on the first page, so the
        // next page comes back empty.
        beaPublishes(9, "高铁", "周末");
        UserInfoActivity profile = profile(home, bea);
        for (int index = 0; index < 2; index++) {
            RecyclerView list = tabList(profile, index, index == 0 ? TimeLinesFragment.class : TimeLifeFragment.class);
            pull(list, true);
            // A hidden status layout means the empty page did not replace the list with an empty
            // or error view.
            assertFalse(around(list, StatusLayout.class).isShow());
            // The count stays 10: the empty page appended nothing and removed nothing.
            assertEquals(10, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aFailedNextPageIsRetriedFromTheFirstPage() {
        // Ten more make 11 of each, so a second page exists to be requested.
        beaPublishes(10, "高铁", "周末");
        UserInfoActivity profile = profile(home, bea);
        List<RecyclerView> lists = List.of(tabList(profile, 0, TimeLinesFragment.class), tabList(profile, 1, TimeLifeFragment.class));
        // Added after the first pages loaded; the different vehicle and title mark these as the
        // newest rows.
        beaPublishes(1, "飞机", "新的");
        // Makes the load-more requests fail, which should show each tab's status layout.
        networkFails(true);
        for (RecyclerView list : lists) {
            assertTrue(around(list, SmartRefreshLayout.class).autoLoadMore());
            waitFor("the failure", () -> around(list, StatusLayout.class).isShow());
        }
        networkFails(false);
        for (RecyclerView list : lists) {
            // Taps the status text's parent, the status layout's retry area, for each tab.
            click((View) around(list, StatusLayout.class).findViewById(R.id.tv_status_text).getParent());
        }
        // The newest plan and post at the top show that the retry reloaded page one rather than
        // asking for page two again.
        waitFor("the first pages", () -> "飞机".equals(text(lists.get(0), 0, R.id.tv_vehicle)) && "新的".equals(text(lists.get(1), 0, R.id.tv_item_title)));
        for (RecyclerView list : lists) {
            // Now 12 of each exist, yet only 10 rows show: the first page replaced the list
            // instead of being appended to it.
            assertEquals(10, list.getAdapter().getItemCount());
            assertTrue(settled(list));
        }
    }

    @Test
    public void repliesWithoutDataAfterTheSessionEndedStopTheTabsLoading() {
        // Makes 10 of each, a full first page, so that a load-more request is actually sent.
        beaPublishes(9, "高铁", "周末");
        UserInfoActivity profile = profile(home, bea);
        List<RecyclerView> lists = List.of(tabList(profile, 0, TimeLinesFragment.class), tabList(profile, 1, TimeLifeFragment.class));
        // Ends the session on the server, so later page requests get replies without data.
        ask("api/v1/login/login/logout", Map.of());
        for (RecyclerView list : lists) {
            // Each pull asserts that its load ends, so the test passes only if both directions
            // stop loading on such replies.
            pull(list, true);
            pull(list, false);
        }
    }

    @Test
    public void aTimelineRowScrolledIntoTheMiddleJoinsItsNeighbours() {
        // Adds five plans for the other user, making six with setup's one.
        PlanTest.seedPlans(server, "13800000042", 1, 5, "北京市");
        RecyclerView plans = tabList(profile(home, bea), 0, TimeLinesFragment.class);
        waitFor("six plans", () -> plans.getAdapter().getItemCount() == 6);
        RecyclerView.ViewHolder first = plans.getChildViewHolder(row(plans, 0));
        // The first plan has no line above it.
        assertEquals(View.GONE, first.itemView.findViewById(R.id.tv_lin_top).getVisibility());

        // A screen one row high, scrolled half a row at a time.
        int height = first.itemView.getHeight();
        // Sizing the list to exactly one row forces row views to be recycled as it scrolls.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, height);
        // Scrolls half a row per step, up to 12 steps (six rows), until the first holder has been
        // rebound to a later position.
        for (int i = 0; i < 12 && first.getAdapterPosition() <= 0; i++) {
            plans.scrollBy(0, height / 2);
        }
        int position = first.getAdapterPosition();
        // Position 1 to 4 is a middle plan, neither the first (0) nor the last (5) of the six.
        assertTrue("the first row reused for a middle plan: " + position + ", rows " + height + " high", position > 0 && position < 5);
        // A reused row must show both connector lines again, so binding must reset the top line
        // hidden for position 0.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.tv_lin_top).getVisibility());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.tv_lin_botttom).getVisibility());
    }

    @Test
    public void onesOwnProfileEditsPublishesWithTheLocationAndShares() {
        UserInfoActivity profile = profile(home, me);
        // One's own profile hides the follow and more buttons.
        assertEquals(View.GONE, view(profile, R.id.img_info_follow).getVisibility());
        assertEquals(View.GONE, view(profile, R.id.iv_info_more).getVisibility());
        assertEquals("编辑", text(profile, R.id.tv_wechat_name));
        // On one's own profile the WeChat area leads to editing one's details.
        click(view(profile, R.id.ll_wechat_info));
        next(profile, EditInformationActivity.class);

        assertEquals("发布计划", text(profile, R.id.tv_message_name));
        // Sets a fake last known GPS location so the location request gets these coordinates.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.65);
        here.setLongitude(104.05);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(view(profile, R.id.ll_send_message));
        // Permissions are granted after the tap and before the confirm, so the location is read
        // only once the dialog is confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        confirm();
        // The server turns the coordinates into a city, which then appears in the viewer's member
        // data.
        waitFor("the location sent", () -> server.request(myToken, "api/v1/user/member/index", Map.of("id", String.valueOf(me))).contains("成都市"));

        ((ViewPager) view(profile, R.id.vp_info_pager)).setCurrentItem(1);
        idle();
        // On the posts tab the same button label changes to sharing life and opens the share
        // screen.
        assertEquals("分享生活", text(profile, R.id.tv_message_name));
        click(view(profile, R.id.ll_send_message));
        next(profile, ShareLifeActivity.class);
    }

    /** From another user's profile to her WeChat number screen, through the server's check. */
    private WechatNumActivity wechatOf(UserInfoActivity profile) {
        click(view(profile, R.id.ll_wechat_info));
        WechatNumActivity wechat = next(profile, WechatNumActivity.class);
        // Waits for the server's check to settle the button, whose label either starts with the
        // unlock word (still locked) or ends with it (unlocked).
        waitFor("the number", () -> text(wechat, R.id.tv_submit).startsWith("解锁") || text(wechat, R.id.tv_submit).endsWith("解锁"));
        return wechat;
    }

    @Test
    public void unlocksAnotherUsersWechatNumberOnlyWithEnoughDiamondsAndOnce() {
        // Having her own number lets the viewer reach the unlock screen; the next test shows the
        // prompt she gets without one.
        server.request(myToken, "api/v1/wechat/wx/add", Map.of("wx_number", "amy_wx01"));
        // Thirty diamonds while the screen loads; the balance is taken back before the unlock is
        // tapped.
        server.addDiamonds(me, 30);
        WechatNumActivity wechat = wechatOf(profile(home, bea));
        // The masked number keeps only the first and last characters.
        assertEquals("b******1", text(wechat, R.id.tv_wechat_content));
        assertEquals("解锁微信", text(wechat, R.id.tv_submit));
        // Back to zero, so the unlock request meets too small a balance.
        server.addDiamonds(me, -30);
        click(view(wechat, R.id.ll_pay));
        click(view(wechat, R.id.ll_submit));
        // The refusal comes from a server reply, so the dialog is awaited instead of read at once.
        Dialog offer = dialogWith(R.id.btn_dialog_custom_ok);
        assertEquals("钻石余额不足！", ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        click(offer.findViewById(R.id.btn_dialog_custom_ok));
        // The dialog's button leads to the recharge screen while the number stays masked.
        next(wechat, RechargeActivity.class);
        assertEquals("b******1", text(wechat, R.id.tv_wechat_content));

        server.addDiamonds(me, 30);
        click(view(wechat, R.id.ll_submit));
        waitFor("the unlock", () -> "微信已解锁".equals(text(wechat, R.id.tv_submit)));
        assertEquals("bea_wx01", text(wechat, R.id.tv_wechat_content));
        assertEquals(View.GONE, view(wechat, R.id.ll_pay).getVisibility());
        // The unlock cost has been taken from the 30 diamonds.
        int left = server.diamonds(me);
        assertTrue(left < 30);

        WechatNumActivity again = wechatOf(profile(home, bea));
        assertEquals("bea_wx01", text(again, R.id.tv_wechat_content));
        assertEquals("微信已解锁", text(again, R.id.tv_submit));
        click(view(again, R.id.ll_submit));
        idle();
        // Tapping an already unlocked number charges nothing more.
        assertEquals(left, server.diamonds(me));
    }

    @Test
    public void withoutOnesOwnNumberTheProfileAsksForItWhichIsAddedAndDeleted() {
        UserInfoActivity profile = profile(home, bea);
        click(view(profile, R.id.ll_wechat_info));
        // With no number of her own, the viewer is asked to add one first; accepting opens the
        // screen for adding a number.
        click(dialogWith(R.id.btn_dialog_custom_ok).findViewById(R.id.btn_dialog_custom_ok));
        WechatNumActivity add = next(profile, WechatNumActivity.class);
        ((EditText) view(add, R.id.tv_wechat_content)).setText("amy_wx01");
        click(view(add, R.id.ll_submit));
        confirm();
        // The screen closes once the number is saved.
        waitFor("the number saved", add::isFinishing);
        assertTrue(server.request(myToken, "api/v1/wechat/wx/index", Map.of()).contains("amy_wx01"));

        // Opening the screen directly with the saved number shows it with a delete button.
        WechatNumActivity.Companion.start(home, 1, true, "amy_wx01");
        WechatNumActivity delete = next(home, WechatNumActivity.class);
        assertEquals("删除", text(delete, R.id.tv_submit));
        click(view(delete, R.id.ll_submit));
        confirm();
        waitFor("the number deleted", delete::isFinishing);
        assertFalse(server.request(myToken, "api/v1/wechat/wx/index", Map.of()).contains("amy_wx01"));
    }

    /** The profile's report-or-block sheet, with the block row's label loaded. */
    private UserInfoActivity sheet(UserInfoActivity profile, String blockLabel) {
        // The block row's label is fetched, so the wait for it to match ensures the sheet shows
        // the current block state.
        click(view(profile, R.id.iv_info_more));
        waitFor("the sheet", () -> profile.findViewById(R.id.tv_black_type) != null && blockLabel.equals(text(profile, R.id.tv_black_type)));
        return profile;
    }

    private boolean blocked() {
        // Reads the other user's member info as seen by the viewer and checks the block flag as
        // text in the reply JSON.
        return server.request(myToken, "api/v1/user/member/info", Map.of("id", String.valueOf(bea))).contains("\"is_black\":1");
    }

    @Test
    public void blocksThenUnblocksAnotherUser() {
        UserInfoActivity profile = profile(home, bea);
        click(view(sheet(profile, "拉黑"), R.id.ll_black));
        waitFor("the block", this::blocked);
        // After blocking, the same row reads as undoing the block.
        click(view(sheet(profile, "取消拉黑"), R.id.ll_black));
        waitFor("the unblock", () -> !blocked());
    }

    /** Fills the report screen's text, title (the send button then enabled) and picture. */
    private void fill(UserReportActivity report) throws Exception {
        ((EditText) view(report, R.id.et_content)).setText("她要我转账");
        ((EditText) view(report, R.id.et_title)).setText("骗子");
        // The send button is already enabled once text and title are filled in, before any picture
        // is added.
        assertTrue(view(report, R.id.btn_release).isEnabled());
        // The picture is put into the gallery before the picker opens, so the picker has one to
        // offer.
        addGalleryImage("proof.png");
        click(view(report, R.id.img_report));
        pickFirstImage(report);
    }

    @Test
    public void aProfileTheServerDoesNotKnowClosesWithAMessage() {
        // An id 1000 past the other user's, which the server does not know.
        UserInfoActivity.start(home, 0, bea + 1000);
        UserInfoActivity profile = next(home, UserInfoActivity.class);
        waitFor("the profile closed", profile::isFinishing);
        assertEquals("获取个人信息失败！请重新请求", toast());
    }

    @Test
    public void reportsAnotherUserWithATypeTextAndAPicture() throws Exception {
        UserInfoActivity profile = profile(home, bea);
        click(view(sheet(profile, "拉黑"), R.id.ll_report));
        UserReportActivity report = next(profile, UserReportActivity.class);
        click(view(report, R.id.sb_report_type));
        // The second menu row picks the type asserted just below.
        clickRow(dialog().findViewById(R.id.rv_menu_list), 1, 0);
        assertEquals("诈骗", ((SettingBar) view(report, R.id.sb_report_type)).getRightText().toString());
        fill(report);
        click(view(report, R.id.btn_release));
        waitFor("the report", () -> "举报成功！".equals(toast()));
        // The first report the server received.
        Map<String, Object> filed = server.reports().get(0);
        assertEquals(bea, filed.get("uid"));
        assertEquals("诈骗", filed.get("type"));
        assertEquals("她要我转账", filed.get("content"));
        // The single picture picked in fill.
        assertPictures(1, filed.get("images"));
        assertTrue(report.isFinishing());
    }

    @Test
    public void aReportNeedsATypeAndALifePostReportsItsAuthor() throws Exception {
        UserInfoActivity profile = profile(home, bea);
        // The report icon on the first post's row opens a menu.
        clickRow(tabList(profile, 1, TimeLifeFragment.class), 0, R.id.img_report);
        // The first menu row opens the report screen.
        clickRow(dialog().findViewById(R.id.rv_menu_list), 0, 0);
        UserReportActivity report = next(profile, UserReportActivity.class);
        // The report screen is passed the post's author as its target.
        assertEquals(bea, report.getIntent().getIntExtra("uid", 0));

        fill(report);
        click(view(report, R.id.btn_release));
        // With no type chosen the report is stopped before any request: nothing is filed and the
        // screen stays open.
        assertEquals("请选择举报类型！", toast());
        assertTrue(server.reports().isEmpty());
        assertFalse(report.isFinishing());
    }
}
