/*
 * Collects the first step of a commission request: the chosen requirement, a case type, a province
 * and city, a description of at least 15 characters, and a price block that depends on the
 * requirement ID. onCreate pulls case-type, area and requirement tables from singleton utilities
 * and reads shared bid settings from StaticConstant. Every way of choosing a requirement runs the
 * same steps: fragment1InitItem on the host, then initCaseType, then initPriceView. push checks
 * the common fields and then hands off to one submit method chosen by selectBidID. It then either
 * broadcasts the filled PushBidData or, for recruitment with VIP quota left, pays through
 * URL_VIP_PAY after a pay-password dialog.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.AreaDataUtil;
import com.ixrofen.client.dao.BidSelectRequirementUtil;
import com.ixrofen.client.dao.CaseTypeUtil;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.javavo.PushBidTypeVO;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilVoice;
import com.ixrofen.client.view.TipsBidDescPopuWindow2;
import com.ixrofen.client.view.dialog.BidBaoZhengJinDialog;
import com.ixrofen.client.view.dialog.BidSelectNeedDialog;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.client.view.dialog.SelectTypeDialog;
import com.ixrofen.client.view.dialog.ShowHomePicDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Views are bound by ButterKnife, and network replies come back through onSuccess and onFailure
 * because this fragment passes itself to requestData. Most state lives in fields that are shared
 * between the dialog callbacks and push.
 */
public class PushBidFragment1_v1 extends AiFabaseFragment {

    /**
     * Built lazily by toSetPayPW and reused every time the pay-password prompt is shown again.
     */
    private MyDialog myDialog;

    /**
     * Holds the description text of the chosen requirement. The need-dialog callback and the
     * preset "zhaopin" path set it; the tv1 click shows it in the tips popup.
     */
    public String mBidDesc;

    /**
     * Its enabled state works as a flag. initCaseType disables it when the case type follows from
     * the requirement, and push demands selectCaseChildID only while it is enabled.
     */
    @BindView(R.id.tv_case_type)
    TextView tvCaseType;
    /**
     * The payback ratio in percent. initPriceView prefills it with minBili, and submitFengxian
     * requires a whole number within minBili..maxBili.
     */
    @BindView(R.id.et_fengxian_houqi_bili)
    EditText etFengxianHouqiBili;
    /**
     * Holds the risk deposit as "<amount>元". getSelectBaozhengPrice splits on 元 to read the
     * integer back, so any text written here must keep that form.
     */
    @BindView(R.id.tv_fengxian_baozhengjin)
    TextView tvFengxianBaozhengjin;
    @BindView(R.id.tv_fengxian_zhushi)
    TextView tvFengxianZhushi;
    /**
     * The risk, ordinary, recruitment and special price blocks are shown one at a time:
     * initPriceView hides all four and then reveals the one matching selectBidID.
     */
    @BindView(R.id.bid_fengxian_layout)
    RelativeLayout bid_fengxian_layout;
    @BindView(R.id.tv_zhushi2)
    TextView tv_zhushi2;
    @BindView(R.id.bid_putong_layout)
    RelativeLayout bid_putong_layout;
    @BindView(R.id.bid_zhaopin_layout)
    RelativeLayout bid_zhaopin_layout;
    /**
     * Shows the platform recruit price. submitZhaopin copies that same settings value into
     * pushBidData.
     */
    @BindView(R.id.zhaopin_push_price)
    TextView zhaopinPushPrice;
    /**
     * The low and high salary fields that submitZhaopin reads and compares.
     */
    @BindView(R.id.bid_zhaopin_price_low)
    EditText zhaopinPriceLow;
    @BindView(R.id.bid_zhaopin_price_hight)
    EditText zhaopinPriceHight;
    @BindView(R.id.bid_zhuanxiang_layout)
    LinearLayout bid_zhuanxiang_layout;
    /**
     * The row with an editable quote. It is shown only for IDs 10 and 11, whose quote is checked
     * against bounds from the settings.
     */
    @BindView(R.id.rl_zhuangxiang_qubao_diaocha)
    RelativeLayout rlZhuangxiangQubaoDiaocha;
    @BindView(R.id.zhuanxiang_qubao_diaocha_price)
    EditText zhuanxiangQubaoDiaochaPrice;
    @BindView(R.id.zhuanxiang_qubao_diaocha_beizhu)
    TextView zhuanxiangQubaoDiaochaBeizhu;
    /**
     * The fixed-price row, shown for every other special requirement. Its price text and note come
     * from initPriceView.
     */
    @BindView(R.id.rl_zhuangxiang_tongyijia)
    RelativeLayout rlZhuangxiangTongyijia;
    @BindView(R.id.zhuanxiang_tongyi_price)
    TextView zhuanxiangTongyiPrice;
    /**
     * The ordinary quote range. Its low end is checked against a city or national minimum in
     * submitPutong.
     */
    @BindView(R.id.bid_putong_price_low)
    EditText bidPutongPriceLow;
    @BindView(R.id.bid_putong_price_hight)
    EditText bidPutongPriceHight;
    @BindView(R.id.bid_fengxian_price_low)
    EditText bidFengxianPriceLow;
    @BindView(R.id.bid_fengxian_price_hight)
    EditText bidFengxianPriceHight;
    /**
     * Shows "province city", written by getData and by the city click in selectArea.
     */
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Shows the parent (left-column) name of the chosen requirement. The tv1 click compares this
     * text with "风险代理" to choose where the tip is anchored.
     */
    @BindView(R.id.tv_select_xuqiu)
    TextView tvSelectXuqiu;
    /**
     * Hidden when the fragment was preset with select "zhaopin".
     */
    @BindView(R.id.rl_vip_zhaopin)
    RelativeLayout rl_vip_zhaopin;
    /**
     * Its selected state is toggled by rl_tuijian clicks, and push reads it as the commendLawyer
     * flag.
     */
    @BindView(R.id.iv_tuijian)
    ImageView ivTuijian;
    /**
     * Ordinary deposit text in the same "<amount>元" form, used for IDs 5, 6 and 7.
     */
    @BindView(R.id.tv_putong_baozhengjin)
    TextView tvPutongBaozhengjin;

    /**
     * Character counter driven by StrUtil.setEditextMaxlengthLimit with a limit of 500.
     */
    @BindView(R.id.tv_et_limit)
    TextView tv_et_limit;

    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Scrolled to the content field when the layout listener decides the keyboard has opened.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Its layout changes are watched to detect the soft keyboard opening or closing.
     */
    @BindView(R.id.root_layout)
    LinearLayout root_layout;

    /**
     * Handed to UtilVoice.tingXie together with etContent for voice input.
     */
    @BindView(R.id.ll_voice_to_word)
    LinearLayout ll_voice_to_word;
    /**
     * Built once in selectCaseType. Its click listeners read and replace the case-type arrays and
     * positions below.
     */
    private SelectTypeDialog caseDialog;
    //案件类型选择的position
    private int caseDefParentPosition = 0;
    /**
     * Both positions live in fields, so reopening the dialog highlights the last pick.
     */
    private int caseDefChildPosition = 0;

