/*
 * Shows the adopt screen: reads a SolutionVO and a QuestionVO from the launching intent's extras
 * and hands both to a new EvaluateFragment, which becomes the screen's content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 采纳
 */
public class EvaluateActivity extends AiFaBaseActivity {
    private SolutionVO solutionVO;// 方案
    private QuestionVO questionVO;// 问题
    private EvaluateFragment evaluateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            getTitleBar().setTitleBarText("采纳");
            // parseIntent must run before the fragment is created, because the setters below
            // receive the fields it fills; if there are no extras, both values are passed as null.
            parseIntent();
            evaluateFragment = new EvaluateFragment();
            evaluateFragment.setSolutionVO(solutionVO);
            evaluateFragment.setQuestionVO(questionVO);
            setFragmentView(evaluateFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseIntent() {
        if (getIntent().getExtras() != null) {
            solutionVO = (SolutionVO) getIntent().getExtras().getSerializable("SolutionVO");
            questionVO = (QuestionVO) getIntent().getExtras().getSerializable("QuestionVO");
        }
    }

}
