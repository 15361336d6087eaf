/*
 * Shows the detail screen for one lawyer-meeting appointment and lets the user act on it according
 * to its flow_path state. The host must call setMeetVO before the view is created, because
 * onCreateView calls initData, which reads meetVO at once. initData chooses which panels, labels
 * and button texts are visible for the current flow_path, and it is rerun after every state
 * change. Click handlers open confirmation dialogs that send requests through requestData.
 * onSuccess routes each reply by its URL key, either to a toast and finish or to the handler,
 * which updates meetVO and the views on the handler's thread; onActivityResult also rewrites
 * flow_path when child screens return OK.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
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
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.SingleEnsureDialog;
import com.bumptech.glide.Glide;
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
 * 预约的 detail
 */
public class MeetLawyerDetailFragmentNew extends AiFabaseFragment {

    @ViewInject(R.id.tv_lawyer_name)
    private TextView lawyer_name;
    @ViewInject(R.id.iv_avatar)
    private ImageView iv_avatar;
    @ViewInject(R.id.lawyer_address_before)
    private TextView lawyer_address_before;
    @ViewInject(R.id.lawyer_beizhu_befor)
    private TextView lawyer_beizhu_befor;
    @ViewInject(R.id.select_time1)
    private TextView select_time1;
    @ViewInject(R.id.select_time2)
    private TextView select_time2;
    @ViewInject(R.id.lawyer_address)
    private TextView lawyer_address;
    @ViewInject(R.id.lawyer_beizhu)
    private TextView lawyer_beizhu;
    @ViewInject(R.id.lawyer_phone)
    private TextView lawyer_phone;
    @ViewInject(R.id.lawyer_time)
    private TextView lawyer_meet_time;
    @ViewInject(R.id.meet_call_lawyer)
    private ImageView meet_call_lawyer;
    @ViewInject(R.id.buttons)
    private LinearLayout buttons;
    @ViewInject(R.id.tv_qiwang_time)
    private TextView tv_qiwang_time;
    @ViewInject(R.id.tv_meet_state)
    private TextView tv_meet_state;
    @ViewInject(R.id.include_select_time)
    private RelativeLayout include_select_time;
    @ViewInject(R.id.include_meet_info)
    private RelativeLayout include_meet_info;
    @ViewInject(R.id.include_lawyer_noensure)
    private LinearLayout include_lawyer_noensure;
    @ViewInject(R.id.top_state)
    private TextView top_state;
    @ViewInject(R.id.button)
    private TextView button;
    @ViewInject(R.id.meet_contack_lawyer)
    private ImageView meet_contack_lawyer;
    @ViewInject(R.id.contack_num)
    private TextView contack_num;
    @ViewInject(R.id.iv_pingjia)
    private ImageView iv_pingjia;
    /**
     * Rebuilt on every use because its confirm action captures which of the two proposed times was
     * tapped.
     */
    private MyDialog selectTimeDialog;
    private MyDialog otherTimeDialog;
    /**
     * The appointment being shown; set through setMeetVO and replaced by the server copy in
     * handler message 2.
     */
    private MeetVO meetVO;
    private CaseTypeResult caseTypeResult;
    private List<CaseTypeVO> caseTypeVOList;
    private int status;
    /**
     * Copy of meetVO's flow_path taken in initData; consulComplete branches on this copy, so it
     * reflects the state at the last redraw, not later edits to meetVO.
     */
    private int flow_path;
    /**
     * Created on first use in freeMeet and reused after that.
     */
    private URL_BALANCEPAY_Controller balancepay_Controller;

    /**
     * Built once on first use and reused, since its text and action never change.
     */
    private MyDialog getLawyerPhoneDialog;
   

    private String seletedMeetTime = "";
    private SingleEnsureDialog dialog;

