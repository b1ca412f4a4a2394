/*
 * Exercises private chat, the messages tab, and the notices and visitors screen from a launched
 * HomeActivity. The test server holds the users, VIP flags and diamonds, while ImServer delivers
 * and counts IM messages between the two ids. Each test first calls amyAndBob, which fills me and
 * bob. Every chat screen opened through chat() is recorded so that closeChats can detach its
 * conversation fragment after the test. The other helpers read rows, toasts and dialogs, and wait
 * for started activities before consuming them.
 */
package com.evvodor.lb.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.http.api.MessageTopRecommendApi;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.im.activity.MyConversationPrivateActivity;
import com.evvodor.lb.im.message.MyImageMessage;
import com.evvodor.lb.ui.activity.HomeActivity;
import com.evvodor.lb.ui.activity.ImagePreviewActivity;
import com.evvodor.lb.ui.activity.NotificationVisitorsActivity;
import com.evvodor.lb.ui.activity.RechargeVIPActivity;
import com.evvodor.lb.ui.activity.UserInfoActivity;
import com.evvodor.lb.ui.dialog.AppBaseViewPop;
import com.evvodor.lb.widget.StatusLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.MessageAdapter;
import app.adapter.RecommendAdapter;
import io.rong.message.TextMessage;
import standin.ImServer;
import storage.SpUtils;

/** Jobs 13-15: private chat, the messages tab, notifications and visitors, from the app's start. */
public class MessagesTest extends AppTestCase {

    /**
     * Server user ids. They are passed as ints to API calls and as strings to ImServer as
     * conversation ids.
     */
    private int me;
    private int bob;

    /** Signs Amy in and adds Bob, with a portrait; home is opened by each test. */
    private void amyAndBob() throws Throwable {
        me = signInUser("13800000131", "Amy").getId();
        bob = server.addUser("13800000132", "Bob", 2);
        // The avatar URL is built from the server's base URL, so the tab test can compare the
        // adapter's avatar with this exact string.
        server.request(server.session(bob), "api/v1/user/user_edit/perfect", Map.of("nickname", "Bob", "sex", 2,
                "birthday", "1995/06/15", "avatar", server.baseUrl() + "img/bob.png"));
    }

    /** The chat screens a test opened; closed after it, as they listen to the IM client. */
    private final List<MyConversationPrivateActivity> chats = new ArrayList<>();

    @After
    public void closeChats() {
        for (MyConversationPrivateActivity chat : chats) {
            // commitNowAllowingStateLoss removes the fragment synchronously, even from an activity
            // whose state has already been saved.
            chat.getSupportFragmentManager().beginTransaction().remove(chat.mConversationFragment).commitNowAllowingStateLoss();
        }
    }

    private MyConversationPrivateActivity chat(Activity from) {
        // Only chats opened through this helper are recorded and later detached.
        MyConversationPrivateActivity chat = next(from, MyConversationPrivateActivity.class);
        chats.add(chat);
        return chat;
    }

    private void bobSends(String objectName, byte[] content, Map<String, String> expansion) {
        // The message goes from bob to me. The expansion map travels with it; the picture tests
        // pass status "0" for a locked picture.
        ImServer.send(String.valueOf(bob), String.valueOf(me), objectName, content, null, expansion);
    }

    private static RYNewMessageFragment messagesTab(HomeActivity home) {
        // Index 2 is the messages tab; the unread check reads row 2 of the navigation bar as well.
        return openTab(home, 2, RYNewMessageFragment.class);
    }

