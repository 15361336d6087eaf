/*
 * Lets the user pick a bid type, either a child row in groups 0 or 1 of an expandable list or one
 * of three fixed footer rows, and sends that choice onward. Each selection updates the highlight,
 * stores selectBidStr and selectBidID, and for most choices tells the host PushBidActivity through
 * fragment1InitItem. submit broadcasts the choice only once StaticConstant.bidInitSetResult is
 * loaded. Otherwise it requests that data, caches the result as JSON in shared preferences, and
 * falls back to that cache when the request fails.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.MyExpandableListAdapter;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.MyExpandableListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * The one-argument constructor sets activity, and onCreateView takes it from the host when the
 * system recreated this fragment, since the list and footer click handlers call
 * activity.fragment1InitItem.
 */
@SuppressLint("ValidFragment")
public class PushBidFragment1 extends AiFabaseFragment {

    public PushBidFragment1() {
    }

    private PushBidActivity activity;
    private View footer_view;
    private MyExpandableListAdapter adapter;
    @ViewInject(R.id.expand_list)
    public MyExpandableListView expand_list;
    @ViewInject(R.id.foot_content1)
    public TextView foot_content1;
    @ViewInject(R.id.foot_content2)
    public TextView foot_content2;
    @ViewInject(R.id.foot_content3)
    public TextView foot_content3;
    @ViewInject(R.id.foot_desc1)
    public TextView foot_desc1;
    @ViewInject(R.id.foot_desc2)
    public TextView foot_desc2;
    @ViewInject(R.id.foot_desc3)
    public TextView foot_desc3;
    @ViewInject(R.id.foot_icon_select1)
    public ImageView foot_icon_select1;
    @ViewInject(R.id.foot_icon_select2)
    public ImageView foot_icon_select2;
    @ViewInject(R.id.foot_icon_select3)
    public ImageView foot_icon_select3;

    /**
     * -1 means nothing has been chosen yet; submit refuses to broadcast while it holds -1.
     */
    private int selectBidID = -1;
    private String selectBidStr = "";
    /**
     * Static, so every instance shares this value and it outlives any one fragment; -1 means no
     * list child is selected, which lets closeExpandList skip its work.
     */
    private static int groupPosition = -1;

    public PushBidFragment1(PushBidActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (activity == null && getActivity() instanceof PushBidActivity) {
            activity = (PushBidActivity) getActivity();
        }
        // The inflated view is kept and reused across onCreateView calls, so injection, initView
        // and message 6 happen only on the first call.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.aifa_pushbid1_layout,
                    container, false);
            ViewUtils.inject(this, fragmentView);

