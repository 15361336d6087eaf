/*
 * Lets a user write a consultation question, pick a case type from a two-level popup list, and
 * then either submit the question for free through the add-question controller or, in secret mode,
 * open a payment screen first with the price, case type and text. onCreate picks a default
 * province and city from the located position. getData builds the popup and the case-type arrays
 * from a bundled default JSON. loadlistview binds the popup's two lists to regions (sign 1) or
 * case types (sign 2). The chosen case type is kept in caseTypeId, which can be preset by
 * setCaseTypeID and survives re-creation through the saved state.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.AddQuestionParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_QUESTION_Controller;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;
import com.ixrofen.client.utils.ParseProvinceXML;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 免费咨询发布
 */
public class FreeConsultationPublishFragment extends AiFabaseFragment {
    @ViewInject(R.id.consultationpublish_submint)
    private Button publishButton;
    @ViewInject(R.id.jindutiao)
    private LinearLayout jindutiao;

    @ViewInject(R.id.consultationpublish_content_edit)
    private EditText publishcontent;

    @ViewInject(R.id.line)
    private View line;
    @ViewInject(R.id.case_type_text)
    private TextView case_type_text;
    @ViewInject(R.id.tv_content_length)
    private TextView tv_content_length;
    private ListView listView_province;//省列表
    private ListView listView_city;//市列表
    private ParseProvinceXML parseProvinceXML;
    private URL_ADD_QUESTION_Controller controller;
    /**
     * Zero means no case type is chosen, and publish refuses to submit while it is 0. A nonzero
     * value makes getData preselect the matching entry.
     */
    private int caseTypeId = 0; // 案件类型ID
    /**
     * Adapter for the left list, which holds provinces or top-level case-type groups depending on
     * the sign loadlistview was last called with.
     */
    private ProvinceAdapter provinceAdapter;
    private LinearLayout temp_top, temp_bottom;
    private View temp_left, temp_right;
    /**
     * case_type_sign is 1 once the case-type lists are loaded and goes back to 0 when the popup is
     * dismissed, so the next tap reloads them.
     */
    private int case_type_sign = 0, area_sign = 0;
    /**
     * Group and child indices of the chosen case type, reapplied as the selected rows whenever the
     * case-type popup is reloaded.
     */
    private int left2 = 0, right2 = 0;
    /**
     * Province and city indices in the region lists, starting at the located position.
     */
    private int left1 = 0, right1 = 0;
    private PopupWindow popupWindow;
    /**
     * Adapter for the right list, holding cities or the children of the selected case-type group.
     */
    private CityAdapter cityAdapter = null;

    private String[] provincearrs;
    private String[] cityarrs;
    private int defaultProvincePosition;
    private int defaultCityPosition;
    private String provinceName = "";
    private String cityName = "";
    private String substrint_provincename = "";
    private String province = null;
    private String city = null;
    private String[] caseTypeNamesLeft;
    private String[] caseTypeNamesRight;
    private CaseTypeResult caseTypeResult;
    private List<CaseTypeVO> caseTypeVOList;
    private List<CaseTypeVO> caseTypeVOList2;
    private String case_type_left_name;
    private View view;

    private boolean isSecret = false;//是否是秘密咨询
    /**
     * Read from the app settings in initView, shown on the submit button and passed to the payment
     * screen.
     */
    private double secret_question_price = 0.0;
    private String selectedCaseType ;//选择的案件类别的name值
    @ViewInject(R.id.free_consul_prcess)
    private LinearLayout free_consul_prcess;
    @ViewInject(R.id.consultationpublish_submint)
    private Button submit;
    @ViewInject(R.id.tips1)
    private TextView tips1;
    @ViewInject(R.id.tips2)
    private TextView tips2;
    @ViewInject(R.id.tips3)
    private TextView tips3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system re-creates keeps the case type chosen before.
        if (savedInstanceState != null) {
            caseTypeId = savedInstanceState.getInt("caseTypeId");
        }
        // Region data is parsed before any view exists, so the province and city arrays and their
        // default positions are ready when lists are built.
        parseProvinceXML = new ParseProvinceXML(mContext);
        parseProvinceXML.initProvinceDatas();
        provincearrs = parseProvinceXML.mProvinceDatas;
        defaultProvincePosition = showLocalPosition(provincearrs);
        left1 = defaultProvincePosition;
        provinceName = provincearrs[defaultProvincePosition];
        if (provinceName != null) {
            // Names longer than three characters are cut for display; for example, a
            // five-character name becomes its first three characters plus "…". The city lookup
            // below still uses the full name.
            if (provinceName.length() > 3) {
                substrint_provincename = provinceName.substring(0, 3) + "…";
            } else {
                substrint_provincename = provinceName;
            }
            province = substrint_provincename;
        }

