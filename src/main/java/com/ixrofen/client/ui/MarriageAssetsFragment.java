/*
 * Lets the user request a marriage-property witnessing service. They pick a province and city from
 * two linked lists in a full-screen popup, enter a phone number and a short description, and are
 * then sent to the payment screen. onCreate preselects the region from the located province and
 * city. onCreateView builds the popup views, and getData configures the popup once. chooseAres
 * fills the lists and opens the popup, and its dismiss listener resets area_sign so the next tap
 * reloads the lists. submit checks the inputs and passes the chosen region and fixed order details
 * on in a Bundle.
 */
package com.ixrofen.client.ui;

import android.graphics.Color;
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
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_MARRIAGE_ASSETS_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 婚姻财产见证
 * 
 */
public class MarriageAssetsFragment extends AiFabaseFragment {

	@ViewInject(R.id.assets_user_phone)
	private EditText assetsPhone;
	@ViewInject(R.id.assets_user_content_edit)
	private EditText assetsContent;
	private URL_MARRIAGE_ASSETS_Controller controller;

	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	private ListView listView_province, listView_city;
	private View view;
	private PopupWindow popupWindow;
	private LinearLayout temp_top, temp_bottom;
	private View temp_left, temp_right;
	private ParseProvinceXML parseProvinceXML;
	/**
	 * Province names, filled in onCreate from ParseProvinceXML; the same full names are used as
	 * keys into mCitisDatasMap.
	 */
	private String[] provincearrs; // 省数据
	/**
	 * Cities of the currently selected province; replaced whenever a different province is
	 * clicked.
	 */
	private String[] cityarrs; // 每个省的市的数据
	private ProvinceAdapter provinceAdapter;
	private int defaultProvincePosition; // 默认显示定位省
	private int defaultCityPosition; // 默认显示定位市
	@ViewInject(R.id.text_area)
	private TextView text_area;
	/**
	 * Province text shown in text_area; in onCreate it may be a shortened form, while provinceName
	 * always keeps the full name for lookups and submission.
	 */
	private String province = null;
	private String city = null;
	private String provinceName = "";
	private String cityName = "";
	private String substrint_provincename = "";
	/**
	 * Selected row indexes in the province (left1) and city (right1) lists, restored as the
	 * highlight each time the popup is opened.
	 */
	private int left1 = 0;
	private int right1 = 0;
	/**
	 * 1 while the area popup is open, so its lists are filled only once per opening; reset to 0
	 * when the popup closes.
	 */
	private int area_sign = 0;
	private CityAdapter cityAdapter = null;
	private ChooseAreaDialog areaDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Assumes the parsed data has at least one province and at least one city for it, because
		// index 0 is read directly when nothing was located.
		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;
		defaultProvincePosition = showLocalPosition(provincearrs);
		left1 = defaultProvincePosition;
		provinceName = provincearrs[left1];
		if (provinceName != null) {
			if (provinceName.length() > 3) {
				// Names longer than three characters are cut for display, so a five-character name
				// becomes its first three characters followed by "…".
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else {
				substrint_provincename = provinceName;
			}
			province = substrint_provincename;
		}
		// The map is keyed by the full name, so provinceName is used here rather than the
		// shortened display text.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
		defaultCityPosition = showLocalPosition(cityarrs);
		right1 = defaultCityPosition;
		cityName = cityarrs[right1];
		city = cityName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_marriage_assets_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		// The popup content is inflated apart from the fragment layout and kept in this.view, so
		// it can be reattached each time the popup opens.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.list_view_case_type, null);
		listView_province = (ListView) view.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		// Shows the possibly shortened province from onCreate together with the preselected city.
		text_area.setText("地域: " + province + "-" + city);
		// These four views cover the area around the lists; clicks on them are wired in getData to
		// close the popup.
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = (View) view.findViewById(R.id.temp_left);
		temp_right = (View) view.findViewById(R.id.temp_right);
		getData();
		return fragmentView;
	}

	/**
	 * 定位省份和城市
	 * @param xlistnames 省或市的名称列表
	 * @return 定位到的下标，未定位到时为0
	 */
	private int showLocalPosition(String[] xlistnames) {
		int mPosition = 0;
		// Nothing is searched unless both located values are present; otherwise the first entry is
		// chosen.
		if (AiFaApplication.province!=null&&MainActivity.city!=null) {
			for (int i = 0; i < xlistnames.length; i++) {
				// A match on the located province wins at once: with list {A, B, C} and province
				// B, the result is 1.
				if (AiFaApplication.province.equals(xlistnames[i])) {
					mPosition = i;
					break;
				} else {
					// When zhixiashi is 1, city matches are skipped, so only a province match can
					// move the result away from 0.
					if(AiFaApplication.zhixiashi==1){
						mPosition = 0;
						continue;
					}
					if (MainActivity.city.equals(xlistnames[i])) {
						mPosition = i;
						break;
					}
				}
			}
		}
		// 0 when nothing matched, so the first entry is then shown.
		return mPosition;
	}

