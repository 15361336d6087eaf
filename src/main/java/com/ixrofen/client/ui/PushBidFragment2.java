/*
 * Second step of publishing a commission: it shows the fields that fit the chosen commission type,
 * checks what the user entered and, when every check passes, fills the shared PushBidData and
 * broadcasts "push.bid.next" with it. The owner must call setSelectBidID, setSelectBidName and
 * setPushBidData before the view is created, because initView branches on the id and submit writes
 * into that object. initView picks visible sections and sets showType. initData then fills prices
 * from the static StaticConstant.bidInitSetResult. If that config is absent it is requested;
 * onSuccess stores it and posts message 1, which runs initData again.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilBidDesc;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.dialog.SelectTypeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most state is shared between the two pickers and submit: the area and case-type dialogs record
 * positions and chosen names in fields, and submit reads those fields rather than the dialogs, so
 * a value chosen once survives until the next pick.
 */
public class PushBidFragment2 extends AiFabaseFragment {

	

	/**
	 * 发起委托控件
	 */
	@ViewInject(R.id.bid_title)
	private TextView bid_title;// 发起委托标题
	@ViewInject(R.id.bid_desc)
	private TextView bid_desc;// 委托标题描述

	@ViewInject(R.id.bid_user_publish_content_edit)
	private EditText bid_content;// 委托描述
	@ViewInject(R.id.iv_commend_lawyer)
	private ImageView iv_commend_lawyer;// 推荐律师
	@ViewInject(R.id.ineedlawyer_case_type)
	private LinearLayout linear_select_case;// 仅普通代理、其他事务、非诉讼可选择案件类型
	@ViewInject(R.id.case_type_text)
	private TextView bid_type_text;// 选择委托类型

	@ViewInject(R.id.text_area)
	private TextView area_text;// 选择所在城市
	@ViewInject(R.id.bid_price_low)
	private EditText putong_price_low;// 最低价格
	@ViewInject(R.id.bid_price_hight)
	private EditText putong_price_hight;// 最高价格

	/**
	 * Set whenever a parent row is clicked in the case-type dialog; submit only uses the child id.
	 */
	public String selectCaseParentName;

	/**
	 * Parsed lazily from the bundled AppData.LAWY_CASE_TYPE_DEF JSON, by initCaseTypeData or
	 * initView, whichever runs first; both check for null so parsing happens once.
	 */
	private CaseTypeResult caseTypeResult;
	/**
	 * Top-level case categories; the case-type dialog's parent click indexes into this list by row
	 * position, so it must be filled by initCaseTypeData before that dialog is used.
	 */
	private List<CaseTypeVO> caseTypeVOList;
	/**
	 * Children of the parent category currently shown in the case-type dialog; kept index-aligned
	 * with caseTypeChildArr so a child row position maps straight to a case-type id.
	 */
	private List<CaseTypeVO> caseTypeVOList2;
	private String caseParentName;
	private String[] caseTypeParentArr;
	public  String selectCaseChildName;
	private String[] caseTypeChildArr;
	/**
	 * Maps every child case-type id to its name across all parents; built once in
	 * initCaseTypeData.
	 */
	private HashMap<Integer, String> caseTypeMap;
	
