/*
 * Form for requesting a lawyer's letter: the user enters a phone number and a requirement text of
 * up to 300 characters, optionally dictated by voice. Submit checks that the phone is present and
 * is a mobile number and that the text is not empty. It then passes both values to the
 * LawyerLetterFragment host's toPay. Unlike the document form that uses the same layout, it checks
 * no 10-character minimum and sets no hint.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilVoice;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * @decrition 发布律师函
 */
public class PushLawyerLetterFragment extends AiFabaseFragment {
    /**
     * 定义 要替换的布局
     **/
    @ViewInject(R.id.replace_framlayout)
    private FrameLayout replace_framlayout;
    /**
     * The phone field is the view with ID tv_lawyer_name in aifa_push_documents_layout.
     */
    @ViewInject(R.id.tv_lawyer_name)
    private EditText et_phone;
    @ViewInject(R.id.et_xuqiu)
    private EditText et_content;
    @ViewInject(R.id.tv_content_length)
    private TextView tv_content_length;
    @ViewInject(R.id.ll_voice_to_word)
    private LinearLayout ll_voice_to_word;

    /**
     * Set only through the one-argument constructor; it is null when the no-argument constructor
     * is used.
     */
    private final LawyerLetterFragment lawyerLetterFragment;

    public PushLawyerLetterFragment(){
        this(null);
    }

    public PushLawyerLetterFragment(LawyerLetterFragment lawyerLetterFragment){
        this.lawyerLetterFragment = lawyerLetterFragment;
    }

    /**
     * Prefers the host passed to the constructor, falls back to the parent fragment when that is a
     * LawyerLetterFragment, and otherwise returns null.
     */
    private LawyerLetterFragment getHostFragment() {
        if (lawyerLetterFragment != null) {
            return lawyerLetterFragment;
        }
        if (getParentFragment() instanceof LawyerLetterFragment) {
            return (LawyerLetterFragment) getParentFragment();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_push_documents_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        initData();

        // Limits the text to 300 characters and shows the count, so submit needs no upper-bound
        // check.
        StrUtil.setEditextMaxlengthLimit(et_content, tv_content_length, 300);
        UtilVoice.getInstance().tingXie(ll_voice_to_word,et_content,mContext);
        return fragmentView;
    }


    private void initData() {
        if (isLoging()) {
            String phone = StaticConstant.getUserInfoResult().getUserInfo().getPhone();
            et_phone.setText(phone);
        }
    }

    @OnClick(R.id.submit)
    private void submit(View view) {
        String phone = et_phone.getText().toString();
        String content = et_content.getText().toString();
        if (StrUtil.isEmpty(phone)) {
            showToast("请填写您的电话");
            return;
        }
        if (!StrUtil.isMobileNo(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (StrUtil.isEmpty(content)) {
            showToast("请填写需求概述");
            return;
        }
        // When no host can be found, a valid form is dropped without any message.
        LawyerLetterFragment host = getHostFragment();
        if (host == null) {
            return;
        }
        host.toPay(phone,content);
    }
}
