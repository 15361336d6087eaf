/*
 * Hosts the user-side free consultation fragment under a 免费咨询 title bar. The title bar's search
 * icon opens the lawyer search, and a lawyer name returned from that search is passed to the
 * fragment through getSearchName.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilUMStat;

public class FreeConsultationUserActivity extends AiFaBaseActivity {
	private FreeConsultationUserFragment consultationUserFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("免费咨询");
		getTitleBar().setTitleBarRightBackground(R.drawable.icon_wenshu_search);
		getTitleBar().setTitleBarRightClcik(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FreeConsultationUserActivity.this,
						SearchLawyerActivity.class);


                // The "freeconsultation" extra set to "1" and request code 1 tie the search to
                // this screen; the click is also logged as a free-consult search event.
                intent.putExtra("freeconsultation","1");
				startActivityForResult(intent, 1);
				FreeConsultationUserActivity.this.overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
				UtilUMStat.eventStat(FreeConsultationUserActivity.this,
						UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_SEARCH,
						null);
			}
		});
		consultationUserFragment = new FreeConsultationUserFragment();
		setFragmentView(consultationUserFragment);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// -1 is Activity.RESULT_OK. The extras are read only then, so a cancelled search
			// passes nothing to the fragment.
			if (-1 == resultCode) {
				String lawyerName = data.getExtras().getString("lawyerName");
				consultationUserFragment.getSearchName(lawyerName);
			}
		}
	}
}
