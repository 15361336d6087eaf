/*
 * Binds a list of ConsultVO phone consultations to rows of item_consult_note_phone_layout for a
 * fragment-hosted list. getView resets each recycled row and fills in time, avatar, name, price
 * and a new-message dot. It then switches on the item's flow_path to set the status text, the
 * action button tvBt2 and the button's click listener. The host supplies the listeners through the
 * setters, and they read the ConsultVO or the position back from view tags. Waiting flow_path 1
 * rows get a UtilCountDownPhoneItem, kept in countDownArrayMap so recycled rows and clearAllTimer
 * can cancel it.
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
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.UtilCountDownPhoneItem;
import com.ixrofen.client.utils.UtilGlobalData;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 咨询
 */
public class OrderPhoneAdapter extends BaseAdapter {
    /**
     * Backing data, set through setMessageList; getCount treats null as an empty list.
     */
    private List<ConsultVO> consultList;
    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;
    private AiFabaseFragment aiFabaseFragment;
    private int numWithConsultId;
    private View.OnClickListener noteCompleteOnClick;
    private View.OnClickListener noteRemindLawyerOnClick;
    private View.OnClickListener showTimeDialogOnClick;
    private View.OnClickListener noteTuiKuanOnClick;
    private View.OnClickListener priceDetailClick;
    private View.OnClickListener noteEvaluateOnClick;
    private LawyerVO lawyerVO;
    private Spannable span;
    /**
     * Gives the remaining acceptance seconds for countdowns, matched to rows by consult_id rather
     * than by position. It must be set before any flow_path 1 row with positive
     * surplus_receive_time is drawn.
     */
    private ArrayList<ConsultVO> timeList;
    //计时器列表
    private final HashMap<TextView, UtilCountDownPhoneItem> countDownArrayMap;

    /**
     * Takes the inflater and resources from the given fragment. The countdown map starts empty and
     * the list stays null until setMessageList is called.
     */
    public OrderPhoneAdapter(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.inflater = LayoutInflater.from(aiFabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getBitmapUtils();
        lawyerVO = new LawyerVO();
        countDownArrayMap = new HashMap<TextView, UtilCountDownPhoneItem>();

    }

    public List<ConsultVO> getMessageList() {
        return consultList;
    }

    public void setMessageList(List<ConsultVO> messageList) {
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
     * Reuses the holder stored under tag_first on a recycled view, or else inflates and tags a new
     * one. Any property a case below may change is reset first: the arrow, the button and state
     * colours, the row click listener and the old timer. This keeps a gray button or a running
     * countdown from carrying over into another item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        numWithConsultId = 0;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_consult_note_phone_layout, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(R.id.tag_first, vh);
        } else {
            vh = (ViewHolder) convertView.getTag(R.id.tag_first);
        }

        vh.ivNoteJiantou.setVisibility(View.INVISIBLE);
        vh.ivPingjia.setVisibility(View.GONE);
        vh.tvNoteSay.setVisibility(View.GONE);
        // Resetting to blue here is needed because flow_path 8 grays the state text and
        // remind_status 0 grays the button on whatever item the view showed before.
        vh.tvState.setTextColor(aiFabaseFragment.getResources().getColor(R.color.blue));
        vh.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_blue);
        vh.tvBt2.setTextColor(aiFabaseFragment.getResources().getColor(R.color.blue));
        //日期状态布局
        final ConsultVO consultVO = consultList.get(position);
        vh.tvTime.setText(consultVO.getCreate_time());

        Glide.with(aiFabaseFragment.mContext).load(consultVO.getAvatar()).centerCrop().into(vh.ivAvatar);
        vh.tvLawyerName.setText(consultVO.getNickname() + "\u5f8b\u5e08");

        // The price-detail listener reads the item back from tag_1, so one shared listener serves
        // every row.
        vh.ll_price_detail.setTag(R.id.tag_1, consultVO);
        vh.ll_price_detail.setOnClickListener(priceDetailClick);

