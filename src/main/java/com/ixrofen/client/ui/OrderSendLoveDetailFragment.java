/*
 * Shows the details of one prepaid log entry. The host passes the entry to setPrepaidLogVO.
 * onCreateView then inflates the layout, binds the views with ButterKnife and calls initData,
 * which fills them from that entry. Tapping the lawyer row opens LawyerInfoActivity with the
 * entry's lawyer info. The entry has to be set before onCreateView, because initData reads it only
 * there; with no entry the views keep their layout text and the tap does nothing.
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

public class OrderSendLoveDetailFragment extends AiFabaseFragment {
    private Unbinder unbinder;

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
    private PrepaidLogVO prepaidLogVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_order_lawyerfee_detail_layout, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields, and initData must
        // follow bind because it writes into those fields.
        unbinder = ButterKnife.bind(this, fragmentView);
        initData();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; unbinding again without a new bind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void initData() {
        if (prepaidLogVO != null) {
            // Glide loads the avatar asynchronously and centre-crops it into ivAvatar.
            Glide.with(mContext).load(prepaidLogVO.getLawyerInfo().getAvatar()).centerCrop()
                 .into(ivAvatar);
            tvLawyerName.setText(prepaidLogVO.getLawyerInfo().getReal_name() + "律师");
            // Only order_info 11 selects the first label; every other value, zero included, gets
            // the second.
            if (prepaidLogVO.getOrder_info() == 11) {
                tvOrderType.setText("送心意");
            } else {
                tvOrderType.setText("打赏");
            }
            tvPayPrice.setText("¥" + prepaidLogVO.getPrice());
            tvPayTime.setText(prepaidLogVO.getCreate_time());
            // A payment type outside 1 to 5 matches no case, so tvPayType keeps whatever text the
            // layout gave it.
            switch (prepaidLogVO.getPayment_type()) {
                case 1:// (1,'支付宝支付')
                    tvPayType.setText("支付宝");
                    break;
                case 2:// (2,'银联支付')
                    tvPayType.setText("银联支付");
                    break;
                case 3:// (3,'apple支付')
                    tvPayType.setText("apple支付");
                    break;
                case 4:// (4,'微信支付')
                    tvPayType.setText("微信支付");
                    break;
                case 5:// (5,'余额支付')
                    tvPayType.setText("余额支付");
                    break;
            }
            // Every shown entry gets the paid label, whatever its fields hold.
            tvPayState.setText("已支付");
        }
    }

    /**
     * This affects the displayed text only if it is called before onCreateView; a later call
     * changes only what the lawyer-row tap sends.
     */
    public void setPrepaidLogVO(PrepaidLogVO prepaidLogVO) {
        this.prepaidLogVO = prepaidLogVO;
    }

    @OnClick(R.id.rl_lawyer_info)
    public void onClick(){
        if(prepaidLogVO != null) {
            Bundle bundle = new Bundle();
            // The lawyer info travels as a Serializable under the key "LawyerVO", which
            // LawyerInfoActivity reads from its extras.
            bundle.putSerializable("LawyerVO", prepaidLogVO.getLawyerInfo());
            toOtherActivity(LawyerInfoActivity.class, bundle);
        }

    }

}
