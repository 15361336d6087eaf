/*
 * Binds a list of competing bids to rows showing each lawyer's avatar and name, a badge for
 * cooperating lawyers, and up to four speciality labels. The owner sets the list with
 * setCompetitiveBidList, and getView reads it by position. Rows are recycled through a Viewhold
 * kept in the view tag. Tapping an avatar opens the lawyer profile, using the bid stored in that
 * avatar's tag.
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
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UserbidSquareInfoAdapter extends BaseAdapter {

    private AiFabaseFragment aiFabaseFragment;
    private LayoutInflater inflater;
    private List<CompetitiveBidVO> competitiveBidList;
    private BitmapUtils bitmapUtils;
    private LawyerInfoClick lawyerInfoClick;
    /**
     * One LawyerVO is shared by all avatar taps, and each tap overwrites its user id before
     * sending it.
     */
    private LawyerVO lawyerVO;

    public UserbidSquareInfoAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.inflater = inflater;
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        lawyerVO = new LawyerVO();
        lawyerInfoClick = new LawyerInfoClick();
    }

    public List<CompetitiveBidVO> getCompetitiveBidList() {
        return competitiveBidList;
    }

    /**
     * Stores the caller's list reference, which getCount and getView read directly.
     */
    public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
        this.competitiveBidList = competitiveBidList;
    }

    @Override
    public int getCount() {

        // Null and empty both yield zero rows, so no row is requested before a list is set.
        if (competitiveBidList == null || competitiveBidList.size() == 0) {
            return 0;
        } else {
            return competitiveBidList.size();
        }

    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position rather than the bid.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup arg2) {
        Viewhold holder = null;
        // A new row is inflated and injected once, while a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.aifa_bidinfo_lawyer_item_layout, null);
            holder = new Viewhold();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (Viewhold) convertView.getTag();
        }
        // A recycled row may still show labels from a bid with more specialities, so all four are
        // reset here and the switch re-shows only as many as this bid has.
        holder.zhuanchang1.setVisibility(View.INVISIBLE);
        holder.zhuanchang2.setVisibility(View.INVISIBLE);
        holder.zhuanchang3.setVisibility(View.INVISIBLE);
        holder.zhuanchang4.setVisibility(View.INVISIBLE);
        CompetitiveBidVO competitiveBidVO = competitiveBidList.get(postion);
        bitmapUtils.display(
                holder.head,
                competitiveBidVO.getAvatar());

        holder.name
                .setText(
                        competitiveBidVO.getReal_name() + "律师");
        // Tagging the avatar with its bid lets the one shared listener know which lawyer was
        // tapped.
        holder.head.setTag(competitiveBidVO);
        holder.head.setOnClickListener(lawyerInfoClick);
        // Only the value 1 shows the badge, and GONE frees its space for any other value.
        if (competitiveBidVO.getCooperation_lawyer() == 1) {
            holder.iv_good.setVisibility(View.VISIBLE);
        } else {
            holder.iv_good.setVisibility(View.GONE);
        }
        // The size is read without a null check, so each bid must supply a non-null speciality
        // list.
        List<String> specialityList = competitiveBidVO.getSpecialityList();

        // Show one label per speciality, up to four
        int s = specialityList.size();
        // Five or more specialities share the case 4 path, so the first four are shown.
        switch (s) {
            // With no specialities, all four labels stay invisible from the reset above.
            case 0:

                break;

            case 1:

                holder.zhuanchang1.setVisibility(View.VISIBLE);
                holder.zhuanchang1.setText(specialityList.get(0));
                break;
            // For example, specialities [A, B] fill zhuanchang1 and zhuanchang2 and leave the
            // other two invisible.
            case 2:

                holder.zhuanchang1.setVisibility(View.VISIBLE);
                holder.zhuanchang1.setText(specialityList.get(0));
                holder.zhuanchang2.setVisibility(View.VISIBLE);
                holder.zhuanchang2.setText(specialityList.get(1));
                break;
            case 3:

                holder.zhuanchang1.setVisibility(View.VISIBLE);
                holder.zhuanchang1.setText(specialityList.get(0));
                holder.zhuanchang2.setVisibility(View.VISIBLE);
                holder.zhuanchang2.setText(specialityList.get(1));
                holder.zhuanchang3.setVisibility(View.VISIBLE);
                holder.zhuanchang3.setText(specialityList.get(2));
                break;
            // Reaching this branch means the size is at least 4, so indexes 0 to 3 always exist.
            case 4:
            default:

                holder.zhuanchang1.setVisibility(View.VISIBLE);
                holder.zhuanchang1.setText(specialityList.get(0));
                holder.zhuanchang2.setVisibility(View.VISIBLE);
                holder.zhuanchang2.setText(specialityList.get(1));
                holder.zhuanchang3.setVisibility(View.VISIBLE);
                holder.zhuanchang3.setText(specialityList.get(2));
                holder.zhuanchang4.setVisibility(View.VISIBLE);
                holder.zhuanchang4.setText(specialityList.get(3));
                break;
        }

        return convertView;
    }

    /**
     * Passes the shared LawyerVO to LawyerInfoActivity under the key "LawyerVO", with only its
     * user id filled from the tapped bid.
     */
    private class LawyerInfoClick implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {

            CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) arg0
                    .getTag();
            lawyerVO.setUser_id(competitiveBidVO.getLawyer_id());

            Bundle bd = new Bundle();
            bd.putSerializable("LawyerVO", lawyerVO);

            aiFabaseFragment.toOtherActivity(
                    LawyerInfoActivity.class,
                    bd);

        }

    }

    /**
     * Holds one row's child views, filled by ViewUtils.inject from the annotated ids in
     * aifa_bidinfo_lawyer_item_layout.
     */
    private class Viewhold {

        @ViewInject(R.id.head)
        private RoundedCornerImageView head;

        @ViewInject(R.id.tv_lawyer_name)
        private TextView name;

        @ViewInject(R.id.zhuanchang1)
        private TextView zhuanchang1;

        @ViewInject(R.id.zhuanchang2)
        private TextView zhuanchang2;

        @ViewInject(R.id.zhuanchang3)
        private TextView zhuanchang3;

        @ViewInject(R.id.zhuanchang4)
        private TextView zhuanchang4;

        @ViewInject(R.id.iv_good)
        private ImageView iv_good;
    }

}
