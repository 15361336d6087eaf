/*
 * Robolectric tests of the app's bid flows, run against the stub BackendServer: publishing and
 * paying a case, refusing a price below the area's lowest, filtering the bid square, accepting a
 * lawyer's offer, adding to a case's description and paying a lawyer's fee from the balance. Each
 * test starts the app through AppHarness, clicks views, idles the main looper so requests and UI
 * updates run, and follows each started activity. It then checks both the screen text and the
 * server's records. The server hands out its records as live JsonObjects, so setting a field on
 * one, such as the balance, changes what the app reads on its next request. Private helpers hold
 * the shared navigation, row lookup and picker clicks.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.rows;
import static com.ixrofen.client.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.view.dialog.BidBaoZhengJinDialog;
import com.ixrofen.client.view.dialog.BidSelectNeedDialog;
import com.ixrofen.client.view.dialog.SelectPayWayDialog;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A user logged in by SMS code publishes a case for lawyers' bids, pays it from the balance, and sees it in my bids. */
@RunWith(RobolectricTestRunner.class)
public class BidsTest {

    /**
     * Number used for the SMS login; the test later finds the created user's record by this phone.
     */
    private static final String PHONE = "13900000191";
    /**
     * Case text typed into the form; it is later expected both in the stored bid and on the
     * my-bids screen.
     */
    private static final String CASE = "朋友借款三万元到期不还，需要律师代为向法院立案起诉。";

    @Test
    public void publishedCaseIsPaidAndListedInMyBids() throws Exception {
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.server();
        // Mine tab → my bids asks for a login: phone and the SMS code from the server
        AppHarness.loginBySms(main, R.id.main_minefragment_layoutbutton_bids, PHONE);
        // the user's account holds 1500 and a pay password; the Mine tab reloads it
        JsonObject user = server.records("user", "phone", PHONE).get(0);
        // With 1500 on the account, paying the 1000 filing price leaves the 500 asserted at the
        // end.
        user.addProperty("aibi", 1500);
        user.addProperty("pay_password", "135790");
        // Leaving the Mine tab and coming back makes the app fetch the user again, so it sees the
        // new balance; each idle gives that request time to finish.
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1500);

