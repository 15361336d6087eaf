/*
 * Shows one lawyer's profile header above a paged list of that lawyer's dynamics, and lets the
 * viewer praise, comment on, forward or reward entries. getData builds the header and requests
 * page one. onSuccess hands list results to handler with what 1, which either shows the empty
 * state or calls showUI; showUI creates the adapter once and then appends entries. Praise, forward
 * and reward taps store the tapped item's position in zanPosition, transmit_position or
 * shangPosition, so that onSuccess or onActivityResult can later bump that item's counter and
 * redraw it through REFRESH_UI. lawyerID must be set before the first request, because every list
 * request filters on it.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.dynamic.AddDynamicPraiseParam;
import com.ixrofen.base.vo.dynamic.DynamicListParam;
import com.ixrofen.base.vo.dynamic.DynamicListResult;
import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.ForwardDialog;
import com.ixrofen.client.ui.adapter.LawyerCircleAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.SelectForwardDialog;
import com.ixrofen.client.view.dialog.ShowAvatarDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 律师的动态圈
 */
public class PersonHomePageFragment extends AiFabaseFragment {
    /**
     * Header layout inflated in initHeadView and added to the list once, in the first showUI call.
     */
    private View headView;
    @ViewInject(R.id.main_news_listview)
    private BaseListView listView;
    @ViewInject(R.id.lawyer_avatar)
    private CircleImageView lawyer_avatar;
    @ViewInject(R.id.tv_lawyer_name)
    private TextView lawyer_name;
    @ViewInject(R.id.lawyer_type)
    private TextView lawyer_type;
    @ViewInject(R.id.lawyer_home)
    private TextView lawyer_home;
    @ViewInject(R.id.tv_all_states)
    private TextView tv_all_states;
    @ViewInject(R.id.bt_push)
    private Button bt_push;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;

    private BitmapUtils bitmapUtils;
    private LawyerCircleAdapter circleAdapter;
    private ForwardDialog forwardDialog;
    private ShowAvatarDialog avatarDialog;

    /**
     * 标识操作本级动态
     */
    public static final int THIS_STAT = 1;

    /**
     * 标识操作父级动态
     */
    public static final int PARENTS_STAT = 2;
    /**
     * 跳转到转发页面的标识
     */
    private static final int TO_FORWARD_ACTIVITY = 5;
    /**
     * Request code for SendLoveActivity; onActivityResult matches it to bump the rewarded item's
     * love count.
     */
    private static final int SHANG = 6;

    private LawyerVO lawyerVO;

    /**
     * User id sent with each list request; it is supplied by the hosting activity through
     * setLawyerID.
     */
    private int lawyerID;


    /**
     * Handler message code that only calls notifyDataSetChanged after an item has been changed in
     * place.
     */
    public final int REFRESH_UI = 2; //刷新UI

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_lawyer_circle_fragment_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        // shouldClear and the baseHandler message come from AiFabaseFragment; message 6 is
        // scheduled at updateTime.
        shouldClear = false;

        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        bitmapUtils = AiFaApplication.getBitmapUtils();
        // The header must be inflated before the first list response, because showUI adds headView
        // and initHeadViewData writes to its fields.
        initHeadView();

