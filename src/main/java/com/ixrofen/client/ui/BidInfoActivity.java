/*
 * Shows one bid's details by reading a BidVO from the launching intent and handing it to a
 * BidInfoFragment that fills the screen below the title bar. A share button in the title bar opens
 * ShareActivity with a ShareData object plus a content string and a title string built from the
 * bid. If the intent has no extras, the fragment receives null and tapping share does nothing.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;

/**  
* @Description: 委托详情
*/
public class BidInfoActivity extends AiFaBaseActivity {
	private BidInfoFragment bidInfoFragment;
	private BidVO bidVO = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("委托详情");
		// Must run before the fragment is built, because setBidVO copies whatever bidVO holds at
		// that moment.
		parseIntent();
		bidInfoFragment = new BidInfoFragment(); 
		bidInfoFragment.setBidVO(bidVO);
		setFragmentView(bidInfoFragment);
		
		getTitleBar().getRightImage().setImageResource(
				R.drawable.share);
		getTitleBar().getRightLayout().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(bidVO != null){
							Intent intent = new Intent(BidInfoActivity.this, ShareActivity.class);
							UMShareManager.ShareData shareData = new UMShareManager.ShareData();
							shareData.setShareType(UMShareManager.ShareType.ShareType_Bid);
							// Type 4 shows its salary range with a 万 suffix on each bound, e.g. 10
							// and 20 become 报价10万-20万; every other type shows the low-high price
							// range.
							if(bidVO.getBid_type_id() != 4){
								shareData.setTitle("法律事务委托 | 报价"+bidVO.getLow_price()+"-"+bidVO.getHigh_price()+bidVO.getContent());
							}else{
								shareData.setTitle("法律事务委托 | 报价"+bidVO.getLow_salary()+"万-"+bidVO.getHigh_salary()+"万"+bidVO.getContent());
							}
							
							shareData.setContent(bidVO.getContent());
							shareData.setId(bidVO.getBid_id());
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", shareData);
							bundle.putBoolean("share_bid", true);
							bundle.putString("content", bidVO.getContent());
							if(bidVO.getBid_type_id() != 4){
								bundle.putString("title", "法律事务委托|报价"+bidVO.getLow_price() + "-" + bidVO.getHigh_price());
							}else{
								bundle.putString("title", "法律事务委托|报价"+bidVO.getLow_salary() + "万-" + bidVO.getHigh_salary()+"万");
							}
							
							intent.putExtras(bundle);
							startActivity(intent);
							UtilUMStat.eventStat(BidInfoActivity.this, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "法律事务委托");
						}
					}
				});
	}
	
	private void parseIntent(){
		if(getIntent().getExtras() != null){
			bidVO = (BidVO)getIntent().getExtras().getSerializable("BidVO");
		} 
	}

	
	
}
