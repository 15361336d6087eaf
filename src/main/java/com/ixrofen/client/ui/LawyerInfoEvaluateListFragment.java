/*
 * Shows a lawyer's evaluations as a paged pull-to-refresh list, with a row of tag filters in the
 * list header. getEvaluateList builds a request for the lawyer given through setLawyerID and
 * passes it to URL_GET_EVALUATE_LIST_Controller. showUI takes the response, rebuilds the tag row,
 * appends the page and decides whether more rows can be loaded. searchName is the state shared by
 * the request, the tag highlighting and the load-more check.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.user.EvaluateListParam;
import com.ixrofen.base.vo.user.EvaluateListResult;
import com.ixrofen.base.vo.user.EvaluateTagVO;
import com.ixrofen.base.vo.user.EvaluateVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_EVALUATE_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawyerEvaluateListAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.FlowTagLayout;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师个人信息页面的评价列表
 * 
 */
public class LawyerInfoEvaluateListFragment extends AiFabaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.lawyerinfo_evaluatelist)
	private BaseListView evaluateListview;
	private LawyerEvaluateListAdapter lawyerEvaluateListAdapter;

	private URL_GET_EVALUATE_LIST_Controller list_Controller;
	private EvaluateListParam evaluateListParam;
	private List<EvaluateTagVO> tagList;
	/**
	 * Holds the tags from the last response with a synthetic "全部" entry added at index 0. Each tag
	 * view's id is its index in this list, and onClick relies on that.
	 */
	private ArrayList<EvaluateTagVO> tagListNew;
	/**
	 * Empty means no tag filter. Otherwise it holds the text of the selected tag, which is sent as
	 * the request's tag.
	 */
	private String searchName = "";

	FlowTagLayout ftl_tag;

	/**
	 * Must be set through setLawyerID before the first request, because each request copies it
	 * into the parameters.
	 */
	int lawyerID;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_lawyerinfo_evaluatelist_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		initHeadView();
		baseHandler.sendEmptyMessageAtTime(6, updateTime);

		return fragmentView;
	}

	private void initHeadView() {
		View headView = mInflater.inflate(
				R.layout.aifa_lawyer_case_list_headview_layout, null);

		ftl_tag = (FlowTagLayout) headView.findViewById(R.id.ftl_tag);

		evaluateListview.addHeaderView(headView);

	}

	@Override
	public void getData() {
		super.getData();
		getEvaluateList(true);
	}

	/**
	 * A null result skips every list update but still stops the refresh and load-more indicators.
	 */
	public void showUI(EvaluateListResult result) {
		if (result != null) {
			tagList = result.getTagList();
			if (tagList != null) {
				if (tagListNew == null) {
					tagListNew = new ArrayList<EvaluateTagVO>();
				}
				tagListNew.clear();
				EvaluateTagVO vo = new EvaluateTagVO();
				vo.setTag("全部");
				tagListNew.add(vo);
				tagListNew.addAll(tagList);
				initTag(tagListNew);
			}

			List<EvaluateVO> dataList = result.getEvaluateList();

			// The adapter and the refresh/load-more listener are created only on the first
			// non-null result and reused afterwards.
			if (lawyerEvaluateListAdapter == null) {
				lawyerEvaluateListAdapter = new LawyerEvaluateListAdapter(
						mInflater, mContext);
				evaluateListview.setAdapter(lawyerEvaluateListAdapter);
				evaluateListview
						.setXListViewListener(new BaseListView.IXListViewListener() {

							@Override
							public void onRefresh() {
								getEvaluateList(true);
							}

							@Override
							public void onLoadMore() {
								getEvaluateList(false);
							}
						});
			}
			// Pages are appended here. A first page starts from an empty list because
			// getEvaluateList clears the adapter before it requests page 1.
			if (lawyerEvaluateListAdapter.getData() != null) {
				lawyerEvaluateListAdapter.getData().addAll(dataList);
			} else {
				lawyerEvaluateListAdapter.setData(dataList);
			}
			lawyerEvaluateListAdapter.notifyDataSetChanged();
			// With no filter, the loaded count is compared with getAllTotalCount; with a tag
			// filter, it is compared with getTotalCount. For example, 40 loaded of 45 keeps
			// loading enabled, while 45 of 45 disables it.
			if (StrUtil.isEmpty(searchName)) {
				if (lawyerEvaluateListAdapter.getCount() >= result
						.getAllTotalCount()) {
					evaluateListview.setPullLoadEnable(false);
				} else {
					evaluateListview.setPullLoadEnable(true);
				}
			} else {
				if (lawyerEvaluateListAdapter.getCount() >= result
						.getTotalCount()) {
					evaluateListview.setPullLoadEnable(false);
				} else {
					evaluateListview.setPullLoadEnable(true);
				}
			}
		}
		evaluateListview.stopLoadMore();
		evaluateListview.stopRefresh();
	}

	private void initTag(List<EvaluateTagVO> tagList) {
		ftl_tag.removeAllViews();
		for (int i = 0; i < tagList.size(); i++) {
			TextView tv = makeTextView();
			// The "全部" entry shows only its name; every other tag shows tag(num).
			if ("全部".equals(tagList.get(i).getTag())) {
				tv.setText(tagList.get(i).getTag());
			} else {
				tv.setText(tagList.get(i).getTag() + "("
						+ tagList.get(i).getNum() + ")");
			}
			tv.setId(i);
			tv.setOnClickListener(this);
			// Highlights the first entry when no filter is active, otherwise the entry whose tag
			// equals searchName. If nothing matches, no entry is highlighted.
			if (StrUtil.isEmpty(searchName)) {
				if (i == 0) {
					tv.setSelected(true);
					tv.setTextColor(getResources().getColor(R.color.blue));
				}
			} else {
				if (searchName.equals(tagList.get(i).getTag())) {
					tv.setSelected(true);
					tv.setTextColor(getResources().getColor(R.color.blue));
				}
			}
			ftl_tag.addView(tv);
		}

	}

	private TextView makeTextView() {
		TextView tv = new TextView(mContext);
		tv.setBackgroundResource(R.drawable.aifa_button_bid_price_select);
		tv.setTextColor(getResources().getColor(R.color.main_text_gray9));
		tv.setPadding(UtilPixelTransfrom.dip2px(mContext, 10), UtilPixelTransfrom.dip2px(mContext, 4),
					UtilPixelTransfrom.dip2px(mContext, 10), UtilPixelTransfrom.dip2px(mContext, 4));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(13f);
		return tv;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		EvaluateTagVO vo = tagListNew.get(id);

		if ("全部".equals(vo.getTag())) {
			searchName = "";
		} else {
			searchName = vo.getTag();
		}
		getEvaluateList(true);
	}

	/**
	 * When isrefresh is true, page 1 is requested. When it is false, the page after the rows
	 * already shown is requested, with a fixed page size of 20.
	 */
	private void getEvaluateList(boolean isrefresh) {
		if (list_Controller == null) {
			list_Controller = new URL_GET_EVALUATE_LIST_Controller(this);
		}
		evaluateListParam = new EvaluateListParam();
		evaluateListParam.setLawyer_id(lawyerID);
		evaluateListParam.setPage_size(20);
		int page = 1;

		if (!isrefresh && lawyerEvaluateListAdapter != null) {
			// For example, 40 loaded rows give ceil(40 / 20) = 2, so page 3 is requested.
			page = (int) Math.ceil(lawyerEvaluateListAdapter.getCount() * 1.0 / 20);
			page = page + 1;
		}

		// Requesting page 1 clears the rows already shown, so the response replaces them instead
		// of extending them.
		if (page == 1 && lawyerEvaluateListAdapter != null
				&& lawyerEvaluateListAdapter.getCount() > 0) {
			lawyerEvaluateListAdapter.getData().clear();
			lawyerEvaluateListAdapter.notifyDataSetChanged();
		}

		if (!StrUtil.isEmpty(searchName)) {
			evaluateListParam.setTag(searchName);
		}
		evaluateListParam.setPage(page);
		list_Controller.getEvaluateList(evaluateListParam);
	}

	public int getLawyerID() {
		return lawyerID;
	}

	public void setLawyerID(int lawyerID) {
		this.lawyerID = lawyerID;
	}
}
