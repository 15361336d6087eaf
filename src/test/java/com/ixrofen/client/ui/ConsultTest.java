package com.ixrofen.client.ui;

import static com.ixrofen.client.AppHarness.first;
import static com.ixrofen.client.AppHarness.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.google.gson.JsonObject;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.view.dialog.FreeChatLoveDialog;
import com.ixrofen.stubserver.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A paid consultation's chat stores what is sent; an empty question is refused; a seeded
 *  question shows its answer, its rating is kept and a follow-up reply shows in that chat. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {

    /** The free chat's love animation runs on a Timer that the given fragment never stops. After the test its handler is
     *  one on a stopped thread, so the timer can't post into a later test's set-up (which fails before the app exists). */
    private Fragment freeChat;

    @After
    public void logOut() {
        StaticConstant.getInstance().logout();
        if (freeChat != null) {
            HandlerThread stopped = new HandlerThread("stopped");
            stopped.start();
            ReflectionHelpers.setField(freeChat, "handler", new Handler(stopped.getLooper()));
            stopped.quit();
        }
    }

    @Test
    public void paidConsultationChatSendsAndStoresMessages() throws Exception {
        Activity main = AppHarness.start();
        main.findViewById(R.id.mainfragment_menu_find_lawyer).performClick();
        AppHarness.idle(500);
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("2");
        AppHarness.waitUntil(() -> AppHarness.texts(tab.getView()).contains("陈立律师"), 15000);
        tapLawyer(tab);
        String phone = "13900000121";
        AppHarness.smsLogin(AppHarness.follow(main, 10000), phone);
        // input: this user's paid text consultation with 陈立 (105), taken by him (the payment is WalletTest's job)
        BackendServer server = AppHarness.server();
        int uid = server.records("user", "phone", phone).get(0).get("user_id").getAsInt();
        JsonObject c = new JsonObject();
        c.addProperty("user_id", uid);
        c.addProperty("lawyer_id", 105);
        c.addProperty("type", 1);
        c.addProperty("flow_path", 2);
        c.addProperty("price", 60);
        c.addProperty("total_receive_time", 86400);
        c.addProperty("nickname", "陈立");
        int consultId = server.add("consult", c).get("consult_id").getAsInt();

        tapLawyer(tab);
        Activity profile = AppHarness.follow(main, 10000);
        AppHarness.waitUntil(() -> AppHarness.texts(profile.getWindow().getDecorView()).contains("陈立律师"), 15000);
        profile.findViewById(R.id.tv_submit).performClick();
        Activity chat = AppHarness.follow(profile, 10000);
        assertTrue(chat instanceof AiFaChatActivity);
        String message = "押金合同丢了，还能要回押金吗？";
        View root = chat.getWindow().getDecorView();
        ((EditText) first(root, EditText.class)).setText(message);
        first(root, Button.class).performClick();
        AppHarness.waitUntil(() -> !server.records("consult_message", "consult_id", consultId).isEmpty(), 10000);
        JsonObject stored = server.records("consult_message", "consult_id", consultId).get(0);
        assertEquals(message, stored.get("content").getAsString());
        assertEquals(105, stored.get("reply_user_id").getAsInt());
        assertEquals(uid, stored.get("user_id").getAsInt());
        assertTrue(AppHarness.texts(root).contains(message));
        assertEquals(message, c.get("last_message").getAsString());
        // opened again, the chat shows what was sent
        chat.finish();
        profile.findViewById(R.id.tv_submit).performClick();
        Activity again = AppHarness.follow(profile, 10000);
        assertTrue(AppHarness.texts(again.getWindow().getDecorView()).contains(message));
    }

    @Test
    @Config(qualifiers = "h1600dp") // the question form above the list is taller than a small screen
    public void emptyQuestionRefusedAndSeededAnswerRatedAndFollowedUp() throws Exception {
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.server();
        // input: seeded question 2 (answered by lawyer 105) is seeded user 李明's (9001), who has a balance
        server.records("question", "question_id", 2).get(0).addProperty("user_id", 9001);
        server.records("user", "user_id", 9001).get(0).addProperty("aibi", 100);
        server.records("user", "user_id", 9001).get(0).addProperty("pay_password", "135790");
        Activity free = freeConsultationAsLiMing(main);
        free.findViewById(R.id.freeconsultationpublish_published_bt).performClick();
        AppHarness.idle(500);
        assertTrue(AppHarness.texts(ShadowToast.getLatestToast().getView()).contains("请输入问题描述！"));
        assertEquals(1, server.records("question", "user_id", 9001).size());

        Activity info = openQuestion2(free);
        View root = info.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("微信聊天记录可作为证据"), 15000);

        // a like counts once
        int likes = server.records("solution", "solution_id", 2).get(0).get("praise_num").getAsInt();
        info.findViewById(R.id.consultationuserinfo_item_button_praise).performClick();
        AppHarness.waitUntil(() -> server.records("solution", "solution_id", 2).get(0).get("praise_num").getAsInt() == likes + 1, 10000);
        info.findViewById(R.id.consultationuserinfo_item_button_praise).performClick();
        AppHarness.idle(1000);
        assertEquals(likes + 1, server.records("solution", "solution_id", 2).get(0).get("praise_num").getAsInt());

        info.findViewById(R.id.consultationuserinfo_item_button_evaluate).performClick();
        AppHarness.waitUntil(() -> !server.records("evaluate", "source_id", 2).isEmpty(), 10000);
        assertEquals(2, server.records("solution", "solution_id", 2).get(0).get("evaluate").getAsInt());
        assertEquals(1, server.records("question", "question_id", 2).get(0).get("is_evaluate").getAsInt());

        // the rating reloads the answers; the reply row (its id the row position) holds the words "回复律师"
        ListView answers = info.findViewById(R.id.base_listview);
        AppHarness.waitUntil(() -> ((HeaderViewListAdapter) answers.getAdapter()).getWrappedAdapter().getCount() > 0, 10000);
        ((View) info.findViewById(R.id.reply_text).getParent()).performClick();
        Activity chat = AppHarness.follow(info, 10000);
        freeChat = ((FragmentActivity) chat).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FreeConsultationChatFragment).findFirst().get();
        String reply = "仲裁需要准备哪些材料？";
        ((EditText) chat.findViewById(R.id.reply_editext)).setText(reply);
        chat.findViewById(R.id.reply_button).performClick();
        AppHarness.waitUntil(() -> server.records("solution_reply", "solution_id", 2).size() == 1, 10000);
        assertEquals(reply, server.records("solution_reply", "solution_id", 2).get(0).get("content").getAsString());
        // sent, the input is emptied and the reloaded chat list holds the reply (below the shown rows)
        EditText input = chat.findViewById(R.id.reply_editext);
        ListView replies = chat.findViewById(R.id.base_listview);
        AppHarness.waitUntil(() -> input.length() == 0 && rows(replies).contains(reply), 15000);

        // a heart from that chat: ¥8.8 opens the checkout for its lawyer; paid from the balance, the order is stored
        chat.findViewById(R.id.love).performClick();
        AppHarness.idle(500);
        for (Fragment f : ((FragmentActivity) chat).getSupportFragmentManager().getFragments()) {
            if (f instanceof FreeChatLoveDialog) { // the title, ¥6.6, ¥8.8
                ViewGroup amounts = (ViewGroup) ((ViewGroup) ((FreeChatLoveDialog) f).getDialog().findViewById(android.R.id.content)).getChildAt(0);
                amounts.getChildAt(2).performClick();
            }
        }
        Activity pay = AppHarness.follow(chat, 5000);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("陈立律师") && shown.contains("8.80"));
        AppHarness.payByBalance(pay);
        AppHarness.waitUntil(pay::isFinishing, 10000); // paid, the checkout closes
        AppHarness.idle(1000);
        JsonObject heart = server.records("prepaid_log", "order_info", 11).get(0);
        assertTrue(heart.toString(), heart.get("lawyer_id").getAsInt() == 105 && heart.get("price").getAsDouble() == 8.8
                && heart.get("payment").getAsInt() == 1);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void heartFromAnAnswerGoesToThatAnswersLawyer() throws Exception {
        Activity main = AppHarness.start();
        BackendServer server = AppHarness.server();
        // input: seeded question 2 of 李明 (9001), answered by 陈立 (105) and by 李静 (102)
        server.records("question", "question_id", 2).get(0).addProperty("user_id", 9001);
        JsonObject answer = new JsonObject();
        answer.addProperty("question_id", 2);
        answer.addProperty("lawyer_id", 102);
        answer.addProperty("solution_content", "可以先发律师函催告，再向法院起诉。");
        server.add("solution", answer);
        Activity free = freeConsultationAsLiMing(main);
        FragmentActivity info = openQuestion2(free);
        View root = info.getWindow().getDecorView();
        AppHarness.waitUntil(() -> AppHarness.texts(root).contains("律师函催告"), 15000);
        // a heart opened for 陈立's answer and closed, then one for 李静's: its checkout is 李静's
        heart(info, 105).performClick();
        AppHarness.idle(500);
        ((FreeChatLoveDialog) info.getSupportFragmentManager().findFragmentByTag("")).dismiss();
        AppHarness.idle(500);
        heart(info, 102).performClick();
        AppHarness.idle(500);
        FreeChatLoveDialog dialog = (FreeChatLoveDialog) info.getSupportFragmentManager().findFragmentByTag("");
        ((ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        Activity pay = AppHarness.follow(info, 5000);
        AppHarness.idle(1500);
        String shown = AppHarness.texts(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("李静律师") && !shown.contains("陈立律师"));
    }

    @Test
    public void serviceCategoryCaseTypeStaysWhenTheScreenIsTurned() throws Exception {
        BackendServer server = AppHarness.loginBySms(AppHarness.start(), R.id.rela_yu_e, "13900000501");
        // no screen of this app opens the three-tab page; it is started as the service buttons would, for case type 12
        ActivityController<HomeThreeFounctionActivity> three = Robolectric.buildActivity(HomeThreeFounctionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeThreeFounctionActivity.class).putExtra("case_type", 12)).setup();
        AppHarness.idle(1500);
        // turned, the screen is made again from its saved pages, case type 12 still chosen
        Activity turned = three.recreate().get();
        AppHarness.idle(1500);
        String question = "公司拖欠三个月工资怎么办？";
        ((EditText) turned.findViewById(R.id.consultationpublish_content_edit)).setText(question);
        turned.findViewById(R.id.consultationpublish_submint).performClick();
        AppHarness.waitUntil(() -> !server.records("question", "content", question).isEmpty(), 10000);
        assertEquals(12, server.records("question", "content", question).get(0).get("case_type_id").getAsInt());
        // published, the screen closes
        AppHarness.waitUntil(turned::isFinishing, 10000);
        AppHarness.idle(1000);
    }

    /** Home -> free consultation; its publish button asks for a login, done as 李明 (9001). The consultation list. */
    private static Activity freeConsultationAsLiMing(Activity main) throws Exception {
        main.findViewById(R.id.iv_home_free_consult).performClick();
        Activity consult = AppHarness.follow(main, 10000);
        consult.findViewById(R.id.rl_free_consultative).performClick();
        Activity free = AppHarness.follow(consult, 10000);
        free.findViewById(R.id.freeconsultationpublish_published_bt).performClick();
        AppHarness.smsLogin(AppHarness.follow(free, 10000), "13900000031");
        return free;
    }

    /** Taps seeded question 2 (朋友借钱不还) in the free consultation list; its answers page. */
    private static FragmentActivity openQuestion2(Activity free) throws Exception {
        ListView questions = free.findViewById(R.id.freeconsultation_user_listview);
        AppHarness.waitUntil(() -> AppHarness.texts(questions).contains("朋友借钱不还"), 15000);
        for (int i = 0; i < questions.getChildCount(); i++) {
            Object q = questions.getChildAt(i).getTag(R.id.tag_second);
            if (q != null && ((QuestionVO) q).getQuestion_id() == 2) {
                questions.getChildAt(i).performClick();
            }
        }
        return AppHarness.follow(free, 10000);
    }

    /** The send-heart button of the answer by that lawyer. */
    private static View heart(Activity info, int lawyerId) {
        ListView answers = info.findViewById(R.id.base_listview);
        for (int i = 0; i < answers.getChildCount(); i++) {
            View b = answers.getChildAt(i).findViewById(R.id.send_heart);
            if (b != null && ((com.ixrofen.base.vo.question.SolutionVO) b.getTag()).getLawyer_id() == lawyerId) {
                return b;
            }
        }
        throw new AssertionError("no answer of " + lawyerId);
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
