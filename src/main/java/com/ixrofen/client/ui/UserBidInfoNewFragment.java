/*
 * Shows one bid's details: a list header with the requester's avatar, name, area, description and
 * a price block, followed by a paged list of competing bids. Call setBidVO before getData, because
 * getData and each later reload call getBidList, which refuses to run without a bid. List,
 * balance-pay and bid-update requests go through controllers built with this fragment. Their
 * responses come back through showUI, which branches on the result type to redraw the header,
 * append or replace list pages, or broadcast a "push.bid.next" step. The dialogs opened from
 * adapter callbacks and from zhuanXiangBid/companyBid start those requests.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListResult;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.controller.URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.ui.adapter.UserbidInfoNewAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.CollapsibleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

/**
 * Members used here but not declared, such as fragmentView, baseHandler, mInflater, mContext and
 * shouldClear, are inherited from AiFabaseFragment.
 */
public class UserBidInfoNewFragment extends AiFabaseFragment {
	private RoundedCornerImageView imageview;
	private TextView usernameview, titleView, aresView, bidPrice;
	private CollapsibleTextView infoView;
	@ViewInject(R.id.image_gengduo)
	private ImageView bidGengduo;
	private ImageView img_1,img_2;
	private RelativeLayout bid_add_desc,bid_lawyer_list;
	/**
	 * Set only by the one-argument constructor. With the no-argument constructor it stays null and
	 * showUI skips the activity callback.
	 */
	private PushBidActivity pushBidActivity;
	private MessageVO messageVO;
	/**
	 * Must be set through setBidVO before data loads, and each list response then replaces it with
	 * the server's copy.
	 */
	private BidVO bidVO;
	/**
	 * Inflated apart from fragmentView and attached to the list as a non-selectable header in
	 * getData.
	 */
	private View headView;
	private LinearLayout fenxian_layout,fenxian_baselawyerprice_layout,fenxian_houqilawyerprice_layout,fenxian_baozhengprice_layout,fenxian_butie_baozheng_layout,fenxian_butie_lawyer_layout;
	private TextView fengxian_baselawyer_price,fengxian_houqilawyer_price,fengxian_baozheng_price,fenxian_butie_baozheng_price,fenxian_butie_lawyer_price;
	private LinearLayout putong_layout,putong_bidbaojia_layout,putong_baozhengprice_layout,putong_butie_baozheng_layout,putong_butie_lawyer_layout;
	private TextView putong_bidbaojia_price,putong_baozheng_price,putong_butie_baozheng_price,putong_butie_lawyer_price;
	private LinearLayout zhaopin_layout,zhuanxiang_bid_layout;
	private TextView zhaopin_price,zhuanxiang_price,tv_zhuanxiang;
	public TextView time;
	public LinearLayout time_linea;
	public TextView top_text;
	private String sign = "up";
	/**
	 * Created lazily and shared by page loads and the agree-bid update in shwoAgreeBidDialog.
	 */
	private URL_GET_BID_LIST_Cotroller controller;
	public PushBidData pushBidData;
	private URL_BALANCEPAY_Controller balancepay_Controller;
	private int agree = -1;
	private LinearLayout company_bid_layout,ll_company_biaodi,ll_company_lawyer_price;
	
	private TextView company_biaodi_price,company_lawyer_price;
	/**
	 * Child case-type id mapped to its name, built once in getData from the default case-type
	 * JSON.
	 */
	private HashMap<Integer, String> caseTypeMap;
	private CaseTypeResult caseTypeResult;
	private URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller;

