/*
 * Shows a paged list of free consultation questions, with a header form at the top for posting a
 * new question. onCreate copies the case-type and area tables from the CaseTypeUtil and
 * AreaDataUtil singletons. getData builds the header, builds the case-type id-to-name map and
 * requests page 1, and showUI appends each returned page to an adapter that it creates on the
 * first result. Submitting either posts the question directly with requestData or, for a priced
 * private post, opens a payment activity. Successful posts, the "getdataagain" broadcast and
 * returns from request codes 1 to 3 each reload the list.
 */
package com.ixrofen.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.question.AddQuestionParam;
import com.ixrofen.base.vo.question.QuestionListParam;
import com.ixrofen.base.vo.question.QuestionListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_QUESTION_LIST_Controller;
import com.ixrofen.client.dao.AreaDataUtil;
import com.ixrofen.client.dao.CaseTypeUtil;
import com.ixrofen.client.ui.adapter.FreeCoultationUserAdapter;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilVoice;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.SecretConsultDialog;
import com.ixrofen.client.view.dialog.SelectTypeDialog;
import com.ixrofen.client.view.dialog.ShowHomePicDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class FreeConsultationUserFragment extends AiFabaseFragment {

    /**
     * Created lazily in showUI on the first non-null result and set back to null in onDestroyView;
     * getQuestionList reads its item count to work out which page to load next.
     */
    private FreeCoultationUserAdapter newsAdapter;
    /**
     * Created on demand in getQuestionList with this fragment passed in; showUI casts every
     * non-null result it receives to QuestionListResult.
     */
    private URL_GET_QUESTION_LIST_Controller controller;
    private QuestionListParam questionListParam;

    @ViewInject(R.id.freeconsultation_user_listview)
    private BaseListView listView;
    @ViewInject(R.id.iv_voice_to_word)
    private ImageView iv_voice_to_word;
    @ViewInject(R.id.iv_simi_select)
    private ImageView iv_simi_select;
    @ViewInject(R.id.tv_desc)
    private TextView tv_desc;
    @ViewInject(R.id.ib_top)
    private ImageButton ib_top;
    @ViewInject(R.id.consultationpublish_content_edit)
    private EditText etContent;
    @ViewInject(R.id.tv_content_length)
    private TextView tv_et_limit;
    @ViewInject(R.id.tv_area)
    private TextView tv_area;
    @ViewInject(R.id.empty_img)
    private ImageView empty_img;
    @ViewInject(R.id.case_type_text)
    private TextView case_type_text;

    private Animation showAnim;
    private Animation hideAnim;

    private SelectTypeDialog dialog;
    private GetDataAgainBroadCast againBroadCast;

    /**
     * The case dialog's parent and child positions are kept across openings, so the dialog reopens
     * on the last choice.
     */
    private int caseDefParentPosition = 0;
    private int caseDefChildPosition = 0;
    private SelectTypeDialog caseDialog;
    private List<CaseTypeVO> caseTypeVOList;
    private String[] caseTypeParentArr;
    private String[] caseTypeChildArr;
    private List<CaseTypeVO> caseTypeVOChildList;
    /**
     * -1 means no case type has been chosen yet. submit refuses to post while it is -1, and
     * onSuccess resets it to -1 after a post.
     */
    private int selectCaseChildID = -1;
    private String selectCaseChildName;

    // 省市
    private String[] cityarrs;
    /**
     * cityarrs holds the city names of the province currently shown in the area dialog; it is
     * replaced from areaHashMap, keyed by province name, whenever a province is clicked.
     */
    private String[] provinceArrs;
    private int cityPosition;
    private int provicePosition;
    private ArrayMap<String, String[]> areaHashMap;
    /**
     * Stays 0 until the app settings are loaded; while it is 0, a private post cannot go to
     * payment and submit takes the fallback branch.
     */
    private double questionPrice = 0;

    /**
     * Case type id to child type name, built once in getData and handed to the adapter when it is
     * first created.
     */
    private HashMap<Integer, String> caseTypeMap;
    private CaseTypeResult caseTypeResult;

    private SecretConsultDialog secretConsultDialog;
    /**
     * Start as AreaDataUtil's defaults and change only when a city is picked; they are sent with a
     * direct post only when at least one of them is non-empty.
     */
    private String defProvinceName = "";
    private String defCityName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 案件类型初始化
        CaseTypeUtil.getInstance().initCaseType();
        // These getters are read after initCaseType so the fragment holds the initialised lists.
        // Later dialog clicks replace caseTypeChildArr and caseTypeVOChildList with new objects
        // rather than editing them.
        caseTypeVOList = CaseTypeUtil.getInstance().getCaseTypeVOList();
        caseTypeParentArr = CaseTypeUtil.getInstance().getCaseTypeParentArr();
        caseTypeChildArr = CaseTypeUtil.getInstance().getCaseTypeChildArr();
        caseTypeVOChildList = CaseTypeUtil.getInstance().getCaseTypeVOChildList();

        // 地区初始化
        AreaDataUtil.getInstance().initArea(getActivity().getApplicationContext());
        // Read after initArea for the same reason; provicePosition and cityPosition select the
        // dialog's initial rows.
        cityPosition = AreaDataUtil.getInstance().getCityPosition();
        provicePosition = AreaDataUtil.getInstance().getProvincePosition();
        provinceArrs = AreaDataUtil.getInstance().getProvinceArrs();
        cityarrs = AreaDataUtil.getInstance().getCityarrs();
        defProvinceName = AreaDataUtil.getInstance().getDefProvinceName();
        defCityName = AreaDataUtil.getInstance().getDefCityName();
        areaHashMap = AreaDataUtil.getInstance().getmNewCitisDatasMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(
                R.layout.aifa_freeconsultation_user_layout, container, false);
        // Binds the @ViewInject fields and @OnClick handlers found in this layout; initHeadView
        // runs the same injection again for the header view.
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        showIntroduction();
        return fragmentView;
    }

    /**
     * 使用说明
     */
    private void showIntroduction() {
        // The flag defaults to true and is saved as false before the dialog opens, so the
        // introduction appears at most once even if the dialog is never tapped.
        if(SharedPreferencesUtils.getBoolean(mContext, "free_introduction",true)){
            SharedPreferencesUtils.saveBoolean(mContext, "free_introduction",false);
            int width = diaplayWidth;
            int heigth = UtilPixelTransfrom.dip2px(mContext, 27);
            final ShowHomePicDialog introductionDialog = new ShowHomePicDialog(0.84,diaplayWidth);
            introductionDialog.setImgID(R.drawable.mianfeizixun_icon_fuwushuoming);
            introductionDialog.setTouchOutside(true);
            introductionDialog.setPicOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    introductionDialog.dismiss();
                }
            });
            introductionDialog.show(getFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("免费咨询列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("免费咨询列表");
    }

    @OnClick(R.id.ib_top)
    private void ib_top(View view) {
        listView.smoothScrollToPosition(1);
    }

    @OnClick(R.id.tv_area)
    private void tv_area(View view) {
        selectArea();
    }

    private void selectArea() {
        // The dialog and its listeners are built once; the listeners read and write the fragment
        // fields, so later openings start at the last chosen province and city.
        if (dialog == null) {
            dialog = new SelectTypeDialog(mContext);
            dialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    provicePosition = position;
                    // Picking a province only swaps the city column; the label and the stored
                    // names stay unchanged until a city is picked.
                    cityarrs = areaHashMap.get(provinceArrs[position]);
                    dialog.setListData(provinceArrs, cityarrs, provicePosition, cityPosition);
                    dialog.parentAdapter.notifyDataSetInvalidated();
                    dialog.childAdapter.notifyDataSetInvalidated();
                }
            });
            dialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The province name is taken from provicePosition when a city is clicked, so
                    // the province and the city are committed together.
                    defProvinceName = provinceArrs[provicePosition];
                    cityPosition = position;
                    // 获取城市名
                    if("全部".equals(cityarrs[position])){
                        defCityName = defProvinceName;
                    }else{
                        defCityName = cityarrs[position];
                    }

                    dialog.setListData(provinceArrs, cityarrs, provicePosition, cityPosition);
                    dialog.childAdapter.notifyDataSetInvalidated();
                    tv_area.setText(defProvinceName + " " + defCityName);
                    dialog.dismiss();
                }
            });
        }
        dialog.setListData(provinceArrs, cityarrs, provicePosition, cityPosition);
        dialog.show(getActivity().getFragmentManager(), "");
    }

    @OnClick(R.id.selectcasetype_lv)
    private void selectCaseType(View view) {
        if (caseDialog == null) {
            caseDialog = new SelectTypeDialog(mContext);
            caseDialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    caseDefParentPosition = position;
                    // Rebuilds both the child objects and their names from the chosen parent, so
                    // the two stay index-aligned for the child click below.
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
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Stores the position, name and id of the chosen type. The id is read from
                    // caseTypeVOChildList at the same index as the name in caseTypeChildArr.
                    caseDefChildPosition = position;
                    selectCaseChildName = caseTypeChildArr[position];
                    caseDialog.setListData(caseTypeParentArr, caseTypeChildArr,
                            caseDefParentPosition, caseDefChildPosition);
                    caseDialog.childAdapter.notifyDataSetInvalidated();
                    case_type_text.setText(selectCaseChildName);

                    selectCaseChildID = caseTypeVOChildList.get(position)
                            .getCase_type_id();
                    caseDialog.dismiss();
                }
            });
        }
        caseDialog.setListData(caseTypeParentArr, caseTypeChildArr,
                caseDefParentPosition, caseDefChildPosition);
        /** 弹出框 */
        caseDialog.show(getActivity().getFragmentManager(), "");
    }

    @OnClick(R.id.iv_simi_select)
    private void secrate(View view) {
        // Toggles the selected state; submit reads this state to decide between a private post and
        // a public one.
        if(iv_simi_select.isSelected()) {
            iv_simi_select.setSelected(false);
        } else {
            iv_simi_select.setSelected(true);
        }
    }

    @OnClick(R.id.iv_tips)
    private void iv_tips(View view) {
        if(secretConsultDialog == null){
            secretConsultDialog = new SecretConsultDialog();
        }
        secretConsultDialog.show(getFragmentManager(), "");
    }

    @OnClick(R.id.freeconsultationpublish_published_bt)
    private void submit(View view) {
        if (!isLoging()) {
            return;
        }

        // The content is trimmed first, so text made only of spaces counts as empty and is
        // rejected.
        String content = etContent.getText().toString().trim();
        if (StrUtil.isEmpty(content)) {
            showToast("请输入问题描述！");
            return;
        }
        if (selectCaseChildID == -1) {
            showToast("请选择案件类型");
            return;
        }

        // Private posting with a nonzero price goes through payment, and the result comes back as
        // request code 2. Private posting at price 0 shows a message and requests the settings
        // again.
        if (StaticConstant.appSetResult != null) {
            questionPrice = StaticConstant.appSetResult.getSecret_question_price();
        }
        if(iv_simi_select.isSelected() && questionPrice != 0){
            // The bundle passes the price, content and case type id to LawyerToSeekPayActivity;
            // the region is not included on this path.
            Bundle bundle = new Bundle();
            bundle.putDouble("price", questionPrice);
            bundle.putInt("type", 5);
            bundle.putInt("order_info", 13);
            bundle.putInt("case_type_id", selectCaseChildID);
            bundle.putString("descript", "私密咨询发布费");
            bundle.putString("content", content);
            Intent infoIntent = new Intent(mContext, LawyerToSeekPayActivity.class);
            infoIntent.putExtras(bundle);
            startActivityForResult(infoIntent, 2);
            getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
        } else if (!iv_simi_select.isSelected()) {
            // Public path. The region is attached only when a province or city name is non-empty,
            // and this fragment is passed as the callback target, with outcomes handled in
            // onSuccess and onFailure below.
            AddQuestionParam param = new AddQuestionParam();
            if (!StrUtil.isEmpty(content)) {
                param.setContent(content);
            }
            param.setCase_type_id(selectCaseChildID);
            if (!StrUtil.isEmpty(defProvinceName) || !StrUtil.isEmpty(defCityName)) {
                param.setProvince(defProvinceName);
                param.setCity(defCityName);
            }
            requestData("URL_ADD_QUESTION", param,
                    BaseResult.class, this, true, null);
        } else {
            // Private posting at price 0: a new settings fetch is started so that a later submit
            // can find a price.
            StaticConstant.getInstance().getAppSet();
            showToast("隐私发布暂不可用，请稍后重试");
        }



    }

    @Override
    public void getData() {
        // initHeadView adds the header and binds its views before the description text and the
        // list are filled in.
        initHeadView();
        // When settings are not loaded yet, a fetch is started instead. questionPrice stays 0
        // until submit finds the settings loaded.
        if(StaticConstant.appSetResult != null) {
            questionPrice = StaticConstant.appSetResult.getSecret_question_price();
            tv_desc.setText("是否隐私发布？(隐私发布需支付"+StrUtil.formatPrice(questionPrice)+"元)");
        }else{
            StaticConstant.getInstance().getAppSet();
        }

        // The default case-type JSON is parsed once. The map is built only while caseTypeMap is
        // null, so repeat calls keep the first map.
        if(caseTypeResult == null){
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }
        if(caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null && caseTypeMap == null){
            caseTypeMap = new HashMap<Integer, String>();
            List<CaseTypeVO> caseTypeVOList = caseTypeResult.getCaseTypeVOList();
            // Only child types go into the map; a parent with a null child list adds nothing. A
            // duplicate id keeps the name of the last child seen.
            for(int i =0;i<caseTypeVOList.size();i++){
                CaseTypeVO caseTypeVO = caseTypeVOList.get(i);
                List<CaseTypeVO> caseListTemp = caseTypeVO.getCaseTypeVOList();
                if(caseListTemp != null){
                    for(CaseTypeVO caseType:caseListTemp){
                        caseTypeMap.put(caseType.getCase_type_id(), caseType.getCase_type_name());
                    }
                }
            }

        }
        // Page 1 is requested after the map exists, because showUI hands caseTypeMap to the
        // adapter when it first creates it.
        getQuestionList(true, null);
        super.getData();
    }

    private void initHeadView() {
        View headView = mInflater.inflate(R.layout.aifa_freeconsultation_head_layout, null);
        ViewUtils.inject(this, headView);
        listView.addHeaderView(headView);
        // Limits the question text to 500 characters and reports the length in tv_et_limit.
        StrUtil.setEditextMaxlengthLimit(etContent, tv_et_limit, 500);
        if (!StrUtil.isEmpty(defProvinceName) || !StrUtil.isEmpty(defCityName)) {
            tv_area.setText(defProvinceName + " " + defCityName);
        }
        UtilVoice.getInstance().tingXie(iv_voice_to_word, etContent, mContext);
        // While the text box can scroll, the parent list is told not to intercept touches so that
        // a drag scrolls the text instead of the list. The block is lifted on ACTION_UP, and
        // returning false lets the EditText still handle the event.
        etContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.consultationpublish_content_edit) {
                    if (edittextCanVerticalScroll(etContent)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }

                    }
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The back-to-top button appears once the first visible item index reaches 2 and
                // hides below that. The visibility checks stop each scroll callback from
                // restarting the animation.
                if (firstVisibleItem >= 2) {
                    if (ib_top.getVisibility() == View.GONE) {
                        showTopView();
                    }
                } else {
                    if (ib_top.getVisibility() == View.VISIBLE) {
                        hideTopView();
                    }
                }
            }
        });
    }

    private void hideTopView() {
        // The fade-out is loaded once with a 200 ms duration. The button becomes GONE only when
        // the animation ends, so the fade-out stays visible.
        if(hideAnim == null) {
            hideAnim = AnimationUtils.loadAnimation(mContext, R.anim.fab_out);
            hideAnim.setDuration(200);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ib_top.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        ib_top.startAnimation(hideAnim);
    }

    private void showTopView() {
        if(showAnim == null) {
            showAnim = AnimationUtils.loadAnimation(mContext,R.anim.fab_in);
            showAnim.setDuration(200);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ib_top.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        // The button is made VISIBLE before animating so that the fade-in can be seen. onScroll
        // then sees VISIBLE at once and will not start the show animation again.
        ib_top.setVisibility(View.VISIBLE);
        ib_top.startAnimation(showAnim);
    }

    /**
     * Builds a new request of 20 items per page. A refresh, or a call made before any adapter
     * exists, always asks for page 1.
     */
    private void getQuestionList(boolean isRefresh, String searchName) {
        if (controller == null) {
            controller = new URL_GET_QUESTION_LIST_Controller(this);
        }
        questionListParam = new QuestionListParam();
        questionListParam.setPage_size(20);
        int page = 1;
        if (isRefresh || newsAdapter == null) {
            page = 1;
        } else {
            // 上拉加载
            page = (int) (Math.ceil((double) newsAdapter.getCount() * 1.0 / 20.0) + 1);
        }
        // The old items are cleared before page 1 is requested, because showUI appends results
        // rather than replacing them.
        if (page == 1) {
            if (newsAdapter != null && newsAdapter.getCount() > 0) {
                newsAdapter.getQuestionList().clear();
                newsAdapter.notifyDataSetChanged();
            }
        }
        // A null searchName sends no keyword, so the refresh and load-more calls, which pass null,
        // drop any earlier search.
        if (searchName != null) {
            questionListParam.setKeyword(searchName);
        }
        questionListParam.setPage(page);
        controller.getQuestionList(questionListParam);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseResult> void showUI(T result) {

        // listView is null after onDestroyView, so results that arrive after that are ignored.
        if (listView == null) {
            return;
        }
        // A null result adds nothing, but the refresh and load-more indicators below are still
        // stopped.
        if (result != null) {
            QuestionListResult questionResult = (QuestionListResult) result;
            listView.setVisibility(View.VISIBLE);
            empty_img.setVisibility(View.GONE);
            if (newsAdapter == null) {
                newsAdapter = new FreeCoultationUserAdapter(this, mInflater);
                newsAdapter.setCaseTypeMap(caseTypeMap);
                listView.setAdapter(newsAdapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {

                    @Override
                    public void onRefresh() {
                        getQuestionList(true, null);
                    }

                    @Override
                    public void onLoadMore() {
                        getQuestionList(false, null);
                    }
                });
            }
            // Appends to the adapter's existing list, or sets the list directly when the adapter
            // has none yet.
            if (newsAdapter.getQuestionList() != null) {
                newsAdapter.getQuestionList().addAll(
                        questionResult.getQuestionList());
            } else {
                newsAdapter.setQuestionList(questionResult.getQuestionList());
            }
            newsAdapter.notifyDataSetChanged();
            // Pull-to-load is turned off once the adapter holds totalCount items. For example,
            // with 40 of 40 loaded it is off, and with 20 of 40 it stays on.
            if (newsAdapter.getCount() >= questionResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(result);
    }

    @Override
    public void onSuccess(BaseResult result, String tag) {
        super.onSuccess(result, tag);
        showToastInThread("发布成功");
        // Without an attached activity, the form reset and the navigation are both skipped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectCaseChildID = -1;
                case_type_text.setText("选择案件类型");
                etContent.setText("");
                iv_simi_select.setSelected(false);
            }
        });
        Intent intent = new Intent(mContext, MyConsultationActivity.class);
        startActivityForResult(intent, 3);
    }

    @Override
    public void onFailure(BaseResult result, String tag) {
        super.onFailure(result, tag);
        // A failure shows a toast only when the result carries non-empty status text.
        if (result != null && !StrUtil.isEmpty(result.getStatusCodeInfo())) {
            showToastInThread(result.getStatusCodeInfo());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the items and drops the adapter, controller and list reference. A recreated view
        // gets a new adapter on its next result.
        if (newsAdapter != null && newsAdapter.getCount() > 0) {
            newsAdapter.getQuestionList().clear();
            newsAdapter.notifyDataSetChanged();
        }
        newsAdapter = null;
        controller = null;
        listView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void registerBroadCast() {
        // The receiver is registered only once, for the "getdataagain" action; unRegisterBroadCast
        // sets it back to null so it can be registered again.
        if (againBroadCast == null) {
            againBroadCast = new GetDataAgainBroadCast();
            IntentFilter intentFilter = new IntentFilter(
                    "getdataagain");
            mContext.registerReceiver(againBroadCast, intentFilter);
        }
        super.registerBroadCast();
    }

    @Override
    public void unRegisterBroadCast() {
        if (againBroadCast != null) {
            mContext.unregisterReceiver(againBroadCast);
            againBroadCast = null;
        }
        super.unRegisterBroadCast();
    }

    private class GetDataAgainBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any received broadcast reloads page 1 without a keyword.
            getQuestionList(true, null);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns a search term in the "lawyerName" extra; a missing extra or missing
        // data loads nothing.
        if (requestCode == 1) {
            if (data != null) {
                String searchName = data.getStringExtra("lawyerName");
                if (searchName != null) {
                    getQuestionList(true, searchName);
                }
            }
        }
        // Request 2 is the payment screen. On RESULT_OK it shows a toast, reloads the list and
        // returns early, calling the super method only once.
        if(requestCode == 2) {
            if(getActivity().RESULT_OK == resultCode ){
                showToastInThread("发布成功");
                getQuestionList(true, null);
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
        }
        // Request 3 is the return from MyConsultationActivity, which reloads the list whatever the
        // result code.
        if(requestCode == 3) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getQuestionList(true, null);
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public entry point for a keyword search; it always starts again from page 1.
     */
    public void getSearchName(String searchName) {
        getQuestionList(true, searchName);
    }

    /**
     * Compares the laid-out text height with the visible height inside the padding. The box counts
     * as scrollable when it is not at the top or not at the bottom. For example, with 600 px of
     * text and 400 px visible, the difference is 200, and scrollY 0 returns true because 0 < 199.
     */
    private boolean edittextCanVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        // A difference of zero means the text exactly fits. When the text is shorter than the box,
        // the difference is negative and scrollY stays 0, so the check below is also false.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }
}
