/*
 * Smoke test that builds activities and hosts fragments which the app's own navigation does not
 * open, giving each the extras or value objects it reads, and checks that each shows some content
 * without throwing. extras turns alternating key/value arguments into a Bundle, and open builds
 * and resumes an activity through Robolectric and checks for visible text. show hosts a fragment
 * in a bare base activity and checks it created a view. Failures are gathered into a list so one
 * run reports every broken screen together.
 */
package com.ixrofen.client.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.AppHarness;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/** Screens nothing in this version starts (lawyer side, older versions) open, with what their callers pass, without a crash. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    /**
     * Reads arguments in pairs, key then value, choosing the Bundle setter by the value's runtime
     * type: an autoboxed 300.0 becomes a double and 16 an int. Any other value must be
     * Serializable or the cast fails, and an odd count throws ArrayIndexOutOfBounds on the missing
     * value.
     */
    private static Bundle extras(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Integer) b.putInt((String) kv[i], (Integer) v);
            else if (v instanceof Double) b.putDouble((String) kv[i], (Double) v);
            else if (v instanceof String) b.putString((String) kv[i], (String) v);
            else b.putSerializable((String) kv[i], (Serializable) v);
        }
        return b;
    }

    private static void open(Class<? extends Activity> cls, Bundle extras) {
        // The intent targets the class through the Robolectric application context, so no calling
        // activity is needed.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtras(extras);
        // setup drives the activity through create, start and resume, so its layout and loading
        // code run before the check.
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        AppHarness.idle(600);
        // Any collected text counts as proof the screen rendered; the simple class name labels the
        // failure.
        assertTrue(cls.getSimpleName(), AppHarness.texts(a.getWindow().getDecorView()).length() > 0);
    }

    private static void show(Fragment f) {
        // A bare base activity serves as host; setFragmentView places the fragment so that its
        // view gets created.
        AiFaBaseActivity host = Robolectric.buildActivity(AiFaBaseActivity.class).setup().get();
        host.setFragmentView(f);
        AppHarness.idle(600);
        assertNotNull(f.getClass().getSimpleName(), f.getView());
    }

    @Test
    public void unreachedScreensOpen() throws Exception {
        Activity main = AppHarness.start();
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String phone = "13900000031";
        // Logs in through the registration screen, whose finish below returns control to the main
        // screen.
        AppHarness.smsLogin(reg, phone);
        // back on MainActivity, resumed as the host does, which refreshes the user's info
        reg.finish();
        AppHarness.resume(main);
        AppHarness.idle(1500);

        // Value objects carrying just the ids and fields passed as extras; several screens and
        // fragments below share them.
        LawyerVO lawyer = new LawyerVO();
        lawyer.setUser_id(101);
        lawyer.setReal_name("张明远");
        QuestionVO question = new QuestionVO();
        question.setQuestion_id(1);
        BidVO bid = new BidVO();
        bid.setBid_id(1);
        MeetVO meet = new MeetVO();
        meet.setMeet_id(1);
        meet.setLawyer_id(101);
        meet.setFirst_time("2026-12-21 10:00");
        meet.setSecond_time("2026-12-22 15:00");
        meet.setLawyer_phone("13900000101");
        UMShareManager.ShareData share = new UMShareManager.ShareData();
        share.setShareType(UMShareManager.ShareType.ShareType_Partner_General_Friend);

        // Each row is the activity class followed by its key/value extras; a one-element row opens
        // the screen with no extras.
        Object[][] screens = {
                {BidLawyerActivity.class}, {FreeConsultationLawyerActivity.class}, {LawyerAnswerActivity.class},
                {ConsultationLawyerInfoActivity.class, "QuestionVO", question}, {LawyerBidsActivity.class},
                {LawyerConsultActivity.class}, {LawyerLetterInfoActivity.class, "letter_price", 300.0},
                {LawyerTalkPayActivity.class, "LawyerVO", lawyer}, {PartnerActivity.class},
                {BidLawyerPublishActivity.class, "BidVO", bid}, {CancleMeetActivity.class, "meetVO", meet},
                {EvaluateActivity.class, "QuestionVO", question}, {CashActivity.class}, {GetCashActivity.class},
                {BidUserPublishActivity.class}, {UserConsultationActivity.class}, {UserMessageActivity.class},
                {MainFreeConsultActivity.class, "lawyerName", "张明远"}, {UserDaishuActivity.class},
                {UserFavoriteActivity.class}, {PayPasswordActivity.class}, {LawHelpActivity.class},
                {MarriageAssetsActivity.class}, {MarriageLawyerActivity.class, "is_free", 1},
                {PushBidSelectRequirementActivity.class}, {NewsListActivity.class}, {ApplyPartnerActivity.class},
                {FreeConsultationPublishActivity.class}, {MoreServiceActivity.class}, {MyInviteActivity.class},
                {SearchLawyerCircleActivity.class}, {UpdatePasswordActivity.class}, {UserBidInfoActivity.class, "BidVO", bid},
                {HomeThreeFounctionActivity.class, "case_type", 16}, {ShareInvitActivity.class, "data", share},
                {LawyerToSeekMeActivity2.class, "province", "北京", "city", "北京", "content", "公司拖欠工资三个月。",
                        "phone", phone, "casetype", 3},
        };
        java.util.List<String> failed = new java.util.ArrayList<>();
        for (Object[] s : screens) {
            // Drops the class so only key/value pairs remain; for a one-element row this is empty
            // and extras returns an empty Bundle.
            Object[] kv = java.util.Arrays.copyOfRange(s, 1, s.length);
            try {
                open((Class<? extends Activity>) s[0], extras(kv));
            } catch (Throwable e) {
                failed.add(s[0] + ": " + e);
                e.printStackTrace();
            }
        }

        // Fragments that read a value object receive it through its setter before they are shown.
        LawyerInfoFragment info = new LawyerInfoFragment();
        info.setLawyerVO(lawyer);
        MeetLawyerInfoFragment meetInfo = new MeetLawyerInfoFragment();
        meetInfo.setLawyerVO(lawyer);
        YuYueLawyerFragment yuyue = new YuYueLawyerFragment();
        yuyue.setLawyerVO(lawyer);
        ConsultationUserInfoFragment answers = new ConsultationUserInfoFragment();
        answers.setQuestionVO(question);
        UserBidInfoFragment bidInfo = new UserBidInfoFragment();
        bidInfo.setBidVO(bid);
        MeetLawyerDetailFragment meetDetail = new MeetLawyerDetailFragment();
        meetDetail.setMeetVO(meet);
        AppealFragment appeal = new AppealFragment();
        appeal.setMeetVO(meet);
        LawyerToSeekPayFragment2 pay2 = new LawyerToSeekPayFragment2();
        pay2.setLawyerVO(lawyer);
        LawyerToSeekPayFragmentNew payNew = new LawyerToSeekPayFragmentNew();
        payNew.setLawyerVO(lawyer);
        PushBidPayFragment bidPay = new PushBidPayFragment();
        bidPay.setLawyerVO(lawyer);
        Fragment[] fragments = {new MainFragment(), new MainHomeFragmentNew(), new AFragment(), new FirstFragment(),
                new SecondHomeFragment(), new ThirdlyHomeFragment(), new MainHomeTopLawyerFragment(), info, meetInfo, yuyue,
                answers, bidInfo, meetDetail, appeal, pay2, payNew, bidPay, new PushBidFragment1(), new MyWriFragment(),
                new LawWritFragment(), new UserMessageFragment(), new BidQuestionFragment()};
        for (Fragment f : fragments) {
            try {
                show(f);
            } catch (Throwable e) {
                failed.add(f.getClass() + ": " + e);
                e.printStackTrace();
            }
        }
        // Fails once at the end with every failing screen and fragment listed, one per line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
