/*
 * Shows the lawyer-circle feed as a paged list of posts, 10 per page, with pull-to-refresh and
 * load-more. Each call to requestData names its request, and onSuccess switches on that name,
 * either handing the result to the handler or changing counts on adapter items in place and
 * posting REFRESH_UI. Clicks on an item's buttons store its adapter position in a field. The
 * matching server reply or activity result later reads that field to update the same row without
 * fetching the list again. The adapter is created on the first list result and dropped when the
 * feed comes back empty.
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
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.ForwardDialog;
import com.ixrofen.client.ui.adapter.LawyerCircleAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.SelectForwardDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * 律师圈 Fragment
 * 
 */
public class LawyerCircleFragment extends AiFabaseFragment {

    /**
     * These three views are filled in by ViewUtils.inject in onCreateView, so they are null before
     * that call.
     */
    @ViewInject(R.id.main_news_listview) private BaseListView listView;
    @ViewInject(R.id.iv_null) private ImageView iv_null;// 空视图
    @ViewInject(R.id.tv_null) private TextView tv_null;// 空视图

    private LawyerCircleAdapter circleAdapter;

    /** 律师圈动态列表 */
    public static final int PUSH_LAWYER_CIRCLE = 1;

    /**
     * Stat types handed to ForwardDialog: THIS_STAT forwards the tapped post itself, PARENTS_STAT
     * forwards the post it was forwarded from.
     */
    public static final int THIS_STAT = 1;
    public static final int PARENTS_STAT = 2;

    /** 跳转至转发页 */
    private final static int TO_FORWARD_ACTIVITY = 5;

    /** 刷新列表 */
    public final int REFRESH_UI = 2;

    /** 分享成功 */
    public final int SHARE_SUCCESS = 7;

    /**
     * SHANG is the request code for SendLoveActivity, and SEARCH_LAWYER the one for the search
     * screen.
     */
    private final static int SHANG = 6;
    private final static int SEARCH_LAWYER = 20;

    /** 进入动态详情 */
    public final int TO_CIRCLE_DETAIL = 10;

    /** 点赞的位置 */
    private int zanPosition = -1;

    /** 转发的时候记录位置 */
    private int transmit_position = -1;

    /**
     * Adapter position of the post whose love button opened SendLoveActivity. It is read when the
     * SHANG result returns.
     */
    private int shangPosition = -1;

    /** 评论回调 ，更新总评论数 */
    private int commintPosition;

    private SelectForwardDialog selectForwardDialog;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. Because
     * onSuccess sends results here through sendHandler, every change to the list and adapter
     * happens on that thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PUSH_LAWYER_CIRCLE:
                    // The result is read from the message bundle under "data", the key sendHandler
                    // is expected to use.
                    DynamicListResult dyListResult = (DynamicListResult) msg.getData().getSerializable("data");
                    // A total of zero drops the adapter, so a later list builds a new one, and turns
                    // off both pull gestures, so an empty feed cannot be refreshed by pulling.
                    if (dyListResult.getTotalCount() > 0) {
                        iv_null.setVisibility(View.GONE);
                        tv_null.setVisibility(View.GONE);
                        showUI(dyListResult);
                    } else {
                        // 空视图
                        listView.setPullLoadEnable(false);
                        listView.setPullRefreshEnable(false);
                        listView.setAdapter(null);
                        circleAdapter = null;
                        listView.stopLoadMore();
                        listView.stopRefresh();
                        iv_null.setVisibility(View.VISIBLE);
                        tv_null.setVisibility(View.VISIBLE);
                        tv_null.setText("没有任何动态");
                    }
                    break;

                // Counts have already been changed on the adapter items, so a redraw is all that
                // is needed.
                case REFRESH_UI:

                    /** 刷新UI */
                    circleAdapter.notifyDataSetChanged();

