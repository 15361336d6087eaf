/*
 * Offers four consultation entries and routes a tap on each to its screen. Free consultation opens
 * FreeConsultationUserActivity and records a stat event through UtilUMStat, while text, phone and
 * meeting consultations all open MeetLawyerListActivity with a consul_type extra telling them
 * apart. Click handling is bound by ButterKnife in onCreateView and released in onDestroyView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.UtilUMStat;

public class ConsultativeFragment extends AiFabaseFragment {
    /**
     * Returned by bind; calling its unbind removes the click listeners on the four rows.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_consultative_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listeners bound in onCreateView; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_free_consultative, R.id.rl_note_consultative, R.id.rl_phone_consultative, R.id.rl_meet_consultative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_free_consultative:// 免费咨询
                toOtherActivity(FreeConsultationUserActivity.class, null);
                UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_HOME, null);
                break;
            case R.id.rl_note_consultative:// 图文咨询
                Bundle bundle3 = new Bundle();
                // The consul_type values "oneToOne", "phone" and "meet" are the only thing
                // distinguishing these three launches.
                bundle3.putString("consul_type", "oneToOne");
                toOtherActivity(MeetLawyerListActivity.class, bundle3);
                break;
            case R.id.rl_phone_consultative:// 电话咨询
                Bundle bundle2 = new Bundle();
                bundle2.putString("consul_type", "phone");
                toOtherActivity(MeetLawyerListActivity.class, bundle2);
                break;
            case R.id.rl_meet_consultative:// 面谈咨询

                Bundle bundle1 = new Bundle();
                bundle1.putString("consul_type", "meet");
                toOtherActivity(MeetLawyerListActivity.class, bundle1);

                break;
        }
    }
}
