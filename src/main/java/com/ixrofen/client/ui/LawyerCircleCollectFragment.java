/*
 * Lists the user's favorited circle posts page by page and lets them like, comment on, forward or
 * tip each one. Network replies come back through onSuccess and are sent on to the handler. The
 * handler shows the list or an empty hint, or repaints the rows after a count was changed in
 * place. Actions that finish later (a like, a forward, a tip or a result from another screen) find
 * their row again through a position saved when the button was tapped. Those position fields are
 * the state that ties each tap to its reply.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.dynamic.AddDynamicPraiseParam;
import com.ixrofen.base.vo.dynamic.AddDynamicTransmitParam;
import com.ixrofen.base.vo.dynamic.DynamicListParam;
import com.ixrofen.base.vo.dynamic.DynamicListResult;
import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.ForwardDialog;
import com.ixrofen.client.ui.adapter.LawyerCircleAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.SelectForwardDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawyerCircleCollectFragment extends AiFabaseFragment {
    @ViewInject(R.id.main_news_listview)
    private BaseListView listView;
    /**
     * Created on the first reply that carries a list, together with all its row and button
     * listeners.
     */
    private LawyerCircleAdapter circleAdapter;
    private ForwardDialog forwardDialog;
    private SelectForwardDialog selectForwardDialog;


    /**
     * Handler message code that only repaints the rows; code 1 carries the list reply.
     */
    public final int REFRESH_UI = 2;//刷新UI
    /**
     * -1 means no like is pending. Set when the like button is tapped and read when the like reply
     * arrives.
     */
    private int zanPosition = -1;//点赞的position
    // 转发操作
    private static final int TO_FORWARD_ACTIVITY = 5;// 跳转到转发随法Activity
    /**
     * PUSH_LAWYER_CIRCLE, SHANG and TO_FORWARD_ACTIVITY are activity request codes, while
     * THIS_STAT and PARENTS_STAT are passed to ForwardDialog as the forward type.
     */
    public static final int PUSH_LAWYER_CIRCLE = 1;// 发送律圈请求
    public static final int THIS_STAT = 1;// 转发本条说说
    public static final int PARENTS_STAT = 2;// 转发原说说
    /**
     * Set on a forward tap. Read by the forward reply, the forward activity result and
     * shareSuccessCallback.
     */
    private int transmit_position = -1;// 转发position信息
    private static final int SHANG = 6;// 打赏请求码
    /**
     * Set on a tip tap and read when the SHANG activity result comes back.
     */
    private int shangPosition = -1;// 打赏的position
    public final int SHARE_SUCCESS = 7;
    @ViewInject(R.id.iv_null)
    private ImageView iv_null;
    @ViewInject(R.id.tv_null)
    private TextView tv_null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and injected only once and then kept in fragmentView, so coming
        // back to this fragment keeps the rows already loaded.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.aifa_lawyer_circle_fragment_layout, container, false);
            ViewUtils.inject(this, fragmentView);
            shouldClear = false;
            baseHandler.sendEmptyMessageAtTime(6, updateTime);
        }
        // A kept view may still hang on its old container, and Android lets a view have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }


    @Override
    public void getData() {
        super.getData();
        getLawyerCircleList(true);
    }

    /**
     * 获取律圈列表
     */
    private void getLawyerCircleList(boolean shouldClean) {
        DynamicListParam param = new DynamicListParam();
        int curpage = 1;
        if (!shouldClean && circleAdapter != null) {
            // Example: with 40 rows loaded, 1 + ceil(40 / 20) = 3, so page 3 is requested.
            curpage = (int) (1.0 + Math.ceil(circleAdapter.getCount() * 1.0 / 20));
        }
        // Any request for page 1 empties the shown rows first, including a load-more while no
        // adapter exists yet.
        if (curpage == 1) {// 清空律圈
            if (circleAdapter != null && circleAdapter.getDynamicList() != null) {
                circleAdapter.getDynamicList().clear();
                circleAdapter.notifyDataSetChanged();
            }
        }
        param.setPage(curpage);
        param.setPage_size(20);
        requestData("URL_GET_FAVORITE_DYNAMIC_LIST", param, DynamicListResult.class, this,
                true, null);
    }

    /**
     * The handler calls this only when the total is above zero. A null result or list just stops
     * the pull indicators.
     */
    public void showUI(DynamicListResult result) {
        if (result != null && result.getDynamicList() != null) {
            if (circleAdapter == null) {
                circleAdapter = new LawyerCircleAdapter(this, mInflater);
                // 初始化adapter监听事件
                initAdapterOnClick();
                listView.setAdapter(circleAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // The list position is shifted down by one before the adapter is indexed,
                        // so position 1 opens the first post.
                        DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(position - 1);
                        toLawyerCircleDetail(dynamicVO);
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
            // Rows the adapter already holds, even ones just emptied by a refresh, are extended;
            // the reply's list is installed only when the adapter holds none.
            if (circleAdapter.getDynamicList() == null) {
                circleAdapter.setDynamicList(result.getDynamicList());
            } else {
                circleAdapter.getDynamicList().addAll(result.getDynamicList());
            }
            circleAdapter.notifyDataSetChanged();
            // Example: with a total of 45 and 40 rows shown, load-more stays on; after page 3
            // brings 45 rows it is turned off.
            if (circleAdapter.getCount() >= result.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    /**
     * @Description 初始化adapter监听事件
     */
    private void initAdapterOnClick() {
        // 点赞
        circleAdapter.setZanOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every button action below does nothing unless isLoging passes.
                if (isLoging()) {
                    DynamicVO dynamicVO = (DynamicVO) view
                            .getTag(R.id.tag_lawyercircle_zan);
                    // The row's position travels on the view as a tag and is kept so the like
                    // reply can update that row.
                    zanPosition = (Integer) view
                            .getTag(R.id.tag_lawyercircle_zan_position);
                    AddDynamicPraiseParam param = new AddDynamicPraiseParam();
                    param.setDynamic_id(dynamicVO.getDynamic_id());
                    requestData("URL_ADD_DYNAMIC_PRAISE", param,
                            BaseResult.class, LawyerCircleCollectFragment.this, true, null);
                }
            }
        });
        // 点击用户头像跳转个人律圈详情
        circleAdapter.setHeadOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isLoging()) {
                    DynamicVO dynamicVO = (DynamicVO) view
                            .getTag(R.id.tag_first);
                    //跳转到首页界面
                    Bundle bundle = new Bundle();
                    bundle.putString("lawyerName", dynamicVO.getReal_name());
                    bundle.putInt("lawyerID", dynamicVO.getUser_id());
                    toOtherActivity(PersonHomePageActivity.class, bundle);
                }
            }
        });
        // 评论
        circleAdapter.setCommitOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isLoging()) {
                    DynamicVO dynamicVO = (DynamicVO) view
                            .getTag(R.id.tag_lawyercircle_commit);
                    toLawyerCircleDetail(dynamicVO);
                }
            }
        });
        // 转发
        circleAdapter.setForwardOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    UserVO userVO = StaticConstant.getUserInfoResult()
                            .getUserInfo();
                    DynamicVO dynamicVO = (DynamicVO) v
                            .getTag(R.id.tag_lawyercircle_forward);
                    // Posts by the current user can't be forwarded, so the tap is ignored.
                    if (userVO.getUser_id() != dynamicVO.getUser_id()) {// 不可以转发自己的说说
                        transmit_position = (Integer) v
                                .getTag(R.id.tag_lawyercircle_forward_position);
                        // 转发样式选择框(转发源头说说 或 转发当前说说)
                        if (dynamicVO.getSourceDynamic() != null) {
                            // If the source post also belongs to the current user, no dialog
                            // opens. Otherwise the user chooses between forwarding this post or
                            // its source.
                            if (dynamicVO.getSourceDynamic().getUser_id() != userVO
                                    .getUser_id()) {
                                showSelectForwardDialog(dynamicVO);
                            }
                        } else {
                            // A post with no source opens the forward dialog at once, with
                            // PARENTS_STAT.
                            showForwardDialog(dynamicVO, PARENTS_STAT);
                        }
                    }
                }
            }
        });
        // 打赏
        circleAdapter.setShangOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isLoging()) {
                    UserVO userVO = StaticConstant.getUserInfoResult()
                            .getUserInfo();
                    DynamicVO dynamicVO = (DynamicVO) view
                            .getTag(R.id.tag_lawyercircle_shang);
                    if (userVO.getUser_id() != dynamicVO.getUser_id()) {// 不可以打赏自己的说说
                        // Tipping needs the app settings. If they aren't loaded, this tap only
                        // asks StaticConstant to fetch them, and nothing opens until a later tap.
                        if (StaticConstant.appSetResult != null) {
                            shangPosition = (Integer) view
                                    .getTag(R.id.tag_lawyercircle_shang_postion);
                            // 跳到打赏律圈主界面
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DynamicVO", dynamicVO);
                            Intent intent = new Intent(getActivity(),
                                    SendLoveActivity.class);
                            intent.putExtras(bundle);
                            // The outcome comes back in onActivityResult under SHANG and bumps
                            // that row's love count.
                            startActivityForResult(intent, SHANG);
                        } else {
                            StaticConstant.getInstance().getAppSet();
                        }

                    }
                }
            }
        });
    }

    /**
     * @Description 跳转律圈详情
     * @param dynamicVO
     */
    public void toLawyerCircleDetail(DynamicVO dynamicVO) {
        // Both a row tap and the comment button open the detail screen this way, flagged as opened
        // from the collection.
        Bundle bundle = new Bundle();
        bundle.putInt("Dynamic_id", dynamicVO.getDynamic_id());
        bundle.putBoolean("is_collect", true);
        toOtherActivity(LawyerCircleDetailOneActivity.class, bundle);
    }

    /**
     * @Description 显示转发dialog
     * @param dynamicVO
     * @param stat 转发状态 本条 或原贴
     */
    private void showForwardDialog(DynamicVO dynamicVO, int stat) {
        // A single dialog is reused; the forward type and post are set again before each show.
        if (forwardDialog == null) {
            forwardDialog = new ForwardDialog(this);
        }
        forwardDialog.setStatType(stat);
        forwardDialog.setDynamicVO(dynamicVO);
        forwardDialog.show(getFragmentManager(), "");
    }

    /**
     * @Description 显示可以转发选择dialog
     * @param dynamicVO
     */
    private void showSelectForwardDialog(final DynamicVO dynamicVO) {
        if (selectForwardDialog == null) {
            selectForwardDialog = new SelectForwardDialog();
        }
        // 每次都绑定当前点击的说说
        selectForwardDialog
                .setFotwardThisStaListner(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectForwardDialog.dismiss();
                        showForwardDialog(dynamicVO, THIS_STAT);
                    }
                });
        selectForwardDialog
                .setFotwardParentsStatListner(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        selectForwardDialog.dismiss();
                        // This choice forwards the source post rather than the tapped one.
                        showForwardDialog(dynamicVO.getSourceDynamic(),
                                PARENTS_STAT);
                    }
                });
        selectForwardDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onSuccess(BaseResult resultData, String url) {
        super.onSuccess(resultData, url);
        switch (url) {
            case "URL_GET_FAVORITE_DYNAMIC_LIST":
                // The reply goes to the handler as message 1, and the handler reads it back from
                // the message bundle under "data".
                sendHandler(handler, resultData, 1);
                break;
            case "URL_ADD_DYNAMIC_PRAISE":
                // The like counts are changed in the row's own object, with no reload, and a
                // repaint follows.
                if (zanPosition != -1) {
                    DynamicVO dynamicVO = (DynamicVO) circleAdapter
                            .getItem(zanPosition);
                    dynamicVO.setIs_praise(1);
                    dynamicVO.setPraise_num(dynamicVO.getPraise_num() + 1);
                    sendHandler(handler, resultData, REFRESH_UI);
                }
                break;
            case "URL_ADD_DYNAMIC_TRANSMIT":
                // The forward count of the row saved at tap time goes up by one, followed by a
                // repaint.
                DynamicVO dynamicVO = (DynamicVO) circleAdapter
                        .getItem(transmit_position);
                dynamicVO.setTransmit_num(dynamicVO.getTransmit_num() + 1);
                sendHandler(handler, null, REFRESH_UI);
                break;
            default:
                break;
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            switch (msg.what) {
                case 1:// 收藏列表返回
                    bundle = msg.getData();
                    DynamicListResult result = (DynamicListResult) bundle
                            .getSerializable("data");
                    // A total of zero shows the empty hint and turns off both refresh and
                    // load-more.
                    if (result.getTotalCount()>0 ) {
                        iv_null.setVisibility(View.GONE);
                        tv_null.setVisibility(View.GONE);
                        showUI(result);
                    }else {
                        listView.setPullLoadEnable(false);
                        listView.setPullRefreshEnable(false);
                        iv_null.setVisibility(View.VISIBLE);
                        tv_null.setVisibility(View.VISIBLE);
                        tv_null.setText("您还没有收藏");
                    }

                    break;
                case REFRESH_UI:
                    // Repaints the rows after a count was changed in place elsewhere.
                    circleAdapter.notifyDataSetChanged();
                    break;
                case SHARE_SUCCESS:
                    shareSuccessCallback();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Reports the forward to the server for the post at transmit_position. The reply then bumps
     * that row's forward count in onSuccess.
     */
    private void shareSuccessCallback() {
        AddDynamicTransmitParam param = new AddDynamicTransmitParam();
        param.setDynamic_id(((DynamicVO) circleAdapter
                .getItem(transmit_position)).getDynamic_id());
        requestData("URL_ADD_DYNAMIC_TRANSMIT", param,
                BaseResult.class, this, true, null);
    }

    /**
     * @Description 错误返回
     */
    @Override
    public void onFailure(BaseResult resultData, String url) {
        super.onFailure(resultData, url);
        // Failures are shown as a toast of the server's status text.
        showToastInThread(resultData.getStatusCodeInfo());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        switch (requestCode) {
            case PUSH_LAWYER_CIRCLE:
                if (resultCode == activity.RESULT_OK) {
                }
                break;
            case TO_FORWARD_ACTIVITY:
                // Each of these results bumps one count on the row saved when the action began,
                // then asks the handler to repaint.
                if (resultCode == activity.RESULT_OK) {
                    DynamicVO dynamicVO = (DynamicVO) circleAdapter
                            .getItem(transmit_position);
                    dynamicVO.setTransmit_num(dynamicVO.getTransmit_num() + 1);
                    sendHandler(handler, null, REFRESH_UI);
                }
                break;
            case SHANG:
                if (resultCode == activity.RESULT_OK) {
                    DynamicVO dynamicVO = (DynamicVO) circleAdapter
                            .getItem(shangPosition);
                    dynamicVO.setLove_num(dynamicVO.getLove_num() + 1);
                    sendHandler(handler, null, REFRESH_UI);
                }
                break;
            case 15:
                if (resultCode == activity.RESULT_OK) {
                    // A result under request code 15 names its row in item_position; -1, the
                    // default when the key is missing, changes nothing.
                    int item_position = data.getExtras().getInt(
                            "item_position", -1);
                    if (item_position != -1) {
                        DynamicVO dynamicVO = (DynamicVO) circleAdapter
                                .getItem(item_position);
                        dynamicVO.setPraise_num(dynamicVO.getPraise_num() + 1);
                        dynamicVO.setIs_praise(1);
                        sendHandler(handler, null, REFRESH_UI);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享成功
     */
    public void shareSuccess() {
        // Goes through the handler, so shareSuccessCallback and its request run on the handler's
        // thread whichever thread calls this.
        sendHandler(handler, null, SHARE_SUCCESS);
    }
}
