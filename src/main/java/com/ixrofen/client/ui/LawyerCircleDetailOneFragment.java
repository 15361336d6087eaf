/*
 * Shows one lawyer-circle post in detail and, below it, one of four paged lists about that post:
 * comments, forwards, likes or tips. getData loads the post. The handler then draws it with
 * initDetailData and requests the list chosen by LIST_STAT, which starts on comments and changes
 * when a count tab is tapped. Every network reply arrives in onSuccess or onFailure, which map the
 * request tag to a handler code so the views are changed inside the handler. Likes, tips,
 * forwards, collects and comment votes are sent to the server. On success they are mirrored into
 * local state such as dynamicVO, isCollcet or an adapter item, so the post is not reloaded.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.dynamic.AddDynamicCommentPraiseParam;
import com.ixrofen.base.vo.dynamic.AddDynamicPraiseParam;
import com.ixrofen.base.vo.dynamic.AddDynamicTransmitParam;
import com.ixrofen.base.vo.dynamic.DynamicCommentParam;
import com.ixrofen.base.vo.dynamic.DynamicCommentResult;
import com.ixrofen.base.vo.dynamic.DynamicCommentVO;
import com.ixrofen.base.vo.dynamic.DynamicImgVO;
import com.ixrofen.base.vo.dynamic.DynamicInfoParam;
import com.ixrofen.base.vo.dynamic.DynamicInfoResult;
import com.ixrofen.base.vo.dynamic.DynamicLoveResult;
import com.ixrofen.base.vo.dynamic.DynamicPraiseResult;
import com.ixrofen.base.vo.dynamic.DynamicTransmitResult;
import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.base.vo.dynamic.UpdateDynamicCommentParam;
import com.ixrofen.base.vo.dynamic.UpdateDynamicFavoriteParam;
import com.ixrofen.base.vo.dynamic.UpdateDynamicParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.NinePicViewListener;
import com.ixrofen.client.ui.adapter.ForwardDialog;
import com.ixrofen.client.ui.adapter.LawyerCircleCommentItemDialog;
import com.ixrofen.client.ui.adapter.LawyerCircleDetailAdapter;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.LawyerCircleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.ixrofen.client.view.dialog.LawyerCircleDetailMenuDialog;
import com.ixrofen.client.view.dialog.SelectForwardDialog;
import com.ixrofen.client.view.lawyerCircleView.CustomImageView;
import com.ixrofen.client.view.lawyerCircleView.NineGridlayout;
import com.ixrofen.client.view.lawyerCircleView.ScreenTools;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LawyerCircleDetailOneFragment extends AiFabaseFragment implements NinePicViewListener {

	public static final int THIS_STAT = 1;//转发当前状态
	public static final int PARENTS_STAT = 2;//转发父状态
	/**
	 * DETAIL_LIST to ZAN_LIST are handler message codes that onSuccess sends for the detail
	 * request and the four list requests. They are not values of LIST_STAT.
	 */
	private final int DETAIL_LIST = 1;
	private final int COMMENT_LIST = 2;
	private final int TRANSMIT_LIST = 3;
	private final int ZAN_LIST =4;
	private final int SHANG_LIST = 5;
	/**
	 * After the server records a forward, onSuccess posts this code so the handler can bump the
	 * forward count and reload the forward list.
	 */
	private final int SHARE_TRANSMIT_SUCCESS = 10;
	public final int SHARE_SUCCESS = 7;
	/**
	 * The values LIST_FORWARD to LIST_LOVE are the only ones LIST_STAT takes. They decide which
	 * list is requested, highlighted and filled by showUI.
	 */
	private final int LIST_FORWARD = 11;
	private final int LIST_COMMENT = 12;
	private final int LIST_ZAN = 13;
	private final int LIST_LOVE = 14;
	private final int LOOK_IMAGE=14;
	/**
	 * Public so that code holding this fragment can post a repaint of the four count labels from
	 * the cached dynamicVO.
	 */
	public final int HANDLER_REFRESH_UI = 30;
	public final int ONCLICK_ZAN = 31;
	/**
	 * Request codes for startActivityForResult, checked again in onActivityResult. PUSH_COMMENT
	 * and ZAN_CAI are also posted to the handler as message codes.
	 */
	private static final int TO_FORWARD_ACTIVITY = 20;
	private static final int SHANG = 21;
	private static final int PUSH_COMMENT = 22;
	private static final int REPORT_CIRCLE = 23;
	private static final int ZAN_CAI = 24;
	/**
	 * Id of the post shown. It must be set through setDynamicID before getData runs, because the
	 * detail request, every list request, the forward record, the report screen and the image
	 * viewer all read it.
	 */
	private int dynamicID;
	/**
	 * Whether the viewer has collected this post. The caller sets it through setIsCollcet, and the
	 * favorite add and delete replies keep it current. The menu dialog uses it to choose between
	 * collecting and cancelling.
	 */
	private boolean isCollcet;
	@ViewInject(R.id.tv_delete_desc)
	private TextView tv_delete_desc;
	@ViewInject(R.id.line_evaluate)
	private View line_evaluate;
	@ViewInject(R.id.line_forward)
	private View line_forward;
	@ViewInject(R.id.line_shang)
	private View line_shang;
	@ViewInject(R.id.line_zan)
	private View line_zan;
	@ViewInject(R.id.iv_level)
	private ImageView iv_level;
	@ViewInject(R.id.iv_head)
	private RoundedCornerImageView iv_head;
	@ViewInject(R.id.tv_content)
	private LawyerCircleTextView tv_content;
	@ViewInject(R.id.iv_null)
	private ImageView iv_null;
	@ViewInject(R.id.iv_zan)
	private ImageView iv_zan;
	@ViewInject(R.id.tv_null)
	private TextView tv_null;
	@ViewInject(R.id.tv_forward_content)
	private TextView tv_forward_content;
	@ViewInject(R.id.list_null)
	private TextView list_null;
	@ViewInject(R.id.view_null)
	private View view_null;
	@ViewInject(R.id.tv_forward_title)
	private TextView tv_forward_title;
	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.iv_oneimage)
	private CustomImageView iv_oneimage;
	/**
	 * Which list is on screen: one of LIST_FORWARD, LIST_COMMENT, LIST_ZAN or LIST_LOVE. showUI
	 * uses it to decide whether an incoming list result belongs to the current tab.
	 */
	private int LIST_STAT;
	/**
	 * Header layout holding the post itself. It is inflated in initHeadView and added above the
	 * list rows the first time initAdapter runs.
	 */
	private View headView;
	@ViewInject(R.id.tv_time)
	private TextView tv_time;
	@ViewInject(R.id.iv_forward_im)
	private ImageView iv_forward_im;
	@ViewInject(R.id.vg_nine_layout)
	private NineGridlayout vg_nine_layout;

	@ViewInject(R.id.listview)
	private BaseListView listview;
	@ViewInject(R.id.evaluate_num)
	private TextView tv_comment;
	@ViewInject(R.id.zan_num)
	private TextView tv_zan;
	@ViewInject(R.id.tv_zan_bottom)
	private TextView tv_zan_bottom;
	@ViewInject(R.id.shang_num)
	private TextView tv_shang;
	@ViewInject(R.id.forward_num)
	private TextView tv_forward;
	@ViewInject(R.id.ll_comment)
	private LinearLayout ll_comment;
	@ViewInject(R.id.ll_zan)
	private LinearLayout ll_zan;
	@ViewInject(R.id.ll_shang)
	private LinearLayout ll_shang;
	@ViewInject(R.id.forward_layout)
	private RelativeLayout forward_layout;
	@ViewInject(R.id.ll_forward)
	private LinearLayout ll_forward;
	@ViewInject(R.id.ll_bottom)
	private LinearLayout ll_bottom;

	/**
	 * Built on the first list result and reused for all four list types. Each tab switch or
	 * refresh clears it before page 1 is requested.
	 */
	private LawyerCircleDetailAdapter adapter;
	private BitmapUtils bitmapUtils;
	/**
	 * The post returned by the detail request. It stays null until the first successful reply.
	 * Local count changes are written into it so the labels, and the result passed back by finish,
	 * stay in step.
	 */
	private DynamicVO dynamicVO;
	private LawyerCircleDetailMenuDialog menuDialog;
	private SelectForwardDialog selectForwardDialog;
	private ForwardDialog forwardDialog;
	private LawyerCircleCommentItemDialog commentItemDialog;
	private LawyerCircleDetailMenuDialog deleteSelefCommentDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the page and binds the annotated fields found in it. The header fields are
		// bound later from headView.
		fragmentView = inflater.inflate(R.layout.aifa_circle_detailone_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Opens the page-view statistic that onPause closes with the same page name. The two calls
		// must stay paired.
		MobclickAgent.onPageStart("律师圈详情"); //统计页面

	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("律师圈详情"); 
	}
	@Override
	public void getData() {
		super.getData();
		// The comment tab is the default list. It is also the first list requested once the detail
		// arrives.
		LIST_STAT = LIST_COMMENT;
		bitmapUtils = AiFaApplication.getBitmapUtils();
		// The header must be inflated and injected before the detail reply is drawn, because
		// initDetailData writes into views bound from it.
		initHeadView();
		requestDetailInfo();
	}

	private void requestDetailInfo() {
		// Asks the server for the post with dynamicID. The reply arrives under the tag
		// URL_GET_DYNAMIC_INFO, or through onFailure with status not_found when the post is gone.
		DynamicInfoParam param = new DynamicInfoParam();
		param.setDynamic_id(dynamicID);
		requestData("URL_GET_DYNAMIC_INFO", param, DynamicInfoResult.class,
				this, true, null);
	}


	private void initHeadView() {
		// Inflated with no parent, so the header keeps no layout params from the list until
		// addHeaderView adds it.
		headView = LayoutInflater.from(mContext).inflate(
				R.layout.aifa_circle_detail_headview_layout, null);
		ViewUtils.inject(this, headView);
	}
	/**
	 * 初始化详情未转发部分内容
	 */
	private void initDetailData(DynamicVO dynamicVO2) {
		// Fills the header from the field dynamicVO, which the handler sets just before calling
		// this method with the same object.
		bitmapUtils.display(iv_head, dynamicVO.getAvatar());
		tv_name.setText(dynamicVO.getReal_name() + "律师");
		tv_time.setText(dynamicVO.getCreate_time());
		tv_content.setDesc(dynamicVO.getContent(), getResources().getColor(R.color.main_text_gray3), 15);
		//显示level
		String level = "dengji_" + dynamicVO.getLevel();
		int drawableID = AppUtil.getDrawableID(mContext, level);
		if(drawableID != 0 ){
			iv_level.setImageResource(drawableID);
		}
		// All three media areas are hidden first. Only the one that fits the data is turned back
		// on below, so a redraw never leaves a stale area showing.
		vg_nine_layout.setVisibility(View.GONE);
		iv_oneimage.setVisibility(View.GONE);
		forward_layout.setVisibility(View.GONE);
		// 显示图片
		List<DynamicImgVO> pic_data = dynamicVO.getImgList();
		if (pic_data != null && pic_data.size() > 0) {
			// A single picture is sized by handlerOneImage. Two or more go to the nine-grid
			// layout, which reports taps through picOnClick on this fragment.
			if (dynamicVO.getImgList().size() == 1) {
				iv_oneimage.setVisibility(View.VISIBLE);
				handlerOneImage(dynamicVO.getImgList().get(0));
			} else {
				vg_nine_layout.setVisibility(View.VISIBLE);
				vg_nine_layout.setPicOnClickListener(this);
				vg_nine_layout.setImagesData(pic_data, -1);
			}
		}
		
		//显示转发
		if (dynamicVO.getSourceDynamic() != null) {
			forward_layout.setVisibility(View.VISIBLE);
			// Status 1 shows the forwarded post. Any other status shows the deleted placeholder
			// text and icon, and no click listener is set in that case.
			if (dynamicVO.getSourceDynamic().getStatus() == 1) {
				List<DynamicImgVO> forwardImgList = dynamicVO.getSourceDynamic().getImgList();
				// The preview uses the first picture of the forwarded post. A post without
				// pictures shows its author's avatar instead.
				if(forwardImgList != null && forwardImgList.size() > 0){
					bitmapUtils.display(iv_forward_im, forwardImgList.get(0).getImg_path());
				}else {
					String avatar = dynamicVO.getSourceDynamic().getAvatar();
					String avatar2 = dynamicVO.getAvatar();
					bitmapUtils.display(iv_forward_im, dynamicVO.getSourceDynamic().getAvatar());
				}
				tv_forward_title.setText(dynamicVO.getSourceDynamic().getReal_name() + "律师");
				tv_forward_content.setText(dynamicVO.getSourceDynamic().getContent());
				forward_layout.setOnClickListener(forwardChildOnClick);
			} else {
				tv_delete_desc.setVisibility(View.VISIBLE);
				tv_forward_title.setVisibility(View.GONE);
				tv_forward_content.setVisibility(View.GONE);
				tv_delete_desc.setText("抱歉,此动态已被作者删除");
				iv_forward_im.setImageResource(R.drawable.ic_circle_state_delete);
			}

		}
		iv_head.setOnClickListener(headOnClick);
		//初始化各按钮计数
		tv_forward.setText("转发  " + dynamicVO.getTransmit_num());
		tv_comment.setText("评论  " + dynamicVO.getComment_num());
		tv_shang.setText("打赏  " + dynamicVO.getLove_num());
		tv_zan.setText("赞  " + dynamicVO.getPraise_num());
		//是否点赞 
		if(isAdded()){
			if(dynamicVO.getIs_praise() == 2){
				iv_zan.setImageResource(R.drawable.lvshiquan_icon_zan_weidian);
				tv_zan_bottom.setTextColor(getResources().getColor(R.color.main_text_gray9));
			}else if(dynamicVO.getIs_praise() == 1){
				iv_zan.setImageResource(R.drawable.lvshiquan_icon_yidian);
				tv_zan_bottom.setTextColor(getResources().getColor(R.color.red2));
			}
		}

	}

	/*************************************** 按钮事件******************************************************/
	@OnClick(R.id.forward_num)
	private void forward_num(View v){
		// Each tab handler sets LIST_STAT first, because initUI highlights by it and requestList
		// chooses its request by it. requestList(true) always starts again at page 1.
		LIST_STAT = LIST_FORWARD;
		initUI();
		requestList(true);
	}

	@OnClick(R.id.evaluate_num)
	private void evaluate_num(View v){
		LIST_STAT = LIST_COMMENT;
		initUI();
		requestList(true);
	}
	@OnClick(R.id.zan_num)
	private void zan_num(View v){
		LIST_STAT = LIST_ZAN;
		initUI();
		requestList(true);
	}
	@OnClick(R.id.shang_num)
	private void shang_num(View v){
		LIST_STAT = LIST_LOVE;
		initUI();
		requestList(true);
	}
	@OnClick(R.id.ll_forward)
	private void ll_forward(View v){
		// A post that is itself a forward first asks whether to forward it or the original. A
		// plain post goes straight to the forward dialog with PARENTS_STAT.
		if(isLoging()){
			if(dynamicVO != null){
				if (dynamicVO.getSourceDynamic() != null) {
					showSelectForwardDialog(dynamicVO);
				} else {
					showForwardDialog(dynamicVO, PARENTS_STAT);
				}
			}
		}
	}
	@OnClick(R.id.ll_comment)
	private void ll_comment(View v){
		Toast.makeText(mContext, "此功能暂未开通", Toast.LENGTH_SHORT).show();
	}
	@OnClick(R.id.ll_zan)
	private void ll_zan(View v){
		if(isLoging()){
			if(dynamicVO != null){
				AddDynamicPraiseParam param = new AddDynamicPraiseParam();
				param.setDynamic_id(dynamicVO.getDynamic_id());
				requestData("URL_ADD_DYNAMIC_PRAISE", param, BaseResult.class, this, true, null);
			}
		}
	}
	@OnClick(R.id.ll_shang)
	private void ll_shang(View v){
		// Tipping is only offered when the viewer is not the post's author. If the app settings
		// are not loaded yet, this tap only starts loading them, and the user must tap again.
		if(isLoging() && dynamicVO != null){
			if(StaticConstant.getUserInfoResult().getUserInfo().getUser_id() != dynamicVO.getUser_id()){
				if(StaticConstant.appSetResult != null){
					Bundle bundle = new Bundle();
					bundle.putSerializable("DynamicVO", dynamicVO);
					Intent intent = new Intent(this.getActivity(), SendLoveActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, SHANG);
				}else {
					StaticConstant.getInstance().getAppSet();
				}
			}
		}
	}

	/**
	 * Opens the author's home page, passing the name and user id the detail reply supplied.
	 */
	OnClickListener headOnClick = new OnClickListener() {

		public void onClick(View v) {
			if (isLoging()) {
				Bundle bundle = new Bundle();
				bundle.putString("lawyerName", dynamicVO.getReal_name());
				bundle.putInt("lawyerID", dynamicVO.getUser_id());
				toOtherActivity(PersonHomePageActivity.class, bundle);
			}
		}

	};
	/**
	 * Opens the forwarded original in a new detail activity, keyed by the source post's id. It is
	 * attached only when the source has status 1.
	 */
	OnClickListener forwardChildOnClick = new OnClickListener() {

		public void onClick(View v) {
			if (dynamicVO != null) {
				Bundle bundle = new Bundle();
				bundle.putInt("Dynamic_id", dynamicVO
						.getSourceDynamic().getDynamic_id());
				Intent intent = new Intent(mContext, LawyerCircleDetailOneActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			}
		}

	};
	/**
	 * Adapter index of the comment whose like or dislike is waiting for a reply. -1 means none is
	 * waiting, and then the ZAN_CAI handler does nothing.
	 */
	private int zanCaiPosition = -1;

	/**
	 * The dialog is created once, so both listeners keep the dynamicVO passed on the first call.
	 * Later calls only show it again.
	 */
	private void showSelectForwardDialog(final DynamicVO dynamicVO){
		if(selectForwardDialog==null){
			selectForwardDialog = new SelectForwardDialog();
			selectForwardDialog.setFotwardThisStaListner(new OnClickListener() {
				public void onClick(View v) {
					selectForwardDialog.dismiss();
					showForwardDialog(dynamicVO, THIS_STAT);
				}
			});
			selectForwardDialog.setFotwardParentsStatListner(new OnClickListener() {
				public void onClick(View v) {
					selectForwardDialog.dismiss();
					// When the original was written by the viewer, the original is forwarded with
					// THIS_STAT. Otherwise it is forwarded with PARENTS_STAT.
					int userID = dynamicVO.getSourceDynamic().getUser_id();
					int userID2 = StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
					if(userID== userID2){
						showForwardDialog(dynamicVO.getSourceDynamic(), THIS_STAT);
					}else{
						showForwardDialog(dynamicVO.getSourceDynamic(), PARENTS_STAT);
					}
				}
			});


		}
		selectForwardDialog.show(getFragmentManager(), "");
	}

	/**
	 * One ForwardDialog is reused. Its type and post are set before every show, so each show uses
	 * the current arguments.
	 */
	private void showForwardDialog(DynamicVO dynamicVO, int statType) {
		if(forwardDialog == null){
			forwardDialog = new ForwardDialog(this);
		}
		forwardDialog.setStatType(statType);
		forwardDialog.setDynamicVO(dynamicVO);
		forwardDialog.show(getFragmentManager(), "");
	}

	/**
	 * Records a forward of dynamicID on the server. Its URL_ADD_DYNAMIC_TRANSMIT reply makes the
	 * handler raise the count and reload the forward list.
	 */
	private void shareSuccessCallback() {
		AddDynamicTransmitParam param = new AddDynamicTransmitParam();
		param.setDynamic_id(dynamicID);
		requestData("URL_ADD_DYNAMIC_TRANSMIT", param, BaseResult.class, this, true, null);
	}
	private void initUI() {
		// Every underline is hidden and every label grayed before the current tab is marked, so
		// exactly one tab shows as selected.
		if(isAdded()){
			//设置文字颜色
			line_evaluate.setVisibility(View.INVISIBLE);
			line_forward.setVisibility(View.INVISIBLE);
			line_shang.setVisibility(View.INVISIBLE);
			line_zan.setVisibility(View.INVISIBLE);
			tv_comment.setTextColor(getResources().getColor(R.color.main_text_gray9));
			tv_forward.setTextColor(getResources().getColor(R.color.main_text_gray9));
			tv_zan.setTextColor(getResources().getColor(R.color.main_text_gray9));
			tv_shang.setTextColor(getResources().getColor(R.color.main_text_gray9));
			switch (LIST_STAT) {
			case LIST_FORWARD:
				line_forward.setVisibility(View.VISIBLE);
				tv_forward.setTextColor(getResources().getColor(R.color.main_text_gray6));
				break;
			case LIST_COMMENT:
				line_evaluate.setVisibility(View.VISIBLE);
				tv_comment.setTextColor(getResources().getColor(R.color.main_text_gray6));
				break;
			case LIST_ZAN:
				line_zan.setVisibility(View.VISIBLE);
				tv_zan.setTextColor(getResources().getColor(R.color.main_text_gray6));
				break;
			case LIST_LOVE:
				line_shang.setVisibility(View.VISIBLE);
				tv_shang.setTextColor(getResources().getColor(R.color.main_text_gray6));
				break;
			default:
				break;
			}
		}
	}
	private void handlerOneImage(final DynamicImgVO image) {
		ScreenTools screentools = ScreenTools.instance(mContext);
		// Caps the longer side at the screen width minus 80dp and scales the other side to keep
		// the ratio. For a 1080px screen at density 3, maxW is 840. A 400 by 600 picture then has
		// a height of 1800px, which is capped to 840, and its width becomes 400*840/600 = 560.
		int maxW = screentools.getScreenWidth() - screentools.dip2px(80);
		int width = screentools.dip2px(image.getWidth());
		int height = screentools.dip2px(image.getHeight());
		if (image.getWidth() <= image.getHeight()) { // 宽<=高
			// A division runs only when the longer side exceeds maxW, so a zero-sized image never
			// reaches a division.
			if (height > maxW) {
				height = maxW;
				width = (image.getWidth() * height) / image.getHeight();
			}
		} else {// 宽>高
			if (width > maxW) {
				width = maxW;
				height = (image.getHeight() * width) / image.getWidth();
			}
		}

		ViewGroup.LayoutParams layoutParams = iv_oneimage
				.getLayoutParams();
		layoutParams.height = height;
		layoutParams.width = width;
		iv_oneimage.setLayoutParams(layoutParams);
		iv_oneimage.setClickable(true);
		iv_oneimage.setScaleType(ImageView.ScaleType.FIT_XY);
		iv_oneimage.setImageUrl(image.getImg_path());
		iv_oneimage.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The viewer gets a one-item list starting at position 0, with item_position -1.
				// Its result comes back under LOOK_IMAGE.
				List<DynamicImgVO> pic_List = new ArrayList<DynamicImgVO>();
				pic_List.add(image);
				Bundle bundle = new Bundle();
				bundle.putSerializable("pic_data", (Serializable) pic_List);
				bundle.putInt("position", 0);
				bundle.putInt("item_position", -1);
				bundle.putInt("dynamic_id", dynamicID);
				Intent intent = new Intent(mContext, CircleImageLookActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, LOOK_IMAGE);
			}

		});
	}
	/*****************************************************io******************************************************/
	@Override
	public <T extends BaseResult> void showUI(T result) {
		super.showUI(result);
		if (result != null) {
			// Results are matched against the current tab with instanceof. A list reply that
			// arrives after the user has switched tabs is ignored, and its rows are not added to
			// the new list.
			switch (LIST_STAT) {
			case LIST_FORWARD:
				if (!(result instanceof DynamicTransmitResult)) break;
				DynamicTransmitResult dynamicTransmitResult = (DynamicTransmitResult) result;
				if(dynamicTransmitResult.getDynamicTransmitList()!=null){
					initAdapter();
					adapter.setListType(LIST_STAT);
					adapterSetDataTransmit(dynamicTransmitResult);
				}
				listview.setOnItemClickListener(null);
				break;
			case LIST_COMMENT:
				if (!(result instanceof DynamicCommentResult)) break;
				DynamicCommentResult dynamicCommentResult = (DynamicCommentResult) result;
				if(dynamicCommentResult.getCommentList()!=null){
					// The comment, like and tip labels, and the matching counts in dynamicVO, take
					// the size of the list in this reply. The forward count is not changed here.
					tv_comment.setText("评论  " + dynamicCommentResult.getCommentList().size());
					dynamicVO.setComment_num(dynamicCommentResult.getCommentList().size());
					initAdapter();
					adapter.setListType(LIST_STAT);
					adapterSetDataComment(dynamicCommentResult);
				}
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// Positions 0 and 1 are treated as rows before the comments, so a tap at
						// position 5 opens adapter item 3. The comment dialog only opens for a
						// logged-in user.
						if (position > 1) {
							if (isLoging()) {
								DynamicCommentVO commentVO = (DynamicCommentVO) adapter.getItem(position-2);
								commentItemDialog(commentVO);
							}
						}
					}
				});
				break;
			case LIST_ZAN:
				if (!(result instanceof DynamicPraiseResult)) break;
				DynamicPraiseResult dynamicPraiseResult = (DynamicPraiseResult) result;
				if(dynamicPraiseResult.getDynamicPraiseList()!=null){
					//赞
					tv_zan.setText("赞  " + dynamicPraiseResult.getDynamicPraiseList().size());
					dynamicVO.setPraise_num(dynamicPraiseResult.getDynamicPraiseList().size());
					initAdapter();
					adapter.setListType(LIST_STAT);
					adapterSetDataZan(dynamicPraiseResult);
				}
				listview.setOnItemClickListener(null);
				break;
			case LIST_LOVE:
				if (!(result instanceof DynamicLoveResult)) break;
				DynamicLoveResult dynamicLoveResult = (DynamicLoveResult) result;
				if(dynamicLoveResult.getDynamicLoveList()!=null){
					tv_shang.setText("打赏  " + dynamicLoveResult.getDynamicLoveList().size());
					dynamicVO.setLove_num(dynamicLoveResult.getDynamicLoveList().size());
					initAdapter();
					adapter.setListType(LIST_STAT);
					adapterSetDataShang(dynamicLoveResult);
				}
				listview.setOnItemClickListener(null);
				break;
			default:
				break;
			}
		}
		// Both loading indicators are stopped for every result, including null and ignored ones,
		// so the list never stays in a loading state.
		listview.stopLoadMore();
		listview.stopRefresh();
	}

	/**
	 * Marks a comment as deleted on the server. The reply shows a toast and reloads the comment
	 * list through PUSH_COMMENT.
	 */
	private void deleteSelfComment(DynamicCommentVO commentVO) {
		UpdateDynamicCommentParam param = new UpdateDynamicCommentParam();
		param.setDynamic_comment_id(commentVO.getDynamic_comment_id());
		requestData("URL_UPDATE_DYNAMIC_COMMENT", param, BaseResult.class, this, true, null);
	}

	/**
	 * 评论列表点击
	 * @param commentVO
	 */
	private void commentItemDialog(final DynamicCommentVO commentVO){
		// The dialog is created once, but both listeners are set again on every call. Each open
		// therefore acts on the comment that was tapped.
		if(commentItemDialog == null){
			commentItemDialog = new LawyerCircleCommentItemDialog();
		}
		commentItemDialog.setToCircleHomeListner(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commentItemDialog.dismiss();
				Bundle bundle = new Bundle();
				bundle.putString("lawyerName", commentVO.getReal_name());
				bundle.putInt("lawyerID", commentVO.getUser_id());
				toOtherActivity(PersonHomePageActivity.class, bundle);
			}
		});
		commentItemDialog.setReportListner(new OnClickListener() {

			@Override
			public void onClick(View v) {
				commentItemDialog.dismiss();
				Bundle bundle = new Bundle();
				bundle.putInt("dynamicID", commentVO.getDynamic_id());
				Intent intent = new Intent(getActivity(), ReportCircleActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, REPORT_CIRCLE);
			}
		});
		commentItemDialog.show(getFragmentManager(), "");
	}
	private void adapterSetDataShang(
			DynamicLoveResult dynamicLoveResult) {
		// The first page becomes the adapter's list. Later pages are appended to it. The other
		// three methods below follow the same pattern.
		if(adapter.getLoveList()==null){
			adapter.setLoveList(dynamicLoveResult.getDynamicLoveList());
		}else{
			adapter.getLoveList().addAll(dynamicLoveResult.getDynamicLoveList());
		}
		adapter.notifyDataSetChanged();
		// Loading more stays on while the adapter holds fewer rows than the server's total. For
		// example, 20 of 35 keeps it on and 35 of 35 turns it off.
		if(adapter.getCount() >= dynamicLoveResult.getTotalCount()){
			listview.setPullLoadEnable(false);
		}else{
			listview.setPullLoadEnable(true);
		}
	}
	private void adapterSetDataZan(DynamicPraiseResult dynamicPraiseResult) {
		if(adapter.getZanList()==null){
			adapter.setZanList(dynamicPraiseResult.getDynamicPraiseList());
		}else{
			adapter.getZanList().addAll(dynamicPraiseResult.getDynamicPraiseList());
		}
		adapter.notifyDataSetChanged();
		if(adapter.getCount() >= dynamicPraiseResult.getTotalCount()){
			listview.setPullLoadEnable(false);
		}else{
			listview.setPullLoadEnable(true);
		}
	}

	private void adapterSetDataTransmit(
			DynamicTransmitResult dynamicTransmitResult) {
		if(adapter.getTransmitList()==null){
			adapter.setTransmitList(dynamicTransmitResult.getDynamicTransmitList());
		}else{
			adapter.getTransmitList().addAll(dynamicTransmitResult.getDynamicTransmitList());
		}
		adapter.notifyDataSetChanged();
		if(adapter.getCount() >= dynamicTransmitResult.getTotalCount()){
			listview.setPullLoadEnable(false);
		}else{
			listview.setPullLoadEnable(true);
		}
	}

	private void adapterSetDataComment(DynamicCommentResult dynamicCommentResult) {
		if(adapter.getCommentList()==null){
			adapter.setCommentList(dynamicCommentResult.getCommentList());
		}else{
			adapter.getCommentList().addAll(dynamicCommentResult.getCommentList());
		}
		adapter.notifyDataSetChanged();
		if(adapter.getCount() >= dynamicCommentResult.getTotalCount()){
			listview.setPullLoadEnable(false);
		}else{
			listview.setPullLoadEnable(true);
		}
	}
	/**
	 * Whether the pending vote in zanCaiPosition is a like (true) or a dislike (false). The
	 * ZAN_CAI handler uses it to pick which counter to raise.
	 */
	private boolean isZan = false;

	private void initAdapter() {
		// Runs its setup only once. The first call adds the vote listeners, the header view and
		// the pull listeners. Pull-to-refresh reloads page 1, and load-more requests the next page
		// of the current tab.
		if(adapter == null){
			adapter = new LawyerCircleDetailAdapter(LawyerCircleDetailOneFragment.this, mInflater);
			adapter.setZanOnClick(new OnClickListener() {
				public void onClick(View v) {
					isZan = true;
					// The adapter puts the comment on the tapped view and its row index in the tag
					// keys. Type 1 is sent for a like and type 2 for a dislike.
					DynamicCommentVO commentVO = (DynamicCommentVO) v.getTag(R.id.tag_first);
					zanCaiPosition = (Integer) v.getTag(R.id.tag_position);
					AddDynamicCommentPraiseParam param = new AddDynamicCommentPraiseParam();
					param.setDynamic_comment_id(commentVO.getDynamic_comment_id());
					param.setType(1);
					requestData("URL_ADD_DYNAMIC_COMMENT_PRAISE", param, BaseResult.class, LawyerCircleDetailOneFragment.this, true, null);
				}
			});
			adapter.setCaiOnClick(new OnClickListener() {
				public void onClick(View v) {
					isZan = false;
					DynamicCommentVO commentVO = (DynamicCommentVO) v.getTag(R.id.tag_second);
					zanCaiPosition = (Integer) v.getTag(R.id.tag_position);
					AddDynamicCommentPraiseParam param = new AddDynamicCommentPraiseParam();
					param.setDynamic_comment_id(commentVO.getDynamic_comment_id());
					param.setType(2);
					requestData("URL_ADD_DYNAMIC_COMMENT_PRAISE", param, BaseResult.class, LawyerCircleDetailOneFragment.this, true, null);
				}
			});
			listview.setAdapter(adapter);
			listview.addHeaderView(headView);
			listview.setXListViewListener(new BaseListView.IXListViewListener() {
				public void onRefresh() {
					requestList(true);
				}
				public void onLoadMore() {
					requestList(false);
				}
			});
		}
	}


	/**
	 * Sends the request for the current tab. isUp true starts at page 1. false asks for the page
	 * after the rows already loaded. The four request methods differ only in parameter class and
	 * URL.
	 */
	private void requestList(boolean isUp) {
		switch (LIST_STAT) {
		case LIST_FORWARD:
			requestForwardList(isUp);
			break;
		case LIST_COMMENT:
			requestCommentList(isUp);
			break;
		case LIST_ZAN:
			requestZanList(isUp);
			break;
		case LIST_LOVE:
			requestShangList(isUp);
			break;
		default:
			break;
		}
	}
	private void requestShangList(boolean isUp) {
		DynamicInfoParam param = new DynamicInfoParam();
		int page;
		// With no adapter yet, the request is always for page 1. Otherwise the next page is worked
		// out from the row count in pages of 20. For example, 40 rows gives ceil(2.0)+1 = 3, and 0
		// rows gives page 1.
		if (isUp || adapter == null) {
			page =1;
		} else {
			page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
		}
		// Before page 1 is requested, the adapter's existing rows are cleared and redrawn. The
		// reply is then set as a fresh list rather than appended to old rows.
		if (page == 1) {
			if (adapter != null && !adapter.dataIsNull()) {
				adapter.clearData();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setDynamic_id(dynamicID);
		param.setPage_size(20);
		requestData("URL_GET_DYNAMIC_LOVE_LIST", param, DynamicLoveResult.class, this, true,
				null);
	}
	private void requestZanList(boolean isUp) {
		DynamicInfoParam param = new DynamicInfoParam();
		int page;
		if (isUp || adapter == null) {
			page =1;
		} else {
			page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
		}
		if (page == 1) {
			if (adapter != null && !adapter.dataIsNull()) {
				adapter.clearData();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setDynamic_id(dynamicID);
		param.setPage_size(20);
		requestData("URL_GET_DYNAMIC_PRAISE_LIST", param, DynamicPraiseResult.class, this, true,
				null);
	}
	private void requestForwardList(boolean isUp) {
		DynamicInfoParam param = new DynamicInfoParam();
		int page;
		if (isUp || adapter == null) {
			page =1;
		} else {
			page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
		}
		if (page == 1) {
			if (adapter != null && !adapter.dataIsNull()) {
				adapter.clearData();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setDynamic_id(dynamicID);
		param.setPage_size(20);
		requestData("URL_DYNAMIC_TRANSMIT_LIST", param, DynamicTransmitResult.class, this, true,
				null);
	}

	private void requestCommentList(boolean isUp) {
		DynamicCommentParam param = new DynamicCommentParam();
		int page;
		if (isUp || adapter == null) {
			page =1;
		} else {
			page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
		}
		if (page == 1) {
			if (adapter != null && !adapter.dataIsNull()) {
				adapter.clearData();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setDynamic_id(dynamicID);
		param.setPage_size(20);
		requestData("URL_GET_DYNAMIC_COMMENT_LIST", param, DynamicCommentResult.class, this, true,
				null);
	}

	/**
	 * Created once. The listeners are fixed at first creation; the collect state is passed on
	 * before each show, so the button label follows isCollcet.
	 */
	public void showLawyerCircleDetailDialog() {
		if (dynamicVO != null) {
			// Each show passes the current isCollcet, and the collect listener reads isCollcet
			// when it is tapped, so it always sends the opposite of the current state.
			if (menuDialog == null) {			
				menuDialog = new LawyerCircleDetailMenuDialog();
				menuDialog.isSelfCircle(false);
				menuDialog.setReportListner(new OnClickListener() {

					@Override
					public void onClick(View v) {
						menuDialog.dismiss();
						reportCircle();
					}
				});
				menuDialog.setCollectCircleListner(new OnClickListener() {

					@Override
					public void onClick(View v) {
						menuDialog.dismiss();
						if(isCollcet){
							cancleCollectCircle();
						}else {
							collectCircle();
						}
					}
				});
			}
			menuDialog.setIsCollect(isCollcet);
			menuDialog.show(getFragmentManager(), "");
		}
	}

	/**
	 * Removes this post from favorites. The URL_DELETE_DYNAMIC_FAVORITE reply sets isCollcet to
	 * false and shows a toast.
	 */
	private void cancleCollectCircle(){
		UpdateDynamicFavoriteParam param = new UpdateDynamicFavoriteParam();
		param.setDynamic_id(dynamicVO.getDynamic_id());
		requestData("URL_DELETE_DYNAMIC_FAVORITE", param, BaseResult.class, this, true, null);
	}
	private void collectCircle() {
		UpdateDynamicFavoriteParam param = new UpdateDynamicFavoriteParam();
		param.setDynamic_id(dynamicVO.getDynamic_id());
		requestData("URL_ADD_DYNAMIC_FAVORITE", param, BaseResult.class, this, true, null);

	}
	/**
	 * Reports the whole post using dynamicID. The comment dialog's report action sends the
	 * comment's own dynamic id instead.
	 */
	private void reportCircle() {
		Bundle bundle = new Bundle();
		bundle.putInt("dynamicID", dynamicID);
		Intent intent = new Intent(getActivity(), ReportCircleActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, REPORT_CIRCLE);
	}

	/**
	 * Status 2 is the value sent for a deleted post. On success, onSuccess requests the detail
	 * again.
	 */
	private void deletedCircle(){
		UpdateDynamicParam param = new UpdateDynamicParam();
		param.setDynamic_id(dynamicVO.getDynamic_id());
		//设置status为2，则表示删除
		param.setStatus(2);
		requestData("URL_UPDATE_DYNAMIC", param, BaseResult.class, this, true, null);
	}

	/**
	 * Public entry used after a share. It posts SHARE_SUCCESS so that the forward is recorded and
	 * the count updated inside the handler.
	 */
	public void shareSuccess() {
		sendHandler(handler, null, SHARE_SUCCESS);
	}

	/*************以下是handler区*************/

	Handler handler = new Handler() {
		// Network callbacks post their results here, and the handler reads each result back from
		// the "data" key. Every view change made after a reply happens inside this method.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DETAIL_LIST:
				DynamicInfoResult dynamicInfoResult = (DynamicInfoResult) msg
				.getData().getSerializable("data");
				// When the reply holds a post, the header is drawn and the current list is loaded.
				// Without a post, the empty state replaces the list and bottom bar, and any
				// earlier cached post is given status 2.
				if(dynamicInfoResult.getDynamic()!=null){
					dynamicVO = dynamicInfoResult.getDynamic();
					initDetailData(dynamicVO);
					requestList(true);
					iv_null.setVisibility(View.GONE);
					tv_null.setVisibility(View.GONE);
				}else{
					iv_null.setVisibility(View.VISIBLE);
					tv_null.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
					ll_bottom.setVisibility(View.GONE);
					if(dynamicVO!=null){
						dynamicVO.setStatus(2);
					}
				}
				//刷新动态提醒
				StaticConstant.getInstance().updateUserRemind();
				break;
			case COMMENT_LIST:
				DynamicCommentResult dynamicCommentResult = (DynamicCommentResult) msg
				.getData().getSerializable("data");
				// A total of 0 shows the empty-list text for the current list type. Any other
				// total hides it before showUI adds the rows. The three cases below do the same.
				if(dynamicCommentResult.getTotalCount()==0){
					list_null.setVisibility(View.VISIBLE);
					list_null.setText("还没有任何评论，快来评论吧");
				}else {
					list_null.setVisibility(View.GONE);
				}
				showUI(dynamicCommentResult);
				break;
			case TRANSMIT_LIST:
				DynamicTransmitResult dynamicTransmitResult = (DynamicTransmitResult) msg.getData().getSerializable("data");
				if(dynamicTransmitResult.getTotalCount()==0){
					list_null.setVisibility(View.VISIBLE);
					list_null.setText("还没有人转发，快来转发一下吧");
				}else {
					list_null.setVisibility(View.GONE);
				}
				showUI(dynamicTransmitResult);
				break;
			case SHANG_LIST:
				DynamicLoveResult dynamicLoveResult = (DynamicLoveResult) msg
				.getData().getSerializable("data");
				if(dynamicLoveResult.getTotalCount()==0){
					list_null.setVisibility(View.VISIBLE);
					list_null.setText("还没有人打赏，来打赏一下吧");
				}else {
					list_null.setVisibility(View.GONE);
				}
				showUI(dynamicLoveResult);
				break;
			case ZAN_LIST:
				DynamicPraiseResult dynamicPraiseResult = (DynamicPraiseResult) msg
				.getData().getSerializable("data");
				if(dynamicPraiseResult.getTotalCount()==0){
					list_null.setVisibility(View.VISIBLE);
					list_null.setText("还没有人给赞，赞一下给个鼓励吧");
				}else {
					list_null.setVisibility(View.GONE);
				}
				showUI(dynamicPraiseResult);
				break;
			case SHARE_TRANSMIT_SUCCESS:
				//转发成功，更新转发数
				tv_forward.setText("转发  " + (dynamicVO.getTransmit_num() + 1));
				dynamicVO.setTransmit_num(dynamicVO.getTransmit_num() + 1);
				tv_forward.performClick();//刷新列表
				break;
			case SHARE_SUCCESS:
				shareSuccessCallback();
				break;
			// Repaints all four labels from dynamicVO after code outside the handler has changed
			// the counts.
			case HANDLER_REFRESH_UI:
				tv_forward.setText("转发  " + dynamicVO.getTransmit_num());
				tv_comment.setText("评论  " + dynamicVO.getComment_num());
				tv_shang.setText("打赏  " + dynamicVO.getLove_num());
				tv_zan.setText("赞  " + dynamicVO.getPraise_num());
				break;
			case ONCLICK_ZAN:
				//本地赞
				tv_zan.setText("赞  " + dynamicVO.getPraise_num());
				iv_zan.setImageResource(R.drawable.lvshiquan_icon_yidian);
				tv_zan_bottom.setTextColor(getResources().getColor(R.color.red2));
				break;
			case ZAN_CAI:
				//赞踩
				if(zanCaiPosition != -1){
					DynamicCommentVO commentVO = (DynamicCommentVO) adapter.getItem(zanCaiPosition);
					if(isZan){
						commentVO.setIs_praise(1);
						commentVO.setPraiseNum(commentVO.getPraiseNum() + 1);
					}else{
						commentVO.setIs_tread(1);
						commentVO.setTreadNum(commentVO.getTreadNum() + 1);
					}
					adapter.notifyDataSetChanged();
				}
				break;
			case LOOK_IMAGE:
				// Returning from the image viewer with RESULT_OK counts as a like: the count goes
				// up by one and the liked icon is shown.
				dynamicVO.setPraise_num(dynamicVO.getPraise_num() + 1);
				dynamicVO.setIs_praise(1);
				tv_zan.setText("赞  " + dynamicVO.getPraise_num());
				iv_zan.setImageResource(R.drawable.lvshiquan_icon_yidian);
				tv_zan_bottom.setTextColor(getResources().getColor(R.color.red2));
				break;
			case PUSH_COMMENT:
				tv_comment.performClick();
				break;
			default:
				break;
			}
		}
	};
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A forward made in another screen adds one forward. A completed tip adds one tip. Both
		// then repaint the labels through HANDLER_REFRESH_UI.
		if(requestCode == TO_FORWARD_ACTIVITY && resultCode == Activity.RESULT_OK){
			if(dynamicVO != null){
				dynamicVO.setTransmit_num(dynamicVO.getTransmit_num() + 1);
				sendHandler(handler, null, HANDLER_REFRESH_UI);
			}
		}else if(requestCode == SHANG && resultCode == Activity.RESULT_OK){
			dynamicVO.setLove_num(dynamicVO.getLove_num() + 1);
			sendHandler(handler, null, HANDLER_REFRESH_UI);
		}else if(requestCode == PUSH_COMMENT && resultCode == Activity.RESULT_OK){
			// A comment posted in another screen reloads the comment list by clicking its tab.
			sendHandler(handler, null, PUSH_COMMENT);
		}else if(requestCode == REPORT_CIRCLE && resultCode == Activity.RESULT_OK){

		}else if(requestCode == LOOK_IMAGE && resultCode == Activity.RESULT_OK){
			sendHandler(handler, null, LOOK_IMAGE);
		}
	}
	@Override
	public void onSuccess(BaseResult result, String tag) {
		super.onSuccess(result, tag);
		// Each request tag maps to one handler code or a direct state change. Tags not listed here
		// are ignored.
		switch (tag) {
		case "URL_GET_DYNAMIC_INFO":
			sendHandler(handler, result, DETAIL_LIST);
			break;
		case "URL_GET_DYNAMIC_COMMENT_LIST":
			sendHandler(handler, result, COMMENT_LIST);
			break;
		case "URL_DYNAMIC_TRANSMIT_LIST":
			sendHandler(handler, result, TRANSMIT_LIST);
			break;
		case "URL_ADD_DYNAMIC_TRANSMIT":
			sendHandler(handler, result, SHARE_TRANSMIT_SUCCESS);
			break;
		case "URL_GET_DYNAMIC_PRAISE_LIST":
			sendHandler(handler, result, ZAN_LIST);
			break;
		case "URL_GET_DYNAMIC_LOVE_LIST":
			sendHandler(handler, result, SHANG_LIST);
			break;			
		case "URL_ADD_DYNAMIC_PRAISE":
			// The like is counted on the cached post before the handler redraws it, so the
			// ONCLICK_ZAN case can read the new count.
			if(dynamicVO != null){
				dynamicVO.setIs_praise(1);
				dynamicVO.setPraise_num(dynamicVO.getPraise_num() + 1);
				sendHandler(handler, result, ONCLICK_ZAN);
			}
			break;
		case "URL_ADD_DYNAMIC_REPORT":
			showToastInThread("举报成功");
			break;
		case "URL_ADD_DYNAMIC_FAVORITE":
			// Only the flag changes here. The menu reads it the next time it is shown.
			isCollcet = true;
			showToastInThread("收藏成功");
			break;
		case "URL_DELETE_DYNAMIC_FAVORITE":
			isCollcet = false;
			showToastInThread("取消收藏成功");
			break;
		case "URL_UPDATE_DYNAMIC":
			showToastInThread("删除成功");
			requestDetailInfo();
			break;
		case "URL_UPDATE_DYNAMIC_COMMENT":
			showToastInThread("删除成功");
			sendHandler(handler, null, PUSH_COMMENT);
			break;
		case "URL_ADD_DYNAMIC_COMMENT_PRAISE":
			sendHandler(handler, null, ZAN_CAI);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(BaseResult result, String tag) {
		super.onFailure(result, tag);
		// Every failure shows its status text. A missing post also goes to DETAIL_LIST, so the
		// handler shows the empty state.
		showToastInThread(result.getStatusCodeInfo());
		if("URL_GET_DYNAMIC_INFO".equals(tag) && "not_found".equals(result.getStatusCode())){
			sendHandler(handler, result, DETAIL_LIST);
		}
	}

	public void setDynamicID(int dynamicID) {
		this.dynamicID = dynamicID;
	}

	public void setIsCollcet(boolean isCollcet) {
		this.isCollcet = isCollcet;
	}
	/**
	 * Passes the cached post, with any local count changes, back to the calling activity as
	 * RESULT_OK, then closes it.
	 */
	public void finish(){
		Bundle bundle = new Bundle();
		bundle.putSerializable("dynamicVO", dynamicVO);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public void picOnClick(List<DynamicImgVO> list, int position,
			int itemPosition) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("pic_data", (Serializable) list);
		bundle.putInt("position", position);
		bundle.putInt("item_position", itemPosition);
		bundle.putInt("dynamic_id", dynamicID);
		Intent intent = new Intent(mContext, CircleImageLookActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, LOOK_IMAGE);
	}
}
