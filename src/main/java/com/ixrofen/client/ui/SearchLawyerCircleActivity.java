/*
 * Search screen that places a custom search bar in the base activity's title area and shows
 * SearchLawyerCircleFragment below it. The search button hands non-empty text to the fragment's
 * toSearching, and activity results are passed on to UMShareAPI.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.UMShareAPI;

public class SearchLawyerCircleActivity extends AiFaBaseActivity {

    @ViewInject(R.id.edit_search)
    private EditText edit_search;

    private SearchLawyerCircleFragment searchLawyerCircleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        searchLawyerCircleFragment = new SearchLawyerCircleFragment();
        setFragmentView(searchLawyerCircleFragment);
    }

    private void initTitle() {

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_search_lawyer_circle_layout, null);

        // The bar layout replaces whatever the title area held. Injection runs against it because
        // edit_search and the click targets are inside it.
        titleLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                 RelativeLayout.LayoutParams.MATCH_PARENT);
        titleLayout.addView(rootView, params);

        ViewUtils.inject(this, rootView);

    }

    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    @OnClick(R.id.search)
    private void search(View v) {
        if (!StrUtil.isEmpty(edit_search.getText().toString())) {
            String searchName = edit_search.getText().toString();
            // The fragment is created in onCreate, so it already exists when the button can be
            // pressed.
            searchLawyerCircleFragment.toSearching(searchName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
