/*
 * Displays one bid's title, id, case type, region, time and content, and submits the lawyer's
 * proposal text for it. setBidVO must be called before getData runs, because getData fills the
 * views from that bid. Case type ids are turned into names through a map built from the bundled
 * default case types. submit sends the proposal through the controller, and showUI shows the
 * server's status message and empties the input.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.AddCompetitiveBidParam;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.controller.URL_INSERT_COMPETITIVE_BID_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.HashMap;

/**
 * 投标列表  投标
 * 
 */
public class BidLawyerPublishFragment extends AiFabaseFragment {
	@ViewInject(R.id.bidinfo_lawyer_casetype)
	private TextView casetypeView;
	@ViewInject(R.id.bidinfo_lawyer_ares)
	private TextView aresView;
	@ViewInject(R.id.bidinfo_lawyer_time)
	private TextView timeView;
	@ViewInject(R.id.bidinfo_lawyer_info)
	private TextView infoView;
	@ViewInject(R.id.bidinfo_lawyer_publish_content_edit)
	private EditText contentEditText;
	@ViewInject(R.id.bidinfo_lawyer_publish_submit)
	private Button submitButton;
	
	@ViewInject(R.id.bidinfo_lawyer_title)
	private TextView titleView;
	@ViewInject(R.id.bidinfo_lawyer_mrak)
	private TextView markView;
	
	private CaseTypeResult caseTypeResult;
	private HashMap<Integer, String> caseTypeMap;
	private URL_INSERT_COMPETITIVE_BID_Controller controller;
	private BidVO bidVO ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_bitinfo_lawyerpulish_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void getData() {
		if(caseTypeResult==null){
			caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF,
					CaseTypeResult.class);
		}
		
		if (caseTypeResult != null && caseTypeResult.getCaseTypeVOList() != null) {
			// Checking the map keeps the "all cases" entry from being prepended twice if getData
			// runs again.
			if(caseTypeMap == null){
				CaseTypeVO caseTypeVO = new CaseTypeVO();
				caseTypeVO.setCase_type_id(0);
				caseTypeVO.setCase_type_name("全部案件");
				caseTypeResult.getCaseTypeVOList().add(0, caseTypeVO);
				
				caseTypeMap = new HashMap<Integer, String>();
				for(int i = 0;i<caseTypeResult.getCaseTypeVOList().size();i++){
					caseTypeMap.put(caseTypeResult.getCaseTypeVOList().get(i).getCase_type_id(), caseTypeResult.getCaseTypeVOList().get(i).getCase_type_name());
				}
			}
		}
		
		
		if(bidVO!=null){
			titleView.setText(bidVO.getTitle());
			// The bid id is shown as text; concatenating with "" converts the number to a string.
			markView.setText(bidVO.getBid_id()+"");
			// If the id is missing from the map, the case type view keeps its layout text.
			if(caseTypeMap!=null&&caseTypeMap.get(bidVO.getCase_type_id())!=null)
				casetypeView.setText(caseTypeMap.get(bidVO.getCase_type_id()));
			// Province and city are joined with a space; a null part prints as "null".
			aresView.setText(bidVO.getProvince()+" "+bidVO.getCity());
			timeView.setText(bidVO.getCreate_time());
			infoView.setText(bidVO.getContent());
		}

		super.getData();
	}

	@Override
	public <T extends BaseResult> void showUI(T t) {
		if (t != null) {
			// Any non-empty status message from the server is shown to the user.
			if(!StrUtil.isEmpty(t.getStatusCodeInfo())){
				showToast(t.getStatusCodeInfo());
			}
			// The proposal is cleared only when a result comes back, so a null result keeps the
			// typed text.
			contentEditText.setText(null);
		}
		super.showUI(t);
	}
	
	public void setBidVO(BidVO bidVO){
		this.bidVO = bidVO;
	}
	
	@OnClick(R.id.bidinfo_lawyer_publish_submit)
	private void submit(View v) {
		// Guards against a screen opened without a bid.
		if(bidVO==null){
			showToast("无效数据!");
			return;
		}
		// Because of trimming, text made only of spaces counts as empty and is rejected.
		String content = contentEditText.getText().toString().trim();
		if(StrUtil.isEmpty(content)){
			showToast("请输入您的投标方案!");
			return;
		}
		AddCompetitiveBidParam addCompetitiveBidParam = new AddCompetitiveBidParam();
		addCompetitiveBidParam.setBid_id(bidVO.getBid_id());
		addCompetitiveBidParam.setScheme(content);
		// The controller is created on the first submit and reused afterwards.
		if(controller==null)
			controller = new URL_INSERT_COMPETITIVE_BID_Controller(this);
		controller.publishUserBid(addCompetitiveBidParam);
	}
	
}