    /**
     * Shown from handler message 1 after a reminder to the lawyer succeeds; its single button only
     * dismisses it.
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be inflated and injected before initData runs, because initData writes
        // straight into the injected fields.
        fragmentView = inflater.inflate(R.layout.aifa_meetlawyer_detail_new_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        initData();
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    private void initData() {
        // The default case-type JSON is parsed only on the first call; later redraws reuse the
        // parsed result.
        if (caseTypeResult == null) {
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
            caseTypeVOList = caseTypeResult.getCaseTypeVOList();
        }

        // Because initData runs again after each state change, every branch below sets the
        // visibility of each panel it relies on instead of trusting the earlier layout.
        status = meetVO.getStatus();
        flow_path = meetVO.getFlow_path();
        
        // Defaults for every redraw: buttons shown and the evaluation badge hidden. Branches then
        // hide what they don't need; flow_path 6, for example, keeps the buttons visible from this
        // default. A flow_path outside 3 to 7 and 9 keeps only these defaults.
        buttons.setVisibility(View.VISIBLE);
        iv_pingjia.setVisibility(View.GONE);
        lawyer_name.setText(meetVO.getNickname() + "律师");

        Glide.with(mContext).load(meetVO.getAvatar()).centerCrop().into(iv_avatar);
        // State 3 shows the lawyer's address, note and up to two proposed times; the action button
        // row is hidden, so the user can only pick a time.
        if (flow_path == 3) {
            // 待确认预约时间
            tv_meet_state.setText("待确认预约时间");
            buttons.setVisibility(View.GONE);
            include_lawyer_noensure.setVisibility(View.GONE);
            include_select_time.setVisibility(View.VISIBLE);
            include_meet_info.setVisibility(View.GONE);
            lawyer_address_before.setText(meetVO.getMeet_address());
            lawyer_beizhu_befor.setText(meetVO.getLawyer_describe());
            select_time1.setText(StaticConstant.getInstance().getDateWeek(meetVO.getFirst_time()));
            // The second proposed time is optional; when empty its row is hidden, so only the
            // first time can be picked.
            if (StrUtil.isEmpty(meetVO.getSecond_time())) {
                select_time2.setVisibility(View.GONE);
            } else {
                select_time2.setText(StaticConstant.getInstance().getDateWeek(meetVO.getSecond_time()));
            }

        } else if (flow_path == 4) {
            // 待确认预约完成
            tv_meet_state.setText("待确认预约完成");
            buttons.setVisibility(View.VISIBLE);
            button.setBackgroundResource(R.drawable.cir_biankuang_blue);
            button.setTextColor(getResources().getColor(R.color.blue));
            button.setText("预约完成");
            include_lawyer_noensure.setVisibility(View.GONE);
            include_select_time.setVisibility(View.GONE);
            include_meet_info.setVisibility(View.VISIBLE);
            initInfo();
        } else if (flow_path == 5) {
            // 律师已确认预约完成
            tv_meet_state.setText("律师已确认预约完成");
            // State 5 adds the countdown banner above the same layout that state 4 uses.
            top_state.setVisibility(View.VISIBLE);
            ToAccountTime();

            tv_meet_state.setText("待确认预约完成");
            buttons.setVisibility(View.VISIBLE);
            button.setBackgroundResource(R.drawable.cir_biankuang_blue);
            button.setTextColor(getResources().getColor(R.color.blue));
            button.setText("预约完成");
            include_lawyer_noensure.setVisibility(View.GONE);
            include_select_time.setVisibility(View.GONE);
            include_meet_info.setVisibility(View.VISIBLE);
            initInfo();
        } else if (flow_path == 6) {
            tv_meet_state.setText("预约完成待评价");
            button.setBackgroundResource(R.drawable.cir_biankuang_blue);
            button.setTextColor(getResources().getColor(R.color.blue));
            button.setText("立即评价");
            include_lawyer_noensure.setVisibility(View.GONE);
            include_select_time.setVisibility(View.GONE);
            include_meet_info.setVisibility(View.VISIBLE);
            initInfo();
            meet_call_lawyer.setVisibility(View.GONE);

        } else if (flow_path == 7) {
            tv_meet_state.setText("");
            iv_pingjia.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.GONE);
            include_lawyer_noensure.setVisibility(View.GONE);
            include_select_time.setVisibility(View.GONE);
            include_meet_info.setVisibility(View.VISIBLE);
            initInfo();
            meet_call_lawyer.setVisibility(View.GONE);

        } else if (flow_path == 9) {
            // 已退款
            tv_meet_state.setText("已退款");
            buttons.setVisibility(View.GONE);
            include_lawyer_noensure.setVisibility(View.GONE);
            include_select_time.setVisibility(View.GONE);
            include_meet_info.setVisibility(View.VISIBLE);
            initInfo();
            meet_call_lawyer.setVisibility(View.GONE);
        }
        // The chat entry appears only when the time is to be arranged separately (affirm_time_type
        // 2) and the meeting is in state 4 or 5; every other case hides both icon and badge.
        if (meetVO.getAffirm_time_type()==2) {
            if (meetVO.getFlow_path() == 4 || meetVO.getFlow_path() == 5) {
                meet_contack_lawyer.setVisibility(View.VISIBLE);
                // Unread chat messages for this meeting are looked up by meet id; a count of 3
                // shows the badge with "3", and 0 makes it INVISIBLE so the layout keeps its
                // space.
                int newTextMeetNumWithConsultId = UtilGlobalData.getInstance().getNewTextMeetNumWithConsultId(meetVO.getMeet_id());
                if (newTextMeetNumWithConsultId>0) {
                    contack_num.setVisibility(View.VISIBLE);
                    contack_num.setText(newTextMeetNumWithConsultId+"");
                }else {
                    contack_num.setVisibility(View.INVISIBLE);
                }
            }else {
                meet_contack_lawyer.setVisibility(View.GONE);
                contack_num.setVisibility(View.GONE);
            }
        }else {
            meet_contack_lawyer.setVisibility(View.GONE);
            contack_num.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the confirmed-meeting panel used by states 4 to 7 and 9.
     */
    private void initInfo() {
        lawyer_address.setText(meetVO.getMeet_address());
        if (StrUtil.isEmpty(meetVO.getLawyer_describe())) {
            lawyer_beizhu.setText("无");
        } else {
            lawyer_beizhu.setText(meetVO.getLawyer_describe());
        }

        // get_lawyer_phone 1 means the number has been unlocked: it is shown in full with the dial
        // icon. Otherwise only the first three characters are shown followed by eight asterisks,
        // with the fetch icon; callPhone checks the same flag to decide between dialing and
        // asking.
        if (meetVO.getGet_lawyer_phone() == 1) {
            lawyer_phone.setText(meetVO.getLawyer_phone());
            meet_call_lawyer.setBackgroundResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
        } else {
            lawyer_phone.setText(meetVO.getLawyer_phone().substring(0, 3) + "********");
            meet_call_lawyer.setBackgroundResource(R.drawable.yuyuemiantanxiangqing_icon_huoqudianhua);
        }

        
        // Type 1 means a fixed time was chosen, shown through getDateWeek; any other type shows
        // the "arrange separately" label instead of a time.
        if (meetVO.getAffirm_time_type()==1) {
            String dateWeek = StaticConstant.getInstance().getDateWeek(meetVO.getAffirm_time());
            lawyer_meet_time.setText(dateWeek);
        }else {
        	lawyer_meet_time.setText("另约时间");
        }
    }

