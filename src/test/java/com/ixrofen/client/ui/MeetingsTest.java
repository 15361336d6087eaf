package com.ixrofen.client.ui;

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

import com.google.gson.JsonObject;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 21-22: book a meeting with a lawyer, then follow my meetings; for a user who logs in by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    /** Mine tab → an entry that needs login → RegisterActivity: phone, SMS code from the server, submit. */
    private static BackendServer login(Activity main, int entry, String phone) throws Exception {
        BackendServer server = AppHarness.server();
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        main.findViewById(entry).performClick();
        Activity register = AppHarness.follow(main, 5000);
        assertTrue(register instanceof RegisterActivity);
        ((EditText) register.findViewById(R.id.regist_phone_edit)).setText(phone);
        register.findViewById(R.id.regist_authcode_button).performClick();
        AppHarness.waitUntil(() -> server.smsCode(phone) != null, 10000);
        ((EditText) register.findViewById(R.id.regist_authcoed_edit)).setText(server.smsCode(phone));
        register.findViewById(R.id.regist_submit).performClick();
        AppHarness.waitUntil(() -> StaticConstant.getUserInfoResult() != null, 10000);
        AppHarness.idle(1000);
        return server;
    }

    /** The list row that shows the lawyer named name. */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object vo = list.getChildAt(i).getTag(R.id.tag_second);
            if (vo instanceof LawyerVO && name.equals(((LawyerVO) vo).getReal_name())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name + " in\n" + AppHarness.texts(list));
    }

    /** A flick on a wheel that ends where it began: the wheel reports the end of a scroll. */
    private static void touch(View wheel) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void bookMeetingReachesCheckoutWithMeetPrice() throws Exception {
        StaticConstant.setUserInfoResult(null);
        Activity main = AppHarness.start();
        login(main, R.id.rela_yu_e, "13900000211");
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.iv_home_free_consult).performClick();
        Activity consult = AppHarness.follow(main, 5000);
        consult.findViewById(R.id.rl_meet_consultative).performClick();
        Activity list = AppHarness.follow(consult, 5000);
        assertTrue(list instanceof MeetLawyerListActivity);
        ViewGroup listView = list.findViewById(R.id.ineedlawyer_lawyer_listview);
        AppHarness.waitUntil(() -> AppHarness.texts(listView).contains("陈立"), 10000);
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
        year.setCurrentItem(year.getCurrentItem() + 1);
        touch(year);
        String time = ((TextView) form.findViewById(R.id.tv_select_time)).getText().toString();
        assertTrue(time, time.startsWith(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1)));
        form.findViewById(R.id.yuyue_lawyer_open).performClick();
        Activity pay = AppHarness.follow(form, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(pay.getWindow().getDecorView());
        System.out.println("== checkout\n" + shown);
        assertTrue(shown, shown.contains("500"));
    }

    @Test
    public void myMeetingOpensItsDetail() throws Exception {
        StaticConstant.setUserInfoResult(null);
        Activity main = AppHarness.start();
        BackendServer server = login(main, R.id.rela_yu_e, "13900000221");
        int uid = server.records("user", "phone", "13900000221").get(0).get("user_id").getAsInt();
        // a paid meeting with lawyer 105, who has proposed two times and the place
        JsonObject meet = new JsonObject();
        meet.addProperty("user_id", uid);
        meet.addProperty("lawyer_id", 105);
        meet.addProperty("nickname", "陈立");
        meet.addProperty("flow_path", 3);
        meet.addProperty("order_status", 1);
        meet.addProperty("price", 500);
        meet.addProperty("meet_address", "广州市天河路88号");
        meet.addProperty("first_time", "2030-05-06 10:00:00");
        meet.addProperty("second_time", "2030-05-07 15:00:00");
        server.add("meet", meet);
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity orders = AppHarness.follow(main, 5000);
        orders.findViewById(R.id.ll_order_meet).performClick();
        Activity meets = AppHarness.follow(orders, 5000);
        assertTrue(meets instanceof OrderYuyueActivity);
        ViewGroup list = meets.findViewById(R.id.listview);
        AppHarness.waitUntil(() -> AppHarness.texts(list).contains("陈立"), 10000);
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = list.getChildAt(i).getTag(R.id.tag_first) != null ? list.getChildAt(i) : null;
        }
        row.performClick();
        Activity detail = AppHarness.follow(meets, 5000);
        assertTrue(detail instanceof MeetLawyerDetailActivity);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(detail.getWindow().getDecorView());
        System.out.println("== detail\n" + shown);
        assertTrue(shown, shown.contains("待确认预约时间") && shown.contains("广州市天河路88号"));
    }
}
