/*
 * Renders a user's payment records as order rows showing the order number, a label for the kind of
 * order, price, payment method, a status label, creation time and a set of action icons. getView
 * decodes the numeric codes on each PrepaidLogVO through switches and if-chains, first for the
 * text labels and then, after hiding all six icons, for which icon to show. The refund and
 * evaluation icons open OrderApplicationRefundActivity for a result through the fragment passed
 * in, which the click handlers cast to OrderFragment. setPrepaidList supplies the rows.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.OrderApplicationRefundActivity;
import com.ixrofen.client.ui.OrderFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 订单列表
 *
 */
public class OrderAdapter extends BaseAdapter {
    private List<PrepaidLogVO> prepaidList;
    private int userType = 1;
    /**
     * Must be an OrderFragment at runtime: the click handlers cast it, and any other fragment type
     * throws ClassCastException on the first tapped icon.
     */
    private AiFabaseFragment aiFaBaseActivity;
    private LayoutInflater mInflater;

    public OrderAdapter(AiFabaseFragment aiFaBaseActivity, LayoutInflater mInflater) {
        this.aiFaBaseActivity = aiFaBaseActivity;
        this.mInflater = mInflater;
    }

    public List<PrepaidLogVO> getPrepaidList() {
        return prepaidList;
    }

    public void setPrepaidList(List<PrepaidLogVO> prepaidList) {
        this.prepaidList = prepaidList;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so rows are only built once setPrepaidList has supplied
        // one.
        return prepaidList == null ? 0 : prepaidList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // Inflates and injects a holder only for fresh rows; recycled rows return their holder
        // from the tag, which is why every label and icon below is set again for each position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_order_item_userlayout_new, null);
            hold = new ViewHold();
            ViewUtils.inject(hold, convertView);
            convertView.setTag(hold);

        } else {
            hold = (ViewHold) convertView.getTag();
        }

        // Final so the click handlers created below capture this row's record; each tap reads the
        // order number and ids of the record the row was bound with.
        final PrepaidLogVO logVO = prepaidList.get(position);

        //订单号
        hold.orderNum.setText(logVO.getOrder_sn());
        //订单内容
        switch (logVO.getOrder_info()) {
            case 1:
                hold.orderContent.setText("图文咨询费");
                break;
            case 2:
                hold.orderContent.setText("电话咨询费");
                break;
            case 3:
                hold.orderContent.setText("律师来找我服务费");
                break;
            case 4:
                hold.orderContent.setText("委托招标费");
                break;
            case 5:
                hold.orderContent.setText("用户充值");
                break;
            case 6:
                hold.orderContent.setText("代书100费");
                break;
            case 7:
                hold.orderContent.setText("财产见证费");
                break;
            case 8:
                hold.orderContent.setText("预约面谈费");
                break;
            case 9:
                hold.orderContent.setText("支付律师费");
                break;
            default:
                hold.orderContent.setText("文字咨询费");
                break;

        }
        //订单价格
        hold.orderValue.setText("价格 :   " + logVO.getPrice() + "元");

        // Codes 1 to 4 name a payment channel; every other code falls to the balance label in
        // default.
        switch (logVO.getPayment_type()) {
            case 1:
                hold.orderzhifubao.setText("支付宝");
                break;
            case 2:
                hold.orderzhifubao.setText("银联支付");
                break;
            case 3:
                hold.orderzhifubao.setText("apple支付");
                break;
            case 4:
                hold.orderzhifubao.setText("微信支付");
                break;
            default:
                hold.orderzhifubao.setText("余额支付");
                break;
        }

        // Status label: payment 3 takes precedence, payment 2 is split by order_status (1, 2 and 3
        // have their own labels, any other status gets the expired label), and payment 1 is
        // unpaid. For example, payment 2 with status 5 shows the expired label.
        if (logVO.getPayment() == 3) {
            hold.pay_state.setText("已退款");//已退款
        } else if (logVO.getPayment() == 2) {
            if (logVO.getOrder_status() == 1) {
                hold.pay_state.setText("待完成");
            } else if (logVO.getOrder_status() == 2) {
                hold.pay_state.setText("待评价");
            } else if (logVO.getOrder_status() == 3) {
                hold.pay_state.setText("已支付");
            } else {
                hold.pay_state.setText("已失效");
            }
        } else if (logVO.getPayment() == 1) {
            hold.pay_state.setText("未支付");
        }
        // Runs after the chain and so overrides it: an order_info 9 record with payment 2 always
        // reads as paid, where for example status 1 would otherwise show the pending label.
        if (logVO.getOrder_info() == 9 && logVO.getPayment() == 2) {
            hold.pay_state.setText("已支付");
        }
        //下单时间
        hold.orderTime.setText(logVO.getCreate_time());

