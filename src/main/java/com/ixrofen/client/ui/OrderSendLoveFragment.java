/*
 * Lists the user's prepaid log entries with order_info 11 in a pull-to-refresh list, ten per page.
 * getData sends the optional message's id and type to updateMessagePoint and then loads page one.
 * getFavoriteList builds the paged request, and requestData answers through onSuccess, which posts
 * the result to handler as message 1. The handler passes it to showUI, which fills or extends the
 * adapter. The adapter and the refresh and load-more listeners are created on the first non-null
 * result, and onDestroyView drops them together with the controller and list view.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.base.vo.user.UserPrepaidLogParam;
import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.OrderSendLoveAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class OrderSendLoveFragment extends AiFabaseFragment {
    private URL_USER_CONSULT_Controller controller;
    @ViewInject(R.id.listview)
    private BaseListView listView;
    private OrderSendLoveAdapter adapter;
    private MessageVO messageVO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_favorite_layout, container,
                false);
        shouldClear = false;
        // ViewUtils.inject fills the @ViewInject listView from fragmentView, and showUI relies on
        // it being non-null.
        ViewUtils.inject(this, fragmentView);
        // Posts message 6 to baseHandler at the uptime held in updateTime.
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        // messageVO is set only through setMessageVO; without it the load still runs.
        if (messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(
                    messageVO.getMessage_id(), messageVO.getMessage_type());
        }
        getFavoriteList(true);
        super.getData();
    }

    @Override
    public void onDestroyView() {
        // The rows are cleared and the list notified before the adapter reference is dropped.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        adapter = null;
        controller = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * isRefresh true always asks for page 1; false derives the next page from the number of rows
     * already held.
     */
    private void getFavoriteList(boolean isRefresh) {
        if (controller == null) {
            controller = new URL_USER_CONSULT_Controller(this);
        }
        UserPrepaidLogParam param = new UserPrepaidLogParam();
        param.setPage_size(10);
        int page = 1;
        if (!isRefresh) {
            if (adapter != null) {
                // For example, 20 rows gives ceil(2.0) = 2, so page 3 is requested, while an empty
                // or null adapter leaves page at 1.
                page = (int) (Math.ceil(adapter.getCount() * 1.0 / 10.0));
                page += 1;
            }
        }
        // Page 1 means a fresh load, so old rows are cleared; otherwise showUI, which appends
        // whenever rows exist, would add page 1 after them.
        if (page == 1) {
            if (adapter != null && adapter.getCount() > 0) {
                adapter.getMessageList().clear();
                adapter.notifyDataSetChanged();
            }
        }
        param.setPage(page);
        param.setOrder_info(11);
        param.setBaseInfo(StaticConstant.getBaseInfo(mContext));
        // This fragment is the callback, so the reply reaches onSuccess or onFailure below.
        requestData("URL_GET_USER_PREPAID_LOG_LIST", param,
                UserPrepaidResult.class, this, true, null);
    }

    @Override
    public <T extends BaseResult> void showUI(T object) {
        // A reply that arrives after onDestroyView has nulled listView skips all list work.
        if (listView == null) {
            StaticConstant.getInstance().updateUserRemind();
            super.showUI(object);
            return;
        }
        if (object != null) {
            final UserPrepaidResult userPrepaidResult = (UserPrepaidResult) object;
            // The adapter and listeners are built once, on the first non-null result, and reused
            // for every later page.
            if (adapter == null) {
                adapter = new OrderSendLoveAdapter(OrderSendLoveFragment.this);
                adapter.setPriceDetailClick(new View.OnClickListener() {
                    // One dialog instance is created lazily and reused for every price tap on this
                    // adapter.
                    OrderPriceDetailDialog priceDetailDialog;

                    @Override
                    public void onClick(View v) {
                        // The tapped view must carry its PrepaidLogVO under tag_1; the dialog is
                        // filled from it, with 0.0 passed as the second amount.
                        PrepaidLogVO prepaidLogVO = (PrepaidLogVO) v
                                .getTag(R.id.tag_1);
                        if (priceDetailDialog == null) {
                            priceDetailDialog = new OrderPriceDetailDialog();
                        }
                        priceDetailDialog.setData(prepaidLogVO.getNomal_price(),
                                0.0, prepaidLogVO.getCoupon_discount(), prepaidLogVO.getBalance_deduction(), prepaidLogVO.getPrice(),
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
            // An empty adapter takes the new list via setMessageList, and a non-empty one appends
            // to it, which is how load-more pages accumulate.
            if (adapter.getCount() > 0) {
                adapter.getMessageList().addAll(
                        userPrepaidResult.getPrepaidList());
            } else {
                adapter.setMessageList(userPrepaidResult.getPrepaidList());
            }

            adapter.notifyDataSetChanged();
            // Load-more is switched off once the rows held reach totalCount, e.g. 30 rows against
            // a totalCount of 30.
            if (adapter.getCount() >= userPrepaidResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // These steps run even for a null result, so the spinners always stop. listView is non-null
        // here, since a result arriving after the view was destroyed returns early above.
        StaticConstant.getInstance().updateUserRemind();
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(object);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 both reload from page 1, but only when the started activity
        // returns RESULT_OK.
        if (requestCode == 0) {
            if (resultCode == this.getActivity().RESULT_OK) {
                getFavoriteList(true);
            }
        }
        if (requestCode == 1) {
            if (resultCode == this.getActivity().RESULT_OK) {
                getFavoriteList(true);
            }
        }
    }

    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }

    /**
     * Asks for confirmation. OK sends URL_USER_AFFIRM_PREPAID with order_info 2 for prepaid_log_id
     * and then dismisses; cancel only dismisses. The reply comes back through the same onSuccess
     * path as the list requests.
     */
    protected void ensureZixunDialog(final int prepaid_log_id) {
        final android.app.AlertDialog dialog = new AlertDialog.Builder(mContext)
                .create();
        // The dialog is shown before its window content is replaced, and only then are the buttons
        // looked up in that window.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_ensure_conlut_cir_corner);
        TextView showText = (TextView) window.findViewById(R.id.show_text);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);
        showText.setText("此操作将导致此次咨询关闭");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AffirmPrepaidParam param = new AffirmPrepaidParam();
                param.setOrder_info(2);
                param.setPrepaid_log_id(prepaid_log_id);
                requestData("URL_USER_AFFIRM_PREPAID", param,
                        BaseResult.class, OrderSendLoveFragment.this, true, null);
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; message 1 carries a
     * UserPrepaidResult under "data" for showUI, and message 2 reloads page 1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                UserPrepaidResult result = (UserPrepaidResult) msg.getData().getSerializable("data");
                showUI(result);
            } else if (msg.what == 2) {
                getFavoriteList(true);
            }
        }
    };

    @Override
    public void onSuccess(BaseResult result, String message) {
        super.onSuccess(result, message);
        showToastInThread(result.getStatusCodeInfo());
        // The result goes to handler as message 1, so showUI runs on the handler's thread.
        sendHandler(handler, result, 1);

    }

    @Override
    public void onFailure(BaseResult result, String message) {
        super.onFailure(result, message);
        // Failure shows only the status text and does not call showUI, so this method does not
        // stop the list's refresh or load-more indicators.
        showToastInThread(result.getStatusCodeInfo());
    }
}
