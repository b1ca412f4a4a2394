/*
 * Checks the mine tab's money screens against the server: buying diamonds and VIP, withdrawing
 * points, and the withdrawal records. The @Before method signs in a user and keeps its server id
 * in uid, which every balance and order query uses. Screens are reached from the mine tab or built
 * directly with Robolectric. pay taps buy and picks a channel in the latest dialog, waitUnpaid
 * waits for the failed state, and shown searches a view tree for visible text. Balances are read
 * before and after server.markPaid, so the amount credited proves which pack or card was tapped.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.ui.fragment.NewMineFragment;
import com.evvodor.lb.wxapi.WXPayEntryActivity;
import com.hjq.bar.TitleBar;
import com.hjq.widget.view.SubmitButton;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 20-22: diamonds, VIP and points withdrawal from the mine tab. Orders are placed for real;
 * every pay path ends unpaid, and only the test's own markPaid changes a balance.
 */
public class WalletTest extends AppTestCase {

    private int uid;

    @Before
    public void signedIn() throws Throwable {
        uid = signInUser("13800000021", "Dan").getId();
    }

    /** From the app's start, the mine tab's row of that id opens its screen. */
    private <T extends Activity> T fromTheMineTab(int row, Class<T> screen) {
        HomeActivity home = launch(HomeActivity.class);
        // Tab index 3 is the mine tab; the row id picks which screen opens.
        click(openTab(home, 3, NewMineFragment.class).requireView().findViewById(row));
        return next(home, screen);
    }

    /** The list, once it holds that many rows. */
    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = view(screen, R.id.rv_status_list);
        // The adapter can be null before loading, so it is checked before counting.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Buys on the screen and picks the pay channel (R.id.ll_wechat or R.id.ll_zfb) when asked. */
    private static void pay(AppActivity screen, int channel) {
        click(view(screen, R.id.btn_release));
        // Waits for a showing dialog that holds the channel view, since the latest dialog may at
        // first be another one, such as the loading dialog.
        waitFor("the pay choice", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(channel) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(channel));
    }

    /** Waits until the button says the payment failed, with the loading dialog closed. */
    private static void waitUnpaid(AppActivity screen) {
        SubmitButton button = view(screen, R.id.btn_release);
        // contentEquals compares with any CharSequence, so styled button text still matches the
        // plain string.
        waitFor("the unpaid result", () -> screen.getString(R.string.submit_error).contentEquals(button.getText()));
        // The loading dialog must be closed once the result is in.
        assertFalse(screen.isShowDialog());
    }