        // The city array is looked up by the full province name, then positioned on the located
        // city in the same way.
        cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
        defaultCityPosition = showLocalPosition(cityarrs);
        right1 = defaultCityPosition;
        cityName = cityarrs[defaultCityPosition];
        city = cityName;

    }

    /**
     * Returns the index of the located place in the array, or 0. Both AiFaApplication.province and
     * MainActivity.city must be set. Each entry is first compared with the province. If zhixiashi
     * is 1, the scan ends with 0 at the first entry that isn't the province; otherwise an entry
     * equal to the city returns its index. Example: for {"X","Y"} with city "Y" and zhixiashi 0,
     * entry 0 matches nothing and entry 1 returns 1.
     */
    private int showLocalPosition(String[] agrs) {
        if (AiFaApplication.province != null && MainActivity.city != null) {
            for (int i = 0; i < agrs.length; i++) {
                if (AiFaApplication.province.equals(agrs[i])) {
                    return i;
                }
                if (AiFaApplication.zhixiashi == 1) {
                    return 0;
                } else if (MainActivity.city.equals(agrs[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater newiInflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = newiInflater.inflate(R.layout.aifa_consultationpublish_layout, container, false);
        shouldClear = false;
        ViewUtils.inject(this, fragmentView);

        StrUtil.setEditextMaxlengthLimit(publishcontent, tv_content_length, 500);
        initView();
        baseHandler.sendEmptyMessageDelayed(6, 500);
        // The popup's content view is inflated once with no parent; its two lists and four margin
        // views are wired later in getData and loadlistview.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_view_case_type, null);
        listView_province = (ListView)view.findViewById(R.id.listView_province);
        listView_city = (ListView)view.findViewById(R.id.listView_shi);
        temp_top = (LinearLayout) view.findViewById(R.id.temp_top);
        temp_bottom = (LinearLayout) view.findViewById(R.id.temp_bottom);
        temp_left = view.findViewById(R.id.temp_left);
        temp_right = view.findViewById(R.id.temp_right);
        return fragmentView;
    }


    private void initView() {
        // Secret mode shows the three tips, hides the divider and the free-process hint, and puts
        // the price on the submit button. Nothing changes while the app settings are not loaded.
        if (isSecret) {
            if(null != StaticConstant.appSetResult){
                //设置显示时看到的view
                tips1.setVisibility(View.VISIBLE);
                tips2.setVisibility(View.VISIBLE);
                tips3.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                free_consul_prcess.setVisibility(View.GONE);
                //获取秘密咨询价格，并设置
                secret_question_price = StaticConstant.appSetResult.getSecret_question_price();
                // For a price of 10.0 the text reads 确认发布 (10.0元).
                String toSubmint = "确认发布" + " (" + secret_question_price + "元" + ")";
                submit.setText(TextViewUtil.changeTargetStrSize(toSubmint, 1.2F, 0, 4));
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name depends on the mode, and onPause ends the same name, so start and end
        // calls always pair up.
        if(isSecret){
            MobclickAgent.onPageStart("私密咨询发布");
        }else{
            MobclickAgent.onPageStart("免费咨询发布");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(isSecret){
            MobclickAgent.onPageEnd("私密咨询发布");
        }else{
            MobclickAgent.onPageEnd("免费咨询发布");
        }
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
     * Builds fresh adapters on every call, creates the full-screen popup only once, and parses the
     * bundled default case types only while none are held.
     */
    @Override
    public void getData() {
        provinceAdapter = new ProvinceAdapter(mContext);
        cityAdapter = new CityAdapter(mContext);
        if (null == popupWindow) {
            popupWindow = new PopupWindow(mContext);
            // Full-screen, outside-touchable and focusable with a background set, so outside taps
            // and the back key can close it.
            popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            ColorDrawable colorDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.bantouming));
            popupWindow.setBackgroundDrawable(colorDrawable);
            // Taps on the four margin views around the lists close the popup.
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

        if (caseTypeResult == null) {
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }
        if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
            caseTypeVOList = caseTypeResult.getCaseTypeVOList();
            // The first group is the default: its name is kept, and its children fill the right
            // list until another group is picked.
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

            // A preset or restored caseTypeId is searched for among every group's children. A
            // match sets the selected indices, the label and the right list to that group. The
            // break leaves only the inner loop, so a later group holding the same id would replace
            // the earlier match.
            if (caseTypeId != 0) {
                for (int i = 0; i < caseTypeVOList.size(); i++) {
                    List<CaseTypeVO> caseTypeVOlist = caseTypeVOList.get(i).getCaseTypeVOList();
                    for (int j = 0; j < caseTypeVOlist.size(); j++) {
                        CaseTypeVO res = caseTypeVOlist.get(j);
                        if (res.getCase_type_id() == caseTypeId) {
                            left2 = i;
                            right2 = j;
                            case_type_text.setText(res.getCase_type_name());
                            List<CaseTypeVO> rightList = caseTypeVOList.get(left2).getCaseTypeVOList();
                            caseTypeVOList2 = rightList;
                            caseTypeNamesRight = new String[rightList.size()];
                            for (int k = 0; k < rightList.size(); k++) {
                                caseTypeNamesRight[k] = rightList.get(k).getCase_type_name();
                            }
                            cityAdapter.getDatas(caseTypeNamesRight);
                            break;
                        }
                    }
                }
            }

        }
        super.getData();
    }


    /**
     * Sign 1 binds the lists to provinces and cities; sign 2 binds them to case-type groups and
     * their children. The item listeners capture sign, so clicks update the matching set of
     * fields. Only sign 2 is used by the callers in this class.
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
                // Picking a group on the left swaps the right list to that group's children
                // without choosing a case type; caseTypeId changes only on a right-side click.
                switch (sign) {
                    case 1:
                        left1 = position;
                        provinceName = provincearrs[position];
                        cityarrs = parseProvinceXML.mCitisDatasMap.get(provinceName);
                        cityAdapter.getDatas(cityarrs);
                        province = provinceName;
                        break;
                    case 2:
                        left2 = position;
                        case_type_left_name = caseTypeVOList.get(position).getCase_type_name();
                        caseTypeVOList2 = caseTypeVOList.get(position).getCaseTypeVOList();
                        caseTypeNamesRight = new String[caseTypeVOList2.size()];
                        for (int i = 0; i < caseTypeVOList2.size(); i++) {
                            caseTypeNamesRight[i] = caseTypeVOList2.get(i).getCase_type_name();
                        }
                        cityAdapter.getDatas(caseTypeNamesRight);
                        break;
                    default:
                        break;
                }
                // The left row is marked and both lists are invalidated, so the right side redraws
                // with the new group's children.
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
                // A right-side click marks the row, records the choice for the active sign and
                // always closes the popup.
                cityAdapter.setSelectedPosition(position);
                cityAdapter.notifyDataSetInvalidated();
                switch (sign) {
                    case 1:
                        right1 = position;
                        city = cityarrs[position];
                        System.out.println(province + "++++++++++++++++++++++++++++++++++++++++" + city);
                        break;
                    case 2:
                        right2 = position;
                        String caseTypeName = caseTypeNamesRight[position];
                        System.out.println(case_type_left_name + "-----------------" + caseTypeName);
                        // caseTypeVOList2 is the child list of the group last picked on the left,
                        // so position indexes into that group.
                        caseTypeId = caseTypeVOList2.get(position).getCase_type_id();
                        selectedCaseType = caseTypeVOList2.get(position).getCase_type_name();
                        case_type_text.setText(selectedCaseType);
                        break;
                    default:
                        break;
                }
                popupWindow.dismiss();
            }
        });
    }
    // 创建PopupWindow
    private void creatPopupWindow(View view, View anchor, final int areaType) {
        // A view can have only one parent, so the content view is detached from the container of
        // its previous showing before it is set again.
        ViewGroup viewGroup = ((ViewGroup) view.getParent());
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        popupWindow.setContentView(view);
        // The popup fills the screen, so it is shown at the top of the anchor's window with no
        // offset.
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resetting case_type_sign on dismiss makes the next tap on the case-type row
                // reload both lists and reselect left2 and right2.
                if (areaType == 2) {
                    case_type_sign = 0;
                }
            }
        });
    }


    @OnClick(R.id.case_type_layout)
    private void caseType(View view) {
        System.out.println("22222222222222222222222222222");
        // The lists are reloaded only while case_type_sign is 0; the popup is shown either way,
        // anchored on jindutiao.
        if (case_type_sign == 0) {
            case_type_sign = 1;
            loadlistview(2);
            provinceAdapter.setSelectedPosition(left2);
            cityAdapter.setSelectedPosition(right2);
        }
        creatPopupWindow(this.view, jindutiao, 2);
    }


    @OnClick(R.id.consultationpublish_submint)
    private void publish(View view){
        //提交数据到后台
        String content = publishcontent.getText().toString().trim();
        // Checks run in order: empty text, then no case type, then login. Each stops with a
        // message, or with the register screen when there is no user.
        if (StrUtil.isEmpty(content)) {// 1、判断输入的内容是否为空
            showToast("请输入问题描述！");
            return;
        }

        if (caseTypeId == 0) {
            showToast("请选择案件类型");
            return;
        }
        if(StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null){
            // Secret questions are not posted here. The payment screen receives the price, case
            // type and text under request code 1, and onActivityResult closes this page once
            // payment succeeds.
            if(isSecret){
                //秘密咨询发布，支付费用之后方可发布
                //1.跳转到支付页面，传递价格，订单描述，type为5(支付类型为5， order_info = 13）
                Bundle bundle = new Bundle();
                bundle.putDouble("price", secret_question_price);
                bundle.putInt("type", 5);
                bundle.putInt("order_info", 13);//此次支付定义为发布秘密咨询支付
                bundle.putInt("case_type_id", caseTypeId);
                bundle.putString("descript", "私密咨询发布费");
                bundle.putString("content",content);
                Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
            }else {
                //非秘密咨询，免费直接发布
                AddQuestionParam param = new AddQuestionParam();
                if (!StrUtil.isEmpty(content)) {
                    param.setContent(content);
                }
                if (caseTypeId != 0) {
                    param.setCase_type_id(caseTypeId);
                }
                if (StaticConstant.getUserInfoResult() == null) {// 提交问题前判断用户是否登陆
                    showToast("请注册/登录");
                    toOtherActivity(RegisterActivity.class, null);
                    return;
                }
                // The controller is created on the first free submit and reused afterwards.
                if (controller == null) {
                    controller = new URL_ADD_QUESTION_Controller(this);
                }
                controller.addQuestion(param);
            }
        }else{
            toOtherActivity(RegisterActivity.class, null);
        }
    }

    @Override
    public void showUI(BaseResult result) {
        // A result carrying status text is shown to the user, message 7 is queued on the base
        // handler, and the "getdataagain" broadcast is sent.
        if (result != null && !StrUtil.isEmpty(result.getStatusCodeInfo())) {
            showToast(result.getStatusCodeInfo());
            baseHandler.sendEmptyMessageAtTime(7, 500L);
            mContext.sendBroadcast(new Intent("getdataagain"));
        }
    }

    /**
     * 设置案件类型ID
     *
     * @param caseTypeId
     */
    public void setCaseTypeID(int caseTypeId) {
        // Presets the case type; getData selects the matching entry when it runs after this call.
        this.caseTypeId = caseTypeId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("caseTypeId", caseTypeId);
    }


    /**
     * 是否是秘密咨询，默认是false
     * @param isSecret
     */
    public void isSecret(boolean isSecret){
        // Must be set before onCreateView, because initView reads the flag only there; onResume
        // and onPause also use it to pick the page name.
        this.isSecret = isSecret;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the payment screen finishes the host activity; a cancelled payment
        // leaves the page and its text in place.
        switch (requestCode){
            case 1:
                //支付成功，关闭当前页面
                if(getActivity().RESULT_OK == resultCode){
                    getActivity().finish();
                }
                break;

        }
    }
}