    /**
     * Parent names, and the child names of the parent that is highlighted now. The parent click
     * rebuilds caseTypeChildArr from caseTypeVOChildList, so an index means the same item in both.
     */
    private String[] caseTypeParentArr;
    private String[] caseTypeChildArr;
    private List<CaseTypeVO> caseTypeVOList;
    private List<CaseTypeVO> caseTypeVOChildList;
    private String selectCaseParentName, selectCaseChildName;// 选择的案件类型的名称
    /**
     * -1 means no case type has been picked. initCaseType resets it to -1 for IDs 5–7, and push
     * refuses to continue while it is -1 and tvCaseType is enabled.
     */
    private int selectCaseChildID = -1;

    //地址选择dialog
    private SelectTypeDialog dialog;
    /**
     * The two-level case-type tree parsed from the bundled default JSON. initCaseType searches it
     * to turn a case_type_id into a name.
     */
    private CaseTypeResult caseTypeResult;

    /**
     * Taken from StaticConstant in onCreate and again in getData. initPriceView, the submit
     * methods and dialogBaoZhengJin read prices, bounds and deposit lists from it.
     */
    private BidInitSetResult bidInitSetResult;//委托设置对象
    /**
     * One instance for the fragment's life. push and the submit methods fill it, and it is sent in
     * the broadcast or copied into the VIP pay parameters.
     */
    private PushBidData pushBidData;//提交的委托数据

    //选择需求的逻辑
    private TreeMap<String, ArrayList<PushBidTypeVO>> bidTypeMap;
    /**
     * Parent names from BidSelectRequirementUtil. The preset "zhaopin" path reads the entry at
     * index 3.
     */
    private ArrayList<String> leftList;
    private ArrayList<PushBidTypeVO> rightList;

    private String selectBidChildName;// 选择的子需求
    /**
     * -1 means nothing is chosen; push stops with a toast in that case.
     */
    private int selectBidID = -1;// 选择的需求ID


    /**
     * Loaded in getData only when settings exist; otherwise both stay 0.
     */
    private int maxBili, minBili;//风险代理最大最小算分比例
    /**
     * Set through setSelect. Only the value "zhaopin" changes behaviour, in onCreateView.
     */
    private String select;


    /**
     * Province and city positions, the arrays and the default names all start from AreaDataUtil.
     * The province click in selectArea replaces cityarrs with that province's cities.
     */
    private int provicePosition;
    private int cityPosition;
    private ArrayMap<String, String[]> areaHashMap;
    private String[] provinceArrs;
    private String[] cityarrs;
    private String defProvinceName, defCityName;//默认位置名字

    /**
     * Created and shown only while null, so the picture dialog appears once per fragment instance.
     */
    private ShowHomePicDialog homePicDialog;

    private PayPasswrodDialog payDialog;
    /**
     * One popup, reused by every showTips call.
     */
    private TipsBidDescPopuWindow2 tipsPopuWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       /*案件类型：*/
        CaseTypeUtil.getInstance().initCaseType();
        // These are references copied from the singleton after initCaseType. The parent click in
        // selectCaseType later replaces the child array and list with new ones.
        caseTypeVOList = CaseTypeUtil.getInstance().getCaseTypeVOList();
        caseTypeParentArr = CaseTypeUtil.getInstance().getCaseTypeParentArr();
        caseTypeChildArr = CaseTypeUtil.getInstance().getCaseTypeChildArr();
        caseTypeVOChildList = CaseTypeUtil.getInstance().getCaseTypeVOChildList();

        //初始化省市数据
        AreaDataUtil.getInstance().initArea(getActivity().getApplicationContext());
        // The positions and names start at the default location AreaDataUtil computed. getData
        // writes those names into tvArea.
        cityPosition = AreaDataUtil.getInstance().getCityPosition();
        provicePosition = AreaDataUtil.getInstance().getProvincePosition();
        provinceArrs = AreaDataUtil.getInstance().getProvinceArrs();
        cityarrs = AreaDataUtil.getInstance().getCityarrs();
        defProvinceName = AreaDataUtil.getInstance().getDefProvinceName();
        defCityName = AreaDataUtil.getInstance().getDefCityName();
        areaHashMap = AreaDataUtil.getInstance().getmNewCitisDatasMap();

