/*
 * Shows a list of lawyer analysis report orders in a shared consult-note row layout. Each bind
 * resets the shared widgets to this list's look, fills in the creation time, price and status, and
 * attaches the report to the row and to its price area as tags. Tapping a row opens the report
 * detail screen with the report in a Bundle. Tapping the price area goes to a listener the caller
 * supplies. The fragment passed in provides the context, the resources and the navigation.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.report.LawyerReportVO;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.ui.LawyerInfoReportDetailActivity;
import com.ixrofen.client.ui.LawyerInfoReportListFragment;
import com.ixrofen.client.utils.UtilCountDownWritItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LawyerInfoReportListAdapter extends BaseAdapter {
    private List<LawyerReportVO> lawyerReportVOs;
    private ArrayList<WritVO> timeList;
    private LayoutInflater inflater;
    /**
     * The fragment's mContext must already be set when the constructor runs, because the inflater
     * is built from it.
     */
    private LawyerInfoReportListFragment fabaseFragment;
    private ItemClickListener itemOnClick;

    private final HashMap<TextView, UtilCountDownWritItem> countDownArrayMap;

    /**
     * Read each time a row is bound. A listener set after rows are bound reaches them only when
     * they are rebound.
     */
    private View.OnClickListener priceDetailClick;

    public LawyerInfoReportListAdapter(LawyerInfoReportListFragment fabaseFragment) {
        this.fabaseFragment = fabaseFragment;
        inflater = LayoutInflater.from(fabaseFragment.mContext);
        itemOnClick = new ItemClickListener();

        countDownArrayMap = new HashMap<>();
    }

    @Override
    public int getCount() {
        return (lawyerReportVOs == null) ? 0 : lawyerReportVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return lawyerReportVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;

        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_consult_note_phone_layout, null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            // The holder goes under the keyed tag tag_four because the same view also carries the
            // report under tag_first. Keyed tags sit side by side without overwriting each other.
            convertView.setTag(R.id.tag_four, viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag(R.id.tag_four);
        }

        // The layout is shared with other lists, so these widgets are set on every bind. A
        // recycled row then never keeps another list's visibility or label.
        viewHold.tv.setText("价格: ");
        viewHold.tvBt1.setVisibility(View.GONE);
        viewHold.ivNoteJiantou.setVisibility(View.VISIBLE);
        viewHold.ivPingjia.setVisibility(View.INVISIBLE);

        LawyerReportVO lawyerReportVO = lawyerReportVOs.get(position);
        // Every row uses the same fixed icon and title; only time, price and status vary by item.
        viewHold.ivAvatar.setBackgroundResource(R.drawable.dingdan_icon_lvshifenxibaogao);

        viewHold.tvLawyerName.setText("律师分析报告");
        viewHold.tvTime.setText(lawyerReportVO.getCreate_time());

        // The report rides on the price area under tag_1 so the external listener can tell which
        // row's price was tapped.
        viewHold.ll_price_detail.setTag(R.id.tag_1, lawyerReportVO);
        viewHold.ll_price_detail.setOnClickListener(priceDetailClick);

        // A price of 0 shows the member-free label. Any other price is appended after the currency
        // sign as is, for example 30 gives " ￥30".
        if (lawyerReportVO.getPrice() == 0) {
            viewHold.tvPrice.setText(" 会员免费");
        } else {
            viewHold.tvPrice.setText(" ￥" + lawyerReportVO.getPrice());
        }

        viewHold.ivPot.setVisibility(View.INVISIBLE);

        // The color is reset to blue before the switch because status 1 turns it gray. Without the
        // reset, a recycled refunded row would gray out the next item. A status outside 1 to 4
        // leaves the text from whatever item the view showed last.
        viewHold.tvState.setTextColor(fabaseFragment.getResources().getColor(R.color.blue));
        int status = lawyerReportVO.getStatus();
        switch (status) {
            case 1://已退款
                viewHold.tvState.setTextColor(fabaseFragment.getResources().getColor(R.color.main_text_gray9));
                viewHold.tvState.setText("已退款");
                break;
            case 2://待服务
                viewHold.tvState.setText("待服务");
                break;
            case 3://客服已沟通
                viewHold.tvState.setText("客服已沟通");
                break;
            case 4://报告已发出
                viewHold.tvState.setText("报告已发出");
                break;
        }

        // The row is tagged with its report so the single shared click listener knows what to
        // open.
        convertView.setTag(R.id.tag_first, lawyerReportVO);
        convertView.setOnClickListener(itemOnClick);
        return convertView;
    }

    public List<LawyerReportVO> getLawyerReportVOs() {
        return lawyerReportVOs;
    }

    /**
     * Replaces the list reference without copying.
     */
    public void setLawNoticeVOList(List<LawyerReportVO> _lawNoticeVOList) {
        lawyerReportVOs = _lawNoticeVOList;
    }

    public void setTimeList(ArrayList<WritVO> timeList) {
        this.timeList = timeList;
    }

    public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
        this.priceDetailClick = priceDetailClick;
    }

    /**
     * One instance serves every row. It reads the report from tag_first, does nothing if that tag
     * is empty, and otherwise opens the detail activity with the report stored under the key
     * "data".
     */
    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            LawyerReportVO lawyerReportVO = (LawyerReportVO) v
                    .getTag(R.id.tag_first);
            if (lawyerReportVO != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", lawyerReportVO);
                fabaseFragment.toOtherActivity(LawyerInfoReportDetailActivity.class, bundle);
            }
        }
    }

    private class ViewHold {
        @ViewInject(R.id.iv_avatar)
        private ImageView ivAvatar;
        @ViewInject(R.id.tv_lawyer_name)
        private TextView tvLawyerName;
        @ViewInject(R.id.tv_bt_1)
        private TextView tvBt1;
        @ViewInject(R.id.iv_note_jiantou)
        private ImageView ivNoteJiantou;
        @ViewInject(R.id.iv_pingjia)
        private ImageView ivPingjia;

        @ViewInject(R.id.tv_note_say)
        private TextView tvNoteSay;
        @ViewInject(R.id.tv_time)
        private TextView tvTime;
        @ViewInject(R.id.tv)
        private TextView tv;
        @ViewInject(R.id.ll_price_detail)
        private LinearLayout ll_price_detail;
        @ViewInject(R.id.tv_price)
        private TextView tvPrice;
        @ViewInject(R.id.iv_pot)
        private ImageView ivPot;
        @ViewInject(R.id.tv_state)
        private TextView tvState;
        @ViewInject(R.id.tv_bt_2)
        private TextView tvBt2;
    }
}
