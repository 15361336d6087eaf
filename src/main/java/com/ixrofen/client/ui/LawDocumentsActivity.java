/*
 * Hosts a LawDocumentsFragment for one order or for a new request. parseIntent reads the extras
 * into fields, onCreate hands them to the fragment, and a remaining-time dialog appears only for
 * an existing order opened with a surplus_time extra.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;

public class LawDocumentsActivity extends AiFaBaseActivity {
	private LawyerVO lawyerVO;
	private LawDocumentsFragment documentsFragment;
	private int writ_id=0;
	private MessageVO messageVO;
	private int surplus_time = -1;
	private int total_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.parseIntent();
		this.documentsFragment = new LawDocumentsFragment(this);
		this.documentsFragment.setLawyerVO(this.lawyerVO);
		this.documentsFragment.setWritId(this.writ_id);
		this.documentsFragment.setMessageVO(this.messageVO);
		this.setFragmentView(this.documentsFragment);
		// writ_id stays 0 when a lawyerVO extra starts a new request and becomes -1 when the
		// writ_id extra is absent, so both mean no existing order.
		if (this.writ_id != 0 && this.writ_id != -1) {
			if (this.surplus_time != -1) {
				this.showSurplusTimeDialog();
			}
		}
	}

	private void showSurplusTimeDialog() {
		SurplusTimeDialog dialog = new SurplusTimeDialog();
		dialog.setSurplusTime(this.surplus_time);
		// total_time is -1 when its extra was missing.
		dialog.setTotalTime(this.total_time);
		dialog.show(this.documentsFragment.getFragmentManager(), "");
	}

	private void parseIntent() {
		// A lawyerVO extra takes priority over the others: only the title and lawyer are set, and
		// writ_id stays 0.
		if (this.getIntent().getSerializableExtra("lawyerVO") != null) {
			this.getTitleBar().setTitleBarText("填写信息");
			this.lawyerVO = (LawyerVO) this.getIntent().getSerializableExtra("lawyerVO");
		} else {
			// Orders opened with a messagevo extra never read surplus_time. It then stays -1, so
			// the dialog is skipped.
			if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("messagevo") != null) {
				this.initTitile();
				this.getTitleBar().setTitleBarText("订单详情");
				this.messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
				this.writ_id = getIntent().getExtras().getInt("writ_id", -1);
			} else {
				this.initTitile();
				this.getTitleBar().setTitleBarText("订单详情");
				this.writ_id = getIntent().getExtras().getInt("writ_id", -1);
				this.surplus_time = getIntent().getExtras().getInt("surplus_time", -1);
				this.total_time = getIntent().getExtras().getInt("total_time", -1);
			}
		}
	}

	public void initTitile() {
		// Only order views get this button, since the fill-info branch never calls initTitile.
		this.getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
		this.getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CallDialog dialog = new CallDialog(LawDocumentsActivity.this);
				dialog.show();
			}
		});
	}

}
