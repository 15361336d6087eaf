/*
 * Robolectric tests that drive the app's company-service, notice-letter, lawyer-report,
 * preservation and legal-aid screens and then read the records held by the backend that
 * AppHarness.server() returns, to check what the app sent. Each test first calls startLoggedIn
 * with its own phone number, which sets the shared main field that homeService and every tab tap
 * depend on. The test moves between screens with AppHarness.follow from the screen that opened the
 * next one. AppHarness.idle and waitUntil give queued work and replies time to land before each
 * assertion. Prices are read from StaticConstant.appSetResult rather than fixed, so the checks
 * follow whatever the settings hold.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Company services and VIP, notice letters and lawyer reports, litigation preservation, legal aid. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {
    /**
     * Main screen of the current test; it stays null until startLoggedIn runs, so homeService or
     * any tab tap before that fails.
     */
    private Activity main;

    /** From the app's start, logs in through the Mine tab's legal-aid entry, back on the main screen. */
    private void startLoggedIn(String phone) throws Exception {
        // Each call starts the app again, so main never carries over from an earlier test.
        main = AppHarness.start();
        AppHarness.loginBySms(main, R.id.main_minefragment_lawaid, phone);
    }

    /** The home tab's service strip item of that type. */
    private Activity homeService(String type) throws Exception {
        // Switching to the home tab first lets this work after the test has been on another tab or
        // screen, as the notice-letter test is when it comes back from a checkout.
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        RecyclerView strip = main.findViewById(R.id.rv_service);
        // A RecyclerView only has child views for rows that are laid out. So each adapter position
        // is scrolled to, and the strip is re-measured and laid out at its current size before its
        // children are searched. With 8 items and 4 visible, the first four are found on the first
        // pass and later ones only after scrolling.
        for (int pos = 0; pos < strip.getAdapter().getItemCount(); pos++) {
            strip.scrollToPosition(pos);
            strip.measure(View.MeasureSpec.makeMeasureSpec(strip.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(strip.getHeight(), View.MeasureSpec.EXACTLY));
            strip.layout(strip.getLeft(), strip.getTop(), strip.getRight(), strip.getBottom());
            for (int i = 0; i < strip.getChildCount(); i++) {
                // Matching is on the tag_item key such as "qiyefuwu", not on the shown label, and
                // type.equals lets children without a tag be skipped; it clicks the first match
                // only.
                if (type.equals(strip.getChildAt(i).getTag(R.id.tag_item))) {
                    strip.getChildAt(i).performClick();
                    return AppHarness.follow(main, 5000);
                }
            }
        }
        // Reached when no position ever shows a child with that tag, including when the adapter is
        // empty.
        throw new AssertionError("no service " + type);
    }

    /** Taps the clickable view around the text shown. */
    private static void tap(View v, String text) {
        View found = withText(v, text);
        // withText gives null when the text is nowhere under v, so this gives a readable failure
        // instead of a null pointer below.
        assertTrue(text + " not shown", found != null);
        // The text view is usually inside the row that holds the click listener, so parents are
        // climbed until one is clickable.
        while (!found.isClickable()) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    private static String texts(Activity a) {
        return AppHarness.texts(a.getWindow().getDecorView());
    }

    /** Taps the first row of an order list (rows carry their order under tag_first) and opens its detail. */
    private static Activity firstRow(Activity list) throws Exception {
        ListView lv = list.findViewById(R.id.blv);
        // The lambda clicks inside the poll and returns true right after, so the first row holding
        // an order under tag_first is tapped exactly once. Rows without that tag are skipped, and
        // returning false keeps polling for up to 10 seconds.
        AppHarness.waitUntil(() -> {
            for (int i = 0; i < lv.getChildCount(); i++) {
                if (lv.getChildAt(i).getTag(R.id.tag_first) != null) {
                    lv.getChildAt(i).performClick();
                    return true;
                }
            }
            return false;
        }, 10000);
        return AppHarness.follow(list, 5000);
    }

    /** Pays on the checkout screen from the balance: the pay password on the dialog's keypad, on to the success page. */
    private static void payFromBalance(Activity pay) throws Exception {
        AppHarness.payByBalance(pay);
        Activity succ = AppHarness.follow(pay, 10000);
        // Reaching the success page is what marks the payment as made; the balance check in the
        // notice-letter test relies on both payments getting here.
        assertTrue(succ instanceof BuySuccActivity);
    }

    @Test
    public void companyVipPlansAndPurchaseStoredUnpaid() throws Exception {
        startLoggedIn("13900001601");
        Activity service = homeService("qiyefuwu");
        assertTrue(service instanceof CompanyServiceActivity);
        AppHarness.idle(1500);
        service.findViewById(R.id.iv_company_service_center).performClick();
        Activity buy = AppHarness.follow(service, 5000);
        assertTrue(buy instanceof BuyCompanyVIPActivity);
        String texts = texts(buy);
        // Labels hold two spaces before the sign, so a high price of 980 gives "高级会员  ¥980", which
        // is also the text tapped below.
        int base = StaticConstant.appSetResult.getBase_vip_price(), high = StaticConstant.appSetResult.getHigh_vip_price();
        assertTrue(texts, texts.contains("基础会员  ¥" + base) && texts.contains("高级会员  ¥" + high));
        tap(buy.getWindow().getDecorView(), "高级会员  ¥" + high);
        Activity pay = AppHarness.follow(buy, 5000);
        assertTrue(pay instanceof LawyerToSeekPayActivity);
        AppHarness.idle(1500);
        // The empty-string concatenation turns the int price into text that contains can search
        // for on the checkout.
        assertTrue(texts(pay), texts(pay).contains("" + high));
        pay.findViewById(R.id.final_price).performClick(); // the Alipay stand-in answers unpaid
        AppHarness.idle(2000);
        // Exactly one order with order_info 20 must exist, at the high price and with payment 0.
        // The user must still have no corporationVipVO, since nothing was paid.
        List<JsonObject> orders = AppHarness.server().records("prepaid_log", "order_info", 20);
        assertEquals(1, orders.size());
        assertTrue(orders.get(0).toString(), orders.get(0).get("payment").getAsInt() == 0
                && orders.get(0).get("price").getAsDouble() == high);
        assertTrue(AppHarness.server().records("user", "phone", "13900001601").get(0).get("corporationVipVO") == null);
    }

    @Test
    public void noticeLetterAndLawyerReportPaidShowInListsWithDetails() throws Exception {
        startLoggedIn("13900001602");
        // input: the user has a balance and a pay password; the Mine tab reloads the user's data
        JsonObject u = AppHarness.server().records("user", "phone", "13900001602").get(0);
        // Changing the server's record does not change the app's cached user; the home-then-Mine
        // taps below make the Mine tab load it again.
        u.addProperty("aibi", 5000);
        u.addProperty("pay_password", "135790");
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        // Waits until the cached balance reads 5000, so the later balance payments see the new
        // amount.
        AppHarness.waitUntil(() -> StaticConstant.getUserInfoResult().getUserInfo().getAibi() == 5000, 10000);
        Activity law = homeService("gaozhihan");
        assertTrue(law instanceof LawServiceActivity);
        AppHarness.idle(1500);
        law.findViewById(R.id.tv_submit).performClick();
        Activity form = AppHarness.follow(law, 5000);
        assertTrue(form instanceof PushLawNoticActivity);
        AppHarness.idle(1500);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001602");
        ((EditText) form.findViewById(R.id.et_xuqiu)).setText("供应商逾期交货两个月，请发告知函");
        form.findViewById(R.id.submit).performClick();
        Activity pay = AppHarness.follow(form, 5000);
        AppHarness.idle(1500);
        // The checkout must show the notice-letter price from the settings.
        assertTrue(texts(pay), texts(pay).contains("" + StaticConstant.appSetResult.getNotice_letter_price()));
        payFromBalance(pay);

        // the lawyer report, from the company services screen
        Activity service = homeService("qiyefuwu");
        AppHarness.idle(1500);
        service.findViewById(R.id.iv_fenxibaogao).performClick();
        law = AppHarness.follow(service, 5000);
        AppHarness.idle(1500);
        law.findViewById(R.id.tv_submit).performClick();
        form = AppHarness.follow(law, 5000);
        assertTrue(form instanceof LawyerInfoReportPushActivity);
        AppHarness.idle(1500);
        ((EditText) form.findViewById(R.id.et_name)).setText("王明");
        ((TextView) form.findViewById(R.id.tv_location)).setText("广东 广州");
        ((EditText) form.findViewById(R.id.et_lawyer_home)).setText("广州明理律师事务所");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900001602");
        ((EditText) form.findViewById(R.id.et_email)).setText("wang@example.com");
        ((EditText) form.findViewById(R.id.et_content)).setText("合作前了解该律师的执业情况");
        form.findViewById(R.id.bt_submit).performClick();
        pay = AppHarness.follow(form, 5000);
        AppHarness.idle(1500);
        payFromBalance(pay);

        // both in the order hub's lists, with their details
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        // The order hub stays open while its two lists are opened from it in turn.
        main.findViewById(R.id.main_minefragment_layoutbutton_order).performClick();
        Activity hub = AppHarness.follow(main, 5000);
        AppHarness.idle(1500);
        hub.findViewById(R.id.ll_law_notice).performClick();
        Activity list = AppHarness.follow(hub, 5000);
        Activity detail = firstRow(list);
        // The list is read after firstRow has waited for its rows, so this title check sees loaded
        // data.
        assertTrue(AppHarness.rows(list.findViewById(R.id.blv)).contains("法律告知函"));
        assertTrue(detail instanceof LawNoticeDetailActivity);
        AppHarness.idle(1000);
        // A just-paid order is expected to show the status 待服务 along with the text the form sent.
        assertTrue(texts(detail), texts(detail).contains("供应商逾期交货两个月") && texts(detail).contains("待服务"));
        hub.findViewById(R.id.ll_lawyer_report).performClick();
        list = AppHarness.follow(hub, 5000);
        detail = firstRow(list);
        String titles = AppHarness.rows(list.findViewById(R.id.blv));
        // The report list must not hold the notice letter, so each list shows only its own kind of
        // order.
        assertTrue(titles, titles.contains("律师分析报告") && !titles.contains("法律告知函"));
        assertTrue(detail instanceof LawyerInfoReportDetailActivity);
        AppHarness.idle(1000);
        assertTrue(texts(detail), texts(detail).contains("王明") && texts(detail).contains("广州明理律师事务所")
                && texts(detail).contains("待服务"));
        // Both prices come off the 5000 balance; with prices 100 and 300 the stored aibi must be
        // exactly 4600.
        assertTrue(AppHarness.server().records("user", "phone", "13900001602").get(0).get("aibi").getAsDouble()
                == 5000 - StaticConstant.appSetResult.getNotice_letter_price() - StaticConstant.appSetResult.getLawyer_report_price());
    }

    @Test
    public void preservationPagesAndApplication() throws Exception {
        startLoggedIn("13900001603");
        main.findViewById(R.id.mainfragment_menu_find).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.ll_preservation).performClick();
        Activity pres = AppHarness.follow(main, 5000);
        assertTrue(pres instanceof PreservationActivity);
        AppHarness.idle(1000);
        ViewPager vp = pres.findViewById(R.id.vp);
        // The first page's introduction image is loaded on open; tapping the FAQ label must move
        // the pager to page 1 and show its image.
        assertTrue(((android.widget.ImageView) pres.findViewById(R.id.iv_introducation)).getDrawable() != null);
        pres.findViewById(R.id.tv_faq).performClick();
        AppHarness.idle(500);
        assertEquals(1, vp.getCurrentItem());
        assertTrue(((android.widget.ImageView) pres.findViewById(R.id.iv_faq)).getDrawable() != null);

        pres.findViewById(R.id.rl_apply_online).performClick();
        Activity apply = AppHarness.follow(pres, 5000);
        assertTrue(apply instanceof PreservationApplyAcitivy);
        ((EditText) apply.findViewById(R.id.et_name)).setText("李华");
        ((EditText) apply.findViewById(R.id.tv_lawyer_name)).setText("13900001603");
        ((EditText) apply.findViewById(R.id.et_info)).setText("广州市天河区人民法院");
        apply.findViewById(R.id.submit).performClick(); // no amount: refused on the device
        AppHarness.idle(1000);
        // The refusal is only a toast, and no preservation record exists for the phone.
        assertTrue(AppHarness.texts(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains("请输入标的金额"));
        assertTrue(AppHarness.server().records("preservation", "phone", "13900001603").isEmpty());
        ((EditText) apply.findViewById(R.id.et_price)).setText("500000");
        apply.findViewById(R.id.submit).performClick();
        AppHarness.waitUntil(apply::isFinishing, 10000);
        JsonObject p = AppHarness.server().records("preservation", "phone", "13900001603").get(0);
        assertTrue(p.toString(), p.get("real_name").getAsString().equals("李华")
                && p.get("court").getAsString().equals("广州市天河区人民法院") && p.get("price").getAsString().equals("500000"));
    }

    @Test
    public void legalAidPageAndApplication() throws Exception {
        startLoggedIn("13900001604");
        main.findViewById(R.id.main_minefragment_lawaid).performClick();
        Activity h5 = AppHarness.follow(main, 5000);
        assertTrue(h5 instanceof ShowH5Activity);
        // startsWith allows text appended after the settings URL.
        assertTrue(h5.getIntent().getStringExtra("url").startsWith(StaticConstant.appSetResult.getMy_aid_url()));
        // the application form: no screen of the app opens it, so it is started as the host would
        Activity form = Robolectric.buildActivity(LawHelpActivity.class).setup().get();
        AppHarness.idle(1500);
        // The form fills the phone field from the logged-in user, here the number used in
        // startLoggedIn.
        assertEquals("13900001604", ((TextView) form.findViewById(R.id.lawhelp_phone_edit)).getText().toString());
        ((TextView) form.findViewById(R.id.lawhelp_name_edit)).setText("赵强");
        ((TextView) form.findViewById(R.id.lawhelp_area_edit)).setText("广东-广州");
        ((TextView) form.findViewById(R.id.lawhelp_areaaction_edit)).setText("广东-佛山");
        ((TextView) form.findViewById(R.id.lawhelp_zhiye_edit)).setText("建筑工人");
        ((TextView) form.findViewById(R.id.lawhelp_shouru_edit)).setText("2000");
        ((TextView) form.findViewById(R.id.lawhelp_content_edit)).setText("工地拖欠半年工资");
        ((TextView) form.findViewById(R.id.lawhelp_why_edit)).setText("请求援助追讨工资");
        form.findViewById(R.id.lawhelp_submint).performClick();
        // The screen closing after submission is the sign the send is done, so the record is read
        // only then.
        AppHarness.waitUntil(form::isFinishing, 10000);
        JsonObject aid = AppHarness.server().records("legal_aid", "phone", "13900001604").get(0);
        assertEquals("赵强", aid.get("real_name").getAsString());
        assertEquals("工地拖欠半年工资", aid.get("content").getAsString());
        assertEquals("请求援助追讨工资", aid.get("reason").getAsString());
    }
}
