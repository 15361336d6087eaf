/*
 * Shows a paged list of bids that can be filtered by area, case type and a status or sort choice,
 * each picked from a tab header that opens one shared PopupWindow. onCreate builds the province
 * array with 全国 in front, the province-to-cities map and the demand labels, and picks the local
 * province and city as defaults; getData builds the adapters, the popup and the two-level
 * case-type names from default JSON. A tab click restyles the headers through select, fills the
 * adapters through loadlistview and shows the popup through creatPopupWindow. Item clicks write
 * into the single shared BidListParam and call getBidList, and showUI appends each returned page
 * to bidUserAdapter.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_GET_BID_LIST_Cotroller;
import com.ixrofen.client.ui.adapter.BidUserAdapter;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.DemandAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 委托页面
 *
 */
public class BidUserFragment extends AiFabaseFragment {

	@ViewInject(R.id.ineedlawyer_tabs)
	private LinearLayout ineedlawyer_tabs;

	@ViewInject(R.id.text_area)
	private TextView text_area;

	@ViewInject(R.id.text_case_type)
	private TextView text_case_type;

	@ViewInject(R.id.text_demand)
	private TextView text_demand;

	@ViewInject(R.id.image_area)
	private ImageView image_area;

	@ViewInject(R.id.image_case_type)
	private ImageView image_case_type;

	@ViewInject(R.id.image_demand)
	private ImageView image_demand;

	/**
	 * Holds the two side-by-side lists and is reused as popup content for both the area tab (sign
	 * 1) and the case-type tab (sign 2).
	 */
	private View view; // 省市cityAdapter 视图
	private ListView listView_province; // 省份listview
	private ListView listView_city; // 城市listview
	/**
	 * Holds the single list used as popup content for the demand tab (sign 4).
	 */
	private View view2; // 不是省市cityAdapter view2
	private ListView single_list; // 排序和需求listview
	private BidUserAdapter bidUserAdapter;
	@ViewInject(R.id.bid_user_listview)
	private BaseListView listView;
	@ViewInject(R.id.empty_img)
	private ImageView empty_img;

	/**
	 * Clicks on this area dismiss the popup; the listener is attached in getData.
	 */
	private LinearLayout temp_linear;// 点击消失区域
	private LinearLayout single_list_temp_linear;// 点击消失区域
	/**
	 * One instance for all tabs; creatPopupWindow swaps its content view and dismiss listener on
	 * every show.
	 */
	private PopupWindow popupWindow; // 弹出框

	/**
	 * Right-hand list: cities for the area tab, second-level case types for the case-type tab.
	 */
	private CityAdapter cityAdapter = null; //备选项适配器
	private DemandAdapter demandAdapter; // 需求listview适配器
	private SortAdpter sortAdpter; // 排序listview适配器

	/**
	 * Left-hand list, shared between province names and top-level case-type groups.
	 */
	private ProvinceAdapter provinceAdapter;

	/**
	 * 各个模块需要的状态位
	 */

	private int defaultProvincePosition;// 全国省位置
	private int defaultCityPosition; // 全国 市位置
	/**
	 * Selected positions kept per tab: left1 province, left2 case-type group, left3 sort, left4
	 * demand; they are written back into the adapters when a tab reopens.
	 */
	private int left1 = 0, left2 = 0, left3 = 0, left4 = 0; // 四个列表默认选项
	/**
	 * right1 is the selected city index, right2 the selected case-type child index.
	 */
	private int right1 = 0, right2 = 0;
	/**
	 * Reset to 0 by the popup's dismiss listener; while a flag is 1, clicking its tab again skips
	 * restyling and reloading but still shows the popup.
	 */
	private int area_sign = 0, case_type_sign = 0, Intelligent_sorting_sign = 0,
			demand_sign = 0; // 状态位 标记四个点击事件 0为关闭 1为打开
	/**
	 * substrint_provincename is the tab label: names longer than 3 characters are cut to 3 plus
	 * "…".
	 */
	private String provinceName = "", substrint_provincename = "",cityName = "";// 本省名称

	/**
	 * 省市列表的Map 和 BidList请求接口对象
	 */
	private ParseProvinceXML parseProvinceXML;