                    break;
                case SHARE_SUCCESS:
                    shareSuccessCallback();
                    break;
            }
        }
    };

    /** 分享成功之后： 回调接口，更新转发数 */
    private void shareSuccessCallback() {

        AddDynamicTransmitParam transmitParam = new AddDynamicTransmitParam();
        // Uses the position saved by the forward click. The server call only records the forward,
        // and the count goes up in onSuccess once it succeeds.
        transmitParam.setDynamic_id(((DynamicVO) circleAdapter.getItem(transmit_position)).getDynamic_id());
        requestData("URL_ADD_DYNAMIC_TRANSMIT", transmitParam, BaseResult.class, this, true, null);

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_lawyer_circle_fragment_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        shouldClear = false;
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so that the analytics start and end calls
        // pair up.
        MobclickAgent.onPageStart("律师圈列表");
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("律师圈列表");
    }

    @Override public void getData() {
        super.getData();
        // The initial load always asks for page 1.
        getLawyerCircleList(true);
    }

    /**
     * @param getNewList 是否是重新刷新
     */
    private void getLawyerCircleList(boolean getNewList) {
        DynamicListParam dynamicListParam = new DynamicListParam();

        // Refreshes and a first load use page 1. Load-more derives the next page from the rows
        // already loaded, assuming full pages of 10. For example, 20 rows gives ceil(2.0) + 1 =
        // page 3.
        int page = 1;
        if (getNewList == false && circleAdapter != null) {

            // 获取总数除以PageSize向上取整，再加一为下一页页码
            int totalSize = circleAdapter.getCount();
            page = (int) (Math.ceil((double) totalSize * 1.0 / 10.0) + 1);
        }

        // showUI appends to the adapter's existing list, so page 1 first clears it. Without this,
        // a refresh would add the new posts after the old ones.
        if (page == 1 && circleAdapter != null && circleAdapter.getDynamicList() != null) {
            circleAdapter.getDynamicList().clear();
            circleAdapter.notifyDataSetChanged();
        }

        dynamicListParam.setPage(page);
        dynamicListParam.setPage_size(10);
        // The reply comes back to onSuccess under the name "URL_GET_DYNAMIC_LIST".
        requestData("URL_GET_DYNAMIC_LIST", dynamicListParam, DynamicListResult.class, this, true, null);
    }

    public void showUI(DynamicListResult result) {

        if (result != null && result.getDynamicList() != null) {
            // The adapter and list listeners are created on the first non-null result (again after
            // an empty feed), and reused for later pages.
            if (circleAdapter == null) {
                circleAdapter = new LawyerCircleAdapter(this, mInflater);
                initAdapterOnClick();
                listView.setAdapter(circleAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // List positions run one ahead of adapter indexes, so tapping list
                        // position 3 opens adapter item 2 and saves 2 for the detail result.
                        DynamicVO dnyVO = (DynamicVO) circleAdapter.getItem(position - 1);
                        commintPosition = position - 1;
                        toLawyerCircleDetail(dnyVO);
                    }
                });

                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override public void onRefresh() {
                        getLawyerCircleList(true);
                    }

                    @Override public void onLoadMore() {
                        getLawyerCircleList(false);
                    }
                });
            }

            // A new adapter takes over the result's list. Later pages are appended onto that same
            // list.
            if (circleAdapter.getDynamicList() == null) {
                circleAdapter.setDynamicList(result.getDynamicList());
            } else {
                circleAdapter.getDynamicList().addAll(result.getDynamicList());
            }

            circleAdapter.notifyDataSetChanged();

            // Load-more stays on while fewer rows are loaded than the server total. For example,
            // 20 of 35 keeps it on, and 35 of 35 turns it off.
            if (circleAdapter.getCount() >= result.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // Stopped even when the result or its list is null, so the spinners never stay on.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    /**
     * Each listener returns at once unless isLoging() passes. Each one reads the post and its
     * position from view tags, so the adapter must set those tags on the views it binds.
     */
    private void initAdapterOnClick() {

        circleAdapter.setZanOnClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!isLoging()) {
                    return;
                }

                DynamicVO vo = (DynamicVO) v.getTag(R.id.tag_lawyercircle_zan);
                // Saved so that the praise reply in onSuccess updates this row.
                zanPosition = (Integer) v.getTag(R.id.tag_lawyercircle_zan_position);
                AddDynamicPraiseParam paramVO = new AddDynamicPraiseParam();
                paramVO.setDynamic_id(vo.getDynamic_id());
                requestData("URL_ADD_DYNAMIC_PRAISE", paramVO, BaseResult.class, LawyerCircleFragment.this,
                    true, null);
            }
        });

        circleAdapter.setHeadOnClick(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (!isLoging()) {
                    return;
                }

                // Opens the author's home page, passing the author's name and user id.
                DynamicVO item = (DynamicVO) view.getTag(R.id.tag_first);
                Bundle bundle = new Bundle();
                bundle.putString("lawyerName", item.getReal_name());
                bundle.putInt("lawyerID", item.getUser_id());
                toOtherActivity(PersonHomePageActivity.class, bundle);
            }
        });

        circleAdapter.setCommitOnClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!isLoging()) {
                    return;
                }

                DynamicVO vo = (DynamicVO) v.getTag(R.id.tag_lawyercircle_commit);
                // Saved so that the TO_CIRCLE_DETAIL result can copy the fresh counts back into
                // this row.
                commintPosition = (Integer) v.getTag(R.id.tag_lawyercircle_commit_position);
                toLawyerCircleDetail(vo);
            }
        });

        // 转发
        circleAdapter.setForwardOnClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!isLoging()) {
                    return;
                }

                DynamicVO vo = (DynamicVO) v.getTag(R.id.tag_lawyercircle_forward);
                transmit_position = (Integer) v.getTag(R.id.tag_lawyercircle_forward_position);

                // A post that forwards another one first asks whether to forward it or its source.
                // A plain post goes straight to the forward dialog.
                if (vo.getSourceDynamic() != null) {
                    showSelectForwardDialog(vo);
                } else {
                    showForwardDialog(vo, THIS_STAT);
                }
            }
        });

        circleAdapter.setShangOnClick(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!isLoging()) {
                    return;
                }

                final DynamicVO vo = (DynamicVO) v.getTag(R.id.tag_lawyercircle_shang);

                // The love flow needs the app settings loaded. If they are not, this tap only asks
                // for them and opens nothing, so the user has to tap again.
                if (StaticConstant.appSetResult != null) {
                    shangPosition = (Integer) v.getTag(R.id.tag_lawyercircle_shang_postion);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DynamicVO", vo);
                    Intent intent = new Intent(getActivity(), SendLoveActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, SHANG);

                } else {
                    StaticConstant.getInstance().getAppSet();
                }

            }
        });
    }

    // 跳转至律师圈详情页面
    public void toLawyerCircleDetail(DynamicVO vo) {
        // Only the post id is passed. The detail screen sends back a "dynamicVO" extra, which
        // onActivityResult reads under TO_CIRCLE_DETAIL.
        Bundle bundle = new Bundle();
        bundle.putInt("Dynamic_id", vo.getDynamic_id());
        Intent intent = new Intent(mContext, LawyerCircleDetailOneActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, TO_CIRCLE_DETAIL);
    }

    private ForwardDialog forwardDialog;

    private void showForwardDialog(DynamicVO vo, int stat) {
        // One dialog is created lazily and reused, and its stat and post are reset before each
        // show.
        if (forwardDialog == null) {
            forwardDialog = new ForwardDialog(this);
        }

        forwardDialog.setStatType(stat);
        forwardDialog.setDynamicVO(vo);
        forwardDialog.show(getFragmentManager(), "");
    }

    private void showSelectForwardDialog(final DynamicVO dynamicVO) {

        if (selectForwardDialog == null) {
            selectForwardDialog = new SelectForwardDialog();
        }

        // The listeners are set again on every call, so they use the post from this call and not
        // one captured the first time the dialog was built.
        selectForwardDialog.setFotwardThisStaListner(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectForwardDialog.dismiss();
                showForwardDialog(dynamicVO, THIS_STAT);
            }
        });

        selectForwardDialog.setFotwardParentsStatListner(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectForwardDialog.dismiss();
                // Only a source post with status 1 can be forwarded. Any other status shows a
                // toast instead.
                if (dynamicVO.getSourceDynamic().getStatus() == 1) {

                    showForwardDialog(dynamicVO.getSourceDynamic(), PARENTS_STAT);
                } else {
                    showToastInThread("原评论已被删除");
                }
            }
        });

        selectForwardDialog.show(getFragmentManager(), "");

    }

    @Override public void onSuccess(BaseResult result, String requestName) {
        super.onSuccess(result, requestName);

        switch (requestName) {

            case "URL_ADD_DYNAMIC_PRAISE":

                // Checking for -1 skips the update when no praise click has saved a position.
                if (zanPosition != -1) {
                    DynamicVO item = (DynamicVO) circleAdapter.getItem(zanPosition);
                    item.setIs_praise(1);
                    // The row is marked as praised and its count raised locally, so the list does
                    // not have to be reloaded.
                    item.setPraise_num(item.getPraise_num() + 1);
                    sendHandler(handler, result, REFRESH_UI);
                }
                break;

            case "URL_GET_DYNAMIC_LIST":
                /** 获取律师圈动态列表 */
                sendHandler(handler, result, PUSH_LAWYER_CIRCLE);
                break;

            case "URL_ADD_DYNAMIC_TRANSMIT":
                // Uses the position saved by the forward click or by a later shareSuccess.
                DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(transmit_position);
                dynamicVO.setTransmit_num(dynamicVO.getTransmit_num() + 1);
                sendHandler(handler, null, REFRESH_UI);
                break;
        }

    }

    @Override public void onFailure(BaseResult result, String requestName) {
        super.onFailure(result, requestName);
        // Every failure, whatever the request, shows the server's status text and stops the
        // refresh and load-more indicators.
        showToastInThread(result.getStatusCodeInfo());
        // Posted to the list view so the spinners stop on its thread, whichever thread reports the
        // failure.
        listView.post(new Runnable() {
            @Override public void run() {
                listView.stopLoadMore();
                listView.stopRefresh();
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // A request code of 1 with RESULT_OK reloads the feed from page 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getLawyerCircleList(true);
        } else if (requestCode == TO_FORWARD_ACTIVITY && resultCode == Activity.RESULT_OK) {

            // A completed forward screen adds one to the forward count of the saved row.
            DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(transmit_position);
            dynamicVO.setTransmit_num(dynamicVO.getTransmit_num() + 1);

            sendHandler(handler, null, REFRESH_UI);
        } else if (requestCode == SHANG && resultCode == Activity.RESULT_OK) {
            // A completed love screen adds one to the love count of the row saved as
            // shangPosition.
            DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(shangPosition);
            dynamicVO.setLove_num(dynamicVO.getLove_num() + 1);
            sendHandler(handler, null, REFRESH_UI);

        } else if (requestCode == TO_CIRCLE_DETAIL && resultCode == Activity.RESULT_OK) {
            // The detail screen's praise, love, comment and forward counts and its status
            // overwrite the row at commintPosition. A redraw is posted whenever extras exist, even
            // if they hold no post.
            if (data.getExtras() != null) {
                DynamicVO item = (DynamicVO) data.getExtras().getSerializable("dynamicVO");
                if (item != null) {

                    DynamicVO dnyVO = (DynamicVO) circleAdapter.getItem(commintPosition);

                    dnyVO.setPraise_num(item.getPraise_num());
                    dnyVO.setLove_num(item.getLove_num());
                    dnyVO.setComment_num(item.getComment_num());
                    dnyVO.setTransmit_num(item.getTransmit_num());
                    dnyVO.setStatus(item.getStatus());
                }
                sendHandler(handler, null, REFRESH_UI);
            }
        } else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            // The result carries the praised row as "item_position". When it is absent, -1 skips
            // the update.
            Bundle bundle = data.getExtras();
            int position = bundle.getInt("item_position", -1);
            if (position != -1) {
                DynamicVO item = (DynamicVO) circleAdapter.getItem(position);
                item.setPraise_num(item.getPraise_num() + 1);
                item.setIs_praise(1);
                sendHandler(handler, null, REFRESH_UI);
            }
        }
    }

    /**
     * Called from outside the fragment when a share succeeds. It sends SHARE_SUCCESS so the
     * forward request is sent from the handler.
     */
    public void shareSuccess() {
        sendHandler(handler, null, SHARE_SUCCESS);
    }

    /** 搜索律师圈 */
    public void searchLawyerCircle() {
        Intent intent = new Intent(mContext, SearchLawyerCircleActivity.class);
        startActivityForResult(intent, SEARCH_LAWYER);
        // Set right after the activity starts, so the search screen slides in from the right while
        // the current screen stays in place.
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }
}
