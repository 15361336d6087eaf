/*
 * Collects a user's request for lawyer bids (title, description, region, case type, a minimum and
 * maximum price and a deposit), checks it, and passes it to LawyerToSeekPayActivity. onCreate
 * works out the default province and city from the parsed province data and the stored location.
 * getData builds the shared picker popup, loads the case-type tree from bundled JSON and asks for
 * app settings, which return through showUI with the deposit labels and minimum amounts. One popup
 * layout with two lists serves both the region picker (sign 1) and the case-type picker (sign 2),
 * and loadlistview swaps its data and click handling. submit launches the pay screen for a result,
 * and onActivityResult reopens the button and, on success, opens the new bid's detail page.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_APPSET_Controller;
import com.ixrofen.client.controller.URL_INSERT_BID_Controller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 用户发布竞价
 */
public class BidUserPublishFragment extends AiFabaseFragment {
	private URL_INSERT_BID_Controller controller;// 发布竞价控制类
	/**
	 * Created lazily in getData and reused; it is built with this fragment, so its result comes
	 * back through showUI.
	 */
	private URL_GET_APPSET_Controller url_GET_APPSET_Controller;// 初始化控制
	@ViewInject(R.id.bid_user_publish_title_edit)
	private EditText titleEditText;
	@ViewInject(R.id.bid_user_publish_content_edit)
	private EditText contentEditText;
	@ViewInject(R.id.case_type_text)
	private TextView case_type_text;
	@ViewInject(R.id.bid_user_publish_price)
	private EditText minPriceEditText;
	@ViewInject(R.id.bid_user_publish_otherprice)
	private EditText maxPriceEditText;
	// 报保证金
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
	/**
	 * The five img/text pairs mirror the five deposit rows: buttonState greys out all five, then
	 * each priceN handler highlights its own row again.
	 */
	@ViewInject(R.id.img_10)
	private ImageView img_10;
	@ViewInject(R.id.img_50)
	private ImageView img_50;
	@ViewInject(R.id.img_100)
	private ImageView img_100;
	@ViewInject(R.id.img_500)
	private ImageView img_500;
	@ViewInject(R.id.img_1000)
	private ImageView img_1000;
	@ViewInject(R.id.text_10)
	private TextView text_10;
	@ViewInject(R.id.text_50)
	private TextView text_50;
	@ViewInject(R.id.text_100)
	private TextView text_100;
	@ViewInject(R.id.text_500)
	private TextView text_500;
	@ViewInject(R.id.text_1000)
	private TextView text_1000;
	/**
	 * Free-entry deposit; whenever it holds text, submit uses it instead of any selected preset
	 * row.
	 */
	@ViewInject(R.id.bid_price_other)
	private EditText bid_price_other;
	/**
	 * 弹窗
	 */
	private PopupWindow popupWindow;// 弹窗
	/**
	 * Inflated once in onCreateView and reused by both pickers; creatPopupWindow detaches it from
	 * its previous parent before each show.
	 */
	private View view;// 弹窗布局
	private String[] provincearrs;
	private String[] cityarrs;// 市数组
	/**
	 * Stays null when the default city is 全国, so submit refuses to continue until a city is tapped
	 * in the region picker.
	 */
	private String province = null;// 选中的省
	private String city = null;// 选中的市
	/**
	 * -1 means no case type is chosen; submit blocks on it, and a value preset through
	 * setCaseTypeID is looked up in the case-type tree by getData.
	 */
	private int caseTypeId = -1;// 选择的案件类型ID
	@ViewInject(R.id.text_area)
	private TextView text_area;// 地区TextView
	/**
	 * Set to 1 while the case-type lists hold their data; the popup's dismiss listener sets it
	 * back to 0, so the next open reloads the lists and restores positions.
	 */
	private int case_type_sign = 0;// 案件点击控制
	private int area_sign = 0;// 地区点击控制
	private String provinceName = "";// 选中省名称
	private String cityName = "";// 选中市名称
	private String substrint_provincename = "";
	private CaseTypeResult caseTypeResult;
	private List<CaseTypeVO> caseTypeVOList;
	private List<CaseTypeVO> caseTypeVOList2;
	private String[] caseTypeNamesLeft;
	private String[] caseTypeNamesRight;
	private CaseTypeAdapter caseTypeAdapter;
	/**
	 * left1/right1 hold the region list positions and left2/right2 the case-type list positions;
	 * they are pushed back into the adapters whenever a picker is reloaded.
	 */
	private int left1 = 0;// 地域左
	private int left2 = 0;// 案件左
	private int right1 = 0;// 地域右
	private int right2 = 0;// 案件右
	private String case_type_left_name;// 选中案件类型名称
	private CityAdapter cityAdapter = null; // 市listview的适配
	private ListView listView_province;// 省listview
	private ListView listView_city;// 市listview
	private ProvinceAdapter provinceAdapter;// 省适配
	private LinearLayout temp_top;// 顶部空余布局
	private LinearLayout temp_bottom;// 底部空余布局
	private View temp_left;// 左侧空余布局
	private View temp_right;// 右侧空余布局
	private int defaultProvincePosition;// 默认显示省份
	private int defaultCityPosition;// 默认显示市级
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;// 弹窗的显示锚点
	private String baoZhengPrice = "";// 支付的保证金
	/**
	 * val
	 */
	private SearchVo searchVo;
	/**
	 * City name for the area label, cut to three characters plus an ellipsis when longer.
	 */
	private String slip_city;
	/**
	 * Both thresholds stay -1 until showUI receives the settings result.
	 */
	private int min_bid_desposit = -1;// 委托保证金最低价
	private double bid_low_price = -1;// 招标报价最低价
	private ParseProvinceXML parseProvinceXML;// 省市数据解析

