/*
 * Collects a reason for an appointment and sends it through one of two controllers: with no type
 * flag it cancels the appointment, otherwise it files an appeal that the appointment was not
 * completed. showUI and shenSu each show the returned status text and finish the activity with
 * RESULT_OK, and shenSu also puts from=cancle into the result intent. The MeetVO and flag must be
 * set before the user submits.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_UPDATE_CANCEL_MEET_Controller;
import com.ixrofen.client.controller.URL_UPDATE_UNFINISHED_MEET_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 取消预约<br/>
 * 
 */
public class CancleMeetFragment extends AiFabaseFragment {
	@ViewInject(R.id.content_edit)
	private EditText contentEditText;
	private URL_UPDATE_CANCEL_MEET_Controller controller;
	private URL_UPDATE_UNFINISHED_MEET_Controller unfinished_MEET_Controller;
	private MeetVO meetVO;
	/**
	 * Set only through setType; null or empty selects cancellation, anything else selects the
	 * appeal path and changes the input hint.
	 */
	private String flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_cancle_meet_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Runs after injection because contentEditText is null until ViewUtils.inject fills it, so
		// setType must be called before the view is created for the hint to change.
		if (!StrUtil.isEmpty(flag)) {
			contentEditText.setHint("请输入未完成的原因");
		}
		return fragmentView;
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
	public void getData() {
		super.getData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Anything that pauses this screen sends the "tofragment" broadcast and closes the
		// activity, so the screen never resumes.
		getActivity().sendBroadcast(new Intent("tofragment"));
		getActivity().finish();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// A null result leaves the screen open.
		if (result != null) {
			showToast(result.getStatusCodeInfo());
			Intent intent = new Intent();
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	public void shenSu(BaseResult result) {
		showToast(result.getStatusCodeInfo());
		Intent intent = new Intent();
		intent.putExtra("from", "cancle");
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@OnClick(2131232380)
	private void submit(View view) {
		// Without a MeetVO there is no appointment id to send.
		if (meetVO == null) {
			return;
		}
		if (StrUtil.isEmpty(flag)) {
			cancleMeet();
		} else {
			appeal();
		}
	}

	/**
	 * 申诉<br/>
	 */
	private void appeal() {
		// Each controller is built on first use and reused after that.
		if (unfinished_MEET_Controller == null)
			unfinished_MEET_Controller = new URL_UPDATE_UNFINISHED_MEET_Controller(this);
		String cancle_des = contentEditText.getText().toString().trim();
		// An appeal needs only a non-blank reason; unlike a cancellation it has no minimum length.
		if (StrUtil.isEmpty(cancle_des)) {
			showToast("请输入未完成的原因 ");
			return;
		}
		UpdateMeetParam meetParam = new UpdateMeetParam();
		meetParam.setMeet_id(meetVO.getMeet_id());
		meetParam.setCancel_des(cancle_des);
		unfinished_MEET_Controller.shenSu(meetParam);
	}

	/**
	 * @Description: 取消预约
	 */
	private void cancleMeet() {
		if (controller == null)
			controller = new URL_UPDATE_CANCEL_MEET_Controller(this);
		String cancle_des = contentEditText.getText().toString().trim();
		if (StrUtil.isEmpty(cancle_des)) {
			showToast("请输入取消预约的理由");
			return;
		}
		// Length is counted in chars after trimming, so 14 characters are refused and 15 are
		// accepted.
		if (cancle_des.length() < 15) {
			showToast("您输入的内容不能少于15个字");
			return;
		}
		UpdateMeetParam meetParam = new UpdateMeetParam();
		meetParam.setMeet_id(meetVO.getMeet_id());
		meetParam.setCancel_des(cancle_des);
		controller.getCancleMeet(meetParam);

	}

	public void setMeetVO(MeetVO vo) {
		meetVO = vo;
	}

	/**
	 * @param fromStr
	 *            the fromStr to set
	 */
	public void setType(String fromStr) {
		this.flag = fromStr;
	}

}
