/*
 * Lets the user edit a bid's description. The field is prefilled from the BidVO, and a click on
 * next_btn checks the text and sends it with the bid id through URL_UPDATE_BID_Controller. showUI
 * then returns the new text to the calling activity. setBidVO must be called before the view is
 * created, since onCreateView reads it.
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
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.UpdateBidParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_UPDATE_BID_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AddDescribeFragment extends AiFabaseFragment {

	@ViewInject(R.id.add_desc_edit)
	private EditText add_desc_edit;

	private URL_UPDATE_BID_Controller url_UPDATE_BID_Controller;
	private String content;
	private BidVO bidVO;

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		fragmentView = arg0.inflate(R.layout.aifa_add_desc_layout, arg1, false);
		ViewUtils.inject(this, fragmentView);
		add_desc_edit.setText(bidVO.getContent());
		return fragmentView;
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// A null result leaves the screen open, so the user can submit again.
		if (result != null) {
			Intent intent = new Intent();
			intent.putExtra("add_desc_content", content);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	@OnClick(R.id.next_btn)
	private void addDesc(View v) {
		if (StrUtil.isEmpty(add_desc_edit.getText().toString())) {
			showToast("请输入内容");
			return;
		}
		// Length counts UTF-16 chars, so 14 characters are rejected and 15 pass.
		if (add_desc_edit.getText().toString().length() < 15) {
			showToast("输入内容不能少于15个字");
			return;
		}
		if (url_UPDATE_BID_Controller == null) {
			url_UPDATE_BID_Controller = new URL_UPDATE_BID_Controller(this);
		}
		// Kept in a field because showUI, called later with the response, puts this text into the
		// result intent.
		content = add_desc_edit.getText().toString();
		UpdateBidParam param = new UpdateBidParam();
		param.setContent(content);
		param.setBid_id(bidVO.getBid_id());
		url_UPDATE_BID_Controller.updateBid(param);

	}

	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

}
