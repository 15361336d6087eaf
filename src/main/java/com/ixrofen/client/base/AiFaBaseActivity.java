package com.ixrofen.client.base;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.UtilSystemBar;
import com.ixrofen.client.view.BaseTitleBar;

/**
 * Base of the app's screens: a title bar (BaseTitleBar, its left button closes the screen) above
 * a content area that holds either one fragment (setFragmentView) or a view
 * (initCountentView). Layout: aifa_base_activity_layout.
 */
public class AiFaBaseActivity extends FragmentActivity {

    /** Colour the status bar like the title bar; set to false before super.onCreate to keep it. */
    public boolean systemBarColor = true;
    /** Holds the title bar; a screen may replace its children with its own title views. */
    public RelativeLayout titleLayout;
    private FrameLayout contentLayout;
    private BaseTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAtivityLayout();
        initLayout();
    }

    /** Builds the screen: title area with the title bar, content area below it. */
    public void initAtivityLayout() {
        setContentView(R.layout.aifa_base_activity_layout);
        titleLayout = (RelativeLayout) findViewById(R.id.aifa_base_title_layout);
        contentLayout = (FrameLayout) findViewById(R.id.aifa_base_content_layout);
        titleBar = new BaseTitleBar(this);
        titleLayout.addView(titleBar, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Default title bar behaviour (left button finishes) and status bar colour. */
    public void initLayout() {
        titleBar.setTitleBarLeftClcik(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (systemBarColor && titleBar.getTitleLayout() != null) {
            Drawable background = titleBar.getTitleLayout().getBackground();
            if (background instanceof ColorDrawable) {
                new UtilSystemBar().setColorBar(this, ((ColorDrawable) background).getColor(), 0, false);
            }
        }
    }

    public BaseTitleBar getTitleBar() {
        return titleBar;
    }

    /** The area below the title bar that holds the screen's content. */
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /** Shows fragment as the screen's content, in place of what was there. */
    public void setFragmentView(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.aifa_base_content_layout, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Shows view as the screen's content, filling the content area. */
    public void initCountentView(View view) {
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Opens toActivity (brought to front if it is open) with the given extras. */
    public void toOtherActivity(Class toActivity, Bundle bundle) {
        Intent intent = new Intent(this, toActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    /** Returns false and opens the registration screen when no user is logged in. */
    public boolean isLoging() {
        if (StaticConstant.getUserInfoResult() == null
                || StaticConstant.getUserInfoResult().getUserInfo() == null) {
            toOtherActivity(RegisterActivity.class, null);
            return false;
        }
        return true;
    }
}
