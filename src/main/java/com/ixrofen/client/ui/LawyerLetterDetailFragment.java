/*
 * Shows one lawyer-letter order and its actions. It starts either from a lawyer handed in before
 * the view exists, shown with the request text and the bottom button in its grey style, or from a
 * letter id, whose details are requested and come back through onSuccess. onSuccess turns each
 * request tag into a handler case. The handler stores letterVO and redraws through loadData, which
 * picks labels, icons and visibility from flow_path and moves the parent's step strip. The click
 * handlers read that same letterVO, change it after server replies or returned activities, and
 * redraw.
 */
package com.ixrofen.client.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.letter.LetterInfoParam;
import com.ixrofen.base.vo.letter.LetterInfoResult;
import com.ixrofen.base.vo.letter.LetterVO;
import com.ixrofen.base.vo.letter.UpdateLetterParam;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.MyDialog;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 律师函详情页
 */
public class LawyerLetterDetailFragment extends AiFabaseFragment{
	/**
	 * Receives step updates from loadData and handler case 4; it is set only through the
	 * one-argument constructor.
	 */
	private LawyerLetterFragment parentFragment;// 父级fragment
	public LawyerLetterDetailFragment() {
		this(null);
	}

	public LawyerLetterDetailFragment(LawyerLetterFragment parentFragment) {
		super();
		this.parentFragment = parentFragment;
	}

	@ViewInject(R.id.rl_lawyer_phone)
	private RelativeLayout rl_lawyer_phone;
	@ViewInject(R.id.tv_lawyer_phone)
	private TextView tv_lawyer_phone;
	@ViewInject(R.id.tv_remind_lawyer)
	private TextView tv_remind_lawyer;
	@ViewInject(R.id.rl_bottom)
	public RelativeLayout rl_bottom;
	@ViewInject(R.id.iv_avatar)
	private ImageView iv_avatar;
	@ViewInject(R.id.tv_lawyer_name)
	private TextView tv_lawyer_name;
	@ViewInject(R.id.tv_meet_state)
	private TextView tv_meet_state;
	@ViewInject(R.id.xuqiu)
	private TextView xuqiu;
	@ViewInject(R.id.top_state)
	private TextView top_state;
	@ViewInject(R.id.iv_call_phone)
	private ImageView iv_call_phone;// 拨打电话图标
	@ViewInject(R.id.iv_pingjia)
	private ImageView iv_pingjia;//评价图标

