package com.ixrofen.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From the launcher to MainActivity, whose five tabs each open with the server's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainActivityWithFiveTabs() throws Exception {
        Activity main = AppHarness.start();
        assertTrue(main instanceof MainActivity);
        int[] menus = {R.id.mainfragment_menu_main, R.id.mainfragment_menu_information, R.id.mainfragment_menu_find_lawyer,
                R.id.mainfragment_menu_find, R.id.mainfragment_menu_mine};
        Class<?>[] tabs = {MainHomeFragment.class, MainNewsFragmentNew.class, INeedLawyerFragment.class,
                MainFindFragmentNew.class, MainMineFragment.class};
        String[] words = {"首页", "资讯", "找律师", "发现", "我的"};
        for (int i = 0; i < menus.length; i++) {
            assertEquals(words[i], AppHarness.texts(main.findViewById(menus[i])).trim());
            main.findViewById(menus[i]).performClick();
            AppHarness.idle(1500);
            Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("" + i);
            assertEquals(tabs[i], shown.getClass());
            System.out.println("== tab " + i + "\n" + AppHarness.texts(shown.getView()));
        }
        // Back on the home tab, and a second index answer (message 6 asks again, as at the start): its lists stay once.
        main.findViewById(menus[0]).performClick();
        MainHomeFragment home = (MainHomeFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0");
        home.baseHandler.sendEmptyMessage(6);
        AppHarness.idle(1500);
        String texts = AppHarness.texts(home.getView());
        assertEquals(texts, 1, texts.split("律师推荐", -1).length - 1);
        assertEquals(texts, 1, texts.split("劳动合同法新规解读", -1).length - 1);
    }

    @Test
    public void homeTabFillsWhenTheNetworkIsBackAfterAnOfflineStart() throws Exception {
        // the app was used online before (its app settings are held), then opened again with the network off
        AppHarness.start().finish();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = AppHarness.start();
        AppHarness.waitUntil(() -> "网络异常".equals(AppHarness.toast()), 5000);
        shadowOf(cm).setActiveNetworkInfo(network);
        // the user leaves the home tab and comes back: it asks for its lists again
        main.findViewById(R.id.mainfragment_menu_information).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1500);
        String texts = AppHarness.texts(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("0").getView());
        assertTrue(texts, texts.contains("劳动合同法新规解读"));
    }
}
