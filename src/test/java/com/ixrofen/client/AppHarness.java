package com.ixrofen.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ixrofen.client.base.AiFaBaseActivity;

import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.stubserver.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in and drives the app as its host does: activities started by the app are launched in turn. */
public final class AppHarness {
    private static BackendServer server;
    private static Object serverApp;

    private AppHarness() {
    }

    /** The backend stand-in of this test: each test (a new application) gets a freshly seeded one. */
    public static BackendServer server() throws Exception {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = BackendServer.start(0);
            serverApp = RuntimeEnvironment.getApplication();
        }
        AppData.setServer("http://127.0.0.1:" + server.port());
        return server;
    }

    /** Runs the main looper (and its clock) while the app's worker threads answer, until cond holds. */
    public static void waitUntil(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long realMs) {
        long end = System.currentTimeMillis() + realMs;
        waitUntil(() -> System.currentTimeMillis() > end, realMs + 5000);
    }

    /** Waits until from starts an activity and launches it as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, long timeoutMs) throws Exception {
        final Intent[] next = new Intent[1];
        // intents for other apps (settings, dialer, share) have no component here: the host shows nothing for them
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null, timeoutMs);
        Class<T> cls = (Class<T>) Class.forName(next[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The user comes back to a (paused) activity: the host pauses and resumes it, its fragments resume too. */
    public static void resume(Activity activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Mine tab → an entry that needs login → RegisterActivity: phone, the SMS code from the server, submit. */
    public static BackendServer loginBySms(Activity main, int entry, String phone) throws Exception {
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        idle(1000);
        main.findViewById(entry).performClick();
        smsLogin(follow(main, 5000), phone);
        return server();
    }

    /** On the RegisterActivity that a tap needing login opened: phone, the SMS code from the server, submit. */
    public static void smsLogin(Activity register, String phone) throws Exception {
        BackendServer server = server();
        assertTrue(register instanceof RegisterActivity);
        ((EditText) register.findViewById(R.id.regist_phone_edit)).setText(phone);
        ((EditText) register.findViewById(R.id.regist_authcoed_edit)).setText(
                sendSmsCode(register.findViewById(R.id.regist_authcode_button), phone));
        register.findViewById(R.id.regist_submit).performClick();
        // logged in, the screen closes itself; the user goes on after that
        waitUntil(() -> StaticConstant.getUserInfoResult() != null && register.isFinishing(), 10000);
        idle(1000);
    }

    /**
     * Taps "get code" and, as a user does, goes on only once the app says the SMS went out: the app
     * runs one request at a time, so a submit before that reply would meet the SMS request.
     */
    public static String sendSmsCode(View button, String phone) throws Exception {
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > shown && toast().equals("验证码已发出，请查收短信"), 10000);
        return server().smsCode(phone);
    }

    /** From the app's start a seeded user logs in with a password (Mine tab → avatar → 密码登录); back on the main screen. */
    public static Activity loginByPassword(String phone, String password) throws Exception {
        Activity main = start();
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        idle(1000);
        main.findViewById(R.id.main_minefragment_layoutbutton_useriamge).performClick();
        Activity reg = follow(main, 5000);
        ((AiFaBaseActivity) reg).getTitleBar().getRightLayout().performClick();
        Activity login = follow(reg, 5000);
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_edit)).setText(password);
        login.findViewById(R.id.login_login).performClick();
        waitUntil(login::isFinishing, 10000);
        reg.finish();
        return main;
    }

    /** Leaves and re-enters the Mine tab, which reloads the user from the server. */
    public static void reopenMine(Activity main) {
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        idle(500);
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        idle(1500);
    }

    /** The stand-in's record of the user with that phone. */
    public static JsonObject user(BackendServer server, String phone) {
        return server.records("user", "phone", phone).get(0);
    }

    /** The shown dialog fragment of the activity or of one of its fragments. */
    public static View shownDialog(FragmentActivity activity) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
            all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no dialog shown");
    }

    /** Types digits on the pay-password keypad under root. */
    public static void typePassword(View root, String digits) {
        int[] keys = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6, R.id.key_7,
                R.id.key_8, R.id.key_9};
        for (char c : digits.toCharArray()) {
            root.findViewById(keys[c - '0']).performClick();
        }
    }

    /** Pays the checkout from the balance: the pay button, then the password 135790 on the dialog's keypad. */
    public static void payByBalance(Activity pay) {
        pay.findViewById(R.id.final_price).performClick();
        idle(500);
        for (Fragment f : ((FragmentActivity) pay).getSupportFragmentManager().getFragments()) {
            if (f instanceof PayPasswrodDialog) {
                typePassword(((PayPasswrodDialog) f).pay_pw, "135790");
                return;
            }
        }
        throw new AssertionError("no pay password dialog");
    }

    /** The user pulls the list down from its top and lets go; then waits until its refresh has ended. */
    public static void pullToRefreshAndWait(ListView list) {
        // a finger on the screen puts the window in touch mode, where the list's top is its (empty) header
        ReflectionHelpers.callInstanceMethod(list.getRootView().getParent(), "ensureTouchModeLocally",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        list.setSelection(0);
        idle(100);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 900, 0));
        assertTrue(withText(list, "正在刷新...") != null);
        waitUntil(() -> withText(list, "正在刷新...") == null, 10000);
    }

    /** The text of the last toast shown (the app's own toasts show it in their view). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return "";
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(ShadowToast.getLatestToast().getView()).trim();
    }

    /** The texts of every row of the list, as its adapter draws them (a short screen lays out only the first few). */
    public static String rows(View list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter a = ((ListView) list).getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, (ListView) list);
            if (row != null) {
                sb.append(texts(row));
            }
        }
        return sb.toString();
    }

    /** The first view of that type under v. */
    public static View first(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = first(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view whose text is text (depth first), or null. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 找律师 -> the first lawyer of the list (陈立), his profile once it has loaded. */
    public static Activity lawyerProfile(Activity main) throws Exception {
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
        AppHarness.waitUntil(() -> AppHarness.texts(tab.getView()).contains("陈立律师"), 15000);
        ListView lawyers = tab.getView().findViewById(R.id.ineedlawyer_lawyer_listview);
        for (int i = 0; i < lawyers.getChildCount(); i++) {
            if (lawyers.getChildAt(i).getTag(R.id.tag_second) != null) {
                lawyers.getChildAt(i).performClick();
                break;
            }
        }
        Activity profile = AppHarness.follow(main, 10000);
        AppHarness.waitUntil(() -> AppHarness.texts(profile.getWindow().getDecorView()).contains("陈立律师"), 15000);
        return profile;
    }

    /** The app's start: the launcher activity, on to MainActivity. */
    public static Activity start() throws Exception {
        server();
        // a fresh process: nobody is logged in
        StaticConstant.setUserInfoResult(null);
        // the user accepts the permission dialogs
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity welcome = Robolectric.buildActivity(com.ixrofen.client.ui.WelcomeActivity.class).setup().get();
        return follow(welcome, 20000);
    }

    /** The texts that the views under root show. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append(t.toString().trim()).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }
}
