/*
 * Shows and submits a legal-aid application form. getData fills in the phone from the logged-in
 * user, or sends the user to registration, then fills a case-type grid from a default JSON
 * constant and tracks the chosen type id. Two area dialogs fill in the residence and the case
 * location as "province-city". submit checks the fields in order, stops at the first failure with
 * a toast, then sends an AddLegalAidParam through the controller. The server reply comes back
 * through showUI.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixrofen.base.vo.aid.AddLegalAidParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_INSERT_LEGAL_AID_Controller;
import com.ixrofen.client.ui.adapter.CaseTypeAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.view.ExpandGridView;
import com.ixrofen.client.view.dialog.ChooseAreaDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class LawHelpFragment extends AiFabaseFragment {
    @ViewInject (R.id.lawhelp_name_edit)
    private EditText nameEdit;
    @ViewInject (R.id.lawhelp_phone_edit)
    private EditText phoneEdit;
    @ViewInject (R.id.lawhelp_area_edit)
    private TextView areaEdit;
    @ViewInject (R.id.lawhelp_areaaction_edit)
    private TextView areaActionEdit;
    @ViewInject (R.id.lawhelp_zhiye_edit)
    private EditText zhiyeEdit;
    @ViewInject (R.id.lawhelp_shouru_edit)
    private EditText shouruEdit;
    @ViewInject (R.id.lawhelp_content_edit)
    private EditText contentEdit;
    @ViewInject (R.id.lawhelp_why_edit)
    private EditText whyEdit;
    @ViewInject (R.id.lawhelp_submint)
    private Button submit;

    private ChooseAreaDialog areaDialog;
    /**
     * Province and city from the two dialogs; only the combined text in the TextViews is sent.
     */
    private String areaP, areaC,areaActionP,areaActionC;

    private CaseTypeResult caseTypeResult;
    private CaseTypeAdapter caseTypeAdapter;
    @ViewInject (R.id.lawhelp_type_gridview)
    private ExpandGridView caseGridView;
    private URL_INSERT_LEGAL_AID_Controller controller;
    /**
     * Set to the first listed case type when the adapter is built, then replaced by each grid tap;
     * submit sends whichever value is current.
     */
    private int caseTypeId = 1;

    private ChooseAreaDialog areaActionDialog;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(R.layout.aifa_lawhelpfragment_layout, container, false);
        ViewUtils.inject(this, fragmentView);

        // Unlike a direct send, message 6 is posted after updateTime milliseconds.
        baseHandler.sendEmptyMessageDelayed(6, updateTime);

        return fragmentView;
    }

    @Override
    public void getData() {
        // Without user info the user is sent to registration, but the case-type grid below is
        // still set up.
        if (StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null) {
            showToast("请注册/登录");
            toOtherActivity(RegisterActivity.class, null);
        }else{
            phoneEdit.setText(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
        }
        if (caseTypeResult == null) {
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);
        }
        if (caseTypeResult != null) {
                if (caseTypeResult.getCaseTypeVOList() != null) {
                    // The adapter is built only once, so later getData calls reuse it and keep the
                    // chosen case type instead of resetting it to the first one.
                    if (caseTypeAdapter == null) {
                        caseTypeId = caseTypeResult.getCaseTypeVOList().get(0).getCase_type_id();
                        caseTypeAdapter = new CaseTypeAdapter(caseTypeResult.getCaseTypeVOList(), mInflater, 0);
                        caseTypeAdapter.setOnItemClick(new CaseTypeAdapter.CaseTypeOnItemClick() {
                            @Override
                            public void onItemClick(int position, CaseTypeVO typeVO) {
                                caseTypeId = typeVO.getCase_type_id();
                            }
                        });
                    }
                    caseGridView.setAdapter(caseTypeAdapter);
                }

        }
        super.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @OnClick (R.id.lawhelp_area_edit)
    private void chooseAres(View view) {
        // The dialog and its listener are made on first tap and reused after that.
        if (areaDialog == null) {
            areaDialog = new ChooseAreaDialog(this);
            areaDialog.setChooseAreaListener(new ChooseAreaDialog.ChooseAreaListener() {
                @Override
                public void onChooseBack(String provice, String city) {
                    areaP = provice;
                    areaC = city;
                    // Shown as "province-city", and this text is what submit sends as the address.
                    areaEdit.setText(areaP + "-" + areaC);
                }
            });
        }
        areaDialog.show();
    }

    @OnClick (R.id.lawhelp_areaaction_edit)
    private void chooseAresAction(View view) {
        if (areaActionDialog == null) {
            // A separate dialog instance, so the case location's choice never overwrites the
            // residence's.
            areaActionDialog = new ChooseAreaDialog(this);
            areaActionDialog.setChooseAreaListener(new ChooseAreaDialog.ChooseAreaListener() {
                @Override
                public void onChooseBack(String provice, String city) {
                    areaActionP = provice;
                    areaActionC = city;
                    areaActionEdit.setText(areaActionP + "-" + areaActionC);
                }
            });
        }
        areaActionDialog.show();
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        if(result!=null){
            if(!StrUtil.isEmpty(result.getStatusCodeInfo())){
                // The server's message is shown before the status check, so it appears on failure
                // as well as success.
                showToast(result.getStatusCodeInfo());
            }
            // Only the status "success" closes the screen; any other status leaves the form open
            // for editing.
            if(result.getStatusCode().equals("success")){
                getActivity().finish();
            }
        }
        super.showUI(result);
    }

    @OnClick (R.id.lawhelp_submint)
    private void submit(View view) {
        String name = nameEdit.getText().toString().trim();
        if (StrUtil.isEmpty(name)) {
            showToast("请输入您的姓名！");
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (StrUtil.isEmpty(phone)) {
            showToast("请输入您的手机号码！");
            return;
        }
        if (!StrUtil.isMobileNo(phone)) {
            showToast("手机号码格式不正确");
            return;
        }

        String area = areaEdit.getText().toString().trim();
        if (StrUtil.isEmpty( area)) {
            showToast("请输入您的居住地址！");
            return;
        }
        String areaAction = areaActionEdit.getText().toString().trim();
        if (StrUtil.isEmpty(areaAction)) {
            showToast("请输入案件发生地！");
            return;
        }
        String zhiye = zhiyeEdit.getText().toString().trim();
        if (StrUtil.isEmpty(zhiye)) {
            showToast("请输入您的执业！");
            return;
        }
        String shouru = shouruEdit.getText().toString().trim();
        if (StrUtil.isEmpty(shouru)) {
            showToast("请输入您的家庭收入！");
            return;
        }
        // Income must be non-empty and numeric; both cases show the same prompt.
        if(!StrUtil.isNumber(shouru)){
            showToast("请输入您的家庭收入！");
            return;
        }
        String content = contentEdit.getText().toString().trim();
        if (StrUtil.isEmpty(content)) {
            showToast("请输入案情描述！");
            return;
        }
        String why = whyEdit.getText().toString().trim();
        if (StrUtil.isEmpty(why)) {
            showToast("请输入您的请求和理由！");
            return;
        }
        // The controller is made once and reused for repeated submissions.
        if(controller==null){
            controller = new URL_INSERT_LEGAL_AID_Controller(this);
        }
        AddLegalAidParam paramVO = new AddLegalAidParam();
        paramVO.setReal_name(name);
        paramVO.setPhone(phone);
        paramVO.setAddress(area);
        paramVO.setCase_address(areaAction);
        paramVO.setProfession(zhiye);
        paramVO.setIncome(shouru);
        paramVO.setCase_type_id(caseTypeId);
        paramVO.setContent(content);
        paramVO.setReason(why);
        controller.getHelp(paramVO);

    }
}
