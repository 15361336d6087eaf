/*
 * Shows a list of lawyers filtered by province and city, case type and a sort choice, with three
 * tabs that each open a drop-down picker. onCreate picks the default province and city from the
 * stored location and builds the two sort entries. onCreateView loads the first page. getData must
 * run before any tab is tapped, because initView builds the adapters and the popup window that the
 * tab handlers use. Every pick writes into the shared searchVo, and loadData turns searchVo into a
 * paged request for the controller. showUI then shows the empty image, replaces the rows or
 * appends them, and turns load-more on or off against the total count.
 */
package com.ixrofen.client.ui;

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

import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.MARRIAGE_LAWYER_Controller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚姻律师Fragment
 * 
 */
public class MarriageLawyerFragment extends AiFabaseFragment {
	@ViewInject(R.id.empty_img)
	private ImageView empty_img;
	@ViewInject(R.id.ineedlawyer_lawyer_listview)
	private BaseListView lawyerListView;
	// 查询条件
	private SearchVo searchVo;
	/**
	 * Content of the province/city popup, inflated once and reused by both the area picker and the
	 * case-type picker.
	 */
	private View view;
	/**
	 * Content of the sort popup, inflated once and reused each time it opens.
	 */
	private View view2;
	private ListView listView_province;
	private ListView listView_city;
	private ListView single_list;
	// 点击空白处，关闭popupwindow
	private LinearLayout temp_linear, single_list_temp_linear;
	@ViewInject(R.id.ineedlawyer_tabs)
	private LinearLayout ineedlawyer_tabs;

	private LawyerListAdapter lawyerListAdapter;

	private PopupWindow popupWindow;
	// 城市信息
	private String[] provincearrs, cityarrs;
	private ProvinceAdapter provinceAdapter;
	private CityAdapter cityAdapter = null;
	private ParseProvinceXML parseProvinceXML;
	// 案件类型信息
	private CaseTypeResult caseTypeResult;
	private String[] caseTypeNamesLeft, caseTypeNamesRight, sortstrs;
	private List<CaseTypeVO> caseTypeVOList, sortVOList, caseTypeVOList2;
	private String case_type_left_name;
	// 分类控件
	@ViewInject(R.id.text_area)
	private TextView text_area;

	@ViewInject(R.id.text_case_type)
	private TextView text_case_type;

	@ViewInject(R.id.text_Intelligent_sorting)
	private TextView text_Intelligent_sorting;
	@ViewInject(R.id.image_area)
	private ImageView image_area;

	@ViewInject(R.id.image_case_type)
	private ImageView image_case_type;
	@ViewInject(R.id.image_Intelligent_sorting)
	private ImageView image_Intelligent_sorting;
	private SortAdpter sortAdpter;

	// 地址和默认地址
	private String provinceName = "";
	private String substrint_provincename = "";
	private String cityName = "";
	/**
	 * Indexes found by showLocalPosition in the province array and then in the chosen province's
	 * city array.
	 */
	private int defaultProvincePosition, defaultCityPosition;

	/**
	 ** 是否面谈 <br>
	 */
	private int is_fee = 0;

	/**
	 ** 记录第一和第二个列表数据 <br>
	 */
	private int left1 = 0, left2 = 0, left3 = 0, right1 = 0, right2 = 14;
	/**
	 * A value of 0 means the picker's data and listeners must be rebuilt on the next tap. It is
	 * set to 1 while the popup is open and reset to 0 by the dismiss listener.
	 */
	private int area_sign = 0, case_type_sign = 0, Intelligent_sorting_sign = 0;

	private ChooseAreaDialog areaDialog;
	private MARRIAGE_LAWYER_Controller controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchVo = new SearchVo();
		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;
		// The same matcher serves both levels: here it runs on province names, and below on the
		// city names of the chosen province.
		defaultProvincePosition = showLocalPosition(provincearrs);
		left1 = defaultProvincePosition;
		provinceName = provincearrs[left1];
		if (provinceName != null) {
			// Keeps the tab label short, for example a five-character name shows as its first
			// three characters plus an ellipsis. provinceName itself stays whole for the search.
			if (provinceName.length() > 3) {
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else {
				substrint_provincename = provinceName;
			}
		}
		provinceName = provincearrs[left1];
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);

		defaultCityPosition = showLocalPosition(cityarrs);
		right1 = defaultCityPosition;

		cityName = cityarrs[right1];

