/*
 * Renders a bid's details in a header view and, below it, a paged list of competitive bids for
 * that bid. getData runs first: it captures the description's layout params, attaches the header
 * to the list, builds a case-type lookup, fills the header from the BidVO passed in by setBidVO,
 * and requests page 1. Each server reply reaches showUI, which replaces bidVO with the bid in the
 * reply, fills the header again, appends the rows, and turns load-more on or off against the total
 * count. getBidList works out the page number from how many rows the adapter already holds, so it
 * and showUI rely on the same page size of 20.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.UserbidSquareInfoAdapter;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.CollapsibleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.List;

/**  
* @Description: 委托详情
*/
public class BidInfoFragment extends AiFabaseFragment {
	private RoundedCornerImageView imageview ;
	private TextView usernameview,aresView,titleView,bidPrice,baozheng_price,butie_baozheng_price,butie_lawyer_price;
	private CollapsibleTextView infoView;
	private ImageView img_1,img_2;
	private BitmapUtils bitmapUtils;
	/**
	 * Seeded by setBidVO before the view exists, then overwritten by each list reply in showUI;
	 * getBidList refuses to send a request while it is null.
	 */
	private BidVO bidVO ;
	private CaseTypeResult caseTypeResult;
	private HashMap<Integer,String> caseTypeMap;
	private ViewGroup.LayoutParams infoParams;
	@ViewInject(R.id.bid_lawyer_listview) private BaseListView listView;
	private View headView;
	private UserbidSquareInfoAdapter adapter;
	private URL_GET_BID_LIST_Cotroller controller;
	private LinearLayout butie_baozheng_linearlayout,butie_lawyer_linearlayout,
	fenxian_layout
	, fenxian_baselawyerprice_layout
			, fenxian_houqilawyerprice_layout
			, fenxian_baozhengprice_layout
			, fenxian_butie_baozheng_layout
			, fenxian_butie_lawyer_layout;


	private TextView fengxian_baselawyer_price, fengxian_houqilawyer_price
			, fengxian_baozheng_price, fenxian_butie_baozheng_price, fenxian_butie_lawyer_price;


	private LinearLayout putong_layout
			,putong_bidbaojia_layout
			,putong_baozhengprice_layout
			,putong_butie_baozheng_layout
			,putong_butie_lawyer_layout;

	private TextView putong_bidbaojia_price
			, putong_baozheng_price
			, putong_butie_baozheng_price
			, putong_butie_lawyer_price;


	private LinearLayout zhaopin_layout;
	private TextView zhaopin_price;
	private LinearLayout zhuanxiang_bid_layout;
	private TextView zhuanxiang_price;
	private RelativeLayout bid_add_desc,bid_lawyer_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(bitmapUtils == null){
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		}
		