        getLawyerCircleList(true);
    }

    @OnClick(R.id.lawyer_avatar)
    private void lawyer_avatar(View view) {
        if (lawyerVO != null) {
            if (avatarDialog == null) {
                // The dialog is built once with the avatar URL of the lawyerVO seen at that time;
                // later taps reuse it without setting the URL again.
                avatarDialog = new ShowAvatarDialog(diaplayWidth, diaplayWidth);
                avatarDialog.setImgUrl(lawyerVO.getBase_avatar());
            }
            avatarDialog.show(getFragmentManager(), "");
        }
    }

    @OnClick(R.id.bt_push)
    private void bt_push(View view) {
        if (isLoging()) {
            toOtherActivity(LawyerCircleActivity.class, null);
        }
    }

    private void initHeadView() {
        headView = LayoutInflater.from(mContext).inflate(R.layout.aifa_person_home_headview_layout, null);
        // Injecting against the header binds the annotated fields whose ids exist in that layout,
        // such as the name and avatar views.
        ViewUtils.inject(this, headView);
    }

    private void getLawyerCircleList(boolean isRefchresh) {
        DynamicListParam listParam = new DynamicListParam();
        // Pages hold 20 entries, and a load-more asks for the page after the ones already held;
        // with 45 entries, ceil(45/20)=3 gives page 4, and with 40 entries, page 3.
        int page = 1;
        if (!isRefchresh && circleAdapter != null) {
            page = (int) (Math.ceil(circleAdapter.getCount() * 1.0 / 20) + 1);
        }
        // A refresh clears the shown entries before requesting, so the response replaces the list
        // instead of appending to it.
        if (page == 1) {
            if (circleAdapter != null && circleAdapter.getDynamicList() != null) {
                circleAdapter.getDynamicList().clear();
                circleAdapter.notifyDataSetChanged();
            }
        }

        listParam.setPage(page);
        listParam.setPage_size(20);
        listParam.setUser_id(lawyerID);
        requestData("URL_GET_DYNAMIC_LIST", listParam, DynamicListResult.class, this, true, null);
    }

    public void showUI(DynamicListResult listResult) {
        if (listResult != null && listResult.getDynamicList() != null) {
            // The adapter, header and listeners are set up only on the first non-null result;
            // later results reuse them.
            if (circleAdapter == null) {
                circleAdapter = new LawyerCircleAdapter(this,
                        mInflater);
                initAdapterOnClick();
                listView.addHeaderView(headView);
                listView.setAdapter(circleAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions 0 and 1 are skipped and the rest shifted by two to index the
                        // adapter, e.g. list position 3 opens adapter item 1.
                        if (position > 1) {
                            DynamicVO vo = (DynamicVO) circleAdapter.getItem(position - 2);
                            toLawyerCircleDetail(vo);
                        }

                    }
                });
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        getLawyerCircleList(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getLawyerCircleList(false);
                    }
                });

            }

            // The header is refreshed from the lawyer data in every response, not only the first.
            lawyerVO =listResult.getLawyer();
            initHeadViewData(lawyerVO);

            // A fresh adapter receives the response list itself; afterwards pages are appended,
            // relying on the refresh branch having cleared it first.
            if (circleAdapter.getDynamicList() == null) {
                circleAdapter.setDynamicList(listResult.getDynamicList());
            } else {
                circleAdapter.getDynamicList().addAll(listResult.getDynamicList());
            }
            circleAdapter.notifyDataSetChanged();
            // Load-more stays off once the held count reaches totalCount, e.g. 40 held of 40
            // total.
            if (circleAdapter.getCount() >= listResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // Both loading indicators are stopped even when the result or its list is null, so a pull
        // never stays stuck.
        listView.stopLoadMore();
        listView.stopRefresh();

    }

    private void initHeadViewData(LawyerVO lawyerVO) {
        bitmapUtils.display(lawyer_avatar, lawyerVO.getAvatar());
        lawyer_name.setText(lawyerVO.getReal_name() + "律师");
        lawyer_home.setText(lawyerVO.getOrganization());
        List<String> list = lawyerVO.getSpecialityList();
        String str = "";
        // Joins the specialities with "/" and no trailing separator, e.g. [A, B, C] gives "A/B/C";
        // an empty list gives an empty label.
        for (int i = 0; i < list.size(); i++) {
            if (i < list.size() - 1) {
                str += list.get(i) + "/";
            } else {
                str += list.get(i);
            }
        }
        lawyer_type.setText(str);
        tv_all_states.setText("全部动态(" + lawyerVO.getDynamic_num() + ")");

    }

    /**
     * 移动到详情页
     *
     * @param vo
     */
    private void toLawyerCircleDetail(DynamicVO vo) {
        Bundle bundle = new Bundle();
        bundle.putInt("Dynamic_id", vo.getDynamic_id());
        toOtherActivity(LawyerCircleDetailOneActivity.class, bundle);
    }

    /**
     * Adapter positions of the last praised, forwarded and rewarded items; -1 means none has been
     * tapped yet.
     */
    private int zanPosition = -1;
    private int transmit_position = -1;
    private int shangPosition = -1;

    // 初始化适配器中的监听
    private void initAdapterOnClick() {
        // 点击点赞按钮
        circleAdapter.setZanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    // The adapter puts the item and its position on the button as view tags, and
                    // these are read back here.
                    DynamicVO vo = (DynamicVO) v
                            .getTag(R.id.tag_lawyercircle_zan);
                    zanPosition = (Integer) v
                            .getTag(R.id.tag_lawyercircle_zan_position);
                    AddDynamicPraiseParam praiseParam = new AddDynamicPraiseParam();
                    praiseParam.setDynamic_id(vo.getDynamic_id());
                    // The item's counters change only in onSuccess, after the server accepts the
                    // praise.
                    requestData("URL_ADD_DYNAMIC_PRAISE", praiseParam,
                            BaseResult.class, PersonHomePageFragment.this, true, null);
                }

            }
        });

        circleAdapter.setHeadOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });
        circleAdapter.setCommitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    DynamicVO vo = (DynamicVO) v
                            .getTag(R.id.tag_lawyercircle_commit);
                    toLawyerCircleDetail(vo);
                }
            }
        });
        circleAdapter.setForwardOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isLoging()) {
                    // Forwarding your own dynamic is ignored; user ids are compared as primitives.
                    UserVO userVO = StaticConstant.getUserInfoResult()
                            .getUserInfo();
                    final DynamicVO chirldDynamicVO = (DynamicVO) v
                            .getTag(R.id.tag_lawyercircle_forward);
                    if (userVO.getUser_id() != chirldDynamicVO.getUser_id()) {
                        transmit_position = (Integer) v
                                .getTag(R.id.tag_lawyercircle_forward_position);
                        // An original dynamic is forwarded directly; for a repost the user chooses
                        // between the repost and its source, unless the source is the user's own.
                        if (chirldDynamicVO.getSourceDynamic() == null) {
                            showForwardDialog(chirldDynamicVO, PARENTS_STAT);
                        } else {
                            if (chirldDynamicVO.getSourceDynamic().getUser_id() != userVO
                                    .getUser_id()) {
                                showSelectForwardDialog(chirldDynamicVO);
                            }

                        }

                    } else {
                        // 操作自己，不能做任何动作
                    }

                }
            }
        });
        circleAdapter.setShangOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    UserVO userVO = StaticConstant.getUserInfoResult()
                            .getUserInfo();
                    DynamicVO chirldDynamicVO = (DynamicVO) v
                            .getTag(R.id.tag_lawyercircle_shang);
                    if (userVO.getUser_id() != chirldDynamicVO.getUser_id()) {
                        // Without appSetResult the tap only calls getAppSet and opens nothing, so
                        // the user has to tap again once app settings are present.
                        if (StaticConstant.appSetResult != null) {
                            shangPosition = (Integer) v.getTag(R.id.tag_lawyercircle_shang_postion);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DynamicVO", chirldDynamicVO);
                            Intent intent = new Intent(getActivity(),
                                    SendLoveActivity.class);
                            intent.putExtras(bundle);
                            // Started from the fragment so that this fragment's onActivityResult
                            // receives the SHANG result.
                            PersonHomePageFragment.this.startActivityForResult(
                                    intent, SHANG);
                        } else {
                            StaticConstant.getInstance().getAppSet();
                        }
                    } else {
                        // 操作自己，不能做任何动作
                    }

                }
            }
        });

    }

    /**
     * 打开转发对话框
     *
     * @param dynamicVO
     * @param statType
     */
    private void showForwardDialog(DynamicVO dynamicVO, int statType) {
        if (forwardDialog == null) {
            forwardDialog = new ForwardDialog(this);
        }
        forwardDialog.setStatType(statType);
        forwardDialog.setDynamicVO(dynamicVO);
        forwardDialog.show(getFragmentManager(), "");
    }

    private SelectForwardDialog selectForwardDialog;

    /**
     * 打开选择转发对话框
     *
     * @param dynamicVO
     */
    private void showSelectForwardDialog(final DynamicVO dynamicVO) {
        // The dialog is built once; its listeners are bound again to the dynamicVO of each call.
        if (selectForwardDialog == null) {
            selectForwardDialog = new SelectForwardDialog();
        }
        selectForwardDialog.setFotwardThisStaListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectForwardDialog.dismiss();

                showForwardDialog(dynamicVO, THIS_STAT);
            }
        });
        selectForwardDialog.setFotwardParentsStatListner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectForwardDialog.dismiss();

                // The parent option forwards the source dynamic rather than the tapped repost.
                showForwardDialog(dynamicVO.getSourceDynamic(),
                        PARENTS_STAT);
            }
        });
        selectForwardDialog.show(getFragmentManager(), "");
    }

    /**
     * View updates for request results go through this handler instead of being made in the
     * callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REFRESH_UI:
                    circleAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    DynamicListResult listResult = (DynamicListResult) msg.getData().getSerializable("data");
                    // A totalCount of zero hides the push button, disables both pull gestures and
                    // shows the empty-state image and text instead of the list.
                    if (listResult.getTotalCount() > 0) {//请求的数据有则显示数据
                        iv_null.setVisibility(View.GONE);
                        tv_null.setVisibility(View.GONE);
                        bt_push.setVisibility(View.GONE);
                        showUI(listResult);
                    } else {//如果请求的数据为空
                        listView.setPullLoadEnable(false);
                        listView.setPullRefreshEnable(false);
                        iv_null.setVisibility(View.VISIBLE);
                        tv_null.setVisibility(View.VISIBLE);
                        tv_null.setText("Ta还没有发布任何动态");
                        bt_push.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    };

    @Override
    public void onSuccess(BaseResult result, String methodName) {
        super.onSuccess(result, methodName);
        switch (methodName) {
            case "URL_GET_DYNAMIC_LIST":
                // List results are not applied here; sendHandler passes them on as message 1.
                sendHandler(handler, result, 1);
                break;
            case "URL_ADD_DYNAMIC_PRAISE":
                // zanPosition indexes the adapter directly, without the two-row shift used for
                // item clicks; the item is marked praised and its count goes up by one.
                if (zanPosition != -1) {
                    DynamicVO praiseVO = (DynamicVO) circleAdapter
                            .getItem(zanPosition);
                    praiseVO.setIs_praise(1);
                    praiseVO.setPraise_num(praiseVO.getPraise_num() + 1);
                    sendHandler(handler, result, REFRESH_UI);
                }
                break;
        }
    }

    @Override
    public void onFailure(BaseResult result, String methodName) {
        super.onFailure(result, methodName);
        showToastInThread(result.getStatusCodeInfo());
        // Posting to the list view runs the stop calls on the view's thread, whatever thread
        // delivered the failure.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The forward count is bumped on the item stored in transmit_position when the forward tap
        // happened.
        if (requestCode == TO_FORWARD_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // 转发成功
            DynamicVO dynamicVO = (DynamicVO) circleAdapter
                    .getItem(transmit_position);
            dynamicVO.setTransmit_num(dynamicVO.getTransmit_num() + 1);
            sendHandler(handler, null, REFRESH_UI);

        } else if (requestCode == SHANG && resultCode == Activity.RESULT_OK) {
            // 打赏成功
            DynamicVO dynamicVO = (DynamicVO) circleAdapter
                    .getItem(shangPosition);
            dynamicVO.setLove_num(dynamicVO.getLove_num() + 1);
            sendHandler(handler, null, REFRESH_UI);

        } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            // 更新对应条目的点赞状态
            int commitPosition = data.getExtras().getInt("item_position", -1);
            if (commitPosition != -1) {
                DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(commitPosition);
                dynamicVO.setPraise_num(dynamicVO.getPraise_num() + 1);
                dynamicVO.setIs_praise(1);
                sendHandler(handler, null, REFRESH_UI);
            }

        }
    }

    public void setLawyerID(int lawyerID) {
        this.lawyerID = lawyerID;
    }

    public void shareSuccess() {

    }
}
