/*
 * Shows a form for booking a meeting with a lawyer and submits it. onCreateView inflates and
 * injects the views, sizes the time-slot row and notes box once layout has run, preselects the
 * first of three time options and prefills the phone from the stored user info. The submit click
 * validates name and phone, builds an AddMeetParam from the fields, the selected slot and the
 * lawyer held in lawyerVO, and passes it to the controller. The reply comes back through showUI,
 * which opens a success dialog or shows a toast. submitYuyue reads lawyerVO, so setLawyerVO must
 * be called before the user can submit.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.meet.AddMeetParam;
import com.ixrofen.base.vo.meet.AddMeetResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_INSERT_MEET_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @describe  发表律师预约界面
 */
public class YuYueLawyerFragment extends AiFabaseFragment{

	@ViewInject(R.id.yuyue_name_edit)
	private EditText yuyue_name_edit;
	@ViewInject(R.id.yuyue_phone_edit)
	private EditText yuyue_phone_edit;
	@ViewInject(R.id.yuyue_time1)
	private  ImageView yuyue_time1;
	@ViewInject(R.id.yuyue_time2)
	private  ImageView yuyue_time2;
	@ViewInject(R.id.yuyue_time3)
	private  ImageView yuyue_time3;
	
	@ViewInject(R.id.time_selecte_linear)
	private LinearLayout time_selecte_linear;

	@ViewInject(R.id.beizhu_edit)
	private EditText beizhu_edit;
	
	/**
	 * Lawyer being booked; supplies the lawyer id and meeting fee at submit time.
	 */
	private LawyerVO lawyerVO;
	
	private AddMeetParam addMeetParam;
	
	/**
	 * Created once in initData with this fragment, so its results are delivered to showUI.
	 */
	private URL_INSERT_MEET_Controller insert_MEET_Controller;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_yuyue_lawyer_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		initView();
		initData();
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	@Override
	public void getData() {
		super.getData();
		// Logs a "meet" user behaviour; this fragment is passed as the callback, and showUI
		// ignores that reply because it is not an AddMeetResult.
		UserBehaviorParam behaviorParam = new UserBehaviorParam();
		behaviorParam.setBehavior("meet");
		requestData("URL_INSERT_USER_BEHAVIOR_LOG",
				behaviorParam, BaseResult.class, this,false, null);
	}

	private void initData() {
		if (insert_MEET_Controller==null) {
			insert_MEET_Controller=new URL_INSERT_MEET_Controller(this);
		}
	}

