/*
 * Shows an evaluation form for a finished order: the lawyer's avatar, name, time and order kind,
 * three satisfaction faces, toggleable tags and a free-text reason. Tag texts come from an
 * app-settings result cached in StaticConstant. getData either uses that cache or requests it, and
 * in both cases runs initTagList, initData and initTag in that order, because initTag reads the
 * lists initTagList builds. Choosing a face rebuilds the tags for that level, and submit validates
 * the input and sends it through URL_ADD_EVALUATE_Controller. On success, showUI either broadcasts
 * the next bid step or returns RESULT_OK and closes the activity.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.EvaluateTagCodeVO;
import com.ixrofen.base.vo.letter.LetterVO;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.user.AddEvaluateParam;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_EVALUATE_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.FlowTagLayout;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单评价
 */
public class OrderEvaluateLawyerFragment extends AiFabaseFragment implements View.OnClickListener {

    /**
     * Tag definitions from the app settings; initTagList sorts each entry by its type 1, 2 or 3.
     */
    private List<EvaluateTagCodeVO> evaluateTagList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_order_evaluatlawyerfragment_layout2, container, false);
        // Every @ViewInject field stays null, and no @OnClick handler is bound, until this scans
        // the inflated view, so it must follow inflation.
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        // Very satisfied is the default level, so the very-good tags appear first.
        verysatisfied.setSelected(true);
        return fragmentView;
    }


    @Override
    public void getData() {
        super.getData();
        // Lets the reason box scroll its own text inside a scrolling parent. While the text can
        // scroll, the parent may not intercept touches, and the lock is released on ACTION_UP.
        // Returning false leaves normal EditText touch handling in place.
        evaluate_reason.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_content) {
                    if (edittextCanVerticalScroll(evaluate_reason)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Without cached settings the tags arrive later through onSuccess. With them the screen is
        // filled at once, in the same three-step order.
        if (StaticConstant.appSetResult == null) {
            requestData("URL_GET_APPSET", new BaseParam(), AppSetResult.class, this, true, null);

        } else {
            evaluateTagList = StaticConstant.appSetResult.getEvaluateTagList();
            initTagList();
            initData();
            initTag();
        }

    }


    /**
     * Rebuilds the tag row from scratch, so switching level drops tags picked before. Each tag's
     * list index matches its child position only because removeAllViews empties the row first. If
     * no face is selected the row stays empty.
     */
    private void initTag() {
        ftl_tag.setEnabled(true);
        ftl_tag.removeAllViews();
        if (dissatisfied.isSelected()) {
            for (int i = 0; i < tagBadList.size(); i++) {
                addTag(tagBadList.get(i),i);
            }
        } else if (satisfied.isSelected()) {
            for (int i = 0; i < tagGoodList.size(); i++) {
                addTag(tagGoodList.get(i),i);
            }
        } else if (verysatisfied.isSelected()) {
            for (int i = 0; i < tagVeryGoodList.size(); i++) {
                addTag(tagVeryGoodList.get(i),i);
            }
        }
    }

    /**
     * The stored index lets onClick find this tag. The fragment itself is the click listener.
     */
    private void addTag(String tagName,int i) {
        TextView tv = makeTextView();
        tv.setText(tagName);
        tv.setTag(R.id.tag_1, tagName);
        tv.setTag(R.id.tag_position, i);
        tv.setOnClickListener(this);
        ftl_tag.addView(tv);
    }

    /**
     * Tags start unselected in gray. Padding is 13dp sideways and 5dp vertically, converted to
     * pixels for the screen density, and the text size is 13sp.
     */
    private TextView makeTextView() {
        TextView tv = new TextView(mContext);
        tv.setBackgroundResource(R.drawable.aifa_button_bid_price_select);
        tv.setTextColor(getResources().getColor(R.color.main_text_gray9));
        tv.setPadding(UtilPixelTransfrom.dip2px(mContext, 13), UtilPixelTransfrom.dip2px(mContext, 5), UtilPixelTransfrom.dip2px(mContext, 13), UtilPixelTransfrom.dip2px(mContext, 5));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        return tv;
    }

    /**
     * Fresh lists on each call keep re-runs from duplicating tags. Types other than 1, 2 or 3 are
     * dropped.
     */
    private void initTagList() {
        tagBadList = new ArrayList<String>();
        tagGoodList = new ArrayList<String>();
        tagVeryGoodList = new ArrayList<String>();
        for (EvaluateTagCodeVO evaluateTagVO : evaluateTagList) {
            int type = evaluateTagVO.getType();
            switch (type) {
                case 1:
                    tagBadList.add(evaluateTagVO.getTag());
                    break;
                case 2:
                    tagGoodList.add(evaluateTagVO.getTag());
                    break;
                case 3:
                    tagVeryGoodList.add(evaluateTagVO.getTag());
                    break;
            }
        }
    }


    /**
     * Fills the header from the order object matching orderInfo. Codes 1 and 2 read consulVO, 4
     * the competitive bid, 8 the meeting, 16 the written document and 17 the letter. A null object
     * or an unmatched code leaves avatar, name and time empty. orderInfo and the matching object
     * must be set before this runs.
     */
    private void initData() {
        switch (orderInfo) {
            case 1:
            case 2: //电话、图文咨询
                if (consulVO != null) {
                    avatar = consulVO.getAvatar();
                    lawyerName = consulVO.getNickname();
                    createTime = consulVO.getCreate_time();
                }
                if (orderInfo == 1) {
                    orderType = "图文咨询";
                }else {
                    orderType = "电话咨询";
                }
                break;
            case 4:
                orderType = "法律事务委托";
                if (competitiveBidVO != null) {
                    avatar = competitiveBidVO.getAvatar();
                    lawyerName = competitiveBidVO.getReal_name();
                    createTime = competitiveBidVO.getCreate_time();
                }
                break;
            case 8:
                orderType = "预约面谈";
                if (meetVO != null) {
                    avatar = meetVO.getAvatar();
                    lawyerName = meetVO.getNickname();
                    createTime = meetVO.getCreate_time();
                }
                break;
            case 16:
                orderType = "代写文书";
                if (writVO != null) {
                    avatar = writVO.getAvatar();
                    lawyerName = writVO.getReal_name();
                    createTime = writVO.getCreate_time();
                }
                break;
            case 17:
                orderType = "律师函";
                if (letterVO != null) {
                    avatar = letterVO.getAvatar();
                    lawyerName = letterVO.getReal_name();
                    createTime = letterVO.getCreate_time();
                }
                break;
        }
        tv_type.setText(orderType);
        tv_name.setText(lawyerName);
        tv_time.setText(createTime);
        Glide.with(mContext).load(avatar).centerCrop().into(iv_avatar);
        // Resets the level to very satisfied before initTag builds the tags.
        verysatisfied.setSelected(true);
    }

    /**
     * Opens the lawyer's profile with a LawyerVO holding only evaluateLawyerID.
     */
    @OnClick(2131232227)
    private void lawyerInfo(View v) {
        LawyerVO lawyerVO = new LawyerVO();
        lawyerVO.setUser_id(evaluateLawyerID);
        Bundle bundle = new Bundle();
        bundle.putSerializable("LawyerVO",lawyerVO);
        toOtherActivity(LawyerInfoActivity.class,bundle);
    }

    /**
     * The three face handlers keep exactly one level selected and rebuild its tags. initTag and
     * submit read the level back from these selected states.
     */
    @OnClick(R.id.evaluate_dissatisfied)
    private void dissatisfied(View v) {
        dissatisfied.setSelected(true);
        satisfied.setSelected(false);
        verysatisfied.setSelected(false);
        initTag();
    }

    @OnClick(R.id.evaluate_satisfied)
    private void satisfied(View v) {
        dissatisfied.setSelected(false);
        satisfied.setSelected(true);
        verysatisfied.setSelected(false);
        initTag();
    }

    @OnClick(R.id.evaluate_verysatisfied)
    private void verysatisfied(View v) {
        dissatisfied.setSelected(false);
        satisfied.setSelected(false);
        verysatisfied.setSelected(true);
        initTag();
    }

    /**
     * Collects the texts of the selected tags in row order, each followed by a comma. It then
     * sends level 1, 2 or 3 for the selected face, the same numbers as the tag types.
     */
    @OnClick(R.id.bt_submit)
    private void submit(View v) {
        selectTag = "";
        for (int i = 0; i < ftl_tag.getChildCount(); i++) {
            TextView childAt = (TextView) ftl_tag.getChildAt(i);
            if (childAt.isSelected()) {
                selectTag += childAt.getText().toString()+",";
            }
        }
        String content = evaluate_reason.getText().toString();
        // A tag is required before the text length is checked. Failing either check only shows a
        // toast.
        if (StrUtil.isEmpty(selectTag)) {
            showToast("请选择您的看法");
            return;
        }
        // A reason of 4 characters is refused; 5 passes.
        if (StrUtil.isEmpty(content) || content.length()<5) {
            showToast("评价内容最少5个字");
            return;
        }
        // Drops the trailing comma: picking A and B gives "A,B," and then "A,B". The string is
        // non-empty here, so the cut cannot fail.
        selectTag = selectTag.substring(0, selectTag.length() - 1);
        if (dissatisfied.isSelected()) {
            controlls(content, 1, selectTag);
        } else if (satisfied.isSelected()) {
            controlls(content, 2, selectTag);
        } else if (verysatisfied.isSelected()) {
            controlls(content, 3, selectTag);
        }
    }

    /**
     * The controller is created on the first submit and reused. orderInfo is sent as the
     * evaluation source and orderID as the source id, so both must match the order shown.
     */
    private void controlls(String content, int level, String tag) {
        if (controller == null) {
            controller = new URL_ADD_EVALUATE_Controller(this);
        }
        AddEvaluateParam addEvaluateParam = new AddEvaluateParam();
        addEvaluateParam.setEvaluate_source(orderInfo);
        addEvaluateParam.setLawyer_id(evaluateLawyerID);
        addEvaluateParam.setSource_id(orderID);
        addEvaluateParam.setEvaluate(level);
        addEvaluateParam.setContent(content);
        addEvaluateParam.setTag(tag);
        controller.addEvaluate(addEvaluateParam);
    }

    /**
     * From the bid flow, the fragment stays open and broadcasts push.bid.next with a step extra.
     * Otherwise it shows a toast, returns RESULT_OK and closes.
     */
    @Override
    public void showUI(BaseResult result) {
        if (fromMyBid) { //来自我的竞标，发送下一步广播
            Bundle bundle = new Bundle();
            bundle.putString("step", "已评价7");
            Intent intent = new Intent("push.bid.next");
            intent.putExtras(bundle);
            getActivity().sendBroadcast(intent);
        } else {
            showToast("评价成功");
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        }
    }

    /**
     * Outside the bid flow, any pause broadcasts tofragment and finishes the host activity, so the
     * form ends when left.
     */
    public void onPause() {
        super.onPause();
        if (!fromMyBid) {
            getActivity().sendBroadcast(new Intent("tofragment"));
            getActivity().finish();
        }
    }

    @Override
    public void onSuccess(BaseResult result, String action) {
        super.onSuccess(result, action);
        if ("URL_GET_APPSET".equals(action)) {
            // Caching the settings lets later openings take the direct path in getData.
            StaticConstant.appSetResult = (AppSetResult) result;
            evaluateTagList = StaticConstant.appSetResult.getEvaluateTagList();
            // This callback runs on the request thread, so the screen is filled on the main thread.
            baseHandler.post(new Runnable() {
                @Override
                public void run() {
                    initTagList();
                    initData();
                    initTag();
                }
            });
        }
    }

    @Override
    public void onFailure(BaseResult result, String action) {
        super.onFailure(result, action);
    }

    public int getEvaluateLawyerID() {
        return evaluateLawyerID;
    }

    public void setEvaluateLawyerID(int evaluateLawyerID) {
        this.evaluateLawyerID = evaluateLawyerID;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(int orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void fromMyBid(boolean frommybid) {
        this.fromMyBid = frommybid;
    }

    public void setConsulVO(ConsultVO consulVO) {
        this.consulVO = consulVO;
    }

    public void setWritVO(WritVO writVO) {
        this.writVO = writVO;
    }

    public void setLetterVO(LetterVO letterVO) {
        this.letterVO = letterVO;
    }

    public void setMeetVO(MeetVO meetVO) {
        this.meetVO = meetVO;
    }

    public void setCompetitiveBidVO(CompetitiveBidVO competitiveBidVO) {
        this.competitiveBidVO = competitiveBidVO;
    }

    /**
     * Looks the tag up by its stored index, then toggles its selection: blue when picked, gray
     * otherwise. submit reads these states.
     */
    @Override
    public void onClick(View v) {
        String tagName = (String) v.getTag(R.id.tag_1);
        int p = (int) v.getTag(R.id.tag_position);
        TextView childAt = (TextView) ftl_tag.getChildAt(p);
        if (childAt.isSelected()) {
            childAt.setSelected(false);
            childAt.setTextColor(getResources().getColor(R.color.main_text_gray9));
        }else {
            childAt.setSelected(true);
            childAt.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    /**
     * The visible text height is the view height minus the compound top and bottom padding. The
     * range is how far the laid-out text exceeds that height. Example: a 300px layout in a 200px
     * view with 10px padding each side gives 300 - 180 = 120, and at scrollY 0 the check 0 < 119
     * is true. When the text fits, the range is zero or negative and the result is false.
     */
    private boolean edittextCanVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    @ViewInject(R.id.iv_avatar)
    private ImageView iv_avatar;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;

    @ViewInject(R.id.et_content)
    private EditText evaluate_reason;

    /**
     * Set by the host: the lawyer to evaluate, the order id, and the order kind code that initData
     * switches on.
     */
    int evaluateLawyerID;
    int evaluate;
    int orderID;
    int orderInfo;
    /**
     * True in the bid flow; it changes what success and pausing do.
     */
    private boolean fromMyBid = false;
    /**
     * Empty defaults leave the header blank when no order object matches.
     */
    private String avatar = "";
    private String lawyerName = "";
    private String createTime = "";
    private String orderType = "";
    private String selectTag = "";

    @ViewInject(R.id.evaluate_dissatisfied)
    private ImageView dissatisfied;
    @ViewInject(R.id.evaluate_satisfied)
    private ImageView satisfied;
    @ViewInject(R.id.evaluate_verysatisfied)
    private ImageView verysatisfied;

    @ViewInject(R.id.bt_submit)
    private Button evaluate_submit;

    @ViewInject(R.id.ftl_tag)
    private FlowTagLayout ftl_tag;

    private ConsultVO consulVO;

    private WritVO writVO;
    private LetterVO letterVO;
    private MeetVO meetVO;
    private CompetitiveBidVO competitiveBidVO;

    private URL_ADD_EVALUATE_Controller controller;

    /**
     * Stay null until initTagList runs.
     */
    private ArrayList<String> tagBadList;
    private ArrayList<String> tagGoodList;
    private ArrayList<String> tagVeryGoodList;
}
