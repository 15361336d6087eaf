/*
 * Lets the user choose a gift amount for a lawyer, either from seven preset tiles or by typing a
 * free amount, and then opens LawyerToSeekPayActivity with the order data. onCreateView inflates
 * and injects the views. getData fills the tile labels and descriptions from the app settings,
 * preselects the first tile and requests the lawyer's info. showUI stores the returned lawyer, and
 * submit checks the amount and builds the Bundle. selectedPrice is the shared state: each tile
 * handler parses it from its label, focusing the free field sets it to 0, and submit replaces it
 * with any typed value.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.LovePriceVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_LAWYER_INFO_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class SendHeartFragment extends AiFabaseFragment {
	@ViewInject(R.id.send_price_other)
	private EditText send_price_other;
	@ViewInject(R.id.img_10)
	private ImageView img_10;
	@ViewInject(R.id.img_100)
	private ImageView img_100;
	@ViewInject(R.id.img_2)
	private ImageView img_2;
	@ViewInject(R.id.img_300)
	private ImageView img_300;
	@ViewInject(R.id.img_5)
	private ImageView img_5;
	@ViewInject(R.id.img_50)
	private ImageView img_50;
	@ViewInject(R.id.img_500)
	private ImageView img_500;
	@ViewInject(R.id.img_head)
	private RoundedCornerImageView lawyer_head;
	@ViewInject(R.id.tv_lawyer_name)
	private TextView lawyer_name;
	@ViewInject(R.id.send_price_10)
	private RelativeLayout button10;
	@ViewInject(R.id.send_price_100)
	private RelativeLayout button100;
	@ViewInject(R.id.send_price_2)
	private RelativeLayout button2;
	@ViewInject(R.id.send_price_300)
	private RelativeLayout button300;
	@ViewInject(R.id.send_price_5)
	private RelativeLayout button5;
	@ViewInject(R.id.send_price_50)
	private RelativeLayout button50;
	@ViewInject(R.id.send_price_500)
	private RelativeLayout button500;
	@ViewInject(R.id.desc1)
	private TextView desc1;
	@ViewInject(R.id.desc2)
	private TextView desc2;
	@ViewInject(R.id.desc3)
	private TextView desc3;
	@ViewInject(R.id.desc4)
	private TextView desc4;
	@ViewInject(R.id.desc5)
	private TextView desc5;
	@ViewInject(R.id.desc6)
	private TextView desc6;
	@ViewInject(R.id.desc7)
	private TextView desc7;
	@ViewInject(R.id.desc8)
	private TextView desc8;
	@ViewInject(R.id.text_10)
	private TextView text_10;
	@ViewInject(R.id.text_100)
	private TextView text_100;
	@ViewInject(R.id.text_2)
	private TextView text_2;
	@ViewInject(R.id.text_300)
	private TextView text_300;
	@ViewInject(R.id.text_5)
	private TextView text_5;
	@ViewInject(R.id.text_50)
	private TextView text_50;
	@ViewInject(R.id.text_500)
	private TextView text_500;

	@ViewInject(R.id.content)
	private EditText content; // 留言

	/**
	 * Left at 0 unless its setter is called. submit puts each of these into the bundle only when
	 * type matches and the value is not -1.
	 */
	private int consult_id;
	private int question_id;
	private int solution_id;
	private String type;

	/**
	 * Stays -1 until setLawyerID runs; getData sends it unchanged in the lawyer info request.
	 */
	private int sendLawyerID = -1;
	private BitmapUtils bitmapUtils;
	private LawyerVO lawyerVO;
	private URL_GET_LAWYER_INFO_Controller info_Controller;
	/**
	 * Amount sent to payment. It is set by the tile handlers, reset to 0 when the free field gains
	 * focus, and overwritten in submit by a typed amount.
	 */
	private double selectedPrice;
	/**
	 * -1 means no minimum is known; it is only replaced when app settings exist, and submit then
	 * skips the minimum check.
	 */
	private double min_love_price = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (bitmapUtils == null) {
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		}
		fragmentView = inflater.inflate(
				R.layout.aifa_sendheart_activity_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// Gaining focus clears every tile and zeroes selectedPrice, so only a typed amount can
		// pass submit. Because the field is focused, buttonState keeps the keyboard open here.
		send_price_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					buttonState();
					selectedPrice = 0;
				}
			}
		});
		send_price_other.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The tile handlers make the field unfocusable, so a touch must restore
				// focusability before requesting focus.
				send_price_other.setFocusable(true);
				send_price_other.setFocusableInTouchMode(true);
				send_price_other.requestFocus();
				desc8.setTextColor(getResources().getColor(
						R.color.main_text_gray5));
				// Returning false lets the EditText still handle the touch itself, such as cursor
				// placement and the keyboard.
				return false;
			}
		});
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		// Without settings the labels keep their layout text, and min_love_price stays -1.
		if (StaticConstant.getInstance().appSetResult != null) {
			AppSetResult appSetResult = StaticConstant.getInstance().appSetResult;
			min_love_price = appSetResult.getMin_love_price();
			List<String> love_list = appSetResult.getLove_list();
			// love_list must hold at least seven entries, mapped in tile order 2, 5, 10, 50, 100,
			// 300, 500. The "元" suffix is stripped again by the tile handlers: "20" becomes "20元",
			// which parses back to 20.0.
			text_2.setText(love_list.get(0) + "元");
			text_5.setText(love_list.get(1) + "元");
			text_10.setText(love_list.get(2) + "元");
			text_50.setText(love_list.get(3) + "元");
			text_100.setText(love_list.get(4) + "元");
			text_300.setText(love_list.get(5) + "元");
			text_500.setText(love_list.get(6) + "元");

			// Needs at least seven entries, and desc1..desc7 pair with the same tile order.
			List<LovePriceVO> new_love_list = appSetResult.getNew_love_list();
			desc1.setText(new_love_list.get(0).getDescribe());
			desc2.setText(new_love_list.get(1).getDescribe());
			desc3.setText(new_love_list.get(2).getDescribe());
			desc4.setText(new_love_list.get(3).getDescribe());
			desc5.setText(new_love_list.get(4).getDescribe());
			desc6.setText(new_love_list.get(5).getDescribe());
			desc7.setText(new_love_list.get(6).getDescribe());

		}
		// Preselects the first tile after the labels are set, so the initial selectedPrice is
		// read from the shown label.
		price2(button2);
		// Created once and reused if getData runs again.
		if (info_Controller == null) {
			info_Controller = new URL_GET_LAWYER_INFO_Controller(this);
		}
		LawyerInfoParam param = new LawyerInfoParam();
		param.setLawyer_id(sendLawyerID);
		// The response comes back through showUI as a LawyerInfoResult.
		info_Controller.getLawyerInfo(param);
	}

	@OnClick(R.id.submit)
	private void submit(View view) {
		// Nothing happens until showUI has stored the lawyer.
		if (lawyerVO != null) {
			String priceText = send_price_other.getText().toString();
			if (!StrUtil.isEmpty(priceText)) {
				// A typed amount overrides any tile choice. Example: with min_love_price 1.0,
				// typing 0.5 shows the toast and returns without starting payment.
				selectedPrice = Double.parseDouble(priceText);
				if (min_love_price != -1 && selectedPrice < min_love_price) {
					showToast("金额不能低于" + min_love_price + "元");
					return;
				}
			} else {
				// With the field empty, the tile price must be positive. After the field has been
				// focused and then left empty, selectedPrice is 0, so this toast shows.
				if (selectedPrice <= 0) {
					showToast("请选择金额");
					return;
				}
			}

			Bundle bundle = new Bundle();
			bundle.putDouble("price", selectedPrice);

			// type decides which ids travel: "freeConsul" carries solution and question ids, while
			// "noteConsul" carries the consult id.
			if (!StrUtil.isEmpty(type) && "freeConsul".equals(type)) {
				if (solution_id != -1) {
					bundle.putInt("solution_id", solution_id);
				}
				if (question_id != -1) {
					bundle.putInt("question_id", question_id);
				}
			}
			if (!StrUtil.isEmpty(type) && "noteConsul".equals(type)) {
				if (consult_id != -1) {
					bundle.putInt("consult_id", consult_id);
				}
			}
			bundle.putInt("type", 2);
			bundle.putInt("order_info", 11); // 11-送心意
			bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
			bundle.putString("descript", "送心意");
			bundle.putString("lawyerRealName", lawyerVO.getReal_name());
			bundle.putString("userAvatar", lawyerVO.getAvatar());
			// The lawyer's own consult id is used only when no "consult_id" was put above for
			// "noteConsul".
			if (!bundle.containsKey("consult_id")) {
				bundle.putInt("consult_id", lawyerVO.getConsult_id());
			}
			bundle.putInt("lawyer_id", lawyerVO.getUser_id());
			bundle.putSerializable("lawyervo", lawyerVO);
			// The message is added only when the user wrote something.
			if (!StrUtil.isEmpty(content.getText().toString()))
				bundle.putString("send_heart_content", content.getText()
						.toString());
			Intent intent = new Intent(getActivity(),
					LawyerToSeekPayActivity.class);
			intent.putExtras(bundle);
			// Request code 1 is the one onActivityResult reacts to.
			startActivityForResult(intent, 1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
					R.anim.aifa_push_no_anim);
		}
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		// Only LawyerInfoResult is handled here; other results go only to the base class.
		if (result != null) {
			if (result instanceof LawyerInfoResult) {
				LawyerInfoResult lawyerResult = (LawyerInfoResult) result;
				if (lawyerResult != null) {
					// Storing lawyerVO is what enables submit.
					lawyerVO = lawyerResult.getLawyer();
					bitmapUtils.display(lawyer_head, lawyerResult.getLawyer()
							.getAvatar());
					lawyer_name.setText("向"
							+ lawyerResult.getLawyer().getReal_name() + "律师送心意");
				}
			}
		}
	}

	@OnClick(R.id.send_price_2)
	private void price2(View view) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button2.setSelected(true);
		img_2.setVisibility(View.VISIBLE);
		text_2.setTextColor(getResources().getColor(R.color.black));
		desc1.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String msg = text_2.getText().toString();
		// Drops the last character, the "元" suffix added in getData. Example: "10元" becomes "10",
		// which gives 10.0. The label therefore needs a numeric part before a single suffix
		// character.
		selectedPrice = Double.parseDouble(msg.substring(0, msg.length() - 1));
	}

	@OnClick(R.id.send_price_5)
	private void price5(View view) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button5.setSelected(true);
		img_5.setVisibility(View.VISIBLE);
		text_5.setTextColor(getResources().getColor(R.color.black));
		desc2.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String msg = text_5.getText().toString();
		selectedPrice = Double.parseDouble(msg.substring(0, msg.length() - 1));
	}

	@OnClick(R.id.send_price_10)
	private void price10(View view) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button10.setSelected(true);
		img_10.setVisibility(View.VISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.black));
		desc3.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String msg = text_10.getText().toString();
		selectedPrice = Double
				.parseDouble(msg.substring(0, msg.length() - 1));
	}

	@OnClick(R.id.send_price_50)
	private void price50(View view) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button50.setSelected(true);
		img_50.setVisibility(View.VISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.black));
		desc4.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String msg = text_50.getText().toString();
		selectedPrice = Double
				.parseDouble(msg.substring(0, msg.length() - 1));
	}

	@OnClick(R.id.send_price_100)
	private void price100(View view) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button100.setSelected(true);
		img_100.setVisibility(View.VISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.black));
		desc5.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String msg = text_100.getText().toString();
		selectedPrice = Double.parseDouble(msg.substring(0, msg.length() - 1));
	}

	@OnClick(R.id.send_price_300)
	private void price300(View view) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button300.setSelected(true);
		img_300.setVisibility(View.VISIBLE);
		text_300.setTextColor(getResources().getColor(R.color.black));
		desc6.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String msg = text_300.getText().toString();
		selectedPrice = Double.parseDouble(msg.substring(0, msg.length() - 1));
	}

	@OnClick(R.id.send_price_500)
	private void price500(View view) {
		send_price_other.setText(null);
		send_price_other.setFocusable(false);
		send_price_other.setSelected(false);
		buttonState();
		button500.setSelected(true);
		img_500.setVisibility(View.VISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.black));
		desc7.setTextColor(getResources().getColor(R.color.main_text_gray5));
		String msg = text_500.getText().toString();
		selectedPrice = Double.parseDouble(msg.substring(0, msg.length() - 1));
	}

	/**
	 * Puts all seven tiles and all eight descriptions back to the unselected gray state. Callers
	 * then highlight a single choice.
	 */
	private void buttonState() {
		boolean hasFocus = send_price_other.isFocused();
		// The keyboard is hidden only when the free field lacks focus, so a tile tap closes it
		// while the focus listener leaves it open.
		if (!hasFocus) {
			InputMethodManager imm = ((InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE));
			imm.hideSoftInputFromWindow(send_price_other.getWindowToken(), 0);
		}
		button2.setSelected(false);
		img_2.setVisibility(View.INVISIBLE);
		text_2.setTextColor(getResources().getColor(R.color.gray_pressed));
		button5.setSelected(false);
		img_5.setVisibility(View.INVISIBLE);
		text_5.setTextColor(getResources().getColor(R.color.gray_pressed));
		button10.setSelected(false);
		img_10.setVisibility(View.INVISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.gray_pressed));
		button50.setSelected(false);
		img_50.setVisibility(View.INVISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.gray_pressed));
		button100.setSelected(false);
		img_100.setVisibility(View.INVISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.gray_pressed));
		button300.setSelected(false);
		img_300.setVisibility(View.INVISIBLE);
		text_300.setTextColor(getResources().getColor(R.color.gray_pressed));
		button500.setSelected(false);
		img_500.setVisibility(View.INVISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc1.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc2.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc3.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc4.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc5.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc6.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc7.setTextColor(getResources().getColor(R.color.gray_pressed));
		desc8.setTextColor(getResources().getColor(R.color.gray_pressed));
	}

	/**
	 * Must be called before getData, since getData reads the id for the lawyer info request.
	 */
	public void setLawyerID(int sendLawyerID) {
		this.sendLawyerID = sendLawyerID;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1:
			// A successful payment launched by submit closes the host activity; any other result
			// leaves this screen open.
			if (resultCode == getActivity().RESULT_OK) {
				getActivity().finish();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Compared in submit against "freeConsul" and "noteConsul" to pick which ids go into the
	 * bundle.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setsolutionId(int solutionId) {
		this.solution_id = solutionId;
	}

	public void setquestionId(int questionId) {
		this.question_id = questionId;
	}

	public void setConsultId(int consultId) {
		this.consult_id = consultId;
	}
}
