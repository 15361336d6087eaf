/*
 * Drives the account screens against the test backend started by AppHarness. Each test begins on
 * MainActivity's Mine tab with nobody logged in and opens RegisterActivity from it. It then types
 * and taps as a user would, and checks the username the Mine tab shows and the backend's user
 * records. The harness only launches activities, so mineTabAfter pauses and resumes MainActivity
 * by reflection, and passwordLogin hands the login screen's result to RegisterActivity by hand.
 * The static user is cleared before and after each test so no login carries over.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/** Sign up / log in by SMS code, log in with a password, reset a forgotten password; from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private Activity main;

    @Before
    public void startLoggedOut() throws Exception {
        StaticConstant.setUserInfoResult(null); // a fresh process: nobody is logged in
        main = AppHarness.start();
        // Every test starts from the Mine tab's login entry; the one-second idle lets the tab load
        // first.
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
    }

    @After
    public void leaveLoggedOut() {
        StaticConstant.setUserInfoResult(null); // the next test's process starts with nobody logged in
    }

    /** The Mine tab's login entry opens the login hub (RegisterActivity). */
    private Activity openLogin() throws Exception {
        main.findViewById(R.id.main_minefragment_layoutbutton_useriamge).performClick();
        // follow waits for the intent the tap started and builds that activity; the assert fails
        // early if the entry opened anything other than the login hub.
        Activity reg = AppHarness.follow(main, 5000);
        assertEquals(RegisterActivity.class, reg.getClass());
        return reg;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Back on MainActivity when the login screens have closed: the Mine tab shows the user. */
    private String mineTabAfter(Activity closed) {
        // The resume is only simulated once the login screen has finished, so MainActivity comes
        // back after the login result exists.
        AppHarness.waitUntil(closed::isFinishing, 10000);
        // the host paused MainActivity while the login screens were on top, and resumes it now
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        // performResume is called with a boolean and a reason string, as the framework does when
        // the activity returns to the front.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "resume"));
        // The 1.5 seconds of real time let any work started by the resume finish before the texts
        // are read.
        AppHarness.idle(1500);
        // texts ends each text view's text with a newline, which is why every expected name ends
        // in \n.
        return AppHarness.texts(main.findViewById(R.id.main_minefragment_username));
    }

    @Test
    public void newPhoneSignsUpWithSmsCode() throws Exception {
        Activity reg = openLogin();
        type(reg, R.id.regist_phone_edit, "13712345678");
        type(reg, R.id.regist_authcoed_edit, AppHarness.sendSmsCode(reg.findViewById(R.id.regist_authcode_button), "13712345678"));
        reg.findViewById(R.id.regist_submit).performClick();
        // The phone comes back masked, showing only its first three and last four digits.
        assertEquals("137****5678\n", mineTabAfter(reg));
        List<JsonObject> users = AppHarness.server().records("user", "phone", "13712345678");
        // Exactly one record shows the account was created once; user_type must be stored as 1.
        assertEquals(1, users.size());
        assertEquals(1, users.get(0).get("user_type").getAsInt());
    }

    @Test
    public void unknownReferrerAsksThenLogsInWithoutOne() throws Exception {
        Activity reg = openLogin();
        type(reg, R.id.regist_phone_edit, "13712345679");
        type(reg, R.id.regist_authcoed_edit, AppHarness.sendSmsCode(reg.findViewById(R.id.regist_authcode_button), "13712345679"));
        // A referrer phone with no account behind it, so the app asks before going on.
        type(reg, R.id.Recommended_phone, "13700000000");
        reg.findViewById(R.id.regist_submit).performClick();
        AppHarness.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        assertEquals("推荐人信息有误，是否继续登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The positive button continues the login without the referrer, so referrer_id is stored
        // as 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("137****5679\n", mineTabAfter(reg));
        assertEquals(0, AppHarness.server().records("user", "phone", "13712345679").get(0).get("referrer_id").getAsInt());
    }

    /** The password login screen, opened from the hub's title bar ("密码登录"). */
    private static Activity openPasswordLogin(Activity reg) throws Exception {
        ((AiFaBaseActivity) reg).getTitleBar().getRightLayout().performClick();
        return AppHarness.follow(reg, 5000);
    }

    /** Logs in with a password; the hub closes on the login screen's result. */
    private static Activity passwordLogin(Activity reg, Activity login, String phone, String password) {
        type(login, R.id.login_phone_edit, phone);
        type(login, R.id.login_password_edit, password);
        login.findViewById(R.id.login_login).performClick();
        // The login screen finishing is the sign of a successful login.
        AppHarness.waitUntil(login::isFinishing, 10000);
        // Robolectric does not deliver activity results by itself, so the login screen's result
        // code is passed to the hub here; the hub then closes, which mineTabAfter waits for.
        shadowOf(reg).receiveResult(login.getIntent(),
                shadowOf(login).getResultCode(), new Intent());
        return reg;
    }

    @Test
    public void userWithPasswordLogsIn() throws Exception {
        Activity reg = openLogin();
        assertEquals("李明\n", mineTabAfter(passwordLogin(reg, openPasswordLogin(reg), "13900000031", "mima2468")));
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws Exception {
        Activity reg = openLogin();
        Activity login = openPasswordLogin(reg);
        // A new password is set through an SMS code, and the login screen stays open underneath to
        // be used afterwards.
        login.findViewById(R.id.reg_find_password).performClick();
        Activity forget = AppHarness.follow(login, 5000);
        assertEquals(ForgetPasswordActivity.class, forget.getClass());
        type(forget, R.id.forgetpassword_phone_edit, "13900000032");
        type(forget, R.id.forgetpassword_authcoed_edit,
                AppHarness.sendSmsCode(forget.findViewById(R.id.forgetpassword_authcoed_button), "13900000032"));
        type(forget, R.id.forgetpassword_new_password, "xinmima99");
        forget.findViewById(R.id.forgetpassword_submit).performClick();
        // The reset screen finishing is the success signal; the login screen opened earlier is
        // then reused with the new password.
        AppHarness.waitUntil(forget::isFinishing, 10000);
        assertEquals("王芳\n", mineTabAfter(passwordLogin(reg, login, "13900000032", "xinmima99")));
    }
    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        Activity reg = openLogin();
        // With no phone number, both the code request and the submit are refused on the device
        // with the same toast.
        reg.findViewById(R.id.regist_authcode_button).performClick();
        assertEquals("请输入您的手机号码！", toast());
        type(reg, R.id.regist_authcoed_edit, "123456");
        reg.findViewById(R.id.regist_submit).performClick();
        assertEquals("请输入您的手机号码！", toast());
        type(reg, R.id.regist_phone_edit, "13712340000");
        String code = AppHarness.sendSmsCode(reg.findViewById(R.id.regist_authcode_button), "13712340000");
        // Picks a code that is sure to differ from the real one, whichever it is.
        type(reg, R.id.regist_authcoed_edit, code.equals("000000") ? "111111" : "000000");
        reg.findViewById(R.id.regist_submit).performClick();
        AppHarness.waitUntil(() -> toast().equals("验证码错误"), 10000);
        // The hub stays open and no user record appears, so a wrong code creates no account.
        assertFalse(reg.isFinishing());
        assertTrue(AppHarness.server().records("user", "phone", "13712340000").isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheLoginOutlastsARestart() throws Exception {
        Activity reg = openLogin();
        Activity login = openPasswordLogin(reg);
        type(login, R.id.login_phone_edit, "13900000031");
        type(login, R.id.login_password_edit, "falsch123");
        login.findViewById(R.id.login_login).performClick();
        // A wrong password shows a toast and leaves the login screen open for another try.
        AppHarness.waitUntil(() -> toast().equals("手机号或密码错误"), 10000);
        assertFalse(login.isFinishing());
        assertEquals("李明\n", mineTabAfter(passwordLogin(reg, login, "13900000031", "mima2468")));
        // a new process: the static user is gone, the app starts again from WelcomeActivity
        main = AppHarness.start();
        // start() clears the static user, so the name shown after this relaunch must come from
        // what the app kept across processes.
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        assertEquals("李明\n", AppHarness.texts(main.findViewById(R.id.main_minefragment_username)));
    }
}
