/*
 * Shows the contract-document download list, with a share button in the title bar. When the
 * isMyWrit extra equals "my_writ", the page is retitled and the fragment switches to the user's
 * own documents.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;

public class LawWritActivity extends AiFaBaseActivity
{
    private MyContractDownloadFragment myContractDownloadFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitleBarText("合同文书下载");

        // The fragment must exist before parseIntent, which sets its flag. The flag is then set
        // before setFragmentView attaches the fragment.
        myContractDownloadFragment =new MyContractDownloadFragment();
        parseIntent();
        setFragmentView(myContractDownloadFragment);
        getTitleBar().getRightImage().setImageResource(R.drawable.share);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(LawWritActivity.this, ShareActivity.class);
                UMShareManager.ShareData shareData = new UMShareManager.ShareData();
                shareData.setShareType(UMShareManager.ShareType.ShareType_Law_Writ_All);
                // Besides the share type, this share carries its own title and content.
                shareData.setTitle("上万份精编合同文书下载，每份只需2.99元");
                shareData.setContent("婚姻家庭、公司法务、创业服务、继承纠纷、交通事故、债权债务等文书，你需要的都在这里");
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", shareData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void parseIntent() {
       // Without extras, the page keeps the default title and the full download list.
       if (getIntent().getExtras()!=null){
           if ("my_writ".equals(getIntent().getExtras().getString("isMyWrit"))){
               getTitleBar().setTitleBarText("我的合同文书");
               myContractDownloadFragment.setIsMyWrit(true);
           }
       }
    }
}
