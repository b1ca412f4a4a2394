/*
 * Drives the home tab of a launched HomeActivity against the test server. Each test seeds plans
 * for another account and signs a user in before launch, because the pages load their data when
 * first shown. The tests cover the recommend feed's paging, card taps and offline refresh, the
 * ccdz and yrly match cards, the same-city feed's location, permission and membership gates, and
 * the rounded-corner picture transform. The helpers find the resumed child page under
 * NewHomeFragment, lay its list out so that rows exist, and trigger or probe load-more through the
 * page's SmartRefreshLayout.
 */
package com.evvodor.lb.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.ui.activity.BusinessTripAnnounActivity;
import com.evvodor.lb.ui.activity.FindMatchingUsersActivity;
import com.evvodor.lb.ui.activity.HomeActivity;
import com.evvodor.lb.ui.activity.ImagePreviewActivity;
import com.evvodor.lb.ui.activity.PlanTest;
import com.evvodor.lb.ui.activity.RechargeVIPActivity;
import com.evvodor.lb.ui.activity.UserInfoActivity;
import com.evvodor.lb.widget.StatusLayout;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import media.util.RoundedCornerTransformation;

/** Job 5: the home tab's recommend and same-city feeds, from the app's start. */
public class HomeFeedsTest extends AppTestCase {

    /** The home tab's page of that class, once shown. */
    private static <F extends Fragment> F page(HomeActivity home, Class<F> type) {
        // The wait's condition result is not kept, so the page is looked up once more after it
        // turns true.
        waitFor(type.getSimpleName(), () -> shown(home, type) != null);
        return shown(home, type);
    }