	/**
	 * Cleared when the pay screen is launched and set again in onActivityResult.
	 */
	private boolean onclick = true;// 防止按钮被重复点击

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchVo = new SearchVo();
		parseProvinceXML = new ParseProvinceXML(mContext);
		// The province array and the city map are only filled after this call, so it must come
		// before the reads below.
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas; // 省
		// Index of the stored or located province, or 0 when none matches.
		defaultProvincePosition = showLocalPosition(provincearrs);
		left1 = defaultProvincePosition;
		provinceName = provincearrs[left1];
		// Cities are looked up by the chosen province's name, and the same position search then
		// picks the default city within them.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName); // 市
		defaultCityPosition = showLocalPosition(cityarrs);
		right1 = defaultCityPosition;
		cityName = cityarrs[right1];
		city = cityName;// 市
		if (city != null) {
			// A five-character name becomes its first three characters plus "…"; a name of three
			// characters or fewer is kept as it is.
			if (city.length() > 3) {
				slip_city = city.substring(0, 3) + "…";
			} else {
				slip_city = city;
			}
		}
		// Only a concrete city fills province; for 全国 province stays null, while city already
		// holds the name from the line above.
		if (!"全国".equals(cityName)) {
			province = provinceName;// 省
			city = cityName;// 市
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.aifa_bid_user_publish_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// Inflated without a parent; its two list views and the four margin views are found once
		// here and reused by getData and loadlistview.
		view = (LayoutInflater.from(mContext)).inflate(R.layout.list_view_case_type, null);
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = view.findViewById(R.id.temp_left);
		temp_right = view.findViewById(R.id.temp_right);

		// Focusing the custom deposit field clears every preset highlight, so a typed amount and a
		// highlighted row never show together.
		bid_price_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					buttonState();
				}
			}
		});
		// Each preset handler makes this field unfocusable, so a touch must make it focusable
		// again; returning false lets the EditText still handle the touch.
		bid_price_other.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				bid_price_other.setFocusable(true);
				bid_price_other.setFocusableInTouchMode(true);
				bid_price_other.requestFocus();
				return false;
			}
		});
		return fragmentView;
	}

	/**
	 * Returns the index in strarr of the matching name, or 0 when nothing matches or both location
	 * sources are null. If the self-selected city is not 全国, an element matches on either the
	 * selected province or the selected city, so one call works on both the province array and a
	 * city array. Otherwise it matches the located province, then the district when zhixiashi is
	 * 1, and the city in all other cases.
	 */
	private int showLocalPosition(String[] strarr) {
		if (!(AiFaApplication.province == null && MainActivity.city == null)) {
			// 显示选择的位置
			String cityN = StaticConstant.selfSelectCity;
			String proN = StaticConstant.selfSelectProvince;
			for (int i = 0; i < strarr.length; i++) { // 以当前定位省市为准
				if (!"全国".equals(cityN)) {
					if (proN.equals(strarr[i])) {
						return i;
					} else if (cityN.equals(strarr[i])) {
						return i;
					} else {
						continue;
					}
				} else {
					if (AiFaApplication.province.equals(strarr[i])) {
						return i;
					} else
						// 直辖市
					if (AiFaApplication.zhixiashi == 1) {
						if (AiFaApplication.district.equals(strarr[i])) {
							return i;
						}
					} else {
						if (AiFaApplication.city.equals(strarr[i])) {
							return i;
						}
					}
					continue;

				}

			}
		}
		return 0;
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void getData() {
		// 设置默认显示位置
		if (!StrUtil.isEmpty(slip_city)) {
			// For these four municipalities the label shows the province name rather than the
			// shortened city.
			if ("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)) {
				text_area.setText(province);
			} else {
				text_area.setText(slip_city);
			}
		}
		provinceAdapter = new ProvinceAdapter(mContext); // 省适配
		cityAdapter = new CityAdapter(mContext); // 市适配
		// The popup is built only once; a tap on any of the four margin views around the lists
		// closes it.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			/* 设置部分参数 */
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.bantouming));
			popupWindow.setBackgroundDrawable(cd);
			temp_top.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_bottom.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_left.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_right.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
		// The case-type tree is parsed from bundled default JSON only once and then kept.
		if (caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if (StaticConstant.getUserInfoResult() != null) {
			StaticConstant.getUserInfoResult().getUserInfo();
		}

		// The left list holds the top-level names, and the right list starts with the children of
		// the first top-level entry.
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
			caseTypeNamesLeft = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
			}
			caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			caseTypeNamesRight = new String[caseTypeVOList2.size()];
			for (int i = 0; i < caseTypeVOList2.size(); i++) {
				caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
			}
			// A preset id is searched through the two-level tree; a match sets both positions, the
			// label, and the right list to the children of that parent. The break leaves only the
			// inner loop, so the outer scan goes on over the remaining parents.
			if (caseTypeId != -1) {
				List<CaseTypeVO> caseTypeVOList;
				for (int i = 0; i < this.caseTypeVOList.size(); i++) {
					for (int j = 0; j < this.caseTypeVOList.get(i).getCaseTypeVOList().size(); j++) {
						CaseTypeVO vo = this.caseTypeVOList.get(i).getCaseTypeVOList().get(j);
						if (vo.getCase_type_id() == caseTypeId) {
							left2 = i;
							right2 = j;
							case_type_text.setText(vo.getCase_type_name());
							caseTypeVOList = this.caseTypeVOList.get(left2).getCaseTypeVOList();
							caseTypeVOList2 = caseTypeVOList;
							case_type_left_name = this.caseTypeVOList.get(left2).getCase_type_name();
							caseTypeNamesRight = new String[caseTypeVOList.size()];
							for (int k = 0; k < caseTypeVOList.size(); k++) {
								caseTypeNamesRight[k] = caseTypeVOList.get(k).getCase_type_name();
							}
							cityAdapter.getDatas(caseTypeNamesRight);
							break;
						}
					}
				}
			}
		}
		// Settings are requested on every getData call; the reply fills the deposit labels and
		// thresholds in showUI.
		if (url_GET_APPSET_Controller == null) {
			url_GET_APPSET_Controller = new URL_GET_APPSET_Controller(this);
		}
		BaseParam param = new BaseParam();
		param.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		url_GET_APPSET_Controller.getAppSet(param);
		// The first deposit row starts selected, so submit has a deposit even if the user touches
		// nothing.
		bid_price_10.setSelected(true);
		img_10.setVisibility(View.VISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.black));
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {// 初始化请求
		// Matches on the exact class name, so only an AppSetResult updates fields; every result
		// still goes on to super.showUI.
		if (t != null && AppSetResult.class.getName().equals(t.getClass().getName())) {
			AppSetResult ret = (AppSetResult) t;
			min_bid_desposit = ret.getMin_bid_desposit();// 委托保证金最小值初始化
			bid_low_price = ret.getBid_low_price();// 最低竞拍低价
			List<String> list = ret.getBid_deposit_list();
			// The five labels take the first five entries in order, and submit later reads the
			// deposit amount back from this text; a list with fewer than five entries makes get
			// throw IndexOutOfBoundsException.
			if (list != null) {
				text_10.setText(list.get(0));
				text_50.setText(list.get(1));
				text_100.setText(list.get(2));
				text_500.setText(list.get(3));
				text_1000.setText(list.get(4));
			}
		}
		super.showUI(t);
	}

	/**
	 * Fills both adapters for the chosen picker (1 = region, 2 = case type) and installs click
	 * listeners that capture sign, so each fresh open rewires them.
	 */
	private void loadlistview(final int sign) {
		if (sign == 1)
			provinceAdapter.getDatas(provincearrs);
		else if (sign == 2)
			provinceAdapter.getDatas(caseTypeNamesLeft);
		if (sign == 1)
			cityAdapter.getDatas(cityarrs);
		else if (sign == 2)
			cityAdapter.getDatas(caseTypeNamesRight);
		listView_province.setAdapter(provinceAdapter); // 前
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() { // 前
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping a province only reloads the city list; the province and city fields
				// change only when a city is tapped.
				if (sign == 1) {
					left1 = position;
					// 根据省名称得到城市列表
					provinceName = provincearrs[position];
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);

					// 更新城市列表数据
					cityAdapter.getDatas(cityarrs);
				} else if (sign == 2) {
					// Tapping a top-level case type rebuilds the right-hand names from its
					// children and remembers its name.
					left2 = position;
					case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}
				provinceAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});

		listView_city.setAdapter(cityAdapter); // 后
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();

				// A region pick stores both names and shows the full city name, not the shortened
				// slip_city.
				if (sign == 1) {
					right1 = position;
					String pvalue = provinceName;
					String cvalue = cityarrs[position];
					System.out.println(pvalue + "++++++++++++++++++++++++++++++++++++++++" + cvalue);
					city = cvalue;
					province = pvalue;
					text_area.setText(city);
				} else if (sign == 2) {
					right2 = position;
					String cvalue = caseTypeNamesRight[position];
					System.out.println(case_type_left_name + "-----------------" + cvalue);
					// The id comes from caseTypeVOList2, the children of the last top-level entry
					// shown, which stays in step with the names on the right.
					caseTypeId = caseTypeVOList2.get(position).getCase_type_id();
					case_type_text.setText(caseTypeVOList2.get(position).getCase_type_name());
				}
				// Dismissing runs the listener set in creatPopupWindow, which clears the picker's
				// load flag.
				popupWindow.dismiss();
			}
		});
	}

	private void creatPopupWindow(View pview, View parent, final int sign2) {
		// A view can have only one parent, so the shared layout is removed from wherever the last
		// show put it before it becomes the content again.
		ViewGroup viewGroup = (ViewGroup) pview.getParent();
		if (viewGroup != null) {
			viewGroup.removeAllViews();
		}
		popupWindow.setContentView(pview);
		// 设置显示位置
		popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
		// Resets the load flag of whichever picker opened this time, so its next open reloads the
		// lists.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (sign2 == 1) {
					area_sign = 0;
				} else if (sign2 == 2) {
					case_type_sign = 0;
				}
			}
		});
	}
	private void getString(String key, String value) {}


	/**
	 * 选择押金
	 * 
	 * @param view
	 */
	@OnClick(R.id.bid_price_10)
	private void price10(View view) {
		// Clearing the text makes submit fall back to the selected row, and dropping focus lets
		// buttonState hide the keyboard.
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_10.setSelected(true);
		bid_price_other.setSelected(false);
		img_10.setVisibility(View.VISIBLE);
		text_10.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_50)
	private void price50(View view) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_50.setSelected(true);
		img_50.setVisibility(View.VISIBLE);
		text_50.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_100)
	private void price100(View view) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_100.setSelected(true);
		img_100.setVisibility(View.VISIBLE);
		text_100.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_500)
	private void price500(View view) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_500.setSelected(true);
		img_500.setVisibility(View.VISIBLE);
		text_500.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_price_1000)
	private void price1000(View view) {
		bid_price_other.setText(null);
		bid_price_other.setFocusable(false);
		buttonState();
		bid_price_1000.setSelected(true);
		img_1000.setVisibility(View.VISIBLE);
		text_1000.setTextColor(getResources().getColor(R.color.black));
	}

	@OnClick(R.id.bid_user_publish_cankao)
	private void priceCankao(View view) { // 律师费计算器
		// Logged-in users open the fee calculator page with the product and user id added to its
		// URL; everyone else goes to registration. The click is counted in both cases.
		if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
			String url = StaticConstant.getUrl("URL_CALCULATE_FEE") + "&product=" + AppData.PRODUCT + "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
			if (StrUtil.isEmpty(url) || StrUtil.isEmpty("律师费计算器")) {
			} else {
				NewsVO vo = new NewsVO();
				vo.setSubheading("律师费计算器");
				vo.setContent(url);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", vo);
				toOtherActivity(NewsNormalActivity.class, bundle);
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
		UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_BID_CLICK_COUNTER, null);

	}

	/**
	 * Hides the keyboard unless the custom deposit field has focus, then resets all five rows to
	 * the unselected look; callers highlight one row afterwards.
	 */
	private void buttonState() {
		boolean f = bid_price_other.isFocused();
		if (!bid_price_other.isFocused()) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(bid_price_other.getWindowToken(), 0);
		}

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

	@OnClick(R.id.case_type)
	private void caseType(View view) {// 案件类型
		System.out.println("22222222222222222222222222222");
		// Lists are reloaded and positions restored only on the first open after a dismiss; the
		// popup is shown on every press.
		if (case_type_sign == 0) {
			case_type_sign = 1;
			select(2);
			loadlistview(2);
			provinceAdapter.setSelectedPosition(left2);
			cityAdapter.setSelectedPosition(right2);
		}
		creatPopupWindow(this.view, jindutiao, 2);
	}

	@OnClick(R.id.choose_ares)
	private void chooseAres(View view) {
		if (area_sign == 0) {
			area_sign = 1;
			select(1);
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		}
		creatPopupWindow(this.view, jindutiao, 1);
	}
	private void select(int i) {	}

	@OnClick(R.id.btn_next)
	private void submit(View view) {
		// The onclick flag is cleared while the pay screen is open. A press that finds it false
		// only logs the event and returns.
		if (!onclick) {
			UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_BID_CLICK_PUBLISH, null);
			return;
		}
		String biaoTi = titleEditText.getText().toString().trim();
		if (StrUtil.isEmpty(biaoTi)) {
			showToast("请输入问题标题!");
			return;
		}
		// The length is counted after trimming, so surrounding spaces do not count toward the ten
		// characters.
		if (biaoTi.length() < 10) {
			showToast("标题最少请输入10个字");
			return;
		}
		String shuMing = contentEditText.getText().toString().trim();
		if (StrUtil.isEmpty(shuMing)) {
			showToast("请输入问题描述!");
			return;
		}
		if (StrUtil.isEmpty(province)) {
			showToast("请选择地域");
			return;
		}
		if (caseTypeId == -1) {
			showToast("请选择案件类型");
			return;
		}
		String minScoreStr = minPriceEditText.getText().toString().trim();
		if (StrUtil.isEmpty(minScoreStr)) {
			showToast("请输入最低招标报价!");
			return;
		}
		double minScore;
		try {
			minScore = Double.parseDouble(minScoreStr);
		} catch (NumberFormatException e) {
			showToast("请输入最低招标报价!");
			return;
		}
		// bid_low_price stays -1 until showUI receives the AppSetResult. Before that, any
		// non-negative minimum passes this check.
		if (minScore < bid_low_price) {
			showToast("招标报价最低" + bid_low_price + "元");
			return;
		}
		String maxScore = maxPriceEditText.getText().toString().trim();
		if (StrUtil.isEmpty(maxScore)) {
			showToast("请输入最高招标报价!");
			return;
		}
		try {
			Double.parseDouble(maxScore);
		} catch (NumberFormatException e) {
			showToast("请输入最高招标报价!");
			return;
		}
		// Both strings already parsed above, so these conversions cannot throw here.
		if (Double.valueOf(minScoreStr) > Double.valueOf(maxScore)) {
			showToast("请输入正确的报价!");
			return;
		}
		// Compares digit counts, not values: min "100" with max "10000" passes (3 is not below
		// 5-2), while max "100000" is rejected (3 < 4).
		if (minScoreStr.length() < maxScore.length() - 2) {
			showToast("价格区间不能太大!");
			return;
		}
		if (!StrUtil.isEmpty(bid_price_other.getText().toString())) {
			baoZhengPrice = bid_price_other.getText().toString();
			// min_bid_desposit is also -1 until the app settings arrive. A typed deposit is parsed
			// as an int, so text that is not a whole number is turned back.
			try {
				if (Integer.parseInt(baoZhengPrice) < min_bid_desposit) {
					showToast("委托保证金最低" + min_bid_desposit + "元");
					return;
				}
			} catch (NumberFormatException e) {
				showToast("请输入委托保证金");
				return;
			}
		} else if (bid_price_10.isSelected()) {
			baoZhengPrice = text_10.getText().toString();
		} else if (bid_price_50.isSelected()) {
			baoZhengPrice = text_50.getText().toString();
		} else if (bid_price_100.isSelected()) {
			baoZhengPrice = text_100.getText().toString();
		} else if (bid_price_500.isSelected()) {
			baoZhengPrice = text_500.getText().toString();
		} else if (bid_price_1000.isSelected()) {
			baoZhengPrice = text_1000.getText().toString();
		} else {
			showToast("请输入委托保证金");
			return;
		}
		// Example: deposit 500 with a minimum price of 300 is rejected; a deposit equal to the
		// minimum passes.
		if (!StrUtil.isEmpty(baoZhengPrice) && Double.parseDouble(baoZhengPrice) > minScore) {
			showToast("委托保证金不能超过最低招标报价！");
			return;
		}

		// The login check runs after validation, so a guest sees field errors before being sent to
		// register.
		if (StaticConstant.getUserInfoResult() == null) {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
			return;
		}
		// Every form value travels to the pay screen as an extra; price is the chosen deposit as a
		// double.
		Bundle before = new Bundle();
		before.putSerializable("type", 10);
		before.putSerializable("order_info", 10);
		before.putSerializable("price", Double.parseDouble(baoZhengPrice));
		before.putSerializable("descript", "委托保证金");
		before.putSerializable("city", city);
		before.putSerializable("province", province);
		before.putSerializable("case_type_id", caseTypeId);
		before.putSerializable("minBidPrice", minScoreStr);
		before.putSerializable("maxBidPrice", maxScore);
		before.putSerializable("bidTitle", biaoTi);
		before.putSerializable("content", shuMing);
		Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class).putExtras(before);
		// Cleared just before launch, so further taps only log until onActivityResult restores it;
		// request code 1 matches the case handled there.
		onclick = false;
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_BID_CLICK_PUBLISH, null);
	}

	/**
	 * Takes effect on the label and list positions only if called before getData, which resolves
	 * the id within the tree.
	 */
	public void setCaseTypeID(int id) {
		caseTypeId = id;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);			
		switch (requestCode) {
		case 1:			
			// Request 1 always reopens submit, whatever the result. On RESULT_OK with a bidID
			// other than -1, the host activity is finished and the detail page opens with a BidVO
			// that carries only that id.
			onclick = true;
			if (getActivity().RESULT_OK == resultCode) {
				int id = data.getExtras().getInt("bidID",-1);
				if(id!=-1) {
					getActivity().finish();
					BidVO bid = new BidVO();
					bid.setBid_id(id);
					Bundle bundle = new Bundle();
					bundle.putSerializable("BidVO", bid);
					toOtherActivity(UserBidInfoActivity.class, bundle);
				}
			}
			break;
		}
	}

}