        // home tab → bid square → publish
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.iv_home_bid).performClick();
        // follow waits up to 5000 ms for the activity that main starts and returns it.
        Activity square = AppHarness.follow(main, 5000);
        assertTrue(square instanceof BidUserActivity);
        AppHarness.idle(1000);
        square.findViewById(R.id.tender_layout).performClick();
        FragmentActivity push = AppHarness.follow(square, 5000);
        assertTrue(push instanceof PushBidActivity);
        AppHarness.idle(1000);

        // need: 专项委托 → 代为立案 (fixed price filing_case_price 1000)
        push.findViewById(R.id.tv_select_xuqiu).performClick();
        AppHarness.idle(500);
        // The need picker is a DialogFragment, so its Dialog is found through the fragment manager
        // rather than as the latest dialog.
        Dialog need = dialog(push, BidSelectNeedDialog.class);
        click((ListView) need.findViewById(R.id.lv_left), 1);
        click((ListView) need.findViewById(R.id.lv_right), 0);
        AppHarness.idle(500);
        assertEquals("专项委托", AppHarness.texts(push.findViewById(R.id.tv_select_xuqiu)).trim());
        // The case type is never picked in this test; it is expected to be filled in from the
        // chosen need.
        assertEquals("债权债务", AppHarness.texts(push.findViewById(R.id.tv_case_type)).trim());
        ((EditText) push.findViewById(R.id.et_content)).setText(CASE);
        push.findViewById(R.id.bid_user_publish_submit).performClick();
        AppHarness.idle(1000);

        // checkout shows the platform price of the filing service
        assertEquals("支付委托律师费", ((AiFaBaseActivity) push).getTitleBar().getTitleText().getText().toString());
        // The price shows as a double's string form, so 1000 reads "1000.0".
        assertEquals("1000.0", AppHarness.texts(push.findViewById(R.id.tv_need_pay_price)).trim());
        AppHarness.payByBalance(push);
        Activity mine = AppHarness.follow(push, 10000);
        assertTrue(mine instanceof UserBidsActivity);

        // Exactly one bid exists for this user, so the publish request was not sent twice.
        List<JsonObject> bids = server.records("bid", "user_id", user.get("user_id").getAsInt());
        assertEquals(1, bids.size());
        // Type 15 is the id the server stored for the chosen need; the deposit equals the fixed
        // 1000 price.
        assertEquals(15, bids.get(0).get("bid_type_id").getAsInt());
        assertEquals(CASE, bids.get(0).get("content").getAsString());
        assertEquals(1000.0, bids.get(0).get("deposit").getAsDouble(), 0.001);
        // 1500 - 1000 = 500 is read back from the server's user record after the balance payment.
        assertEquals(500.0, server.records("user", "phone", PHONE).get(0).get("aibi").getAsDouble(), 0.001);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(mine.getWindow().getDecorView());
        assertTrue(shown, shown.contains(CASE));
        // still open for lawyers' offers: its row has no 成交 mark
        assertEquals(View.INVISIBLE, row(mine.findViewById(R.id.base_listview), CASE).findViewById(R.id.chengjiao_image).getVisibility());
    }

    @Test
    public void priceBelowTheCityLowestIsRefused() throws Exception {
        // No login precedes this publish attempt, yet the price check still refuses it before any
        // further step.
        Activity square = openSquare(AppHarness.start());
        square.findViewById(R.id.tender_layout).performClick();
        FragmentActivity push = AppHarness.follow(square, 5000);
        AppHarness.idle(1000);
        // need: 普通代理 → 案件尚未生成 (a price range); case type 债权债务; area 广东省 广州市 (lowest 800)
        push.findViewById(R.id.tv_select_xuqiu).performClick();
        AppHarness.idle(500);
        Dialog need = dialog(push, BidSelectNeedDialog.class);
        click((ListView) need.findViewById(R.id.lv_left), 0);
        click((ListView) need.findViewById(R.id.lv_right), 0);
        AppHarness.idle(500);
        // Case type picker: left index 0, right index 1, giving 债权债务 as the comment above states.
        pick(push, R.id.tv_case_type, 0, 1);
        pick(push, R.id.tv_area, 3, 0);
        assertEquals("广东省 广州市", AppHarness.texts(push.findViewById(R.id.tv_area)).trim());
        // deposit: an amount typed, the field tapped again to edit it, then confirmed
        push.findViewById(R.id.tv_putong_baozhengjin).performClick();
        AppHarness.idle(300);
        Dialog deposit = dialog(push, BidBaoZhengJinDialog.class);
        ((EditText) deposit.findViewById(R.id.bid_price_other)).setText("300");
        // Tapping the amount field after typing and before confirming must not lose the typed
        // value.
        deposit.findViewById(R.id.bid_price_other).performClick();
        deposit.findViewById(R.id.ensure).performClick();
        AppHarness.idle(300);
        assertEquals("300元", AppHarness.texts(push.findViewById(R.id.tv_putong_baozhengjin)).trim());
        ((EditText) push.findViewById(R.id.et_content)).setText(CASE);
        ((EditText) push.findViewById(R.id.bid_putong_price_low)).setText("700");
        ((EditText) push.findViewById(R.id.bid_putong_price_hight)).setText("2000");
        push.findViewById(R.id.bid_user_publish_submit).performClick();
        AppHarness.idle(500);

        // 700 is below the city's lowest of 800, so the toast names 800 and the form stays on its
        // first step.
        assertEquals("委托报价最低800元", toast());
        assertEquals("选择需求", ((AiFaBaseActivity) push).getTitleBar().getTitleText().getText().toString());
        // No activity was started, so no checkout screen opened.
        assertNull(shadowOf(push).getNextStartedActivity());
    }

    @Test
    public void squareFiltersListJustTheMatchingCases() throws Exception {
        Activity square = openSquare(AppHarness.start());
        // Before any filter, all four seeded cases are listed.
        String all = rows(square.findViewById(R.id.bid_user_listview));
        assertTrue(all, all.contains(GZ_DEBT) && all.contains(GZ_TRAFFIC) && all.contains(BJ_DEBT) && all.contains(HZ_CONTRACT));

        // area: 北京市 → 全部 (the whole city)
        square.findViewById(R.id.item_area).performClick();
        // Left 1, right 0 picks the whole city of Beijing.
        popupPick(1, 0);
        String bj = rows(square.findViewById(R.id.bid_user_listview));
        assertTrue(bj, bj.contains(BJ_DEBT) && !bj.contains(GZ_DEBT));

        // area: 广东省 → 广州市
        square.findViewById(R.id.item_area).performClick();
        // Picking a new area replaces the Beijing filter, so Beijing's case goes and both
        // Guangzhou cases show.
        popupPick(3, 0);
        String area = rows(square.findViewById(R.id.bid_user_listview));
        assertTrue(area, area.contains(GZ_DEBT) && area.contains(GZ_TRAFFIC));
        assertFalse(area, area.contains(BJ_DEBT) || area.contains(HZ_CONTRACT));

        // and case type: 民事纠纷 → 债权债务
        square.findViewById(R.id.item_case_type).performClick();
        // The case type filter adds to the area filter: only the Guangzhou debt case matches both.
        popupPick(0, 1);
        String both = rows(square.findViewById(R.id.bid_user_listview));
        assertTrue(both, both.contains(GZ_DEBT));
        assertFalse(both, both.contains(GZ_TRAFFIC) || both.contains(BJ_DEBT) || both.contains(HZ_CONTRACT));
    }

    @Test
    public void seededCaseShowsItsOffersAndPickingOneChangesItsState() throws Exception {
        // The seeded case with its two lawyers' offers, opened as its owner.
        FragmentActivity push = openMyCase(GZ_DEBT);
        String offers = rows(push.findViewById(R.id.bid_lawyer_listview));
        assertTrue(offers, offers.contains("陈立律师") && offers.contains("刘洋律师") && offers.contains("准备起诉状副本并到广州的法院立案"));

        // 同意中标 on 陈立's offer, then 是 in the dialog
        row(push.findViewById(R.id.bid_lawyer_listview), "陈立律师").findViewById(R.id.agree_bid).performClick();
        // Confirms in the latest dialog, the yes/no prompt opened by 同意中标.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        BackendServer server = AppHarness.server();
        // Waits on the server record rather than the screen, since the accept request runs
        // asynchronously.
        AppHarness.waitUntil(() -> server.records("bid", "bid_id", 1).get(0).get("status").getAsInt() == 1, 10000);
        AppHarness.idle(1500);

        // After the accept, the picked offer's status becomes 1 and the other offer's becomes 2,
        // while the bid's flow_status becomes 4.
        assertEquals(4, server.records("bid", "bid_id", 1).get(0).get("flow_status").getAsInt());
        assertEquals(1, server.records("competitive_bid", "lawyer_id", 105).get(0).get("status").getAsInt());
        assertEquals(2, server.records("competitive_bid", "lawyer_id", 106).get(0).get("status").getAsInt());
        String shown = rows(push.findViewById(R.id.bid_lawyer_listview));
        // Once an offer is accepted, rows offer 确认付费 and no longer 同意中标.
        assertTrue(shown, shown.contains("确认付费") && !shown.contains("同意中标"));
    }

    @Test
    public void descriptionAddedShowsOnTheCase() throws Exception {
        FragmentActivity push = openMyCase(HZ_CONTRACT);
        push.findViewById(R.id.bid_add_desc).performClick();
        Activity describe = AppHarness.follow(push, 5000);
        assertTrue(describe instanceof AddDescribeActivity);
        EditText edit = describe.findViewById(R.id.add_desc_edit);
        // The editor opens prefilled with the case's current content.
        assertEquals(HZ_CONTRACT, edit.getText().toString());
        String more = HZ_CONTRACT + "另需审查对方的付款和违约条款。";
        edit.setText(more);
        describe.findViewById(R.id.next_btn).performClick();
        // next_btn saves and then finishes the describe activity; finishing marks its result as
        // set.
        AppHarness.waitUntil(describe::isFinishing, 10000);

        // Robolectric does not pass a finished activity's result back by itself; receiveResult
        // delivers describe's result code and intent to push's onActivityResult.
        shadowOf(push).receiveResult(describe.getIntent(), shadowOf(describe).getResultCode(), shadowOf(describe).getResultIntent());
        AppHarness.idle(500);
        // The new text must be both stored on the server and shown in the case's list.
        assertEquals(more, AppHarness.server().records("bid", "bid_id", 4).get(0).get("content").getAsString());
        String shown = rows(push.findViewById(R.id.bid_lawyer_listview));
        assertTrue(shown, shown.contains(more));
    }

    @Test
    public void lawyerFeeByBalanceIsRefusedWhileShortAndPaidWhenEnough() throws Exception {
        // 王芳's case (a deposit of 100 paid) has 陈立's offer of 3000: 2900 is still due
        JsonObject user = AppHarness.server().records("user", "phone", "13900000032").get(0);
        // 1000 is below the 2900 due (offer 3000 minus the 100 deposit already paid).
        user.addProperty("aibi", 1000);
        user.addProperty("pay_password", "135790");
        Activity main = AppHarness.loginByPassword("13900000032", "jiumima1");
        FragmentActivity push = openMyCase(main, GZ_TRAFFIC, 1000);
        row(push.findViewById(R.id.bid_lawyer_listview), "陈立律师").findViewById(R.id.agree_bid).performClick();
        AppHarness.idle(1000);
        assertEquals("支付委托律师费", ((AiFaBaseActivity) push).getTitleBar().getTitleText().getText().toString());
        // Fee due shown with two decimals: 3000 - 100 = 2900.00.
        assertEquals("2900.00", AppHarness.texts(push.findViewById(R.id.tv_final_price)).trim());
        // the balance row says it is short and cannot be chosen: Alipay stays the way
        push.findViewById(R.id.more_pay).performClick();
        AppHarness.idle(500);
        // The balance row of the pay way dialog, found by its id inside the DialogFragment's
        // dialog.
        View balance = dialog(push, SelectPayWayDialog.class).findViewById(R.id.tag_balance);
        assertTrue(AppHarness.texts(balance).contains("余额不足"));
        balance.performClick();
        AppHarness.idle(500);
        // Tapping a short balance leaves the previous pay way in place.
        assertEquals("支付宝支付", AppHarness.texts(push.findViewById(R.id.tv_pay_way)).trim());
        // Closing the checkout brings back the case page beneath it.
        push.finish();

        // enough on the account: back on the main screen the app reloads it, and the fee goes through from the balance
        user.addProperty("aibi", 5000);
        FragmentActivity again = openMyCase(main, GZ_TRAFFIC, 5000);
        row(again.findViewById(R.id.bid_lawyer_listview), "陈立律师").findViewById(R.id.agree_bid).performClick();
        AppHarness.idle(1000);
        // With enough balance, the checkout offers the balance as its pay way from the start.
        assertEquals("余额账户支付", AppHarness.texts(again.findViewById(R.id.tv_pay_way)).trim());
        AppHarness.payByBalance(again);
        BackendServer server = AppHarness.server();
        AppHarness.waitUntil(() -> server.records("bid", "bid_id", 2).get(0).get("flow_status").getAsInt() == 4, 10000);
        // The same live record now holds 5000 - 2900 = 2100.
        assertEquals(2100.0, user.get("aibi").getAsDouble(), 0.001);
        assertEquals(1, server.records("competitive_bid", "competitive_bid_id", 3).get(0).get("status").getAsInt());
        // paid: the checkout closes, back to my bids, and the app reloads the balance left
        AppHarness.waitUntil(again::isFinishing, 10000);
        // The app's cached user info is reloaded after payment and must show the same 2100.
        AppHarness.waitUntil(() -> StaticConstant.getUserInfoResult().getUserInfo().getAibi() == 2100, 10000);
    }

    private static final String GZ_DEBT = "公司拖欠货款八万元，需要律师代为到法院立案起诉追讨。";
    private static final String GZ_TRAFFIC = "电动车与小汽车相撞受伤，对方拒绝赔偿，需要律师分析案情。";
    private static final String BJ_DEBT = "借给同事五万元一直拖延不还，已经立案，急需律师出庭代理。";
    private static final String HZ_CONTRACT = "准备与供应商签订采购合同，需要律师起草合同条款。";

    /** Home tab → the bid square, its first page loaded. */
    private static Activity openSquare(Activity main) throws Exception {
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.iv_home_bid).performClick();
        Activity square = AppHarness.follow(main, 5000);
        assertTrue(square instanceof BidUserActivity);
        AppHarness.idle(1500);
        return square;
    }

    /** The seed's user 李明 logs in with his password, opens my bids and the case with the given content. */
    private static FragmentActivity openMyCase(String content) throws Exception {
        // Balance 0 means this waits until the app's loaded balance is exactly 0.
        return openMyCase(AppHarness.loginByPassword("13900000031", "mima2468"), content, 0);
    }

    /** Back on the main screen, once the app has refreshed the logged-in user (to this balance): Mine tab → my bids → the case. */
    private static FragmentActivity openMyCase(Activity main, String content, double balance) throws Exception {
        // Resuming main makes it fetch the user again; the wait needs both the loaded flag and the
        // expected balance, compared exactly.
        AppHarness.resume(main);
        AppHarness.waitUntil(() -> com.ixrofen.client.constant.AppData.hasGetUserInfo
                && StaticConstant.getUserInfoResult().getUserInfo().getAibi() == balance, 10000);
        main.findViewById(R.id.main_minefragment_layoutbutton_bids).performClick();
        Activity mine = AppHarness.follow(main, 5000);
        assertTrue(mine instanceof UserBidsActivity);
        View list = mine.findViewById(R.id.base_listview);
        // Waits until the list holds the case, since my bids load asynchronously.
        AppHarness.waitUntil(() -> rows(list).contains(content), 15000);
        row(list, content).performClick();
        FragmentActivity push = AppHarness.follow(mine, 5000);
        assertTrue(push instanceof PushBidActivity);
        // The case page shows the case content in its offers list; waiting on it means the page's
        // data has arrived.
        AppHarness.waitUntil(() -> rows(push.findViewById(R.id.bid_lawyer_listview)).contains(content), 15000);
        return push;
    }

    /** The list row that shows text. */
    private static View row(View list, String text) {
        // Builds each row with the adapter's getView and no recycled view, so the row returned is
        // a new view, not one attached to the list.
        ListAdapter a = ((ListView) list).getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, (ListView) list);
            if (AppHarness.texts(v).contains(text)) {
                return v;
            }
        }
        // The failure names the missing text and lists every row's text to help diagnosis.
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }

    /** Opens a two-list picker of the publish form and picks left, then right. */
    private static void pick(Activity a, int field, int left, int right) {
        // The picker opens as a plain dialog, so the latest shown dialog is the one to use.
        a.findViewById(field).performClick();
        AppHarness.idle(300);
        Dialog d = ShadowDialog.getLatestDialog();
        click((ListView) d.findViewById(R.id.listView_province), left);
        AppHarness.idle(300);
        click((ListView) d.findViewById(R.id.listView_shi), right);
        AppHarness.idle(300);
    }

    /** Picks left, then right, in the square's filter popup; waits for the list it asks for. */
    private static void popupPick(int left, int right) {
        AppHarness.idle(300);
        // The square's filters open a PopupWindow, not a dialog; the latest popup is read from the
        // application's shadow.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click((ListView) content.findViewById(R.id.listView_province), left);
        AppHarness.idle(300);
        click((ListView) content.findViewById(R.id.listView_shi), right);
        // The longer idle leaves time for the filtered list to reload before rows are read.
        AppHarness.idle(1500);
    }

    /**
     * Returns the Dialog of the first fragment of the given type in the support fragment manager;
     * throws if none is there.
     */
    private static Dialog dialog(FragmentActivity a, Class<? extends DialogFragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(ListView list, int position) {
        // Makes the row view with getView and passes it, its position and the adapter's id to
        // performItemClick, so the list's item listener runs as for a tap without the row being on
        // screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }
}
