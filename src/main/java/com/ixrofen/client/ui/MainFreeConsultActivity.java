/*
 * Hosts the free-consultation fragment under a title bar whose right button opens the lawyer
 * search. The search is started for a result with request code 1 and the extra "freeconsultation"
 * set to "1". When it returns RESULT_OK, the "lawyerName" extra is handed to the fragment through
 * getSearchName.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilUMStat;

/**
 * 我的免费咨询
 *
 */
public class MainFreeConsultActivity extends AiFaBaseActivity {
    /**
     * Kept as a field so onActivityResult can forward the search name to the same instance that
     * was shown.
     */
    private FreeConsultationUserFragment consultationUserFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("免费咨询");
        getTitleBar().setTitleBarRightBackground(R.drawable.icon_wenshu_search);
        getTitleBar().setTitleBarRightClcik(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(MainFreeConsultActivity.this, SearchLawyerActivity.class);
                intent.putExtra("freeconsultation", "1");
                // Request code 1 here must match the check in onActivityResult.
                startActivityForResult(intent, 1);
                MainFreeConsultActivity.this.overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                UtilUMStat.eventStat(MainFreeConsultActivity.this, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_SEARCH, null);
            }
        });

        consultationUserFragment = new FreeConsultationUserFragment();
        setFragmentView(consultationUserFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 1 is handled; a cancelled search leaves the
        // fragment unchanged.
        if (requestCode == 1 && RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            String searchName = bundle.getString("lawyerName");
            consultationUserFragment.getSearchName(searchName);
        }
    }


}
