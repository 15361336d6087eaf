/*
 * Shows a paged list of lawyers that the user narrows by area, case type and sort order, through
 * three tabs that open one shared PopupWindow. The area and case-type tabs fill the same two
 * columns, province/city or main type/subtype. The sort tab uses a single list. Each choice
 * changes the shared searchVo and calls loadData, which picks a request by consulType: "meet" goes
 * through the controller and is read back in showUI, and the other types post a SearchLawyerParam
 * to "URL_SEARCH_LAWYER", whose reply onSuccess passes to handler and then initPhoneNoteData.
 * onCreate prepares the area and sort data, onCreateView binds the views, and getData builds the
 * adapters and popup and sends the first request. setConsulType and setCaseTypeID must be called
 * before getData.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.search.MeetLawyerParam;
import com.ixrofen.base.vo.search.MeetLawyerResult;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_MEET_LAWYER_Controller;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilNetState;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseListView;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onBaiduLocation only stores the point it is given, and onDestroyView clears it again together
 * with the application's location listener.
 */
public class MeetLawyerListFragment extends AiFabaseFragment implements BaiduLocationListener{
    /**
     * Created in onCreateView with this fragment, and called only by loadMeetData.
     */
    private URL_GET_MEET_LAWYER_Controller controller ;
    @ViewInject(R.id.data_empty)
    private RelativeLayout data_empty;
    /**
     * Clear area of the province/city popup view; initView makes a tap on it dismiss the popup.
     */
    private LinearLayout temp_linear;
    private LinearLayout single_list_temp_linear;//单列表透明部分点击
    @ViewInject(R.id.ineedlawyer_tabs)
    private LinearLayout ineedlawyer_tabs;
    @ViewInject(R.id.ineedlawyer_lawyer_listview)
    private BaseListView lawyerListView;

    /**
     * Rebuilt by initData for each search response: the plain results, then, if there are any
     * recommended lawyers, a divider row followed by those lawyers.
     */
    private ArrayList<LawyerVO> lawyerVOAll;
    private LawyerListAdapter lawyerListAdapter;
    /**
     * Counts only the plain search results loaded so far, without the divider or recommended rows.
     * The search loaders set it to 0 for a page-1 request, and initData adds each page's plain
     * results to it.
     */
    private int lawyerCount;

    /**
     * Two-column content for the area and case-type tabs; inflated once and reused each time the
     * popup opens.
     */
    private View view;
    /**
     * Single-list content for the sort tab.
     */
    private View view2;
    /**
     * Left column, shared by the area and case-type tabs; loadlistview fills it with the data of
     * whichever tab was opened last.
     */
    private ListView listView_province;
    private ListView listView_city;
    private ListView single_list;

    /**
     * One popup for all three tabs; creatPopupWindow swaps its content view and its dismiss
     * listener on each opening.
     */
    private PopupWindow popupWindow;
    @ViewInject(R.id.text_area)
    private TextView text_area;
    @ViewInject(R.id.image_area)
    private ImageView image_area;
    @ViewInject(R.id.text_case_type)
    private TextView text_case_type;
    @ViewInject(R.id.image_case_type)
    private ImageView image_case_type;
    @ViewInject(R.id.text_Intelligent_sorting)
    private TextView text_Intelligent_sorting;
    @ViewInject(R.id.image_Intelligent_sorting)
    private ImageView image_Intelligent_sorting;

    /**
     * The left column's adapter, despite the name, also holds main case types when the case-type
     * tab is open.
     */
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private SortAdpter sortAdpter;
    /**
     * Parsed once, in initView, from the JSON string in AppData.LAWY_CASE_TYPE_DEF.
     */
    private CaseTypeResult caseTypeResult;
    private String[] caseTypeNamesLeft;//主类型名称字符串
    private String[] caseTypeNamesRight;//子类型名称字符串
    /**
     * Subtypes of the main type picked on the left; a tap in the right column reads the case type
     * id from here by position, so it must stay aligned with caseTypeNamesRight.
     */
    private List<CaseTypeVO> caseTypeVOList2;
    private List<CaseTypeVO> caseTypeVOList;
    /**
     * Saved row positions: left1/right1 for province/city, left2/right2 for main type/subtype,
     * left3 for the sort option. They are highlighted again each time a tab opens.
     */
    private int left1 = 0;
    private int left2 = 0;
    private int left3 = 0;
    private int right1 = 0;
    private int right2 = 0;
    /**
     * Each of these three flags is 1 from the moment its tab fills the popup lists until the popup
     * is dismissed, when the dismiss listener sets it back to 0.
     */
    private int area_sign = 0;
    private int case_type_sign = 0;
    private int Intelligent_sorting_sign = 0;

    private String[] provincearrs; //省名称字符串数组
    private String[] cityarrs; //市名称字符串数组
    /**
     * provincearrs with "全国" put first, so index 0 means the whole country and each province sits
     * one place later than in provincearrs.
     */
    private String[] newProvinceArrs; //新省名称字符串数组
    private ParseProvinceXML parseProvinceXML;


    /**
     * Key into mNewCitisDatasMap; changes as soon as a province is tapped, even before any city is
     * chosen.
     */
    private String provinceName = "";
    /**
     * Set by getSearchName and read by the four search loaders as the keyword.
     */
    String searchLawyerName = null;
    private String cityName = "";
    private String case_type_left_name;
    /**
     * Three sort options told apart by id (0 smart sort, -1 evaluation, -2 years of practice); the
     * click handler goes by these ids, not by row position.
     */
    private List<CaseTypeVO> sortVOList;
    private String[] sortstrs = null;
    /**
     * Tab label; names longer than three characters are cut to three plus an ellipsis.
     */
    private String substrint_provincename="";

