/*
 * Collects a request for a report on a lawyer: name, city, law firm, phone, email and optional
 * free text. On submit, the fields are checked in order and the first failure shows a toast and
 * stops. If the user's corporation VIP record still has report quota, the request is paid with the
 * pay password through a zero-price URL_VIP_PAY call, or the user is asked to set a password
 * first. Otherwise the fields and the price from the app settings go to LawyerToSeekPayActivity.
 * The province and city start from AreaDataUtil's defaults, can be changed in a two-level
 * SelectTypeDialog, and feed both payment paths.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.AreaDataUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilVoice;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.client.view.dialog.SelectTypeDialog;

public class LawyerInfoReportPushFragment extends AiFabaseFragment {

	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.tv_location)
	TextView tvLocation;
	@BindView(R.id.et_lawyer_home)
	EditText etLawyerHome;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.tv_maxlength)
	TextView tvMaxlength;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.et_email)
	EditText etEmail;
	@BindView(R.id.ll_voice_to_word)
	LinearLayout ll_voice_to_word;
	
	/**
	 * Created on first use and then reused; its input listener reads the password back from this
	 * same instance.
	 */
	private PayPasswrodDialog payDialog;
	private AppSetResult appSetResult;

	private MyDialog myDialog;
	private Unbinder unbinder;

	private SelectTypeDialog dialog;
	/**
	 * Maps a province name to its city array; it is looked up whenever a province is tapped so the
	 * city column can be rebuilt.
	 */
	private ArrayMap<String, String[]> areaHashMap;
	/**
	 * Indexes into cityarrs and provinceArrs, passed to the dialog on every refresh so it marks
	 * the current choice.
	 */
	private int cityPosition;
	private int provicePosition;
	private String[] cityarrs;
	private String[] provinceArrs;
	/**
	 * The current selection; both sendPayData and toPayActivity send these rather than the text of
	 * tvLocation.
	 */
	private String defCityName;
	private String defProvinceName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initArea has to run before the getters below, which return what it has loaded.
		AreaDataUtil.getInstance().initArea(getActivity().getApplicationContext());
		cityPosition = AreaDataUtil.getInstance().getCityPosition();
		provicePosition = AreaDataUtil.getInstance().getProvincePosition();
		provinceArrs = AreaDataUtil.getInstance().getProvinceArrs();
		cityarrs = AreaDataUtil.getInstance().getCityarrs();
		defProvinceName = AreaDataUtil.getInstance().getDefProvinceName();
		defCityName = AreaDataUtil.getInstance().getDefCityName();
		areaHashMap = AreaDataUtil.getInstance().getmNewCitisDatasMap();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView =  mInflater.inflate(R.layout.aifa_lawyerinfo_report_layout, container, false);
		// Binding must happen before tingXie and initView, which use the bound views; the Unbinder
		// is kept so onDestroyView can release them.
		unbinder =ButterKnife.bind(this,fragmentView);
		UtilVoice.getInstance().tingXie(ll_voice_to_word,etContent, mContext);
		initView();
		getData();
		return fragmentView;
	}
	
	@Override
	public void getData() {
		super.getData();
		// Reuses the cached app settings when present; otherwise onSuccess fills both this field
		// and the cache. A submit before that response arrives asks again and stops there.
		if(StaticConstant.appSetResult!=null){
			appSetResult = StaticConstant.appSetResult;
		}else{
			requestData("URL_GET_APPSET", new BaseParam(), AppSetResult.class, this, true, null);
		}		
	}
	
	private void initView() {
		StrUtil.setEditextMaxlengthLimit(etContent, tvMaxlength, 300);
		// While the content box can still scroll, the parent is told not to intercept touches, so
		// a drag scrolls the text instead of the page; the request is lifted on ACTION_UP.
		// Returning false leaves normal EditText handling intact.
		etContent.setOnTouchListener(new View.OnTouchListener() {  
			@Override
			public boolean onTouch(View v, MotionEvent event) {  
				if (v.getId() == R.id.et_content) {  
					if (edittextCanVerticalScroll(etContent)) {  
						v.getParent().requestDisallowInterceptTouchEvent(true);
						if (event.getAction() == MotionEvent.ACTION_UP) {  
							v.getParent().requestDisallowInterceptTouchEvent(false);
						}  
					}  
				}  
				return false;  
			}  
		});
		// The phone is prefilled only when user info is already cached; otherwise the field starts
		// empty.
		if(StaticConstant.getUserInfoResult()!=null){
			UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
			String phone = userInfo.getPhone();
			etPhone.setText(phone);
		}
		// With no default province, or the nationwide value, the label stays empty, so the
		// location check in onViewClicked makes the user pick a city first.
		if(defProvinceName!=null&&!"全国".equals(defProvinceName)){
			tvLocation.setText(defProvinceName+" "+defCityName);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@OnClick(R.id.bt_submit)
	public void onViewClicked() {
		// Fields are checked in display order and content is optional; an email is only checked
		// for being non-empty, while the phone must also pass isMobileNo.
		String name = etName.getText().toString();
		if(StrUtil.isEmpty(name)){
			showToast("请填写姓名");
			return;
		}
		String localtion = tvLocation.getText().toString();
		if(StrUtil.isEmpty(localtion)){
			showToast("请选择律师所在城市");
			return;
		}
		String lawyerHome = etLawyerHome.getText().toString();
		if(StrUtil.isEmpty(lawyerHome)){
			showToast("请选择律师所在律所");
			return;
		}
		String phone = etPhone.getText().toString();
		if(StrUtil.isEmpty(phone)){
			showToast("请填写联系方式");
			return;
		}
		if(!StrUtil.isMobileNo(phone)){
			showToast("手机号码格式不正确");
			return;
		}
		String email = etEmail.getText().toString();
		if(StrUtil.isEmpty(email)){
			showToast("请填写联系邮箱");
			return;
		}
		String content = etContent.getText().toString();
		UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
		// Quota path: for example, lawyer_report_num 2 leads to the pay password, while 0 or no
		// VIP record leads to the paid activity.
		if(userInfo.getCorporationVipVO()!=null){
			int lawyer_report_num = userInfo.getCorporationVipVO().getLawyer_report_num();
			if(lawyer_report_num>0){
				String pay_password = userInfo.getPay_password();
				if(StrUtil.isEmpty(pay_password)){
					// Only shows a prompt; nothing is sent, and the user has to submit again after
					// setting a password.
					toSetPayPW();
				}else{
					toPay();
				}
			}else{
				toPayActivity(name, lawyerHome, email, phone, content);
			}
		}else{
			toPayActivity(name, lawyerHome, email, phone, content);
		}
	}
	private void toPay() {
		if(payDialog==null){
			payDialog = new PayPasswrodDialog();
			payDialog.setFinishInputListner(new OnPasswordInputFinish() {
				@Override
				public void inputFinish() {
					// The dialog is dismissed before the request is sent; the password digits are
					// read from its pay_pw view.
					payDialog.dismiss();
					sendPayData(payDialog.pay_pw.getStrPassword());
				}
			});
		}
		payDialog.show(getFragmentManager(), "");
	}
	/**
	 * The form is read again here because toPay passes nothing through the password dialog.
	 */
	private void sendPayData(String password) {
		String name = etName.getText().toString();
		String lawyerHome = etLawyerHome.getText().toString();
		String phone = etPhone.getText().toString();
		String email = etEmail.getText().toString();
		String content = etContent.getText().toString();
		ThirdPayParam param =  new ThirdPayParam();
		// Price 0.0 plus the pay password uses the quota instead of charging; order_info 19
		// matches the value the paid path puts in its bundle.
		param.setPrice(0.0);
		param.setLawyer_name(name);
		param.setOrganization(lawyerHome);
		param.setProvince(defProvinceName);
		param.setCity(defCityName);
		param.setPhone(phone);
		param.setEmail(email);
		if(!StrUtil.isEmpty(content)){
			param.setContent(content);
		}
		param.setOrder_info(19);
		param.setPay_password(password);
		requestData("URL_VIP_PAY", param, ThirdPayResult.class, this, true,null);
	}
	private void toSetPayPW() {
		if(myDialog==null){
			myDialog= new MyDialog(mContext) {
				@Override
				public void rightOnclick() {
					// Only the right button has behavior; the left and middle overrides are empty.
					LawyerInfoReportPushFragment.this.toOtherActivity(SetPayPasswordActivity.class, null);
				}				
				@Override
				public void middleOnclick() {
					
				}		
				@Override
				public void leftOnclick() {
					
				}				
				@Override
				public void initData(TextView tv_message, TextView tv_left,TextView tv_middle, TextView tv_right) {
					tv_message.setText("您还未设置支付密码，请设置您的支付密码");
					tv_left.setText("取消");
					tv_right.setText("去设置");
					tv_left.setTextColor(LawyerInfoReportPushFragment.this.getResources().getColor(R.color.blue));
					tv_right.setTextColor(LawyerInfoReportPushFragment.this.getResources().getColor(R.color.blue));
				}
			};
		}
		myDialog.showDialog(false, 2);
	}
	private void toPayActivity(String name, String lawyerHome, String email,
			String phone, String content) {
		// A cache hit in getData fills the field, so the same tap carries on to the payment
		// screen.
		if(appSetResult==null){
			getData();
			if(appSetResult==null){
				return;
			}
		}
		Bundle bundle = new Bundle();
		// The price comes from the app settings, not from the user record.
		bundle.putDouble("price", appSetResult.getLawyer_report_price());
		bundle.putInt("order_info", 19);
		bundle.putInt("type", 6);
		bundle.putString("descript", "律师分析报告");
		bundle.putString("lawyerRealName", name);
		bundle.putString("province", defProvinceName);	
		bundle.putString("city", defCityName);	
		bundle.putString("lawyer_home", lawyerHome);
		bundle.putString("phone", phone);
		bundle.putString("email", email);
		if(!StrUtil.isEmpty(content)){
			bundle.putString("content", content);
		}
		toOtherActivity(LawyerToSeekPayActivity.class, bundle);
		// Finishing the host removes the form, so returning from the payment screen does not show
		// it again.
		getActivity().finish();
	}
	
	@OnClick(R.id.tv_location)
	public void onViewClicked2() {
			// Built once; both listeners change the fragment's shared selection fields, not
			// copies.
			if(dialog==null){
				dialog = new SelectTypeDialog(mContext);
				dialog.setParentOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// Tapping a province only rebuilds the city column; defProvinceName
						// changes only when a city is tapped.
						provicePosition = position;
						cityarrs = areaHashMap.get(provinceArrs[position]);
						dialog.setListData(provinceArrs,cityarrs,provicePosition,cityPosition);
						dialog.parentAdapter.notifyDataSetInvalidated();
						dialog.childAdapter.notifyDataSetInvalidated();
					}				
				});
				dialog.setChildOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						cityPosition = position;
						defProvinceName = provinceArrs[provicePosition];
						// The "全部" entry makes the city equal the province, so the label reads the
						// province name twice.
						if("全部".equals(cityarrs[position])){
							defCityName = defProvinceName;	
						}else{
							defCityName = cityarrs[position];
						}
						dialog.setListData(provinceArrs,cityarrs,provicePosition,cityPosition);
						dialog.childAdapter.notifyDataSetInvalidated();
						tvLocation.setText(defProvinceName+" "+defCityName);
						dialog.dismiss();
					}				
				});
			}
			// The data is pushed again on every open, so the dialog shows the last confirmed
			// selection.
			dialog.setListData(provinceArrs,cityarrs,provicePosition,cityPosition);
			dialog.show(getActivity().getFragmentManager(), "");
	}

	@Override
	public void onSuccess(BaseResult baseResult, String requestUrl) {
		super.onSuccess(baseResult, requestUrl);
		// The settings go into both the field and the static cache. A successful payment shows the
		// server message and closes the screen, while a failure only shows the message so the user
		// can try again.
		if("URL_GET_APPSET".equals(requestUrl)){
			appSetResult = (AppSetResult)baseResult;
			StaticConstant.appSetResult = appSetResult;
		}else if("URL_VIP_PAY".equals(requestUrl)){
			showToastInThread(baseResult.getStatusCodeInfo());
			getActivity().finish();
		}
	}
	
	@Override
	public void onFailure(BaseResult baseResult, String requestUrl) {
		super.onFailure(baseResult, requestUrl);
		if("URL_VIP_PAY".equals(requestUrl)){
			showToastInThread(baseResult.getStatusCodeInfo());
		}
	}
	/**
	 * Returns whether the text is scrolled or can scroll. For example, a layout height of 500 with
	 * 300 visible gives a difference of 200, so at scrollY 0 the check 0 < 199 is true; a layout
	 * of 200 in a 300 box gives -100, which is false at scrollY 0.
	 */
	private boolean edittextCanVerticalScroll(EditText editText) {  
		int scrollY = editText.getScrollY();  
		int scrollRange = editText.getLayout().getHeight(); 
		int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();  
		int scrollDifference = scrollRange - scrollExtent;  
		if(scrollDifference == 0) {  
			return false;  
		}
		return (scrollY > 0) || (scrollY < scrollDifference - 1);  
	}
}