	private String[] provincearrs, cityarrs, sortstrs; // 省列表 城市列表 排序列表

	/**
	 * provincearrs shifted right by one with 全国 at index 0, so newProvinceArrs[i] is
	 * provincearrs[i - 1] for i ≥ 1.
	 */
	private String[] newProvinceArrs;


	private URL_GET_BID_LIST_Cotroller controller;
	/**
	 * One filter object mutated by every click, so filters accumulate: picking a city keeps the
	 * current case type, status and sort.
	 */
	private BidListParam bidListParam;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*---------处理省市数据----------*/
		// 解析地址信息
		this.parseProvinceXML = new ParseProvinceXML(mContext);
		// Must run before mProvinceDatas and mCitisDatasMap are read below.
		this.parseProvinceXML.initProvinceDatas();
		this.provincearrs = parseProvinceXML.mProvinceDatas;
		newProvinceArrs = new String[provincearrs.length + 1];
		newProvinceArrs[0] = "全国";
		for (int i = 0; i < provincearrs.length; i++) {
			newProvinceArrs[i + 1] = provincearrs[i];
		}
		// 本省的位置
		defaultProvincePosition = this.showLocalPosition(newProvinceArrs);
		left1 = defaultProvincePosition;
		// The label, the left-column selection and the first request all use the local province.
		this.provinceName = newProvinceArrs[left1];
		// Example: a 5-character name gives its first 3 characters plus "…"; a 3-character name is
		// used as is.
		if (null != provinceName) {
			if (provinceName.length() > 3) {
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else {
				substrint_provincename = provinceName;
			}

		}
		Map<String, String[]> mCitisDatasMap = parseProvinceXML.mCitisDatasMap;
		// 增加全国
		mNewCitisDatasMap = new HashMap<String, String[]>();
		// Selecting 全国 gives a city list of just ["全国"], so its only city position is 0.
		mNewCitisDatasMap.put("全国", new String[]{"全国"});
		mNewCitisDatasMap.putAll(mCitisDatasMap);
		// 当前的城市列表
		provinceName = newProvinceArrs[left1];
		cityarrs = mNewCitisDatasMap.get(provinceName);

		// The same matcher is reused on the city array, so a city entry equal to the stored
		// province or city name is chosen.
		defaultCityPosition = this.showLocalPosition(cityarrs);
		right1 = defaultCityPosition;
		cityName = cityarrs[right1];
		/*---------处理省市数据结束------------*/

		demandHashMap = new HashMap<Integer, String>();
		demandHashMap.put(0, "发布时间");
		demandHashMap.put(1, "参与人数");
		demandHashMap.put(2, "保证金高低");
		demandHashMap.put(3, "招标中");
		demandHashMap.put(4, "招标结束");

		// Labels are read back by keys 0 to size-1, so demandHashMap must use contiguous keys from
		// 0; sortstrs order is the on-screen order.
		sortstrs = new String[demandHashMap.size()];
		for (int i = 0; i < demandHashMap.size(); i++) {
			sortstrs[i] = demandHashMap.get(i);

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_bid_user_layout,
				container, false);
		shouldClear = false;
		// Injection must come before any @ViewInject field such as text_area is used.
		ViewUtils.inject(BidUserFragment.this, fragmentView);
		controller = new URL_GET_BID_LIST_Cotroller(BidUserFragment.this);
		bidListParam = new BidListParam();
		baseHandler.sendEmptyMessageAtTime(6, updateTime);

		// Inflated without a parent so it can later become popup content.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.list_view_shengshi, null);
		listView_province = (ListView) view
				.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		temp_linear = (LinearLayout) view.findViewById(R.id.temp_linear);

		view2 = LayoutInflater.from(mContext).inflate(R.layout.single_list,
				null);
		single_list = (ListView) view2.findViewById(R.id.single_list);
		single_list_temp_linear = (LinearLayout) view2
				.findViewById(R.id.single_list_temp_linear);

		text_area.setText(substrint_provincename);

		// The local province and city become the initial filter.
		bidListParam.setProvince(provinceName);
		bidListParam.setCity(cityName);
		// The first page is requested as soon as the view exists, filtered by the local
		// province and city chosen in onCreate.
		getBidList(bidListParam,true);

		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so the analytics page time is recorded under the same
		// name.
		MobclickAgent.onPageStart("委托列表");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("委托列表");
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
	public void getData() {
		// Adapters are recreated on each call with position 0 selected; the stored left and right
		// positions override this when a tab opens.
		provinceAdapter = new ProvinceAdapter(mContext);
		provinceAdapter.setSelectedPosition(0);
		cityAdapter = new CityAdapter(mContext);

		sortAdpter = new SortAdpter(mContext);
		sortAdpter.setSelectedPosition(0);

		demandAdapter = new DemandAdapter(mContext);
		demandAdapter.setSelectedPosition(0);

		// Built only once. Focusable with a background drawable lets outside touches and the back
		// key dismiss it, which fires the dismiss listener that resets the tab state.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			ColorDrawable cd = new ColorDrawable(
					getResources().getColor(R.color.bantouming));
			popupWindow.setBackgroundDrawable(cd);

			temp_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			single_list_temp_linear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();

				}
			});
		}
		// Parsed from the bundled default JSON only when no result is held yet.
		if(caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if(caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			// Flattens the tree once: each second-level id maps to its name, while top-level
			// groups are not added; showUI hands this map to bidUserAdapter.
			if(caseTypeMap == null) {
				caseTypeMap = new HashMap<Integer, String>();
				List<CaseTypeVO> tempList = caseTypeResult.getCaseTypeVOList();
				for(int i = 0; i < tempList.size(); i++) {
					List<CaseTypeVO> tempTypeList = tempList.get(i).getCaseTypeVOList();
					if(tempTypeList != null) {
						for(CaseTypeVO tempVO : tempTypeList) {
							caseTypeMap.put(tempVO.getCase_type_id(), tempVO.getCase_type_name());
						}
					}
				}
			}
			// 律师类型相关
			this.caseTypeVOList = caseTypeResult.getCaseTypeVOList(); // 默认列表
			// The first group is the default, matching left2 = 0 and right2 = 0, and its children
			// fill the right-hand list.
			this.case_type_left_name = this.caseTypeVOList.get(0)
					.getCase_type_name();
			this.caseTypeNamesLeft = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
			}
			this.caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			this.caseTypeNamesRight = new String[caseTypeVOList2.size()];
			for (int i = 0; i < caseTypeVOList2.size(); i++) {
				caseTypeNamesRight[i] = caseTypeVOList2.get(i)
						.getCase_type_name();
			}
		}

		// Runs after the local setup above.
		super.getData();
	}

	/**
	 * 得到全国地址的本省位置
	 *
	 * @param provinceArrs
	 * @return
	 */
	private int showLocalPosition(String[] provinceArrs) {
		// Returns the index of the first entry equal to AiFaApplication.province, or, when
		// zhixiashi is not 1, the first entry equal to MainActivity.city, whichever comes first;
		// returns 0 if either value is null or nothing matches. Example: for ["全国","A","B"] with
		// province "B", the result is 2.
		int position = 0;
		if (AiFaApplication.province != null && MainActivity.city != null) {
			for (int i = 0; i < provinceArrs.length; i++) {
				if (AiFaApplication.province.equals(provinceArrs[i])) {
					position = i;
					break;
				} else if (AiFaApplication.zhixiashi == 1) {
					continue;
				} else {
					if (MainActivity.city.equals(provinceArrs[i])) {
						position = i;
						break;
					}

				}

			}
		}
		return position;
	}

	/**
	 * Fills the adapters for one tab (1 area, 2 case type, 3 sort, 4 demand) and re-registers the
	 * item listeners on the shared lists, so each listener acts on the sign of the most recently
	 * opened tab.
	 */
	private void loadlistview(final int sign) {
		if (sign == 1) {
			provinceAdapter.getDatas(newProvinceArrs);
		} else if (sign == 2) {
			provinceAdapter.getDatas(caseTypeNamesLeft);
		} else if (sign == 4) {
			demandAdapter.getDatas(sortstrs);
		}
		if (sign == 1) {
			cityAdapter.getDatas(cityarrs);
		} else if (sign == 2) {
			cityAdapter.getDatas(caseTypeNamesRight);
		}

		if (sign == 3) {
			single_list.setAdapter(sortAdpter);
		} else if (sign == 4) {
			single_list.setAdapter(demandAdapter);
		}

		single_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
									int positon, long arg3) {
				if (sign == 3) {
					left3 = positon;
					sortAdpter.setSelectedPosition(positon);
					sortAdpter.notifyDataSetInvalidated();
					if(-1 == sortVOList.get(positon).getCase_type_id()) {
						bidListParam.setField("create_time");
						bidListParam.setSort("desc");
					} else if(-2 == sortVOList.get(positon).getCase_type_id()) {
						bidListParam.setField("competitive_num");
						bidListParam.setSort("desc");
					}
					getBidList(bidListParam,true);
				} else if (sign == 4) {
					left4 = positon;
					// Status labels set only the status (0 for 招标中, -1 for 招标结束) and set tag to 1.
					// Sort labels set the field and flip direction: if tag is 1 they go asc and
					// set -1, otherwise desc and 1. Trace: 招标中 sets tag 1, then 参与人数 gives asc and
					// tag -1, and 参与人数 again gives desc and tag 1.
					if ("招标中".equals(demandHashMap.get(positon))) {
						demandAdapter.tag = 1;
						bidListParam.setStatus(0);
						text_demand.setText("招标中");
					} else if("招标结束".equals(demandHashMap.get(positon))){
						demandAdapter.tag = 1;
						bidListParam.setStatus(-1);
						text_demand.setText("招标结束");
					} else if ("发布时间".equals(demandHashMap.get(positon))) {
						bidListParam.setField("create_time");
						if(demandAdapter.tag==1) {
							demandAdapter.tag = -1;
							bidListParam.setSort("asc");
						} else {
							demandAdapter.tag = 1;
							bidListParam.setSort("desc");
						}
						text_demand.setText("发布时间");
					} else if ("参与人数".equals(demandHashMap.get(positon))) {
						bidListParam.setField("competitive_num");
						if(demandAdapter.tag==1) {
							demandAdapter.tag = -1;
							bidListParam.setSort("asc");
						} else {
							demandAdapter.tag = 1;
							bidListParam.setSort("desc");
						}
						text_demand.setText("参与人数");
					} else if ("保证金高低".equals(demandHashMap.get(positon))) {
						bidListParam.setField("deposit");
						if(demandAdapter.tag==1) {
							demandAdapter.tag = -1;
							bidListParam.setSort("asc");
						} else {
							demandAdapter.tag = 1;
							bidListParam.setSort("desc");
						}
						text_demand.setText("保证金高低");
					}

					demandAdapter.setSelectedPosition(positon);
					demandAdapter.notifyDataSetInvalidated();
					// Every demand pick reloads from page 1.
					getBidList(bidListParam,true);
				}
				// Dismissing fires the listener set in creatPopupWindow, which clears the open
				// flag of that tab.
				popupWindow.dismiss();
			}
		});
		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
									int positon, long arg3) {
				// A province click only refreshes the city list and the label; no request is sent
				// until a city is picked. Here the label shows the full province name, not the
				// truncated one.
				if(sign == 1) {
					left1 = positon;
					provinceName = newProvinceArrs[positon];
					cityarrs = mNewCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
					text_area.setText(provinceName);
				} else if(sign == 2) {
					// A group click rebuilds the right-hand names from that group's children.
					left2 = positon;
					case_type_left_name = caseTypeVOList.get(positon).getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(positon).getCaseTypeVOList();
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeNamesRight[i] = caseTypeVOList2.get(i)
								.getCase_type_name();
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}

				provinceAdapter.setSelectedPosition(positon);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});
		listView_city.setAdapter(cityAdapter);

		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
									int positon, long arg3) {
				cityAdapter.setSelectedPosition(positon);
				cityAdapter.notifyDataSetInvalidated();
				// Picking a city sends both province and city and shows the city name on the tab.
				if (sign == 1) {
					right1 = positon;

					String province = provinceName;
					String city = cityarrs[positon];
					System.out.println(province
							+ "++++++++++++++++++++++++++++++++++++++++" + city);
					bidListParam.setProvince(province);
					bidListParam.setCity(city);
					text_area.setText(city);
					getBidList(bidListParam,true);
				} else if(sign == 2) {
					right2 = positon;
					String caseTypeName = caseTypeNamesRight[positon];
					System.out.println(case_type_left_name
							+ "-----------------" + caseTypeName);
					// Only the child's id is sent as the case-type filter; the group itself is
					// never sent.
					bidListParam.setCase_type_id(caseTypeVOList2.get(positon).getCase_type_id());
					text_case_type.setText(caseTypeVOList2.get(positon).getCase_type_name());
					getBidList(bidListParam,true);
				}

				popupWindow.dismiss();
			}
		});

	}

	@OnClick(R.id.item_case_type)
	private void caseType(View v) {
		System.out.println("22222222222222222222222222222");
		// Restoring left2 and right2 after loadlistview puts back the marks from the last pick,
		// since getData set them to 0.
		if (case_type_sign == 0) {
			case_type_sign = 1;
			select(2);
			loadlistview(2);
			provinceAdapter.setSelectedPosition(left2);
			cityAdapter.setSelectedPosition(right2);
		}
		creatPopupWindow(view, ineedlawyer_tabs, 2);
	}

	@OnClick(R.id.item_area)
	private void chooseAres(View v) {
		System.out.println("11111111111111111111111111111111");
		// Same open sequence as the case-type tab, using the area selections left1 and right1.
		if (area_sign == 0) {
			area_sign = 1;
			select(1);
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		}
		creatPopupWindow(view, ineedlawyer_tabs, 1);
	}

	@OnClick(R.id.item_demand)
	private void ineedlawyer_demand(View v) {
		// The demand tab uses view2, its single list and left4.
		if (demand_sign == 0) {
			demand_sign = 1;
			select(4);
			loadlistview(4);
			demandAdapter.setSelectedPosition(left4);
		}
		creatPopupWindow(view2, ineedlawyer_tabs, 4);
	}

	@OnClick(R.id.tender_layout)
	private void tender_layout(View v) {
		// Opens PushBidActivity with request code 1; onActivityResult reloads page 1 when it
		// returns RESULT_OK.
		Bundle mBundle = new Bundle();
		mBundle.putString("type", "push_bid");
		Intent intent = new Intent(getActivity(), PushBidActivity.class);
		intent.putExtras(mBundle);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);
	}

	// 分别是 地区 类型 智能排序 需求
	private void select(int type) {
		// The chosen tab turns blue with the down icon and the others turn black with the up icon;
		// type 3 resets all three.
		if (type == 1) {
			text_area.setTextColor(getResources().getColor(R.color.blue));
			image_area.setImageResource(R.drawable.down);

			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);

			text_demand.setTextColor(Color.BLACK);
			image_demand.setImageResource(R.drawable.up);

		} else if (type == 2) {
			text_case_type.setTextColor(getResources().getColor(R.color.blue));
			image_case_type.setImageResource(R.drawable.down);

			text_area.setTextColor(Color.BLACK);
			image_area.setImageResource(R.drawable.up);

			text_demand.setTextColor(Color.BLACK);
			image_demand.setImageResource(R.drawable.up);

		} else if (type == 3) {

			text_area.setTextColor(Color.BLACK);
			image_area.setImageResource(R.drawable.up);

			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);

			text_demand.setTextColor(Color.BLACK);
			image_demand.setImageResource(R.drawable.up);
		} else if (type == 4) {
			text_demand.setTextColor(getResources().getColor(R.color.blue));
			image_demand.setImageResource(R.drawable.down);

			text_area.setTextColor(Color.BLACK);
			image_area.setImageResource(R.drawable.up);

			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);
		}

	}

	// 创建弹出框
	private void creatPopupWindow(View view, View view2, final int areaType) {
		// A view can have only one parent, so any container left from an earlier show is emptied
		// before the view is set as content again.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent!=null) {
			parent.removeAllViews();
		}
		popupWindow.setContentView(view);
		popupWindow.showAsDropDown(view2, 0, 0);
		// Replaced on every show, so the dismiss resets only the tab that was just opened.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (areaType == 1) {
					area_sign = 0;
					text_area.setTextColor(Color.BLACK);
					image_area.setImageResource(R.drawable.up);
				} else if(areaType == 2) {
					case_type_sign = 0;
					text_case_type.setTextColor(Color.BLACK);
					image_case_type.setImageResource(R.drawable.up);
				} else if(areaType == 3) {
					Intelligent_sorting_sign = 0;
				} else if(areaType == 4) {
					demand_sign = 0;
					text_demand.setTextColor(Color.BLACK);
					image_demand.setImageResource(R.drawable.up);
				}
			}
		});
	}

	/**
	 * 标志是否为刷新第一页的数据
	 * @param isOperation
	 */
	private void getBidList(BidListParam bidListParam,boolean isOperation){
		// Page size is fixed at 20. When loading more, next page = ceil(count / 20) + 1: 40 rows
		// give 3, and 45 rows give 4.
		bidListParam.setPage_size(20);
		int nextPage = 1;//下一页的页数
		if(!isOperation && bidUserAdapter!=null&&bidUserAdapter.getCount()>0){
			nextPage = (int) (Math.ceil(bidUserAdapter.getCount()
					/ (double) 20) + 1);
		}
		// For page 1 the shown rows are cleared first, so the rows added in showUI replace the
		// list instead of adding to it.
		if(nextPage==1&&bidUserAdapter!=null&&bidUserAdapter.getCount()>0){
			bidUserAdapter.getBidList().clear();
			bidUserAdapter.notifyDataSetChanged();
		}
		bidListParam.setPage(nextPage);
		controller.getBidList(bidListParam);
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		// A null result only stops the refresh and load-more indicators below.
		if (t != null) {
			BidListResult bidListResult = (BidListResult) t;
			listView.setVisibility(View.VISIBLE);
			empty_img.setVisibility(View.GONE);
			// The adapter is created on the first result; pull-to-refresh asks for page 1 and
			// load-more asks for the next page.
			if (bidUserAdapter == null) {
				bidUserAdapter = new BidUserAdapter(BidUserFragment.this,
						mInflater);
				bidUserAdapter.setCaseTypeMap(caseTypeMap);
				listView.setAdapter(bidUserAdapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					@Override
					public void onRefresh() {
						getBidList(bidListParam,true);
					}

					@Override
					public void onLoadMore() {
						getBidList(bidListParam,false);
					}
				});
			}

			if (bidUserAdapter.getBidList() != null) {
				bidUserAdapter.getBidList().addAll(bidListResult.getBidList());
			} else {
				bidUserAdapter.setBidList(bidListResult.getBidList());
			}

			bidUserAdapter.notifyDataSetChanged();
			// Load-more is turned off once the shown rows reach totalCount; with totalCount 45, it
			// turns off after three pages (20 + 20 + 5).
			if (bidUserAdapter.getCount() >= bidListResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		// Both indicators are stopped in every case, including a null result.
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(t);
	}

	@Override
	public void onActivityResult(int requestCode,
								 int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Code 1 is the one used by tender_layout.
		switch (requestCode) {
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					getBidList(bidListParam,true);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Province name to its cities, with 全国 mapped to ["全国"].
	 */
	private HashMap<String, String[]> mNewCitisDatasMap; //城市列表
	private List<CaseTypeVO> caseTypeVOList; // 律师类型列表
	private String case_type_left_name;
	private String[] caseTypeNamesLeft;
	/**
	 * Names of caseTypeVOList2 in the same order, rebuilt on each group click.
	 */
	private String[] caseTypeNamesRight;
	private List<CaseTypeVO> caseTypeVOList2; // 律师类型列表
	private List<CaseTypeVO> sortVOList; // 排序列表

	/**
	 * Position to label; the click branches compare against these exact strings, so a label
	 * changed here must also change there.
	 */
	private HashMap<Integer, String> demandHashMap; // 需求列表

	/**
	 * Case-type id to name for the list rows, filled only from second-level entries.
	 */
	private HashMap<Integer, String> caseTypeMap;
	private CaseTypeResult caseTypeResult;
}