    private int sortevaluate = 0;
    private int sortyears = 0;
    /**
     * 0 means the next pick of smart sort asks for "desc"; each pick flips it.
     */
    private int recommend = 0; //智能排序
    /**
     * Set to 1 before a filter-driven reload; showUI and initPhoneNoteData set it back to 0, and
     * only while it is 1 do they show data_empty for an empty result.
     */
    private int tab = 0;//刷新listview 非0：按地区筛选，按类别筛选 ， 0：正常加载
    /**
     * Case type to preselect, given through setCaseTypeID; 0 means none, and initView searches the
     * subtypes for it.
     */
    private int caseTypeId = 0;

    /**
     * Shared filter state (province, city, case type id, sort field and direction); each filter
     * change edits it and then reloads page 1.
     */
    private SearchVo searchVo;
    /**
     * Province name to its city names, plus an entry that maps "全国" to the single city "全国".
     */
    private Map<String, String[]> mNewCitisDatasMap;
    private int defaultProvincePosition ;
    private int defaultCityPosition ;

    private BaiDuLocationPoint baiDuLocationPoint;

    /**
     * Chooses the backend request, the analytics page names and the adapter type; the empty
     * default matches none, so loadData requests nothing until setConsulType is called.
     */
    private String consulType="";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView writes the default province and city into it.
        searchVo = new SearchVo();

        parseProvinceXML = new ParseProvinceXML(mContext);
        // Fills mProvinceDatas and mCitisDatasMap, which are read below.
        parseProvinceXML.initProvinceDatas();

        provincearrs = parseProvinceXML.mProvinceDatas;

        // One slot longer than the parsed list; for example, 34 provinces give 35 entries, with
        // "全国" at index 0.
        newProvinceArrs = new String[provincearrs.length + 1];
        newProvinceArrs[0] = "全国";
        for(int i = 0 ;i<provincearrs.length;i++){
            newProvinceArrs[i+1] = provincearrs[i];
        }
        // Falls back to 0, the whole country, when no entry matches the user's selected or located
        // place.
        defaultProvincePosition = showLocalPosition(newProvinceArrs);
        left1=defaultProvincePosition;
        provinceName = newProvinceArrs[left1];

        // For example, a six-character province name becomes its first three characters followed
        // by "…".
        if(provinceName!=null){
            if(provinceName.length()>3)
                substrint_provincename = provinceName.substring(0,3)+"…";
            else
                substrint_provincename = provinceName;
        }

        Map<String, String[]> mCitisDatasMap = parseProvinceXML.mCitisDatasMap;

        mNewCitisDatasMap = new HashMap<>();

        // "全国" is added first, so an entry with the same key in the parsed map would replace it.
        mNewCitisDatasMap.put("全国",new String[]{"全国"});
        mNewCitisDatasMap.putAll(mCitisDatasMap);

        // Cities of the default province; for "全国" this is the one-element array {"全国"}.
        cityarrs = mNewCitisDatasMap.get(provinceName);

        // The same lookup, run on the city array, so a selected or located city name picks its
        // row; for "全国" it gives 0.
        defaultCityPosition = showLocalPosition(cityarrs);
        right1 = defaultCityPosition;
        cityName = cityarrs[right1];

        sortVOList = new ArrayList<>();

        // Ids 0, -1 and -2 are the values the sort click handler compares against.
        CaseTypeVO intelligentSorting = new CaseTypeVO();
        intelligentSorting.setCase_type_id(0);
        intelligentSorting.setCase_type_name("智能排序");
        sortVOList.add(intelligentSorting);

        CaseTypeVO evaluate = new CaseTypeVO();
        evaluate.setCase_type_id(-1);
        evaluate.setCase_type_name("评价");
        sortVOList.add(evaluate);

        CaseTypeVO years = new CaseTypeVO();
        years.setCase_type_id(-2);
        years.setCase_type_name("执业年限");
        sortVOList.add(years);

        // Names in the same order as sortVOList, so a row position in the single list indexes
        // both.
        sortstrs = new String[sortVOList.size()];
        for(int i = 0; i < sortVOList.size(); i++){
            sortstrs[i] = sortVOList.get(i).getCase_type_name();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Starts the application's location; loadMeetData later sends its gdLatitude and
        // gdLongitude.
        AiFaApplication.getInstance().initGaoDeLocation();

        fragmentView = inflater.inflate(R.layout.aifa_ineedlawyerfragment_layout, null);
        // Fills the @ViewInject fields and binds the @OnClick tab methods; every use of text_area
        // and the other injected views must come after this.
        ViewUtils.inject(this, fragmentView);

        controller = new URL_GET_MEET_LAWYER_Controller(this);
        // Any message 6 still pending is removed again in onDestroyView.
        baseHandler.sendEmptyMessage(6);

        // Both popup layouts are inflated here, once per view; creatPopupWindow detaches them from
        // their old parent before reusing them.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_view_shengshi, null);
        listView_province=(ListView)view.findViewById(R.id.listView_province);
        listView_city=(ListView)view.findViewById(R.id.listView_shi);
        temp_linear=(LinearLayout)view.findViewById(R.id.temp_linear);

        view2=LayoutInflater.from(mContext).inflate(R.layout.single_list, null);
        single_list=(ListView)view2.findViewById(R.id.single_list);
        single_list_temp_linear=(LinearLayout)view2.findViewById(R.id.single_list_temp_linear);

        // Shows the truncated province at first; after a city is picked, the label shows the city
        // instead.
        text_area.setText(substrint_provincename);

        // The defaults go into searchVo so that the first load in initView is already filtered by
        // them.
        searchVo.setProvince(provinceName);
        searchVo.setCity(cityName);


        return fragmentView;
    }

