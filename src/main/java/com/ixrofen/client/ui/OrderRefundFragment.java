/*
 * Confirms a finished refund and names the account the money went to, then links to that account's
 * detail list or to finding a lawyer. The host sets the title and account code through the setters
 * before the view is created, and initData reads them when the view is built. Account code 6 means
 * the reward account, 7 the income account, and any other code except -1 the balance account. The
 * detail links work only for a logged-in user.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;

public class OrderRefundFragment extends AiFabaseFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Unbinder unbinder;
    private String title;
    private int refundAccount;
    /**
     * Starts empty and keeps its last value whenever refundAccount is -1, so the message then has
     * no account name.
     */
    String account = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_order_refund_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        StaticConstant.getInstance().updateUserInfo();
        initData();
        return fragmentView;
    }

    private void initData() {
        // Example: a code of 7 gives "收益", so the text reads that the refund reached the 收益
        // account; 0 or 3 gives "余额".
        if (refundAccount != -1) {
            if (refundAccount == 6) {
                account = "奖励";
            } else if (refundAccount == 7){
                account = "收益";
            } else {
                account = "余额";
            }
        }
        tvContent.setText("退款成功，退款已到达您的"+account+"账户。");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRefundAccount(int refundAccount) {
        this.refundAccount = refundAccount;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears tvContent and both click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_refund_account, R.id.tv_find_lawyer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refund_account:
                //显示退款到各类账号
                if (isLoging()){
                    // Code 6 opens the reward detail list; every other code, including 7 and -1,
                    // opens the account detail list. When the user is not logged in, the click
                    // does nothing.
                    if (refundAccount == 6){
                        toOtherActivity(RewardDetailListActivity.class,null);
                    }else {
                        toOtherActivity(AccountDetailListActivity.class,null);
                    }

                }
                break;
            case R.id.tv_find_lawyer:
                //找律师
                toOtherActivity(INeedLawyerActivity.class,null);
                break;
        }
    }
}