        //有数量即有新消息
        numWithConsultId = UtilGlobalData.getInstance().getNewPhoneConsultNumWithConsultId(consultVO.getConsult_id());
        // A positive count of unread messages for this consult_id shows the dot; zero or a
        // negative count hides it.
        if (numWithConsultId > 0) {
            vh.ivPot.setVisibility(View.VISIBLE);
        } else {
            vh.ivPot.setVisibility(View.GONE);
        }
        vh.tvPrice.setText("" + consultVO.getPrice());
        vh.tvState.setTextColor(aiFabaseFragment.getResources().getColor(R.color.blue));
        //取消该条目之前的计时
        UtilCountDownPhoneItem item = countDownArrayMap.get(vh.tvState);
        // The row click is cleared for every item and set again only for a counting-down flow_path
        // 1 row, so recycled rows don't keep the time-dialog listener.
        convertView.setOnClickListener(null);
        // The map is keyed by the state TextView, which belongs to the recycled row. Cancelling
        // here stops the timer of whatever item this view last showed before a new one may start.
        if (item != null) {
            item.cancel();
        }

        // Values 1 to 8 are handled. Any other value leaves the visibility and text of tvState and
        // tvBt2 as the recycled row had them, apart from the resets above.
        switch (consultVO.getFlow_path()) {
            case 6:
                //已评价
                vh.tvBt2.setVisibility(View.GONE);
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvState.setText("\u5df2\u8bc4\u4ef7");
                break;
            case 5:
                //待评价
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvBt2.setVisibility(View.VISIBLE);
                vh.tvState.setText("\u5f85\u8bc4\u4ef7");
                vh.tvBt2.setText("\u7acb\u5373\u8bc4\u4ef7");
                // Listeners read different tags. Evaluate and remind use tag_second and complete
                // uses tag_third. Refund takes the item from tag_second and the row position from
                // tag_third.
                vh.tvBt2.setTag(R.id.tag_second, consultVO);
                vh.tvBt2.setOnClickListener(noteEvaluateOnClick);
                break;
            case 4:
                //服务完毕
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvBt2.setVisibility(View.VISIBLE);
                vh.tvState.setText("\u5f8b\u5e08\u670d\u52a1\u5b8c\u6bd5");
                vh.tvBt2.setText("\u670d\u52a1\u5b8c\u6210");
                vh.tvBt2.setTag(R.id.tag_third, consultVO);
                vh.tvBt2.setOnClickListener(noteCompleteOnClick);
                break;
            case 3:
                //律师服务中
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvBt2.setVisibility(View.VISIBLE);
                vh.tvState.setText("\u5f8b\u5e08\u670d\u52a1\u4e2d");
                vh.tvBt2.setText("\u670d\u52a1\u5b8c\u6210");
                vh.tvBt2.setTag(R.id.tag_third, consultVO);
                vh.tvBt2.setOnClickListener(noteCompleteOnClick);
                break;

            case 1:
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvBt2.setVisibility(View.VISIBLE);
                // Zero or negative remaining seconds shows the same refund state as flow_path 7.
                // Positive seconds show a countdown and the remind button.
                if (consultVO.getSurplus_receive_time() <= 0) {
                    vh.tvState.setText("\u5f8b\u5e08\u672a\u63a5\u5355");
                    vh.tvBt2.setText("\u9000\u6b3e");
                    vh.tvBt2.setTag(R.id.tag_second, consultVO);
                    vh.tvBt2.setTag(R.id.tag_third, position);
                    vh.tvBt2.setOnClickListener(noteTuiKuanOnClick);
                } else {
                    //计算剩余时间
                    UtilCountDownPhoneItem countDown;
                    // Scans timeList for the entry with the same consult_id and starts a countdown
                    // from its seconds, ticking every 1000 ms. For example, 90 remaining seconds
                    // gives a 90000 ms timer. The timer receives the state view, the button, the
                    // position and this adapter.
                    int countLength = timeList.size();
                    for (int i = 0; i < countLength; i++) {
                        //校验哪条需要开启计时
                        if (timeList.get(i).getConsult_id() == consultVO.getConsult_id()) {
                            countDown = new UtilCountDownPhoneItem(timeList.get(i).getSurplus_receive_time() * 1000, 1000L, vh.tvState, position, vh.tvBt2, this);
                            //开始计时
                            countDown.start();
                            //每次生成的新条目予以添加
                            countDownArrayMap.put(vh.tvState, countDown);
                            // The consult id under tag_five tells the time-dialog listener which
                            // consultation was clicked.
                            convertView.setTag(R.id.tag_five, consultVO.getConsult_id());
                            convertView.setOnClickListener(showTimeDialogOnClick);
                        }
                    }

                    // remind_status 0 only grays the remind button; its listener is still attached
                    // below.
                    if (consultVO.getRemind_status() == 0) {
                        vh.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_gray);
                        vh.tvBt2.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
                    }
                    vh.tvBt2.setText("\u63d0\u9192\u5f8b\u5e08");
                    vh.tvBt2.setTag(R.id.tag_second, consultVO);
                    vh.tvBt2.setOnClickListener(noteRemindLawyerOnClick);
                }