		shouldClear = false;
		// The header is inflated with no parent because getData later adds it to the list as a
		// header.
		fragmentView = inflater.inflate(R.layout.aifa_bidinfo_detail_layout2, container, false);
		headView = LayoutInflater.from(getActivity()).inflate(R.layout.aifa_bidinfo_detail_layout2_head_view2, null);
		initHeadView();
		ViewUtils.inject(this,fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	private void initHeadView() {

		imageview = (RoundedCornerImageView) headView.findViewById(R.id.bidInfo_item_headimage);
		usernameview = (TextView) headView.findViewById(R.id.user_nickname);
		img_1 = (ImageView) headView.findViewById(R.id.img_1);
		img_2 = (ImageView) headView.findViewById(R.id.img_2);
		aresView = (TextView) headView.findViewById(R.id.bidinfo_ares);
		infoView = (CollapsibleTextView) headView.findViewById(R.id.bidinfo_info);


		fenxian_layout = (LinearLayout)headView.findViewById(R.id.fenxian_layout);
		fenxian_baselawyerprice_layout = (LinearLayout)headView.findViewById(R.id.fenxian_baselawyerprice_layout);
		fenxian_houqilawyerprice_layout = (LinearLayout)headView.findViewById(R.id.fenxian_houqilawyerprice_layout);
		fenxian_baozhengprice_layout = (LinearLayout)headView.findViewById(R.id.fenxian_baozhengprice_layout);
		fenxian_butie_baozheng_layout = (LinearLayout)headView.findViewById(R.id.fenxian_butie_baozheng_layout);
		fenxian_butie_lawyer_layout = (LinearLayout)headView.findViewById(R.id.fenxian_butie_lawyer_layout);
		fengxian_baselawyer_price = (TextView)headView.findViewById(R.id.fengxian_baselawyer_price);
		fengxian_houqilawyer_price = (TextView)headView.findViewById(R.id.fengxian_houqilawyer_price);
		fengxian_baozheng_price = (TextView)headView.findViewById(R.id.fengxian_baozheng_price);
		fenxian_butie_baozheng_price = (TextView)headView.findViewById(R.id.fenxian_butie_baozheng_price);
		fenxian_butie_lawyer_price = (TextView)headView.findViewById(R.id.fenxian_butie_lawyer_price);


		putong_layout = (LinearLayout)headView.findViewById(R.id.putong_layout);
		putong_bidbaojia_layout = (LinearLayout)headView.findViewById(R.id.putong_bidbaojia_layout);
		putong_baozhengprice_layout = (LinearLayout)headView.findViewById(R.id.putong_baozhengprice_layout);
		putong_butie_baozheng_layout = (LinearLayout)headView.findViewById(R.id.putong_butie_baozheng_layout);
		putong_butie_lawyer_layout = (LinearLayout)headView.findViewById(R.id.putong_butie_lawyer_layout);
		putong_bidbaojia_price = (TextView)headView.findViewById(R.id.putong_bidbaojia_price);
		putong_baozheng_price = (TextView)headView.findViewById(R.id.putong_baozheng_price);
		putong_butie_baozheng_price = (TextView)headView.findViewById(R.id.putong_butie_baozheng_price);
		putong_butie_lawyer_price = (TextView)headView.findViewById(R.id.putong_butie_lawyer_price);


		zhaopin_layout = (LinearLayout)headView.findViewById(R.id.zhaopin_layout);
		zhaopin_price = (TextView)headView.findViewById(R.id.zhaopin_price);

		zhuanxiang_bid_layout = (LinearLayout)headView.findViewById(R.id.zhuanxiang_bid_layout);
		zhuanxiang_price = (TextView)headView.findViewById(R.id.zhuanxiang_price);

		bid_add_desc = (RelativeLayout)headView.findViewById(R.id.bid_add_desc);
		bid_lawyer_list = (RelativeLayout)headView.findViewById(R.id.bid_lawyer_list);
		time_linea = (LinearLayout)headView.findViewById(R.id.time_linea);
		top_text = (TextView) headView.findViewById(R.id.top_text);
		time = (TextView) headView.findViewById(R.id.time);
		text = (TextView) headView.findViewById(R.id.text);
		line2 = (View)headView.findViewById(R.id.line2);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// The adapter and the refresh/load-more listener are created only once, but the header is
		// filled again on every reply, so it tracks the server's copy of the bid.
		if(result != null && result instanceof CompetitiveBidListResult){
			CompetitiveBidListResult res = (CompetitiveBidListResult) result;
			bidVO = res.getBid();
			initView();
			if(adapter == null){
				adapter = new UserbidSquareInfoAdapter(this,mInflater);
			}
			if(listView.getAdapter() == null){
				listView.setAdapter(adapter);
			}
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
			// Rows are appended rather than replaced; getBidList clears the list before a page-1
			// request so a refresh does not duplicate rows.
			if(adapter.getCompetitiveBidList() != null){
				adapter.getCompetitiveBidList().addAll(res.getCompetitiveBidList());
			}else{
				adapter.setCompetitiveBidList(res.getCompetitiveBidList());
			}
			adapter.notifyDataSetInvalidated();
			// Example: with a total of 45, pages return 20, 20 and 5 rows, and load-more turns off
			// once the adapter holds 45.
			if(adapter.getCount() >= res.getTotalCount()){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}

			if (adapter.getCount() == 0){
				bid_lawyer_list.setVisibility(View.GONE);
			}else {
				bid_lawyer_list.setVisibility(View.VISIBLE);
			}
		}
		// Runs for null or unexpected results too, so the list's loading indicators stop even when
		// no rows arrive.
		listView.stopLoadMore();
		listView.stopRefresh();
	}

	private TextView text;
	public TextView top_text, time;
	public LinearLayout time_linea;
	private View line2;
	@Override
	public void getData() {
		// jianjie edits this same LayoutParams object, so it must be captured here before the
		// first tap on the description.
		infoParams = infoView.getLayoutParams();
		// Passing false makes the header unselectable, so taps on it are not treated as list-item
		// clicks.
		listView.addHeaderView(headView, null, false);
		listView.setPullRefreshEnable(false);
		if(caseTypeResult == null){
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		// The caseTypeMap == null guard ensures the 全部案件 entry with id 0 is prepended only once
		// per fragment instance.
		if(caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null && caseTypeMap == null){
			CaseTypeVO vo = new CaseTypeVO();
			vo.setCase_type_id(0);vo.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0,vo);
			
			caseTypeMap = new HashMap<Integer, String>();
			List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			// Only the children of each top-level entry are mapped from id to name; the top-level
			// entries themselves, including the one just inserted, get no key.
			for (int i = 0; i < caseTypeVOList.size(); i ++){
				List<CaseTypeVO> list = caseTypeVOList.get(i).getCaseTypeVOList();
				if(list != null){
					for (CaseTypeVO caseTypeVO : list) {
						caseTypeMap.put(caseTypeVO.getCase_type_id(), caseTypeVO.getCase_type_name());
					}
				}
			}
		}

		initView();
		getBidList(true);
		super.getData();
	}

	private void initView(){
		// These two sections are hidden on every pass, whether or not a bid is present.
		time_linea.setVisibility(View.GONE);
		bid_add_desc.setVisibility(View.GONE);
		if(bidVO != null){
			if(bitmapUtils == null){
				bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			}
			bitmapUtils.display(imageview, bidVO.getAvatar());
			usernameview.setText(bidVO.getNickname());
			// A city of 全部 shows the province alone; otherwise the province and city are shown,
			// separated by a space.
			if("全部".equals(bidVO.getCity())){
				aresView.setText(bidVO.getProvince());
			}else{
				aresView.setText(bidVO.getProvince()+" "+bidVO.getCity());
			}
			infoView.setDesc(bidVO.getContent());


			// Both subsidies show the deposit icon in img_1 and the lawyer icon in img_2; with
			// only one subsidy, img_1 is hidden and img_2 shows that one icon, so a single icon
			// always sits in img_2.
			if(bidVO.getSubsidy_desposit() > 0 && bidVO.getSubsidy_lawyer() > 0){
				img_1.setVisibility(View.VISIBLE);
				img_2.setVisibility(View.VISIBLE);
				img_1.setBackgroundResource(R.drawable.butie_baozhengjin);
				img_2.setBackgroundResource(R.drawable.butie_lawyerprice);

			}else if(bidVO.getSubsidy_desposit() > 0){
				img_1.setVisibility(View.GONE);
				img_2.setVisibility(View.VISIBLE);
				img_2.setBackgroundResource(R.drawable.butie_baozhengjin);
			}else if(bidVO.getSubsidy_lawyer() > 0){
				img_1.setVisibility(View.GONE);
				img_2.setVisibility(View.VISIBLE);
				img_2.setBackgroundResource(R.drawable.butie_lawyerprice);
			}else{
				img_1.setVisibility(View.GONE);
				img_2.setVisibility(View.GONE);
			}


			// All four price groups are hidden first so that the branch below shows exactly one of
			// them; a bid type outside the listed ids leaves all four hidden.
			putong_layout.setVisibility(View.GONE);
			fenxian_layout.setVisibility(View.GONE);
			zhuanxiang_bid_layout.setVisibility(View.GONE);
			zhaopin_layout.setVisibility(View.GONE);


			// For types 1, 5, 6 and 7, the price range and deposit are shown, and each subsidy row
			// appears only when its amount is above zero.
			if(bidVO.getBid_type_id() == 1 || bidVO.getBid_type_id() == 5 || bidVO.getBid_type_id() == 6 || bidVO.getBid_type_id() == 7 ){

				putong_layout.setVisibility(View.VISIBLE);
				putong_bidbaojia_price.setText("¥"+bidVO.getLow_price() + "-" + bidVO.getHigh_price());
				putong_baozheng_price.setText("¥"+bidVO.getDeposit());

				if(bidVO.getSubsidy_desposit() > 0){
					putong_butie_baozheng_layout.setVisibility(View.VISIBLE);
					putong_butie_baozheng_price.setText("¥"+bidVO.getSubsidy_desposit());
				}else{
					putong_butie_baozheng_layout.setVisibility(View.GONE);
				}

				if(bidVO.getSubsidy_lawyer() > 0){
					putong_butie_lawyer_layout.setVisibility(View.VISIBLE);
					putong_butie_lawyer_price.setText("¥"+bidVO.getSubsidy_lawyer());
				}else{
					putong_butie_lawyer_layout.setVisibility(View.GONE);
				}
				

			}else if(bidVO.getBid_type_id() == 2 || bidVO.getBid_type_id() == 8 
					|| bidVO.getBid_type_id() == 9
					|| bidVO.getBid_type_id() == 10
					|| bidVO.getBid_type_id() == 11
					|| bidVO.getBid_type_id() == 12
					|| bidVO.getBid_type_id() == 13
					|| bidVO.getBid_type_id() == 14){
				// For this group only the high price is shown, with no range.
				zhuanxiang_bid_layout.setVisibility(View.VISIBLE);
				zhuanxiang_price.setText("¥"+bidVO.getHigh_price());
			}else if(bidVO.getBid_type_id() == 3){

				fenxian_layout.setVisibility(View.VISIBLE);
				fengxian_baselawyer_price.setText("¥"+bidVO.getLow_price() + "-" + bidVO.getHigh_price());
				fengxian_baozheng_price.setText("¥"+bidVO.getDeposit());
				// The ratio is shown as a percentage of the amount collected, e.g. a ratio of 30
				// reads ¥回款金额的30%.
				fengxian_houqilawyer_price.setText("¥回款金额的"+bidVO.getSubjoin_price_ratio()+"%");

				if(bidVO.getSubsidy_desposit() > 0){
					fenxian_butie_baozheng_layout.setVisibility(View.VISIBLE);
					fenxian_butie_baozheng_price.setText("¥"+bidVO.getSubsidy_desposit());
				}else{
					fenxian_butie_baozheng_layout.setVisibility(View.GONE);
				}

				if(bidVO.getSubsidy_lawyer() > 0){
					fenxian_butie_lawyer_layout.setVisibility(View.VISIBLE);
					fenxian_butie_lawyer_price.setText("¥"+bidVO.getSubsidy_lawyer());
				}else{
					fenxian_butie_lawyer_layout.setVisibility(View.GONE);
				}

			}else if(bidVO.getBid_type_id() == 4){
				zhaopin_layout.setVisibility(View.VISIBLE);
				// Unlike the share title in BidInfoActivity, the salary range here has a ¥ prefix
				// and no 万 suffix.
				zhaopin_price.setText("¥"+bidVO.getLow_salary() + "-" + bidVO.getHigh_salary());

			}
		}
	}

	/**
	 * Sends one page request for the current bid; the reply arrives later through showUI.
	 */
	private void getBidList(boolean isRefresh){
		if(bidVO == null){
			showToast("无效数据");
			return;
		}
		if(controller == null){
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		
		CompetitiveBidListParam param = new CompetitiveBidListParam();
		param.setPage_size(20);
		int pageNo = 1;
		int pageSize = 20;
		// Load-more asks for the page after the rows already held, e.g. 20 rows gives ceil(1.0)+1
		// = 2 and 25 rows gives ceil(1.25)+1 = 3; a refresh, or a missing adapter, stays on page
		// 1.
		if(isRefresh == false && adapter !=null){
			pageNo = (int) Math.ceil(adapter.getCount()*1.0/pageSize) + 1;
		}
		// A page-1 request empties the existing rows first, so showUI's append starts from an
		// empty list.
		if(pageNo == 1 && adapter != null && adapter.getCompetitiveBidList() != null && adapter.getCount() > 0){
			adapter.getCompetitiveBidList().clear();
			adapter.notifyDataSetChanged();
		}
		param.setPage(pageNo);
		param.setBid_id(bidVO.getBid_id());
		param.setPage_size(pageSize);
		controller.getCompetiBidList(param);
	}
	
	/**
	 * Tracks the description state for jianjie: it starts as up, so the first tap expands the
	 * text.
	 */
	private String sign = "up";
	@ViewInject(R.id.bidinfo_info) private TextView bidDesc;
	@ViewInject(R.id.image_gengduo) private ImageView bidGengduo;
	// 展开或收起描述
	@OnClick(R.id.bidinfo_info)
	private void jianjie(View view) {
		if ("up".equals(sign)) {
			sign="down";
			infoParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
			bidDesc.setLayoutParams(infoParams);
			bidGengduo.setImageResource(R.drawable.down);
		} else if ("down".equals(sign)) {
			sign="up";
			infoParams.height=115;
			bidDesc.setLayoutParams(infoParams);
			bidGengduo.setImageResource(R.drawable.up);
		}

	}

	/**
	 * Must be called before getData runs, because the first header fill and the first page request
	 * both read this value.
	 */
	public void setBidVO(BidVO bidVO){
		this.bidVO = bidVO;
	}




	

}