    /**
     * 初始化定位
     */
    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
        option.setScanSpan(3500);// 设置发起定位请求的间隔时间为3500ms
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,Intent data) {
        if(requestCode==0){
            String name=null;
            if (data!=null){
                name= data.getStringExtra("lawyerName");
            }
            System.out.println("name = "+name);
        }
    }

    @Override
    public void getData() {
        // Builds the adapters and popup and sends the first list request.
        initView();
        UserBehaviorParam param = new UserBehaviorParam();
        param.setBehavior("meet_list");
        // Sent with identify "URL_INSERT_USER_BEHAVIOR_LOG"; onSuccess acts only on
        // "URL_SEARCH_LAWYER", so this reply does not touch the list.
        requestData("URL_INSERT_USER_BEHAVIOR_LOG", param, BaseResult.class, this, false, null);
        super.getData();
    }

    /**
     * 显示默认的省、查找默认城市的位置以便在第一次点击的时候显示在地市城市列表中
     */
    private int showLocalPosition(String[] Provinces) {

        // Returns the index of the first entry equal to the chosen place, or 0 if none matches. If
        // StaticConstant.selfSelectCity is not "全国", selfSelectProvince is checked before
        // selfSelectCity. Otherwise the located AiFaApplication.province is checked, then the
        // district or the city. The same method serves the province array and a city array,
        // because each entry is compared with both names.
        int position = 0;
        if(AiFaApplication.province!=null || MainActivity.city!=null){
            String city = StaticConstant.selfSelectCity;
            String province = StaticConstant.selfSelectProvince;
            for (int i=0;i<Provinces.length;i++){
                // A manual choice of anything other than "全国" wins over the located position.
                if(!"全国".equals(city)){
                    if(province.equals(Provinces[i])){
                        position = i;
                        break;
                    }
                    if(city.equals(Provinces[i])){
                        position = i;
                        break;
                    }
                }else{
                    if(AiFaApplication.province.equals(Provinces[i])){
                        position = i;
                        break;
                    }
                    // When zhixiashi is 1, entries are matched against the located district rather
                    // than the located city.
                    if(AiFaApplication.zhixiashi == 1){
                        if(AiFaApplication.district!=null&&AiFaApplication.district.equals(Provinces[i])){
                            position = i;
                            break;
                        }
                    }else{
                        if(AiFaApplication.city!=null&&AiFaApplication.city.equals(Provinces[i])){
                            position = i;
                            break;
                        }
                    }
                }
            }
        }

        return position;
    }

    public void getSearchName(Intent data) {
        String name=null;

        // data must not be null here.
        name=data.getStringExtra("lawyerName");

        this.searchLawyerName = name;
        System.out.println("name = "+this.searchLawyerName);
        // The name goes into the field before loadData, because the loaders read the field, not
        // the argument. It is cleared afterwards so that later filter changes and pull refreshes
        // are sent without the keyword.
        if(searchLawyerName!=null){
            loadData(this.searchVo,true,this.searchLawyerName);
            this.searchLawyerName = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only the meet, phone and oneToOne types are tracked as pages, and each onPageStart here
        // is paired with the matching onPageEnd in onPause.
        if("meet".equals(consulType)){
            MobclickAgent.onPageStart("预约律师列表");
        }else if("phone".equals(consulType)){
            MobclickAgent.onPageStart("电话咨询律师列表");
        }else if("oneToOne".equals(consulType)){
            MobclickAgent.onPageStart("图文咨询律师列表");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if("meet".equals(consulType)){
            MobclickAgent.onPageEnd("预约律师列表");
        }else if("phone".equals(consulType)){
            MobclickAgent.onPageEnd("电话咨询律师列表");
        }else if("oneToOne".equals(consulType)){
            MobclickAgent.onPageEnd("图文咨询律师列表");
        }

    }

    @Override
    public void onDestroyView() {
        // Done before super.onDestroyView, while this fragment's state is still in place.
        baseHandler.removeMessages(6);
        AiFaApplication.getInstance().setLocationListener(null);
        baiDuLocationPoint = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every object is created only when still null, so calling getData again reuses the adapters,
     * the popup and the parsed case types.
     */
    private void initView() {
        if (provinceAdapter == null){
            provinceAdapter = new ProvinceAdapter(mContext);
        }
        if(cityAdapter == null){
            cityAdapter = new CityAdapter(mContext);
        }
        if(sortAdpter == null){
            sortAdpter = new SortAdpter(mContext);
            // Row 0 is smart sort, the same as the "recommend" field requested at the end of this
            // method.
            sortAdpter.setSelectedPosition(0);
        }
        if (popupWindow == null){
            // The popup fills the screen under the anchor, and its background colour comes from
            // R.color.bantouming. Being focusable, it takes the key focus while open.
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.bantouming));
            popupWindow.setBackgroundDrawable(cd);

            // The listeners are attached only with the first popup, because the views they belong
            // to are inflated once per view.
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
        if (caseTypeResult == null){
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);

        }
        if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
            // 案件类型
            caseTypeVOList = caseTypeResult.getCaseTypeVOList();
            // Takes the first main type and its subtypes as the default columns, so the parsed
            // list must be non-empty and its first entry must have a subtype list.
            case_type_left_name = caseTypeVOList.get(0).getCase_type_name();
            caseTypeNamesLeft = new String[caseTypeVOList.size()];
            for (int i = 0; i < caseTypeVOList.size(); i++) {
                caseTypeNamesLeft[i] = caseTypeVOList.get(i).getCase_type_name();
            }

            //子类型
            caseTypeVOList2 = caseTypeVOList.get(0).getCaseTypeVOList();
            caseTypeNamesRight = new String[caseTypeVOList2.size()];
            for (int i = 0; i < caseTypeVOList2.size(); i++) {
                caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
            }

            // Searches every subtype of every main type for the preselected id. For example, a
            // match at subtype 2 of main type 1 gives left2 = 1 and right2 = 2, and the right
            // column is filled with main type 1's subtypes. The break leaves only the inner loop,
            // so later main types are still scanned.
            if(caseTypeId!=0){
                for(int i=0;i<caseTypeVOList.size();i++){
                    for(int j=0;j<caseTypeVOList.get(i).getCaseTypeVOList().size();j++){
                        CaseTypeVO caseTypeVO = caseTypeVOList.get(i).getCaseTypeVOList().get(j);
                        if(caseTypeVO.getCase_type_id() == caseTypeId){
                            left2 = i;
                            right2 = j;
                            text_case_type.setText(caseTypeVO.getCase_type_name());
                            this.searchVo.setId(caseTypeId);
                            // Makes an empty first result show data_empty.
                            tab = 1;
                            List<CaseTypeVO> list = caseTypeVOList.get(left2).getCaseTypeVOList();
                            String[] names = new String[list.size()];
                            for (int k=0;k<list.size();k++){
                                names[k] = list.get(k).getCase_type_name();
                            }
                            caseTypeNamesRight = names;
                            cityAdapter.getDatas(caseTypeNamesRight);
                            break;
                        }
                    }
                }
            }
        }

        // The first request sorts by "recommend", with the direction left as searchVo holds it.
        searchVo.setField("recommend");
        loadData(this.searchVo, true,null);
    }


    /*设置3个菜单的数据*/
    private void loadlistview(final int sign) {
        // sign 1 is area, 2 is case type and 3 is sort. Both columns are shared by area and case
        // type, so their data is swapped on every opening. The click listeners are made again here
        // and capture sign, so the tab opened last decides how a tap is read.
        if (sign == 1) {
            provinceAdapter.getDatas(newProvinceArrs);
        } else if (sign == 2) {
            provinceAdapter.getDatas(caseTypeNamesLeft);
        }else if(sign == 3){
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
            public void onItemClick(AdapterView<?> parent, View view,int arg2, long id) {
                // Saved so that the next opening of the sort tab highlights this row.
                left3 = arg2;
                // The direction comes from the adapter's tag before it flips, and the tag flips
                // only when the row already selected is tapped again. With tag not 1 at the start:
                // picking evaluation gives desc, the same row again gives desc and sets tag 1,
                // then asc and tag -1, then desc. Both this option and years of practice share the
                // one tag.
                if(-1 == sortVOList.get(arg2).getCase_type_id()){ //评价
                    searchVo.setField("evaluate");
                    if(sortAdpter.tag == 1){
                        if(arg2!=0 && sortAdpter.getSelectedPosition() == arg2){
                            sortAdpter.tag = -1;
                        }
                        searchVo.setSort("asc");
                    }else{
                        if(arg2!=0 && sortAdpter.getSelectedPosition() == arg2){
                            sortAdpter.tag = 1;
                        }
                        searchVo.setSort("desc");
                    }
                    text_Intelligent_sorting.setText("评价");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART,"评价");
                }else if(-2 == sortVOList.get(arg2).getCase_type_id()){ //执业年限
                    searchVo.setField("practice_date");
                    if(sortAdpter.tag == 1){
                        if(arg2!=0 && sortAdpter.getSelectedPosition() == arg2){
                            sortAdpter.tag = -1;
                        }
                        searchVo.setSort("asc");
                    }else{
                        if(arg2!=0 && sortAdpter.getSelectedPosition() == arg2){
                            sortAdpter.tag = 1;
                        }
                        searchVo.setSort("desc");
                    }
                    text_Intelligent_sorting.setText("执业年限");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART,"执业年限");
                }else if(0 == sortVOList.get(arg2).getCase_type_id()){ //智能排序
                    searchVo.setField("recommend");
                    if(recommend == 0){
                        searchVo.setSort("desc");
                        recommend = 1;
                    }else{
                        searchVo.setSort("asc");
                        recommend = 0;
                    }
                    text_Intelligent_sorting.setText("智能排序");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART,"智能排序");
                }
                // A new sort always reloads page 1 and marks the reload as filter-driven for the
                // empty-state check.
                loadData(searchVo,true,null);
                tab = 1;
                sortAdpter.setSelectedPosition(arg2);
                // Redraws the rows so the highlight moves to the tapped option.
                sortAdpter.notifyDataSetInvalidated();
                popupWindow.dismiss();
            }
        });

        // A left-column tap only refills the right column and sends no request; searchVo keeps the
        // old area or case type until a right-column row is tapped.
        listView_province.setAdapter(provinceAdapter);
        listView_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,int arg2, long arg3) {
                if (sign == 1) {
                    left1 = arg2;
                    provinceName = newProvinceArrs[arg2];
                    // For "全国" this is {"全国"}, so the right column shows one row.
                    cityarrs = mNewCitisDatasMap.get(provinceName);
                    cityAdapter.getDatas(cityarrs);
                }else if (sign == 2) {
                    left2 = arg2;
                    case_type_left_name = caseTypeVOList.get(arg2).getCase_type_name();
                    caseTypeVOList2 = caseTypeVOList.get(arg2).getCaseTypeVOList();
                    caseTypeNamesRight = new String[caseTypeVOList2.size()];
                    for (int i = 0; i < caseTypeVOList2.size(); i++) {
                        caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
                    }
                    cityAdapter.getDatas(caseTypeNamesRight);
                }else if(sign == 3){
                    // Kept for sign 3, although the sort tab shows the single list rather than
                    // this column.
                    popupWindow.dismiss();
                }
                // Moves the highlight without closing the popup, so the user can go on to pick
                // from the right column.
                provinceAdapter.setSelectedPosition(arg2);
                cityAdapter.notifyDataSetInvalidated();
                provinceAdapter.notifyDataSetInvalidated();
            }
        });
        listView_city.setAdapter(cityAdapter);
        listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
                cityAdapter.setSelectedPosition(arg2);
                cityAdapter.notifyDataSetInvalidated();

                if(sign == 1){
                    // The saved positions change only here, so dismissing the popup after a
                    // left-column tap keeps the earlier highlight for the next opening.
                    right1 = arg2;
                    // Example: province "全国" with city "全国" sends both as "全国" and sets the label
                    // to "全国".
                    String areName = provinceName;
                    String cityName = cityarrs[arg2];
                    System.out.println(areName + "++++++++++++++++++++++++++++++++++++++++"+ cityName);
                    text_area.setText(cityName);
                    tab = 1;
                    searchVo.setProvince(areName);
                    searchVo.setCity(cityName);
                    loadData(searchVo, true, null);
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_AREA,areName+" "+cityName);
                }else if(sign == 2){
                    right2 = arg2;
                    String caseTypeName = caseTypeNamesRight[arg2];
                    System.out.println(case_type_left_name + "-----------------"+ caseTypeName);
                    text_case_type.setText(caseTypeName);
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_CASETYPE,caseTypeName);
                    tab = 1;
                    // The id comes from caseTypeVOList2 at the same position as the tapped name,
                    // so the two lists must have been built from the same main type.
                    searchVo.setId(caseTypeVOList2.get(arg2).getCase_type_id());
                    loadData(searchVo, true, null);
                }
                // Dismissing runs the listener from creatPopupWindow, which sets the tab's flag
                // back to 0 and resets its style.
                popupWindow.dismiss();
            }
        });
    }

    private void initPhoneNoteData(SearchLawyerResult phoneNoteLawyerResult){
        // A null result is ignored. For a filter-driven reload an empty list only shows
        // data_empty, and the page-1 request had already cleared the old rows when the adapter
        // held any.
        if (phoneNoteLawyerResult != null){
            // 判断查询数据是否为空
            if (tab == 1) {
                tab = 0;
                if(phoneNoteLawyerResult.getLawyerList() ==null||phoneNoteLawyerResult.getLawyerList().size() == 0){
                    data_empty.setVisibility(View.VISIBLE);
                }else{
                    data_empty.setVisibility(View.GONE);
                    loadPhoneNoteLawyerData(phoneNoteLawyerResult);
                }
            }else{
                loadPhoneNoteLawyerData(phoneNoteLawyerResult);
            }
        }
    }

    private void loadPhoneNoteLawyerData(SearchLawyerResult phoneNoteLawyerResult){
        // Created on the first search response with the current consulType. Pull-to-refresh asks
        // for page 1 and load-more asks for the next page, both with the shared searchVo.
        if (lawyerListAdapter == null ) {
            lawyerListAdapter = new LawyerListAdapter(this, mInflater,consulType);
            lawyerListView.setAdapter(lawyerListAdapter);
            lawyerListView
                    .setXListViewListener(new BaseListView.IXListViewListener() {

                        @Override
                        public void onRefresh() {
                            loadData(searchVo,true,null);
                        }

                        @Override
                        public void onLoadMore() {
                            loadData(searchVo,false,null);
                        }
                    });
        }
        // Must run before the rows are appended: initData places the divider by counting the rows
        // the adapter already shows, and it needs the adapter created just above.
        initData(phoneNoteLawyerResult);
        if (lawyerListAdapter.getLawyerVOs() != null){
            // The first response hands its list to the adapter, and later pages are appended to
            // that list.
            lawyerListAdapter.getLawyerVOs().addAll(lawyerVOAll);
        }else {
            lawyerListAdapter.setLawyerVOs(lawyerVOAll);
        }
        lawyerListAdapter.notifyDataSetChanged();

        // Pull-to-load is turned off once the loaded lawyers reach totalCount. The divider row and
        // the recommended rows are not counted here.
        if (lawyerCount >= phoneNoteLawyerResult.getTotalCount()) {
            lawyerListView.setPullLoadEnable(false);
        } else {
            lawyerListView.setPullLoadEnable(true);
        }
        // Both indicators are stopped, whichever one started the request.
        lawyerListView.stopLoadMore();
        lawyerListView.stopRefresh();
    }

    private void initData(SearchLawyerResult phoneNoteLawyerResult){
        // A new list for each response, so only this page's rows are appended.
        lawyerVOAll = new ArrayList<LawyerVO>();
        if(phoneNoteLawyerResult.getLawyerList()!=null)
            lawyerVOAll.addAll(phoneNoteLawyerResult.getLawyerList());
        // Only the plain results are counted, so the page number in the search loaders follows the
        // server's paging of plain results.
        lawyerCount += lawyerVOAll.size();
        if(phoneNoteLawyerResult.getRecommendLawyerList()!=null && phoneNoteLawyerResult.getRecommendLawyerList().size()>0){
            LawyerVO vo = new LawyerVO();
            // A row with user_id -1 marks the divider shown above the recommended lawyers.
            vo.setUser_id(-1);
            lawyerVOAll.add(vo);
            lawyerVOAll.addAll(phoneNoteLawyerResult.getRecommendLawyerList());
            // The divider sits right after the plain results, after any rows already shown. On a
            // first page with 12 lawyers it is at index 12, and the recommended lawyers follow it.
            int shownRows = lawyerListAdapter.getLawyerVOs() != null ? lawyerListAdapter.getLawyerVOs().size() : 0;
            lawyerListAdapter.setTipsPosition(shownRows + (phoneNoteLawyerResult.getLawyerList() != null ? phoneNoteLawyerResult.getLawyerList().size() : 0));
            lawyerListAdapter.setTips(phoneNoteLawyerResult.getRecommendRemind());
        }else{
            // -1 means this page has no divider.
            lawyerListAdapter.setTipsPosition(-1);
        }

    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        super.showUI(result);
        // The result is cast to MeetLawyerResult, and the same tab check as in initPhoneNoteData
        // decides whether an empty page shows data_empty.
        if (result != null){
            MeetLawyerResult lawyerResult = (MeetLawyerResult) result;
            // 判断查询数据是否为空
            if (tab == 1) {
                tab = 0;
                if(lawyerResult.getLawyerList() ==null||lawyerResult.getLawyerList().size() == 0){
                    data_empty.setVisibility(View.VISIBLE);
                }else{
                    data_empty.setVisibility(View.GONE);
                    loadLawyerData(lawyerResult);
                }
            }else{
                loadLawyerData(lawyerResult);
            }
        }
    }

    private void loadLawyerData(MeetLawyerResult lawyerResult){
        if (lawyerListAdapter == null ) {
            // Created with type "meet" whatever consulType holds, unless a search response created
            // the adapter first.
            lawyerListAdapter = new LawyerListAdapter(this, mInflater,"meet");
            lawyerListView.setAdapter(lawyerListAdapter);
            lawyerListView
                    .setXListViewListener(new BaseListView.IXListViewListener() {

                        @Override
                        public void onRefresh() {
                            loadData(searchVo,true,null);
                        }

                        @Override
                        public void onLoadMore() {
                            loadData(searchVo,false,null);
                        }
                    });
        }
        if (lawyerListAdapter.getLawyerVOs() != null){
            lawyerListAdapter.getLawyerVOs().addAll(lawyerResult.getLawyerList());
        }else {
            lawyerListAdapter.setLawyerVOs(lawyerResult.getLawyerList());
        }
        lawyerListAdapter.notifyDataSetChanged();

        // Here the adapter's whole row count is compared with totalCount; for example, 30 results
        // arrive as 20 and then 10, and load-more turns off after the second page.
        if (lawyerListAdapter.getCount() >= lawyerResult.getTotalCount()) {
            lawyerListView.setPullLoadEnable(false);
        } else {
            lawyerListView.setPullLoadEnable(true);
        }
        lawyerListView.stopLoadMore();
        lawyerListView.stopRefresh();
    }


    /**
     * The area columns are refilled only while area_sign is 0, that is, on the first tap after a
     * dismissal; the popup is shown on every tap.
     */
    @OnClick(R.id.ineedlawyer_tab1)
    private void chooseAres(View v) {
        if(area_sign == 0){
            area_sign  = 1;
            select(1);
            loadlistview(1);
            provinceAdapter.setSelectedPosition(left1);
            cityAdapter.setSelectedPosition(right1);
        }

        creatPopupWindow(view,ineedlawyer_tabs,1);
    }
    /*案件类型*/
    @OnClick(R.id.ineedlawyer_tab2)
    private void caseType(View v){

        // Same pattern for case type: the columns are refilled with the case-type names and
        // left2/right2 are highlighted, then the two-column view is shown.
        if(case_type_sign == 0){
            case_type_sign = 1;
            select(2);
            loadlistview(2);
            provinceAdapter.setSelectedPosition(left2);
            cityAdapter.setSelectedPosition(right2);
        }
        creatPopupWindow(view, ineedlawyer_tabs, 2);
    }
    /*智能筛选*/
    @OnClick(R.id.ineedlawyer_tab3)
    private void intelligentSorting(View v) {
        // Shows view2, the single list, and highlights the last sort row that was picked.
        if(Intelligent_sorting_sign == 0){
            Intelligent_sorting_sign = 1;
            select(3);
            loadlistview(3);
            sortAdpter.setSelectedPosition(left3);
        }
        creatPopupWindow(view2, ineedlawyer_tabs,3);

    }

    /**
     * Colours the chosen tab blue with the down arrow, and resets the other two to black with the
     * up arrow; values other than 1 to 3 change nothing.
     */
    private void select(int i) {
        if(i == 1){
            text_area.setTextColor(getResources().getColor(R.color.blue));
            image_area.setImageResource(R.drawable.down);

            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);

            text_Intelligent_sorting.setTextColor(Color.BLACK);
            image_Intelligent_sorting.setImageResource(R.drawable.up);

        }else if(i == 2){
            text_case_type.setTextColor(getResources().getColor(R.color.blue));
            image_case_type.setImageResource(R.drawable.down);

            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);

            text_Intelligent_sorting.setTextColor(Color.BLACK);
            image_Intelligent_sorting.setImageResource(R.drawable.up);

        }else if(i==3){
            text_Intelligent_sorting.setTextColor(getResources().getColor(R.color.blue));
            image_Intelligent_sorting.setImageResource(R.drawable.down);

            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);

            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
        }
    }

    private void creatPopupWindow(View view,View victor,final int areatype) {
        // A View can have only one parent, so the reused content view is detached from its
        // previous container before it becomes the popup's content again.
        ViewGroup p = (ViewGroup) view.getParent();
        if (p != null){
            p.removeAllViews();
        }
        popupWindow.setContentView(view);
        // Shown just below the tab bar.
        popupWindow.showAsDropDown(victor, 0, 0);

        // Replaced on every opening; areatype says which tab's flag and style to reset when the
        // popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(areatype == 1){
                    area_sign  = 0;
                    text_area.setTextColor(Color.BLACK);
                    image_area.setImageResource(R.drawable.up);

                }else if(areatype == 2){
                    case_type_sign = 0;
                    text_case_type.setTextColor(Color.BLACK);
                    image_case_type.setImageResource(R.drawable.up);

                }else if(areatype == 3){
                    Intelligent_sorting_sign = 0;
                    text_Intelligent_sorting.setTextColor(Color.BLACK);
                    image_Intelligent_sorting.setImageResource(R.drawable.up);
                }
            }
        });

    }

    /**
     * Nothing is requested without a network, and nothing is requested when consulType matches
     * none of the five values. A name from the search screen is held in the searchLawyerName
     * field while this runs, and the four search loaders send it as the keyword; the meet list's
     * request has no field for it.
     */
    private void loadData(SearchVo searchVo,boolean isRefresh,String searchLawyerName) {
        // Each consulType value picks one loader. The four search loaders differ only in which fee
        // flag they set to 1, while the meet loader goes through the controller and sends the
        // location.
        if (UtilNetState.isNetworkAvailable(mContext)){
            if("meet".equals(consulType)){
                loadMeetData(searchVo,isRefresh);
            }else if("phone".equals(consulType)){
                loadPhoneData(searchVo,isRefresh);
            }else if("oneToOne".equals(consulType)){
                loadOneToOneData(searchVo,isRefresh);
            }else if("writ".equals(consulType)){
                loadWritData(searchVo,isRefresh);
            }else if("letter".equals(consulType)){
                loadLetterData(searchVo,isRefresh);
            }
        }
    }

    /**
     * 加载图文咨询律师数据
     */
    private void loadOneToOneData(SearchVo searchVo, boolean isRefresh) {
        // Copies the case type, sort and field from searchVo; the page size is fixed at 20.
        SearchLawyerParam searchLawyerParam = new SearchLawyerParam();
        searchLawyerParam.setCase_type_id(searchVo.getId());
        searchLawyerParam.setSort(searchVo.getSort());
        searchLawyerParam.setField(searchVo.getField());
        searchLawyerParam.setPage_size(20);
        // Page 1 is used for a refresh, or when the adapter does not exist yet. Resetting
        // lawyerCount lets initData count from zero.
        if (isRefresh || lawyerListAdapter == null) {
            searchLawyerParam.setPage(1);
            lawyerCount = 0;
        } else {
            // Next page is one past the pages already loaded: with 40 lawyers loaded, not
            // counting the tips row or recommended lawyers, ceil(40/20) = 2, so page 3 is
            // requested. A partial last page rounds up, so 45 lawyers also give page 3.
            searchLawyerParam.setPage((int) (1.0d + Math.ceil((lawyerCount * 1.0d / 20))));
        }
        // On a refresh the shown rows are cleared before the request, so the reply replaces them
        // and is not appended after them.
        if (isRefresh && lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        searchLawyerParam.setCity(searchVo.getCity());
        searchLawyerParam.setProvince(searchVo.getProvince());
        // note_fee = 1 is what sets this request apart from the other three search loaders.
        searchLawyerParam.setNote_fee(1);
        searchLawyerParam.setKeyword(searchLawyerName);

        requestData("URL_SEARCH_LAWYER",searchLawyerParam , SearchLawyerResult.class, this, true, null);

    }

    /**
     * 加载代写文书律师数据
     */
    private void loadWritData(SearchVo searchVo, boolean isRefresh) {
        // Same steps as loadOneToOneData, with writ_fee set instead of note_fee.
        SearchLawyerParam searchLawyerParam = new SearchLawyerParam();
        searchLawyerParam.setCase_type_id(searchVo.getId());
        searchLawyerParam.setSort(searchVo.getSort());
        searchLawyerParam.setField(searchVo.getField());
        searchLawyerParam.setPage_size(20);
        if (isRefresh || lawyerListAdapter == null) {
            searchLawyerParam.setPage(1);
            lawyerCount = 0;
        } else {
            // Same page math as in loadOneToOneData: 40 plain results loaded ask for page 3.
            searchLawyerParam.setPage((int) (1.0d + Math.ceil((lawyerCount * 1.0d / 20))));
        }
        if (isRefresh && lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        searchLawyerParam.setCity(searchVo.getCity());
        searchLawyerParam.setProvince(searchVo.getProvince());
        searchLawyerParam.setWrit_fee(1);
        searchLawyerParam.setKeyword(searchLawyerName);

        requestData("URL_SEARCH_LAWYER",searchLawyerParam , SearchLawyerResult.class, this, true, null);

    }

    /**
     * 加载律师函律师数据
     */
    private void loadLetterData(SearchVo searchVo, boolean isRefresh) {
        // Same steps as loadOneToOneData, with letter_fee set instead of note_fee.
        SearchLawyerParam searchLawyerParam = new SearchLawyerParam();
        searchLawyerParam.setCase_type_id(searchVo.getId());
        searchLawyerParam.setSort(searchVo.getSort());
        searchLawyerParam.setField(searchVo.getField());
        searchLawyerParam.setPage_size(20);
        if (isRefresh || lawyerListAdapter == null) {
            searchLawyerParam.setPage(1);
            lawyerCount = 0;
        } else {
            searchLawyerParam.setPage((int) (1.0d + Math.ceil((lawyerCount * 1.0d / 20))));
        }
        if (isRefresh && lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        searchLawyerParam.setCity(searchVo.getCity());
        searchLawyerParam.setProvince(searchVo.getProvince());
        searchLawyerParam.setLetter_fee(1);
        searchLawyerParam.setKeyword(searchLawyerName);

        requestData("URL_SEARCH_LAWYER",searchLawyerParam , SearchLawyerResult.class, this, true, null);

    }

    /**
     * 加载电话咨询律师数据
     */
    private void loadPhoneData(SearchVo searchVo, boolean isRefresh) {
        // Same steps as loadOneToOneData, with voice_fee set instead of note_fee.
        SearchLawyerParam searchLawyerParam = new SearchLawyerParam();
        searchLawyerParam.setCase_type_id(searchVo.getId());
        searchLawyerParam.setSort(searchVo.getSort());
        searchLawyerParam.setField(searchVo.getField());
        searchLawyerParam.setPage_size(20);
        if (isRefresh || lawyerListAdapter == null) {
            searchLawyerParam.setPage(1);
            lawyerCount = 0;
        } else {
            searchLawyerParam.setPage((int) (1.0d + Math.ceil((lawyerCount * 1.0d / 20))));
        }
        if (isRefresh && lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        searchLawyerParam.setCity(searchVo.getCity());
        searchLawyerParam.setProvince(searchVo.getProvince());
        searchLawyerParam.setVoice_fee(1);
        searchLawyerParam.setKeyword(searchLawyerName);

        requestData("URL_SEARCH_LAWYER",searchLawyerParam , SearchLawyerResult.class, this, true, null);
    }

    /**
     * 加载预约律师数据
     */
    private void loadMeetData(SearchVo searchVo, boolean isRefresh) {
        // Unlike the search loaders, lawyerCount is neither reset nor read here.
        MeetLawyerParam ilawyerParam = new MeetLawyerParam();
        ilawyerParam.setCase_type_id(searchVo.getId());
        ilawyerParam.setSort(searchVo.getSort());
        ilawyerParam.setField(searchVo.getField());
        ilawyerParam.setPage_size(20);
        if (isRefresh || lawyerListAdapter == null) {
            ilawyerParam.setPage(1);
        } else {
            // The next page comes from the adapter's row count: 20 rows give ceil(1) = 1, so page
            // 2; 25 rows give page 3.
            ilawyerParam.setPage((int) (1.0d + Math.ceil((lawyerListAdapter.getCount() * 1.0d / 20))));
        }
        if (isRefresh && lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        ilawyerParam.setCity(searchVo.getCity());
        ilawyerParam.setProvince(searchVo.getProvince());
        // Uses the coordinates held by the application, whose location is started in onCreateView.
        ilawyerParam.setLatitude(AiFaApplication.getInstance().gdLatitude);
        ilawyerParam.setLongitude(AiFaApplication.getInstance().gdLongitude);
        controller.getMeetLawyerList(ilawyerParam);
    }

    /**
     * Read only in initView, so it must be set before getData for the preselection to apply.
     */
    public void setCaseTypeID(int id){
        this.caseTypeId = id;
    }

    @Override
    public void onBaiduLocation(BaiDuLocationPoint baiDuLocationPoint) {
        this.baiDuLocationPoint = baiDuLocationPoint;
    }

    /**
     * Must be set before getData; loadData, onResume, onPause and loadPhoneNoteLawyerData all read
     * it.
     */
    public void setConsulType(String consulType) {
        this.consulType = consulType;
    }




    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 carries a SearchLawyerResult as a Serializable under the key "data"; it goes
            // on to initPhoneNoteData.
            if(msg.what == 1){
                SearchLawyerResult phoneNoteLawyerResult = (SearchLawyerResult) msg.getData().getSerializable("data");

                initPhoneNoteData(phoneNoteLawyerResult);
            }

        }
    };
    @Override
    public void onSuccess(BaseResult obj, String identify) {
        super.onSuccess(obj, identify);
        // Only search replies go on to the list, passed to handler with what 1; other identifiers,
        // such as the behaviour log, end after the super call.
        if("URL_SEARCH_LAWYER".equals(identify)){
            sendHandler(handler, obj, 1);
        }

    }

    @Override
    public void onFailure(BaseResult obj, String identify) {
        super.onFailure(obj, identify);
        // obj must not be null, because its status code info is shown as the toast text.
        showToastInThread(obj.getStatusCodeInfo());
    }
}
