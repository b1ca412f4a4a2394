/*
 * Drives the follow screens through the UI against the server provided by AppTestCase. Home's mine
 * tab opens MyFriendsFollowActivity, whose pager holds one FriendsFollowFragment per tab, told
 * apart by its type argument. Relations are created directly on the server with follow before the
 * screen opens. The helpers find a tab's fragment, lay out its list so view holders exist, and
 * read a row as its name and follow-button text. The first test checks each tab's contents and
 * following back after a confirmation. The second checks paging, a failed load-more that falls
 * back to the first page, and an empty later page that ends the list.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.ui.fragment.FriendsFollowFragment;
import com.evvodor.lb.ui.fragment.NewMineFragment;
import com.evvodor.lb.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: the following, fans and friends tabs, paged, and following back after confirming. */
public class FollowsTest extends AppTestCase {

    /**
     * The signed-in user's id, set before each test by signedIn.
     */
    private int me;

    @Before
    public void signedIn() throws Throwable {
        me = signInUser("13800000001", "Ming").getId();
    }

    private void follow(int who, int whom) {
        // Calls the follow endpoint with who's session, so whom gains a fan, without going through
        // any screen.
        server.request(server.session(who), "api/v1/collect/user_fans/like", Map.of("uid", whom));
    }

    /** The tab's fragment (type 1 following, 2 fans, 3 friends). */
    private static FriendsFollowFragment tab(MyFriendsFollowActivity screen, int type) {
        // The first fragment whose type argument matches is returned; a tab the pager has not
        // created fails the test with its type.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendsFollowFragment && fragment.requireArguments().getInt("type") == type) {
                return (FriendsFollowFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static RecyclerView list(FriendsFollowFragment tab) {
        RecyclerView list = tab.requireView().findViewById(R.id.rv_status_list);
        // Without a measure and a layout at a fixed 1080 by 20000 size, Robolectric creates no
        // rows and findViewHolderForAdapterPosition returns null; the tall height fits every row
        // of a page.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String row(FriendsFollowFragment tab, int position) {
        // The position must already be laid out, or the holder is null and this throws.
        View row = list(tab).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_follow)).getText();
    }

    /**
     * Counts the adapter's items, not the laid-out rows, so it reflects loaded data even beyond
     * the visible area.
     */
    private static int rows(FriendsFollowFragment tab) {
        return list(tab).getAdapter().getItemCount();
    }

    private static void selectTab(MyFriendsFollowActivity screen, int position) {
        RecyclerView tabs = view(screen, R.id.rv_info_tab);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        click(tabs.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void tabsListFollowingFansAndFriendsAndFollowingBackNeedsConfirming() {
        // Li and Wang both follow the user and the user follows Li back: one following, two fans,
        // and Li as a friend.
        int li = server.addUser("13800000002", "Li", 2);
        follow(li, me);
        follow(server.addUser("13800000003", "Wang", 1), me);
        follow(me, li);

        HomeActivity home = launch(HomeActivity.class);
        click(openTab(home, 3, NewMineFragment.class).requireView().findViewById(R.id.ll_follow));
        MyFriendsFollowActivity screen = next(home, MyFriendsFollowActivity.class);
        // Entered from the mine tab's follow row, the pager opens on index 0, the following tab.
        assertEquals(0, ((ViewPager) view(screen, R.id.vp_info_pager)).getCurrentItem());
        FriendsFollowFragment following = tab(screen, 1);
        waitFor("the following", () -> rows(following) == 1);

        selectTab(screen, 1);
        FriendsFollowFragment fans = tab(screen, 2);
        waitFor("the fans", () -> rows(fans) == 2);
        // Li is followed back, so the button offers unfollowing; Wang is not, so it offers
        // following.
        assertEquals("Li 取关", row(fans, 0));
        assertEquals("Wang 关注", row(fans, 1));

        // Tapping a fan not yet followed asks for confirmation, and only the confirm button sends
        // the follow.
        click(list(fans).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否关注该用户?", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        click(dialog.findViewById(R.id.tv_dialog_confirm));
        waitFor("the follow", () -> row(fans, 1).equals("Wang 取关"));

        selectTab(screen, 2);
        FriendsFollowFragment friends = tab(screen, 3);
        // Two friends now: Li, and Wang after the confirmed follow back.
        waitFor("the friends", () -> rows(friends) == 2);
        selectTab(screen, 0);
        assertEquals("Li 取关", row(following, 0));
        ((SmartRefreshLayout) following.requireView().findViewById(R.id.rl_status_refresh)).autoRefresh();
        // The following tab kept its first load until autoRefresh reloaded it, which now includes
        // Wang, raising the count from 1 to 2.
        waitFor("the following refreshed", () -> rows(following) == 2);
    }

    @Test
    public void aFailedPageRetriesFromTheFirstAndAnEmptyLaterPageEndsTheList() {
        // Eleven fans, one more than the ten rows of the first page, so a second page exists. The
        // numbers run from 13900000000 to 13900000010.
        for (int i = 0; i < 11; i++) {
            follow(server.addUser(String.format("139000000%02d", i), "Fan" + i, 2), me);
        }
        // Position 1 in the intent opens the screen directly on the fans tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyFriendsFollowActivity.class).putExtra("position", 1);
        MyFriendsFollowActivity screen = Robolectric.buildActivity(MyFriendsFollowActivity.class, intent).setup().get();
        FriendsFollowFragment fans = tab(screen, 2);
        waitFor("the first page", () -> rows(fans) == 10);
        SmartRefreshLayout refresh = fans.requireView().findViewById(R.id.rl_status_refresh);
        StatusLayout status = fans.requireView().findViewById(R.id.hl_status_hint);
        // Visits the following tab, which shows its empty state because the user follows nobody,
        // and lets its refresh finish before going back to fans.
        selectTab(screen, 0);
        FriendsFollowFragment following = tab(screen, 1);
        waitFor("nobody followed", () -> following.<StatusLayout>findViewById(R.id.hl_status_hint).isShow());
        refreshed(following.findViewById(R.id.rl_status_refresh));
        selectTab(screen, 1);

        // With the network failing, load-more fails; the list shows the error state and the
        // refresh layout returns to idle.
        networkFails(true);
        assertTrue(refresh.autoLoadMore());
        waitFor("the error", () -> status.isShow() && refresh.getState() == RefreshState.None);
        networkFails(false);
        // The status layout's last child is taken as its retry control; tapping it reloads from
        // the first page, which starts with Fan0 again.
        click(status.getChildAt(status.getChildCount() - 1));
        waitFor("the first page again", () -> rows(fans) == 10 && row(fans, 0).startsWith("Fan0 "));

        // Nine more fans give twenty in all, so the second page holds exactly the remaining ten.
        for (int i = 11; i < 20; i++) {
            follow(server.addUser("139000000" + i, "Fan" + i, 2), me);
        }
        // Load-more is called on the fragment directly rather than through the refresh layout.
        fans.onLoadMore(refresh);
        waitFor("the second page", () -> rows(fans) == 20);
        fans.onLoadMore(refresh);
        // The third page comes back empty: the count stays at 20 and no empty-state hint appears,
        // since rows already exist.
        waitFor("the empty page", () -> refresh.getState() == RefreshState.None);
        assertEquals(20, rows(fans));
        assertFalse(status.isShow());
    }
}
