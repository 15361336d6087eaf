/*
 * Collects the name, phone and an optional note for a lawyer's letter order and passes them to a
 * payment screen, along with a price set from outside. The phone is prefilled from the logged-in
 * user. Without user info, the host activity is closed and the register screen opens instead.
 * Submitting checks the fields, packs them into a bundle and starts the payment activity with
 * request code 1; a RESULT_OK answer for that code finishes the host activity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LawyerLetterInfoFragment extends AiFabaseFragment{

    /**
     * Stays zero unless setLetterPrice is called before submit; it reaches the payment screen
     * under the key "price".
     */
    private double letter_price; //代发律师函金额

    @ViewInject(R.id.name)
    private EditText name;

    @ViewInject(R.id.phone)
    private EditText phone;

    @ViewInject(R.id.content)
    private EditText content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.activity_lawyer_letter_info_fragment, container,
                false);
        // Injection must follow inflation, because the annotated fields are looked up inside
        // fragmentView, and initData then writes into phone.
        ViewUtils.inject(this, fragmentView);
        initData();
        return fragmentView;
    }

    /**
     * 初始化ui
     */
    private void initData() {
        if(StaticConstant.getUserInfoResult()!=null){
            if(!StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo().getPhone())){
                phone.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
            }
        }else {
            toOtherActivity(RegisterActivity.class, null);
            getActivity().finish();
        }
    }

    @OnClick(R.id.submit)
    private void submit(View view){
        // Checks run in the order name, empty phone, then phone format; the first failure shows
        // its toast and stops the submit.
        if(StrUtil.isEmpty(name.getText().toString())){
            showToast("请输入您的姓名");
            return;
        }
        if(StrUtil.isEmpty(phone.getText().toString())){
            showToast("请输入您的联系方式");
            return;
        }
        if(!StrUtil.isMobileNo(phone.getText().toString())){
            showToast("手机号码格式不正确");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putDouble("price", letter_price);
        bundle.putString("descript","代发律师函");
        bundle.putInt("order_info",6);
        bundle.putInt("type",6);

        // An empty note is left out, so the payment screen finds no "content" key at all rather
        // than an empty string.
        if(!StrUtil.isEmpty(content.getText().toString())){
            bundle.putString("content",content.getText().toString());
        }

        bundle.putString("phone",phone.getText().toString());
        bundle.putString("name",name.getText().toString());
        Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started in submit uses code 1, so any other result code leaves the form
        // open.
        if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
            getActivity().finish();
        }
    }

    public void setLetterPrice(double letterPrice) {
        this.letter_price =letterPrice;
    }
}
