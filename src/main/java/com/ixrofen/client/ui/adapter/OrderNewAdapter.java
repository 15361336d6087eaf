/*
 * An adapter that turns prepaid order log records into list rows. getView reuses or inflates a
 * row, hides every action image, fills in the order number, content, price with a yuan suffix, the
 * payment-method label and the payment-state label. It then decides which action images appear
 * from payment, order_info, order_status, user_affirm and remind_status. Each visible action image
 * carries its PrepaidLogVO under its own tag id, so the listeners passed in through the setters
 * can tell which order was tapped.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 订单列表适配器
 */

public class OrderNewAdapter extends BaseAdapter {
    /**
     * A null list gives a count of 0. getView indexes it directly for every position below that
     * count.
     */
    private List<PrepaidLogVO> prepaidList;

    private LayoutInflater mInflater;
    private AiFabaseFragment aiFaBaseActivity;
    private int userType = 1;

    private View.OnClickListener consultFinishOnClick;//咨询完成
    private View.OnClickListener remindLawyerOnClick;//提醒律师
    private View.OnClickListener applicationRefundOnClick;//申请退款
    private View.OnClickListener immediatelyEvaluationOnClick;//立即评价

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

    /**
     * Uses the inflater it is given, not one from the fragment, to build rows.
     */
    public OrderNewAdapter(AiFabaseFragment aiFaBaseActivity,
                           LayoutInflater mInflater) {
        this.aiFaBaseActivity = aiFaBaseActivity;
        this.mInflater = mInflater;
    }

    @Override
    public int getCount() {
        return prepaidList == null ? 0 : prepaidList.size();
    }

