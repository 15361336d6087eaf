/*
 * Shows the user's lawyer-letter orders in a paged list, ten rows per page, and handles each row's
 * actions: reminding the lawyer, confirming completion, asking for a refund, viewing the price
 * breakdown and evaluating. Every server call goes through requestData under a request name, and
 * onSuccess routes each result by that name to the handler, which appends a page, reloads the list
 * or opens the refund screen. The adapter, its row listeners and pull-to-refresh are created on
 * the first non-null list result. After each load, configTimeData rebuilds a countdown over rows
 * with remaining receive time, and onDestroy cancels both the adapter timers and that countdown.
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

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.letter.LetterListResult;
import com.ixrofen.base.vo.letter.LetterVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.base.vo.pay.RefundResult;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.OrderLawyerLetterAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilCountDownLetterList;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.NormalDialog;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class OrderLawyerLetterFragment extends AiFabaseFragment {

    @ViewInject(R.id.blv)
    private BaseListView listView;
    private OrderLawyerLetterAdapter adapter;
    private MessageVO messageVO;
    private UtilCountDownLetterList countDownList;
    private ArrayList<LetterVO> timeList;
    private SurplusTimeDialog surplusTimeDialog;
    private NormalDialog tuiKuanDialog;
    private int tuikuanPostion;
    private LetterVO tuikuanLetter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_mydocumentlist_layout,
                container, false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    /**
     * Always reloads from page 1, and marks the message as read only when setMessageVO was called
     * first.
     */
    @Override
    public void getData() {
        super.getData();
        getListData(true);
        if (messageVO != null) {
            // 更新消息状态为已读状态
            StaticConstant.getInstance().updateMessagePoint(
                    messageVO.getMessage_id(), messageVO.getMessage_type());
        }
    }

    /**
     * Works out the page number from the rows the adapter already holds. For example, a load-more
     * with 20 rows gives ceil(2.0)+1 = 3. A refresh, or a load-more before any adapter exists,
     * asks for page 1.
     */
    public void getListData(boolean isRefresh) {
        BasePageParam param = new BasePageParam();
        int page = 1;
        if (isRefresh == false && adapter != null) {
            // 加载更多，每页10条
            page = (int) (Math.ceil(1.0 * adapter.getCount()
                    / 10) + 1);
        }
        // On page 1 the current rows are cleared first, so the response in loadData fills an empty
        // list instead of being appended after stale rows.
        if (page == 1) {
            // 刷新,清空集合
            if (adapter != null) {
                if (adapter.getLetterList() != null) {
                    adapter.getLetterList().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
        param.setPage(page);
        param.setPage_size(10);
        requestData("URL_GET_USER_LETTER_LIST", param, LetterListResult.class,
                this, true, null);
    }

    /**
     * The what codes are set in onSuccess: 1 is a list page, 2 is a finished remind or confirm,
     * and 3 is an accepted refund. Codes 1 and 2 both reach getListData or loadData, so the list
     * is only changed from here.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LetterListResult result = (LetterListResult) msg.getData()
                        .getSerializable("data");
                loadData(result);
            } else if (msg.what == 2) {
                // 提醒/确认服务完成
                getListData(true);
            } else if (msg.what == 3) {
                // tuikuanLetter is the letter stored when the refund button was tapped. It is
                // marked with flow_path 7 before the refund screen opens; a reload since then has
                // already replaced the rows with fresh ones from the server.
                if (tuikuanLetter != null) {
                    tuikuanLetter.setFlow_path(7);
                }
                // Redraws so the row shows its changed flow_path before the refund screen opens on
                // top.
                adapter.notifyDataSetChanged();
                RefundResult result=(RefundResult) msg.getData()
                        .getSerializable("data");
                Bundle bundle=new Bundle();
                bundle.putInt("refund_account", result.getRefund_account());
                bundle.putString("title", "律师函");
                toOtherActivity(OrderRefundActivity.class, bundle);
            }
        };
    };

    /**
     * A null result skips all list changes but still stops the pull indicators at the end.
     */
    private void loadData(LetterListResult result) {
        if (result != null) {
            if (adapter == null) {
                adapter = new OrderLawyerLetterAdapter(this);
                adapter.setRemindLawer(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Each row button carries its LetterVO as a view tag. The tag key differs
                        // per button, so it must match the key the adapter uses when it binds the
                        // row.
                        LetterVO vo = (LetterVO) v
                                .getTag(R.id.tag_cancle_meet);
                        if (vo != null) {
                            if (vo.getRemind_status() == 0) {
                                // 已经提醒过了
                                showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
                            } else {
                                // 提醒律师发起服务接口
                                RemindPrepaidParam param = new RemindPrepaidParam();
                                param.setLawyer_id(vo.getLawyer_id());
                                param.setPrepaid_log_id(vo.getPrepaid_log_id());
                                requestData("URL_REMIND_PREPAID", param,
                                        BaseResult.class,
                                        OrderLawyerLetterFragment.this, true,
                                        null);
                            }

                        }
                    }
                });
                // 确认服务完成
                adapter.setEnsureServiceCompleteClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LetterVO vo = (LetterVO) v
                                .getTag(R.id.tag_meetcomplete);
                        ensureDialog(vo);
                    }
                });
                adapter.setWritTuiKuanOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LetterVO vo = (LetterVO) v.getTag(R.id.tag_second);
                        // The row position is read from a second tag and unboxed. The position and
                        // letter are kept in fields because the refund reply arrives later through
                        // the handler.
                        tuikuanPostion = (Integer) v.getTag(R.id.tag_third);
                        tuikuanLetter = vo;
                        tuiKuanDialog(vo);
                    }
                });
                // 查看费用明细
                adapter.setPriceDetailClick(new View.OnClickListener() {
                    // Created on the first tap and then reused. Each tap refills it with the
                    // tapped row's amounts, with 0.0 as the second value.
                    private OrderPriceDetailDialog priceDetailDialog;
                    @Override
                    public void onClick(View v) {
                        LetterVO vo = (LetterVO) v.getTag(R.id.tag_1);
                        if (priceDetailDialog == null) {
                            priceDetailDialog = new OrderPriceDetailDialog();
                        }
                        priceDetailDialog.setData(vo.getNomal_price(), 0.0,
                                vo.getCoupon_discount(),
                                vo.getBalance_deduction(), vo.getPrice(),
                                vo.getPayment_type_des());
                        priceDetailDialog.show(getFragmentManager(), "");
                    }
                });
                adapter.setEvaluateClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                     // Opens the evaluation screen with the order's lawyer, order id and the whole
                     // LetterVO. It is started from the host activity with request code 2.
                     LetterVO vo = (LetterVO) v.getTag(R.id.tag_second);
                     if (vo != null) {
                       Intent intent = new Intent(getActivity(),
                             OrderApplicationRefundActivity.class);
                       intent.putExtra("evaluate", 9);
                       intent.putExtra("evaluate_lawyerID",
                             vo.getLawyer_id());
                       intent.putExtra("orderID",
                             vo.getPrepaid_log_id());
                       intent.putExtra("orderInfo", 17);
                       Bundle bundle = new Bundle();
                       bundle.putSerializable("vo_lettervo", vo);
                       intent.putExtras(bundle);
                       getActivity().startActivityForResult(intent, 2);
                       getActivity().overridePendingTransition(
                             R.anim.aifa_push_right_in,
                             R.anim.aifa_push_no_anim);
                     }
                   }
                 });
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {

                    @Override
                    public void onRefresh() {
                        // Row timers are cleared before the reload, because the refresh empties
                        // the rows those timers belong to.
                        adapter.clearAllTimer();
                        getListData(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getListData(false);
                    }
                });
            }
            // The list reference is set only on the first load. Later refreshes clear that same
            // list rather than nulling it, so every later page, including page 1, is added with
            // addAll.
            if (adapter.getLetterList() == null) {
                adapter.setLetterList(result.getLetterList());
            } else {
                adapter.getLetterList().addAll(result.getLetterList());
            }
            configTimeData();
            adapter.notifyDataSetChanged();
            // Load-more stays on only when the row count is a nonzero multiple of 10. For example,
            // 20 rows keeps it on, while 23 means the last page came back short and turns it off.
            if (adapter.getCount() == 0 || adapter.getCount() % 10 != 0) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    /**
     * 申请退款确认对话框
     */
    private void tuiKuanDialog(final LetterVO letterVO) {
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
            tuiKuanDialog.setContent(getResources().getString(
                    R.string.note_tuikuan));
        }
        // The right-button listener is replaced on every call so that it captures the letter
        // tapped this time, not the one from the first call.
        tuiKuanDialog.setRightTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tuiKuanDialog.dismiss();
                RefundParam refundParam = new RefundParam();
                // The refund reply comes back as URL_REFUND and is handled by code 3 in the
                // handler.
                refundParam
                        .setOrder_info(17);
                refundParam.setPrepaid_log_id(letterVO.getPrepaid_log_id());
                requestData("URL_REFUND", refundParam, RefundResult.class,
                        OrderLawyerLetterFragment.this, true, null);
            }
        });
        tuiKuanDialog.show(getChildFragmentManager(), "");
    }

    /**
     * 配置时间计时的提醒
     */
    private void configTimeData() {
        if (adapter != null && adapter.getCount() > 0) {
            if (timeList == null) {
                timeList = new ArrayList<LetterVO>();
            }
            // The same list instance is reused and handed to the adapter, so the adapter and the
            // countdown always see the same rows.
            timeList.clear();
            for (LetterVO vo : adapter.getLetterList()) {
                if (vo.getSurplus_receive_time() > 0) {
                    timeList.add(vo);
                }
            }
            adapter.setTimeList(timeList);
            // Any previous countdown is cancelled before a new one is made, so that two timers
            // never tick over the same rows.
            if (countDownList != null) {
                countDownList.cancel();
                countDownList = null;
            }
            // The countdown runs for 86,400,000 ms, one day, and ticks every 1,000 ms.
            countDownList = new UtilCountDownLetterList(
                    86400000L,
                    1000L,
                    timeList);
            // The countdown is started only when at least one row still has receive time left.
            if (timeList.size() > 0) {
                countDownList.start();
            } else {
                countDownList.cancel();
            }
        }
    }

    /**
     * Builds a new dialog on each call. Only the right button acts: it sends the completion
     * confirmation, and success reloads the list through code 2.
     */
    private void ensureDialog(final LetterVO vo) {
        MyDialog dialog = new MyDialog(mContext) {
            @Override
            public void rightOnclick() {
                AffirmPrepaidParam affirmPrepaidParam = new AffirmPrepaidParam();
                affirmPrepaidParam
                        .setOrder_info(17);
                affirmPrepaidParam.setPrepaid_log_id(vo.getPrepaid_log_id());
                requestData("URL_USER_AFFIRM_PREPAID", affirmPrepaidParam,
                        BaseResult.class, OrderLawyerLetterFragment.this, true,
                        null);
            }

            @Override
            public void middleOnclick() {

            }

            @Override
            public void leftOnclick() {

            }

            @Override
            public void initData(TextView dialog_context, TextView leftText,
                    TextView middleText, TextView rightText) {
                dialog_context.setText("您确认律师函完成后，律师函费用将直接到律师账户");
                leftText.setText("取消");
                rightText.setText("确定");
                rightText.setTextColor(getResources().getColor(
                        R.color.blue_main));
                leftText.setTextColor(getResources().getColor(
                        R.color.blue_main));
            }
        };
        dialog.showDialog(true, 2);
    }

    /**
     * Both timer sources are cancelled so they stop ticking over the list once the fragment is
     * destroyed.
     */
    @Override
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
     * Request names not listed here are passed to the superclass only, with no handler message.
     */
    @Override
    public void onSuccess(BaseResult result, String requestName) {
        super.onSuccess(result, requestName);
        if ("URL_GET_USER_LETTER_LIST".equals(requestName)) {
            sendHandler(handler, result, 1);
        } else if ("URL_REMIND_PREPAID".equals(requestName)) {
            // 提醒律师发起服务完成
            sendHandler(handler, result, 2);
        } else if ("URL_USER_AFFIRM_PREPAID".equals(requestName)) {
            // 确认服务完成
            sendHandler(handler, result, 2);
        } else if ("URL_REFUND".equals(requestName)) {
            // 申请退款
          sendHandler(handler, result, 3);
        }
    }

    /**
     * Shows the server's status text only when it is non-empty. The list is left as it was.
     */
    @Override
    public void onFailure(BaseResult result, String requestName) {
        super.onFailure(result, requestName);
        if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
            showToastInThread(result.getStatusCodeInfo());
        }
    }

    /**
     * Only request code 1 triggers a reload. The evaluation screen is started with code 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            getListData(true);
        }
    }

    /**
     * This must be set before getData runs, because getData reads it to mark the message as read.
     */
    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }
}
