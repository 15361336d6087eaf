/*
 * Form for ordering a legal document: the user enters a phone number and a requirement text of 10
 * to 300 characters, which can also be dictated by voice. On submit the fields are checked in
 * order. If every check passes, the pair goes to the LawDocumentsFragment host, whose toPay
 * continues the order. The host comes from the constructor, or from getParentFragment when the
 * no-argument constructor was used.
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
 * @decrition 发布文书
 */
public class PushLawDocumentFragment extends AiFabaseFragment {
    /**
     * 定义 要替换的布局
     **/
    @ViewInject(R.id.replace_framlayout)
    private FrameLayout replace_framlayout;
    /**
     * The phone field is the view with ID tv_lawyer_name in this layout.
     */
    @ViewInject(R.id.tv_lawyer_name)
    private EditText et_phone;
    @ViewInject(R.id.et_xuqiu)
    private EditText et_content;
    @ViewInject(R.id.tv_content_length)
    private TextView tv_content_length;
    @ViewInject(R.id.ll_voice_to_word)
    private LinearLayout ll_voice_to_word;

    private final LawDocumentsFragment parentFragment;

    public PushLawDocumentFragment(){
        this(null);
    }

    public PushLawDocumentFragment(LawDocumentsFragment parentFragment){
        this.parentFragment = parentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_push_documents_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        initData();

        // Caps the requirement text at 300 characters and shows the count in tv_content_length, so
        // submit only has to check the lower bound.
        StrUtil.setEditextMaxlengthLimit(et_content, tv_content_length, 300);
        UtilVoice.getInstance().tingXie(ll_voice_to_word,et_content,mContext);
        return fragmentView;
    }


    private void initData() {
        et_content.setHint("请输入您的需求：如文书类型、内容、用途等(10-300字）");
        // A logged-in user gets the stored phone number pre-filled, and it stays editable.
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
        // For example, a 9-character text is rejected here, while a 10-character one passes.
        if (content.length() < 10) {
            showToast("请填写详细的需求描述（10-300字）");
            return;
        }
        // When no host is found, submit ends silently after all checks have passed.
        LawDocumentsFragment host = parentFragment != null ? parentFragment
                : getParentFragment() instanceof LawDocumentsFragment ? (LawDocumentsFragment) getParentFragment() : null;
        if (host != null) {
            host.toPay(phone,content);
        }
    }
}
