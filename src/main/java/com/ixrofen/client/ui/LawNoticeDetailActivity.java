/*
 * Opens a notice letter's detail by passing the serializable "data" extra to a new detail fragment
 * before it is attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.letter.NoticeLetterVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class LawNoticeDetailActivity extends AiFaBaseActivity {

    private LawNoticeDetaiFragment lawNoticeDetaiFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("订单详情");
        lawNoticeDetaiFragment = new LawNoticeDetaiFragment();
        // Must run before setFragmentView so the fragment has its data when it builds its view;
        // the intent must carry extras.
        parseIntent();
        setFragmentView(lawNoticeDetaiFragment);
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        NoticeLetterVO noticeLetterVO = (NoticeLetterVO) bundle.getSerializable("data");
        lawNoticeDetaiFragment.setData(noticeLetterVO);
    }
}
