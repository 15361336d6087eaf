/*
 * Shows one news article as a WebView header above a paged comment list, with a bottom bar for
 * commenting, favoriting and sharing. getData requests the article, and its reply (what 4)
 * replaces newsVO, loads the page, sets the favorite icon and requests comment page one. onSuccess
 * forwards replies for four keys to handler with a what code (1 comments, 2 comment posted, 3
 * favorite toggled, 4 article), so the view updates for those replies run inside handleMessage.
 * isCollect mirrors the favorite state and flips only after the server confirms a toggle.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.news.AddNewsCommentParam;
import com.ixrofen.base.vo.news.NewsCommentListParam;
import com.ixrofen.base.vo.news.NewsCommentListResult;
import com.ixrofen.base.vo.news.NewsInfoParam;
import com.ixrofen.base.vo.news.NewsInfoResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.news.UpdateNewsFavoriteParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.NewsCommentAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BackEditText;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.NewsWebView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * Registered on rl_root in onResume so that onLayoutChange sees the root's bottom edge move when
 * the soft keyboard opens or closes.
 */
public class NewsInfoFragmentNew extends AiFabaseFragment implements View.OnLayoutChangeListener{
	@ViewInject(R.id.newsinfo_webview)
	private NewsWebView webView;
	@ViewInject(R.id.main_news_listview)
	private BaseListView listView;
	private NewsCommentAdapter adapter;
	private MessageVO messageVO;
	private  View emptyView;
	private View headView;
	private NewsVO newsVO;
	private String open_top;
	/**
	 * Set from is_favorite when the article arrives; onSuccess reads it before the flip in what 3
	 * to pick the toast text.
	 */
	private boolean isCollect = false;
	@ViewInject(R.id.iv_collect)
	private ImageView iv_collect;
	@ViewInject(R.id.comment_num)
	private TextView comment_num;
	@ViewInject(R.id.rl_comment_bottom)
	public RelativeLayout rl_comment_bottom;
	@ViewInject(R.id.tv_comment_submit)
	private TextView tv_comment_submit;
	@ViewInject(R.id.et_comment_content)
	public BackEditText et_comment_content;
	@ViewInject(R.id.tv_empty_comment)
	private TextView tv_empty_comment;
	/**
	 * Threshold in pixels for a bottom-edge shift, set in initView.
	 */
	private int keyHeight;
	@ViewInject(R.id.rl_root)
	private RelativeLayout rl_root;
	/**
	 * Sent as the event label for the enter-detail statistic in onResume.
	 */
	private String newsType = "";
	/**
	 * share runs only while this is empty.
	 */
	private String from;