    /** A text view on the screen (popups included) that shows exactly this text, or null. */
    private static TextView shown(View view, String text) {
        // isShown requires the view and all its ancestors to be visible, so hidden text never
        // counts; the search goes depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        // The loop condition also checks the type, so a leaf view falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitShown(Activity screen, String text) {
        // Starts from the window's decor view so the whole screen, title bar included, is
        // searched.
        waitFor(text, () -> shown(screen.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void diamondsOfTheChosenPackAreOrderedAndWeChatPayEndsUnpaid() {
        server.addDiamonds(uid, 25);
        RechargeActivity screen = fromTheMineTab(R.id.ll_recharge, RechargeActivity.class);
        RecyclerView list = rows(screen, 4);
        // Advances the main looper one second so that tasks posted with a delay have run before
        // the balance is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("25", ((TextView) view(screen, R.id.tv_num)).getText().toString());
        assertEquals("立即充值", ((TextView) view(screen, R.id.btn_release)).getText().toString());

        // Row 1 is the second pack; once paid it credits 300 diamonds, so 25 + 300 = 325.
        click(row(list, 1));
        pay(screen, R.id.ll_wechat);
        waitUnpaid(screen);

        // Nothing is credited while the order stays unpaid.
        assertEquals(25, server.diamonds(uid));
        server.markPaid(server.lastOrder(uid));
        assertEquals(25 + 300, server.diamonds(uid));
    }

    @Test
    public void withNoPackTappedTheFirstIsOrderedAndAlipayReportsItUnpaid() {
        // Built directly, skipping home, to test the screen's default pick.
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        rows(screen, 4);
        assertNull(server.lastOrder(uid));

        // Alipay's SDK takes a pay call within 3 s of the device's boot for a repeated one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pay(screen, R.id.ll_zfb);
        // The SDK's answer arrives as this toast, after which the loading dialog must be closed.
        waitFor("Alipay's answer", () -> "系统繁忙，请稍后再试".equals(toast()));
        assertFalse(screen.isShowDialog());

        assertEquals(0, server.diamonds(uid));
        server.markPaid(server.lastOrder(uid));
        // With no pack tapped, the first one is ordered, worth 60 diamonds once paid.
        assertEquals(60, server.diamonds(uid));
    }

    @Test
    public void weChatsOwnResultReachesTheWaitingScreen() {
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        rows(screen, 4);

        // WeChat reports a payment the user cancelled, through the SDK's channel to the app.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields into the bundle that the entry activity will read.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = screen.getPackageName();
        // Addresses the result to WXPayEntryActivity in this app's package.
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(screen, args);
        WXPayEntryActivity result = next(screen, WXPayEntryActivity.class);

        // The entry activity finishes at once, yet the cancel it got must still reach the recharge
        // screen, which then shows the failed state.
        assertTrue(result.isFinishing());
        waitUnpaid(screen);
    }

    @Test
    public void vipOfTheChosenCardIsOrderedAndWeChatPayEndsUnpaidWithTheLoadingDialogClosed() {
        RechargeVIPActivity screen = fromTheMineTab(R.id.ll_vip, RechargeVIPActivity.class);
        RecyclerView list = rows(screen, 4);
        // Searching only the list proves that the year card's name is among its visible rows.
        assertNotNull(shown(list, "年会员"));

        // This tap on tv_title ticks the agreement; without it, as the next test shows, no order
        // is placed.
        click(view(screen, R.id.tv_title));
        // Row 2 is the third card, which markPaid turns into VIP level 3.
        click(row(list, 2));
        pay(screen, R.id.ll_wechat);
        waitUnpaid(screen);

        assertEquals(0, server.vipLevel(uid));
        // The in-memory user also keeps vip 0.
        assertEquals(0, UserModel.getInstance().getVip());
        server.markPaid(server.lastOrder(uid));
        assertEquals(3, server.vipLevel(uid));
    }

    @Test
    public void vipIsNotOrderedUntilTheAgreementIsTicked() {
        RechargeVIPActivity screen = Robolectric.buildActivity(RechargeVIPActivity.class).setup().get();
        rows(screen, 4);

        click(view(screen, R.id.btn_release));

        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast());
        // Runs pending work so that any request sent would reach the server before the check.
        idle();
        assertNull(server.lastOrder(uid));
    }

    @Test
    public void pointsAreWithdrawnAndTheRecordListsIt() {
        // On screen, 3500 points are worth 35.00, at 100 points each.
        server.addPoints(uid, 3500);
        WithdrawalActivity screen = fromTheMineTab(R.id.ll_wallet, WithdrawalActivity.class);
        RecyclerView list = rows(screen, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3500", ((TextView) view(screen, R.id.tv_num)).getText().toString());
        assertEquals("≈35.00元", ((TextView) view(screen, R.id.tv_jf_value)).getText().toString());

        // Row 1 withdraws 3000 points: 3500 - 3000 leaves 500, and the record reads 30 for 3000
        // points.
        click(row(list, 1));
        click(view(screen, R.id.btn_release));
        waitShown(screen, "提现成功");
        assertEquals(500, server.points(uid));
        waitFor("the new balance", () -> "500".contentEquals(((TextView) view(screen, R.id.tv_num)).getText()));
        assertEquals("立即提现", ((TextView) view(screen, R.id.btn_release)).getText().toString());

        // The title bar's child at index 2 opens the records.
        click(((TitleBar) view(screen, R.id.tb_bar)).getChildAt(2));
        WithdrawalRecordActivity records = next(screen, WithdrawalRecordActivity.class);
        waitShown(records, "提现30元");
        assertNotNull(shown(records.getWindow().getDecorView(), "消耗3000积分"));
    }

    @Test
    public void notEnoughPointsIsRefused() {
        // With 999 points, the default choice is refused and the balance is untouched.
        server.addPoints(uid, 999);
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        rows(screen, 3);

        click(view(screen, R.id.btn_release));
        waitShown(screen, "积分不足");
        assertEquals(999, server.points(uid));
    }

    @Test
    public void afterAFailedLoadTheButtonsOrderAndWithdrawNothing() {
        server.addPoints(uid, 3500);
        // The first loads fail, so both screens show their error layout and never learn the
        // balance or the packs.
        networkFails(true);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        WithdrawalActivity withdrawal = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        waitFor("the error views", () -> recharge.getStatusLayout().isShow() && withdrawal.getStatusLayout().isShow());
        networkFails(false);

        // After the failed load, buy places no order and withdraw reports too few points, although
        // the server holds 3500.
        click(view(recharge, R.id.btn_release));
        click(view(withdrawal, R.id.btn_release));
        waitShown(withdrawal, "积分不足");
        assertNull(server.lastOrder(uid));
        assertEquals(3500, server.points(uid));
    }

    @Test
    public void withNoRecordsARefreshEndsOnTheEmptyPageAndOnAFailure() {
        WithdrawalRecordActivity screen = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        waitFor("the empty page", () -> screen.getStatusLayout().isShow());
        // One refresh with the network up and one with it failing must both end, with no records
        // to show.
        refreshed(view(screen, R.id.rl_status_refresh));
        networkFails(true);
        refreshed(view(screen, R.id.rl_status_refresh));
    }

    @Test
    public void withdrawalRecordsComeAPageAtATime() {
        // Funds twelve type-1 withdrawals, made straight through the server API.
        server.addPoints(uid, 12 * 1000);
        for (int i = 0; i < 12; i++) {
            server.request(server.session(uid), "api/v1/recharge/exchange/withdraw", Map.of("type", 1));
        }
        WithdrawalRecordActivity screen = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        RecyclerView list = rows(screen, 10);

        screen.onLoadMore(view(screen, R.id.rl_status_refresh));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        // A further second of idling must not append rows again, so the count stays 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
