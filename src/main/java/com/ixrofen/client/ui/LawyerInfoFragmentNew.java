/*
 * Shows one lawyer's profile and lets the user pick and start one of that lawyer's paid services.
 * The host hands in the lawyer, an optional message and a preferred service type through the
 * setters before getData runs. getData requests the full lawyer record, and onSuccess routes every
 * response by its request flag, moving UI work onto the main thread. showUI fills the header
 * through initData, which builds the service strip through initServiceData, and on the first
 * response with evaluations it also builds the tag cloud and evaluation list. Tapping a service
 * card updates the shared submit text and tips, and tapping submit dispatches on the selected
 * card's name to the matching flow.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.coupon.AddUserCouponParam;
import com.ixrofen.base.vo.coupon.CouponListParam;
import com.ixrofen.base.vo.coupon.CouponListResult;
import com.ixrofen.base.vo.coupon.CouponVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.user.EvaluateTagVO;
import com.ixrofen.base.vo.user.EvaluateVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.LawyerServiceVO;
import com.ixrofen.client.ui.adapter.LawyerEvaluateListAdapter;
import com.ixrofen.client.ui.adapter.LawyerServiceAdapterNew;
import com.ixrofen.client.utils.DynaSetListViewHeight;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.CollapsibleTextView;
import com.ixrofen.client.view.FlowTagLayout;
import com.ixrofen.client.view.GallerySnapHelper;
import com.ixrofen.client.view.MyListview;
import com.ixrofen.client.view.dialog.FreeChatLoveDialog;
import com.ixrofen.client.view.dialog.GetLawyerCouponDialog;
import com.ixrofen.client.view.dialog.ShowAvatarDialog;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMChat;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose annotated view fields are bound in onCreateView; lawyerVO starts as the object
 * given to setLawyerVO and is replaced by the server's fuller copy each time showUI runs.
 */
public class LawyerInfoFragmentNew extends AiFabaseFragment {

    @ViewInject(R.id.lawyerinfo_iamge)
    private ImageView lawyerImage;//律师头像，
    @ViewInject(R.id.lawyerinfo_name)
    private TextView lawyerName;//律师姓名，
    @ViewInject(R.id.lawyerinfo_age)
    private TextView lawyerAge;//律师执业时间
    @ViewInject(R.id.lawyerinfo_area)
    private TextView lawyerArea;//律师地区
    @ViewInject(R.id.lawyerinfo_room)
    private TextView lawyerRoom;//律师事务所
    @ViewInject(R.id.lawyerinfo_jianjie)
    private CollapsibleTextView lawyerJianjie;//律师简介
    @ViewInject(R.id.lawyerinfo_guanzhu)
    private TextView lawyerGuanzhu;//律师关注

    @ViewInject(R.id.iv_attention)
    private ImageView iv_attention;
    @ViewInject(R.id.zhuanchang1)
    private TextView zhuanchang1;
    @ViewInject(R.id.zhuanchang2)
    private TextView zhuanchang2;
    @ViewInject(R.id.zhuanchang3)
    private TextView zhuanchang3;
    @ViewInject(R.id.zhuanchang4)
    private TextView zhuanchang4;
    @ViewInject(R.id.tv_service_num)
    private TextView tv_service_num;
    @ViewInject(R.id.tv_evaluate)
    private TextView tv_evaluate;
    @ViewInject(R.id.tv_lawyer_state)
    private TextView tv_lawyer_state;

    @ViewInject(R.id.tv_lawyer_evaluate)
    private TextView tv_lawyer_evaluate;
    @ViewInject(R.id.rl_evaluate)
    private RelativeLayout rl_evaluate;//律师评价
    /**
     * Set through setMessageVO; when present, getData asks StaticConstant to update the point for
     * this message's id and type.
     */
    private MessageVO messageVO;
    private String payResultInfo;
    /**
     * Chooses which service card initServiceData puts first and describes on the submit button:
     * meet, phone, oneToOne, writ and letter are recognised, and anything else, including this
     * empty default, keeps the open services in their built order.
     */
    private String consulType = "";
    private LawyerVO lawyerVO;
    /**
     * Built once on the first send_love tap and reused, so later taps show the lawyer and love
     * prices captured that first time.
     */
    private FreeChatLoveDialog loveDialog;
    @ViewInject(R.id.ll_lawyer_case)
    private LinearLayout ll_lawyer_case;//律师案件
    /**
     * 律师头像
     */
    private ShowAvatarDialog avatarDialog;
    /**
     * Snapshot of the logged-in user taken in getData; the writ pricing branches read its
     * corporation VIP data, so it must be set before the lawyer info response arrives.
     */
    private UserVO userInfo;
    @ViewInject(R.id.lv_evaluate)
    private MyListview lv_evaluate;
    /**
     * Created on the first evaluation list only; later responses reuse it and just re-measure the
     * list.
     */
    private LawyerEvaluateListAdapter lawyerEvaluateListAdapter;
    @ViewInject(R.id.rv_service)
    private RecyclerView rv_service;


