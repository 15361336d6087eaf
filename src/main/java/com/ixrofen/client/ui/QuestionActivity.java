/*
 * Activity titled "常见问题" whose content is a QuestionFragment kept in a field.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * @decrition 常见问题
 */
public class QuestionActivity extends AiFaBaseActivity {

    /**
     * Reference to the shown fragment, set once in onCreate.
     */
    private QuestionFragment questionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("常见问题");
        questionFragment = new QuestionFragment();
        setFragmentView(questionFragment);
    }
}
