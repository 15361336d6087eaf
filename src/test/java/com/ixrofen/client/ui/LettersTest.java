package com.ixrofen.client.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.stubserver.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 23-26: contract templates, lawyer letters and writs, from the Discover tab. */
@RunWith(RobolectricTestRunner.class)
public class LettersTest {

    /** Logs in on the RegisterActivity that a tap needing login opened: phone, SMS code from the server, submit. */
    private static void login(Activity register, String phone) throws Exception {
        assertTrue(register instanceof RegisterActivity);
        BackendServer server = AppHarness.server();
        ((EditText) register.findViewById(R.id.regist_phone_edit)).setText(phone);
        register.findViewById(R.id.regist_authcode_button).performClick();
        AppHarness.waitUntil(() -> server.smsCode(phone) != null, 10000);
        ((EditText) register.findViewById(R.id.regist_authcoed_edit)).setText(server.smsCode(phone));
        register.findViewById(R.id.regist_submit).performClick();
        AppHarness.waitUntil(() -> StaticConstant.getUserInfoResult() != null, 10000);
        AppHarness.idle(1000);
    }

    /** The clickable view around the text shown. */
    private static View shown(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View v = shown(root, text);
        assertTrue(text + " not shown", v != null);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static Activity main;

    /** From the app's start, a tap on an entry of the Discover tab. */
    private static Activity discover(int entry) throws Exception {
        StaticConstant.setUserInfoResult(null);
        main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find).performClick();
        AppHarness.idle(1000);
        main.findViewById(entry).performClick();
        return AppHarness.follow(main, 5000);
    }

