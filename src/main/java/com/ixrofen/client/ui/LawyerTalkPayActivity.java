/*
 * Hosts the payment fragment for a lawyer consultation and hands it the lawyer from the intent,
 * the "payModel" extra and a WeChat API instance registered here. Completion is signalled through
 * static flags on LawyerTalkPayFragment. The activity checks them in onStart and onPause and
 * finishes when one is set.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 咨询付款activity
 * 
 */
public class LawyerTalkPayActivity extends AiFaBaseActivity {

    private LawyerTalkPayFragment talkPayFragment;
    private LawyerVO lawyerVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("支付订单");
        // Must run before setLawyerVO; when the intent has no extras, lawyerVO stays null and the
        // fragment receives null.
        parseIntent();
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        String payModel = getIntent().getStringExtra("payModel");
		talkPayFragment = new LawyerTalkPayFragment(api, payModel);
        talkPayFragment.setLawyerVO(lawyerVO);
		setFragmentView(talkPayFragment);
	}

    private void parseIntent(){
        if (getIntent().getExtras() != null) {
            lawyerVO = (LawyerVO) getIntent().getExtras()
                    .getSerializable("LawyerVO");
        }
    }

	@Override
	protected void onStart() {
		super.onStart();
		// 支付宝支付成功，finish
		if (LawyerTalkPayFragment.PAY_ALI_RESULT) {
			LawyerTalkPayFragment.PAY_ALI_RESULT = false;
			finish();
		}
	}

    @Override
    protected void onPause() {
        super.onPause();
        // 点击再次咨询,关闭当前界面
        if(LawyerTalkPayFragment.PAY_TO_CHAT){
            LawyerTalkPayFragment.PAY_ALI_RESULT = false;
            finish();
        }

        // 微信支付成功，finish当前界面
        if(LawyerTalkPayFragment.WEIXIN_PAY_TO_CHAT){
            LawyerTalkPayFragment.WEIXIN_PAY_TO_CHAT = false;
            finish();
        }

    }

}
