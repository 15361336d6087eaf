/*
 * Binds a list of MeetVO appointment records to rows of item_consult_note_phone_layout and picks
 * each row's status text, action button and click target from the record's flow_path stage (1 to
 * 9). The hosting OrderYuYueFragment supplies the click listeners for remind, refund, time dialog,
 * price detail, service complete and evaluate through the setters. getView reads these listeners
 * each time it binds a row, so set them before the list is drawn. A stage-1 row that still has
 * time left starts a countdown timer, stored in countDownArrayMap under that row's state TextView,
 * and clearAllTimer cancels every stored timer. timeList must be set through setTimeList before
 * any such stage-1 row is bound, because getView iterates it.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.AppealActivity;
import com.ixrofen.client.ui.MeetLawyerDetailActivity;
import com.ixrofen.client.ui.OrderYuYueFragment;
import com.ixrofen.client.utils.UtilCountDownMeetItem;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyYuYueListAdapter extends BaseAdapter {

    /**
     * Host fragment: gives the adapter its context and resources, and handles navigation through
     * toOtherActivity and startActivityForResult.
     */
    private OrderYuYueFragment fabaseFragment;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;
    private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
    private MeetListItemClickListener itemOnClick;
    /**
     * Records backing the rows; a null list makes getCount return 0.
     */
    private List<MeetVO> meetList;
    private View.OnClickListener remindLawyerClickListener;
    /**
     * Records searched by meet_id for stage-1 rows; the remaining accept time for the countdown is
     * read from the matching entry here, not from the bound record.
     */
    private ArrayList<MeetVO> timeList;
    private View.OnClickListener meetTuiKuanOnClick;
    private View.OnClickListener showTimeDialogOnClick;
    private CaseTypeResult caseTypeResult;
    private final List<CaseTypeVO> caseTypeVOList;
    private View.OnClickListener priceDetailClick;

    /**
     * Keyed by the tvState view of a row's holder; a recycled row reuses its holder, so the key
     * stands for one physical row and a new timer replaces that row's old entry.
     */
    private final HashMap<TextView, UtilCountDownMeetItem> countDownArrayMap;
    private View.OnClickListener meetCompleteClickListener;
    private View.OnClickListener evaluateClickListener;

    public MyYuYueListAdapter(OrderYuYueFragment fabaseFragment) {
        super();
        this.fabaseFragment = fabaseFragment;
        inflater = LayoutInflater.from(this.fabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(this.fabaseFragment.mContext);
        itemOnClick = new MeetListItemClickListener();
        if (caseTypeResult == null) {
            // The case-type list is parsed from the default JSON held in
            // AppData.LAWY_CASE_TYPE_DEF.
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF,
                    CaseTypeResult.class);
        }
        caseTypeVOList = caseTypeResult.getCaseTypeVOList();
        countDownArrayMap = new HashMap<TextView, UtilCountDownMeetItem>();
    }

    public List<MeetVO> getMyYueyueList() {
        return meetList;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setMyYueyueList(List<MeetVO> yuyueList) {
        this.meetList = yuyueList;
    }

    @Override
    public int getCount() {
        return meetList == null ? 0 : meetList.size();
    }

    @Override
    public Object getItem(int position) {
        return meetList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        ViewHold holdView;
        // New rows get a holder filled by xUtils injection, stored under the R.id.tag_four key so
        // the view's other tag keys (tag_first, tag_five) stay free for click data.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_consult_note_phone_layout, null);
            holdView = new ViewHold();
            ViewUtils.inject(holdView, itemView);
            itemView.setTag(R.id.tag_four, holdView);
        } else {
            holdView = (ViewHold) itemView.getTag(R.id.tag_four);
        }
        // 初始化
        holdView.tvBt1.setVisibility(View.GONE);
        holdView.ivNoteJiantou.setVisibility(View.VISIBLE);
        holdView.ivPingjia.setVisibility(View.INVISIBLE);
        MeetVO meetVo = meetList.get(position);
        Glide.with(fabaseFragment.mContext).load(meetVo.getAvatar()).centerCrop().into(holdView.ivAvatar);
        holdView.ll_price_detail.setTag(R.id.tag_1, meetVo);
        holdView.ll_price_detail.setOnClickListener(priceDetailClick);

        holdView.ivPot.setVisibility(View.INVISIBLE);
        // The red dot is shown only when the global data reports more than zero new tenders for
        // this meet_id.
        int newTenderNum = UtilGlobalData.getInstance().getNewTenderNumMeetId(meetVo.getMeet_id());
        if (newTenderNum > 0) {
            holdView.ivPot.setVisibility(View.VISIBLE);
        }
        holdView.tvLawyerName.setText(meetVo.getNickname() + "律师");
        // 展示会见时间 -- 创建时间
        holdView.tvTime.setText(meetVo.getCreate_time());
        // Appending "" turns the price into a string; passing a bare int to setText would be read
        // as a string resource id.
        holdView.tvPrice.setText(meetVo.getPrice() + "");
        // 是否已确认预约时间 面谈时间
        holdView.tvNoteSay.setVisibility(View.VISIBLE);
        // Blue is the default on every bind, because stage 1 (not reminded) and stage 9 switch
        // these views to gray and a recycled row would keep that gray.
        holdView.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_blue);
        holdView.tvBt2.setTextColor(fabaseFragment.getResources().getColor(R.color.blue));
        holdView.tvState.setTextColor(fabaseFragment.getResources().getColor(R.color.blue));


        // Stop this row's previous timer before rebinding; otherwise it would keep writing the old
        // record's countdown into this row's state text.
        UtilCountDownMeetItem timerMeetList = countDownArrayMap.get(holdView.tvState);
        if (timerMeetList != null) {
            timerMeetList.cancel();
        }
        switch (meetVo.getFlow_path()) {

            case 1:
                // 1（提醒律师）
                holdView.tvBt2.setVisibility(View.VISIBLE);
                holdView.ivNoteJiantou.setVisibility(View.INVISIBLE);
                // With time left, each timeList entry with the same meet_id gets a timer of its
                // seconds × 1000 ms that ticks every 1000 ms (for example 90 s gives 90000 ms).
                // Row clicks then open the time dialog, which gets the meet_id from tag_five.
                if (meetVo.getSurplus_receive_time() > 0) {
                    for (int i = 0; i < timeList.size(); i++) {
                        if (timeList.get(i).getMeet_id() == meetVo.getMeet_id()) {
                            UtilCountDownMeetItem timerMeetItem = new UtilCountDownMeetItem(
                                    timeList.get(i).getSurplus_receive_time() * 1000,
                                    1000L, holdView.tvState, position,
                                    holdView.tvBt2, this);
                            timerMeetItem.start(); // 开始计时
                            countDownArrayMap.put(holdView.tvState, timerMeetItem);
                            itemView.setTag(R.id.tag_five, meetVo.getMeet_id());
                            itemView.setOnClickListener(showTimeDialogOnClick);
                        }
                    }

                    // A remind_status of 0 draws the remind button in gray.
                    if (meetVo.getRemind_status() == 0) {
                        // 没有提醒律师的话
                        holdView.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_gray);
                        holdView.tvBt2.setTextColor(fabaseFragment.getResources().getColor(R.color.main_text_gray9));
                    }
                } else {
                    holdView.tvState.setText("律师未接单");
                    holdView.tvBt2.setText("退款");
                    holdView.tvBt2.setTag(R.id.tag_second, meetVo);
                    holdView.tvBt2.setTag(R.id.tag_third, position);
                    holdView.tvBt2.setOnClickListener(meetTuiKuanOnClick);
                    itemView.setOnClickListener(null);
                    break;
                }
                // Reached only when time remained; the remind listener reads its record from
                // tag_cancle_meet.
                holdView.tvBt2.setText("提醒律师");
                holdView.tvBt2.setTag(R.id.tag_cancle_meet, meetVo);
                holdView.tvBt2.setOnClickListener(remindLawyerClickListener);
                break;
            // Stage 2 waits for the lawyer to confirm a time; the row itself takes no clicks.
            case 2:
                // 2（提醒律师）
                holdView.ivNoteJiantou.setVisibility(View.INVISIBLE);
                holdView.tvBt2.setVisibility(View.VISIBLE);
                holdView.tvState.setText("待律师确认时间");
                holdView.tvBt2.setText("提醒律师");
                holdView.tvBt2.setTag(R.id.tag_cancle_meet, meetVo);
                holdView.tvBt2.setOnClickListener(remindLawyerClickListener);
                itemView.setOnClickListener(null);
                break;
            // Button and row both use itemOnClick with the record under tag_first, so either one
            // opens the detail page.
            case 3:
                // 3（查看预约信息，进入服务详情页）
                holdView.tvBt2.setVisibility(View.VISIBLE);
                holdView.ivNoteJiantou.setVisibility(View.VISIBLE);
                holdView.tvState.setText("待确认预约时间");
                holdView.tvBt2.setText("选择时间");
                holdView.tvBt2.setTag(R.id.tag_first, meetVo);
                holdView.tvBt2.setOnClickListener(itemOnClick);
                itemView.setTag(R.id.tag_first, meetVo);
                itemView.setOnClickListener(itemOnClick);
                break;
            // Stages 4 and 5 bind the same button, which passes the record to the completion
            // listener through tag_meetcomplete; they differ only in the state text.
            case 4:
                // 4（查看预约信息，进入服务详情页）、（服务完成）
                holdView.tvBt2.setVisibility(View.VISIBLE);
                holdView.ivNoteJiantou.setVisibility(View.VISIBLE);
                holdView.tvState.setText("待见面");
                holdView.tvBt2.setText("服务完成");
                holdView.tvBt2.setTag(R.id.tag_meetcomplete, meetVo);
                holdView.tvBt2.setOnClickListener(meetCompleteClickListener);
                itemView.setTag(R.id.tag_first, meetVo);
                itemView.setOnClickListener(itemOnClick);
                break;
            case 5:
                // 5（查看预约信息，进入服务详情页）、（同意结束）
                holdView.tvBt2.setVisibility(View.VISIBLE);
                holdView.ivNoteJiantou.setVisibility(View.VISIBLE);
                holdView.tvState.setText("律师服务完毕");
                holdView.tvBt2.setText("服务完成");
                holdView.tvBt2.setTag(R.id.tag_meetcomplete, meetVo);
                holdView.tvBt2.setOnClickListener(meetCompleteClickListener);
                itemView.setTag(R.id.tag_first, meetVo);
                itemView.setOnClickListener(itemOnClick);
                break;
            // The evaluate listener reads its record from tag_second.
            case 6:
                // 6（查看预约信息，进入服务详情页）、（立即评价）
                holdView.tvBt2.setVisibility(View.VISIBLE);
                holdView.ivNoteJiantou.setVisibility(View.VISIBLE);
                holdView.tvState.setText("待评价");
                holdView.tvBt2.setText("立即评价");
                holdView.tvBt2.setTag(R.id.tag_second, meetVo);
                holdView.tvBt2.setOnClickListener(evaluateClickListener);
                itemView.setTag(R.id.tag_first, meetVo);
                itemView.setOnClickListener(itemOnClick);
                break;
            case 7:
                // 7（查看预约信息，进入服务详情页）（已评价）
                holdView.tvBt2.setVisibility(View.GONE);
                holdView.ivNoteJiantou.setVisibility(View.VISIBLE);
                holdView.tvState.setText("已评价");
                itemView.setTag(R.id.tag_first, meetVo);
                itemView.setOnClickListener(itemOnClick);
                break;
            // The refund listener reads the record from tag_second and the row position from
            // tag_third.
            case 8:
                // 8（退款）
                holdView.ivNoteJiantou.setVisibility(View.INVISIBLE);
                holdView.tvState.setText("律师未接单");
                holdView.tvBt2.setVisibility(View.VISIBLE);
                holdView.tvBt2.setText("退款");
                holdView.tvBt2.setTag(R.id.tag_second, meetVo);
                holdView.tvBt2.setTag(R.id.tag_third, position);
                holdView.tvBt2.setOnClickListener(meetTuiKuanOnClick);
                itemView.setOnClickListener(null);
                break;
            // Refunded rows gray out their state text and have no button and no click.
            case 9:
                //9,已退款
                holdView.ivNoteJiantou.setVisibility(View.INVISIBLE);
                holdView.tvState.setText("已退款");
                holdView.tvState.setTextColor(fabaseFragment.getResources().getColor(R.color.main_text_gray9));
                holdView.tvBt2.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                break;
        }

        // flow_status 1 or 2 shows the expected time. Otherwise an affirm_time_type of 1 shows the
        // confirmed time, and any other value shows text saying the time is self-arranged.
        if (meetVo.getFlow_status() == 1 || meetVo.getFlow_status() == 2) {
            // 状态为1 2的时候 取的期望时间
            holdView.tvNoteSay.setText("期望时间: " + StaticConstant.getInstance().getDateWeek(meetVo.getExpected_info_time()));
        } else {
            // 根据类型展示时间
            if (meetVo.getAffirm_time_type() == 1) {
                holdView.tvNoteSay.setText("面谈时间: " + StaticConstant.getInstance().getDateWeek(meetVo.getAffirm_time()));
            } else {
                holdView.tvNoteSay.setText("面谈时间: " + "自行协商");
            }
        }
        return itemView;
    }

    private class ViewHold {
        @ViewInject(R.id.iv_avatar)
        private ImageView ivAvatar;
        @ViewInject(R.id.tv_state)
        private TextView tvState;
        @ViewInject(R.id.tv_time)
        private TextView tvTime;
        @ViewInject(R.id.tv_lawyer_name)
        private TextView tvLawyerName;
        @ViewInject(R.id.tv_note_say)
        private TextView tvNoteSay;
        @ViewInject(R.id.iv_note_jiantou)
        private ImageView ivNoteJiantou;
        @ViewInject(R.id.tv_bt_2)
        private TextView tvBt2;
        @ViewInject(R.id.tv_bt_1)
        private TextView tvBt1;
        @ViewInject(R.id.tv_price)
        private TextView tvPrice;
        @ViewInject(R.id.iv_pot)
        private ImageView ivPot;
        @ViewInject(R.id.iv_pingjia)
        private ImageView ivPingjia;
        @ViewInject(R.id.ll_price_detail)
        private LinearLayout ll_price_detail;
    }

    /**
     * <p>Description: 适配器listView item点击监听类</p>
     */
    private class MeetListItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MeetVO meetVO = (MeetVO) v.getTag(R.id.tag_first);
            if (meetVO != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetVO", meetVO);
                fabaseFragment.toOtherActivity(MeetLawyerDetailActivity.class, bundle);
            }
        }
    }

    /**
     * <p>Description: 未完成点击监听类，进入申诉页</p>
     */
    private class NoCompleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MeetVO meetVO = (MeetVO) v.getTag(R.id.tag_no_complete);
            if (meetVO != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetVO", meetVO);
                Intent intent = new Intent(fabaseFragment.getActivity(), AppealActivity.class);
                intent.putExtras(bundle);
                fabaseFragment.startActivityForResult(intent, 3);
                fabaseFragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                        R.anim.aifa_push_no_anim);
            }
        }
    }

    public void setRemindLawer(View.OnClickListener remindLawyerClickListener) {
        this.remindLawyerClickListener = remindLawyerClickListener;
    }

    public void setTimeList(ArrayList<MeetVO> timeList) {
        this.timeList = timeList;
    }

    public void setMeetTuiKuanOnClick(View.OnClickListener meetTuiKuanOnClick) {
        this.meetTuiKuanOnClick = meetTuiKuanOnClick;
    }

    public void setShowTimeDialogOnClick(View.OnClickListener showTimeDialogOnClick) {
        this.showTimeDialogOnClick = showTimeDialogOnClick;
    }

    public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
        this.priceDetailClick = priceDetailClick;
    }

    public void setMeetCompletePay2LawyerClickListener(View.OnClickListener meetCompleteClickListener) {
        this.meetCompleteClickListener = meetCompleteClickListener;
    }

    public void setEvaluateClickListener(View.OnClickListener evaluateClickListener) {
        this.evaluateClickListener = evaluateClickListener;
    }

    /**
     * Cancels every timer still stored but leaves the map entries in place; getView cancels the
     * stored timer again when it rebinds that row.
     */
    public void clearAllTimer() {
        Collection<UtilCountDownMeetItem> listMeetItems = countDownArrayMap.values();
        if (listMeetItems != null && listMeetItems.size() > 0) {
            Iterator<UtilCountDownMeetItem> iterator = listMeetItems.iterator();
            UtilCountDownMeetItem timerMeetItem;
            while (iterator.hasNext()) {
                timerMeetItem = iterator.next();
                timerMeetItem.cancel();
            }
        }
    }
}