	@ViewInject(R.id.bid_lawyer_listview)
	private BaseListView listView;
	@ViewInject(R.id.bidinfo_info)
	private TextView bidDesc;
	/**
	 * Created on the first list result and keeps the accumulated pages of competing bids across
	 * load-more calls.
	 */
	private UserbidInfoNewAdapter adapter;
	private BitmapUtils bitmapUtils;
	/**
	 * Set to the special-commission label when initView shows the zhuanxiang price block.
	 */
	private String UI_TYPE = "";
	public UserBidInfoNewFragment() {
	}
	/**
	 * The activity is kept so each list response can pass the refreshed bid to
	 * fromMegCenterInitItem.
	 */
	public UserBidInfoNewFragment(PushBidActivity pushBidActivity) {
		this.pushBidActivity = pushBidActivity;

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		fragmentView = inflater.inflate(R.layout.aifa_bidinfo_detail_layout2,
				container, false);
		shouldClear = false;
		// Inflated with a null parent, so the root's layout_* attributes are ignored until the
		// list adds it as a header.
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.aifa_bidinfo_detail_layout2_head_view2, null);
		// Must run before getData and initView, which use the widget references it stores.
		initHeadView();
		// Injection runs after fragmentView exists so the annotated fields resolve against its
		// tree; bidDesc comes from fragmentView while infoView comes from headView.
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	/**
	 * Looks up every header widget once. Each call to initView only toggles visibility and text on
	 * these references.
	 */
	private void initHeadView() {
		imageview = (RoundedCornerImageView) headView
				.findViewById(R.id.bidInfo_item_headimage);
		usernameview = (TextView) headView.findViewById(R.id.user_nickname);
		img_1 = (ImageView) headView.findViewById(R.id.img_1);
		img_2 = (ImageView) headView.findViewById(R.id.img_2);
		aresView = (TextView) headView.findViewById(R.id.bidinfo_ares);
		infoView = (CollapsibleTextView) headView
				.findViewById(R.id.bidinfo_info);
		fenxian_layout=(LinearLayout) headView.findViewById(R.id.fenxian_layout);
		fenxian_baselawyerprice_layout=(LinearLayout) headView.findViewById(R.id.fenxian_baselawyerprice_layout);
		fenxian_houqilawyerprice_layout=(LinearLayout) headView.findViewById(R.id.fenxian_houqilawyerprice_layout);
		fenxian_baozhengprice_layout=(LinearLayout) headView.findViewById(R.id.fenxian_baozhengprice_layout);
		fenxian_butie_baozheng_layout=(LinearLayout) headView.findViewById(R.id.fenxian_butie_baozheng_layout);
		fenxian_butie_lawyer_layout=(LinearLayout) headView.findViewById(R.id.fenxian_butie_lawyer_layout);
		fengxian_baselawyer_price=(TextView) headView.findViewById(R.id.fengxian_baselawyer_price);
		fengxian_houqilawyer_price=(TextView) headView.findViewById(R.id.fengxian_houqilawyer_price);
		fengxian_baozheng_price=(TextView) headView.findViewById(R.id.fengxian_baozheng_price);
		fenxian_butie_baozheng_price=(TextView) headView.findViewById(R.id.fenxian_butie_baozheng_price);
		fenxian_butie_lawyer_price=(TextView) headView.findViewById(R.id.fenxian_butie_lawyer_price);
		putong_layout=(LinearLayout) headView.findViewById(R.id.putong_layout);
		putong_bidbaojia_layout=(LinearLayout) headView.findViewById(R.id.putong_bidbaojia_layout);
		putong_baozhengprice_layout=(LinearLayout) headView.findViewById(R.id.putong_baozhengprice_layout);
		putong_butie_baozheng_layout=(LinearLayout) headView.findViewById(R.id.putong_butie_baozheng_layout);
		putong_butie_lawyer_layout=(LinearLayout) headView.findViewById(R.id.putong_butie_lawyer_layout);
		putong_bidbaojia_price=(TextView) headView.findViewById(R.id.putong_bidbaojia_price);
		putong_baozheng_price=(TextView) headView.findViewById(R.id.putong_baozheng_price);
		putong_butie_baozheng_price=(TextView) headView.findViewById(R.id.putong_butie_baozheng_price);
		putong_butie_lawyer_price=(TextView) headView.findViewById(R.id.putong_butie_lawyer_price);
		zhaopin_layout=(LinearLayout) headView.findViewById(R.id.zhaopin_layout);
		zhaopin_price=(TextView) headView.findViewById(R.id.zhaopin_price);
		zhuanxiang_bid_layout=(LinearLayout) headView.findViewById(R.id.zhuanxiang_bid_layout);
		zhuanxiang_price=(TextView) headView.findViewById(R.id.zhuanxiang_price);
		tv_zhuanxiang=(TextView) headView.findViewById(R.id.tv_zhuanxiang);
		bid_add_desc = (RelativeLayout) headView.findViewById(R.id.bid_add_desc);
		bid_lawyer_list = (RelativeLayout) headView.findViewById(R.id.bid_lawyer_list);
		time_linea=(LinearLayout) headView.findViewById(R.id.time_linea);
		top_text =(TextView) headView.findViewById(R.id.top_text);
		time =(TextView) headView.findViewById(R.id.time);
		company_bid_layout=(LinearLayout) headView.findViewById(R.id.company_bid_layout);
		ll_company_biaodi=(LinearLayout) headView.findViewById(R.id.ll_company_biaodi);
		ll_company_lawyer_price=(LinearLayout) headView.findViewById(R.id.ll_company_lawyer_price);
		company_biaodi_price=(TextView) headView.findViewById(R.id.company_biaodi_price);
		company_lawyer_price=(TextView) headView.findViewById(R.id.company_lawyer_price);
	}

