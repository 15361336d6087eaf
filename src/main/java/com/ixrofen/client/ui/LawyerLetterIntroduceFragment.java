/*
 * Shows the lawyer's letter introduction: a swipeable row of pictures with a dot indicator, a
 * description text and a button that offers to phone a service number. getData sends the index
 * request through its controller and also logs a user behaviour entry. The index result comes back
 * through showUI, which fills in the pictures and the text. initPic builds the image array that
 * the inner pager adapter reads by position, and each page change moves the indicator to match.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.letter.LetterIndexResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_GET_LAWYER_LETTER_INDEX_Controller;
import com.ixrofen.client.view.IndexMarkView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class LawyerLetterIntroduceFragment extends AiFabaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Shared loader taken from the application and used to load each focus picture into its
     * ImageView.
     */
    private BitmapUtils bitmapUtils;

    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;

    @ViewInject(R.id.index_pot_linea)
    private LinearLayout index_pot_linea; // 圆点点线性布局

    @ViewInject(R.id.content)
    private TextView content;
    
    private List<FocusPictureVO> pictureList;
    private LetterIndexResult indexResult;
    private URL_GET_LAWYER_LETTER_INDEX_Controller index_Controller;
    /**
     * Filled by initPic and read by myAdapter by position, so the adapter can only be set once
     * this array exists.
     */
    private ImageView[] imageViewArrays; //广告图片组
    private IndexMarkView indexMarkView; // 索引布局

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.activity_lawyer_letter_fragment, container,false);
        bitmapUtils = AiFaApplication.getBitmapUtils();
        // Injection fills viewpager, which initView resizes straight after.
        ViewUtils.inject(this, fragmentView);
        initView();
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    /**
     *   初始化ui
     */
    private void initView() {
        // Gives the pager a fixed size in raw pixels, the same on every screen density.
        ViewGroup.LayoutParams layoutParams = viewpager.getLayoutParams();
        layoutParams.width = 383;
        layoutParams.height = 536;
        viewpager.setLayoutParams(layoutParams);
    }

    @Override
    public void getData() {
        super.getData();
        // Created on the first call and reused for every later getData.
        if(index_Controller == null){
            index_Controller = new URL_GET_LAWYER_LETTER_INDEX_Controller(this);
        }
        index_Controller.getLawyerLetterData(new BaseParam());
        //用户行为日志
        UserBehaviorParam param = new UserBehaviorParam();
        param.setBehavior("lawyer_letter");
        // Logs a lawyer_letter behaviour entry next to the index request; its result arrives
        // through onSuccess, not showUI.
        requestData("URL_INSERT_USER_BEHAVIOR_LOG", param,
                BaseResult.class, this, false, null);
    }

    @Override
    public <T extends BaseResult> void showUI(T result) {
        super.showUI(result);
        // Only a LetterIndexResult fills the screen; any other result type reaching
        // here is ignored.
        if( result instanceof LetterIndexResult ){
            indexResult = (LetterIndexResult) result;
             initData(indexResult);
        }
    }

    /**
     * 初始化数据
     */
    private void initData(LetterIndexResult result) {
        // The pictures are set up first and the description text second, both from the same
        // result.
        pictureList = result.getFocusPictureList();
        initPic(pictureList);  //初始化广告
        content.setText(result.getDescribe());
    }

    /**
     * 初始化广告相关的
     */
    private void initPic(List<FocusPictureVO> list){
        // One ImageView per picture; an empty list gives a zero-length array and a pager with no
        // pages.
        imageViewArrays = new ImageView[list.size()];
        for (int i = 0; i < imageViewArrays.length; i++) {
            ImageView imageView;
            imageView = new ImageView(mContext);
            // Each view is created empty, and BitmapUtils fills it from the picture's address.
            bitmapUtils.display(imageView, list.get(i).getPic());
            imageViewArrays[i] = imageView;
        }

        indexMarkView = new IndexMarkView(mContext);
        // The indicator gets one dot per image, so its count matches the adapter's page count.
        indexMarkView.setPageLayoutIndexCount(imageViewArrays.length);

        index_pot_linea.addView(indexMarkView);

        viewpager.setAdapter(new myAdapter());
        viewpager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the initial item does not go
        // through onPageSelected.
        viewpager.setOnPageChangeListener(this);
    }

    @OnClick(R.id.has_question)
    private void has_question(View v){
        new MyDialog(mContext){
            @Override
            public void initData(TextView desc, TextView leftButton, TextView middleButton, TextView rightButton) {
                desc.setText(LawyerLetterIntroduceFragment.this.getResources().getString(R.string.dialog_call_desc));
                leftButton.setText("呼叫");
                rightButton.setText("取消");
            }
            @Override
            public void leftOnclick() {
                // ACTION_CALL places the call at once instead of only opening the dialer.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                LawyerLetterIntroduceFragment.this.startActivity(intent);
            }
            @Override
            public void middleOnclick() {

            }

            @Override
            public void rightOnclick() {

            }
        }.showDialog(true, 2);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the dot indicator on the same index as the visible picture.
        indexMarkView.setCurrentPageIndex(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    /**
     * Each page is one of the prebuilt ImageViews; nothing is inflated per position.
     */
    class myAdapter extends PagerAdapter{
        /**
         * 返回图片的个数
         */
        @Override
        public int getCount() {
            return imageViewArrays.length;
        }
        /**
         * 从当前container中删除指定位置（position）的View;
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViewArrays[position]);
        }
        /**
         * 返回值是一个object,用来作为View的标识
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager)container).addView(imageViewArrays[position]);
            // The view itself is returned as the page key, which is what lets isViewFromObject
            // compare by identity.
            return imageViewArrays[position];
        }
        /**
         * 判断instantiateItem(ViewGroup container, int position)函数所返回来的Key与一个页面视图是否是由同一个对象关联，
         * 如果是的话返回true，否则返回false
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // True only for the same ImageView instance that instantiateItem returned.
            return view == o;
        }

    }
}
