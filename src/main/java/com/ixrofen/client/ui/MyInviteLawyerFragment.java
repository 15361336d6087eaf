/*
 * Shows a paged list of users the current user has referred, either friends or lawyers depending
 * on the type given at construction. Each request asks for a page of 20 and is sent through the
 * inherited requestData with this fragment as the callback. onSuccess hands the result to the
 * local handler with what 1, which calls initList on the handler's thread to fill the adapter.
 * Pull-to-refresh and load-more on the list both call request again, so the adapter's row count
 * also sets which page comes next.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserReferrerListParam;
import com.ixrofen.base.vo.user.UserReferrerListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.MyInviteLawyerAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MyInviteLawyerFragment extends AiFabaseFragment {
    @ViewInject(R.id.listview) private BaseListView listView;
    private MyInviteLawyerAdapter adapter;
    /**
     * Built with no looper argument, so it runs on the thread that creates the fragment; only what
     * 1 is acted on, and the result is read back from the message data under the key data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UserReferrerListResult result = (UserReferrerListResult) msg.getData().getSerializable("data");
                initList(result);
            }
        };
    };
    /**
     * 我邀请的朋友  我邀请的律师
     */
    private String type;

    public MyInviteLawyerFragment(){
        super();
    }
    public MyInviteLawyerFragment(String type){
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(fragmentView == null){
            fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,container,false);
            ViewUtils.inject(this,fragmentView);
            // Queued only when the view is first inflated; returning the cached view later does
            // not queue message 6 again.
            baseHandler.sendEmptyMessageAtTime(6, updateTime);
        }
        // The cached view can still be attached to an earlier container, and a view that has a
        // parent cannot be added again, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if(parent != null){
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        request(true);
    }
    private void request(boolean isFirst) {
        UserReferrerListParam param = new UserReferrerListParam();
        // Only the exact string friend selects user_type 1; any other value, including the null
        // left by the no-arg constructor, selects 2.
        if("friend".equals(type)){
            param.setUser_type(1);
        }else{
            param.setUser_type(2);
        }
        int page =1;
        if(!isFirst && adapter!= null){
            // The next page comes from the rows already shown, e.g. 40 rows gives ceil(40/20)+1 =
            // 3, and 45 rows gives ceil(2.25)+1 = 4.
            page =(int)(Math.ceil(adapter.getCount()*1.0/20) +1.0);
        }
        // A first-page request empties the list before the call, so the response lands in
        // initList's replace branch instead of being appended.
        if(page == 1 && adapter!= null && adapter.getData() != null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        param.setPage(page);
        param.setPage_size(20);
        requestData("URL_GET_USER_REFERRER_LIST", param, UserReferrerListResult.class, this, true, null);
    }

    private void initList(UserReferrerListResult result) {
        if(result != null){
            if(adapter == null){
                adapter = new MyInviteLawyerAdapter(mInflater);
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        request(true);
                    }

                    @Override
                    public void onLoadMore() {
                        request(false);
                    }
                });
            }
            // An empty or unset list is replaced by the page, and a non-empty list is extended
            // with it.
            if(adapter.getData() == null || adapter.getData().size() ==0 ){
                adapter.setData(result.getUserList());
                adapter.notifyDataSetChanged();
            }else{
                adapter.getData().addAll(result.getUserList());
                adapter.notifyDataSetChanged();
            }
            // More pages are assumed only when the count is a nonzero multiple of 20, e.g. 40 rows
            // enables load-more while 35 or 0 disables it.
            if (adapter.getCount() != 0 && adapter.getCount() % 20 == 0) {
                this.listView.setPullLoadEnable(true);
            } else {
                this.listView.setPullLoadEnable(false);
            }
        }
        // Both indicators are stopped even when result is null, so a pull gesture does not stay
        // spinning.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onSuccess(BaseResult result, String url) {
        super.onSuccess(result, url);
        sendHandler(handler,result,1);
    }

    @Override
    public void onFailure(BaseResult result, String url) {
        super.onFailure(result, url);
        this.showToastInThread(result.getStatusCodeInfo());
    }
}
