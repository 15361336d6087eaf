/*
 * Lists the user's appointment orders page by page and handles the actions on each row. getData
 * registers a receiver for the "tofragment" broadcast and loads page one. The list controller's
 * reply reaches showUI, which builds the adapter and its row listeners on first use, appends the
 * rows, rebuilds the countdown list and decides whether pull-to-load-more stays enabled. Remind
 * and refund requests go through requestData, and onSuccess passes their replies to handler, which
 * reloads page one or marks the refunded order and opens the refund screen. The broadcast only
 * sets a flag, so its reload waits for the next onResume.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.base.vo.pay.RefundResult;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USER_MEET_LIST_Controller;
import com.ixrofen.client.controller.URL_USER_AFFIRM_PREPAID_Controller;
import com.ixrofen.client.ui.adapter.MyYuYueListAdapter;
import com.ixrofen.client.utils.UtilCountDownMeetList;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.NormalDialog;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderYuYueFragment extends AiFabaseFragment {
    @ViewInject(R.id.listview)
    private BaseListView listView;
    private MyYuYueListAdapter adapter;
    /**
     * Set together with tuikuanMeetVO when a row's refund button is tapped.
     */
    private int tuikuanPostion;
    private MeetVO tuikuanMeetVO;
    /**
     * Only GetDataAgainBroadCast sets this; onResume reloads page one once and then clears it.
     */
    private boolean isUpdateDate = false;// 控制onResume是否刷新界面数据
    private URL_USER_AFFIRM_PREPAID_Controller url_USER_AFFIRM_PREPAID_Controller;
    private URL_GET_USER_MEET_LIST_Controller controller;
    /**
     * When set before getData runs, its id and type are passed to updateMessagePoint on each
     * getData call.
     */
    private MessageVO messageVO;
    private GetDataAgainBroadCast getDataAgainBroadCast;
    private NormalDialog tuiKuanDialog;

    /**
     * Created with no Looper argument, so it is bound to the thread that built the fragment. What
     * 1 follows a remind reply and reloads page one; what 3 follows a refund reply.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                getYuYueList(true);
            } else if (msg.what == 3) {
                // tuikuanMeetVO is set when the refund button is tapped. If the list was reloaded
                // before the reply arrives, marking that order leaves the new rows untouched.
                if (tuikuanMeetVO != null) {
                    tuikuanMeetVO.setFlow_path(9);
                }
                adapter.notifyDataSetChanged();

                // The refund result is read from the message data under "data", and its
                // refund_account is forwarded with the title to OrderRefundActivity.
                RefundResult refundResult = (RefundResult) msg.getData()
                        .getSerializable("data");
                Bundle bundle = new Bundle();
                bundle.putInt("refund_account",
                        refundResult.getRefund_account());
                bundle.putString("title", "预约面谈");
                toOtherActivity(OrderRefundActivity.class, bundle);

            }
        }
    };
    /**
     * Replaced on each configTimeData run, and the previous instance is cancelled first.
     */
    private UtilCountDownMeetList countDownList;// 定时器
    /**
     * Holds the adapter's rows whose surplus receive time is above zero; the adapter, the
     * countdown and the time-dialog click all share this one list.
     */
    private ArrayList<MeetVO> timeList;// 面谈剩余领取时间集合

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_my_yuyue_layout,
                container, false);
        ViewUtils.inject(this, fragmentView);
        // The adapter outlives view recreation, so an existing one is bound to the new list view
        // here; on first creation, binding waits for showUI.
        if (adapter != null) {
            initListView();
        }
        // Schedules message 6 on the base class handler at uptime updateTime.
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        // Besides loading page one, this creates the affirm controller that shwoDialog's OK button
        // needs, so getData must run before that dialog is used.
        super.getData();

        if (messageVO != null) {
            StaticConstant.getInstance().updateMessagePoint(
                    messageVO.getMessage_id(), messageVO.getMessage_type());
        }
        if (url_USER_AFFIRM_PREPAID_Controller == null) {
            url_USER_AFFIRM_PREPAID_Controller = new URL_USER_AFFIRM_PREPAID_Controller(
                    this);
        }

        if (getDataAgainBroadCast == null) {
            getDataAgainBroadCast = new GetDataAgainBroadCast();
        }
        IntentFilter intentFilter = new IntentFilter("tofragment");
        // The receiver is registered on mContext on each getData call; unRegisterBroadCast removes
        // it.
        mContext.registerReceiver(getDataAgainBroadCast, intentFilter);

        getYuYueList(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUpdateDate) {
            getYuYueList(true);
            isUpdateDate = false;
        }
    }

    /**
     * 获取预约列表
     *
     * @param isUpdate true默认取第1页数据，
     */
    private void getYuYueList(boolean isUpdate) {
        if (controller == null) {
            controller = new URL_GET_USER_MEET_LIST_Controller(this);
        }

        BasePageParam param = new BasePageParam();
        param.setPage_size(10);
        // A load-more request asks for the page after the rows already loaded; with 23 rows,
        // ceil(23 / 10.0) + 1 = 4, and with 20 rows, ceil(2.0) + 1 = 3.
        int page = 1;
        if (!isUpdate && adapter != null) {
            page = (int) Math.ceil(adapter.getCount() * 1.0 / 10) + 1;
        }
        // showUI always appends, so a page-one load must empty the shown rows first; without this
        // step a refresh would show every row twice.
        if (page == 1 && adapter != null && adapter.getCount() > 0) {
            adapter.getMyYueyueList().clear();
            adapter.notifyDataSetChanged();
        }
        param.setPage(page);
        controller.getMeetLawyerList(param);
    }

    @Override
    public void unRegisterBroadCast() {
        // The field is nulled so that the next getData creates a fresh receiver.
        super.unRegisterBroadCast();
        if (getDataAgainBroadCast != null) {
            getActivity().unregisterReceiver(getDataAgainBroadCast);
            getDataAgainBroadCast = null;
        }
    }

    /**
     * 拉取数据成功后，更新UI
     *
     * @param result
     */
    @Override
    public <T extends BaseResult> void showUI(T result) {
        // A null result skips the list update but still stops both pull indicators and reaches the
        // base showUI.
        if (result != null) {
            MeetListResult meetListResult = (MeetListResult) result;

            // The adapter and its listeners are built only on the first non-null reply. Each
            // listener reads its row data from view tags under the given ids.
            if (adapter == null) {
                adapter = new MyYuYueListAdapter(this);
                adapter.setMeetCompletePay2LawyerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeetVO meetVO = (MeetVO) v.getTag(R.id.tag_meetcomplete);
                        shwoDialog(meetVO);

                    }
                });
                adapter.setMeetTuiKuanOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeetVO meetVO = (MeetVO) v
                                .getTag(R.id.tag_second);
                        // The row and its order are stored so that the refund reply can update
                        // that order.
                        tuikuanPostion = (Integer) v.getTag(R.id.tag_third);
                        tuikuanMeetVO = meetVO;
                        tuiKuanDialog(meetVO);
                    }
                });
                adapter.setEvaluateClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MeetVO meetVO = (MeetVO) v.getTag(R.id.tag_second);
                        if (meetVO != null) {
                            // Started through the activity with request code 2; onActivityResult
                            // reloads page one when the result is RESULT_OK.
                            Intent intent = new Intent(getActivity(),
                                    OrderApplicationRefundActivity.class);
                            intent.putExtra("evaluate", 9);
                            intent.putExtra("evaluate_lawyerID", meetVO.getLawyer_id());
                            intent.putExtra("orderID", meetVO.getPrepaid_log_id());
                            intent.putExtra("orderInfo", 8);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("vo_meetvo", meetVO);
                            intent.putExtras(bundle);
                            getActivity().startActivityForResult(intent, 2);
                            getActivity().overridePendingTransition(
                                    R.anim.aifa_push_right_in,
                                    R.anim.aifa_push_no_anim);
                        }
                    }
                });

                adapter.setRemindLawer(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        MeetVO meetVO = (MeetVO) v
                                .getTag(R.id.tag_cancle_meet);
                        if (meetVO != null) {
                            // A remind status of 0 only shows a toast. Any other value sends
                            // URL_REMIND_PREPAID, and a successful reply reloads page one through
                            // handler message 1.
                            if (meetVO.getRemind_status() == 0) {
                                showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
                            } else {

                                RemindPrepaidParam param = new RemindPrepaidParam();
                                param.setLawyer_id(meetVO.getLawyer_id());
                                param.setPrepaid_log_id(meetVO.getPrepaid_log_id());

                                requestData("URL_REMIND_PREPAID", param, BaseResult.class, OrderYuYueFragment.this, true, null);
                            }
                        }
                    }
                });
                adapter.setShowTimeDialogOnClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (surplusTimeDialog == null) {
                            surplusTimeDialog = new SurplusTimeDialog();
                        }
                        int cursor_id = (Integer) v.getTag(R.id.tag_five);
                        if (timeList != null) {
                            for (int i = 0; i < timeList.size(); i++) {
                                // Finds the tapped row in timeList by meet id. Rows with no time
                                // left are not in timeList, so tapping them opens no dialog.
                                if (timeList.get(i).getMeet_id() == cursor_id) {

                                    surplusTimeDialog.setSurplusTime(timeList.get(i).getSurplus_receive_time());
                                    surplusTimeDialog.setTotalTime(timeList.get(i).getTotal_receive_time());

                                    surplusTimeDialog.show(getFragmentManager(), "");
                                }
                            }

                        }
                    }
                });

                adapter.setPriceDetailClick(new View.OnClickListener() {
                    // Created on the first tap and reused for every later price-detail tap.
                    private OrderPriceDetailDialog priceDetailDialog;

                    @Override
                    public void onClick(View v) {
                        MeetVO vo = (MeetVO) v.getTag(R.id.tag_1);
                        if (priceDetailDialog == null) {
                            priceDetailDialog = new OrderPriceDetailDialog();
                        }
                        priceDetailDialog.setData(
                                BigDecimal.valueOf(vo.getNomal_price()), 0.00,
                                vo.getCoupon_discount(), vo.getBalance_deduction(),
                                BigDecimal.valueOf(vo.getPrice()),
                                vo.getPayment_type_des());

                        priceDetailDialog.show(getFragmentManager(), "");
                    }

                });

                initListView();
            }
            // Rows are appended to the existing list, so a page-one load relies on getYuYueList
            // having cleared it.
            if (adapter.getMyYueyueList() != null) {
                adapter.getMyYueyueList().addAll(meetListResult.getMeetList());
            } else {
                adapter.setMyYueyueList(meetListResult.getMeetList());
            }

            // The countdown list is rebuilt before the notify, so the redraw uses the new
            // timeList.
            configTimeData();
            adapter.notifyDataSetChanged();

            // Load-more turns off once the loaded rows reach the total. For example, 20 rows with
            // a total of 20 turns it off, while 20 of 23 keeps it on.
            if (listView != null && adapter.getCount() >= meetListResult.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else if (listView != null) {
                listView.setPullLoadEnable(true);
            }
        }
        if (listView != null) {
            listView.stopLoadMore();
            listView.stopRefresh();
        }
        super.showUI(result);
    }

    private void initListView() {
        // Without a view, the adapter stays unbound until the next onCreateView.
        if (listView == null) {
            return;
        }
        listView.setAdapter(adapter);
        // Load-more starts disabled, and showUI enables it after comparing the row count with the
        // total.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new BaseListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh clears all adapter timers before page one is reloaded.
                adapter.clearAllTimer();// 清除所有倒计时
                getYuYueList(true);
            }

            @Override
            public void onLoadMore() {
                getYuYueList(false);
            }
        });
    }

    private void tuiKuanDialog(final MeetVO vo) {
        // The dialog, its left button and its text are built only once.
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

        // The right button's listener is replaced on each call, so it refunds the order just
        // tapped rather than the first one.
        tuiKuanDialog.setRightTextClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tuiKuanDialog.dismiss();

                RefundParam param = new RefundParam();
                param.setOrder_info(8);
                param.setPrepaid_log_id(vo.getPrepaid_log_id());

                // A successful reply comes back through onSuccess as URL_REFUND and is then
                // handled by handler message 3.
                requestData("URL_REFUND", param, RefundResult.class, OrderYuYueFragment.this, true, null);
            }
        });

        tuiKuanDialog.show(getChildFragmentManager(), "");

    }

    /**
     * 拉取到数据后处理时间数据
     */
    private void configTimeData() {
        // With no rows, the previous timeList and countdown are left as they are.
        if (adapter != null && adapter.getCount() > 0) {
            if (timeList == null) {
                timeList = new ArrayList<MeetVO>();
            }
            timeList.clear();
            for (MeetVO vo : adapter.getMyYueyueList()) {
                if (vo.getSurplus_receive_time() > 0) {
                    timeList.add(vo);
                }
            }

            adapter.setTimeList(timeList);
            // The old countdown is cancelled before a new one is made, so only one ticks over the
            // shared timeList.
            if (countDownList != null) {
                countDownList.cancel();
                countDownList = null;
            }
            // 创建一个UtilCountDownList
            countDownList = new UtilCountDownMeetList(24 * 60 * 60 * 1000,
                    1000, timeList);
            // The countdown spans 24 × 60 × 60 × 1000 = 86,400,000 ms with 1000 ms ticks. It is
            // started only when at least one row has time left.
            if (timeList.size() > 0) {
                countDownList.start();
            } else {
                countDownList.cancel();
            }
        }
    }

    /**
     * 刷新列表
     */
    public void enSure(BaseResult controller) {
        // Shows the reply's status text and reloads page one.
        showToast(controller.getStatusCodeInfo());
        getYuYueList(true);
    }

    private SurplusTimeDialog surplusTimeDialog;

    /**
     * 确认预约完成提示
     */
    protected void shwoDialog(final MeetVO meetVO) {

        // The dialog is shown before its window gets the custom layout, so that layout is not
        // replaced when the dialog builds its own content. OK dismisses the dialog and sends the
        // affirm request for this order.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);

        show_text.setText("您确认预约完成后，预约费将直接转到律师账户。是否确认预约完成？");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                AffirmPrepaidParam param = new AffirmPrepaidParam();
                param.setOrder_info(8);
                param.setPrepaid_log_id(meetVO.getPrepaid_log_id());
                url_USER_AFFIRM_PREPAID_Controller.enSureMeetFromList(param);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the view reference dropped, showUI and initListView skip the list until
        // onCreateView injects a new one.
        listView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Adapter timers and the countdown are both stopped, so neither keeps ticking after the
        // fragment is destroyed.
        if (adapter != null) {
            adapter.clearAllTimer();
        }

        if (countDownList != null) {
            countDownList.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 1, 2 and 3 all reload page one on RESULT_OK; code 2 is the one started by
        // the evaluate button.
        if (requestCode == 1) {
            if (getActivity().RESULT_OK == resultCode) {
                getYuYueList(true);
            }
        }
        if (requestCode == 2) {
            if (getActivity().RESULT_OK == resultCode) {
                getYuYueList(true);
            }
        }
        if (requestCode == 3) {
            if (getActivity().RESULT_OK == resultCode) {
                getYuYueList(true);
            }
        }
    }

    @Override
    public void onSuccess(BaseResult baseResult, String action) {
        super.onSuccess(baseResult, action);

        showToastInThread(baseResult.getStatusCodeInfo());

        // UI changes after a reply are passed to handler instead of being made in this method.
        if ("URL_REMIND_PREPAID".equals(action)) {
            handler.sendEmptyMessage(1);
        }
        if ("URL_REFUND".equals(action)) {
            sendHandler(handler, baseResult, 3);

        }

    }

    @Override
    public void onFailure(BaseResult baseResult, String action) {
        super.onFailure(baseResult, action);

        showToastInThread(baseResult.getStatusCodeInfo());
    }

    /**
     * @param messageVO the messageVO to set
     */
    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }

    /**
     * 接收刷新数据的广播
     *
     */
    private class GetDataAgainBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only raises the flag; the reload happens in the next onResume.
            isUpdateDate = true;
        }

    }
}
