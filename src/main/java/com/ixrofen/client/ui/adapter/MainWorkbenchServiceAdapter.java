/*
 * Feeds a RecyclerView of workbench service cells, each showing a WorkBenchServiceVO image and
 * opening a screen chosen by its service type when tapped by a logged-in user. The item count pads
 * lists of 5 or 7 entries with blank cells, and cell height is derived from the fragment's display
 * width. Every real cell shares one ItemClick, which reads the service type from the tag_first tag
 * set during binding; blank cells carry neither tag nor listener.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.WorkBenchServiceVO;
import com.ixrofen.client.ui.LawWritActivity;
import com.ixrofen.client.ui.PreservationActivity;
import com.ixrofen.client.ui.ShowH5Activity;
import com.ixrofen.client.utils.UtilUMStat;

import java.util.ArrayList;

public class MainWorkbenchServiceAdapter extends RecyclerView.Adapter<MainWorkbenchServiceAdapter.VH> {

    private final AiFabaseFragment fragment;
    /**
     * Kept as the caller's list; its size is read again on every count and bind.
     */
    private final ArrayList<WorkBenchServiceVO> mDataList;
    //当前是否登录
    private boolean isLogin = false;

    public MainWorkbenchServiceAdapter(ArrayList<WorkBenchServiceVO> mDataList, AiFabaseFragment fragment) {
        this.mDataList = mDataList;
        this.fragment = fragment;
        itemClick = new ItemClick();
    }



    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aifa_main_workbench_service_adapter_layout, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height is three quarters of a third of the width, truncated by the int cast: a width of
        // 1080 gives 1080 / 3 = 360, / 4 = 90, * 3 = 270.
        layoutParams.height = (int) (fragment.diaplayWidth / 3.0 / 4.0 * 3.0);
        view.setLayoutParams(layoutParams);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Padding positions past the real data are cleared and get no click listener.
        if (position < mDataList.size()) {
            WorkBenchServiceVO workBenchServiceVO = mDataList.get(position);

            holder.iv.setImageResource(workBenchServiceVO.getImgID());
            // Real cells always hide the pot image.
            holder.ivPot.setVisibility(View.INVISIBLE);
            // The service type string stored here is what ItemClick reads to choose the target
            // screen.
            holder.itemView.setTag(R.id.tag_first, workBenchServiceVO.getServiceType());
            holder.itemView.setOnClickListener(itemClick);

        } else {
            // Clearing image, tag and listener matters because the holder may be recycled from a
            // real cell; a blank cell then ignores taps.
            holder.iv.setImageDrawable(null);
            holder.itemView.setTag(R.id.tag_first, null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Pads 7 entries to 9 and 5 to 6, both multiples of three; any other size, such as 6, is
        // returned unchanged. Padded positions are bound as blank cells.
        if (mDataList.size() == 7) {
            return mDataList.size() + 2;
        } else if (mDataList.size() == 5) {
            return mDataList.size() + 1;
        } else {
            return mDataList.size();
        }
    }

    /**
     * One listener instance serves every real cell.
     */
    private final ItemClick itemClick;

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public class ItemClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // When the fragment reports no login, the tap does nothing.
            boolean loging = fragment.isLoging();
            if(loging){
                // Holds the service type tagged in onBindViewHolder; a type matching none of the
                // three strings is ignored.
                String type = (String) v.getTag(R.id.tag_first);
                if ("hetong".equals(type)) {
                    fragment.toOtherActivity(LawWritActivity.class, null);
                    UtilUMStat.eventStat(fragment.mContext,
                            UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "文书下载");
                } else if ("susongbaoquan".equals(type)) {
                    fragment.toOtherActivity(PreservationActivity.class, null);
                } else if ("jisuanTools".equals(type)) {
                    // If app settings have not loaded yet, the tap only asks StaticConstant to
                    // fetch them and opens nothing; a later tap can succeed once appSetResult is
                    // set.
                    if (StaticConstant.appSetResult != null) {
                        Bundle bundle=new Bundle();
                        // The target page reads its address, type and title from these three
                        // bundle keys.
                        bundle.putString("url",StaticConstant.appSetResult.getCalculator_entrance_path());
                        bundle.putString("type","jisuanTools");
                        bundle.putString("title","计算器工具");
                        fragment.toOtherActivity(ShowH5Activity.class, bundle);
                    }else{
                        StaticConstant.getInstance().getAppSet();
                    }
                }
            }
        }
    }


    public static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_pot)
        ImageView ivPot;

        public VH(View itemView) {
            super(itemView);
            // ButterKnife fills iv and ivPot here through the generated
            // MainWorkbenchServiceAdapter$VH_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
