/*
 * Shows a price breakdown for an order: the amount due, optional member-discount, coupon and
 * balance-deduction rows, the payment method and the amount paid. One of the setData overloads
 * must run before the dialog is created, since initView copies the fields into the bound views
 * only once. Each optional row is hidden when its amount is exactly zero. A payState of 1 replaces
 * the paid amount with an unpaid label.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.client.R;

import java.math.BigDecimal;

public class OrderPriceDetailDialog extends DialogFragment {
    private BigDecimal needPrice;
    //会员打折
    private double vipZhekouPrice;
    //优惠券
    private int couponPrice;
    //余额抵扣
    private double balanceDikou;
    private BigDecimal payPrice;
    private String payWay;
    /**
     * Only 1 has a meaning in initView, marking the order unpaid; every other value shows
     * payPrice. Only the seven-argument setData changes it.
     */
    private int payState = 0;
        @BindView(R.id.tv_need_pay_price)
    TextView tvNeedPayPrice;
    @BindView(R.id.tv_zhekou)
    TextView tvZhekou;
    @BindView(R.id.rl_vip_zhekou)
    RelativeLayout rlVipZhekou;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_yue_price)
    TextView tvYuePrice;
    @BindView(R.id.rl_yue)
    RelativeLayout rlYue;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.dialog_order_price_detail_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        // Bound after setContentView so the required views exist in the dialog.
        unbinder = ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    private void initView() {
        // Concatenation prints the BigDecimal's toString, so a null needPrice shows as the text
        // null, and a value from a double overload such as 12.0 shows as 12.0.
        tvNeedPayPrice.setText("" + needPrice);
        // When unpaid, tv_rmb is hidden too, since the text is no longer an amount.
        if (payState == 1) {
            tvPayPrice.setText("未支付");
            tv_rmb.setVisibility(View.GONE);
        } else {
            tvPayPrice.setText("" + payPrice);
            tv_rmb.setVisibility(View.VISIBLE);
        }
        tvPayWay.setText(payWay);
        // Exact comparison with zero: only 0.0 or -0.0 hides the row, while a value like 0.001
        // still shows it.
        if (vipZhekouPrice == 0) {
            rlVipZhekou.setVisibility(View.GONE);
        } else {
            rlVipZhekou.setVisibility(View.VISIBLE);
            tvZhekou.setText("" + vipZhekouPrice);
        }
        // The coupon amount is an int, so it is shown without decimals.
        if (couponPrice == 0) {
            rlCoupon.setVisibility(View.GONE);
        } else {
            rlCoupon.setVisibility(View.VISIBLE);
            tvCouponPrice.setText("" + couponPrice);
        }
        if (balanceDikou == 0) {
            rlYue.setVisibility(View.GONE);
        } else {
            rlYue.setVisibility(View.VISIBLE);
            tvYuePrice.setText("" + balanceDikou);
        }


    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reached through the generated binding, which attaches it to iv_close.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Takes the two amounts as BigDecimal as given; payState keeps its previous value.
     */
    public void setData(BigDecimal needPrice, double vipZhekouPrice, int couponPrice, double balanceDikou, BigDecimal payPrice, String payWay) {
        this.needPrice = needPrice;
        this.vipZhekouPrice = vipZhekouPrice;
        this.couponPrice = couponPrice;
        this.balanceDikou = balanceDikou;
        this.payPrice = payPrice;
        this.payWay = payWay;
    }

    /**
     * Doubles go through BigDecimal.valueOf, which uses Double.toString, so 0.1 becomes exactly
     * 0.1 rather than its binary expansion. payState keeps its previous value.
     */
    public void setData(double needPrice, double vipZhekouPrice, int couponPrice, double balanceDikou, double payPrice, String payWay) {
        this.needPrice = BigDecimal.valueOf(needPrice);
        this.vipZhekouPrice = vipZhekouPrice;
        this.couponPrice = couponPrice;
        this.balanceDikou = balanceDikou;
        this.payPrice = BigDecimal.valueOf(payPrice);
        this.payWay = payWay;
    }
    /**
     * The only overload that sets payState.
     */
    public void setData(double needPrice, double vipZhekouPrice, int couponPrice, double balanceDikou, double payPrice, String payWay,int payState) {
        this.needPrice = BigDecimal.valueOf(needPrice);
        this.vipZhekouPrice = vipZhekouPrice;
        this.couponPrice = couponPrice;
        this.balanceDikou = balanceDikou;
        this.payPrice = BigDecimal.valueOf(payPrice);
        this.payWay = payWay;
        this.payState = payState;
    }
}
