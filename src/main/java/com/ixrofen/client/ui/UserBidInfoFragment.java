/*
 * Shows one bid's details as a list header, with a paged list of competitive bids below it;
 * tapping a competitive bid sends a request that picks it. setBidVO must be called before getData.
 * getData builds a case-type name map, inflates a fresh header filled from bidVO, swaps it into
 * the list, sets up the adapter and pull listeners once, then requests page 1. showUI handles two
 * kinds of result: a CompetitiveBidListResult is appended to the adapter and decides whether
 * load-more stays on, and any other result with status "success" sets bidVO's status to 1.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.UserbidInfoAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

/**
 * 委托人详情
 * */
public class UserBidInfoFragment extends AiFabaseFragment {

	@ViewInject(R.id.user_nickname)
	private TextView usernameview;

	@ViewInject(R.id.user_nickname)
	private TextView usernickname;

	@ViewInject(R.id.bidInfo_item_headimage)
	private ImageView userheadview;

	@ViewInject(R.id.bidinfo_info)
	private TextView infoView;

	@ViewInject(R.id.bidinfo_time)
	private TextView timeView;

	@ViewInject(R.id.bidinfo_mrak)
	private TextView markView;

	@ViewInject(R.id.bidinfo_ares)
	private TextView aresView;

	@ViewInject(R.id.bidinfo_title)
	private TextView titleView;

	@ViewInject(R.id.bidinfo_casetype)
	private TextView casetypeView;

	private BidVO bidVO;

	@ViewInject(R.id.base_listview)
	private BaseListView listView;

	private UserbidInfoAdapter adapter;

	private URL_GET_BID_LIST_Cotroller controller;

	private View headerView;

	private BitmapUtils bitmapUtils;

	/**
	 * Maps case type id to name. It is built once from the nested lists of the default case-type
	 * JSON and read when filling casetypeView.
	 */
	private HashMap<Integer, String> caseTypeMap;

	private CaseTypeResult caseTypeResult;

	@ViewInject(R.id.image_gengduo)
	private ImageView bidGengduo;

	/**
	 * The same layout-params object is read from infoView in getData and changed by the
	 * expand/collapse click, which then applies it again.
	 */
	private ViewGroup.LayoutParams contentParams;

