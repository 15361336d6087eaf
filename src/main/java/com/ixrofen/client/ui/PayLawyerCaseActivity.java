/*
 * Hosts PayLawyerCaseFragment and copies the order_info, user_id and lawyervo extras into it
 * before it is attached. parseIntent must run before the fragment is built, because the setters
 * receive whatever it read; a missing extra leaves 0 or null.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class PayLawyerCaseActivity extends AiFaBaseActivity {
    private PayLawyerCaseFragment payLawerCaseFragment;


    private int order_info;
    private int user_id;
    private LawyerVO lawyerVO;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        getTitleBar().setTitleBarText("支付律师费");
        payLawerCaseFragment = new PayLawyerCaseFragment();

        payLawerCaseFragment.setOrder_info(order_info);
        payLawerCaseFragment.setUser_id(user_id);
        payLawerCaseFragment.setLawyerVO(lawyerVO);
        setFragmentView(payLawerCaseFragment);
    }

    /**
     * Each extra is read as a Serializable and cast, so order_info and user_id must arrive as
     * Integer values. A missing key leaves the field unchanged.
     */
    private void parseIntent() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("order_info") != null) {
                order_info = (Integer) getIntent().getExtras()
                        .getSerializable("order_info");
            }
            if (getIntent().getExtras().getSerializable("user_id") != null) {
                user_id = (Integer) getIntent().getExtras().getSerializable(
                        "user_id");
            }
            if (getIntent().getExtras().getSerializable("lawyervo") != null) {
                lawyerVO = (LawyerVO) getIntent().getExtras().getSerializable(
                        "lawyervo");
            }
        }

    }

    /**
     * These accessors change only this activity's fields; the fragment keeps the values it was
     * given in onCreate.
     */
    public int getOrder_info() {
        return order_info;
    }

    public void setOrder_info(int order_info) {
        this.order_info = order_info;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
