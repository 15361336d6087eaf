/*
 * Builds a reusable title bar by inflating a fixed layout into this horizontal LinearLayout and
 * caching references to its child views during construction. Callers then style it through the
 * setTitleBar* methods, which change the inflated views, or reach those views directly through the
 * getters. The left and right slots each hold an image and a text view, and setting one makes the
 * other invisible, so a slot shows one of them at a time. Click listeners go on the whole left or
 * right FrameLayout and are also kept so they can be read back.
 */
package com.ixrofen.client.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.R;

public class BaseTitleBar extends LinearLayout {
	public LayoutInflater mInflater;
	/**
	 * Applied through setId in ininTitleBar, so every title bar instance gets the id 1.
	 */
	public int mAbTitleBarID = 1;
	/** 左边图片按钮 */
	private ImageView leftImage;
	/** 电话图标 */
	private ImageView dianhua;

	/**
	 * Not looked up in ininTitleBar, so it stays null until setRightRelaLayout is called.
	 */
	private RelativeLayout rightRelaLayout;
	/** 中间搜索的布局 */
	private LinearLayout ll_center_search;
	private ImageView imgRight1, imgRight2;
	/** 左边文字按钮 */
	private TextView leftText;
	private TextView info_pot;
	/** 标题 */
	private TextView titleText;
	/** 滑动图片指示器 */
	private LinearLayout pageMarkLayout;
	/** 右边图片按钮 */
	private ImageView rightImage;
	/** 右边文字按钮 */
	private TextView rightText;
	/** 左边的布局 */
	private FrameLayout lefrLayout;
	/** 右边的布局 */
	private FrameLayout rightLayout;
	/** 标题栏上下文对象 */
	private Activity mActivity;
	private RelativeLayout titleLayout;
	/** 底部灰色细线 */
	private View view_bottom;
	/** 右边的点击事件 */
	private OnClickListener rightLayoutClickListener;
	/** 左边的点击事件 */
	private OnClickListener leftLayoutClickListener;

	/**
	 * Last values passed to the left and right image setters, kept only for the getters; the
	 * drawable and resource-id fields are updated independently, so one may be stale after the
	 * other is set, and the ids stay 0 until first set.
	 */
	private Drawable leftBackgroundDrawable;
	private Drawable rightBackgroundDrawable;
	private int leftBackgroundSrc;
	private int rightBackgroundSrc;
	private PopupWindow popupWindow;

	public BaseTitleBar(Context context) {
		super(context);
		ininTitleBar(context);
	}

