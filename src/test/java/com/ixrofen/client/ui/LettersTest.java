/*
 * Walks the Discover tab's contract, letter and writ flows and the matching order lists against
 * the harness's backend. Views are clicked by id or by their shown text, and the tests check
 * screens and server records. The static main field is shared: discover, orders and
 * writOrderFromLawyerProfileToCheckout set it when starting the app, and tapService and
 * giveBalance use it, so those two must run after one of them. seedOrder writes prepaid_log rows
 * and their letter or writ records straight into the server's tables. The shared
 * seededOrdersShowGetPhoneAndRemind flow then drives the list and detail screens and waits for the
 * records to change.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.payByBalance;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Contract templates, lawyer letters and writs, from the Discover tab. */
@RunWith(RobolectricTestRunner.class)
public class LettersTest {

    /** The clickable view around the text shown. */
    private static View shown(View v, String text) {
        // Needs an exact match of the whole text. The depth-first walk returns the first match in
        // child order.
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
        // The match is often a label inside a row, so the click goes to the nearest clickable
        // ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Set by each flow that starts the app and read by tapService and giveBalance.
     */
    private static Activity main;

    /** From the app's start, a tap on an entry of the Discover tab. */
    private static Activity discover(int entry) throws Exception {
        // Clearing the static user info result before the start keeps a user left from an earlier
        // test out of this one.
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
        // The list fills after its request, so the tap waits for a tagged row.
        AppHarness.waitUntil(() -> lawyerRow(lv) != null, 10000);
        lawyerRow(lv).performClick();
    }

    private static View lawyerRow(ListView lv) {
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).getTag(R.id.tag_second) != null) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }

    /** The home tab's service strip item of that type. */
    private static void tapService(String type) {
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        // Service items carry their type string under tag_item, for example "lvshihan".
        swipeAndTap(main.findViewById(R.id.rv_service), item -> type.equals(item.getTag(R.id.tag_item)));
    }

    /** Swipes a horizontal strip along until an item is shown that matches, and taps it. */
    private static void swipeAndTap(RecyclerView strip, java.util.function.Predicate<View> match) {
        for (int pos = 0; pos < strip.getAdapter().getItemCount(); pos++) {
            // scrollToPosition only requests a layout. Measuring and laying out the strip at its
            // current size binds the children for the new position now, so getChildAt sees them.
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
        // Reached only after every adapter position has been scrolled to without a match.
        throw new AssertionError("no such item in the strip");
    }

    /** Input: the logged-in user's balance and pay password; the Mine tab reloads the user. */
    private static void giveBalance(String phone) throws Exception {
        // Edits the user's server record in place, setting aibi to 1000 and the pay password. The
        // idle gives the Mine tab's reload time to fetch the changed user.
        JsonObject u = AppHarness.server().records("user", "phone", phone).get(0);
        u.addProperty("aibi", 1000);
        u.addProperty("pay_password", "135790");
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1500);
    }

    /** A paid order of the user's (prepaid_log) with the letter or writ it bought, in the given state. */
    private static JsonObject seedOrder(String table, int orderInfo, int flowPath, String need) throws Exception {
        BackendServer s = AppHarness.server();
        JsonObject log = new JsonObject();
        // Alternating key and value pairs, all Integers, so the Number cast holds. Here order_info
        // is 17 for letters and 16 for writs, as the callers pass.
        Object[] kv = {"user_id", 9001, "order_info", orderInfo, "price", 700, "payment", 1, "order_status", 1,
                "payment_type", 5, "lawyer_id", 105, "remind_status", 1};
        for (int i = 0; i < kv.length; i += 2) {
            log.addProperty((String) kv[i], (Number) kv[i + 1]);
        }
        log.addProperty("object_table", table);
        // After add, prepaid_log_id is present on the log object, and the record reads it next.
        s.add("prepaid_log", log);
        JsonObject rec = new JsonObject();
        // The record copies the shared fields from the log, so both carry the same user, lawyer,
        // price and states.
        for (String f : new String[] {"user_id", "lawyer_id", "price", "order_status", "remind_status"}) {
            rec.add(f, log.get(f));
        }
        rec.addProperty("prepaid_log_id", log.get("prepaid_log_id").getAsInt());
        rec.addProperty("flow_path", flowPath);
        // Status is 1 once flow_path passes 1. flowPath 2 and 4 give 1, while 1 gives 0.
        rec.addProperty("status", flowPath > 1 ? 1 : 0);
        rec.addProperty("get_lawyer_phone", 2);
        // The full number is stored, and the detail shows it masked as 139******** until
        // get_lawyer_phone turns to 1.
        rec.addProperty("lawyer_phone", "13900000105");
        rec.addProperty("real_name", "陈立");
        rec.addProperty("user_describe", need);
        rec.addProperty("total_receive_time", 86400);
        s.add(table, rec);
        // Links the log back to the record by the id add assigned, for example letter_id when the
        // table is letter.
        log.addProperty("object_id", rec.get(table + "_id").getAsInt());
        return rec;
    }

    /** From the app's start, logged in as 13900000031: Mine, My orders, then the entry. */
    private static Activity orders(int entry) throws Exception {
        main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        // Opening orders without a user leads to the login first. The same click is then repeated.
        AppHarness.smsLogin(AppHarness.follow(main, 5000), "13900000031");
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity order = AppHarness.follow(main, 5000);
        order.findViewById(entry).performClick();
        Activity list = AppHarness.follow(order, 5000);
        // The list loads after opening, so the 1.5 s idle lets its rows arrive.
        AppHarness.idle(1500);
        return list;
    }

    /** Seeded letters or writs in three states: listed with their state; the lawyer's phone got, a reminder sent. */
    private static void seededOrdersShowGetPhoneAndRemind(String table, int orderInfo, int entry, Class<?> detailClass) throws Exception {
        // Three orders at flow_path 1, 2 and 4. Only the first two are kept, because their records
        // are polled later.
        JsonObject waiting = seedOrder(table, orderInfo, 1, "请发函催告对方退还押金");
        JsonObject serving = seedOrder(table, orderInfo, 2, "请发函要求对方停止侵权");
        seedOrder(table, orderInfo, 4, "请发函催收货款");
        Activity list = orders(entry);
        View root = list.getWindow().getDecorView();
        String texts = AppHarness.texts(root);
        assertTrue(texts, texts.contains("待律师提供服务") && texts.contains("待评价") && texts.contains("提醒律师"));

        // The detail opened here shows the flow_path 2 order's need, so the 待律师提供服务 label belongs
        // to that order.
        tap(root, "待律师提供服务");
        Activity detail = AppHarness.follow(list, 5000);
        assertTrue(detailClass.isInstance(detail));
        AppHarness.idle(1500);
        texts = AppHarness.texts(detail.getWindow().getDecorView());
        assertTrue(texts, texts.contains("请发函要求对方停止侵权") && texts.contains("139********"));
        detail.findViewById(R.id.iv_call_phone).performClick();
        // The phone button changes get_lawyer_phone to 1 in the flow_path 2 record. After that the
        // detail shows the full number.
        AppHarness.waitUntil(() -> serving.get("get_lawyer_phone").getAsInt() == 1, 10000);
        AppHarness.idle(500);
        assertTrue(AppHarness.texts(detail.getWindow().getDecorView()).contains("13900000105"));

        tap(root, "提醒律师"); // the waiting one's button in the list
        // The reminder clears remind_status from 1 to 0 on the flow_path 1 record.
        AppHarness.waitUntil(() -> waiting.get("remind_status").getAsInt() == 0, 10000);

        // 服务完成, confirmed: reloaded, the served one waits for the user's rating as the seeded one does
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("服务完成"), 10000);
        // The confirmation dialog's right button accepts the finished service. This sets
        // user_affirm on the flow_path 2 record.
        tap(root, "服务完成");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        AppHarness.waitUntil(() -> serving.get("user_affirm").getAsInt() == 1, 10000);
        AppHarness.waitUntil(() -> !AppHarness.texts(root).contains("服务完成") && AppHarness.texts(root).contains("提醒律师"), 10000);
        texts = AppHarness.texts(root);
        // indexOf differing from lastIndexOf means 立即评价 appears at least twice: once on the
        // confirmed order and once on the seeded flow_path 4 order.
        assertTrue(texts, !texts.contains("待律师提供服务") && texts.indexOf("立即评价") != texts.lastIndexOf("立即评价"));
    }

    /**
     * The tall screen qualifier gives room to lay out all three seeded rows, so tap can find them
     * by their text.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void seededLettersShowGetPhoneAndRemind() throws Exception {
        // Letters are stored in the letter table with order_info 17.
        seededOrdersShowGetPhoneAndRemind("letter", 17, R.id.ll_order_lawwyerletter, LawyerLetterActivity.class);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void seededWritsShowGetPhoneAndRemind() throws Exception {
        // Writs are stored in the writ table with order_info 16.
        seededOrdersShowGetPhoneAndRemind("writ", 16, R.id.ll_order_writ, LawDocumentsActivity.class);
    }

    @Test
    public void letterIntroduceThenOrderToCheckout() throws Exception {
        Activity intro = discover(R.id.lawyer_letter);
        // The Discover letter entry opens the introduction screen first.
        assertTrue(intro instanceof LawyerLetterIntroduceActivity);
        AppHarness.idle(1500);
        String texts = AppHarness.texts(intro.getWindow().getDecorView());
        assertTrue(texts, texts.contains("由专业律师起草并出具律师函"));
        // the seeded letter focus picture is the pager's page
        assertTrue(((androidx.viewpager.widget.ViewPager) intro.findViewById(R.id.viewpager)).getAdapter().getCount() == 1);

        // home tab, service "律师函": the lawyers of the user's city (Guangzhou: 陈立, letter fee 700)
        tapService("lvshihan");
        // The service strip item opens the lawyer list for the user's city.
        Activity list = AppHarness.follow(main, 5000);
        assertTrue(list instanceof MeetLawyerListActivity);
        // Tap, login and balance, then the same tap again, which now opens the profile.
        tapLawyer(list);
        AppHarness.smsLogin(AppHarness.follow(list, 5000), "13900000231");
        giveBalance("13900000231");
        tapLawyer(list);
        Activity profile = AppHarness.follow(list, 5000);
        // The profile shows the letter fee of 700 the order is priced at.
        AppHarness.waitUntil(() -> AppHarness.texts(profile.getWindow().getDecorView()).contains("律师函：￥700"), 10000);
        profile.findViewById(R.id.tv_submit).performClick();
        Activity form = AppHarness.follow(profile, 5000);
        assertTrue(form instanceof LawyerLetterActivity);
        ((EditText) form.findViewById(R.id.et_xuqiu)).setText("对方拖欠货款三万元，请发函催告");
        form.findViewById(R.id.submit).performClick();
        // Submitting the need opens the checkout screen.
        Activity pay = AppHarness.follow(form, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        texts = AppHarness.texts(pay.getWindow().getDecorView());
        assertTrue(texts, texts.contains("700"));

        // paid from the balance; the app goes on to the letter orders, where it waits for the lawyer
        payByBalance(pay);
        // After paying from the balance, the app moves on to the letter orders screen.
        Activity orders = AppHarness.follow(pay, 10000);
        assertTrue(orders instanceof OrderLawyerLetterActivity);
        JsonObject order = AppHarness.server().records("prepaid_log", "order_info", 17).get(0);
        // The stored order holds the price, the lawyer's id 105, payment 1 and the need text typed
        // into the form.
        assertTrue(order.toString(), order.get("price").getAsDouble() == 700 && order.get("lawyer_id").getAsInt() == 105
                && order.get("payment").getAsInt() == 1 && order.toString().contains("对方拖欠货款三万元"));
        AppHarness.waitUntil(() -> AppHarness.texts(orders.getWindow().getDecorView()).contains("陈立律师"), 10000);
        texts = AppHarness.texts(orders.getWindow().getDecorView());
        assertTrue(texts, texts.contains("700") && texts.contains("提醒律师"));
    }

    @Test
    public void contractSearchAndRelated() throws Exception {
        Activity list = discover(R.id.wenshu_download);
        AppHarness.idle(1500);
        // The first tap on a contract opens the login, because the detail needs a user.
        tap(list.getWindow().getDecorView(), "借款合同"); // logs in first: the detail needs a user
        AppHarness.smsLogin(AppHarness.follow(list, 5000), "13900000271");
        // The search is opened from the list after logging in.
        list.findViewById(R.id.wenshu_search).performClick();
        Activity search = AppHarness.follow(list, 5000);
        assertTrue(search instanceof SearchWritActivity);
        ((EditText) search.findViewById(R.id.edit_search)).setText("租赁");
        search.findViewById(R.id.tv2_search).performClick();
        View root = search.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("房屋租赁合同"), 10000);
        String texts = AppHarness.texts(root);
        // Only the contract whose title contains the search word is listed.
        assertTrue(texts, !texts.contains("借款合同") && !texts.contains("劳动合同") && !texts.contains("股权转让协议"));
        tap(root, "房屋租赁合同");
        Activity detail = AppHarness.follow(search, 5000);
        assertTrue(detail instanceof LawWritDetailActivity);
        AppHarness.idle(1500);
        texts = AppHarness.texts(detail.getWindow().getDecorView());
        // The detail also lists other contracts alongside the one opened.
        assertTrue(texts, texts.contains("房屋租赁合同") && texts.contains("借款合同") && texts.contains("劳动合同"));
    }

    @Test
    public void contractListDetailAndCheckout() throws Exception {
        Activity list = discover(R.id.wenshu_download);
        assertTrue(list instanceof LawWritActivity);
        AppHarness.idle(1500);
        View root = list.getWindow().getDecorView();
        String texts = AppHarness.texts(root);
        // The list states its count, 4 contracts, next to the entries.
        assertTrue(texts, texts.contains("劳动合同") && texts.contains("股权转让协议") && texts.contains("4份合同文书"));
        tap(root, "股权转让协议");
        AppHarness.smsLogin(AppHarness.follow(list, 5000), "13900000261");
        tap(root, "股权转让协议");
        Activity detail = AppHarness.follow(list, 5000);
        assertTrue(detail instanceof LawWritDetailActivity);
        AppHarness.idle(1500);
        texts = AppHarness.texts(detail.getWindow().getDecorView());
        // The detail shows the contract's price, and checkout shows the same amount.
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
        // The VIP object has a contract quota of 10, which the purchase is expected to lower by
        // one.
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
        AppHarness.smsLogin(AppHarness.follow(list, 5000), "13900000031");
        tap(root, "劳动合同");
        Activity detail = AppHarness.follow(list, 5000);
        AppHarness.idle(1500);
        detail.findViewById(R.id.buy_button).performClick();
        AppHarness.idle(500);
        View keys = null;
        // The buy click opens the pay password dialog fragment. Its pay_pw field is the keypad
        // view.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ixrofen.client.view.dialog.PayPasswrodDialog) {
                keys = ((com.ixrofen.client.view.dialog.PayPasswrodDialog) f).pay_pw;
            }
        }
        assertTrue("no pay password dialog", keys != null);
        // The keys 2, 4, 6, 8, 1, 0 enter 246810, the pay password set above.
        for (int key : new int[] {R.id.key_2, R.id.key_4, R.id.key_6, R.id.key_8, R.id.key_1, R.id.key_0}) {
            keys.findViewById(key).performClick();
        }
        // The download is saved under path_legal_instruments with the contract title as its name.
        File file = new File(AppData.path_legal_instruments, "劳动合同.doc");
        AppHarness.waitUntil(file::exists, 10000);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("全日制用工劳动合同范本"));
        assertTrue(AppHarness.server().records("user_contract", "user_id", 9001).size() == 1);
        // One user_contract row for user 9001, and the quota fell from 10 to 9.
        assertTrue(vip.get("contract_num").getAsInt() == 9);

        // Mine, My orders, Contracts: the bought one is listed
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        // The user is already logged in, so the orders entry opens without the login step.
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity order = AppHarness.follow(main, 5000);
        order.findViewById(R.id.ll_order_contract_download).performClick();
        Activity mine = AppHarness.follow(order, 5000);
        AppHarness.waitUntil(() -> AppHarness.texts(mine.getWindow().getDecorView()).contains("劳动合同"), 10000);
        String texts = AppHarness.texts(mine.getWindow().getDecorView());
        // Only the bought contract is listed.
        assertTrue(texts, !texts.contains("借款合同") && !texts.contains("股权转让协议"));
    }

    @Test
    public void writOrderFromLawyerProfileToCheckout() throws Exception {
        StaticConstant.setUserInfoResult(null);
        main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(1500);
        // tapLawyer finds the lawyer list inside the main screen's find-lawyer tab.
        tapLawyer(main); // Guangzhou: 陈立, writ fee 450
        AppHarness.smsLogin(AppHarness.follow(main, 5000), "13900000251");
        giveBalance("13900000251");
        // giveBalance switched to the Mine tab, so the find-lawyer tab is opened again before the
        // second tap.
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(1000);
        tapLawyer(main);
        Activity profile = AppHarness.follow(main, 5000);
        View root = profile.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("陈立"), 10000);
        // Scrolls the profile's service strip to the item whose text is 代写文书, then selects it.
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
        // Checkout shows the writ fee of 450.
        assertTrue(texts, texts.contains("450"));

        payByBalance(pay);
        Activity orders = AppHarness.follow(pay, 10000);
        assertTrue(orders instanceof OrderWritActivity);
        JsonObject order = AppHarness.server().records("prepaid_log", "order_info", 16).get(0);
        // The stored writ order holds price 450, the lawyer's id 105 and payment 1.
        assertTrue(order.toString(), order.get("price").getAsDouble() == 450 && order.get("lawyer_id").getAsInt() == 105
                && order.get("payment").getAsInt() == 1);
        AppHarness.waitUntil(() -> AppHarness.texts(orders.getWindow().getDecorView()).contains("陈立律师"), 10000);
        texts = AppHarness.texts(orders.getWindow().getDecorView());
        assertTrue(texts, texts.contains("450") && texts.contains("提醒律师"));
    }
}
