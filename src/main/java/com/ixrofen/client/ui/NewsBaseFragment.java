/*
 * Shows one news category as a paged, pull-to-refresh list, with an optional horizontal strip of
 * banner images above it. The category id and display name come from the arguments set in
 * newInstance and are read once, when the view is first built. getData starts the first load, and
 * loadData sends a page request. The success callback posts the result through handler to the main
 * thread, where initData appends the items, decides whether more pages can be loaded and stops the
 * list's loading indicators. Banner taps are routed by each banner's type string in picClickType.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NewsBannerVO;
import com.ixrofen.base.vo.news.NewsListParam;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.NewsBaseAdapter;
import com.ixrofen.client.utils.UtilNetState;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @ClassName: NewsBaseFragment
 * @Description: 资讯首页
 */
public class NewsBaseFragment extends AiFabaseFragment {
	@ViewInject(R.id.listview)
	private BaseListView listview;
	/**
	 * Created on the first result and then kept; loadData uses its item count to work out the next
	 * page.
	 */
	private NewsBaseAdapter adapter;
	
	@ViewInject(R.id.mHScroll)
	private HorizontalScrollView mHScroll;
	@ViewInject(R.id.ll_banner)
	private LinearLayout ll_banner;
	/**
	 * Shared by every banner image and built once with the header: 300x120 dp with 5 dp margins on
	 * each side.
	 */
	private LinearLayout.LayoutParams bannerlayoutParams;
	
	/**
	 * Category id, sent as news_type_id in every list request.
	 */
	private int type;
	
	private BitmapUtils bitmapUtils;
	private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
	
	/**
	 * Inflated and added as the list header only once, on the first result that carries banners.
	 */
	private View headView;
	/**
	 * Display name used as the analytics page name and passed on to the detail screen as newsType.
	 */
	private String news_type_name;

