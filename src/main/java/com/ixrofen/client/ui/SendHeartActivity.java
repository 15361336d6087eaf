/*
 * Screen titled "送心意" that reads the lawyer, solution, question and consult ids plus a type string
 * from the launching intent and passes them to a SendHeartFragment before showing it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 主要功能：送心意
 */
public class SendHeartActivity extends AiFaBaseActivity {

    private SendHeartFragment fragment;
    /**
     * Starts at -1 so that onCreate can tell when no lawyer id was supplied.
     */
    private int lawyerid = -1;// 律师id

    private int solution_id;
    private int question_id;//问题id
    private String type;
    private int consult_id;  // 咨询id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("送心意");
        parseIntent();
        fragment = new SendHeartFragment();
        // The lawyer id is handed on only when a real value came in; the other values are always
        // set.
        if (lawyerid != -1) {
            fragment.setLawyerID(lawyerid);
        }
        fragment.setType(type);
        fragment.setsolutionId(solution_id);
        fragment.setquestionId(question_id);
        fragment.setConsultId(consult_id);
        setFragmentView(fragment);
    }

    /**
     * 主要功能：获取上一个页面传递的数据
     */
    private void parseIntent() {
        // Without extras, type stays null and solution_id, question_id and consult_id stay at 0,
        // while keys missing from existing extras give -1.
        if (getIntent() != null && getIntent().getExtras() != null) {
            lawyerid = getIntent().getExtras().getInt("lawyerID", -1);
            // Type is only overwritten when the extra holds a non-null string.
            if (getIntent().getExtras().getString("type") != null) {
                type = getIntent().getExtras().getString("type");
            }
            solution_id=getIntent().getExtras().getInt("solution_id",-1);
            question_id=getIntent().getExtras().getInt("question_id",-1);
            consult_id=getIntent().getExtras().getInt("consultID",-1);
        }
    }
}