    /** Taps the first row of a lawyer list that holds a lawyer (the adapter tags those rows). */
    private static void tapLawyer(Activity list) {
        ListView lv = list.findViewById(R.id.ineedlawyer_lawyer_listview);
        AppHarness.waitUntil(() -> lv.getChildCount() > 1, 10000);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).getTag(R.id.tag_second) != null) {
                lv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no lawyer row");
    }

    /** The home tab's service strip item of that type. */
    private static void tapService(String type) {
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        swipeAndTap(main.findViewById(R.id.rv_service), item -> type.equals(item.getTag(R.id.tag_item)));
    }

    /** Swipes a horizontal strip along until an item is shown that matches, and taps it. */
    private static void swipeAndTap(RecyclerView strip, java.util.function.Predicate<View> match) {
        for (int pos = 0; pos < strip.getAdapter().getItemCount(); pos++) {
            strip.scrollToPosition(pos);
            strip.measure(View.MeasureSpec.makeMeasureSpec(strip.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(strip.getHeight(), View.MeasureSpec.EXACTLY));
            strip.layout(strip.getLeft(), strip.getTop(), strip.getRight(), strip.getBottom());
            for (int i = 0; i < strip.getChildCount(); i++) {
                if (match.test(strip.getChildAt(i))) {
                    strip.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no such item in the strip");
    }

    @Test
    public void letterIntroduceThenOrderToCheckout() throws Exception {
        Activity intro = discover(R.id.lawyer_letter);
        assertTrue(intro instanceof LawyerLetterIntroduceActivity);
        AppHarness.idle(1500);
        String texts = AppHarness.texts(intro.getWindow().getDecorView());
        assertTrue(texts, texts.contains("由专业律师起草并出具律师函"));

        // home tab, service "律师函": the lawyers of the user's city (Guangzhou: 陈立, letter fee 700)
        tapService("lvshihan");
        Activity list = AppHarness.follow(main, 5000);
        assertTrue(list instanceof MeetLawyerListActivity);
        tapLawyer(list);
        login(AppHarness.follow(list, 5000), "13900000231");
        tapLawyer(list);
        Activity profile = AppHarness.follow(list, 5000);
        AppHarness.waitUntil(() -> AppHarness.texts(profile.getWindow().getDecorView()).contains("律师函：￥700"), 10000);
        profile.findViewById(R.id.tv_submit).performClick();
        Activity form = AppHarness.follow(profile, 5000);
        assertTrue(form instanceof LawyerLetterActivity);
        ((EditText) form.findViewById(R.id.et_xuqiu)).setText("对方拖欠货款三万元，请发函催告");
        form.findViewById(R.id.submit).performClick();
        Activity pay = AppHarness.follow(form, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        texts = AppHarness.texts(pay.getWindow().getDecorView());
        assertTrue(texts, texts.contains("700"));

        // job 24: the user's own Alipay payment succeeds; the app goes on to the letter orders
        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.final_price).performClick();
        Activity orders = AppHarness.follow(pay, 10000);
        assertTrue(orders instanceof OrderLawyerLetterActivity);
        JsonObject order = AppHarness.server().records("prepaid_log", "order_info", 17).get(0);
        assertTrue(order.toString(), order.get("price").getAsDouble() == 700 && order.get("lawyer_id").getAsInt() == 105
                && order.toString().contains("对方拖欠货款三万元"));
    }

    @After
    public void unpaid() {
        PayTask.setResultStatusForTest(null);
    }

    @Test
    public void contractListDetailAndCheckout() throws Exception {
        Activity list = discover(R.id.wenshu_download);
        assertTrue(list instanceof LawWritActivity);
        AppHarness.idle(1500);
        View root = list.getWindow().getDecorView();
        String texts = AppHarness.texts(root);
        assertTrue(texts, texts.contains("劳动合同") && texts.contains("股权转让协议") && texts.contains("4份合同文书"));
        tap(root, "股权转让协议");
        login(AppHarness.follow(list, 5000), "13900000261");
        tap(root, "股权转让协议");
        Activity detail = AppHarness.follow(list, 5000);
        assertTrue(detail instanceof LawWritDetailActivity);
        AppHarness.idle(1500);
        texts = AppHarness.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("股权转让协议") && texts.contains("19.9"));
        detail.findViewById(R.id.buy_button).performClick();
        Activity pay = AppHarness.follow(detail, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        texts = AppHarness.texts(pay.getWindow().getDecorView());
        assertTrue(texts, texts.contains("19.9"));
    }

    @Test
    public void vipBuysContractAndDownloadsIt() throws Exception {
        // input: a company VIP with contract quota and a pay password
        JsonObject u = AppHarness.server().records("user", "phone", "13900000031").get(0);
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_type", 1);
        vip.addProperty("contract_num", 10);
        u.add("corporationVipVO", vip);
        u.addProperty("pay_password", "246810");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the phone has its SD card
        Activity list = discover(R.id.wenshu_download);
        AppHarness.idle(1500);
        View root = list.getWindow().getDecorView();
        tap(root, "劳动合同");
        login(AppHarness.follow(list, 5000), "13900000031");
        tap(root, "劳动合同");
        Activity detail = AppHarness.follow(list, 5000);
        AppHarness.idle(1500);
        detail.findViewById(R.id.buy_button).performClick();
        AppHarness.idle(500);
        View keys = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ixrofen.client.view.dialog.PayPasswrodDialog) {
                keys = ((com.ixrofen.client.view.dialog.PayPasswrodDialog) f).pay_pw;
            }
        }
        assertTrue("no pay password dialog", keys != null);
        for (int key : new int[] {R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8, R.id.key_1, R.id.key_0}) {
            keys.findViewById(key).performClick();
        }
        File file = new File(AppData.path_legal_instruments, "劳动合同.doc");
        AppHarness.waitUntil(file::exists, 10000);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("全日制用工劳动合同范本"));
        assertTrue(AppHarness.server().records("user_contract", "user_id", 9001).size() == 1);
        assertTrue(vip.get("contract_num").getAsInt() == 9);
    }

    @Test
    public void writOrderFromLawyerProfileToCheckout() throws Exception {
        StaticConstant.setUserInfoResult(null);
        main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(1500);
        tapLawyer(main); // Guangzhou: 陈立, writ fee 450
        login(AppHarness.follow(main, 5000), "13900000251");
        tapLawyer(main);
        Activity profile = AppHarness.follow(main, 5000);
        View root = profile.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("陈立"), 10000);
        swipeAndTap(profile.findViewById(R.id.rv_service), item -> shown(item, "代写文书") != null);
        AppHarness.idle(500);
        profile.findViewById(R.id.tv_submit).performClick();
        Activity form = AppHarness.follow(profile, 5000);
        assertTrue(form instanceof LawDocumentsActivity);
        ((EditText) form.findViewById(R.id.et_xuqiu)).setText("需要起草一份房屋买卖合同的补充协议");
        form.findViewById(R.id.submit).performClick();
        Activity pay = AppHarness.follow(form, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        String texts = AppHarness.texts(pay.getWindow().getDecorView());
        assertTrue(texts, texts.contains("450"));

        PayTask.setResultStatusForTest("9000");
        pay.findViewById(R.id.final_price).performClick();
        assertTrue(AppHarness.follow(pay, 10000) instanceof OrderWritActivity);
        JsonObject order = AppHarness.server().records("prepaid_log", "order_info", 16).get(0);
        assertTrue(order.toString(), order.get("price").getAsDouble() == 450 && order.get("lawyer_id").getAsInt() == 105);
    }
}
