/*
 * Shows a lawyer's case list page by page, with a row of case-type filter tags in a header above
 * the list. Each request goes out through requestData with lawyerID, the selected type name and a
 * page size of 20. onSuccess moves the reply to the UI thread. There showUI rebuilds the tags,
 * creates the adapter and its refresh, load-more and row-click listeners on the first reply, then
 * fills or extends the rows. Tapping a tag stores its type name in caseName and restarts from page
 * one, so caseName is the state shared by the request, the tag highlighting and the load-more
 * check.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.judgement.LawyerAgencyCaseVO;
import com.ixrofen.base.vo.judgement.LawyerJudgementParam;
import com.ixrofen.base.vo.judgement.LawyerJudgementResult;
import com.ixrofen.base.vo.judgement.LawyerJudgementVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.LawyerCaseAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 律师案源fragment
 */
public class LawyerCaseListFragment extends AiFabaseFragment implements View.OnClickListener {
	/**
	 * Set by the generated binding and set back to null on unbind; onSuccess checks it for null to
	 * drop replies that arrive after the view is gone.
	 */
	@BindView(R.id.lv_lawyercase)
	BaseListView lvLawyercase;
	/**
	 * Sent as lawyer_id in every request. setLawyerID must run before the view is created, because
	 * onCreateView sends the first request; otherwise the field keeps its default of 0.
	 */
	private int lawyerID;
	/**
	 * Created in showUI on the first reply and cleared in onDestroyView, so a recreated view gets
	 * a new adapter and new listeners on its new list.
	 */
	LawyerCaseAdapter adapter;
	private LawyerJudgementParam lawyerJudgementParam;
	/**
	 * Looked up by hand rather than bound, because it lives in the separately inflated header
	 * layout.
	 */
	FlowTagLayout ftl_tag;
	private List<LawyerAgencyCaseVO> agencyCaseList;
	/**
	 * Empty means all case types: no type filter is sent, tag 0 is highlighted, and load-more is
	 * checked against the overall total.
	 */
	private String caseName="";
	/**
	 * Tag data in the same order as the tag views. Index 0 is a made-up entry named 全部, and each
	 * tag view's id is its index here, which onClick relies on.
	 */
	private ArrayList<LawyerAgencyCaseVO> tagListNew;

	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_lawyer_case_list_layout, container, false);
		unbinder = ButterKnife.bind(this, fragmentView);
		// The header is attached here, before showUI sets the adapter on the first reply.
		initHeadView();
		getData();
		return fragmentView;
	}

	private void initHeadView() {
		View head = mInflater.inflate(R.layout.aifa_lawyer_case_list_headview_layout, null);
		ftl_tag = (FlowTagLayout) head.findViewById(R.id.ftl_tag);
		lvLawyercase.addHeaderView(head);
	}

	@Override
	public void getData() {
		super.getData();
		requestList(true);
	}

	/**
	 * true empties the shown rows at once and asks for page 1; false asks for the page after the
	 * rows already loaded.
	 */
	private void requestList(boolean shouldClean) {
		if (shouldClean) {
			if (adapter != null && adapter.getCount() > 0) {
				adapter.getJudgementList().clear();
				adapter.notifyDataSetChanged();
			}
		}
		int curPage = 1;
		if (adapter != null && !shouldClean) {
			// Example: with 40 rows loaded, 40 / 20 + 1 = 3.0, so page 3 is requested.
			curPage = (int) Math.ceil(((adapter.getCount() * 1.0 / 20) + 1));
		}
		lawyerJudgementParam = new LawyerJudgementParam();
		//参数
		lawyerJudgementParam.setLawyer_id(lawyerID);
		if (!StrUtil.isEmpty(caseName)) {//查询条件是案源名称
			lawyerJudgementParam.setCase_type_name(caseName);
		}
		lawyerJudgementParam.setPage(curPage);
		lawyerJudgementParam.setPage_size(20);
		// The reply comes back through onSuccess under the same URL key.
		requestData("URL_GET_LAWYER_JUDGEMENT_LIST", lawyerJudgementParam, LawyerJudgementResult.class, this, true, null);
	}

	@Override
	public <T extends BaseResult> void showUI(T resultData) {
		super.showUI(resultData);
		LawyerJudgementResult lawyerJudgementResult = (LawyerJudgementResult) resultData;
		if (lawyerJudgementResult.getAgencyCaseList() != null) {
			agencyCaseList = lawyerJudgementResult.getAgencyCaseList();
			// The tags are rebuilt from every reply that carries agency case data. 全部 is put first
			// so that tag index 0 means no filter.
			if (tagListNew == null){
				tagListNew = new ArrayList<LawyerAgencyCaseVO>();
			}
			tagListNew.clear();
			LawyerAgencyCaseVO vo = new LawyerAgencyCaseVO();
			vo.setCase_type_name("全部");
			tagListNew.add(vo);
			tagListNew.addAll(agencyCaseList);
			initTag(tagListNew);
		}

		// Only on the first reply after the view is created; later replies reuse this adapter and
		// its listeners.
		if (adapter == null) {
			adapter = new LawyerCaseAdapter(mInflater);
			lvLawyercase.setAdapter(adapter);
			lvLawyercase.setXListViewListener(new BaseListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					requestList(true);
				}

				@Override
				public void onLoadMore() {
					requestList(false);
				}
			});

			// 列表点击
			lvLawyercase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The list's own adapter resolves the position, and a null item opens nothing;
					// a row opens its content path as a news item.
					LawyerJudgementVO judgement = (LawyerJudgementVO) parent.getAdapter().getItem(position);
					if (judgement != null) {
						NewsVO newsVO = new NewsVO();
						newsVO.setSubheading(judgement.getTitle());
						newsVO.setContent(judgement.getContent_path());
						Bundle bundle = new Bundle();
						bundle.putSerializable("NewsVO", newsVO);
						toOtherActivity(NewsNormalActivity.class, bundle);
					}
				}
			});

		}
		// After a refresh, requestList has already emptied the rows, so the reply replaces them; a
		// load-more reply is appended instead.
		if (adapter.getCount() == 0) {
			adapter.setJudgementList(lawyerJudgementResult.getJudgementList());
		} else {
			adapter.getJudgementList().addAll(lawyerJudgementResult.getJudgementList());
		}
		adapter.notifyDataSetChanged();
		//判断是否应该有加载更多的功能
		if (StrUtil.isEmpty(caseName)) {//全部的案源列表
			// Load-more stays on only while fewer rows are shown than the matching total. Example:
			// with a total of 45 and 40 rows shown it stays on; once the next page brings 45 rows
			// it is turned off.
			if (adapter.getCount() >= lawyerJudgementResult.getAllTotalCount()) {
				lvLawyercase.setPullLoadEnable(false);
			} else {
				lvLawyercase.setPullLoadEnable(true);
			}
		} else {
			if (adapter.getCount() >= lawyerJudgementResult.getTotalCount()) {
				lvLawyercase.setPullLoadEnable(false);
			} else {
				lvLawyercase.setPullLoadEnable(true);
			}
		}
		// Both indicators are stopped, whichever of them started this request.
		lvLawyercase.stopLoadMore();
		lvLawyercase.stopRefresh();
	}

	/**
	 * 初始化标签
	 *
	 * @param tagListNew
	 */
	private void initTag(List<LawyerAgencyCaseVO> tagListNew) {
		// Tags are rebuilt from scratch. Tag 0 reads only 全部; each other tag shows its type name
		// and lawsuit count, for example a type with 3 suits reads name(3).
		ftl_tag.removeAllViews();
		for (int i = 0; i < tagListNew.size(); i++) {
			TextView tagView = makeTextView();
			tagView.setId(i);
			tagView.setOnClickListener(this);
			if (i == 0) {
				tagView.setText("全部");
			} else {
				tagView.setText(tagListNew.get(i).getCase_type_name() + "(" + tagListNew.get(i).getLawsuit_num() + ")");
			}
			// Only the matching tag is drawn selected in white: tag 0 when no filter is set,
			// otherwise the tag whose type name equals caseName.
			if (StrUtil.isEmpty(caseName)) {
				if (i == 0) {
					tagView.setSelected(true);
					tagView.setTextColor(getResources().getColor(R.color.white));
				} else {
					tagView.setSelected(false);
					tagView.setTextColor(getResources().getColor(R.color.main_text_gray3));
				}
			} else {
				if (caseName.equals(this.tagListNew.get(i).getCase_type_name())) {
					tagView.setSelected(true);
					tagView.setTextColor(getResources().getColor(R.color.white));
				} else {
					tagView.setSelected(false);
					tagView.setTextColor(getResources().getColor(R.color.main_text_gray3));
				}
			}

			ftl_tag.addView(tagView);
		}
	}


	private TextView makeTextView() {
		TextView text = new TextView(mContext);
		text.setBackgroundResource(R.drawable.selector_lawyer_case);
		text.setTextColor(getResources().getColor(R.color.main_text_gray3));
		// The padding is given as 12dp horizontal and 4dp vertical and converted to pixels for
		// this device.
		int paddingH = UtilPixelTransfrom.dip2px(mContext, 12);
		int paddingV = UtilPixelTransfrom.dip2px(mContext, 4);
		text.setPadding(paddingH, paddingV, paddingH, paddingV);
		text.setTextSize(12);
		text.setGravity(Gravity.CENTER);
		return text;
	}

	@Override
	public void onSuccess(final BaseResult resultData, String url) {
		super.onSuccess(resultData, url);
		// Only list replies are handled here; other URLs go only to the base class.
		if ("URL_GET_LAWYER_JUDGEMENT_LIST".equals(url)) {
			Activity activity = getActivity();
			// A detached fragment has no activity to post to, so the reply is dropped.
			if (activity == null) {
				return;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Guards against replies that arrive after onDestroyView has unbound the
					// views.
					if (lvLawyercase == null) {
						return;
					}
					showUI(resultData);
				}
			});
		}
	}

	public void setLawyerID(int lawyerID) {
		this.lawyerID = lawyerID;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, lvLawyercase is null, which the check in onSuccess relies on.
		unbinder.unbind();
		adapter = null;
	}

	@Override
	public void onClick(View v) {
		// The view id is the tag's index in tagListNew, set in initTag.
		int position = v.getId();
		caseName = tagListNew.get(position).getCase_type_name();
		// The 全部 tag clears the filter, so the next request is unfiltered.
		if ("全部".equals(caseName)){
			caseName="";
		}
		requestList(true);
	}
}
