/*
 * Opens a free-consultation chat with a lawyer. It reads ids and the lawyer name from the
 * launching intent, titles the page with the name plus 律师, and hosts a
 * FreeConsultationChatFragment. Each id is forwarded to the fragment only when present. The styled
 * 更多服务 button in the title bar asks the fragment to show more services.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UtilPixelTransfrom;

/**
 * 免费咨询聊天
 */
public class FreeConsultationChatActivity extends AiFaBaseActivity {
    private FreeConsultationChatFragment answerDetailsFragment;
    private int solution_id;
    private int question_id;
    private int lawyer_id;
    private String lawyer_name;
    private int is_cancle;
    private int user_id;
    private int questionID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the title and fragment setup below, which read the fields it fills.
        initData();

        initRightText();

        getTitleBar().setTitleBarText(lawyer_name + "律师");

        answerDetailsFragment = new FreeConsultationChatFragment();
        // -1 marks an extra that was absent, so the fragment's setter is skipped and the fragment
        // keeps its own value.
        if (solution_id != -1)
            answerDetailsFragment.setSolutionID(solution_id);
        if (is_cancle != -1)
            answerDetailsFragment.setIsCancle(is_cancle);
        if (question_id != -1)
            answerDetailsFragment.setQuestionId(question_id);
        if (lawyer_id != -1)
            answerDetailsFragment.setLawyerId(lawyer_id);
        if (user_id != -1)
            answerDetailsFragment.setUserId(user_id);

        setFragmentView(answerDetailsFragment);
    }

    private void initRightText() {
        getTitleBar().getRightText().setVisibility(View.VISIBLE);
        int padding = UtilPixelTransfrom.dip2px(this, 3);
        getTitleBar().getRightText().setPadding(padding, padding, padding, padding);
        getTitleBar().getRightText().setTextSize(13);
        getTitleBar().getRightText().setText("更多服务");
        getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.white));
        getTitleBar().getRightText().setBackgroundResource(R.drawable.btn_blue_normal_shape);
        // The listener is on the whole right layout, not only the text. It reads
        // answerDetailsFragment at click time, after onCreate has assigned it.
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerDetailsFragment.showMoreService();
            }
        });
    }

    private void initData() {
        // Each id defaults to -1 when the intent lacks it, which the forwarding checks in onCreate
        // rely on.
        solution_id = getIntent().getIntExtra("solution_id", -1);
        question_id = getIntent().getIntExtra("question_id", -1);
        lawyer_id = getIntent().getIntExtra("lawyer_id", -1);
        lawyer_name = getIntent().getStringExtra("lawyer_name");
        is_cancle = getIntent().getIntExtra("is_cancle", -1);
        user_id = getIntent().getIntExtra("user_id", -1);
    }
}
