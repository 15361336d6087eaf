/*
 * Shows a list of PrepaidLogVO payment records in the same row layout the phone consultation list
 * uses. getView labels each row by order_info, loads the lawyer avatar, and fills in name, price
 * and creation time. It also attaches a shared click listener that opens
 * OrderSendLoveDetailActivity for that record. The record reaches listeners through view tags:
 * tag_1 on the price area and tag_second on the row.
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

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.OrderSendLoveDetailActivity;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class OrderSendLoveAdapter extends BaseAdapter {
    /**
     * Records to show; getCount treats null as empty.
     */
    private List<PrepaidLogVO> consultList;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;
    private AiFabaseFragment aiFabaseFragment;


    private int numWithConsultId;

    private View.OnClickListener priceDetailClick;
    private LawyerVO lawyerVO;
    private Spannable span;

    /**
     * One listener instance serves all rows and tells them apart only by the tag each row carries.
     */
    private final ItemOnClick itemOnClick;


    public OrderSendLoveAdapter(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.inflater = LayoutInflater.from(aiFabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getBitmapUtils();
        lawyerVO = new LawyerVO();
        itemOnClick = new ItemOnClick();
    }

    public List<PrepaidLogVO> getMessageList() {
        return consultList;
    }

    public void setMessageList(List<PrepaidLogVO> messageList) {
        this.consultList = messageList;
    }

    @Override
    public int getCount() {
        return consultList == null ? 0 : consultList.size();
    }

    @Override
    public Object getItem(int position) {
        return consultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles the holder stored under tag_first, or else inflates a new row. Here tvTime carries
     * the kind label and tvState the creation time. tvBt2, ivPot and tvBt1 are never touched, so
     * they stay as the layout inflates them.
     */
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder vh = null;
        numWithConsultId = 0;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_consult_note_phone_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, vh);
        } else {
            vh = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        vh.ivNoteJiantou.setVisibility(View.VISIBLE);
        vh.ivPingjia.setVisibility(View.GONE);
        vh.tvNoteSay.setVisibility(View.GONE);

        final PrepaidLogVO prepaidLogVO = consultList.get(position);
        vh.tvTime.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray3));
        // order_info 11 gets one label; every other value, unknown ones included, gets the second.
        if(prepaidLogVO.getOrder_info()==11){
            //送心意
            vh.tvTime.setText("\u9001\u5fc3\u610f");

        }else {
            //打赏
            vh.tvTime.setText("\u6253\u8d4f");
        }

        // The avatar comes from the nested lawyer info, so getLawyerInfo must return non-null for
        // every record.
        Glide.with(aiFabaseFragment.mContext).load(prepaidLogVO.getLawyerInfo().getAvatar()).centerCrop().into(vh.ivAvatar);

        vh.ll_price_detail.setTag(R.id.tag_1, prepaidLogVO);
        vh.ll_price_detail.setOnClickListener(priceDetailClick);

        vh.tvLawyerName.setText(prepaidLogVO.getNickname() + "\u5f8b\u5e08");
        vh.tvPrice.setText("" + prepaidLogVO.getPrice());

        vh.tvState.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
        vh.tvState.setText(prepaidLogVO.getCreate_time());
        // Storing the record on the row itself lets the single itemOnClick find it. After
        // recycling, the tag always holds the item bound last.
        convertView.setTag(R.id.tag_second, prepaidLogVO);
        convertView.setOnClickListener(itemOnClick);


        return convertView;
    }


    public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
        this.priceDetailClick = priceDetailClick;
    }

    /**
     * Opens the detail screen with the clicked row's record passed as a Serializable extra under
     * the key PrepaidLogVO.
     */
    private class ItemOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            PrepaidLogVO prepaidLogVO1 = (PrepaidLogVO) v.getTag(R.id.tag_second);
            Bundle bundle = new Bundle();
            bundle.putSerializable("PrepaidLogVO", prepaidLogVO1);
            aiFabaseFragment.toOtherActivity(OrderSendLoveDetailActivity.class, bundle);
        }
    }

    /**
     * Same twelve views as the phone adapter's holder, bound by
     * OrderSendLoveAdapter$ViewHolder_ViewBinding; the Unbinder is discarded.
     */
    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_lawyer_name)
        TextView tvLawyerName;
        @BindView(R.id.iv_note_jiantou)
        ImageView ivNoteJiantou;
        @BindView(R.id.tv_note_say)
        TextView tvNoteSay;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_bt_2)
        TextView tvBt2;
        @BindView(R.id.tv_bt_1)
        TextView tvBt1;
        @BindView(R.id.iv_pingjia)
        ImageView ivPingjia;
        @BindView(R.id.iv_pot)
        ImageView ivPot;
        @BindView(R.id.ll_price_detail)
        LinearLayout ll_price_detail;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);


        }
    }
}
