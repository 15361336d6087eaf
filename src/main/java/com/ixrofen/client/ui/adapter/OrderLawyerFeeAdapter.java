/*
 * Lists lawyer fee payment records, one row per PrepaidLogVO, showing the time, the lawyer's
 * avatar and name, and the price. The fragment supplies the list through setMessageList and a
 * price-detail handler through setPriceDetailClick. getView binds rows through a ButterKnife
 * ViewHolder stored under tag_first. Each row also carries its record under tag_second, and the
 * shared ItemOnClick listener sends that record to OrderLawyerFeeDetailActivity.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.OrderLawyerFeeDetailActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderLawyerFeeAdapter extends BaseAdapter {

    private AiFabaseFragment aiFabaseFragment;
    private LayoutInflater inflater;
    private final ItemOnClick itemOnClick;
    private List<PrepaidLogVO> consultList;
    private Spannable span;
    private View.OnClickListener priceDetailClick;
    private int numWithConsultId;

    public OrderLawyerFeeAdapter(AiFabaseFragment fabaseFragment) {
        this.aiFabaseFragment = fabaseFragment;
        this.inflater = LayoutInflater.from(aiFabaseFragment.mContext);
        itemOnClick = new ItemOnClick();
    }

    public List<PrepaidLogVO> getMessageList() {
        return consultList;
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the list to redraw.
     */
    public void setMessageList(List<PrepaidLogVO> consultList) {
        this.consultList = consultList;
    }


    @Override
    public int getCount() {
        // A list not yet set yields zero rows, which keeps getView from running against null.
        return null == consultList ? 0 : consultList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return consultList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        numWithConsultId = 0;
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_lawyerfee_layout, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);

        }
        PrepaidLogVO contactHistoryVO = consultList.get(position);
        viewHolder.tvTime.setText(contactHistoryVO.getCreate_time());
        // Every record must carry lawyer info, or this line throws. Glide drops any earlier
        // request for the same ImageView, so a recycled row does not end up showing the previous
        // lawyer's picture.
        Glide.with(aiFabaseFragment.mContext).load(contactHistoryVO.getLawyerInfo().getAvatar()).centerCrop().into(viewHolder.ivAvatar);
        viewHolder.ll_price_detail.setTag(R.id.tag_1, contactHistoryVO);
        // The handler is read at bind time, so it has to be set before the list is shown; because
        // the record sits under tag_1, one handler can tell the rows apart.
        viewHolder.ll_price_detail.setOnClickListener(priceDetailClick);
        // The nickname gets the fixed suffix "律师", so a nickname X shows as "X律师".
        viewHolder.tvLawyerName.setText(contactHistoryVO.getNickname()+"律师");
        viewHolder.tvPrice.setText("" + contactHistoryVO.getPrice());

        convertView.setTag(R.id.tag_second, contactHistoryVO);
        convertView.setOnClickListener(itemOnClick);

        return convertView;
    }


    private class ItemOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The record that getView stored under tag_second is passed whole, as a Serializable
            // extra named "PrepaidLogVO".
            PrepaidLogVO bidVO= (PrepaidLogVO) v.getTag(R.id.tag_second);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PrepaidLogVO", bidVO);
            aiFabaseFragment.toOtherActivity(OrderLawyerFeeDetailActivity.class,bundle);

        }
    }

    public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
        this.priceDetailClick = priceDetailClick;
    }

    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price_detail)
        LinearLayout ll_price_detail;

        /**
         * Runs once per newly inflated row; recycled rows reuse this holder through tag_first.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