	private SelectTypeDialog caseDialog;
	private BidInitSetResult bidInitSetResult;
	private String showType;
	/**
	 * -1 means no child case type has been picked; submit rejects the form while the case-type row
	 * is enabled and this is still -1.
	 */
	public int selectCaseChildID = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated, injected and the delayed message scheduled only the first time;
		// later calls reuse the same view object.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_pushbid2_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			baseHandler.sendEmptyMessageAtTime(6, updateTime);
		}
		// A view can have only one parent, so the cached view is detached from its old container
		// before being returned again; otherwise adding it would throw IllegalStateException.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		// Both run on every onCreateView, so the sections and prices are reapplied from
		// selectBidID each time the view is returned.
		initView();
		initData();
		return fragmentView;
	}

	@Override
	public void getData() {
		// Loads the area and case-type lists, then logs a "bid_publish" behaviour event; onSuccess
		// returns early for that URL so the log reply never reaches the config handling.
		super.getData();
		//城市
		initAreaData();
		//案件类型
		initCaseTypeData();
		
		UserBehaviorParam param = new UserBehaviorParam();
		param.setBehavior("bid_publish");
		requestData("URL_INSERT_USER_BEHAVIOR_LOG", param,
				BaseResult.class,this,false,null);
	}
	//案件类型
	private void initCaseTypeData() {
		// Fills the map and the parent list only the first time; the parent and child name arrays
		// are rebuilt on every call and always start from the first parent (index 0), so an empty
		// top-level list makes get(0) throw IndexOutOfBoundsException. Example: three parents, the
		// first with four children, gives a parent array of length 3 and a child array of length
		// 4.
		if(caseTypeResult==null){
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if(caseTypeMap==null){
			caseTypeMap = new HashMap<Integer, String>();
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				// This local variable shadows the field, so building the map leaves the field
				// untouched; the field is set below from parent 0.
				List<CaseTypeVO> caseTypeVOList2 = caseTypeVOList.get(i).getCaseTypeVOList();
				
				if(caseTypeVOList2!=null){
					for (CaseTypeVO caseTypeVO : caseTypeVOList2) {
						caseTypeMap.put(caseTypeVO.getCase_type_id(), caseTypeVO.getCase_type_name());
					}
				}
			}
		}
		
		// Also a local that shadows the field of the same name; it reads the same list from
		// caseTypeResult.
		List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
		
		caseParentName = caseTypeVOList.get(0).getCase_type_name();
		
		caseTypeParentArr = new String[caseTypeVOList.size()];
		for (int i = 0; i < caseTypeVOList.size(); i++) {
			caseTypeParentArr[i] = caseTypeVOList.get(i).getCase_type_name();
		}
		
		caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
		caseTypeChildArr = new String[caseTypeVOList2.size()];
		for (int i = 0; i < caseTypeVOList2.size(); i++) {
			caseTypeChildArr[i] = caseTypeVOList2.get(i).getCase_type_name();
		}
	}

	/****** 所在城市 *******/
	private HashMap<String, String[]> mNewCitisDatasMap;
	private String[] provinceArrs;
	private String[] cityarrs;
	private SelectTypeDialog dialog;
	/**
	 * Row positions shown as highlighted in the area dialog; the parent value also tells the child
	 * click which province the chosen city belongs to.
	 */
	private			int aeraDefParentPosition = 0;
	private			int aeraDefChildPosition = 0;
	
	// 案件类型
	private  int caseDefParentPosition = 0;
	private  int caseDefChildPosition = 0;
		//所在城市
	private String selectProvinceName = "";
	private String selectCityName = "";
	
	private ParseProvinceXML parseProvinceXML;

	// 初始化城市数据
	private void initAreaData() {
		// A new parser is built and the XML parsed on each getData call.
		parseProvinceXML = new ParseProvinceXML(mContext);
		// parse xml
		parseProvinceXML.initProvinceDatas();
		
		
		final String[] mProvinceDatas = parseProvinceXML.mProvinceDatas;
		
		//省第一项加入全国
		provinceArrs = new String[mProvinceDatas.length+1];
		provinceArrs[0] = "全国";
		for (int i = 0; i < mProvinceDatas.length; i++) {
			provinceArrs[i+1] = mProvinceDatas[i];
		}
		// Preselects the province matching the device location, or index 0 ("全国") when none
		// matches.
		aeraDefParentPosition = showLocalPosition(provinceArrs);
		
		
		Map<String, String[]> mCitisDatasMap = parseProvinceXML.mCitisDatasMap;

		// 转换map
		mNewCitisDatasMap = new HashMap<String, String[]>();
		// 加入全国项
		mNewCitisDatasMap.put("全国", new String[] { "全国" });
		mNewCitisDatasMap.putAll(mCitisDatasMap);
		cityarrs = mNewCitisDatasMap.get(provinceArrs[aeraDefParentPosition]);
		
		// The same lookup is run on the chosen province's cities to preselect the city row.
		aeraDefChildPosition = showLocalPosition(cityarrs);
		String local_province = provinceArrs[aeraDefParentPosition];
		String local_city = cityarrs[aeraDefChildPosition];
		// When the default stays "全国", the label and both selected names are left untouched, so
		// submit shows 请选择地域 until the user picks an area.
		if(!"全国".equals(local_province)){
			area_text.setText(local_city);
			selectProvinceName=local_province;
			selectCityName=local_city;
		}
		
	}

	private void initView() {

		/**** 选择价格金额显示的隐藏 ***/
		
		bid_price_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					//清空选择的默认价格项
					buttonState();
				}
				
			}
		});
		bid_price_other.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The preset handlers make this field non-focusable to drop its focus, so a touch
				// must make it focusable again before it can take input; returning false lets the
				// normal touch handling still run.
				bid_price_other.setFocusable(true);
				bid_price_other.setFocusableInTouchMode(true);
				bid_price_other.requestFocus();
				return false;
			}
		});

		bid_title.setText(selectBidName);
		
		// Type 5 hides the description; for the others the first three characters of the
		// description text are enlarged 1.3 times, which needs that text to be at least three
		// characters long or setSpan throws.
		if(selectBidID==5){
			bid_desc.setVisibility(View.GONE);
		}else{
			bid_desc.setVisibility(View.VISIBLE);
			String bidDesc = UtilBidDesc.getBidDesc(selectBidName,mContext);
			SpannableString spanString = new SpannableString(bidDesc);
			RelativeSizeSpan span = new RelativeSizeSpan(1.3f); 
			spanString.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			bid_desc.setText(spanString);
		}
		
		if(selectBidID==4){
			//招聘法务人员
			bid_content.setHint("请输入任职资格、工作职责、岗位描述及公司介绍");
		}else{
			bid_content.setHint("请输入委托描述(需包含时间、地点、案件、现状、诉求等15-500字)");
		}
		 /****** 根据委托类型显示不同界面 ***********/
		// 5、6、7 需自行选择案件类型，其他类型按配置固定
		if(selectBidID==6||selectBidID==5||selectBidID==7){
			bid_type_text.setText("案件类型");
			linear_select_case.setEnabled(true);
			
		}else{
			
			if(StaticConstant.bidInitSetResult!=null){
				String caseTypeStr = StaticConstant.bidInitSetResult.getBid_case_map().get(""+selectBidID);
				int caseTypeID = Integer.parseInt(caseTypeStr);
				
				
				if(caseTypeResult==null){
					caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
				}
				
				List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
				for (CaseTypeVO caseTypeVO : caseTypeVOList) {
					List<CaseTypeVO> caseTypeVOList2 = caseTypeVO.getCaseTypeVOList();
					for (CaseTypeVO caseTypeVO2 : caseTypeVOList2) {
						if(caseTypeID==caseTypeVO2.getCase_type_id()){
							bid_type_text.setText(caseTypeVO2.getCase_type_name());
							// Disabling the row is the signal submit uses to store selectBidID
							// instead of selectCaseChildID.
							linear_select_case.setEnabled(false);
						}
					}
				}
			}else{
				bid_type_text.setText(selectBidName);
				linear_select_case.setEnabled(false);
			}
		}

		
		

		// Every optional section is hidden first, then only the one for this type is shown;
		// showType records the branch so initData can fill the matching prices.
		bid_putong_qita_layout.setVisibility(View.GONE);
		bid_zhaopin_layout.setVisibility(View.GONE);
		bid_fengxian_layout.setVisibility(View.GONE);
		bid_zhuanxiang_layout.setVisibility(View.GONE);

		zhuanxiang_teli_layout.setVisibility(View.GONE);
		zhuanxiang_tongyi_layout.setVisibility(View.GONE);
		bid_select_price_layout.setVisibility(View.GONE);// 有选择金额
		bid_zhuanxiang_tips.setVisibility(View.GONE);
		// Types 5, 6 and 7 share the price-range and deposit layout, 4 is recruitment, 3 is risk,
		// and every other id is treated as a special commission.
		if (selectBidID == 6
				|| selectBidID == 5
				|| selectBidID == 7) {
			bid_putong_qita_layout.setVisibility(View.VISIBLE);
			bid_select_price_layout.setVisibility(View.VISIBLE);// 有选择金额
			
			showType="普通代理和其他事务";
		} else if (selectBidID == 4) {
			bid_zhaopin_layout.setVisibility(View.VISIBLE);
			showType="招聘法务人员";
		} else if (selectBidID == 3) {
			bid_fengxian_layout.setVisibility(View.VISIBLE);
			showType="风险代理";
			bid_select_price_layout.setVisibility(View.VISIBLE);// 有选择金额
		} else {

			bid_zhuanxiang_layout.setVisibility(View.VISIBLE);// 专项的都要

			// Ids 11 and 10 let the user type a price and show a reference line; any other special
			// id shows a fixed price with a tips line.
			if (selectBidID == 11) {
				zhuanxiang_teli_layout.setVisibility(View.VISIBLE);
				// A fallback text; initData replaces it with configured amounts through
				// bid_zhuanxiang_teli_cankao_price, which is bound to the same view id.
				zhuanxiang_teli_cankao_price.setText("*取保候审最低报价5000元以上");
				showType="取保候审";
				
			} else if (selectBidID == 10) {
				zhuanxiang_teli_layout.setVisibility(View.VISIBLE);
				zhuanxiang_teli_cankao_price.setText("*调查取证1599-9999元");
				
				showType="调查取证";
			} else {
				zhuanxiang_tongyi_layout.setVisibility(View.VISIBLE);
				bid_zhuanxiang_tips.setVisibility(View.VISIBLE);
				showType="专项委托";
			}

			
		}

	}

	private void initData() {
		// 初始化保证金的列表，默认选择最低值
		// 获取报价保证金 与服务费
		bidInitSetResult = StaticConstant.bidInitSetResult;
		if (bidInitSetResult != null) {

			// Branches on the showType string set by initView, so initView must run first.
			if ("普通代理和其他事务".equals(showType)) {
				//普通代理 其他事务
				if (selectBidID == 7) {
					List<String> already_deposit_list = bidInitSetResult
							.getAlready_deposit_list();
					if (already_deposit_list != null) {
						text_10.setText(already_deposit_list.get(0) + "元");
						text_50.setText(already_deposit_list.get(1) + "元");
						text_100.setText(already_deposit_list.get(2) + "元");
						text_500.setText(already_deposit_list.get(3) + "元");
						text_1000.setText(already_deposit_list.get(4) + "元");
					}
				} else {
					List<String> normal_deposit_list = bidInitSetResult
							.getNormal_deposit_list();
					if (normal_deposit_list != null) {
						text_10.setText(normal_deposit_list.get(0) + "元");
						text_50.setText(normal_deposit_list.get(1) + "元");
						text_100.setText(normal_deposit_list.get(2) + "元");
						text_500.setText(normal_deposit_list.get(3) + "元");
						text_1000.setText(normal_deposit_list.get(4) + "元");
					}
				}
				
				// Preselects the first preset deposit; the View argument is not read by the
				// handler.
				bid_price_10(text_10);
				
			}else if("招聘法务人员".equals(showType)){

				// Prefills the lower salary with 1, the minimum submitZhaopin accepts, and shows
				// the configured recruitment fee.
				bid_zhaopin_price_low.setText("1");
				zhaopin_push_price.setText(bidInitSetResult.getRecruit_price()
										+ "元");
				
				
			}else if("风险代理".equals(showType)){
				
				// Selecting the preset before its label is filled is harmless because selection
				// does not read the text.
				bid_price_10(text_10);
				List<String> risk_deposit_list = bidInitSetResult
						.getRisk_deposit_list();
				if (risk_deposit_list != null) {
					text_10.setText(risk_deposit_list.get(0) + "元");
					text_50.setText(risk_deposit_list.get(1) + "元");
					text_100.setText(risk_deposit_list.get(2) + "元");
					text_500.setText(risk_deposit_list.get(3) + "元");
					text_1000.setText(risk_deposit_list.get(4) + "元");
				}
				// These bounds limit the ratio stepper driven by img_reduce and img_add; the shown
				// ratio starts at the minimum.
				minBili = StaticConstant.bidInitSetResult.getRisk_min_ratio();
				maxBili = StaticConstant.bidInitSetResult.getRisk_max_ratio();
				text_houqi_bili.setText(minBili + "");
			}else{
				
				// The fixed price is cleared first, so special ids not listed below show no price.
				bid_zhuanxiang_tongyi_price.setText("");
				
				if(selectBidID==11){
					bid_zhuanxiang_teli_cankao_price.setText("*取保候审最低报价"
							+ bidInitSetResult.getBail_min_price()
							+ "元以上");
				}else if(selectBidID==10){
					bid_zhuanxiang_teli_cankao_price.setText("调查取证"
							+ bidInitSetResult.getInquiry_min_price()
							+ "-"
							+ bidInitSetResult.getInquiry_max_price()
							+ "元");
				}else if(selectBidID==8){
					// These fixed prices match the ones submitZhuanxiang stores into PushBidData
					// for the same ids.
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult
							.getBusiness_archive_price() + "元");
				}else if(selectBidID==9){
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult
							.getCensus_register_price() + "元");
				}else if(selectBidID==12){
					bid_zhuanxiang_tongyi_price
					.setText(bidInitSetResult
							.getCriminal_meet_price()
							+ "元");
				}else if(selectBidID==13){
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult
							.getDraft_contract_price() + "元");
				}else if(selectBidID==14){
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult
							.getReview_contract_price() + "元");
				}else if(selectBidID==15){
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult
							.getFiling_case_price() + "元");
					bid_zhuanxiang_tips
					.setText("*诉状及其他材料由委托人准备，律师仅负责相关立案手续，代为缴纳诉讼费用，费用" + bidInitSetResult
							.getFiling_case_price()
							+ "元仅为立案律师费，不包含其他服务；\n*平台统一价格。");
				}else if(selectBidID==16){
					bid_zhuanxiang_tongyi_price.setText(bidInitSetResult
							.getOpen_court_price() + "元");
					bid_zhuanxiang_tips
					.setText("*费用" + bidInitSetResult
							.getOpen_court_price()
							+ "元仅包括出庭并按照所提供的诉讼材料进行开庭；\n*平台统一价");
				}
				
				
			}
		}else{
			//请求委托初始化设置
			requestData("URL_BID_INIT_SET", new BaseParam(), BidInitSetResult.class,this,true,null);
		}

	}

	@OnClick(R.id.bid_price_cankao)
	private void bid_price_cankao(View v) {
		// Without user info the user is sent to registration; otherwise the fee-calculator page is
		// opened in NewsNormalActivity with the URL carried in NewsVO content and the title in its
		// subheading.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			
			//向服务器获取地址
			String url = StaticConstant.getUrl("URL_CALCULATE_FEE")
					+ "&product="
					+ AppData.PRODUCT
					+ "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo()
							.getUser_id();
			
			String title="律师费计算器";
			
			if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty(title)) {
				NewsVO newsVO = new NewsVO();
				newsVO.setSubheading(title);
				newsVO.setContent(url);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", newsVO);
				toOtherActivity(NewsNormalActivity.class, bundle);
			}
			
		}else{
			toOtherActivity(RegisterActivity.class, null);
		}
		
	}

	/******************************************************/
	private int showLocalPosition(String[] strArr) {
		// Returns 0 when both province and city are null; a single null field just never matches
		// below.
		if (AiFaApplication.province == null && MainActivity.city == null) {
			return 0;
		}
		for (int i = 0; i < strArr.length; i++) {
			if (strArr[i].equals(AiFaApplication.province)) {
				return i;
			}
			if(AiFaApplication.zhixiashi==1){
				if (strArr[i].equals(AiFaApplication.district)) {
					return i;
				}
			}else{
				if (strArr[i].equals(AiFaApplication.city)) {
					return i;
				}
			}
		}
		return 0;
	}
	
	/******************************************************/
	@OnClick(R.id.rl_commend_lawyer)
	private void rl_commend_lawyer(View v) {
		// Toggles the recommend-lawyer mark; submit copies its selected state into PushBidData.
		if (iv_commend_lawyer.isSelected()) {
			iv_commend_lawyer.setSelected(false);
		} else {
			iv_commend_lawyer.setSelected(true);
		}
	}

	/**
	 * Checks run in order and the first failure shows a toast and stops: config present,
	 * description of at least 15 characters, area chosen, case type, then the type-specific
	 * checks. Only after all pass is PushBidData sent on.
	 */
	@OnClick(R.id.btn_submit)
	private void submit(View v) {
		
		if(bidInitSetResult==null){
			showToast("数据异常");
			return;
		}
		//发起委托描述
		String publishContent = bid_content.getText().toString();
		
		if (StrUtil.isEmpty(publishContent)) {
			showToast("请输入委托描述");
			return;
		}
		// Only the 15-character lower bound is enforced here; length counts UTF-16 units.
		if(publishContent.length()<15){
			showToast("委托描述不能少于15个字");
			return;
		}
		
		pushBidData.setBidContent(publishContent);
		
		if(StrUtil.isEmpty(selectProvinceName)||StrUtil.isEmpty(selectCityName)){
			showToast("请选择地域");
			return;
		}
		pushBidData.setBidProvince(selectProvinceName);
		pushBidData.setBidCity(selectCityName);
		
		if(iv_commend_lawyer.isSelected()){
			pushBidData.setCommendLawyer(true);
		}else{
			pushBidData.setCommendLawyer(false);
		}
		
		// An enabled row means the user picked a child case type, stored with setSelectBidID2;
		// otherwise the bid type id itself is stored.
		if(linear_select_case.isEnabled()){
			if(selectCaseChildID==-1){
				showToast("请选择案件类型");
				//需要案件分类的列表
				return;
			}
			pushBidData.setSelectBidID2(selectCaseChildID);
		}else{
			pushBidData.setSelectBidID(selectBidID);
		}
		
		
		//风险代理
		if (selectBidID == 3) {
			if(!submitFengxian()){
				return;
			}
		}
		
		if(selectBidID==5){
			if (!submitQita()) {
				return;
			}
			
		}else if(selectBidID==6||selectBidID==7){
			// 普通代理和非诉讼
			if (!submitPutong()) {
				return;
			}
		}else if(selectBidID==4){
			if (!submitZhaopin()) {
				return;
			}
		}else{
			//普通专项的
			if (!submitZhuanxiang()) {
				return;
			}
		}
		//都取完值 启动下一步
		Bundle params = new Bundle();
		params.putString("step", "委托描述2");
		params.putSerializable("PushBidData", pushBidData);
		Intent intent = new Intent("push.bid.next");
		intent.putExtras(params);
		getActivity().sendBroadcast(intent);

	}
	
	/**
	 * 专项委托报价
	 * @return
	 */
	private boolean submitZhuanxiang() {
		// For 11 the typed price must be at least bail_min_price; text that is not a number makes
		// parseDouble throw.
		if(selectBidID==11){
			String zhuanxiang_qubao_price = bid_zhuanxiang_qubao_price.getText().toString();
			if (StrUtil.isEmpty(zhuanxiang_qubao_price)) {
				showToast("请输入委托报价");
				return false;
			}
			double zx_price = Double.parseDouble(zhuanxiang_qubao_price);
			 if (zx_price < bidInitSetResult.getBail_min_price()) {
					showToast("取保候审最低报价"
							+ bidInitSetResult.getBail_min_price() + "元");
					return false;
				}
			pushBidData.setZx_qubaohoushen_bid_price(zx_price);
		}else if(selectBidID==10){
			
			String zhuanxiang_qubao_price = bid_zhuanxiang_qubao_price.getText().toString();
			if (StrUtil.isEmpty(zhuanxiang_qubao_price)) {
				showToast("请输入委托报价");
				return false;
			}
			double zx_price = Double.parseDouble(zhuanxiang_qubao_price);
			
			// For 10 the price must lie within the inclusive range; with a minimum of 1599 and a
			// maximum of 9999, 1500 is rejected and 9999 is accepted.
			if (zx_price < bidInitSetResult.getInquiry_min_price()
					|| zx_price > bidInitSetResult.getInquiry_max_price()) {
				showToast("委托报价" + bidInitSetResult.getInquiry_min_price()
						+ "-" + bidInitSetResult.getInquiry_max_price()
						+ "元");
				return false;
			}
			
			pushBidData.setZx_diaochaquzheng_bid_price(zx_price);
		}else{
			// Fixed-price ids store the configured price with no user input; an id outside 8, 9
			// and 12 to 16 stores nothing and still passes.
			if(selectBidID==8){
				pushBidData.setZx_same_price(bidInitSetResult
						.getBusiness_archive_price());
			}else if(selectBidID==9){
				pushBidData.setZx_same_price(bidInitSetResult
						.getCensus_register_price());
			}else if(selectBidID==12){
				pushBidData.setZx_same_price(bidInitSetResult
						.getCriminal_meet_price());
			}else if(selectBidID==13){
				pushBidData.setZx_same_price(bidInitSetResult
						.getDraft_contract_price());
			}else if(selectBidID==14){
				pushBidData.setZx_same_price(bidInitSetResult
						.getReview_contract_price());
			}else if(selectBidID==15){
				pushBidData.setZx_same_price(bidInitSetResult
						.getFiling_case_price());
			}else if(selectBidID==16){
				pushBidData.setZx_same_price(bidInitSetResult
						.getOpen_court_price());
			}
		}
		
		return true;
	}

	private boolean submitZhaopin() {

		String zhaopin_price_low = bid_zhaopin_price_low.getText().toString();
		String zhaopin_price_hight = bid_zhaopin_price_hight.getText()
				.toString();
		// Both salary fields must be filled; example: low 10 and high 8 fails the order check, and
		// low 0.5 fails the minimum.
		if (StrUtil.isEmpty(zhaopin_price_low)) {
			showToast("请输入岗位年薪!");
			return false;
		}
		if (StrUtil.isEmpty(zhaopin_price_hight)) {
			showToast("请输入岗位年薪!");
			return false;
		}
		double zp_low = Double.parseDouble(zhaopin_price_low);
		double zp_high = Double.parseDouble(zhaopin_price_hight);

		// Salaries are entered in units of ten thousand, so 1 is the minimum; the high value must
		// be at least the low value.
		if (zp_low < 1 || zp_high < 1) {
			showToast("年薪最低1万");
			return false;
		}
		if (zp_high < zp_low) {
			showToast("岗位年薪最高值不能小于最低值");
			return false;
		}

		pushBidData.setZp_work_price_min(zp_low);
		pushBidData.setZp_work_price_max(zp_high);

		// The recruitment fee comes from config, not from the user.
		pushBidData.setZp_push_price(bidInitSetResult.getRecruit_price());

		return true;
	}

	private boolean submitPutong() {
		String putong_low = putong_price_low.getText().toString();
		if (StrUtil.isEmpty(putong_low)) {
			showToast("请输入最低委托报价!");
			return false;
		}
		
		
		// A non-numeric lower price makes parseDouble throw before any toast.
		double bid_baojia_low = Double.parseDouble(putong_low);
		
		Map<String, Integer> map = bidInitSetResult
		.getBid_city_price_map();
		// With no city price map the form stops with no message shown.
		if(map==null){
			return false;
		}
		//根据省，选择的城市与map中的key对比 市，直取省，minkey:省_市  获取值，判断低价，设置最高价，获取保证金
		if("北京市上海市天津市重庆市".contains(selectProvinceName)){
			//如果是直辖市省_省
			if(map.get(selectProvinceName+"_"+selectProvinceName)!=null){
				Integer needPrice = map.get(selectProvinceName+"_"+selectProvinceName);
				if(bid_baojia_low<needPrice){
					showToast("委托报价最低" + needPrice + "元");
					return false;
				}
			}else{
				double bid_low_price = StaticConstant.bidInitSetResult.getBid_low_price();
				if (bid_baojia_low < bid_low_price) {
					showToast("委托报价最低" + bid_low_price + "元");
					return false;
				}
			}
			
		}else{
			//如果是省_市
			if(map.get(selectProvinceName+"_"+selectCityName)!=null){
				Integer needPrice = map.get(selectProvinceName+"_"+selectCityName);
				if(bid_baojia_low<needPrice){
					showToast("委托报价最低" + needPrice + "元");
					return false;
				}
			}else{
				double bid_low_price = StaticConstant.bidInitSetResult.getBid_low_price();
				if (bid_baojia_low < bid_low_price) {
					showToast("委托报价最低" + bid_low_price + "元");
					return false;
				}
			}
		}
			
		
		
		String putong_hight = putong_price_hight.getText().toString();
		if (StrUtil.isEmpty(putong_hight)) {
			showToast("请输入最高委托报价!");
			return false;
		}
		if (Double.valueOf(putong_low) > Double.valueOf(putong_hight)) {
			showToast("请输入正确的报价!");
			return false;
		}
		// Limits the range by digit count: the high value may have at most two more characters
		// than the low one. Low "100" with high "99999" passes (3 < 3 is false); with high
		// "100000" it fails (3 < 4).
		if (putong_low.length() < (putong_hight.length() - 2)) {
			showToast("价格区间不能太大!");
			return false;
		}

		pushBidData.setPt_bid_baojia_min(Double.parseDouble(putong_low));
		pushBidData.setPt_bid_baojia_max(Double.parseDouble(putong_hight));
		
		// The deposit is read last; its failure also stops the whole submit.
		if (!getSelectBaozhengPrice()) {
			return false;
		}
		return true;
	}

	private boolean submitQita() {
		String putong_low = putong_price_low.getText().toString();
		if (StrUtil.isEmpty(putong_low)) {
			showToast("请输入最低委托报价!");
			return false;
		}
		
		
		// Types handled here use only the global minimum price, with no per-city lookup; the rest
		// mirrors submitPutong.
		double bid_baojia_low = Double.parseDouble(putong_low);
		double bid_low_price = StaticConstant.bidInitSetResult.getBid_low_price();
		if (bid_baojia_low < bid_low_price) {
			showToast("委托报价最低" + bid_low_price + "元");
			return false;
		}
		
		
		
		String putong_hight = putong_price_hight.getText().toString();
		if (StrUtil.isEmpty(putong_hight)) {
			showToast("请输入最高委托报价!");
			return false;
		}
		if (Double.valueOf(putong_low) > Double.valueOf(putong_hight)) {
			showToast("请输入正确的报价!");
			return false;
		}
		if (putong_low.length() < (putong_hight.length() - 2)) {
			showToast("价格区间不能太大!");
			return false;
		}

		pushBidData.setPt_bid_baojia_min(Double.parseDouble(putong_low));
		pushBidData.setPt_bid_baojia_max(Double.parseDouble(putong_hight));
		
		if (!getSelectBaozhengPrice()) {
			return false;
		}
		return true;
	}

	private boolean submitFengxian() {
		String fengxian_low = bid_fengxian_price_low.getText().toString();
		if (StrUtil.isEmpty(fengxian_low)) {
			showToast("请输入基础律师费");
			return false;
		}
		double fx_low = Double.parseDouble(fengxian_low);
		// The base fee must reach risk_min_price; the lower value is stored before the upper one
		// is checked.
		if (fx_low < bidInitSetResult.getRisk_min_price()) {
			showToast("基础律师费最低"
					+ bidInitSetResult.getRisk_min_price());
			return false;
		}
		pushBidData.setFx_jichu_lawyer_price_min(fx_low);

		String fengxian_hight = bid_fengxian_price_hight.getText().toString();
		if (StrUtil.isEmpty(fengxian_hight)) {
			showToast("请输入基础律师费");
			return false;
		}
		double fx_high = Double.parseDouble(fengxian_hight);
		// Written as a negation so a NaN upper value also fails.
		if (!(fx_high >= fx_low)) {
			showToast("基础律师费最高价不能小于最低价");
			return false;
		}

		pushBidData.setFx_jichu_lawyer_price_max(fx_high);

		// The ratio label always holds an integer because only initData and the stepper write it.
		int houqi_bili = Integer.parseInt(text_houqi_bili.getText().toString());
		pushBidData.setFx_houqi_lawyer_price_percent(houqi_bili);
		
		if (!getSelectBaozhengPrice()) {
			return false;
		}
		return true;
	
	}
	
	/**
	 * 获取委托保证金
	 */
	private boolean getSelectBaozhengPrice() {
		// A typed custom amount wins over any preset; it must parse as an integer, so "10.5"
		// throws NumberFormatException, and it is compared with risk_min_bid_desposit for every
		// commission type.
		String other_price = bid_price_other.getText().toString();

		if (!StrUtil.isEmpty(other_price)) {
			
			int other_price_int = Integer.parseInt(other_price);
			if (other_price_int < StaticConstant.bidInitSetResult
					.getRisk_min_bid_desposit()) {
				showToast("委托保证金最低"+StaticConstant.bidInitSetResult.getRisk_min_bid_desposit()+"元");
				return false;
			}
			// 获取数据
			pushBidData.setBidBaozhengPrice(Double.parseDouble(other_price));
		} else {
			// Otherwise the selected preset's label, such as "200元", is split on "元" and the part
			// before it parsed; an empty label returns false with no toast.
			if (bid_price_10.isSelected()) {
				String price_text = text_10.getText().toString();
				if(StrUtil.isEmpty(price_text)){
					return false;
				}
				String[] split = price_text.split("元");
				// 获取数据
				pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
			} else if (bid_price_50.isSelected()) {
				String price_text = text_50.getText().toString();
				if(StrUtil.isEmpty(price_text)){
					return false;
				}
				String[] split = price_text.split("元");
				pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
			} else if (bid_price_100.isSelected()) {
				String price_text = text_100.getText().toString();
				if(StrUtil.isEmpty(price_text)){
					return false;
				}
				String[] split = price_text.split("元");
				pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
			} else if (bid_price_500.isSelected()) {
				String price_text = text_500.getText().toString();
				if(StrUtil.isEmpty(price_text)){
					return false;
				}
				String[] split = price_text.split("元");
				pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
			} else if (bid_price_1000.isSelected()) {
				String price_text = text_1000.getText().toString();
				if(StrUtil.isEmpty(price_text)){
					return false;
				}
				String[] split = price_text.split("元");
				pushBidData.setBidBaozhengPrice(Double.parseDouble(split[0]));
			} else {
				showToast("请选择委托保证金");
				return false;
			}
		}
		return true;
	}

	/*
	 * @description：选择所在地域（省、市）
	 */
	@OnClick(R.id.select_area)
	private void selectarea(View v) {
		// The dialog and its listeners are built once and reused; later opens only reload the
		// lists and highlighted rows.
		if (dialog == null) {
			dialog = new SelectTypeDialog(mContext);
			// 所在地域
			dialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parentView, View itemView,
						int position, long id) {
					aeraDefParentPosition = position;
					// Choosing a province only refreshes the city list; the selected province, city
					// and the area label change only after a city is picked.
					cityarrs = mNewCitisDatasMap.get(provinceArrs[position]);
					dialog.setListData(provinceArrs, cityarrs,
							aeraDefParentPosition, aeraDefChildPosition);
					dialog.parentAdapter.notifyDataSetInvalidated();
					dialog.childAdapter.notifyDataSetInvalidated();
				}
			});
			dialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parentView, View itemView,
						int position, long id) {
					aeraDefChildPosition = position;
					// Picking a city commits both names; the province comes from the last clicked
					// parent row.
					selectProvinceName = provinceArrs[aeraDefParentPosition];
					// A "全部" entry stands for the whole province, so the province name is used as
					// the city, and that is also what the area label shows.
					if("全部".equals(cityarrs[position])){
						//如果选全部，传省
						selectCityName = selectProvinceName;
					}else{
						selectCityName = cityarrs[position];
					}
					
					dialog.setListData(provinceArrs, cityarrs,
							aeraDefParentPosition, aeraDefChildPosition);
					dialog.childAdapter.notifyDataSetInvalidated();
					area_text.setText(selectCityName);
					dialog.dismiss();
				}
			});
		}
		dialog.setListData(provinceArrs, cityarrs, aeraDefParentPosition,
				aeraDefChildPosition);
		dialog.show(getActivity().getFragmentManager(), "");
	}

	/*
	 * @description：选择案件类型
	 */
	@OnClick(R.id.selectbidtype)
	private void selectbidtype(View v) {
		// Built once like the area dialog; the parent click rebuilds the child names from
		// caseTypeVOList, which initCaseTypeData fills the first time it runs.
		if (caseDialog == null) {
			caseDialog = new SelectTypeDialog(mContext);
			// 案件类型
			caseDialog
					.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parentView, View itemView,
								int position, long id) {
							caseDefParentPosition = position;
							selectCaseParentName = caseTypeParentArr[position];
							// The field is reassigned here so the child click below reads ids from
							// the same list the names came from.
							caseTypeVOList2 = caseTypeVOList.get(position)
									.getCaseTypeVOList();
							caseTypeChildArr = new String[caseTypeVOList2.size()];
							
							for (int i = 0; i < caseTypeVOList2.size(); i++) {
								caseTypeChildArr[i] = caseTypeVOList2.get(i).getCase_type_name();
							}
							caseDialog.setListData(caseTypeParentArr,
									caseTypeChildArr, caseDefParentPosition,
									caseDefChildPosition);
							caseDialog.parentAdapter
									.notifyDataSetInvalidated();
							caseDialog.childAdapter.notifyDataSetInvalidated();
						}
					});
			caseDialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parentView, View itemView,
						int position, long id) {
					caseDefChildPosition = position;
					selectCaseChildName = caseTypeChildArr[position];
					caseDialog.setListData(caseTypeParentArr, caseTypeChildArr,
							caseDefParentPosition, caseDefChildPosition);
					caseDialog.childAdapter.notifyDataSetInvalidated();
					bid_type_text.setText(selectCaseChildName);
					// The row position indexes caseTypeVOList2, kept in step with caseTypeChildArr
					// by the parent click or initCaseTypeData.
					selectCaseChildID = caseTypeVOList2.get(position).getCase_type_id();
					
					caseDialog.dismiss();
				}
			});
		}
		caseDialog.setListData(caseTypeParentArr, caseTypeChildArr,
				caseDefParentPosition, caseDefChildPosition);
		caseDialog.show(getActivity().getFragmentManager(), "");
	}

	
	
	
	
	
	
	
	
	
	
	/******************************************************/
	@ViewInject(R.id.bid_select_price_layout)
	private LinearLayout bid_select_price_layout;
	/**
	 * Free-entry deposit amount; when non-empty it overrides the five presets in
	 * getSelectBaozhengPrice.
	 */
	@ViewInject(R.id.bid_price_other)
	private EditText bid_price_other;

	@ViewInject(R.id.bid_putong_qita_layout)
	private LinearLayout bid_putong_qita_layout;
	@ViewInject(R.id.bid_zhaopin_layout)
	private LinearLayout bid_zhaopin_layout;// 招聘layout

	@ViewInject(R.id.bid_zhaopin_price_hight)
	private TextView bid_zhaopin_price_hight;// 最高价格
	/**
	 * Bound to the same view id as bid_fengxian_price_low below, so both fields read and write one
	 * EditText.
	 */
	@ViewInject(R.id.bid_putong_price_low)
	private TextView bid_zhaopin_price_low;// 最低价格
	@ViewInject(R.id.zhaopin_push_price)
	private TextView zhaopin_push_price;// 发起委任需支付金额

	@ViewInject(R.id.bid_fengxian_layout)
	private LinearLayout bid_fengxian_layout;// 风险layout
	@ViewInject(R.id.bid_fengxian_price_hight)
	private EditText bid_fengxian_price_hight;// 最高价格
	@ViewInject(R.id.bid_putong_price_low)
	private EditText bid_fengxian_price_low;// 最低价格

	@ViewInject(R.id.text_houqi_bili)
	private TextView text_houqi_bili;// 后期比例

	@ViewInject(R.id.bid_zhuanxiang_layout)
	private LinearLayout bid_zhuanxiang_layout;// 专项layout

	@ViewInject(R.id.zhuanxiang_teli_layout)
	private RelativeLayout zhuanxiang_teli_layout;// 特例
	@ViewInject(R.id.bid_zhuanxiang_qubao_price)
	private EditText bid_zhuanxiang_qubao_price;// 委托费用
	@ViewInject(R.id.bid_zhuanxiang_teli_cankao_price)
	private TextView zhuanxiang_teli_cankao_price;// 参考价
	/**
	 * Same view id as zhuanxiang_teli_cankao_price; initView and initData write to one TextView
	 * through the two fields.
	 */
	@ViewInject(R.id.bid_zhuanxiang_teli_cankao_price)
	private TextView bid_zhuanxiang_teli_cankao_price;

	@ViewInject(R.id.zhuanxiang_tongyi_layout)
	private LinearLayout zhuanxiang_tongyi_layout;// 统一价格
	@ViewInject(R.id.bid_zhuanxiang_tongyi_price)
	private TextView bid_zhuanxiang_tongyi_price;// 固定的价格

	@ViewInject(R.id.bid_zhuanxiang_tips)
	private TextView bid_zhuanxiang_tips;

	/**
	 * Limits for the ratio stepper; set only in the risk branch of initData, so both stay 0 for
	 * other types.
	 */
	private int maxBili;
	private int minBili;


	private String selectBidName;
	private PushBidData pushBidData;
	/**
	 * -1 until setSelectBidID is called; initView and submit branch on this value.
	 */
	private int selectBidID=-1;// 选择的委托类型ID
	@ViewInject(R.id.img_10)
	private ImageView img_10;
	@ViewInject(R.id.text_10)
	private TextView text_10;
	@ViewInject(R.id.img_50)
	private ImageView img_50;
	@ViewInject(R.id.text_50)
	private TextView text_50;
	@ViewInject(R.id.img_100)
	private ImageView img_100;
	@ViewInject(R.id.text_100)
	private TextView text_100;
	@ViewInject(R.id.img_500)
	private ImageView img_500;
	@ViewInject(R.id.text_500)
	private TextView text_500;
	@ViewInject(R.id.img_1000)
	private ImageView img_1000;
	@ViewInject(R.id.text_1000)
	private TextView text_1000;

	public void setSelectBidID(int bidID) {
		this.selectBidID = bidID;

	}
	public void setSelectBidName(String name) {
		this.selectBidName = name;
	}

	/**
	 * Submit writes every field into this object and sends it in the broadcast, so it must be set
	 * before submit runs.
	 */
	public void setPushBidData(PushBidData pushBidData) {
		this.pushBidData = pushBidData;
	}

	@OnClick(R.id.bid_price_10)
	private void bid_price_10(View v) {
		// Each preset handler clears the typed amount and makes that field non-focusable to drop
		// its focus, resets all presets, then marks its own row selected, shows its check image
		// and turns its label black.
		bid_price_other.setText(null);
		// 清除为空
		bid_price_other.setFocusable(false);//清除焦点
		buttonState();
		bid_price_10.setSelected(true);
		bid_price_other.setSelected(false);
		img_10.setVisibility(View.VISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_50)
	private void bid_price_50(View v) {
		bid_price_other.setText(null);
		// 清除为空
		bid_price_other.setFocusable(false);//清除焦点
		buttonState();
		bid_price_50.setSelected(true);
		img_50.setVisibility(View.VISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_100)
	private void bid_price_100(View v) {
		bid_price_other.setText(null);
		// 清除为空
		bid_price_other.setFocusable(false);//清除焦点
		buttonState();
		bid_price_100.setSelected(true);
		img_100.setVisibility(View.VISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_500)
	private void bid_price_500(View v) {
		bid_price_other.setText(null);
		// 清除为空
		bid_price_other.setFocusable(false);//清除焦点
		buttonState();
		bid_price_500.setSelected(true);
		img_500.setVisibility(View.VISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_1000)
	private void bid_price_1000(View v) {
		bid_price_other.setText(null);
		// 清除为空
		bid_price_other.setFocusable(false);//清除焦点
		buttonState();
		bid_price_1000.setSelected(true);
		img_1000.setVisibility(View.VISIBLE);
		text_1000.setTextColor(getResources().getColor(R.color.black));
	}

	@ViewInject(R.id.bid_price_10)
	private RelativeLayout bid_price_10;
	@ViewInject(R.id.bid_price_50)
	private RelativeLayout bid_price_50;
	@ViewInject(R.id.bid_price_100)
	private RelativeLayout bid_price_100;

	@ViewInject(R.id.bid_price_500)
	private RelativeLayout bid_price_500;

	@ViewInject(R.id.bid_price_1000)
	private RelativeLayout bid_price_1000;

	private void buttonState() {
		// The keyboard is hidden unless the custom field has focus, so it stays open when this
		// runs from that field's focus listener.
		if(bid_price_other.isFocused()){
			
		}else{
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(bid_price_other.getWindowToken(), 0);  
		}

		// Unselects all five presets, hides their check images and greys their labels;
		// getSelectBaozhengPrice reads the selected flags set here.
		bid_price_10.setSelected(false);
		img_10.setVisibility(View.INVISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.gray_pressed));
		bid_price_50.setSelected(false);
		img_50.setVisibility(View.INVISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.gray_pressed));
		bid_price_100.setSelected(false);
		img_100.setVisibility(View.INVISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.gray_pressed));
		bid_price_500.setSelected(false);
		img_500.setVisibility(View.INVISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.gray_pressed));
		bid_price_1000.setSelected(false);
		img_1000.setVisibility(View.INVISIBLE);
		text_1000.setTextColor(getResources().getColor(R.color.gray_pressed));
	}

	@OnClick(R.id.img_reduce)
	private void img_reduce(View v) {
		// Lowers the ratio by one while above minBili; example with bounds 10 and 30: at 10
		// nothing changes, and img_add then shows 11.
		int houqi_bili = Integer.parseInt(text_houqi_bili.getText().toString());
		if (houqi_bili > minBili) {
			houqi_bili--;
			text_houqi_bili.setText(houqi_bili + "");
		}
	}

	@OnClick(R.id.img_add)
	private void img_add(View v) {
		int houqi_bili = Integer.parseInt(text_houqi_bili.getText().toString());
		if (houqi_bili < maxBili) {
			houqi_bili++;
			text_houqi_bili.setText(houqi_bili + "");
		}
	}

	/**
	 * Created without a Looper, so it runs on the thread that built the fragment; message 1 reruns
	 * initData once config has arrived.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				initData();
			}

		}
	};

	@Override
	public void onSuccess(BaseResult result, String url) {
		super.onSuccess(result, url);
		// The behaviour-log reply needs no handling.
		if("URL_INSERT_USER_BEHAVIOR_LOG".equals(url)){
			return;
		}
		if(result!=null){
			
		
		// Any other non-null reply is cast to BidInitSetResult; URL_BID_INIT_SET is the only other
		// request made here.
		BidInitSetResult result2 = (BidInitSetResult) result;
		StaticConstant.bidInitSetResult = result2;
		String bidInitSetJson = UtilGsonTransform.toJson(StaticConstant.bidInitSetResult);
		// The config is kept both in the static field and as JSON under "json_bidset" in shared
		// preferences.
		SharedPreferencesUtils.saveString(AiFaApplication.getInstance().getApplicationContext(),
				"json_bidset", bidInitSetJson);
		
		// Hands what 1 to sendHandler, the value the handler acts on by calling initData.
		sendHandler(handler, result, 1);
		}
		
	}

	@Override
	public void onFailure(BaseResult result, String url) {
		super.onFailure(result, url);
		// Nothing is retried, so when the config request fails bidInitSetResult stays null and
		// submit shows 数据异常.
		System.out.println();
	}

}
