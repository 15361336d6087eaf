/*
 * Collects the inputs for a request in which a lawyer contacts the user: a region, a case type and
 * a phone number, which are then passed to the next activity. onCreate picks the default province
 * and city from the parsed province data and the stored location or selection. getData fills the
 * region label and phone field, builds the shared popup, and builds the two-level case-type names
 * from bundled default JSON. The region picker and the case-type picker share one popup with a
 * left and a right list. loadlistview uses a sign value (1 region, 2 case type) to choose which
 * arrays feed the adapters and what a click changes.
 */
package com.ixrofen.client.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_LAWYER_CALLBACK_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class LawyerToSeekMeFragment extends AiFabaseFragment {
	private URL_LAWYER_CALLBACK_Controller controller;
	private View view;
	private ListView listView_province;
	private ListView listView_city;
	private ParseProvinceXML parseProvinceXML;
	private String[] provincearrs;
	private String[] cityarrs;
	private String[] caseTypeNamesLeft;
	private List<CaseTypeVO> caseTypeVOList;
	/**
	 * Children of the currently selected top-level case type; their names are mirrored in
	 * caseTypeNamesRight and their ids supply caseTypeId.
	 */
	private List<CaseTypeVO> caseTypeVOList2;
	private String case_type_left_name;
	private String[] caseTypeNamesRight;
	@ViewInject(R.id.text_area)
	private TextView text_area;
	@ViewInject(R.id.case_type_text)
	private TextView case_type_text;
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	@ViewInject(R.id.lawyer_seek_me_content_edit)
	private EditText contentEdit;
	@ViewInject(R.id.lawyer_seek_me_phone_edit)
	private EditText phoneEdit;
	/**
	 * Margin views around the two lists inside the popup; getData makes each one dismiss the
	 * popup, so a tap outside the lists closes it.
	 */
	private LinearLayout temp_top;
	private LinearLayout temp_bottom;
	private View temp_left;
	private View temp_right;
	private PopupWindow popupWindow;
	private int defaultProvincePosition;
	private int defaultCityPosition;
	private ProvinceAdapter provinceAdapter;
	private CaseTypeResult caseTypeResult;
	private String province = null;
	private String city = null;
	/**
	 * Highlighted rows kept per picker, left1/right1 for region and left2/right2 for case type,
	 * and reapplied each time that picker opens.
	 */
	private int left1 = 0;
	private int left2 = 0;
	private int right1 = 0;
	private int right2 = 0;
	private CityAdapter cityAdapter = null;
	/**
	 * Stays -1 until a case-type child is tapped, and submit sends it unchanged, so the next
	 * screen gets -1 when no type was chosen.
	 */
	private int caseTypeId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initProvinceDatas is called before the parser's province array and city map are read
		// below.
		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;
		defaultProvincePosition = showLocalPosition(provincearrs);
		left1 = defaultProvincePosition;
		// The province name is shortened to three characters plus an ellipsis in
		// substrint_provincename, while the full name is the province value that is submitted.
		provinceName = provincearrs[defaultProvincePosition];
		if (provinceName != null) {
			if (provinceName.length() > 3) {
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else {
				substrint_provincename = provinceName;
			}
			province = provinceName;
		}
		// City list of the default province; showLocalPosition is reused on it, so a matching
		// stored name picks the default city, and otherwise index 0 is used.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
		defaultCityPosition = showLocalPosition(cityarrs);
		right1 = defaultCityPosition;
		cityName = cityarrs[defaultCityPosition];
		city = cityName;
	}

	/**
	 * 返回数组中与用户所选或定位的省/市相同的位置，找不到时返回0
	 */
	private int showLocalPosition(String[] arrs) {
		// Matching only starts once both the located province and MainActivity.city are set; in
		// every other case, and when nothing matches, index 0 is returned.
		if (AiFaApplication.province != null && MainActivity.city != null) {
			String city = StaticConstant.selfSelectCity;
			String provice = StaticConstant.selfSelectProvince;
			for (int i = 0; i < arrs.length; i++) {
				// Unless the self-selected city is the literal 全国, the self-selected province or
				// city is matched; with 全国, the located province is matched, or the located
				// district when zhixiashi is 1. The first index matching either name wins, which
				// lets one method serve both the province array and a city array.
				if (!"全国".equals(city)) {
					if (provice.equals(arrs[i])) {
						return i;
					} else if (city.equals(arrs[i])) {
						return i;
					}
				} else {
					if (AiFaApplication.province.equals(arrs[i])) {
						return i;
					} else if (AiFaApplication.zhixiashi == 1
							&& AiFaApplication.district.equals(arrs[i])) {
						return i;
					}
				}
			}
		}
		return 0;
	}

	// 保存已经选择的省市的名称
	private String provinceName = "";
	private String cityName = "";
	private String substrint_provincename = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_lawyertoseekmefragment_layout_new, container,
				false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		// The popup content is inflated once with no parent, and both pickers show this same view
		// and its two lists.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.list_view_case_type, null);
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);

		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = view.findViewById(R.id.temp_left);
		temp_right = view.findViewById(R.id.temp_right);

		return fragmentView;
	}

	/**
	 * 获取初始化
	 */
	@Override
	public void getData() {
		if (!StrUtil.isEmpty(city)){
			// For these four names the province itself is shown in place of the city. The check
			// compares against province, which holds the full name.
			if ("北京市".equals(province) || "上海市".equals(province) || "天津市".equals(province) || "重庆市".equals(province)) {
				text_area.setText(province);
			}else{
				text_area.setText(city);
			}
		}
		//获取用户电话号码
		if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
			phoneEdit.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
		} 
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext);
		// The popup and its dismiss listeners are created only on the first call, while new
		// adapters are made on every call.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
			popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			// The colour resource is resolved to its colour value.
			ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bantouming));
			popupWindow.setBackgroundDrawable(dw); // 设置背景，覆盖已设置好的
			temp_top.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_bottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
			temp_right.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		}
		// Case types are parsed once from the bundled default JSON; if parsing gives null, the
		// name arrays stay unset.
		if (caseTypeResult == null) {
			caseTypeResult = UtilGsonTransform.fromJson(
					AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			// The right list starts with the children of the first top-level type, which matches
			// left2's initial 0; this needs at least one top-level type.
			case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
			caseTypeNamesLeft = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeNamesLeft[i] = caseTypeVOList.get(i)
						.getCase_type_name();
			}

			caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			caseTypeNamesRight = new String[caseTypeVOList2.size()];
			for (int i = 0; i < caseTypeVOList2.size(); i++) {
				caseTypeNamesRight[i] = caseTypeVOList2.get(i)
						.getCase_type_name();
			}
		}
		
		super.getData();
	}

	@Override
	public void onResume() {
		super.onResume();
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
	public <T extends BaseResult> void showUI(T Result) {
		if (Result != null) {
			baseHandler.sendEmptyMessageAtTime(7, 500);
		}
		super.showUI(Result);
	}

	/**
	 * Points both adapters at the arrays for the picker chosen by sign and installs new click
	 * listeners that capture it. Each listener therefore acts for the picker that last opened the
	 * popup; any other sign leaves the adapters' data unchanged.
	 */
	private void loadlistview(final int sign) {
		if (sign == 1) {
			provinceAdapter.getDatas(provincearrs);
		} else if (sign == 2) {
			provinceAdapter.getDatas(caseTypeNamesLeft);
		}
		
		if (sign == 1) {
			cityAdapter.getDatas(cityarrs);
		} else if (sign == 2) {
			cityAdapter.getDatas(caseTypeNamesRight);
		}

		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A left-list click in the region picker only reloads the right list with that
				// province's cities. province and city are committed only when a city is then
				// tapped.
				if (sign == 1) {
					left1 = position;
					provinceName = provincearrs[position];
					cityarrs = parseProvinceXML.mCitisDatasMap
							.get(provinceName);
					cityAdapter.getDatas(cityarrs);
				} else if (sign == 2) {
					// A top-level case type rebuilds caseTypeVOList2 and caseTypeNamesRight from
					// its own children.
					left2 = position;
					case_type_left_name = caseTypeVOList.get(position)
							.getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(position)
							.getCaseTypeVOList();
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeNamesRight[i] = caseTypeVOList2.get(i)
								.getCase_type_name();
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}
				// Invalidating both adapters redraws the lists with the new data and the moved
				// highlight.
				provinceAdapter.setSelectedPosition(position);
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
				// The province from the last left-list click is paired with the tapped city. For
				// example, tapping province row 3 and then city row 0 gives province =
				// provincearrs[3] and city = cityarrs[0]. Unlike getData, the label shows the city
				// even for the four province-level names.
				if (sign == 1) {
					right1 = position;
					String province_name = provinceName;// 初始化省市赋值
					String city_name = cityarrs[position];// 初始化省市赋值
					System.out.println(province_name + "++++++++++++++++++++++++++++++++++++++++" + city_name);
					city = city_name;
					province = province_name;
					text_area.setText(city);
				} else if (sign == 2) {
					// Only the child's id is kept for submission; the label shows the child's
					// name.
					right2 = position;
					String case_type_name = caseTypeNamesRight[position];
					System.out.println(case_type_left_name
							+ "-----------------" + case_type_name);
					caseTypeId = caseTypeVOList2.get(position).getCase_type_id();
					case_type_text.setText(caseTypeVOList2.get(position).getCase_type_name());
				}
				popupWindow.dismiss();
			}
		});

	}

	private void creatPopupWindow(View contentView, View parentView, int sign) {
		
		// 内容视图需先从原父布局中移除才能再次放入弹出框
		ViewGroup parent = (ViewGroup) contentView.getParent();

		if (parent != null) {
			parent.removeAllViews();
		}
		popupWindow.setContentView(contentView);

		popupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
	}

	@OnClick(R.id.lawyer_sumbit_submit)
	private void submit(View view) {
		// Without user info, a toast is shown and the register screen opens after 600 ms, and
		// nothing is submitted.
		if (StaticConstant.getUserInfoResult() == null) {
			showToast("请注册/登录");
			baseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					toOtherActivity(RegisterActivity.class, null);
				}
			}, 600);
			return;
		}

		// The phone must be non-empty and pass StrUtil.isMobileNo; the content may be empty.
		String phone = phoneEdit.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}
		if (!StrUtil.isMobileNo(phone)) {
			showToast("手机号码格式不正确");
			return;
		}
		
		String content = contentEdit.getText().toString().trim();
		Bundle bundle = new Bundle();
		// province and city hold the last committed region choice, or the defaults from onCreate
		// if the picker was never used.
		bundle.putString("province", province);
		bundle.putString("city", city);
		bundle.putString("content", content);
		bundle.putString("phone", phone);
		bundle.putInt("casetype", caseTypeId);
		

		toOtherActivity(LawyerToSeekMeActivity2.class, bundle);
	}

	//案件类型点击来触发事件
	@OnClick(R.id.lawyer2seekme_case_type)
	private void lawyer2seekme_case_type(View view) {
		
		loadlistview(2);
		// Positions are applied after loadlistview so that the remembered highlight lands on the
		// newly loaded arrays.
		provinceAdapter.setSelectedPosition(left2);
		cityAdapter.setSelectedPosition(right2);
		creatPopupWindow(this.view, jindutiao, 2);
		
	}

	
	//地区点击来触发事件
	@OnClick(R.id.lawyer2seekme_area)
	private void lawyer2seekme_area(View view) {
		
		// Same order as the case-type picker: load the region arrays, restore left1/right1, then
		// show the popup under jindutiao.
		loadlistview(1);
		provinceAdapter.setSelectedPosition(left1);
		cityAdapter.setSelectedPosition(right1);
		creatPopupWindow(this.view, jindutiao, 1);
	}
	
}
