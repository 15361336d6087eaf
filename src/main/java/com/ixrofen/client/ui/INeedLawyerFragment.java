/*
 * Shows a paged list of lawyers that the user narrows by area, case type and sort order, each
 * picked from a drop-down popup under a tab bar. Every choice is written into one shared SearchVo,
 * and loadData turns it into a SearchLawyerParam for the controller, asking for page 1 on a change
 * or refresh and the next page on load-more. showUI takes each SearchLawyerResult, and
 * loadLawyerData with initData adds its regular lawyers, a divider row and the recommended lawyers
 * to the list adapter. Area and case type share one two-column popup and its two adapters, while
 * sorting uses a single-column popup; selected positions are kept in fields so each reopening
 * restores them. onCreateView relies on the province and city that onCreate resolved, and getData
 * calls initView, which sets up the popup and issues the first search.
 */
package com.ixrofen.client.ui;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_SEARCH_LAWYER_Controller;
import com.ixrofen.client.javavo.SearchVo;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.ui.adapter.SortAdpter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*******
 * 找律师列表
 */
public class INeedLawyerFragment extends AiFabaseFragment {

    /**
     * Pull-to-refresh list of lawyers; its refresh and load-more callbacks are set once, in
     * loadLawyerData.
     */
    @ViewInject(R.id.ineedlawyer_lawyer_listview)
    private BaseListView lawyerListView;
    /**
     * Parsed once from the built-in default JSON in initView and kept for later calls; its
     * top-level items feed the left case-type column and each item's children the right column.
     */
    private CaseTypeResult caseTypeResult;
    /**
     * Sends the search; it is created in onCreateView, so loadData needs the view to have been
     * created first.
     */
    private URL_SEARCH_LAWYER_Controller controller;
    private String[] provincearrs;//原始省市数据
    /**
     * Province names with an extra first entry ahead of the parsed ones, so index 0 means the
     * whole country and index i+1 is provincearrs[i].
     */
    private String[] newProvinceArrs;//省市数据

    /**
     * Top-level case types; caseTypeVOList2 holds the children of whichever parent the right
     * column currently shows.
     */
    private List<CaseTypeVO> caseTypeVOList;
    private List<CaseTypeVO> caseTypeVOList2;
    private String case_type_left_name;

    /**
     * Sent unchanged as is_fee with every request built in loadData.
     */
    private int is_fee = 0;

    /**
     * Two-column popup content shared by the area and case-type tabs; view2 is the single-column
     * sort popup content.
     */
    private View view;
    private View view2;

    // left1/right1 地区列表选中位置，left2/right2 案件类型列表选中位置，left3 排序列表选中位置
    private int left1 = 0, left2 = 0, left3 = 0, right1 = 0, right2 = 0;
    /**
     * Created lazily with the first result; loadData treats null as nothing shown yet.
     */
    private LawyerListAdapter lawyerListAdapter;
    private ListView listView_province;
    private ListView listView_city;
    private LinearLayout temp_linear;//点击popwindow之外的所有，会消失。

    @ViewInject(R.id.data_empty)
    private RelativeLayout data_empty;

    /**
     * Labels of sortVOList in the same order, so a tapped row index picks the same entry from
     * both.
     */
    private String[] sortstrs;
    private List<CaseTypeVO> sortVOList;
    private ListView single_list;
    private LinearLayout single_list_temp_linear;

    private ProvinceAdapter provinceAdapter;
    private int defaultProvincePosition;// 看是哪个省的位置
    private int defaultCityPosition;// 看是哪个城市的位置
    private String provinceName = "";
    private String substrint_provincename = "";
    private String[] cityarrs;
    /**
     * Province name to its cities, with the whole-country entry mapped to a one-element array
     * holding itself; looked up by exact province name.
     */
    private Map<String, String[]> mNewCitisDatasMap;
    private String[] caseTypeNamesLeft;
    private String[] caseTypeNamesRight;

