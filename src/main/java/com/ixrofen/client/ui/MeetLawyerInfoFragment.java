/*
 * Shows one lawyer's profile and the services that can be ordered from them, and sends the chosen
 * service to the matching screen or request. The host supplies the lawyer with setLawyerVO and the
 * starting service with setConsulType. getData then requests the full profile, and showUI posts
 * message 4 so the handler builds the service list and fills the views on the UI thread. Submit
 * goes through the selected adapter entry: it opens a payment, booking, document or letter screen,
 * asks for a free order, or loads consult info so the chat can open. The handler, the lawyerVO
 * field and the hasgetdata flag carry state between these callbacks.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
import com.ixrofen.client.controller.URL_GET_LAWYER_INFO_Controller;
import com.ixrofen.client.controller.URL_UPDATE_USER_FAVORITE_Controller;
import com.ixrofen.client.javavo.LawyerServiceVO;
import com.ixrofen.client.ui.adapter.LawyerServiceAdapter;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.DynaSetListViewHeight;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.ShowMoreTextView;
import com.ixrofen.client.view.dialog.FreeChatLoveDialog;
import com.ixrofen.client.view.dialog.ShowAvatarDialog;
import com.easemob.chat.EMChat;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Also acts as the listener for the favorite request, so the favorite controller reports back
 * through onCallBack(BaseResult).
 */