	@Override
	public void getData() {
		// The header is added here, and showUI sets the adapter only on the first response, so the
		// header always comes before setAdapter.
		listView.addHeaderView(headView, null, false);
		// Pull-to-refresh is off for good, while load-more is switched on or off in showUI from
		// the total count.
		listView.setPullRefreshEnable(false);
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(
					messageVO.getMessage_id(), messageVO.getMessage_type());
		}

		// Falls back to the bundled default case-type JSON the first time. The parsed result is
		// kept so later calls skip parsing.
		if (caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}

		// The caseTypeMap == null guard makes sure the id-0 "all cases" entry is inserted at index
		// 0 only once, even though caseTypeResult survives repeated getData calls.
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null && caseTypeMap == null) {
			CaseTypeVO caseTypeVO = new CaseTypeVO();
			caseTypeVO.setCase_type_id(0);
			caseTypeVO.setCase_type_name("全部案件");
			caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);
			caseTypeMap = new HashMap<Integer, String>();
			List<CaseTypeVO> catypelist = caseTypeResult.getCaseTypeVOList();
			// Only second-level children are mapped. For example, [A{x:101, y:102}, B{no
			// children}] gives {101→x, 102→y}, and the inserted id-0 entry adds nothing because it
			// has no children.
			for(int i=0;i<catypelist.size();i++){
				List<CaseTypeVO> childrens = catypelist.get(i).getCaseTypeVOList();
				if(childrens!=null){
					for (CaseTypeVO ch : childrens) {
						caseTypeMap.put(ch.getCase_type_id(), ch.getCase_type_name());
					}
				}
			}
			
		}
		// shwoDialog calls this controller without a null check, so getData must have run before a
		// payment confirmation is sent.
		if(url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller == null){
			url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller = new URL_UPDATE_COMPETITIVE_BID_PAYMENT_Controller(this);
		}
		// Opens the description editor with request code 2; onActivityResult writes the returned
		// text into the header and into bidVO. Clicks are ignored while bidVO is null.
		bid_add_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(bidVO != null){
					Bundle bundle = new Bundle();
					bundle.putSerializable("bidVO", bidVO);
					Intent intent = new Intent(getActivity(), AddDescribeActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 2);
					getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				}
				
			}
		});
	
		// true means refresh, so page 1 is requested.
		getBidList(true);
		super.getData();
	}


	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null && result instanceof CompetitiveBidListResult) {
			CompetitiveBidListResult listResult = (CompetitiveBidListResult) result;
			// Listeners are registered only when the adapter is created, so they are never
			// stacked. Each clicked view's tag carries the CompetitiveBidVO it represents.
			if (adapter == null) {
				adapter = new UserbidInfoNewAdapter(this,mInflater);
				adapter.setBidClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(v.getTag() != null){
							CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO)v.getTag();
						    shwoAgreeBidDialog(competitiveBidVO);
						}
					}
				});
				adapter.setBidComplateClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag holds the competing bid whose lawyer fee the user is asked to
						// confirm.
						CompetitiveBidVO requestVO = (CompetitiveBidVO)v.getTag();
						shwoDialog(requestVO);
						                
					}
				});
			}
				// The header is redrawn from the server's bid on every page, and the hosting
				// activity gets the same object.
				bidVO = listResult.getBid();
				if(pushBidActivity != null){
					pushBidActivity.fromMegCenterInitItem(bidVO);
				}
				initView();
				// A non-empty page shows the lawyer-list caption; an empty one shows the
				// add-description prompt instead.
				if (listResult.getCompetitiveBidList() != null && listResult.getCompetitiveBidList().size()>0) {
					bid_lawyer_list.setVisibility(View.VISIBLE);
					bid_add_desc.setVisibility(View.GONE);
				}else{					
					bid_lawyer_list.setVisibility(View.GONE);
					bid_add_desc.setVisibility(View.VISIBLE);
				}
				adapter.setBidVO(listResult.getBid());
				// The adapter is attached only once so later pages update it in place without
				// resetting the list.
				if (listView.getAdapter() == null) {
					listView.setAdapter(adapter);
				}
				// Reassigned on every response. Refresh reloads page 1 and load-more asks
				// getBidList for the next page.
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
				// Pages are appended to the existing list. A refresh does not duplicate rows
				// because getBidList clears that list before requesting page 1. After
				// setCompetitiveBidList(null), the next response takes the else branch and uses
				// the returned list as is.
				if (adapter.getCompetitiveBidList() != null) {
					adapter.getCompetitiveBidList().addAll(
							listResult.getCompetitiveBidList());
					adapter.notifyDataSetChanged();
				} else {
					adapter.setCompetitiveBidList(listResult
							.getCompetitiveBidList());
					adapter.notifyDataSetInvalidated();
				}

				// Load-more stays enabled while fewer rows are held than the server total. For
				// example, total 45: after two pages count is 40 so it stays on, and after the
				// third it is 45 so it turns off.
				if (adapter.getCount() >= listResult.getTotalCount()) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
		}else if(result != null && result instanceof ThirdPayResult){
			// Response to the zero-price balance order from shwoAgreeBidDialog1/2. The list is
			// reloaded and a step name chosen from the bid type (4, 18 or any other) is broadcast
			// on "push.bid.next".
			getBidList(true);
			Bundle bundle = new Bundle();
			if(bidVO.getBid_type_id() == 4){
				bundle.putString("step", "招聘同意中标5");
			}else if(bidVO.getBid_type_id() == 4){
				bundle.putString("step", "招聘同意中标5");
			}else if(bidVO.getBid_type_id() == 18){
				bundle.putString("step", "公司风险代理同意中标");
			}
			else{
				bundle.putString("step", "专项同意中标5");
			}
		   
			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			getActivity().sendBroadcast(intent);
		}else if (result != null && result instanceof BaseResult && result.getStatusCode().equals("success")) {
			// Response to updateCompetBid from shwoAgreeBidDialog. Nulling the adapter list makes
			// the reloaded page replace the rows instead of being appended.
			showToast("中标成功！");
			adapter.setCompetitiveBidList(null);
			getBidList(true);
		}

		// Both loading indicators are stopped for every result, including null and failed ones.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}



	@Override
	public void onPause() {
		super.onPause();
		// The area text is filled only by initView, so a non-empty value means the header was
		// populated from a bid.
		if (!StrUtil.isEmpty(aresView.getText().toString())) {
			StaticConstant.getInstance().updateUserRemind();
		}
	}

	/**
	 * Opened from the adapter's bid click. On confirm, the list controller sends the bid id,
	 * competitive bid id and prepaid log id, and the reply arrives at showUI's generic success
	 * branch.
	 */
	protected void shwoAgreeBidDialog(final CompetitiveBidVO competitiveBidVO) {
		final AlertDialog dialog = new AlertDialog.Builder(
				mContext, R.style.MyDialogStyleBottom).create();
		// show() comes before setContentView because AlertDialog installs its own content when
		// first shown, which would replace a layout set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView titleTxt = (TextView) window.findViewById(R.id.show_text);
		Button negativeBtn = (Button) window.findViewById(R.id.cancle);
		Button postiveBtn = (Button) window.findViewById(R.id.ok);
		titleTxt.setText("您选择该律师后将无法更改，并需要在3天内支付所需律师费，否则委托保证金将支付给中标律师");
		postiveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Created here as well because a dialog click may come before any page load has
				// created the controller.
				if (controller == null) {
					controller = new URL_GET_BID_LIST_Cotroller(
							UserBidInfoNewFragment.this);
				}
				UpdateCompetitiveBidParam param =new UpdateCompetitiveBidParam();
				param.setBid_id(competitiveBidVO.getBid_id());
				param.setCompetitive_bid_id(competitiveBidVO.getCompetitive_bid_id());
				param.setPrepaid_log_id(competitiveBidVO.getPrepaid_log_id());
				controller.updateCompetBid(param);
			}
		});
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Does nothing until bidVO is set, and takes all its values from the current bidVO.
	 */
	private void initView() {
		if (bidVO != null) {
			if (bitmapUtils == null) {
				// The shared BitmapUtils comes from the application and is fetched once.
				bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			}
			bitmapUtils.display(imageview, bidVO.getAvatar());
			usernameview.setText(bidVO.getNickname());
			
			if(caseTypeMap != null){
				caseTypeMap.get(bidVO.getCase_type_id());
			}	
			// When the city equals the "全部" marker only the province is shown. Otherwise province
			// and city are joined by a space, for example "P C".
			if ("全部".equals(bidVO.getCity())) {
				aresView.setText(bidVO.getProvince());
			} else {
				aresView.setText(bidVO.getProvince() + " " + bidVO.getCity());
			}
			infoView.setDesc(bidVO.getContent(),	getResources().getColor(R.color.main_text_gray3));
           // With both subsidies, img_1 shows the deposit icon and img_2 the lawyer icon. With
           // only one, img_1 is hidden and img_2 shows whichever subsidy applies.
           if(bidVO.getSubsidy_desposit()>0 && bidVO.getSubsidy_lawyer()>0){
        	   img_1.setVisibility(View.VISIBLE);
        	   img_2.setVisibility(View.VISIBLE);
        	   img_1.setBackgroundResource(R.drawable.butie_baozhengjin);
        	   img_2.setBackgroundResource(R.drawable.butie_lawyerprice);
           }else if(bidVO.getSubsidy_desposit()>0){
        	   img_1.setVisibility(View.GONE);
        	   img_2.setVisibility(View.VISIBLE);
        	   img_2.setBackgroundResource(R.drawable.butie_baozhengjin);
           }else if(bidVO.getSubsidy_lawyer()>0){
        	   img_1.setVisibility(View.GONE);
        	   img_2.setVisibility(View.VISIBLE);
        	   img_2.setBackgroundResource(R.drawable.butie_lawyerprice);
           }else{
        	   img_1.setVisibility(View.GONE);
        	   img_2.setVisibility(View.GONE);
           }
           
           // All five price blocks are hidden first, so a bid whose type changes between reloads
           // leaves just the one block chosen below visible.
           putong_layout.setVisibility(View.GONE);
           fenxian_layout.setVisibility(View.GONE);
           zhuanxiang_bid_layout.setVisibility(View.GONE);
           zhaopin_layout.setVisibility(View.GONE);
           company_bid_layout.setVisibility(View.GONE);
           // For user category 2, price type 1 shows a fee range such as "¥1000-3000", replaced by
           // a salary range for bid type 4. Price type 2 shows the subject amount and the
           // percentage with its estimated fee. Any other price type leaves both rows as they
           // were.
           if(bidVO.getUser_category() == 2){//公司
        	   company_bid_layout.setVisibility(View.VISIBLE);
        	   if(bidVO.getPrice_type()==1){//固定金额
        		   ll_company_lawyer_price.setVisibility(View.VISIBLE);
        		   ll_company_biaodi.setVisibility(View.GONE);
        		   company_lawyer_price.setText("¥"+bidVO.getLow_price()+"-"+bidVO.getHigh_price());
        		   if(bidVO.getBid_type_id() == 4){//招聘
        			   company_lawyer_price.setText(bidVO.getLow_salary()+"万-"+bidVO.getHigh_salary()+"万");
        		   }
        	   }else if(bidVO.getPrice_type()==2){//回款百分比
        		   ll_company_lawyer_price.setVisibility(View.VISIBLE);
        		   ll_company_biaodi.setVisibility(View.VISIBLE);
        		   company_biaodi_price.setText("¥"+bidVO.getCase_price_str());
        		   company_lawyer_price.setText("回款金额的"+bidVO.getSubjoin_price_ratio()+"%(约¥"+bidVO.getLawyer_fee()+")");
        	   }else{

        	   }
           }else{//不是公司
        		   // Bid types 1, 5, 6 and 7 share the ordinary block: quote range, deposit, and
        		   // subsidy rows shown only when the amount is above zero.
        		   if(bidVO.getBid_type_id() == 1||bidVO.getBid_type_id() == 5
        					   ||bidVO.getBid_type_id() == 6||bidVO.getBid_type_id() == 7){
        			   putong_layout.setVisibility(View.VISIBLE);
        			   putong_bidbaojia_price.setText("¥"+bidVO.getLow_price()+"-"+bidVO.getHigh_price());
        			   putong_baozheng_price.setText("¥"+bidVO.getDeposit());
        			   if(bidVO.getSubsidy_desposit()>0){
        				   putong_butie_baozheng_layout.setVisibility(View.VISIBLE);
        				   putong_butie_baozheng_price.setText("¥"+bidVO.getSubsidy_desposit());
        			   }else{
        				   putong_butie_baozheng_layout.setVisibility(View.GONE);
        			   }
        			   if(bidVO.getSubsidy_lawyer()>0){
        				   putong_butie_lawyer_layout.setVisibility(View.VISIBLE);
        				   putong_butie_lawyer_price.setText("¥"+bidVO.getSubsidy_lawyer());
        			   }else{
        				   putong_butie_lawyer_layout.setVisibility(View.GONE);
        			   }
        		   }else{
        			   // Type 3 adds the later fee as a percentage, for example a ratio of 30
        			   // shows "回款金额的30%". Type 4 shows a salary range in 万, and every other type
        			   // falls to the special block, which shows only the high price.
        			   if(bidVO.getBid_type_id() == 3){
        				   fenxian_layout.setVisibility(View.VISIBLE);
        				   fengxian_baselawyer_price.setText("¥"+bidVO.getLow_price()+"-"+bidVO.getHigh_price());
        				   fengxian_baozheng_price.setText("¥"+bidVO.getDeposit());
        				   fengxian_houqilawyer_price.setText("回款金额的"+bidVO.getSubjoin_price_ratio()+"%");
        				   if(bidVO.getSubsidy_desposit()>0){
        					   fenxian_butie_baozheng_layout.setVisibility(View.VISIBLE);
        					   fenxian_butie_baozheng_price.setText("¥"+bidVO.getSubsidy_desposit());
        				   }else{
        					   fenxian_butie_baozheng_layout.setVisibility(View.GONE);
        				   }
        				   if(bidVO.getSubsidy_lawyer()>0){
        					   fenxian_butie_lawyer_layout.setVisibility(View.VISIBLE);
        					   fenxian_butie_lawyer_price.setText("¥"+bidVO.getSubsidy_lawyer());
        				   }else{
        					   fenxian_butie_lawyer_layout.setVisibility(View.GONE);
        				   }
        			   }else if(bidVO.getBid_type_id() == 4){
        				   zhaopin_layout.setVisibility(View.VISIBLE);
        				   zhaopin_price.setText(bidVO.getLow_salary()+"万-"+bidVO.getHigh_salary()+"万");
        			   }else{
        				   zhuanxiang_bid_layout.setVisibility(View.VISIBLE);
        				   zhuanxiang_price.setText("¥"+bidVO.getHigh_price());
        				   UI_TYPE = "专项委托";
						   // Types 10 and 11 change the special block's caption; other types keep
						   // the caption from the layout.
						   if (bidVO.getBid_type_id() == 10 || bidVO.getBid_type_id() == 11)
						   {
							   tv_zhuanxiang.setText("委托报价");
						   }
        			   }
        		   }
           }
			

		}
	}
	/**
	 * Ignores null and non-BaseResult input. Bid types 1, 3, 4, 5, 6 and 7 skip the broadcast,
	 * while any other type announces the completion step. In every accepted case the server's
	 * message is toasted and the list is reloaded from page 1.
	 */
	public void payToLawyerResult(Object result){
		if(result != null && result instanceof BaseResult){
		    switch(bidVO.getBid_type_id())
		    {
			    case 1:
			    case 5:
			    case 6:
			    case 7:
			    case 3:
			    case 4:
			            break;
			    default:
					Bundle bundle = new Bundle();
					bundle.putString("step", "专项委托完成6");
					Intent intent = new Intent("push.bid.next");
					intent.putExtras(bundle);
					getActivity().sendBroadcast(intent);
		    }
			showToast(((BaseResult)result).getStatusCodeInfo());
			adapter.setCompetitiveBidList(null);
			getBidList(true);
		}
	}
	
	/**
	 * Confirms payment of the lawyer fee for one competing bid. The request goes through the
	 * payment-update controller that getData creates.
	 */
	protected void shwoDialog(final CompetitiveBidVO competitiveBidVO){
		final AlertDialog dialog = new AlertDialog.Builder(
				mContext, R.style.MyDialogStyleBottom).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView titleTxt = (TextView) window.findViewById(R.id.show_text);
		Button negativeBtn = (Button) window.findViewById(R.id.cancle);
		Button postiveBtn = (Button) window.findViewById(R.id.ok);
		titleTxt.setText("确认付费前，请确认是否与律师签署代理协议，确认后律师费将转至律师账户，是否确认？");
		postiveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				UpdateCompetitiveBidParam param =new UpdateCompetitiveBidParam();
				param.setBid_id(competitiveBidVO.getBid_id());
				param.setCompetitive_bid_id(competitiveBidVO.getCompetitive_bid_id());
				param.setPrepaid_log_id(competitiveBidVO.getPrepaid_log_id());
				
				url_UPDATE_COMPETITIVE_BID_PAYMENT_Controller.updateCompetitiveBid(param);
			}
		});
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Pages are 20 rows. A refresh, or a load-more before the adapter exists, asks for page 1.
	 * Otherwise the page is ceil(count/20)+1, so 40 loaded rows give ceil(2.0)+1 = 3.
	 */
	private void getBidList(boolean isRefresh) {

		if (bidVO == null) {
			showToast("无效数据");
			return;
		}
		if (controller == null) {
			controller = new URL_GET_BID_LIST_Cotroller(this);
		}
		CompetitiveBidListParam param = new CompetitiveBidListParam();
		param.setPage_size(20);
		int page = 1;
		if (!isRefresh) {
			if(adapter != null){
				page = (int) Math.ceil(adapter.getCount() * 1.0 / 20) + 1;
			}
		}
		if (page == 1) {
			// Clearing here lets showUI's append branch act as a replacement when page 1 arrives.
			if (adapter != null && adapter.getCompetitiveBidList() != null && adapter.getCount()>0 ) {
				adapter.getCompetitiveBidList().clear();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setBid_id(bidVO.getBid_id());
		param.setPage_size(20);
		controller.getCompetiBidList(param);
	}
	/**
	 * Public entry that asks before choosing this lawyer; confirming sends a balance order whose
	 * ThirdPayResult is handled in showUI.
	 */
	public void zhuanXiangBid(CompetitiveBidVO competitiveBidVO){
		shwoAgreeBidDialog1(competitiveBidVO);
	}
	/**
	 * Public entry for the company flow; its dialog sends the same balance order as the zhuanXiang
	 * path.
	 */
	public void companyBid(CompetitiveBidVO competitiveBidVO){
		
		shwoAgreeBidDialog2(competitiveBidVO);
	}
	private void shwoAgreeBidDialog1(final CompetitiveBidVO competitiveBidVO) {
		final AlertDialog dialog = new AlertDialog.Builder(
				mContext, R.style.MyDialogStyleBottom).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView titleTxt = (TextView) window.findViewById(R.id.show_text);
		Button negativeBtn = (Button) window.findViewById(R.id.cancle);
		Button postiveBtn = (Button) window.findViewById(R.id.ok);
		postiveBtn.setText("是");
		negativeBtn.setText("否");
		titleTxt.setText("选择该律师中标后将无法与其他律师继续沟通，是否继续？");
		postiveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(balancepay_Controller == null){
					balancepay_Controller = new URL_BALANCEPAY_Controller(UserBidInfoNewFragment.this);
				}
				// The order carries the competing bid's ids and lawyer id together with the bid
				// type of the currently shown bidVO.
				ThirdPayParam balancePayParam = new ThirdPayParam();
				balancePayParam.setPrice(0.0);
				balancePayParam.setOrder_info(4);
				balancePayParam.setBid_id(competitiveBidVO.getBid_id());
				balancePayParam.setBid_type_id(bidVO.getBid_type_id());
				balancePayParam.setCompetitive_bid_id(competitiveBidVO.getCompetitive_bid_id());
				balancePayParam.setLaywer_id(competitiveBidVO.getLawyer_id());
				balancepay_Controller.getBalanceOrder(balancePayParam);
			}
		});
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	private void shwoAgreeBidDialog2(final CompetitiveBidVO competitiveBidVO) {
		final AlertDialog dialog = new AlertDialog.Builder(
				mContext, R.style.MyDialogStyleBottom).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView titleTxt = (TextView) window.findViewById(R.id.show_text);
		Button negativeBtn = (Button) window.findViewById(R.id.cancle);
		Button postiveBtn = (Button) window.findViewById(R.id.ok);
		postiveBtn.setText("是");
		negativeBtn.setText("否");
		titleTxt.setText("选择该律师中标后将无法与其他律师继续沟通，是否继续？");
		postiveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(balancepay_Controller == null){
					balancepay_Controller = new URL_BALANCEPAY_Controller(UserBidInfoNewFragment.this);
				}
				// Built field for field like the order in shwoAgreeBidDialog1, so the response is
				// handled by the same ThirdPayResult branch.
				ThirdPayParam balancePayParam = new ThirdPayParam();
				balancePayParam.setPrice(0.0);
				balancePayParam.setOrder_info(4);
				balancePayParam.setBid_id(competitiveBidVO.getBid_id());
				balancePayParam.setBid_type_id(bidVO.getBid_type_id());
				balancePayParam.setCompetitive_bid_id(competitiveBidVO.getCompetitive_bid_id());
				balancePayParam.setLaywer_id(competitiveBidVO.getLawyer_id());
				balancepay_Controller.getBalanceOrder(balancePayParam);
			}
		});
		negativeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 and 3 null the list and reload page 1. Code 1 also hides the time row.
		if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
			adapter.setCompetitiveBidList(null);
			adapter.notifyDataSetInvalidated();
			getBidList(true);
			time_linea.setVisibility(View.GONE);
		}

		if (requestCode == 2 && resultCode == getActivity().RESULT_OK) {
			// Code 2 comes from AddDescribeActivity. The new text goes into the header view and
			// into bidVO so that later redraws by initView keep it.
			String info = (String) data.getExtras().get("add_desc_content");
			infoView.setDesc(info, getResources().getColor(R.color.main_text_gray3));
			bidVO.setContent(info);
		}
		if(requestCode == 3 && resultCode == getActivity().RESULT_OK){
			adapter.setCompetitiveBidList(null);
			adapter.notifyDataSetInvalidated();
			getBidList(true);
		}
		
	}

	public BidVO getBidVO() {
		return bidVO;
	}

	public void setBidVO(BidVO bidVO) {
		this.bidVO = bidVO;
	}

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
	 /**
	  * Only stores the push data. Nothing else in this fragment reads it.
	  */
	 public void bidInfoFragment(PushBidData data) {

	        this.pushBidData = data;
	        
	    }
}
