/*
 * Exercises the wallet screens against the BackendServer: balance, top-up, coupons, checkout,
 * balance details, withdrawal and pay password. Each test starts the app, signs a phone in by SMS
 * through AppHarness.loginBySms, then edits that user's server row (balance, reward account, pay
 * password) and reopens the Mine tab before using the wallet screens. Screens are followed from
 * click to click, dialogs are reached through shownDialog, and outcomes are checked in the
 * server's tables (prepaid_log, user_coupon, cash_log and the user row) as well as on screen. The
 * @Before step clears the static user so every test signs in from scratch.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.first;
import static com.ixrofen.client.AppHarness.reopenMine;
import static com.ixrofen.client.AppHarness.rows;
import static com.ixrofen.client.AppHarness.shownDialog;
import static com.ixrofen.client.AppHarness.toast;
import static com.ixrofen.client.AppHarness.typePassword;
import static com.ixrofen.client.AppHarness.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

/** Balance, top-up, coupons and balance checkout with a pay password, for a user logged in by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Before
    public void freshProcess() {
        // a new app process holds no user yet (static state outlives a test in the same JVM)
        StaticConstant.setUserInfoResult(null);
    }

    @Test
    public void balanceShowsTheServersAmount() throws Exception {
        Activity main = AppHarness.start();
        // loginBySms returns the server it signed in against, whose user row the test then edits.
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, "13900000391");
        // The balance is set on the server after sign-in, and the Mine tab is reopened before the
        // balance screen is opened.
        user(server, "13900000391").addProperty("aibi", 88.5);
        reopenMine(main);
        main.findViewById(R.id.rela_yu_e).performClick();
        Activity balance = AppHarness.follow(main, 5000);
        assertTrue(balance instanceof MyBalanceActivity);
        AppHarness.idle(1000);
        String shown = AppHarness.texts(balance.getWindow().getDecorView());
        // 88.5 is shown with two decimals, as 88.50.
        assertTrue(shown, shown.contains("88.50"));
    }

    @Test
    public void alipayTopUpStaysUnpaid() throws Exception {
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.loginBySms(main, R.id.main_minefragment_uset_recharge, "13900000401");
        reopenMine(main);
        main.findViewById(R.id.main_minefragment_uset_recharge).performClick();
        Activity recharge = AppHarness.follow(main, 5000);
        assertTrue(recharge instanceof UserRechargeActivity);
        ((EditText) recharge.findViewById(R.id.recharge)).setText("50");
        recharge.findViewById(R.id.recharge_button).performClick();
        // Rows are matched by the user_id taken from the server's own user row; the order appears
        // once the app's request has reached the server.
        AppHarness.waitUntil(() -> !server.records("prepaid_log", "user_id", user(server, "13900000401").get("user_id")).isEmpty(), 10000);
        AppHarness.idle(1000);
        List<JsonObject> orders = server.records("prepaid_log", "user_id", user(server, "13900000401").get("user_id"));
        assertEquals(1, orders.size());
        assertEquals(50.0, orders.get(0).get("price").getAsDouble(), 0.001);
        // A top-up of 50 is stored as one order of price 50 with order_info 5 and payment 0, where
        // a paid order in balanceCheckoutWithPayPassword reaches 1.
        assertEquals(5, orders.get(0).get("order_info").getAsInt());
        assertEquals(0, orders.get(0).get("payment").getAsInt());
        // No payment completes, so the screen stays open and the balance stays at 0.
        assertTrue(!recharge.isFinishing());
        assertEquals(0.0, user(server, "13900000401").get("aibi").getAsDouble(), 0.001);
    }

    @Test
    public void claimAndRedeemCoupons() throws Exception {
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.loginBySms(main, R.id.myCoupon, "13900000431");
        // the coupon button of the home tab's title bar
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        ((MainActivity) main).getTitleBar().getImgRight2().performClick();
        Activity centre = AppHarness.follow(main, 5000);
        assertTrue(centre instanceof CouponCenterActivity);
        // The coupon centre loads its list from the server; both coupons must be listed before one
        // is claimed.
        AppHarness.idle(2000);
        View root = centre.getWindow().getDecorView();
        String shown = AppHarness.texts(root);
        assertTrue(shown, shown.contains("新人咨询券") && shown.contains("图文咨询立减券"));
        // claim 新人咨询券 (coupon 1)
        ViewGroup list = root.findViewById(R.id.listview);
        // Goes through the list's laid-out rows and clicks the claim button in every row that
        // shows 新人咨询券.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains("新人咨询券")) {
                list.getChildAt(i).findViewById(R.id.tv_coupon_get).performClick();
            }
        }
        // user_id is read once as an int for the conditions below; the claim is saved in the
        // background, hence the wait for the first user_coupon row.
        int uid = user(server, "13900000431").get("user_id").getAsInt();
        AppHarness.waitUntil(() -> !server.records("user_coupon", "user_id", uid).isEmpty(), 10000);
        assertEquals(1, server.records("user_coupon", "user_id", uid).get(0).get("coupon_id").getAsInt());

        // my coupons: redeem code LAW2024
        reopenMine(main);
        main.findViewById(R.id.myCoupon).performClick();
        FragmentActivity mine = AppHarness.follow(main, 5000);
        assertTrue(mine instanceof MyCouponCenterActivity);
        AppHarness.idle(1500);
        ((MyCouponCenterActivity) mine).getTitleBar().getRightLayout().performClick();
        AppHarness.idle(500);
        // The title bar's right button opens the redeem dialog; its first EditText takes the code
        // and its first Button sends it.
        View content = shownDialog(mine);
        ((EditText) first(content, EditText.class)).setText("LAW2024");
        first(content, Button.class).performClick();
        // Two rows: the claimed coupon and the redeemed one, both then read back from the list.
        AppHarness.waitUntil(() -> server.records("user_coupon", "user_id", uid).size() == 2, 10000);
        AppHarness.idle(1500);
        shown = rows(mine.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("新人咨询券") && shown.contains("图文咨询立减券"));
        // with the server gone, a pulled refresh fails and the list stops refreshing
        server.stop();
        // The server stays stopped from here on, so this is the test's last step.
        AppHarness.pullToRefreshAndWait(mine.findViewById(R.id.listview));
    }

    @Test
    public void balanceCheckoutWithPayPassword() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900000311";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        // A balance of 100 and no pay password yet.
        user(server, phone).addProperty("aibi", 100);
        reopenMine(main);
        Activity profile = AppHarness.lawyerProfile(main);
        // From the lawyer's profile, submit opens the consultation pay screen.
        profile.findViewById(R.id.tv_submit).performClick();
        Activity pay = AppHarness.follow(profile, 10000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);

        // balance without a pay password: the app offers to set one
        pay.findViewById(R.id.more_pay).performClick();
        AppHarness.idle(500);
        // In the pay-way dialog opened by more_pay, the balance is chosen.
        shownDialog((FragmentActivity) pay).findViewById(R.id.tag_balance).performClick();
        AppHarness.idle(500);
        // With no pay password stored, paying opens a dialog whose right button leads to setting
        // one.
        pay.findViewById(R.id.final_price).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        Activity setPw = AppHarness.follow(pay, 5000);
        assertTrue(setPw instanceof SetPayPasswordActivity);
        // The password is typed twice, entry then confirmation, before it is submitted.
        typePassword(setPw.getWindow().getDecorView(), "135790");
        AppHarness.idle(500);
        typePassword(setPw.getWindow().getDecorView(), "135790");
        setPw.findViewById(R.id.pw_view).findViewById(R.id.pw_submit).performClick();
        AppHarness.waitUntil(() -> !user(server, phone).get("pay_password").getAsString().isEmpty(), 10000);
        AppHarness.idle(1000);

        // Paying again now asks for the password in a dialog; typing it sends the payment.
        pay.findViewById(R.id.final_price).performClick();
        AppHarness.idle(500);
        typePassword(shownDialog((FragmentActivity) pay), "135790");
        int uid = user(server, phone).get("user_id").getAsInt();
        // Waits for the order row and for its payment to reach 1, the paid state.
        AppHarness.waitUntil(() -> !server.records("prepaid_log", "user_id", uid).isEmpty()
                && server.records("prepaid_log", "user_id", uid).get(0).get("payment").getAsInt() == 1, 10000);
        JsonObject order = server.records("prepaid_log", "user_id", uid).get(0);
        assertEquals(1, order.get("order_info").getAsInt());
        // The order costs 60 and is paid from the balance: 100 - 60 leaves 40.
        assertEquals(60.0, order.get("price").getAsDouble(), 0.001);
        assertEquals(40.0, user(server, phone).get("aibi").getAsDouble(), 0.001);
    }

    @Test
    public void lawyerFeeSendsTheTickedBalanceDeduction() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900000312";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        // Balance 30, reward account 100 and a pay password already stored, so no setup screen
        // appears.
        user(server, phone).addProperty("aibi", 30);
        user(server, phone).addProperty("reward_account", 100);
        user(server, phone).addProperty("pay_password", "135790");
        reopenMine(main);
        Activity profile = AppHarness.lawyerProfile(main);
        // the fee entry is the last open service of the row; picked, it is the submit button's text
        RecyclerView services = profile.findViewById(R.id.rv_service);
        // Scrolls to the last service so its row is laid out and can be found by text.
        services.scrollToPosition(services.getAdapter().getItemCount() - 1);
        AppHarness.idle(500);
        View fee = AppHarness.withText(services, "支付律师费");
        // Climbs from the matching text to the nearest ancestor tagged with tag_item, the row that
        // takes the click.
        while (fee.getTag(R.id.tag_item) == null) {
            fee = (View) fee.getParent();
        }
        fee.performClick();
        profile.findViewById(R.id.tv_submit).performClick();
        Activity pay = AppHarness.follow(profile, 10000);
        assertTrue(pay instanceof PayLawyerCaseActivity);
        AppHarness.idle(1000);
        ((EditText) pay.findViewById(R.id.price_edittext)).setText("100");
        // With a fee of 100, ticking the balance takes its 30 off: 100 - 30 shows 70.00.
        pay.findViewById(R.id.ib_yue).performClick();
        assertEquals("70.00", AppHarness.texts(pay.findViewById(R.id.tv_final_price)).trim());
        // This first submit asks for no password; its order row records the 70 to pay and the 30
        // taken from the balance.
        pay.findViewById(R.id.submit).performClick();
        int uid = user(server, phone).get("user_id").getAsInt();
        AppHarness.waitUntil(() -> !server.records("prepaid_log", "user_id", uid).isEmpty(), 10000);
        JsonObject order = server.records("prepaid_log", "user_id", uid).get(0);
        assertEquals(9, order.get("order_info").getAsInt());
        assertEquals(70.0, order.get("price").getAsDouble(), 0.001);
        assertEquals(30.0, order.get("balance_deduction").getAsDouble(), 0.001);

        // the same 70 from the reward account: the balance share goes with it and is spent as well
        pay.findViewById(R.id.rl_pay_way_select).performClick();
        AppHarness.idle(500);
        // With the reward account chosen, submitting asks for the pay password.
        shownDialog((FragmentActivity) pay).findViewById(R.id.tag_reward).performClick();
        pay.findViewById(R.id.submit).performClick();
        AppHarness.idle(500);
        typePassword(shownDialog((FragmentActivity) pay), "135790");
        AppHarness.waitUntil(() -> server.records("prepaid_log", "user_id", uid).size() == 2, 10000);
        // The second order row: payment_type 6 and the 30 of balance deducted again; the reward
        // account pays 70 (100 - 70 = 30) and the balance drops from 30 to 0.
        order = server.records("prepaid_log", "user_id", uid).get(1);
        assertEquals(6, order.get("payment_type").getAsInt());
        assertEquals(30.0, order.get("balance_deduction").getAsDouble(), 0.001);
        assertEquals(30.0, user(server, phone).get("reward_account").getAsDouble(), 0.001);
        assertEquals(0.0, user(server, phone).get("aibi").getAsDouble(), 0.001);
        // paid, the screen closes
        AppHarness.waitUntil(pay::isFinishing, 10000);
        AppHarness.idle(1000);
    }

    @Test
    public void balanceDetailsListAndOpenOne() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900000395";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        int uid = user(server, phone).get("user_id").getAsInt();
        // Four rows: two on this user's account 1 (type 1 of 30, type 2 of 12.5), one on account 2
        // and one for another user.
        server.add("ie_detail", detail(uid, 1, 1, 30, "余额充值"));
        server.add("ie_detail", detail(uid, 2, 1, 12.5, "图文咨询"));
        server.add("ie_detail", detail(uid, 1, 2, 8, "邀请奖励"));
        server.add("ie_detail", detail(uid + 1000, 1, 1, 99, "他人充值"));
        reopenMine(main);
        main.findViewById(R.id.rela_yu_e).performClick();
        Activity balance = AppHarness.follow(main, 5000);
        ((MyBalanceActivity) balance).getTitleBar().getRightLayout().performClick();
        Activity details = AppHarness.follow(balance, 5000);
        assertTrue(details instanceof AccountDetailListActivity);
        AppHarness.idle(1500);
        ListView list = details.findViewById(R.id.base_listview);
        String shown = rows(list);
        // Type 1 is listed with a plus and type 2 with a minus (+30.0元, -12.5元); the account-2 row
        // and the other user's row are left out.
        assertTrue(shown, shown.contains("余额充值") && shown.contains("+30.0元") && shown.contains("-12.5元"));
        assertTrue(shown, !shown.contains("邀请奖励") && !shown.contains("他人充值"));
        // Clicks the row showing 图文咨询 to open its own detail screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains("图文咨询")) {
                list.getChildAt(i).performClick();
            }
        }
        Activity one = AppHarness.follow(details, 5000);
        assertTrue(one instanceof AccountDetailActivity);
        // The detail screen fills after its own request, so the test waits for the amount to show.
        AppHarness.waitUntil(() -> AppHarness.texts(one.getWindow().getDecorView()).contains("-12.5元"), 10000);
        assertTrue(AppHarness.texts(one.getWindow().getDecorView()).contains("图文咨询"));
    }

    /**
     * Builds one ie_detail row from the given values, with source_info always -1.
     */
    private static JsonObject detail(int uid, int type, int account, double price, String describe) {
        JsonObject d = new JsonObject();
        d.addProperty("user_id", uid);
        d.addProperty("type", type);
        d.addProperty("account_type", account);
        d.addProperty("price", price);
        d.addProperty("describe", describe);
        d.addProperty("source_info", -1);
        return d;
    }

    @Test
    public void withdrawalFeeLimitsAndPayPassword() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900000415";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        // Balance 50 and a pay password already stored.
        user(server, phone).addProperty("aibi", 50);
        user(server, phone).addProperty("pay_password", "135790");
        reopenMine(main);
        main.findViewById(R.id.rela_yu_e).performClick();
        Activity balance = AppHarness.follow(main, 5000);
        AppHarness.idle(500);
        balance.findViewById(R.id.line_withdraw).performClick();
        FragmentActivity withdraw = AppHarness.follow(balance, 5000);
        assertTrue(withdraw instanceof BlanceWithdrawActivity);
        ((EditText) withdraw.findViewById(R.id.real_name)).setText("王五");
        ((EditText) withdraw.findViewById(R.id.getcash_ali_account)).setText("wangwu@example.com");
        EditText money = withdraw.findViewById(R.id.getcash_money);
        // the settings' ratio is 1 %, the minimum 10
        money.setText("20");
        // 20 at 1 % gives a fee of 0.20 and 19.8 to the account, worked out as the amount is
        // typed.
        assertEquals("0.20", ((android.widget.TextView) withdraw.findViewById(R.id.price_platform_service)).getText().toString());
        assertEquals("19.8", ((android.widget.TextView) withdraw.findViewById(R.id.price_to_account)).getText().toString());
        // 5 is under the minimum of 10, 80 over the 50 available and "." no amount at all; each is
        // refused with its own toast.
        money.setText("5");
        withdraw.findViewById(R.id.tijiao).performClick();
        assertTrue(toast(), toast().contains("提现最低限额10.0元"));
        money.setText("80");
        withdraw.findViewById(R.id.tijiao).performClick();
        assertTrue(toast(), toast().contains("您当前可提现金额50.0"));
        money.setText(".");
        withdraw.findViewById(R.id.tijiao).performClick();
        assertTrue(toast(), toast().contains("请输入提现金额"));
        // 30 submitted, its password entry left; the withdrawal below is for 20
        money.setText("30");
        withdraw.findViewById(R.id.tijiao).performClick();
        AppHarness.idle(500);
        shownDialog(withdraw).findViewById(R.id.back).performClick();
        AppHarness.idle(500);

        money.setText("20");
        withdraw.findViewById(R.id.tijiao).performClick();
        AppHarness.idle(500);
        // A wrong password: a dialog reports 支付密码错误 and no cash_log row is written.
        typePassword(shownDialog(withdraw), "111111");
        AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误"), 10000);
        int uid = user(server, phone).get("user_id").getAsInt();
        assertTrue(server.records("cash_log", "user_id", uid).isEmpty());
        // Its right button dismisses that dialog so the form can be submitted again.
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();

        // The same 20 resubmitted, this time with the stored password.
        withdraw.findViewById(R.id.tijiao).performClick();
        AppHarness.idle(500);
        typePassword(shownDialog(withdraw), "135790");
        AppHarness.waitUntil(() -> !server.records("cash_log", "user_id", uid).isEmpty(), 10000);
        JsonObject cash = server.records("cash_log", "user_id", uid).get(0);
        // Stored: price 20 and 19.8 after the 1 % fee, to the typed account; the balance goes from
        // 50 to 30.
        assertEquals(20.0, cash.get("price").getAsDouble(), 0.001);
        assertEquals(19.8, cash.get("account_price").getAsDouble(), 0.001);
        assertEquals("wangwu@example.com", cash.get("account").getAsString());
        assertEquals(30.0, user(server, phone).get("aibi").getAsDouble(), 0.001);
        // Once saved, the form moves on to the withdrawal details screen.
        assertTrue(AppHarness.follow(withdraw, 5000) instanceof GetCashLawyerDetailsActivity);

        // the reward account is withdrawn from by its own amount
        user(server, phone).addProperty("reward_account", 40);
        reopenMine(main);
        main.findViewById(R.id.rela_jiangli).performClick();
        Activity reward = AppHarness.follow(main, 5000);
        AppHarness.idle(500);
        reward.findViewById(R.id.line_withdraw).performClick();
        Activity rewardWithdraw = AppHarness.follow(reward, 5000);
        // The reward withdrawal shows the reward account's 40 as available, with two decimals.
        assertEquals("40.00", ((android.widget.TextView) rewardWithdraw.findViewById(R.id.getcash_account_tv)).getText().toString());
    }

    @Test
    public void withdrawalBySmsCode() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900000416";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        user(server, phone).addProperty("aibi", 50);
        reopenMine(main);
        // the form of an SMS code: no screen of the app opens it, so it is started as the host would
        Activity form = org.robolectric.Robolectric.buildActivity(GetCashActivity.class).setup().get();
        AppHarness.idle(500);
        ((EditText) form.findViewById(R.id.getcash_ali_account)).setText("wangwu@example.com");
        ((EditText) form.findViewById(R.id.getcash_money)).setText("20");
        // sendSmsCode returns the code sent to the phone.
        String code = AppHarness.sendSmsCode(form.findViewById(R.id.getcash_authcode_button), phone);
        EditText typed = form.findViewById(R.id.getcash_auth_code);
        // Types a code that differs from the sent one either way: 654321 if the sent code is
        // 123456, else 123456.
        typed.setText(code.equals("123456") ? "654321" : "123456");
        form.findViewById(R.id.getcash_apply_submit).performClick();
        // The wrong code is refused with 验证码错误 and no cash_log row is written.
        AppHarness.waitUntil(() -> toast().contains("验证码错误"), 10000);
        int uid = user(server, phone).get("user_id").getAsInt();
        assertTrue(server.records("cash_log", "user_id", uid).isEmpty());
        typed.setText(code);
        form.findViewById(R.id.getcash_apply_submit).performClick();
        AppHarness.waitUntil(() -> !server.records("cash_log", "user_id", uid).isEmpty(), 10000);
        // With the right code the withdrawal of 20 goes through: 50 - 20 = 30.
        assertEquals(30.0, user(server, phone).get("aibi").getAsDouble(), 0.001);
    }

    /** Mine tab → settings → 支付管理 (pay management). */
    private static Activity payManager(Activity main) throws Exception {
        ((MainActivity) main).getTitleBar().getRightLayout().performClick();
        // The right of the main title bar opens settings, where the entry is found by its text.
        Activity settings = AppHarness.follow(main, 5000);
        clickText(settings.getWindow().getDecorView(), "支付管理");
        return AppHarness.follow(settings, 5000);
    }

    @Test
    public void payPasswordTypedDifferentlyIsRefused() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900000425";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        reopenMine(main);
        Activity manager = payManager(main);
        assertTrue(manager instanceof PayManagerActivity);
        manager.findViewById(R.id.linear_setpaypw).performClick();
        Activity setPw = AppHarness.follow(manager, 5000);
        assertTrue(setPw instanceof SetPayPasswordActivity);
        typePassword(setPw.getWindow().getDecorView(), "111111");
        AppHarness.idle(500);
        // The two entries differ: 111111 then 222222.
        typePassword(setPw.getWindow().getDecorView(), "222222");
        setPw.findViewById(R.id.pw_view).findViewById(R.id.pw_submit).performClick();
        AppHarness.idle(1500);
        // back on the first entry, told the two differ; nothing stored
        String shown = AppHarness.texts(setPw.getWindow().getDecorView());
        // The screen goes back to its first prompt, shows pw_no_same, stores nothing and stays
        // open.
        assertTrue(shown, shown.contains("请设置支付密码，用于支付验证"));
        View noSame = setPw.findViewById(R.id.pw_view).findViewById(R.id.pw_no_same);
        assertTrue(noSame.getVisibility() == View.VISIBLE && AppHarness.texts(noSame).contains("两次密码不一致"));
        assertEquals("", user(server, phone).get("pay_password").getAsString());
        assertTrue(!setPw.isFinishing());
    }

    @Test
    public void changeAndResetPayPasswordBySmsCode() throws Exception {
        Activity main = AppHarness.start();
        String phone = "13900000435";
        BackendServer server = AppHarness.loginBySms(main, R.id.rela_yu_e, phone);
        user(server, phone).addProperty("pay_password", "135790");
        reopenMine(main);
        Activity manager = payManager(main);
        // a change typed differently, typed again, then left with back twice: back on the first entry, then closed
        manager.findViewById(R.id.change_paypw_layout).performClick();
        UpdatePasswordActivity left = AppHarness.follow(manager, 5000);
        // The old password first; the new-password prompt shows once it has been checked, so the
        // test waits for it.
        typePassword(left.getWindow().getDecorView(), "135790");
        AppHarness.waitUntil(() -> AppHarness.texts(left.getWindow().getDecorView()).contains("请设置新的支付密码"), 10000);
        typePassword(left.getWindow().getDecorView(), "111111");
        AppHarness.idle(500);
        typePassword(left.getWindow().getDecorView(), "222222");
        // The mismatch is submitted, then 111111 is typed once more before leaving.
        left.findViewById(R.id.pw_view).findViewById(R.id.pw_submit).performClick();
        AppHarness.idle(500);
        typePassword(left.getWindow().getDecorView(), "111111");
        AppHarness.idle(500);
        // The first back returns to the first entry and keeps the screen open; the second closes
        // it.
        left.getTitleBar().getLeftImage().performClick();
        AppHarness.idle(500);
        String shown = AppHarness.texts(left.getWindow().getDecorView());
        assertTrue(shown, shown.contains("请设置新的支付密码") && !left.isFinishing());
        left.getTitleBar().getLeftImage().performClick();
        AppHarness.idle(500);
        assertTrue(left.isFinishing());
        // change: the old one, then the new one twice
        manager.findViewById(R.id.change_paypw_layout).performClick();
        Activity update = AppHarness.follow(manager, 5000);
        assertTrue(update instanceof UpdatePasswordActivity);
        typePassword(update.getWindow().getDecorView(), "135790");
        AppHarness.waitUntil(() -> AppHarness.texts(update.getWindow().getDecorView()).contains("请设置新的支付密码"), 10000);
        typePassword(update.getWindow().getDecorView(), "246802");
        AppHarness.idle(500);
        typePassword(update.getWindow().getDecorView(), "246802");
        update.findViewById(R.id.pw_view).findViewById(R.id.pw_submit).performClick();
        // Waits until the server holds the new password.
        AppHarness.waitUntil(() -> user(server, phone).get("pay_password").getAsString().equals("246802"), 10000);

        // reset: phone and SMS code, then the new one twice
        manager.findViewById(R.id.forget_paywd_layout).performClick();
        Activity forget = AppHarness.follow(manager, 5000);
        assertTrue(forget instanceof ForgetPayPasswordActivity);
        ((EditText) forget.findViewById(R.id.phone_num)).setText(phone);
        ((EditText) forget.findViewById(R.id.authcode)).setText(
                AppHarness.sendSmsCode(forget.findViewById(R.id.text_authcode), phone));
        // Phone and code are submitted first; the new-password prompt follows once they are
        // checked.
        forget.findViewById(R.id.submit).performClick();
        AppHarness.waitUntil(() -> AppHarness.texts(forget.getWindow().getDecorView()).contains("请设置新的支付密码"), 10000);
        typePassword(forget.getWindow().getDecorView(), "975310");
        AppHarness.idle(500);
        typePassword(forget.getWindow().getDecorView(), "975310");
        forget.findViewById(R.id.pw_view).findViewById(R.id.pw_submit).performClick();
        AppHarness.waitUntil(() -> user(server, phone).get("pay_password").getAsString().equals("975310"), 10000);
        AppHarness.idle(500);
        // The screen closes after the new password is saved.
        assertTrue(forget.isFinishing());
    }

    @Test
    public void redeemingACodeTwiceIsRefused() throws Exception {
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.loginBySms(main, R.id.myCoupon, "13900000445");
        int uid = user(server, "13900000445").get("user_id").getAsInt();
        reopenMine(main);
        main.findViewById(R.id.myCoupon).performClick();
        FragmentActivity mine = AppHarness.follow(main, 5000);
        AppHarness.idle(1500);
        // The same code is redeemed twice through the same dialog steps.
        for (int n = 1; n <= 2; n++) {
            ((MyCouponCenterActivity) mine).getTitleBar().getRightLayout().performClick();
            AppHarness.idle(500);
            View content = shownDialog(mine);
            ((EditText) first(content, EditText.class)).setText("LAW2024");
            first(content, Button.class).performClick();
            AppHarness.idle(2000);
        }
        // The second try is refused with 已经领取过了 and only one user_coupon row exists.
        assertTrue(toast(), toast().contains("已经领取过了"));
        assertEquals(1, server.records("user_coupon", "user_id", uid).size());
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose whole text equals text, not
     * only the first.
     */
    private static void clickText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickText(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

}
