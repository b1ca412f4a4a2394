/*
 * Signs in a user, then drives HomeActivity's mine tab and the screens it opens against the server
 * from AppTestCase. mineTab launches home, opens the fourth tab and waits for the nickname,
 * storing home and the tab's view. open, which needs those two fields, taps a view on the tab and
 * returns the activity started next. The first test seeds follows, a WeChat number, a nickname and
 * a VIP level on the server. It then checks the tab's counters, that a failing reload keeps what
 * is shown, claiming a reward, and the screens behind the tab. The second test edits the profile
 * through its pickers, adds and deletes a photo, and checks what the server saved.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.ui.fragment.NewHomeFragment;
import com.evvodor.lb.ui.fragment.NewMineFragment;
import com.hjq.widget.layout.SettingBar;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import picker.DatePicker;

/** Jobs 16 and 17: the mine tab, signed in, and editing the profile from it. */
public class MineTest extends AppTestCase {

    private int uid;
    private HomeActivity home;
    private View mine;

    @Before
    public void signedIn() throws Throwable {
        // uid is kept for seeding the server and for reading the user's points and IM record.
        uid = signInUser("13800000016", "Mia").getId();
    }

    /** From the launcher: home, then the mine tab once it shows the user. */
    private void mineTab(String nickname) {
        home = launch(HomeActivity.class);
        mine = openTab(home, 3, NewMineFragment.class).requireView();
        waitFor("the user", () -> nickname.contentEquals(text(mine, R.id.tv_user_nickname)));
    }

    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }

    /**
     * Requires mineTab to have run first, since it reads home and mine.
     */
    private <T extends Activity> T open(int id, Class<T> screen) {
        click(mine.findViewById(id));
        return next(home, screen);
    }

    @Test
    public void showsTheUserClaimsARewardAndOpensItsScreens() throws InterruptedException {
        // Li and Wang follow the user and the user follows Li back through ask, giving the 1
        // following, 2 fans and 1 friend checked below.
        int li = server.addUser("13800000017", "Li", 2);
        server.request(server.session(li), "api/v1/collect/user_fans/like", Map.of("uid", uid));
        server.request(server.session(server.addUser("13800000018", "Wang", 2)), "api/v1/collect/user_fans/like", Map.of("uid", uid));
        ask("api/v1/collect/user_fans/like", Map.of("uid", li));
        ask("api/v1/wechat/wx/add", Map.of("wx_number", "mia_2026"));
        ask("api/v1/user/user_edit/edit", Map.of("nickname", "Mia Lu"));
        // Level 3 is shown on the tab as the VIP label asserted below.
        server.setVip(uid, 3);

        mineTab("Mia Lu");
        assertEquals("1 2 1", text(mine, R.id.tv_mine_follow_num) + " " + text(mine, R.id.tv_mine_fans_num) + " " + text(mine, R.id.tv_mine_friends_num));
        assertEquals("·年", text(mine, R.id.tv_vip_name).toString());
        // The invitation code is only checked to be word characters after the label.
        assertTrue(text(mine, R.id.tv_my_invitation_code).toString().matches("我的邀请码: \\w+"));
        waitFor("the WeChat state", () -> "已上传".contentEquals(text(mine, R.id.tv_mine_wechat_type)));
        // Back on the tab while the network is down (one retry after 2 s), it keeps what it shows.
        List<Throwable> crashes = crashes();
        // Switching to another tab and back makes the mine tab load again while every request
        // fails.
        networkFails(true);
        openTab(home, 0, NewHomeFragment.class);
        openTab(home, 3, NewMineFragment.class);
        // The three-second sleep outlasts the retry delay, so the failed reload has been delivered
        // by the idle below and any crash it caused is in crashes.
        Thread.sleep(3000);
        idle();
        // Comparing with an empty ArrayList prints any recorded crash in the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertEquals("已上传", text(mine, R.id.tv_mine_wechat_type).toString());
        networkFails(false);
        // The IM cache outlives a test, so it may still hold an earlier test's user until the refresh lands.
        waitFor("the IM user refreshed", () -> {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(String.valueOf(uid));
            return user != null && "Mia Lu".equals(user.getName());
        });

        RecyclerView rewards = mine.findViewById(R.id.rv_task_rewards_list);
        // Row 1 of the rewards list is the WeChat task, offered for claiming since a number was
        // uploaded.
        View wechatTask = row(rewards, 1);
        assertEquals("上传微信号 领取", text(wechatTask, R.id.tv_item_title) + " " + text(wechatTask, R.id.tv_item_btn));
        click(wechatTask.findViewById(R.id.tv_item_btn));
        waitFor("the claim", () -> "领取成功!".equals(toast()));
        // The claim is checked on the server too: the user's points become 30.
        assertEquals(30, server.points(uid));
        // The row is fetched again on each poll, so the wait follows whatever holder is at
        // position 1 after the list updates.
        waitFor("the claimed task", () -> "已领取".contentEquals(text(row(rewards, 1), R.id.tv_item_btn)));

        // The fans row opens the follow screen on pager index 1, the fans tab.
        assertEquals(1, ((ViewPager) view(open(R.id.ll_fans, MyFriendsFollowActivity.class), R.id.vp_info_pager)).getCurrentItem());
        WechatNumActivity wechat = open(R.id.tv_mine_wechat_type, WechatNumActivity.class);
        assertEquals("mia_2026", ((EditText) view(wechat, R.id.tv_wechat_content)).getText().toString());
        UserInfoActivity profile = open(R.id.img_portrait, UserInfoActivity.class);
        waitFor("the own profile", () -> "Mia Lu".contentEquals(((TextView) view(profile, R.id.tv_user_nickname)).getText()));
    }

    /**
     * Taps a row to open its menu dialog, then scrolls item by item until one item's text equals
     * choice; the loop ends only on a match or when the row lookup fails at an index past the end.
     */
    private static void pick(Activity screen, int row, String choice) {
        click(view(screen, row));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        for (int i = 0; ; i++) {
            menu.scrollToPosition(i);
            View item = row(menu, i);
            if (choice.contentEquals(((TextView) item.findViewById(R.id.tv_menu_text)).getText())) {
                click(item);
                return;
            }
        }
    }

    /**
     * Opens the birthday dialog on the sb_sr row, sets the picker's date and confirms it.
     */
    private static void pickBirthday(Activity screen, int year, int month, int day) {
        click(view(screen, R.id.sb_sr));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date_picker)).setDate(year, month, day);
        click(dialog.findViewById(R.id.tv_date_confirm));
    }

    @Test
    public void editsTheProfileAndAddsAndDeletesAPhoto() throws Exception {
        addGalleryImage("life.png");
        mineTab("Mia");
        EditInformationActivity edit = open(R.id.ll_info_num, EditInformationActivity.class);
        EditText nickname = view(edit, R.id.et_nickname);
        waitFor("the profile", () -> "Mia".contentEquals(nickname.getText()));

        nickname.setText("Mia Lu");
        ((EditText) view(edit, R.id.et_self_introduction)).setText("Likes trains");
        pick(edit, R.id.sb_sg, "165cm");
        pick(edit, R.id.sb_tz, "50kg");
        pick(edit, R.id.sb_sc, "匀称");
        pick(edit, R.id.sb_zy, "教育");
        // A date ten years ago is refused as under 18 with a toast; the valid date after it shows
        // zero-padded as 1999/05/06.
        pickBirthday(edit, Calendar.getInstance().get(Calendar.YEAR) - 10, 1, 1);
        assertEquals("您还未满18岁，请重新选择日期", toast());
        pickBirthday(edit, 1999, 5, 6);
        assertEquals("1999/05/06", ((SettingBar) view(edit, R.id.sb_sr)).getRightText().toString());

        click(view(edit, R.id.img_shz));
        pickFirstImage(edit);
        View cancel = view(edit, R.id.img_shz_cancel);
        // The upload shows on the server as an entry of type 2 in the profile data, and that
        // entry's absence later shows the delete reached the server.
        waitFor("the upload", () -> ask("api/v1/user/user_edit/index", Map.of()).contains("\"type\":2"));
        assertPictures(1, ask("api/v1/user/user_edit/index", Map.of()));
        // Beyond the server, the screen must show the success toast, reveal the delete button on
        // the photo's slot and have closed its loading dialog.
        waitFor("the photo's slot and the album's reload", () -> "上传图片成功".equals(toast())
                && cancel.getVisibility() == View.VISIBLE && !edit.isShowDialog());
        click(cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        waitFor("the delete", () -> cancel.getVisibility() == View.GONE);
        assertFalse(ask("api/v1/user/user_edit/index", Map.of()).contains("\"type\":2"));

        click(view(edit, R.id.btn_release));
        // Saving finishes the screen; each edited field is then looked for in the profile JSON the
        // server returns, with the JSON itself as the failure message.
        waitFor("the save", edit::isFinishing);
        String saved = ask("api/v1/user/user_edit/index", Map.of());
        for (String field : new String[] {"\"nickname\":\"Mia Lu\"", "\"bio\":\"Likes trains\"", "\"height\":\"165cm\"",
                "\"weight\":\"50kg\"", "\"figure\":\"匀称\"", "\"job\":\"教育\"", "\"birthday\":\"1999/05/06\""}) {
            assertTrue(saved, saved.contains(field));
        }
    }
}
