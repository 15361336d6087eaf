/*
 * Collects a phone number, a short description of a legal matter and a province/city, then opens
 * the payment screen with these and fixed order values. onCreate loads province and city arrays
 * from XML and preselects the entries that match the located position. onCreateView inflates the
 * form and a separate two-list picker view, and getData prefills the phone and prepares the popup.
 * Tapping the area bar fills the picker lists and shows them in a popup; a city tap writes the
 * choice back into the area label and the province and city fields. submit checks the input and
 * passes everything on in a Bundle.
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
import com.ixrofen.client.controller.URL_ADD_LETTER_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class UserDaiShuFragment extends AiFabaseFragment {

	@ViewInject(R.id.daishu_user_phone)
	private EditText daishuPhone;
	@ViewInject(R.id.daishu_user_content_edit)
	private EditText daishuContent;

	private URL_ADD_LETTER_Controller controller; // 访问代书的接口

	@ViewInject(R.id.text_area)//地区
	private TextView text_area;//发布任务的地区
	private ParseProvinceXML parseProvinceXML; 
	private String[] provincearrs;//存储省份的数据
	private String[] cityarrs;//存储城市的数据
	/**
	 * Index of the located province in provincearrs, or 0 when there is no match.
	 */
	private int defaultProvincePosition; 
	/**
	 * Set the same way as defaultProvincePosition, but against the city array of the default
	 * province.
	 */
	private int defaultCityPosition; //默认显示的地址（定位所在地）
	private String province = null;
	private String city = null;
	private String provinceName = "";
	private String cityName = "";
	/**
	 * Label-only form of the province: a name longer than three characters is cut to three plus an
	 * ellipsis, so a five-character name shows as its first three and "…".
	 */
	private String substrint_provincename = "";
	//分别记录对省(地区)和市的选择
	private int left1 = 0;
	/**
	 * left1 and right1 hold the highlighted province and city rows; chooseAres restores them into
	 * the adapters each time the lists are reloaded.
	 */
	private int right1 = 0;
	/**
	 * 1 while the picker has been filled for the open popup; the dismiss listener sets it back to
	 * 0, so the next tap reloads the lists.
	 */
	private int area_sign = 0;
	
	private ChooseAreaDialog areaDialog;
	private View view;//自定义选择标签的view
	private PopupWindow popupWindow;//自定义PopupWindow
	private ListView listView_province;//选择标签的第一个ListView省（地区）
	private ListView listView_city;//选择标签的第二个ListView市
	private CityAdapter cityAdapter = null;//自定义适配器（选择地区）
	private ProvinceAdapter provinceAdapter;//自定义适配器（选择省份）
	
	@ViewInject(R.id.jindutiao)
	private LinearLayout jindutiao;
	private LinearLayout temp_top;
	private LinearLayout temp_bottom;
	private View temp_left;
	private View temp_right;
	

	/**
	 * Builds the default selection before any view exists, because onCreateView reads
	 * substrint_provincename and city for the label.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//首先获取xml数据...
		parseProvinceXML = new ParseProvinceXML(mContext);
		// initProvinceDatas must run first; mProvinceDatas and mCitisDatasMap are only read after
		// it.
		parseProvinceXML.initProvinceDatas();
		provincearrs = parseProvinceXML.mProvinceDatas;//获取省份数据
		//获取默认显示位置
		defaultProvincePosition = showLocalPosition(provincearrs);
		//得到默认的省份位置
		left1 = defaultProvincePosition; 
		//通过位置获取默认的省份名称
		provinceName = provincearrs[left1]; 
		//判断不为空
		if(provinceName!= null){
			//判断省份名称的长度
			if(provinceName.length()>3){
				//进行省份的截取
				substrint_provincename = provinceName.substring(0, 3) + "…";
			}else{
				// Names of three characters or fewer are shown whole; province always keeps the
				// full name for submit.
				substrint_provincename = provinceName;
			}
			//把完整的省份名称保存到字符串province中
			province = provinceName;
		}
		//通过省份的名称获取对应的城市集合数据
		cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
		//获取默认城市的位置
		defaultCityPosition = showLocalPosition(cityarrs);
		//得到默认的位置
		right1 = defaultCityPosition;
		//获取默认的城市名称
		cityName = cityarrs[right1];
		//得到默认显示的城市
		city = cityName;
	}

	//显示定位所在的地址
	private int showLocalPosition(String[] localAreaarrs){
		// Scans the array and returns the first index equal to the located province, or, unless
		// AiFaApplication.zhixiashi is 1, equal to MainActivity.city. It falls back to 0 when
		// nothing matches or either located value is null. It is used for both the province and
		// the city array, so in {A, B, C} with located province B the result is 1.
		int localPosition = 0;
		//判断当前位置获取到并且不为空
		if((AiFaApplication.province != null) &&
				(MainActivity.city!=null)){
			//遍历获取到的市数组判断是否是当前所在的位置
			for(int i=0;i<localAreaarrs.length;i++){
				//判断当前省份是否是定位的省份
				if((AiFaApplication.province.equals(localAreaarrs[i]))){
					//是就把所在位置默认给定位显示出来
					localPosition = i;
					// Stops at the first match so later duplicates are ignored.
					break;
				}else if(AiFaApplication.zhixiashi == 1){//判断当前是否是直辖市，如果是只按省份匹配，未匹配时return 0；
					localPosition = 0;
					// With zhixiashi set to 1, only the province comparison counts and an
					// unmatched array ends at index 0.
					continue;
				}else{
					//判断城市是否和当前定位的所在城市是同一个；
					if(MainActivity.city.equals(localAreaarrs[i])){
						//是就把所在位置默认给定位显示出来
						localPosition = i;
						break;
					}
				}
			}
		}
		//没有匹配到时默认显示第一项
		return localPosition;
	}
	
	
	/**
	 * Re-inflates the picker view on every call, so the popup always shows the list views that the
	 * current adapters are bound to.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_daishu_layout,
				container, false);
		// Injection must come before text_area is used below.
		ViewUtils.inject(this, fragmentView);
		//自定义View将其渲染到标签位置......
		view = LayoutInflater.from(mContext).inflate(R.layout.list_view_case_type, null);
		listView_province = (ListView)view.findViewById(R.id.listView_province);//第一个省ListView
		listView_city = (ListView)view.findViewById(R.id.listView_shi);//第二个市ListView
		//初始话地区的文本
		text_area.setText("地域: " + substrint_provincename + "-" + city);//text文本
		//获取线性布局对象
		temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
		//获取线性布局对象
		temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
		//获取空view
		temp_left = view.findViewById(R.id.temp_left);
		//获取空view
		temp_right = view.findViewById(R.id.temp_right);
		// getData attaches the dismiss listeners to the temp_* views, so it has to run after they
		// are looked up above.
		getData();
		return fragmentView;
	}

	/**
	 * Builds fresh adapters on every call; loadlistview fills them again when the picker opens.
	 */
	@Override
	public void getData() {

		// The phone is prefilled only when the user info has already been loaded.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			daishuPhone.setText(StaticConstant.getUserInfoResult()
					.getUserInfo().getPhone());
		}
		provinceAdapter = new ProvinceAdapter(mContext);//第一个
		cityAdapter = new CityAdapter(mContext);//第二个

		// The popup is set up only once; the dismiss listeners are bound to the current views.
		if(popupWindow == null){
			// The popup is created once and reused; creatPopupWindow swaps in its content each
			// time it is shown.
			popupWindow = new PopupWindow(mContext);
	        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
	        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	        popupWindow.setOutsideTouchable(true);
	        popupWindow.setFocusable(true);
	        // The popup fills the screen with a background drawable, and the outside-touchable and
	        // focusable flags are set together with it.
	        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.bantouming));
	        popupWindow.setBackgroundDrawable(dw);
		}
	        
	        //上面的点击事件，但点击的时候就让PopupWindiw消失掉
	        temp_top.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each of the four margin views around the lists dismisses the popup, which
					// also triggers the dismiss listener in creatPopupWindow.
					popupWindow.dismiss();
				}
			});
	        //下的点击事件
	        temp_bottom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
	      //左边的点击事件
	        temp_left.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
	      //右边的点击事件
	        temp_right.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});
		
		super.getData();
	}

	/**
	 * Runs when the request finishes: it shows the server's status text, clears the description
	 * and posts message 7 to baseHandler after 500 ms.
	 */
	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				showToast(result.getStatusCodeInfo());
			}
			daishuContent.setText(null);
			// 使用handler延迟处理
			baseHandler.sendEmptyMessageDelayed(7, 500);
		}
		super.showUI(result);
	}

	/**
	 * 联动listview数据的填充
	 * 
	 */
	private void loadlistview(final int sign)
	{
		// listview集合的加载(省)
		if(sign == 1)
		{
			// Only sign 1 loads data: provinces into the left list and the current province's
			// cities into the right list.
			provinceAdapter.getDatas(provincearrs);
			cityAdapter.getDatas(cityarrs);
		}
		
		listView_province.setAdapter(provinceAdapter);
		// A province tap only reloads the city list for that province; the province and city
		// fields keep their old values until a city is tapped.
		listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (sign == 1) {
					left1 = position;
					provinceName = provincearrs[position];
					cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
					cityAdapter.getDatas(cityarrs);
				} 
				provinceAdapter.setSelectedPosition(position);
				// Both lists are invalidated so their highlighted rows are drawn again.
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
					// Commits provinceName together with the tapped city. The label now shows the
					// full province name, unlike the shortened one set in onCreateView.
					right1 = position;
					String selectedCity = cityarrs[position];
					province = provinceName;
					city = selectedCity;
					System.out.println(provinceName+"++++++++++++++++++++++++++++++++++++++++"+selectedCity);
					text_area.setText("地域: "+provinceName + "-" + selectedCity);
				}
				// A city tap always closes the picker, with or without a sign.
				popupWindow.dismiss();
			}
		});
	}
	
	
	/**
	 * 
	 * @param rootView  PopupWindow中显示的布局
	 * @param jindutiao PopupWindow显示时所依附的view
	 * @param areaType 选择的类型，1为地区
	 */
	private void creatPopupWindow(View rootView, View jindutiao, final int areaType){
		
		 	// A View can have only one parent, so the picker view is removed from any earlier
		 	// container before it becomes the popup content.
		 	ViewGroup parent = (ViewGroup) rootView.getParent();
		 	if (parent!= null) {
				parent.removeAllViews();
			}
	        //创建PopupWindow
	        popupWindow.setContentView(rootView);
	        // The popup is anchored at the top of the window through the area bar's token.
	        popupWindow.showAtLocation(jindutiao,Gravity.TOP,0,0);
	        //监听
	        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				//当PopupWindow消失的时候
				@Override
				public void onDismiss() {
					//如果点击的地区	
					if(areaType == 1){
						// Resetting area_sign lets the next tap on the area bar reload the lists
						// and restore the selection.
						area_sign = 0;
						text_area.setTextColor(Color.BLACK);
					}
				}
			});
		
	}
	
	
	/**
	 * 选择地区
	 * @param view
	 */
	@OnClick(R.id.jindutiao)
	private void chooseAres(View view){
		// Lists are filled and the saved rows highlighted only when the picker is not already
		// loaded.
		if (area_sign == 0) {
			area_sign = 1;
			loadlistview(1);
			provinceAdapter.setSelectedPosition(left1);
			cityAdapter.setSelectedPosition(right1);
		}
		creatPopupWindow(this.view, jindutiao, 1);
	}

	/**
	 * 提交个人案件信息内容
	 * 
	 * @param view
	 */
	@OnClick(R.id.submit)
	private void submit(View view) {
		// Checks run in order (phone present, phone format, description present), and the first
		// failure shows a toast and stops.
		String phone = daishuPhone.getText().toString().trim();
		if (StrUtil.isEmpty(phone)) {
			showToast("请输入您的手机号码！");
			return;
		}
		if (!StrUtil.isMobileNo(phone)) {
			showToast("手机号码格式不正确");
			return;
		}
		String descript = daishuContent.getText().toString().trim();
		if (StrUtil.isEmpty(descript)) {
			showToast("请输入简短法律事务描述!");
			return;
		}
		// price 100, type 2, case_type_id 1, order_info 6 and the description text are fixed here;
		// only phone, content, province and city come from the user.
		Bundle bundle = new Bundle();

		bundle.putDouble("price", new Double(100));

		bundle.putInt("type", 2);
		bundle.putString("phone", phone);
		bundle.putString("content", descript);
		bundle.putString("province", province);
		bundle.putString("city", city);
		bundle.putInt("case_type_id", 1);
		bundle.putInt("order_info", 6);
		bundle.putString("descript", "代写法律文书服务费");
		toOtherActivity(LawyerToSeekPayActivity.class, bundle);
	}




}
