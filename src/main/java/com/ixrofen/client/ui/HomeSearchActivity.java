/*
 * A search screen whose container fl starts with HomeSearchFragment1. Pressing Enter with
 * non-empty trimmed text posts a sticky EventBus event that carries the text. It then swaps in
 * HomeSearchLawyerAndDocumentFragment, which can pick up the event even if it subscribes only
 * after the swap. The cancel view closes the screen.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.javavo.EvenBusHomeSearch;
import com.ixrofen.client.utils.StrUtil;

import org.greenrobot.eventbus.EventBus;

public class HomeSearchActivity extends AiFaBaseActivity {
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.fl)
    FrameLayout fl;
    private Unbinder unbinder;
    private HomeSearchFragment1 homeSearchFragment1;
    private HomeSearchLawyerAndDocumentFragment lawyerAndDocumentFragment;
    /**
     * Assigned in initFragment during onCreate, before any key event can reach
     * toLawyerAndDocumentFragment.
     */
    private FragmentManager fragmentManager;//管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_layout);
        unbinder = ButterKnife.bind(this);
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key down for Enter, so one press posts and replaces once; the
                // visibility check limits the replace.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String editString = editSearch.getText().toString().trim();
                    // Empty input shows a toast and falls through to return false, so the key is
                    // not consumed.
                    if (StrUtil.isEmpty(editString)) {
                        Toast.makeText(HomeSearchActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        EvenBusHomeSearch evenBusHomeSearch = new EvenBusHomeSearch();
                        evenBusHomeSearch.setSearchContent(editString);
                        // Posting sticky keeps the latest search in EventBus, so a subscriber that
                        // registers after this call still receives it.
                        EventBus.getDefault().postSticky(evenBusHomeSearch);

                        toLawyerAndDocumentFragment(editString);
                        return true;
                    }

                }
                return false;
            }
        });

        initFragment();
    }

    private void toLawyerAndDocumentFragment(String editString) {

        // One instance is reused. When it is already visible, the replace is skipped, and only the
        // new sticky event carries the new text.
        if (lawyerAndDocumentFragment == null) {
            lawyerAndDocumentFragment = new HomeSearchLawyerAndDocumentFragment();
        }
        if (!lawyerAndDocumentFragment.isVisible()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replacing removes HomeSearchFragment1 from fl. commitAllowingStateLoss lets the
            // commit run even after the state has been saved, and the transaction can then be lost
            // on restore.
            transaction.replace(R.id.fl, lawyerAndDocumentFragment, lawyerAndDocumentFragment.getClass().getName()).commitAllowingStateLoss();
        }


    }

    private void initFragment() {
        homeSearchFragment1 = new HomeSearchFragment1();
        fragmentManager = getSupportFragmentManager();
        // A fragment already in fl, for example one restored after recreation, is kept, so a
        // second one is not stacked on it; the freshly built homeSearchFragment1 then stays
        // unattached.
        if (fragmentManager.findFragmentById(R.id.fl) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl, homeSearchFragment1, homeSearchFragment1.getClass().getName()).commitAllowingStateLoss();
    }

    @OnClick(R.id.cancle)
    public void onViewClicked() {
        finish();
    }
}
