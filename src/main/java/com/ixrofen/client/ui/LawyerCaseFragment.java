/*
 * Shows one lawyer's case profile: per-type win rates, case-type tags with counts, and the first
 * ten judgement cases. getData first requests the win-lawsuit statistics. When these succeed,
 * onSuccess starts the judgement-list request, so the two requests run one after the other. Each
 * success is applied on the UI thread, and rows, tags and the case list are built from the
 * results. Both UI runnables stop if the views have already been unbound. The more-cases link
 * opens LawyerCaseListActivity with the same lawyer id.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.judgement.LawyerAgencyCaseVO;
import com.ixrofen.base.vo.judgement.LawyerJudgementParam;
import com.ixrofen.base.vo.judgement.LawyerJudgementResult;
import com.ixrofen.base.vo.judgement.LawyerJudgementVO;
import com.ixrofen.base.vo.judgement.LawyerWinLawsuitParam;
import com.ixrofen.base.vo.judgement.LawyerWinLawsuitResult;
import com.ixrofen.base.vo.judgement.LawyerWinLawsuitVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.LawyerCaseAdapter;
import com.ixrofen.client.utils.DynaSetListViewHeight;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.FlowTagLayout;
import com.ixrofen.client.view.LawyerCaseWinningProbabilityView;
import com.ixrofen.client.view.MyListview;

import java.util.List;

public class LawyerCaseFragment extends AiFabaseFragment {
	@BindView(R.id.ll_shengsulv) LinearLayout llShengsulv;
	@BindView(R.id.rl) RelativeLayout rl;
	@BindView(R.id.ll_more_case) LinearLayout llMoreCase;
	@BindView(R.id.tv_lawyer_case_num) TextView tvLawyerCaseNum;
	@BindView(R.id.ftl_tag) FlowTagLayout ftlTag;
	@BindView(R.id.lv_lawyercase) MyListview lvLawyercase;
	private Unbinder unbinder;

	/**
	 * Set through setLawyerID before the fragment is attached, and sent as lawyer_id in both
	 * requests.
	 */
	private int lawyerID;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_lawyercase_layout, container, false);
		unbinder = ButterKnife.bind(this, fragmentView);
		// message 6 triggers getData()
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override public void getData() {
		super.getData();
		LawyerWinLawsuitParam param = new LawyerWinLawsuitParam();
		param.setLawyer_id(lawyerID);

		String tag = "URL_GET_LAWYER_WIN_LAWSUIT";
		// The tag string identifies this request when it comes back in onSuccess, so it must match
		// the string compared there.
		requestData(tag, param, LawyerWinLawsuitResult.class, LawyerCaseFragment.this, true, null);
	}

	@Override public void onSuccess(final BaseResult resultData, String requestTag) {
		super.onSuccess(resultData, requestTag);
		final Activity activity = getActivity();
		// A detached fragment has no activity to post to, so the result is dropped.
		if (activity == null) {
			return;
		}
		if ("URL_GET_LAWYER_WIN_LAWSUIT".equals(requestTag)) {
			activity.runOnUiThread(new Runnable() {
				@Override public void run() {
					// After onDestroyView unbinds, the bound fields are null; this check stops a
					// late response from touching views that no longer exist.
					if (rl == null) {
						return;
					}
					// The case list is requested only after the win-rate data arrives, with an
					// empty type name so no case-type filter is set.
					requestCaseList("");

					LawyerWinLawsuitResult lawyerWinLawsuitResult =
					    (LawyerWinLawsuitResult) resultData;
					if (lawyerWinLawsuitResult.getLawyerWinLawsuitList() != null
					    && lawyerWinLawsuitResult.getLawyerWinLawsuitList().size() > 0) {
						initLawsuit(lawyerWinLawsuitResult.getLawyerWinLawsuitList());
					} else {
						// With no win-rate entries the whole win-rate block is hidden, not left
						// empty.
						rl.setVisibility(View.GONE);
					}
				}
			});
		} else if ("URL_GET_LAWYER_JUDGEMENT_LIST".equals(requestTag)) {

			activity.runOnUiThread(new Runnable() {
				@Override public void run() {
					// Same late-response check as above, using a field that unbind clears.
					if (tvLawyerCaseNum == null) {
						return;
					}

					LawyerJudgementResult lawyerJudgementResult =
					    (LawyerJudgementResult) resultData;
					initList(lawyerJudgementResult);
				}
			});
		}
	}

	/**
	 * 案例列表入口
	 *
	 * @param caseTypeName
	 */
	private void requestCaseList(String caseTypeName) {
		LawyerJudgementParam lawyerJudgementParam = new LawyerJudgementParam();
		lawyerJudgementParam.setLawyer_id(lawyerID);
		// The case_type_name filter is only set when a non-empty name is given.
		if (!StrUtil.isEmpty(caseTypeName)) {
			lawyerJudgementParam.setCase_type_name(caseTypeName);
		}
		// Only the first ten cases are fetched; the initList check against 10 relies on this page
		// size.
		lawyerJudgementParam.setPage_size(10);
		lawyerJudgementParam.setPage(1);

		String tag = "URL_GET_LAWYER_JUDGEMENT_LIST";
		requestData(tag, lawyerJudgementParam, LawyerJudgementResult.class, LawyerCaseFragment.this,
		    true, null);
	}

	/**
	 * 胜诉率
	 *
	 * @param winLawsuitList
	 */
	private void initLawsuit(List<LawyerWinLawsuitVO> winLawsuitList) {
		for (int i = 0, len = winLawsuitList.size(); i < len; i++) {
			LawyerWinLawsuitVO lawyerWinLawsuitVO = winLawsuitList.get(i);
			LawyerCaseWinningProbabilityView view = new LawyerCaseWinningProbabilityView(mContext);
			view.setCaseType(lawyerWinLawsuitVO.getCase_type_name());
			view.setPercentage(lawyerWinLawsuitVO.getLawsuit_odds());
			view.initData();
			llShengsulv.addView(view);
			// addView runs before getLayoutParams, so the view carries LinearLayout params that
			// can be cast. Every row but the first gets a 15dp top margin: three rate types give
			// 0, 15 and 15dp.
			if (i != 0) {
				LinearLayout.LayoutParams params =
				    (LinearLayout.LayoutParams) view.getLayoutParams();
				params.setMargins(0, UtilPixelTransfrom.dip2px(mContext, 15), 0, 0);
				view.setLayoutParams(params);
			}
		}
	}

	/**
	 * 填充案例列表
	 *
	 * @param lawyerJudgementResult
	 */
	private void initList(LawyerJudgementResult lawyerJudgementResult) {
		tvLawyerCaseNum.setText("判决案例(" + lawyerJudgementResult.getTotalCount() + ")");
		// The link appears only when there are cases beyond the first page of ten. For example, a
		// total of 12 shows it, and a total of 10 hides it.
		if (lawyerJudgementResult.getTotalCount() > 10) {
			llMoreCase.setVisibility(View.VISIBLE);
		} else {
			llMoreCase.setVisibility(View.GONE);
		}

		// 填充tag
		if (lawyerJudgementResult.getAgencyCaseList() != null) {
			initTag(lawyerJudgementResult.getAgencyCaseList());
		}
		// 填充案例列表
		if (lawyerJudgementResult.getJudgementList() != null) {
			initCaseList(lawyerJudgementResult.getJudgementList());
		}
	}

	/**
	 * 填充案例列表
	 *
	 * @param judgementList
	 */
	private void initCaseList(List<LawyerJudgementVO> judgementList) {

		LawyerCaseAdapter adapter = new LawyerCaseAdapter(mInflater);
		adapter.setJudgementList(judgementList);
		lvLawyercase.setAdapter(adapter);
		lvLawyercase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped case opens in NewsNormalActivity as a NewsVO: the case title becomes
				// the subheading and its content path becomes the content.
				LawyerJudgementVO lawyerJudgementVO =
				    (LawyerJudgementVO) parent.getAdapter().getItem(position);
				NewsVO newsVO = new NewsVO();
				newsVO.setSubheading(lawyerJudgementVO.getTitle());
				newsVO.setContent(lawyerJudgementVO.getContent_path());
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO",newsVO);
				toOtherActivity(NewsNormalActivity.class,bundle);
			}
		});
		DynaSetListViewHeight.setListViewHeightBasedOnChildren(lvLawyercase);
	}

	/**
	 * 填充tag
	 *
	 * @param agencyCaseList
	 */
	private void initTag(List<LawyerAgencyCaseVO> agencyCaseList) {
		for (int i = 0, len = agencyCaseList.size(); i < len; i++) {
			TextView tv = makeTextView();
			// Each tag reads as the type name followed by its lawsuit count in brackets, for
			// example 合同纠纷(8).
			tv.setText(
			    agencyCaseList.get(i).getCase_type_name() + "(" + agencyCaseList.get(i).getLawsuit_num()
			        + ")");
			// Each tag's id is its index in agencyCaseList, so 0 to size-1.
			tv.setId(i);
			ftlTag.addView(tv);
		}
	}

	private TextView makeTextView() {
		TextView textView = new TextView(mContext);
		textView.setBackgroundResource(R.drawable.shape_tag_lawyer_case);
		textView.setTextColor(getResources().getColor(R.color.main_text_gray3));
		textView.setPadding(UtilPixelTransfrom.dip2px(mContext, 12),
		    UtilPixelTransfrom.dip2px(mContext, 4), UtilPixelTransfrom.dip2px(mContext, 12),
		    UtilPixelTransfrom.dip2px(mContext, 4));
		textView.setTextSize(12);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	@Override public void onFailure(BaseResult statusCode, String requestTag) {
		super.onFailure(statusCode, requestTag);
		// A toast is shown only when the failure carries non-empty status info.
		if (statusCode != null && !StrUtil.isEmpty(statusCode.getStatusCodeInfo())) {
			showToastInThread(statusCode.getStatusCodeInfo());
		}
	}

	public void setLawyerID(int lawyerID) {
		this.lawyerID = lawyerID;
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Unbinding nulls the bound fields that the onSuccess runnables check before touching
		// views.
		unbinder.unbind();
	}

	@OnClick(R.id.ll_more_case) public void onViewClicked() {

		Bundle bundle = new Bundle();
		bundle.putInt("lawyerID",lawyerID);
		// LawyerCaseListActivity reads this value back under the same lawyerID key.
		toOtherActivity(LawyerCaseListActivity.class, bundle);
	}
}
