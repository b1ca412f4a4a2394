/*
 * Robolectric tests of the settings screens for a user who signs in before each test. They cover
 * the cache size and its clearing, the version label, the rules page and signing out; setting,
 * checking and clearing a teenage-mode password; feedback with a picture; and cancelling the
 * account. Most tests build the screen under test directly with Robolectric, while one walks there
 * from the home screen's mine tab. Each result is checked both on screen (toasts, labels, the next
 * activity) and in stored settings, the user model or the test server.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.http.model.UserModel;
import com.evvodor.lb.ui.fragment.NewMineFragment;
import com.hjq.widget.layout.SettingBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import storage.SpUtils;

/** Job 19: settings, teenage mode, feedback and cancelling the account, signed in. */
public class SettingsTest extends AppTestCase {

    /**
     * The number used to sign in, and later to check on the server whether the account still
     * exists.
     */
    private static final String MOBILE = "13800000002";
    /**
     * The signed-in user's id, set before each test and used to add diamonds and to compare after
     * a refused cancel.
     */
    private int uid;

    @Before
    public void signedIn() throws Throwable {
        uid = signInUser(MOBILE, "Bob").getId();
    }

    private NewSettingActivity settings() {
        // Builds the settings screen and runs it through its setup lifecycle without going through
        // the home screen.
        return Robolectric.buildActivity(NewSettingActivity.class).setup().get();
    }

    private static void typeCode(android.app.Activity screen, String code) {
        EditText field = view(screen, R.id.cet_code);
        // Focuses the code field before typing into it.
        field.requestFocus();
        field.setText(code);
        // Runs queued work so the screen can react to the full code, for example by opening the
        // next step.
        idle();
    }

    /** From the launcher, signed in: home, the mine tab, its settings button. */
    private NewSettingActivity settingsFromHome() {
        HomeActivity home = launch(HomeActivity.class);
        // Index 3 is the tab holding the mine fragment, where the settings button lives.
        openTab(home, 3, NewMineFragment.class);
        click(view(home, R.id.img_mine_seting));
        return next(home, NewSettingActivity.class);
    }