public class MeetLawyerInfoFragment extends AiFabaseFragment
        implements URL_UPDATE_USER_FAVORITE_Controller.UpdateFavoriteListener {

    private String sign = "up";
    @ViewInject(R.id.hint_linear)
    private LinearLayout hint_linear;

    // 头像
    @ViewInject(R.id.lawyerinfo_iamge)
    private ImageView lawyerImage;
    // 名字
    @ViewInject(R.id.lawyerinfo_name)
    private TextView lawyerName;
    // 开业时间
    @ViewInject(R.id.lawyerinfo_age)
    private TextView lawyerAge;
    // 所在地区
    @ViewInject(R.id.lawyerinfo_area)
    private TextView lawyerArea;
    // 所在事务所
    @ViewInject(R.id.lawyerinfo_room)
    private TextView lawyerRoom;
    // 擅长
    @ViewInject(R.id.lawyerinfo_feat)
    private TextView lawyerFeat;
    // 关注
    @ViewInject(R.id.lawyerinfo_guanzhu)
    private TextView lawyerGuanzhu;
    // 订单数量
    @ViewInject(R.id.lawyerinfo_order_num)
    private TextView lawyerOrderNum;
    @ViewInject(R.id.tv_writ)
    private TextView tv_writ;
    // 评价数量
    @ViewInject(R.id.lawyerinfo_evaluate)
    private TextView lawyerEvaluate;
    @ViewInject(R.id.lawyerinfo_heart)
    private TextView lawyerinfo_heart;
    private TextView lawyerinfo_jianjie;

    // 简介
    @ViewInject(R.id.lawyerinfo_jianjie)
    private ShowMoreTextView lawyerJianjie;
    @ViewInject(R.id.price_consultation_phone)
    private TextView price_consultation_phone;
    @ViewInject(R.id.price_consultation_note)
    private TextView price_consultation_note;
    @ViewInject(R.id.price_writ)
    private TextView price_writ;
    @ViewInject(R.id.tv_service_price)
    private TextView price_appointment_lawyer;

    @ViewInject(R.id.image_consultation_phone)
    private ImageView image_consultation_phone;
    @ViewInject(R.id.image_consultation_note)
    private ImageView image_consultation_note;
    @ViewInject(R.id.image_pay_lawyer_cost)
    private ImageView image_pay_lawyer_cost;
    @ViewInject(R.id.iv_service)
    private ImageView image_appointment_lawyer;
    @ViewInject(R.id.iv_writ)
    private ImageView iv_writ;
    @ViewInject(R.id.phone_select)
    private ImageButton phone_select;
    @ViewInject(R.id.note_select)
    private ImageButton note_select;
    @ViewInject(R.id.pay_select)
    private ImageButton pay_select;
    @ViewInject(R.id.meet_select)
    private ImageButton meet_select;
    @ViewInject(R.id.writ_select)
    private ImageButton writ_select;
    @ViewInject(R.id.phone_time)
    private TextView phone_time;
    @ViewInject(R.id.text_consultation_phone)
    private TextView text_consultation_phone;
    @ViewInject(R.id.text_consultation_note)
    private TextView text_consultation_note;
    @ViewInject(R.id.text_pay_lawyer_cost)
    private TextView text_pay_lawyer_cost;
    @ViewInject(R.id.tv_service_name)
    private TextView text_appointment_lawyer;
    @ViewInject(R.id.more_select)
    private LinearLayout more_select;
    // 头像弹窗
    private ShowAvatarDialog avatarDialog;

    @ViewInject(R.id.submit)
    private Button submitBt;

    @ViewInject(R.id.image_gengduo)
    private ImageView image_gengduo;


    /**
     * Holds this instance so that initData can read mContext through it.
     */
    private MeetLawyerInfoFragment fragment;
    /**
     * 获取头像
     */
    private BitmapUtils bitmapUtils;
    /**
     * Created once, together with bitmapUtils, when the first avatar is shown, and reused for
     * later loads.
     */
    private LawyerBitmapLoadCallBack bitmapLoadCallBack;

    /**
     * 收藏
     */
    private URL_UPDATE_USER_FAVORITE_Controller favorite_Controller;
    /**
     * The lawyer shown on screen. It is first set from the list, then replaced by the fetched
     * profile in showUI, and it is changed in place by the favorite and payment results.
     */
    private LawyerVO lawyerVO;
    private Activity activity;
    private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
    /**
     * True once a profile response has been handled; getData only fetches when this is false.
     */
    private boolean hasgetdata;
    /****** 送心意 ****/
    private FreeChatLoveDialog loveDialog;

    private URL_GET_LAWYER_INFO_Controller info_Controller;
    @ViewInject(R.id.iv_level)
    private ImageView iv_level;
    /**
     * One of "meet", "phone", "oneToOne", "writ" or "letter"; it picks the service that is
     * selected and listed first.
     */
    private String consulType;
    /**
     * Every service in display order. listServiceTop holds only the preselected one; both lists
     * share the same objects, so a selection made in one also shows in the other.
     */
    private ArrayList<LawyerServiceVO> listService;
    private ArrayList<LawyerServiceVO> listServiceTop;
    private LawyerServiceAdapter serviceAdapter;
    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.scrollView)
    private ScrollView scrollView;
    private ViewGroup.LayoutParams jianjieParams;
    private View headView;
    private View footView;
    private URL_BALANCEPAY_Controller balancepay_Controller;

    public MeetLawyerInfoFragment() {
    }

    /**
     * Runs result handling on the main thread. Code 1 shows the "error" string as a toast, 2 opens
     * the chat for a fetched consult, 3 scrolls to the bottom after the list grows, and 4 builds
     * the service list and then fills the profile views.
     */
    private Handler consulVOHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1:
                    if (bundle != null) {
                        String errorStr = bundle.getString("error");
                        if (errorStr != null) {
                            Toast.makeText(getActivity(), errorStr, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 2:
                    if (bundle != null) {
                        // The bundle is filled by show(), which always stores a ConsultInfoResult
                        // under "result".
                        ConsultInfoResult consultInfoResult = (ConsultInfoResult) bundle.getSerializable("result");
                        final ConsultVO consultrsp = consultInfoResult.getConsultInfo();
                        // activity is set in onAttach; a null value or an empty consult means no
                        // chat is opened.
                        if (activity != null && consultrsp != null) {
                            /** 即时聊天依赖环信登录，请求回来咨询信息之后，再进行会话创建 */
                            if (EMChat.getInstance().isLoggedIn()) {

                                // If the IM session is not logged in, only the login is started
                                // and no chat opens; the user has to press submit again.
                                toChat(consultrsp);
                            } else {
                                /** 环信登录 */
                                StaticConstant.loginIM();
                            }
                        }
                    }
                    break;
                case 3:
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    break;
                case 4:
                    // 初始化服务列表
                    initServiceList();
                    initData(lawyerVO);
                    break;
            }

        }


    };

    /**
     * Opens the chat screen for an existing consult. The chat user id is "aifa" followed by the
     * numeric id, so user_id 42 becomes "aifa42". The whole ConsultVO is also passed as a
     * serializable extra.
     */
    private void toChat(ConsultVO consultrsp) {
        final String name = consultrsp.getNickname();
        final String avatar = consultrsp.getAvatar();
        final int user_id = consultrsp.getUser_id();

        Intent intent = new Intent(mContext, AiFaChatActivity.class);
        intent.putExtra("userName", name);
        intent.putExtra("userAvatar", avatar);
        intent.putExtra("user_id", "aifa"+user_id);
        intent.putExtra("consult_id", consultrsp.getConsult_id());
        intent.putExtra("consult_invalid_status", consultrsp.getConsult_invalid_status());

        Bundle bunt = new Bundle();
        bunt.putSerializable("consultVO", consultrsp);
        intent.putExtras(bunt);
        startActivity(intent);
        // Uses the stored activity rather than getActivity(), so it relies on onAttach having run.
        activity.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored for initData, which reads mContext through this reference.
        fragment = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_meetlawyerinfofragment_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        // Message 6 goes to the base class handler; what it triggers is not handled in this class.
        baseHandler.sendEmptyMessage(6);

        return fragmentView;
    }

    private void initView() {
        //添加头部和footor
        headView = LayoutInflater.from(mContext).inflate(R.layout.aifa_lawyer_info_head_layout, null);
        footView = LayoutInflater.from(mContext).inflate(R.layout.aifa_lawyer_info_foot_layout, null);
        ViewUtils.inject(this,headView);
        ViewUtils.inject(this,footView);
        listview.addHeaderView(headView);
        listview.addFooterView(footView);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls use the same page name so that the analytics library can pair
        // them.
        MobclickAgent.onPageStart("律师资料");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("律师资料");
    }

    /**
     * Builds six service entries priced from lawyerVO; the pay entry always gets -1.0. For
     * consulType "phone" the top list is [phone] and the full list is [phone, note, meet, writ,
     * letter, pay], and the button reads 立即咨询. If consulType matches none of the branches, both
     * lists stay empty and the button text is left as it was. lawyerVO must be non-null here.
     */
    private void initServiceList() {
        LawyerServiceVO phone = new LawyerServiceVO();
        phone.setServiceType("phone");
        phone.setPrice(lawyerVO.getVoice_fee());
        phone.setSelected(false);
        LawyerServiceVO freeNote = new LawyerServiceVO();
        freeNote.setServiceType("note");
        freeNote.setPrice(lawyerVO.getNote_fee());
        freeNote.setSelected(false);
        LawyerServiceVO meet = new LawyerServiceVO();
        meet.setServiceType("meet");
        meet.setPrice(lawyerVO.getMeet_fee());
        meet.setSelected(false);
        LawyerServiceVO writ = new LawyerServiceVO();
        writ.setServiceType("writ");
        writ.setPrice(lawyerVO.getWrit_fee());
        writ.setSelected(false);
        LawyerServiceVO letter = new LawyerServiceVO();
        letter.setServiceType("letter");
        letter.setPrice(lawyerVO.getLetter_fee());
        letter.setSelected(false);
        LawyerServiceVO pay = new LawyerServiceVO();
        pay.setServiceType("pay");
        pay.setPrice(-1.0);
        pay.setSelected(false);
        listService = new ArrayList<>();
        listServiceTop = new ArrayList<>();
        // Only the branch that matches marks its entry as selected, so exactly one entry starts
        // out selected. The pay entry is never preselected.
        if ("meet".equals(consulType)) {
            meet.setSelected(true);
            listServiceTop.add(meet);
            listService.add(meet);
            listService.add(freeNote);
            listService.add(phone);
            listService.add(writ);
            listService.add(letter);
            listService.add(pay);
            submitBt.setText("立即预约");
        } else if ("phone".equals(consulType)) {
            phone.setSelected(true);
            listServiceTop.add(phone);
            listService.add(phone);
            listService.add(freeNote);
            listService.add(meet);
            listService.add(writ);
            listService.add(letter);
            listService.add(pay);
            submitBt.setText("立即咨询");
        } else if ("oneToOne".equals(consulType)) {
            freeNote.setSelected(true);
            listServiceTop.add(freeNote);
            listService.add(freeNote);
            listService.add(phone);
            listService.add(meet);
            listService.add(writ);
            listService.add(letter);
            listService.add(pay);
            submitBt.setText("立即咨询");
        } else if ("writ".equals(consulType)) {
            writ.setSelected(true);
            listServiceTop.add(writ);
            listService.add(writ);
            listService.add(freeNote);
            listService.add(phone);
            listService.add(meet);
            listService.add(letter);
            listService.add(pay);
            submitBt.setText("立即委托");
        } else if ("letter".equals(consulType)) {
            letter.setSelected(true);
            listServiceTop.add(letter);
            listService.add(letter);
            listService.add(freeNote);
            listService.add(phone);
            listService.add(meet);
            listService.add(writ);
            listService.add(pay);
            submitBt.setText("立即委托");
        }
        // The adapter starts with only the one preselected service; moreSelect switches it to the
        // full list.
        serviceAdapter = new LawyerServiceAdapter(mContext,mInflater);
        serviceAdapter.setList(listServiceTop);
        // Handles taps on an item view inside the adapter. The tapped entry is found by comparing
        // service types, not by position, and every other entry is cleared so that one service
        // stays selected.
        serviceAdapter.setItemOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each clickable view with its LawyerServiceVO under
                // tag_first, or the tag is null here.
                LawyerServiceVO tag = (LawyerServiceVO) v.getTag(R.id.tag_first);
                ArrayList<LawyerServiceVO> data = serviceAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getServiceType().equals(tag.getServiceType())) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                serviceAdapter.setList(data);
                serviceAdapter.notifyDataSetChanged();
                /**
                 * 设置点击
                 */
                int ii = -1;
                // Maps the service type to a button label: note and phone give 立即咨询, meet gives
                // 立即预约, writ and letter give 立即委托, and pay gives 立即支付. An unknown type leaves ii
                // at -1, and the label stays unchanged.
                switch (tag.getServiceType()) {
                    case "note":
                        ii = 0;
                        break;
                    case "phone":
                        ii = 1;
                        break;
                    case "meet":
                        ii = 2;
                        break;
                    case "writ":
                        ii = 3;
                        break;

                    case "letter":
                        ii = 4;
                        break;

                    case "pay":
                        ii = 5;
                        break;
                }
                switch (ii) {
                    case 0:
                        submitBt.setText("立即咨询");
                        break;
                    case 1:
                        submitBt.setText("立即咨询");
                        break;
                    case 2:
                        submitBt.setText("立即预约");
                        break;
                    case 3:
                        submitBt.setText("立即委托");
                        break;
                    case 4:
                        submitBt.setText("立即委托");
                        break;
                    case 5:
                        submitBt.setText("立即支付");
                        break;
                }
            }
        });
        listview.setAdapter(serviceAdapter);
        // A ListView inside a ScrollView gets its height from its children, so the height is
        // recomputed whenever the item count changes.
        DynaSetListViewHeight.setListViewHeightBasedOnChildren(listview);
        // Handles row clicks by position. It marks the row at that index as selected and clears
        // all others, then sets the same labels as the item-view listener.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<LawyerServiceVO> data = serviceAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                    }
                }
                serviceAdapter.setList(data);
                serviceAdapter.notifyDataSetChanged();
                /**
                 * 设置点击
                 */
                int ii = -1;
                LawyerServiceVO item = (LawyerServiceVO)serviceAdapter.getItem(position);
                switch (item.getServiceType()) {
                    case "note":
                        ii = 0;
                        break;
                    case "phone":
                        ii = 1;
                        break;
                    case "meet":
                        ii = 2;
                        break;
                    case "writ":
                        ii = 3;
                        break;

                    case "letter":
                        ii = 4;
                        break;

                    case "pay":
                        ii = 5;
                        break;
                }
                switch (ii) {
                    case 0:
                        submitBt.setText("立即咨询");
                        break;
                    case 1:
                        submitBt.setText("立即咨询");
                        break;
                    case 2:
                        submitBt.setText("立即预约");
                        break;
                    case 3:
                        submitBt.setText("立即委托");
                        break;
                    case 4:
                        submitBt.setText("立即委托");
                        break;
                    case 5:
                        submitBt.setText("立即支付");
                        break;
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the handler's null check and the transition in toChat.
        this.activity = activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getData() {

        // The consult-info controller is created on every getData call path, because noteService
        // needs it even when the profile has already been loaded.
        if (url_CONSULT_INFO_Controller == null) {
            url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(this);
        }
        // Fetches the full profile only when a lawyer has been set and has not been loaded yet.
        // setLawyerVO clears the flag again.
        if (lawyerVO != null && !hasgetdata) {
            if (info_Controller == null) {
                info_Controller = new URL_GET_LAWYER_INFO_Controller(this);
            }
            LawyerInfoParam lawyerInfoParam = new LawyerInfoParam();
            lawyerInfoParam.setLawyer_id(lawyerVO.getUser_id());
            info_Controller.getLawyerInfo(lawyerInfoParam);

        }
        super.getData();
    }

    /****
     * 从列表读入的lawyervo
     * 
     * @param lawyervo
     */
    public void setLawyerVO(LawyerVO lawyervo) {
        // Clearing hasgetdata makes the next getData fetch the profile for this lawyer again.
        lawyerVO = lawyervo;
        hasgetdata = false;
    }

    @Override
    public <T extends BaseResult> void show(T result, Object object) {
        super.show(result, object);
        // Any result that reaches show() is cast to ConsultInfoResult. It is passed to the handler
        // as message 2, so the chat is opened on the main thread.
        ConsultInfoResult consultInfoResult = (ConsultInfoResult) result;
        Bundle bundle = new Bundle();
        bundle.putSerializable("result", consultInfoResult);
        Message msg = consulVOHandler.obtainMessage();
        msg.what = 2;
        msg.setData(bundle);
        consulVOHandler.sendMessage(msg);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        // Any non-null result is treated as the profile response: it marks the data as loaded,
        // replaces lawyerVO, and posts message 4 to rebuild the list and views.
        if (result != null) {
            showToast(result.getStatusCodeInfo());
            hasgetdata = true;
            LawyerInfoResult res = (LawyerInfoResult) result;
            if (res != null) {
                lawyerVO = res.getLawyer();
                consulVOHandler.sendEmptyMessage(4);

            }
        }
        super.showUI(result);
    }


    /**
     * Fills the header views from the given lawyer and does nothing for null. The parameter hides
     * the field of the same name.
     */
    private void initData(LawyerVO lawyerVO) {
        if (lawyerVO != null) {
            // The shared BitmapUtils comes from the application instance and is fetched on first
            // use only.
            if (bitmapUtils == null) {
                bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
                bitmapLoadCallBack = new LawyerBitmapLoadCallBack<ImageView>(mContext);
            }
            // 获取头像
            bitmapUtils.display(lawyerImage, lawyerVO.getAvatar(), bitmapLoadCallBack);
            // 律师名字

            lawyerName.setText(lawyerVO.getReal_name() + "律师");
            // Only after a fetched profile. This cast requires the host activity to be an
            // AiFaBaseActivity.
            if (hasgetdata) {
                ((AiFaBaseActivity) getActivity()).getTitleBar();
            }

            // 律师执业年限
            String date = lawyerVO.getPractice_date_str();
            lawyerAge.setText(date + "年");

            // 律师等级图标
            String levelName = "dengji_" + lawyerVO.getLevel();
            // The level icon is looked up by name, so level 3 looks for drawable "dengji_3". An id
            // of 0 means no such drawable exists, and the current image is kept.
            int id = AppUtil.getDrawableID(fragment.mContext, levelName);
            if (id != 0) {
                iv_level.setImageResource(id);
            }
            // 律师所在地区
            lawyerArea.setText(lawyerVO.getProvince() + " " + lawyerVO.getCity());

            // 律师所在事务所
            lawyerRoom.setText(lawyerVO.getOrganization());

            // 律师特长
            lawyerFeat.setText(null);
            // The specialities are joined with "、", so ["A","B"] shows as "A、B". The text is
            // cleared first so that a second call does not add to the old text.
            if (lawyerVO.getSpecialityList() != null && lawyerVO.getSpecialityList().size() > 0) {
                for (int i = 0; i < lawyerVO.getSpecialityList().size(); i++) {
                    if (i != 0) {
                        lawyerFeat.append("、");
                    }
                    lawyerFeat.append(lawyerVO.getSpecialityList().get(i));
                }
            }

            // 律师被关注
            lawyerGuanzhu.setText("关注(" + lawyerVO.getFavorite_num() + ")");

            // 律师服务
            lawyerOrderNum.setText("服务(" + lawyerVO.getOrder_num() + ")");

            // 评价
            lawyerEvaluate.setText("评价(" + lawyerVO.getEvaluate_num() + ")");
            lawyerinfo_heart.setText("送心意(" + lawyerVO.getLove_num() + ")");

            // 律师简介
            lawyerJianjie.setText(lawyerVO.getIntro());
            jianjieParams = lawyerJianjie.getLayoutParams();
        }
    }

    @OnClick(R.id.lawyerinfo_iamge)
    private void lawyerinfo_iamge(View view) {
        if (avatarDialog == null) {
            // The dialog and its URL are set only on the first tap. Later taps reuse the same
            // dialog, even if lawyerVO has changed since.
            avatarDialog = new ShowAvatarDialog(diaplayWidth, diaplayWidth);
            avatarDialog.setImgUrl(lawyerVO.getBase_avatar());
        }
        avatarDialog.show(getFragmentManager(), "");
    }

    @OnClick(R.id.ll_circle)
    private void toCircle(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("lawyerName", lawyerVO.getReal_name());
        bundle.putInt("lawyerID", lawyerVO.getUser_id());
        bundle.putBoolean("to_circle", true);
        toOtherActivity(PersonHomePageActivity.class,bundle);
    }

    @OnClick(R.id.more_select)
    private void moreSelect(View view) {
        // Reveals every service. The "more" row is hidden so that the list can only be expanded
        // once.
        more_select.setVisibility(View.GONE);
        serviceAdapter.setList(listService);
        serviceAdapter.notifyDataSetChanged();
        DynaSetListViewHeight.setListViewHeightBasedOnChildren(listview);
        // The scroll is posted as message 3 instead of running now, so it happens after the list
        // has been re-measured.
        consulVOHandler.sendEmptyMessage(3);

    }

    @OnClick(R.id.submit)
    private void submit(View view) {
        // Goes through the adapter's current list and dispatches each selected entry. The item
        // click handlers keep at most one selected. The ImageButton states set in selectService
        // are not read here.
        ArrayList<LawyerServiceVO> data = serviceAdapter.getData();
        for (LawyerServiceVO lawyerServiceVO : data) {
            if (lawyerServiceVO.getSelected()) {
                switch (lawyerServiceVO.getServiceType()) {
                    case "note":
                        noteService();
                        break;
                    case "phone":
                        phoneService();
                        break;
                    case "meet":
                        meetService();
                        break;
                    case "writ":
                        writService();
                        break;

                    case "letter":
                        letterService();
                        break;

                    case "pay":
                        payLawyer();
                        break;
                }
            }

        }
    }

    private void payLawyer() {
        Bundle bundle = new Bundle();
        // order_info 9 is the value this screen passes to the payment screen when paying a lawyer
        // directly.
        bundle.putInt("order_info", 9);
        bundle.putInt("user_id", lawyerVO.getUser_id());
        toOtherActivity(PayLawyerCaseActivity.class, bundle);
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_LAWYER_FEE, lawyerVO.getReal_name());
        }
    }

    private void phoneService() {
        // A voice fee of -2.0 does nothing, -1.0 opens the free-service confirmation (type 2), and
        // any other value opens the payment screen with that price. The analytics event is logged
        // in every case.
        if (lawyerVO.getVoice_fee() == -2.0) {
        } else if (lawyerVO.getVoice_fee() == -1.0) {
            freeShowDialog(2);
        } else {
            Bundle bundle = new Bundle();
            bundle.putDouble("price", lawyerVO.getVoice_fee());
            bundle.putInt("type", 5);
            bundle.putInt("order_info", 2);
            bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
            bundle.putString("descript", "电话咨询服务费");
            bundle.putString("lawyerRealName", lawyerVO.getReal_name());
            bundle.putInt("lawyer_id", lawyerVO.getUser_id());
            bundle.putSerializable("lawyervo", lawyerVO);
            toOtherActivity(LawyerToSeekPayActivity.class, bundle);
        }
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_PHONE_CONSULT, lawyerVO.getReal_name());
        }
    }

    private void noteService() {
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_IMG_CONSULT, lawyerVO.getReal_name());
        }
        // Checked in order: a note fee of -2.0 does nothing, and an open consult (status 1) loads
        // that consult so the chat can open. Otherwise a fee of -1.0 shows the free confirmation
        // (type 1), and any other fee starts payment.
        if (lawyerVO.getNote_fee() == -2.0) {
        } else if (lawyerVO.getConsult_invalid_status() == 1) {
            // 查询咨询详情
            ConsultInfoParam infoParam = new ConsultInfoParam();
            infoParam.setConsult_id(lawyerVO.getConsult_id());
            // The answer comes back through show() and then handler message 2, which opens the
            // chat or starts the IM login.
            url_CONSULT_INFO_Controller.getLawyerConsult(infoParam);
        } else if (lawyerVO.getNote_fee() == -1.0) {
            /**
             * 免费提醒
             */
            freeShowDialog(1);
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
            Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
            intent.putExtras(bundle);
            // Request code 1 is matched in onActivityResult. A successful payment there stores the
            // new consult id and sets status 1, so the next submit goes to the existing consult.
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
        }
    }

    private void meetService() {
        // A meet fee of -2.0 opens nothing, but the analytics event is still logged. Any other fee
        // opens the booking screen with the whole lawyer object.
        if (lawyerVO.getMeet_fee() == -2.0) {
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("lawyerVO", lawyerVO);
            toOtherActivity(YuYueLawyerActivity.class, bundle);
        }
        if (lawyerVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_APPOINT_CONSULT, lawyerVO.getReal_name());
        }
    }

    private void writService() {
        // A writ fee of -2.0 does nothing; any other value opens the document screen. The same
        // pattern holds for letters below.
        if (lawyerVO.getWrit_fee() == -2.0) {
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("lawyerVO", lawyerVO);
            toOtherActivity(LawDocumentsActivity.class, bundle);
        }
    }

    private void letterService() {
        if (lawyerVO.getLetter_fee() == -2.0) {
        } else {

            Bundle bundle = new Bundle();
            bundle.putSerializable("lawyerVO", lawyerVO);
            toOtherActivity(LawyerLetterActivity.class, bundle);
        }
    }

    @OnClick(R.id.lawyerinfo_guanzhu)
    private void favorite(View view) {
        if (lawyerVO == null) {
            return;
        }
        UserFavoriteParam userFavoriteParam = new UserFavoriteParam();
        userFavoriteParam.setLawyer_id(lawyerVO.getUser_id());
        // Type 0 is the favorite type sent when following a lawyer.
        userFavoriteParam.setType(0);
        // Created once; this fragment is registered as its listener, so results arrive at
        // onCallBack.
        if (favorite_Controller == null) {
            favorite_Controller = new URL_UPDATE_USER_FAVORITE_Controller(this);
            favorite_Controller.setFavoriteListener(this);
        }
        favorite_Controller.updateFavorite(userFavoriteParam);
    }

    @OnClick(R.id.lawyerinfo_heart)
    private void send_love(View view) {
        if (lawyerVO == null) {
            return;
        } else {
            // The love-dialog prices come from app settings. If they are not loaded yet, this tap
            // only requests them, and the user has to tap again.
            if (StaticConstant.appSetResult != null) {
                // Built once with the first lawyer and price list, then reused on later taps.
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
    }

    @Override
    public void onCallBack(BaseResult result) {
        if (result != null) {
            if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
                showToast(result.getStatusCodeInfo());
            }
            // On success the count is raised by one locally instead of being fetched again, so it
            // stays in step only with this screen's own favorites.
            if (result.getStatusCode().equals("success")) {
                lawyerVO.setFavorite_num(lawyerVO.getFavorite_num() + 1);
                lawyerGuanzhu.setText("关注：" + lawyerVO.getFavorite_num());
            }

        }
    }

    @OnClick(R.id.lawyerinfo_evaluate)
    private void evaluate(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("lawyerID", lawyerVO.getUser_id());
        toOtherActivity(LawyerInfoEvaluateListActivity.class, bundle);

    }

    @OnClick(R.id.consultation_note_linearlayout)
    private void consultation_note(View v) {
        selectService(v);
    }

    @OnClick(R.id.consultation_phone_linearlayout)
    private void consultation_phone_linearlayout(View v) {
        selectService(v);
    }

    @OnClick(R.id.appointment_lawyer_linearlayout)
    private void appointment_lawyer_linearlayout(View v) {
        selectService(v);
    }

    @OnClick(R.id.ll_writ)
    private void ll_writ(View v) {
        selectService(v);
    }

    @OnClick(R.id.pay_lawyer_cost_linearlayout)
    private void pay_lawyer_cost_linearlayout(View v) {
        selectService(v);
    }

    /**
     * Marks one of five ImageButtons as selected by the id of the row that was tapped, and sets
     * the button label to match. These states are separate from the adapter's selection.
     */
    private void selectService(View v) {
        switch (v.getId()) {
            case R.id.consultation_phone_linearlayout:
                phone_select.setSelected(true);
                pay_select.setSelected(false);
                meet_select.setSelected(false);
                note_select.setSelected(false);
                writ_select.setSelected(false);
                submitBt.setText("立即咨询");
                break;
            case R.id.consultation_note_linearlayout:
                phone_select.setSelected(false);
                pay_select.setSelected(false);
                meet_select.setSelected(false);
                note_select.setSelected(true);
                writ_select.setSelected(false);
                submitBt.setText("立即咨询");
                break;
            case R.id.pay_lawyer_cost_linearlayout:
                phone_select.setSelected(false);
                pay_select.setSelected(true);
                meet_select.setSelected(false);
                note_select.setSelected(false);
                writ_select.setSelected(false);
                submitBt.setText("立即支付");

                break;
            case R.id.appointment_lawyer_linearlayout:
                phone_select.setSelected(false);
                pay_select.setSelected(false);
                meet_select.setSelected(true);
                note_select.setSelected(false);
                writ_select.setSelected(false);
                submitBt.setText("立即预约");

                break;
            case R.id.ll_writ:
                phone_select.setSelected(false);
                pay_select.setSelected(false);
                meet_select.setSelected(false);
                note_select.setSelected(false);
                writ_select.setSelected(true);

                submitBt.setText("立即委托");

                break;
        }
    }

    /**
     * 免费服务确认弹窗：type 1 图文咨询，2 电话咨询
     */
    private void freeShowDialog(final int type) {
        // Shows a Yes/No confirmation for a free service: type 1 is a picture-and-text consult,
        // type 2 a phone consult. Other types show the dialog without text.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        // The custom layout is set after show(), because the AlertDialog puts in its own content
        // when it is first shown and would replace a layout set earlier.
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        Button confirm = (Button) window.findViewById(R.id.ok);
        Button cancel = (Button) window.findViewById(R.id.cancle);

        confirm.setText("是");
        cancel.setText("否");

        if (type == 1) {
            show_text.setText(R.string.lawyer_service_free_note);
        } else if (type == 2) {
            show_text.setText(R.string.lawyer_service_free_phone);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before any request, so a second tap cannot send the
                // order twice.
                dialog.dismiss();
                if (type == 1) {

                    // 图文咨询免费，调用接口
                    ThirdPayParam requestLawyerServerParam = new ThirdPayParam();
                    // Places a zero-price order with order_info 1 for a note consult. The chat
                    // opens right away, without waiting for the order result.
                    requestLawyerServerParam.setPrice(0.0);
                    requestLawyerServerParam.setLaywer_id(lawyerVO.getUser_id());
                    requestLawyerServerParam.setOrder_info(1);

                    if (balancepay_Controller == null) {
                        balancepay_Controller = new URL_BALANCEPAY_Controller(MeetLawyerInfoFragment.this);
                    }
                    balancepay_Controller.getBalanceOrder(requestLawyerServerParam);

                    Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
                    intent.putExtra("userName", lawyerVO.getReal_name());
                    intent.putExtra("userAvatar", lawyerVO.getAvatar());
                    // Uses the same "aifa" prefix as toChat, so lawyer 42 becomes chat user
                    // "aifa42". The "from" extra marks that the chat was opened from this screen.
                    intent.putExtra("user_id", "aifa"+lawyerVO.getUser_id());
                    intent.putExtra("consult_id", lawyerVO.getConsult_id());
                    intent.putExtra("from", "lawyerinfo_note");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);

                } else if (type == 2) {

                    // 电话咨询免费，调用接口
                    ThirdPayParam requestLawyerServerParam = new ThirdPayParam();
                    // A free phone order uses order_info 2. Only the request is sent; no screen is
                    // opened from here.
                    requestLawyerServerParam.setPrice(0.0);
                    requestLawyerServerParam.setOrder_info(2);
                    requestLawyerServerParam.setLaywer_id(lawyerVO.getUser_id());

                    if (balancepay_Controller == null) {
                        balancepay_Controller = new URL_BALANCEPAY_Controller(MeetLawyerInfoFragment.this);
                    }
                    balancepay_Controller.getBalanceOrder(requestLawyerServerParam);

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Public entry point for the host to share this lawyer. It does nothing until a lawyer has
     * been set, and it sends the avatar, intro, id and name to the share screen.
     */
    public void share() {
        if (lawyerVO == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        UMShareManager.ShareData data = new UMShareManager.ShareData();
        data.setShareType(UMShareManager.ShareType.ShareType_Lawyer);
        UMShareManager.ShareData_Lawyer lawyerData = new UMShareManager.ShareData_Lawyer();

        lawyerData.setAvatar(lawyerVO.getAvatar());
        lawyerData.setLawyerBrief(lawyerVO.getIntro());
        lawyerData.setLawyerId(lawyerVO.getUser_id());
        lawyerData.setLawyerName(lawyerVO.getReal_name());
        data.setLawyerData(lawyerData);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the note payment started with request code 1; other request codes and
        // canceled results leave lawyerVO unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras() != null) {
                    // If the key is missing, the stored consult id becomes -1.
                    int consultId = data.getExtras().getInt("return_consult_id", -1);
                    lawyerVO.setConsult_id(consultId);
                }
                // Status 1 sends the next note submit to the consult-info lookup instead of
                // another payment.
                lawyerVO.setConsult_invalid_status(1);
            }
        }
    }

    /**
     * Must be called before message 4 is handled, because initServiceList reads it to build the
     * lists.
     */
    public void setConsulType(String consulType) {
        this.consulType = consulType;
    }

    @Override
    public void onCallBack(BaseResult result, int callBackCode) {
    }

}