	/**
	 * Expand state of the content text: "up" means collapsed to a fixed height and "down" means
	 * full height. It is a field, so it keeps its value across getData calls.
	 */
	private String sign = "up";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_base_listivew_fragment_layout_new, container,
				false);
		shouldClear = false;
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	public BidVO getBidVO() {
		return bidVO;
	}

	/**
	 * Without a bid, getData leaves the header fields empty and getBidList shows a toast instead
	 * of loading.
	 */
	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

	@Override
	public void getData() {
		// Parsed once and kept. The caseTypeMap check below makes the id-0 entry be inserted at
		// the front only on the first successful build.
		if (caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if (caseTypeResult != null
				&& caseTypeResult.getCaseTypeVOList() != null
				&& caseTypeMap == null) {
			CaseTypeVO typeVO = new CaseTypeVO();
			typeVO.setCase_type_id(0);
			typeVO.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, typeVO);
			caseTypeMap = new HashMap<Integer, String>();
			List<CaseTypeVO> caseTypeVOs = caseTypeResult.getCaseTypeVOList();
			// Only entries from each top-level item's child list go into the map, and an item with
			// a null child list is skipped. If an id repeats, the last name wins.
			for (int i = 0; i < caseTypeVOs.size(); i++) {
				List<CaseTypeVO> caseTypeVOList = caseTypeVOs.get(i)
						.getCaseTypeVOList();
				if (caseTypeVOList == null) {
					continue;
				}
				for (CaseTypeVO cVo : caseTypeVOList) {
					caseTypeMap.put(cVo.getCase_type_id(),
							cVo.getCase_type_name());
				}
			}
		}
		// Kept so the header added by the previous getData call can be removed once the new one is
		// built.
		View oldHeaderView = headerView;
		headerView = mInflater.inflate(R.layout.aifa_bitinfo_layout, null);
		// Binds the annotated view fields again, this time to the new header, so infoView, the
		// text fields and bidGengduo refer to its views from here on.
		ViewUtils.inject(this, headerView);
		contentParams = infoView.getLayoutParams();
		LinearLayout showGengduo = (LinearLayout) headerView
				.findViewById(R.id.show_more);
		showGengduo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the two states. From "up", the text gets WRAP_CONTENT height and the
				// down icon. The next tap sets the height back to 115 pixels with the up icon.
				if ("up".equals(sign)) {
					sign = "down";
					contentParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
					infoView.setLayoutParams(contentParams);
					bidGengduo.setImageResource(R.drawable.down);
				} else if ("down".equals(sign)) {
					sign = "up";
					contentParams.height = 115;
					infoView.setLayoutParams(contentParams);
					bidGengduo.setImageResource(R.drawable.up);
				}
			}
		});
		if (bidVO != null) {
			if (bitmapUtils == null) {
				bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			}
			// The avatar loads through the application's shared BitmapUtils, which is fetched on
			// first use.
			bitmapUtils.display(userheadview, bidVO.getAvatar());
			usernickname.setText(bidVO.getNickname());
			timeView.setText(bidVO.getCreate_time());
			titleView.setText(bidVO.getTitle());
			// Appending an empty string turns the id into text, so setText receives a
			// CharSequence.
			markView.setText(bidVO.getBid_id() + "");
			// When the map is missing or has no name for this id, casetypeView keeps the text it
			// already had.
			if (caseTypeMap != null
					&& caseTypeMap.get(bidVO.getCase_type_id()) != null) {
				casetypeView.setText(caseTypeMap.get(bidVO.getCase_type_id()));
			}
			aresView.setText(bidVO.getProvince() + " " + bidVO.getCity());
			infoView.setText(bidVO.getContent());
		}
		// This removes the header added by an earlier call, so only the newest copy stays attached
		// when getData runs again.
		if (listView.getHeaderViewsCount() > 0) {
			listView.removeHeaderView(oldHeaderView);
		}
		listView.addHeaderView(headerView);
		// The adapter, its click listener and the pull listeners are set up once; later getData
		// calls reuse them.
		if (adapter == null) {
			adapter = new UserbidInfoAdapter(this, mInflater);
			adapter.setBidClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag holds the tapped row's CompetitiveBidVO. The request pairs its id
					// with the current bid's id, and showUI's second branch marks the bid on a
					// "success" reply.
					if (v.getTag() != null) {
						CompetitiveBidVO vo = (CompetitiveBidVO) v.getTag();
						UpdateCompetitiveBidParam param = new UpdateCompetitiveBidParam();
						param.setBid_id(bidVO.getBid_id());
						param.setCompetitive_bid_id(vo.getCompetitive_bid_id());
						controller.updateCompetBid(param);
					}
				}
			});
			listView.setAdapter(adapter);
			listView.setXListViewListener(new BaseListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					getBidList(true);
				}

				@Override
				public void onLoadMore() {
					getBidList(false);
				}
			});
			// Load-more starts off; showUI turns it on when the loaded count is below the total.
			listView.setPullLoadEnable(false);
		}
		// Always reloads from page 1, which also empties any rows already in the adapter.
		getBidList(true);
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null && result instanceof CompetitiveBidListResult) {
			CompetitiveBidListResult clResult = (CompetitiveBidListResult) result;
			// Same setup as in getData, done here if the adapter is still null when a list result
			// arrives.
			if (adapter == null) {
				adapter = new UserbidInfoAdapter(this, mInflater);
				adapter.setBidClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v.getTag() != null) {
							CompetitiveBidVO vo = (CompetitiveBidVO) v.getTag();
							UpdateCompetitiveBidParam param = new UpdateCompetitiveBidParam();
							param.setBid_id(bidVO.getBid_id());
							param.setCompetitive_bid_id(vo
									.getCompetitive_bid_id());
							controller.updateCompetBid(param);
						}
					}
				});
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getBidList(true);
					}

					@Override
					public void onLoadMore() {
						getBidList(false);
					}
				});
			}
			// Rows are appended. A page-1 request has already emptied the list in getBidList, so a
			// refresh does not duplicate rows.
			if (adapter.getCompetitiveBidList() != null) {
				adapter.getCompetitiveBidList().addAll(
						clResult.getCompetitiveBidList());
			} else {
				adapter.setCompetitiveBidList(clResult.getCompetitiveBidList());
			}
			adapter.notifyDataSetChanged();
			// For example, with 20 rows shown and a total of 35, load-more stays on. Once the next
			// page brings the count to 35, it turns off.
			if (adapter.getCount() >= clResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		} else if (result != null && result instanceof BaseResult) {
			if (result.getStatusCode().equals("success")) {
				showToast("定标成功！");
				bidVO.setStatus(1);
			}
		}
		// Both pull indicators are stopped for every result, including null.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	/**
	 * A refresh, or no adapter yet, asks for page 1. Otherwise the next page comes from the row
	 * count: 40 rows at 20 per page give ceil(40/20)+1 = 3.
	 */
	private void getBidList(boolean isRefresh) {
		if (bidVO != null) {
			if (controller == null) {
				controller = new URL_GET_BID_LIST_Cotroller(this);
			}
			CompetitiveBidListParam param = new CompetitiveBidListParam();
			param.setPage_size(20);
			int page = 1;
			if (isRefresh || adapter == null) {
				page = 1;
			} else {
				page = (int) (Math.ceil(adapter.getCount() * 1.0
						/ param.getPage_size())) + 1;
			}
			// Asking for page 1 clears the shown rows first, so showUI's append starts from an
			// empty list.
			if (page == 1) {
				if (adapter != null && adapter.getCompetitiveBidList() != null
						&& adapter.getCount() > 0) {
					adapter.getCompetitiveBidList().clear();
					adapter.notifyDataSetChanged();
				}
			}
			param.setPage(page);
			param.setBid_id(bidVO.getBid_id());
			param.setPage_size(20);
			controller.getCompetiBidList(param);
		} else {
			showToast("无效数据");
		}
	}

}
