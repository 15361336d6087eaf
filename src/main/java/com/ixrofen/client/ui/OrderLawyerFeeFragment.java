/*
 * Lists the user's lawyer-fee payments in a paged pull-to-refresh list. getData and the refresh
 * and load-more gestures all go through getFavoriteList, which computes the page and requests
 * URL_GET_USER_PREPAID_LOG_LIST with this fragment as callback; onSuccess hands the result to
 * handler as code 1, which calls showUI. showUI sets up the adapter and list listeners on the
 * first result, appends or replaces rows, and enables load-more only while fewer rows than the
 * total are shown.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.base.vo.user.UserPrepaidLogParam;
import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.OrderLawyerFeeAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderLawyerFeeFragment extends AiFabaseFragment {
    @ViewInject(R.id.listview)
    private BaseListView listView;
    private MessageVO messageVO;
    private OrderLawyerFeeAdapter adapter;
    private URL_USER_CONSULT_Controller controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.aifa_favorite_layout, container, false);
        shouldClear = false;
        ViewUtils.inject(this, fragmentView);
        // Posts message 6 to baseHandler at the uptime held in updateTime; its handling lives in
        // the base class.
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;

    }

    /**
     * 数据请求接口，子类具体实现
     */
    @Override
    public void getData() {

        // Only when a MessageVO was set, its id and type go to StaticConstant before the list
        // loads.
        if (messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
        }

        getFavoriteList(true);

        super.getData();
    }


    public void onDestroyView() {
        // The adapter's rows are emptied and the change announced before the references are
        // dropped.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        controller = null;
        listView = null;
        super.onDestroyView();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * clear true starts over at page 1; false fetches the page after the rows already shown, 10
     * rows per page.
     */
    private void getFavoriteList(boolean clear) {
        if (controller == null) {
            controller = new URL_USER_CONSULT_Controller(this);
        }
        UserPrepaidLogParam prepaidLogParam = new UserPrepaidLogParam();
        prepaidLogParam.setPage_size(10);
        int pageNo = 1;
        if (!clear && adapter != null) {
            // For example, 20 rows shown gives ceil(2.0) + 1 = page 3; 23 rows gives ceil(2.3) + 1
            // = page 4.
            pageNo = (int) Math.ceil(adapter.getCount() * 1.0 / 10) + 1;
        }
        // A page-1 request empties the current rows first, so showUI sees a count of 0 and
        // replaces rather than appends.
        if (pageNo == 1) {
            if (adapter != null && adapter.getCount() > 0) {
                adapter.getMessageList().clear();
                adapter.notifyDataSetChanged();
            }
        }
        prepaidLogParam.setPage(pageNo);
        prepaidLogParam.setOrder_info(9);
        prepaidLogParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
        // The response arrives in this fragment's onSuccess or onFailure, since it is passed as
        // the callback.
        requestData("URL_GET_USER_PREPAID_LOG_LIST", prepaidLogParam,
                UserPrepaidResult.class, this, true, null);
    }

    /**
     * 返回数据成功后的解析
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UserPrepaidResult levelResult = (UserPrepaidResult) msg
                        .getData().getSerializable("data");
                showUI(levelResult);
            } else if (msg.what == 2) {
                getFavoriteList(true);
            }
        }
    };

    /**
     * 展示界面
     */
    @Override
    public <T extends BaseResult> void showUI(T result) {
        // A response after onDestroyView finds listView null and is dropped, skipping the steps
        // below.
        if (listView == null) {
            return;
        }
        if (result != null) {
            UserPrepaidResult levelResult = (UserPrepaidResult) result;
            // The adapter, price-detail listener and list callbacks are set up once, on the first
            // non-null result.
            if (adapter == null) {
                adapter = new OrderLawyerFeeAdapter(OrderLawyerFeeFragment.this);
                adapter.setPriceDetailClick(new View.OnClickListener() {
                    private OrderPriceDetailDialog priceDetailDialog;

                    @Override
                    public void onClick(View v) {
                        // Each row's button carries its PrepaidLogVO under tag_1; one dialog
                        // instance is created lazily and reused for later taps.
                        PrepaidLogVO prepaidLogVO = (PrepaidLogVO) v.getTag(R.id.tag_1);
                        if (priceDetailDialog == null) {
                            priceDetailDialog = new OrderPriceDetailDialog();
                        }
                        priceDetailDialog.setData(prepaidLogVO.getNomal_price(), 0, prepaidLogVO.getCoupon_discount(), prepaidLogVO.getBalance_deduction(), prepaidLogVO.getPrice(),
                                prepaidLogVO.getPayment_type_des(), prepaidLogVO.getPayment());
                        priceDetailDialog.show(getFragmentManager(), "");
                    }
                });
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        getFavoriteList(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getFavoriteList(false);
                    }
                });
            }
            // A non-empty adapter means a load-more page, so rows are appended; an empty one, as
            // after a page-1 clear, takes the new list directly.
            if (adapter.getCount() > 0) {
                adapter.getMessageList().addAll(levelResult.getPrepaidList());
            } else {
                adapter.setMessageList(levelResult.getPrepaidList());
            }
            adapter.notifyDataSetChanged();
            // Load-more stays on while shown rows are below the server total, e.g. 10 of 25; at 25
            // of 25 it turns off.
            if (adapter.getCount() >= levelResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // These steps run for a null result too, so the refresh and load-more indicators stop
        // either way.
        StaticConstant.getInstance().updateUserRemind();
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(result);
    }

    /**
     * 前一个Activity返回到该Activity的响应
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload from page 1 when the started activity returns RESULT_OK.
        if (requestCode == 0) {
            if (resultCode == getActivity().RESULT_OK) {
                getFavoriteList(true);
            }
        } else if (requestCode == 1) {
            if (resultCode == getActivity().RESULT_OK) {
                getFavoriteList(true);
            }
        }
    }

    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }

    @Override
    public void onSuccess(BaseResult result, String currentUrl) {
        super.onSuccess(result, currentUrl);
        // The status text is shown as a toast on success too, then the result goes to handler as
        // code 1 for showUI.
        showToastInThread(result.getStatusCodeInfo());
        sendHandler(handler, result, 1);
    }

    @Override
    public void onFailure(BaseResult result, String currentUrl) {
        super.onFailure(result, currentUrl);
        // Failure only shows the status text as a toast; the list is left as it was.
        showToastInThread(result.getStatusCodeInfo());
    }
}
