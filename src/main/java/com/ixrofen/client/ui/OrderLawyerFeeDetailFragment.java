/*
 * Displays one lawyer-fee payment: the lawyer's avatar and name, a fixed order type, price,
 * payment method, paid state and time, filled once from the PrepaidLogVO when the view is created.
 * The record must be supplied through setPrepaidLogVO beforehand, and tapping the lawyer row opens
 * LawyerInfoActivity with that lawyer.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.bumptech.glide.Glide;

public class OrderLawyerFeeDetailFragment extends AiFabaseFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_lawyer_name)
    TextView tvLawyerName;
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
    private Unbinder unbinder;
    private PrepaidLogVO prepaidLogVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_order_lawyerfee_detail_layout, container, false);
        // Binding comes before initData so the annotated view fields are set when it writes to
        // them; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, fragmentView);
        initData();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the view fields stay null until the next onCreateView.
        unbinder.unbind();
    }

    private void initData() {
        // With no record the views keep their layout defaults; with one, getLawyerInfo is expected
        // to be non-null.
        if (prepaidLogVO != null) {
            Glide.with(mContext).load(prepaidLogVO.getLawyerInfo().getAvatar()).centerCrop().into(ivAvatar);
            tvLawyerName.setText(prepaidLogVO.getLawyerInfo().getReal_name() + "律师");
            tvOrderType.setText("支付律师费");
            tvPayPrice.setText("¥" + prepaidLogVO.getPrice());
            tvPayTime.setText(prepaidLogVO.getCreate_time());
            // Codes 1 to 5 each map to a payment-method label; any other value leaves tvPayType's
            // layout text as it was.
            switch (prepaidLogVO.getPayment_type()) {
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
            tvPayState.setText("已支付");

        }


    }

    /**
     * Only stores the record; call it before the view is created, since initData reads it there
     * and nothing refreshes the views later.
     */
    public void setPrepaidLogVO(PrepaidLogVO mPrepaidLogVO) {
        prepaidLogVO = mPrepaidLogVO;
    }

    @OnClick(R.id.rl_lawyer_info)
    public void onClick() {
        // Without a record the tap does nothing.
        if (prepaidLogVO != null){
            Bundle bundle = new Bundle();
            bundle.putSerializable("LawyerVO", prepaidLogVO.getLawyerInfo());
            toOtherActivity(LawyerInfoActivity.class, bundle);
        }
    }
}