    @Override
    public void getData() {
        super.getData();
        // 请求通知内容
        StaticConstant.getInstance().sendUpdateRemind(meetVO.getMeet_id(), 14);
    }

    /**
     * Writes into top_state how long remains until account_time, when the meeting is confirmed and
     * paid automatically.
     */
    private void ToAccountTime() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
            // Formatting now and parsing it back drops its milliseconds, so both dates are
            // compared at whole-second precision.
            String nowTime = sdf.format(new Date());
            String account_time = meetVO.getAccount_time();
            Date now = sdf.parse(nowTime);
            Date d2 = sdf.parse(account_time);
            // 毫秒ms
            long diff = d2.getTime() - now.getTime();
            // Integer division truncates to whole hours. With 50 hours left, diffHours is 50,
            // diffDay is 2 and hours is 2, giving "2天2小时…"; with 20 hours left, diffDay is 0 and
            // the text is "20小时…". A malformed account_time is caught below and leaves the banner
            // text unchanged.
            long diffHours = diff / (60 * 60 * 1000);// 精确到小时
            long diffDay = diffHours / 24;
            if (diffDay > 0) {
                long hours = diffHours % 24;
                top_state.setText(diffDay + "天" + hours + "小时后将自动确认预约并支付");
            } else {
                top_state.setText(diffHours + "小时后将自动确认预约并支付");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause broadcasts the "tofragment" action so any receiver registered for it can
        // refresh.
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

    @Override
    public <T extends BaseResult> void showUI(T result) {
        if (result != null) {
            if (!StrUtil.isEmpty(seletedMeetTime)) {
                showToast(result.getStatusCodeInfo());
                meetVO.setFlow_path(4);
                meetVO.setAffirm_time(seletedMeetTime);
                initData();
                getActivity().finish();
            }
        }
    }

    /**
     * Shows the server's status message and closes the host activity.
     */
    public void enSure(BaseResult result) {
        showToast(result.getStatusCodeInfo());
        getActivity().finish();
    }

    // 另选时间
    private void otherTimeDialog() {
        // Built once on first use. Confirming sends an empty time to selectTime, which marks the
        // meeting as arranged separately.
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
                public void initData(TextView messageTv, TextView leftTv, TextView middleTv,
                        TextView rightTv) {
                    messageTv.setText("如选择另约时间，您将与律师自行沟通面谈时间，其他时间将不可选择，是否确定选择另约时间并与律师沟通？");
                    rightTv.setText("是");
                    leftTv.setText("否");
                    rightTv.setTextColor(getResources().getColor(R.color.blue));
                    leftTv.setTextColor(getResources().getColor(R.color.blue));
                }
            };
        }
        otherTimeDialog.showDialog(true, 2);
    }

    /**
     * An empty time sends affirm_time_type 2 with no time; any other value sends type 1 with that
     * time. The reply is parsed as MeetInfoResult and reaches onSuccess under the
     * URL_UPDATE_USER_AFFIRM_INFO key.
     */
    private void selectTime(String time) {
        UpdateMeetParam param = new UpdateMeetParam();
        param.setMeet_id(meetVO.getMeet_id());
        if (StrUtil.isEmpty(time)) {
            param.setAffirm_time_type(2);
        } else {
            param.setAffirm_time_type(1);
            param.setAffirm_time(time);
        }
        requestData("URL_UPDATE_USER_AFFIRM_INFO", param, MeetInfoResult.class, this, true, null);
    }

    // 律师名片
    @OnClick(R.id.rl_lawyer_info)
    private void rl_lawyer_info(View view) {
        // Only the lawyer's user id is filled in; LawyerInfoActivity receives this partial object
        // under the "LawyerVO" key.
        LawyerVO lawyerVO = new LawyerVO();
        lawyerVO.setUser_id(meetVO.getLawyer_id());

        Bundle bundle = new Bundle();
        bundle.putSerializable("LawyerVO", lawyerVO);
        toOtherActivity(LawyerInfoActivity.class, bundle);
    }

    // 与律师联系
    @OnClick(R.id.meet_contack_lawyer)
    private void meet_contack_lawyer(View view) {
        // When the chat SDK is not logged in, this tap only calls StaticConstant.loginIM and does
        // not open the chat.
        if (EMChat.getInstance().isLoggedIn()) {
            toChat();
        } else {
            StaticConstant.loginIM();
        }
    }

    /**
     * The lawyer's chat id is the lawyer id with the "aifa" prefix. Request code 6 makes
     * onActivityResult hide the unread badge on any return, whatever the result code.
     */
    private void toChat() {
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

    // 联系律师电话
    @OnClick(R.id.meet_call_lawyer)
    private void callPhone(View view) {
        // Dialing needs CALL_PHONE; request code 1 matches the check in
        // onRequestPermissionsResult. If the permission is not granted yet, this tap places no
        // call and the user must tap again after granting.
        if (meetVO.getGet_lawyer_phone() == 1) {
            boolean permission = AppUtil.getPermission(getActivity(), Manifest.permission.CALL_PHONE, 1);
            if (permission) {
                String contact_phone = meetVO.getLawyer_phone();
                Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact_phone));
                getActivity().startActivity(intent2);
            }
            return;
        } else {
            getLawyerPhoneDialog();
        }

    }
    
    /**
     * Built once on first use. Confirming sends get_lawyer_phone 1 under URL_UPDATE_GET_PHONE; on
     * success, handler message 3 reveals the full number and switches the icon to dial.
     */
    private void getLawyerPhoneDialog() {
        if (getLawyerPhoneDialog == null) {
            getLawyerPhoneDialog = new MyDialog(mContext) {

                @Override
                public void rightOnclick() {
                    UpdateMeetParam param = new UpdateMeetParam();
                    param.setMeet_id(meetVO.getMeet_id());
                    param.setGet_lawyer_phone(1);
                    requestData("URL_UPDATE_GET_PHONE", param, BaseResult.class, MeetLawyerDetailFragmentNew.this, true, null);
                }

                @Override
                public void middleOnclick() {
                }

                @Override
                public void leftOnclick() {
                }

                @Override
                public void initData(TextView messageTv, TextView leftTv, TextView middleTv,
                        TextView rightTv) {
                    messageTv.setText("您确定与律师确定好见面信息了吗？获取律师电话后费用将不再退回");
                    rightTv.setText("确定");
                    leftTv.setText("取消");
                    rightTv.setTextColor(getResources().getColor(R.color.blue));
                    leftTv.setTextColor(getResources().getColor(R.color.blue));
                }
            };
        }
        getLawyerPhoneDialog.showDialog(true, 2);
    }
    

    // 建议时间1，建议时间2
    @OnClick(R.id.select_time1)
    private void selecteTime1(View view) {
        int selectTime = 1;
        selectTimeDialog(selectTime);
    }

    /**
     * selectTime 1 confirms first_time; any other value confirms second_time.
     */
    private void selectTimeDialog(final int selectTime) {
        selectTimeDialog = new MyDialog(mContext) {

            @Override
            public void rightOnclick() {
                if (selectTime == 1) {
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
            public void initData(TextView messageTv, TextView leftTv, TextView middleTv, TextView rightTv) {
                messageTv.setText("选择时间后，其他时间将不可选择，请确保您能按时与律师进行面谈，是否确定选择此时间？");
                rightTv.setText("确定");
                leftTv.setText("取消");
                rightTv.setTextColor(getResources().getColor(R.color.blue));
                leftTv.setTextColor(getResources().getColor(R.color.blue));
            }
        };
        selectTimeDialog.showDialog(true, 2);
    }

    @OnClick(R.id.select_time2)
    private void selecteTime2(View view) {
        int selectTime = 2;
        selectTimeDialog(selectTime);
    }

    @OnClick(R.id.other_time)
    private void other_time(View view) {
        otherTimeDialog();
    }

    // 免费预约
    private void freeMeet(String affirm_time) {
        ThirdPayParam param = new ThirdPayParam();
        param.setPrice(0.00);
        param.setOrder_info(8);
        param.setLaywer_id(meetVO.getLawyer_id());
        param.setPhone(meetVO.getLawyer_phone());
        param.setAffirm_time(affirm_time);
        param.setMeet_id(meetVO.getMeet_id());
        if (balancepay_Controller == null) {
            balancepay_Controller = new URL_BALANCEPAY_Controller(this);
        }
        balancepay_Controller.getBalanceOrder(param);
    }

    // 待确认完成，待评价
    @OnClick(R.id.button)
    private void consulComplete(View view) {
        // State 1 (awaiting acceptance) sends a reminder only when remind_status is non-zero.
        // After a reminder succeeds, handler message 1 sets remind_status to 0, so a second tap
        // only shows the "busy" toast.
        if (flow_path == 1) {
            // 待接单
            if (meetVO != null) {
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
        // States 4 and 5 ask the user to confirm the meeting is complete.
        if (flow_path == 4 || flow_path == 5) {
            shwoDialog(meetVO);
        }
        if (flow_path == 6) {// 评价
            // Evaluation opens with request code 2; an OK result moves the meeting to flow_path 7
            // in onActivityResult, which shows the evaluated badge.
            Intent intent = new Intent(getActivity(), OrderApplicationRefundActivity.class);
            intent.putExtra("evaluate", 9);
            intent.putExtra("evaluate_lawyerID", meetVO.getLawyer_id());
            intent.putExtra("orderID", meetVO.getPrepaid_log_id());
            intent.putExtra("orderInfo", 8);
            Bundle bundle = new Bundle();
            bundle.putSerializable("vo_meetvo", meetVO);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2);
            getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
        }

    }

    // 申诉
    @OnClick(R.id.noFinish)
    private void noFinish(View view) {
        // The appeal screen opens with request code 5; an OK result sets flow_path 5 and redraws.
        Bundle bundle = new Bundle();
        bundle.putSerializable("meetVO", meetVO);

        Intent intent = new Intent(getActivity(), AppealActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    /**
     * Confirms completion of the meeting; only the message differs between a free meeting (price
     * 0) and a paid one. On success, onSuccess shows a toast and closes the activity.
     */
    protected void shwoDialog(final MeetVO meetVO) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        // The window content can only be replaced after show(), so the layout is set and its views
        // looked up after the dialog is displayed.
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView description = (TextView) window.findViewById(R.id.show_text);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);

        if (meetVO.getPrice() == 0) {
            description.setText("你将确认预约完成");
        } else {
            description.setText("您确认预约完成后，预约费将直接到律师账户");
        }
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A free meeting sends the same confirmation request as a paid one.
                if (meetVO.getPrice() == 0) {
                    // 免费 预约
                    AffirmPrepaidParam param = new AffirmPrepaidParam();
                    param.setOrder_info(8);
                    param.setPrepaid_log_id(meetVO.getPrepaid_log_id());
                    requestData("URL_USER_AFFIRM_PREPAID", param, BaseResult.class, MeetLawyerDetailFragmentNew.this, true, null);
                } else {
                    AffirmPrepaidParam param = new AffirmPrepaidParam();
                    param.setOrder_info(8);
                    param.setPrepaid_log_id(meetVO.getPrepaid_log_id());
                    requestData("URL_USER_AFFIRM_PREPAID", param, BaseResult.class, MeetLawyerDetailFragmentNew.this, true, null);
                }
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && getActivity().RESULT_OK == resultCode) {
            // 加载预约数据
            initData();
        }
        if (requestCode == 2 && getActivity().RESULT_OK == resultCode) {
            // 加载评价数据
            meetVO.setFlow_path(7);
            initData();
        }
        if (requestCode == 3 && getActivity().RESULT_OK == resultCode) {
            getActivity().finish();
        }
        if (requestCode == 4 && getActivity().RESULT_OK == resultCode) {
            // 用户选择预约时间
            meetVO.setFlow_path(4);
            meetVO.setAffirm_time(meetVO.getSecond_time());
            initData();
        }

        if (requestCode == 5 && getActivity().RESULT_OK == resultCode) {
            // 申诉成功，更改状态
            meetVO.setFlow_path(5);
            initData();
        }
        if (requestCode == 6) {
            // 聊天界面返回
            contack_num.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSuccess(BaseResult result, String urlStr) {
        super.onSuccess(result, urlStr);
        if ("URL_REMIND_PREPAID".equals(urlStr)) {
            // 催促律师
            showToastInThread(result.getStatusCodeInfo());
            handler.sendEmptyMessage(1);
        } else if ("URL_UPDATE_USER_AFFIRM_INFO".equals(urlStr)) {
            // 确认时间
            sendHandler(handler, result, 2);
        } else if ("URL_UPDATE_GET_PHONE".equals(urlStr)) {
            showToastInThread(result.getStatusCodeInfo());
            handler.sendEmptyMessage(3);
        } else if ("URL_USER_AFFIRM_PREPAID".equals(urlStr)) {
            showToastInThread(result.getStatusCodeInfo());
            getActivity().finish();
        }
    }

    @Override
    public void onFailure(BaseResult result, String urlStr) {
        // Every failed request, whatever its URL, only shows the server's status message.
        super.onFailure(result, urlStr);
        showToastInThread(result.getStatusCodeInfo());
    }

    /**
     * Receives view updates forwarded from onSuccess, so they run on the thread that created the
     * fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1: the reminder was sent, so further reminders are blocked and the button
            // turns grey before the notice dialog appears.
            if (msg.what == 1) {
                // 催促律师
                meetVO.setRemind_status(0);
                button.setBackgroundResource(R.drawable.cir_biankuang_gray);
                button.setTextColor(getResources().getColor(R.color.main_text_gray9));
                button.setText("提醒律师");
                showDialog();
            } else if (msg.what == 2) {
                // 加载预约数据
                Bundle bundle = msg.getData();
                // Message 2 expects the bundle to hold the MeetInfoResult under "data"; meetVO is
                // replaced by the server's copy before the redraw so the new state is shown.
                MeetInfoResult meetInfoResult = (MeetInfoResult) bundle.getSerializable("data");
                meetVO = meetInfoResult.getMeet();
                initData();
                // Choosing to arrange the time separately goes straight to the chat, or starts the
                // chat login first if it is not logged in.
                if (meetVO.getAffirm_time_type() == 2) {
                    // 进入聊天界面
                    if (EMChat.getInstance().isLoggedIn()) {
                        toChat();
                    } else {
                        StaticConstant.loginIM();
                    }
                }
            }else if (msg.what==3) {
                   //获取律师电话
                meetVO.setGet_lawyer_phone(1);
                lawyer_phone.setText(meetVO.getLawyer_phone());
                meet_call_lawyer.setBackgroundResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
            }
        };
    };

    /**
     * Must be called before the fragment's view is created; initData dereferences meetVO without a
     * null check.
     */
    public void setMeetVO(MeetVO meetVO) {
        this.meetVO = meetVO;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the request code callPhone passes when asking for CALL_PHONE.
        if (requestCode == 1) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before indexing.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mContext, "拒绝权限将无法拨打电话，请允许申请的权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