    private static <F extends Fragment> F shown(HomeActivity home, Class<F> type) {
        // When NewHomeFragment itself is asked for, or no home tab is shown yet, the tab is
        // returned directly (null in the second case). Otherwise the first child of the requested
        // class that is resumed wins, so a child that is attached but not resumed is never
        // returned.
        NewHomeFragment tab = shownFragment(home, NewHomeFragment.class);
        if (type == NewHomeFragment.class || tab == null) {
            return type.cast(tab);
        }
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.rv_status_list);
        // A RecyclerView creates no child views until it is measured and laid out. A 1080 by 20000
        // frame binds enough rows for findViewHolderForAdapterPosition to return holders. Callers
        // call list again after new data arrives so that the new rows get laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static void loadMore(Fragment page) {
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.rl_status_refresh);
        // autoLoadMore reports whether the layout accepted the load. Asserting it makes a refused
        // load-more fail here instead of as a later timeout.
        assertTrue("load more", refresh.autoLoadMore());
    }

    private static boolean moreToLoad(Fragment page) {
        // This probe starts a load-more itself whenever the layout accepts one. It turns false
        // only once the layout refuses, as after the last page, so polling it while data remains
        // keeps loading pages.
        return page.requireView().<SmartRefreshLayout>findViewById(R.id.rl_status_refresh).autoLoadMore();
    }

    /** Tapping the card at that position opens its poster's profile, tapping its image the preview of it. */
    private static void opensThePosterAndTheirImage(HomeActivity home, RecyclerView list, int position, int poster) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
        // getNextStartedActivity consumes the intent, so the profile intent is read before the
        // image tap starts the next one. getIntExtra defaults to 0, which cannot equal a seeded
        // poster id, so a missing extra fails.
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(poster, profile.getIntExtra("id", 0));
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_img));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The card's picture alone is expected in the preview list.
        assertEquals(1, preview.getStringArrayListExtra("imageList").size());
    }

    /**
     * The card at that position, bound again for the plan at another (as the list does with a
     * recycled card), shows that plan's four pictures: the first three, in the three-picture grid.
     */
    private static void aCardReboundShowsFourPictures(RecyclerView list, int from, int to) {
        View card = list.findViewHolderForAdapterPosition(from).itemView;
        // The card at position from must have its picture container gone. Binding it to position
        // to must show both the container and the three-picture grid, so a recycled picture-less
        // card cannot keep them hidden.
        assertEquals(View.GONE, card.findViewById(R.id.cv_img).getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(card), to);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cv_img).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.cl_img_three).getVisibility());
    }

    @Test
    public void aCardReboundForAPlanWithFourPicturesShowsThem() throws Throwable {
        PlanTest.seedSameCityPlans(server, "13800000009", 2, "北京市");
        String poster = server.session(server.userId("13800000009"));
        // The raw response must contain code 1, which confirms that the four-picture plan was
        // stored before the app starts.
        assertTrue(server.request(poster, "api/v1/travel/tourism/add", Map.of("date", "2099-01-01", "theme", "美食",
                "province", "北京市", "city", "北京市", "content", "four", "images", Collections.nCopies(4, PNG))).contains("\"code\":1"));
        signInUser("13800000001", "Ann");
        HomeActivity home = launch(HomeActivity.class);
        RecommendFragment recommend = page(home, RecommendFragment.class);
        // The adapter holds one item ahead of the plans, so 1 + 3 means the two seeded plans plus
        // the four-picture one.
        waitFor("the plans", () -> list(recommend).getAdapter().getItemCount() == 1 + 3);
        // Position 3 must be a picture-less plan and position 1 the four-picture one, as the
        // helper's assertions require.
        aCardReboundShowsFourPictures(list(recommend), 3, 1);
    }

    /**
     * The cards' rounded pictures, drawn: a tall picture in a square card is cropped within it, the
     * corners come out the same for the next picture, and a corner kept square is the one asked for.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardPicturesAreCroppedWithinThemselvesWithTheSameCornersEachTime() {
        // NATIVE graphics mode gives real pixel data, so getPixel reads what the transform
        // actually drew.
        Context context = RuntimeEnvironment.getApplication();
        RoundedCornerTransformation rounded = new RoundedCornerTransformation();
        rounded.init(context, 5);
        // With one of the four corner flags off, the checks below expect the bottom-right corner
        // to stay square.
        rounded.setCorners(true, true, false, true);
        // Running twice on the same instance catches any state that one transform leaves behind
        // for the next.
        for (int i = 0; i < 2; i++) {
            Bitmap tall = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
            tall.eraseColor(Color.BLUE);
            // The request asks for 20 by 20, yet the result must be 40 by 40: the 40 by 80 picture
            // is cropped to a square of its own width, not scaled down.
            Bitmap card = rounded.transform(context, BitmapResource.obtain(tall, rounded.bitmapPool), 20, 20).get();
            assertEquals("picture " + i, Arrays.asList(40, 40), Arrays.asList(card.getWidth(), card.getHeight()));
            assertEquals("rounded top left", 0, Color.alpha(card.getPixel(0, 0)));
            // The pixel (10, 1) lies on the top edge just past the corner. Blue there bounds the
            // rounding to a radius of about 10 pixels.
            assertEquals("within a radius of 10", Color.BLUE, card.getPixel(10, 1));
            assertEquals("rounded bottom left", 0, Color.alpha(card.getPixel(0, 39)));
            assertEquals("square bottom right", Color.BLUE, card.getPixel(39, 39));
        }
    }

    @Test
    public void theRecommendFeedPagesAndOpensAPosterAndTheirImages() throws Throwable {
        // Thirteen plans give a first page of ten and a second page of three, after which nothing
        // more loads.
        int poster = PlanTest.seedPlans(server, "13800000009", 1, 13, "上海市");
        signInUser("13800000001", "Ann");

        HomeActivity home = launch(HomeActivity.class);
        RecommendFragment recommend = page(home, RecommendFragment.class);
        RecyclerView list = list(recommend);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 1 + 10);
        TextView card = recommend.requireView().findViewById(R.id.tv_ccdz_title);
        // The title text marks the ccdz card as bound. Its edit hint is visible because the
        // signed-in user has no plan of their own here.
        waitFor("the plan cards", () -> "出差搭子".equals(card.getText().toString()));
        assertEquals(View.VISIBLE, recommend.requireView().findViewById(R.id.tv_ccdz_edit_hint).getVisibility());

        loadMore(recommend);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 1 + 13);
        // Each poll of moreToLoad may start another load, so the wait ends only once the layout
        // refuses.
        waitFor("the end of the feed", () -> !moreToLoad(recommend));

        opensThePosterAndTheirImage(home, list(recommend), 1, poster);
        // With the network down (one retry after 2 s) a refresh ends and says why, and coming back
        // to the tab keeps the cards.
        List<Throwable> crashes = crashes();
        networkFails(true);
        refreshed(recommend.requireView().findViewById(R.id.rl_status_refresh));
        assertTrue(toast(), toast().startsWith("服务器连接失败") || toast().startsWith("网络连接不可用"));
        openTab(home, 1, FindFriendsFragment.class);
        openTab(home, 0, NewHomeFragment.class);
        // Three seconds outlasts the 2 s retry, and idle then runs the posted work, so a late
        // retry result lands before the checks.
        Thread.sleep(3000);
        idle();
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals("出差搭子", card.getText().toString());
    }

    @Test
    public void theCardsCountWhoMatchesTheUsersOwnPlanAndOpenItsMatchesOrTheFormForANewOne() throws Throwable {
        PlanTest.seedPlans(server, "13800000009", 1, 2, "上海市");
        signInUser("13800000001", "Ann");
        // The signed-in user now owns one plan, which changes what both match cards show.
        PlanTest.seedPlans(server, "13800000001", 1, 1, "上海市");
        PlanTest.locateDevice();

        HomeActivity home = launch(HomeActivity.class);
        RecommendFragment recommend = page(home, RecommendFragment.class);

        TextView count = recommend.requireView().findViewById(R.id.tv_ccdz_num);
        // The count must name 2, the other account's two plans.
        waitFor("the count", () -> "2人匹配".equals(count.getText().toString()));
        // Because the user has their own plan, the ccdz edit hint is gone while the yrly hint
        // stays, so tapping yrly shows a prompt instead of opening matches.
        assertEquals(View.GONE, recommend.requireView().findViewById(R.id.tv_ccdz_edit_hint).getVisibility());
        assertEquals(View.VISIBLE, recommend.requireView().findViewById(R.id.tv_yrly_edit_hint).getVisibility());

        click(recommend.requireView().findViewById(R.id.img_ccdz_bg));
        waitFor("the matching users", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent matching = shadowOf(home).getNextStartedActivity();
        assertEquals(FindMatchingUsersActivity.class.getName(), matching.getComponent().getClassName());
        // The type extra tells the two cards apart: 1 when ccdz opens the matches, and 2 (checked
        // below) when yrly opens the form.
        assertEquals(1, matching.getIntExtra("type", 0));
        click(recommend.requireView().findViewById(R.id.img_yrly_bg));
        waitFor("the prompt to publish", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_custom_ok) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_custom_ok));
        Intent form = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessTripAnnounActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("type", 0));
    }

    @Test
    public void theSameCityFeedAsksForTheLocationThenPagesForAMember() throws Throwable {
        // Twenty plans make exactly two pages of ten.
        int poster = PlanTest.seedSameCityPlans(server, "13800000009", 20, "北京市");
        signInUser("13800000001", "Ann");
        // The VIP flag is set on the local model so the member gate passes; the permission test
        // leaves it unset and sees the members' prompt.
        UserModel.getInstance().setVipStatus(1);
        PlanTest.locateDevice();
        HomeActivity home = launch(HomeActivity.class);
        NewHomeFragment tabs = page(home, NewHomeFragment.class);
        RecyclerView tabList = tabs.requireView().findViewById(R.id.rv_home_tab);
        // The tab strip is laid out like the feed lists so that the holder for tab 1 exists to be
        // tapped.
        tabList.measure(0, 0);
        tabList.layout(0, 0, 1080, 200);

        click(tabList.findViewHolderForAdapterPosition(1).itemView);
        SameCityFragment sameCity = page(home, SameCityFragment.class);
        View noLocation = sameCity.requireView().findViewById(R.id.cl_no_location);
        waitFor("the location prompt", () -> noLocation.getVisibility() == View.VISIBLE);
        click(sameCity.requireView().findViewById(R.id.img_open_location));
        // The confirm button is searched in the activity's decor view, because that prompt sits in
        // the window rather than in a Dialog.
        click(home.getWindow().getDecorView().findViewById(R.id.btn_dialog_custom_ok));

        RecyclerView list = list(sameCity);
        // The adapter is null-checked because the list may get its adapter only after the location
        // is granted.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, noLocation.getVisibility());
        loadMore(sameCity);
        SmartRefreshLayout refresh = sameCity.requireView().findViewById(R.id.rl_status_refresh);
        // The wait also requires state None, because a load-more started while another is still
        // loading would be refused and fail the assertion.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        loadMore(sameCity);
        // The third load-more finds nothing: the count stays at 20 and no empty-state hint
        // appears.
        waitFor("the end of the feed", () -> refresh.getState() == RefreshState.None && !moreToLoad(sameCity));
        assertEquals(20, list.getAdapter().getItemCount());
        assertFalse(sameCity.requireView().<StatusLayout>findViewById(R.id.hl_status_hint).isShow());

        // Position 0 here, since the same-city list has no item ahead of its plans.
        opensThePosterAndTheirImage(home, list(sameCity), 0, poster);
    }

    @Test
    public void theSameCityFeedAsksForTheLocationPermissionAndIsForMembers() throws Throwable {
        PlanTest.seedSameCityPlans(server, "13800000009", 2, "北京市");
        signInUser("13800000001", "Ann");
        PlanTest.locateDevice();
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION};
        // All three location permissions are denied, so tapping the open-location button must
        // request them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
        HomeActivity home = launch(HomeActivity.class);
        NewHomeFragment tabs = page(home, NewHomeFragment.class);
        // Selects tab 1 through the listener directly; the tab argument is null.
        tabs.onTabSelected(null, 1);
        SameCityFragment sameCity = page(home, SameCityFragment.class);
        click(sameCity.requireView().findViewById(R.id.img_open_location));
        click(home.getWindow().getDecorView().findViewById(R.id.btn_dialog_custom_ok));

        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Arrays.asList(location), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        // A zeroed int array equals PERMISSION_GRANTED (0) for every entry, so the result reports
        // all three granted.
        home.onRequestPermissionsResult(asked.requestCode, location, new int[location.length]);

        View noVip = sameCity.requireView().findViewById(R.id.cl_no_vip);
        waitFor("the members' prompt", () -> noVip.getVisibility() == View.VISIBLE);
        // A non-member gets the members' prompt and an empty list, even with the location granted.
        assertFalse(list(sameCity).getAdapter().getItemCount() > 0);
        click(sameCity.requireView().findViewById(R.id.tv_go_open_vip));
        assertEquals(RechargeVIPActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
