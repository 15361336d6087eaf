/*
 * Lists prepaid order records for a company VIP screen, one row per PrepaidLogVO, showing the
 * creation time, order description and price. The fragment supplies data through setMessageList
 * and a price-detail handler through setPriceDetailClick. getView binds rows through a ButterKnife
 * ViewHolder kept in each row's tag_first slot. Each price-detail area carries its record under
 * tag_1, so the one shared handler can tell which record was tapped.
 */
package com.ixrofen.client.ui.adapter;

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

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class OrderCompanyVIPAdapter extends BaseAdapter {

    private AiFabaseFragment aiFabaseFragment;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;
    private final ItemOnClick itemOnClick;
    private List<PrepaidLogVO> consultList;
    private Spannable span;
    private LawyerVO lawyerVO;
    private View.OnClickListener priceDetailClick;
    private int numWithConsultId;

    public OrderCompanyVIPAdapter(AiFabaseFragment fabaseFragment) {
        this.aiFabaseFragment = fabaseFragment;
        this.inflater = LayoutInflater.from(aiFabaseFragment.mContext);
        this.bitmapUtils = AiFaApplication.getBitmapUtils();
        this.lawyerVO = new LawyerVO();
        itemOnClick = new ItemOnClick();
    }

    public List<PrepaidLogVO> getMessageList() {
        return consultList;
    }

    /**
     * Replaces the reference without notifying the adapter; the caller has to trigger the redraw.
     */
    public void setMessageList(List<PrepaidLogVO> consultList) {
        this.consultList = consultList;
    }


    @Override
    public int getCount() {
        // A list not yet set reads as zero rows, so getView is never asked to bind against null.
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
            convertView = inflater.inflate(R.layout.item_company_vip_layout, null);

            // ButterKnife binds the holder's fields once, when a row is first inflated; recycled
            // rows reuse the holder stored in tag_first.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag(R.id.tag_first);

        }
        // Both icons are set on every bind so a recycled row cannot carry over another row's
        // state: the arrow always shows and the rating icon takes no space.
        viewHolder.ivNoteJiantou.setVisibility(View.VISIBLE);
        viewHolder.ivPingjia.setVisibility(View.GONE);
        PrepaidLogVO contactHistoryVO = consultList.get(position);
        viewHolder.tvTime.setText(contactHistoryVO.getCreate_time());
        // The description gets a fixed label in front, so an order described as X shows as "订单内容:
        // X".
        viewHolder.tvLawyerName.setText("订单内容: "+contactHistoryVO.getOrder_info_des());
        viewHolder.ll_price_detail.setTag(R.id.tag_1, contactHistoryVO);
        // The handler is read when the row is bound, so setPriceDetailClick must run before rows
        // are shown; rows bound while it is still null get no price handler until they are bound
        // again.
        viewHolder.ll_price_detail.setOnClickListener(priceDetailClick);
        viewHolder.tvPrice.setText("" + contactHistoryVO.getPrice());

        convertView.setTag(R.id.tag_second, contactHistoryVO);
        convertView.setOnClickListener(itemOnClick);

        return convertView;
    }


    private class ItemOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
        this.priceDetailClick = priceDetailClick;
    }

    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.iv_note_jiantou)
        ImageView ivNoteJiantou;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_bt_2)
        TextView tvBt2;
        @BindView(R.id.tv_bt_1)
        TextView tvBt1;
        @BindView(R.id.iv_pingjia)
        ImageView ivPingjia;
        @BindView(R.id.ll_price_detail)
        LinearLayout ll_price_detail;
        /**
         * Called only from getView for newly inflated rows; ButterKnife.bind carries out the
         * binding through OrderCompanyVIPAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
