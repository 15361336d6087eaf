/*
 * Shows one notice letter's status label and text. setData must be called before the view is
 * created, because onCreateView reads the data at once. Status codes 1 to 4 map to fixed labels;
 * any other code leaves the layout's text in place.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.letter.NoticeLetterVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;

public class LawNoticeDetaiFragment extends AiFabaseFragment {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Unbinder unbinder;
    private NoticeLetterVO data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_law_notice_detail_layout, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, fragmentView);
        initData();
        return fragmentView;
    }

    private void initData() {
        switch (data.getStatus()) {
            case 1:
                tvState.setText("已退款");
                break;
            case 2:
                tvState.setText("待服务");
                break;
            case 3:
                tvState.setText("客服已沟通");
                break;
            case 4:
                tvState.setText("告知函已发出");
                break;
        }
        tvContent.setText(data.getContent());
    }

    public void setData(NoticeLetterVO data) {
        this.data = data;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, clearing the view fields so they are not used once the view is gone.
        unbinder.unbind();
    }
}
