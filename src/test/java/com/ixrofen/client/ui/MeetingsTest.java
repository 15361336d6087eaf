/*
 * Robolectric tests of booking a meeting with a lawyer and of handling meetings afterwards, driven
 * through the app's own screens against a local backend whose stored records the tests read and
 * change directly. Each test resets the logged-in user, starts the app through AppHarness, and
 * walks tab clicks and AppHarness.follow into the next activity. Helpers open the lawyer list or
 * the meeting list and wait until a given name appears. The meet helper seeds linked order and
 * meeting records so that later tests can start from a chosen flow_path. Assertions check both
 * what the screens show and the fields the app's requests wrote into the server's records.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.rows;
import static com.ixrofen.client.AppHarness.shownDialog;
import static com.ixrofen.client.AppHarness.toast;
import static com.ixrofen.client.AppHarness.typePassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Book a meeting with a lawyer, then follow my meetings; for a user who logs in by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    /** The list row that shows the lawyer named name. */
    private static View row(ViewGroup list, String name) {
        // Only the list's current children are searched, so only rows the ListView has laid out
        // can match; the lawyer is identified by the LawyerVO stored under tag_second, not by the
        // row's visible text.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object vo = list.getChildAt(i).getTag(R.id.tag_second);
            if (vo instanceof LawyerVO && name.equals(((LawyerVO) vo).getReal_name())) {
                return list.getChildAt(i);
            }
        }
        // The failure message dumps every visible text of the list so a missing row can be
        // diagnosed from the test log.
        throw new AssertionError("no row for " + name + " in\n" + AppHarness.texts(list));
    }

    /** A flick on a wheel that ends where it began: the wheel reports the end of a scroll. */
    private static void touch(View wheel) {
        // Both events share one timestamp base and the same coordinates, so the wheel sees zero
        // movement in a 50 ms gesture.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Home tab → free consult → meet a lawyer: the meeting-lawyer list, once it shows 陈立. */
    private static Activity meetLawyerList(Activity main) throws Exception {
        // The home tab is selected first so that the free-consult entry exists in the visible
        // fragment; the idle lets the tab switch settle.
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.iv_home_free_consult).performClick();
        Activity consult = AppHarness.follow(main, 5000);
        consult.findViewById(R.id.rl_meet_consultative).performClick();
        Activity list = AppHarness.follow(consult, 5000);
        assertTrue(list instanceof MeetLawyerListActivity);
        ViewGroup listView = list.findViewById(R.id.ineedlawyer_lawyer_listview);
        // The list fills asynchronously from the server; waiting for a seeded lawyer's name proves
        // the first page has arrived before callers look for rows.
        AppHarness.waitUntil(() -> AppHarness.texts(listView).contains("陈立"), 10000);
        return list;
    }

    /** Mine tab → my orders → meetings, once the list shows text. */
    private static Activity myMeetings(Activity main, String text) throws Exception {
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity orders = AppHarness.follow(main, 5000);
        orders.findViewById(R.id.ll_order_meet).performClick();
        Activity meets = AppHarness.follow(orders, 5000);
        assertTrue(meets instanceof OrderYuyueActivity);
        // Waiting on the caller's text, rather than on any row, makes sure the record the caller
        // seeded or booked is already in the loaded page.
        AppHarness.waitUntil(() -> rows(meets.findViewById(R.id.listview)).contains(text), 10000);
        return meets;
    }

    /** A meeting of the user with a lawyer in state flowPath, paid by balance (its order open or not). */
    private static JsonObject meet(BackendServer server, int uid, int lawyerId, String name, int flowPath, int orderStatus) {
        // The order record is stored first because the meeting needs the prepaid_log_id the server
        // assigns on add; the code reads that id back from the same object, so add fills it in
        // place.
        JsonObject log = new JsonObject();
        log.addProperty("user_id", uid);
        log.addProperty("lawyer_id", lawyerId);
        // These order values equal the ones the booking test asserts on an order the app itself
        // created, so seeded meetings look like booked ones.
        log.addProperty("order_info", 8);
        log.addProperty("price", 300);
        log.addProperty("payment", 1);
        log.addProperty("payment_type", 5);
        log.addProperty("order_status", orderStatus);
        server.add("prepaid_log", log);
        JsonObject meet = new JsonObject();
        meet.addProperty("user_id", uid);
        meet.addProperty("lawyer_id", lawyerId);
        meet.addProperty("nickname", name);
        meet.addProperty("flow_path", flowPath);
        meet.addProperty("order_status", orderStatus);
        meet.addProperty("price", 300);
        meet.addProperty("remind_status", 1);
        meet.addProperty("affirm_time_type", 1);
        meet.addProperty("affirm_time", "2030-05-06 10:00:00");
        meet.addProperty("meet_address", "广州市天河路88号");
        // The phone is a fixed prefix followed by the lawyer id, so lawyer 105 gets a number
        // ending in 105, the full number the detail test waits to see unmasked.
        meet.addProperty("lawyer_phone", "13900000" + lawyerId);
        meet.addProperty("prepaid_log_id", log.get("prepaid_log_id").getAsInt());
        server.add("meet", meet);
        // The back-link to the meeting can only be written once meet_id exists, so it is added to
        // the already stored order; the change is made while holding the server's monitor.
        synchronized (server) {
            log.addProperty("object_table", "meet");
            log.addProperty("object_id", meet.get("meet_id").getAsInt());
        }
        return meet;
    }

    /** The action button of the list's row that shows name (rows bound afresh, as scrolling binds them). */
    private static TextView button(ListView list, String name) {
        // Each row is built fresh through the adapter with no recycled view, so rows scrolled out
        // of sight are found too; the returned button is not attached to the list, and the click
        // reaches the listener the adapter set on it.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows without a tv_bt_2 view are skipped, so only rows that offer an action button
            // can match.
            if (row.findViewById(R.id.tv_bt_2) != null && AppHarness.texts(row).contains(name)) {
                return row.findViewById(R.id.tv_bt_2);
            }
        }
        throw new AssertionError("no row for " + name + " in\n" + rows(list));
    }

    @Test
    public void meetLawyerListFiltersByAreaAndSortsByYears() throws Exception {
        // Clearing the stored user info starts the test logged out, whatever an earlier test in
        // the same JVM left behind.
        StaticConstant.setUserInfoResult(null);
        SortAdpter.tag = 1; // a new process: the sort menu starts ascending
        Activity list = meetLawyerList(AppHarness.start());
        ListView listView = list.findViewById(R.id.ineedlawyer_lawyer_listview);
        // area: 浙江 / 杭州 (by default the list shows the located city's lawyers)
        list.findViewById(R.id.ineedlawyer_tab1).performClick();
        // The area tab opens a popup window rather than an activity, so its province and city
        // lists are taken from the latest popup Robolectric recorded.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView provinces = popup.findViewById(R.id.listView_province);
        provinces.performItemClick(null, position(provinces, "浙江"), 0);
        ListView cities = popup.findViewById(R.id.listView_shi);
        cities.performItemClick(null, position(cities, "杭州"), 0);
        // The wait needs both conditions: the new city's lawyer present and the default city's
        // lawyer gone, otherwise the old list might still be on screen.
        AppHarness.waitUntil(() -> rows(listView).contains("周婷") && !rows(listView).contains("陈立"), 10000);
        String shown = rows(listView);
        // Before sorting, the server's order puts one of the city's lawyers ahead of the other,
        // and a lawyer seeded in another city must not appear.
        assertTrue(shown, shown.indexOf("吴刚") < shown.indexOf("周婷") && !shown.contains("赵敏"));
        // sort: 执业年限, ascending on the first tap
        list.findViewById(R.id.ineedlawyer_tab3).performClick();
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.single_list);
        sorts.performItemClick(null, position(sorts, "执业年限"), 0);
        // After the years sort the two lawyers appear in the reverse order, which proves the list
        // was reloaded with the sort applied.
        AppHarness.waitUntil(() -> rows(listView).indexOf("周婷") >= 0 && rows(listView).indexOf("周婷") < rows(listView).indexOf("吴刚"), 10000);
    }

    /** The first item of the list whose row shows text. */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are bound fresh through the adapter, so the returned index is an adapter
            // position, as performItemClick expects.
            if (AppHarness.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void bookMeetingPaidByBalanceShowsInMyMeetings() throws Exception {
        StaticConstant.setUserInfoResult(null);
        Activity main = AppHarness.start();
        String phone = "13900000211";
        // The login starts from the balance entry, so after the SMS login the user is left on that
        // flow; the returned server is the one whose records the rest of the test reads.
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        JsonObject user = server.records("user", "phone", phone).get(0);
        // The stored user record is changed directly: 800 in balance and a known pay password,
        // which the checkout later has to use.
        user.addProperty("aibi", 800);
        user.addProperty("pay_password", "135790");
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1500);
        Activity list = meetLawyerList(main);
        ViewGroup listView = list.findViewById(R.id.ineedlawyer_lawyer_listview);
        row(listView, "陈立").performClick();
        Activity info = AppHarness.follow(list, 5000);
        assertTrue(info instanceof MeetLawyerInfoActivity);
        AppHarness.idle(1500);
        info.findViewById(R.id.tv_submit).performClick();
        Activity form = AppHarness.follow(info, 5000);
        assertTrue(form instanceof YuYueLawyerActivity);
        AppHarness.idle(1000);
        ((EditText) form.findViewById(R.id.et_name)).setText("孙悦");
        // case type: first group, its first type
        form.findViewById(R.id.tv_case_type).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) popup.findViewById(R.id.listView_province)).performItemClick(null, 0, 0);
        ((ListView) popup.findViewById(R.id.listView_shi)).performItemClick(null, 0, 0);
        assertTrue(((TextView) form.findViewById(R.id.tv_case_type)).getText().length() > 0);
        // time: the wheel picker, a year ahead
        form.findViewById(R.id.select_time).performClick();
        kankan.wheel.widget.WheelView year = form.findViewById(R.id.year);
        // Moving the year wheel one item forward should select next year; touch is needed after
        // setCurrentItem before the selected-time text is read.
        year.setCurrentItem(year.getCurrentItem() + 1);
        touch(year);
        String time = ((TextView) form.findViewById(R.id.tv_select_time)).getText().toString();
        // The expected year comes from the device clock at test time, so the check holds in any
        // year as long as the wheel starts at the current one.
        assertTrue(time, time.startsWith(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1)));
        form.findViewById(R.id.yuyue_lawyer_open).performClick();
        Activity pay = AppHarness.follow(form, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(pay.getWindow().getDecorView());
        System.out.println("== checkout\n" + shown);
        // The checkout shows 500; paying it from 800 leaves the 300 asserted further down.
        assertTrue(shown, shown.contains("500"));
        // balance, with the pay password set on the server
        pay.findViewById(R.id.more_pay).performClick();
        AppHarness.idle(500);
        shownDialog((FragmentActivity) pay).findViewById(R.id.tag_balance).performClick();
        AppHarness.idle(500);
        pay.findViewById(R.id.final_price).performClick();
        AppHarness.idle(500);
        // The pay password dialog is a fragment dialog, so it is looked up through the activity's
        // fragment manager before the password is typed.
        typePassword(shownDialog((FragmentActivity) pay), "135790");
        int uid = user.get("user_id").getAsInt();
        // The meeting record appears only after the app's payment request is handled, so the test
        // polls the server instead of the UI.
        AppHarness.waitUntil(() -> !server.records("meet", "user_id", uid).isEmpty(), 10000);
        JsonObject meet = server.records("meet", "user_id", uid).get(0);
        JsonObject order = server.records("prepaid_log", "user_id", uid).get(0);
        assertEquals(1, order.get("payment").getAsInt());
        assertEquals(8, order.get("order_info").getAsInt());
        // The booking links the meeting to its order through prepaid_log_id, the same link meet()
        // builds for seeded records.
        assertEquals(order.get("prepaid_log_id"), meet.get("prepaid_log_id"));
        assertEquals(1, meet.get("flow_path").getAsInt());
        assertEquals("孙悦", meet.get("user_name").getAsString());
        // Worked through: balance 800 minus the 500 price shown at checkout leaves 300 on the
        // stored user record.
        assertEquals(300.0, user.get("aibi").getAsDouble(), 0.001);
        Activity meets = myMeetings(main, "陈立");
        shown = rows(meets.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("提醒律师") && shown.contains("500"));
    }

    @Test
    public void myMeetingsRemindConfirmDoneRefundAndRefusal() throws Exception {
        StaticConstant.setUserInfoResult(null);
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, "13900000231");
        JsonObject user = server.records("user", "phone", "13900000231").get(0);
        int uid = user.get("user_id").getAsInt();
        // Four meetings in different states: flow_path 2 offers a remind action, 4 a confirm, 8 a
        // refund with an open order, and 8 again with order_status 2 for the refused refund.
        JsonObject waiting = meet(server, uid, 102, "李静", 2, 1);
        JsonObject met = meet(server, uid, 103, "王建国", 4, 1);
        JsonObject untaken = meet(server, uid, 104, "赵敏", 8, 1);
        meet(server, uid, 106, "刘洋", 8, 2); // its order already finished
        // The last seeded name is awaited so that all four records are known to be in the loaded
        // list.
        Activity meets = myMeetings(main, "刘洋");
        ListView list = meets.findViewById(R.id.listview);
        // remind the lawyer who has not offered times yet
        button(list, "李静").performClick();
        // Reminding sets remind_status from 1, as seeded, to 0 on the stored record.
        AppHarness.waitUntil(() -> waiting.get("remind_status").getAsInt() == 0, 10000);
        AppHarness.idle(1000);
        assertTrue(toast(), toast().contains("已提醒律师"));
        // confirm the meeting done: the fee goes to the lawyer, the meeting awaits evaluation
        button(list, "王建国").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming moves flow_path from 4 to 6 and closes the order, status 2, and the row then
        // offers an evaluation.
        AppHarness.waitUntil(() -> met.get("flow_path").getAsInt() == 6, 10000);
        AppHarness.waitUntil(() -> rows(list).contains("立即评价"), 10000);
        assertEquals(2, met.get("order_status").getAsInt());
        // refund the meeting no lawyer took: the price goes back to the balance
        button(list, "赵敏").performClick();
        AppHarness.idle(500);
        shownDialog((FragmentActivity) meets).findViewById(R.id.tv_right).performClick();
        // A refund moves flow_path from 8 to 9 and opens the refund screen; the balance then holds
        // the seeded price of 300.
        AppHarness.waitUntil(() -> untaken.get("flow_path").getAsInt() == 9, 10000);
        Activity refunded = AppHarness.follow(meets, 5000);
        assertTrue(refunded instanceof OrderRefundActivity);
        assertEquals(300.0, user.get("aibi").getAsDouble(), 0.001);
        assertTrue(rows(list), rows(list).contains("已退款"));
        // a refund of a finished order is refused with the server's message
        button(list, "刘洋").performClick();
        AppHarness.idle(500);
        shownDialog((FragmentActivity) meets).findViewById(R.id.tv_right).performClick();
        AppHarness.idle(2000);
        assertTrue(toast(), toast().contains("订单当前不能退款"));
        // The refused refund must not change the balance, which stays at the 300 left by the
        // earlier refund.
        assertEquals(300.0, user.get("aibi").getAsDouble(), 0.001);
    }

    @Test
    public void meetingDetailConfirmTimeGetPhoneAndAppeal() throws Exception {
        StaticConstant.setUserInfoResult(null);
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, "13900000241");
        int uid = server.records("user", "phone", "13900000241").get(0).get("user_id").getAsInt();
        // flow_path 3 with two offered times is the state in which the detail screen lets the user
        // pick a time.
        JsonObject m = meet(server, uid, 105, "陈立", 3, 1);
        m.addProperty("first_time", "2030-05-06 10:00:00");
        m.addProperty("second_time", "2030-05-07 15:00:00");
        Activity meets = myMeetings(main, "陈立");
        button(meets.findViewById(R.id.listview), "陈立").performClick();
        Activity detail = AppHarness.follow(meets, 5000);
        assertTrue(detail instanceof MeetLawyerDetailActivity);
        AppHarness.idle(1500);
        // The same decor view is read again on each check, so later waits see the texts after each
        // server reply.
        View shown = detail.getWindow().getDecorView();
        assertTrue(AppHarness.texts(shown), AppHarness.texts(shown).contains("待确认预约时间")
                && AppHarness.texts(shown).contains("广州市天河路88号"));
        // take the lawyer's first time
        detail.findViewById(R.id.select_time1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        AppHarness.waitUntil(() -> m.get("flow_path").getAsInt() == 4, 10000);
        AppHarness.waitUntil(() -> AppHarness.texts(shown).contains("待确认预约完成"), 10000);
        // Taking the first offered time copies first_time into affirm_time and moves flow_path to
        // 4.
        assertEquals("2030-05-06 10:00:00", m.get("affirm_time").getAsString());
        // Until the phone is requested the detail shows the lawyer's number masked.
        assertTrue(AppHarness.texts(shown), AppHarness.texts(shown).contains("139********"));
        // the lawyer's phone
        detail.findViewById(R.id.meet_call_lawyer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        AppHarness.waitUntil(() -> AppHarness.texts(shown).contains("13900000105"), 10000);
        // Confirming the call dialog records get_lawyer_phone as 1 and shows the full number built
        // in meet().
        assertEquals(1, m.get("get_lawyer_phone").getAsInt());
        // the meeting did not take place: say why
        detail.findViewById(R.id.noFinish).performClick();
        Activity appeal = AppHarness.follow(detail, 5000);
        assertTrue(appeal instanceof AppealActivity);
        String reason = "律师没有按约定的时间到场，面谈没有进行";
        ((EditText) appeal.findViewById(R.id.content_edit)).setText(reason);
        appeal.findViewById(R.id.submit_cancle_meet).performClick();
        AppHarness.waitUntil(() -> m.has("unfinished_des"), 10000);
        assertEquals(reason, m.get("unfinished_des").getAsString());
        // The appeal stores the typed reason in unfinished_des and sets finish_status to 2.
        assertEquals(2, m.get("finish_status").getAsInt());
    }
}