        // Recycled rows keep earlier visibility, so every icon is hidden first and each branch
        // shows its own. The pairs not handled below show none: paid with status 0 or above 3,
        // unpaid with a nonzero status, or paid and unfinished with order_info other than 2 or 3.
        hold.applicationRefund.setVisibility(View.GONE);
        hold.wait_callback.setVisibility(View.GONE);
        hold.wait_callback1.setVisibility(View.GONE);
        hold.evaluation_finish.setVisibility(View.GONE);
        hold.immediatelyEvaluation.setVisibility(View.GONE);
        hold.immediatelyEvaluation1.setVisibility(View.GONE);
        // Unpaid with status 0 keeps all icons hidden, repeating the reset above.
        if (logVO.getPayment() == 1 && logVO.getOrder_status() == 0) {
            //未支付
            hold.applicationRefund.setVisibility(View.GONE);
            hold.evaluation_finish.setVisibility(View.GONE);
            hold.immediatelyEvaluation.setVisibility(View.GONE);
            hold.immediatelyEvaluation1.setVisibility(View.GONE);
            hold.wait_callback.setVisibility(View.GONE);
            hold.wait_callback1.setVisibility(View.GONE);
        } else if (logVO.getPayment() == 2 && logVO.getOrder_status() == 1) {
            //已支付，未完成
            if (logVO.getOrder_info() == 3) {
                hold.applicationRefund.setVisibility(View.VISIBLE);
                hold.wait_callback.setVisibility(View.VISIBLE);
                hold.wait_callback1.setVisibility(View.GONE);
                hold.evaluation_finish.setVisibility(View.GONE);
                hold.immediatelyEvaluation.setVisibility(View.GONE);
                hold.immediatelyEvaluation1.setVisibility(View.GONE);
                // A new listener is attached on each bind, replacing the one left from the row's
                // previous record.
                hold.applicationRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Started through the fragment with request code 1 so the result comes
                        // back to the fragment, then the activity's transition is replaced with
                        // the slide-in animation.
                        Intent intent = new Intent(((OrderFragment) aiFaBaseActivity).getActivity(), OrderApplicationRefundActivity.class);
                        intent.putExtra("payState", 3);
                        intent.putExtra("orderNo", logVO.getOrder_sn());
                        ((OrderFragment) aiFaBaseActivity).startActivityForResult(intent, 1);
                        aiFaBaseActivity.getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                    }
                });
            }
            // order_info 2 shows only wait_callback1; this check and the one for 3 exclude each
            // other, so at most one of them applies.
            if (logVO.getOrder_info() == 2) {
                hold.wait_callback1.setVisibility(View.VISIBLE);
                hold.applicationRefund.setVisibility(View.GONE);
                hold.wait_callback.setVisibility(View.GONE);
                hold.evaluation_finish.setVisibility(View.GONE);
                hold.immediatelyEvaluation.setVisibility(View.GONE);
                hold.immediatelyEvaluation1.setVisibility(View.GONE);
            }
        } else if (logVO.getPayment() == 2 && logVO.getOrder_status() == 2) {
            //已支付，待评价

            if (logVO.getOrder_info() == 3) {
                hold.applicationRefund.setVisibility(View.VISIBLE);
                hold.immediatelyEvaluation.setVisibility(View.VISIBLE);
                hold.immediatelyEvaluation1.setVisibility(View.GONE);
                hold.wait_callback.setVisibility(View.GONE);
                hold.wait_callback1.setVisibility(View.GONE);
                hold.evaluation_finish.setVisibility(View.GONE);
                // Same refund request as in the pending branch, bound to this row's order number.
                hold.applicationRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(((OrderFragment) aiFaBaseActivity).getActivity(), OrderApplicationRefundActivity.class);
                        intent.putExtra("payState", 3);
                        intent.putExtra("orderNo", logVO.getOrder_sn());
                        ((OrderFragment) aiFaBaseActivity).startActivityForResult(intent, 1);
                        aiFaBaseActivity.getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                    }
                });
                hold.immediatelyEvaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The evaluation request sends evaluate 9 with the lawyer id, the record's
                        // id and its order_info, to the same activity the refund icon opens.
                        Intent intent = new Intent(((OrderFragment) aiFaBaseActivity).getActivity(), OrderApplicationRefundActivity.class);
                        intent.putExtra("evaluate", 9);
                        intent.putExtra("evaluate_lawyerID", logVO.getLawyer_id());
                        intent.putExtra("orderID", logVO.getPrepaid_log_id());
                        intent.putExtra("orderInfo", logVO.getOrder_info());
                        ((OrderFragment) aiFaBaseActivity).startActivityForResult(intent, 1);
                        aiFaBaseActivity.getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                    }
                });
            } else {
                hold.immediatelyEvaluation1.setVisibility(View.VISIBLE);
                hold.applicationRefund.setVisibility(View.GONE);
                hold.immediatelyEvaluation.setVisibility(View.GONE);
                hold.wait_callback.setVisibility(View.GONE);
                hold.wait_callback1.setVisibility(View.GONE);
                hold.evaluation_finish.setVisibility(View.GONE);
                hold.immediatelyEvaluation1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(((OrderFragment) aiFaBaseActivity).getActivity(), OrderApplicationRefundActivity.class);
                        intent.putExtra("evaluate", 9);
                        intent.putExtra("evaluate_lawyerID", logVO.getLawyer_id());
                        intent.putExtra("orderID", logVO.getPrepaid_log_id());
                        intent.putExtra("orderInfo", logVO.getOrder_info());

                        // This variant also bundles a LawyerVO built from the record's lawyer id,
                        // nickname and avatar, under the key lawyer_info.
                        LawyerVO lawyerVO = new LawyerVO();
                        lawyerVO.setUser_id(logVO.getLawyer_id());
                        lawyerVO.setReal_name(logVO.getNickname());
                        lawyerVO.setAvatar(logVO.getAvatar());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("lawyer_info", lawyerVO);
                        intent.putExtras(bundle);

                        ((OrderFragment) aiFaBaseActivity).startActivityForResult(intent, 1);
                        aiFaBaseActivity.getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                    }
                });
            }
        } else if (logVO.getPayment() == 2 && logVO.getOrder_status() == 3) {
            //评价完成
            hold.evaluation_finish.setVisibility(View.VISIBLE);
            hold.applicationRefund.setVisibility(View.GONE);
            hold.immediatelyEvaluation.setVisibility(View.GONE);
            hold.immediatelyEvaluation1.setVisibility(View.GONE);
            hold.wait_callback.setVisibility(View.GONE);
            hold.wait_callback1.setVisibility(View.GONE);
        } else if (logVO.getPayment() == 3) {
            //已退款
            hold.applicationRefund.setVisibility(View.GONE);
            hold.immediatelyEvaluation.setVisibility(View.GONE);
            hold.immediatelyEvaluation1.setVisibility(View.GONE);
            hold.wait_callback.setVisibility(View.GONE);
            hold.wait_callback1.setVisibility(View.GONE);
            hold.evaluation_finish.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Filled once per inflated row by ViewUtils.inject, which looks up each annotated id in that
     * row.
     */
    private class ViewHold {
        @ViewInject(R.id.order_item_order)
        private TextView orderNum;//订单号

        @ViewInject(R.id.order_item_content)
        private TextView orderContent;//订单内容

        @ViewInject(R.id.order_item_cash)
        private TextView orderValue;//内容价格

        @ViewInject(R.id.order_payTime)
        private TextView orderTime;//交易时间

        @ViewInject(R.id.order_item_payMode)
        private TextView orderzhifubao;//支付方式

        /**
         * Shown for order_info 3 while paid and either pending or awaiting evaluation; its click
         * opens the refund screen.
         */
        @ViewInject(R.id.application_refund)
        private ImageView applicationRefund;

        @ViewInject(R.id.immediately_evaluation)
        private ImageView immediatelyEvaluation;

        @ViewInject(R.id.evaluation_finish)
        private ImageView evaluation_finish;//评价完成

        @ViewInject(R.id.immediately_evaluation1)
        private ImageView immediatelyEvaluation1;

        /**
         * wait_callback is shown for order_info 3 and wait_callback1 for order_info 2, both only
         * while paid with status 1.
         */
        @ViewInject(R.id.wait_callback)
        private ImageView wait_callback;

        @ViewInject(R.id.wait_callback1)
        private ImageView wait_callback1;

        @ViewInject(R.id.pay_state)
        private TextView pay_state;//支付状态

    }

}
