/*
 * Shows a paged list of the user's prepaid log records, requested ten per page, with
 * pull-to-refresh and load-more. getCompanyVIPList builds the page request and clears the adapter
 * when page 1 is asked for. The network callback onSuccess passes the result through the handler
 * as message code 1, which lands in showUI. On the first result showUI creates the adapter and
 * list listeners; it then appends or sets the rows and turns load-more off once the total count
 * reported by the server is shown. Tapping a row opens CompanyServiceActivity, and a row's price
 * detail control opens a reused price breakdown dialog.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.base.vo.user.UserPrepaidLogParam;
import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.OrderCompanyVIPAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;

public class OrderCompanyVIPFragment extends AiFabaseFragment {
    /**
     * Created lazily on the first list request and kept for later ones.
     */
    private URL_USER_CONSULT_Controller controller;
    private OrderCompanyVIPAdapter adapter;
    @BindView(R.id.listview)
    BaseListView listview;
    /**
     * Holds the ButterKnife binding made in onCreateView until onDestroyView releases it.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_favorite_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        // Binding happens just before this call, so listview is already set when a result reaches
        // showUI.
        getData();
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        getCompanyVIPList(true);
    }

    private void getCompanyVIPList(boolean isRefresh) {
        if (controller == null) {
            controller = new URL_USER_CONSULT_Controller(this);
        }
        UserPrepaidLogParam param = new UserPrepaidLogParam();
        param.setPage_size(10);
        int cur_page = 1;
        // For load-more, the next page follows the rows already held. With 20 rows, 20 / 10 = 2.0,
        // ceil gives 2, so page 3 is requested; a refresh or a null adapter keeps page 1.
        if (!isRefresh && adapter != null) {
            double num = adapter.getCount() * 1.0 / 10;
            cur_page = (int) Math.ceil(num) + 1;
        }
        // A page-1 request empties the current rows first, so the response in showUI replaces the
        // list rather than adding to it.
        if (cur_page == 1) {
            if (adapter != null && adapter.getCount() > 0) {
                adapter.getMessageList().clear();
                adapter.notifyDataSetChanged();
            }
        }
        param.setPage(cur_page);
        param.setOrder_info(20);
        // Passes the request key, the parameters and UserPrepaidResult as the expected result
        // type, with this fragment as the callback target.
        requestData("URL_GET_USER_PREPAID_LOG_LIST", param, UserPrepaidResult.class, this, true, null);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        if (result != null) {
            UserPrepaidResult userPrepaidResult = (UserPrepaidResult) result;
            // The adapter and the list listeners are set up once, on the first non-null result.
            if (adapter == null) {
                adapter = new OrderCompanyVIPAdapter(this);
                adapter.setPriceDetailClick(new View.OnClickListener() {
                    // One dialog instance is created on the first tap and reused for every later
                    // row.
                    private OrderPriceDetailDialog priceDetailDialog;

                    @Override
                    public void onClick(View v) {
                        // Reads the row's PrepaidLogVO, which the adapter is expected to store
                        // under tag_1 on the clicked view.
                        PrepaidLogVO prepaidLogVO = (PrepaidLogVO) v.getTag(R.id.tag_1);

                        if (priceDetailDialog == null) {
                            priceDetailDialog = new OrderPriceDetailDialog();
                        }
                        priceDetailDialog.setData(prepaidLogVO.getNomal_price(), 0.0, prepaidLogVO.getCoupon_discount(),
                                prepaidLogVO.getBalance_deduction(), prepaidLogVO.getPrice(),
                                prepaidLogVO.getPayment_type_des(), prepaidLogVO.getPayment());
                        priceDetailDialog.show(getFragmentManager(), "");
                    }
                });
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        toOtherActivity(CompanyServiceActivity.class, null);
                    }
                });
                listview.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        getCompanyVIPList(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getCompanyVIPList(false);
                    }
                });
            }
            // With rows present (a load-more page) the new records are appended; an empty adapter
            // takes the response list directly.
            if (adapter.getCount() > 0) {
                adapter.getMessageList().addAll(userPrepaidResult.getPrepaidList());
            } else {
                adapter.setMessageList(userPrepaidResult.getPrepaidList());
            }
            adapter.notifyDataSetChanged();
            // Load-more stays on only while fewer rows are shown than the server's total; for
            // example, 30 shown of 30 turns it off.
            if (adapter.getCount() >= userPrepaidResult.getTotalCount()) {
                listview.setPullLoadEnable(false);
            } else {
                listview.setPullLoadEnable(true);
            }
        }
        // These steps also run when result is null, so the list's loading indicators stop in both
        // cases.
        StaticConstant.getInstance().updateUserRemind();
        listview.stopLoadMore();
        listview.stopRefresh();
        super.showUI(result);
    }

    /**
     * Created along with the fragment, so handleMessage runs on that thread's looper; it acts only
     * on message code 1, which carries a serialized UserPrepaidResult under the key data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UserPrepaidResult userPrepaidResult = (UserPrepaidResult) msg.getData().getSerializable("data");
                showUI(userPrepaidResult);
            }
        }
    };

    @Override
    public void onSuccess(BaseResult result, String method) {
        super.onSuccess(result, method);
        // The status text is shown as a toast after both success and failure.
        showToastInThread(result.getStatusCodeInfo());
        // The result goes through the handler as code 1 instead of going straight to showUI.
        sendHandler(handler, result, 1);
    }

    @Override
    public void onFailure(BaseResult result, String method) {
        super.onFailure(result, method);
        showToastInThread(result.getStatusCodeInfo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }
}