    /**
     * Each flag is reset to 0 by the dismiss listener in creatPopupWindow, so the next tap on that
     * tab refills the lists and restores its selections.
     */
    private int area_sign = 0;//0为关闭，1位开启
    private int case_type_sign = 0;//0为关闭，1位开启
    private int Intelligent_sorting_sign = 0;//0为关闭，1位开启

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

    private CityAdapter cityAdapter = null;

    /**
     * One popup reused for all three tabs; creatPopupWindow swaps its content view on each
     * opening.
     */
    private PopupWindow popupWindow;
    private ParseProvinceXML parseProvinceXML;
    private String cityName = "";
    /**
     * Current filters shared by all tabs: province, city, case-type id, sort field and direction;
     * every new request reads them.
     */
    private SearchVo searchVo;

    /**
     * Set by getSearchName and cleared right after its search, so later loads go back to the area
     * filter.
     */
    String searchLawyerName = null;

    @ViewInject(R.id.ineedlawyer_tabs)
    private LinearLayout ineedlawyer_tabs;

    private SortAdpter sortAdpter;
    private int sortevaluate = 0;
    private int sortyears = 0;
    /**
     * Direction toggle for smart sort: 0 means the next tap asks for desc, 1 means asc.
     */
    private int recommend = 0;

    /**
     * Set to 1 when a filter, preset case type or keyword search starts a new request; showUI then
     * checks for an empty result and resets it to 0.
     */
    private int tab = 0;   //1 触发事件

    /**
     * Preset case type id, 0 meaning none. initView applies it, so setCaseTypeID must be called
     * before getData.
     */
    private int caseTypeId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-creates keeps the case type it was given.
        if (savedInstanceState != null) {
            caseTypeId = savedInstanceState.getInt("caseTypeId");
        }
        // Province and city defaults are resolved here, before any view exists, so onCreateView
        // can label the area tab.
        searchVo = new SearchVo();
        parseProvinceXML = new ParseProvinceXML(mContext);
        parseProvinceXML.initProvinceDatas();
        provincearrs = parseProvinceXML.mProvinceDatas;

        // Example: parsed provinces A and B give an array of length 3 with the whole-country entry
        // at 0, A at 1 and B at 2.
        newProvinceArrs = new String[provincearrs.length + 1];
        newProvinceArrs[0] = "全国";
        for (int i = 0; i < provincearrs.length; i++) {
            newProvinceArrs[i + 1] = provincearrs[i];
        }

        // Picks the user-chosen or located province, or 0, the whole-country entry, when none
        // matches.
        defaultProvincePosition = showLocalPosition(newProvinceArrs);
        left1 = defaultProvincePosition;
        provinceName = newProvinceArrs[left1];
        if (provinceName != null) {
            if (provinceName.length() > 3) {
                substrint_provincename = provinceName.substring(0, 3) + "…";
            } else {
                substrint_provincename = provinceName;
            }
        }

        Map<String, String[]> mCitisDatasMap = parseProvinceXML.mCitisDatasMap;
        mNewCitisDatasMap = new HashMap<String, String[]>();
        // The whole-country entry maps to itself, so choosing it on the left still gives one
        // right-hand row to tap.
        mNewCitisDatasMap.put("全国", new String[]{"全国"});
        // putAll comes after, so a parsed province would replace the extra entry only if it had
        // the same name.
        mNewCitisDatasMap.putAll(mCitisDatasMap);

        // Needs an entry for the chosen province name, because the search below reads cityarrs
        // right away.
        cityarrs = mNewCitisDatasMap.get(provinceName);

        // Returns 0 when nothing matches, which selects the first city of the province.
        defaultCityPosition = showLocalPosition(cityarrs);
        right1 = defaultCityPosition;
        cityName = cityarrs[right1];

