/*
 * Drives the app's lawyer screens end to end against the harness's backend server. Each test
 * starts the main activity through AppHarness, clicks views by id and follows the activity each
 * click launches. It then waits until expected texts show or server records change. Screens that
 * need a user are reached in three steps: a first tap opens the SMS login, the login completes,
 * and the same tap is made again. Private helpers find rows tagged with a lawyer, pick items in
 * the area/case-type popup, read ranking pages from the ViewPager and check the order of names in
 * a list's row text. Login and location are static, so the @After method resets both after every
 * test.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

/** The find-lawyer tab lists the server's lawyers of the user's city and a tap on one
 *  (after the SMS-code login the app asks for) opens his profile; a name search finds a lawyer; filters, ranking and
 *  nearby lists; following, a lawyer's coupon, cases and evaluations; a free question is stored and listed in my
 *  consultations. */
@RunWith(RobolectricTestRunner.class)
public class LawyersTest {

    /** The app's logout: the logged-in user is kept in static state, which outlives one test. */
    @After
    public void logOut() {
        // Logging out matters because the next test's first tap must again open the login screen.
        // Its tap, login, tap sequence depends on that.
        StaticConstant.getInstance().logout();
        // Puts back the Guangzhou coordinates and place names the other tests' city lists expect,
        // undoing nearbyListsNearestFirst's Shanghai location.
        AppData.LOCATION_LATITUDE = 23.125;
        AppData.LOCATION_LONGITUDE = 113.36;
        AppData.LOCATION_PROVINCE = "广东省";
        AppData.LOCATION_CITY = "广州市";
        AppData.LOCATION_DISTRICT = "天河区";
    }