	/**
	 * 初始化必要控件
	 */
	private void initView() {
		// Posted so it runs after the layout pass; widths read earlier would be 0 and give zero
		// heights.
		time_selecte_linear.post(new Runnable() {
			@Override
			public void run() {
				// The row is one third of its width, divided by 1.4, in height: a width of 1050
				// gives 1050/3/1.4 = 250.
				double a = time_selecte_linear.getWidth();
				//按控件宽度设置高度
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (a/3/1.4));
				params.setMargins(0, 25, 0, 0);
				time_selecte_linear.setLayoutParams(params);
				// The notes box height is its width divided by 2.7: a width of 540 gives 200.
				double b = beizhu_edit.getWidth();
				LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						(int) (b/2.7));
				params2.setMargins(0, 25, 0, 0);
				beizhu_edit.setLayoutParams(params2);
			}
		});
		// The three slot images act as radio buttons. Preselecting the first and letting each
		// click handler select exactly one keeps one slot selected, so submit always sets an
		// expected time.
		yuyue_time1.setSelected(true);
		yuyue_time2.setSelected(false);
		yuyue_time3.setSelected(false);
		if (StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null) {
			//自动填充电话号码
			String userPhone = StaticConstant.getUserInfoResult().getUserInfo().getPhone();
			yuyue_phone_edit.setText(userPhone);
		}
	}
	/**
	 * 展示接口回调返回数据
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		// Matches on the exact class name, so only a meeting-insert reply is handled and every
		// other result class falls through.
		if (result!=null&&result.getClass().getName().equals(AddMeetResult.class.getName())) {
			AddMeetResult meetResult=(AddMeetResult) result;
			// A positive meet_id opens the success dialog; zero or below only shows the status text
			// as a toast.
			if (meetResult.getMeet_id()>0) {
				submitSuccessDialog(result);
			}else{
				showToast(meetResult.getStatusCodeInfo());
			}
		}
	}

	/**
	 * 订单提交成功对话框
	 */
	private void submitSuccessDialog(BaseResult baseResult){
		// The dialog is shown before setContentView so that its window already holds the default
		// content, which the custom layout then replaces.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(R.layout.dialog_hint_layout);
		TextView show_text=(TextView) dialogWindow.findViewById(R.id.show_text);
		show_text.setGravity(Gravity.CENTER);
		Button ok_button=(Button) dialogWindow.findViewById(R.id.ok);
		ok_button.setText("知道了");
		// An empty status text leaves the layout's own text in place.
		if (!StrUtil.isEmpty(baseResult.getStatusCodeInfo())) {
			show_text.setText(baseResult.getStatusCodeInfo());
		}
		ok_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the booking list, closes the dialog and then finishes the host activity,
				// so Back does not return to the submitted form.
				toOtherActivity(OrderYuyueActivity.class,null);
				dialog.dismiss();
				getActivity().finish();
			}
		});
	}

	@OnClick(R.id.yuyue_lawyer_submitbtn)
	private void submitYuyue(View view){
		// The checks run in order (name, phone present, phone format); the first failure shows a
		// toast and returns before any parameter is built.
		String yuyue_name=yuyue_name_edit.getText().toString();
		if (StrUtil.isEmpty(yuyue_name)) {
			showToast("请输入您的姓名");
			return;
		}
		String yuyue_phone=yuyue_phone_edit.getText().toString();
		if (StrUtil.isEmpty(yuyue_phone)) {
			showToast("请输入您的联系方式");
			return;
		}
		if (!StrUtil.isMobileNo(yuyue_phone)) {
			showToast("手机号码格式不正确");
			return;
		}
		addMeetParam=new AddMeetParam();
		String beizhu_string=beizhu_edit.getText().toString();
		// Notes are optional and are left unset when empty.
		if (!StrUtil.isEmpty(beizhu_string)) {
			addMeetParam.setUser_describe(beizhu_string);
		}
		addMeetParam.setUser_phone(yuyue_phone);
		addMeetParam.setUser_name(yuyue_name);
		// Slots map to expected_time 1, 2 and 3 in screen order.
		if (yuyue_time1.isSelected()) {
			addMeetParam.setExpected_time(1);
		}else if (yuyue_time2.isSelected()) {
			addMeetParam.setExpected_time(2);
		}else if (yuyue_time3.isSelected()) {
			addMeetParam.setExpected_time(3);
		}
		addMeetParam.setLawyer_id(lawyerVO.getUser_id());
		double meetFee = lawyerVO.getMeet_fee();
		// Only a fee of exactly -1 is sent as price 0; any other value, for example 150.0, is sent
		// unchanged.
		if (meetFee==-1) {
			addMeetParam.setPrice(0);
		}else{
			addMeetParam.setPrice(meetFee);
		}
		insert_MEET_Controller.addMeetLawyer(addMeetParam);
	}
	
	@OnClick(R.id.yuyue_time1)
	private void selectTime1(View view){
		yuyue_time1.setSelected(true);
		yuyue_time2.setSelected(false);
		yuyue_time3.setSelected(false);
	}
	@OnClick(R.id.yuyue_time2)
	private void selectTime2(View view){
		yuyue_time1.setSelected(false);
		yuyue_time2.setSelected(true);
		yuyue_time3.setSelected(false);
	}
	@OnClick(R.id.yuyue_time3)
	private void selectTime3(View view){
		yuyue_time1.setSelected(false);
		yuyue_time2.setSelected(false);
		yuyue_time3.setSelected(true);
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
	 * Must be set before the submit button is pressed, since submitYuyue dereferences this value.
	 */
	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO=lawyerVO;
	}
}