	@Override
	public void getData() {
		if (StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null) {
			assetsPhone.setText(StaticConstant.getUserInfoResult()
					.getUserInfo().getPhone());
		}
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext);
		// 实例化一个PopuWindow对象
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			// 设置PopuWindow的宽和高
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置点击外部可关闭
			popupWindow.setOutsideTouchable(true);
			// 设置PopuWindow可以获得焦点
			popupWindow.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.bantouming));
			popupWindow.setBackgroundDrawable(dw);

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
		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			if (!StrUtil.isEmpty(result.getStatusCodeInfo()))
				showToast(result.getStatusCodeInfo());
			// After any non-null result the description field is cleared and message 7 is posted
			// to baseHandler 500 ms later.
			assetsContent.setText(null);
			baseHandler.sendEmptyMessageDelayed(7, 500);
		}
		super.showUI(result);
	}

	/**
	 * 加载listview数据
	 */
	private void loadlistview(final int sign) {
		// Only sign 1 loads data and updates the region on clicks; other values just attach the
		// adapters and selection highlighting.
		if (sign == 1) {
			provinceAdapter.getDatas(provincearrs);
			cityAdapter.getDatas(cityarrs);
		}
		listView_province.setAdapter(provinceAdapter);
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (sign == 1) {
					left1 = position;
					provinceName = provincearrs[position];
					// Choosing a province reloads its cities and resets the city to the first one,
					// so an old city never stays paired with a new province.
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
					province = provinceName;
					right1 = 0;
					city = cityarrs[0];
					text_area.setText("地域: " + provinceName + "-" + city);
				}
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
				if (sign == 1) {
					right1 = position;
					String provicename = provinceName;
					// The city comes from the list of the province chosen last, which matches what
					// cityAdapter is currently showing.
					String cityname = cityarrs[position];
					city = cityname;
					System.out.println(provicename
							+ "++++++++++++++++++++++++++++++++++++++++"
							+ cityname);
					text_area.setText("地域: " + provinceName + "-" + cityname);
				}
				// Choosing a city ends the selection; the dismiss listener then resets area_sign
				// and the text color.
				popupWindow.dismiss();
			}
		});
	}

	private void creatPopupWindow(View rootview, View anchor, final int areaType) {

		// A View can have only one parent, so the content is detached from the popup's earlier
		// container before setContentView is called again.
		ViewGroup parent = (ViewGroup) rootview.getParent();
		if (parent != null) {
			parent.removeAllViews();
		}
		popupWindow.setContentView(rootview);
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (areaType == 1) {
					area_sign = 0;
					text_area.setTextColor(Color.BLACK);
				}
			}
		});
	}

	/**
	 * 获取省市区
	 */
	@OnClick(R.id.text_area)
	private void chooseAres(View view) {
		if (area_sign == 0) {
			area_sign = 1;
			loadlistview(1);
			// The previous selection is highlighted again after the adapters are refilled.
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		}
		// The popup opens on every tap, but the lists are only refilled when area_sign shows it
		// was closed.
		creatPopupWindow(this.view, jindutiao, 1);
	}

	/**
	 * 提交
	 */
	@OnClick(R.id.assets_use_submit)
	private void submit(View v) {
		String phone = assetsPhone.getText().toString().trim();
		// Checks run in order (phone present, phone format, description present), and only the
		// first failure is shown.
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}
		if (!StrUtil.isMobileNo(phone)) {
			showToast("手机号码格式不正确");
			return;
		}
		String content = assetsContent.getText().toString().trim();
		if (StrUtil.isEmpty(content)) {
			showToast("请输入简短法律事务描述!");
			return;
		}
		Bundle bundle = new Bundle();
		// Price, type, case_type_id, order_info and the description are fixed for this service;
		// only the phone number, region and content come from user input.
		bundle.putDouble("price", 1000);
		bundle.putInt("type", 3);
		bundle.putString("phone", phone);
		// The full province name is sent, never the shortened display text.
		bundle.putString("province", provinceName);
		bundle.putString("city", city);
		bundle.putString("content", content);
		bundle.putInt("case_type_id", 1);
		bundle.putInt("order_info", 7);
		bundle.putString("descript", "婚姻财产见证服务费");
		toOtherActivity(LawyerToSeekPayActivity.class, bundle);

	}
}
