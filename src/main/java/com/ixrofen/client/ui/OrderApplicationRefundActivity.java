/*
 * Hosts either a refund request or a lawyer evaluation for one order, chosen by intent extras.
 * onCreate builds both fragments before calling init(), because init() pushes the intent values
 * into them through setters. Every int extra defaults to -1, which counts as absent, so only
 * values that are present are forwarded. After init(), payState 3 shows the refund fragment and
 * evaluate 9 shows the evaluation fragment. Both checks run, so if both match, setFragmentView is
 * called twice with the evaluation fragment last.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.letter.LetterVO;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;

public class OrderApplicationRefundActivity extends AiFaBaseActivity {
	
	private OrderApplicationRefundFragment orderApplicationRefundFragment;
	private OrderEvaluateLawyerFragment orderEvaluateLawyerFragment;
	
	private int payState;
	private int evaluate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Both fragments must exist before init(), since init() calls their setters directly.
		orderApplicationRefundFragment = new OrderApplicationRefundFragment();
		orderEvaluateLawyerFragment = new OrderEvaluateLawyerFragment();
		
		init();
		
		// Any payState other than 3, including the absent value -1, leaves this branch without a
		// title or a fragment.
		if (payState != -1){
			if (payState == 3){
				getTitleBar().setTitleBarText("申请退款");
				setFragmentView(orderApplicationRefundFragment);
			}
		}
		
		// This check runs after the refund check, so it is not an else branch.
		if (evaluate != -1){
			if (evaluate == 9){
				getTitleBar().setTitleBarText("评价");
				setFragmentView(orderEvaluateLawyerFragment);
			}
		}

	}

	/**
	 * Reads refund extras first and evaluation extras second, skipping any setter whose value is
	 * -1 or an empty order number.
	 */
	private void init(){
		payState = getIntent().getIntExtra("payState", -1);
		String orderNo = getIntent().getStringExtra("orderNo");
		if (payState != -1){
			orderApplicationRefundFragment.setPayState(payState);			//退款
		}		
		if (!StrUtil.isEmpty(orderNo)){
			orderApplicationRefundFragment.setOrderNo(orderNo);
		}
		
		
		evaluate = getIntent().getIntExtra("evaluate", -1);
		int evaluate_lawyerID = getIntent().getIntExtra("evaluate_lawyerID", -1);
		int orderID = getIntent().getIntExtra("orderID", -1);
		int orderInfo = getIntent().getIntExtra("orderInfo", -1);
		if (evaluate != -1){
			orderEvaluateLawyerFragment.setEvaluate(evaluate);
		}
		
		if (evaluate_lawyerID != -1){
			orderEvaluateLawyerFragment.setEvaluateLawyerID(evaluate_lawyerID);
		}
		
		if (orderID != -1){
			orderEvaluateLawyerFragment.setOrderID(orderID);
		}
		
		if (orderInfo != -1){
			orderEvaluateLawyerFragment.setOrderInfo(orderInfo);
		}

		
		// The Serializable value objects are read only when an extras bundle exists.
		if (getIntent() != null){
			if (getIntent().getExtras() != null){
				LawyerVO lawyervo = (LawyerVO) getIntent().getExtras().getSerializable("lawyer_info");
				if (evaluate == 9){		//评价律师
					// orderInfo picks which value object the evaluation fragment gets: 1 or 2
					// reads "vo_consultvo", 16 "vo_writvo", 17 "vo_lettervo", 8 "vo_meetvo". For
					// example, orderInfo 17 casts the "vo_lettervo" extra to LetterVO. Any other
					// value sets none.
					if (orderInfo == 1 || orderInfo == 2){
						ConsultVO consultvo = (ConsultVO) getIntent().getExtras().getSerializable("vo_consultvo");
						orderEvaluateLawyerFragment.setConsulVO(consultvo);
					}else if (orderInfo == 16){
						WritVO writvo = (WritVO) getIntent().getExtras().getSerializable("vo_writvo");
						orderEvaluateLawyerFragment.setWritVO(writvo);
					}else if (orderInfo == 17){
						LetterVO lettervo = (LetterVO) getIntent().getExtras().getSerializable("vo_lettervo");
						orderEvaluateLawyerFragment.setLetterVO(lettervo);
					}else if (orderInfo == 8){
						MeetVO meetvo = (MeetVO) getIntent().getExtras().getSerializable("vo_meetvo");
						orderEvaluateLawyerFragment.setMeetVO(meetvo);
					}
				}
			}
			
		}
		
	}
	
}