        // The fallback case-type tree that initCaseType searches for names.
        if (caseTypeResult == null)
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);

        pushBidData = new PushBidData();

        bidInitSetResult = StaticConstant.bidInitSetResult;
        // When the shared settings are absent, they are requested. This fragment is passed as the
        // listener, so the reply reaches its onSuccess/onFailure.
        if (bidInitSetResult == null)
            this.requestData("URL_BID_INIT_SET", new BaseParam(), BidInitSetResult.class, this, true, null);

        // The requirement table is loaded here so that bidTypeMap is ready for the preset path in
        // onCreateView.
        BidSelectRequirementUtil.getInstance().initData();
        bidTypeMap = BidSelectRequirementUtil.getInstance().getBidTypeMap();
    }

    private BidSelectNeedDialog selectNeedDialog;
    private BidBaoZhengJinDialog baoZhengJinDialog;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds only once. Later calls reuse fragmentView, so the listeners, the
        // picture dialog and the preset below are set up once per instance.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.aifa_pushbidnew_layout, container, false);
            unbinder = ButterKnife.bind(this, fragmentView);

            baseHandler.sendEmptyMessage(6);
            // Limits the description to 500 characters and keeps tv_et_limit counting.
            StrUtil.setEditextMaxlengthLimit(etContent, tv_et_limit, 500);

            // When the content field can scroll, the parent ScrollView is asked not to intercept,
            // so vertical drags move the text instead of the page. The request is lifted on
            // ACTION_UP, and returning false still lets the EditText handle the touch.
            etContent.setOnTouchListener(new View.OnTouchListener() {
                                             @Override
                                             public boolean onTouch(View v, MotionEvent event) {
                                                 if (v.getId() == R.id.et_content) {
                                                     if (edittextCanVerticalScroll(etContent)) {
                                                         v.getParent().requestDisallowInterceptTouchEvent(true);
                                                         if (event.getAction() == MotionEvent.ACTION_UP) {
                                                             v.getParent().requestDisallowInterceptTouchEvent(false);
                                                         }
                                                     }
                                                 }
                                                 return false;
                                             }
                                         }

            );
            // A bottom edge that shrinks by more than a quarter of the display height counts as
            // the keyboard opening. Example: with a height of 1920 the threshold is 480, so a
            // bottom going from 1800 to 1100 (a drop of 700) scrolls to etContent. Zero bottoms
            // are skipped, and a matching growth only prints.
            root_layout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

                    if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > diaplayHeight / 4) {
                        System.out.println("");
                        // Window coordinates; their Y value is used directly as the ScrollView
                        // target.
                        int[] location = new int[2];
                        etContent.getLocationInWindow(location);
                        scrollView.smoothScrollTo(0, location[1]);
                    } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > diaplayHeight / 4) {
                        //监听关闭自动滚动

                        System.out.println("");
                    }
                }
            });

            showPicDialog();

            // Preset path: hides the VIP recruitment row and picks the first child under the
            // parent name at index 3. It then runs the same steps as a dialog selection.
            if (!StrUtil.isEmpty(select) && "zhaopin".equals(select)) {
                rl_vip_zhaopin.setVisibility(View.GONE);
                leftList = BidSelectRequirementUtil.getInstance().getLeftList();
                rightList = bidTypeMap.get(leftList.get(3));
                selectBidChildName = rightList.get(0).getBidTypeName();
                selectBidID = rightList.get(0).getBidTypeID();
                // View.post defers this work until the view is attached, so getActivity and the
                // bound views can be used inside it.
                tvSelectXuqiu.post(new Runnable() {
                    @Override
                    public void run() {
                        ((PushBidActivity) getActivity()).fragment1InitItem(selectBidID);//初始化已选择的回调
                        tvSelectXuqiu.setText(leftList.get(3));
                        initCaseType(selectBidID, selectBidChildName);
                        initPriceView(selectBidID);
                        mBidDesc = rightList.get(0).getBidDesc();
                        showTips(tvSelectXuqiu, mBidDesc);

                    }
                });

            }

            UtilVoice.getInstance().tingXie(ll_voice_to_word, etContent, mContext);


        }

        // Because the view is cached, it may still sit in an earlier container. Detaching it first
        // avoids the IllegalStateException Android throws when a view that already has a parent is
        // added again.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    private void showPicDialog() {
        // Builds and shows only while null, so the dialog appears once. Tapping the picture
        // dismisses it.
        if (homePicDialog == null) {
            homePicDialog = new ShowHomePicDialog(0.79, diaplayWidth);
            homePicDialog.setImgID(R.drawable.falvshiwuweituo_icon_pingtaibaozhang);
            homePicDialog.setTouchOutside(true);
            homePicDialog.setPicOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homePicDialog.dismiss();
                }
            });
            homePicDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same name, so the analytics
        // durations pair up.
        MobclickAgent.onPageStart("需求描述");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("需求描述");
    }

    @Override
    public void getData() {
        // Resets the display: writes the default area and hides every price block until a
        // requirement is chosen. It also rereads StaticConstant, so settings stored after
        // onCreate's request are used here.
        super.getData();

        /*初始化地址信息*/
        tvArea.setText(defProvinceName + " " + defCityName);


        //初始化价格view
        bid_fengxian_layout.setVisibility(View.GONE);
        bid_putong_layout.setVisibility(View.GONE);
        bid_zhaopin_layout.setVisibility(View.GONE);
        bid_zhuanxiang_layout.setVisibility(View.GONE);
        rlZhuangxiangQubaoDiaocha.setVisibility(View.GONE);
        rlZhuangxiangTongyijia.setVisibility(View.GONE);

        bidInitSetResult = StaticConstant.bidInitSetResult;
        if (bidInitSetResult != null) {
            minBili = StaticConstant.bidInitSetResult.getRisk_min_ratio();
            maxBili = StaticConstant.bidInitSetResult.getRisk_max_ratio();
        }
    }

    @OnClick({R.id.rl_tuijian, R.id.tv_case_type, R.id.tv_area, R.id.tv_select_xuqiu,
            R.id.tv1})
    public void onClick(View v) {
        // rl_tuijian toggles the recommend flag, tv1 shows the requirement tip, tv_area and
        // tv_case_type open their pickers, and tv_select_xuqiu opens the need dialog.
        switch (v.getId()) {

            case R.id.rl_tuijian:
                if (ivTuijian.isSelected()) {
                    ivTuijian.setSelected(false);
                } else {
                    ivTuijian.setSelected(true);
                }
                break;
            case R.id.tv1:
                String str = tvSelectXuqiu.getText().toString();
                if (!StrUtil.isEmpty(str)) {
                    // For the risk parent the tip is anchored under the case-type field; otherwise
                    // it is anchored under the requirement field.
                    if ("风险代理".equals(str)) {
                        showTips(tvCaseType, mBidDesc);
                    } else {
                        showTips(tvSelectXuqiu, mBidDesc);
                    }
                }
                break;

            case R.id.tv_area:
                selectArea();
                break;
            case R.id.tv_case_type:
                selectCaseType();
                break;
            case R.id.tv_select_xuqiu:
                // The callback is attached once. Its mBidDesc parameter shadows the field, which
                // is why the field is written through PushBidFragment1_v1.this.
                if (selectNeedDialog == null) {
                    selectNeedDialog = new BidSelectNeedDialog();
                    selectNeedDialog.setIfinalSelct(new BidSelectNeedDialog.IfinalSelct() {
                        @Override
                        public void finalSelct(String leftName, String rightName, String mBidDesc, int rightID) {
                            selectBidChildName = rightName;
                            selectBidID = rightID;
                            ((PushBidActivity) getActivity()).fragment1InitItem(selectBidID);//初始化已选择的回调
                            tvSelectXuqiu.setText(leftName);
                            initCaseType(selectBidID, selectBidChildName);
                            initPriceView(selectBidID);
                            PushBidFragment1_v1.this.mBidDesc = mBidDesc;
                            if ("风险代理".equals(leftName)) {
                                showTips(tvCaseType, mBidDesc);
                            } else {
                                showTips(tvSelectXuqiu, mBidDesc);
                            }

                        }
                    });
                }
                selectNeedDialog.show(getFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    private void showTips(View view, String mBidDesc) {
        // Reuses one popup and passes the text through StrUtil.ToDBC before showing it at the
        // anchor view.
        if (tipsPopuWindow == null) {
            tipsPopuWindow = new TipsBidDescPopuWindow2(getActivity(), diaplayWidth);
        }

        tipsPopuWindow.showPopuWindow(view, StrUtil.ToDBC(mBidDesc));
    }

    /**
     * 选择地址
     */
    private void selectArea() {
        // Two-column picker. A province click swaps the city array from areaHashMap and redraws
        // both columns without closing; a city click commits the names, updates tvArea and closes.
        if (dialog == null) {
            dialog = new SelectTypeDialog(mContext);
            dialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // cityPosition is kept from the earlier province and is passed as the
                    // highlighted child index for the new list.
                    provicePosition = position;

                    cityarrs = areaHashMap.get(provinceArrs[position]);

                    dialog.setListData(provinceArrs, cityarrs, provicePosition, cityPosition);
                    dialog.parentAdapter.notifyDataSetInvalidated();
                    dialog.childAdapter.notifyDataSetInvalidated();
                }
            });

            dialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    cityPosition = position;
                    // provicePosition and cityarrs already changed on the province click, but the
                    // names change only here. Closing after a province click alone leaves tvArea
                    // and the stored names as they were.
                    defProvinceName = provinceArrs[provicePosition];
                    // Choosing "全部" stores the province as the city too. Example: province P then
                    // gives the key P_P when submitPutong looks up the city price.
                    if ("全部".equals(cityarrs[position])) {
                        defCityName = defProvinceName;
                    } else
                        defCityName = cityarrs[position];

                    dialog.setListData(provinceArrs, cityarrs, provicePosition, cityPosition);
                    dialog.childAdapter.notifyDataSetInvalidated();

                    tvArea.setText(defProvinceName + " " + defCityName);
                    dialog.dismiss();
                }
            });
        }
        // The current arrays and positions are pushed in before every show, so the dialog reopens
        // on the last committed or highlighted pick.
        dialog.setListData(provinceArrs, cityarrs, provicePosition, cityPosition);
        dialog.show(getActivity().getFragmentManager(), "");
    }

    /**
     * 选择案件类型
     */
    private void selectCaseType() {
        // Same two-column pattern as selectArea. A parent click rebuilds the children from that
        // parent's VO list; a child click sets the name and ID, then closes.
        if (caseDialog == null) {
            caseDialog = new SelectTypeDialog(mContext);
            caseDialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    caseDefParentPosition = position;
                    selectCaseParentName = caseTypeParentArr[position];

                    // Child names are rebuilt from the VO list, so index i in caseTypeChildArr and
                    // in caseTypeVOChildList refer to the same item, as the child click needs.
                    caseTypeVOChildList = caseTypeVOList.get(position).getCaseTypeVOList();
                    caseTypeChildArr = new String[caseTypeVOChildList.size()];
                    for (int i = 0; i < caseTypeVOChildList.size(); i++) {
                        caseTypeChildArr[i] = caseTypeVOChildList.get(i).getCase_type_name();
                    }
                    caseDialog.setListData(caseTypeParentArr, caseTypeChildArr,
                            caseDefParentPosition, caseDefChildPosition);
                    caseDialog.parentAdapter.notifyDataSetInvalidated();
                    caseDialog.childAdapter.notifyDataSetInvalidated();
                }
            });
            caseDialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    caseDefChildPosition = position;
                    selectCaseChildName = caseTypeChildArr[position];
                    caseDialog.setListData(caseTypeParentArr, caseTypeChildArr,
                            caseDefParentPosition, caseDefChildPosition);
                    caseDialog.childAdapter.notifyDataSetInvalidated();

                    tvCaseType.setText(selectCaseChildName);

                    // The ID is read from the same list the names came from. This is the value
                    // push sends as selectBidID2.
                    selectCaseChildID = caseTypeVOChildList.get(position).getCase_type_id();
                    caseDialog.dismiss();
                }
            });
        }
        caseDialog.setListData(caseTypeParentArr, caseTypeChildArr, caseDefParentPosition, caseDefChildPosition);
        caseDialog.show(getActivity().getFragmentManager(), "");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. If the "selectBidID" extra is absent, the
        // ID becomes -1, which push later rejects.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String selectBidParentName = data.getStringExtra("selectBidParentName");//左边一列的名字
            selectBidChildName = data.getStringExtra("selectBidChildName");// 选择的子需求
            selectBidID = data.getIntExtra("selectBidID", -1);// 选择的需求ID
            ((PushBidActivity) getActivity()).fragment1InitItem(selectBidID);//初始化已选择的回调
            tvSelectXuqiu.setText(selectBidParentName);
            initCaseType(selectBidID, selectBidChildName);
            initPriceView(selectBidID);
        }
    }


    /**
     * 根据需求初始化显示view
     *
     * @param selectBidID
     */
    private void initPriceView(int selectBidID) {
        // Every block is hidden first, so exactly one shows afterwards.
        bid_fengxian_layout.setVisibility(View.GONE);
        bid_putong_layout.setVisibility(View.GONE);
        bid_zhaopin_layout.setVisibility(View.GONE);
        bid_zhuanxiang_layout.setVisibility(View.GONE);
        rlZhuangxiangQubaoDiaocha.setVisibility(View.GONE);
        rlZhuangxiangTongyijia.setVisibility(View.GONE);
        // For 5, 6 and 7 the first deposit option is preset: ID 7 uses already_deposit_list and 5
        // and 6 use normal_deposit_list. The text keeps the "<amount>元" form.
        if (selectBidID == 5 || selectBidID == 6 || selectBidID == 7) {
            bid_putong_layout.setVisibility(View.VISIBLE);
            if (selectBidID == 7) {
                List<String> littleColor = bidInitSetResult.getAlready_deposit_list();
                tvPutongBaozhengjin.setText(littleColor.get(0) + "元");
            } else {
                List<String> littleColor = bidInitSetResult.getNormal_deposit_list();
                tvPutongBaozhengjin.setText(littleColor.get(0) + "元");
            }
        } else if (selectBidID == 4) {
            bid_zhaopin_layout.setVisibility(View.VISIBLE);
            zhaopinPushPrice.setText(bidInitSetResult.getRecruit_price() + "元");

        } else if (selectBidID == 3) {
            bid_fengxian_layout.setVisibility(View.VISIBLE);
            // Example: with minBili 10 and maxBili 30, the ratio field shows "10" and the note
            // ends "10%-30%". The first risk deposit option is preset.
            etFengxianHouqiBili.setText("" + minBili);
            tvFengxianZhushi.setText("*回款金额指结束后律师为您索回的金额，参考比例" + minBili + "%-" + maxBili + "%");
            if (selectBidID == 3) {
                List<String> bigColor = bidInitSetResult.getRisk_deposit_list();
                tvFengxianBaozhengjin.setText(bigColor.get(0) + "元");
            }
        } else {
            // Every ID not handled above lands here. IDs 10 and 11 get the editable row; 8, 9 and
            // 12–16 get a fixed price and a note; other IDs get the fixed row with its text left
            // unchanged.
            bid_zhuanxiang_layout.setVisibility(View.VISIBLE);
            //11是取保候审
            if (selectBidID == 11) {
                rlZhuangxiangQubaoDiaocha.setVisibility(View.VISIBLE);
            } else if (selectBidID == 10) {
                rlZhuangxiangQubaoDiaocha.setVisibility(View.VISIBLE);
            } else {
                rlZhuangxiangTongyijia.setVisibility(View.VISIBLE);
            }
            if (selectBidID == 11) {
                zhuanxiangQubaoDiaochaBeizhu.setText("*取保候审最低报价" + bidInitSetResult.getBail_min_price() + "元");
            } else if (selectBidID == 10) {
                zhuanxiangQubaoDiaochaBeizhu.setText("调查取证" + bidInitSetResult.getInquiry_min_price() + "-" + bidInitSetResult.getInquiry_max_price() + "元");
            } else if (selectBidID == 8) {
                zhuanxiangTongyiPrice.setText(bidInitSetResult.getBusiness_archive_price() + "元");
                tv_zhushi2.setText("*诉讼及其他材料由委托人准备，律师仅负责相关立案手续，代为缴纳费用");
            } else if (selectBidID == 9) {
                zhuanxiangTongyiPrice.setText(bidInitSetResult.getCensus_register_price() + "元");
                tv_zhushi2.setText("*诉讼及其他材料由委托人准备，律师仅负责相关立案手续，代为缴纳费用");
            } else if (selectBidID == 12) {
                zhuanxiangTongyiPrice.setText(bidInitSetResult.getCriminal_meet_price() + "元");
                tv_zhushi2.setText("*诉讼及其他材料由委托人准备，律师仅负责相关立案手续，代为缴纳费用");
            } else if (selectBidID == 13) {
                zhuanxiangTongyiPrice.setText(bidInitSetResult.getDraft_contract_price() + "元");
                tv_zhushi2.setText("*诉讼及其他材料由委托人准备，律师仅负责相关立案手续，代为缴纳费用");
            } else if (selectBidID == 14) {
                zhuanxiangTongyiPrice.setText(bidInitSetResult.getReview_contract_price() + "元");
                tv_zhushi2.setText("*诉讼及其他材料由委托人准备，律师仅负责相关立案手续，代为缴纳费用");
            } else if (selectBidID == 15) {
                zhuanxiangTongyiPrice.setText(bidInitSetResult.getFiling_case_price() + "元");
                tv_zhushi2.setText("*诉状及其他材料由委托人准备，律师仅负责相关立案手续，代为缴纳诉讼费用，费用" + bidInitSetResult.getFiling_case_price() + "元仅为立案律师费，不包含其他服务；\n" +
                        "*平台统一价格。");
            } else if (selectBidID == 16) {
                zhuanxiangTongyiPrice.setText(bidInitSetResult.getOpen_court_price() + "元");
                tv_zhushi2.setText("*费用" + bidInitSetResult.getOpen_court_price() + "元仅包括出庭并按照所提供的诉讼材料进行开庭；\n*平台统一价");
            }

        }
    }

    private void initCaseType(int selectBidID, String selectBidChildName) {
        // For 5, 6 and 7 the user picks the case type, so the field is cleared, enabled, and
        // selectCaseChildID reset to force a new choice.
        if (selectBidID == 5 || selectBidID == 6 || selectBidID == 7) {
            tvCaseType.setText("");
            tvCaseType.setEnabled(true);//本地设置的可选择的
            selectCaseChildID = -1;
        } else {
            if (StaticConstant.bidInitSetResult != null) {
                // The map value is parsed, so each bid ID in the map must hold
                // a numeric string. A missing ID returns null, which makes parseInt throw.
                int case_type_id = Integer.parseInt(StaticConstant.bidInitSetResult.getBid_case_map().get("" + selectBidID));

                // Scans every child of every parent in the bundled tree. Each child whose ID
                // equals case_type_id sets the name and disables the field. Example: if the map
                // holds "4"→"21" and selectBidID is 4, the child with ID 21 is shown.
                List<CaseTypeVO> list = caseTypeResult.getCaseTypeVOList();
                for (int i = 0; i < list.size(); i++) {
                    CaseTypeVO caseTypeVO = list.get(i);
                    List<CaseTypeVO> list2 = caseTypeVO.getCaseTypeVOList();
                    for (int y = 0; y < list2.size(); y++) {
                        CaseTypeVO vo2 = list2.get(y);
                        if (case_type_id == vo2.getCase_type_id()) {
                            tvCaseType.setText(vo2.getCase_type_name());
                            tvCaseType.setEnabled(false);//本地设置的不可选择
                        }
                    }
                }
            } else {
                // Without settings, the child requirement name stands in as the case-type text and
                // cannot be changed.
                tvCaseType.setText(selectBidChildName);
                tvCaseType.setEnabled(false);//本地设置的不可选择
            }

        }
    }


    @OnClick(R.id.bt_guantong)
    public void push() {

        // The checks run in order: requirement, case type, description, location and recommend
        // flag, then type-specific fields. The first failure toasts and returns, leaving what was
        // already set in pushBidData.
        if (selectBidID == -1) {
            showToast("请选择需求");
            return;
        }
        pushBidData.setSelectBidID(selectBidID);
        pushBidData.setSelectBidName(selectBidChildName);

        // Enabled means the user chose the case type, so its ID goes to selectBidID2. Disabled
        // means it was derived from the requirement, so only the bid ID is set again.
        if (tvCaseType.isEnabled()) {
            //case_type_id为-1时，说明还未选择案件类型
            if (selectCaseChildID == -1) {
                showToast("请选择案件类型");
                return;
            }
            pushBidData.setSelectBidID2(selectCaseChildID);
        } else {
            pushBidData.setSelectBidID(selectBidID);
        }

        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入委托描述");
            return;
        }

        // length() counts UTF-16 chars. A 14-character description is rejected here and 15 passes.
        if (content.length() < 15) {
            showToast("委托描述不能少于15个字");
            return;
        }
        pushBidData.setBidContent(content);

        pushBidData.setBidProvince(defProvinceName);
        pushBidData.setBidCity(defCityName);

        if (ivTuijian.isSelected()) {
            pushBidData.setCommendLawyer(true);
        } else {
            pushBidData.setCommendLawyer(false);
        }

        //风险
        if (selectBidID == 3) {
            boolean b = submitFengxian();
            if (b == false)
                return;
        }
        //普通
        else if (selectBidID == 5) {

            boolean b2 = submitPutong();
            if (b2 == false)
                return;
        }
        else if (selectBidID == 6 || selectBidID == 7) {
            boolean b3 = submitPutong();
            if (b3 == false)
                return;
        }
        //应聘
        else if (selectBidID == 4) {
            boolean b3 = submitZhaopin();
            if (b3 == false)
                return;
        }
        //专项
        else {
            boolean b5 = submitZhuanxiang();
            if (b5 == false)
                return;
        }

        //判断有没有岗位----------------------------
        if (selectBidID == 4 && StaticConstant.getUserInfoResult().getUserInfo().getCorporationVipVO() != null
                && StaticConstant.getUserInfoResult().getUserInfo().getCorporationVipVO().getRecruit_num() > 0) {//判断VIP，判断岗位够不够，价格是0
            VIPPay();
        } else {
            // Otherwise the step name and the Serializable data go out in a "push.bid.next"
            // broadcast for whichever receiver registers that action.
            Bundle bundle = new Bundle();
            bundle.putString("step", "委托描述2");
            bundle.putSerializable("PushBidData", pushBidData);
            Intent intent = new Intent("push.bid.next");
            intent.putExtras(bundle);
            getActivity().sendBroadcast(intent);
        }

    }


    /**
     * VIP支付接口
     */
    private void VIPPay() {
        // An empty pay password leads to the set-password prompt; otherwise the password dialog
        // opens.
        if (StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo().getPay_password())) {
            //没有设置支付密码
            toSetPayPW();
        } else {
            //进入支付密码界面
            toPay();
        }

    }

    private void toPay() {
        // The listener is set once. When input finishes, the dialog closes and the typed password
        // goes to sendPayData.
        if (payDialog == null) {
            payDialog = new PayPasswrodDialog();
            payDialog.setFinishInputListner(new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    payDialog.dismiss();
                    sendPayData(payDialog.pay_pw.getStrPassword());
                }
            });
        }
        payDialog.show(getFragmentManager(), "");
    }

    private void sendPayData(String pay_password) {
        // A zero-price payment: price, low_price and high_price are 0. The salary bounds come from
        // submitZhaopin, and the reply is handled in onSuccess, which toasts and finishes the
        // activity.
        ThirdPayParam param = new ThirdPayParam();
        param.setPrice(0);
        param.setOrder_info(10);
        param.setPay_password(pay_password);
        param.setProvince(pushBidData.getBidProvince());
        param.setCity(pushBidData.getBidCity());
        param.setContent(pushBidData.getBidContent());
        param.setPhone(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
        param.setBid_type_id(pushBidData.getSelectBidID());
        // The case type is looked up from bid_case_map with the same numeric-string rule as
        // initCaseType.
        param.setCase_type_id(Integer.parseInt(StaticConstant.bidInitSetResult.getBid_case_map().get("" + pushBidData.getSelectBidID())));
        param.setLow_salary(pushBidData.getZp_work_price_min());
        param.setHigh_salary(pushBidData.getZp_work_price_max());
        param.setLow_price(0);
        param.setHigh_price(0);

        requestData("URL_VIP_PAY", param, ThirdPayResult.class, this, true, null);
    }

    private void toSetPayPW() {//设置支付密码
        // Built once. The right button opens SetPayPasswordActivity, and the left and middle
        // buttons do nothing here.
        if (myDialog == null) {
            myDialog = new MyDialog(mContext) {
                @Override
                public void rightOnclick() {
                    PushBidFragment1_v1.this.toOtherActivity(SetPayPasswordActivity.class, null);
                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void leftOnclick() {
                }

                @Override
                public void initData(TextView tvTitle, TextView tvLeft, TextView tvMiddle, TextView tvRight) {
                    tvTitle.setText("您还未设置支付密码，请设置您的支付密码");
                    tvLeft.setText("取消");
                    tvRight.setText("去设置");
                    tvLeft.setTextColor(PushBidFragment1_v1.this.getResources().getColor(R.color.blue));
                    tvRight.setTextColor(PushBidFragment1_v1.this.getResources().getColor(R.color.blue));
                }
            };
        }
        myDialog.showDialog(false, 2);
    }


    private boolean submitZhuanxiang() {
        // ID 11 needs a quote of at least bail_min_price. ID 10 needs one within
        // inquiry_min_price..inquiry_max_price inclusive; for example, with 500–2000 a quote of
        // 2500 is rejected. IDs 8, 9 and 12–16 copy their fixed price, and any other ID passes
        // with no price set.
        if (selectBidID == 11) {
            String zpLow = zhuanxiangQubaoDiaochaPrice.getText().toString();
            if (StrUtil.isEmpty(zpLow)) {
                showToast("请输入委托报价");
                return false;
            }
            // The empty check above and this parse failure show the same message.
            Double sendPrice = parseOrToast(zpLow, "请输入委托报价");
            if (sendPrice == null) {
                return false;
            }
            if (sendPrice < bidInitSetResult.getBail_min_price()) {
                showToast("取保候审最低报价" + bidInitSetResult.getBail_min_price() + "元");
                return false;
            }
            pushBidData.setZx_qubaohoushen_bid_price(sendPrice);
        } else if (selectBidID == 10) {
            String zpLow = zhuanxiangQubaoDiaochaPrice.getText().toString();
            if (StrUtil.isEmpty(zpLow)) {
                showToast("请输入委托报价");
                return false;
            }
            Double sendPrice = parseOrToast(zpLow, "请输入委托报价");
            if (sendPrice == null) {
                return false;
            }
            if (sendPrice < bidInitSetResult.getInquiry_min_price() || sendPrice > bidInitSetResult.getInquiry_max_price()) {
                showToast("委托报价" + bidInitSetResult.getInquiry_min_price() + "-" + bidInitSetResult.getInquiry_max_price() + "元");
                return false;
            }
            pushBidData.setZx_diaochaquzheng_bid_price(sendPrice);
        } else if (selectBidID == 8) {
            pushBidData.setZx_same_price(bidInitSetResult.getBusiness_archive_price());
        } else if (selectBidID == 9) {
            pushBidData.setZx_same_price(bidInitSetResult.getCensus_register_price());
        } else if (selectBidID == 12) {
            pushBidData.setZx_same_price(bidInitSetResult.getCriminal_meet_price());
        } else if (selectBidID == 13) {
            pushBidData.setZx_same_price(bidInitSetResult.getDraft_contract_price());
        } else if (selectBidID == 14) {
            pushBidData.setZx_same_price(bidInitSetResult.getReview_contract_price());
        } else if (selectBidID == 15) {
            pushBidData.setZx_same_price(bidInitSetResult.getFiling_case_price());
        } else if (selectBidID == 16) {
            pushBidData.setZx_same_price(bidInitSetResult.getOpen_court_price());
        }
        return true;
    }

    /**
     * 风险委托
     *
     * @return
     */
    private boolean submitFengxian() {
        /** 基础律师费的判断 */
        String lawy_priceLow = bidFengxianPriceLow.getText().toString();
        // The low fee must parse and reach risk_min_price. The high fee must parse and be no lower
        // than the low fee. The ratio must be a whole number within minBili..maxBili, and a
        // deposit must pass getSelectBaozhengPrice.
        if (StrUtil.isEmpty(lawy_priceLow)) {
            showToast("请输入基础律师费");
            return false;
        } else {
            /*设置基础律师费最低价*/
            Double fxLow = parseOrToast(lawy_priceLow, "请输入基础律师费");
            if (fxLow == null) {
                return false;
            }
            if (fxLow < bidInitSetResult.getRisk_min_price()) {
                showToast("基础律师费最低" + bidInitSetResult.getRisk_min_price());
                return false;
            }
            pushBidData.setFx_jichu_lawyer_price_min(fxLow);
        }
        String lawy_priceHight = bidFengxianPriceHight.getText().toString();
        if (StrUtil.isEmpty(lawy_priceHight)) {
            showToast("请输入基础律师费");
            return false;
        } else {
            // lawy_priceLow already passed parseOrToast above, so parsing it again gives the same
            // value for the comparison.
            double fxLow = Double.parseDouble(lawy_priceLow);
            Double gignLow = parseOrToast(lawy_priceHight, "请输入基础律师费");
            if (gignLow == null) {
                return false;
            }
            if (gignLow < fxLow) {
                showToast("基础律师费最高价不能小于最低价");
                return false;
            }
            /*设置基础律师费最高价*/
            pushBidData.setFx_jichu_lawyer_price_max(gignLow);
        }
        /** 风险代理回款比例 */
        String biliStr = etFengxianHouqiBili.getText().toString();
        if (StrUtil.isEmpty(biliStr)) {
            showToast("回款金额比例区间" + minBili + "%-" + maxBili + "%");
            return false;
        }
        // The ratio must be an integer: "12.5" fails with NumberFormatException and shows the
        // range toast. With bounds 10–30, an entry of 35 is rejected below.
        int fengxianBili;
        try {
            fengxianBili = Integer.parseInt(biliStr);
        } catch (NumberFormatException e) {
            showToast("回款金额比例区间" + minBili + "%-" + maxBili + "%");
            return false;
        }
        if (fengxianBili < minBili || fengxianBili > maxBili) {
            showToast("回款金额比例区间" + minBili + "%-" + maxBili + "%");
            return false;
        }
        pushBidData.setFx_houqi_lawyer_price_percent(fengxianBili);

        /** 保证金的判断 */
        boolean b1 = getSelectBaozhengPrice();
        if (b1 == false)
            return false;

        return true;
    }

    /**
     * 应聘
     */
    private boolean submitZhaopin() {
        String zpLow = zhaopinPriceLow.getText().toString();
        String zpHight = zhaopinPriceHight.getText().toString();

        if (StrUtil.isEmpty(zpLow)) {
            showToast("请输入岗位年薪!");
            return false;
        }
        if (StrUtil.isEmpty(zpHight)) {
            showToast("请输入岗位年薪!");
            return false;
        }
        // Both values are parsed before the null check, so each field that cannot be parsed shows
        // its own toast.
        Double sendZpLow = parseOrToast(zpLow, "请输入岗位年薪!");
        Double sendZpHight = parseOrToast(zpHight, "请输入岗位年薪!");
        if (sendZpLow == null || sendZpHight == null) {
            return false;
        }
        // Salaries are entered in units of ten thousand yuan, so 1 means the minimum of 10,000.
        // The high value must be at least the low value.
        if (sendZpLow < 1 || sendZpHight < 1) {
            showToast("年薪最低1万");
            return false;
        }
        if (sendZpHight < sendZpLow) {
            showToast("岗位年薪最高值不能小于最低值");
            return false;
        }
        pushBidData.setZp_work_price_min(sendZpLow);
        pushBidData.setZp_work_price_max(sendZpHight);
        // The recruit fee from the settings is stored with the salaries.
        pushBidData.setZp_push_price(bidInitSetResult.getRecruit_price());

        return true;
    }

    /**
     * 委托普通委托
     */
    private boolean submitPutong() {
        // The low quote must reach a minimum. Municipalities use the key "P_P" and other places
        // "P_C" in bid_city_price_map; when there is no entry, the national bid_low_price applies.
        // The high quote must parse, be at least the low quote, and be at most two characters
        // longer.
        String pLow = bidPutongPriceLow.getText().toString();

        if (StrUtil.isEmpty(pLow)) {
            showToast("请输入最低委托报价!");
            return false;
        }
        // Text that is not a number, such as "." typed alone, is rejected with a toast.
        Double priceLow = parseOrToast(pLow, "请输入最低委托报价!");
        if (priceLow == null) {
            return false;
        }

        // The values are Integer, so a city minimum is compared in whole yuan. A null map returns
        // false without any toast.
        Map<String, Integer> price_map = bidInitSetResult.getBid_city_price_map();

        if (price_map == null) {
            return false;
        }
        //直辖市用"省_省"作为键
        if ("北京市上海市天津市重庆市".contains(defProvinceName)) {
            if (price_map.get(defProvinceName + "_" + defProvinceName) != null) {//有城市
                int cityPrice = price_map.get(defProvinceName + "_" + defProvinceName);
                if (priceLow < cityPrice) {//判断是否比省规定的最小值大
                    showToast("委托报价最低" + cityPrice + "元");
                    return false;
                }
            } else {//没有城市价格，用全国的
                double cityPrice = StaticConstant.bidInitSetResult.getBid_low_price();
                if (priceLow < cityPrice) {//判断是否比省规定的最小值大
                    showToast("委托报价最低" + cityPrice + "元");
                    return false;
                }
            }
        } else {
            if (price_map.get(defProvinceName + "_" + defCityName) != null) {//有城市
                int cityPrice = price_map.get(defProvinceName + "_" + defCityName);
                if (priceLow < cityPrice) {//判断是否比省规定的最小值大
                    showToast("委托报价最低" + cityPrice + "元");
                    return false;
                }
            } else {//没有城市价格，用全国的
                double cityPrice = StaticConstant.bidInitSetResult.getBid_low_price();
                if (priceLow < cityPrice) {//判断是否比省规定的最小值大
                    showToast("委托报价最低" + cityPrice + "元");
                    return false;
                }
            }
        }
        String pHight = bidPutongPriceHight.getText().toString();
        if (StrUtil.isEmpty(pHight)) {
            showToast("请输入最高委托报价!");
            return false;
        }
        if (parseOrToast(pHight, "请输入最高委托报价!") == null) {
            return false;
        }
        // Both strings have already parsed, so valueOf cannot throw here.
        if (Double.valueOf(pLow) > Double.valueOf(pHight)) {
            showToast("请输入正确的报价!");
            return false;
        }

        // Compares string lengths, decimal point included. Low "500" with high "50000" passes (3 <
        // 3 is false), while "500000" fails (3 < 4).
        int start = pLow.length();
        int end = pHight.length();
        if (start < end - 2) {
            showToast("价格区间不能太大!");
            return false;
        }
        pushBidData.setPt_bid_baojia_min(Double.parseDouble(pLow));
        pushBidData.setPt_bid_baojia_max(Double.parseDouble(pHight));
        /** 保证金的判断 */
        boolean b1 = getSelectBaozhengPrice();
        if (b1 == false)
            return false;

        return true;
    }


    /**
     * 获取选择的保证金
     *
     * @return
     */
    private boolean getSelectBaozhengPrice() {

        // Reads the deposit text for the current type, drops the "元" suffix by splitting, parses
        // the integer part and checks it against the type's minimum. Example: "500元" gives
        // ["500"], and if risk_min_bid_desposit is 1000 the toast stops the push.
        if (selectBidID == 3) {
            String baozhengjin = tvFengxianBaozhengjin.getText().toString();
            if (!TextUtils.isEmpty(baozhengjin)) {
                String[] bzj = baozhengjin.split("元");
                int trueBZJ = Integer.parseInt(bzj[0]);

                if (trueBZJ < bidInitSetResult.getRisk_min_bid_desposit()) {
                    showToast("委托保证金最低" + bidInitSetResult.getRisk_min_bid_desposit() + "元");
                    return false;
                }
                pushBidData.setBidBaozhengPrice(Double.parseDouble(bzj[0]));
                return true;
            }
        } else if (selectBidID == 5) {
            String baozhengjin = tvPutongBaozhengjin.getText().toString();
            if (!TextUtils.isEmpty(baozhengjin)) {
                String[] bzj2 = baozhengjin.split("元");
                int trueBZJ2 = Integer.parseInt(bzj2[0]);

                if (trueBZJ2 < bidInitSetResult.getNormal_min_bid_desposit()) {
                    showToast("委托保证金最低" + bidInitSetResult.getNormal_min_bid_desposit() + "元");
                    return false;
                }
                pushBidData.setBidBaozhengPrice(Double.parseDouble(bzj2[0]));
                return true;
            }
        } else if (selectBidID == 6 || selectBidID == 7) {
            String baozhengjin = tvPutongBaozhengjin.getText().toString();
            if (!TextUtils.isEmpty(baozhengjin)) {
                String[] bzj2 = baozhengjin.split("元");
                int trueBZJ2 = Integer.parseInt(bzj2[0]);

                // ID 7 is checked against already_min_bid_desposit and ID 6 against
                // normal_min_bid_desposit.
                if (selectBidID == 7) {
                    if (trueBZJ2 < bidInitSetResult.getAlready_min_bid_desposit()) {
                        showToast("委托保证金最低" + bidInitSetResult.getAlready_min_bid_desposit() + "元");
                        return false;
                    }
                } else {
                    if (trueBZJ2 < bidInitSetResult.getNormal_min_bid_desposit()) {
                        showToast("委托保证金最低" + bidInitSetResult.getNormal_min_bid_desposit() + "元");
                        return false;
                    }
                }
                pushBidData.setBidBaozhengPrice(Double.parseDouble(bzj2[0]));
                return true;
            }
        }

        // Reached when the deposit text is empty or the ID is none of 3, 5, 6 and 7.
        showToast("请选择委托保证金");
        return false;
    }

    @OnClick(R.id.text_baozhengjin)
    public void onClick() {
        dialogBaoZhengJin();
    }

    @OnClick({R.id.text_putong_cankao, R.id.tv_putong_baozhengjin})
    public void onClick2(View v) {

        switch (v.getId()) {

            case R.id.text_putong_cankao:
                // The fee calculator needs a login. The product and user id are appended to the
                // configured URL, which is then opened in NewsNormalActivity as the NewsVO
                // content.
                if (isLoging()) {
                    String url = StaticConstant.getUrl("URL_CALCULATE_FEE") + "&product=" + AppData.PRODUCT + "&user_id=" +
                            StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
                    if (!StrUtil.isEmpty(url)) {
                        String title = "律师费计算器";

                        if (!StrUtil.isEmpty(title)) {
                            NewsVO vo = new NewsVO();
                            vo.setContent(url);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("NewsVO", vo);
                            toOtherActivity(NewsNormalActivity.class, bundle);
                        }
                    }
                }
                break;
            case R.id.tv_putong_baozhengjin:
                dialogBaoZhengJin();
                break;
            default:
                break;
        }
    }

    private void dialogBaoZhengJin() {
        // Does nothing until the settings exist. The callback checks selectBidID when a price is
        // picked and writes "price元" into the risk field for 3 or the ordinary field otherwise.
        if (bidInitSetResult != null) {
            if (baoZhengJinDialog == null) {
                baoZhengJinDialog = new BidBaoZhengJinDialog();
                baoZhengJinDialog.setIensurePrice(new BidBaoZhengJinDialog.IensurePrice() {
                    @Override
                    public void ensurePrice(String price) {
                        if (!TextUtils.isEmpty(price)) {
                            if (selectBidID == 3)
                                tvFengxianBaozhengjin.setText(price + "元");
                            else
                                tvPutongBaozhengjin.setText(price + "元");
                        }
                    }
                });
            }
            // Options: already_deposit_list for 7, risk_deposit_list for 3, and
            // normal_deposit_list for every other ID.
            if (selectBidID == 7) {
                List<String> littleColor = bidInitSetResult.getAlready_deposit_list();
                baoZhengJinDialog.initData(littleColor);
            } else if (selectBidID == 3) {
                List<String> bigColor = bidInitSetResult.getRisk_deposit_list();
                baoZhengJinDialog.initData(bigColor);
            } else {
                List<String> littleColor = bidInitSetResult.getNormal_deposit_list();
                baoZhengJinDialog.initData(littleColor);
            }
            baoZhengJinDialog.show(getFragmentManager(), "");
        }
    }


    /**
     * 将当前Edittext能被上下滑动的判断
     */

    private boolean edittextCanVerticalScroll(EditText editText) {

        // Compares the text layout height with the visible height inside the compound padding.
        // Example: 900 against 600 gives a difference of 300, and scrollY 0 returns true since 0 <
        // 299. Short text gives a negative difference, so it returns false.
        int scrollY = editText.getScrollY();

        int scrollRange = editText.getLayout().getHeight();

        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();

        int scrollDifference = scrollRange - scrollExtent;


        if (scrollDifference == 0) {

            return false;

        }

        // True while scrolled away from the top or not yet at the bottom.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);

    }


    /**
     * Must be called before onCreateView first runs, or the "zhaopin" preset is never applied.
     */
    public void setSelect(String select) {
        this.select = select;
    }

    @Override
    public void onSuccess(BaseResult result, String action) {
        super.onSuccess(result, action);
        // Only the VIP payment reply is handled here: its status text is toasted and the activity
        // is closed. Other actions go only to the base class.
        if ("URL_VIP_PAY".equals(action)) {
            showToastInThread(result.getStatusCodeInfo());
            getActivity().finish();
        }
    }

    @Override
    public void onFailure(BaseResult result, String action) {
        super.onFailure(result, action);
        // Every failure, whatever the action, shows the server's status text.
        showToastInThread(result.getStatusCodeInfo());

    }

    /** The typed number, or null after the field's toast when the text is no number, such as "." alone. */
    private Double parseOrToast(String text, String toast) {
        try {
            // Double.parseDouble trims surrounding whitespace and accepts exponent forms, so "1e3"
            // is read as 1000.0.
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            showToast(toast);
            return null;
        }
    }
}
