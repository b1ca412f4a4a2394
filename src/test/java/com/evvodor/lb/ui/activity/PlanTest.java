/*
 * Publishes travel plans from the home tab's publish popup and checks what the server stores. A
 * Robolectric shadow for Geocoder places every coordinate in Beijing's Chaoyang district, and
 * locateDevice supplies a GPS fix with permissions granted. seedPlans and seedSameCityPlans create
 * plans directly on the server. choosePlanType launches home and taps a plan type in the popup.
 * choose picks a line in the latest menu or address dialog. The tests cover a business trip with
 * an image, each plan type's own request, and the members-only and on-top options with their
 * diamond cost. They also cover what the popup opens when the user already has a plan: a paged,
 * deletable list of matching users, or an empty list.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.http.model.UserModel;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SwitchButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer;

/** Jobs 6 and 7: publishing a plan of each type, and the users matching a plan, from the home tab. */
@Config(shadows = PlanTest.ShadowPlaces.class)
public class PlanTest extends AppTestCase {

    /**
     * The signed-in user's number and another user's; user() reuses the existing account for
     * either number.
     */
    static final String ME = "13800000001";
    static final String OTHER = "13800000009";

    /** The device's geocoder: every place is in Beijing's Chaoyang district. */
    @Implements(Geocoder.class)
    public static class ShadowPlaces {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and max are ignored; one address is always returned.
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("北京市");
            address.setLocality("北京市");
            address.setSubLocality("朝阳区");
            return Collections.singletonList(address);
        }
    }

    /** The device stands in Beijing, its location permissions granted. */
    public static void locateDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // All three location permissions are granted so no permission prompt stands between a
        // screen and its location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // The exact coordinates matter little, since the shadow geocoder ignores them.
        location.setLatitude(39.92);
        location.setLongitude(116.44);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Providers must be enabled before the fix is simulated for it to be reported as GPS.
        shadowOf(manager).simulateLocation(location);
    }

    private static int user(StandInServer server, String mobile) {
        int uid = server.userId(mobile);
        // userId gives 0 for an unknown number, in which case a new user named Bo is added with
        // the value 2.
        return uid != 0 ? uid : server.addUser(mobile, "Bo", 2);
    }

    /** The user of that number publishes plans of a type (1 or 2) to a destination, the first with an image; returns the uid. */
    public static int seedPlans(StandInServer server, String mobile, int type, int count, String end) {
        int uid = user(server, mobile);
        String token = server.session(uid);
        // Each plan is sent with that user's session; the date cycles through 2099-01-01 to
        // 2099-01-09 by i % 9, so i = 10 gives 2099-01-02.
        for (int i = 0; i < count; i++) {
            Map<String, Object> plan = new HashMap<>();
            plan.put("type", type);
            plan.put("date", "2099-01-0" + (1 + i % 9));
            plan.put("begin", "北京市");
            plan.put("end", end);
            plan.put("vehicle", "飞机");
            plan.put("content", "plan " + i);
            // Only the plan with i == count - 1 carries the PNG; the others send an empty image
            // list.
            plan.put("images", i == count - 1 ? Collections.singletonList(PNG) : new ArrayList<>());
            // A reply without code 1 fails the seeding at once, with the reply unshown.
            assertTrue(server.request(token, "api/v1/travel/evection/add", plan).contains("\"code\":1"));
        }
        return uid;
    }

    /** The user of that number publishes same-city partner plans in the city, the last with an image; returns the uid. */
    public static int seedSameCityPlans(StandInServer server, String mobile, int count, String city) {
        // Every plan gets the same date and theme, with city used as both province and city.
        int uid = user(server, mobile);
        String token = server.session(uid);
        for (int i = 0; i < count; i++) {
            Map<String, Object> plan = new HashMap<>();
            plan.put("date", "2099-01-01");
            plan.put("theme", "美食");
            plan.put("province", city);
            plan.put("city", city);
            plan.put("content", "dinner " + i);
            plan.put("images", i == count - 1 ? Collections.singletonList(PNG) : new ArrayList<>());
            assertTrue(server.request(token, "api/v1/travel/tourism/add", plan).contains("\"code\":1"));
        }
        return uid;
    }

    /** The signed-in user's plans of a type, as the server reports them. */
    private String myPlans(int type) {
        // Sent as the signed-in user; type 1 is the business trip, 2 the travel plan and 3 the
        // same-city plan, as the tests below use them.
        return ask("api/v1/travel/config/detail", Map.of("type", type));
    }

    /** From the home tab's publish icon, the plan type's button in the popup. */
    private HomeActivity choosePlanType(int button) {
        HomeActivity home = launch(HomeActivity.class);
        // img_home_set opens the popup; the type button is then looked up from the window's decor
        // view.
        click(view(home, R.id.img_home_set));
        click(home.getWindow().getDecorView().findViewById(button));
        return home;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // The same fixed layout as elsewhere, so rows exist before holders are looked up or
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** In the list shown last (a menu or the address picker), taps the line of that text. */
    private static void choose(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_menu_list);
        // The address picker uses its own list id; a dialog with neither list leaves list null and
        // fails in laidOut.
        if (list == null) {
            list = dialog.findViewById(R.id.rv_address_list);
        }
        laidOut(list);
        // Only rows laid out as children are searched, so the text must be within the first rows
        // fitting the 20000-pixel height; a missing line fails with its text.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(R.id.tv_menu_text);
            if (line.getText().toString().equals(text)) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no line " + text);
    }

    private static String value(BusinessTripAnnounActivity form, int id) {
        return String.valueOf(form.<SettingBar>findViewById(id).getRightText());
    }

    /** Fills in a business trip or travel plan: the first date, a destination, the first transport, a note. */
    private static void fillTrip(BusinessTripAnnounActivity form, String destination) {
        click(view(form, R.id.sb_cfsj));
        // The first day offered is taken to be today, as firstDay formats it.
        choose(firstDay());
        click(view(form, R.id.sb_mdd));
        // The same destination text is chosen in two successive steps of the picker.
        choose(destination);
        choose(destination);
        click(view(form, R.id.sb_jtgj));
        choose("飞机");
        form.<TextView>findViewById(R.id.ret_content).setText("meet there");
    }

    private static String firstDay() {
        // Today's date in yyyy-MM-dd, the form the date menu lists.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date());
    }

    @Test
    public void publishesABusinessTripWithAnImagePickedPreviewedAndDeletedOnce() throws Throwable {
        signInUser(ME, "Ann");
        locateDevice();
        addGalleryImage("trip.png");
        HomeActivity home = choosePlanType(R.id.btn_dialog_ccdz);
        BusinessTripAnnounActivity form = next(home, BusinessTripAnnounActivity.class);
        // The departure is filled from the simulated location through the shadow geocoder, so it
        // must read Beijing.
        waitFor("the departure from the location", () -> "北京市".equals(value(form, R.id.sb_cfdd)));
        fillTrip(form, "上海市");
        assertEquals("上海市", value(form, R.id.sb_mdd));
        RecyclerView images = laidOut(view(form, R.id.rv_image_select_list));

        // Position 0 starts as the add-picture cell; after a pick the list holds the image plus
        // that cell, so 2.
        click(images.findViewHolderForAdapterPosition(0).itemView);
        pickFirstImage(form);
        assertEquals(2, images.getAdapter().getItemCount());
        // Laid out again so the holders for the new rows exist before the next click.
        laidOut(images);
        click(images.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the image at position 0 opens the preview with just that one image.
        assertEquals(1, next(form, ImagePreviewActivity.class).getIntent().getStringArrayListExtra("imageList").size());
        click(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        // After the confirmed delete only the add-picture cell remains, and it is used to pick the
        // image again.
        assertEquals(1, images.getAdapter().getItemCount());
        laidOut(images);
        click(images.findViewHolderForAdapterPosition(0).itemView);
        pickFirstImage(form);

        click(view(form, R.id.btn_release));
        waitFor("the publish", form::isFinishing);
        assertEquals("发布成功", toast());
        String plans = myPlans(1);
        assertTrue(plans, plans.contains("\"begin\":\"北京市\"") && plans.contains("\"end\":\"上海市\"")
                && plans.contains("\"vehicle\":\"飞机\"") && plans.contains("\"content\":\"meet there\""));
        assertPictures(1, ask("api/v1/index/home/index", Map.of()));
    }

    @Test
    public void eachPlanTypePublishesThroughItsOwnRequest() throws Throwable {
        signInUser(ME, "Ann");
        locateDevice();
        HomeActivity home = choosePlanType(R.id.btn_dialog_yrly);
        // No words to mask: the note is published as typed.
        waitFor("the stored settings", () -> storage.SpUtils.INSTANCE.getString("findList") != null);
        storage.SpUtils.INSTANCE.putString("findList", "[]");
        BusinessTripAnnounActivity travel = next(home, BusinessTripAnnounActivity.class);
        // The theme row is hidden on the travel form; the same-city form below uses it.
        assertEquals(View.GONE, view(travel, R.id.sb_zt).getVisibility());
        click(view(travel, R.id.btn_release));
        // Publishing with nothing filled stops at the first missing field, the departure time.
        assertEquals("请选择出发时间", toast());
        fillTrip(travel, "上海市");
        click(view(travel, R.id.btn_release));
        waitFor("the travel plan", travel::isFinishing);
        String travelPlans = myPlans(2);
        assertTrue(travelPlans, travelPlans.contains("\"end\":\"上海市\"") && travelPlans.contains("\"content\":\"meet there\""));

        click(view(home, R.id.img_home_set));
        click(home.getWindow().getDecorView().findViewById(R.id.btn_dialog_tcyb));
        BusinessTripAnnounActivity sameCity = next(home, BusinessTripAnnounActivity.class);
        // The same-city form hides the destination row and fills its area from the server,
        // expected as Chaoyang.
        assertEquals(View.GONE, view(sameCity, R.id.sb_mdd).getVisibility());
        waitFor("the area from the server", () -> "朝阳区".equals(value(sameCity, R.id.sb_qyfw)));
        click(view(sameCity, R.id.sb_cfsj));
        choose(firstDay());
        click(view(sameCity, R.id.btn_release));
        // With a date but no theme, publishing is refused with the theme prompt.
        assertEquals("请选择主题", toast());
        click(view(sameCity, R.id.sb_zt));
        choose("美食");
        click(view(sameCity, R.id.btn_release));
        waitFor("the same-city plan", sameCity::isFinishing);
        String plans = myPlans(3);
        assertTrue(plans, plans.contains("\"theme\":\"美食\"") && plans.contains("\"area\":\"朝阳区\""));
    }

    @Test
    public void membersOnlyAndOnTopAreForMembersAndCostDiamonds() throws Throwable {
        int me = signInUser(ME, "Ann").getId();
        locateDevice();
        HomeActivity home = choosePlanType(R.id.btn_dialog_ccdz);
        BusinessTripAnnounActivity form = next(home, BusinessTripAnnounActivity.class);
        SwitchButton membersOnly = view(form, R.id.sb_visible_vip);
        // A non-member's tap leaves the switch off and opens a dialog whose OK starts
        // RechargeVIPActivity.
        click(membersOnly);
        assertFalse(membersOnly.isChecked());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_custom_ok));
        assertEquals(RechargeVIPActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // Tapping this row shows a dialog, recognised by its close button.
        click(view(form, R.id.ll_vip_send));
        assertNotNull(form.getWindow().getDecorView().findViewById(R.id.img_close));
        form.finish();

        // Membership is set both on the server and in the local UserModel before the form is
        // opened again.
        server.setVip(me, 1);
        UserModel.getInstance().setVipStatus(1);
        click(view(home, R.id.img_home_set));
        click(home.getWindow().getDecorView().findViewById(R.id.btn_dialog_ccdz));
        BusinessTripAnnounActivity paid = next(home, BusinessTripAnnounActivity.class);
        TextView price = view(paid, R.id.tv_top_display);
        // The price, 10 diamonds, comes from the server's config.
        waitFor("the price from the config", () -> price.getText().toString().contains("支付10钻石"));
        fillTrip(paid, "上海市");
        click(view(paid, R.id.sb_visible_vip));
        click(view(paid, R.id.sb_top_display));
        // With both options on and no diamonds the publish is refused; after 15 diamonds it
        // succeeds and costs 10, leaving 5.
        click(view(paid, R.id.btn_release));
        waitFor("the refusal", () -> "发布失败钻石不足".equals(toast()));
        assertEquals("the add-picture cell", 1, paid.<RecyclerView>findViewById(R.id.rv_image_select_list).getAdapter().getItemCount());
        server.addDiamonds(me, 15);
        click(view(paid, R.id.btn_release));
        waitFor("the publish", paid::isFinishing);
        assertEquals(5, server.diamonds(me));
        // A newly added user's feed must not show the plan, as it was published members-only.
        String feed = server.request(server.session(server.addUser(OTHER, "Bo", 2)), "api/v1/index/home/index", Map.of());
        assertFalse(feed, feed.contains("meet there"));
    }

    @Test
    public void anExistingPlanOpensItsMatchingUsersPageByPageUntilDeleted() throws Throwable {
        // Thirteen plans from the other user to Shanghai match the user's own: a first page of 10,
        // then 3 more.
        int other = seedPlans(server, OTHER, 1, 13, "上海市");
        signInUser(ME, "Ann");
        // With a plan of this type already published, the popup's business-trip button opens the
        // matching list instead of the form.
        seedPlans(server, ME, 1, 1, "上海市");
        UserModel.getInstance().setVipStatus(1);
        locateDevice();

        HomeActivity home = choosePlanType(R.id.btn_dialog_ccdz);
        FindMatchingUsersActivity matching = next(home, FindMatchingUsersActivity.class);
        // The header combines the plan type with the destination, Shanghai.
        assertEquals("出差搭子·上海", matching.<TextView>findViewById(R.id.tv_address).getText().toString());
        RecyclerView list = view(matching, R.id.rv_status_list);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(matching.<SmartRefreshLayout>findViewById(R.id.rl_status_refresh).autoLoadMore());
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 13);
        laidOut(list);
        // Tapping the first match's nickname starts that user's profile, passing the other user's
        // id.
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nickname));
        Intent profile = shadowOf(matching).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other, profile.getIntExtra("id", 0));

        // iv_info_again offers to redo the plan; confirming deletes it on the server and closes
        // the screen.
        click(view(matching, R.id.iv_info_again));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        waitFor("the deletion", matching::isFinishing);
        assertTrue(myPlans(1).contains("\"list\":[]"));
    }

    @Test
    public void aPlanNobodyMatchesShowsAnEmptyListAndOnlyMembersMayRedoIt() throws Throwable {
        // Plans to Guangzhou do not match the user's plan to Shanghai, so the list stays empty.
        seedPlans(server, OTHER, 1, 3, "广州市");
        signInUser(ME, "Ann");
        seedPlans(server, ME, 1, 1, "上海市");
        locateDevice();

        HomeActivity home = choosePlanType(R.id.btn_dialog_ccdz);
        FindMatchingUsersActivity matching = next(home, FindMatchingUsersActivity.class);
        waitFor("the empty list", () -> matching.getStatusLayout().isShow());
        assertEquals(0, matching.<RecyclerView>findViewById(R.id.rv_status_list).getAdapter().getItemCount());
        // Refreshing the empty list is tried once normally and once with the network failing.
        refreshed(view(matching, R.id.rl_status_refresh));
        networkFails(true);
        refreshed(view(matching, R.id.rl_status_refresh));
        networkFails(false);

        // The user is not a member here, so redoing shows a dialog, recognised by its close
        // button, and the plan stays on the server.
        click(view(matching, R.id.iv_info_again));
        assertNotNull(matching.getWindow().getDecorView().findViewById(R.id.img_close));
        assertTrue(myPlans(1).contains("\"end\":\"上海市\""));
    }
}
