/*
 * Shows a post's pictures full screen. It reads the picture list, the starting index, the index of
 * the item that was tapped and the dynamic id from the launching intent. It passes these to a
 * CircleImageLookFragment and places that fragment in the layout's container. Back-key presses go
 * to the fragment's finish, which decides whether the caller gets a result.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.base.vo.dynamic.DynamicImgVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.MediaUtils;
import com.ixrofen.client.view.PhotoViewPager;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class CircleImageLookActivity extends AiFaBaseActivity {

    @ViewInject(value = R.id.title_bar)
    private RelativeLayout mTitleBar;
    @ViewInject(value = R.id.iv_back)
    private ImageView mIvBack;
    @ViewInject(value = R.id.tv_title)
    private TextView mTvTitle;
    @ViewInject(value = R.id.iv_delete)
    private ImageView mIvDelete;
    @ViewInject(value = R.id.photo_view_pager)
    private PhotoViewPager mPhotoViewPager;
    /**
     * 照片数据
     */
    private List<DynamicImgVO> picList;
    private ArrayList<MediaUtils.ImageProperty> list;
    /**
     * 当前图片位置
     */
    private int position;
    private CircleImageLookFragment imageLookFragment;
    private int item_position;
    private int dynamic_id;
    private FragmentManager manager;
    private FragmentTransaction transaction;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flag are set before super.onCreate and
        // setContentView, because Android rejects requestWindowFeature once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);    //设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);     //设置全屏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aifa_layout);
        FrameLayout fl_container = (FrameLayout) findViewById(R.id.fl_container);
        // The fragment must exist before parsIntent runs, since parsIntent pushes the extras into
        // it through its setters.
        imageLookFragment = new CircleImageLookFragment();
        // Must come before the transaction so the fragment holds its data when it is attached.
        parsIntent();

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        transaction.replace(R.id.fl_container, imageLookFragment, imageLookFragment.getClass()
                .getName());
        transaction.commit();
        // Runs the committed replace at once, so the fragment is attached before onCreate returns
        // instead of on a later pass of the main loop.
        manager.executePendingTransactions();
    }

    private void initData() {
        if (list == null) {
            return;
        }

        // The counter is 1-based: position 2 in a list of 5 shows "3/5".
        mTvTitle.setText((position + 1) + "/" + list.size());
        mPhotoViewPager.show("照片列表", list, position);
    }

    private void parsIntent() {
        Intent in = getIntent();
        // With no extras the fragment keeps its defaults: a null picture list, index 0 and dynamic
        // id 0.
        if (in.getExtras() != null) {
            // Unchecked cast, so the extra must have been stored as a Serializable List of
            // DynamicImgVO or a ClassCastException follows.
            picList = (List<DynamicImgVO>) in.getExtras().getSerializable("pic_data");
            position = in.getExtras().getInt("position", 0);
            item_position = in.getExtras().getInt("item_position", 0);
            // A missing dynamic id becomes -1, while the two indexes fall back to 0.
            dynamic_id = in.getExtras().getInt("dynamic_id", -1);
            imageLookFragment.setPicList(picList);
            imageLookFragment.setPositon(position);
            // 原来点击的是第几个item
            imageLookFragment.setItemPosition(item_position);
            // 动态id
            imageLookFragment.setDynamic_id(dynamic_id);
        }
    }

    /**
     * Rebuilds the reusable ImageProperty list from pics in the same order, filling only the image
     * path of each entry.
     */
    private void initPiclist(List<DynamicImgVO> pics) {
        if (list == null) {
            list = new ArrayList<MediaUtils.ImageProperty>();
        }
        list.clear();
        for (DynamicImgVO dynamicImgVO : pics) {
            MediaUtils.ImageProperty mImageProperty = new MediaUtils.ImageProperty("", "", "", "", "", dynamicImgVO.getImg_path(), "", 0, false);
            list.add(mImageProperty);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key press and hands closing to the fragment so it can set
        // a result first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            imageLookFragment.finish();
            return true;
        }
        // Other keys, and back-key events that are not ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
