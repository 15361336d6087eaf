/*
 * Shows a paged list of lawyers for the region and case type given through the setters, lets the
 * user pick one, and passes the request details with the chosen lawyer to a payment screen.
 * getData creates the controller and loads page 1 when nothing is shown yet; loadData builds the
 * request, and showUI appends each returned page to the adapter's list. A refresh restarts at page
 * 1 and clears the list, while load-more asks for the page derived from lawyerCount. When
 * recommended lawyers are returned, initData appends a placeholder row with user_id -1 followed by
 * those lawyers, and tells the adapter where that tips row sits.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.base.vo.user.WatchLawyerParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_WATCH_LAWYER_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class LawyerToSeekMeFragment2 extends AiFabaseFragment{
	
	private URL_GET_WATCH_LAWYER_LIST_Controller controller;
	
	@ViewInject(R.id.lawyertoseekme_listview)
	private BaseListView lawyerListView;
	private LawyerListAdapter lawyerListAdapter;
	private String province;
	private String city;
	private int caseType_id;
	private String content;
	private String phone;
	/**
	 * Items built by initData for the latest page only; showUI then appends them to the adapter's
	 * list.
	 */
	private ArrayList<LawyerVO> lawyerVOAll;
	/**
	 * Number of regular lawyers received since the last page-1 request, excluding tips rows and
	 * recommended lawyers; the next page number is derived from it.
	 */
	private int lawyerCount;
	@ViewInject(R.id.before_setp)
	private Button before_setp;
	@ViewInject(R.id.next_setp)
	private Button next_setp;
	@ViewInject(R.id.empty_img)
	private ImageView empty_img;

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_lawyertoseekmefragment_layout_new2, container,false); 
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	@Override
	public void getData() {
		if (controller == null) {
			controller = new URL_GET_WATCH_LAWYER_LIST_Controller(LawyerToSeekMeFragment2.this);
		}
		// Loads only when the adapter is missing or empty, so returning to the fragment keeps the
		// pages already loaded.
		if(lawyerListAdapter == null || lawyerListAdapter.getCount() == 0){
			loadData(true);
		}
		super.getData();
	}
	
	/**
	 * The adapter and list listeners are created on the first page that carries a lawyer list, and
	 * every later page is appended to the same adapter.
	 */
	public void showUI(SearchLawyerResult data) {
		if (null != data) {
			if (null != data.getLawyerList()) {
				lawyerListView.setVisibility(View.VISIBLE);
				empty_img.setVisibility(View.GONE);
				if (null == lawyerListAdapter) {
					lawyerListAdapter = new LawyerListAdapter(LawyerToSeekMeFragment2.this, true);
					lawyerListView.setAdapter(lawyerListAdapter);
					
					lawyerListView.setXListViewListener(new BaseListView.IXListViewListener() {
						
						@Override
						public void onRefresh() {
							loadData(true);
						}
						
						@Override
						public void onLoadMore() {
							loadData(false);
						}

					});
					lawyerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							lawyerListAdapter.setSelectedPosition(position-1);
							lawyerListAdapter.notifyDataSetInvalidated();
						}
					});
					
				}
				initData(data); // 为全局的list赋值
				lawyerCount += data.getLawyerList().size();
				if (null == lawyerListAdapter.getLawyerVOs()) {
					lawyerListAdapter.setLawyerVOs(lawyerVOAll);
				} else {
					lawyerListAdapter.getLawyerVOs().addAll(lawyerVOAll);
				}
				lawyerListAdapter.notifyDataSetChanged();// 通知适配器集合数据发生变化，ListView显示发生变化
				// For example, totalCount 45 with 40 items in the adapter keeps load-more on, and
				// 45 or more turns it off.
				if (lawyerListAdapter.getCount() >= data.getTotalCount()) {
					lawyerListView.setPullLoadEnable(false);
				} else {
					lawyerListView.setPullLoadEnable(true);
				}
			}
		}
		

		// Both stop calls run whatever the result, including a null one, so the refresh and
		// load-more states always end.
		lawyerListView.stopLoadMore();
		lawyerListView.stopRefresh();
	}

	private void initData(SearchLawyerResult data) {
		lawyerVOAll = new ArrayList<LawyerVO>();
		if (null != data.getLawyerList()) {
			lawyerVOAll.addAll(data.getLawyerList());
		}
		// 如果有人工推荐列表，则在律师列表后添加tips项
		if (null != data.getRecommendLawyerList()
				&& data.getRecommendLawyerList().size() > 0) {
			LawyerVO lawyerVOsp = new LawyerVO();
			// 特殊处理这个item，标记数值为-1用来判断
			lawyerVOsp.setUser_id(-1);
			lawyerVOAll.add(lawyerVOsp);
			lawyerVOAll.addAll(data.getRecommendLawyerList());
			// 设置tips行的index
			lawyerListAdapter.setTipsPosition(lawyerListAdapter.getCount() + data.getLawyerList().size());
			// 设置人工推荐文字描述
			lawyerListAdapter.setTips(data.getRecommendRemind());
		} else {
			// Pages without recommended lawyers set the tips position to -1.
			lawyerListAdapter.setTipsPosition(-1);
		}
	}
	
	@OnClick(R.id.before_setp)
	private void befor_setp(View view){
		getActivity().finish();
	}
	@OnClick(R.id.next_setp)
	private void next_setp(View view){
		// A lawyer must be selected (selectedLawyerID not -1) before moving on. The fixed price
		// 28.0 and the values from the setters travel with the chosen lawyer's id.
		if (this.lawyerListAdapter != null && this.lawyerListAdapter.selectedLawyerID!=-1) {
			
			Bundle bundle = new Bundle();
			bundle.putDouble("price", 28.0);
			bundle.putString("phone", phone);
			bundle.putString("content", content);
			bundle.putString("city", city);
			bundle.putString("province", province);
			bundle.putInt("case_type_id", caseType_id);
			bundle.putInt("type", 1);
			bundle.putInt("order_info", 3);
			bundle.putInt("selectedLawyerID", this.lawyerListAdapter.selectedLawyerID);
			bundle.putInt("lawyerId", this.lawyerListAdapter.selectedLawyerID);
			// The name, the lawyer object and its user id are added only when the adapter holds
			// the selected LawyerVO.
			if (this.lawyerListAdapter.selectedLawyerVO!= null) {
				bundle.putString("lawyerRealName", this.lawyerListAdapter.selectedLawyerVO.getReal_name());
				bundle.putSerializable("lawyervo", this.lawyerListAdapter.selectedLawyerVO);
				bundle.putSerializable("lawyer_id", this.lawyerListAdapter.selectedLawyerVO.getUser_id());
			}
			bundle.putString("descript", "律师来找我服务费");
			toOtherActivity(LawyerToSeekPayActivity.class, bundle);
			
		}else{
			showToast("请选择律师");
		}
	}

	private void loadData(boolean isPttingDown) {
		WatchLawyerParam watchLawyerParam = new WatchLawyerParam();
		watchLawyerParam.setProvince(province);
		watchLawyerParam.setCity(city);
		watchLawyerParam.setCase_type_id(caseType_id);
		watchLawyerParam.setPage_size(20);
		int page = 1;
		// A refresh, or a load-more before any adapter exists, requests page 1.
		if (!isPttingDown && lawyerListAdapter != null) {
			// The next page is derived from the loaded lawyers at 20 per page, not counting the
			// tips row or recommended lawyers. With 20 lawyers loaded, the request is for page 2.
			page = (int) (1 + Math.ceil(lawyerCount * 1.0 / 20));
		}
		// Page 1 resets lawyerCount, and the step below empties the adapter's list, so the
		// response replaces the list rather than being appended to it.
		if (page == 1) {
			lawyerCount = 0;
		}
		if (page == 1 && lawyerListAdapter != null && lawyerListAdapter.getLawyerVOs() != null) {
			// 下拉刷新的时候清空集合
			lawyerListAdapter.getLawyerVOs().clear();
			lawyerListAdapter.notifyDataSetChanged();
		}
		watchLawyerParam.setPage(page);
		controller.lawyer2SeekMe(watchLawyerParam);
	}
	
	@Override
	public void onDestroy() {
		// The adapter's list is cleared and the adapter, controller and list view references are
		// dropped before the base teardown.
		if (lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
			lawyerListAdapter.getLawyerVOs().clear();
			lawyerListAdapter.notifyDataSetChanged();
		}
		lawyerListAdapter = null;
		controller = null;
		lawyerListView = null;
		super.onDestroy();
	}

	public String getProvince() {
		return province;
	}

	/**
	 * The values set here feed both the request in loadData and the bundle in next_setp, so they
	 * should be set before getData first loads.
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCaseType_id() {
		return caseType_id;
	}

	public void setCaseType_id(int caseType_id) {
		this.caseType_id = caseType_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	
	
	
}
