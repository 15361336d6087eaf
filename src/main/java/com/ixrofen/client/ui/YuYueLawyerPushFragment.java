/*
 * Runs a booking form for a lawyer meeting: the user enters a name and a phone number, picks a
 * case type from a two-column list in a full-screen popup, and picks an hour on wheel pickers.
 * Submit then packs these into a Bundle and opens the payment activity. onCreate works out the
 * default province and city from the parsed province data. onCreateView injects the views and
 * builds the popup content and the date picker, and getData fills the adapters and the case-type
 * tree. The index fields left2 and right2 let the popup reopen with the last choice highlighted.
 * caseTypeId and selectTime are written only by selection handlers, and submit reads them, so
 * setLawyerVO must be called before submit.
 */
package com.ixrofen.client.ui;

import android.content.Context;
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
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * 律师信息页push－－预约页
 */
public class YuYueLawyerPushFragment extends AiFabaseFragment {

	/**
	 * Anchor view that showAtLocation uses when the case-type popup opens.
	 */
	@ViewInject(R.id.root)
	private LinearLayout root;

	/**
	 * Injected from the view with id tv_lawyer_name; getData fills it with the logged-in user's
	 * phone and submit checks it as a mobile number.
	 */
	@ViewInject(R.id.tv_lawyer_name)
	private EditText et_phone;// 联系方式
	@ViewInject(R.id.et_name)
	private EditText et_name;// 姓名

	/**
	 * Serves as the click target that opens the case-type popup and also shows the chosen
	 * subcategory name.
	 */
	@ViewInject(R.id.tv_case_type)
	private TextView tv_case_type;
	/**
	 * Shows the chosen time with its weekday; submit treats empty text as no time chosen, and the
	 * cancel button clears it.
	 */
	@ViewInject(R.id.tv_select_time)
	private TextView tv_select_time;

	/**
	 * Created once in getData and reused; creatPopupWindow only swaps its content and dismiss
	 * listener.
	 */
	private PopupWindow popupWindow;
	/**
	 * Right-hand list adapter; with sign 2 it holds child case-type names rather than cities.
	 */
	private CityAdapter cityAdapter;
	/**
	 * Left-hand list adapter; with sign 2 it holds parent case-type names.
	 */
	private ProvinceAdapter provinceAdapter;

	/**
	 * Popup content: the two lists plus four margin areas that dismiss the popup when tapped.
	 */
	private View view;
	private ListView listView_province;// 省
	private ListView listView_city;// 市
	private LinearLayout temp_top;// 上
	private LinearLayout temp_bottom;// 下
	private View temp_left;// 左
	private View temp_right;// 右
	/**
	 * Holds the display form set in onCreate: a name longer than three characters keeps its first
	 * three plus an ellipsis.
	 */
	private String province;
	private String city;
	private String provinceName;// 省
	private String cityName;// 市
	private String[] provincearrs;
	private String[] cityarrs;
	private int defaultProvincePosition;
	private int defaultCityPosition;
	private String substrint_provincename;
	private ParseProvinceXML parseProvinceXML;
	/**
	 * Lists are reloaded only while this is 0; the dismiss listener resets it, so each opening
	 * reloads and reselects.
	 */
	private int case_type_sign = 0;// 判断case_type有没有被点击 1点击 0未点击
	private CaseTypeResult caseTypeResult;
	private List<CaseTypeVO> caseTypeVOList;
	private List<CaseTypeVO> caseTypeVOList2;
	private String case_type_left_name;
	private String[] caseTypeNamesLeft;
	private String[] caseTypeNamesRight;
	/**
	 * 0 means no subcategory chosen, and submit refuses it; a nonzero value makes getData find its
	 * indices again.
	 */
	private int caseTypeId = 0;
	private String selectedCaseType;

	// 依次为左第几个案件类型，右第几个案件类型，左第几个省，右第几个市
	private int left2 = 0, right2 = 0, left1 = 0, right1 = 0;

	/**
	 * Container that holds the date picker view; selectTime and the time buttons toggle it.
	 */
	@ViewInject(R.id.select_time)
	private LinearLayout select_time;

