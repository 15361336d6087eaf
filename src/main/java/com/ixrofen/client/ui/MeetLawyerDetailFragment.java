/*
 * Shows one lawyer-meeting record and lets the client act on it according to its flow status. The
 * caller must hand in the MeetVO through setMeetVO before the view is created, because initData
 * reads it at once. initData decides which panels, buttons and texts are visible, and it runs
 * again whenever the record changes. User taps (remind, pick a time, buy the phone number, confirm
 * completion) send requests through requestData or the controllers. onSuccess routes each reply by
 * its action name to the handler, which updates meetVO and redraws, while onActivityResult applies
 * the outcome of launched screens.
 */
package com.ixrofen.client.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.meet.MeetInfoResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_USER_AFFIRM_PREPAID_Controller;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.SingleEnsureDialog;
import com.easemob.chat.EMChat;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Description：约见详情
 */
public class MeetLawyerDetailFragment extends AiFabaseFragment {
    @ViewInject(R.id.text_qiwang_time)
    private TextView text_qiwang_time;
    @ViewInject(R.id.lawyer_address)
    private TextView lawyer_address;
    @ViewInject(R.id.lawyer_time)
    private TextView lawyer_meet_time;
    @ViewInject(R.id.lawyer_beizhu)
    private TextView lawyer_beizhu;
    @ViewInject(R.id.case_type)
    private TextView case_type;
    @ViewInject(R.id.no_finish)
    private TextView no_finish;
    @ViewInject(R.id.user_qiwang_time)
    private TextView user_qiwang_time;
    @ViewInject(R.id.buttons)
    private LinearLayout buttons;
    @ViewInject(R.id.button)
    private TextView button;
    /**
     * Panel with the lawyer's proposed address, note and the two candidate times; the switch in
     * initData shows it only for flow status 2, and it takes priority over ensure_info_after when
     * the texts are filled.
     */
    @ViewInject(R.id.ensure_info_before)
    private LinearLayout ensure_info_before;
    /**
     * Panel with the settled time, address and note; shown for flow statuses 3 through 8, and
     * filled only while ensure_info_before is hidden.
     */
    @ViewInject(R.id.ensure_info_after)
    private LinearLayout ensure_info_after;
    @ViewInject(R.id.lawyer_address_before)
    private TextView lawyer_address_before;
    @ViewInject(R.id.lawyer_beizhu_befor)
    private TextView lawyer_beizhu_befor;
    @ViewInject(R.id.select_time1)
    private TextView select_time1;
    @ViewInject(R.id.select_time2)
    private TextView select_time2;
    @ViewInject(R.id.other_time)
    private TextView other_time;
    @ViewInject(R.id.top_state)
    private TextView top_state;
    @ViewInject(R.id.user_name)
    private TextView user_name;
    @ViewInject(R.id.user_phone)
    private TextView user_phone;
    /**
     * Shows the lawyer's number in full once get_lawyer_phone is 1, otherwise only its first three
     * characters followed by asterisks.
     */
    @ViewInject(R.id.lawyer_phone)
    private TextView lawyer_phone;
    @ViewInject(R.id.tv_lawyer_name)
    private TextView lawyer_name;
    @ViewInject(R.id.meet_contack_lawyer)
    private ImageView meet_contack_lawyer;
    @ViewInject(R.id.meet_call_lawyer)
    private ImageView meet_call_lawyer;
    /**
     * Unread chat count for this meeting, read from UtilGlobalData in initData and hidden again
     * when the chat screen opened with request code 6 returns.
     */
    @ViewInject(R.id.contack_num)
    private TextView contack_num;
    /**
     * Copied from meetVO in initData; not read anywhere else in this class.
     */
    private int status;
    /**
     * Snapshot of meetVO's flow status taken in initData; consulComplete branches on this copy, so
     * a change to meetVO only reaches the button after initData runs again.
     */
    private int flow_status;
    /**
     * The record on display; set from outside before the view exists, and replaced by the server
     * reply in handler message 2 after a time is chosen.
     */
    private MeetVO meetVO;
    private SingleEnsureDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_meetlawyer_detail_layout, container, false);

        // Binds the @ViewInject fields and @OnClick methods; initData must come after it because
        // it writes to those views.
        ViewUtils.inject(this, fragmentView);
        initData();

        // Posts message 6 to the inherited baseHandler; its handling is defined in
        // AiFabaseFragment.
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    /**
     * Parsed once from the built-in AppData.LAWY_CASE_TYPE_DEF JSON and kept across later runs of
     * initData.
     */
    private CaseTypeResult caseTypeResult;
    /**
     * Two-level list: each top entry holds its subtypes, and only the subtypes are matched against
     * the meeting's case_type_id.
     */
    private List<CaseTypeVO> caseTypeVOList;

    private void initData() {
        if (caseTypeResult == null) {
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
            caseTypeVOList = caseTypeResult.getCaseTypeVOList();
        }
        // Created here on the first run so that the completion dialog in shwoDialog can use it
        // without a null check.
        if (url_USER_AFFIRM_PREPAID_Controller == null) {
            url_USER_AFFIRM_PREPAID_Controller = new URL_USER_AFFIRM_PREPAID_Controller(this);
        }
        status = meetVO.getStatus();
        flow_status = meetVO.getFlow_status();
        // buttons is reset to visible on every run so a status that keeps the row shows it again;
        // the other views hidden or shown in the switch below are not reset here.
        buttons.setVisibility(View.VISIBLE);
        lawyer_name.setText(meetVO.getNickname() + "律师");
        // Maps flow_status to the layout: 1 keeps the remind button, 2 hides the button row and
        // shows the proposed-times panel, 3 to 8 show the settled-meeting panel, and 9 hides both
        // panels and the button row. A value outside 1 to 9 leaves the views as they were, apart
        // from buttons.
        switch (flow_status) {
            case 1:
                // remind_status 0 means a reminder cannot be sent now (consulComplete only shows a
                // toast then), so the button is drawn gray; any other value draws it blue.
                if (meetVO.getRemind_status() == 0) {
                    button.setBackgroundResource(R.drawable.cir_biankuang_gray);
                    button.setTextColor(getResources().getColor(R.color.main_text_gray9));
                } else {
                    button.setBackgroundResource(R.drawable.cir_biankuang_blue);
                    button.setTextColor(getResources().getColor(R.color.blue));
                }
                button.setText("提醒律师");
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.GONE);
                break;
            case 2:
                buttons.setVisibility(View.GONE);
                ensure_info_before.setVisibility(View.VISIBLE);
                ensure_info_after.setVisibility(View.GONE);
                if (meetVO.getRemind_status() == 0) {
                    button.setBackgroundResource(R.drawable.cir_biankuang_gray);
                    button.setTextColor(getResources().getColor(R.color.main_text_gray9));
                } else {
                    button.setBackgroundResource(R.drawable.cir_biankuang_blue);
                    button.setTextColor(getResources().getColor(R.color.blue));
                }
                break;
            case 3:
                button.setBackgroundResource(R.drawable.cir_biankuang_blue);
                button.setTextColor(getResources().getColor(R.color.blue));
                button.setText("预约完成");
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.VISIBLE);
                break;
            // Status 4 also shows a countdown to the automatic confirmation, computed by
            // ToAccountTime from account_time.
            case 4:
                top_state.setVisibility(View.VISIBLE);
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.VISIBLE);
                ToAccountTime();
                break;
            case 5:
                // Status 5 is also what an OK result from the appeal screen sets; the no_finish
                // entry is removed so it can no longer be tapped.
                no_finish.setVisibility(View.GONE);
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.VISIBLE);
                break;
            case 6:
                buttons.setVisibility(View.GONE);
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.VISIBLE);
                // The call button is removed for statuses 6, 7 and 8.
                meet_call_lawyer.setVisibility(View.GONE);
                break;
            // Status 7 turns the button into the evaluate action, which consulComplete handles by
            // opening OrderApplicationRefundActivity.
            case 7:
                button.setBackgroundResource(R.drawable.cir_biankuang_blue);
                button.setTextColor(getResources().getColor(R.color.blue));
                button.setText("立即评价");
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.VISIBLE);
                meet_call_lawyer.setVisibility(View.GONE);
                break;
            case 8:
                buttons.setVisibility(View.GONE);
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.VISIBLE);
                meet_call_lawyer.setVisibility(View.GONE);
                break;
            case 9:
                buttons.setVisibility(View.GONE);
                ensure_info_before.setVisibility(View.GONE);
                ensure_info_after.setVisibility(View.GONE);
                break;
        }
        user_name.setText(meetVO.getUser_name());
        user_phone.setText(meetVO.getUser_phone());
        // The loops do not stop at a match, so the last subtype whose id equals case_type_id wins;
        // if none matches, case_type keeps its previous text.
        for (CaseTypeVO caseTypeVO : caseTypeVOList) {
            List<CaseTypeVO> typeVOList = caseTypeVO.getCaseTypeVOList();
            for (CaseTypeVO typeVO : typeVOList) {
                if (meetVO.getCase_type_id() == typeVO.getCase_type_id()) {
                    case_type.setText(typeVO.getCase_type_name());
                }
            }
        }
        // Records with meet_version 0 always show the case type as "其它"; for flow 1 or 2 they map
        // expected_time 1, 2 and 3 to fixed phrases, and any other value leaves the text as it
        // was.
        if (meetVO.getMeet_version() == 0) {//0是以前的版本
            case_type.setText("其它");
            if (meetVO.getFlow_status() == 1 ||
                    meetVO.getFlow_status() == 2) {
                if (meetVO.getExpected_time() == 1) {
                    user_qiwang_time.setText("以律师时间为准");
                } else if (meetVO.getExpected_time() == 2) {
                    user_qiwang_time.setText("3天以内");
                } else if (meetVO.getExpected_time() == 3) {
                    user_qiwang_time.setText("5天以内");
                }
            }else{
                user_qiwang_time.setText(StaticConstant.getInstance().getDateWeek(meetVO.getFirst_time()));
            }
        } else {
            // For newer records the same subtype lookup runs again, giving the same result as the
            // loop above.
            for (CaseTypeVO caseTypeVO : caseTypeVOList) {
                List<CaseTypeVO> typeVOList = caseTypeVO.getCaseTypeVOList();
                for (CaseTypeVO typeVO : typeVOList) {
                    if (meetVO.getCase_type_id() == typeVO.getCase_type_id()) {
                        case_type.setText(typeVO.getCase_type_name());
                    }
                }
            }
        }
        // Runs after the version block for every record, so the text it writes into
        // user_qiwang_time replaces what that block wrote; for flow 1 or 2 it comes from
        // expected_info_time.
        if (meetVO.getFlow_status() == 1 ||
                meetVO.getFlow_status() == 2) {
            user_qiwang_time.setText(StaticConstant.getInstance().getDateWeek(meetVO.getExpected_info_time()));
        } else {
            // affirm_time_type 1 means one of the proposed times was picked and stored in
            // affirm_time; any other value is shown as another time still to be arranged. An empty
            // affirm_time leaves the previous text.
            if (meetVO.getAffirm_time_type() == 1) {//这只是时间
                if (!StrUtil.isEmpty(meetVO.getAffirm_time()))
                    user_qiwang_time.setText(StaticConstant.getInstance().getDateWeek(meetVO.getAffirm_time()));
            } else {
                user_qiwang_time.setText("另约时间");
            }
            // Only type 2 meetings in status 3 or 4 offer the in-app chat button with its badge;
            // for example a count of 3 shows "3", while 0 makes the badge invisible but keeps its
            // space.
            if (meetVO.getAffirm_time_type() == 2) {
                //如果是线上预约的 这里面是有律师的头像和即使聊天的聊天时时显示
                if (meetVO.getFlow_status() == 3 ||
                        meetVO.getFlow_status() == 4) {
                    meet_contack_lawyer.setVisibility(View.VISIBLE);
                    int meetNum = UtilGlobalData.getInstance().getNewTextMeetNumWithConsultId(meetVO.getMeet_id());
                    if (meetNum > 0) {
                        contack_num.setVisibility(View.VISIBLE);
                        contack_num.setText(meetNum + "");
                    } else {
                        contack_num.setVisibility(View.INVISIBLE);
                    }
                } else {
                    meet_contack_lawyer.setVisibility(View.GONE);
                    contack_num.setVisibility(View.GONE);
                }
            } else {
                meet_contack_lawyer.setVisibility(View.GONE);
                contack_num.setVisibility(View.GONE);
            }
            // get_lawyer_phone 1 means the number was obtained through getLawyerPhoneDialog, so
            // the full number and the dial icon are shown; otherwise the masked form is built with
            // substring, which needs lawyer_phone to be non-null and at least three characters
            // long, or it throws.
            if(meetVO.getGet_lawyer_phone() == 1){
                lawyer_phone.setText(meetVO.getLawyer_phone());
                meet_call_lawyer.setBackgroundResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
            }else{
                lawyer_phone.setText(meetVO.getLawyer_phone().substring(0,3)+"********");
                meet_call_lawyer.setBackgroundResource(R.drawable.yuyuemiantanxiangqing_icon_huoqudianhua);
            }
        }

        // The panel chosen by the switch decides which set of texts is filled; with both panels
        // hidden (status 9) neither is filled.
        if (ensure_info_before.getVisibility() == View.VISIBLE) {
            lawyer_address_before.setText(meetVO.getMeet_address());
            lawyer_beizhu_befor.setText(meetVO.getLawyer_describe());
            select_time1.setText(StaticConstant.getInstance().getDateWeek(meetVO.getFirst_time()));
            // An empty second_time hides the second choice, leaving only first_time or another
            // time.
            if (StrUtil.isEmpty(meetVO.getSecond_time())) {
                select_time2.setVisibility(View.GONE);
            } else {
                select_time2.setText(StaticConstant.getInstance().getDateWeek(meetVO.getSecond_time()));
            }
        } else if (ensure_info_after.getVisibility() == View.VISIBLE) {
            if (meetVO.getAffirm_time_type() == 1) {//这只是时间 说明点的是其中的一个时间
                lawyer_meet_time.setText(StaticConstant.getInstance().getDateWeek(meetVO.getAffirm_time()));
            } else {
                lawyer_meet_time.setText("另约时间");
            }
            lawyer_address.setText(meetVO.getMeet_address());
            // An empty lawyer note is shown as "无".
            if (StrUtil.isEmpty(meetVO.getLawyer_describe())) {
                lawyer_beizhu.setText("无");
            } else {
                lawyer_beizhu.setText(meetVO.getLawyer_describe());
            }
        }
    }


    @Override
    public void getData() {
        super.getData();
        // Besides the base loading, passes this meeting's id to StaticConstant.sendUpdateRemind
        // with the fixed code 14.
        StaticConstant.getInstance().sendUpdateRemind(meetVO.getMeet_id(), 14);
    }

    /**
     * Counts whole hours from now until account_time and writes them into top_state as days and
     * hours. The current time goes through the same "yyyy-MM-dd HH:mm:ss" pattern as account_time,
     * so it loses its milliseconds before the subtraction. Integer division truncates: 50.7 hours
     * ahead gives t = 50, d = 2, h = 2, shown as 2天2小时, while 20 hours gives d = 0 and just 20小时.
     * An account_time that does not parse leaves top_state unchanged and only prints the stack
     * trace.
     */
    private void ToAccountTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDate = sdf.format(new Date());
        String toAccountDate = meetVO.getAccount_time();
        Date curdate, toaccountdate;
        try {
            curdate = sdf.parse(currentDate);
            toaccountdate = sdf.parse(toAccountDate);
            long tt = toaccountdate.getTime() - curdate.getTime();
            long t = tt / (60 * 60 * 1000);//得到相差小时
            long d = t / 24;//得到天数
            if (d > 0) {
                long h = t % 24;//得到小时数
                top_state.setText(d + "天" + h + "小时后将自动确认预约并支付");
            } else {
                top_state.setText(t + "小时后将自动确认预约并支付");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Every pause sends the "tofragment" broadcast, so any receiver registered for that action
        // hears about it whenever this fragment pauses.
        getActivity().sendBroadcast(new Intent("tofragment"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created without a Looper, so it runs on the thread that built the fragment; onSuccess posts
     * messages 1, 2 and 3 here, so server replies change the views only from this handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 means the reminder was accepted; remind_status is set to 0 locally, so a
            // second tap only shows the toast until the record is loaded again.
            if (msg.what == 1) {
                meetVO.setRemind_status(0);
                button.setBackgroundResource(R.drawable.cir_biankuang_gray);
                button.setTextColor(getResources().getColor(R.color.main_text_gray9));
                button.setText("提醒律师");
                showDialog();
            } else if (msg.what == 2) {
                // Message 2 is the reply to selectTime, packed by sendHandler under the "data"
                // key. The new MeetVO replaces the local one and initData redraws. For type 2 the
                // chat opens at once when IM is logged in; otherwise only the IM login is started
                // here and the chat does not open.
                MeetInfoResult result = (MeetInfoResult) msg.getData().getSerializable("data");
                meetVO = result.getMeet();
                initData();
                if (meetVO.getAffirm_time_type() == 2) {
                    //判断是否IM登录了 没登录的 登录一下
                    if(EMChat.getInstance().isLoggedIn()) {
                        toChat(meetVO);
                    }else{
                        StaticConstant.loginIM();
                    }
                }
            }else if(msg.what == 3){
                // Message 3 means the number purchase was accepted; marking it locally lets
                // callPhone dial directly on the next tap.
                meetVO.setGet_lawyer_phone(1);
                lawyer_phone.setText(meetVO.getLawyer_phone());
                meet_call_lawyer.setBackgroundResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
            }
        }
    };

    /**
     * Sends the same extras as meet_contack_lawyer but starts without a request code, so returning
     * from this chat does not clear contack_num.
     */
    private void toChat(MeetVO meetVO){
        Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
        intent.putExtra("userName", meetVO.getNickname());
        intent.putExtra("userAvatar",meetVO.getAvatar());
        intent.putExtra("user_id", "aifa" + meetVO.getLawyer_id());
        intent.putExtra("meet_id", meetVO.getMeet_id());
        intent.putExtra("type", 1);
        intent.putExtra("from", "meet_lawyer_detail");
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    /**
     * Confirms a sent reminder with a new dialog each time; its only button dismisses it.
     */
    private void showDialog() {
        dialog = new SingleEnsureDialog();
        dialog.setContent("律师将会看到您的提醒，请耐心等待一下");
        dialog.setEnsureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "");
    }


    /**
     * Acts only when seletedMeetTime is non-empty: it marks the meeting as status 3 with that
     * time, redraws and closes the host activity. A null result is ignored.
     */
    @Override
    public <T extends BaseResult> void showUI(T resultModel) {
        if (resultModel != null && !StrUtil.isEmpty(seletedMeetTime)) {
            showToast(resultModel.getStatusCodeInfo());
            meetVO.setFlow_status(3);
            meetVO.setAffirm_time(seletedMeetTime);
            initData();
            getActivity().finish();
        }
    }

    /**
     * Shows the server message and closes the host activity; resultModel must not be null.
     */
    public void enSure(BaseResult resultModel) {
        showToast(resultModel.getStatusCodeInfo());
        getActivity().finish();

    }


    private MyDialog otherTimeDialog;

    /**
     * Built once and reused; "是" on the right calls selectTime with an empty string, which
     * requests affirm_time_type 2, and the left and middle buttons do nothing here.
     */
    private void otherTimeDialog() {
        if (otherTimeDialog == null) {
            otherTimeDialog = new MyDialog(mContext) {
                @Override
                public void rightOnclick() {
                    selectTime("");

                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void leftOnclick() {

                }

                @Override
                public void initData(TextView content, TextView leftTV, TextView middleTV, TextView rightTV) {
                    String message = "如选择另约时间，您将与律师自行沟通面谈时间，其他时间将不可选择，是否确定选择另约时间并与律师沟通？";
                    content.setText(message);

                    rightTV.setText("是");
                    leftTV.setText("否");
                    rightTV.setTextColor(getResources().getColor(R.color.blue));
                    leftTV.setTextColor(getResources().getColor(R.color.blue));
                }
            };
        }
        otherTimeDialog.showDialog(true, 2);
    }

    /**
     * An empty affirm_time means another time (type 2, no time sent); otherwise type 1 is sent
     * with the chosen slot. The reply goes to onSuccess under URL_UPDATE_USER_AFFIRM_INFO and then
     * to handler message 2.
     */
    private void selectTime(String affirm_time) {
        UpdateMeetParam updateMeetParam = new UpdateMeetParam();
        updateMeetParam.setMeet_id(meetVO.getMeet_id());
        if (StrUtil.isEmpty(affirm_time)) {//另约时间
            updateMeetParam.setAffirm_time_type(2);
        } else {
            updateMeetParam.setAffirm_time_type(1);
            updateMeetParam.setAffirm_time(affirm_time);
        }
        requestData("URL_UPDATE_USER_AFFIRM_INFO", updateMeetParam, MeetInfoResult.class, this, true, null);
    }

    private URL_USER_AFFIRM_PREPAID_Controller url_USER_AFFIRM_PREPAID_Controller;
    private MyDialog selectTimeDialog;

    /**
     * Request code 6 lets onActivityResult hide the unread badge when the chat returns, whatever
     * its result code; "user_id" is the lawyer id prefixed with "aifa".
     */
    @OnClick(R.id.meet_contack_lawyer)
    private void meet_contack_lawyer(View view) {
        Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
        intent.putExtra("userName", meetVO.getNickname());
        intent.putExtra("userAvatar", meetVO.getAvatar());
        intent.putExtra("user_id", "aifa" + meetVO.getLawyer_id());
        intent.putExtra("meet_id", meetVO.getMeet_id());
        intent.putExtra("type", 1);
        intent.putExtra("from", "meet_lawyer_detail");
        startActivityForResult(intent, 6);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    /**
     * Dials only once the number is obtained and CALL_PHONE is granted; AppUtil.getPermission gets
     * request code 1, which onRequestPermissionsResult matches. If permission is granted
     * afterwards the call is not placed by itself and the user must tap again; without the number
     * the purchase confirmation opens instead.
     */
    @OnClick(R.id.meet_call_lawyer)
    private void callPhone(View view) {
        if(meetVO.getGet_lawyer_phone() == 1) {
            if(AppUtil.getPermission(getActivity(), Manifest.permission.CALL_PHONE, 1)) {
                String phone = meetVO.getLawyer_phone();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                getActivity().startActivity(intent);
            }
        }else{
            getLawyerPhoneDialog();
        }
    }

    private MyDialog getLawyerPhoneDialog;
    /**
     * Built once and reused; "确定" sends URL_UPDATE_GET_PHONE with get_lawyer_phone 1, and nothing
     * changes locally until the success reply reaches handler message 3.
     */
    private void getLawyerPhoneDialog() {
        if (getLawyerPhoneDialog == null) {
            getLawyerPhoneDialog = new MyDialog(mContext) {
                @Override
                public void rightOnclick() {
                    UpdateMeetParam updateMeetParam = new UpdateMeetParam();
                    updateMeetParam.setMeet_id(meetVO.getMeet_id());
                    updateMeetParam.setGet_lawyer_phone(1);//0:未获取 1：获取
                    requestData("URL_UPDATE_GET_PHONE", updateMeetParam, BaseResult.class, MeetLawyerDetailFragment.this, true, null);
                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void leftOnclick() {

                }

                @Override
                public void initData(TextView content, TextView leftTV, TextView middleTV, TextView rightTV) {
                    String message = "您确定与律师确定好见面信息了吗？获取律师电话后费用将不再退回";
                    content.setText(message);

                    rightTV.setText("确定");
                    leftTV.setText("取消");
                    rightTV.setTextColor(getResources().getColor(R.color.blue));
                    leftTV.setTextColor(getResources().getColor(R.color.blue));
                }
            };
        }
        getLawyerPhoneDialog.showDialog(true, 2);
    }

    @OnClick(R.id.select_time1)
    private void selecteTime1(View view) {
        selectTimeDialog(1);
    }

    /**
     * @param i 这里表示的是selecte_time1后着selecte_time2
     */
    private void selectTimeDialog(final int i) {
        // A new dialog is built on every call so the captured i matches the slot tapped;
        // confirming sends first_time for 1 and second_time for any other value.
        selectTimeDialog = new MyDialog(mContext) {
            @Override
            public void rightOnclick() {
                if (i == 1) {
                    selectTime(meetVO.getFirst_time());
                } else {
                    selectTime(meetVO.getSecond_time());
                }
            }

            @Override
            public void middleOnclick() {

            }

            @Override
            public void leftOnclick() {

            }

            @Override
            public void initData(TextView content, TextView leftTV, TextView middleTV, TextView rightTV) {
                String message = "选择时间后，其他时间将不可选择，请确保您能按时与律师进行面谈，是否确定选择此时间？";
                content.setText(message);

                rightTV.setText("确定");
                leftTV.setText("取消");
                rightTV.setTextColor(getResources().getColor(R.color.blue));
                leftTV.setTextColor(getResources().getColor(R.color.blue));
            }
        };
        selectTimeDialog.showDialog(true, 2);
    }

    @OnClick(R.id.select_time2)
    private void selecteTime2(View view) {
        selectTimeDialog(2);
    }

    @OnClick(R.id.other_time)
    private void other_time(View view) {
        otherTimeDialog();
    }

    /**
     * Created on first use in freeMeet and reused afterwards.
     */
    private URL_BALANCEPAY_Controller balancepay_Controller;

    /**
     * Starts empty; showUI does nothing while it stays empty.
     */
    private String seletedMeetTime = "";

    /**
     * Builds a zero-price order with order_info 8 carrying the lawyer id, lawyer phone, chosen
     * time and meeting id, and hands it to the balance-pay controller.
     */
    private void freeMeet(String time) {
        ThirdPayParam thirdPayParam = new ThirdPayParam();
        thirdPayParam.setPrice(0.0);
        thirdPayParam.setOrder_info(8);
        thirdPayParam.setLaywer_id(meetVO.getLawyer_id());
        thirdPayParam.setPhone(meetVO.getLawyer_phone());
        thirdPayParam.setAffirm_time(time);
        thirdPayParam.setMeet_id(meetVO.getMeet_id());
        if (balancepay_Controller == null) {
            balancepay_Controller = new URL_BALANCEPAY_Controller(this);
        }
        balancepay_Controller.getBalanceOrder(thirdPayParam);
    }

    /**
     * The single action button; its meaning follows the flow_status snapshot: 1 reminds, 3 to 5
     * confirm completion, 7 evaluates, and other statuses do nothing.
     */
    @OnClick(R.id.button)
    private void consulComplete(View view) {
        //提醒律师
        if (flow_status == 1) {
            if (meetVO != null) {
                // remind_status 0 blocks a repeat reminder; a successful send sets it to 0 in
                // handler message 1.
                if (meetVO.getRemind_status() == 0) {
                    showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
                } else {
                    RemindPrepaidParam remindPrepaidParam = new RemindPrepaidParam();
                    remindPrepaidParam.setLawyer_id(meetVO.getLawyer_id());
                    remindPrepaidParam.setPrepaid_log_id(meetVO.getPrepaid_log_id());
                    requestData("URL_REMIND_PREPAID", remindPrepaidParam, BaseResult.class, this, true, null);
                }
            }
        }
        if (flow_status == 3 || flow_status == 4
                || flow_status == 5)
            shwoDialog(meetVO);
        if (flow_status == 7) {
            Intent intent = new Intent(getActivity(), OrderApplicationRefundActivity.class);
            intent.putExtra("evaluate", 9);
            intent.putExtra("evaluate_lawyerID", meetVO.getLawyer_id());
            intent.putExtra("orderID", meetVO.getPrepaid_log_id());
            intent.putExtra("orderInfo", 8);
            Bundle bundle = new Bundle();
            bundle.putSerializable("vo_meetvo", meetVO);
            intent.putExtras(bundle);
            // Request code 2: an OK result moves the meeting to status 8 and redraws.
            startActivityForResult(intent, 2);
            getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);

        }
    }


    /**
     * Opens the appeal screen with the record; an OK result under request code 5 sets status 5 and
     * redraws.
     */
    @OnClick(R.id.no_finish)
    private void noFinish(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("meetVO", meetVO);
        Intent intent = new Intent(getActivity(), AppealActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }


    /**
     * The dialog is shown before its window content is replaced, so the custom layout is not
     * overwritten when the AlertDialog builds its own content on show.
     */
    protected void shwoDialog(final MeetVO meetVO) {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        final AlertDialog dia1 = dialog;
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView showText = (TextView) window.findViewById(R.id.show_text);
        Button dialog_cancle = (Button) window.findViewById(R.id.cancle);
        Button dialog_ok = (Button) window.findViewById(R.id.ok);
        // A price of 0 only changes the prompt; both branches below send the same
        // AffirmPrepaidParam, order_info 8 with the prepaid log id, through enSureMeet.
        if (meetVO.getPrice() == 0)
            showText.setText("你将确认预约完成");
        else
            showText.setText("您确认预约完成后，预约费将直接到律师账户");
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia1.dismiss();
                if (meetVO.getPrice() == 0) {//说明是免费的
                    AffirmPrepaidParam paramsT = new AffirmPrepaidParam();
                    paramsT.setOrder_info(8);
                    paramsT.setPrepaid_log_id(meetVO.getPrepaid_log_id());
                    url_USER_AFFIRM_PREPAID_Controller.enSureMeet(paramsT);
                } else {
                    AffirmPrepaidParam params = new AffirmPrepaidParam();
                    params.setOrder_info(8);
                    params.setPrepaid_log_id(meetVO.getPrepaid_log_id());
                    url_USER_AFFIRM_PREPAID_Controller.enSureMeet(params);
                }
            }
        });
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia1.dismiss();
            }
        });

    }

    /**
     * Request codes on RESULT_OK: 1 sets status 9, 2 sets 8, 3 closes the host activity, 4 sets 3
     * with second_time as the settled time, and 5 sets 5, each followed by a redraw except 3. Code
     * 6 hides the badge whatever the result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (getActivity().RESULT_OK == resultCode) {
                meetVO.setFlow_status(9);
                initData();
            }
        }
        if (requestCode == 2) {
            if (getActivity().RESULT_OK == resultCode) {
                meetVO.setFlow_status(8);
                initData();
            }
        }
        if (requestCode == 3) {
            if (getActivity().RESULT_OK == resultCode) {
                getActivity().finish();
            }
        }
        if (requestCode == 4) {
            if (getActivity().RESULT_OK == resultCode) {
                meetVO.setFlow_status(3);
                meetVO.setAffirm_time(meetVO.getSecond_time());
                initData();
            }
        }
        if (requestCode == 5) {
            if (getActivity().RESULT_OK == resultCode) {
                meetVO.setFlow_status(5);
                initData();
            }
        }
        if (requestCode == 6) {
            contack_num.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onSuccess(final BaseResult resultModel, String action) {
        super.onSuccess(resultModel, action);
        // Dispatches by action name; replies for any other action are only handled by super.
        if ("URL_REMIND_PREPAID".equals(action)) {
            showToastInThread(resultModel.getStatusCodeInfo());
            handler.sendEmptyMessage(1);
        } else if ("URL_UPDATE_USER_AFFIRM_INFO".equals(action)) {
            // sendHandler packs resultModel into message 2, where it is read back under the "data"
            // key.
            sendHandler(handler, resultModel, 2);
        } else if("URL_UPDATE_GET_PHONE".equals(action)) {
            showToastInThread(resultModel.getStatusCodeInfo());
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onFailure(BaseResult resultModel, String action) {
        super.onFailure(resultModel, action);
        // Every failure shows the server message, so resultModel must not be null.
        showToastInThread(resultModel.getStatusCodeInfo());
    }


    /**
     * Must be called before the view is created; it does not redraw, so a later call takes effect
     * at the next initData.
     */
    public void setMeetVO(MeetVO meetVO) {
        this.meetVO = meetVO;
    }

    /**
     * Request code 1 matches callPhone; only a denial is handled, with a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext, "拒绝权限将无法拨打电话，请允许申请的权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
