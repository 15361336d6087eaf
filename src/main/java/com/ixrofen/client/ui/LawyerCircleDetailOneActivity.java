/*
 * Shows the post-detail screen by hosting LawyerCircleDetailOneFragment under the title "正文".
 * onCreate creates the fragment, copies the post id and collect flag from the intent extras into
 * it, and only then attaches it. The title bar's right button opens the fragment's detail dialog,
 * and both the left title image and the back key close through the fragment's finish. Activity
 * results also go to the share library's result handler.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.umeng.socialize.UMShareAPI;

/**
 * 圈子详情
 */
public class LawyerCircleDetailOneActivity extends AiFaBaseActivity {

    private LawyerCircleDetailOneFragment fragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitleBarText("正文");
        // The fragment must exist before parseIntent runs, because parseIntent writes its values
        // straight into it.
        fragment = new LawyerCircleDetailOneFragment();
        parseIntent();
        setFragmentView(fragment);

        getTitleBar().getRightImage().setImageResource(R.drawable.ic_lawyer_circle_more);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                fragment.showLawyerCircleDetailDialog();
            }
        });
        
        getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                fragment.finish();
            }
        });
    }

    /**
     * Needs the intent to carry extras. LawyerCircleFragment.toLawyerCircleDetail puts only
     * "Dynamic_id", so a detail opened from the feed reads is_collect as false. A missing id
     * reaches the fragment as -1.
     */
    private void parseIntent() {

        Bundle bundle = getIntent().getExtras();
        int dynamicID = bundle.getInt("Dynamic_id", -1);
        fragment.setDynamicID(dynamicID);

        boolean isCollect = bundle.getBoolean("is_collect", false);
        fragment.setIsCollcet(isCollect);
    }

    /**
     * The back key is handed to the fragment's finish on its down event and consumed, so the
     * key's up event falls through to the default handling; other keys keep their normal handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library so that a share started from this screen can
        // finish its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
