/*
 * Shows the detail screen for one legal writ by hosting a LawWritDetailFragment under the title
 * bar. onCreate creates the fragment first, then reads the intent, which passes the writ id into
 * the fragment, and only then attaches it. The two right-hand title-bar icons open a share screen
 * or a picture hint dialog. Leaving through the title-bar back image or the back key first checks
 * the fragment's downLoading flag. A counter in shared preferences also pops the hint dialog
 * automatically on the first visits.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.dialog.HintPicDialog;

public class LawWritDetailActivity extends AiFaBaseActivity implements View.OnClickListener {
    private LawWritDetailFragment fragment;
    private String title;
    private String writ_desc;
    private int id;
    private HintPicDialog dialog;
    /**
     * Window focus can change many times per screen, so this flag limits the automatic hint check
     * to the first focus gain.
     */
    private Boolean firstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment has to exist before parseIntent runs, because parseIntent calls setID on
        // it.
        fragment = new LawWritDetailFragment();
        parseIntent();

        getTitleBar().getImgRight1().setImageResource(R.drawable.share);
        getTitleBar().getImgRight2().setImageResource(R.drawable.icon_show_dialog);

        getTitleBar().getImgRight2().setOnClickListener(this);
        getTitleBar().getImgRight1().setOnClickListener(this);

        getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same downLoading check as the back key in onKeyDown, so both ways
                // out act alike.
                if (fragment.downLoading){
                    dialogCancleDownload();
                }else{
                    finish();
                }
            }
        });
        setFragmentView(fragment);
    }

    private void parseIntent() {
        title = getIntent().getStringExtra("name");
        writ_desc = getIntent().getStringExtra("writ_desc");
        // A missing "id" extra gives -1, and then setID is skipped, so the fragment keeps whatever
        // id it already had.
        id = getIntent().getIntExtra("id",-1);
        getTitleBar().setTitleBarText(title);

        if(id!=-1){
            fragment.setID(id);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(firstIn){
            firstIn = false;
            // The hint dialog is shown automatically on the first three visits only
            int showDialog = SharedPreferencesUtils.getInt(this,"lawwrit_show_dialog",0);
            // Stored values 0, 1 and 2 each move the counter up by one and show the dialog. A
            // stored 3 matches no case, so from the fourth visit on, nothing is shown
            // automatically.
            switch (showDialog){
                case 0:
                    SharedPreferencesUtils.saveInt(this,"lawwrit_show_dialog",1);
                    showDialog();
                    break;
                case 1:
                    SharedPreferencesUtils.saveInt(this,"lawwrit_show_dialog",2);
                    showDialog();
                    break;
                case 2:
                    SharedPreferencesUtils.saveInt(this,"lawwrit_show_dialog",3);
                    showDialog();
                    break;
            }
        }
    }

    private void showDialog() {
        // The dialog is built once and reused when the icon is tapped again.
        if(dialog == null){
            dialog = new HintPicDialog(this);
        }
        // The dialog is placed using the right2 icon's left, top, right and bottom bounds. Calling
        // it from a focus change, not onCreate, means the icon has already been laid out.
        dialog.showDialog(false, getTitleBar().getImgRight2().getLeft()
                , getTitleBar().getImgRight2().getTop(),
                getTitleBar().getImgRight2().getRight(),getTitleBar().getImgRight2().getBottom(),R.drawable.icon_writ_process);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right1:

                Intent intentShare = new Intent(this, ShareActivity.class);

                UMShareManager.ShareData data = new UMShareManager.ShareData();
                data.setShareType(UMShareManager.ShareType.ShareType_Law_Writ);
                data.setTitle(title+"下载，只需2.99元");
                data.setContent("婚姻家庭、公司法务、创业服务、继承纠纷、交通事故、债权债务等文书，你需要的都在这里");
                data.setId(id);
                Bundle bundleShare = new Bundle();
                bundleShare.putSerializable("data",data);
                intentShare.putExtras(bundleShare);
                startActivity(intentShare);

                // The share screen opens in every case, but the stat event is sent only once the
                // fragment has loaded its contract result.
                if (fragment != null && fragment.contractResult != null){
                    UtilUMStat.eventStat(this, UtilUMStat.EventType.EVENT_CLICK_SHARE_LAW_WRIT, fragment.contractResult.getContract().getContract_name());
                }
                break;
            case R.id.img_right2:
                showDialog();
                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            if (fragment.downLoading){
                dialogCancleDownload();
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    private void dialogCancleDownload() {

    }
}
