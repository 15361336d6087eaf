/*
 * Shows a comment's replies under the title "详情" by hosting LawyerCircleMoreReplyFragment. The
 * comment passed in the intent is handed to the fragment before the fragment is attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.dynamic.DynamicCommentVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerCircleMoreReplyActivity extends AiFaBaseActivity {

    private LawyerCircleMoreReplyFragment moreReplyFragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitleBarText("详情");
        moreReplyFragment = new LawyerCircleMoreReplyFragment();
        parseIntent();

        setFragmentView(moreReplyFragment);
    }

    private void parseIntent() {

        Bundle b = getIntent().getExtras();
        // The caller must put a DynamicCommentVO in the extras under "DynamicCommentVO".
        DynamicCommentVO vo = (DynamicCommentVO) b.getSerializable("DynamicCommentVO");
        moreReplyFragment.setCommentVO(vo);

    }
}
