/*
 * Shows a lawyer's profile: the lawyer's details, the fee for each service, evaluations, and
 * buttons that open payment, booking, chat, sharing and follow-up screens. onCreateView injects
 * the views and posts message 6 to the base handler. getData then requests the full record for the
 * lawyer given through setLawyerVO, and showUI fills the header, fee rows and evaluation list from
 * the reply. In every fee field, -2 means the service is disabled and -1 means it is free; the
 * service click handlers check isLawyer and these values before opening anything. Consult-info
 * replies reach show and go through consulVOHandler to the chat screen, and the favorite reply
 * arrives in onCallBack.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.user.EvaluateVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
import com.ixrofen.client.controller.URL_GET_LAWYER_INFO_Controller;
import com.ixrofen.client.controller.URL_UPDATE_USER_FAVORITE_Controller;
import com.ixrofen.client.ui.adapter.LawyerEvaluateListAdapter;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.DynaSetListViewHeight;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.ShowMoreTextView;
import com.ixrofen.client.view.dialog.FreeChatLoveDialog;
import com.ixrofen.client.view.dialog.ShowAvatarDialog;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/*****************************************************************
 * ClassName:LawyerInfoFragment Description: 律师资料界面
 *
 *****************************************************************/
public class LawyerInfoFragment extends AiFabaseFragment implements
		URL_UPDATE_USER_FAVORITE_Controller.UpdateFavoriteListener {

	@ViewInject(R.id.lawyerinfo_iamge)
	private ImageView lawyerImage;
	@ViewInject(R.id.lawyerinfo_name)
	private TextView lawyerName;
	@ViewInject(R.id.iv_level)
	private ImageView iv_level;
	@ViewInject(R.id.lawyerinfo_age)
	private TextView lawyerAge;
	@ViewInject(R.id.online)
	private TextView online;
	@ViewInject(R.id.lawyerinfo_area)
	private TextView lawyerArea;
	@ViewInject(R.id.lawyerinfo_room)
	private TextView lawyerRoom;
	@ViewInject(R.id.lawyerinfo_feat)
	private TextView lawyerFeat;
	@ViewInject(R.id.lawyerinfo_guanzhu)
	private TextView lawyerGuanzhu;
	@ViewInject(R.id.lawyerinfo_order_num)
	private TextView lawyerOrderNum;
	@ViewInject(R.id.lawyerinfo_heart)
	private TextView lawyerinfo_heart;
	@ViewInject(R.id.lawyerinfo_jianjie)
	private ShowMoreTextView lawyerJianjie;
	private TextView lawyerinfo_jianjie;
	@ViewInject(R.id.tv_circle)
	private TextView tv_circle;
	@ViewInject(R.id.rl_evluate)
	private RelativeLayout rl_evluate;
	@ViewInject(R.id.rl_to_circle)
	private RelativeLayout rl_to_circle;

	/**
	 * Created the first time initData runs, together with the load callback, and reused for each
	 * later avatar load.
	 */
	private BitmapUtils bitmapUtils;
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;
	/**
	 * Holds the intro view's layout params, read again on each initData call.
	 */
	private ViewGroup.LayoutParams jianjieParams;
	/**
	 * Set to this in onCreate; initData reaches mContext through it.
	 */
	private LawyerInfoFragment fragment;
	private ShowAvatarDialog avatarDialog;

	// 收费标准
	/** 图文咨询图标 */
	@ViewInject(R.id.image_consultation_note)
	private ImageView image_consultation_note;
	/** 收费标准描述 */
	@ViewInject(R.id.text_consultation_note)
	private TextView text_consultation_note;
	/** 图文咨询价格 */
	@ViewInject(R.id.price_consultation_note)
	private TextView price_consultation_note;

	/** 电话咨询图标 */
	@ViewInject(R.id.image_consultation_phone)
	private ImageView image_consultation_phone;
	/** 电话收费描述 */
	@ViewInject(R.id.text_consultation_phone)
	private TextView text_consultation_phone;
	/** 电话价格 */
	@ViewInject(R.id.price_consultation_phone)
	private TextView price_consultation_phone;

	/** 预约律师 */
	@ViewInject(R.id.iv_service)
	private ImageView image_appointment_lawyer;
	/** 预约律师 */
	@ViewInject(R.id.tv_service_name)
	private TextView text_appointment_lawyer;
	/** 预约律师 */
	@ViewInject(R.id.tv_service_price)
	private TextView price_appointment_lawyer;

	/** 文书代写图标 */
	@ViewInject(R.id.image_documents_lawyer)
	private ImageView image_documents_lawyer;
	/** 文书代写 */
	@ViewInject(R.id.text_documents_lawyer)
	private TextView text_documents_lawyer;
	/** 文书代写 */
	@ViewInject(R.id.price_documents_lawyer)
	private TextView price_documents_lawyer;

	/** 律师函图标 */
	@ViewInject(R.id.iv_lawyer_letter)
	private ImageView iv_lawyer_letter;
	/** 律师函 */
	@ViewInject(R.id.text_lawyer_letter)
	private TextView text_lawyer_letter;
	/** 律师函 */
	@ViewInject(R.id.price_lawyer_letter)
	private TextView price_lawyer_letter;

	/** 在线支付律师费图标 */
	@ViewInject(R.id.image_pay_lawyer_cost)
	private ImageView image_pay_lawyer_cost;
	/** 	在线支付律师费 */
	@ViewInject(R.id.text_pay_lawyer_cost)
	private TextView text_pay_lawyer_cost;

	@ViewInject(R.id.lv_evaluate)
	private ListView lv_evaluate;

	@ViewInject(R.id.image_gengduo)
	private ImageView image_gengduo;

	/**
	 * Becomes true once showUI receives a lawyer record and is reset by setLawyerVO; getData
	 * fetches only while it is false, so a repeated getData for the same lawyer sends no second
	 * request.
	 */
	private boolean hasgetdata;
	private LawyerEvaluateListAdapter lawyerEvaluateListAdapter;

	/**
	 * Text set by setPayResult and shown in a dialog on the next onResume; onPause empties it so
	 * it is shown at most once per resume.
	 */
	private String payResultInfo;

	/**
	 * The controllers in these fields are each created on first use and then reused for later
	 * requests.
	 */
	private URL_UPDATE_USER_FAVORITE_Controller favorite_Controller;
	private URL_GET_LAWYER_INFO_Controller info_Controller;
	/**
	 * Starts as the object given to setLawyerVO and is replaced by the server's copy in showUI;
	 * every click handler reads it, and onCallBack and onActivityResult change its counts and
	 * consult state in place.
	 */
	private LawyerVO lawyerVO;
	private String sign = "up";

	private URL_BALANCEPAY_Controller balancepay_Controller;
	/**
	 * Kept from onAttach so consulVOHandler can start the chat screen and set its transition.
	 */
	private Activity activity;
	private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;

	private FreeChatLoveDialog loveDialog;
	/**
	 * Optional; when set, getData passes its id and type to StaticConstant.updateMessagePoint.
	 */
	private MessageVO messageVO;

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout must be inflated and injected before message 6 is posted, because later code
		// reads the injected views.
		fragmentView = inflater.inflate(
				R.layout.aifa_lawyerinfofragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	/**
	 * Fills the fee rows from lawyerVO: -2 swaps in the disabled icon and greys the label, -1
	 * shows the free string, and any other value shows the price with its unit. For example, a
	 * note fee of 50.0 displays "￥50.0/次". Does nothing if lawyerVO is null.
	 */
	private void initVeiw() {
		if (lawyerVO != null) {
			// *** 收费标准 ***
			// 咨询收费
			if (lawyerVO.getNote_fee() == -2) {
				image_consultation_note
						.setBackgroundResource(R.drawable.lvshiziliao_icon_tuwen_disenable);
				text_consultation_note.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if(lawyerVO.getNote_fee() == -1){
				price_consultation_note.setText(R.string.price_free);
			} else {
				price_consultation_note.setText("￥" + lawyerVO.getNote_fee()
						+ "/次");
			}
			// 电话咨询
			if (lawyerVO.getVoice_fee() == -2) {
				image_consultation_phone
						.setBackgroundResource(R.drawable.lvshiziliao_icon_phone_disenable);
				text_consultation_phone.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if(lawyerVO.getVoice_fee() == -1){
				price_consultation_phone.setText(R.string.price_free);
			} else {
				price_consultation_phone.setText("¥" + lawyerVO.getVoice_fee()
						+ "/次");
			}

			// 预约律师
			if (lawyerVO.getMeet_fee() == -2) {
				image_appointment_lawyer
						.setBackgroundResource(R.drawable.lvshiziliao_icon_yuyue_disenable);
				text_appointment_lawyer.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if(lawyerVO.getMeet_fee() == -1){
				price_appointment_lawyer.setText(R.string.price_free);
			} else {
				price_appointment_lawyer.setText("￥" + lawyerVO.getMeet_fee()
						+ "/次");
			}

			// 文书代写
			if (lawyerVO.getWrit_fee() == -2) {
				image_documents_lawyer
						.setBackgroundResource(R.drawable.lvshiziliao_icon_wenshu_disenable);
				text_documents_lawyer.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if(lawyerVO.getWrit_fee() == -1){
				price_documents_lawyer.setText(R.string.price_free);
			} else {
				price_documents_lawyer.setText("￥" + lawyerVO.getWrit_fee()
						+ "/份");
			}

			// 律师函
			if (lawyerVO.getLetter_fee() == -2) {
				iv_lawyer_letter
						.setBackgroundResource(R.drawable.lvshiziliao_icon_lvshihan_disenable);
				text_lawyer_letter.setTextColor(getResources().getColor(
						R.color.separate_line));
			} else if(lawyerVO.getLetter_fee() == -1){
				price_lawyer_letter.setText(R.string.price_free);
			} else {
				price_lawyer_letter.setText("￥" + lawyerVO.getLetter_fee()
						+ "/份");
			}
		}
	}

	/**
	 * When a payment result text is pending, shows it in the hint dialog with an OK button that
	 * only dismisses it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("律师资料");
		if (!StrUtil.isEmpty(payResultInfo)) {
			// show() is called before setContentView so that the dialog's own layout, built when
			// it is first shown, does not replace the custom content.
			AlertDialog aDialog = new AlertDialog.Builder(mContext).create();
			aDialog.show();
			Window window = aDialog.getWindow();
			window.setContentView(R.layout.dialog_hint_layout);
			TextView show_text = (TextView) window
					.findViewById(R.id.show_text);
			Button button = (Button) window.findViewById(R.id.ok);
			show_text.setText(payResultInfo);
			show_text.setGravity(Gravity.CENTER);
			final AlertDialog dialog = aDialog;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the text here keeps the payment dialog from showing again on the next resume.
		payResultInfo = "";
		MobclickAgent.onPageEnd("律师资料");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The consult controller is created here because consultation_note uses it without a null
	 * check. The lawyer request is sent only when a lawyer is set and hasgetdata is still false,
	 * and its reply comes back through showUI.
	 */
	@Override
	public void getData() {
		if(messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		if (url_CONSULT_INFO_Controller == null) {
			url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(this);
		}
		if (lawyerVO != null && !hasgetdata) {
			if (info_Controller == null) {
				info_Controller = new URL_GET_LAWYER_INFO_Controller(this);
			}
			LawyerInfoParam lawyerInfoParam = new LawyerInfoParam();
			lawyerInfoParam.setLawyer_id(lawyerVO.getUser_id());
			info_Controller.getLawyerInfo(lawyerInfoParam);
		}
		super.getData();
	}

	/**
	 * Resetting hasgetdata makes the next getData fetch this lawyer's record, even if the previous
	 * lawyer's record was already loaded.
	 */
	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
		hasgetdata = false;
	}

	@Override
	public <T extends BaseResult> void show(T result, Object controller) {
		super.show(result, controller);
		ConsultInfoResult consultInfoResult = (ConsultInfoResult) result;
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", consultInfoResult);
		Message message = consulVOHandler.obtainMessage();
		message.what = 2;
		message.setData(bundle);
		consulVOHandler.sendMessage(message);
	}

	/**
	 * Message 1 shows the bundle's "error" string as a long toast. Message 2 opens the chat screen
	 * with the ConsultVO, lawyer name, avatar and consult id. The chat user id is "aifa" plus the
	 * lawyer id, so lawyer 42 becomes "aifa42". Nothing is started if onAttach has not supplied an
	 * activity.
	 */
	private Handler consulVOHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			int what = msg.what;
			switch (what) {
			case 1:
				if (data != null) {
					if (data.getString("error") != null) {
						String error = data.getString("error");
						Toast.makeText(getActivity(),error, Toast.LENGTH_LONG).show();
					}
				}
				break;
			case 2:
				if (data != null) {
					ConsultVO consultVO = ((ConsultInfoResult) data
							.getSerializable("result")).getConsultInfo();
					if (activity != null) {
						Intent intent = new Intent(activity,
								AiFaChatActivity.class);
						intent.putExtra("userName", lawyerVO.getReal_name());
						intent.putExtra("userAvatar", lawyerVO.getAvatar());
						intent.putExtra("user_id", "aifa"
								+ lawyerVO.getUser_id());
						intent.putExtra("consult_id", lawyerVO.getConsult_id());
						intent.putExtra("from", "lawyerinfo_note");
						Bundle bundle = new Bundle();
						bundle.putSerializable("consultVO", consultVO);
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.overridePendingTransition(
								R.anim.aifa_push_right_in,
								R.anim.aifa_push_no_anim);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			showToast(result.getStatusCodeInfo());
			hasgetdata = true;
			LawyerInfoResult lawyerInfoResult = (LawyerInfoResult) result;
			if (lawyerInfoResult != null) {
				lawyerVO = lawyerInfoResult.getLawyer();
				initData(lawyerVO);
				initVeiw();
				if (lawyerInfoResult.getEvaluateList() != null) {
					initEvaluate(lawyerInfoResult.getEvaluateList());
				} else {
					rl_evluate.setVisibility(View.GONE);
					lv_evaluate.setVisibility(View.GONE);
				}
			}
		}
		super.showUI(result);
	}

	private void initEvaluate(List<EvaluateVO> evaluateList) {
		// The adapter is built only the first time. Every list is passed to it, and the list
		// height is recomputed every time.
		if (lawyerEvaluateListAdapter == null) {
			lawyerEvaluateListAdapter = new LawyerEvaluateListAdapter(
					mInflater, mContext);
		}
		lawyerEvaluateListAdapter.setData(evaluateList);
		lv_evaluate.setAdapter(lawyerEvaluateListAdapter);
		DynaSetListViewHeight.setListViewHeightBasedOnChildren(lv_evaluate);
	}

	/**
	 * Fills the header from the given record. The avatar goes through the shared BitmapUtils, and
	 * the level icon is looked up by name, so level 3 looks for "dengji_3". An id of 0 leaves the
	 * current icon in place.
	 */
	private void initData(final LawyerVO lawyerVO) {
		if (lawyerVO != null) {
			if (bitmapUtils == null) {
				bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
				bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(mContext);

			}
			bitmapUtils.display(lawyerImage, lawyerVO.getAvatar(), bitmapLoadCallBack);
			lawyerName.setText(lawyerVO.getReal_name() + "律师");
			String levelName = "dengji_" + lawyerVO.getLevel();
			int id = AppUtil.getDrawableID(fragment.mContext, levelName);
			if (id != 0) {
				iv_level.setImageResource(id);
			}
			// The title bar is requested only once server data has arrived, and the host activity
			// must be an AiFaBaseActivity.
			if (hasgetdata) {
				AiFaBaseActivity ab = (AiFaBaseActivity) this.getActivity();
				ab.getTitleBar();
			}
			String date = lawyerVO.getPractice_date_str();
			lawyerAge.setText(date + "年");
			int online_status = lawyerVO.getOnline();
			if (online_status == 1) {// 判断是否在线, 1是在线
				online.setVisibility(View.VISIBLE);
			} else {
				online.setVisibility(View.GONE);
			}
				
			lawyerArea.setText(lawyerVO.getProvince() + " "
					+ lawyerVO.getCity());
			lawyerRoom.setText(lawyerVO.getOrganization());
			// The text is cleared before the loop because append adds to the existing text;
			// without this a second call would repeat the list. The list ["A", "B"] becomes "A、B".
			lawyerFeat.setText(null);
			if (lawyerVO.getSpecialityList() != null
					&& lawyerVO.getSpecialityList().size() > 0) {
				for (int i = 0; i < lawyerVO.getSpecialityList().size(); i++) {
					if (i != 0) {
						lawyerFeat.append("、");
					}
					lawyerFeat.append(lawyerVO.getSpecialityList().get(i));
				}
			}
			// The favorite, order, love and dynamic counts are shown as label(count); onCallBack
			// rebuilds the favorite label in the same format.
			lawyerGuanzhu.setText("关注(" + lawyerVO.getFavorite_num() + ")");
			lawyerOrderNum.setText("服务(" + lawyerVO.getOrder_num() + ")");
			lawyerinfo_heart.setText("送心意(" + lawyerVO.getLove_num() + ")");
			tv_circle.setText("律师动态(" + lawyerVO.getDynamic_num() + ")");
			lawyerJianjie.setText(lawyerVO.getIntro());
			jianjieParams = lawyerJianjie.getLayoutParams();
		}
	}

	@OnClick({ R.id.btn_funs })
	private void favorite(View v) {
		if (lawyerVO == null) {
			return;
		}
		UserFavoriteParam uVo = new UserFavoriteParam();
		uVo.setLawyer_id(lawyerVO.getUser_id());
		uVo.setType(0);
		if (favorite_Controller == null) {
			favorite_Controller = new URL_UPDATE_USER_FAVORITE_Controller(this);
			favorite_Controller.setFavoriteListener(this);
		}
		favorite_Controller.updateFavorite(uVo);
	}
	
	/**
	 * Lawyer type 1 is not certified. A toast is shown and every paid service is blocked. Without
	 * a lawyerVO every paid service is blocked as well.
	 */
	private boolean isLawyer() {
		if (lawyerVO == null) {
			return false;
		}
		if (lawyerVO.getLawyer_type() == 1) {
			showToast("律师尚未通过认证");
			return false;
		} else {
			return true;
		}
	}

	// 收藏
	@Override
	public void onCallBack(BaseResult result) {
		if (result != null) {
			if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
				showToast(result.getStatusCodeInfo());
			}
			// A successful favorite adds one to the count on this screen only. The label format
			// here matches the one used in initData.
			if (result.getStatusCode().equals("success")) {
				lawyerVO.setFavorite_num(lawyerVO.getFavorite_num() + 1);
				lawyerGuanzhu.setText("关注(" + lawyerVO.getFavorite_num() + ")");
			}
		}
	}

	@Override
	public void onCallBack(BaseResult result, int type) {
	}

	@OnClick({ R.id.btn_evaluate })
	private void evaluate(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("lawyerID", lawyerVO.getUser_id());
		toOtherActivity(LawyerInfoEvaluateListActivity.class, bundle);
	}

	@OnClick({ R.id.btn_heart })
	private void send_love(View v) {

		if (lawyerVO == null) {
			return;
		}

		if (!isLawyer()) {
			return;
		}

		if (StaticConstant.appSetResult != null) {
			// The dialog is built once and reused after that. It gets the current lawyer and
			// prices on every tap.
			if (loveDialog == null) {
				loveDialog = new FreeChatLoveDialog();
			}
			loveDialog.setLawyerVO(lawyerVO);
			loveDialog.setPrice(
					StaticConstant.appSetResult.getRand_love_list(),
					StaticConstant.appSetResult.getLove_describe());
			loveDialog.show(getFragmentManager(), "");
		} else {
			StaticConstant.getInstance().getAppSet();
			return;
		}
	}

	@OnClick({ R.id.lawyerinfo_iamge })
	private void lawyerinfo_iamge(View v) {
		// The dialog is square, at display width by display width. The image address is set on
		// every tap.
		if (avatarDialog == null) {
			avatarDialog = new ShowAvatarDialog(diaplayWidth, diaplayWidth);
		} 
		avatarDialog.setImgUrl(lawyerVO.getBase_avatar());
		avatarDialog.show(getFragmentManager(), "");
	}

	@OnClick({ R.id.consultation_note })
	private void consultation_note(View v) {
		if (isLawyer() && lawyerVO.getNote_fee() != -2) {
			if(lawyerVO.getConsult_invalid_status() == 1) {
				ConsultInfoParam consultInfoParam = new ConsultInfoParam();
				consultInfoParam.setConsult_id(lawyerVO.getConsult_id());
				url_CONSULT_INFO_Controller.getLawyerConsult(consultInfoParam);
			} else {
				if(lawyerVO.getNote_fee() == -1.0) {
					freeShowDialog(1);
				} else {
					Bundle bundle = new Bundle();
					bundle.putDouble("price", lawyerVO.getNote_fee());
					bundle.putInt("type", 2);
					bundle.putInt("order_info", 1);
					bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
					bundle.putString("descript", "图文咨询服务费");
					bundle.putString("lawyerRealName", lawyerVO.getReal_name());
					bundle.putString("userAvatar", lawyerVO.getAvatar());
					bundle.putInt("consult_id", lawyerVO.getConsult_id());
					bundle.putInt("lawyer_id", lawyerVO.getUser_id());
					Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 1);
					getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				}
			}
		}
		if(lawyerVO != null) {
			UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_IMG_CONSULT, lawyerVO.getReal_name());
		}
	}

	@OnClick({ R.id.btn_consultation_phone })
	private void consultation_phone_linearlayout(View v) {
		if (isLawyer() && lawyerVO.getVoice_fee() != -2) {
			if (lawyerVO.getVoice_fee() == -1.0 ) {
				freeShowDialog(2);
			} else {
				Bundle bundle = new Bundle();
				bundle.putDouble("price", lawyerVO.getVoice_fee());
				bundle.putInt("type", 5);
				bundle.putInt("order_info", 2);
				bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
				bundle.putString("descript", "电话咨询服务费");
				bundle.putString("lawyerRealName", lawyerVO.getReal_name());
				bundle.putInt("lawyer_id", lawyerVO.getUser_id());
				toOtherActivity(LawyerToSeekPayActivity.class, bundle);
			}
		}
		if(lawyerVO != null) {
			UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_PHONE_CONSULT, lawyerVO.getReal_name());
		}
	}

	@OnClick({ R.id.btn_appointment_lawyer })
	private void appointment_lawyer_linearlayout(View v) {
		if (isLawyer() && lawyerVO.getMeet_fee() != -2) {
			// 预约律师界面
			Bundle bundle = new Bundle();
			bundle.putSerializable("lawyerVO", lawyerVO);
			toOtherActivity(YuYueLawyerActivity.class, bundle);
		}
		if(lawyerVO != null) {
			UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_APPOINT_CONSULT, lawyerVO.getReal_name());
		}
	}

	@OnClick({ R.id.btn_documents_lawyer })
	private void documents_lawyer_linearlayout(View v) {
		if (!isLawyer()) {
			return;
		}
		if (lawyerVO.getWrit_fee() == -2) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("lawyerVO", lawyerVO);
		toOtherActivity(LawDocumentsActivity.class, bundle);
	}
	
	@OnClick({ R.id.rl_lawyer_letter })
	private void rl_lawyer_letter(View v) {
		if (!isLawyer()) {
			return;
		}
		if (lawyerVO.getLetter_fee() == -2) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("lawyerVO", lawyerVO);
		toOtherActivity(LawyerLetterActivity.class, bundle);
	}

	@OnClick({ R.id.btn_pay_lawyer_cost })
	private void pay_lawyer_cost_linearlayout(View v) {
		if (isLawyer()) {
			Bundle bundle = new Bundle();
			bundle.putInt("order_info", 9);
			bundle.putInt("user_id", lawyerVO.getUser_id());
			toOtherActivity(PayLawyerCaseActivity.class, bundle);
		}
		if (lawyerVO != null) {
			UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_PAY_LAWYER_FEE,
					lawyerVO.getReal_name());
		}
	}

	/*********************************************************************
	 * <p>
	 * 律师圈
	 * </p>
	 *********************************************************************/
	@OnClick({ R.id.rl_to_circle })
	private void toCircle(View v) {
		// The to_circle flag tells PersonHomePageActivity to open on the lawyer's dynamics for
		// this name and id.
		Bundle bundle = new Bundle();
		bundle.putString("lawyerName", lawyerVO.getReal_name());
		bundle.putInt("lawyerID", lawyerVO.getUser_id());
		bundle.putBoolean("to_circle", true);
		toOtherActivity(PersonHomePageActivity.class, bundle);
	}

	/**
	 * Asks whether to use the free trial: type 1 is image-text consulting and type 2 is phone
	 * consulting, and any other type leaves the message text unset. On "是" it sends a zero-price
	 * balance order with order_info equal to the type. Type 1 also opens the chat right after
	 * sending the order, without waiting for its reply; type 2 only sends the order.
	 */
	private void freeShowDialog(final int type) {
		final AlertDialog aDialog = new AlertDialog.Builder(mContext).create();
		aDialog.show();
		Window window = aDialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button okay_button = (Button) window.findViewById(R.id.ok);
		Button cancel_button = (Button) window.findViewById(R.id.cancle);
		okay_button.setText("是");
		cancel_button.setText("否");
		if (type == 1) {
			show_text.setText(R.string.lawyer_service_free_note);
		} else if (type == 2) {
			show_text.setText(R.string.lawyer_service_free_phone);
		}
		final AlertDialog dialog = aDialog;
		okay_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (type == 1) { // 试用图文咨询服务
					ThirdPayParam thirdPayParam = new ThirdPayParam();
					thirdPayParam.setPrice(0.0);
					thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
					thirdPayParam.setOrder_info(1);
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(
								LawyerInfoFragment.this);
					}
					balancepay_Controller.getBalanceOrder(thirdPayParam);
					Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
					intent.putExtra("userName", lawyerVO.getReal_name());
					intent.putExtra("userAvatar", lawyerVO.getAvatar());
					intent.putExtra("user_id", "aifa" + lawyerVO.getUser_id());
					intent.putExtra("consult_id", lawyerVO.getConsult_id());
					intent.putExtra("from", "lawyerinfo_note");
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				} else if (type == 2) { // 试用电话咨询服务
					ThirdPayParam thirdPayParam = new ThirdPayParam();
					thirdPayParam.setPrice(0.0);
					thirdPayParam.setOrder_info(2);
					thirdPayParam.setLaywer_id(lawyerVO.getUser_id());
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(
								LawyerInfoFragment.this);
					}
					balancepay_Controller.getBalanceOrder(thirdPayParam);
				}
			}
		});
		cancel_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	public void appointment(BaseResult result) {
		if ("success".equals(result.getStatusCode())) {
		}
	}

	/**
	 * The stored text is shown in a dialog by the next onResume.
	 */
	public void setPayResult(String payResultInfo) {
		this.payResultInfo = payResultInfo;
	}
	
	/**
	 * Opens ShareActivity with the lawyer's avatar, id, name, organization, specialities and
	 * practice years. The specialities are joined with a trailing "、", so ["A", "B"] gives "A、B、",
	 * and a null list gives "". getPractice_date_str must hold an integer, or parseInt throws
	 * NumberFormatException. Does nothing when no lawyer is set.
	 */
	public void share() {
		if (lawyerVO == null) {
			return;
		}
		String sp = "";
		if (lawyerVO.getSpecialityList() != null) {
			for (String s : lawyerVO.getSpecialityList()) {
				sp += s + "、";
			}
		}
		
		Intent intent = new Intent(getActivity(), ShareActivity.class);
		UMShareManager.ShareData shareData = new UMShareManager.ShareData();
		shareData.setShareType(UMShareManager.ShareType.ShareType_Lawyer);
		UMShareManager.ShareData_Lawyer lawyerData = new UMShareManager.ShareData_Lawyer();
		lawyerData.setAvatar(lawyerVO.getAvatar());
		lawyerData.setLawyerId(lawyerVO.getUser_id());
		lawyerData.setLawyerName(lawyerVO.getReal_name());
		lawyerData.setLawyerHome(lawyerVO.getOrganization());
		lawyerData.setWorkField(sp);
		lawyerData.setLawyerWorkAge(Integer.parseInt(lawyerVO.getPractice_date_str()));
		shareData.setLawyerData(lawyerData);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", shareData);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1: // 支付完图文咨询
			switch (resultCode) {
			case Activity.RESULT_OK:
				if (data.getExtras() != null) {
					int consult_id = data.getExtras().getInt(
							"return_consult_id", -1);
					lawyerVO.setConsult_id(consult_id);
				}
				lawyerVO.setConsult_invalid_status(1);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
