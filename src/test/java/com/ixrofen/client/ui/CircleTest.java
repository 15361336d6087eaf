/*
 * Robolectric tests of the lawyers' circle and the news section, run against the stub
 * BackendServer: search, likes, comments and replies, favourites on posts and articles, reports,
 * news type tabs and article comments. The tests reach screens through the main activity's bottom
 * menu, whose tab fragments are tagged by their index, then follow each started activity and check
 * both the shown text and the server's records. row scrolls a ListView until a view showing the
 * text exists and climbs up to that list's direct child. clickRow turns that row into an item
 * click, and rows counts adapter items without header and footer views.
 */
package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.toast;
import static com.ixrofen.client.AppHarness.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lawyers' circle (search, like, comments and replies, favourites, report) and the news types and comments. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Clicks the bottom menu item, idles for the tab to load, and returns the view of the fragment
     * whose tag is the index as a string, such as "3" for the Find tab.
     */
    private static View tab(Activity main, int menu, int index) {
        main.findViewById(menu).performClick();
        AppHarness.idle(1500);
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("" + index).getView();
    }

    /** The row of list that shows text, scrolled to as the user would. */
    private static View row(ListView list, String text) {
        // Waits 3000 ms on the first pass and 300 ms on each later pass; after each miss it calls
        // setSelection with the next position, so the list scrolls one row further every time
        // until the text appears.
        for (int p = 0; ; p++) {
            try {
                AppHarness.waitUntil(() -> withText(list, text) != null, p == 0 ? 3000 : 300);
                break;
            } catch (AssertionError e) {
                // Once p passes the item count, the text is not in the list; the error carries
                // every text shown.
                if (p >= list.getCount()) {
                    throw new AssertionError(AppHarness.texts(list), e);
                }
                list.setSelection(p);
            }
        }
        View row = withText(list, text);
        // withText may return a view nested inside a row; climbing until the parent is the list
        // gives the row itself.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Clicks the row of list showing text, as a tap on the row does. */
    private static void clickRow(ListView list, String text) {
        View row = row(list, text);
        // The position comes from the row view, so the adapter's id for that position is passed as
        // a tap would pass it.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static int rows(ListView list) {
        // A list with no adapter counts 0; for example 4 items with one header and one footer
        // count 2.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The app's start, then the seed's user logs in with a password from the Mine tab. */
    private static Activity loggedIn() throws Exception {
        return AppHarness.loginByPassword("13900000031", "mima2468");
    }

    /** From the Find tab to the lawyers' circle, its posts loaded. */
    private static Activity circle(Activity main) throws Exception {
        // The circle entry sits on the Find tab's fragment, tagged "3".
        tab(main, R.id.mainfragment_menu_find, 3).findViewById(R.id.ll_lawyer_circle).performClick();
        Activity circle = AppHarness.follow(main, 5000);
        AppHarness.idle(1500);
        return circle;
    }

    /** Opens the post showing content from a list; its detail page with comments loaded. */
    private static Activity detail(Activity from, ListView list, String content) throws Exception {
        clickRow(list, content);
        Activity detail = AppHarness.follow(from, 5000);
        assertTrue(detail instanceof LawyerCircleDetailOneActivity);
        AppHarness.idle(1500);
        return detail;
    }

    /** Taps the detail's "more" button and then the menu entry named entry. */
    private static void menu(Activity detail, String entry) {
        ((AiFaBaseActivity) detail).getTitleBar().getRightLayout().performClick();
        AppHarness.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), entry).performClick();
        AppHarness.idle(1000);
    }

    /** My collections from the Mine tab, on the tab named tabId; its list. */
    private static ListView collection(Activity main, int tabId) throws Exception {
        // Collections open from the Mine tab's fragment, tagged "4"; tabId picks the collection
        // tab to show.
        tab(main, R.id.mainfragment_menu_mine, 4).findViewById(R.id.main_minefragment_collect).performClick();
        Activity collect = AppHarness.follow(main, 5000);
        collect.findViewById(tabId).performClick();
        AppHarness.idle(1500);
        View content = collect.findViewById(R.id.fragment_content);
        // The state tab's fragment uses a different list id from the other collection tabs.
        return tabId == R.id.ll_collect_state ? content.findViewById(R.id.main_news_listview) : content.findViewById(R.id.listview);
    }

    @Test
    public void searchListsOnlyTheMatchingPosts() throws Exception {
        Activity main = AppHarness.start();
        Activity circle = circle(main);
        ((AiFaBaseActivity) circle).getTitleBar().getRightLayout().performClick();
        Activity search = AppHarness.follow(circle, 5000);
        assertTrue(search instanceof SearchLawyerCircleActivity);
        ((EditText) search.findViewById(R.id.edit_search)).setText("合同");
        search.findViewById(R.id.search).performClick();
        AppHarness.idle(1500);
        ListView list = search.findViewById(R.id.main_news_listview);
        String shown = AppHarness.texts(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("签合同前务必看清违约责任条款。"));
        // Exactly one post contains "合同", so the search filters and does not just list everything.
        assertEquals(shown, 1, rows(list));
    }

    @Test
    public void likingAPostRaisesItsCountOnce() throws Exception {
        Activity main = loggedIn();
        ListView list = circle(main).findViewById(R.id.main_news_listview);
        // Two taps on the same post: the first likes it and the second is refused with a toast.
        for (int tap = 0; tap < 2; tap++) {
            row(list, "刑事案件中，及时委托律师非常重要。").findViewById(R.id.ll_zan).performClick();
            AppHarness.idle(1000);
        }
        View row = row(list, "刑事案件中，及时委托律师非常重要。");
        assertEquals("6", ((TextView) row.findViewById(R.id.tv_zan)).getText().toString());
        // The like icon's drawable must come from the liked resource.
        assertEquals(R.drawable.lvshiquan_icon_yidian,
                shadowOf(((ImageView) row.findViewById(R.id.iv_zan)).getDrawable()).getCreatedFromResId());
        assertEquals("已经赞过了", toast());
        // Only one praise record exists on the server, so the second tap sent none.
        assertEquals(1, AppHarness.server().records("dynamic_praise", "dynamic_id", 2).size());
    }

    @Test
    public void commentsAndRepliesShowUnderThePost() throws Exception {
        Activity main = loggedIn();
        Activity circle = circle(main);
        Activity detail = detail(circle, circle.findViewById(R.id.main_news_listview), "今天为当事人成功调解一起离婚财产纠纷。");
        ListView comments = detail.findViewById(R.id.listview);
        row(comments, "律师辛苦了");
        // The reply count row stands for the comment's single reply.
        row(comments, "共有1条回复");
        // commenting on a post is not open in this app: the button says so
        detail.findViewById(R.id.ll_comment).performClick();
        assertEquals("此功能暂未开通", toast());

        // Tapping the reply count opens the page listing the comment and its replies.
        withText(comments, "共有1条回复").performClick();
        Activity replies = AppHarness.follow(detail, 5000);
        assertTrue(replies instanceof LawyerCircleMoreReplyActivity);
        AppHarness.idle(500);
        String shown = AppHarness.texts(replies.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("律师辛苦了") && shown.contains("张明远律师: 谢谢支持"));
    }

    @Test
    public void favouritePostShowsInMyCollectionsAndLeavesWhenRemoved() throws Exception {
        Activity main = loggedIn();
        Activity circle = circle(main);
        // Favourites are added from the post page's more menu.
        menu(detail(circle, circle.findViewById(R.id.main_news_listview), "签合同前务必看清违约责任条款。"), "收藏");
        assertEquals("收藏成功", toast());

        ListView saved = collection(main, R.id.ll_collect_state);
        assertEquals(AppHarness.texts(saved), 1, rows(saved));
        assertTrue(AppHarness.texts(saved).contains("签合同前务必看清违约责任条款。"));
        // The list's context is the collections activity, used as the activity to follow from.
        Activity collect = (Activity) saved.getContext();
        menu(detail(collect, saved, "签合同前务必看清违约责任条款。"), "取消收藏");
        assertEquals("取消收藏成功", toast());

        // Collections opened afresh after the removal list no rows.
        assertEquals(0, rows(collection(main, R.id.ll_collect_state)));
    }

    @Test
    public void favouriteCanBeRemovedOnTheSamePostPage() throws Exception {
        Activity main = loggedIn();
        Activity circle = circle(main);
        Activity detail = detail(circle, circle.findViewById(R.id.main_news_listview), "签合同前务必看清违约责任条款。");
        menu(detail, "收藏");
        assertEquals("收藏成功", toast());
        // the menu opened again on the same page offers the removal
        menu(detail, "取消收藏");
        assertEquals("取消收藏成功", toast());
        // The server keeps no favourite record for the post after removal.
        assertTrue(AppHarness.server().records("dynamic_favorite", "dynamic_id", 3).isEmpty());
    }

    @Test
    public void favouriteArticleLeavesMyCollectionsWhenRemoved() throws Exception {
        Activity main = loggedIn();
        ViewPager vp = tab(main, R.id.mainfragment_menu_information, 1).findViewById(R.id.vp);
        // The first news type's page is taken from the pager adapter, and its list is read from
        // that fragment's view.
        ListView list = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        clickRow(list, "离婚时房产如何分割");
        Activity info = AppHarness.follow(main, 5000);
        AppHarness.idle(1500);
        info.findViewById(R.id.iv_collect).performClick();
        AppHarness.idle(1000);
        // The first tap stores one favourite for the article; the second tap removes it, as its
        // toast says.
        assertEquals(1, AppHarness.server().records("news_favorite", "news_id", 1).size());
        info.findViewById(R.id.iv_collect).performClick();
        AppHarness.idle(1000);
        assertEquals("取消收藏", toast());

        // After the removal, the news collection tab no longer shows the article.
        String shown = AppHarness.texts(collection(main, R.id.ll_collect_zixun));
        assertFalse(shown, shown.contains("离婚时房产如何分割"));
    }

    @Test
    public void reportOfAPostIsStored() throws Exception {
        Activity main = loggedIn();
        Activity circle = circle(main);
        Activity detail = detail(circle, circle.findViewById(R.id.main_news_listview), "刑事案件中，及时委托律师非常重要。");
        menu(detail, "举报");
        Activity report = AppHarness.follow(detail, 5000);
        assertTrue(report instanceof ReportCircleActivity);
        AppHarness.idle(500);
        ViewPager pages = report.findViewById(R.id.fl_fragment);
        View types = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        // the reason chosen by its word: the choice on its row
        ((ViewGroup) withText(types, "色情低俗").getParent()).getChildAt(0).performClick();
        types.findViewById(R.id.submit).performClick();
        AppHarness.idle(300);
        View text = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        ((EditText) text.findViewById(R.id.et_report_content)).setText("广告推销");
        text.findViewById(R.id.submit).performClick();
        AppHarness.idle(1000);
        // After the second submit the pager moves on to its third page, index 2.
        assertEquals(2, pages.getCurrentItem());
        String stored = AppHarness.server().records("dynamic_report", "dynamic_id", 2).get(0).get("content").getAsString();
        // The stored report text is the chosen reason in full-width parentheses followed by the
        // typed text.
        assertEquals("（色情低俗）广告推销", stored);
    }

    @Test
    public void eachNewsTypeListsItsOwnArticles() throws Exception {
        Activity main = AppHarness.start();
        View news = tab(main, R.id.mainfragment_menu_information, 1);
        ViewPager vp = news.findViewById(R.id.vp);
        LinearLayout top = news.findViewById(R.id.ll_top);
        // Expected article titles for each news type, in tab order; each type has exactly two.
        String[][] articles = {{"离婚时房产如何分割", "借条怎么写才有效"}, {"加班费纠纷案例", "交通事故赔偿案例"},
            {"民法典合同编要点", "劳动合同法新规解读"}};
        for (int type = 0; type < articles.length; type++) {
            // The top bar's child at each index switches the pager to the page with the same
            // index.
            top.getChildAt(type).performClick();
            AppHarness.idle(1000);
            assertEquals(type, vp.getCurrentItem());
            ListView list = ((FragmentPagerAdapter) vp.getAdapter()).getItem(type).getView().findViewById(R.id.listview);
            assertEquals(2, rows(list));
            row(list, articles[type][0]);
            row(list, articles[type][1]);
        }
    }

    @Test
    public void newCommentOnAnArticleShowsAndAnEmptyOneIsRefused() throws Exception {
        Activity main = loggedIn();
        ViewPager vp = tab(main, R.id.mainfragment_menu_information, 1).findViewById(R.id.vp);
        ListView list = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        clickRow(list, "借条怎么写才有效");
        Activity info = AppHarness.follow(main, 5000);
        AppHarness.idle(1500);
        BackendServer server = AppHarness.server();

        info.findViewById(R.id.ll_bottom_comment).performClick();
        // the comment box's field has the focus (Robolectric's activity keeps its own record of it)
        shadowOf(info).setCurrentFocus(info.findViewById(R.id.et_comment_content));
        // Submitting with the field empty is refused by a toast, and no comment is stored.
        info.findViewById(R.id.tv_comment_submit).performClick();
        AppHarness.idle(500);
        assertEquals("请输入您的评论", toast());
        assertTrue(server.records("news_comment", "news_id", 2).isEmpty());

        ((EditText) info.findViewById(R.id.et_comment_content)).setText("写得很清楚，谢谢");
        info.findViewById(R.id.tv_comment_submit).performClick();
        AppHarness.idle(1500);
        // The new comment appears in the article's comment list.
        row(info.findViewById(R.id.main_news_listview), "写得很清楚，谢谢");
        // After a successful submit the comment box is hidden and the comment count reads 1.
        assertEquals(View.GONE, info.findViewById(R.id.rl_comment_bottom).getVisibility());
        assertEquals("1", ((TextView) info.findViewById(R.id.comment_num)).getText().toString());
    }
}
