/*
 * Drives the app's profile, certification, invite, partner and share screens under Robolectric,
 * checking each outcome in the server's stored rows and on screen. login signs a phone in through
 * the registration form reached from the Mine tab and leaves the main activity in the shared main
 * field. openProfile and most tests build on that field and walk on from it. Results of screens
 * started for a result are handed back by hand through answer, in the order the app asked for
 * them. user reads the server's row for a phone; tests assert on it and sometimes edit it before
 * signing in again.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/** The profile (nickname, sex, place, avatar), company certification and the invite list, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The main activity of the latest start; login and appIsSharedWithItsLink set it, and the
     * tests return to its Mine tab after closing the screens they open.
     */
    private Activity main;

    /** From a fresh start, phone signs in by SMS code from the Mine tab (naming referrer, if any, on sign-up). */
    private void login(String phone, String referrer) throws Exception {
        // Clears the static signed-in user, which outlives a test in the same JVM, so the avatar
        // click below opens the registration form instead of the profile.
        StaticConstant.setUserInfoResult(null);
        main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        // Gives the Mine tab time to load before its avatar is clicked.
        AppHarness.idle(1000);
        main.findViewById(R.id.main_minefragment_layoutbutton_useriamge).performClick();
        // While signed out the avatar leads to the registration form, which takes the phone, an
        // SMS code and, optionally, a referrer.
        Activity reg = AppHarness.follow(main, 5000);
        ((EditText) reg.findViewById(R.id.regist_phone_edit)).setText(phone);
        ((EditText) reg.findViewById(R.id.regist_authcoed_edit)).setText(
                AppHarness.sendSmsCode(reg.findViewById(R.id.regist_authcode_button), phone));
        // With a null referrer the toggle is left alone and no referrer is sent.
        if (referrer != null) {
            reg.findViewById(R.id.ll_in_out).performClick(); // the referrer field is shown by its toggle
            assertTrue(reg.findViewById(R.id.Recommended_phone).isShown());
            ((EditText) reg.findViewById(R.id.Recommended_phone)).setText(referrer);
        }
        reg.findViewById(R.id.regist_submit).performClick();
        // The form closing marks that the sign-in went through, so the test waits for it, up to 10
        // s, rather than for a fixed time.
        AppHarness.waitUntil(reg::isFinishing, 10000);
    }

    /** A fresh user signs in by SMS code from the Mine tab, then opens the profile from the avatar. */
    private Activity openProfile(String phone) throws Exception {
        login(phone, null);
        // Signed in now, the same avatar click opens the profile screen instead of the
        // registration form.
        main.findViewById(R.id.main_minefragment_layoutbutton_useriamge).performClick();
        Activity profile = AppHarness.follow(main, 5000);
        assertEquals(UserInfoActivity.class, profile.getClass());
        return profile;
    }

    /**
     * Turns the harness's checked exception into an AssertionError, so user needs no throws clause
     * and can be called inside the waitUntil conditions.
     */
    private static BackendServer server() {
        try {
            return AppHarness.server();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The first user row with this phone; each test uses its own phone, and the lookup fails if
     * the server holds no such row.
     */
    private static JsonObject user(String phone) {
        return server().records("user", "phone", phone).get(0);
    }

    /** Hands the activity's last started-for-result intent its answer, as the host does when that screen returns. */
    private static void answer(Activity a, int resultCode, Intent data) {
        // Robolectric queues each intent started for a result and this takes the oldest, so two
        // calls answer two requests in the order they were made, as in the avatar test.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, resultCode, data);
        AppHarness.idle(1000);
    }

    /** A small picture in the phone's gallery. */
    private static File png(Activity a) throws Exception {
        // Written to the app's cache directory, where the file URI handed back as the picked
        // picture can be read.
        File png = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.RED);
            // A 20 by 20 red PNG; the quality argument has no effect on PNG, which is lossless.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @Test
    public void nicknameSexAndPlaceAreStoredAndShown() throws Exception {
        Activity profile = openProfile("13766660001");
        profile.findViewById(R.id.userinfofragment_nickname).performClick();
        // The nickname has its own edit screen; the spaces typed around 小周 are stripped before the
        // server stores it, as the assertion below shows.
        Activity write = AppHarness.follow(profile, 5000);
        ((EditText) write.findViewById(R.id.real_name)).setText(" 小周 ");
        ((AiFaBaseActivity) write).getTitleBar().getRightLayout().performClick();
        // The title bar's right button saves and closes the edit screen at once, so its result
        // code and intent can be passed straight to the profile.
        assertTrue(write.isFinishing());
        answer(profile, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());

        profile.findViewById(R.id.userinfofragment_sexlayout).performClick();
        // The sex picker is a dialog; its 女 row is found by its text in the dialog's view tree.
        View sexItem = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        sexItem.performClick();
        AppHarness.idle(1000);

        profile.findViewById(R.id.userinfofragment_provincelayout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView provinces = popup.findViewById(R.id.listView_province);
        // The third province row, then the second city row of the list it fills; the assertions
        // below show these are 广东省 and 深圳市.
        provinces.performItemClick(null, 2, 2);
        ((ListView) popup.findViewById(R.id.listView_shi)).performItemClick(null, 1, 1);
        AppHarness.idle(1000);

        JsonObject u = user("13766660001");
        assertEquals("小周", u.get("nickname").getAsString());
        assertEquals("女", u.get("sex").getAsString());
        assertEquals("广东省", u.get("province").getAsString());
        assertEquals("深圳市", u.get("city").getAsString());
        // Each texts call ends with a line break, so the three fields join to 小周, 女 and 广东省-深圳市,
        // the place shown as province and city joined by a dash.
        String shown = AppHarness.texts(profile.findViewById(R.id.userinfofragment_nameedit))
                + AppHarness.texts(profile.findViewById(R.id.userinfofragment_sex))
                + AppHarness.texts(profile.findViewById(R.id.userinfofragment_province));
        assertEquals("小周\n女\n广东省-深圳市\n", shown);

        // back on the Mine tab, which asks the server again
        profile.finish();
        // Pausing first makes the reflective resume below a real pause-to-resume step for the main
        // activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // as the host resumes it: onResume, then the fragments' resume (onPostResume)
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        AppHarness.idle(1500);
        // The Mine tab's name field shows the new nickname only because the tab asked the server
        // again on resume.
        assertEquals("小周\n", AppHarness.texts(main.findViewById(R.id.main_minefragment_username)));
    }

    @Test
    public void pickedPictureIsUploadedAsAvatar() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone has its storage
        Activity profile = openProfile("13766660002");
        File png = png(profile);
        // The avatar opens a dialog whose picture button asks the gallery for a pick; the crop
        // screen is asked next.
        profile.findViewById(R.id.userinfofragment_useriamge).performClick();
        AppHarness.idle(500);
        ShadowDialog.getLatestDialog().findViewById(R.id.mine_headimg_dialog_pic).performClick();
        answer(profile, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png))); // the gallery's pick
        answer(profile, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png))); // the crop screen's answer
        // The upload runs in the background; the test waits until the server's avatar field is
        // filled in.
        AppHarness.waitUntil(() -> !user("13766660002").get("avatar").getAsString().isEmpty(), 10000);

        String avatar = user("13766660002").get("avatar").getAsString();
        // The server keeps the upload under /files/avatar_ and stores its URL.
        assertTrue(avatar, avatar.contains("/files/avatar_"));
        // The file is fetched through that URL and must match, byte for byte, the file the app
        // keeps at AppData.userImagePath.
        byte[] stored = new java.net.URL(avatar).openStream().readAllBytes();
        assertArrayEquals(java.nio.file.Files.readAllBytes(new File(
                com.ixrofen.client.constant.AppData.userImagePath).toPath()), stored);
    }

    /** The company certification form uploads the licence photo, then sends the company name. */
    @Test
    public void companyLicenceIsUploadedAndNameSubmitted() throws Exception {
        // Signs in through openProfile and closes the profile again, leaving the Mine tab in
        // front.
        openProfile("13766660003").finish();
        main.findViewById(R.id.main_minefragment_company_renzheng).performClick();
        Activity cert = AppHarness.follow(main, 5000);
        assertEquals(CompanyCertificateActivity.class, cert.getClass());
        cert.findViewById(R.id.iv_company_zhengshu).performClick();
        // The licence image opens a picker screen, which itself asks the gallery for a picture.
        Activity picker = AppHarness.follow(cert, 5000);
        answer(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(cert)))); // the gallery's pick
        // The picker's own result is forwarded to the certification screen, as Android would when
        // the picker returns.
        answer(cert, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The licence photo is uploaded before the name is sent; the idle lets the screen settle
        // after the upload.
        AppHarness.waitUntil(() -> !user("13766660003").get("business_img").getAsString().isEmpty(), 10000);
        AppHarness.idle(500);

        ((EditText) cert.findViewById(R.id.et_company_name)).setText("周氏贸易有限公司");
        cert.findViewById(R.id.submit).performClick();
        AppHarness.waitUntil(cert::isFinishing, 10000);
        JsonObject u = user("13766660003");
        // The company name is stored in the user's nickname field.
        assertEquals("周氏贸易有限公司", u.get("nickname").getAsString());
        assertTrue(u.get("business_img").getAsString().contains("/files/business_"));
    }

    /** A friend signs up naming the user as referrer; the user's invite screen lists the friend. */
    @Test
    public void invitedFriendIsListed() throws Exception {
        // The friend signs up naming the second phone as referrer.
        login("13766660005", "13900000031");
        StaticConstant.getInstance().logout(); // the friend logs out (as in the settings screen)
        // login clears the static user again, so the referrer signs in from a fresh start.
        login("13900000031", null);
        main.findViewById(R.id.main_minefragment_invite_friend).performClick();
        Activity invite = AppHarness.follow(main, 5000);
        assertEquals(InvitFriendActivity.class, invite.getClass());
        AppHarness.idle(1500);
        ListView friends = invite.findViewById(R.id.firend_list);
        assertEquals(View.VISIBLE, friends.getVisibility());
        // Exactly one row: the friend who named this user.
        assertEquals(1, friends.getAdapter().getCount());
        // The row is built through the adapter and shows the friend's phone with its middle digits
        // masked.
        assertTrue(AppHarness.texts(friends.getAdapter().getView(0, null, friends)).contains("137****0005"));
    }

    /** A user whose balance on the server reaches apply_partner_price applies as partner; the application is stored. */
    @Test
    public void partnerApplicationIsStored() throws Exception {
        login("13766660006", null);
        user("13766660006").addProperty("aibi", 120); // apply_partner_price is 99
        StaticConstant.getInstance().logout();
        login("13766660006", null); // signs in again, now with that balance
        main.findViewById(R.id.to_partner).performClick();
        Activity partner = AppHarness.follow(main, 5000);
        assertEquals(ToPartnerActivity.class, partner.getClass());
        AppHarness.idle(1000);
        // The button of the same id on the partner screen opens the application form.
        partner.findViewById(R.id.to_partner).performClick();
        Activity apply = AppHarness.follow(partner, 5000);
        assertEquals(ApplyPartnerActivity.class, apply.getClass());
        ((EditText) apply.findViewById(R.id.real_name)).setText("周明");
        ((EditText) apply.findViewById(R.id.ali_account)).setText("13766660006");
        apply.findViewById(R.id.button).performClick();
        // The application is sent in the background, so the test waits on the server's row before
        // checking the name and account stored with it.
        AppHarness.waitUntil(() -> user("13766660006").get("is_partner").getAsInt() == 3, 10000);
        assertEquals("周明", user("13766660006").get("real_name").getAsString());
        assertEquals("13766660006", user("13766660006").get("alipay_no").getAsString());
    }

    /** The Mine tab's share button: sharing the app to WeChat hands the app's name and its link to the share sheet. */
    @Test
    public void appIsSharedWithItsLink() throws Exception {
        // No sign-in here: sharing is used from a fresh start.
        main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        ((AiFaBaseActivity) main).getTitleBar().getLeftImage().performClick();
        // The title bar's left image, tapped while the Mine tab is shown, opens the share screen.
        Activity share = AppHarness.follow(main, 5000);
        assertEquals(ShareActivity.class, share.getClass());
        share.findViewById(R.id.weixin).performClick();
        // The share goes out through a chooser, whose EXTRA_INTENT carries the send intent itself.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the app's name, a line break, then the share link on the server's own
        // address and port.
        assertEquals("Ixrofen\nhttp://127.0.0.1:" + server().port() + "/api/URL_LAWSUIT?page=share_client&product=client",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
