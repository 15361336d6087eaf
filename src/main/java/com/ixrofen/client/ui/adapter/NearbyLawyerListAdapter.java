/*
 * Binds a list of nearby lawyers (LawyerVO) to rows of aifa_findlawyerlist_item_layout_new: avatar
 * loaded by Glide, name, cooperation badge, years in practice, law firm, distance in metres and up
 * to four speciality tags. Each row carries its LawyerVO under tag_second. One shared
 * ItemClickListener sends users with no user info to RegisterActivity and everyone else to
 * LawyerInfoActivity with that record. setLawyerVOs replaces the list, and a null list gives zero
 * rows.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * <p>类名称：NearbyLawyerListAdapter</p>
 * <p>类描述：附近律师适配器</p>
 */
public class NearbyLawyerListAdapter extends BaseAdapter {

    /**
     * Host fragment: gives the adapter its context and handles navigation through toOtherActivity.
     */
    private AiFabaseFragment fabaseFragment;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;
    private LawyerBitmapLoadCallBack bitmapLoadCallBack;
    private List<LawyerVO> lawyerVOs;
    private ItemClickListener clickListener;

    public NearbyLawyerListAdapter(AiFabaseFragment fabaseFragment) {
        super();
        this.fabaseFragment = fabaseFragment;
        inflater = LayoutInflater.from(this.fabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(this.fabaseFragment.mContext);
        clickListener = new ItemClickListener();
    }

    public List<LawyerVO> getLawyerVOs() {
        return lawyerVOs;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setLawyerVOs(List<LawyerVO> lawyerVOs) {
        this.lawyerVOs = lawyerVOs;
    }

    @Override
    public int getCount() {
        return lawyerVOs == null ? 0 : lawyerVOs.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; a row's LawyerVO is reached through getLawyerVOs() or the
        // row's tag_second tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LawyerViewHold holdView;
        // The holder goes in the view's default tag, and the LawyerVO is kept apart under
        // tag_second.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aifa_findlawyerlist_item_layout_new, null);
            holdView = new LawyerViewHold();
            ViewUtils.inject(holdView, convertView);
            convertView.setTag(holdView);
        } else {
            holdView = (LawyerViewHold) convertView.getTag();
        }
        LawyerVO lawyerVO = lawyerVOs.get(position);
        Glide.with(fabaseFragment.mContext).load(lawyerVO.getAvatar()).centerCrop().into(holdView.lawyerImage);
        holdView.lawyerName.setText(lawyerVO.getReal_name() + "律师");
        // Only a value of 1 shows the cooperation badge; both branches set visibility because a
        // recycled row may still show it.
        if (lawyerVO.getCooperation_lawyer() == 1) {
            holdView.iv_good.setVisibility(View.VISIBLE);
        } else {
            holdView.iv_good.setVisibility(View.GONE);
        }
        // For example, a practice_date_str of "5" gives "执业5年" (five years in practice).
        holdView.lawyerPracticeAge.setText("执业" + lawyerVO.getPractice_date_str() + "年");
        holdView.lawyerOrganization.setText(lawyerVO.getOrganization());
        int distance = lawyerVO.getDistance();
        // For example, a distance of 800 gives "800米以内" (within 800 metres).
        holdView.lawyerArea.setText(distance + "米以内");
        List<String> expertVOList = lawyerVO.getSpecialityList();
        // A null or empty list hides all four tags with INVISIBLE, so the row keeps its height.
        if (expertVOList == null || expertVOList.isEmpty()) {
            holdView.zhuanchang1.setVisibility(View.INVISIBLE);
            holdView.zhuanchang2.setVisibility(View.INVISIBLE);
            holdView.zhuanchang3.setVisibility(View.INVISIBLE);
            holdView.zhuanchang4.setVisibility(View.INVISIBLE);
        } else {
            // Lists of 1 to 4 specialities are shown in full. A list with more than 4 shows the
            // first 4.
            switch (expertVOList.size()) { // 动态加载擅长
                // Each case sets all four tag views, because a recycled row may still show more
                // tags than this lawyer has; for example, a size of 2 fills tags 1 and 2 and hides
                // 3 and 4.
                case 1:
                    holdView.zhuanchang2.setVisibility(View.INVISIBLE);
                    holdView.zhuanchang3.setVisibility(View.INVISIBLE);
                    holdView.zhuanchang4.setVisibility(View.INVISIBLE);
                    holdView.zhuanchang1.setVisibility(View.VISIBLE);
                    holdView.zhuanchang1.setText(expertVOList.get(0));
                    break;
                case 2:
                    holdView.zhuanchang3.setVisibility(View.INVISIBLE);
                    holdView.zhuanchang4.setVisibility(View.INVISIBLE);
                    holdView.zhuanchang1.setVisibility(View.VISIBLE);
                    holdView.zhuanchang1.setText(expertVOList.get(0));
                    holdView.zhuanchang2.setVisibility(View.VISIBLE);
                    holdView.zhuanchang2.setText(expertVOList.get(1));
                    break;
                case 3:
                    holdView.zhuanchang1.setVisibility(View.VISIBLE);
                    holdView.zhuanchang1.setText(expertVOList.get(0));
                    holdView.zhuanchang2.setVisibility(View.VISIBLE);
                    holdView.zhuanchang2.setText(expertVOList.get(1));
                    holdView.zhuanchang3.setVisibility(View.VISIBLE);
                    holdView.zhuanchang3.setText(expertVOList.get(2));
                    holdView.zhuanchang4.setVisibility(View.INVISIBLE);
                    break;
                default:
                    holdView.zhuanchang1.setVisibility(View.VISIBLE);
                    holdView.zhuanchang1.setText(expertVOList.get(0));
                    holdView.zhuanchang2.setVisibility(View.VISIBLE);
                    holdView.zhuanchang2.setText(expertVOList.get(1));
                    holdView.zhuanchang3.setVisibility(View.VISIBLE);
                    holdView.zhuanchang3.setText(expertVOList.get(2));
                    holdView.zhuanchang4.setVisibility(View.VISIBLE);
                    holdView.zhuanchang4.setText(expertVOList.get(3));
                    break;
            }
        }
        // The record is set again on every bind, so a recycled row's click opens the lawyer now
        // shown in it.
        convertView.setTag(R.id.tag_second, lawyerVO);
        convertView.setOnClickListener(clickListener);
        return convertView;
    }

    private class LawyerViewHold {
        @ViewInject(R.id.lawyeritem_lawyerimage)
        private ImageView lawyerImage;
        @ViewInject(R.id.lawyerinfo_name)
        private TextView lawyerName;
        @ViewInject(R.id.lawyer_age)
        private TextView lawyerPracticeAge;// 执业时间
        @ViewInject(R.id.lawyer_room)
        private TextView lawyerOrganization;// 所属事务所
        @ViewInject(R.id.zhuanchang1)
        private TextView zhuanchang1;
        @ViewInject(R.id.zhuanchang2)
        private TextView zhuanchang2;
        @ViewInject(R.id.zhuanchang3)
        private TextView zhuanchang3;
        @ViewInject(R.id.zhuanchang4)
        private TextView zhuanchang4;
        @ViewInject(R.id.lawyer_area)
        private TextView lawyerArea;// 距离多少米范围
        @ViewInject(R.id.iv_good) // 合作律师
        private ImageView iv_good;
    }

    /**
     * <p>Description: 适配器listView item点击监听类</p>
     */
    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no user info, the user is sent to registration and the row's lawyer is never
            // read.
            if (StaticConstant.getUserInfoResult() == null) {
                fabaseFragment.toOtherActivity(RegisterActivity.class, null);
                return;
            }
            LawyerVO lawyerVO = (LawyerVO) v.getTag(R.id.tag_second);
            if (lawyerVO != null) {
                Bundle bundle = new Bundle();
                // The detail page gets the record as the serializable "LawyerVO" extra.
                bundle.putSerializable("LawyerVO", lawyerVO);
                fabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
            }
        }
    }
}
