/*
 * Lists the user's phone-consultation orders page by page in a pull-to-refresh list, and handles
 * each row's actions: confirming the consultation is finished, asking for a refund, reminding the
 * lawyer, leaving an evaluation, showing the price breakdown and showing the remaining reply time.
 * Network replies reach onSuccess, which passes them to handler under one of three codes. Code 1
 * hands a page to showUI, code 2 reloads from page 1, and code 3 marks the refunded row and opens
 * the refund result screen. showUI builds the adapter and all row listeners on the first reply
 * only. After that it appends or replaces rows, rebuilds the countdown over rows that still have
 * time left, and turns load-more on or off against the server's total count. The confirm and
 * refund flows store the order id in a field before the request is sent, because a dialog button
 * or a later reply reads it.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.base.vo.pay.RefundResult;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.base.vo.search.ConsultListParam;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.OrderPhoneAdapter;
import com.ixrofen.client.utils.UtilCountDownNoteList;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.NormalDialog;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class OrderPhoneFragment extends AiFabaseFragment {

    /**
     * Filled by ViewUtils.inject in onCreateView and set to null in onDestroyView; showUI returns
     * at once while it is null, so a reply that lands after the view is gone changes nothing.
     */
    @ViewInject(value = R.id.listview)
    private BaseListView listView;
    private MyDialog phoneDialog;
    /** 当前待确认完成的订单 */
    private int affirmPrepaidLogId;

    /**
     * Created by the first reply that showUI handles and set back to null in onDestroyView; while
     * it is null, getFavoriteList always asks for page 1.
     */
    private OrderPhoneAdapter adapter;
    /**
     * Created on first use in getFavoriteList and dropped in onDestroyView, so a recreated view
     * builds a new one.
     */
    private URL_USER_CONSULT_Controller controller;

    private SurplusTimeDialog surplusTimeDialog;
    /**
     * Holds the rows whose surplus_receive_time is above zero, rebuilt by configTimeData; the same
     * list object is handed to the adapter and to the countdown, and the time dialog searches it
     * by consult id.
     */
    private ArrayList<ConsultVO> timeList;
    /**
     * The one running countdown over timeList; configTimeData cancels it and replaces it on every
     * page load, and onDestroy cancels it.
     */
    private UtilCountDownNoteList countDownList;
    /**
     * Set through setMessageVO before getData runs; when present, getData reports its id and type
     * to StaticConstant before loading.
     */
    private MessageVO messageVO;
    private NormalDialog tuiKuanDialog;
    /**
     * Row index of the order being refunded, taken from the button tag.
     */
    private int tuikuanPostion;
    /** Order id of the pending refund; its row is marked flow_path 8 when the refund succeeds. */
    private int tuikuanPrepaidId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_favorite_layout, container, false);
        shouldClear = false;
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        if (messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
        }
        // Loading always starts again from page 1, which also empties any rows already shown.
        getFavoriteList(true);
        super.getData();
    }

    public void onDestroyView() {
        // Rows are removed and the list redrawn before the adapter is dropped, then the row timers
        // are cleared.
        if (adapter != null && adapter.getCount() > 0) {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            adapter.clearAllTimer();
        }
        adapter = null;
        controller = null;
        listView = null;
        super.onDestroyView();
    }


    /**
     * The shared countdown outlives the view, so it is stopped here; row timers are cleared with
     * the adapter in onDestroyView.
     */
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.clearAllTimer();
        }
        if (countDownList != null) {
            countDownList.cancel();
        }
    }

    /**
     * A Handler built with no Looper runs on the thread that created the fragment; onSuccess posts
     * replies here so that row updates and screen changes happen on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // Code 1 carries a page of the phone-consult log list.
            if (msg.what == 1) {
                LawyerConsultResult result = (LawyerConsultResult) msg
                        .getData().getSerializable("data");
                showUI(result);
            } else if (msg.what == 2) {
                getFavoriteList(true);
            } else if (msg.what == 3) {
                // The refunded row is found by its order id, so a refresh between the request and
                // the reply does not mark another order.
                for (ConsultVO vo : adapter.getMessageList()) {
                    if (vo.getPrepaid_log_id() == tuikuanPrepaidId) {
                        vo.setFlow_path(8);
                    }
                }
                adapter.notifyDataSetChanged();
                // The refund_account from the reply picks the account name that
                // OrderRefundActivity shows, for example 6 for reward or 7 for income.
                RefundResult result = (RefundResult) msg.getData().getSerializable("data");
                Bundle bundle = new Bundle();
                bundle.putInt("refund_account", result.getRefund_account());
                bundle.putString("title", "电话咨询");
                toOtherActivity(OrderRefundActivity.class, bundle);
            }
        }

        ;
    };

    /**
     * 电话咨询
     *
     * @param isChange
     */
    private void getFavoriteList(boolean isChange) {
        // Example of the page count: with isChange false and 23 rows loaded, ceil(23 / 10) is 3,
        // so page 4 is requested; with 20 rows it is ceil(2.0) + 1 = 3. With isChange true, or
        // before any adapter exists, the page is 1.
        if (controller == null) {
            controller = new URL_USER_CONSULT_Controller(this);
        }
        ConsultListParam p = new ConsultListParam();
        p.setPage_size(10);
        int page = 1;
        if (!isChange && adapter != null) {
            int count = adapter.getCount();
            page = ((int) Math.ceil(count * 1.0 / 10)) + 1;
        }
        // Rows are emptied before a page-1 request so that showUI, which appends whenever rows
        // exist, replaces the list instead of doubling it.
        if (page == 1 && (adapter != null && adapter.getCount() > 0)) {
            adapter.getMessageList().clear();
            adapter.notifyDataSetChanged();
        }
        p.setPage(page);
        /**
         * 咨询类型：2电话咨询
         */
        p.setType(2);
        p.setBaseInfo(StaticConstant.getBaseInfo(mContext));
        // The reply comes back to onSuccess under the same request code, which is how it is routed
        // to showUI.
        requestData("URL_GET_USER_CONSULT_LOG_LIST", p,
                LawyerConsultResult.class,
                OrderPhoneFragment.this, true, null);
    }


    @Override
    public <T extends BaseResult> void showUI(T result) {
        if (listView == null) {
            return;
        }
        // A null result still falls through to the remind update and the stop of both loading
        // indicators below.
        if (result != null) {
            LawyerConsultResult taskResult = (LawyerConsultResult) result;

            // The listeners are set only once; each one reads its row from view tags the adapter
            // sets, and the tag key differs by button.
            if (adapter == null) {
                adapter = new OrderPhoneAdapter(OrderPhoneFragment.this);

                adapter.setNoteCompleteOnClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The complete button carries the row under tag_third, while the refund,
                        // remind and evaluate buttons use tag_second.
                        ConsultVO infoVO = (ConsultVO) v.getTag(R.id.tag_third);
                        ensureZixunDialog(infoVO.getPrepaid_log_id());
                    }
                });
                adapter.setNoteTuiKuanOnClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ConsultVO infoVO = (ConsultVO) v.getTag(R.id.tag_second);
                        // The refund button carries the row under tag_second and an Integer under
                        // tag_third, which is stored in tuikuanPostion.
                        tuikuanPostion = (Integer) v.getTag(R.id.tag_third);
                        tuiKuanDialog(infoVO);
                    }
                });

                adapter.setShowTimeDialogOnClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (surplusTimeDialog == null) {
                            surplusTimeDialog = new SurplusTimeDialog();
                        }
                        // The tag_five value named position is compared with each row's consult
                        // id, not with a list index.
                        int position = (Integer) v.getTag(R.id.tag_five);
                        if (timeList != null) {
                            for (int i = 0; i < timeList.size(); i++) {
                                if (timeList.get(i).getConsult_id() == position) {
                                    surplusTimeDialog.setSurplusTime(timeList
                                            .get(i)
                                            .getSurplus_receive_time());
                                    surplusTimeDialog.setTotalTime(timeList.get(i).getTotal_receive_time());
                                    surplusTimeDialog.show(getFragmentManager(), "");
                                }
                            }
                        }

                    }
                });

                adapter.setNoteRemindLawyerOnClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ConsultVO infoVO = (ConsultVO) v.getTag(R.id.tag_second);
                        // A remind_status of 0 only shows a toast and sends nothing; any other
                        // value sends the reminder, and its success reloads the list through code
                        // 2.
                        if (infoVO.getRemind_status() == 0) {
                            showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
                        } else {
                            RemindPrepaidParam p = new RemindPrepaidParam();
                            p.setLawyer_id(infoVO.getLawyer_id());
                            p.setPrepaid_log_id(infoVO.getPrepaid_log_id());
                            requestData("URL_REMIND_PREPAID", p,
                                    BaseResult.class, OrderPhoneFragment.this,
                                    true, null);
                        }
                    }
                });

                adapter.setNoteEvaluateOnClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ConsultVO infoVO = (ConsultVO) v.getTag(R.id.tag_second);
                        Intent intent = new Intent(mContext, OrderApplicationRefundActivity.class);
                        // Opened with request code 1, so onActivityResult reloads the list when
                        // the screen returns RESULT_OK.
                        intent.putExtra("evaluate", 9);
                        intent.putExtra("evaluate_lawyerID", infoVO.getLawyer_id());
                        intent.putExtra("orderID", infoVO.getPrepaid_log_id());
                        int orderInfo = 2;
                        intent.putExtra("orderInfo", orderInfo);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("vo_consultvo", infoVO);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                                R.anim.aifa_push_no_anim);
                    }
                });

                adapter.setPriceDetailClick(new View.OnClickListener() {
                    // Kept as a field of the listener, so one dialog is reused for every
                    // price-detail click.
                    private OrderPriceDetailDialog priceDetailDialog;

                    @Override
                    public void onClick(View v) {
                        ConsultVO consultVO = (ConsultVO) v.getTag(R.id.tag_1);
                        if (priceDetailDialog == null) {
                            priceDetailDialog = new OrderPriceDetailDialog();
                        }
                        // The second value is always passed as 0.0; the rest come from the clicked
                        // row.
                        priceDetailDialog.setData(consultVO.getNomal_price(), 0.0, consultVO.getCoupon_discount(), consultVO.getBalance_deduction(),
                                consultVO.getPrice(), consultVO.getPayment_type_des());
                        priceDetailDialog.show(getFragmentManager(), "");
                    }
                });

                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {

                    @Override
                    public void onRefresh() {
                        // A pull to refresh clears the row timers before reloading page 1;
                        // load-more asks for the next page as getFavoriteList computes it.
                        adapter.clearAllTimer();
                        getFavoriteList(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getFavoriteList(false);
                    }
                });

            }
            // When rows exist the page is appended; when the list is empty, whether on first load
            // or after a page-1 clear, the reply's list is used as it is.
            if (adapter.getCount() > 0) {
                adapter.getMessageList().addAll(taskResult.getConsultList());
            } else {
                adapter.setMessageList(taskResult.getConsultList());
            }
            // The countdown is rebuilt after the merge so that it covers every loaded row, not
            // just the new page.
            configTimeData();
            adapter.notifyDataSetChanged();
            // Example: 20 rows against a total of 23 keeps load-more on; after the next page, 23
            // >= 23 turns it off.
            if (adapter.getCount() >= taskResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        StaticConstant.getInstance().updateUserRemind();
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(result);
    }

    private void tuiKuanDialog(final ConsultVO consultVO) {
        // The dialog and its cancel button are built once, but the right button's listener is
        // replaced on every call so that it refunds the order just clicked.
        if (tuiKuanDialog == null) {
            tuiKuanDialog = new NormalDialog();
            tuiKuanDialog.setLeftText("继续等待");
            tuiKuanDialog.setRightText("申请退款");
            tuiKuanDialog.setLeftTextClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    tuiKuanDialog.dismiss();
                }
            });
            tuiKuanDialog.setContent(getResources().getString(R.string.note_tuikuan));
        }
        tuiKuanDialog.setRightTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tuiKuanDialog.dismiss();
                RefundParam p = new RefundParam();
                p.setOrder_info(2);
                p.setPrepaid_log_id(consultVO.getPrepaid_log_id());
                // Saved so that the code-3 reply can find this order's row by id and set its
                // flow_path to 8.
                tuikuanPrepaidId = consultVO.getPrepaid_log_id();

                // Uses order_info 2, the same value the confirm request sends.
                requestData("URL_REFUND", p,
                        RefundResult.class, OrderPhoneFragment.this,
                        true, null);
            }
        });
        tuiKuanDialog.show(getChildFragmentManager(), "");
    }

    /**
     * Does nothing while the adapter is missing or empty, so in that case any countdown already
     * running keeps going.
     */
    private void configTimeData() {
        if (adapter != null) {
            if (adapter.getCount() > 0) {
                if (timeList == null) {
                    timeList = new ArrayList<ConsultVO>();
                }
                // timeList is cleared and refilled in place rather than replaced, so the adapter
                // and the countdown keep pointing at the same list.
                timeList.clear();
                for (ConsultVO consultVO : adapter.getMessageList()) {
                    if (consultVO.getSurplus_receive_time() > 0) {
                        timeList.add(consultVO);
                    }

                }
                adapter.setTimeList(timeList);
                if (countDownList != null) {
                    countDownList.cancel();
                    countDownList = null;
                }
                // The span is 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, ticking every 1000 ms;
                // it starts only when at least one row has time left.
                countDownList = new UtilCountDownNoteList(24 * 60 * 60 * 1000L,
                        1000L, timeList);
                if (timeList.size() > 0) {
                    countDownList.start();
                } else {
                    countDownList.cancel();
                }
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 both reload from page 1 on RESULT_OK; the evaluate screen is
        // opened with 1.
        if (requestCode == 0 && resultCode == getActivity().RESULT_OK) {
            getFavoriteList(true);
        }

        if (requestCode == 1) {
            if (resultCode == getActivity().RESULT_OK) {
                getFavoriteList(true);
            }
        }
    }

    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }

    /**
     * 电话弹框
     */
    protected void ensureZixunDialog(final int prepaidLogId) {
        // The dialog is built once and its confirm button reads this field, so it always confirms
        // the order most recently clicked, not the one from the first click.
        affirmPrepaidLogId = prepaidLogId;
        if (phoneDialog == null) {
            phoneDialog = new MyDialog(mContext) {
                @Override
                public void leftOnclick() {

                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void rightOnclick() {
                    AffirmPrepaidParam p = new AffirmPrepaidParam();
                    p.setOrder_info(2);
                    p.setPrepaid_log_id(affirmPrepaidLogId);
                    requestData("URL_USER_AFFIRM_PREPAID", p,
                            BaseResult.class, OrderPhoneFragment.this,
                            true, null);
                }

                @Override
                public void initData(TextView contentView, TextView leftView, TextView middleView, TextView rightView) {
                    contentView.setText("此操作将结束本次咨询服务，请确保咨询已经完成！");
                    rightView.setText("确定");
                    leftView.setText("取消");
                    rightView.setTextColor(getResources().getColor(R.color.blue));
                    leftView.setTextColor(getResources().getColor(R.color.blue));
                }
            };
        }

        phoneDialog.showDialog(true, 2);
    }

    @Override
    public void onSuccess(BaseResult result, String requestCode) {
        super.onSuccess(result, requestCode);
        // Every successful reply shows its status text as a toast before it is routed.
        showToastInThread(result.getStatusCodeInfo());
        if ("URL_USER_AFFIRM_PREPAID".equals(requestCode)) {
            // A confirmed order reloads the list through code 2 so that its new state shows.
            sendHandler(handler, result, 2);
        } else if ("URL_GET_USER_CONSULT_LOG_LIST"
                .equals(requestCode)) {
            sendHandler(handler, result, 1);
        }else if ("URL_REMIND_PREPAID"
                .equals(requestCode)) {
            //催促接单
            showToastInThread(result.getStatusCodeInfo());
            sendHandler(handler, result, 2);
        }else if ("URL_REFUND".equals(requestCode)) {
            sendHandler(handler, result, 3);
        }
    }

    /**
     * A failed request only shows the status text; the handler is not called.
     */
    public void onFailure(BaseResult result, String requestCode) {
        super.onFailure(result, requestCode);
        showToastInThread(result.getStatusCodeInfo());
    }


}
