/*
 * Shows the litigation preservation insurance page: introduction and FAQ tabs over a ViewPager, a
 * sliding indicator under the tabs, and entries for applying by phone or online. onCreateView
 * binds the views. initView then sizes the indicator to half the screen width, and initData fills
 * the pager and listens for page changes. Every page change, from a swipe or a tab tap, goes
 * through startTranslateAnimation, which slides the indicator and recolours the tab labels, using
 * currentPositon as the previous page. The phone entry opens a reused call dialog, and share
 * starts ShareActivity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.PreservationVpAdapter;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.view.dialog.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/*诉讼保全保险界面*/
public class PreservationFragment extends AiFabaseFragment {


    private Unbinder unbinder;
    @BindView(R.id.tv_introduction) TextView tvIntroduction;
    @BindView(R.id.tv_faq) TextView tvFaq;
    @BindView(R.id.im_indicator) ImageView imIndicator;
    @BindView(R.id.vp) ViewPager vp;
    /**
     * The distance in pixels the indicator travels between tabs. initView sets it to half of
     * diaplayWidth, which is also the indicator's width.
     */
    private int mWidth;
    private MyDialog myDialog;
    private  int currentPositon = 0;//当前页标

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_freservation_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        // initView runs first so mWidth is set before any page change can animate the indicator.
        // Both methods need the fields bound on the line above.
        initView();
        initData();
        return fragmentView;
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("诉讼保全保险介绍页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("诉讼保全保险介绍页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (myDialog != null){
            // Dropping the dialog means the next dialogApplyPhone call builds a fresh one.
            myDialog = null;
        }
    }

    private void initData() {
        ArrayList<AiFabaseFragment> list = new ArrayList<>();
        PreservationIntroductionFragment preservationIntroductionFragment = new PreservationIntroductionFragment();
        PreservationFAQFragment preservationFAQFragment = new PreservationFAQFragment();
        list.add(preservationIntroductionFragment);
        list.add(preservationFAQFragment);

        // The child fragment manager ties the two pages to this fragment's lifecycle.
        PreservationVpAdapter serviceVpAdapter = new PreservationVpAdapter(getChildFragmentManager(), list);
        vp.setAdapter(serviceVpAdapter);
        // Reset to match page 0 so the first change animates from the left-hand position.
        currentPositon = 0;
        vp.setCurrentItem(0);//设置当前页

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab taps also arrive here, because onClick only calls setCurrentItem.
                startTranslateAnimation(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /*移动指示器*/
    private void startTranslateAnimation(int position) {
        // TranslateAnimation offsets are relative to the indicator's laid-out position at the
        // left, so offset 0 is under the introduction tab and mWidth is under the FAQ tab. For
        // example, with diaplayWidth 1080, mWidth is 540, and moving to page 1 slides the
        // indicator from 0 to 540.
        TranslateAnimation translateAnimation = null;//平移动画
        switch (position){
            case 0:
                // The indicator only animates when coming from the other page. Reselecting the
                // current page leaves translateAnimation null, so nothing moves.
                if (currentPositon == 1){
                    translateAnimation = new TranslateAnimation(mWidth,0,0,0);
                    tvIntroduction.setTextColor(getResources().getColor(R.color.blue));
                    tvFaq.setTextColor(getResources().getColor(R.color.main_text_gray3));

                }
                break;
            case 1:
                if (currentPositon ==0){
                    translateAnimation = new TranslateAnimation(0,mWidth,0,0);
                    tvIntroduction.setTextColor(getResources().getColor(R.color.main_text_gray3));
                    tvFaq.setTextColor(getResources().getColor(R.color.blue));
                }
                break;
        }
        if (translateAnimation != null) {
            // fillAfter keeps the indicator drawn at the end offset, because the animation never
            // changes its real layout position. The next animation starts from that offset.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(300);
            imIndicator.startAnimation(translateAnimation);
        }
        // Always recorded, even when nothing animated, so the next call compares against the page
        // now shown.
        currentPositon = position;
    }

    private void initView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imIndicator.getLayoutParams();
        // With two tabs, the indicator covers half the display width.
        layoutParams.width = diaplayWidth/2;
        imIndicator.setLayoutParams(layoutParams);

        mWidth = diaplayWidth/2;
    }


    @OnClick({R.id.tv_introduction, R.id.tv_faq, R.id.rl_apply_phone, R.id.rl_apply_online})
    public void onClick(View view) {
        // The tab labels only change the pager page. The indicator and the label colours follow
        // through onPageSelected.
        switch (view.getId()){
            //申请入口
            case R.id.rl_apply_phone:
                dialogApplyPhone();
                break;
            case R.id.rl_apply_online:
                toOtherActivity(PreservationApplyAcitivy.class, null);
                break;
            //tab栏
            case R.id.tv_introduction:
                vp.setCurrentItem(0);
                break;
            case R.id.tv_faq:
                vp.setCurrentItem(1);
                break;
        }
    }

    /*诉讼保险 电话申请*/
    private void dialogApplyPhone() {
        // The dialog is built once and reused on later taps until onDestroyView clears it.
        if (myDialog == null){
            myDialog  = new MyDialog(mContext) {
                @Override
                public void initData(TextView tvText, TextView tvLeft, TextView tvMiddle, TextView tvRight) {
                    tvText.setText(PreservationFragment.this.getResources().getString(R.string.dialog_call_desc));
                    tvLeft.setText("呼叫");
                    tvRight.setText("取消");
                }

                @Override
                public void leftOnclick() {
                    // ACTION_CALL places the call directly and needs the CALL_PHONE permission.
                    // Without that permission, startActivity throws SecurityException, and the
                    // catch falls back to ACTION_DIAL, which opens the dialer with the number
                    // filled in for the user to confirm.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                    try {
                        PreservationFragment.this.startActivity(intent);
                    } catch (SecurityException e) {
                        PreservationFragment.this.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                    }
                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void rightOnclick() {

                }
            };
        }
        myDialog.showDialog(true, 2);
    }

    public void share() {
        // Sends a ShareData marked with the preservation share type to ShareActivity under the key
        // "data", as a Serializable extra.
        Intent intent = new Intent(mContext,ShareActivity.class);
        UMShareManager.ShareData shareData = new UMShareManager.ShareData();
        shareData.setShareType(UMShareManager.ShareType.ShareType_Preservation);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",shareData);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