    @Test
    public void findLawyerTabListsLawyersAndOpensProfile() throws Exception {
        Activity main = AppHarness.start();
        // The find-lawyer menu item shows the tab whose fragment is tagged "2". The short idle
        // lets the fragment transaction run before the lookup by tag.
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
        // the stand-in location is Guangzhou: of the seeded lawyers only 陈立 works there
        AppHarness.waitUntil(() -> AppHarness.texts(tab.getView()).contains("陈立律师"), 15000);
        String list = AppHarness.texts(tab.getView());
        // The firm name shows the full row was bound, and the other seeded lawyer's absence shows
        // the list is limited to the user's city. The list text is the assertion message, so a
        // failure prints what was listed.
        assertTrue(list, list.contains("广东南粤律师事务所") && !list.contains("张明远"));

        // With no user yet, this tap opens the SMS login screen instead of the profile. The same
        // tap after the login opens the profile.
        tapLawyer(tab);
        AppHarness.smsLogin(AppHarness.follow(main, 10000), "13712345678");

        tapLawyer(tab);
        // follow waits up to 10 s for the next activity started from main.
        Activity profile = AppHarness.follow(main, 10000);
        assertTrue(profile instanceof LawyerInfoActivity);
        View root = profile.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("陈立律师"), 15000);
        String shown = AppHarness.texts(root);
        // The years-in-practice text comes from the profile's own request, so this checks the
        // lawyer's details were loaded and not only carried over from the list row.
        assertTrue(shown, shown.contains("广东南粤律师事务所") && shown.contains("执业15年"));
    }

    @Test
    public void searchFindsLawyerByName() throws Exception {
        MainActivity main = (MainActivity) AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        // The title bar's right button opens the lawyer search screen.
        main.getTitleBar().getRightLayout().performClick();
        Activity search = AppHarness.follow(main, 10000);
        ((EditText) search.findViewById(R.id.edit_search)).setText("李静");
        search.findViewById(R.id.search).performClick();
        View results = search.findViewById(R.id.base_listview);
        AppHarness.waitUntil(() -> AppHarness.texts(results).contains("李静"), 15000);
        String shown = AppHarness.texts(results);
        // Both other seeded lawyers must be absent, so the search filters by the name instead of
        // returning the whole list.
        assertTrue(shown, !shown.contains("张明远") && !shown.contains("陈立"));
    }

    @Test
    public void freeQuestionIsStoredAndListedInMyConsultations() throws Exception {
        Activity main = AppHarness.start();
        main.findViewById(R.id.iv_home_free_consult).performClick();
        Activity consult = AppHarness.follow(main, 10000);
        consult.findViewById(R.id.rl_free_consultative).performClick();
        Activity free = AppHarness.follow(consult, 10000);
        String question = "房东不退押金三千元，我该怎么办？";
        ((EditText) free.findViewById(R.id.consultationpublish_content_edit)).setText(question);
        // The case-type picker is a dialog with two lists. Item 0 on the left and then item 0 on
        // the right pick the first type.
        free.findViewById(R.id.selectcasetype_lv).performClick();
        AppHarness.idle(300);
        Dialog types = ShadowDialog.getLatestDialog();
        ((ListView) types.findViewById(R.id.listView_province)).performItemClick(null, 0, 0);
        ((ListView) types.findViewById(R.id.listView_shi)).performItemClick(null, 0, 0);
        // The first publish tap has no user and opens the login. After logging in, the same tap
        // publishes and leads on to my consultations.
        free.findViewById(R.id.freeconsultationpublish_published_bt).performClick();
        AppHarness.smsLogin(AppHarness.follow(free, 10000), "13787654321");
        free.findViewById(R.id.freeconsultationpublish_published_bt).performClick();

        Activity mine = AppHarness.follow(free, 10000);
        assertTrue(mine instanceof MyConsultationActivity);
        // Exactly one stored question with this content: a second copy from the repeated tap would
        // make the count 2.
        assertEquals(1, AppHarness.server().records("question", "content", question).size());
        View root = mine.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains(question), 15000);
    }

    @Test
    public void filtersListJustMatchingLawyersAndNoMatchShowsEmptyState() throws Exception {
        MainActivity main = (MainActivity) AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        // The tab's lawyer ListView is kept in a local so later waits keep reading it across
        // filter changes.
        ListView tab = main.getSupportFragmentManager().findFragmentByTag("2").getView().findViewById(R.id.ineedlawyer_lawyer_listview);
        AppHarness.waitUntil(() -> rows(tab).contains("陈立"), 15000);
        View tabs = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        // area: 上海市 / 全部 (the whole city)
        tabs.findViewById(R.id.ineedlawyer_tabs_catype).performClick();
        // Left index 2 is the Shanghai entry and right index 0 its whole-city item. The rows must
        // then hold Shanghai lawyers and no 为您推荐 entry.
        pick(2, 0);
        AppHarness.waitUntil(() -> rows(tab).contains("王建国"), 15000);
        assertTrue(rows(tab), rows(tab).contains("赵敏") && !rows(tab).contains("为您推荐"));
        // area: 浙江省 (after 全国, 北京市, 上海市, 广东省) / 杭州市
        tabs.findViewById(R.id.ineedlawyer_tabs_catype).performClick();
        // Left index 4 is the province after the four entries named above, and right index 0 is
        // its first city.
        pick(4, 0);
        AppHarness.waitUntil(() -> rows(tab).contains("吴刚"), 15000);
        String shown = rows(tab);
        assertTrue(shown, shown.contains("周婷") && !shown.contains("陈立") && !shown.contains("张明远"));
        // case type: 劳动与刑事 / 劳动纠纷
        tabs.findViewById(R.id.ineedlawyer_tabs_lawyertype).performClick();
        pick(1, 0);
        // The wait ends once the lawyer outside the case type drops out. The extra idle lets any
        // remaining reload finish before the rows are read.
        AppHarness.waitUntil(() -> !rows(tab).contains("吴刚"), 15000);
        AppHarness.idle(500);
        shown = rows(tab);
        assertTrue(shown, shown.contains("周婷") && !shown.contains("吴刚") && !shown.contains("陈立"));

        main.getTitleBar().getRightLayout().performClick();
        Activity search = AppHarness.follow(main, 10000);
        ((EditText) search.findViewById(R.id.edit_search)).setText("没有这位律师");
        search.findViewById(R.id.search).performClick();
        // There is no row text to wait on, so a fixed 2 s idle lets the search request finish
        // before the empty-state views are checked.
        AppHarness.idle(2000);
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_search_data).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_fankui).getVisibility());
        shown = AppHarness.texts(search.findViewById(R.id.base_listview));
        // With no match the results list holds no row containing 律师 at all.
        assertTrue(shown, !shown.contains("律师"));
    }

    @Test
    public void rankingListsLawyersInRankOrder() throws Exception {
        FragmentActivity top = ranking();
        // The ranking screen's pager holds one list page per ranking tab.
        ViewPager vp = top.findViewById(R.id.vp);
        // 综合榜 by step
        assertInOrder(page(vp, 0), "王建国", "吴刚", "张明远", "陈立", "李静", "周婷", "刘洋", "赵敏");
        // 人气榜 by orders
        ((ViewGroup) top.findViewById(R.id.ll_top)).getChildAt(2).performClick();
        // Child 2 of the tab strip selects pager page 2. Its order swaps two neighbouring pairs of
        // the overall order, so a page bound to the wrong ranking fails the check.
        assertInOrder(page(vp, 2), "王建国", "吴刚", "陈立", "张明远", "周婷", "李静", "刘洋", "赵敏");
        // turned, the screen is made again from its saved pages, each with its own ranking
        top.recreate();
        AppHarness.idle(500);
        // recreate() leaves top as the destroyed instance. The new one is read from the controller
        // kept in the shadow's private field.
        Activity turned = ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(top), "controller")).get();
        ViewGroup tabs = turned.findViewById(R.id.ll_top);
        // The recreated screen fills its tab strip again, so the test waits for more than two tabs
        // before clicking the third.
        AppHarness.waitUntil(() -> tabs.getChildCount() > 2, 10000);
        tabs.getChildAt(2).performClick();
        // The rebuilt page 2 must show the popularity order again, not the overall one.
        assertInOrder(page(turned.findViewById(R.id.vp), 2), "王建国", "吴刚", "陈立", "张明远", "周婷", "李静", "刘洋", "赵敏");
    }

    @Test
    public void rankingStopsRefreshingWhenTheServerIsGone() throws Exception {
        // Page 0 is the overall ranking list.
        ListView overall = page(ranking().findViewById(R.id.vp), 0);
        assertInOrder(overall, "王建国", "吴刚", "张明远", "陈立", "李静", "周婷", "刘洋", "赵敏");
        // No assertion follows. The test passes only if AppHarness.pullToRefreshAndWait returns
        // without throwing after the server has stopped.
        AppHarness.server().stop();
        AppHarness.pullToRefreshAndWait(overall);
    }

    /** The app's start, the Find tab, its ranking button: the ranking screen. */
    private static FragmentActivity ranking() throws Exception {
        Activity main = AppHarness.start();
        // The Find tab holds the leaderboard entry clicked next.
        main.findViewById(R.id.mainfragment_menu_find).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.leaderboard).performClick();
        return AppHarness.follow(main, 10000);
    }

    @Test
    public void lawyersPostsPageStopsRefreshingWhenTheServerIsGone() throws Exception {
        // Element [1] of openProfile's result is the profile screen.
        Activity profile = openProfile("张明远", "13712345002")[1];
        profile.findViewById(R.id.toCircle).performClick();
        Activity posts = AppHarness.follow(profile, 10000);
        ListView list = posts.findViewById(R.id.main_news_listview);
        // The seeded post must be listed before the server stops, so the refresh is the one that
        // fails.
        AppHarness.waitUntil(() -> rows(list).contains("今天为当事人成功调解一起离婚财产纠纷。"), 15000);
        AppHarness.server().stop();
        AppHarness.pullToRefreshAndWait(list);
    }

    @Test
    public void nearbyListsNearestFirst() throws Exception {
        // A Shanghai position. logOut restores Guangzhou afterwards.
        AppData.LOCATION_LATITUDE = 31.22;
        AppData.LOCATION_LONGITUDE = 121.46;
        AppData.LOCATION_PROVINCE = "上海市";
        AppData.LOCATION_CITY = "上海市";
        AppData.LOCATION_DISTRICT = "黄浦区";
        Activity main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.ll_nearby_lawyer).performClick();
        Activity nearby = AppHarness.follow(main, 10000);
        // The order is by distance from the Shanghai point above, nearest first.
        assertInOrder(nearby.findViewById(R.id.base_listview), "王建国", "赵敏", "周婷", "吴刚", "张明远", "李静", "陈立", "刘洋");
    }

    @Test
    public void followedLawyerShowsInFavourites() throws Exception {
        Activity[] screens = openProfile("张明远", "13712345001");
        Activity profile = screens[1];
        // The follow button on the profile. Its label changes to 已关注 once the server accepts.
        profile.findViewById(R.id.lawyerinfo_guanzhu).performClick();
        View root = profile.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("已关注"), 10000);
        // Exactly one favorite record with lawyer_id 101, so the click stored one follow.
        assertEquals(1, AppHarness.server().records("favorite", "lawyer_id", "101").size());

        Activity main = screens[0];
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(500);
        // Mine tab, then its collection entry, whose follow sub-list is opened next.
        main.findViewById(R.id.main_minefragment_collect).performClick();
        Activity collect = AppHarness.follow(main, 10000);
        collect.findViewById(R.id.ll_collect_guanzhu).performClick();
        View list = collect.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(list).contains("张明远"), 15000);
        // Only the followed lawyer is listed, not one who was never followed.
        assertTrue(!AppHarness.texts(list).contains("李静"));
    }

    @Test
    public void lawyerCouponIsClaimedOnce() throws Exception {
        FragmentActivity profile = (FragmentActivity) openProfile("张明远", "13712345002")[1];
        // Opens the coupon dialog and waits until its first claim button exists.
        clickCouponIcon(profile);
        View coupon = couponButton(profile);
        // 立即领取 is the unclaimed label, shown before any claim.
        assertEquals("立即领取", ((TextView) coupon).getText().toString());
        coupon.performClick();
        AppHarness.waitUntil(() -> "已领取".equals(((TextView) couponButton(profile)).getText().toString()), 10000);
        // Claiming wrote one user_coupon row for coupon 3.
        assertEquals(1, AppHarness.server().records("user_coupon", "coupon_id", "3").size());

        // the user closes the list and opens it again: the server marks it claimed, and a claim of it is refused
        couponDialog(profile).getDialog().cancel();
        // The cancelled dialog stops showing, so after the idle couponDialog finds only the
        // freshly opened one.
        AppHarness.idle(300);
        clickCouponIcon(profile);
        View again = couponButton(profile);
        assertEquals("已领取", ((TextView) again).getText().toString());
        // A tap on an already claimed coupon.
        again.performClick();
        AppHarness.idle(1000);
        // Still one row, so the second claim stored nothing.
        assertEquals(1, AppHarness.server().records("user_coupon", "coupon_id", "3").size());
    }

    @Test
    public void casesJudgementsAndEvaluationsListThatLawyers() throws Exception {
        Activity profile = openProfile("张明远", "13712345003")[1];
        // The profile's cases entry opens the list of this lawyer's cases.
        profile.findViewById(R.id.ll_lawyer_case).performClick();
        Activity cases = AppHarness.follow(profile, 10000);
        View root = cases.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("王某与李某离婚纠纷"), 15000);
        String shown = AppHarness.texts(root);
        // A case title belonging to another lawyer must be absent.
        assertTrue(shown, shown.contains("孙某民间借贷纠纷") && shown.contains("86") && !shown.contains("某诈骗案辩护"));

        // The evaluate entry opens the lawyer's evaluations.
        profile.findViewById(R.id.tv_evaluate).performClick();
        Activity evaluations = AppHarness.follow(profile, 10000);
        View list = evaluations.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(list).contains("回复及时，很专业"), 15000);
        shown = AppHarness.texts(list);
        // An evaluation of another lawyer must not be listed.
        assertTrue(shown, shown.contains("解答清楚") && !shown.contains("经验丰富"));
    }

    /** From the app's start: the find-lawyer search finds the lawyer, and a tap (after logging in) opens his profile. */
    private static Activity[] openProfile(String name, String phone) throws Exception {
        // Opens the profile through the name search, so any seeded lawyer can be reached whatever
        // the user's city.
        MainActivity main = (MainActivity) AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        main.getTitleBar().getRightLayout().performClick();
        Activity search = AppHarness.follow(main, 10000);
        ((EditText) search.findViewById(R.id.edit_search)).setText(name);
        search.findViewById(R.id.search).performClick();
        ListView results = search.findViewById(R.id.base_listview);
        // The wait condition both checks the name and taps. tapRow returns true only when a tagged
        // row exists and its click was handled, so the wait ends right after the tap that opened
        // the login.
        AppHarness.waitUntil(() -> AppHarness.texts(results).contains(name) && tapRow(results), 15000);
        // The login screen was started from the search screen, so it is followed from there.
        AppHarness.smsLogin(AppHarness.follow(search, 10000), phone);
        // the list may be loading again when the user is back from the login
        AppHarness.waitUntil(() -> tapRow(results), 15000);
        // This tap, made after the login, opens the profile.
        Activity profile = AppHarness.follow(search, 10000);
        View root = profile.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains(name), 15000);
        // main is returned too, so tests can continue from the main screen's tabs.
        return new Activity[] {main, profile};
    }

    /** In the open area/case-type popup: the left item, then the right one. */
    private static void pick(int left, int right) {
        // The popup is the latest PopupWindow the application shadow recorded. Its left list is
        // listView_province and its right list is listView_shi.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ListView) content.findViewById(R.id.listView_province)).performItemClick(null, left, left);
        ((ListView) content.findViewById(R.id.listView_shi)).performItemClick(null, right, right);
    }

    /**
     * Waits for the pager's adapter, then gets page i's fragment through instantiateItem, which
     * returns the existing fragment or creates it, and reads its list view.
     */
    private static ListView page(ViewPager vp, int i) {
        AppHarness.waitUntil(() -> vp.getAdapter() != null, 10000);
        return ((Fragment) vp.getAdapter().instantiateItem(vp, i)).getView().findViewById(R.id.listview);
    }

    /** Waits until the list's rows show all the names, then checks they show in that order. */
    private static void assertInOrder(ListView list, String... names) {
        // Waiting for the last name makes sure the list has loaded through to its end before the
        // order is read.
        AppHarness.waitUntil(() -> list.getAdapter() != null && rows(list).contains(names[names.length - 1]), 15000);
        String shown = rows(list);
        for (int i = 1; i < names.length; i++) {
            // Each neighbouring pair is checked: the earlier name must appear, and before the next
            // one. For names A, B, C and rows reading "A C B", the pair (B, C) fails because B's
            // index is larger. indexOf uses a name's first occurrence.
            assertTrue(shown, shown.indexOf(names[i - 1]) >= 0 && shown.indexOf(names[i - 1]) < shown.indexOf(names[i]));
        }
    }

    /** The title bar's coupon icon: the lawyer's coupons in a dialog. */
    private static void clickCouponIcon(FragmentActivity profile) {
        ((LawyerInfoActivity) profile).getTitleBar().getImgRight2().performClick();
        // The dialog opens after its coupons load, so the icon click waits for the claim button.
        AppHarness.waitUntil(() -> couponButton(profile) != null, 10000);
    }

    /** The claim button of the first coupon in the shown coupon dialog, or null. */
    private static View couponButton(FragmentActivity profile) {
        DialogFragment d = couponDialog(profile);
        // couponDialog returns only a showing dialog, so getDialog() is non-null here.
        return d == null ? null : d.getDialog().findViewById(R.id.tv_get_coupon);
    }

    private static DialogFragment couponDialog(FragmentActivity profile) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            // The first showing DialogFragment. The result is null when no dialog is open.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** Taps the first lawyer row under v (the row the adapter tags with its lawyer). */
    private static boolean tapRow(View v) {
        // Lawyer rows carry a tag under tag_second. The search is depth-first, so the first tagged
        // view in child order gets the click, and the click's handled flag is returned.
        if (v.getTag(R.id.tag_second) != null) {
            return v.performClick();
        }
        // Views that are not ViewGroups skip the loop and return false.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapRow(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static void tapLawyer(Fragment tab) {
        // Only the list's current children are searched, that is, the rows laid out on screen.
        ListView lv = tab.getView().findViewById(R.id.ineedlawyer_lawyer_listview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).getTag(R.id.tag_second) != null) {
                lv.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no laid-out row carries a lawyer tag.
        throw new AssertionError("no lawyer row");
    }
}
