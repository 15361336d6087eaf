/*
 * Shows one document-drafting order and drives its actions. In fill-info mode a caller sets a
 * LawyerVO and content before the view is created, and initData shows them directly; otherwise
 * writId picks an order that getData requests, and onSuccess forwards each response by tag to
 * handler, which stores writVO and redraws through loadData. loadData maps writVO's flow_path to
 * the visible rows, the bottom button label, the status text and the parent's step indicator, and
 * remindLawyer dispatches the same button by flow_path to remind, shwoDialog or evaluate. Each
 * action posts a request whose success updates writVO locally and redraws.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.base.vo.writ.UpdateWritParam;
import com.ixrofen.base.vo.writ.WritInfoParam;
import com.ixrofen.base.vo.writ.WritInfoResult;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LawDocumentDetailFragment extends AiFabaseFragment {

	@ViewInject(R.id.iv_avatar)
	private ImageView iv_avatar;
	@ViewInject(R.id.tv_lawyer_name)
	private TextView tv_lawyer_name;
	@ViewInject(R.id.tv_lawyer_phone)
	private TextView tv_lawyer_phone;
	@ViewInject(R.id.tv_remind_lawyer)
	private TextView tv_remind_lawyer;
	@ViewInject(R.id.iv_call_phone)
	private ImageView iv_call_phone;
	@ViewInject(R.id.rl_bottom)
	public RelativeLayout rl_bottom;
	@ViewInject(R.id.xuqiu)
	private TextView xuqiu;
	@ViewInject(R.id.rl_lawyer_phone)
	private RelativeLayout rl_lawyer_phone;
	@ViewInject(R.id.top_state)
	private TextView top_state;
	@ViewInject(R.id.tv_meet_state)
	private TextView tv_meet_state;
	@ViewInject(R.id.iv_pingjia)
	private ImageView iv_pingjia;

	private LawyerVO lawyerVO;
	private String content;
	private int writId;
	private WritVO writVO;
	private String phone;
	/**
	 * Receives stepStatus calls from loadData and from message 4; the no-argument constructor
	 * leaves it null, so those paths need the other constructor.
	 */
	private final LawDocumentsFragment parentFragment;

	public LawDocumentDetailFragment() {
		this(null);
	}

	public LawDocumentDetailFragment(LawDocumentsFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.fragmentView = inflater.inflate(R.layout.aifa_lawyerletter_detail_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// initData runs after inject because it writes to the injected views, which are not bound
		// before that.
		this.initData();
		return this.fragmentView;
	}

	private void initData() {
		// A preset lawyer means no order exists yet: the phone row is hidden, the button is drawn
		// gray and nothing is requested.
		if (this.lawyerVO != null) {
			this.rl_lawyer_phone.setVisibility(View.GONE);
			this.tv_remind_lawyer.setBackgroundResource(R.drawable.cir_biankuang_gray);
			this.tv_remind_lawyer.setTextColor(getResources().getColor(R.color.separate_line));
			this.tv_lawyer_name.setText(this.lawyerVO.getReal_name() + "律师");
			this.xuqiu.setText(this.content);
			Glide.with(mContext).load(lawyerVO.getAvatar()).centerCrop().into(this.iv_avatar);
		} else {
			// Message 6 is posted to the inherited baseHandler at updateTime unless writId is -1.
			if (this.writId != -1) {
				this.baseHandler.sendEmptyMessageAtTime(6, this.updateTime);
			}
		}
	}

	@Override
	public void getData() {
		super.getData();
		WritInfoParam param = new WritInfoParam();
		param.setWrit_id(writId);
		// The response returns through onSuccess under the same tag and reaches handler as message
		// 1.
		this.requestData("URL_GET_WRIT_INFO", param, WritInfoResult.class, this, true, null);
	}

	/**
	 * Redraws from writVO and is rerun after each local change to it, so rl_lawyer_phone is reset
	 * to GONE first and shown again only when flow_path is not 1.
	 */
	private void loadData(WritVO vo) {
		Glide.with(mContext).load(this.writVO.getAvatar()).centerCrop().into(this.iv_avatar);
		this.tv_lawyer_name.setText(vo.getReal_name() + "律师");
		this.xuqiu.setText(vo.getUser_describe());

		this.rl_lawyer_phone.setVisibility(View.GONE);
		// flow_path 4 or 5 hides the call icon; otherwise its drawable depends on whether
		// get_lawyer_phone is 2.
		if (this.writVO.getFlow_path() != 1) {
			this.rl_lawyer_phone.setVisibility(View.VISIBLE);
			if (this.writVO.getFlow_path() == 4 || this.writVO.getFlow_path() == 5) {
				this.iv_call_phone.setVisibility(View.GONE);
			} else {
				this.iv_call_phone.setVisibility(View.VISIBLE);
				if (this.writVO.getGet_lawyer_phone() == 2) {
					this.iv_call_phone.setImageResource(R.drawable.yuyuemiantanxiangqing_icon_huoqudianhua);
				} else {
					this.iv_call_phone.setImageResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
				}
			}
			// The number is masked to its first three characters plus eight stars, e.g.
			// 12345678901 shows 123********, unless flow_path is 2 or 3 and get_lawyer_phone is 1,
			// which shows it in full; substring needs at least three characters.
			if (this.writVO.getFlow_path() == 2 || this.writVO.getFlow_path() == 3) {
				this.tv_lawyer_phone
						.setText(this.writVO.getLawyer_phone().substring(0, 3) + "********");
				if (this.writVO.getGet_lawyer_phone() == 1) {
					this.tv_lawyer_phone.setText(this.writVO.getLawyer_phone());
				}
			} else {
				this.tv_lawyer_phone
						.setText(this.writVO.getLawyer_phone().substring(0, 3) + "********");
			}
		}

		// The bottom button exists only for flow_path 1 to 4, and its label names the action
		// remindLawyer runs for the same value.
		if (this.writVO.getFlow_path() == 1 || this.writVO.getFlow_path() == 2 || this.writVO.getFlow_path() == 3 || this.writVO.getFlow_path() == 4) {
			this.rl_bottom.setVisibility(View.VISIBLE);
			if (this.writVO.getFlow_path() == 1) {
				tv_remind_lawyer.setText("提醒律师");
			} else if (this.writVO.getFlow_path() == 2 || this.writVO.getFlow_path() == 3) {
				tv_remind_lawyer.setText("服务完成");
			} else if (this.writVO.getFlow_path() == 4) {
				tv_remind_lawyer.setText("立即评价");
			}
			// remind_status 0 blocks reminders, and the gray style marks that; remind shows a
			// toast instead of sending in that case.
			if (this.writVO.getFlow_path() == 1 && this.writVO.getRemind_status() == 0) {
				this.tv_remind_lawyer.setBackgroundResource(R.drawable.cir_biankuang_gray);
				this.tv_remind_lawyer.setTextColor(getResources().getColor(R.color.separate_line));
			}
		} else {
			this.rl_bottom.setVisibility(View.GONE);
		}

		// Step indicator: 1 gives 3, 2 or 3 give 4, anything else, including 5 and 6, gives 5.
		if (this.writVO.getFlow_path() == 1) {
			parentFragment.stepStatus(3);
		} else if (this.writVO.getFlow_path() == 2 || writVO.getFlow_path() == 3) {
			parentFragment.stepStatus(4);
		} else {
			parentFragment.stepStatus(5);
		}

		if (this.writVO.getFlow_path() == 3) {
			this.top_state.setVisibility(View.VISIBLE);
			ToAccountTime();
		} else {
			this.top_state.setVisibility(View.GONE);
		}

		switch (this.writVO.getFlow_path()) {
			case 1:
				this.tv_meet_state.setText("等待律师接单");
				break;
			case 2:
				this.tv_meet_state.setText("待律师提供服务");
				break;
			case 3:
				this.tv_meet_state.setText("待确认订单完成");
				break;
			case 4:
				this.tv_meet_state.setText("订单完成待评价");
				break;
			case 5:
				this.tv_meet_state.setText("");
				// Case 5 replaces the text with the iv_pingjia image, the same state
				// onActivityResult sets after an evaluation.
				this.iv_pingjia.setVisibility(View.VISIBLE);
				break;
			case 6:
				this.tv_meet_state.setText("律师未接单");
				break;
			default:
				break;
		}
	}

	/**
	 * 自动确认时间 提醒
	 */
	private void ToAccountTime() {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			// Formatting now and parsing it back drops the milliseconds, so both dates compare at
			// whole-second precision.
			String curDate = formatter.format(new Date());
			String account_time = writVO
					.getAccount_time();

			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date today = sdf.parse(curDate);
			Date userdate = sdf.parse(account_time);

			// Hours truncate toward zero: account_time 50.5 hours ahead gives interval 50, time_d
			// 2, time_h 2 and the text 2天2小时…; 5 hours ahead gives time_d 0 and only 5小时…; a time
			// already passed yields zero or negative hours in that second form.
			long interval = (userdate.getTime() - today.getTime()) / (1000 * 60 * 60);
			long time_d = interval / 24;
			if (time_d > 0) {
				long time_h = interval % 24;
				top_state.setText(time_d + "天" + time_h + "小时后将自动确认并支付");
			} else {
				top_state.setText(interval + "小时后将自动确认并支付");
			}

		} catch (ParseException e) {
			// An account_time that does not parse leaves top_state with whatever text it had.
			e.printStackTrace();
		}
	}

	@OnClick(R.id.rl_lawyer_info)
	private void rl_lawyer_info(View view) {
		// Without a preset lawyer, a LawyerVO carrying only the order's lawyer id is passed on;
		// with neither object nothing opens.
		if (this.lawyerVO == null && this.writVO != null) {
			LawyerVO vo = new LawyerVO();
			vo.setUser_id(writVO.getLawyer_id());
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", vo);
			this.toOtherActivity(LawyerInfoActivity.class, bundle);
		} else {
			if (this.lawyerVO != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("LawyerVO", this.lawyerVO);
				this.toOtherActivity(LawyerInfoActivity.class, bundle);
			}
		}
	}

	@OnClick(R.id.iv_call_phone)
	private void iv_call_phone(View view) {
		// 1 means the number is already revealed, so it is dialed; otherwise the tap asks the
		// server to reveal it, and message 2 then swaps the icon and shows the full number.
		if (this.writVO.getGet_lawyer_phone() == 1) {
			// Request code 1 matches the case in onRequestPermissionsResult; when getPermission
			// returns false no call is placed on this tap.
			if (AppUtil.getPermission(getActivity(), Manifest.permission.CALL_PHONE, 1)) {
				Intent dialIntent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + this.writVO.getLawyer_phone()));
				getActivity().startActivity(dialIntent);
			}
		} else {
			UpdateWritParam param = new UpdateWritParam();
			param.setWrit_id(this.writVO.getWrit_id());
			param.setGet_lawyer_phone(1);
			this.requestData("URL_UPDATE_GET_WRIT_PHONE", param, BaseResult.class, this, true, null);
		}
	}

	@OnClick(R.id.tv_remind_lawyer)
	private void remindLawyer(View view) {
		// writVO stays null until the order loads, so taps before that, or in preset-lawyer mode,
		// do nothing.
		if (this.writVO != null) {
			if (this.writVO.getFlow_path() == 1) {
				remind();
			} else if (this.writVO.getFlow_path() == 2 || this.writVO.getFlow_path() == 3) {
				shwoDialog(this.writVO);
			} else if (this.writVO.getFlow_path() == 4) {
				evaluate();
			}
		}
	}


	/**
	 * 立即评价
	 */
	private void evaluate() {
		Intent intent1 = new Intent(mContext, OrderApplicationRefundActivity.class);//跳转到评价界面
		intent1.putExtra("evaluate", 9);//用于拿评价标题
		intent1.putExtra("evaluate_lawyerID", this.writVO.getLawyer_id());//用于提交评价
		intent1.putExtra("orderID", this.writVO.getPrepaid_log_id());//用于提交评价
		intent1.putExtra("orderInfo", 16);//用于提交评价
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable("vo_writvo",this.writVO);
		intent1.putExtras(bundle1);
		// Request code 1 ties the result to onActivityResult, which marks the order evaluated on
		// RESULT_OK.
		startActivityForResult(intent1, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}

	/**
	 * 服务完成
	 */
	protected void shwoDialog(final WritVO writVO) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// show() comes first so the layout set on the window replaces the default AlertDialog
		// content rather than being overwritten when the dialog builds itself.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);

		// A price of 0 drops the wording about the fee going to the lawyer.
		if (writVO.getPrice() == 0) {
			show_text.setText("你将确认代写文书完成");
		} else {
			show_text.setText("您确认代写文书完成后，代写文书费将直接到律师账户");
		}

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AffirmPrepaidParam param = new AffirmPrepaidParam();
				// The same value 16 that evaluate passes as orderInfo; success returns as message
				// 4.
				param.setOrder_info(16);
				param.setPrepaid_log_id(writVO.getPrepaid_log_id());
				requestData("URL_USER_AFFIRM_PREPAID", param, BaseResult.class, LawDocumentDetailFragment.this, true, null);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	/**
	 * 提醒律师
	 */
	private void remind() {
		// Matches the gray button state drawn by loadData for remind_status 0.
		if (this.writVO.getRemind_status() == 0) {
			this.showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
		} else {
			RemindPrepaidParam param = new RemindPrepaidParam();
			param.setLawyer_id(this.writVO.getLawyer_id());
			param.setPrepaid_log_id(this.writVO.getPrepaid_log_id());
			this.requestData("URL_REMIND_PREPAID", param, BaseResult.class, this, true, null);
		}
	}

	@Override
	public void onSuccess(BaseResult result, String tag) {
		super.onSuccess(result, tag);
		// Each tag maps to one message number, 1 to 4, and handler, bound to the thread that
		// created the fragment, applies the change so views are touched only there.
		if ("URL_GET_WRIT_INFO".equals(tag)) {
			this.sendHandler(this.handler, result, 1);
		} else if ("URL_UPDATE_GET_WRIT_PHONE".equals(tag)) {
			this.sendHandler(this.handler, result, 2);
		} else if ("URL_REMIND_PREPAID".equals(tag)) {
			// Only the remind request shows the server's status text on success.
			if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				this.showToastInThread(result.getStatusCodeInfo());
			}
			this.sendHandler(this.handler, result, 3);
		} else if ("URL_USER_AFFIRM_PREPAID".equals(tag)) {
			this.sendHandler(this.handler, result, 4);
		}
	}

	@Override
	public void onFailure(BaseResult result, String tag) {
		super.onFailure(result, tag);
		// Failures only show a toast; writVO and the views stay as they were.
		if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
			this.showToastInThread(result.getStatusCodeInfo());
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				WritInfoResult result = (WritInfoResult) msg.getData()
						.getSerializable("data");
				// A missing result or writ leaves the screen unchanged and sends no update.
				if (result != null) {
					if (result.getWrit() != null) {
						writVO = result.getWrit();
						loadData(writVO);
						StaticConstant.getInstance().sendUpdateRemind(writVO.getWrit_id(), 26);
					}
				}
			} else if (msg.what == 2) {
				// Setting the flag to 1 makes the next tap dial instead of requesting the reveal
				// again.
				writVO.setGet_lawyer_phone(1);
				iv_call_phone.setImageResource(R.drawable.yuyuemiantanxiangqing_icon_bodadianhua);
				tv_lawyer_phone.setText(writVO.getLawyer_phone());
			} else if (msg.what == 3) {
				// Marks the reminder as sent and redraws from the modified writVO.
				writVO.setRemind_status(1);
				loadData(writVO);
			} else if (msg.what == 4) {
				// Confirmation moves the order to flow_path 4 locally, so the button becomes the
				// evaluate action; stepStatus(5) repeats what loadData already sets for 4.
				writVO.setFlow_path(4);
				loadData(writVO);
				parentFragment.stepStatus(5);
			}
		}
	};

	/**
	 * These setters take effect only when called before onCreateView, since initData reads the
	 * fields once.
	 */
	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setWritId(int writId) {
		this.writId = writId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 正常情况下的返回吗
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (resultCode == getActivity().RESULT_OK) {
				// Draws the case-5 state directly instead of calling loadData.
				writVO.setFlow_path(5);
				this.tv_meet_state.setText("");
				this.iv_pingjia.setVisibility(View.VISIBLE);
				rl_bottom.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only a denial shows a toast; a grant places no call here.
		switch (requestCode) {
			case 1:
				// an interrupted request delivers empty result arrays
				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
					Toast.makeText(mContext, "拒绝权限将无法拨打电话，请允许申请的权限", Toast.LENGTH_SHORT).show();
				break;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