	/**
	 * Set through setLawyerVO before the view is created; when non-null, initData shows this
	 * lawyer and content directly instead of fetching a letter.
	 */
	private LawyerVO lawyerVO;
	private String content, phone;
	private MyDialog ensureDialog;
	/**
	 * Letter whose details getData requests; initData skips loading when it is -1, and it stays 0
	 * if setLetterId is never called.
	 */
	private int letterId;
	/**
	 * Loaded letter, stored by handler case 1; click handlers, later handler cases and
	 * onActivityResult read or change it and then redraw.
	 */
	private LetterVO letterVO;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_lawyerletter_detail_layout, container, false);
		// Injection has to come before initData, which writes to the injected views.
		ViewUtils.inject(this, fragmentView);
		initData();
		return fragmentView;
	}

	private void initData() {
		// Lawyer-first path: no letter exists yet, so the phone row is hidden and the bottom
		// button gets the grey background and text colour.
		if (lawyerVO != null) {
			rl_lawyer_phone.setVisibility(View.GONE);
			tv_remind_lawyer.setBackgroundResource(R.drawable.cir_biankuang_gray);
			tv_remind_lawyer.setTextColor(getResources().getColor(R.color.separate_line));
			tv_lawyer_name.setText(lawyerVO.getReal_name()+"律师");
			xuqiu.setText(content);
			Glide.with(mContext)
					.load(lawyerVO.getAvatar())
					.centerCrop().into(iv_avatar);
		} else {
			// With no lawyer, the page depends on a letter id; -1 means there is none and nothing
			// is loaded.
			if (letterId != -1) {
				// 从订单状态列表中点击，拿到订单id然后去获取律师函详情
				baseHandler.sendEmptyMessageAtTime(6, updateTime);
			}
		}
	}

	@Override
	public void getData() {
		super.getData();
		// 发起请求
		LetterInfoParam param = new LetterInfoParam();
		param.setLetter_id(letterId);
		requestData("URL_GET_LETTER_INFO", param, LetterInfoResult.class,
				LawyerLetterDetailFragment.this, true, null);
	}

	// 加载数据
	private void loadData(LetterVO vo) {
		// 加载布局内容
		Glide.with(mContext)
				.load(letterVO.getAvatar())
				.centerCrop().into(iv_avatar);
		// Draws the page from flow_path: 1 waiting for the lawyer to accept, 2 waiting for
		// service, 3 waiting for completion to be confirmed, 4 complete and awaiting review, 5
		// reviewed, 7 refunded. It is called again after local state changes (handler cases 3 and
		// 4) to redraw.
		tv_lawyer_name.setText(vo.getReal_name()+"律师");
		xuqiu.setText(vo.getUser_describe());
		// Hidden by default; any state other than 1 shows the phone row.
		rl_lawyer_phone.setVisibility(View.GONE);
		if (letterVO.getFlow_path() != 1) {
			rl_lawyer_phone.setVisibility(View.VISIBLE);
			//待评价和完成状态 不显示电话按钮
			if (letterVO.getFlow_path() == 4 || letterVO.getFlow_path() == 5) {
				iv_call_phone.setVisibility(View.GONE);
			}else {
				iv_call_phone.setVisibility(View.VISIBLE);
				// get_lawyer_phone 2 shows the get-number icon; any other value shows the dial
				// icon.
				if (letterVO.getGet_lawyer_phone() == 2) {
					iv_call_phone.setImageResource(R.drawable.yuyuemiantanxiangqing_icon_huoqudianhua);
				}else {
					iv_call_phone.setImageResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
				}
			}
			// The full number appears only in states 2 and 3 once get_lawyer_phone is 1; otherwise
			// it keeps its first three digits plus eight asterisks, e.g. 12300000000 becomes
			// 123********.
			if (letterVO.getFlow_path() == 2 || letterVO.getFlow_path() == 3) {
				tv_lawyer_phone.setText(letterVO.getLawyer_phone().substring(0, 3) + "********");
				if (letterVO.getGet_lawyer_phone() == 1) {
					tv_lawyer_phone.setText(letterVO.getLawyer_phone());
				}
			} else {
				tv_lawyer_phone.setText(letterVO.getLawyer_phone().substring(0, 3) + "********");
			}
		}
		// 底部提醒律师和立即评价的逻辑
		if (letterVO.getFlow_path() == 1 || letterVO.getFlow_path() == 2
				|| letterVO.getFlow_path() == 3 || letterVO.getFlow_path() == 4) {
			// 进行中和待评价状态显示底部
			rl_bottom.setVisibility(View.VISIBLE);
			// Each label names the action remindLawyer runs for the same state.
			if (letterVO.getFlow_path() == 1) {
				tv_remind_lawyer.setText("提醒律师");
			} else if (letterVO.getFlow_path() == 2 || letterVO.getFlow_path() == 3) {
				tv_remind_lawyer.setText("确认完成");
			} else if (letterVO.getFlow_path() == 4) {
				tv_remind_lawyer.setText("立即评价");
			}
			// remind_status 0 gives the remind button the grey style; handler case 3 sets it after
			// a successful reminder.
			if (letterVO.getFlow_path() == 1 && letterVO.getRemind_status() == 0) {
				tv_remind_lawyer.setBackgroundResource(R.drawable.cir_biankuang_gray);
				tv_remind_lawyer.setTextColor(getResources().getColor(R.color.separate_line));
			}
		} else {
			rl_bottom.setVisibility(View.GONE);
		}

		// 修改进度
		if (letterVO.getFlow_path() == 1) {// 有进行中订单，刚进来
			// Steps marked in the parent strip: state 1 marks three, states 2 and 3 mark four, and
			// every other state, including 4, 5 and 7, marks five.
			parentFragment.stepStatus(3);
		} else if (letterVO.getFlow_path() != 2 && letterVO.getFlow_path() != 3) {
			parentFragment.stepStatus(5);
		} else {// 待服务或待确认完成
			parentFragment.stepStatus(4);
		}
		// 计算自动确认时间
		if (letterVO.getFlow_path() == 3) {
			// The auto-confirm countdown is shown only while waiting for confirmation (state 3).
			top_state.setVisibility(View.VISIBLE);
			ToAccountTime();
		} else {
			top_state.setVisibility(View.GONE);
		}
		// 根据不同状态 显示不同文案
		switch (letterVO.getFlow_path()) {
			case 1:
				tv_meet_state.setText("等待律师接单");
				break;
			case 2:
				tv_meet_state.setText("待律师提供服务");
				break;
			case 3:
				tv_meet_state.setText("待确认订单完成");
				break;
			case 4:
				tv_meet_state.setText("订单完成待评价");
				break;
			case 5:
				// Reviewed orders replace the status text with the review icon.
				tv_meet_state.setText("");
				iv_pingjia.setVisibility(View.VISIBLE);
				break;
			case 7:
				tv_meet_state.setText("已退款");
				break;
			default:
				break;
		}
	}

	/**
	 * 计算自动确认时间
	 */
	private void ToAccountTime() {
		// Now is formatted and parsed back with the same pattern so both dates compare at
		// whole-second precision; account_time must follow the same yyyy-MM-dd HH:mm:ss pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTime = sdf.format(new Date());
		String preConfirmationTime = letterVO.getAccount_time();
		Date d1 = null;
		Date d2 = null;
		try {
			d1 = sdf.parse(currentTime);
			d2 = sdf.parse(preConfirmationTime);
			// 间隔毫秒值
			long diff = d2.getTime() - d1.getTime();
			// 转换小时数
			long hours = diff / (60 * 60 * 1000);
			// Integer division drops partial hours: 50 h 40 min gives hours 50, shown as 2 days 2
			// hours; 23 h 59 min gives 23, shown as hours only.
			if (hours / 24 > 0) {
				// 转换天数
				long day = hours / 24;
				// 转换天数后剩余的小时数
				long hour = hours % 24;
				top_state.setText(day + "天" + hour + "小时后将自动确认并支付");
			}else {
				// 小于1天 只显示小时数
				top_state.setText(hours + "小时后将自动确认并支付");
			}
		} catch (ParseException e) {
			// An account_time that does not parse leaves top_state with whatever text it had.
			e.printStackTrace();
		}
	}

	@OnClick(R.id.iv_call_phone)
	private void iv_call_phone(View v) {
		// A value of 1 means the number is already unlocked and can be dialled; otherwise the
		// server is asked to release it, and handler case 2 updates the view. Before the detail
		// request returns there is no letterVO, and the tap does nothing.
		if (letterVO == null) {
			return;
		}
		if (letterVO.getGet_lawyer_phone() == 1) {
			// 获取拨打电话权限
			if (AppUtil.getPermission(getActivity(), Manifest.permission.CALL_PHONE,
					1)){
				String mobile = letterVO.getLawyer_phone();
				// ACTION_CALL places the call without further confirmation, which is why the
				// CALL_PHONE check comes first.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
				getActivity().startActivity(intent);
			}
		} else {
			//此处更新后台；
			UpdateLetterParam param = new UpdateLetterParam();
			// The reply returns under tag URL_GET_LETTER_PHONE.
			param.setLetter_id(letterVO.getLetter_id());
			param.setGet_lawyer_phone(1);
			requestData("URL_GET_LETTER_PHONE", param, BaseResult.class, LawyerLetterDetailFragment.this, true, null);
		}
	}

	@OnClick(R.id.tv_remind_lawyer)
	private void remindLawyer(View v) {
		// 提醒律师
		if (letterVO!=null){
			// State 1 sends a reminder, states 2 and 3 ask to confirm completion, and state 4
			// opens the review; other states do nothing.
			if (letterVO.getFlow_path() == 1) {
				remind();
			}else if (letterVO.getFlow_path() == 2
					|| letterVO.getFlow_path() == 3){
				shwoDialog(letterVO);
			}else if (letterVO.getFlow_path() == 4){
				// 立即评价
				evaluate();
			}
		}
	}

	@OnClick(R.id.rl_lawyer_info)
	private void rl_lawyer_info(View v) {
		// When opened by letter id, a LawyerVO holding only the lawyer's id is built for the
		// profile page; when opened with a lawyer, that object is passed as is; with neither, the
		// tap does nothing.
		if (lawyerVO == null && letterVO != null) {
			LawyerVO vo = new LawyerVO();
			vo.setUser_id(letterVO.getLawyer_id());
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", vo);
			toOtherActivity(LawyerInfoActivity.class, bundle);
		} else {
			if (lawyerVO != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("LawyerVO", lawyerVO);
				toOtherActivity(LawyerInfoActivity.class, bundle);
			}
		}
	}

	// 立即评价跳转到评价页面
	private void evaluate() {
		// Request code 1 pairs with onActivityResult, which marks the order reviewed locally
		// without fetching it again.
		Intent intent = new Intent(mContext, OrderApplicationRefundActivity.class);
		intent.putExtra("evaluate", 9);
		intent.putExtra("evaluate_lawyerID", letterVO.getLawyer_id());
		intent.putExtra("orderID", letterVO.getPrepaid_log_id());
		intent.putExtra("orderInfo", 17);
		// 传订单详情
		Bundle mBundle = new Bundle();
		// The whole letter travels as a Serializable extra, so LetterVO has to stay Serializable.
		mBundle.putSerializable("vo_lettervo", letterVO);
		intent.putExtras(mBundle);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}
	/**
	 * 弹框命令确认完成金额
	 */
	protected void shwoDialog(final LetterVO letterVO) {
		// The dialog is built once and reused; its confirm handler keeps the letterVO passed on
		// the first call.
		if (ensureDialog == null) {
			ensureDialog = new MyDialog(mContext) {

				/**
				 * 右侧提示，取消
				 */
				@Override
				public void rightOnclick() {

				}

				@Override
				public void middleOnclick() {

				}

				/**
				 * 左侧提示，确定
				 */
				@Override
				public void leftOnclick() {
					// 确认订单
					AffirmPrepaidParam param = new AffirmPrepaidParam();
					// On success the reply returns under tag URL_USER_AFFIRM_PREPAID and becomes
					// handler case 4.
					param.setOrder_info(17);
					param.setPrepaid_log_id(letterVO.getPrepaid_log_id());
					requestData("URL_USER_AFFIRM_PREPAID", param,
							BaseResult.class,
							LawyerLetterDetailFragment.this, true, null);
				}

				/**
				 * 数据的填充
				 */
				@Override
				public void initData(TextView textView, TextView leftView,
						TextView middleView, TextView rightView) {
					textView.setText("您确认律师函完成后，律师函费用将直接到律师账户");
					rightView.setText("取消");
					leftView.setText("确定");
					rightView.setTextColor(LawyerLetterDetailFragment.this.getResources().getColor(R.color.blue_main));
					leftView.setTextColor(LawyerLetterDetailFragment.this.getResources().getColor(R.color.blue_main));
				}
			};
		}
		ensureDialog.showDialog(false, 2);
	}

	/**
	 * 提醒律师
	 */
	private void remind() {
		// remind_status 0 blocks a reminder; handler case 3 sets it after each successful one, so
		// a second tap shows the wait toast instead of sending again.
		if (letterVO.getRemind_status() == 0) {
			showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
		} else {
			RemindPrepaidParam param = new RemindPrepaidParam();
			param.setLawyer_id(letterVO.getLawyer_id());
			param.setPrepaid_log_id(letterVO.getPrepaid_log_id());
			requestData("URL_REMIND_PREPAID", param, BaseResult.class,
					LawyerLetterDetailFragment.this, true, null);
		}
	}

	@Override
	public void onSuccess(BaseResult result, String requestTag) {
		super.onSuccess(result, requestTag);
		// Each tag maps to one handler case: 1 details, 2 phone unlocked, 3 reminder sent, 4
		// completion confirmed; view changes are left to the handler.
		if ("URL_GET_LETTER_INFO".equals(requestTag)) {
			sendHandler(handler, result, 1);
		} else if ("URL_GET_LETTER_PHONE".equals(requestTag)) {
			sendHandler(handler, result, 2);
		} else if ("URL_REMIND_PREPAID".equals(requestTag)) {// 提醒律师
			// When present, the server's message is shown before the state change.
			if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				showToastInThread(result.getStatusCodeInfo());
			}
			sendHandler(handler, result, 3);
		}else if ("URL_USER_AFFIRM_PREPAID".equals(requestTag)) {// 确认付款
			sendHandler(handler, result, 4);
		}
	}

	@Override
	public void onFailure(BaseResult result, String requestTag) {
		super.onFailure(result, requestTag);
		// Failures only show the server message; no state changes, so the page keeps its last
		// drawing.
		if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
			showToastInThread(result.getStatusCodeInfo());
		}
	}

	/**
	 * 更新订单状态的Hanlder
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Case 1 reads the result back from the message data under the key "data".
			if (msg.what == 1) {
				// 获取律师函详情
				LetterInfoResult result = (LetterInfoResult) msg.getData()
						.getSerializable("data");
				// A reply without a letter leaves the page as it was.
				if (result != null && result.getLetter()!= null) {// 从订单列表过来
					//得到详情
					letterVO = result.getLetter();
					// The field is assigned first because loadData reads letterVO as well as its
					// argument.
					loadData(letterVO);
					// 发送刷新广播
					StaticConstant.getInstance().sendUpdateRemind(letterVO.getLetter_id(), 27);
			    }
			} else if (msg.what == 2) {
				// 已获取律师电话，显示完整号码
				letterVO.setGet_lawyer_phone(1);
				// With the flag set just above, the next tap on the icon dials directly.
				iv_call_phone.setImageResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
				tv_lawyer_phone.setText(letterVO.getLawyer_phone());
			} else if (msg.what == 3) {//给它一个标识
				// Puts the remind button in its grey style and blocks further reminders until
				// details are fetched again.
				letterVO.setRemind_status(0);
				loadData(letterVO);
			}else if (msg.what == 4) {// 确认付款成功
				// State 4 redraws the page as awaiting review, with the review button at the
				// bottom.
				letterVO.setFlow_path(4);
				loadData(letterVO);
				parentFragment.stepStatus(5);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful review moves the order to state 5 and changes only the views that state
		// affects, without calling loadData.
		if (requestCode == 1) {//评价
			if (resultCode == getActivity().RESULT_OK) {
				letterVO.setFlow_path(5);
				tv_meet_state.setText("");
				iv_pingjia.setVisibility(View.VISIBLE);
				rl_bottom.setVisibility(View.GONE);
			}
		}
	}

	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		// Only a denial for request code 1 is handled; a grant does nothing here.
		if (requestCode == 1) {
			if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(mContext, "拒绝权限将无法拨打电话，请允许申请的权限", Toast.LENGTH_SHORT).show();
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Must be called before onCreateView, because initData checks it there and getData sends it.
	 */
	public void setLetterId(int letterId) {
		this.letterId = letterId;
	}
}
