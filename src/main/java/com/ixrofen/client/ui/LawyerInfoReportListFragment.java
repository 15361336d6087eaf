/*
 * Lists the user's lawyer reports ten per page, with pull-to-refresh and load-more. getListData
 * requests a page through requestData with this fragment as the callback. onSuccess and onFailure
 * forward the outcome to handler, whose handleMessage calls loadData on the handler's thread,
 * where the adapter is filled and the load-more state is decided. A row's price-detail click opens
 * a reused OrderPriceDetailDialog showing that row's amounts.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.report.LawyerReportResult;
import com.ixrofen.base.vo.report.LawyerReportVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.LawyerInfoReportListAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;

public class LawyerInfoReportListFragment extends AiFabaseFragment {
    LawyerInfoReportListAdapter adapter;
    @BindView(R.id.blv)
    BaseListView listView;
    private Unbinder unbinder;
    /**
     * Message 1 carries the result under the "data" key. A message with no data yields a null
     * result, which only stops the list indicators.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LawyerInfoReportListFragment.this.loadData((LawyerReportResult) msg.getData().getSerializable("data"));
            }
        }
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = inflater.inflate(R.layout.aifa_mydocumentlist_layout, container, false);
        this.unbinder = ButterKnife.bind(this, this.fragmentView);
        getListData(true);
        return this.fragmentView;
    }

    private void getListData(boolean isRefresh) {
        BasePageParam param = new BasePageParam();
        int page = 1;
        // A refresh, or the absence of an adapter, requests page 1. Otherwise the page after the
        // loaded rows is requested; for example, 30 rows give ceil(30 / 10) + 1 = 4.
        if (!(isRefresh || this.adapter == null)) {
            page = ((int) Math.ceil(this.adapter.getCount() * 1.0 / 10.0)) + 1;
        }
        // Loading page 1 empties the current rows first, so the response replaces them.
        if (page == 1 && this.adapter != null && this.adapter.getLawyerReportVOs() != null) {
            this.adapter.getLawyerReportVOs().clear();
            this.adapter.notifyDataSetChanged();
        }
        param.setPage(page);
        param.setPage_size(10);
        requestData("URL_GET_USER_LAWYER_REPORT_LIST", param, LawyerReportResult.class, this, true, null);
    }

    private void loadData(LawyerReportResult result) {
        // listView is null once the bindings have been cleared in onDestroyView, so a response
        // that arrives after that is ignored.
        if (this.listView == null) {
            return;
        }
        if (result != null) {
            if (this.adapter == null) {
                this.adapter = new LawyerInfoReportListAdapter(this);
                this.adapter.setPriceDetailClick(new View.OnClickListener() {
                    private OrderPriceDetailDialog priceDetailDialog;

                    public void onClick(View v) {
                        // The row's LawyerReportVO is read from the clicked view's tag_1 tag.
                        LawyerReportVO vo = (LawyerReportVO) v.getTag(R.id.tag_1);
                        // One dialog instance is created on the first click and refilled for later
                        // clicks.
                        if (this.priceDetailDialog == null) {
                            this.priceDetailDialog = new OrderPriceDetailDialog();
                        }
                        this.priceDetailDialog.setData(vo.getNomal_price(), 0.0d, vo.getCoupon_discount(), vo.getBalance_deduction(), vo.getPrice(), vo.getPayment_type_des());
                        this.priceDetailDialog.show(LawyerInfoReportListFragment.this.getFragmentManager(), "");
                    }
                });
                this.listView.setAdapter(this.adapter);
                this.listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    public void onRefresh() {
                        LawyerInfoReportListFragment.this.getListData(true);
                    }

                    public void onLoadMore() {
                        LawyerInfoReportListFragment.this.getListData(false);
                    }
                });
            }
            // The first page becomes the adapter's list, and later pages are appended to it.
            if (this.adapter.getLawyerReportVOs() == null) {
                this.adapter.setLawNoticeVOList(result.getLawyerReportList());
            } else {
                this.adapter.getLawyerReportVOs().addAll(result.getLawyerReportList());
            }
            this.adapter.notifyDataSetChanged();
            // A full last page is taken to mean more rows may exist. For example, 30 rows keep
            // load-more enabled, while 25 or 0 rows disable it.
            if (this.adapter.getCount() == 0 || this.adapter.getCount() % 10 != 0) {
                this.listView.setPullLoadEnable(false);
            } else {
                this.listView.setPullLoadEnable(true);
            }
        }
        this.listView.stopLoadMore();
        this.listView.stopRefresh();
    }

    public void onSuccess(BaseResult result, String apiName) {
        super.onSuccess(result, apiName);
        if ("URL_GET_USER_LAWYER_REPORT_LIST".equals(apiName)) {
            sendHandler(this.handler, result, 1);
        }
    }

    public void onFailure(BaseResult result, String apiName) {
        super.onFailure(result, apiName);
        if ("URL_GET_USER_LAWYER_REPORT_LIST".equals(apiName)) {
            // Sends message 1 without data, so loadData receives null and stops the refresh and
            // load-more indicators.
            this.handler.sendEmptyMessage(1);
        }
        // Any status text from the failed response is shown as a toast, whichever request failed.
        if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
            showToastInThread(result.getStatusCodeInfo());
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }
}