            initView();
            baseHandler.sendEmptyMessage(6);
        }
        // A reused view may still be attached to the old container, and a View that has a parent
        // cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    private void initView() {
        // The footer is inflated with no parent, and the second inject binds the foot_* fields and
        // @OnClick handlers, which live in the footer rather than in fragmentView.
        footer_view = LayoutInflater.from(mContext).inflate(R.layout.expand_list_footer_layout, null);
        ViewUtils.inject(this, footer_view);
    }

    @Override
    public void getData() {
        super.getData();

        // The footer is added before setAdapter, which older ListView implementations require.
        expand_list.addFooterView(footer_view);

        adapter = new MyExpandableListAdapter(this);
        expand_list.setAdapter(adapter);
        expand_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list expand or collapse as usual; the invalidate only
                // redraws the group rows to match the new state.
                adapter.notifyDataSetInvalidated();
                return false;
            }
        });
        expand_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int pGroup, int pChild,
                                        long id) {

                // Resetting the footer first means only one choice stays highlighted, either a
                // list child or a footer row.
                initFootState();
                adapter.setSelectPositon(pGroup, pChild);
                // Collapsing and re-expanding the same group rebuilds its child rows, so the
                // adapter's new selection shows.
                expand_list.collapseGroup(pGroup);
                expand_list.expandGroup(pGroup);
                // Only groups 0 and 1 pass a child's type to the host; for any other group the
                // group's own type is kept and fragment1InitItem is not called.
                if (pGroup == 0 || pGroup == 1) {
                    selectBidStr = adapter.getChild(pGroup, pChild).getBidTypeName();
                    selectBidID = adapter.getChild(pGroup, pChild).getBidTypeID();
                    activity.fragment1InitItem(selectBidID);
                } else {
                    selectBidStr = adapter.getGroup(pGroup).getBidTypeName();
                    selectBidID = adapter.getGroup(pGroup).getBidTypeID();
                }
                // Recorded so that a later footer tap knows it must clear the list selection.
                groupPosition = pGroup;
                return false;
            }
        });
        //记录上报
        UserBehaviorParam param = new UserBehaviorParam();
        param.setBehavior("bid_type");
        requestData("URL_INSERT_USER_BEHAVIOR_LOG", param, BaseResult.class, this, false, null);
    }

    @SuppressLint("NewApi")
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        System.out.println(hidden);
    }

    @OnClick(R.id.foot_content1)
    private void foot_content1(View v) {
        // Order matters: the list selection is cleared and every footer row is reset before this
        // row is highlighted.
        closeExpandList();
        initFootState();
        foot_desc1.setVisibility(View.VISIBLE);
        foot_content1.setTextColor(mContext.getResources().getColor(R.color.blue));
        foot_icon_select1.setVisibility(View.VISIBLE);
        selectBidStr = foot_content1.getText().toString();
        // Footer rows carry fixed IDs 3, 4 and 5; for example, tapping the second row sends 4 to
        // fragment1InitItem.
        selectBidID = 3;
        activity.fragment1InitItem(selectBidID);


    }

    @OnClick(R.id.foot_content2)
    private void foot_content2(View v) {
        closeExpandList();
        initFootState();
        foot_desc2.setVisibility(View.VISIBLE);
        foot_content2.setTextColor(mContext.getResources().getColor(R.color.blue));
        foot_icon_select2.setVisibility(View.VISIBLE);
        selectBidStr = foot_content2.getText().toString();
        selectBidID = 4;
        activity.fragment1InitItem(selectBidID);
    }

    @OnClick(R.id.foot_content3)
    private void foot_content3(View v) {
        closeExpandList();
        initFootState();
        foot_desc3.setVisibility(View.VISIBLE);
        foot_content3.setTextColor(mContext.getResources().getColor(R.color.blue));
        foot_icon_select3.setVisibility(View.VISIBLE);
        selectBidStr = foot_content3.getText().toString();
        selectBidID = 5;
        activity.fragment1InitItem(selectBidID);
    }

    /**
     * Collapses only groups 0 and 1, the groups whose children can be selected, and resets the
     * adapter selection to (-1, -1).
     */
    private void closeExpandList() {
        if (groupPosition != -1) {
            adapter.setSelectPositon(-1, -1);
            expand_list.collapseGroup(0);
            expand_list.collapseGroup(1);
            adapter.notifyDataSetInvalidated();
            groupPosition = -1;
        }
    }

    /**
     * Returns every footer row to gray text with its description and check icon hidden.
     */
    private void initFootState() {
        foot_content1.setTextColor(mContext.getResources().getColor(R.color.main_text_gray3));
        foot_content2.setTextColor(mContext.getResources().getColor(R.color.main_text_gray3));
        foot_content3.setTextColor(mContext.getResources().getColor(R.color.main_text_gray3));
        foot_desc1.setTextColor(mContext.getResources().getColor(R.color.main_text_gray6));
        foot_desc2.setTextColor(mContext.getResources().getColor(R.color.main_text_gray6));
        foot_desc3.setTextColor(mContext.getResources().getColor(R.color.main_text_gray6));
        foot_desc1.setVisibility(View.GONE);
        foot_desc2.setVisibility(View.GONE);
        foot_desc3.setVisibility(View.GONE);
        foot_icon_select1.setVisibility(View.GONE);
        foot_icon_select2.setVisibility(View.GONE);
        foot_icon_select3.setVisibility(View.GONE);
    }

    @OnClick(2131232378)
    private void submit(View v) {
        // Without the init data a tap only starts the request; onSuccess then stores the result
        // and asks the user to confirm, so a second tap proceeds.
        if (StaticConstant.bidInitSetResult == null) {
            requestData("URL_BID_INIT_SET", new BaseParam(),
                    BidInitSetResult.class, PushBidFragment1.this, true, null);
        } else {
            if (selectBidID != -1) {
				// The "push.bid.next" broadcast carries the step label, the chosen name and the
				// chosen ID to any receiver registered for that action.
				Intent intent=new Intent("push.bid.next");
				Bundle bundle=new Bundle();
				bundle.putString("step","选择需求1");
				bundle.putString("selectBidName",selectBidStr);
				bundle.putInt("selectBidID",selectBidID);
				intent.putExtras(bundle);
				getActivity().sendBroadcast(intent);
            } else {
                showToast("请选择你的案件阶段或您的需求");
            }
        }
    }

    @Override
    public void onSuccess(BaseResult result, String reqUrl) {
        super.onSuccess(result, reqUrl);
        // Any reply other than the behaviour log is treated as the bid init result and cast to
        // BidInitSetResult.
        if (!"URL_INSERT_USER_BEHAVIOR_LOG".equals(reqUrl)) {
            if (result != null) {
                StaticConstant.bidInitSetResult = (BidInitSetResult) result;
                String result1 = UtilGsonTransform.toJson(StaticConstant.bidInitSetResult);
                // Cached under "json_bidset" so that onFailure can rebuild the result without the
                // network.
                SharedPreferencesUtils.saveString(AiFaApplication.getInstance().getApplicationContext(), "json_bidset", result1);
                showToastInThread("请确认选择");
            }
        }
    }

    @Override
    public void onFailure(BaseResult result, String reqUrl) {
        super.onFailure(result, reqUrl);
        if (!"URL_INSERT_USER_BEHAVIOR_LOG".equals(reqUrl)) {
            // The empty default means nothing is cached yet; bidInitSetResult then stays as it
            // was, and the next submit tap requests it again.
            String result1 = SharedPreferencesUtils.
                    getString(AiFaApplication.getInstance().getApplicationContext(), "json_bidset", "");
            if (!StrUtil.isEmpty(result1)) {
                StaticConstant.bidInitSetResult = UtilGsonTransform.
                        fromJson2Object(result1, BidInitSetResult.class);
            }
        }
    }
}
