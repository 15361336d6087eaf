/*
 * Opens one of four law services, chosen by the service_type extra. It sets up the title bar for
 * that type and then shows a LawServiceFragment given the same type. The law-notice type gets
 * share and call icons in the two image slots, and the written-document type gets only a share
 * icon. The hiring and report types get the single customer-service button from initTitile. Each
 * share button starts ShareActivity with a ShareData stored under "data" in the extras.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.view.dialog.CallDialog;

public class LawServiceActivity extends AiFaBaseActivity {
    public static final int SERVICE_LAW_NOTICE = 1;//法律告知函
    public static final int SERVICE_HIRING_LAWYER = 2;//招聘律师顾问
    public static final int SERVICE_LAWYER_INFO_REPORT = 3;//律师信息报告
    public static final int SERVICE_LAWYER_WENSHU = 4;//代写

    /**
     * This is set once in onCreate from the launching intent, and it drives both the title bar and
     * the fragment.
     */
    private int service_type;//服务类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the switch, which reads service_type.
        parseIntent();
        // Any other type falls through with no title setup, but the fragment is still shown.
        switch (service_type){
            case SERVICE_LAW_NOTICE:
                getTitleBar().setTitleBarText("法律告知函");
                getTitleBar().getImgRight1().setImageResource(R.drawable.share);
                getTitleBar().getImgRight2().setImageResource(R.drawable.falvgaozhihan_icon_dianhua);
                getTitleBar().getImgRight1().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LawServiceActivity.this, ShareActivity.class);
                        UMShareManager.ShareData shareData = new UMShareManager.ShareData();
                        // Only this share also puts share_law_notice true in the bundle. The
                        // written-document share instead supplies its own title and content.
                        shareData.setShareType(UMShareManager.ShareType.ShareType_Law_Notice);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", shareData);
                        bundle.putBoolean("share_law_notice",true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                getTitleBar().getImgRight2().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CallDialog(LawServiceActivity.this).show();
                    }
                });
                break;
            case SERVICE_HIRING_LAWYER:
                getTitleBar().setTitleBarText("招聘法律顾问");
                // SERVICE_HIRING_LAWYER and SERVICE_LAWYER_INFO_REPORT use the single right-hand
                // service button. SERVICE_LAW_NOTICE instead uses the two image slots for share and call.
                initTitile();
                break;
            case SERVICE_LAWYER_INFO_REPORT:
                getTitleBar().setTitleBarText("律师分析报告");
                initTitile();
                break;
            case SERVICE_LAWYER_WENSHU:
                getTitleBar().getImgRight1().setImageResource(R.drawable.share);
                getTitleBar().getImgRight1().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(LawServiceActivity.this, ShareActivity.class);
                        UMShareManager.ShareData shareData = new UMShareManager.ShareData();
                        shareData.setShareType(UMShareManager.ShareType.ShareType_DaiXieWenShu);
                        shareData.setContent("专业律师多年实战经验，高效安心。个性化定制合同文书就用青禾法务。");
                        shareData.setTitle("专业律师代写文书，助您规避法律风险");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", shareData);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
                getTitleBar().setTitleBarText("代写文书");
                break;
        }
        // The type is handed over before the fragment is attached, because its onCreateView reads
        // the type to choose the image, the price and the submit action.
        LawServiceFragment fragment = new LawServiceFragment();
        fragment.setServiceType(service_type);
        setFragmentView(fragment);
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        // A missing key falls back to the law-notice service. A number outside the four constants
        // leaves the title bar unset but is still passed to the fragment.
        service_type = bundle.getInt("service_type", SERVICE_LAW_NOTICE);
    }

    private void initTitile(){
        // The click handler sits on the whole right-hand layout, not just the image, so a tap
        // anywhere in that area opens the call dialog.
        getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallDialog(LawServiceActivity.this).show();
            }
        });
    }
}
