/*
 * Opens the question detail screen: it reads a QuestionVO from the intent extras and passes it to
 * a new ConsultationLawyerInfoFragment before showing it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class ConsultationLawyerInfoActivity extends AiFaBaseActivity {

    private QuestionVO questionVO;
    private ConsultationLawyerInfoFragment lawyerInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is built so setQuestionVO gets the parsed question; with no
        // extras, the fragment gets null and no title is set.
        parseIntent();
        lawyerInfoFragment = new ConsultationLawyerInfoFragment();
        lawyerInfoFragment.setQuestionVO(questionVO);
        setFragmentView(lawyerInfoFragment);
    }

    private void parseIntent() {
        if (getIntent().getExtras() != null) {

            questionVO = (QuestionVO) getIntent().getExtras().getSerializable("QuestionVO");

            if (questionVO != null) {
                getTitleBar().setTitleBarText("问题详情");
            }
        }
    }
}