    @ViewInject(R.id.ftl_tag)
    private FlowTagLayout ftl_tag;
    @ViewInject(R.id.iv_tips)
    private ImageView iv_tips;
    @ViewInject(R.id.tv_tips)
    private TextView tv_tips;
    @ViewInject(R.id.tv_yuanjia)
    private TextView tv_yuanjia;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    /**
     * Plain label for the submit button; submitText2 is the same text with the price part
     * enlarged, and tv_submit always shows submitText2.
     */
    private String submitText;
    private SpannableString submitText2;
    /**
     * Doubles as a first-load flag: showUI builds tags and evaluations only while this is still
     * null, so a refreshed response does not add a second set of tag views.
     */
    private List<EvaluateTagVO> tagList;
    private LawyerServiceAdapterNew lawyerServiceAdapter;
    private ArrayList<LawyerServiceVO> closeServiceList;
    private ArrayList<LawyerServiceVO> openServiceList;
    /**
     * Backing list of the service adapter: open services first, in preferred order, then closed
     * ones; the adapter's select position indexes into it, and submit looks the service up by that
     * index.
     */
    private ArrayList<LawyerServiceVO> listService;
    private GetLawyerCouponDialog lawyerCouponDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        /*加载视图*/
        fragmentView = inflater.inflate(R.layout.aifa_lawyerinfofragment_layout_new, container, false);
        // Binding must happen before any annotated field is touched and before the annotated click
        // methods can fire.
        ViewUtils.inject(this, fragmentView); // 注入view和事件
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    /**
     * Marks the source message, snapshots the user, requests the lawyer record if a lawyer was
     * set, and fetches app settings when absent so send_love has its love price list later.
     */
    @Override
    public void getData() {
        super.getData();
        if (messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(),
                    messageVO.getMessage_type());
        }
        userInfo = StaticConstant.getUserInfoResult()
                .getUserInfo();
        // With no lawyer set nothing is requested, and the page stays unfilled because only the
        // lawyer info response leads to showUI.
        if (lawyerVO != null) {
            LawyerInfoParam param = new LawyerInfoParam();
            param.setLawyer_id(lawyerVO.getUser_id());
            // The response comes back to onSuccess under the flag URL_GET_LAWYER_INFO, which then
            // calls showUI on the main thread.
            requestData("URL_GET_LAWYER_INFO", param, LawyerInfoResult.class, this, true, null);
        }
        if (StaticConstant.appSetResult == null) {
            StaticConstant.getInstance().getAppSet();
        }
    }

    /**
     * Only onSuccess calls this, and only for the lawyer info flag, which is what makes the
     * LawyerInfoResult cast hold.
     */
    @Override
    public <T extends BaseResult> void showUI(T resultData) {
        super.showUI(resultData);
        if (resultData != null) {
            LawyerInfoResult result = (LawyerInfoResult) resultData;
            // Replaces the lawyer passed in by the host with the server copy, so every later
            // handler reads the fresh fees, favorite flag and consult status.
            lawyerVO = result.getLawyer();
            initData(lawyerVO);
            if (result.getEvaluateList() != null) {
                // If the server sends no tag list, tagList stays null and a later response runs
                // this block again; initEvaluate's own adapter check keeps the evaluations from
                // being rebuilt.
                if (tagList == null) {
                    tagList = result.getTagList();
                    if (tagList != null) {
                        initTag(result.getTagList());
                    }
                    initEvaluate(result.getEvaluateList());
                }
            }
        }
    }

    /**
     * Appends one styled label per tag to the flow layout; for a tag with text 专业 and count 12 the
     * label reads 专业(12).
     */
    private void initTag(List<EvaluateTagVO> tagList) {
        TextView tv;
        for (int i = 0; i < tagList.size(); i++) {
            tv = makeTextView();
            tv.setText(tagList.get(i).getTag() + "(" + tagList.get(i).getNum() + ")");
            // Each label's view id is its index in the tag list, 0 to size minus 1.
            tv.setId(i);
            ftl_tag.addView(tv);

        }
    }

    /**
     * Builds one tag label: 10dp left and right and 4dp top and bottom padding, converted to
     * pixels for the screen density, centred 13sp text on the selectable background.
     */
    private TextView makeTextView() {
        TextView tv = new TextView(mContext);
        tv.setBackgroundResource(R.drawable.aifa_button_bid_price_select);
        tv.setTextColor(getResources().getColor(R.color.main_text_gray9));
        tv.setPadding(UtilPixelTransfrom.dip2px(mContext, 10), UtilPixelTransfrom.dip2px(mContext, 4), UtilPixelTransfrom.dip2px(mContext, 10), UtilPixelTransfrom.dip2px(mContext, 4));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        return tv;
    }

    /**
     * The adapter takes the first list only; a later call with another list leaves the shown rows
     * unchanged.
     */
    private void initEvaluate(List<EvaluateVO> evaluateList) {
        if (lawyerEvaluateListAdapter == null) {
            lawyerEvaluateListAdapter = new LawyerEvaluateListAdapter(mInflater, mContext);
            lawyerEvaluateListAdapter.setData(evaluateList);
            lv_evaluate.setAdapter(lawyerEvaluateListAdapter);
        }
        // Runs on every call so the list's height is recomputed from its current rows.
        DynaSetListViewHeight.setListViewHeightBasedOnChildren(lv_evaluate);
    }

    //初始化律师基本信息
    private void initData(LawyerVO lawyerVO) {
        // Only the value 1 shows the case entry; any other value hides it and frees its space.
        if (lawyerVO.getHave_case_data() == 1) {
            ll_lawyer_case.setVisibility(View.VISIBLE);
        } else {
            ll_lawyer_case.setVisibility(View.GONE);
        }
        Glide.with(mContext).load(lawyerVO.getAvatar()).centerCrop().into(lawyerImage);
        lawyerName.setText(lawyerVO.getReal_name() + "律师");
        String practice_date_str = lawyerVO.getPractice_date_str();
        // The practice period is shown as given, for example 5 becomes 执业5年.
        lawyerAge.setText("执业" + practice_date_str + "年");
        lawyerArea.setText(lawyerVO.getProvince() + " " + lawyerVO.getCity());
        lawyerRoom.setText(lawyerVO.getOrganization());
        // Only is_favorite 1 counts as followed; the same icon and label pair is flipped again in
        // onSuccess after a follow request.
        if (lawyerVO.getIs_favorite() == 1) {
            iv_attention.setBackgroundResource(R.drawable.lvshiziliao_icon_yiguanzhu);
            lawyerGuanzhu.setText("已关注");
        } else {
            iv_attention.setBackgroundResource(R.drawable.lvshiziliao_icon_guanzhu);
            lawyerGuanzhu.setText("关注");
        }
        // Sizes 1 to 4 fill the specialty slots in order and hide the unused ones with INVISIBLE,
        // which keeps their space; an empty list or one longer than four leaves all four slots as
        // they were.
        List<String> specialityList = lawyerVO.getSpecialityList();
        switch (specialityList.size()) {
            case 4:
                zhuanchang1.setVisibility(View.VISIBLE);
                zhuanchang1.setText(specialityList.get(0));
                zhuanchang2.setVisibility(View.VISIBLE);
                zhuanchang2.setText(specialityList.get(1));
                zhuanchang3.setVisibility(View.VISIBLE);
                zhuanchang3.setText(specialityList.get(2));
                zhuanchang4.setVisibility(View.VISIBLE);
                zhuanchang4.setText(specialityList.get(3));
                break;
            case 3:
                zhuanchang4.setVisibility(View.INVISIBLE);
                zhuanchang1.setVisibility(View.VISIBLE);
                zhuanchang1.setText(specialityList.get(0));
                zhuanchang2.setVisibility(View.VISIBLE);
                zhuanchang2.setText(specialityList.get(1));
                zhuanchang3.setVisibility(View.VISIBLE);
                zhuanchang3.setText(specialityList.get(2));
                break;
            case 2:
                zhuanchang3.setVisibility(View.INVISIBLE);
                zhuanchang4.setVisibility(View.INVISIBLE);
                zhuanchang1.setVisibility(View.VISIBLE);
                zhuanchang1.setText(specialityList.get(0));
                zhuanchang2.setVisibility(View.VISIBLE);
                zhuanchang2.setText(specialityList.get(1));
                break;
            case 1:
                zhuanchang2.setVisibility(View.INVISIBLE);
                zhuanchang3.setVisibility(View.INVISIBLE);
                zhuanchang4.setVisibility(View.INVISIBLE);
                zhuanchang1.setText(specialityList.get(0));
                break;
            default:
                break;
        }
        // Appending an empty string turns the number into text; setText with a bare int would be
        // read as a string resource id.
        tv_service_num.setText(lawyerVO.getOrder_num() + "");
        tv_evaluate.setText(lawyerVO.getGood_evaluate_ratio());
        tv_lawyer_state.setText(lawyerVO.getDynamic_num() + "");
        lawyerJianjie.setDesc(StrUtil.half2full(lawyerVO.getIntro()));
        // With zero evaluations the whole evaluation header is hidden; with 8 it reads 律师评价(8).
        if (lawyerVO.getEvaluate_num() > 0) {
            tv_lawyer_evaluate.setText("律师评价(" + lawyerVO.getEvaluate_num() + ")");
        } else {
            rl_evaluate.setVisibility(View.GONE);
        }
        // Must run before the adapter is created, since it builds listService and the initial
        // submit text.
        initServiceData();
        // Service cards scroll horizontally in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_service.setLayoutManager(layoutManager);
        lawyerServiceAdapter = new LawyerServiceAdapterNew(mContext, listService);
        lawyerServiceAdapter.setItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each card's position in the view tag under R.id.tag_item.
                int position = (Integer) v.getTag(R.id.tag_item);
                // Closed services carry price -2 and ignore taps, so the previous selection and
                // submit text stay.
                if (listService.get(position).getPrice() == -2) {
                    return;
                }
                // Selection moves first, then the tip and submit text are rebuilt for the tapped
                // service, and only then is the new submitText2 put on the button.
                lawyerServiceAdapter.setSelectPosition(position);
                lawyerServiceAdapter.notifyDataSetChanged();
                initServiceTips(listService.get(position).getServiceName());
                initSubmitText(listService.get(position).getServiceName());
                tv_submit.setText(submitText2);
            }
        });
        rv_service.setAdapter(lawyerServiceAdapter);
        // Attached after the adapter is set so card scrolling settles on a card.
        GallerySnapHelper snapHelper = new GallerySnapHelper();
        snapHelper.attachToRecyclerView(rv_service);
    }

    /**
     * Builds six service cards: five priced from the lawyer's fees and a pay-lawyer card that is
     * always open. A fee of -2 marks a service closed, with a grey icon and 暂未开通 as its
     * description, and sends it to closeServiceList. The preferred type is then moved to the
     * front. Example with all fees open and consulType meet: 预约面谈, 图文咨询, 电话咨询, 代写文书, 律师函, 支付律师费.
     * With no preferred type and a note fee of -2: 电话咨询, 预约面谈, 代写文书, 律师函, 支付律师费, 图文咨询.
     */
    private void initServiceData() {
        
        openServiceList = new ArrayList<>();
        closeServiceList = new ArrayList<>();
        LawyerServiceVO serviceVO = new LawyerServiceVO();
        serviceVO.setServiceName("图文咨询");
        serviceVO.setPrice(lawyerVO.getNote_fee());
        if (lawyerVO.getNote_fee() == -2) {
            serviceVO.setPriceDesc("暂未开通");
            serviceVO.setServiceIcon(R.drawable.lvshiziliao_icon_tuwen_disenable);
            closeServiceList.add(serviceVO);
        } else {
            // An open card's description is the formatted fee plus its unit, per consult here, per
            // 15 minutes for phone, per document for writ and letter.
            serviceVO.setPriceDesc("￥" + StrUtil.formatPrice(lawyerVO.getNote_fee()) + "/次");
            serviceVO.setServiceIcon(R.drawable.lvshiziliao_icon_tuwen);
            openServiceList.add(serviceVO);
        }
        LawyerServiceVO serviceVO2 = new LawyerServiceVO();
        serviceVO2.setServiceName("电话咨询");
        serviceVO2.setPrice(lawyerVO.getVoice_fee());
        if (lawyerVO.getVoice_fee() == -2) {
            serviceVO2.setPriceDesc("暂未开通");
            serviceVO2.setServiceIcon(R.drawable.lvshiziliao_icon_phone_disenable);
            closeServiceList.add(serviceVO2);
        } else {
            serviceVO2.setPriceDesc("￥" + StrUtil.formatPrice(lawyerVO.getVoice_fee()) + "/15分钟");
            serviceVO2.setServiceIcon(R.drawable.lvshiziliao_icon_phone);
            openServiceList.add(serviceVO2);
        }
        LawyerServiceVO serviceVO3 = new LawyerServiceVO();
        serviceVO3.setServiceName("预约面谈");
        serviceVO3.setPrice(lawyerVO.getMeet_fee());
        if (lawyerVO.getMeet_fee() == -2) {
            serviceVO3.setPriceDesc("暂未开通");
            serviceVO3.setServiceIcon(R.drawable.lvshiziliao_icon_yuyue_disenable);
            closeServiceList.add(serviceVO3);
        } else {
            serviceVO3.setPriceDesc("￥" + StrUtil.formatPrice(lawyerVO.getMeet_fee()) + "/次");
            serviceVO3.setServiceIcon(R.drawable.lvshiziliao_icon_yuyue);
            openServiceList.add(serviceVO3);
        }
        LawyerServiceVO serviceVO4 = new LawyerServiceVO();
        serviceVO4.setServiceName("代写文书");
        serviceVO4.setPrice(lawyerVO.getWrit_fee());
        if (lawyerVO.getWrit_fee() == -2) {
            serviceVO4.setPriceDesc("暂未开通");
            serviceVO4.setServiceIcon(R.drawable.lvshiziliao_icon_daixiewenshu_disenable);
            closeServiceList.add(serviceVO4);
        } else {
            serviceVO4.setPriceDesc("￥" + StrUtil.formatPrice(lawyerVO.getWrit_fee()) + "/份");
            serviceVO4.setServiceIcon(R.drawable.lvshiziliao_icon_daixiewenshu);
            openServiceList.add(serviceVO4);
        }
        LawyerServiceVO serviceVO5 = new LawyerServiceVO();
        serviceVO5.setServiceName("律师函");
        serviceVO5.setPrice(lawyerVO.getLetter_fee());
        if (lawyerVO.getLetter_fee() == -2) {
            serviceVO5.setPriceDesc("暂未开通");
            serviceVO5.setServiceIcon(R.drawable.lvshiziliao_icon_lvshihan_disenable);
            closeServiceList.add(serviceVO5);
        } else {
            serviceVO5.setPriceDesc("￥" + StrUtil.formatPrice(lawyerVO.getLetter_fee()) + "/份");
            serviceVO5.setServiceIcon(R.drawable.lvshiziliao_icon_lvshihan);
            openServiceList.add(serviceVO5);
        }
        LawyerServiceVO serviceVO6 = new LawyerServiceVO();
        serviceVO6.setServiceName("支付律师费");
        serviceVO6.setPriceDesc("");
        // Price -1 keeps this card out of the closed list and lets it pass the click handler's -2
        // check, so it can always be selected.
        serviceVO6.setPrice(-1);
        serviceVO6.setServiceIcon(R.drawable.lvshiziliao_icon_pay);
        openServiceList.add(serviceVO6);

        listService = new ArrayList<>();

        if ("meet".equals(consulType)) {
            listService.add(serviceVO3);
            for (LawyerServiceVO otherVO : openServiceList) {
                // Skips the card already placed first so it is not listed twice.
                if (!serviceVO3.equals(otherVO)) {
                    listService.add(otherVO);
                }
            }
            submitText = "预约面谈" + "：￥" + StrUtil.formatPrice(lawyerVO.getMeet_fee()) + "/次";
            // Offset 6 is the four-character service name plus ：￥, so the span passed to
            // changeTargetStrSize starts at the price and runs to the end with scale 1.2.
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
            initServiceTips("预约面谈");
        } else if ("phone".equals(consulType)) {
            listService.add(serviceVO2);
            for (LawyerServiceVO otherVO : openServiceList) {
                if (!serviceVO2.equals(otherVO)) {
                    listService.add(otherVO);
                }
            }
            submitText = "电话咨询" + "：￥" + StrUtil.formatPrice(lawyerVO.getVoice_fee()) + "/15分钟";
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
            initServiceTips("电话咨询");
        } else if ("oneToOne".equals(consulType)) {
            listService.add(serviceVO);
            for (LawyerServiceVO otherVO : openServiceList) {
                if (!serviceVO.equals(otherVO)) {
                    listService.add(otherVO);
                }
            }
            submitText = "图文咨询" + "：￥" + StrUtil.formatPrice(lawyerVO.getNote_fee()) + "/次";
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
            initServiceTips("图文咨询");
        } else if ("writ".equals(consulType)) {
            listService.add(serviceVO4);
            for (LawyerServiceVO otherVO : openServiceList) {
                if (!serviceVO4.equals(otherVO)) {
                    listService.add(otherVO);
                }
            }
            // Only a corporation VIP of type 2 gets the writ discount: the original fee is shown
            // struck through and the button price is fee times writ_discount divided by 100, for
            // example 200 at discount 80 gives 160.
            if (userInfo.getCorporationVipVO() != null && userInfo.getCorporationVipVO().getVip_type() == 2) {
                tv_yuanjia.setVisibility(View.VISIBLE);
                tv_yuanjia.setText("原价￥" + lawyerVO.getWrit_fee());
                tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                submitText = "代写文书" + "：￥" + StrUtil.formatPrice((lawyerVO.getWrit_fee() * userInfo.getCorporationVipVO().getWrit_discount()) / 100) + "/份";
                submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
            } else {
                submitText = "代写文书" + "：￥" + StrUtil.formatPrice(lawyerVO.getWrit_fee()) + "/份";
                submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
            }
            initServiceTips("代写文书");
        } else if ("letter".equals(consulType)) {
            listService.add(serviceVO5);
            for (LawyerServiceVO otherVO : openServiceList) {
                if (!serviceVO5.equals(otherVO)) {
                    listService.add(otherVO);
                }
            }
            submitText = "律师函" + "：￥" + StrUtil.formatPrice(lawyerVO.getLetter_fee()) + "/份";
            // The name 律师函 has three characters, so the price starts at offset 5 instead of 6.
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 5, submitText.length());
            initServiceTips("律师函");
        } else {
            // The pay card is always in openServiceList, so the list is never empty here and index
            // 0 is always present.
            listService.addAll(openServiceList);
            initSubmitText(listService.get(0).getServiceName());
            initServiceTips(openServiceList.get(0).getServiceName());
        }
        // Closed services always go last, after every open one.
        if (closeServiceList.size() > 0) {
            listService.addAll(closeServiceList);
        }

        // Every branch above has set submitText2 before this point.
        tv_submit.setText(submitText2);

    }

    /**
     * Rebuilds submitText and submitText2 for a service name; the original-price line is hidden
     * first, so only the discounted writ branch shows it again. An unknown name leaves the
     * previous texts in place.
     */
    private void initSubmitText(String serviceName) {
        tv_yuanjia.setVisibility(View.GONE);
        if ("支付律师费".equals(serviceName)) {
            submitText = "支付律师费";
            // Scale 1 over the whole string, so the pay-lawyer label is not enlarged.
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1f, 0, submitText.length());
        } else if ("图文咨询".equals(serviceName)) {
            submitText = "图文咨询" + "：￥" + StrUtil.formatPrice(lawyerVO.getNote_fee()) + "/次";
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
        } else if ("电话咨询".equals(serviceName)) {
            submitText = "电话咨询" + "：￥" + StrUtil.formatPrice(lawyerVO.getVoice_fee()) + "/15分钟";
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
        } else if ("预约面谈".equals(serviceName)) {
            submitText = "预约面谈" + "：￥" + StrUtil.formatPrice(lawyerVO.getMeet_fee()) + "/次";
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
        } else if ("代写文书".equals(serviceName)) {
            if (userInfo.getCorporationVipVO() != null && userInfo.getCorporationVipVO().getVip_type() == 2) {
                tv_yuanjia.setVisibility(View.VISIBLE);
                tv_yuanjia.setText("原价￥" + lawyerVO.getWrit_fee());
                tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                submitText = "代写文书" + "：￥" + StrUtil.formatPrice((lawyerVO.getWrit_fee() * userInfo.getCorporationVipVO().getWrit_discount()) / 100) + "/份";
                submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
            } else {
                submitText = "代写文书" + "：￥" + StrUtil.formatPrice(lawyerVO.getWrit_fee()) + "/份";
                submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 6, submitText.length());
            }
        } else if ("律师函".equals(serviceName)) {
            submitText = "律师函" + "：￥" + StrUtil.formatPrice(lawyerVO.getLetter_fee()) + "/份";
            submitText2 = TextViewUtil.changeTargetStrSize(submitText, 1.2f, 5, submitText.length());
        }
    }

    /**
     * Sets the icon and one-line description of the given service under the strip; an unknown name
     * leaves the previous tip shown.
     */
    private void initServiceTips(String serviceName) {

        switch (serviceName) {
            case "图文咨询":
                iv_tips.setImageResource(R.drawable.lvshizhuye_tuwenzixun_zhusi);
                tv_tips.setText("通过文字、图片、语音进行咨询");
                break;
            case "电话咨询":
                iv_tips.setImageResource(R.drawable.lvshizhuye_dianhuazixun_zhusi);
                tv_tips.setText("律师回拨您的电话，通过电话进行咨询");
                break;
            case "预约面谈":
                iv_tips.setImageResource(R.drawable.lvshizhuye_yuyue_zhusi);
                tv_tips.setText("与律师约定时间地点，见面详谈");
                break;
            case "代写文书":
                iv_tips.setImageResource(R.drawable.lvshizhuye_daixiewenshu_zhusi);
                tv_tips.setText("找律师起草合同");
                break;
            case "律师函":
                iv_tips.setImageResource(R.drawable.lvshizhuye_lvshihan_zhusi);
                tv_tips.setText("找律师发律师函");
                break;
            case "支付律师费":
                iv_tips.setImageResource(R.drawable.lvshizhuye_pay_zhusi);
                tv_tips.setText("平台支付律师费，服务更有保障");
                break;
            default:
                break;
        }

    }

    /**
     * The dialog is built on the first tap as a square the width of the display, and the avatar
     * URL is captured only then.
     */
    @OnClick(R.id.lawyerinfo_iamge)
    private void lawyerinfo_iamge(View view) {
        if (avatarDialog == null) {
            avatarDialog = new ShowAvatarDialog(diaplayWidth, diaplayWidth);
            avatarDialog.setImgUrl(lawyerVO.getBase_avatar());
        }
        avatarDialog.show(getFragmentManager(), "");
    }
    /**
     * Opens the full evaluation list; the evaluate ratio view leads to the same screen with the
     * same lawyerID key.
     */
    @OnClick(R.id.ll_evaluate)
    private void ll_evaluate(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("lawyerID", lawyerVO.getUser_id());
        toOtherActivity(LawyerInfoEvaluateListActivity.class, bundle);
    }
    /**
     * Opens the lawyer's home page with the to_circle flag set.
     */
    @OnClick(R.id.toCircle)
    private void toCircle(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("lawyerName", lawyerVO.getReal_name());
        bundle.putInt("lawyerID", lawyerVO.getUser_id());
        bundle.putBoolean("to_circle", true);
        toOtherActivity(PersonHomePageActivity.class, bundle);
    }

    /**
     * With no adapter the lawyer record has not arrived yet, so there is nothing to buy. The
     * selected card is found by index in listService and dispatched by its service name; each
     * service method checks its own fee again before starting.
     */
    @OnClick(R.id.tv_submit)
    private void submit(View view) {
        if (lawyerServiceAdapter == null) {
            return;
        }

        switch (listService.get(lawyerServiceAdapter.getSelectPosition()).getServiceName()) {
            case "图文咨询":
                noteService();
                break;
            case "电话咨询":
                phoneService();
                break;
            case "预约面谈":
                meetService();
                break;
            case "代写文书":
                writService();
                break;
            case "律师函":
                letterService();
                break;
            case "支付律师费":
                payLawyer();
                break;
            default:
                break;
        }

    }


    /**
     * Sends type 0 to follow or 1 to unfollow based on the current flag; the label is not changed
     * here but in onSuccess once the server answers.
     */
    @OnClick(R.id.lawyerinfo_guanzhu)
    private void favorite(View view) {
        if (lawyerVO == null) {
            return;
        }
        UserFavoriteParam param = new UserFavoriteParam();
        param.setLawyer_id(lawyerVO.getUser_id());
        if (lawyerVO.getIs_favorite() != 1) {
            param.setType(0);//0说关注，1表示取消关注
        } else {
            param.setType(1);
        }
        requestData("URL_UPDATE_USER_FAVORITE", param, BaseResult.class, this, true, null);
    }

    @OnClick(R.id.tv_evaluate)
    private void evaluate(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("lawyerID", lawyerVO.getUser_id());
        toOtherActivity(LawyerInfoEvaluateListActivity.class, bundle);
    }

    /**
     * 多免费聊一会儿
     *
     * @param view
     */
    @OnClick(R.id.send_love)
    private void send_love(View view) {
        if (lawyerVO == null) {
            return;
        }
        if (!isLawyer()) {
            return;
        }
        if (StaticConstant.appSetResult != null) {
            if (loveDialog == null) {
                loveDialog = new FreeChatLoveDialog();
                loveDialog.setLawyerVO(lawyerVO);
                loveDialog.setPrice(StaticConstant.appSetResult.getRand_love_list(), StaticConstant.appSetResult.getLove_describe());
            }
            loveDialog.show(getFragmentManager(), "");
        } else {
            StaticConstant.getInstance().getAppSet();
        }
    }

    /**
     * Opens the lawyer's case list, shown only when the record has case data.
     */
    @OnClick(R.id.ll_lawyer_case)
    private void lawyerCse(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("lawyerID", lawyerVO.getUser_id());
        toOtherActivity(LawyerCaseActivity.class, bundle);
    }

    /**
     * Passes the lawyer id and record to the pay screen, then logs a stats event with the lawyer's
     * name.
     */
    private void payLawyer() {
        Bundle bundle = new Bundle();
        bundle.putInt("order_info", 9);
        bundle.putInt("user_id", lawyerVO.getUser_id());
        bundle.putSerializable("lawyervo", lawyerVO);
        toOtherActivity(PayLawyerCaseActivity.class, bundle);
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_LAWYER_FEE, lawyerVO.getReal_name());
        }
    }

    /**
     * Both -2 and -1 skip the payment screen; the stats event is logged either way.
     */
    private void phoneService() {
        if (lawyerVO.getVoice_fee() != -2 && lawyerVO.getVoice_fee() != -1) {
            Bundle bundle2 = new Bundle();
            bundle2.putDouble("price", lawyerVO.getVoice_fee());
            bundle2.putInt("type", 5);
            bundle2.putInt("order_info", 2);
            bundle2.putInt("selectedLawyerID", lawyerVO.getUser_id());
            bundle2.putString("descript", "电话咨询服务费");
            bundle2.putString("lawyerRealName", lawyerVO.getReal_name());
            bundle2.putInt("lawyer_id", lawyerVO.getUser_id());
            bundle2.putSerializable("lawyervo", lawyerVO);
            toOtherActivity(LawyerToSeekPayActivity.class, bundle2);
        }
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_PHONE_CONSULT, lawyerVO.getReal_name());
        }
    }

    /**
     * With consult_invalid_status 1 the existing consult is fetched and onSuccess opens the chat;
     * otherwise a new paid consult starts on the pay screen, opened for a result with request code
     * 1 and a slide-in transition.
     */
    private void noteService() {
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_IMG_CONSULT, lawyerVO.getReal_name());
        }
        //对话生效的，判断是否已登录环信，没有 需要重新登录并同步userInfoResult,有 则发起对话
        if (lawyerVO.getConsult_invalid_status() == 1) {
            ConsultInfoParam param = new ConsultInfoParam();
            param.setConsult_id(lawyerVO.getConsult_id());
            requestData("URL_CONSULT_INFO", param, ConsultInfoResult.class, this, true, null);
        } else {
            // A note fee of -2 (not opened) or -1 does not reach the payment screen here.
            if (lawyerVO.getNote_fee() != -1 && lawyerVO.getNote_fee() != -2) {
                Bundle bundle = new Bundle();
                bundle.putDouble("price", lawyerVO.getNote_fee());
                bundle.putInt("type", 2);
                bundle.putInt("order_info", 1);
                bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
                bundle.putString("descript", "图文咨询服务费");
                bundle.putString("lawyerRealName", lawyerVO.getReal_name());
                bundle.putString("userAvatar", lawyerVO.getAvatar());
                bundle.putInt("consult_id", lawyerVO.getConsult_id());
                bundle.putInt("lawyer_id", lawyerVO.getUser_id());
                bundle.putSerializable("lawyervo", lawyerVO);
                Intent intent = new Intent(getActivity(),
                        LawyerToSeekPayActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                getActivity()
                        .overridePendingTransition(
                                R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            }
        }
    }

    /**
     * Reached from onSuccess after the URL_UPDATE_EASEMOB response. Flow path 1 goes to the order
     * screen; otherwise an active consult is fetched so onSuccess can open chat, and anything else
     * opens the paid consult screen.
     */
    private void toNote() {
        //对话生效的，判断是否已登录环信，没有 需要重新登录并同步userInfoResult,有 则发起对话
        if (lawyerVO.getConsult_invalid_status() == 1 && lawyerVO.getFlow_path() != 1) {
            ConsultInfoParam param = new ConsultInfoParam();
            param.setConsult_id(lawyerVO.getConsult_id());
            requestData("URL_CONSULT_INFO", param, ConsultInfoResult.class, this, true, null);
        } else {//跳转
            if (lawyerVO.getFlow_path() == 1) {
                toOtherActivity(OrderNoteActivity.class, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putDouble("price", lawyerVO.getNote_fee());
                bundle.putInt("type", 2);
                bundle.putInt("order_info", 1);
                bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
                bundle.putString("descript", "图文咨询服务费");
                bundle.putString("lawyerRealName", lawyerVO.getReal_name());
                bundle.putString("userAvatar", lawyerVO.getAvatar());
                bundle.putInt("consult_id", lawyerVO.getConsult_id());
                bundle.putInt("lawyer_id", lawyerVO.getUser_id());
                bundle.putSerializable("lawyervo", lawyerVO);
                Intent intent = new Intent(getActivity(),
                        LawyerToSeekPayActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                getActivity()
                        .overridePendingTransition(
                                R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);

            }
        }
    }


    /**
     * Asks for refreshed user data; onSuccess stores the result in StaticConstant and then runs
     * toNote.
     */
    private void requesLoginIM() {
        requestData("URL_UPDATE_EASEMOB", new BaseParam(), UserResult.class, this, true, null);
    }

    /**
     * Opens the booking screen unless the meet fee is -2; the stats event is logged either way.
     */
    private void meetService() {
        if (lawyerVO.getMeet_fee() != -2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("lawyerVO", lawyerVO);
            toOtherActivity(YuYueLawyerActivity.class, bundle);
        }
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_APPOINT_CONSULT, lawyerVO.getReal_name());
        }
    }

    /**
     * Opens the document-writing screen unless the writ fee is -2.
     */
    private void writService() {
        if (lawyerVO.getWrit_fee() != -2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("lawyerVO", lawyerVO);
            toOtherActivity(LawDocumentsActivity.class, bundle);
        }
    }

    /**
     * Opens the lawyer letter screen unless the letter fee is -2.
     */
    private void letterService() {
        if (lawyerVO.getLetter_fee() != -2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("lawyerVO", lawyerVO);
            toOtherActivity(LawyerLetterActivity.class, bundle);
        }
    }

    /**
     * Lawyer type 1 shows a not-certified toast and returns false; every other type passes.
     */
    private boolean isLawyer() {

        if (lawyerVO.getLawyer_type() == 1) {
            showToast("律师尚未通过认证");
            return false;
        }
        return true;

    }

    /**
     * Builds share data from the loaded lawyer and opens the share screen; with no lawyer it does
     * nothing.
     */
    public void share() {
        if (lawyerVO == null) {
            return;
        }
        String workField = "";
        if (lawyerVO.getSpecialityList() != null) {
            for (String str : lawyerVO.getSpecialityList()) {
                // Each specialty is followed by 、, so A and B become A、B、.
                workField = workField + str + "、";
            }
        }
        Intent intent = new Intent(getActivity(),
                ShareActivity.class);
        UMShareManager.ShareData data = new UMShareManager.ShareData();
        data.setShareType(UMShareManager.ShareType.ShareType_Lawyer);
        UMShareManager.ShareData_Lawyer sdl = new UMShareManager.ShareData_Lawyer();
        sdl.setAvatar(lawyerVO.getAvatar());
        sdl.setLawyerId(lawyerVO.getUser_id());
        sdl.setLawyerName(lawyerVO.getReal_name());
        sdl.setLawyerHome(lawyerVO.getOrganization());
        sdl.setWorkField(workField);
        sdl.setProvince(lawyerVO.getProvince());
        sdl.setCity(lawyerVO.getCity());
        // A practice period containing 不足 counts as 1 year; any other value has to parse as an
        // int.
        if (lawyerVO.getPractice_date_str().contains("不足")) {
            sdl.setLawyerWorkAge(1);
        } else {
            sdl.setLawyerWorkAge(Integer.parseInt(lawyerVO.getPractice_date_str()));
        }
        data.setLawyerData(sdl);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setPayResult(String payResultInfo) {
        this.payResultInfo = payResultInfo;
    }

    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }

    /**
     * Must be called before getData runs, since getData requests nothing without a lawyer.
     */
    public void setLawyerVO(LawyerVO lawyerVO) {
        this.lawyerVO = lawyerVO;
    }

    /**
     * Must be set before the lawyer info response, because initServiceData reads it while building
     * the strip.
     */
    public void setConsulType(String consulType) {
        this.consulType = consulType;
    }

    /**
     * Opens the chat for an existing consult; the peer id is aifa plus the lawyer id, so lawyer 42
     * becomes aifa42.
     */
    private void toChat(ConsultVO consultInfo) {

        String userName = consultInfo.getNickname();
        String userAvatar = consultInfo.getAvatar();

        int lawyer_id = consultInfo.getLawyer_id();
        Intent intent = new Intent(mContext, AiFaChatActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("userAvatar", userAvatar);
        intent.putExtra("user_id", "aifa" + lawyer_id);
        intent.putExtra("consult_id", consultInfo.getConsult_id());
        intent.putExtra("consult_invalid_status", consultInfo.getConsult_invalid_status());
        Bundle bundle = new Bundle();
        bundle.putSerializable("consultVO", consultInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        getActivity()
                .overridePendingTransition(R.anim.aifa_push_right_in,
                        R.anim.aifa_push_no_anim);
    }

    /**
     * Network results may arrive off the main thread, so each branch posts its view work through
     * runOnUiThread, and a null activity means the fragment is detached and the result is dropped.
     */
    @Override
    public void onSuccess(BaseResult resultData, String flag) {
        super.onSuccess(resultData, flag);
        if ("URL_GET_LAWYER_INFO".equals(flag)) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showUI(resultData);
                    }
                });
            }
        } else if ("URL_CONSULT_INFO".equals(flag)) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (resultData != null) {
                            ConsultVO consultInfo = ((ConsultInfoResult) resultData).getConsultInfo();
                            if (consultInfo != null) {
                                // The consult is given the lawyer's avatar, name and id and marked
                                // active before the chat opens; when the chat service is not
                                // logged in, only a login is started and the chat does not open on
                                // this tap.
                                consultInfo.setAvatar(lawyerVO.getAvatar());
                                consultInfo.setNickname(lawyerVO.getReal_name());
                                consultInfo.setConsult_invalid_status(1);
                                consultInfo.setLawyer_id(lawyerVO.getUser_id());
                                if (EMChat.getInstance().isLoggedIn()) {  // 判断是否已登录环信，
                                    toChat(consultInfo);
                                } else {
                                    StaticConstant.loginIM();
                                }
                            }
                        }
                    }
                });
            }
        } else if ("URL_UPDATE_USER_FAVORITE".equals(flag)) {
            if (getActivity() != null) {
                // The server's message is shown first, then the local flag is flipped from its
                // previous value so the icon and label match without fetching the lawyer again.
                showToastInThread(resultData.getStatusCodeInfo());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lawyerVO.getIs_favorite() == 1) {
                            lawyerVO.setIs_favorite(0);
                            iv_attention.setBackgroundResource(R.drawable.lvshiziliao_icon_guanzhu);
                            lawyerGuanzhu.setText("关注");
                            showToast("取消关注");
                        } else {
                            lawyerVO.setIs_favorite(1);
                            iv_attention.setBackgroundResource(R.drawable.lvshiziliao_icon_yiguanzhu);
                            lawyerGuanzhu.setText("已关注");
                            showToast("关注成功");
                        }
                    }
                });
            }
        } else if ("URL_UPDATE_EASEMOB".equals(flag)) {
            if (resultData != null) {
                // The refreshed user result is stored globally before toNote runs.
                StaticConstant.setUserInfoResult(((UserResult) resultData));
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toNote();
                    }
                });
            }
        } else if ("URL_GET_LAWYER_COUPON_LIST".equals(flag)) {
            if (resultData != null) {
                CouponListResult result = (CouponListResult) resultData;
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With at least one coupon the coupon dialog opens; an empty or missing
                        // list opens the coupon center instead.
                        if (result.getCouponList() != null && result.getCouponList().size() > 0) {
                            showGetLawyerCouponDialog(result);
                        } else {
                            toOtherActivity(CouponCenterActivity.class, null);
                        }
                    }
                });

            } else {
                // This branch opens the coupon center without posting to the main thread.
                toOtherActivity(CouponCenterActivity.class, null);
            }
        } else if ("URL_ADD_USER_COUPON".equals(flag)) {
            showToastInThread(resultData.getStatusCodeInfo());
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Refreshes the open coupon dialog after a coupon has been claimed through
                    // getLawyerCoupon.
                    lawyerCouponDialog.updateData();
                }
            });

        }
    }

    /**
     * One dialog is created with this fragment as its owner and reused, receiving the newest
     * coupon list before each show.
     */
    private void showGetLawyerCouponDialog(CouponListResult result) {
        if (lawyerCouponDialog == null) {
            lawyerCouponDialog = new GetLawyerCouponDialog(this);
        }
        lawyerCouponDialog.setLawyerCoupon(result);
        lawyerCouponDialog.show(getFragmentManager(), "");
    }

    /**
     * Shows the server's status message only when it is not empty; every other failure passes
     * silently here.
     */
    @Override
    public void onFailure(BaseResult resultData, String flag) {
        super.onFailure(resultData, flag);
        if (resultData != null) {
            if (!StrUtil.isEmpty(resultData.getStatusCodeInfo())) {
                showToastInThread(resultData.getStatusCodeInfo());
            }
        }
    }

    /**
     * Requests this lawyer's coupons; onSuccess then shows the coupon dialog or the coupon center.
     */
    public void lawyerCoupon() {
        CouponListParam param = new CouponListParam();
        param.setLawyer_id(lawyerVO.getUser_id());
        requestData("URL_GET_LAWYER_COUPON_LIST", param, CouponListResult.class, this, true, null);
    }

    /**
     * Claims one coupon as coupon type 1; the answer comes back under URL_ADD_USER_COUPON and
     * refreshes the coupon dialog.
     */
    public void getLawyerCoupon(CouponVO couponVO) {
        AddUserCouponParam param = new AddUserCouponParam();
        param.setCoupon_type(1);
        param.setCoupon_id(couponVO.getCoupon_id());
        requestData("URL_ADD_USER_COUPON", param, BaseResult.class, this, false, null);
    }

    

}
