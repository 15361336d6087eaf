/*
 * Shows a paged list of contract documents, 20 per page, in one of two modes chosen by isMyWrit.
 * One mode shows the user's own documents through URL_GET_USER_CONTRACT_LIST_Controller with a
 * BasePageParam; the other shows the general list through URL_GET_CONTRACT_LIST_Controller with a
 * ContractListParam. getData picks the controller and requests page 1, getListData works out the
 * page and clears the rows for page 1, and showUI fills the adapter and controls load-more.
 * setIsMyWrit must be called before the view is created, because onCreateView and getData read the
 * flag. Page visibility is reported to Umeng analytics in onResume and onPause.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_CONTRACT_LIST_Controller;
import com.ixrofen.client.controller.URL_GET_USER_CONTRACT_LIST_Controller;
import com.ixrofen.client.ui.adapter.OrderContractDownloadAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

public class OrderContractDownloadFragment extends AiFabaseFragment {

    @ViewInject(R.id.listview)
    private BaseListView listView;

    private OrderContractDownloadAdapter adapter;

    private URL_GET_CONTRACT_LIST_Controller controller;

    private URL_GET_USER_CONTRACT_LIST_Controller user_CONTRACT_LIST_Controller;

    /**
     * False by default, which selects the general contract list.
     */
    private boolean isMyWrit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_order_contract_download_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        if (isMyWrit) {
            initView();
        }
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so time spent on the page is
        // tracked.
        MobclickAgent.onPageStart("合同文书列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("合同文书列表");
    }

    @Override
    public void getData() {
        super.getData();
        if (isMyWrit) {
            // A new user-contract controller is built on each getData call, while the general
            // controller is built once and reused.
            user_CONTRACT_LIST_Controller = new URL_GET_USER_CONTRACT_LIST_Controller(this);
        } else {
            if (controller == null) {
                controller = new URL_GET_CONTRACT_LIST_Controller(this);
            }
        }
        getListData(true);
    }

    protected void getListData(boolean isRefresh) {
        if (isMyWrit) {
            BasePageParam param = new BasePageParam();
            int cur_page = 1;
            if (!isRefresh && adapter != null) {
                // The next page follows the rows already held. With 40 rows, 40 / 20 = 2.0, ceil
                // gives 2, so page 3 is requested; a refresh or a null adapter keeps page 1.
                cur_page = (int) (1 + Math.ceil(adapter.getCount() * 1.0 / 20));
            }
            // Page 1 empties the existing list first, so the response replaces it instead of being
            // added to it.
            if (cur_page == 1) {
                if (adapter != null && adapter.getLawWritList() != null) {
                    adapter.getLawWritList().clear();
                    adapter.notifyDataSetChanged();
                }
            }
            param.setPage(cur_page);
            param.setPage_size(20);
            user_CONTRACT_LIST_Controller.getListData(param);
        } else {
            // Uses the same paging as the branch above, with ContractListParam and the general
            // controller.
            ContractListParam param = new ContractListParam();
            int cur_page = 1;
            if (!isRefresh && adapter != null) {
                cur_page = (int) (1 + Math.ceil(adapter.getCount() * 1.0 / 20));
            }
            if (cur_page == 1) {
                if (adapter != null && adapter.getLawWritList() != null) {
                    adapter.getLawWritList().clear();
                    adapter.notifyDataSetChanged();
                }
            }
            param.setPage(cur_page);
            param.setPage_size(20);
            controller.getListData(param);
        }
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        // The base class handling runs before the list is updated.
        super.showUI(result);
        if (result != null) {
            ContractListResult contractListResult = (ContractListResult) result;
            if (contractListResult.getContractList() != null) {
                // The adapter and the refresh/load-more listeners are created only on the first
                // result that has a contract list.
                if (adapter == null) {
                    adapter = new OrderContractDownloadAdapter(this, mInflater);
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
                // A null list means none has been set yet, so the response list is taken directly;
                // otherwise the new rows are appended.
                if (adapter.getLawWritList() == null) {
                    adapter.setLawWritList(contractListResult.getContractList());
                } else {
                    adapter.getLawWritList().addAll(contractListResult.getContractList());
                }
                adapter.notifyDataSetChanged();
                // Load-more stays on only while the row count is a non-zero multiple of 20, the
                // page size, so a short last page turns it off.
                if (adapter.getCount() != 0 && adapter.getCount() % 20 == 0) {
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setPullLoadEnable(false);
                }
            }
        }
        // Runs for null results and missing lists too, so the indicators stop in every case.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    /**
     * Opens SearchWritActivity when the right icon in the title is tapped.
     */
    @OnClick(R.id.iv_title_right)
    private void search(View view) {
        Intent intent = new Intent(mContext, SearchWritActivity.class);
        startActivity(intent);
    }

    /**
     * Applies to views created and data requested after the call.
     */
    public void setIsMyWrit(boolean isMyWrit) {
        this.isMyWrit = isMyWrit;
    }

    private void initView() {
    }
}