        //排序数据
        sortVOList = new ArrayList<CaseTypeVO>();
        // The ids 0, -1 and -2 are not case types; the sort click handler uses them to tell smart
        // sort, evaluation and years in practice apart.
        CaseTypeVO caseTypeVO3 = new CaseTypeVO();
        caseTypeVO3.setCase_type_id(0);
        caseTypeVO3.setCase_type_name("智能排序");
        sortVOList.add(caseTypeVO3);

        CaseTypeVO caseTypeVO4 = new CaseTypeVO();
        caseTypeVO4.setCase_type_id(-1);
        caseTypeVO4.setCase_type_name("评价");
        sortVOList.add(caseTypeVO4);

        CaseTypeVO caseTypeVO5 = new CaseTypeVO();
        caseTypeVO5.setCase_type_id(-2);
        caseTypeVO5.setCase_type_name("执业年限");
        sortVOList.add(caseTypeVO5);

        sortstrs = new String[sortVOList.size()];

        for (int i = 0; i < sortVOList.size(); i++) {
            sortstrs[i] = sortVOList.get(i).getCase_type_name();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle savedInstanceState) {

        // The view is built and injected only once; later calls reuse fragmentView and so keep the
        // filter state.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(
                    R.layout.aifa_ineedlawyerfragment_layout, null);
            // Fills the ViewInject fields; they are null until this runs, so nothing that touches
            // them may come before it.
            ViewUtils.inject(this, fragmentView);
            controller = new URL_SEARCH_LAWYER_Controller(this);

