package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidInfoParam;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.base.vo.user.UserPrepaidResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;

import java.util.List;

/**
 * Shows up to two prepaid payment records for one bid. getData sends URL_GET_BID_PREPAID with
 * bidID. onSuccess forwards the result to handler with what 1, and handleMessage passes it to
 * initData, which fills the top group from the first record and the bottom group from the second.
 * ButterKnife binds the view fields in onCreateView and clears them in onDestroyView.
 * handleMessage checks tvOrderType for null so that a result arriving outside that window touches
 * no view.
 */
public class OrderBidDetailFragment extends AiFabaseFragment {

    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_order_type2)
    TextView tvOrderType2;
    @BindView(R.id.tv_pay_price2)
    TextView tvPayPrice2;
    @BindView(R.id.tv_pay_type2)
    TextView tvPayType2;
    @BindView(R.id.tv_pay_state2)
    TextView tvPayState2;
    @BindView(R.id.tv_pay_time2)
    TextView tvPayTime2;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    private Unbinder unbinder;
    private int bidID;

    /**
     * A no-argument Handler runs handleMessage on the looper of the thread that builds the
     * fragment, so the view updates in initData go through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check covers messages sent before binding or after unbinding. The result is
            // read back from the "data" key of the message bundle.
            if (msg.what == 1 && tvOrderType != null) {
                UserPrepaidResult result = (UserPrepaidResult) msg.getData().getSerializable("data");
                initData(result);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_order_biddetail_layout,
                container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        BidInfoParam param = new BidInfoParam();
        // bidID comes from setBidID before the fragment is shown, and is 0 if it was never set.
        param.setBid_id(bidID);
        requestData("URL_GET_BID_PREPAID", param, UserPrepaidResult.class, this, true, null);
    }

    @Override
    public void onSuccess(BaseResult baseResult , String jsonResult) {
        super.onSuccess(baseResult, jsonResult);
        this.showToastInThread(baseResult.getStatusCodeInfo());
        // Posts the result with what 1, the only code handleMessage acts on.
        sendHandler(handler, baseResult, 1);
    }

    @Override
    public void onFailure(BaseResult baseResult , String jsonResult) {
        super.onFailure(baseResult, jsonResult);
        // A failure only shows the status text and leaves the views untouched.
        this.showToastInThread(baseResult.getStatusCodeInfo());
    }

    public void setBidID(int bidID) {
        this.bidID = bidID;
    }

    private void initData(UserPrepaidResult result) {
        List<PrepaidLogVO> prepaidList = result.getPrepaidList();
        // An empty or null list leaves the views as they are.
        if (prepaidList == null || prepaidList.isEmpty()) {
            return;
        }
        // The first record fills the top group of views.
        PrepaidLogVO vo = prepaidList.get(0);
        tvOrderType.setText(vo.getOrder_info_des());
        tvPayPrice.setText("¥" + vo.getPrice());
        tvPayTime.setText(vo.getCreate_time());
        // Payment types 1 to 5 map to labels, for example 4 becomes "微信支付". Any other code leaves
        // the existing text.
        switch (vo.getPayment_type()) {
            case 1:
                tvPayType.setText("支付宝");
                break;
            case 2:
                tvPayType.setText("银联支付");
                break;
            case 3:
                tvPayType.setText("apple支付");
                break;
            case 4:
                tvPayType.setText("微信支付");
                break;
            case 5:
                tvPayType.setText("余额支付");
                break;
        }
        // Order statuses 1 to 4 map to labels. Any other status leaves tvPayState unchanged.
        switch (vo.getOrder_status()) {
            case 1:
                tvPayState.setText("支付后待完成");
                break;
            case 2:
                tvPayState.setText("待评价");
                break;
            case 3:
                tvPayState.setText("已评价");
                break;
            case 4:
                tvPayState.setText("已失效");
                break;
        }
        // A second record fills the bottom group. With exactly one record, the whole bottom layout
        // is hidden instead.
        if (prepaidList.size() > 1) {
            PrepaidLogVO vo2 = prepaidList.get(1);
            tvOrderType2.setText(vo2.getOrder_info_des());
            tvPayPrice2.setText("¥" + vo2.getPrice());
            tvPayTime2.setText(vo2.getCreate_time());
            switch (vo2.getPayment_type()) {
                case 1:
                    tvPayType2.setText("支付宝");
                    break;
                case 2:
                    tvPayType2.setText("银联支付");
                    break;
                case 3:
                    tvPayType2.setText("apple支付");
                    break;
                case 4:
                    tvPayType2.setText("微信支付");
                    break;
                case 5:
                    tvPayType2.setText("余额支付");
                    break;
            }
            switch (vo2.getOrder_status()) {
                case 1:
                    tvPayState2.setText("支付后待完成");
                    break;
                case 2:
                    tvPayState2.setText("待评价");
                    break;
                case 3:
                    tvPayState2.setText("已评价");
                    break;
                case 4:
                    tvPayState2.setText("已失效");
                    break;
            }
        } else {
            rlBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields. Pending handler messages are dropped first, and any
        // that arrive later are skipped in handleMessage.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }
}
