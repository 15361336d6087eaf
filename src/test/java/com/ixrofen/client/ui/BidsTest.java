package com.ixrofen.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.view.dialog.BidSelectNeedDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 19-20: a user logged in by SMS code publishes a case for lawyers' bids, pays it from the balance, and sees it in my bids. */
@RunWith(RobolectricTestRunner.class)
public class BidsTest {

    private static final String PHONE = "13900000191";
    private static final String CASE = "朋友借款三万元到期不还，需要律师代为向法院立案起诉。";

    @Test
    public void publishedCaseIsPaidAndListedInMyBids() throws Exception {
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.server();
        // Mine tab → my bids asks for a login: phone and the SMS code from the server
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.main_minefragment_layoutbutton_bids).performClick();
        Activity register = AppHarness.follow(main, 5000);
        assertTrue(register instanceof RegisterActivity);
        ((EditText) register.findViewById(R.id.regist_phone_edit)).setText(PHONE);
        register.findViewById(R.id.regist_authcode_button).performClick();
        AppHarness.waitUntil(() -> server.smsCode(PHONE) != null, 10000);
        ((EditText) register.findViewById(R.id.regist_authcoed_edit)).setText(server.smsCode(PHONE));
        register.findViewById(R.id.regist_submit).performClick();
        AppHarness.waitUntil(() -> StaticConstant.getUserInfoResult() != null, 10000);
        // the user's account holds 1500 and a pay password; the Mine tab reloads it
        JsonObject user = server.records("user", "phone", PHONE).get(0);
        user.addProperty("aibi", 1500);
        user.addProperty("pay_password", "135790");
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(500);
        main.findViewById(R.id.mainfragment_menu_mine).performClick();
        AppHarness.idle(1500);

        // home tab → bid square → publish
        main.findViewById(R.id.mainfragment_menu_main).performClick();
        AppHarness.idle(1000);
        main.findViewById(R.id.iv_home_bid).performClick();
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
        Dialog need = dialog(push, BidSelectNeedDialog.class);
        click((ListView) need.findViewById(R.id.lv_left), 1);
        click((ListView) need.findViewById(R.id.lv_right), 0);
        AppHarness.idle(500);
        assertEquals("专项委托", AppHarness.texts(push.findViewById(R.id.tv_select_xuqiu)).trim());
        assertEquals("债权债务", AppHarness.texts(push.findViewById(R.id.tv_case_type)).trim());
        ((EditText) push.findViewById(R.id.et_content)).setText(CASE);
        push.findViewById(R.id.bid_user_publish_submit).performClick();
        AppHarness.idle(1000);

        // checkout shows the platform price of the filing service
        assertEquals("支付委托律师费", ((AiFaBaseActivity) push).getTitleBar().getTitleText().getText().toString());
        assertEquals("1000.0", AppHarness.texts(push.findViewById(R.id.tv_need_pay_price)).trim());
        push.findViewById(R.id.final_price).performClick();
        AppHarness.idle(500);
        Dialog pay = dialog(push, PayPasswrodDialog.class);
        for (int key : new int[] {R.id.key_1, R.id.key_3, R.id.key_5, R.id.key_7, R.id.key_9, R.id.key_0}) {
            pay.findViewById(key).performClick();
        }
        Activity mine = AppHarness.follow(push, 10000);
        assertTrue(mine instanceof UserBidsActivity);

        List<JsonObject> bids = server.records("bid", "user_id", user.get("user_id").getAsInt());
        assertEquals(1, bids.size());
        assertEquals(15, bids.get(0).get("bid_type_id").getAsInt());
        assertEquals(CASE, bids.get(0).get("content").getAsString());
        assertEquals(1000.0, bids.get(0).get("deposit").getAsDouble(), 0.001);
        assertEquals(500.0, server.records("user", "phone", PHONE).get(0).get("aibi").getAsDouble(), 0.001);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(mine.getWindow().getDecorView());
        assertTrue(shown, shown.contains(CASE));
    }

    private static Dialog dialog(FragmentActivity a, Class<? extends DialogFragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }
}
