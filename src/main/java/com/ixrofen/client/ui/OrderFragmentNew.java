/*
 * Inflates the order hub layout, binds its count badges and rows with ButterKnife, and marks as
 * read any message handed in before the view was built. Each time the fragment resumes, six badges
 * are refilled from the UtilGlobalData singleton. This means counts that changed while another
 * screen was open show on return. Two click handlers map row ids to the matching list activity.
 * The Unbinder made in onCreateView is released in onDestroyView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UtilGlobalData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * "My orders" hub: one row per order kind, each opening its order list; rows with unread
 * reminders show the count from UtilGlobalData.
 */
public class OrderFragmentNew extends AiFabaseFragment {
	@BindView(R.id.tv_order_note_num) TextView tvOrderNoteNum;
	@BindView(R.id.tv_order_phone_num) TextView tvOrderPhoneNum;
	@BindView(R.id.tv_order_meet_num) TextView tvOrderMeetNum;
	@BindView(R.id.tv_order_bid_num) TextView tvOrderBidNum;
	@BindView(R.id.tv_order_letter_num) TextView tvOrderLetterNum;
	@BindView(R.id.tv_order_writ_num) TextView tvOrderWritNum;
	@BindView(R.id.tv_order_pay_num) TextView tvOrderPayNum;
	@BindView(R.id.tv_order_contract_num) TextView tvOrderContractNum;
	@BindView(R.id.tv_order_heart_num) TextView tvOrderHeartNum;
	@BindView(R.id.tv_order_company_num) TextView tvOrderCompanyNum;
	@BindView(R.id.tv_law_notice_num) TextView tvLawNoticeNum;
	@BindView(R.id.tv_lawyer_report_num) TextView tvLawyerReportNum;
	private Unbinder unbinder;
	private MessageVO messageVO;

	/**
	 * Must be called before onCreateView, because the message is read only there. Left null,
	 * nothing is marked read.
	 */
	public void setmessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.fragment_order_new, container, false);
		// Binding has to follow inflation, since ButterKnife looks up the annotated ids inside
		// fragmentView. The returned Unbinder is kept so onDestroyView can release the views.
		unbinder = ButterKnife.bind(this, fragmentView);
		// A message that opened the order page is marked read.
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Counts are read again on every resume rather than once at creation, so a badge reflects
		// the singleton's current value whenever the page comes back into view.
		UtilGlobalData data = UtilGlobalData.getInstance();
		showNum(tvOrderNoteNum, data.getUnreadTextConsultNum());
		showNum(tvOrderPhoneNum, data.getUnreadNewPhoneConsultNum());
		showNum(tvOrderMeetNum, data.getUnreadMyMeetNum());
		showNum(tvOrderBidNum, data.getUnreadNewBidNum());
		showNum(tvOrderLetterNum, data.getUnreadMyLetterNum());
		showNum(tvOrderWritNum, data.getUnreadMyWritNum());
	}

	/**
	 * A count above zero is written as text and shown, so 3 gives a visible "3". Zero or a
	 * negative count hides the badge with GONE, so it takes no space in the row.
	 */
	private void showNum(TextView tv, int num) {
		if (num > 0) {
			tv.setText(String.valueOf(num));
			tv.setVisibility(View.VISIBLE);
		} else {
			tv.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.ll_order_note, R.id.ll_order_phone, R.id.ll_order_meet, R.id.ll_order_bid,
			R.id.ll_order_lawwyerletter, R.id.ll_order_writ, R.id.ll_order_pay_lawyerprice,
			R.id.ll_order_contract_download, R.id.ll_order_send_heart})
	public void onClick(View view) {
		// Each row opens its own list activity with no extras. An id not listed here falls to
		// default and does nothing.
		switch (view.getId()) {
			case R.id.ll_order_note:
				toOtherActivity(OrderNoteActivity.class, null);
				break;
			case R.id.ll_order_phone:
				toOtherActivity(OrderPhoneActivity.class, null);
				break;
			case R.id.ll_order_meet:
				toOtherActivity(OrderYuyueActivity.class, null);
				break;
			case R.id.ll_order_bid:
				toOtherActivity(OrderBidActivity.class, null);
				break;
			case R.id.ll_order_lawwyerletter:
				toOtherActivity(OrderLawyerLetterActivity.class, null);
				break;
			case R.id.ll_order_writ:
				toOtherActivity(OrderWritActivity.class, null);
				break;
			case R.id.ll_order_pay_lawyerprice:
				toOtherActivity(OrderLawyerFeeActivity.class, null);
				break;
			case R.id.ll_order_contract_download:
				toOtherActivity(OrderContractDownloadActivity.class, null);
				break;
			case R.id.ll_order_send_heart:
				toOtherActivity(OrderSendLoveActivity.class, null);
				break;
			default:
				break;
		}
	}

	/**
	 * A second handler for the company, law notice and lawyer report rows, following the same
	 * pattern as onClick.
	 */
	@OnClick({R.id.ll_company_order, R.id.ll_law_notice, R.id.ll_lawyer_report})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_company_order:
				toOtherActivity(OrderCompanyVIPActivity.class, null);
				break;
			case R.id.ll_law_notice:
				toOtherActivity(LawNoticeListActivity.class, null);
				break;
			case R.id.ll_lawyer_report:
				toOtherActivity(LawyerInfoReportListActivity.class, null);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The unbinder is assigned only in onCreateView, so this relies on the view having been
		// created.
		unbinder.unbind();
	}
}