	public void setNewsVO(NewsVO newsVO) {
		this.newsVO = newsVO;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_newsinfofragment_layout_new, container, false);
		// Must run before the init calls below, since they use the injected listView,
		// et_comment_content and tv_comment_submit.
		ViewUtils.inject(this, fragmentView);
		initHeadView();
		initEmpterView();
		initView();
		// Posts what 6 to the inherited baseHandler 500 ms after all views are set up.
		baseHandler.sendEmptyMessageDelayed(6, 500);

		
		return fragmentView;
	}

	private void initView() {
		// A quarter of the display height; for example, a height of 1920 gives 480.
		keyHeight = diaplayHeight / 4;
		et_comment_content.setBackListener(new BackEditText.BackListener() {
			
			@Override
			public void back(int keyCode, KeyEvent event) {
				// Back while the comment bar is open closes the bar and the keyboard instead of
				// passing the key on.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (rl_comment_bottom.getVisibility() == View.VISIBLE) {
						rl_comment_bottom.setVisibility(View.GONE);
						hideKeyboard();
					}
				}
				
			}
		});
		et_comment_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Gray submit text marks empty input and blue marks non-empty input; submit still
				// checks emptiness itself.
				if(StrUtil.isEmpty(et_comment_content.getText().toString())){
					tv_comment_submit.setTextColor(getResources().getColor(R.color.main_text_gray9));
				}else{
					tv_comment_submit.setTextColor(getResources().getColor(R.color.blue));
				}
			}
		});
	}

	private void initEmpterView() {
		emptyView = mInflater.inflate(R.layout.aifa_newscomment_empty_layout, null);
		// Binds fields whose ids live in the empty-comment layout; emptyView is not attached to
		// any parent here.
		ViewUtils.inject(this, emptyView);
		
	}

	private void initHeadView() {
		headView = mInflater.inflate(R.layout.aifa_newsinfo_headview_layout, null);
		ViewUtils.inject(this, headView);
		// Added before initData calls setAdapter, so the header sits above every comment row.
		listView.addHeaderView(headView);
	}
	
	
	@OnClick(R.id.ll_bottom_comment)
	private void ll_comment(View view){
		// Opens the comment bar, focuses the input and asks the input method to show the keyboard
		// for it.
		rl_comment_bottom.setVisibility(View.VISIBLE);
		et_comment_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_comment_content, 0);
	}
	@OnClick(R.id.iv_comment)
	private void iv_comment(View view){
		listView.setSelection(listView.getBottom());
	}
	@OnClick(R.id.iv_collect)
	private void iv_collect(View view){
		// Runs only for a logged-in user; the icon changes later in what 3, after the server
		// replies.
		if(isLoging()){
			UpdateNewsFavoriteParam param = new UpdateNewsFavoriteParam();
			param.setNews_id(newsVO.getNews_id());
			requestData("URL_UPDATE_NEWS_FAVORITE", param, BaseResult.class, this, false, null);
		}
	}
	@OnClick(R.id.iv_forward)
	private void iv_forward(View view){
		share();
	}
	
	@OnClick(R.id.tv_comment_submit)
	private void submit(View view){
		if(isLoging()){
			String content = et_comment_content.getText().toString();
			// Empty input shows a prompt toast asking for a comment and sends nothing.
			if(StrUtil.isEmpty(content)){
				showToast("请输入您的评论");
				return;
			}
			AddNewsCommentParam param = new AddNewsCommentParam();
			param.setNews_id(newsVO.getNews_id());
			param.setContent(content);
			requestData("URL_ADD_NEWS_COMMENT", param, BaseResult.class, this, false, null);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_NEWS_DETAIL, newsType);
		rl_root.addOnLayoutChangeListener(this);
		// Picks the analytics page name from the subheading: the lawyer fee calculator, the
		// litigation fee calculator, or otherwise the news detail page; onPause repeats the same
		// choice so each start has a matching end.
		if(newsVO !=null && !StrUtil.isEmpty(newsVO.getSubheading())&&newsVO.getSubheading().equals("律师费计算器")){
			MobclickAgent.onPageStart("律师费计算器");
		}else if(newsVO !=null && !StrUtil.isEmpty(newsVO.getSubheading())&&newsVO.getSubheading().equals("诉讼费计算器")){
			MobclickAgent.onPageStart("诉讼费计算器");
		}else{
			MobclickAgent.onPageStart("资讯详情"); 
		}
		

	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(newsVO !=null && !StrUtil.isEmpty(newsVO.getSubheading())&&newsVO.getSubheading().equals("律师费计算器")){
			MobclickAgent.onPageEnd("律师费计算器"); 
		}else if(newsVO !=null && !StrUtil.isEmpty(newsVO.getSubheading())&&newsVO.getSubheading().equals("诉讼费计算器")){
			MobclickAgent.onPageEnd("诉讼费计算器"); 
		}else{
			MobclickAgent.onPageEnd("资讯详情"); 
			
		}
	}
	
	/**
	 * Builds the adapter and load-more listener on the first call only; later calls add the new
	 * page to the existing list.
	 */
	private void initData(NewsCommentListResult result) {
		if(adapter == null){
			adapter = new NewsCommentAdapter(this, mInflater);
			listView.setAdapter(adapter);
			listView.setXListViewListener(new BaseListView.IXListViewListener() {
				@Override
				public void onRefresh() {
				}
				@Override
				public void onLoadMore() {
					loadData(false);
				}
			});
		}
		// After loadData(true) has emptied the list, the incoming page becomes its whole content,
		// so a reload acts as a replace.
		if(adapter.getData() != null){
			adapter.getData().addAll(result.getCommentList());
		}else{
			adapter.setData(result.getCommentList());
		}
		if(adapter.getCount()>0){
			tv_empty_comment.setVisibility(View.GONE);
		}else{
			tv_empty_comment.setVisibility(View.VISIBLE);
		}
		adapter.notifyDataSetChanged();
		// Load-more stays on until the adapter holds totalCount items; for example, 20 of 45 keeps
		// it on and 45 of 45 turns it off.
		if(adapter.getCount() >= result.getTotalCount()){
			listView.setPullLoadEnable(false);
		}else{
			listView.setPullLoadEnable(true);
		}
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	
	@Override
	public void getData() {
		super.getData();

		// Comes from the opener through setMessageVO.
		if(messageVO != null){
			// 修改消息状态为已处理
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		listView.setPullRefreshEnable(false);
		NewsInfoParam param = new NewsInfoParam();
		param.setNews_id(newsVO.getNews_id());
		requestData("URL_GET_NEWS_INFO", param , NewsInfoResult.class , this , false , null);
		// Records the article in the shared newsHistoryMap, keyed and valued by news id, creating
		// the map on first use; a lookup result of -1 means the id is absent, so duplicates are
		// not added again.
		if(newsVO != null){
			if(null == StaticConstant.getInstance().newsHistoryMap){
				SparseArray<Integer> articles_history = new SparseArray<Integer>();
				articles_history.put(newsVO.getNews_id(), newsVO.getNews_id());
				StaticConstant.getInstance().newsHistoryMap = articles_history;
			}else{
				int index = StaticConstant.getInstance().newsHistoryMap.get(newsVO.getNews_id(), -1);
				if(index == -1){
					StaticConstant.getInstance().newsHistoryMap.put(newsVO.getNews_id(), newsVO.getNews_id());
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private void loadWeb(){
		WebSettings webSettings=webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort (true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setGeolocationEnabled(true);
		webSettings .setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		webSettings.setDomStorageEnabled(true);
		// 设置框架都用webview打开
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Returning true after loading the link keeps every followed link inside this same
		// WebView.
		webView.setWebViewClient(new WebViewClient() {
			  @Override
			  public boolean shouldOverrideUrlLoading(WebView view, String url) {
			   view.loadUrl(url);
			   return true;
			  }
		});
		if(newsVO!=null){
			// The content field is loaded as a URL.
			webView.loadUrl(newsVO.getContent());
		}
	}
	
	private void loadData(boolean isClear){
		if(isClear){
			// Clears the shown comments before the request so initData's append starts from an
			// empty list.
			if(adapter != null && adapter.getCount()>0){
				adapter.getData().clear();
				adapter.notifyDataSetChanged();
			}
		}
		int page = 1;
		if(!isClear && adapter != null){
			// Requests the page after the ones already loaded, with 20 per page; 0 items gives
			// page 1, 20 gives ceil(1.0)+1 = 2, and 25 gives ceil(1.25)+1 = 3.
			page = Double.valueOf(Math.ceil(adapter.getCount()*1.0/20) + 1).intValue();
		}
		
		NewsCommentListParam param = new NewsCommentListParam();
		param.setPage(page);
		param.setPage_size(20);
		param.setNews_id(newsVO.getNews_id());
		requestData("URL_GET_NEWS_COMMENT_LIST", param, NewsCommentListResult.class, this, false, null);
	}
	

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that created
	 * the fragment; each branch reads the result stored under the "data" key.
	 */
	Handler handler =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				NewsCommentListResult result = (NewsCommentListResult)msg.getData().getSerializable("data");
				// The badge shows the server's total count rather than the number loaded; a total
				// of zero hides it but keeps its space.
				int size = result.getTotalCount();
				
				if(size>0){
					comment_num.setVisibility(View.VISIBLE);
					comment_num.setText(size+"");
				}else{
					comment_num.setVisibility(View.INVISIBLE);
				}
				initData(result);
			}else if(msg.what == 2){
				et_comment_content.setText("");
				rl_comment_bottom.setVisibility(View.GONE);
				hideKeyboard();
				// Reloads comment page one so that the new comment appears.
				loadData(true);
			}else if(msg.what == 3){
				if(isCollect){
					isCollect = false;
					iv_collect.setImageResource(R.drawable.lvshiquan_icon_shoucang);
				}else{
					isCollect = true;
					iv_collect.setImageResource(R.drawable.lvshiquan_icon_yishoucang);
				}
			}else if(msg.what == 4){
				NewsInfoResult result = (NewsInfoResult)msg.getData().getSerializable("data");
				// Replaces the passed newsVO with the server's copy, which share, comments and
				// favorites then use.
				newsVO = result.getNews();
				loadWeb();
				if(result.getNews().getIs_favorite() == 1){
					isCollect = true;
					iv_collect.setImageResource(R.drawable.lvshiquan_icon_yishoucang);
				}else{
					isCollect = false;
					iv_collect.setImageResource(R.drawable.lvshiquan_icon_shoucang);
				}
				loadData(true);
			}
		}
	};
	
	@Override
	public void onSuccess(BaseResult obj, String callbackKey) {
		super.onSuccess(obj, callbackKey);
		if(("URL_GET_NEWS_COMMENT_LIST").equals(callbackKey)){
			sendHandler(handler, obj, 1);
		}else if(("URL_ADD_NEWS_COMMENT").equals(callbackKey)){
			sendHandler(handler, obj, 2);
		}else if(("URL_UPDATE_NEWS_FAVORITE").equals(callbackKey)){
			// isCollect still holds the old state here, so true means the news was just
			// unfavorited and false means it was just favorited.
			if(isCollect){
				showToastInThread("取消收藏");
			}else{
				showToastInThread("收藏成功");
			}
			sendHandler(handler, obj, 3);
		}else if(("URL_GET_NEWS_INFO").equals(callbackKey)){
			sendHandler(handler, obj, 4);
		}
	}
	
	@Override
	public void onFailure(BaseResult obj, String callbackKey) {
		super.onFailure(obj, callbackKey);
		// Every failed request shows the server's status text as a toast.
		showToastInThread(obj.getStatusCodeInfo());
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public void setMessageVO(MessageVO vo){
		this.messageVO = vo;
	}
	
	/** 隐藏输入键盘  */
	public void hideKeyboard(){
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).
		hideSoftInputFromWindow(et_comment_content.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Reports whether the comment bar is visible, not the input method's actual state.
	 */
	public boolean keyboardIsShow(){
		return rl_comment_bottom.getVisibility() == View.VISIBLE;
	}
	@Override
	public void onLayoutChange(View v, int left, int top, int right,
			int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (oldBottom != 0 && bottom != 0 &&(oldBottom - bottom <= keyHeight)) {
			// keyboard closed: no action taken
		}
	}
	
	public void share() {
		// Builds a news-type share of heading, subheading, id and icon, passes it to ShareActivity
		// under "data", then logs a click event.
		if(newsVO != null && StrUtil.isEmpty(from)){
			Intent intent = new Intent(mContext,ShareActivity.class);
			UMShareManager.ShareData shareData = new UMShareManager.ShareData();
			shareData.setShareType(UMShareManager.ShareType.ShareType_News);
			shareData.setTitle(newsVO.getHeading());
			shareData.setContent(newsVO.getSubheading());
			shareData.setId(newsVO.getNews_id());
			shareData.setAvatar(newsVO.getIcon());
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", shareData);
			intent.putExtras(bundle);
			
			startActivity(intent);
			UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"新闻资讯");
		}
	}

	public void setFrom(String stringExtra) {
		this.from = stringExtra;
	}

	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
	
}
