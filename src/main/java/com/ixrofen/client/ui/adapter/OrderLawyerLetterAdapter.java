/*
 * An adapter that feeds a ListView with lawyer-letter orders. getView reuses or inflates a row,
 * fills in the avatar, name, time, price and a new-tender dot, then switches on flow_path (cases 1
 * to 7) to set the status text and the second button's label, tag and listener. The click
 * listeners come in through setters and are attached while rows bind. For flow_path 1 rows still
 * inside the receive window, getView reads timeList without a null check, so setTimeList must run
 * before such rows bind. Countdown timers are kept per status TextView so that reused rows and
 * clearAllTimer can cancel them.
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

import com.ixrofen.base.vo.letter.LetterVO;
import com.ixrofen.client.R;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.LawyerLetterActivity;
import com.ixrofen.client.ui.OrderLawyerLetterFragment;
import com.ixrofen.client.utils.UtilCountDownLetterItem;
import com.ixrofen.client.utils.UtilGlobalData;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class OrderLawyerLetterAdapter extends BaseAdapter {
    /**
     * The rows shown. When it is null, getCount reports 0 and the list is empty.
     */
    private List<LetterVO> letterList;
    private LayoutInflater inflater;
    /**
     * Supplies the context, the resources and the startActivityForResult entry point used by row
     * clicks.
     */
    private OrderLawyerLetterFragment fragment;
    private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
    private MeetListItemClickListener itemOnClick;
    /**
     * Keyed by the row's status TextView, so a recycled row's TextView maps to at most one timer,
     * and each put replaces the earlier entry for that view.
     */
    private final HashMap<TextView, UtilCountDownLetterItem> countDownArrayMap;//倒计时管理
    /**
     * A separate list matched to rows by letter_id. It supplies the remaining and total receive
     * times for countdowns and for the detail screen.
     */
    private ArrayList<LetterVO> timeList;
    private View.OnClickListener ensureServiceCompleteClickListener;//确认服务完成
    private View.OnClickListener evaluateClickListener;//立即评价
    private View.OnClickListener writTuiKuanOnClick;//申请退款
    private View.OnClickListener priceDetailClick;//查看价格明细
    private View.OnClickListener remindLawyerClickListener;//提醒律师

    /**
     * Reads fragment.mContext straight away, so the fragment must already hold its context when
     * the adapter is built.
     */
    public OrderLawyerLetterAdapter(OrderLawyerLetterFragment fragment) {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.mContext);
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack<>(fragment.mContext);
        itemOnClick = new MeetListItemClickListener();
        countDownArrayMap = new HashMap<>();
    }


    public int getCount() {
        return letterList == null ? 0 : letterList.size();
    }

    /**
     * Indexes letterList directly, so it needs a non-null list and a position below getCount().
     */
    public Object getItem(int position) {
        return letterList.get(position);
    }

    /**
     * Returns the position as the id, so ids are not stable when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Binding happens in a fixed order. First the per-row widgets are reset, then the common
     * fields are filled, then any timer left from an earlier row is cancelled, and last the
     * flow_path branch sets the state and button.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHold hold;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_consult_note_phone_layout, null);
            hold = new ViewHold();
            ViewUtils.inject(hold, view);
            // The holder goes under tag_four instead of the default tag, because tag_first on the
            // same view holds the row's LetterVO.
            view.setTag(R.id.tag_four, hold);
        } else {
            hold = (ViewHold) convertView.getTag(R.id.tag_four);
        }
        // A recycled view keeps the visibility of its previous row, so these three widgets are
        // reset before each bind.
        hold.tvBt1.setVisibility(View.GONE);
        hold.ivNoteJiantou.setVisibility(View.VISIBLE);
        hold.ivPingjia.setVisibility(View.INVISIBLE);
        LetterVO letterVO = letterList.get(position);

        Glide.with(fragment.mContext)
                .load(letterVO.getAvatar())
                .centerCrop().into(hold.ivAvatar);

        hold.ll_price_detail.setTag(R.id.tag_1, letterVO);
        hold.ll_price_detail.setOnClickListener(priceDetailClick);

        hold.tvLawyerName.setText(letterVO.getReal_name() + "律师");
        hold.tvTime.setText(letterVO.getCreate_time());//时间
        hold.tvPrice.setText(letterVO.getPrice() + "");//价格
        hold.ivPot.setVisibility(View.INVISIBLE);
        // The dot appears only when the global store reports a count above 0 for this letter_id.
        // It is hidden first so that a reused row does not keep an old dot.
        int new_tender_num = UtilGlobalData.getInstance().getNewTenderNumLetterId(letterVO.getLetter_id());
        if (new_tender_num > 0) {
            hold.ivPot.setVisibility(View.VISIBLE);
        }

        // Restores the blue button and state style, because case 1 may turn the button gray and
        // case 7 turns the state text gray on a view that may be reused.
        hold.tvBt2.setVisibility(View.VISIBLE);
        hold.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_blue);
        hold.tvBt2.setTextColor(fragment.getResources().getColor(R.color.blue));
        hold.tvState.setTextColor(fragment.getResources().getColor(R.color.blue));

        //取消复用控件上的倒计时
        UtilCountDownLetterItem countTime = countDownArrayMap.get(hold.tvState);
        // Without this cancel, a timer started for an earlier row would keep writing into this
        // reused tvState.
        if (countTime != null) {
            countTime.cancel();
        }

        switch (letterVO.getFlow_path()) {
            case 1://抢单中

                hold.tvBt2.setVisibility(View.VISIBLE);
                hold.ivNoteJiantou.setVisibility(View.INVISIBLE);
                // A remaining time of 0 or less means the receive window has ended. The row shows
                // the refund button and breaks before any timer starts.
                if (letterVO.getSurplus_receive_time() <= 0) {//已截止，律师未接单
                    hold.tvState.setText("律师未接单");
                    hold.tvBt2.setText("退款");
                    hold.tvBt2.setTag(R.id.tag_second, letterVO);
                    hold.tvBt2.setTag(R.id.tag_third, position);
                    hold.tvBt2.setOnClickListener(writTuiKuanOnClick);
                    break;
                }
                // Each timeList entry with the same letter_id starts a countdown of its remaining
                // seconds times 1000, ticking every 1000 ms. For example, 90 s gives 90000 ms. If
                // several entries match, only the last one stays in the map.
                for (int i = 0; i < timeList.size(); i++) {
                    if (timeList.get(i).getLetter_id() == letterVO.getLetter_id()) {
                        //倒计时
                        UtilCountDownLetterItem timerEnsure = new UtilCountDownLetterItem(timeList.get(i).getSurplus_receive_time() * 1000, 1000, hold.tvState, position, hold.tvBt2, this);
                        timerEnsure.start();
                        countDownArrayMap.put(hold.tvState, timerEnsure);
                    }
                }

                // A remind_status of 0 only grays the button. The remind listener and its tag are
                // still attached below.
                if (letterVO.getRemind_status() == 0){
                    hold.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_gray);
                    hold.tvBt2.setTextColor(fragment.getResources().getColor(R.color.main_text_gray9));

                }

                hold.tvBt2.setText("提醒律师");
                hold.tvBt2.setTag(R.id.tag_cancle_meet, letterVO);
                hold.tvBt2.setOnClickListener(remindLawyerClickListener);

                break;
            // Cases 2 and 3 bind the same listener and tag_meetcomplete key and differ only in the
            // status text.
            case 2:
                hold.tvState.setText("待律师提供服务");
                hold.tvBt2.setText("服务完成");
                hold.tvBt2.setTag(R.id.tag_meetcomplete, letterVO);
                hold.tvBt2.setOnClickListener(ensureServiceCompleteClickListener);
                hold.ivNoteJiantou.setVisibility(View.VISIBLE);

                break;
            case 3://律师服务完毕
                hold.tvState.setText("律师服务完毕");
                hold.tvBt2.setText("服务完成");
                hold.tvBt2.setTag(R.id.tag_meetcomplete, letterVO);
                hold.tvBt2.setOnClickListener(ensureServiceCompleteClickListener);
                hold.ivNoteJiantou.setVisibility(View.VISIBLE);
                break;
            case 4://待评价
                hold.tvState.setText("待评价");
                hold.tvBt2.setText("立即评价");
                // The evaluate and refund buttons both carry the LetterVO under tag_second. Only
                // refund also adds the position under tag_third.
                hold.tvBt2.setTag(R.id.tag_second, letterVO);
                hold.tvBt2.setOnClickListener(evaluateClickListener);
                hold.ivNoteJiantou.setVisibility(View.VISIBLE);
                break;
            case 5://已评价
                hold.tvState.setText("已评价");
                hold.tvBt2.setVisibility(View.GONE);
                hold.ivNoteJiantou.setVisibility(View.VISIBLE);
                break;
            case 6://律师未接单，可退款
                hold.ivNoteJiantou.setVisibility(View.INVISIBLE);
                hold.tvState.setText("律师未接单");
                hold.tvBt2.setText("退款");
                hold.tvBt2.setTag(R.id.tag_second, letterVO);
                hold.tvBt2.setTag(R.id.tag_third, position);
                hold.tvBt2.setOnClickListener(writTuiKuanOnClick);
                break;
            case 7:
                hold.ivNoteJiantou.setVisibility(View.INVISIBLE);
                hold.tvState.setText("已退款");
                // This gray state color lasts until the reset near the top of getView restores
                // blue on the next bind.
                hold.tvState.setTextColor(fragment.getResources().getColor(R.color.main_text_gray9));
                hold.tvBt2.setVisibility(View.GONE);
                break;
        }

        // MeetListItemClickListener reads this tag to know which letter was tapped.
        view.setTag(R.id.tag_first, letterVO);
        view.setOnClickListener(itemOnClick);
        return view;
    }

    public List<LetterVO> getLetterList() {
        return letterList;
    }

    /**
     * Stores the reference as given. The ListView shows the change once notifyDataSetChanged is
     * called.
     */
    public void setLetterList(List<LetterVO> letterList) {
        this.letterList = letterList;
    }

    public void setTimeList(ArrayList<LetterVO> timeList) {
        this.timeList = timeList;
    }

    public void setEnsureServiceCompleteClickListener(View.OnClickListener ensureServiceCompleteClickListener) {
        this.ensureServiceCompleteClickListener = ensureServiceCompleteClickListener;
    }

    public void setEvaluateClickListener(View.OnClickListener evaluateClickListener) {
        this.evaluateClickListener = evaluateClickListener;
    }

    public void setWritTuiKuanOnClick(View.OnClickListener writTuiKuanOnClick) {
        this.writTuiKuanOnClick = writTuiKuanOnClick;
    }

    public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
        this.priceDetailClick = priceDetailClick;
    }

    public void setRemindLawer(View.OnClickListener remindLawer) {
        this.remindLawyerClickListener = remindLawer;
    }

    /**
     * Cancels every timer held in the map. The entries stay in place, so a later bind of the same
     * TextView finds and cancels that timer again.
     */
    public void clearAllTimer() {
        Collection<UtilCountDownLetterItem> countDownArray = countDownArrayMap.values();
        if (countDownArray != null && countDownArray.size() > 0) {
            for (UtilCountDownLetterItem ti : countDownArray) {
                ti.cancel();
            }
        }
    }

    private class ViewHold {
        @ViewInject(R.id.iv_avatar)
        private ImageView ivAvatar;//头像
        @ViewInject(R.id.tv_lawyer_name)
        private TextView tvLawyerName;//律师
        @ViewInject(R.id.iv_pingjia)
        private ImageView ivPingjia;//评论
        @ViewInject(R.id.tv_time)
        private TextView tvTime;//时间
        @ViewInject(R.id.tv_note_say)
        private TextView tvNoteSay;//内容 没用到
        @ViewInject(R.id.tv_state)
        private TextView tvState;//状态
        @ViewInject(R.id.tv_price)
        private TextView tvPrice;//价格
        @ViewInject(R.id.tv_bt_1)
        private TextView tvBt1;//按钮 没用
        @ViewInject(R.id.iv_note_jiantou)
        private ImageView ivNoteJiantou;//向右箭头
        @ViewInject(R.id.tv_bt_2)
        private TextView tvBt2;
        @ViewInject(R.id.iv_pot)
        private ImageView ivPot;
        @ViewInject(R.id.ll_price_detail)
        private LinearLayout ll_price_detail;
    }

    /**
     * Opens LawyerLetterActivity with the letter_id. For an open flow_path 1 order it also passes
     * the matching timeList entry's remaining and total receive time. It starts the activity
     * through the fragment with request code 1, so the result returns to the fragment.
     */
    private class MeetListItemClickListener implements View.OnClickListener {

        public void onClick(View v) {
            LetterVO letterVO = (LetterVO) v.getTag(R.id.tag_first);//取出item的数据
            if (letterVO != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("letter_id", letterVO.getLetter_id());

                // Unlike getView, this path checks timeList for null, so a click works even before
                // setTimeList. In that case it just sends no time extras.
                if (letterVO.getFlow_path() == 1 && letterVO.getSurplus_receive_time() > 0 && timeList != null) {
                    for (int i = 0; i < timeList.size(); i++) {
                        if (timeList.get(i).getLetter_id() == letterVO.getLetter_id()) {
                            //取回来的倒计时
                            int time = timeList.get(i).getSurplus_receive_time();
                            int total_time = timeList.get(i).getTotal_receive_time();

                            bundle.putInt("surplus_time", time);
                            bundle.putInt("total_time", total_time);
                        }
                    }
                }

                Intent intent = new Intent(fragment.mContext, LawyerLetterActivity.class);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, 1);
                // Replaces the default transition with a slide in from the right, and the old
                // screen does not animate.
                fragment.getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
            }
        }
    }


}
