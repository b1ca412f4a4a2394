/*
 * Walks the sign-in flow from the launch activity: consent in the guide's dialog, then the phone
 * screen, then the SMS code screen, then onboarding for a new user or home for one the server
 * already knows. The helpers chain, each starting where the last one ends: toPhoneScreen leads
 * into toCodeScreen, which toProfileForm extends through the sex screen. Codes are read back from
 * the server field rather than made up. Results are checked on state that outlives the screens:
 * the UserModel singleton, keys in SpUtils and the RongIM client.
 */
package com.evvodor.lb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvodor.lb.AppTestCase;
import com.evvodor.lb.R;
import com.evvodor.lb.http.model.UserModel;

import com.evvodor.lb.ui.fragment.NewMineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import picker.DatePicker;
import storage.SpUtils;

/** Jobs 2 to 4: the agreements, signing in by phone and SMS code, and a new user's profile, from the app's start. */
public class SignInTest extends AppTestCase {

    /**
     * Eleven digits, the length the phone screen accepts; theNumberMustHaveElevenDigits shows that
     * ten are refused.
     */
    static final String MOBILE = "13800000001";

    /** The guide's consent dialog as the app shows it on start. */
    private static Dialog consentDialog() {
        // Reads the newest dialog, so it must be called before anything else opens one; the
        // assertion fails if the guide showed none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** From the launcher: consent given in the guide's dialog, on to the phone screen. */
    private LoginPhoneActivity toPhoneScreen() {
        GuideActivity guide = launch(GuideActivity.class);
        // Consent comes first: the guide's complete button is tapped only after the dialog's OK.
        click(consentDialog().findViewById(R.id.btn_dialog_custom_ok));
        click(view(guide, R.id.btn_guide_complete));
        return next(guide, LoginPhoneActivity.class);
    }

    /** From the launcher to the code screen, the number typed and the code sent. */
    LoginCodeActivity toCodeScreen(String mobile) {
        LoginPhoneActivity phone = toPhoneScreen();
        this.<EditText>view(phone, R.id.et_login_phone).setText(mobile);
        click(view(phone, R.id.btn_login_commit));
        return next(phone, LoginCodeActivity.class);
    }

    @Test
    public void theGuideOpensTheAgreementTheServerHolds() {
        GuideActivity guide = launch(GuideActivity.class);
        // The tv_yszc link in the same consent dialog opens the agreement screen instead of giving
        // consent.
        click(consentDialog().findViewById(R.id.tv_yszc));

        UserAgreementActivity agreement = next(guide, UserAgreementActivity.class);
        TextView content = view(agreement, R.id.tv_user_agreement);
        // The text arrives from the server after the screen opens, so the test polls rather than
        // reading it at once; the title must then equal the same phrase.
        waitFor("the policy", () -> content.getText().toString().contains("隐私政策"));
        assertEquals("隐私政策", agreement.getTitle().toString());
    }

    @Test
    public void signsInANewUserByPhoneAndCodeAndStartsOnboarding() {
        LoginCodeActivity code = toCodeScreen(MOBILE);
        // On the default channel, consent is already stored by the time the code screen is
        // reached, unlike the ticked-box channel tested below.
        assertTrue(SpUtils.INSTANCE.getBoolean("USER_CONSENT_AGREEMENT"));

        // Setting the code is the only trigger: no button is clicked, so the screen must submit by
        // itself once the code is entered.
        this.<EditText>view(code, R.id.cet_code).setText(server.smsCode(MOBILE));

        // A number with no profile on the server leads to the sex screen, the first onboarding
        // step.
        next(code, SelectSexActivity.class);
        UserModel user = UserModel.getInstance();
        assertEquals(server.userId(MOBILE), user.getUserId());
        // The token kept in memory must match the one stored under this key.
        assertEquals(user.getToken(), SpUtils.INSTANCE.getString("yilutx-token"));
        // Holds the list on success or the error code on failure, so one wait covers both replies;
        // null means no reply yet.
        AtomicReference<Object> im = new AtomicReference<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) { im.set(conversations); }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) { im.set(errorCode); }
        });
        waitFor("the IM reply", () -> im.get() != null);
        // An ErrorCode in the reference fails here, with a message naming the IM connection.
        assertTrue("IM is connected", im.get() instanceof List);
    }

    @Test
    public void aUserWithAProfileGoesHome() {
        // Sex 2 is the value the ll_wuman choice sends, as the profile test reads back; a user
        // added with a nickname and sex is already set up, so sign-in skips onboarding.
        server.addUser(MOBILE, "Ann", 2);
        LoginCodeActivity code = toCodeScreen(MOBILE);
        this.<EditText>view(code, R.id.cet_code).setText(server.smsCode(MOBILE));

        next(code, HomeActivity.class);
    }

    @Test
    public void theNumberMustHaveElevenDigits() {
        LoginPhoneActivity phone = toPhoneScreen();
        EditText number = view(phone, R.id.et_login_phone);
        View send = view(phone, R.id.btn_login_commit);

        // Ten digits keep the send button disabled. A click anyway shows the input error toast and
        // issues no code, which smsCode reports as null.
        number.setText("1380000000");
        assertFalse(send.isEnabled());
        click(send);
        assertEquals(phone.getString(R.string.common_phone_input_error), toast());
        assertNull(server.smsCode("1380000000"));

        // The full eleven digits enable it again.
        number.setText(MOBILE);
        assertTrue(send.isEnabled());
    }

    @Test
    public void onYingyongbaoTheAgreementBoxMustBeTicked() {
        // Set before launch so the guide starts under that channel.
        System.setProperty("lb.channel", "yingyongbao");
        GuideActivity guide = launch(GuideActivity.class);
        // Under this channel the guide hides its agreement row, and the phone screen shows one
        // instead, with a box the user must tick.
        assertEquals(View.GONE, view(guide, R.id.ll_agreement).getVisibility());
        click(consentDialog().findViewById(R.id.btn_dialog_custom_ok));
        click(view(guide, R.id.btn_guide_complete));
        LoginPhoneActivity phone = next(guide, LoginPhoneActivity.class);
        assertEquals(View.VISIBLE, view(phone, R.id.ll_agreement).getVisibility());
        this.<EditText>view(phone, R.id.et_login_phone).setText(MOBILE);

        click(view(phone, R.id.btn_login_commit));
        // Without the tick, submit only shows a toast: no code is sent and consent stays unset.
        assertEquals("请阅读并勾选用户协议与隐私政策!", toast());
        assertNull(server.smsCode(MOBILE));
        assertFalse(SpUtils.INSTANCE.getBoolean("USER_CONSENT_AGREEMENT"));

        // Ticking the box and submitting again reaches the code screen.
        click(view(phone, R.id.img_select_checkbox));
        click(view(phone, R.id.btn_login_commit));
        next(phone, LoginCodeActivity.class);
    }

    @Test
    public void aWrongCodeSignsNobodyIn() {
        LoginCodeActivity code = toCodeScreen(MOBILE);
        // Picks a code certain to differ from the real one: when the server's code is 0000 the
        // wrong one is 1111, otherwise it is 0000.
        String wrong = server.smsCode(MOBILE).equals("0000") ? "1111" : "0000";

        this.<EditText>view(code, R.id.cet_code).setText(wrong);

        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertNothingStarted(code);
        // A user id of 0 and no stored token show that nobody was signed in.
        assertEquals(0, UserModel.getInstance().getUserId());
        assertNull(SpUtils.INSTANCE.getString("yilutx-token"));
    }

    /** Signed in as a new user, through the sex screen to the profile form. */
    private InputUseInfoActivity toProfileForm() {
        LoginCodeActivity code = toCodeScreen(MOBILE);
        this.<EditText>view(code, R.id.cet_code).setText(server.smsCode(MOBILE));
        SelectSexActivity sex = next(code, SelectSexActivity.class);
        // Next stays disabled until a sex is picked.
        assertFalse("Next before a sex is chosen", view(sex, R.id.btn_login_next).isEnabled());
        // ll_wuman is the choice saved as sex 2, as the profile test below reads back.
        click(view(sex, R.id.ll_wuman));
        click(view(sex, R.id.btn_login_next));
        InputUseInfoActivity form = next(sex, InputUseInfoActivity.class);
        this.<EditText>view(form, R.id.et_login_name).setText("Ann");
        return form;
    }

    /** Picks a birthday that many years (and a day) back in the form's date dialog. */
    private static void pickBirthday(InputUseInfoActivity form, int yearsAgo) {
        click(view(form, R.id.ll_birthday));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -yearsAgo);
        // Going back the given years plus one day puts the date just past that birthday, so 18
        // lands on the adult side and 17 still falls under it. Calendar months count from 0, hence
        // the +1 passed to the picker.
        day.add(Calendar.DAY_OF_MONTH, -1);
        ((DatePicker) dialog.findViewById(R.id.dp_date_picker))
                .setDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        click(dialog.findViewById(R.id.tv_date_confirm));
    }

    @Test
    public void aNewUserSetsUpTheProfileAndLandsOnTheMineTab() throws Exception {
        InputUseInfoActivity form = toProfileForm();
        pickBirthday(form, 20);
        // A gallery image is added before the portrait picker opens, so pickFirstImage has one to
        // choose.
        addGalleryImage("me.png");
        click(view(form, R.id.img_portrait));
        pickFirstImage(form);

        click(view(form, R.id.btn_login));

        HomeActivity home = next(form, HomeActivity.class);
        // After onboarding, the home screen opens on the mine tab.
        assertNotNull(shownFragment(home, NewMineFragment.class));
        // Queries the server as the signed-in user to confirm that the nickname, the sex picked
        // and one picture were saved.
        String mine = ask("api/v1/user/mine/index", Map.of());
        assertTrue(mine, mine.contains("\"nickname\":\"Ann\""));
        assertTrue(mine, mine.contains("\"sex\":2"));
        assertPictures(1, mine);
    }

    @Test
    public void anUnderAgeBirthdayOrARefusedInvitationCodeStopsTheProfile() {
        InputUseInfoActivity form = toProfileForm();
        TextView birthday = view(form, R.id.tv_birthday);

        pickBirthday(form, 17);
        assertEquals("您还未满18岁，请重新选择日期", toast());
        // The rejected date leaves the field empty.
        assertEquals("", birthday.getText().toString());

        pickBirthday(form, 18);
        assertFalse(birthday.getText().toString().isEmpty());
        // An invitation code unknown to the server makes the whole form be refused, and the form
        // stays open.
        this.<EditText>view(form, R.id.et_invitation_code).setText("999999");
        click(view(form, R.id.btn_login));
        waitFor("the refusal", () -> "邀请码不存在".equals(toast()));
        assertNothingStarted(form);
    }
}
