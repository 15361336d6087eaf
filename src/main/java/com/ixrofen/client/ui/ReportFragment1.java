/*
 * Shows twelve selectable report reasons, each an image button paired by number with a text label,
 * and passes the chosen label to the parent report fragment. Each click handler first clears every
 * button through initSelect, then marks its own button selected and copies its label into
 * strSelect, so at most one button shows as selected at a time. Submit forwards strSelect through
 * setReoprtType only once a reason has been picked, and otherwise shows a toast.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

//举报理由
public class ReportFragment1 extends AiFabaseFragment{
	/**
	 * The twelve buttons are filled in by ViewUtils.inject from the layout ids; their selected
	 * state is the only visible mark of the current choice.
	 */
	@ViewInject(R.id.bt1)
	private ImageView bt1;
	@ViewInject(R.id.bt2)
	private ImageView bt2;
	@ViewInject(R.id.bt3)
	private ImageView bt3;
	@ViewInject(R.id.bt4)
	private ImageView bt4;
	@ViewInject(R.id.bt5)
	private ImageView bt5;
	@ViewInject(R.id.bt6)
	private ImageView bt6;
	@ViewInject(R.id.bt7)
	private ImageView bt7;
	@ViewInject(R.id.bt8)
	private ImageView bt8;
	@ViewInject(R.id.bt9)
	private ImageView bt9;
	@ViewInject(R.id.bt10)
	private ImageView bt10;
	@ViewInject(R.id.bt11)
	private ImageView bt11;
	@ViewInject(R.id.bt12)
	private ImageView bt12;
	
	/**
	 * The labels supply the reason text, and bt1 pairs with tv1, bt2 with tv2, and so on up to
	 * twelve.
	 */
	@ViewInject(R.id.tv1)
	private TextView tv1;
	@ViewInject(R.id.tv2)
	private TextView tv2;
	@ViewInject(R.id.tv3)
	private TextView tv3;
	@ViewInject(R.id.tv4)
	private TextView tv4;
	@ViewInject(R.id.tv5)
	private TextView tv5;
	@ViewInject(R.id.tv6)
	private TextView tv6;
	@ViewInject(R.id.tv7)
	private TextView tv7;
	@ViewInject(R.id.tv8)
	private TextView tv8;
	@ViewInject(R.id.tv9)
	private TextView tv9;
	@ViewInject(R.id.tv10)
	private TextView tv10;
	@ViewInject(R.id.tv11)
	private TextView tv11;
	@ViewInject(R.id.tv12)
	private TextView tv12;
	
	/**
	 * Starts empty, and submit treats empty as no reason chosen; initSelect does not reset it, so
	 * it always holds the label of the last button clicked.
	 */
	String strSelect ="";
	/**
	 * The parent fragment that receives the chosen reason; submit calls it directly, so it is
	 * expected to come from the one-argument constructor.
	 */
	private final ReportCircleFragment reportCircleFragment;
	
	public ReportFragment1(ReportCircleFragment reportCircleFragment) {
		super();
		this.reportCircleFragment = reportCircleFragment;
	}

	/**
	 * Delegates with null, which leaves no parent fragment to report to.
	 */
	public ReportFragment1() {
		this(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_report_fragment1_layout, container, false);
		// Fills the @ViewInject fields and binds the @OnClick methods to their view ids, so the
		// handlers only work after this runs.
		ViewUtils.inject(this, fragmentView);
		return fragmentView;
	}

	/**
	 * Example: with bt1 selected, clicking bt3 clears bt1, selects bt3 and sets strSelect to tv3's
	 * text; the other eleven handlers follow the same pattern.
	 */
	@OnClick(R.id.bt1)
	private void bt1(View view){
		initSelect();
		bt1.setSelected(true);
		strSelect = tv1.getText().toString();
	}

	@OnClick(R.id.bt2)
	private void bt2(View view){
		initSelect();
		bt2.setSelected(true);
		strSelect = tv2.getText().toString();
	}
	

	@OnClick(R.id.bt3)
	private void bt3(View view){
		initSelect();
		bt3.setSelected(true);
		strSelect = tv3.getText().toString();
	}
	

	@OnClick(R.id.bt4)
	private void bt4(View view){
		initSelect();
		bt4.setSelected(true);
		strSelect = tv4.getText().toString();
		
	}
	


	@OnClick(R.id.bt5)
	private void bt5(View view){
		initSelect();
		bt5.setSelected(true);
		strSelect = tv5.getText().toString();
	}
	



	@OnClick(R.id.bt6)
	private void bt6(View view){
		initSelect();
		bt6.setSelected(true);
		strSelect = tv6.getText().toString();
	}
	
	@OnClick(R.id.bt7)
	private void bt7(View view){
		initSelect();
		bt7.setSelected(true);

		strSelect = tv7.getText().toString();
	}
	
	@OnClick(R.id.bt8)
	private void bt8(View view){
		initSelect();
		bt8.setSelected(true);
		strSelect = tv8.getText().toString();
	}
	
	
	@OnClick(R.id.bt9)
	private void bt9(View view){
		initSelect();
		bt9.setSelected(true);
		strSelect = tv9.getText().toString();
	}
	
	@OnClick(R.id.bt10)
	private void bt10(View view){
		initSelect();
		bt10.setSelected(true);
		strSelect = tv10.getText().toString();
	}
	
	@OnClick(R.id.bt11)
	private void bt11(View view){
		initSelect();
		bt11.setSelected(true);
		strSelect = tv11.getText().toString();
	}
	
	@OnClick(R.id.bt12)
	private void bt12(View view){
		initSelect();
		bt12.setSelected(true);
		strSelect = tv12.getText().toString();
	}
	
	/**
	 * Clears all twelve buttons so that the caller can then select exactly one.
	 */
	public void initSelect(){
		bt1.setSelected(false);
		bt2.setSelected(false);
		bt3.setSelected(false);
		bt4.setSelected(false);
		bt5.setSelected(false);
		bt6.setSelected(false);
		bt7.setSelected(false);
		bt8.setSelected(false);
		bt9.setSelected(false);
		bt10.setSelected(false);
		bt11.setSelected(false);
		bt12.setSelected(false);
	}
	
	@OnClick(R.id.submit)
	private void submit(View view) {
		
		// Reads the stored label, not the view state, so whichever label was clicked last is the
		// one sent.
		if(!StrUtil.isEmpty(strSelect)){
			reportCircleFragment.setReoprtType(strSelect);
		}else{
			showToast("请选择举报原因");
		}
	}
}
