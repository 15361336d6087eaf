/*
 * Shows a list of bid records, one row per BidVO, and turns taps into screen changes through the
 * owning OrderBidFragment. The fragment hands in the list through setBidOrderList. getView then
 * binds each row's time, content and a case-type name, which it looks up in the default case-type
 * tree parsed from JSON in the constructor. Each row keeps its holder and its record in separate
 * keyed view tags, and two shared listeners read those tags back. The button opens the bid detail
 * screen by id, and a tap on the row opens PushBidActivity with the whole record.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.ui.OrderBidDetailActivity;
import com.ixrofen.client.ui.OrderBidFragment;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class OrderBidAdapter extends BaseAdapter {
    private OrderBidFragment fabaseFragment;
    private LayoutInflater inflater;
    private final BidOrderItemClickListener itemOrderOnClick;
    private final BidInfoItemClickListener itemInfoOnClick;
    private List<BidVO> bidOrderList;
    private CaseTypeResult caseTypeResult;
    private final List<CaseTypeVO> caseTypeVOList;

    public OrderBidAdapter(OrderBidFragment frag) {
        this.fabaseFragment = frag;
        // The fragment's context must already be set when the adapter is built, because the
        // inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(fabaseFragment.mContext);
        itemOrderOnClick = new BidOrderItemClickListener();
        itemInfoOnClick=new BidInfoItemClickListener();

        // The default case-type tree is parsed once per adapter from the JSON constant; getView
        // scans the two-level list it yields to find names.
        if (caseTypeResult == null) {
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF,
                    CaseTypeResult.class);
        }
        caseTypeVOList = caseTypeResult.getCaseTypeVOList();
    }

    public List<BidVO> getMyYueyueList() {
        return bidOrderList;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so the list view redraws only
     * after the caller calls notifyDataSetChanged.
     */
    public void setBidOrderList(List<BidVO> bidOrderList) {
        this.bidOrderList = bidOrderList;
    }


    @Override
    public int getCount() {
        // A list not yet set counts as empty, so the adapter can be attached before data arrives.
        return null == bidOrderList ? 0 : bidOrderList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Unlike getCount, this reads the list directly, so the list must already be set.
        return bidOrderList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_bid_layout, null);
            hold = new ViewHold();
            ViewUtils.inject(hold, convertView);
            // The holder lives under tag_four so that tag_first and tag_second stay free for the
            // record and the bid id set below.
            convertView.setTag(R.id.tag_four, hold);
        } else {
            hold = (ViewHold) convertView.getTag(R.id.tag_four);
        }
        // Reset on every bind so that a recycled row never shows the rating icon.
        hold.ivPingjia.setVisibility(View.INVISIBLE);

        BidVO yuveu = bidOrderList.get(position);
        hold.tvTime.setText(yuveu.getCreate_time());
        hold.tvBidDesc.setText(yuveu.getContent());

        // 根据code，获取name
        hold.tvBidType.setText("");
        // The outer loop walks the groups and the inner loop walks each group's own sub-list; only
        // the inner entries are compared with the bid's case type id.
        for (CaseTypeVO vo : caseTypeVOList) {
            for (CaseTypeVO s : vo.getCaseTypeVOList()) {
                // Every group is scanned and the last matching name wins; with no match the
                // type text stays empty.
                if (yuveu.getCase_type_id() == s.getCase_type_id()) {
                    hold.tvBidType.setText(s.getCase_type_name());
                }
            }
        }
        // Both listeners are shared by all rows, so the values tagged here are the only way they
        // learn which row was tapped; the bid id is boxed into the tag and unboxed again in
        // BidOrderItemClickListener.
        hold.tvBt.setTag(R.id.tag_second,yuveu.getBid_id());
        hold.tvBt.setOnClickListener(itemOrderOnClick);
        convertView.setTag(R.id.tag_first,yuveu);
        convertView.setOnClickListener(itemInfoOnClick);
        return convertView;
    }

    class ViewHold {
        @ViewInject(R.id.tv_time)
        private TextView tvTime;
        @ViewInject(R.id.iv_note_jiantou)
        private ImageView ivNoteJiantou;
        @ViewInject(R.id.tv_state)
        private TextView tvState;
        @ViewInject(R.id.tv_bid_desc)
        private TextView tvBidDesc;
        @ViewInject(R.id.tv_bt)
        private TextView tvBt;
        @ViewInject(R.id.tv_bid_type)
        private TextView tvBidType;
        @ViewInject(R.id.iv_pingjia)
        private ImageView ivPingjia;
    }

    private class BidOrderItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reads the id stored by getView and forwards it under "bidID"; a bid with id 42
            // reaches the detail screen as a bundle holding bidID = 42.
            int id = (int) v.getTag(R.id.tag_second);
            Bundle bundle = new Bundle();
            bundle.putInt("bidID", id);
            fabaseFragment.toOtherActivity(OrderBidDetailActivity.class, bundle);
        }
    }
    private class BidInfoItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The whole record travels as a Serializable extra under "BidVO"; the null check skips
            // any view that never received a record tag.
            BidVO bidVO= (BidVO) v.getTag(R.id.tag_first);
            if (null!=bidVO) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BidVO", bidVO);
                fabaseFragment.toOtherActivity(PushBidActivity.class, bundle);
            }
        }
    }
}