	public BaseTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ininTitleBar(context);
	}

	/**
	 * Runs from both constructors. The inflated layout is attached to this view, which is why the
	 * findViewById calls that follow can find its children; any id missing from the layout leaves
	 * that field null.
	 */
	public void ininTitleBar(Context context) {
		// The context must be an Activity, or this cast throws ClassCastException and construction
		// fails.
		mActivity = (Activity) context;
		setOrientation(LinearLayout.HORIZONTAL);
		setId(mAbTitleBarID);
		mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.aifa_base_title_layout, this);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_activity_title);
		lefrLayout = (FrameLayout) findViewById(R.id.fl_activity_title_left);
		leftImage = (ImageView) findViewById(R.id.iv_activity_title_left);
		view_bottom = (View) findViewById(R.id.view_bottom);
		ll_center_search = (LinearLayout) findViewById(R.id.ll_center_search);
		dianhua = (ImageView) findViewById(R.id.dianhua);
		leftText = (TextView) findViewById(R.id.tv_activity_title_left);
		info_pot = (TextView) findViewById(R.id.info_pot);
		titleText = (TextView) findViewById(R.id.tv_activity_title);
		pageMarkLayout = (LinearLayout) findViewById(R.id.ll_activity_title_center_indexlayout);
		rightLayout = (FrameLayout) findViewById(R.id.fl_activity_title_right);
		rightImage = (ImageView) findViewById(R.id.iv_activity_title_right);
		rightText = (TextView) findViewById(R.id.tv_activity_title_right);
		imgRight1 = (ImageView) findViewById(R.id.img_right1);
		imgRight2 = (ImageView) findViewById(R.id.img_right2);

	}

	public LinearLayout getLl_center_search() {
		return ll_center_search;
	}

	/**
	 * Setters like this only swap the stored reference and do not touch the view hierarchy, so
	 * later calls act on the supplied view, not on the one shown on screen.
	 */
	public void setLl_center_search(LinearLayout ll_center_search) {
		this.ll_center_search = ll_center_search;
	}

	public ImageView getImgRight1() {
		return imgRight1;
	}

	public void setImgRight1(ImageView imgRight1) {
		this.imgRight1 = imgRight1;
	}

	public ImageView getImgRight2() {
		return imgRight2;
	}

	public void setImgRight2(ImageView imgRight2) {
		this.imgRight2 = imgRight2;
	}

	public RelativeLayout getRightRelaLayout() {
		return rightRelaLayout;
	}

	public void setRightRelaLayout(RelativeLayout rightRelaLayout) {
		this.rightRelaLayout = rightRelaLayout;
	}

	public FrameLayout getLefrLayout() {
		return lefrLayout;
	}

	public void setLefrLayout(FrameLayout lefrLayout) {
		this.lefrLayout = lefrLayout;
	}

	public ImageView getLeftImage() {
		return leftImage;
	}

	public ImageView getDianhuaImage() {
		return dianhua;
	}

	public void setLeftImage(ImageView leftImage) {
		this.leftImage = leftImage;
	}

	public TextView getLeftText() {
		return leftText;
	}

	public TextView getInfo_pot() {
		return info_pot;
	}

	public void setLeftText(TextView leftText) {
		this.leftText = leftText;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public void setTitleText(TextView titleText) {
		this.titleText = titleText;
	}

	public ImageView getRightImage() {
		return rightImage;
	}

	public void setRightImage(ImageView rightImage) {
		this.rightImage = rightImage;
	}

	public TextView getRightText() {
		return rightText;
	}

	public void setRightText(TextView rightText) {
		this.rightText = rightText;
	}

	public FrameLayout getRightLayout() {
		return rightLayout;
	}

	public void setRightLayout(FrameLayout rightLayout) {
		this.rightLayout = rightLayout;
	}

	/**
	 * describe:TitleBar的属性设置
	 */
	public void setTitleBarBackground(int id) {
		// The background setters act on the inner RelativeLayout, not on this LinearLayout itself.
		titleLayout.setBackgroundResource(id);
	}

	/**
	 * setBackgroundDrawable is the older form of setBackground; passing null removes the
	 * background.
	 */
	public void setTitleBarBackgroundDrawable(Drawable d) {
		titleLayout.setBackgroundDrawable(d);
	}

	public void setTitleBarBackgroundColor(int color) {
		titleLayout.setBackgroundColor(color);
	}

	public void setTitleBarText(String str) {
		titleText.setText(str);
	}

	/**
	 * The text is made INVISIBLE rather than GONE, so it keeps its space and the slot does not
	 * change size when switching between image and text.
	 */
	public void setTitleBarLeftBackground(int id) {
		this.leftBackgroundSrc = id;
		leftImage.setImageResource(id);
		leftImage.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.INVISIBLE);
	}

	public void setTitleBarLeftBackgroundDrawable(Drawable d) {
		this.leftBackgroundDrawable = d;
		leftImage.setImageDrawable(d);
		leftImage.setVisibility(View.VISIBLE);
		leftText.setVisibility(View.INVISIBLE);
	}

	/**
	 * Mirror of the image setters: shows the text and hides the image, again keeping the image's
	 * space.
	 */
	public void setTitleBarLeftText(String text) {
		leftText.setText(text);
		leftText.setVisibility(View.VISIBLE);
		leftImage.setVisibility(View.INVISIBLE);
	}

	public void setTitleBarRightBackground(int id) {
		this.rightBackgroundSrc = id;
		rightImage.setImageResource(id);
		rightImage.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.INVISIBLE);
	}

	public void setTitleBarRightBackgroundDrawable(Drawable d) {
		this.rightBackgroundDrawable = d;
		rightImage.setImageDrawable(d);
		rightImage.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.INVISIBLE);
	}

	public void setTitleBarRightText(String text) {
		rightText.setText(text);
		rightText.setVisibility(View.VISIBLE);
		rightImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * The listener goes on the whole left FrameLayout, so both the image and the text area respond
	 * to taps; it is also stored for getLeftLayoutClickListener.
	 */
	public void setTitleBarLeftClcik(OnClickListener listener) {
		lefrLayout.setOnClickListener(listener);
		this.leftLayoutClickListener = listener;
	}

	public void setTitleBarRightClcik(OnClickListener listener) {
		// Same as the left side: the whole right FrameLayout is tappable and the listener is kept
		// for getRightLayoutClickListener.
		rightLayout.setOnClickListener(listener);
		this.rightLayoutClickListener = listener;
	}

	/**
	 * 清除翻页图标
	 */
	public void clearPageLayout() {
		// Removes the indicator children and hides the container, which still keeps its space
		// because INVISIBLE is used.
		pageMarkLayout.removeAllViews();
		pageMarkLayout.setVisibility(View.INVISIBLE);
	}

	public void setPageLayoutIndexCount(int i) {

	}

	public void setCurrentPageIndex(int i) {

	}

	// 返回view的布局
	public RelativeLayout getTitleLayout() {
		// Returns the inner RelativeLayout that the background setters style.
		return titleLayout;
	}

	public void setTitleLayout(RelativeLayout titleLayout) {
		this.titleLayout = titleLayout;
	}

	public View getView_bottom() {
		return view_bottom;
	}

	public void setView_bottom(View view_bottom) {
		this.view_bottom = view_bottom;
	}

	public OnClickListener getLeftLayoutClickListener() {
		return leftLayoutClickListener;
	}

	public OnClickListener getRightLayoutClickListener() {
		return rightLayoutClickListener;
	}

	public Drawable getLeftBackgroundDrawable() {
		return leftBackgroundDrawable;
	}

	public Drawable getRightBackgroundDrawable() {
		return rightBackgroundDrawable;
	}

	public int getRightBackgroundSrc() {
		return rightBackgroundSrc;
	}

	public int getLeftBackgroundSrc() {
		return leftBackgroundSrc;
	}

	public void showWindow(View view, View point, boolean isLeft) {

	}

}
