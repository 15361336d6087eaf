/*
 * Binds the competing bids on one bid to rows showing each lawyer's avatar, name, scheme and
 * price, plus a new-message dot and action buttons. The owner supplies the bid list, the parent
 * BidVO and the agree-bid listener through setters, and getView reads all three. Rows are recycled
 * through a Viewhold kept in the view tag. Avatar taps open the lawyer profile and contact taps
 * open chat; both listeners read the CompetitiveBidVO that getView stores in the tapped view's
 * tag.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UserbidInfoNewAdapter2 extends BaseAdapter {

    private AiFabaseFragment aiFabaseFragment;
    /**
     * Parent bid. Its status decides which buttons each row shows, and its id is paired with each
     * competitive bid id to look up unread chat counts.
     */
    private BidVO bidVO;
    private LayoutInflater inflater;
    private List<CompetitiveBidVO> competitiveBidList;
    private BitmapUtils bitmapUtils;
    /**
     * Attached to the agree button only while the parent bid status is 0; the listener finds the
     * chosen bid in the button's tag.
     */
    private View.OnClickListener agreeBidClickListener;
    private View.OnClickListener PayBidToLawyerClickListener;
    private LawyerInfoClick lawyerInfoClick;
    /**
     * One LawyerVO is reused by every avatar tap, and only its user id is rewritten before it goes
     * into the Bundle.
     */
    private LawyerVO lawyerVO;
    private ToChatListener chatListener;

    public UserbidInfoNewAdapter2(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.inflater = inflater;
        bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        lawyerVO = new LawyerVO();
        chatListener = new ToChatListener();
        lawyerInfoClick = new LawyerInfoClick();
    }

    public List<CompetitiveBidVO> getCompetitiveBidList() {
        return competitiveBidList;
    }

    /**
     * Keeps the given list reference, which getCount and getView read directly.
     */
    public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
        this.competitiveBidList = competitiveBidList;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are drawn until setCompetitiveBidList supplies
        // data.
        if (competitiveBidList == null || competitiveBidList.size() == 0) {
            return 0;
        } else {
            return competitiveBidList.size();
        }

    }

    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int postion, View convertView, ViewGroup arg2) {
        Viewhold holder = null;
        // A new row is inflated and injected once, while a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.aifa_consultationuserinfo_new_item_layout, null);
            holder = new Viewhold();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (Viewhold) convertView.getTag();
        }
        // Recycled rows keep whatever visibility the previous bid left, so defaults are restored
        // before the status branches below decide the final state.
        holder.cainaimage.setVisibility(View.INVISIBLE);
        holder.contacHimetBid.setVisibility(View.VISIBLE);
        holder.button2.setVisibility(View.VISIBLE);
        CompetitiveBidVO competitiveBidVO = competitiveBidList.get(postion);
        bitmapUtils.display(
                holder.imageView,
                competitiveBidVO.getAvatar());

        holder.name
                .setText(competitiveBidVO.getReal_name()
                        + "律师");
        holder.content.setText(
                competitiveBidVO.getScheme());
        // For example, a price of 300 is shown as 竞标价格：300元.
        holder.bidPrice.setText("竞标价格：" + competitiveBidVO.getPrice() + "元");
        holder.imageView.setTag(competitiveBidVO);
        holder.imageView.setOnClickListener(lawyerInfoClick);


        UtilGlobalData.getInstance().getNewCompetitiveChatLog(competitiveBidVO.getCompetitive_bid_id(), bidVO.getBid_id());
        // The unread count is keyed by both the competitive bid id and the parent bid id, and any
        // positive count shows the dot.
        int countCom = UtilGlobalData.getInstance().getNewCompetitiveNumWithCompetitiveId(competitiveBidVO.getCompetitive_bid_id(), bidVO.getBid_id());
        if (countCom > 0) {
            holder.pot_new_bid.setVisibility(View.VISIBLE);
        } else {
            holder.pot_new_bid.setVisibility(View.INVISIBLE);
        }
        // When the parent bid status is 0, every row offers the agree button and the chat entry,
        // each tagged with this row's bid.
        if (bidVO.getStatus() == 0) {
            holder.cainaimage.setVisibility(View.INVISIBLE);
            holder.button2.setVisibility(View.VISIBLE);
            holder.button2.setText("同意中标");
            holder.contacHimetBid.setVisibility(View.VISIBLE);
            holder.button2.setTag(competitiveBidVO);
            holder.button2.setOnClickListener(agreeBidClickListener);
            holder.contacHimetBid.setTag(competitiveBidVO);
            holder.contacHimetBid.setOnClickListener(chatListener);
        } else {

            // For any other parent status, both buttons are hidden with GONE. Only a competing bid
            // whose own status is 1 gets the marker image and the chat entry back.
            holder.cainaimage.setVisibility(View.INVISIBLE);
            holder.button2.setVisibility(View.GONE);
            holder.contacHimetBid.setVisibility(View.GONE);

            if (competitiveBidVO.getStatus() == 1) {
                holder.cainaimage.setVisibility(View.VISIBLE);
                holder.contacHimetBid.setVisibility(View.VISIBLE);
                holder.contacHimetBid.setTag(competitiveBidVO);
                holder.contacHimetBid.setOnClickListener(chatListener);
                if (competitiveBidVO.getOrder_status() == 1) {

                } else if (competitiveBidVO.getOrder_status() == 0) {
                }
            }
        }
        return convertView;
    }

    /**
     * getView attaches whatever value this field holds when a row is bound, so set it before rows
     * are drawn.
     */
    public void setBidClickListener(View.OnClickListener bidClickListener) {

        this.agreeBidClickListener = bidClickListener;
    }

    public void setConfirmPayBidToLawyerClickListener(View.OnClickListener confirmPayBidToLawyerClickListener) {
        this.PayBidToLawyerClickListener = confirmPayBidToLawyerClickListener;
    }

    /**
     * Opens the chat screen for the tapped bid's lawyer. A view without a bid in its tag does
     * nothing.
     */
    private class ToChatListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) arg0.getTag();
            if (competitiveBidVO != null) {
                Intent intent = new Intent(
                        aiFabaseFragment.getActivity(),
                        AiFaChatActivity.class);
                intent.putExtra("userName", competitiveBidVO.getReal_name());
                intent.putExtra("userAvatar", competitiveBidVO.getAvatar());

                // The chat user id is the lawyer id with the prefix "aifa", so lawyer id 42
                // becomes "aifa42".
                intent.putExtra("user_id",
                        "aifa" + competitiveBidVO.getLawyer_id());
                intent.putExtra("competitive_bid_id", competitiveBidVO.getCompetitive_bid_id());
                intent.putExtra("type", 13);
                // bid_id is taken from the competitive bid, not from the adapter's parent BidVO.
                intent.putExtra("bid_id", competitiveBidVO.getBid_id());
                aiFabaseFragment.startActivity(intent);
            }
        }
    }

    /**
     * Casts the tag without a null check, relying on getView to tag every avatar before attaching
     * this listener.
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
     * Holds one row's child views, which ViewUtils.inject fills from the annotated ids in the
     * inflated layout.
     */
    private class Viewhold {

        @ViewInject(R.id.consultationuserinfo_item_iamge)
        private RoundedCornerImageView imageView;

        @ViewInject(R.id.consultationuserinfo_item_name)
        private TextView name;
        @ViewInject(R.id.consultationuserinfo_item_cainaimage)
        private ImageView cainaimage;
        public Object nainaimage;
        @ViewInject(R.id.agree_bid)
        private TextView button2;
        @ViewInject(R.id.consultationuserinfo_item_content)
        private TextView content;
        @ViewInject(R.id.contact_bid)
        private RelativeLayout contacHimetBid;
        @ViewInject(R.id.pot_new_bid)
        private ImageView pot_new_bid;
        @ViewInject(R.id.bid_price)
        private TextView bidPrice;

    }

    /**
     * Must be called before the first getView, which dereferences bidVO for every row.
     */
    public void setBidVO(BidVO bidVO) {
        this.bidVO = bidVO;
    }
}