    private static <V extends View> V view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        // Waiting with peek leaves the intent in place, and get then consumes it, so each call
        // takes exactly one started activity.
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** The latest toast's text, also of one that shows its text in a view of its own. */
    private static String shownToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown. A toast with a custom view is read through its
        // first TextView instead of toast().
        return toast == null ? null : toast.getView() == null ? toast() : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Depth first: the first TextView found wins. A leaf that is neither a TextView nor a
        // ViewGroup yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static void clickDialogButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting that the dialog is showing keeps the test from clicking a stale dialog that
        // was already dismissed.
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_dialog_custom_ok));
    }

    /** Taps a locked picture and returns the button text of the dialog that this opens. */
    private static String offer(View picture) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(picture);
        // The dialog from before the tap is kept so the wait ends only once a different dialog
        // appears.
        waitFor("the offer", () -> ShadowDialog.getLatestDialog() != before);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_custom_ok)).getText().toString();
    }

    // ---- job 13: private chat ----

    @Test
    public void fromAProfileTheChatSendsATextThatTheConversationAndTheListShow() throws Throwable {
        amyAndBob();
        server.setVip(bob, 1);
        server.addDiamonds(bob, 100);
        // Bob is a member with 100 diamonds, and this call puts him on the exposure strip. The
        // strip then shows two entries, and row 1 must be his.
        server.request(server.session(bob), "api/v1/index/baoguang/add", Map.of());
        HomeActivity home = launch(HomeActivity.class);
        RYNewMessageFragment tab = messagesTab(home);
        RecyclerView strip = view(tab, R.id.rv_status_list);
        waitFor("the exposed users", () -> strip.getAdapter().getItemCount() == 2);

        click(row(strip, 1));
        UserInfoActivity profile = next(home, UserInfoActivity.class);
        TextView nickname = view(profile, R.id.tv_user_nickname);
        waitFor("the profile", () -> "Bob".contentEquals(nickname.getText()));
        click(view(profile, R.id.ll_send_message));
        MyConversationPrivateActivity chat = chat(profile);
        assertEquals("Bob", ((TextView) view(chat, R.id.tv_user_name)).getText().toString());
        ((EditText) view(chat, io.rong.imkit.R.id.rc_edit_text)).setText("hello");
        click(view(chat, io.rong.imkit.R.id.rc_send));
        RecyclerView messages = view(chat, io.rong.imkit.R.id.rc_message_list);
        // Exactly one message must be in the list after sending.
        waitFor("the text sent", () -> messages.getAdapter().getItemCount() == 1);
        assertEquals("hello", text(row(messages, 0), io.rong.imkit.R.id.rc_text));

        ((SmartRefreshLayout) view(tab, R.id.rl_status_refresh)).autoRefresh();
        RecyclerView list = view(tab, R.id.rv_message);
        waitFor("the conversation", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Bob", text(row(list, 0), R.id.tv_title));
        assertEquals("hello", text(row(list, 0), R.id.tv_content));
    }

    /** Opens the user's profile from home and taps its message button. */
    private UserInfoActivity messageFromProfile(HomeActivity home, int uid) {
        UserInfoActivity profile = profile(home, uid);
        click(view(profile, R.id.ll_send_message));
        return profile;
    }

    @Test
    public void aNonMemberChatsWithAFewUsersAndIsOfferedMembershipPastThemWhileAMemberChatsFreely() throws Throwable {
        amyAndBob();
        for (int i = 0; i < 2; i++) {
            // Two chats registered through the API, plus the one with Bob below, set the stage.
            // The test expects the third chat to open and the fourth, with dan, to be refused.
            ask("api/v1/message/alert/chat", Map.of("uid", server.addUser("1380000014" + i, "U" + i, 2)));
        }
        int dan = server.addUser("13800000149", "Dan", 2);
        HomeActivity home = launch(HomeActivity.class);

        chat(messageFromProfile(home, bob));
        UserInfoActivity profile = messageFromProfile(home, dan);
        assertEquals(View.VISIBLE, view(profile, R.id.tv_send_message_vip).getVisibility());
        // The membership prompt lives in the profile window's decor view, not in a Dialog.
        click(profile.getWindow().getDecorView().findViewById(R.id.btn_dialog_custom_ok));
        assertStarted(profile, RechargeVIPActivity.class);
        // The server also refuses the fourth chat: its reply contains the VIP text.
        assertTrue(ask("api/v1/message/alert/chat", Map.of("uid", dan)).contains("开通VIP无限畅聊"));

        // Once the user is a member, the same profile path must start a chat for chat() to return
        // one.
        server.setVip(me, 1);
        chat(messageFromProfile(home, dan));
    }

    /** Opens the chat with Bob as the messages tab does, after home has stored the user. */
    private MyConversationPrivateActivity chatWithBob() {
        HomeActivity home = launch(HomeActivity.class);
        // The conversation screen is started only after the user info is stored.
        waitFor("the stored user", () -> SpUtils.INSTANCE.getString("user_info") != null);
        MyConversationPrivateActivity.Companion.start(home, String.valueOf(bob), "Bob", null);
        return chat(home);
    }

    private static View picture(MyConversationPrivateActivity chat, int position) {
        RecyclerView messages = view(chat, io.rong.imkit.R.id.rc_message_list);
        waitFor("the pictures", () -> messages.getAdapter().getItemCount() > position);
        // ll_container is the tap target of a picture message.
        return row(messages, position).findViewById(R.id.ll_container);
    }

    @Test
    public void aLockedPictureOpensForAMemberOnlyOnceViewed() throws Throwable {
        amyAndBob();
        server.setVip(me, 1);
        // Because the user is a member here, the locked picture offers a view action instead of
        // membership.
        bobSends("YL:ChatUserSendImages", MyImageMessage.obtain("http://127.0.0.1/p.png").encode(), Map.of("status", "0"));
        MyConversationPrivateActivity chat = chatWithBob();
        View picture = picture(chat, 0);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.img_lock_log).getVisibility());

        assertEquals("查看", offer(picture));
        clickDialogButton();
        // The picture row is fetched again inside the wait, since the unlock may rebind it; the
        // lock icon must be gone.
        waitFor("the unlock", () -> "查看成功".equals(shownToast())
                && picture(chat, 0).findViewById(R.id.img_lock_log).getVisibility() == View.GONE);

        click(picture(chat, 0));
        assertStarted(chat, ImagePreviewActivity.class);
    }

    @Test
    public void aLockedPictureOffersMembershipAndOnesOwnDoesNotOpen() throws Throwable {
        amyAndBob();
        bobSends("YL:ChatUserSendImages", MyImageMessage.obtain("http://127.0.0.1/p.png").encode(), Map.of("status", "0"));
        // The user's own picture is sent after Bob's, so position 0 holds Bob's and position 1 the
        // user's own.
        ImServer.send(String.valueOf(me), String.valueOf(bob), "YL:ChatUserSendImages",
                MyImageMessage.obtain("http://127.0.0.1/mine.png").encode(), null, Map.of("status", "0"));
        MyConversationPrivateActivity chat = chatWithBob();

        click(picture(chat, 1));
        // Tapping one's own locked picture only shows a toast and starts nothing.
        assertEquals("您的照片未被查看！", shownToast());
        assertNothingStarted(chat);

        // Without membership, the offer on Bob's picture is to open a membership.
        assertEquals("开通会员", offer(picture(chat, 0)));
        clickDialogButton();
        assertStarted(chat, RechargeVIPActivity.class);
    }

    // ---- job 14: the messages tab ----

    @Test
    public void theTabListsChatsWithNamesAndPortraitsExposesOneselfAndOpensAChat() throws Throwable {
        amyAndBob();
        server.setVip(me, 1);
        // A member with 100 diamonds. The exposure costs 50, which leaves the 50 checked below.
        server.addDiamonds(me, 100);
        bobSends("RC:TxtMsg", TextMessage.obtain("hi").encode(), null);
        HomeActivity home = launch(HomeActivity.class);
        // The exposure settings must be stored before the tab opens, since the strip's dialog
        // reads them; the next test clears them to see the failure.
        waitFor("the stored exposure settings", () -> SpUtils.INSTANCE.getString("user_exposure") != null);
        RYNewMessageFragment tab = messagesTab(home);
        RecyclerView list = view(tab, R.id.rv_message);
        waitFor("the conversation", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Bob", text(row, R.id.tv_title));
        assertEquals("hi", text(row, R.id.tv_content));
        // The row's prompt view shows the unread mark for Bob's message.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_prompt).getVisibility());
        assertEquals(server.baseUrl() + "img/bob.png", ((MessageAdapter) list.getAdapter()).getItem(0).getAvatar());
        RecyclerView bar = view(home, R.id.rv_home_navigation);
        waitFor("the unread mark on the tab", () -> row(bar, 2).findViewById(R.id.tv_prompt).getVisibility() == View.VISIBLE);

        RecyclerView strip = view(tab, R.id.rv_status_list);
        waitFor("the exposure strip", () -> strip.getAdapter().getItemCount() == 1);
        click(row(strip, 0));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_exposure_num)).getText().toString()
                .contains("50钻石"));
        clickDialogButton();
        waitFor("the exposure", () -> "曝光成功!".equals(toast())
                && ((RecommendAdapter) strip.getAdapter()).getItem(0).getExposure() == -2);
        MessageTopRecommendApi.DataList own = ((RecommendAdapter) strip.getAdapter()).getItem(0);
        assertEquals("Amy", own.getNickname());
        assertEquals(50, server.diamonds(me));

        click(row(list, 0));
        MyConversationPrivateActivity chat = chat(home);
        RecyclerView messages = view(chat, io.rong.imkit.R.id.rc_message_list);
        waitFor("the chat", () -> messages.getAdapter().getItemCount() == 1);
        assertEquals("hi", text(row(messages, 0), io.rong.imkit.R.id.rc_text));
        // Opening the chat must clear the unread count for this conversation to 0.
        assertEquals(0, ImServer.unread(String.valueOf(me), String.valueOf(bob)));
    }

    @Test
    public void withoutStoredExposureSettingsOrTheServerTheTabTellsSo() throws Throwable {
        amyAndBob();
        bobSends("RC:TxtMsg", TextMessage.obtain("hi").encode(), null);
        HomeActivity home = launch(HomeActivity.class);
        waitFor("the stored exposure settings", () -> SpUtils.INSTANCE.getString("user_exposure") != null);
        // The stored settings are cleared after home wrote them, so tapping the strip must report
        // the failure toast.
        SpUtils.INSTANCE.putString("user_exposure", null);
        RYNewMessageFragment tab = messagesTab(home);
        RecyclerView strip = view(tab, R.id.rv_status_list);
        RecyclerView list = view(tab, R.id.rv_message);
        waitFor("the strip and the conversation", () -> strip.getAdapter().getItemCount() == 1 && list.getAdapter().getItemCount() == 1);
        click(row(strip, 0));
        assertEquals("获取曝光配置失败！", toast());

        networkFails(true);
        refreshed(view(tab, R.id.rl_status_refresh));
        // A refresh with the network down shows the status hint.
        assertTrue(((StatusLayout) view(tab, R.id.hl_status_hint)).isShow());
    }

    @Test
    public void aChatTheVerifyCallRefusesOpensTheProfile() throws Throwable {
        amyAndBob();
        bobSends("RC:TxtMsg", TextMessage.obtain("hi").encode(), null);
        // The user puts Bob on the block list, so tapping the conversation opens his profile
        // instead of the chat.
        server.request(server.session(me), "api/v1/report/black/add", Map.of("uid", bob));
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView list = view(messagesTab(home), R.id.rv_message);
        waitFor("the conversation", () -> list.getAdapter().getItemCount() == 1);

        click(row(list, 0));
        assertStarted(home, UserInfoActivity.class);
    }

    // ---- job 15: notifications and visitors ----

    /** The notices screen, opened from the system conversation at the top of the messages tab. */
    private NotificationVisitorsActivity noticesScreen() {
        HomeActivity home = launch(HomeActivity.class);
        RecyclerView list = view(messagesTab(home), R.id.rv_message);
        // Row 0 must be the system conversation before it is tapped.
        waitFor("the system conversation", () -> list.getAdapter().getItemCount() > 0
                && "系统消息".equals(text(row(list, 0), R.id.tv_title)));
        click(row(list, 0));
        return next(home, NotificationVisitorsActivity.class);
    }

    private static NotificationVisitorsFragment page(NotificationVisitorsActivity screen, int type) {
        // Picks the page by its type argument: the tests use 1 for notices and 3 for visitors.
        // requireArguments throws when a page has no arguments.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationVisitorsFragment && fragment.requireArguments().getInt("type") == type) {
                return (NotificationVisitorsFragment) fragment;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    @Test
    public void noticesPageAndAVisitorOpensTheProfileForAMember() throws Throwable {
        amyAndBob();
        server.setVip(me, 1);
        UserModel.getInstance().setVipStatus(1);
        // Eleven fans give a first page of ten notices and one more after a load-more.
        for (int i = 0; i < 11; i++) {
            int fan = server.addUser("1390000010" + i, "Fan" + i, 1);
            server.request(server.session(fan), "api/v1/collect/user_fans/like", Map.of("uid", me));
        }
        // Bob opens the user's profile through this call, which leaves one visitor.
        server.request(server.session(bob), "api/v1/user/member/index", Map.of("id", me));
        NotificationVisitorsActivity screen = noticesScreen();
        // Opening the screen must clear the unread count of conversation "1".
        assertEquals(0, ImServer.unread(String.valueOf(me), "1"));

        NotificationVisitorsFragment notices = page(screen, 1);
        RecyclerView noticeList = view(notices, R.id.rv_status_list);
        waitFor("the first page", () -> noticeList.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = view(notices, R.id.rl_status_refresh);
        networkFails(true);
        assertTrue(refresh.autoLoadMore());
        waitFor("the failed page", () -> refresh.getState() == RefreshState.None);
        // The failed load-more ends in state None and does not cover the ten loaded rows with the
        // status hint.
        assertFalse(((StatusLayout) view(notices, R.id.hl_status_hint)).isShow());
        networkFails(false);
        // The retry calls onLoadMore directly, since the layout's own load-more already ended in
        // failure.
        notices.onLoadMore(refresh);
        waitFor("the next page", () -> noticeList.getAdapter().getItemCount() == 11);

        // Row 1 of the screen's tab strip selects the visitors page.
        click(row(view(screen, R.id.rv_home_tab), 1));
        NotificationVisitorsFragment visitors = page(screen, 3);
        RecyclerView visitorList = view(visitors, R.id.rv_status_list);
        waitFor("the visitor", () -> visitorList.getAdapter().getItemCount() == 1);
        assertEquals("Bob", text(row(visitorList, 0), R.id.tv_title));
        click(row(visitorList, 0));
        assertStarted(screen, UserInfoActivity.class);
    }

    @Test
    public void aVisitorIsHiddenFromANonMember() throws Throwable {
        amyAndBob();
        // A like makes a notice but no visit, so the visitors page starts empty with its status
        // hint shown.
        server.request(server.session(bob), "api/v1/collect/user_fans/like", Map.of("uid", me));
        NotificationVisitorsActivity screen = noticesScreen();
        click(row(view(screen, R.id.rv_home_tab), 1));
        NotificationVisitorsFragment visitors = page(screen, 3);
        StatusLayout status = view(visitors, R.id.hl_status_hint);
        waitFor("no visitors yet", status::isShow);
        refreshed(view(visitors, R.id.rl_status_refresh));
        server.request(server.session(bob), "api/v1/user/member/index", Map.of("id", me));
        // Refreshing after the visit shows the one visitor and hides the hint.
        refreshed(view(visitors, R.id.rl_status_refresh));
        RecyclerView visitorList = view(visitors, R.id.rv_status_list);
        assertEquals(1, visitorList.getAdapter().getItemCount());
        assertFalse(status.isShow());

        click(row(visitorList, 0));
        // A non-member's tap on a visitor starts nothing; a pop view must appear in the window
        // instead.
        assertNothingStarted(screen);
        assertFalse(findPop((ViewGroup) screen.getWindow().getDecorView()) == null);
    }

    private static AppBaseViewPop findPop(ViewGroup group) {
        // Searches depth first and returns the first AppBaseViewPop found, or null when the tree
        // holds none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AppBaseViewPop) {
                return (AppBaseViewPop) child;
            }
            if (child instanceof ViewGroup && findPop((ViewGroup) child) != null) {
                return findPop((ViewGroup) child);
            }
        }
        return null;
    }
}
