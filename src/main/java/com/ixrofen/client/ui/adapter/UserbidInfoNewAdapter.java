/*
 * Fills a list with the lawyers' competing bids on one bid request, one row per CompetitiveBidVO,
 * and picks each row's buttons, badges and hints from the request's status and flow status and
 * from the bid's own status. The caller must supply the rows through setCompetitiveBidList and the
 * parent request through setBidVO before the list draws, because getView reads both. A click on a
 * row goes to a shared listener that reads the clicked view's tag. That listener opens the chat or
 * the lawyer's profile, or fills the fragment's shared pushBidData and broadcasts a
 * "push.bid.next" intent. Some branches of getView also write to the fragment's own countdown and
 * notice views, not just to the row.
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
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.UserBidInfoNewFragment;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.easemob.chat.EMChat;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 投标newAdapter
 */
public class UserbidInfoNewAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private List<CompetitiveBidVO> competitiveBidList;
	/**
	 * The parent bid request. getView and the click listeners read it with no null check, so
	 * setBidVO must be called before any row is drawn or clicked.
	 */
	private BidVO bidVO;
	private BitmapUtils bitmapUtils;
	private ToChatListener chatListener;
	/**
	 * A single LawyerVO reused by LawyerInfoClick, which overwrites its user id on every click
	 * before passing it on.
	 */
	private LawyerVO lawyerVO;
	private LawyerInfoClick lawyerInfoClick;
	private View.OnClickListener agreeBidClickListener;
	/**
	 * The constructor creates no default for this listener. It is attached to the "确认付费" button in
	 * flow status 4, so it must be set through setBidComplateClickListener before rows in that
	 * state are drawn.
	 */
	private View.OnClickListener bidComplateClickListener;				//投标完成
	private BidEvaluateLawyerClickListener evaluateLawyerClickListener;		//评价律师
	private PayBidToLawyerPriceClick payBidToLawyerPriceClick;			//点击支付律师费
	private UserBidInfoNewFragment userBidInfoNewFragment;
	
	/**
	 * Creates the internal listeners once, so every row shares them. Each listener finds its row's
	 * data in the clicked view's tag rather than in its own state.
	 */
	public UserbidInfoNewAdapter(UserBidInfoNewFragment userBidInfoNewFragment,LayoutInflater inflater) {
		this.userBidInfoNewFragment = userBidInfoNewFragment;
		this.inflater = inflater;
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		lawyerVO = new LawyerVO();
		chatListener = new ToChatListener();
		lawyerInfoClick = new LawyerInfoClick();
		evaluateLawyerClickListener = new BidEvaluateLawyerClickListener();
		payBidToLawyerPriceClick = new PayBidToLawyerPriceClick();
	}

	public List<CompetitiveBidVO> getCompetitiveBidList() {
		return competitiveBidList;
	}

	public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
		this.competitiveBidList = competitiveBidList;
	}

	@Override
	public int getCount() {
		// Returns 0 when no list has been set yet, so an unset or empty list draws no rows.
		if(competitiveBidList != null && competitiveBidList.size() != 0){
			return competitiveBidList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the CompetitiveBidVO. Callers that need the
		// data should index getCompetitiveBidList().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Uses the view-holder pattern. A new row is inflated and its fields are injected once,
		// then a recycled convertView reuses the holder kept in its tag.
		Viewhold viewhold;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.aifa_consultationuserinfo_new_item_layout, null);
			viewhold = new Viewhold();
			ViewUtils.inject(viewhold, convertView);
			convertView.setTag(viewhold);
		}else {
			viewhold = (Viewhold) convertView.getTag();
		}
		
		// Resets the visibilities first, because a recycled row still carries the visibility it
		// had for an earlier position.
		viewhold.cainaimage.setVisibility(View.INVISIBLE);
		viewhold.contacHimetBid.setVisibility(View.VISIBLE);
		viewhold.button2.setVisibility(View.VISIBLE);
		viewhold.bid_finish.setVisibility(View.GONE);
		
		final CompetitiveBidVO competitiveBidVO = competitiveBidList.get(position);
		
		bitmapUtils.display(viewhold.imageView, competitiveBidVO.getAvatar());
		viewhold.name.setText(competitiveBidVO.getReal_name()+"律师");
		viewhold.content.setText(competitiveBidVO.getScheme());
		
		//判断是否全部可以投标
		if("全部".equals(bidVO.getCity())){
			viewhold.bidinfo_ares.setText(competitiveBidVO.getProvince());
		}else {
			viewhold.bidinfo_ares.setText(competitiveBidVO.getProvince());
			viewhold.bidinfo_ares.append("-");
			viewhold.bidinfo_ares.append(competitiveBidVO.getCity());
		}
				
		// Bid type 4 shows the expected yearly salary as a range in 万元. Every other type shows the
		// bid price.
		if(bidVO.getBid_type_id() == 4){
			viewhold.bidPrice.setText("期望年薪："+competitiveBidVO.getLow_salary()+"万元-"+competitiveBidVO.getHigh_salary()+"万元");
		}else {
			viewhold.bidPrice.setText("竞标价格：¥"+competitiveBidVO.getPrice());  
		}
		
		if(competitiveBidVO.getCooperation_lawyer() == 1){
			viewhold.iv_good.setVisibility(View.VISIBLE);
		}else {
			viewhold.iv_good.setVisibility(View.GONE);
		}
		
		// Stores the row's VO on the avatar, so the shared LawyerInfoClick can tell which lawyer
		// was tapped.
		viewhold.imageView.setTag(competitiveBidVO);
		viewhold.imageView.setOnClickListener(lawyerInfoClick);
		
		
		
		//竞标状态，0投标中，1中标
		if(bidVO.getStatus()==0){
				viewhold.cainaimage.setVisibility(View.INVISIBLE);
				viewhold.button2.setVisibility(View.VISIBLE);
				viewhold.button2.setText("同意中标");
				viewhold.contacHimetBid.setVisibility(View.VISIBLE);
				viewhold.button2.setTag(competitiveBidVO);
				viewhold.button2.setOnClickListener(payBidToLawyerPriceClick);
				viewhold.contacHimetBid.setTag(competitiveBidVO);
				viewhold.contacHimetBid.setOnClickListener(chatListener);
		}else {
			// Once the request is decided, both actions are hidden, and only the winning bid
			// (status 1) gets the chat entry back and a flow-dependent button.
			viewhold.cainaimage.setVisibility(View.INVISIBLE);
			viewhold.button2.setVisibility(View.GONE);
			viewhold.contacHimetBid.setVisibility(View.GONE);
			
			if(competitiveBidVO.getStatus() ==1){
				viewhold.cainaimage.setVisibility(View.VISIBLE);
				viewhold.contacHimetBid.setVisibility(View.VISIBLE);
				viewhold.contacHimetBid.setTag(competitiveBidVO);
				viewhold.contacHimetBid.setOnClickListener(chatListener);
				
				// Flow status values other than 2 to 6 leave button2 hidden and the chat entry
				// visible.
				switch (bidVO.getFlow_status()) {
				case 2:
					viewhold.button2.setVisibility(View.VISIBLE);
					viewhold.button2.setText("支付律师费");
					viewhold.button2.setTag(competitiveBidVO);
					viewhold.button2.setOnClickListener(payBidToLawyerPriceClick);
					
					// Only when a payment deadline is present does the fragment show its
					// countdown, filled in by ToAccountTime.
					String remind_pay_time = bidVO.getRemind_pay_time();
					if(!StrUtil.isEmpty(remind_pay_time)){
						userBidInfoNewFragment.time_linea.setVisibility(View.VISIBLE);
						userBidInfoNewFragment.top_text.setVisibility(View.VISIBLE);
						userBidInfoNewFragment.time.setVisibility(View.VISIBLE);
						ToAccountTime(remind_pay_time, userBidInfoNewFragment.time);
					}
					break;
				// The request ended unpaid: the fragment shows the termination notice, and the row
				// loses both its chat entry and its button.
				case 3:
					userBidInfoNewFragment.time_linea.setVisibility(View.VISIBLE);
					userBidInfoNewFragment.top_text.setVisibility(View.GONE);
					userBidInfoNewFragment.time.setVisibility(View.VISIBLE);
					userBidInfoNewFragment.time.setText("由于您未按时支付律师费，此委托已终结，委托保证金将支付给中标律师");
					viewhold.contacHimetBid.setVisibility(View.GONE);
					viewhold.button2.setVisibility(View.GONE);
					break;
				case 4:
					// For bid type 18 the button is simply hidden and no confirmation notice is
					// shown.
					if(bidVO.getBid_type_id()== 18){
						viewhold.button2.setVisibility(View.GONE);
					}else {
						userBidInfoNewFragment.time_linea.setVisibility(View.VISIBLE);
						userBidInfoNewFragment.top_text.setVisibility(View.GONE);
						userBidInfoNewFragment.time.setVisibility(View.VISIBLE);
						userBidInfoNewFragment.time.setText("为保障您的权益，需要您在委托完成后点击“确认付费”按钮，以确认本次服务完成");
						viewhold.button2.setVisibility(View.VISIBLE);
						viewhold.button2.setText("确认付费");
						viewhold.button2.setTag(competitiveBidVO);
						viewhold.button2.setOnClickListener(bidComplateClickListener);
					}
					break;
				case 5:
					userBidInfoNewFragment.time_linea.setVisibility(View.GONE);
					viewhold.button2.setVisibility(View.VISIBLE);
					viewhold.button2.setText("评价律师");
					viewhold.button2.setTag(competitiveBidVO);
					viewhold.button2.setOnClickListener(evaluateLawyerClickListener);
					break;
				case 6:
					userBidInfoNewFragment.time_linea.setVisibility(View.GONE);
					viewhold.contacHimetBid.setVisibility(View.VISIBLE);
					viewhold.contacHimetBid.setTag(competitiveBidVO);
					viewhold.contacHimetBid.setOnClickListener(chatListener);
					viewhold.button2.setVisibility(View.GONE);
					break;
				}
			}
		}
		
		
		
		//联系律师红点
		int competitiveChatLogNumber = UtilGlobalData.getInstance().getNewCompetitiveChatLog(competitiveBidVO.getCompetitive_bid_id(),bidVO.getBid_id());
		if(competitiveChatLogNumber > 0){
			if(viewhold.contacHimetBid.getVisibility() == View.VISIBLE){
				viewhold.pot_new_chat.setVisibility(View.VISIBLE);
			}else {
				viewhold.pot_new_chat.setVisibility(View.INVISIBLE);
			}
		}else {
			viewhold.pot_new_chat.setVisibility(View.INVISIBLE);
		}
		
		//立即投标 律师电话未确定
		int competitiveNumber = UtilGlobalData.getInstance().getNewCompetitiveNumWithCompetitiveId(competitiveBidVO.getCompetitive_bid_id(), bidVO.getBid_id());
		if(competitiveNumber > 0){
			if(viewhold.button2.getVisibility() == View.VISIBLE){
				viewhold.bid_lawyer_pot.setVisibility(View.VISIBLE);
			}else {
				viewhold.bid_lawyer_pot.setVisibility(View.INVISIBLE);
			}
		}else {
			viewhold.bid_lawyer_pot.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	
	/**
	 * Opens the chat with the bid's lawyer. A view with no tag does nothing. If the IM client is
	 * not logged in, the click only starts the login, and the user must tap again once logged in.
	 */
	private class ToChatListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			CompetitiveBidVO binfo = (CompetitiveBidVO) v.getTag();
			if(binfo!=null){
				if (EMChat.getInstance().isLoggedIn()) {
					toChat(binfo);
				} else {
					StaticConstant.loginIM();
				}
			}
		}
		
		/**
		 * The chat target id is "aifa" plus the lawyer id, for example lawyer id 57 gives
		 * "aifa57". The flow status comes from the parent request, not from the bid.
		 */
		private void toChat(CompetitiveBidVO binfo) {
			Intent intent = new Intent(userBidInfoNewFragment.getActivity(),
					AiFaChatActivity.class);
			intent.putExtra("userName",binfo.getReal_name());
			intent.putExtra("userAvatar",binfo.getAvatar());
			intent.putExtra("orderState",binfo.getOrder_status());
			intent.putExtra("user_id","aifa"+binfo.getLawyer_id());
			intent.putExtra("competitive_bid_id", binfo.getCompetitive_bid_id());
			intent.putExtra("type", 13);
			intent.putExtra("status",binfo.getStatus());
			intent.putExtra("lawyerPhone",binfo.getPhone());				//需要 竞标时候 联系电话
			intent.putExtra("bid_id", binfo.getBid_id());
			intent.putExtra("flow_status", bidVO.getFlow_status());
			userBidInfoNewFragment.startActivity(intent);
		}
	}
	
	/**
	 * Writes the hours and minutes left until the given time as "h:m:00". Formatting and reparsing
	 * the current time drops its milliseconds. For a deadline 2 h 30 min ahead, a is 9,000,000 ms,
	 * so hour is 2 and min is 30, giving "2:30:00". Minutes are not zero-padded, so 5 minutes
	 * gives "2:5:00". On a parse error the stack trace is printed and the text is left unchanged.
	 */
	private void ToAccountTime(String time, TextView textview){
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");     
			Date curDate = new Date();// 获取当前时间     
			String   str = formatter.format(curDate);     
			Date   curDate2   =  formatter.parse(str);    
			long a = (formatter.parse(time).getTime()-curDate2.getTime()); 
			long hour = a/1000/60/60;
			long min= (int)a%(1000*60*60)/1000/60;
			textview.setText(hour+":"+min+":"+"00");
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	public void setBidClickListener(View.OnClickListener listener){
		this.agreeBidClickListener = listener;
	}
	
	/**
	 * Sets the listener used by the "确认付费" button in flow status 4.
	 */
	public void setBidComplateClickListener(View.OnClickListener tListener){
		this.bidComplateClickListener = tListener;
	}
	
	/**
	 * Must be called before the list draws, because getView reads the request's city, type, status
	 * and flow status.
	 */
	public void setBidVO(BidVO bidVO){
		this.bidVO = bidVO;
	}
	
	/**
	 * Opens the lawyer's profile. Only the user id of the shared lawyerVO is set, and it is passed
	 * under the key "LawyerVO".
	 */
	private class LawyerInfoClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			CompetitiveBidVO tag = (CompetitiveBidVO) v.getTag();
			lawyerVO.setUser_id(tag.getLawyer_id());
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", lawyerVO);
			userBidInfoNewFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
		}
	}
	
	
	/**
	 * Handles both "同意中标" and "支付律师费". The path depends only on the request's bid type.
	 */
	private class PayBidToLawyerPriceClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			//支付律师费
			Bundle bundle = new Bundle();
			// Types 1, 3, 5, 6 and 7 copy the price, the remaining amount, the deposit, the
			// subsidy and the lawyer's details into the fragment's shared pushBidData, then
			// broadcast step "支付律师费5". Type 18 calls companyBid, and type 4 and every other type
			// call zhuanXiangBid.
			if(bidVO.getBid_type_id()==1 || bidVO.getBid_type_id()==3 || bidVO.getBid_type_id()==5 || bidVO.getBid_type_id()==6 || bidVO.getBid_type_id()==7)
			{
				bundle.putString("step", "支付律师费5");
				userBidInfoNewFragment.pushBidData.setPay_total_price(competitiveBidVO.getPrice());			//总价
				userBidInfoNewFragment.pushBidData.setPay_shengyu_price(competitiveBidVO.getRemain_pay_price());		//剩余款项
				userBidInfoNewFragment.pushBidData.setPay_baozheng_price(bidVO.getDeposit());					//委托保证金
				userBidInfoNewFragment.pushBidData.setPay_butie_price(bidVO.getSubsidy_lawyer());				//贴款
				userBidInfoNewFragment.pushBidData.setPay_desc("委托律师费");
				//需要Bid_id
				userBidInfoNewFragment.pushBidData.setPay_bid_id(competitiveBidVO.getBid_id());
				//竞标律师的名字
				userBidInfoNewFragment.pushBidData.setLawyerName(competitiveBidVO.getReal_name());
				//竞标律师头像
				userBidInfoNewFragment.pushBidData.setAvatar(competitiveBidVO.getAvatar());
				//竞标律师ID
				userBidInfoNewFragment.pushBidData.setPay_lawyer_id(competitiveBidVO.getLawyer_id());
				//Competitive_bid_id
				userBidInfoNewFragment.pushBidData.setPay_competitive_bid_id(competitiveBidVO.getCompetitive_bid_id());
				
				bundle.putSerializable("PushBidData", userBidInfoNewFragment.pushBidData);
				Intent intent = new Intent("push.bid.next");
				intent.putExtras(bundle);
				userBidInfoNewFragment.getActivity().sendBroadcast(intent);
			}else if (bidVO.getBid_type_id() == 4) {
				userBidInfoNewFragment.zhuanXiangBid(competitiveBidVO);
			}else if (bidVO.getBid_type_id() == 18) {
				userBidInfoNewFragment.companyBid(competitiveBidVO);
			}else{
				userBidInfoNewFragment.zhuanXiangBid(competitiveBidVO);
			}
		}
	}
	
	
	//评价律师
	private class BidEvaluateLawyerClickListener implements View.OnClickListener{
		/**
		 * Fills the evaluation fields of the shared pushBidData from the tapped bid, then
		 * broadcasts step "评价律师6" on the same "push.bid.next" action used for payment.
		 */
		@Override
		public void onClick(View v) {
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			
			userBidInfoNewFragment.pushBidData.setEvaluate(9);						//投标中的mEvalute 为9
			userBidInfoNewFragment.pushBidData.setEvaluate_orderInfo(4);			//orderInfo 为4
			userBidInfoNewFragment.pushBidData.setEvaluate_orderID(competitiveBidVO.getPrepaid_log_id());		//付费的Prepaid_log_id
			userBidInfoNewFragment.pushBidData.setEvaluate_lawyerID(competitiveBidVO.getLawyer_id());
			
			Bundle bundle = new Bundle();
			bundle.putString("step", "评价律师6");
			bundle.putSerializable("PushBidData", userBidInfoNewFragment.pushBidData);
			// Unlike the payment step, this bundle also carries the bid itself under
			// "competitiveBidVO".
			bundle.putSerializable("competitiveBidVO", competitiveBidVO);
			Intent intent = new Intent("push.bid.next");
			intent.putExtras(bundle);
			userBidInfoNewFragment.getActivity().sendBroadcast(intent);
		}
	}
	
	
	
	/**
	 * Holds the row's views. ViewUtils.inject in getView binds each annotated field to the view
	 * with the matching id.
	 */
	private class Viewhold{
		@ViewInject(R.id.consultationuserinfo_item_iamge)
		private RoundedCornerImageView imageView;
		@ViewInject(R.id.consultationuserinfo_item_cainaimage)
		private ImageView cainaimage;
		@ViewInject(R.id.consultationuserinfo_item_name)
		private TextView name;
		@ViewInject(R.id.consultationuserinfo_item_content)
		private TextView content;
		@ViewInject(R.id.agree_bid)
		private TextView button2;
		@ViewInject(R.id.contact_bid)
		private RelativeLayout contacHimetBid;
		@ViewInject(R.id.pot_new_chat)
		private ImageView pot_new_chat;						//联系律师红点数目
		@ViewInject(R.id.bid_lawyer_pot)
		private ImageView bid_lawyer_pot;					//立即投标红点
		@ViewInject(R.id.iv_good)
		private ImageView iv_good;							//优质律师标识
		public Object nainaimage;
		@ViewInject(R.id.bid_price)
		private TextView bidPrice;							//价格
		@ViewInject(R.id.bidinfo_ares)
		private TextView bidinfo_ares;    					//地区
		@ViewInject(R.id.bid_finish)
		private TextView bid_finish;   						//完成
	}
	
}
