package com.ixrofen.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.client.constant.AppData;
import com.ixrofen.stubserver.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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
        BackendServer server = server();
        main.findViewById(com.ixrofen.client.R.id.mainfragment_menu_mine).performClick();
        idle(1000);
        main.findViewById(entry).performClick();
        Activity register = follow(main, 5000);
        org.junit.Assert.assertTrue(register instanceof com.ixrofen.client.ui.RegisterActivity);
        ((android.widget.EditText) register.findViewById(com.ixrofen.client.R.id.regist_phone_edit)).setText(phone);
        register.findViewById(com.ixrofen.client.R.id.regist_authcode_button).performClick();
        waitUntil(() -> server.smsCode(phone) != null, 10000);
        ((android.widget.EditText) register.findViewById(com.ixrofen.client.R.id.regist_authcoed_edit)).setText(server.smsCode(phone));
        register.findViewById(com.ixrofen.client.R.id.regist_submit).performClick();
        waitUntil(() -> com.ixrofen.client.constant.StaticConstant.getUserInfoResult() != null, 10000);
        idle(1000);
        return server;
    }

    /** The app's start: the launcher activity, on to MainActivity. */
    public static Activity start() throws Exception {
        server();
        // a fresh process: nobody is logged in
        com.ixrofen.client.constant.StaticConstant.setUserInfoResult(null);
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
