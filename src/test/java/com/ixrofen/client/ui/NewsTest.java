/*
 * Robolectric tests of the news tab, the find tab's pages, settings, the update dialog, messages
 * and favourites, each run against the local backend that AppHarness starts. Tabs are switched by
 * menu click and their fragments found by index tags, and screens reached by a click are picked up
 * with AppHarness.follow. Several tests stop the server mid-test to check that loading indicators
 * end when requests fail. loggedIn gives a session for the seed's user, whose id the tests then
 * look for in server records and request URLs. Pages shown in WebViews are checked by fetching
 * their last loaded URL over HTTP.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.first;
import static com.ixrofen.client.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.google.gson.JsonObject;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The news tab and a news item, the lawyers' circle, settings, calculators, messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private static View tab(Activity main, int menu, int index) {
        // The idle lets the fragment transaction run; the fragment is then found by its index as a
        // tag, so a wrong index fails with a null pointer on getView.
        main.findViewById(menu).performClick();
        AppHarness.idle(1500);
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("" + index).getView();
    }

    /** Clicks the news row showing heading; the news page it opens. */
    private static Activity openNews(Activity main, ListView list, String heading) throws Exception {
        View row = withText(list, heading);
        // withText may return a view nested inside the row, so the loop climbs to the list's
        // direct child, whose position the list can report.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        // performItemClick on the list fires the list's item listener, which a click on the inner
        // text view would not.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Activity info = AppHarness.follow(main, 5000);
        assertTrue(info instanceof NewsInfoActivity);
        AppHarness.idle(1500);
        return info;
    }

    @Test
    public void newsTabListsTheFirstTypesNewsAndOpensOne() throws Exception {
        Activity main = AppHarness.start();
        View news = tab(main, R.id.mainfragment_menu_information, 1);
        // the first type's page, newest first
        ListView list = (ListView) ((ViewGroup) news.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.listview);
        String shown = AppHarness.texts(list);
        assertTrue(shown, shown.contains("借条怎么写才有效"));
        // Header and footer views are subtracted so the count is the news items only; the seed has
        // two in this type.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        Activity info = openNews(main, list, "借条怎么写才有效");
        String url = shadowOf((WebView) info.findViewById(R.id.newsinfo_webview)).getLastLoadedUrl();
        // The WebView does not load anything under Robolectric, so the URL is fetched directly to
        // prove the server serves the news body.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(url, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("借条怎么写才有效"));
        }
    }

    @Test
    public void newsListLoadsMoreInPlaceAndStopsLoadingWhenTheServerIsGone() throws Exception {
        Activity main = AppHarness.start();
        // Forty items of type 1 are added before the app starts, so the first load already sees
        // them next to the seed.
        for (int i = 1; i <= 40; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("news_type_id", 1);
            n.addProperty("heading", "劳动合同问答" + i);
            n.addProperty("news_time", "2023-01-01 09:00:00");
            AppHarness.server().add("news", n);
        }
        View news = tab(main, R.id.mainfragment_menu_information, 1);
        ListView list = (ListView) ((ViewGroup) news.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.listview);
        // The first page holds 20 items, so more are left to load.
        assertEquals(20, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.setSelection(list.getCount() - 1);
        AppHarness.idle(300);
        // The last position is the footer; the adapter wrapping a ListView with footers returns
        // the footer view itself there, so this is the real footer being clicked.
        TextView more = (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
        assertEquals("查看更多", more.getText().toString());
        more.performClick();
        AppHarness.waitUntil(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 40, 10000);
        // A first visible position above 0 after loading shows the list kept its scroll position
        // instead of jumping to the top.
        assertTrue(list.getFirstVisiblePosition() > 0);
        // with the server gone, the next page fails and the footer stops loading
        AppHarness.server().stop();
        more.performClick();
        // The text changes at once on the click, before the failing request is sent, so this check
        // runs without waiting.
        assertEquals("正在加载...", more.getText().toString());
        AppHarness.waitUntil(() -> "查看更多".equals(more.getText().toString()), 10000);
    }

    @Test
    public void findTabOpensTheLawyersCircle() throws Exception {
        Activity main = AppHarness.start();
        tab(main, R.id.mainfragment_menu_find, 3).findViewById(R.id.ll_lawyer_circle).performClick();
        Activity circle = AppHarness.follow(main, 5000);
        assertTrue(circle instanceof LawyerCircleActivity);
        AppHarness.idle(2000);
        // newest post first, all three of the seed's posts in the list
        String shown = AppHarness.texts(circle.getWindow().getDecorView());
        assertTrue(shown, shown.contains("签合同前务必看清违约责任条款。"));
        ListView list = circle.findViewById(R.id.main_news_listview);
        // Only the three seeded posts are counted; headers and footers are excluded.
        assertEquals(3, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // with the server gone, a pulled refresh fails and the list stops refreshing
        AppHarness.server().stop();
        // The server is already stopped, so the refresh can only end by failing; the harness waits
        // for the pull indicator to stop.
        AppHarness.pullToRefreshAndWait(list);
    }

    @Test
    public void settingsShowFaqAndStoreFeedback() throws Exception {
        Activity main = AppHarness.start();
        tab(main, R.id.mainfragment_menu_mine, 4);
        ((MainActivity) main).getTitleBar().getRightLayout().performClick();
        Activity settings = AppHarness.follow(main, 5000);
        // Settings rows are matched by their visible text within the content layout, since they
        // are looked up by label.
        View rows = settings.findViewById(R.id.aifa_base_content_layout);
        withText(rows, "常见问题").performClick();
        Activity faq = AppHarness.follow(settings, 5000);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(faq.getWindow().getDecorView());
        assertTrue(shown, shown.contains("如何注册登录？"));

        withText(rows, "意见反馈").performClick();
        Activity feedback = AppHarness.follow(settings, 5000);
        // An empty submit is refused before any request, so the toast is checked immediately.
        feedback.findViewById(R.id.feedback_submit).performClick(); // nothing written: refused
        assertTrue(AppHarness.texts(ShadowToast.getLatestToast().getView()).contains("请输入您的意见或建议"));
        ((EditText) feedback.findViewById(R.id.feedback_content_edit)).setText("希望增加夜间咨询");
        feedback.findViewById(R.id.feedback_submit).performClick();
        com.ixrofen.stubserver.BackendServer server = AppHarness.server();
        AppHarness.waitUntil(() -> !server.records("report", "content", "希望增加夜间咨询").isEmpty(), 5000);
        // The user is not logged in, so the stored report carries user_id 0, and exactly one such
        // report must exist.
        assertEquals(1, server.records("report", "user_id", 0).size());
    }

    @Test
    public void settingsShowAboutProtocolsAndRecommendedApps() throws Exception {
        Activity main = AppHarness.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the stand-in offers the manifest's own version: no update
        tab(main, R.id.mainfragment_menu_mine, 4);
        ((MainActivity) main).getTitleBar().getRightLayout().performClick();
        Activity settings = AppHarness.follow(main, 5000);
        View rows = settings.findViewById(R.id.aifa_base_content_layout);
        withText(rows, "关于我们").performClick();
        String shown = AppHarness.texts(AppHarness.follow(settings, 5000).getWindow().getDecorView());
        // The about page's version must equal the manifest's 1.0.0.
        assertTrue(shown, shown.contains("版本 1.0.0"));
        withText(rows, "用户协议").performClick();
        WebView page = (WebView) first(AppHarness.follow(settings, 5000).getWindow().getDecorView(), WebView.class);
        // The agreement and privacy pages are checked only by the end of the loaded URL, since the
        // WebView loads nothing here.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app_treaty.html"));
        withText(rows, "隐私政策").performClick();
        page = (WebView) first(AppHarness.follow(settings, 5000).getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/app_privacy.html"));
        withText(rows, "推荐应用").performClick();
        Activity apps = AppHarness.follow(settings, 5000);
        AppHarness.idle(1500);
        shown = AppHarness.texts(apps.getWindow().getDecorView());
        assertTrue(shown, shown.contains("合同库") && shown.contains("诉讼费计算"));
    }

    @Test
    public void newerVersionOfferedShowsTheUpdateDialogUntilNotAgain() throws Exception {
        // input: the stand-in offers 1.2.0, newer than the manifest's 1.0.0
        AppHarness.server().settings("version").addProperty("version_no", "1.2.0");
        AppHarness.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = AppHarness.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("发现新版本") && shown.contains("修复已知问题") && shown.contains("立即更新"));
        // Only AlertDialogs that are showing are counted, so the update dialog is exactly one.
        assertEquals(1, showingDialogs());
        withText(dialog.getWindow().getDecorView(), "不再提示").performClick();
        assertEquals(0, showingDialogs());
        // the next start: 1.2.0 is not offered again
        AppHarness.start();
        // Nothing newer is shown on the second start: the latest AlertDialog is still the
        // dismissed one.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        // a newer version_no brings the dialog back
        AppHarness.server().settings("version").addProperty("version_no", "1.3.0");
        AppHarness.start();
        // A version above the dismissed one creates a fresh dialog instance, and it is on screen.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Update dialogs on the screen (the loading dialog is not an AlertDialog). */
    private static long showingDialogs() {
        // The count covers every dialog Robolectric recorded as shown, so earlier dialogs of the
        // test are included and must be filtered by isShowing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).count();
    }

    /** The app's start, then the seed's user logs in with a password from the Mine tab. */
    private static Activity loggedIn() throws Exception {
        Activity main = AppHarness.loginByPassword("13900000031", "mima2468");
        // The nickname check proves the login stored the user's info, which later tests read for
        // user_id.
        assertEquals("李明", StaticConstant.getUserInfoResult().getUserInfo().getNickname());
        return main;
    }

    @Test
    public void loggedInUserLogsOutInSettings() throws Exception {
        Activity main = loggedIn();

        ((MainActivity) main).getTitleBar().getRightLayout().performClick();
        Activity settings = AppHarness.follow(main, 5000);
        // as a person who sees the screen first: its user refresh has answered before the tap
        AppHarness.waitUntil(() -> AppData.hasGetUserInfo, 5000);
        withText(settings.findViewById(R.id.aifa_base_content_layout), "退出登录").performClick();
        AppHarness.idle(500);
        assertTrue(settings.isFinishing());
        // Logging out clears the stored user info and finishes the settings screen.
        assertEquals(null, StaticConstant.getUserInfoResult());
    }

    @Test
    public void findTabOpensTheFeeAndLawsuitCalculators() throws Exception {
        Activity main = loggedIn();
        View find = tab(main, R.id.mainfragment_menu_find, 3);
        // Each pair holds the API name and the view id as a string, parsed back before the click,
        // so one loop checks both calculators.
        for (String[] calculator : new String[][] {{"URL_CALCULATE_FEE", "" + R.id.calculator}, {"URL_LAWSUIT", "" + R.id.susong_calculator}}) {
            find.findViewById(Integer.parseInt(calculator[1])).performClick();
            Activity calc = AppHarness.follow(main, 5000);
            assertTrue(calc instanceof NewsNormalActivity);
            AppHarness.idle(1000);
            String url = shadowOf((WebView) calc.findViewById(R.id.newsinfo_webview)).getLastLoadedUrl();
            assertTrue(url, url.contains("/api/" + calculator[0] + "?") && url.contains("&product=" + AppData.PRODUCT)
                    && url.contains("&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id()));
            try (InputStream in = new URL(url).openStream()) { // the server's page names the request
                // The fetched page must contain user_id=9001, the logged-in user's id, taken from
                // the request the WebView URL describes.
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("user_id=9001"));
            }
        }
    }

    @Test
    public void lawyerLetterIntroLogsTheUsersVisit() throws Exception {
        Activity main = loggedIn();
        tab(main, R.id.mainfragment_menu_find, 3).findViewById(R.id.lawyer_letter).performClick();
        AppHarness.follow(main, 5000);
        com.ixrofen.stubserver.BackendServer server = AppHarness.server();
        AppHarness.waitUntil(() -> !server.records("behavior_log", "behavior", "lawyer_letter").isEmpty(), 5000);
        // Opening the page is enough to log a behavior record for the logged-in user, 9001.
        assertEquals(9001, server.records("behavior_log", "behavior", "lawyer_letter").get(0).get("user_id").getAsInt());
    }

    /** The backend's other side: lawyer 101 answers question q. */
    private static void lawyerAnswers(int q, String content) throws Exception {
        // The answer is posted over loopback to the same server port, as lawyer 101, outside the
        // app.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHarness.server().port()
                + "/api/URL_ADD_SOLUTION").openConnection();
        c.setDoOutput(true);
        // The content is placed into the JSON string as written, so it must hold no quote or
        // backslash.
        c.getOutputStream().write(("{\"question_id\":" + q + ",\"content\":\"" + content
                + "\",\"baseInfo\":{\"user_id\":101}}").getBytes(StandardCharsets.UTF_8));
        // A 200 status is the only proof the answer was stored before the app is asked to load
        // messages.
        assertEquals(200, c.getResponseCode());
    }

    /** The unread dot of the message row titled title. */
    private static View messagePot(Activity center, String title) {
        View row = withText(center.getWindow().getDecorView(), title);
        // The loop climbs from the title until an ancestor contains the dot, which is the message
        // row.
        while (row.findViewById(R.id.message_pot) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.message_pot);
    }

    @Test
    public void bellShowsALawyersAnswerAndReadingItClearsItsDot() throws Exception {
        Activity main = loggedIn();
        com.ixrofen.stubserver.BackendServer server = AppHarness.server();
        JsonObject question = new JsonObject();
        question.addProperty("user_id", 9001);
        question.addProperty("content", "加班费怎么计算？");
        // add returns the stored question with its assigned question_id, which the answer needs.
        lawyerAnswers(server.add("question", question).get("question_id").getAsInt(), "按工资的百分之一百五十支付");
        // Switching to the home tab lets the title bar refresh the unread count, one answer giving
        // the text 1.
        tab(main, R.id.mainfragment_menu_main, 0);
        TextView bellDot = ((MainActivity) main).getTitleBar().getInfo_pot();
        assertEquals(View.VISIBLE, bellDot.getVisibility());
        assertEquals("1", bellDot.getText().toString());

        ((MainActivity) main).getTitleBar().getRightLayout().performClick();
        Activity center = AppHarness.follow(main, 5000);
        assertTrue(center instanceof InfoCenterActivity);
        AppHarness.idle(1500);
        assertEquals(View.VISIBLE, messagePot(center, "您的问题有了新的解答").getVisibility());
        ((View) messagePot(center, "您的问题有了新的解答").getParent()).performClick();
        Activity detail = AppHarness.follow(center, 5000);
        assertTrue(detail instanceof MessageDetailActivity);
        assertTrue(AppHarness.texts(detail.getWindow().getDecorView()).contains("按工资的百分之一百五十支付"));
        AppHarness.idle(1000);
        // Opening the detail marks the stored message read, is_read 1.
        assertEquals(1, server.records("message", "user_id", 9001).get(0).get("is_read").getAsInt());

        detail.finish(); // back to the list, which reloads
        // finish alone does not return to the list under Robolectric, so the result is delivered
        // to the center by hand to make it reload.
        shadowOf(center).receiveResult(detail.getIntent(), Activity.RESULT_CANCELED, null);
        AppHarness.idle(1500);
        assertEquals(View.INVISIBLE, messagePot(center, "您的问题有了新的解答").getVisibility());
        tab(main, R.id.mainfragment_menu_main, 0);
        // With no unread message left, the bell dot is hidden completely, GONE, not just
        // invisible.
        assertEquals(View.GONE, bellDot.getVisibility());
    }

    @Test
    public void favouriteNewsShowsInMyCollection() throws Exception {
        Activity main = loggedIn();
        View news = tab(main, R.id.mainfragment_menu_information, 1);
        ListView list = (ListView) ((ViewGroup) news.findViewById(R.id.vp)).getChildAt(0).findViewById(R.id.listview);
        // Tapping the favourite icon on the opened news page stores the item for the logged-in
        // user.
        openNews(main, list, "借条怎么写才有效").findViewById(R.id.iv_collect).performClick();
        AppHarness.idle(1000);
        tab(main, R.id.mainfragment_menu_mine, 4).findViewById(R.id.main_minefragment_collect).performClick();
        Activity collect = AppHarness.follow(main, 5000);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(collect.getWindow().getDecorView());
        // The collection page lists the news item that was just marked.
        assertTrue(shown, shown.contains("借条怎么写才有效"));
    }
}