    /**
     * Returns the boxed position, not the PrepaidLogVO. Code that needs the record uses
     * getPrepaidList().get(position).
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHold viewHold;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.aifa_order_item_userlayout_new2, null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            // The holder lives in the default tag, which getView reads back on reuse.
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // Every action image and the button area start hidden. Only the branches below turn some
        // back on, so nothing shows through from a recycled row.
        viewHold.immediately_evaluation.setVisibility(View.GONE);//立即评价
        viewHold.application_refund.setVisibility(View.GONE);//申请退款
        viewHold.consult_finish.setVisibility(View.GONE);//咨询完成
        viewHold.remind_lawyer.setVisibility(View.GONE);//提醒律师
        viewHold.evaluation_finish.setVisibility(View.GONE);//评价完成
        viewHold.remind_lawyer_close.setVisibility(View.GONE);//提醒律师灰色不可用
        viewHold.button.setVisibility(View.GONE);

        final PrepaidLogVO prepaidLogVO = prepaidList.get(position);

        viewHold.orderNum.setText(prepaidLogVO.getOrder_sn());//单号
        viewHold.orderContent.setText(prepaidLogVO.getOrder_info_des());//内容
        viewHold.orderValue.setText(prepaidLogVO.getPrice() + "元");//价格

        //支付方式
        switch (prepaidLogVO.getPayment_type()) {
            case 1:
                viewHold.orderzhifubao.setText("支付宝");
                break;
            case 2:
                viewHold.orderzhifubao.setText("银联支付");
                break;
            case 3:
                viewHold.orderzhifubao.setText("apple支付");
                break;
            case 4:
                viewHold.orderzhifubao.setText("微信支付");
                break;
            default://默认
                viewHold.orderzhifubao.setText("余额支付");
                break;
        }


        //支付状态 支付状态(1:未支付 2:已支付 3:退款)
        if (prepaidLogVO.getPayment() == 3) {
            viewHold.pay_state.setText("已退款");
        } else {
            if (prepaidLogVO.getPayment() == 2) {
                viewHold.pay_state.setText("已支付");
            } else if (prepaidLogVO.getPayment() == 1) {
                viewHold.pay_state.setText("未支付");
            }
        }

        //免费咨询中，已免费咨询显示为已支付
        if (prepaidLogVO.getOrder_info() == 9) {
            if (prepaidLogVO.getPayment() == 2) {
                viewHold.pay_state.setText("已支付");
            }
        }


        viewHold.orderTime.setText(prepaidLogVO.getCreate_time());//时间
        // Unpaid and refunded orders are checked first and keep the button area hidden whatever
        // their order_info. For example, payment 3 with order_info 2 shows no actions at all.
        if (prepaidLogVO.getPayment() == 1) {//未付款隐藏按钮
            viewHold.button.setVisibility(View.GONE);
        } else if (prepaidLogVO.getPayment() == 3) {//已退款隐藏按钮
            viewHold.button.setVisibility(View.GONE);
        } else if (prepaidLogVO.getOrder_info() == 1) {
            viewHold.button.setVisibility(View.VISIBLE);
            if(prepaidLogVO.getPayment()==2){//支付状态 支付状态(1:未支付 2:已支付 3:退款)
                if (prepaidLogVO.getUser_affirm() == 1 && prepaidLogVO.getOrder_status() == 2 ) {//已选律师，未评价，评价
                    viewHold.immediately_evaluation.setVisibility(View.VISIBLE);
                    viewHold.immediately_evaluation.setTag(R.id.tag_immediately_evaluation, prepaidLogVO);
                    viewHold.immediately_evaluation.setOnClickListener(immediatelyEvaluationOnClick);

                } else if (prepaidLogVO.getOrder_status() == 3) {//已评价
                    viewHold.evaluation_finish.setVisibility(View.VISIBLE);//已评价
                }
            }

        } else if (prepaidLogVO.getOrder_info() == 2) {
            viewHold.button.setVisibility(View.VISIBLE);
            // Status 1 shows consult-finish plus a remind image. That image is the active one when
            // remind_status is 1 and the gray one when it is 0, and any other value shows neither.
            if (prepaidLogVO.getOrder_status() == 1) {//已支付 未选律师
                if (prepaidLogVO.getRemind_status() == 1) {//提醒律师
                    viewHold.remind_lawyer.setVisibility(View.VISIBLE);
                    viewHold.remind_lawyer.setTag(R.id.tag_remind_lawyer, prepaidLogVO);
                    viewHold.remind_lawyer.setOnClickListener(remindLawyerOnClick);
                } else if (prepaidLogVO.getRemind_status() == 0) {//提醒律师不可用
                    viewHold.remind_lawyer_close.setVisibility(View.VISIBLE);
                }
                viewHold.consult_finish.setVisibility(View.VISIBLE);//咨询完成
                viewHold.consult_finish.setTag(R.id.tag_consult_finish, prepaidLogVO);
                viewHold.consult_finish.setOnClickListener(consultFinishOnClick);


            } else if (prepaidLogVO.getOrder_status() == 2) {//已选律师 已咨询
                if (prepaidLogVO.getUser_affirm() == 2) {//咨询完成
                    viewHold.consult_finish.setVisibility(View.VISIBLE);//咨询完成
                    viewHold.consult_finish.setTag(R.id.tag_consult_finish, prepaidLogVO);
                    viewHold.consult_finish.setOnClickListener(consultFinishOnClick);

                } else if (prepaidLogVO.getUser_affirm() == 1) {//评价
                    viewHold.immediately_evaluation.setVisibility(View.VISIBLE);
                    viewHold.immediately_evaluation.setTag(R.id.tag_immediately_evaluation, prepaidLogVO);
                    viewHold.immediately_evaluation.setOnClickListener(immediatelyEvaluationOnClick);
                }

            } else if (prepaidLogVO.getOrder_status() == 3) {//已评价
                viewHold.evaluation_finish.setVisibility(View.VISIBLE);//评价
            }

        } else if (prepaidLogVO.getOrder_info() == 3) {
            viewHold.button.setVisibility(View.VISIBLE);
            if (prepaidLogVO.getOrder_status() == 1) {//已支付 未选律师 按钮3 ：提醒律师，申请退款，咨询完成
                if (prepaidLogVO.getRemind_status() == 1) {//提醒律师
                    viewHold.remind_lawyer.setVisibility(View.VISIBLE);
                } else if (prepaidLogVO.getRemind_status() == 0) {//提醒律师不可用
                    viewHold.remind_lawyer_close.setVisibility(View.VISIBLE);
                }
                // The tag and listener are attached to remind_lawyer even when the gray
                // remind_lawyer_close image is the one on screen.
                viewHold.remind_lawyer.setTag(R.id.tag_remind_lawyer, prepaidLogVO);
                viewHold.remind_lawyer.setOnClickListener(remindLawyerOnClick);

                viewHold.application_refund.setVisibility(View.VISIBLE);//申请退款
                viewHold.consult_finish.setVisibility(View.VISIBLE);//咨询完成
                viewHold.application_refund.setTag(R.id.tag_application_refund, prepaidLogVO);
                viewHold.application_refund.setOnClickListener(applicationRefundOnClick);
                viewHold.consult_finish.setTag(R.id.tag_consult_finish, prepaidLogVO);
                viewHold.consult_finish.setOnClickListener(consultFinishOnClick);

            } else if (prepaidLogVO.getOrder_status() == 2) {//去评价  申请退款  咨询完成
                if (prepaidLogVO.getUser_affirm() == 2) {//申请退款  咨询完成
                    viewHold.application_refund.setVisibility(View.VISIBLE);//申请退款
                    viewHold.consult_finish.setVisibility(View.VISIBLE);//咨询完成
                    viewHold.application_refund.setTag(R.id.tag_application_refund, prepaidLogVO);
                    viewHold.application_refund.setOnClickListener(applicationRefundOnClick);
                    viewHold.consult_finish.setTag(R.id.tag_consult_finish, prepaidLogVO);
                    viewHold.consult_finish.setOnClickListener(consultFinishOnClick);
                } else
                if (prepaidLogVO.getUser_affirm() == 1) {//评价
                    viewHold.immediately_evaluation.setVisibility(View.VISIBLE);
                    viewHold.immediately_evaluation.setTag(R.id.tag_immediately_evaluation, prepaidLogVO);
                    viewHold.immediately_evaluation.setOnClickListener(immediatelyEvaluationOnClick);
                }
            } else if (prepaidLogVO.getOrder_status() == 3) {//已评价
                viewHold.evaluation_finish.setVisibility(View.VISIBLE);//已评价
            }
        } else if (prepaidLogVO.getOrder_info() == 4) {
            if (prepaidLogVO.getOrder_status() == 1) {//新单(已支付，律师未认领)
                viewHold.button.setVisibility(View.GONE);
            } else if (prepaidLogVO.getOrder_status() == 2) {//已选择律师待评价
                viewHold.button.setVisibility(View.VISIBLE);
                viewHold.immediately_evaluation.setVisibility(View.VISIBLE);
                viewHold.immediately_evaluation.setTag(R.id.tag_immediately_evaluation, prepaidLogVO);
                viewHold.immediately_evaluation.setOnClickListener(immediatelyEvaluationOnClick);

            } else if (prepaidLogVO.getOrder_status() == 3) {//已评价
                viewHold.button.setVisibility(View.VISIBLE);
                viewHold.evaluation_finish.setVisibility(View.VISIBLE);
            }
        } else if (prepaidLogVO.getOrder_info() == 5) {
            viewHold.button.setVisibility(View.GONE);//隐藏按钮
            viewHold.immediately_evaluation.setVisibility(View.GONE);//立即评价
        } else if (prepaidLogVO.getOrder_info() == 9) {
            viewHold.button.setVisibility(View.GONE);//免费咨询隐藏按钮
        }

        // This runs after all the branches above and sets pay_state for order_info 8 with the same
        // 3/2/1 mapping. No branch shows the button area for order_info 8, so it stays hidden from
        // the reset.
        if (prepaidLogVO.getOrder_info() == 8) {
            if (prepaidLogVO.getPayment() == 3) {
                viewHold.pay_state.setText("已退款");
            } else if (prepaidLogVO.getPayment() == 2) {
                viewHold.pay_state.setText("已支付");
            } else if (prepaidLogVO.getPayment() == 1) {
                viewHold.pay_state.setText("未支付");
            }
        }

        return convertView;
    }

    /**
     * Each setter only stores the listener. getView attaches whatever value is stored at bind
     * time, so rows bound earlier keep the old listener until they are bound again.
     */
    public void setConsultFinishOnClick(View.OnClickListener consultFinishOnClick) {
        this.consultFinishOnClick = consultFinishOnClick;
    }

