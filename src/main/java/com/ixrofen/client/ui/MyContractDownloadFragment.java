/*
 * Fragment that lists contract documents page by page in one of two modes chosen by isMyWrit: the
 * user's own documents through the user contract-list controller, or the public list through the
 * contract-list controller, which also shows a download count and a search entry. getData picks
 * the controller and asks for page one. Replies arrive in showUI, which builds the adapter once,
 * replaces or appends rows, and wires pull-to-refresh and load-more back to getListData.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_CONTRACT_LIST_Controller;
import com.ixrofen.client.controller.URL_GET_USER_CONTRACT_LIST_Controller;
import com.ixrofen.client.ui.adapter.LawWritAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

public class MyContractDownloadFragment extends AiFabaseFragment {

    private URL_GET_CONTRACT_LIST_Controller controller;
    @ViewInject(R.id.wenshu_search)
    private RelativeLayout wenshu_search;
    @ViewInject(R.id.wenshu_num)
    private TextView wenshu_num;
    @ViewInject(R.id.listview)
    private BaseListView listView;
    private LawWritAdapter adapter;
    /**
     * Set through setIsMyWrit before the view is created, because onCreateView, getData and showUI
     * all read it; true selects the user's own documents.
     */
    private boolean isMyWrit = false;
    private URL_GET_USER_CONTRACT_LIST_Controller user_CONTRACT_LIST_Controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.activity_lawyer_writ_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        // In my-documents mode the search bar and count are hidden as soon as the views are
        // injected; the public list keeps them visible.
        if (isMyWrit) {
            initView();
        }
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("合同文书列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("合同文书列表");
    }

    private void initView() {
        wenshu_search.setVisibility(View.GONE);
        wenshu_num.setVisibility(View.GONE);
    }

    @Override
    public void getData() {
        super.getData();
        if (isMyWrit) {
            user_CONTRACT_LIST_Controller = new URL_GET_USER_CONTRACT_LIST_Controller(this);
        } else if (controller == null) {
            controller = new URL_GET_CONTRACT_LIST_Controller(this);
        }
        getListData(true);
    }

    /**
     * A first load or a refresh asks for page 1, while load-more works out the next page from the
     * rows already shown, with a fixed page size of 20.
     */
    protected void getListData(boolean isFrist) {
        if (isMyWrit) {
            BasePageParam basePageParam = new BasePageParam();
            int curPageNum = 1;
            if (!isFrist) {
                if (adapter != null) {
                    // For 40 rows shown, ceil(40/20)+1 gives page 3; with 0 rows it comes out as
                    // page 1.
                    curPageNum = (int) (Math.ceil(adapter.getCount() * 1.000 / 20) + 1);
                }
            }
            // Requesting page 1 empties the adapter first, so the reply replaces the list instead
            // of being appended to it.
            if (curPageNum == 1) {
                if (adapter != null && adapter.getLawWritList() != null) {
                    adapter.getLawWritList().clear();
                    adapter.notifyDataSetChanged();
                }
            }
            basePageParam.setPage(curPageNum);
            basePageParam.setPage_size(20);
            user_CONTRACT_LIST_Controller.getListData(basePageParam);
        } else {
            ContractListParam contractListParam = new ContractListParam();
            int curPageNum = 1;
            if (!isFrist) {
                if (adapter != null) {
                    curPageNum = (int) (Math.ceil(adapter.getCount() * 1.000 / 20) + 1);
                }
            }
            if (curPageNum == 1) {
                if (adapter != null && adapter.getLawWritList() != null) {
                    adapter.getLawWritList().clear();
                    adapter.notifyDataSetChanged();
                }
            }
            contractListParam.setPage(curPageNum);
            contractListParam.setPage_size(20);
            controller.getListData(contractListParam);
        }
    }

    @Override
    public <T extends BaseResult> void showUI(T t) {
        super.showUI(t);
        if (t != null) {
            ContractListResult contractListResult = (ContractListResult) t;
            if (!isMyWrit) {
                wenshu_num.setText("*目前有" + contractListResult.getShowNum() + "份合同文书可下载");
            }
            if (contractListResult.getContractList() != null) {
                if (adapter == null) {
                    adapter = new LawWritAdapter(MyContractDownloadFragment.this, mInflater);
                    listView.setAdapter(adapter);
                    listView.setXListViewListener(new BaseListView.IXListViewListener() {
                        @Override
                        public void onRefresh() {
                            getListData(true);
                        }

                        @Override
                        public void onLoadMore() {
                            getListData(false);
                        }
                    });
                }
                // The first list becomes the adapter's backing list; later pages are added to it.
                if (adapter.getLawWritList() == null) {
                    adapter.setLawWritList(contractListResult.getContractList());
                } else {
                    adapter.getLawWritList().addAll(contractListResult.getContractList());
                }
                adapter.notifyDataSetChanged();

                // Load-more stays enabled only while the latest page came back full (20 items).
                if ((adapter.getCount() != 0) && (contractListResult.getContractList().size() == 20)) {
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }
        }
        // Both indicators stop whatever the reply held, including null or a reply without a list.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @OnClick(R.id.wenshu_search)
    private void search(View v) {
        startActivity(new Intent(mContext, SearchWritActivity.class));
    }

    public void setIsMyWrit(boolean isMyWrit) {
        this.isMyWrit = isMyWrit;
    }
}
