/*
 * Shows the lawyer's letter introduction in a fragment under a titled bar with a share icon.
 * Tapping the icon opens the share screen with prepared share data and records a click event.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;

public class LawyerLetterIntroduceActivity extends AiFaBaseActivity implements View.OnClickListener{

    private LawyerLetterIntroduceFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("律师函介绍");
        getTitleBar().getRightImage().setImageResource(R.drawable.share);
        // The right layout is the only view given this listener, so onClick does not check which
        // view was tapped.
        getTitleBar().getRightLayout().setOnClickListener(this);
        fragment = new LawyerLetterIntroduceFragment();
        setFragmentView(fragment);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ShareActivity.class);
        UMShareManager.ShareData shareData=new UMShareManager.ShareData();
        shareData.setShareType(UMShareManager.ShareType.ShareType_Lawyer_letter);
        shareData.setTitle("代发律师函");
        shareData.setContent(getResources().getString(R.string.share_lawyer_letter));
        Bundle bundle = new Bundle();
        // The share data travels to ShareActivity as a Serializable under the key "data".
        bundle.putSerializable("data",shareData);
        intent.putExtras(bundle);
        startActivity(intent);
        // The click event is logged after the share screen has been started, with no extra
        // attributes.
        UtilUMStat.eventStat(this, UtilUMStat.EventType.EVENT_CLICK_SHARE_LAWYER_LETTER,null);
    }
}