	private int select_time_button = 0;// select_time按钮的标示，0未被点击，1被点击
	private View viewData;

	private WheelView year;
	private WheelView month;
	private WheelView day;
	private WheelView time;
	private WheelView min;
	private WheelView sec;
	private LayoutInflater inflater;

	private boolean isSubMit = false;

	/**
	 * Takes the form "yyyy-MM-dd  HH:00:00" with two spaces; it stays empty until a scroll ends on
	 * an accepted time.
	 */
	private String selectTime = "";

	/**
	 * The cur* fields come from the clock when the picker is built; curMin holds the hour of day,
	 * not minutes.
	 */
	private int curYear;

	private int curMonth;

	private int curDate;

	private int curMin;

	private LawyerVO lawyerVO;

	/**
	 * Display form of the chosen time, with the weekday name in parentheses after the date.
	 */
	protected String weekDay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Province data must be parsed before mProvinceDatas and mCitisDatasMap are read below.
		parseProvinceXML = new ParseProvinceXML(mContext);
		parseProvinceXML.initProvinceDatas();

		provincearrs = parseProvinceXML.mProvinceDatas;
		// 获取不同设备的省 在第几个位置(在省list中是第几个)
		defaultProvincePosition = showLocalPosition(provincearrs);
		// Assigning left1 here makes the province list highlight the default entry.
		provinceName = provincearrs[left1 = defaultProvincePosition];
		if (provinceName != null) {
			if (provinceName.length() > 3) {
				substrint_provincename = provinceName.substring(0, 3) + "…";
			} else {
				substrint_provincename = provinceName;
			}
			province = substrint_provincename;
		}
		// The city map is looked up with the full province name, not the shortened one.
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
		// Uses the same location match on the city array and falls back to index 0.
		defaultCityPosition = showLocalPosition(cityarrs);
		cityName = cityarrs[right1 = defaultCityPosition];
		city = cityName;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view.
		fragmentView = inflater.inflate(R.layout.aifa_yuyue_lawyer_push_layout,
				container, false);
		// Injection must run before initView, which adds the picker to the injected select_time.
		ViewUtils.inject(YuYueLawyerPushFragment.this, fragmentView);
		initView();
		// Schedules message 6 on the inherited baseHandler at the inherited updateTime.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart("填写信息");
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd("填写信息");
	}

	/**
	 * @Description: 初始化控件
	 */
	private void initView() {
		// Inflated with no parent because it becomes popup content; creatPopupWindow detaches it
		// before each show.
		view = LayoutInflater.from(mContext).inflate(
				R.layout.list_view_case_type, null);
		listView_province = (ListView) view
				.findViewById(R.id.listView_province);
		listView_city = (ListView) view.findViewById(R.id.listView_shi);
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		temp_left = view.findViewById(R.id.temp_left);
		temp_right = view.findViewById(R.id.temp_right);
		// Builds the wheel picker once and hosts it inline in the form.
		select_time.addView(initDataPick());
	}

	@Override
	public void getData() {
		super.getData();
		if (isLoging()) {
			// Only a logged-in user gets the phone prefilled; otherwise the field stays as the
			// user left it.
			et_phone.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
		}
		// New adapters are made on each call; loadlistview binds them to the lists.
		provinceAdapter = new ProvinceAdapter(mContext);
		cityAdapter = new CityAdapter(mContext);

		// The popup is set up once; the dismiss listeners are bound to the current views.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(getActivity().getResources()
					.getColor(R.color.bantouming));
			popupWindow.setBackgroundDrawable(dw);
		}

			// The four areas around the lists act as the outside region, so a tap beside the lists
			// closes the popup.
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
		// 加载案件类型对象
		if (caseTypeResult == null) {
			// The default case-type JSON is parsed only once, while caseTypeResult is still null.
			caseTypeResult = UtilGsonTransform
					.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
		}
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			// 案件类型左侧显示的列表
			caseTypeVOList = caseTypeResult.getCaseTypeVOList();
			// 设备的案件类型由父级到子级，初始为第一个
			case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
			// Left column names, one per parent type, in list order.
			caseTypeNamesLeft = new String[caseTypeVOList.size()];
			for (int i = 0; i < caseTypeVOList.size(); i++) {
				caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
			}
			// 案件类型右边显示的列表
			caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
			caseTypeNamesRight = new String[caseTypeVOList2.size()];
			for (int i = 0; i < caseTypeVOList2.size(); i++) {
				caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
			}
			// Restores a previous choice. For example, if the id is the second child of the third
			// parent, left2 becomes 2 and right2 becomes 1, and the right names are rebuilt from
			// parent 2.
			if (caseTypeId != 0) {
				for (int i = 0; i < caseTypeVOList.size(); i++) {
					for (int j = 0; j < caseTypeVOList.get(i).getCaseTypeVOList().size(); j++) {
						CaseTypeVO caseTypeVO = caseTypeVOList.get(i)
								.getCaseTypeVOList().get(j);
						if (caseTypeVO.getCase_type_id() == caseTypeId) {
							left2 = i;
							right2 = j;
							tv_case_type.setText(caseTypeVO.getCase_type_name());
							List<CaseTypeVO> db = caseTypeVOList
									.get(left2).getCaseTypeVOList();
							caseTypeNamesRight = new String[db.size()];
							for (int index = 0; index < db.size(); index++) {
								caseTypeNamesRight[index] = db.get(index)
										.getCase_type_name();
							}
							cityAdapter.getDatas(caseTypeNamesRight);
							// break leaves only the inner loop; the outer loop goes on through the
							// remaining parents.
							break;
						}
					}
				}
			}
		}
		// Logs a "meet" behaviour event to the server; the result is not used here.
		UserBehaviorParam p2 = new UserBehaviorParam();
		p2.setBehavior("meet");
		requestData("URL_INSERT_USER_BEHAVIOR_LOG", p2, BaseResult.class,
				YuYueLawyerPushFragment.this, false, null);
	}

	/**
	 * @Description: 初始化选择时间的控件
	 * @return
	 */
	private View initDataPick() {
		inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.get(Calendar.YEAR);
		Date d = new Date();
		// The formatted string has fixed positions: characters 0–3 are the year, 5–6 the month,
		// 8–9 the day, and 11 onward the hour.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
		String newStr = sdf.format(d);
		if (!StrUtil.isEmpty(newStr)) {
			curYear = Integer.parseInt(newStr.substring(0, 4));
			curMonth = Integer.parseInt(newStr.substring(5, 7));
			curDate = Integer.parseInt(newStr.substring(8, 10));
			curMin = Integer.parseInt(newStr.substring(11));
		}
		viewData = inflater.inflate(R.layout.wheel_date_picker, null);
		// 初始化控件
		TextView time_cancle = (TextView) viewData
				.findViewById(R.id.time_cancle);
		TextView time_ensure = (TextView) viewData
				.findViewById(R.id.time_ensure);

		// Cancel hides the picker and clears the shown text so submit rejects it; selectTime keeps
		// its last value.
		time_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				select_time.setVisibility(View.GONE);
				tv_select_time.setText("");

			}
		});
		// Confirm only hides the picker, because the scroll listener has already written the text
		// and selectTime.
		time_ensure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				select_time.setVisibility(View.GONE);
			}
		});
		year = (WheelView) viewData.findViewById(R.id.year);
		// The year wheel spans 2015 to 2050, so item index equals year minus 2015, which
		// setCurrentItem and the scroll listener rely on.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(
				getActivity(), 2015, 2050);
		numericWheelAdapter1.setLabel("年");
		year.setViewAdapter(numericWheelAdapter1);
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		month = (WheelView) viewData.findViewById(R.id.month);
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(
				getActivity(), 1, 12, "%02d");
		numericWheelAdapter2.setLabel("月");
		month.setViewAdapter(numericWheelAdapter2);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		day = (WheelView) viewData.findViewById(R.id.day);
		// The day range depends on the current year and month, so the day wheel needs its own
		// adapter.
		initDay(curYear, curMonth);
		day.setCyclic(true);
		day.addScrollingListener(scrollListener);

		min = (WheelView) viewData.findViewById(R.id.min);
		NumericWheelAdapter numericWheelAdapterm = new NumericWheelAdapter(
				getActivity(), 0, 23, "%02d");
		numericWheelAdapterm.setLabel("时");
		min.setViewAdapter(numericWheelAdapterm);
		min.setCyclic(true);
		min.addScrollingListener(scrollListener);

		year.setVisibleItems(5);
		month.setVisibleItems(5);
		day.setVisibleItems(5);
		min.setVisibleItems(5);
		// Initial items match the current time; for example, month 3 becomes item 2 and hour 14
		// becomes item 14.
		year.setCurrentItem(curYear - 2015);
		month.setCurrentItem(curMonth - 1);
		day.setCurrentItem(curDate - 1);
		min.setCurrentItem(curMin);

		return viewData;
	}

	/**
	 * Shared by all four wheels, so any wheel that stops scrolling recomputes the whole choice.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		private String weekText = "";
		private String birthday;
		private String minuteText = "00";

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {

			int n = year.getCurrentItem() + 2015;
			int y = month.getCurrentItem() + 1;
			// The wheel named min holds hours 0 to 23 and is padded to two digits, so item 7
			// becomes "07" in the time text.
			if (min.getCurrentItem() < 10) {
				minuteText = "0" + min.getCurrentItem();
			} else {
				minuteText = min.getCurrentItem() + "";
			}
			// Rebuilds the day range for the new month before clamping the day.
			initDay(n, y);
			int maxDay = getDay(n, y);
			// Clamps the day: if item 30 (day 31) is selected and the month has 30 days, maxDay is
			// 30, so the item becomes 29.
			if (day.getCurrentItem() >= maxDay) {
				day.setCurrentItem(maxDay - 1);
			}
			birthday = new StringBuilder().append((year.getCurrentItem() + 2015))
					.append("-")
					.append(((month.getCurrentItem() + 1) < 10) ? "0"
							+ (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1))
					.append("-")
					.append(((day.getCurrentItem() + 1) < 10) ? "0"
							+ (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1))
					.append("  ").append(minuteText)
					.append(":00:00").toString();
			try {
				// The "yyyy-MM-dd" pattern reads only the leading date, and the weekday name
				// follows the default locale.
				Date date1 = new SimpleDateFormat("yyyy-MM-dd")
						.parse(birthday);
				SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE");
				weekText = dateFormat.format(date1);
			} catch (ParseException e) {
				// On failure weekText keeps its previous value, so weekDay may show an old
				// weekday.
				e.printStackTrace();
			}
			weekDay = new StringBuilder().append((year.getCurrentItem() + 2015))
					.append("-")
					.append(((month.getCurrentItem() + 1) < 10) ? "0"
							+ (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1))
					.append("-")
					.append(((day.getCurrentItem() + 1) < 10) ? "0"
							+ (day.getCurrentItem() + 1) : (day.getCurrentItem() + 1))
					.append("(" + weekText + ")")
					.append("  ").append(minuteText)
					.append(":00:00").toString();
			// 只接受不早于当前时间的选择
			if ((year.getCurrentItem() + 2015) < curYear) {
				// An earlier choice returns without changing the shown text or selectTime, so the
				// last accepted time stays.
				return;
			} else if ((year.getCurrentItem() + 2015) > curYear) {
				tv_select_time.setText(weekDay);
				selectTime = birthday;
			} else if ((year.getCurrentItem() + 2015) == curYear) {
				n = month.getCurrentItem() + 1;
				if ((month.getCurrentItem() + 1) < curMonth) {
					return;
				} else {
					y = month.getCurrentItem() + 1;
					if ((month.getCurrentItem() + 1) > curMonth) {
						tv_select_time.setText(weekDay);
						selectTime = birthday;
					} else {
						n = day.getCurrentItem() + 1;
						if ((day.getCurrentItem() + 1) < curDate) {
							return;
						} else {
							y = day.getCurrentItem() + 1;
							if ((day.getCurrentItem() + 1) > curDate) {
								tv_select_time.setText(weekDay);
								selectTime = birthday;
							} else {
								// On the current day the hour is compared with curMin, the current
								// hour; the same hour is accepted.
								if ((min.getCurrentItem()) < curMin) {
									return;
								} else {
									tv_select_time.setText(weekDay);
									selectTime = birthday;
								}
							}
						}

					}
				}
			}
		}
	};

	private void initDay(int arg1, int arg2) {
		// The day range runs from 1 to the month length and is padded to two digits.
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(
				getActivity(), 1, getDay(arg1, arg2), "%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
	}

	private int getDay(int year, int month) {
		int day = 30;
		boolean flat = false;
		// A year counts as a leap year whenever year % 4 is 0, so February then gets 29 days;
		// otherwise it gets 28.
		switch (year % 4) {
		case 0:
			flat = true;
			break;
		default:
			flat = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flat ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * @Description: 加载ListView填充区域的列表
	 * @param sign
	 *            1 为省和市，2为案件类型
	 */
	private void loadlistview(final int sign) {
		// sign 1 loads provinces and cities; sign 2 loads parent and child case types into the
		// same two adapters.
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
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Picking a province reloads the city list; province takes the full name here,
				// unlike the shortened default.
				if (sign == 1) {
					left1 = arg2;
					provinceName = provincearrs[left1];
					// 加载市列表数据
					cityarrs = parseProvinceXML.mCitisDatasMap
							.get(provinceName);
					cityAdapter.getDatas(cityarrs);
					province = provinceName;
				} else if (sign == 2) {// 案件类型选择框－－索引
					// Picking a parent rebuilds only the right list; caseTypeId changes only when
					// a child is clicked.
					left2 = arg2;
					case_type_left_name = caseTypeVOList.get(arg2)
							.getCase_type_name();
					caseTypeVOList2 = caseTypeVOList.get(arg2)
							.getCaseTypeVOList();
					caseTypeNamesRight = new String[caseTypeVOList2.size()];
					for (int i = 0; i < caseTypeVOList2.size(); i++) {
						caseTypeNamesRight[i] = caseTypeVOList2.get(i)
								.getCase_type_name();
					}
					cityAdapter.getDatas(caseTypeNamesRight);
				}
				// Highlights the clicked left row; invalidation redraws both lists.
				provinceAdapter.setSelectedPosition(arg2);
				cityAdapter.notifyDataSetInvalidated();
				provinceAdapter.notifyDataSetInvalidated();
			}
		});

		listView_city.setAdapter(cityAdapter);
		listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> arg0, final View arg1,
					int arg2, long arg3) {
				cityAdapter.setSelectedPosition(arg2);
				cityAdapter.notifyDataSetInvalidated();
				if (sign == 1) {
					right1 = arg2;
					city = cityarrs[arg2];
					System.out.println(province + "++++++++++++++++++++++++++++++++++++++++" + city);
				} else if (sign == 2) {// 案件类型选择框－－底部
					right2 = arg2;
					String caseTypeRight = caseTypeNamesRight[arg2];
					System.out.println(case_type_left_name + "-----------------"
							+ caseTypeRight);
					// caseTypeVOList2 is the child list of the last clicked parent, so arg2
					// indexes the same entries as caseTypeNamesRight.
					caseTypeId = caseTypeVOList2.get(arg2).getCase_type_id();
					selectedCaseType = caseTypeVOList2.get(arg2).getCase_type_name();
					tv_case_type.setText(selectedCaseType);
				}
				// Closing after a right-side pick fires the dismiss listener, which resets
				// case_type_sign.
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * @Description: 获取不同设备的省 在第几个位置(在省list中是第几个)
	 * @param strings
	 * @return
	 */
	private int showLocalPosition(String[] strings) {
		// Returns 0, meaning the first entry, when no location is known. When zhixiashi is 1 only
		// a province-name match counts. Otherwise a
		// city-name match is also accepted.
		if (AiFaApplication.province == null || MainActivity.city == null) {
			return 0;
		} else {
			// The first matching entry in array order wins.
			for (int i = 0; i < strings.length; i++) {
				if (AiFaApplication.province.equals(strings[i])) {
					return i;
				} else {
					if (AiFaApplication.zhixiashi == 1) {
						continue;
					} else {
						if (MainActivity.city.equals(strings[i])) {
							return i;
						} else {
							continue;
						}
					}
				}
			}
			return 0;

		}
	}

	/**
	 * 创建（地址和分段）popupWindow
	 */
	private void creatPopupWindow(View v, final View parentView,
			final int areaType) {
		// 先从原父布局中移除，避免重复添加
		ViewGroup vg = (ViewGroup) v.getParent();
		// removeAllViews clears every child of that parent, not only v; a view that still had a
		// parent could not be added to the popup.
		if (vg != null)
			vg.removeAllViews();
		popupWindow.setContentView(v);
		// Shown at the top of root; the popup is full-screen with a translucent background.
		popupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
		// The listener is replaced on each call; only areaType 2 resets case_type_sign.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (areaType == 2) {
					case_type_sign = 0;
				}
			}
		});
	}

	/**
	 * 案件类型的选择跳转
	 */
	@OnClick(R.id.tv_case_type)
	private void selectCaseType(View v) {
		// Hides the inline picker so it and the popup are not open together.
		if (select_time.getVisibility() == View.VISIBLE) {
			select_time.setVisibility(View.GONE);
		}
		if (case_type_sign == 0) {
			case_type_sign = 1;
			loadlistview(2);
			provinceAdapter.setSelectedPosition(left2);
			cityAdapter.setSelectedPosition(right2);
		}
		// The popup opens on every click, even when the lists were not reloaded.
		creatPopupWindow(view, root, 2);
	}

	/**
	 * 选择时间
	 */
	@OnClick(R.id.select_time)
	private void selectTime(View V) {
		select_time_button = 1;
		// Each click toggles the picker between shown and hidden.
		if (select_time.getVisibility() == View.GONE) {
			select_time.setVisibility(View.VISIBLE);
		} else if (select_time.getVisibility() == View.VISIBLE) {
			select_time.setVisibility(View.GONE);
		}
	}

	/**
	 * 点击提交按钮执行的事件
	 */
	@OnClick(R.id.yuyue_lawyer_open)
	private void submit(View v) {
		// Checks run in order, and the first failure shows a toast and stops.
		String name = et_name.getText().toString();
		if (StrUtil.isEmpty(name)) {
			showToast("请输入您的姓名");
			return;
		}
		String phone = et_phone.getText().toString();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的联系方式");
			return;
		} else {
			boolean isPhoneCorrect = StrUtil.isMobileNo(phone);
			if (!isPhoneCorrect) {
				showToast("手机号码格式不正确");
				return;
			}
		}
		if (caseTypeId == 0) {
			showToast("请选择案件类型");
			return;
		}
		// Checks the shown text rather than selectTime.
		if (StrUtil.isEmpty(tv_select_time.getText().toString())) {
			showToast("请选择预约时间");
			return;
		}
		// Joins the fields with underscores, for example name_phone_12_selectTime; underscores
		// inside the name are kept as they are.
		String meetData = name + "_" + phone + "_" + caseTypeId + "_" + selectTime;
		Bundle bd = new Bundle();
		bd.putString("meetData", meetData);
		bd.putInt("type", 8);
		bd.putSerializable("order_info", 8);// 用来穿参数，标记跳转到这个界面的通道
		bd.putSerializable("descript", "预约面谈费");
		// lawyerVO is read here, so setLawyerVO must have been called first.
		bd.putSerializable("price", lawyerVO.getMeet_fee());
		bd.putSerializable("lawyervo", lawyerVO);
		bd.putSerializable("selectedLawyerID", lawyerVO.getUser_id());
		toOtherActivity(LawyerToSeekPayActivity.class, bd);
		// Closes the host activity after starting payment, so back does not return to this form.
		getActivity().finish();
	}

	/**
	 * Supplies the lawyer whose fee and id go into the payment bundle.
	 */
	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}
}
