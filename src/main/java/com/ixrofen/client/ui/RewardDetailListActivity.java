/*
 * Shows the reward account details by hosting an account detail list fragment with its type set to
 * the reward value. If the launching intent carries a MessageVO extra under "messagevo", it is
 * handed to the fragment before the fragment is attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class RewardDetailListActivity extends AiFaBaseActivity {

    private AccountDetailListFragment fragment;
    private MessageVO messageVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("奖励账户明细");
        fragment = new AccountDetailListFragment();
        fragment.setType("奖励");
        // Must run after the fragment is created, because it calls setMessageVO on it, and before
        // setFragmentView.
        parseIntent();
        setFragmentView(fragment);
    }

    private void parseIntent() {
        // Returns early when there are no extras or no "messagevo" entry, leaving the fragment
        // without a message.
        if(getIntent().getExtras() == null || getIntent().getExtras().getSerializable("messagevo") == null){
            return;
        }
        messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
        fragment.setMessageVO(messageVO);
    }
}
