/*
 * Activity that sets its title bar text and shows a single UserConsultationFragment as its content
 * through the base activity's setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.BaseTitleBar;

public class MyConsultationActivity extends AiFaBaseActivity{
    private UserConsultationFragment freeConsultationFragment;
    private RelativeLayout titleLayout;
    private BaseTitleBar titleBar;
    private OrderNoteFragment orderNoteFragment;
    private FragmentManager fragmentManager;
    private MessageVO messageVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("免费\\私密咨询记录");

        // A new fragment instance is created on every onCreate call, including when
        // savedInstanceState is not null.
        freeConsultationFragment = new UserConsultationFragment();
        setFragmentView(freeConsultationFragment);
    }
}