    @Test
    public void opensTheRulesClearsTheCacheShowsTheVersionAndSignsOut() throws Exception {
        // A 4096-byte file in the cache directory, which the cache row shows as 4096 / 1024 =
        // 4.00K.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached").toPath(), new byte[4096]);
        NewSettingActivity settings = settingsFromHome();
        assertEquals("v1.0.0", ((SettingBar) view(settings, R.id.sb_setting_current_version)).getRightText().toString());
        SettingBar cache = view(settings, R.id.sb_setting_cache);
        assertEquals("4.00K", cache.getRightText().toString());
        click(cache);
        // After clearing, the row shows 0K.
        waitFor("the cache to clear", () -> "0K".contentEquals(cache.getRightText()));

        click(view(settings, R.id.sb_setting_user_conduct));
        UserAgreementActivity rules = next(settings, UserAgreementActivity.class);
        waitFor("the rules", () -> "用户行为规范".contentEquals(rules.getTitle()));

        click(view(settings, R.id.sb_setting_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm));
        next(settings, GuideActivity.class);
        // Signing out leaves the stored token empty and resets the user model's id to 0.
        assertEquals("", SpUtils.INSTANCE.getString("yilutx-token"));
        assertEquals(0, UserModel.getInstance().getUserId());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void turnsTeenageModeOnAndOffWithItsPassword() {
        NewSettingActivity start = settings();
        click(view(start, R.id.sb_setting_teenage_mode));
        TeenageModeNotTurnedOnActivity off = next(start, TeenageModeNotTurnedOnActivity.class);
        click(view(off, R.id.btn_continue));
        TeenageModeInputPasswordActivity password = next(off, TeenageModeInputPasswordActivity.class);
        typeCode(password, "1234");
        TeenageModeInputPasswordAgainActivity again = next(password, TeenageModeInputPasswordAgainActivity.class);
        typeCode(again, "1234");
        // Entering the same code twice turns the mode on (stored as 1) and returns to the
        // teenage-mode screen.
        assertEquals(1, SpUtils.INSTANCE.getInt("SP_KEY_TEENAGE_MODE"));
        next(again, TeenageModeNotTurnedOnActivity.class);

        NewSettingActivity settings = settings();
        click(view(settings, R.id.sb_setting_teenage_mode));
        TeenageModeNotTurnedOnActivity on = next(settings, TeenageModeNotTurnedOnActivity.class);
        // The second visit shows the activated label.
        assertEquals(on.getString(R.string.str_teenage_mode_activated), ((TextView) view(on, R.id.tv_teenage_mode_type)).getText().toString());
        click(view(on, R.id.btn_continue));
        TeenageModeInputPasswordActivity check = next(on, TeenageModeInputPasswordActivity.class);
        typeCode(check, "4321");
        // A wrong code only shows a toast; the right one then turns the mode off (0) and opens the
        // home screen.
        assertEquals("密码错误！", toast());
        typeCode(check, "1234");
        assertEquals(0, SpUtils.INSTANCE.getInt("SP_KEY_TEENAGE_MODE"));
        next(check, HomeActivity.class);
    }

    @Test
    public void passwordsThatDoNotMatchSetNothing() {
        // Opened directly with a type extra of 0, bypassing the settings screen.
        TeenageModeInputPasswordActivity password = Robolectric.buildActivity(TeenageModeInputPasswordActivity.class,
                new android.content.Intent().putExtra("type", 0)).setup().get();
        typeCode(password, "1234");
        TeenageModeInputPasswordAgainActivity again = next(password, TeenageModeInputPasswordAgainActivity.class);

        // A different second code must be rejected.
        typeCode(again, "5678");

        assertEquals("两次输入的密码不一致", toast());
        assertEquals(0, SpUtils.INSTANCE.getInt("SP_KEY_TEENAGE_MODE"));
        // No password is stored after a mismatch.
        assertNull(SpUtils.INSTANCE.getString("SP_KEY_TEENAGE_MODE_PASSWORD"));
    }

    @Test
    public void sendsFeedbackWithAnImage() throws Exception {
        addGalleryImage("feedback.png");
        NewSettingActivity settings = settings();
        click(view(settings, R.id.sb_setting_feedback_sugges));
        UserFeedbackActivity feedback = next(settings, UserFeedbackActivity.class);
        ((EditText) view(feedback, R.id.et_title)).setText("Crash");
        ((EditText) view(feedback, R.id.et_content)).setText("It crashed on start");
        click(view(feedback, R.id.img_report));
        pickFirstImage(feedback);

        click(view(feedback, R.id.btn_release));

        waitFor("the feedback", () -> !server.feedback().isEmpty());
        Map<String, Object> sent = server.feedback().get(0);
        assertEquals("It crashed on start", sent.get("content"));
        // One picture is sent, under the image key.
        assertPictures(1, sent.get("image"));
        waitFor("the page to close", feedback::isFinishing);
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        EditText content = view(feedback, R.id.et_content);
        ((EditText) view(feedback, R.id.et_title)).setText("Crash");
        // Typing and then clearing the content checks that the send button disables again once the
        // content is empty.
        content.setText("x");
        content.setText("");
        assertFalse(view(feedback, R.id.btn_release).isEnabled());

        content.setText("It crashed");
        click(view(feedback, R.id.btn_release));

        // With text but no picture, sending is refused locally and nothing reaches the server.
        assertEquals("请选择图片！", toast());
        assertTrue(server.feedback().isEmpty());
    }

    /** Ticks the notice and confirms in the dialog. */
    private static void cancelAccount(UserCancelAccountActivity cancel) {
        // The notice must be ticked before the cancel button goes on to the confirmation dialog.
        click(view(cancel, R.id.ll_agreement));
        click(view(cancel, R.id.btn_account_cancel));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_continue_log_off));
    }

    @Test
    public void cancelsTheAccountAndSignsOut() {
        NewSettingActivity settings = settings();
        click(view(settings, R.id.sb_setting_cancel_account));
        UserCancelAccountActivity cancel = next(settings, UserCancelAccountActivity.class);

        cancelAccount(cancel);

        next(cancel, GuideActivity.class);
        assertTrue(cancel.isFinishing());
        assertEquals(0, UserModel.getInstance().getUserId());
        // The server no longer knows the number, so the account was deleted and not just signed
        // out.
        assertEquals(0, server.userId(MOBILE));
    }

    @Test
    public void aRefusedCancelKeepsTheAccount() {
        // A non-zero diamond balance makes the server refuse the cancel.
        server.addDiamonds(uid, 10);
        UserCancelAccountActivity cancel = Robolectric.buildActivity(UserCancelAccountActivity.class).setup().get();

        cancelAccount(cancel);

        waitFor("the refusal", () -> "账户内还有钻石或积分，暂不能注销".equals(toast()));
        assertFalse(cancel.isFinishing());
        assertEquals(uid, UserModel.getInstance().getUserId());
        // The user stays signed in and the account still exists on the server.
        assertEquals(uid, server.userId(MOBILE));
    }
}