            baseHandler.sendEmptyMessage(6);
            // Popup contents are inflated without a parent; creatPopupWindow attaches them when a
            // tab is tapped.
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.list_view_shengshi, null);
            listView_province = (ListView) view
                    .findViewById(R.id.listView_province);
            listView_city = (ListView) view.findViewById(R.id.listView_shi);
            temp_linear = (LinearLayout) view.findViewById(R.id.temp_linear);
            view2 = LayoutInflater.from(mContext).inflate(R.layout.single_list,
                    null);
            single_list = (ListView) view2.findViewById(R.id.single_list);
            single_list_temp_linear = (LinearLayout) view2.findViewById(R.id.single_list_temp_linear);

            text_area.setText(cityName);

            // Seeds the shared search with the default area so the first request in initView uses
            // it.
            searchVo.setProvince(provinceName);
            searchVo.setCity(cityName);

        }
        // A cached view may still sit in the container from an earlier onCreateView; a view can
        // have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled, and the returned name is only printed; keyword searches
        // go through getSearchName.
        if (requestCode == 0) {
            String name = null;
            if (data != null) {
                name = data.getStringExtra("lawyerName");
            }
            System.out.println("name = " + name);
        }
    }

    @Override
    public void getData() {
        // initView runs before the base getData, so the adapters, the popup and the first search
        // are set up first.
        initView();

        super.getData();

    }

    // 查询时显示当前区域的位置
    private int showLocalPosition(String[] array) {
        // Returns 0 at once when both location values are null. If just one is set, each located
        // field is checked for null before it is compared, so a missing one simply does not match.
        if (AiFaApplication.province == null && MainActivity.city == null) {
            return 0;
        }

        // The user's own choice is used unless its city is the whole-country value, in which case
        // the located place is used; each entry is tested against the province name first.
        String selfCh = StaticConstant.selfSelectCity;
        String selfCh2 = StaticConstant.selfSelectProvince;
        for (int i = 0; i < array.length; i++) {
            if (!"全国".equals(selfCh)) {
                if (selfCh2.equals(array[i])) {
                    return i;
                }

                if (selfCh.equals(array[i])) {
                    return i;
                }

            } else {
                // Example: for the array {whole country, P1, P2} with located province P2, the
                // loop returns 2.
                if (AiFaApplication.province != null && AiFaApplication.province.equals(array[i])) {
                    return i;
                }
                // When zhixiashi is 1, the located district is compared instead of the located
                // city.
                if (AiFaApplication.zhixiashi == 1) {
                    if (AiFaApplication.district != null && AiFaApplication.district.equals(array[i])) {
                        return i;
                    }
                } else {
                    if (AiFaApplication.city != null && AiFaApplication.city.equals(array[i])) {
                        return i;
                    }
                }
            }
        }
        // No match gives 0: the whole-country entry in the province array, or the first city in a
        // city list.
        return 0;
    }

    /**
     * Runs a keyword search with the lawyerName extra. Sort and case type still come from the
     * shared SearchVo, but loadData sends the keyword in place of province and city. data must not
     * be null; a null name does nothing.
     */
    public void getSearchName(Intent data) {
        searchLawyerName = data.getStringExtra("lawyerName");
        System.out.println("name = " + searchLawyerName);
        if (searchLawyerName != null) {
            tab = 1;
            loadData(searchVo, true, searchLawyerName);
            searchLawyerName = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics times this page while it is visible.
        MobclickAgent.onPageStart("找律师列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找律师列表");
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
     * Takes effect on the next loadData; results already shown are not reloaded.
     */
    public void setIs_fee(int is_fee) {
        this.is_fee = is_fee;
    }

    private void initView() {

        // Adapters are made anew on each call, so earlier list selections are dropped; the popup
        // below is created only once.
        provinceAdapter = new ProvinceAdapter(mContext);
        cityAdapter = new CityAdapter(mContext);
        sortAdpter = new SortAdpter(mContext);
        sortAdpter.setSelectedPosition(0);//默认选择，智能排序
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
            // -1 is LayoutParams.MATCH_PARENT for both width and height.
            popupWindow.setWidth(-1);
            popupWindow.setHeight(-1);
            popupWindow.setOutsideTouchable(false);
            // A focusable popup takes key events, so the back key dismisses it.
            popupWindow.setFocusable(true);
            // 颜色为半透明
            ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.bantouming));
            popupWindow.setBackgroundDrawable(dw);

            temp_linear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });
            single_list_temp_linear.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    popupWindow.dismiss();
                }
            });

        }

        // Parsed from the built-in default only once; later calls reuse the object.
        if (caseTypeResult == null) {
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }

        if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
            caseTypeVOList = caseTypeResult.getCaseTypeVOList();
            // Assumes at least one top-level case type; the right column starts with the children
            // of the first one.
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

            // Searches every parent's children for the preset id; on a match the case-type tab
            // text, left and right positions, right column and search id all switch to it.
            if (caseTypeId != 0) {
                for (int i = 0; i < caseTypeVOList.size(); i++) {
                    for (int j = 0; j < caseTypeVOList.get(i).getCaseTypeVOList().size(); j++) {
                        int caseTypeIdr = caseTypeVOList.get(i).getCaseTypeVOList().get(j).getCase_type_id();
                        if (caseTypeIdr == caseTypeId) {
                            //获取caseTypeId其在右边列表中的位置。
                            CaseTypeVO caseTypeVO = caseTypeVOList.get(i).getCaseTypeVOList().get(j);
                            left2 = i;
                            right2 = j;
                            caseTypeVOList2 = caseTypeVOList.get(i).getCaseTypeVOList();
                            text_case_type.setText(caseTypeVO.getCase_type_name());
                            this.searchVo.setId(caseTypeId);
                            // Makes showUI show the empty view if the first search finds nothing
                            // for this case type.
                            tab = 1;
                            //改变右变的列表值。
                            List<CaseTypeVO> caseTypeVOItemList = caseTypeVOList.get(left2).getCaseTypeVOList();
                            caseTypeNamesRight = new String[caseTypeVOItemList.size()];
                            for (int k = 0; k < caseTypeVOItemList.size(); k++) {
                                caseTypeNamesRight[k] = caseTypeVOItemList.get(k).getCase_type_name();
                            }
                            cityAdapter.getDatas(caseTypeNamesRight);
                            // break ends only the scan of the current parent's children; the outer
                            // loop still visits the remaining parents.
                            break;
                        }
                    }
                }
            }
        }


        // The first search asks for page 1 sorted by the recommend field, with the preset case
        // type when one matched.
        searchVo.setField("recommend");
        loadData(searchVo, true, null);

    }


    /**
     * Fills the popup lists for one tab: sign 1 area, 2 case type, 3 sort. The click listeners
     * capture sign, so they are set again on every call; as area and case type share
     * listView_province and listView_city, the tab opened last decides which filter a tap changes.
     */
    private void loadlistview(final int sign) {

        if (sign == 1) {
            provinceAdapter.getDatas(newProvinceArrs);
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

        // The sort list gets its adapter and listener for every sign, though only the view2 popup
        // shows it.
        single_list.setAdapter(sortAdpter);
        single_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                left3 = arg2;
                // The direction comes from tag as it was before this tap: 1 gives asc, any other
                // value desc. tag flips only when the already selected row is tapped again, and
                // the evaluation and years rows share it. Example with tag not 1: a first tap on
                // evaluation sends desc, a second sends desc and sets tag to 1, and a third sends
                // asc and sets tag to -1.
                if (-1 == sortVOList.get(arg2).getCase_type_id()) {//评价排序
                    searchVo.setField("evaluate");
                    if (sortAdpter.tag == 1) {
                        if (arg2 != 0 && sortAdpter.getSelectedPosition() == arg2) {
                            sortAdpter.tag = -1;
                        }
                        searchVo.setSort("asc");
                    } else {
                        if (arg2 != 0 && sortAdpter.getSelectedPosition() == arg2) {
                            sortAdpter.tag = 1;
                        }
                        searchVo.setSort("desc");
                    }
                    text_Intelligent_sorting.setText("评价");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART, "评价");
                } else if (-2 == sortVOList.get(arg2).getCase_type_id()) {//执业年限
                    searchVo.setField("practice_date");
                    if (sortAdpter.tag == 1) {
                        if (arg2 != 0 && sortAdpter.getSelectedPosition() == arg2) {
                            sortAdpter.tag = -1;
                        }
                        searchVo.setSort("asc");
                    } else {
                        if (arg2 != 0 && sortAdpter.getSelectedPosition() == arg2) {
                            sortAdpter.tag = 1;
                        }
                        searchVo.setSort("desc");
                    }
                    text_Intelligent_sorting.setText("执业年限");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART, "执业年限");
                } else if (sortVOList.get(arg2).getCase_type_id() == 0) {//智能排序
                    // Each tap flips recommend, so smart sort alternates desc, asc, desc, starting
                    // with desc.
                    searchVo.setField("recommend");
                    if (recommend == 0) {
                        searchVo.setSort("desc");
                        recommend = 1;
                    } else {
                        searchVo.setSort("asc");
                        recommend = 0;
                    }
                    text_Intelligent_sorting.setText("智能排序");
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_SMART, "智能排序");
                }
                // Starts a page-1 search with the new field and direction.
                loadData(searchVo, true, null);
                tab = 1;
                // Updated only after the direction was chosen above, so the repeat-tap check
                // compared against the row selected before this tap.
                sortAdpter.setSelectedPosition(arg2);
                sortAdpter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        listView_province.setAdapter(provinceAdapter);
        listView_province
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {

                        // A left tap only changes the right column; no search is sent until a
                        // right-hand row is tapped.
                        if (sign == 1) {
                            left1 = arg2;
                            provinceName = newProvinceArrs[arg2];
                            // Cities are looked up by the exact province name; the whole-country
                            // entry gets its one-element array.
                            cityarrs = mNewCitisDatasMap.get(provinceName);
                            cityAdapter.getDatas(cityarrs);
                        } else if (sign == 2) {
                            left2 = arg2;
                            case_type_left_name = caseTypeVOList.get(arg2)
                                    .getCase_type_name();
                            caseTypeVOList2 = caseTypeVOList.get(arg2).getCaseTypeVOList();
                            caseTypeNamesRight = new String[caseTypeVOList2.size()];
                            for (int i = 0; i < caseTypeVOList2.size(); i++) {
                                caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
                            }
                            cityAdapter.getDatas(caseTypeNamesRight);
                        } else if (sign == 3) {
                            popupWindow.dismiss();
                        }

                        provinceAdapter.setSelectedPosition(arg2);
                        // notifyDataSetInvalidated makes both lists redraw with the new rows and
                        // highlight.
                        cityAdapter.notifyDataSetInvalidated();
                        provinceAdapter.notifyDataSetInvalidated();
                    }
                });

        listView_city.setAdapter(cityAdapter);
        listView_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                cityAdapter.setSelectedPosition(arg2);
                cityAdapter.notifyDataSetInvalidated();

                if (sign == 1) {
                    right1 = arg2;
                    // The province comes from the last left tap, or the default if there was none,
                    // while the row index picks from the current cityarrs.
                    String realProvinceName = provinceName;
                    String realCityName = cityarrs[arg2];

                    System.out.println(realProvinceName + "++++++++++++++++++++++++++++++++++++++++" + realCityName);

                    // For the all-cities row the tab shows the province name, while the city sent
                    // stays that row's text.
                    if ("全部".equals(realCityName)) {
                        text_area.setText(realProvinceName);
                    } else {
                        text_area.setText(realCityName);
                    }
                    tab = 1;
                    searchVo.setProvince(realProvinceName);
                    searchVo.setCity(realCityName);
                    loadData(searchVo, true, null);
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_AREA, realProvinceName + " " + realCityName);
                } else if (sign == 2) {
                    right2 = arg2;
                    String realRightCaseTypeName = caseTypeNamesRight[arg2];

                    System.out.println(case_type_left_name + "-----------------" + realRightCaseTypeName);

                    text_case_type.setText(realRightCaseTypeName);
                    UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_FIND_LAWYER_FILTER_CASETYPE, realRightCaseTypeName);
                    tab = 1;
                    // The id is read from caseTypeVOList2, which is the child list of the last
                    // left item tapped or of the preset case type's parent. This matches caseTypeNamesRight only while both were last
                    // set from the same parent.
                    searchVo.setId(caseTypeVOList2.get(arg2).getCase_type_id());
                    loadData(searchVo, true, null);

                }
                // Dismissing runs the listener from creatPopupWindow, which resets this tab's
                // flag, color and icon.
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Handles a search result. After a filter or keyword change (tab 1) the empty view is shown
     * when both the regular and the recommended lists are null or empty, and no rows are added; a
     * refresh in loadData has already cleared earlier ones. Refresh and load-more results skip
     * this check and leave the empty view as it is.
     */
    public void showUI(SearchLawyerResult searchLawyerResult) {
        if (tab == 1) {
            tab = 0;
            if ((searchLawyerResult.getRecommendLawyerList() == null || searchLawyerResult.getRecommendLawyerList().size() == 0) && (searchLawyerResult.getLawyerList() == null || searchLawyerResult.getLawyerList().size() == 0)) {
                data_empty.setVisibility(View.VISIBLE);
            } else {
                data_empty.setVisibility(View.GONE);
                loadLawyerData(searchLawyerResult);
            }
        } else {
            loadLawyerData(searchLawyerResult);
        }
    }

    private void loadLawyerData(SearchLawyerResult searchLawyerResult) {
        // The adapter and its pull listeners are created with the first result; pulling down asks
        // for page 1, pulling up for the next page.
        if (lawyerListAdapter == null) {
            lawyerListAdapter = new LawyerListAdapter(this, mInflater, "metolawyer");
            lawyerListView.setAdapter(lawyerListAdapter);
            lawyerListView.setXListViewListener(new BaseListView.IXListViewListener() {

                @Override
                public void onRefresh() {
                    loadData(searchVo, true, null);

                }

                @Override
                public void onLoadMore() {
                    loadData(searchVo, false, null);
                }
            });
        }
        // initData must run before the rows are added, because it reads the adapter's row count to
        // place the divider after the rows already shown.
        initData(searchLawyerResult);
        int pageLawyerCount = searchLawyerResult.getLawyerList() != null ? searchLawyerResult.getLawyerList().size() : 0;
        // A non-empty adapter means load-more, so the page is appended and the regular count
        // grows; an empty one, after a refresh or the first load, takes the page as a new list and
        // restarts the count.
        if (lawyerListAdapter.getLawyerVOs() != null && lawyerListAdapter.getLawyerVOs().size() > 0) {
            lawyerListAdapter.getLawyerVOs().addAll(lawyerVOAll);
            regularLawyerCount += pageLawyerCount;
        } else {
            lawyerListAdapter.setLawyerVOs(lawyerVOAll);
            regularLawyerCount = pageLawyerCount;
            lawyerListView.setRefreshTime("11:11");
        }

        lawyerListAdapter.notifyDataSetChanged();

        // Further loading is turned off once the shown regular lawyers reach the server's total.
        // Divider and recommended rows are not counted.
        if (regularLawyerCount >= searchLawyerResult.getTotalCount()) {
            lawyerListView.setPullLoadEnable(false);
        } else {
            lawyerListView.setPullLoadEnable(true);
        }


        // Both indicators are stopped whichever pull started the request.
        lawyerListView.stopLoadMore();
        lawyerListView.stopRefresh();
    }

    /**
     * Rows built by initData from the latest response; loadLawyerData adds them to the adapter.
     */
    private List<LawyerVO> lawyerVOAll;

    /**
     * Regular lawyers shown so far, without the divider or recommended rows; used for the next
     * page number and to stop load-more.
     */
    private int regularLawyerCount = 0;

    private void initData(SearchLawyerResult searchLawyerResult) {


        // Combined list: regular lawyers first, then one divider row, then the recommended
        // lawyers. Example: 3 regular and 2 recommended give 6 rows, with the divider at index 3;
        // setTipsPosition gets that index plus the rows already shown.
        lawyerVOAll = new ArrayList<LawyerVO>();
        if (searchLawyerResult.getLawyerList() != null) {
            lawyerVOAll.addAll(searchLawyerResult.getLawyerList());
        }

        // The divider is a LawyerVO with user_id -1 and no other fields set. It and the tip are
        // added only when recommended lawyers come back; otherwise the tip position is -1.
        if (searchLawyerResult.getRecommendLawyerList() != null && searchLawyerResult.getRecommendLawyerList().size() > 0) {
            LawyerVO model = new LawyerVO();
            model.setUser_id(-1);
            lawyerVOAll.add(model);
            lawyerVOAll.addAll(searchLawyerResult.getRecommendLawyerList());
            lawyerListAdapter.setTipsPosition(lawyerListAdapter.getCount() + (searchLawyerResult.getLawyerList() != null ? searchLawyerResult.getLawyerList().size() : 0));
            lawyerListAdapter.setTips(searchLawyerResult.getRecommendRemind());
        } else {
            lawyerListAdapter.setTipsPosition(-1);
        }
    }

    @OnClick(value = {R.id.ineedlawyer_tabs_catype})
    private void chooseAres(View v) {
        // Lists are refilled and selections restored only when this tab's popup is closed;
        // positions are set after loadlistview so they apply to the refilled adapters.
        if (area_sign == 0) {
            area_sign = 1;
            select(1);
            loadlistview(1);
            provinceAdapter.setSelectedPosition(left1);
            cityAdapter.setSelectedPosition(right1);
        }
        creatPopupWindow(view, ineedlawyer_tabs, 1);
    }

    @OnClick(value = {R.id.ineedlawyer_tabs_lawyertype})
    private void caseType(View view) {
        if (case_type_sign == 0) {
            case_type_sign = 1;
            select(2);
            loadlistview(2);
            provinceAdapter.setSelectedPosition(left2);
            cityAdapter.setSelectedPosition(right2);
        }
        // this.view is needed because the view parameter hides the field that holds the two-column
        // popup content.
        creatPopupWindow(this.view, ineedlawyer_tabs, 2);
    }

    @OnClick(value = {R.id.ineedlawyer_tabs_sort})
    private void intelligentSorting(View view) {
        if (Intelligent_sorting_sign == 0) {
            Intelligent_sorting_sign = 1;
            select(3);
            loadlistview(3);
        }
        // Here the parameter is the tapped tab, so view2 is named directly.
        creatPopupWindow(view2, ineedlawyer_tabs, 3);
    }

    /**
     * Marks one tab as open with the blue color and down icon and sets the other tabs it touches
     * to black with the up icon; num is 1 for area, 2 for case type, 3 for sort.
     */
    private void select(int num) {
        if (num == 1) {
            text_area.setTextColor(getResources().getColor(R.color.blue));
            image_area.setImageResource(R.drawable.down);
            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
        } else if (num == 2) {
            text_case_type.setTextColor(getResources().getColor(R.color.blue));
            image_case_type.setImageResource(R.drawable.down);
            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);
            text_Intelligent_sorting.setTextColor(Color.BLACK);
            image_Intelligent_sorting.setImageResource(R.drawable.up);
        } else if (num == 3) {
            text_Intelligent_sorting.setTextColor(getResources().getColor(
                    R.color.blue));
            image_Intelligent_sorting.setImageResource(R.drawable.down);
            text_area.setTextColor(Color.BLACK);
            image_area.setImageResource(R.drawable.up);
            text_case_type.setTextColor(Color.BLACK);
            image_case_type.setImageResource(R.drawable.up);
        }
    }

    private void creatPopupWindow(View view, View v, final int areaType) {
        // The content may still be attached from an earlier opening; it is removed from that
        // parent first because a view can have only one parent.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        popupWindow.setContentView(view);
        // Drops down from the tab bar v with no offset.
        popupWindow.showAsDropDown(v, 0, 0);
        // Set on each opening, so the listener resets the flag, color and icon of the tab just
        // opened (areaType 1 area, 2 case type, 3 sort).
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

    /**
     * 点击搜索下一页数据加载
     *
     * @param sv
     * @param isRefresh
     */
    private void loadData(SearchVo sv, boolean isRefresh, String name) {
        // Builds the request from the shared SearchVo. The page size is fixed at 20, which the
        // page number below relies on.
        SearchLawyerParam param = new SearchLawyerParam();
        param.setCase_type_id(sv.getId());
        param.setSort(sv.getSort());
        param.setField(sv.getField());
        param.setPage_size(20);

        // Load-more with no adapter yet falls through to page 1.
        if (!isRefresh && lawyerListAdapter != null) {
            int count = regularLawyerCount;
            // Next page number from the regular lawyers already shown, at 20 per page. Example: 40
            // rows gives ceil(2.0) + 1 = 3, and 45 rows gives ceil(2.25) + 1 = 4. The divider and
            // recommended rows that initData adds are not counted.
            param.setPage((int) (Math.ceil(count * 1.0 / 20) + 1));
        } else {
            param.setPage(1);
        }

        // A refresh clears the shown rows and the regular count before sending, so loadLawyerData
        // sees an empty adapter and replaces the rows instead of appending.
        if (isRefresh && lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            regularLawyerCount = 0;
            lawyerListAdapter.notifyDataSetChanged();
        }

        // A keyword search sends no province or city; case type, sort and is_fee are still sent.
        if (name != null) {
            param.setKeyword(name);
        } else {

            param.setCity(sv.getCity());
            param.setProvince(sv.getProvince());
        }
        param.setIs_fee(is_fee);
        controller.searchLawyers(param);
    }

    /**
     * Kept across re-creation by onSaveInstanceState and onCreate.
     */
    public void setCaseTypeID(int caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("caseTypeId", caseTypeId);
    }
}