	/**
	 * Keeps the category id and name in the arguments bundle, so the system can rebuild the
	 * fragment with the same values.
	 */
	public static NewsBaseFragment newInstance(int type,String news_type_name) {
		NewsBaseFragment fragment = new NewsBaseFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putString("news_type_name", news_type_name);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in fragmentView, so reading the arguments, injecting views
		// and sending the delayed message 6 happen only on the first call; later calls reuse the
		// same view.
		if (fragmentView == null) {
			type=getArguments().getInt("type");
			news_type_name=getArguments().getString("news_type_name");
			fragmentView = inflater.inflate(R.layout.fragment_newsbase_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			baseHandler.sendEmptyMessageDelayed(6, updateTime);
		}
		// The cached view may still be attached to its previous container, and a view cannot have
		// two parents, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, using the category name as the page name.
		MobclickAgent.onPageStart(news_type_name); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(news_type_name);
	}
	@Override
	public void getData() {
		super.getData();
		// The bitmap loader is fetched before the first load because initHead uses it to display
		// banners.
		bitmapUtils=AiFaApplication.getBitmapUtils();
		loadData(true);
	}
	private void loadData(boolean isRefresh){
		// Without a network only a toast is shown; this branch does not stop the list's refresh or
		// load-more indicators.
		if (UtilNetState.isNetworkAvailable(mContext)) {
			// A refresh empties the current items before requesting page 1, so the next result
			// replaces the list instead of adding to it.
			if(isRefresh){//刷新，清除数据
				if(adapter!=null&&adapter.getCount()>0){
					adapter.getData().clear();
					adapter.notifyDataSetChanged();
				}
			}
			int page=1;
			if(!isRefresh&&adapter!=null){
				// Pages hold 20 items, and the next page is the number of pages already held plus
				// one: 40 items gives ceil(40/20)+1 = 3, and 45 items gives ceil(2.25)+1 = 4.
				page=(int) (Math.ceil(adapter.getCount()*1.0/20)+1);
			}
			NewsListParam param = new NewsListParam();
			param.setPage(page);
			param.setPage_size(20);
			param.setNews_type_id(type);
			// The response comes back through onSuccess or onFailure on this fragment.
			requestData("URL_GET_NEWS_LIST", param,NewsListResult.class, this, false, null);
		} else {
			showToast("请开启网络连接");
		}
	}
	@Override
	public void onSuccess(BaseResult result, String msg) {
		super.onSuccess(result, msg);
		// Forwards the result to handler as message 1, which runs initData on the main thread.
		sendHandler(handler, result, 1);
	}
	@Override
	public void onFailure(BaseResult result, String msg) {
		super.onFailure(result, msg);
		// Posting to the list view runs both stop calls on the UI thread, ending the indicators so
		// the user can pull again.
		listview.post(new Runnable() {
			@Override
			public void run() {
				listview.stopLoadMore();
				listview.stopRefresh();
			}
		});
	}
	
	Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
            	NewsListResult newsListResult = (NewsListResult) msg.getData().getSerializable("data");
              initData(newsListResult);
            }
        }
    };
    //绑定数据
	private void initData(NewsListResult result) {
		// Banners are rebuilt only when the result carries at least one; otherwise any existing
		// header stays as it is.
		if(result.getNewsBannerList()!=null&&result.getNewsBannerList().size()>0){
			initHead(result.getNewsBannerList());
		}
		// The adapter is created and set once; both listeners are set again on every result.
		if(adapter==null){
			adapter = new NewsBaseAdapter(this, mInflater);
			listview.setAdapter(adapter);
		}
		// Items are opened with request code 1 so that onActivityResult can redraw the list when
		// the detail screen returns.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				NewsVO newsVO=(NewsVO)parent.getAdapter().getItem(position);
				Bundle bundle=new Bundle();
				bundle.putSerializable("NewsVO", newsVO);
				bundle.putString("newsType", news_type_name);
				Intent intent=new Intent(mContext, NewsInfoActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
				UtilUMStat.eventStat(mContext,UtilUMStat.EventType.EVENT_CLICK_NEWS_ITEM, newsVO.getHeading());
			}
		});
		// Pulling down reloads page 1, and pulling up requests the next page computed from the
		// current count.
		listview.setXListViewListener(new BaseListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				loadData(true);
			}

			@Override
			public void onLoadMore() {
				loadData(false);
			}
		});
		// New items are appended to the adapter's list, or become its list if it has none yet.
		if(adapter.getData()!=null){
			adapter.getData().addAll(result.getNewsList());
		}else{
			adapter.setData(result.getNewsList());
		}
		adapter.notifyDataSetChanged();
		// Load-more is turned off once the adapter holds at least totalCount items, for example 40
		// items against a total of 40.
		if(adapter.getCount()>=result.getTotalCount()){
			listview.setPullLoadEnable(false);
		}else{
			listview.setPullLoadEnable(true);
		}
		listview.stopLoadMore();
		listview.stopRefresh();
	}
	private void initHead(List<NewsBannerVO> list) {
		// The header, the injection of ll_banner, the shared layout params and the load callback
		// are set up once; later results only rebuild the images.
		if(headView==null){
			headView=mInflater.inflate(R.layout.fragment_newsbase_headview_layout, null);
			ViewUtils.inject(this, headView);
			listview.addHeaderView(headView);
			bannerlayoutParams=new LinearLayout.LayoutParams(UtilPixelTransfrom.dip2px(mContext, 300), UtilPixelTransfrom.dip2px(mContext, 120));
			bannerlayoutParams.leftMargin=UtilPixelTransfrom.dip2px(mContext, 5);
			bannerlayoutParams.rightMargin=UtilPixelTransfrom.dip2px(mContext, 5);
			bitmapLoadCallBack=new LawyerBitmapLoadCallBack<View>(mContext);
		}
		// Old banner images are removed so that a new result replaces them rather than adding to
		// them.
		ll_banner.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			ImageView imageView=new ImageView(mContext);
			// The view id is set to the list index, which the click listener uses to find the
			// matching banner item.
			imageView.setId(i);
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int id=v.getId();
					NewsBannerVO item=list.get(id);
					//【跳转类型】，lawyer=律师详情；link=WEB链接；bid=我要咨询；question=免费咨询；contract=法律文书写作；letter=律师函；callback=律师找我；meet=约见律师；invite=邀请朋友；partner=成为合伙人；rank=我的排名；preservation=保全；news=新闻；notice_letter=律师通知函
					picClickType(item);
				}
			});
			imageView.setLayoutParams(bannerlayoutParams);
			ll_banner.addView(imageView);
			// Loads the banner picture into the image view using the shared callback.
			bitmapUtils.display(imageView, list.get(i).getPic(), bitmapLoadCallBack);
		}
	}
	/**
	 * 图片点击处理
	 */
	private void picClickType(NewsBannerVO item){
		// Each branch matches one banner type string. The lawyer, bid and callback types send
		// users without user info to registration first, and an unmatched type does nothing.
		if("lawyer".equals(item.getType())){//律师详情  注册用户才能看
			if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null){
				toOtherActivity(RegisterActivity.class,null);
				return;
			}
			String link=item.getLink();
			LawyerVO lawyerVO=new LawyerVO();
			// For lawyer banners the link is parsed as the lawyer's numeric user id.
			lawyerVO.setUser_id(Integer.parseInt(link));
			Bundle bundle=new Bundle();
			bundle.putSerializable("LawyerVO", lawyerVO);
			toOtherActivity(LawyerInfoActivity.class, bundle);
		}else if("link".equals(item.getType())){//WEB链接
			String link=item.getLink();
			NewsVO newsVO=new NewsVO();
			// For link banners the URL is carried in the content field of a NewsVO, together with
			// from=home.
			newsVO.setContent(link);
			Bundle bundle=new Bundle();
			bundle.putSerializable("NewsVO", newsVO);
			bundle.putString("from", "home");
			toOtherActivity(NewsNormalActivity.class, bundle);
		}else if("bid".equals(item.getType())){//我要咨询
			if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null){
				toOtherActivity(RegisterActivity.class,null);
				return;
			}
			toOtherActivity(BidUserPublishActivity2.class, null);
		}else if("question".equals(item.getType())){//免费咨询
			toOtherActivity(FreeConsultationUserActivity.class, null);
		}else if("contract".equals(item.getType())){//法律文书写作
			toOtherActivity(LawWritActivity.class, null);
		}else if("letter".equals(item.getType())){//律师函
			toOtherActivity(LawyerLetterIntroduceActivity.class, null);
		}else if("callback".equals(item.getType())){//律师找我
			if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null){
				toOtherActivity(RegisterActivity.class,null);
				return;
			}
			toOtherActivity(LawyerToSeekMeActivity.class, null);
		}else if("meet".equals(item.getType())){//约见律师
			toOtherActivity(MeetLawyerListActivity.class, null);
		}else if("invite".equals(item.getType())){//邀请朋友
			toOtherActivity(InvitFriendActivity.class, null);
		}else if("partner".equals(item.getType())){//成为合伙人
			toOtherActivity(ToPartnerActivity.class, null);
		}else if("preservation".equals(item.getType())){//保全
			toOtherActivity(PreservationActivity.class, null);
		}else if("rank".equals(item.getType())){//我的排名
			// The ranking screen opens only once the app settings and their rank list are loaded;
			// otherwise the settings are requested, and the screen opens only on a later tap.
			if(StaticConstant.appSetResult!=null&&StaticConstant.appSetResult.getRankNavList()!=null){
				toOtherActivity(LawyerTOPActivity.class, null);
			}else{
 				StaticConstant.getInstance().getAppSet();
 			}
		}else if("news".equals(item.getType())){//新闻
			String link=item.getLink();
			NewsVO newsVO=new NewsVO();
			// News banners pass only the object id, as news_id, in an otherwise empty NewsVO.
			newsVO.setNews_id(item.getObject_id());
			Bundle bundle = new Bundle();
			bundle.putSerializable("NewsVO", newsVO);
			bundle.putString("newsType", news_type_name);
			toOtherActivity(NewsInfoActivity.class, bundle);
		}else if("notice_letter".equals(item.getType())){//律师通知函
			// Nothing happens when isLoging returns false; if the settings are not yet loaded,
			// they are requested instead of opening the service screen.
			if(isLoging()){
	 			if(StaticConstant.appSetResult!=null){
	 				Bundle bundle = new Bundle();
	 				bundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
	 				toOtherActivity(LawServiceActivity.class, bundle);
	 			}else{
	 				StaticConstant.getInstance().getAppSet();
	 			}
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the news detail screen opened by an item click, so the list is redrawn
		// when it returns.
		if (requestCode == 1) {
			adapter.notifyDataSetInvalidated();;
		}
	}
}