    /**
     * Receives remind taps from order_info 2 and 3 rows. The PrepaidLogVO is under
     * tag_remind_lawyer.
     */
    public void setRemindLawyerOnClick(View.OnClickListener remindLawyerOnClick) {
        this.remindLawyerOnClick = remindLawyerOnClick;
    }

    /**
     * Receives refund taps, which only order_info 3 rows offer. The PrepaidLogVO is under
     * tag_application_refund.
     */
    public void setApplicationRefundOnClick(View.OnClickListener applicationRefundOnClick) {
        this.applicationRefundOnClick = applicationRefundOnClick;
    }

    /**
     * Receives evaluate taps from order_info 1 to 4 rows. The PrepaidLogVO is under
     * tag_immediately_evaluation.
     */
    public void setImmediatelyEvaluationOnClickOnClick(View.OnClickListener immediatelyEvaluationOnClick) {
        this.immediatelyEvaluationOnClick = immediatelyEvaluationOnClick;
    }

    private class ViewHold {
        @ViewInject(R.id.order_item_order)
        private TextView orderNum;
        @ViewInject(R.id.order_item_cash)
        private TextView orderValue;
        @ViewInject(R.id.order_payTime)
        private TextView orderTime;
        @ViewInject(R.id.order_item_content)
        private TextView orderContent;
        @ViewInject(R.id.order_item_payMode)
        private TextView orderzhifubao;
        @ViewInject(R.id.button)
        private LinearLayout button;
        @ViewInject(R.id.pay_state)//支付状态
        private TextView pay_state;

        @ViewInject(R.id.consult_finish)//咨询完成
        private ImageView consult_finish;
        @ViewInject(R.id.remind_lawyer)//提醒律师
        private ImageView remind_lawyer;
        @ViewInject(R.id.application_refund)//申请退款
        private ImageView application_refund;
        @ViewInject(R.id.immediately_evaluation)//立即评价
        private ImageView immediately_evaluation;
        @ViewInject(R.id.evaluation_finish)//已评价
        private ImageView evaluation_finish;
        @ViewInject(R.id.remind_lawyer_close)//提醒律师关闭
        private ImageView remind_lawyer_close;

    }
}
