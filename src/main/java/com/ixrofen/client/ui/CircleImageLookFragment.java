/*
 * Shows a post's images in a pager with a "current/total" title, and a tap on a picture shows or
 * hides the title bar. The hosting activity must call setPicList, setPositon, setItemPosition and
 * setDynamic_id before getData runs, because getData turns picList into ImageProperty entries and
 * selects the starting page. The "more" menu offers three actions: save the current picture, add
 * the post to favorites, or praise it. Praise and favorite go through requestData, and their
 * outcomes arrive in onSuccess or onFailure, keyed by the same URL name. A successful praise sets
 * isZan, which makes finish return RESULT_OK with the tapped item's index.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.dynamic.AddDynamicPraiseParam;
import com.ixrofen.base.vo.dynamic.DynamicImgVO;
import com.ixrofen.base.vo.dynamic.UpdateDynamicFavoriteParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.utils.LawyercircleUploadPicPresenter;
import com.ixrofen.client.utils.MediaUtils;
import com.ixrofen.client.view.PhotoViewPager;
import com.ixrofen.client.view.dialog.CircleLookImageDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 查看大图界面</p>
 */
public class CircleImageLookFragment extends AiFabaseFragment implements View.OnClickListener,
        PhotoViewPager.Callback {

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
    // 是否赞过
    private boolean isZan = false;
    /**
     * Starting page set by the activity and applied with setCurrentItem. It is separate from
     * position, which feeds the title and the pager's show call.
     */
    private int positon;
    /**
     * Menu dialog, created on the first tap of the "more" button and reused after that.
     */
    private CircleLookImageDialog imageLookFragment;
    private int itemPosition;// 原来点击的是第几个item
    private int dynamic_id; // 动态id


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.activity_look_image, container, false);
        // Binds the @ViewInject fields from the inflated view, which getData then uses.
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        // The view bound as the delete icon serves as the "more" button here, with its image
        // swapped.
        mIvDelete.setImageResource(R.drawable.ic_lawyer_circle_more);

        mPhotoViewPager.setCallback(this);
        mIvBack.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);

        // 初始化图片数据
        initPiclist();
        // Must follow initPiclist, since initData returns early while list is still null.
        initData();
        // 设置viewpager初始位置
        mPhotoViewPager.setCurrentItem(positon);

    }

    private void initData() {
        if (list == null) {
            return;
        }
        mTvTitle.setText((position + 1) + "/" + list.size());
        mPhotoViewPager.show("照片列表", list, position);
    }


    private void initPiclist() {
        // With no pictures supplied, list stays null and initData shows nothing.
        if (picList == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<MediaUtils.ImageProperty>();
        }
        list.clear();
        for (DynamicImgVO dynamicImgVO : picList) {
            // Only the image path is filled; the other fields are empty strings, 0 and false.
            MediaUtils.ImageProperty mImageProperty = new MediaUtils.ImageProperty("", "", "", "", "", dynamicImgVO.getImg_path(), "", 0, false);
            list.add(mImageProperty);
        }
    }

    @Override
    public void onPageScrolled(int position, MediaUtils.ImageProperty property) {

    }

    @Override
    public void onPreShow(String title, int index, int total) {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onPageSelected(int position, MediaUtils.ImageProperty property) {
        // Recomputed for each selected page, e.g. index 0 of 4 pictures shows "1/4".
        mTvTitle.setText((position + 1) + "/" + list.size());
    }

    @Override
    public void onPageClicked(MediaUtils.ImageProperty property) {
        // Each tap flips the title bar between visible and gone.
        if (mTitleBar.getVisibility() == View.VISIBLE) {
            mTitleBar.setVisibility(View.GONE);
        } else {
            mTitleBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                showDialog();
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        if (imageLookFragment == null) {
            imageLookFragment = new CircleLookImageDialog();
        }
        // 保存图片
        imageLookFragment.setSaveImageListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLookFragment.dismiss();
                uploadPic();
            }
        });
        // 收藏
        imageLookFragment.setCollectListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLookFragment.dismiss();
                collectCircle();
            }
        });
        // 赞
        imageLookFragment.setZanListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageLookFragment.dismiss();
                zan();
            }
        });
        imageLookFragment.show(getFragmentManager(), "");
    }

    /**
     * 保存图片
     */
    private void uploadPic() {
        // Uses the pager's current page rather than positon, so the picture on screen is saved.
        // The same index is valid in picList because list was built from it in the same order.
        int position = mPhotoViewPager.getCurrentItem();
        LawyercircleUploadPicPresenter uploadPicPresenter = new LawyercircleUploadPicPresenter(this);
        // The file name is the current time in milliseconds plus ".jpg", so successive saves get
        // different names.
        uploadPicPresenter.uploadImageUrl(picList.get(position).getImg_path(), AppData.AifaPicUpload,System.currentTimeMillis()+".jpg");
    }
    /**
     * 赞
     */
    private void zan() {
        AddDynamicPraiseParam addDynamicPraiseParam = new AddDynamicPraiseParam();
        // Both praise and favorite act on the whole post through dynamic_id, not on a single
        // picture.
        addDynamicPraiseParam.setDynamic_id(dynamic_id);
        requestData("URL_ADD_DYNAMIC_PRAISE", addDynamicPraiseParam, BaseResult.class,
                this, true, null);
    }

    private void collectCircle() {
        UpdateDynamicFavoriteParam updateDynamicFavoriteParam = new UpdateDynamicFavoriteParam();
        updateDynamicFavoriteParam.setDynamic_id(dynamic_id);
        requestData("URL_ADD_DYNAMIC_FAVORITE", updateDynamicFavoriteParam, BaseResult.class,
                this, true, null);
    }

    @Override
    public void onSuccess(BaseResult baseResult, String url) {
        super.onSuccess(baseResult, url);
        // The URL name identifies which request finished, so it must match the string passed to
        // requestData.
        if ("URL_ADD_DYNAMIC_PRAISE".equals(url)) {
            isZan = true;
            showToastInThread("点赞成功");
        } else if ("URL_ADD_DYNAMIC_FAVORITE".equals(url)) {
            showToastInThread("收藏成功");
        }
    }

    @Override
    public void onFailure(BaseResult baseResult, String url) {
        super.onFailure(baseResult, url);
        // Shows the server's status text for a failed praise or favorite alike.
        showToastInThread(baseResult.getStatusCodeInfo());
    }

    public void setPicList(List<DynamicImgVO> picList) {
        this.picList = picList;
    }

    public void setPositon(int positon) {
        this.positon = positon;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    /**
     * Called by the back icon and by the activity on the back key. After a successful praise, the
     * tapped item's index goes back under "item_position" with RESULT_OK so the caller can update
     * that entry; otherwise the activity closes with no result set here.
     */
    public void finish() {
        if (isZan) {
            Bundle bundle = new Bundle();
            bundle.putInt("item_position", itemPosition);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Callback for the save presenter: any value other than "success", null included, shows the
     * failure toast.
     */
    public void uploadPic(String str) {
    if("success".equals(str)){
        showToastInThread("图片下载成功");
    }else{
      showToastInThread("图片下载失败");
    }
    }

}
