/*
 * Shows the user's bids as a paged pull-to-refresh list. getData updates the message point for the
 * MessageVO that opened the screen and loads page 1. onSuccess posts the result to handler with
 * what 1, which calls showUI. showUI creates the adapter and list listeners on first use, then
 * appends the page and turns load-more on or off against the total. A refresh clears the list and
 * reloads page 1, while load-more works out the next page from the number of items already loaded.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.BidListResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.OrderBidAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderBidFragment extends AiFabaseFragment {

    @ViewInject(R.id.listview)
    private BaseListView listView;
    private OrderBidAdapter adapter;
    /**
     * When true, the next onResume reloads page 1 and resets the flag.
     */
    private boolean isUpdateDate = false;

    private MessageVO messageVO;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                BidListResult result = (BidListResult) msg.getData().getSerializable("data");
                showUI(result);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_my_yuyue_layout,
                container, false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        // messageVO is null when the activity received no "messagevo" extra.
        if (this.messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(this.messageVO.getMessage_id(), this.messageVO.getMessage_type());
        }
        getYuYueList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdateDate) {
            isUpdateDate = false;
            getYuYueList(true);
        }
    }

    private void getYuYueList(boolean isRefresh) {
        BidListParam param = new BidListParam();
        // The page size is fixed at 10, and the load-more page number is derived from it.
        int page_size = 10;
        param.setPage_size(page_size);
        int pageNow = 1;
        if (isRefresh || adapter == null) {
            pageNow = 1;
        } else {
            // The next page comes from the item count. For example, 20 loaded items gives ceil(20
            // / 10) + 1 = 3.
            pageNow = (int) Math.ceil(adapter.getCount() * 1.0 / page_size)
                    + 1;

        }
        // showUI always appends, so a page-1 request empties the list first to replace the items
        // rather than duplicate them.
        if (pageNow == 1 && adapter != null && adapter.getCount() > 0) {
            adapter.getMyYueyueList().clear();
            adapter.notifyDataSetChanged();
        }
        param.setPage(pageNow);
        param.setSelf(1);
        requestData("URL_GET_BID_LIST", param, BidListResult.class, this, true ,null);
    }

    @Override
    public <T extends BaseResult> void showUI(T baseResult) {
        if (baseResult != null) {
            BidListResult result = (BidListResult) baseResult;
            // The adapter and the listeners are created once, on the first result. Load-more
            // starts off and is set just below.
            if (adapter == null) {
                adapter = new OrderBidAdapter(OrderBidFragment.this);
                listView.setAdapter(adapter);
                listView.setPullLoadEnable(false);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        getYuYueList(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getYuYueList(false);
                    }
                });
            }
            // Appends to the existing list. When the adapter has no list yet, the page becomes its
            // list.
            if (adapter.getMyYueyueList() != null) {
                adapter.getMyYueyueList().addAll(result.getBidList());
            } else {
                adapter.setBidOrderList(result.getBidList());
            }
            adapter.notifyDataSetChanged();
            // Load-more stays on only while fewer items are loaded than totalCount. For example,
            // 10 of 25 keeps it on, and 25 of 25 turns it off.
            if (adapter.getCount() >= result.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // Both indicators stop even when baseResult is null.
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(baseResult);
    }

    @Override
    public void onSuccess(BaseResult baseResult , String jsonResult) {
        super.onSuccess(baseResult, jsonResult);
        this.showToastInThread(baseResult.getStatusCodeInfo());
        sendHandler(handler, baseResult, 1);
    }

    @Override
    public void onFailure(BaseResult baseResult , String jsonResult) {
        super.onFailure(baseResult, jsonResult);
        // A failure only shows the status text, and nothing is posted to handler.
        this.showToastInThread(baseResult.getStatusCodeInfo());
    }

    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }
}
