/*
 * Robolectric tests that drive the client's order screens against a BackendServer whose tables the
 * tests seed and read back: checkout prices with coupons, what Alipay, WeChat and balance payment
 * leave behind, the order hub lists and their row actions, evaluations and the heart payment. Each
 * test logs in a phone number of its own by SMS and seeds records with coupon or paidConsult.
 * Where a test changes the user, it reopens the Mine screen so the app reloads it, then clicks
 * through views and polls the server or the UI with waitUntil. The checkout, button and list
 * helpers locate screens and views, and the @Before hook clears the static user info between
 * tests.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.reopenMine;
import static com.ixrofen.client.AppHarness.rows;
import static com.ixrofen.client.AppHarness.shownDialog;
import static com.ixrofen.client.AppHarness.typePassword;
import static com.ixrofen.client.AppHarness.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Checkout with coupons and payment services, the order hub and its order actions, a heart for a lawyer. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void freshProcess() {
        // Robolectric runs every test of the class in one process, so the static user info would
        // otherwise survive from the previous test; clearing it makes each test start without a
        // cached user.
        StaticConstant.setUserInfoResult(null);
    }

    /** Find-lawyer tab → 陈立律师 → consult by text → checkout. */
    private static FragmentActivity checkout(Activity main) throws Exception {
        // Opens the lawyer profile from the main screen and submits a consultation; follow returns
        // the next started activity within the 10000 bound, and the assertion fails at once if it
        // is not the payment screen. The idle afterwards lets the price load before callers read
        // tv_final_price.
        Activity profile = AppHarness.lawyerProfile(main);
        profile.findViewById(R.id.tv_submit).performClick();
        FragmentActivity pay = AppHarness.follow(profile, 10000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        return pay;
    }

    /**
     * Reads the displayed total as text, e.g. "50.00"; callers compare this string exactly, so its
     * two-decimal form matters.
     */
    private static String finalPrice(Activity pay) {
        return ((TextView) pay.findViewById(R.id.tv_final_price)).getText().toString();
    }

    /**
     * Seeds one coupon for the user with zero for both confine fields and for lawyer_id,
     * use_status 0 and a validity far in the future, so only the name and discount differ between
     * the coupons a test adds.
     */
    private static void coupon(BackendServer server, int uid, String name, int discount) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", uid);
        c.addProperty("coupon_name", name);
        c.addProperty("discount", discount);
        c.addProperty("money_confine", 0);
        c.addProperty("order_confine", 0);
        c.addProperty("lawyer_id", 0);
        c.addProperty("use_status", 0);
        c.addProperty("coupon_valid_time", "2099-12-31 23:59:59");
        server.add("user_coupon", c);
    }

    @Test
    public void chosenCouponLowersThePrice() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900001701";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        int uid = user(server, phone).get("user_id").getAsInt();
        coupon(server, uid, "十元券", 10);
        coupon(server, uid, "五元券", 5);
        FragmentActivity pay = checkout(main);
        // The consultation costs 60 (the recorded price in the Alipay test), so 50.00 before any
        // choice means the screen starts with the 10 discount applied; picking the 5 coupon must
        // then give 60 − 5 = 55.00.
        assertEquals("50.00", finalPrice(pay));
        pay.findViewById(R.id.rl_coupon).performClick();
        Activity select = AppHarness.follow(pay, 5000);
        assertTrue(select instanceof SelectCouponActivity);
        ListView list = select.findViewById(R.id.listview);
        // Row views are built fresh from the adapter on each pass; the row whose texts contain the
        // five coupon's name is clicked with its index as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppHarness.texts(list.getAdapter().getView(i, null, list)).contains("五元券")) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        AppHarness.idle(500);
        // Choosing a coupon closes the selection screen and hands the choice back, which is why
        // the payment screen's total changes.
        assertTrue(select.isFinishing());
        assertEquals("55.00", finalPrice(pay));
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900001702";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        int uid = user(server, phone).get("user_id").getAsInt();
        FragmentActivity pay = checkout(main);
        // Alipay is the preselected way for an empty balance; no payment goes through its stand-in
        pay.findViewById(R.id.final_price).performClick();
        // Pressing pay creates the order record first, so exactly one prepaid_log row for this
        // user shows the request reached the server before the failure toast is awaited.
        AppHarness.waitUntil(() -> server.records("prepaid_log", "user_id", uid).size() == 1, 10000);
        AppHarness.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // WeChat: the stand-in hands the request nowhere, no payment is reported
        pay.findViewById(R.id.more_pay).performClick();
        AppHarness.idle(500);
        // more_pay opens a chooser dialog; tag_wx switches the way of payment before paying again.
        shownDialog(pay).findViewById(R.id.tag_wx).performClick();
        AppHarness.idle(500);
        pay.findViewById(R.id.final_price).performClick();
        // A second pay press creates a second order rather than reusing the first, so the count
        // goes from 1 to 2.
        AppHarness.waitUntil(() -> server.records("prepaid_log", "user_id", uid).size() == 2, 10000);
        AppHarness.idle(1500);
        List<JsonObject> orders = server.records("prepaid_log", "user_id", uid);
        // The test relies on records listing in creation order: payment_type 1 for the first
        // (Alipay) attempt and 2 for the WeChat one.
        assertEquals(1, orders.get(0).get("payment_type").getAsInt());
        assertEquals(2, orders.get(1).get("payment_type").getAsInt());
        for (JsonObject o : orders) {
            // Both attempts stay unpaid (payment 0) at the full 60, no consult row is created and
            // the payment screen stays open.
            assertEquals(0, o.get("payment").getAsInt());
            assertEquals(60.0, o.get("price").getAsDouble(), 0.001);
        }
        assertFalse(pay.isFinishing());
        assertTrue(server.records("consult", "user_id", uid).isEmpty());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPayPasswordIsRefusedWithTheServersMessage() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900001703";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        // Gives the user a balance of 100 and a pay password on the server record; reopenMine then
        // makes the app load these values.
        user(server, phone).addProperty("aibi", 100);
        user(server, phone).addProperty("pay_password", "135790");
        reopenMine(main);
        FragmentActivity pay = checkout(main);
        pay.findViewById(R.id.more_pay).performClick();
        AppHarness.idle(500);
        shownDialog(pay).findViewById(R.id.tag_balance).performClick();
        AppHarness.idle(500);
        pay.findViewById(R.id.final_price).performClick();
        AppHarness.idle(500);
        // Any password other than 135790 must be refused; the wait looks for the server's error
        // text in whichever dialog was shown last.
        typePassword(shownDialog(pay), "111111");
        AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误"), 10000);
        int uid = user(server, phone).get("user_id").getAsInt();
        // A refused password creates no order and leaves the balance at 100.
        assertTrue(server.records("prepaid_log", "user_id", uid).isEmpty());
        assertEquals(100.0, user(server, phone).get("aibi").getAsDouble(), 0.001);
    }

    /** A paid consultation (type 1 text, 2 phone) of 陈立律师 at the given step of its flow. */
    private static JsonObject paidConsult(BackendServer server, int uid, int type, int flowPath, int remind) {
        // The consult is added first because the payment record needs its assigned consult_id; add
        // returns the stored record, which is why c is reassigned before the id is read.
        JsonObject c = new JsonObject();
        c.addProperty("user_id", uid);
        c.addProperty("lawyer_id", 105);
        c.addProperty("nickname", "陈立");
        c.addProperty("type", type);
        c.addProperty("flow_path", flowPath);
        c.addProperty("remind_status", remind);
        c.addProperty("order_status", 1);
        c.addProperty("price", 60);
        c = server.add("consult", c);
        JsonObject log = new JsonObject();
        log.addProperty("user_id", uid);
        log.addProperty("lawyer_id", 105);
        // order_info repeats the consultation type of the consult row; payment 1 and payment_type
        // 5 set this order apart from the payment 0 that the failed checkouts leave.
        log.addProperty("order_info", type);
        log.addProperty("price", 60);
        log.addProperty("payment", 1);
        log.addProperty("payment_type", 5);
        log.addProperty("order_status", 1);
        log.addProperty("object_table", "consult");
        log.addProperty("object_id", c.get("consult_id").getAsInt());
        log = server.add("prepaid_log", log);
        // Links the consult to its payment so tests can look the payment up by prepaid_log_id;
        // callers keep the returned object and later poll it for fields the server sets, such as
        // remind_time.
        c.addProperty("prepaid_log_id", log.get("prepaid_log_id").getAsInt());
        return c;
    }

    /** The row button (tv_bt_2) with this text, as the list shows it. */
    private static View button(ListView list, String text) {
        // getView with a null convert view inflates a fresh row each time, so the returned button
        // is a new view carrying the click listener bound for that row.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View b = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_bt_2);
            // Hidden buttons are skipped and the first matching row wins, so once a row's action
            // has changed its label a later call reaches the next row that still offers the text.
            if (b != null && b.getVisibility() == View.VISIBLE && text.equals(((TextView) b).getText().toString())) {
                return b;
            }
        }
        // Fails the test instead of returning null when no row offers the text.
        throw new AssertionError("no row offers " + text);
    }

    /**
     * Depth-first search of the view tree that returns the first ListView found, or null when the
     * tree holds none; it lets the order screens be searched without knowing the list's id.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = list(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void orderHubListsAndActions() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900001704";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        int uid = user(server, phone).get("user_id").getAsInt();
        // Three text consultations at flow steps 1, 2 and 3 (the second with remind_status 1) and
        // one phone consultation at step 2.
        JsonObject unanswered = paidConsult(server, uid, 1, 1, 0);
        JsonObject waiting = paidConsult(server, uid, 1, 2, 1);
        JsonObject serving = paidConsult(server, uid, 1, 3, 0);
        paidConsult(server, uid, 2, 2, 0);
        reopenMine(main);
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity hub = AppHarness.follow(main, 5000);
        assertTrue(hub instanceof OrderActivity);
        AppHarness.idle(1000);

        hub.findViewById(R.id.ll_order_phone).performClick();
        Activity phoneList = AppHarness.follow(hub, 5000);
        assertTrue(phoneList instanceof OrderPhoneActivity);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(phoneList.getWindow().getDecorView());
        // Counts occurrences: split with limit −1 keeps trailing empty pieces, so a name at the
        // very end still counts; e.g. "aXbX".split("X", -1) gives three pieces, so two matches.
        // Only the single phone consultation may be listed.
        assertEquals(shown, 1, shown.split("陈立律师", -1).length - 1);

        hub.findViewById(R.id.ll_order_note).performClick();
        Activity notes = AppHarness.follow(hub, 5000);
        assertTrue(notes instanceof OrderNoteActivity);
        ListView list = list(notes.getWindow().getDecorView());
        // The list fills asynchronously; it is ready once all three text consultations appear, and
        // each of flow steps 1, 2 and 3 must show its own status label.
        AppHarness.waitUntil(() -> list.getAdapter() != null && rows(list).split("陈立律师", -1).length - 1 == 3, 10000);
        shown = rows(list);
        assertTrue(shown, shown.contains("律师未接单") && shown.contains("待律师服务") && shown.contains("律师服务中"));

        // remind the lawyer of the waiting order
        button(list, "提醒律师").performClick();
        // remind_time appearing on the seeded object shows the remind request was handled, and the
        // remind flag must go from 1 back to 0.
        AppHarness.waitUntil(() -> waiting.has("remind_time"), 10000);
        assertEquals(0, waiting.get("remind_status").getAsInt());
        AppHarness.idle(1500);

        // confirm the served one done
        button(list, "服务完成").performClick();
        AppHarness.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        AppHarness.waitUntil(() -> rows(list).contains("待评价"), 10000);
        // Confirming service moves the linked payment's order_status from 1 to 2.
        assertEquals(2, server.records("prepaid_log", "prepaid_log_id", serving.get("prepaid_log_id")).get(0).get("order_status").getAsInt());

        // refund the one no lawyer took
        button(list, "退款").performClick();
        AppHarness.idle(300);
        // This confirm dialog uses tv_right, unlike the right button of the service-done dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Activity refunded = AppHarness.follow(notes, 10000);
        assertTrue(refunded.getClass().getName(), refunded instanceof OrderRefundActivity);
        // The refund sets the consult to flow step 8 and the user's balance must equal the order's
        // price of 60.
        assertEquals(8, unanswered.get("flow_path").getAsInt());
        assertEquals(60.0, user(server, phone).get("aibi").getAsDouble(), 0.001);
        assertTrue(rows(list).contains("已退款"));
        // the refund form, which no screen of the app opens, refunds the order of its number with the reason
        JsonObject other = server.records("prepaid_log", "prepaid_log_id", paidConsult(server, uid, 1, 1, 0).get("prepaid_log_id")).get(0);
        other.addProperty("order_sn", "SN20261218000001");
        Activity form = org.robolectric.Robolectric.buildActivity(OrderApplicationRefundActivity.class, new android.content.Intent()
                .putExtra("payState", 3).putExtra("orderNo", "SN20261218000001")).setup().get();
        ((EditText) form.findViewById(R.id.refund_reason_edit)).setText("律师未回复");
        form.findViewById(R.id.refund_reason_submit).performClick();
        // Submitting finishes the form; the reason must then be stored on the order with that
        // number.
        AppHarness.waitUntil(form::isFinishing, 10000);
        assertEquals("律师未回复", other.get("refund_reason").getAsString());

        // the four contracts the user bought are listed in a row each
        for (int id = 1; id <= 4; id++) {
            JsonObject bought = new JsonObject();
            bought.addProperty("user_id", uid);
            bought.addProperty("contract_id", id);
            server.add("user_contract", bought);
        }
        hub.findViewById(R.id.ll_order_contract_download).performClick();
        ListView contracts = AppHarness.follow(hub, 5000).findViewById(R.id.listview);
        AppHarness.waitUntil(() -> rows(contracts).contains("合同"), 10000);
        shown = rows(contracts);
        assertTrue(shown, shown.contains("房屋租赁合同") && shown.contains("借款合同") && shown.contains("劳动合同") && shown.contains("股权转让协议"));
        // and no pull-to-refresh strip stays above them once loaded
        assertFalse(AppHarness.texts(contracts), AppHarness.texts(contracts).contains("下拉刷新"));
    }

    /** Two orders in service: 服务完成 on each confirms that order, not the one tapped before it again. */
    @Test
    public void eachServedOrderIsConfirmedDoneItself() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900001707";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        int uid = user(server, phone).get("user_id").getAsInt();
        // Two identical orders in service; once the first is confirmed its row shows 待评价 and loses
        // the 服务完成 button, so the next button() call finds the other row.
        JsonObject one = paidConsult(server, uid, 1, 3, 0);
        JsonObject other = paidConsult(server, uid, 1, 3, 0);
        reopenMine(main);
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity hub = AppHarness.follow(main, 5000);
        hub.findViewById(R.id.ll_order_note).performClick();
        Activity notes = AppHarness.follow(hub, 5000);
        ListView list = list(notes.getWindow().getDecorView());
        AppHarness.waitUntil(() -> list.getAdapter() != null && rows(list).split("律师服务中", -1).length - 1 == 2, 10000);
        button(list, "服务完成").performClick();
        AppHarness.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        AppHarness.waitUntil(() -> rows(list).contains("待评价"), 10000);
        // the other order: the server's answer, right or wrong, comes as a toast
        int toasts = ShadowToast.shownToastCount();
        button(list, "服务完成").performClick();
        AppHarness.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        AppHarness.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 10000);
        // Both payment records must end at order_status 2, each confirmed on its own.
        assertEquals(2, server.records("prepaid_log", "prepaid_log_id", one.get("prepaid_log_id")).get(0).get("order_status").getAsInt());
        assertEquals(2, server.records("prepaid_log", "prepaid_log_id", other.get("prepaid_log_id")).get(0).get("order_status").getAsInt());
    }

    @Test
    public void evaluationIsStoredAndShownOnTheLawyer() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900001705";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        // Flow step 5 is seeded so the row shows 待评价 and offers the evaluation action.
        paidConsult(server, user(server, phone).get("user_id").getAsInt(), 1, 5, 0);
        reopenMine(main);
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity hub = AppHarness.follow(main, 5000);
        hub.findViewById(R.id.ll_order_note).performClick();
        Activity notes = AppHarness.follow(hub, 5000);
        ListView list = list(notes.getWindow().getDecorView());
        AppHarness.waitUntil(() -> list.getAdapter() != null && rows(list).contains("待评价"), 10000);
        button(list, "立即评价").performClick();
        Activity evaluate = AppHarness.follow(notes, 5000);
        assertTrue(evaluate instanceof OrderApplicationRefundActivity);
        AppHarness.idle(1500);
        // The very-satisfied choice must be stored as evaluate 3, and the text of the first tag
        // must be stored unchanged.
        evaluate.findViewById(R.id.evaluate_verysatisfied).performClick();
        android.view.ViewGroup tags = evaluate.findViewById(R.id.ftl_tag);
        tags.getChildAt(0).performClick();
        String tag = ((TextView) tags.getChildAt(0)).getText().toString();
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("回复及时，分析清楚");
        evaluate.findViewById(R.id.bt_submit).performClick();
        // Polls the evaluate table by content, since the test knows no id for the stored row.
        AppHarness.waitUntil(() -> !server.records("evaluate", "content", "回复及时，分析清楚").isEmpty(), 10000);
        JsonObject stored = server.records("evaluate", "content", "回复及时，分析清楚").get(0);
        assertEquals(105, stored.get("lawyer_id").getAsInt());
        assertEquals(3, stored.get("evaluate").getAsInt());
        assertEquals(tag, stored.get("tag").getAsString());
        AppHarness.idle(1000);
        assertTrue(evaluate.isFinishing());

        // The same text must then show on the lawyer's evaluation list, reached from a fresh
        // profile screen.
        Activity profile = AppHarness.lawyerProfile(main);
        profile.findViewById(R.id.tv_evaluate).performClick();
        View evaluations = AppHarness.follow(profile, 10000).getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(evaluations).contains("回复及时，分析清楚"), 15000);
    }

    /** The heart screen as a lawyer's answer to a free question opens it (that entry's own view is not reachable here). */
    @Test
    public void heartGoesUpToPayment() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900001706";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        // Extras as a free-question answer passes them; lawyerID 105 is the lawyer that the seeded
        // consultations also use.
        android.os.Bundle b = new android.os.Bundle();
        b.putInt("lawyerID", 105);
        b.putString("type", "freeConsul");
        b.putInt("solution_id", 2);
        b.putInt("question_id", 2);
        android.content.Intent it = new android.content.Intent(main, SendHeartActivity.class).putExtras(b);
        Activity heart = org.robolectric.Robolectric.buildActivity(SendHeartActivity.class, it).setup().get();
        AppHarness.waitUntil(() -> AppHarness.texts(heart.getWindow().getDecorView()).contains("陈立"), 10000);
        ((EditText) heart.findViewById(R.id.send_price_other)).setText("20");
        heart.findViewById(R.id.submit).performClick();
        FragmentActivity pay = AppHarness.follow(heart, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        assertEquals("20.00", finalPrice(pay));
        pay.findViewById(R.id.final_price).performClick();
        int uid = user(server, phone).get("user_id").getAsInt();
        // Paying without a working payment service still records the order: order_info 11, lawyer
        // 105, price 20 and payment 0.
        AppHarness.waitUntil(() -> server.records("prepaid_log", "user_id", uid).size() == 1, 10000);
        JsonObject order = server.records("prepaid_log", "user_id", uid).get(0);
        assertEquals(11, order.get("order_info").getAsInt());
        assertEquals(105, order.get("lawyer_id").getAsInt());
        assertEquals(20.0, order.get("price").getAsDouble(), 0.001);
        assertEquals(0, order.get("payment").getAsInt());
    }

}
