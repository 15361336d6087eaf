/*
 * Shows the user's paged message list, always requesting message type 1 in pages of 20 through a
 * controller that is created on demand. getMessageList builds the request, and showUI takes each
 * MessageListResult, creating the adapter and the pull listeners on first use, then replacing or
 * extending the list. Refresh and load-more both go back into getMessageList, and the adapter's
 * row count picks the next page. onDestroyView drops the adapter and the controller, so the next
 * result after the view is recreated builds a fresh adapter on the same list view.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageListParam;
import com.ixrofen.base.vo.message.MessageListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_MESSAGE_LIST_Controller;
import com.ixrofen.client.ui.adapter.MessageCenterAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/******************************************************************************
 * 功能描述：我的消息
 * VIEW 接口
 *****************************************************************************/
public class MyMessageFragment extends AiFabaseFragment {

    @ViewInject(R.id.listview)
    private BaseListView listView;

    private MessageCenterAdapter adapter;
    private URL_GET_MESSAGE_LIST_Controller controller;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,
                    container, false);
            shouldClear = false;
            ViewUtils.inject(this, fragmentView);
        }
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Message 6 is queued only when the fragment becomes visible before any result has created
        // the adapter, so later visibility changes do not queue it again.
        if (getUserVisibleHint()) {
            if (adapter == null) {
                baseHandler.sendEmptyMessageAtTime(6, updateTime);
            }
        }
    }

    @Override
    public void getData() {
        getMessageList(true);
        super.getData();
    }

    @Override
    public void onDestroyView() {
        // The rows are cleared before the adapter is dropped, and the controller is nulled too, so
        // getMessageList creates a new one next time.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        controller = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getMessageList(boolean isFirst) {
        // Created lazily because onDestroyView sets it back to null.
        if (controller == null) {
            controller = new URL_GET_MESSAGE_LIST_Controller(this);
        }
        MessageListParam param = new MessageListParam();
        param.setPage_size(20);
        int page = 1;
        if (!isFirst && adapter != null) {
            // For example, 20 loaded rows gives ceil(20/20)+1 = 2, and 25 rows gives ceil(1.25)+1
            // = 3.
            page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1.0);
        }
        // A page-1 request clears the shown rows first, so showUI sees a count of 0 and replaces
        // the list instead of appending.
        if (page == 1 && adapter != null && adapter.getCount() >0) {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        param.setPage(page);
        param.setMessage_type(1);
        param.setBaseInfo(StaticConstant.getBaseInfo(mContext));
        controller.getLawyerInfo(param);
    }

    // view 接口 显示UI
    @Override
    public <T extends BaseResult> void showUI(T result) {
        if (result != null) {
            MessageListResult resul = (MessageListResult) result;
            if (adapter == null) {
                adapter = new MessageCenterAdapter(this);
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        getMessageList(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getMessageList(false);
                    }
                });
            }
            // The replace or append choice depends only on the current row count, which is why a
            // refresh has to clear the list before its result arrives.
            if(adapter.getCount() >0){
                adapter.getMessageList().addAll(resul.getMessageList());
            }else{
                adapter.setMessageList(resul.getMessageList());
            }
            adapter.notifyDataSetChanged();
            // Load-more stays on until the rows reach the server's total, e.g. 20 of 35 keeps it
            // on, and 35 of 35 turns it off.
            if ((adapter.getCount()) >= resul.getTotalCount()) {
                this.listView.setPullLoadEnable(false);
            } else {
                this.listView.setPullLoadEnable(true);
            }
        }
        // Runs and stops the indicators even when result is null.
        StaticConstant.getInstance().updateUserRemind();
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads page 1 and broadcasts UpdateTabPot with mymessage set to true.
        if (requestCode == 1) {
            getMessageList(true);// 返回刷新消息列表
            Intent it = new Intent("UpdateTabPot");
            it.putExtra("mymessage", true);
            getActivity().sendBroadcast(it);
        }
    }
}