                break;
            case 7:
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvBt2.setVisibility(View.VISIBLE);
                vh.tvState.setText("\u5f8b\u5e08\u672a\u63a5\u5355");
                vh.tvBt2.setText("\u9000\u6b3e");
                vh.tvBt2.setTag(R.id.tag_second, consultVO);
                vh.tvBt2.setTag(R.id.tag_third, position);
                vh.tvBt2.setOnClickListener(noteTuiKuanOnClick);
                break;
            case 8:
                vh.tvState.setVisibility(View.VISIBLE);
                // Only refunded rows gray the state text, and the next bind resets it to blue.
                vh.tvState.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
                vh.tvState.setText("\u5df2\u9000\u6b3e");
                vh.tvBt2.setVisibility(View.GONE);
                break;
            case 2:
                //待律师回电
                if (consultVO.getRemind_status() == 0) {
                    vh.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_gray);
                    vh.tvBt2.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
                }
                vh.tvState.setVisibility(View.VISIBLE);
                vh.tvBt2.setVisibility(View.VISIBLE);
                vh.tvState.setText("\u5f85\u5f8b\u5e08\u56de\u7535");
                vh.tvBt2.setText("\u63d0\u9192\u5f8b\u5e08");
                vh.tvBt2.setTag(R.id.tag_second, consultVO);
                vh.tvBt2.setOnClickListener(noteRemindLawyerOnClick);
                break;

        }

        return convertView;
    }

    public void setNoteCompleteOnClick(View.OnClickListener noteCompleteOnClick) {
        this.noteCompleteOnClick = noteCompleteOnClick;
    }

    public void setNoteEvaluateOnClick(View.OnClickListener noteEvaluateOnClick) {
        this.noteEvaluateOnClick = noteEvaluateOnClick;
    }

    public void setNoteRemindLawyerOnClick(View.OnClickListener noteRemindLawyerOnClick) {
        this.noteRemindLawyerOnClick = noteRemindLawyerOnClick;
    }

    public void setTimeList(ArrayList<ConsultVO> timeList) {
        this.timeList = timeList;
    }

    public void setNoteTuiKuanOnClick(View.OnClickListener noteTuiKuanOnClick) {
        this.noteTuiKuanOnClick = noteTuiKuanOnClick;
    }

    public void setShowTimeDialogOnClick(View.OnClickListener showTimeDialogOnClick) {
        this.showTimeDialogOnClick = showTimeDialogOnClick;
    }

    public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
        this.priceDetailClick = priceDetailClick;
    }

    /**
     * Cancels each countdown kept in the map. The map is not emptied, so a later getView on the
     * same row view cancels that entry again before any new timer starts.
     */
    public void clearAllTimer() {
        Collection<UtilCountDownPhoneItem> collection = countDownArrayMap.values();
        if (collection != null && collection.size() > 0) {
            for (UtilCountDownPhoneItem item : collection) {
                item.cancel();
            }
        }
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind through
     * OrderPhoneAdapter$ViewHolder_ViewBinding.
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


        /**
         * The returned Unbinder is discarded, so the fields stay set for the holder's whole life.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);


        }
    }
}