		// 智能排序列表
		sortVOList = new ArrayList<CaseTypeVO>();
		CaseTypeVO sortVO = new CaseTypeVO();
		// -1为评价
		sortVO.setCase_type_id(-1);
		sortVO.setCase_type_name("评价");
		sortVOList.add(sortVO);
		CaseTypeVO sortVO2 = new CaseTypeVO();
		// -2为 执业年限
		sortVO2.setCase_type_id(-2);
		sortVO2.setCase_type_name("执业年限");
		sortVOList.add(sortVO2);
		// sortstrs is parallel to sortVOList, so a tap at position 0 maps back to id -1 through
		// sortVOList.get(position).
		sortstrs = new String[sortVOList.size()];
		for (int i = 0; i < sortVOList.size(); i++) {
			sortstrs[i] = sortVOList.get(i).getCase_type_name();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_ineedlawyerfragment_layout, null);
		ViewUtils.inject(this, fragmentView);
		controller = new MARRIAGE_LAWYER_Controller(this);
		baseHandler.sendEmptyMessageDelayed(6, 500);

		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_shengshi, null);
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		// 点击空白区域隐藏View
		temp_linear = (LinearLayout) view.findViewById(R.id.temp_linear);
		view2 = LayoutInflater.from(mContext).inflate(R.layout.single_list, null);
		// 智能排序
		single_list = (ListView) view2.findViewById(R.id.single_list);
		single_list_temp_linear = (LinearLayout) view2.findViewById(R.id.single_list_temp_linear);
		// 设置当前位置
		text_area.setText(substrint_provincename);
		searchVo.setProvince(provinceName);
		searchVo.setCity(cityName);
		// The first load uses the default province and city with no case type id set. initView
		// later sets an id and reloads.
		loadData(searchVo, true);
		return fragmentView;
	}

	@Override
	public void getData() {
		// initView has to run here before any tab is tapped, or loadlistview would reach null
		// adapters and a null popupWindow.
		initView();
		super.getData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 ** 是否面谈 <br>
	 * 
	 * @param is_fee
	 */
	public void setIs_fee(int is_fee) {
		this.is_fee = is_fee;
	}

	/**
	 * Returns the index of the first entry equal to the stored province. If zhixiashi is 1, the
	 * entries that do not match are skipped. Otherwise an entry equal to MainActivity.city
	 * returns its index. With no stored location, or no match, it returns 0.
	 */
	private int showLocalPosition(String[] data) {
		if (AiFaApplication.province != null && MainActivity.city != null) {
			for (int i = 0; i < data.length; i++) {
				if (AiFaApplication.province.equals(data[i])) {
					return i;
				} else if (AiFaApplication.zhixiashi == 1) {
					continue;
				} else if (MainActivity.city.equals(data[i])) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 ** 初始化。 <br>
	 * 
	 */
	private void initView() {
		provinceAdapter = new ProvinceAdapter(mContext);
		provinceAdapter.setSelectedPosition(0);

		cityAdapter = new CityAdapter(mContext);
		sortAdpter = new SortAdpter(mContext);
		sortAdpter.setSelectedPosition(0);

		// The window is built only once, so repeated getData calls keep the same window and the
		// same blank-area listeners. Being focusable and outside-touchable, it closes on an
		// outside touch or the back key, and each close fires the dismiss listener set in
		// creatPopupWindow.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.bantouming));
			popupWindow.setBackgroundDrawable(colorDrawable);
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

		if (caseTypeResult == null) {
			// The case-type tree comes from a bundled JSON constant and is parsed only while
			// nothing has been loaded yet.
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}

		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			// caseTypeVOList.get(0) expects at least one category. The right-hand names start as
			// the children of that first category, matching the initial left highlight of 0.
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
			searchVo.setId(22);
			loadData(searchVo, true);
		}
	}

	// 加载页面数据
	private void loadlistview(final int sign) {
		// sign 1 fills the two-column area picker, 2 the two-column case-type picker and 3 the
		// single sort list. The area and case-type pickers share the same ListViews and adapters,
		// so each call reloads their data and replaces their listeners. The last picker opened
		// therefore decides what a tap means.
		if (sign == 1) {
			provinceAdapter.getDatas(provincearrs);
		} else if (sign == 2) {
			provinceAdapter.getDatas(caseTypeNamesLeft);
		} else if (sign == 3) {
			sortAdpter.getDatas(sortstrs);
		}

		if (sign == 1) {
			cityAdapter.getDatas(cityarrs);
		} else if (sign == 2) {
			cityAdapter.getDatas(caseTypeNamesRight);
		}

		single_list.setAdapter(sortAdpter);

		single_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				left3 = position;
				sortAdpter.setSelectedPosition(position);
				sortAdpter.notifyDataSetInvalidated();
				// 按所选排序方式重新加载
				searchVo.setId(sortVOList.get(position).getCase_type_id());
				loadData(searchVo, true);
				popupWindow.dismiss();
			}

		});

		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// A left-hand tap only swaps the right-hand list and updates the label. The search
				// runs only after a right-hand tap. The label here shows the full province name,
				// not the shortened one.
				if (sign == 1) {
					// 1时存储左边信息
					left1 = position;
					provinceName = provincearrs[position];
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
					text_area.setText(provinceName);
				} else if (sign == 2) {
					// 2时存储左边信息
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
				// Both adapters are invalidated because the right-hand data and the left-hand
				// highlight both changed.
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});

		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				cityAdapter.setSelectedPosition(position);
				cityAdapter.notifyDataSetInvalidated();
				// Province and city are both taken at tap time, so the search always pairs the
				// city with the province whose list is shown.
				if (sign == 1) {
					//记录第二次点击事件
					right1 = position;
					String provinceName_loadData = provinceName;
					String cityName_loadData = cityarrs[position];
					System.out.println(provinceName_loadData + "++++++++++++++++++++++++++++++++++++++++" + cityName_loadData);
					searchVo.setProvince(provinceName_loadData);
					searchVo.setCity(cityName_loadData);
					loadData(searchVo, true);

				} else if (sign == 2) {
					//记录第二次点击事件
					right2 = position;
					String name = caseTypeNamesRight[position];
					System.out.println(case_type_left_name + "-----------------" + name);
					searchVo.setId(caseTypeVOList2.get(position).getCase_type_id());
					loadData(searchVo, true);
				}
				// Dismissing fires the dismiss listener, which resets this picker's flag, so the
				// next opening rebuilds its data and listeners.
				popupWindow.dismiss();
			}
		});
	}

	// 刷新ListView
	public void showUI(SearchLawyerResult result) {
		// The result is expected to carry a non-null lawyer list. An empty page hides the list but
		// leaves the adapter's rows as they were.
		if (result.getLawyerList().size() == 0) {
			// 数据为空
			lawyerListView.setVisibility(View.INVISIBLE);
			empty_img.setVisibility(View.VISIBLE);
		} else {
			// 数据不为空
			lawyerListView.setVisibility(View.VISIBLE);
			empty_img.setVisibility(View.GONE);
			// Only the first non-empty result creates the adapter. It starts with pull-refresh and
			// load-more off, and its listener maps refresh to a fresh page-1 load and load-more to
			// the next page.
			if (lawyerListAdapter == null) {
				lawyerListAdapter = new LawyerListAdapter(this, mInflater, "");
				lawyerListAdapter.setLawyerVOs(result.getLawyerList());
				lawyerListView.setAdapter(lawyerListAdapter);
				lawyerListView.setPullRefreshEnable(false);
				lawyerListView.setPullLoadEnable(false);
				lawyerListView
						.setXListViewListener(new BaseListView.IXListViewListener() {
							@Override
							public void onRefresh() {
								loadData(searchVo, true);
							}

							@Override
							public void onLoadMore() {
								loadData(searchVo, false);
							}
						});
			} else {
				// loadData clears the adapter's list before a fresh search, so a new search goes
				// to setLawyerVOs and replaces the rows. A load-more keeps the existing rows and
				// appends the new page.
				if (lawyerListAdapter.getCount() > 0) {
					lawyerListAdapter.getLawyerVOs().addAll(
							result.getLawyerList());
				} else {
					lawyerListAdapter.setLawyerVOs(result.getLawyerList());
				}
				lawyerListAdapter.notifyDataSetChanged();
				// Load-more stays on only while rows remain, for example 40 shown of a total of 45
				// keeps it on, and 45 of 45 turns it off.
				if (lawyerListAdapter.getCount() >= result.getTotalCount()) {
					lawyerListView.setPullLoadEnable(false);
				} else {
					lawyerListView.setPullLoadEnable(true);
				}
			}
		}
	}

	/*****************************************************************/
	// 选择地区
	@OnClick(R.id.tv_area)
	private void chooseAres(View view) {
		System.out.println("11111111111111111111111111111111");
		// While the flag is 0 the picker is rebuilt and its remembered highlights are restored.
		// Otherwise the existing popup content is shown again as it is.
		if (area_sign == 0) {
			area_sign = 1;
			select(1);
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		}
		creatPopupWindow(this.view, ineedlawyer_tabs, 1);
	}

	@OnClick(R.id.tv_case_type)
	private void caseType(View view) {
		System.out.println("22222222222222222222222222222");
		if (case_type_sign == 0) {
			case_type_sign = 1;
			select(2);
			loadlistview(2);
			provinceAdapter.setSelectedPosition(left2);
			cityAdapter.setSelectedPosition(right2);
		}
		creatPopupWindow(this.view, ineedlawyer_tabs, 2);
	}

	@OnClick(R.id.tv_Intelligent_sorting)
	private void intelligentSorting(View view) {
		System.out.println("333333333333333333333333333333333333");
		if (Intelligent_sorting_sign == 0) {
			Intelligent_sorting_sign = 1;
			select(3);
			loadlistview(3);
			sortAdpter.setSelectedPosition(left3);
		}
		creatPopupWindow(view2, ineedlawyer_tabs, 3);
	}

	/**
	 * Highlights the tab given by num (1 area, 2 case type, 3 sort) with the focus color and the
	 * down icon. The other two tabs are reset to black with the up icon.
	 */
	private void select(int num) {
		if (num == 1) {
			text_area.setTextColor(getResources().getColor(R.color.text_focus_color));
			image_area.setImageResource(R.drawable.down);

			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);

			text_Intelligent_sorting.setTextColor(Color.BLACK);
			image_Intelligent_sorting.setImageResource(R.drawable.up);

		} else if (num == 2) {
			text_case_type.setTextColor(getResources().getColor(
					R.color.text_focus_color));
			image_case_type.setImageResource(R.drawable.down);

			text_area.setTextColor(Color.BLACK);
			image_area.setImageResource(R.drawable.up);

			text_Intelligent_sorting.setTextColor(Color.BLACK);
			image_Intelligent_sorting.setImageResource(R.drawable.up);

		} else if (num == 3) {
			text_Intelligent_sorting.setTextColor(getResources().getColor(
					R.color.text_focus_color));
			image_Intelligent_sorting.setImageResource(R.drawable.down);

			text_area.setTextColor(Color.BLACK);
			image_area.setImageResource(R.drawable.up);

			text_case_type.setTextColor(Color.BLACK);
			image_case_type.setImageResource(R.drawable.up);
		}
	}

	/**
	 ** 创建PopupWindow。 <br>
	 * 
	 * @param view
	 *            popupWindow加载内容
	 * @param R_view
	 *            popupWindow显示位置的锚点
	 * @param areaType
	 *            区分地区、案件类型、智能排序
	 */
	private void creatPopupWindow(View view, View R_view, final int areaType) {
		// A View can have only one parent, so the content is detached from any earlier container
		// before it is set as the popup's content again.
		ViewGroup vg = (ViewGroup) view.getParent();
		if (vg != null) {
			vg.removeAllViews();
		}
		popupWindow.setContentView(view);
		popupWindow.showAsDropDown(R_view, 0, 0);
		// The listener is replaced on every opening, so a dismiss resets only the tab whose picker
		// was shown last.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (areaType == 1) {
					area_sign = 0;
					text_area.setTextColor(Color.BLACK);
					image_area.setImageResource(R.drawable.up);
				} else if (areaType == 2) {
					case_type_sign = 0;
					text_case_type.setTextColor(Color.BLACK);
					image_case_type.setImageResource(R.drawable.up);
				} else if (areaType == 3) {
					Intelligent_sorting_sign = 0;
					text_Intelligent_sorting.setTextColor(Color.BLACK);
					image_Intelligent_sorting.setImageResource(R.drawable.up);
				}
			}
		});
	}

	private void loadData(SearchVo searchVo2, boolean needClearData) {
		SearchLawyerParam searchLawyerParam = new SearchLawyerParam();
		// This id holds either a case type id or a sort code (-1 or -2), whichever was picked
		// last.
		searchLawyerParam.setCase_type_id(searchVo2.getId());// 案件类型ID/智能排序
		searchLawyerParam.setSort(searchVo2.getSort());// 排序
		searchLawyerParam.setField(searchVo2.getField());// 特定字段
		searchLawyerParam.setPage_size(20);// 每页数量
		if (needClearData || lawyerListAdapter == null) {
			// Load-more stays off during a fresh load, and showUI turns it back on only when more
			// rows remain.
			lawyerListView.setPullLoadEnable(false);

			searchLawyerParam.setPage(1);// 当前页
		} else {
			// Computes the next page from the rows already shown, with a page size of 20. For
			// example, 40 rows gives 1 + ceil(2.0) = 3, and 45 rows gives 1 + ceil(2.25) = 4.
			searchLawyerParam.setPage((int) (1 + Math.ceil((lawyerListAdapter
					.getCount()) * 1.0 / 20)));// 当前页
		}
		// The old rows are dropped before the request, so the next result replaces them instead of
		// being appended.
		if (needClearData) {
			if (lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
				lawyerListAdapter.getLawyerVOs().clear();
				lawyerListAdapter.notifyDataSetChanged();
			}
		}
		searchLawyerParam.setCity(searchVo2.getCity());// 城市
		searchLawyerParam.setIs_fee(is_fee);// 是否面谈
		searchLawyerParam.setProvince(searchVo2.getProvince());// 省份
		controller.searchLawyers(searchLawyerParam);
	}
}
