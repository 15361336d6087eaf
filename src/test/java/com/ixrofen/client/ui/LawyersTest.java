package com.ixrofen.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.stubserver.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8, 9, 12, 16 and 18: the find-lawyer tab lists the server's lawyers of the user's city and a tap on one
 *  (after the SMS-code login the app asks for) opens his profile; a name search finds a lawyer; a free question
 *  is stored and listed in my consultations. */
@RunWith(RobolectricTestRunner.class)
public class LawyersTest {

    /** The app's logout: the logged-in user is kept in static state, which outlives one test. */
    @After
    public void logOut() {
        StaticConstant.getInstance().logout();
    }

    @Test
    public void findLawyerTabListsLawyersAndOpensProfile() throws Exception {
        Activity main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
        // the stand-in location is Guangzhou: of the seeded lawyers only 陈立 works there
        AppHarness.waitUntil(() -> AppHarness.texts(tab.getView()).contains("陈立律师"), 15000);
        String list = AppHarness.texts(tab.getView());
        assertTrue(list, list.contains("广东南粤律师事务所") && !list.contains("张明远"));

        tapLawyer(tab);
        logIn(main, "13712345678");

        tapLawyer(tab);
        Activity profile = AppHarness.follow(main, 10000);
        assertTrue(profile instanceof LawyerInfoActivity);
        View root = profile.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("陈立律师"), 15000);
        String shown = AppHarness.texts(root);
        assertTrue(shown, shown.contains("广东南粤律师事务所") && shown.contains("执业15年"));
    }

    @Test
    public void searchFindsLawyerByName() throws Exception {
        MainActivity main = (MainActivity) AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        main.getTitleBar().getRightLayout().performClick();
        Activity search = AppHarness.follow(main, 10000);
        ((EditText) search.findViewById(R.id.edit_search)).setText("李静");
        search.findViewById(R.id.search).performClick();
        View results = search.findViewById(R.id.base_listview);
        AppHarness.waitUntil(() -> AppHarness.texts(results).contains("李静"), 15000);
        String shown = AppHarness.texts(results);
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
        free.findViewById(R.id.selectcasetype_lv).performClick();
        AppHarness.idle(300);
        Dialog types = ShadowDialog.getLatestDialog();
        ((ListView) types.findViewById(R.id.listView_province)).performItemClick(null, 0, 0);
        ((ListView) types.findViewById(R.id.listView_shi)).performItemClick(null, 0, 0);
        free.findViewById(R.id.freeconsultationpublish_published_bt).performClick();
        logIn(free, "13787654321");
        free.findViewById(R.id.freeconsultationpublish_published_bt).performClick();

        Activity mine = AppHarness.follow(free, 10000);
        assertTrue(mine instanceof MyConsultationActivity);
        assertEquals(1, AppHarness.server().records("question", "content", question).size());
        View root = mine.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains(question), 15000);
    }

    /** The SMS-code login the app opens when a logged-in user is needed. */
    private static void logIn(Activity from, String phone) throws Exception {
        Activity login = AppHarness.follow(from, 10000);
        ((EditText) login.findViewById(R.id.regist_phone_edit)).setText(phone);
        login.findViewById(R.id.regist_authcode_button).performClick();
        BackendServer server = AppHarness.server();
        AppHarness.waitUntil(() -> server.smsCode(phone) != null, 10000);
        ((EditText) login.findViewById(R.id.regist_authcoed_edit)).setText(server.smsCode(phone));
        login.findViewById(R.id.regist_submit).performClick();
        // the login screen closes itself; the user goes on after that
        AppHarness.waitUntil(login::isFinishing, 10000);
        AppHarness.idle(1000);
    }

    private static void tapLawyer(Fragment tab) {
        ListView lv = tab.getView().findViewById(R.id.ineedlawyer_lawyer_listview);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).getTag(R.id.tag_second) != null) {
                lv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no lawyer row");
    }
}
