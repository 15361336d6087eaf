/*
 * Runs a three-page report flow in a NoScrollViewPage. getData installs three child report pages
 * and shows page 0. setReoprtType stores the chosen type and moves to page 1, setReoprtContent
 * stores the text and sends the report, and a successful response moves to page 2. back() steps
 * from page 1 to page 0 and finishes the activity on any other page.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.dynamic.AddDynamicReportParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.PreservationVpAdapter;
import com.ixrofen.client.view.NoScrollViewPage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class ReportCircleFragment  extends AiFabaseFragment{
	
	@ViewInject(R.id.fl_fragment) private NoScrollViewPage noSVp;
	
	private String reoprtType;
	private String reoprtContent;
	private int dynamicID;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_report_circle_layout, container,false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		
		
		return fragmentView;
	}
	
	@Override
	public void getData() {
		super.getData();
		
		ReportFragment1 fragment1 = new ReportFragment1(this);
		ReportFragment2 fragment2 = new ReportFragment2(this);
		ReportFragment3 fragment3 = new ReportFragment3(this);
		ArrayList<AiFabaseFragment> fragmentList = new ArrayList<AiFabaseFragment>();
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);
		// The pages use the child fragment manager, so they belong to this fragment rather than to
		// the activity.
		PreservationVpAdapter adapter = new PreservationVpAdapter(getChildFragmentManager(), fragmentList);
		noSVp.setAdapter(adapter);
		noSVp.setCurrentItem(0);
		noSVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				
			}
			
			@Override
			public void onPageScrolled(int index, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		
		
	}
	
	public void setReoprtType(String type){
		this.reoprtType = type;
		noSVp.setCurrentItem(1);
	}
	
	public void setReoprtContent(final String content){
		this.reoprtContent = content;
		// The report is sent at once, so setReoprtType has to be called first; otherwise the type
		// is concatenated as the text null.
		requestReoprt();
	}
	
	
	private void requestReoprt(){
		AddDynamicReportParam param  = new AddDynamicReportParam();
		param.setDynamic_id(dynamicID);
		param.setType(1);
		// Example: type A and content B give the content （A）B, with full-width brackets.
		param.setContent("（"+this.reoprtType+"）"+this.reoprtContent);
		this.requestData("URL_ADD_DYNAMIC_REPORT", param, BaseResult.class, this, true, null);
		
	}
	
	public void setDynamicID(int dynamicID){
		this.dynamicID = dynamicID;
	}
	
	
	@Override
	public void onSuccess(BaseResult result, String dataName) {
		super.onSuccess(result, dataName);
		// Returns early when detached. The pager change is posted with runOnUiThread so the view
		// is touched on the UI thread.
		if (getActivity() == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				noSVp.setCurrentItem(2);
			}
		});
	}
	
	@Override
	public void onFailure(BaseResult result, String dataName) {
		super.onFailure(result, dataName);
		showToastInThread(result.getStatusCodeInfo());
	}
	
	public void back(){
		// Page 1 goes back to page 0; page 0 or the result page 2 closes the activity.
		if(noSVp.getCurrentItem() == 1){
			noSVp.setCurrentItem(0);
		}else{
			getActivity().finish();
		}
	}	
}
