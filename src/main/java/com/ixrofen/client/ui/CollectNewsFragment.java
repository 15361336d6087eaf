/*
 * Lists the user's favorite news in a pull-to-refresh list that loads 20 items per page from
 * "URL_GET_FAVORITE_NEWS_LIST". onSuccess passes each result to sendHandler with code 1, which the
 * handler matches before calling initData. initData adds a banner header when banners are present,
 * appends the page to the adapter and turns load-more on or off by comparing the item count with
 * the total. A refresh clears the adapter and asks for page 1, while load-more works out the next
 * page from the number of items shown. List and banner taps open other screens, gated by isLoging.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NewsBannerVO;
import com.ixrofen.base.vo.news.NewsListResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.NewsBaseAdapter;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class CollectNewsFragment extends AiFabaseFragment {
	@ViewInject(R.id.listview)
	private BaseListView listview;

	/**
	 * Created with the first result and kept afterwards; its data list grows with each page.
	 */
	private NewsBaseAdapter adapter;
	@ViewInject(R.id.ll_banner)
	private LinearLayout ll_banner;
	private BitmapUtils bitmapUtils;
	/**
	 * Banner header, inflated and added to the list only the first time banners arrive.
	 */
	private View headView;
	private LinearLayout.LayoutParams bannerLayoutParams;


	/**
	 * Message 1 carries a NewsListResult under the key "data". Other message codes are ignored.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				NewsListResult newsListResult = (NewsListResult) msg.getData().getSerializable("data");
				initData(newsListResult);

			}
		}
	};


	private void initData(final NewsListResult newsListResult) {
		// A result with no banners leaves any existing header and banners as they are.
		if(newsListResult.getNewsBannerList()!=null && newsListResult.getNewsBannerList().size()>0){
			initHead(newsListResult.getNewsBannerList());
		}
		if (adapter == null) {
			adapter = new NewsBaseAdapter(this, mInflater);
			listview.setAdapter(adapter);
		}

		// Both list listeners are set again on every result, each one replacing the last.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
									int position, long id) {
				if (isLoging()) {
					NewsVO newsVO = (NewsVO) parent.getAdapter().getItem(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("NewsVO", newsVO);
					Intent newsInfo = new Intent(mContext, NewsInfoActivity.class);
					newsInfo.putExtras(bundle);
					// Request code 1 makes onActivityResult refresh the list when the detail
					// screen closes.
					startActivityForResult(newsInfo, 1);
					getActivity()
							.overridePendingTransition(R.anim.aifa_push_right_in,
									R.anim.aifa_push_no_anim);
				}
			}
		});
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
		// The first page becomes the adapter's data, and later pages are appended to it.
		if (adapter.getData() != null) {
			adapter.getData().addAll(newsListResult.getNewsList());
		} else {
			adapter.setData(newsListResult.getNewsList());
		}
		adapter.notifyDataSetChanged();
		// Load-more turns off once everything is shown: 40 items with a total of 40 disables it,
		// while 20 of 45 keeps it on.
		if (adapter.getCount() >= newsListResult.getTotalCount()) {
			listview.setPullLoadEnable(false);
		} else {
			listview.setPullLoadEnable(true);
		}
		// Both indicators are stopped whichever gesture started the load.
		listview.stopLoadMore();
		listview.stopRefresh();
	}

	private void initHead(final List<NewsBannerVO> newsBannerList) {
		if (headView == null) {
			headView = mInflater.inflate(R.layout.fragment_newsbase_headview_layout, null);
			// This injection binds ll_banner, which lives in the header layout, so ll_banner is
			// unset until the first banners arrive.
			ViewUtils.inject(this, headView);
			listview.addHeaderView(headView);

			// Each banner is 300 by 120 dp with 5 dp side margins. These are converted to pixels
			// once and shared by every banner image.
			bannerLayoutParams = new LinearLayout.LayoutParams(UtilPixelTransfrom.dip2px(
					mContext, 300), UtilPixelTransfrom.dip2px(mContext, 120));
			bannerLayoutParams.leftMargin = UtilPixelTransfrom.dip2px(mContext, 5);
			bannerLayoutParams.rightMargin = UtilPixelTransfrom.dip2px(mContext, 5);
		}

		// Old images are cleared so that a refresh does not stack a second set of banners.
		ll_banner.removeAllViews();
		for (int i = 0; i < newsBannerList.size(); i++) {
			ImageView imageView = new ImageView(mContext);
			// The loop index doubles as the view id, and the click handler reads it back to pick
			// the matching banner (ids 0 to n-1).
			imageView.setId(i);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isLoging()) {
						int id = v.getId();
						NewsBannerVO newsBannerVO = newsBannerList.get(id);
						picClickType(newsBannerVO);
					}
				}


			});
			imageView.setLayoutParams(bannerLayoutParams);
			ll_banner.addView(imageView);
			// bitmapUtils is set in getData, which must run before any banners are shown.
			bitmapUtils.display(imageView, newsBannerList.get(i).getPic());
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is inflated once and reused on later onCreateView calls.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(
					R.layout.fragment_newsbase_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			baseHandler.sendEmptyMessageDelayed(
					6, updateTime);
		}
		// A reused view may still belong to its old container; it is detached so that returning it
		// does not fail because it already has a parent.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}


	@Override
	public void getData() {
		super.getData();
		// Fetched before loadData, because the banners rendered from its result use it.
		bitmapUtils = AiFaApplication.getBitmapUtils();
		loadData(true);
	}

	private void loadData(boolean pullUp) {
		int pager = 1;
		// A refresh with items present clears them first, so page 1 replaces the list instead of
		// being appended.
		if (pullUp && adapter != null && adapter.getCount() > 0) {
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
		if (!pullUp && adapter != null) {
			// Next page = ceil(count / 20) + 1, e.g. 40 items give page 3, and 45 items give
			// ceil(2.25) + 1 = 4. Load-more before any adapter exists stays on page 1.
			pager = (int) (Math.ceil(adapter.getCount() * 1.0 / 20.0) + 1);
		}
		BasePageParam basePageParam = new BasePageParam();
		basePageParam.setPage(pager);
		basePageParam.setPage_size(20);
		requestData("URL_GET_FAVORITE_NEWS_LIST", basePageParam, NewsListResult.class,
				this, false, null);
	}


	@Override
	public void onSuccess(BaseResult baseResult, String url) {
		super.onSuccess(baseResult, url);
		sendHandler(handler, baseResult, 1);
	}

	@Override
	public void onFailure(BaseResult baseResult, String url) {
		super.onFailure(baseResult, url);
		// Posted to the list view so the stop calls run on its UI thread.
		listview.post(new Runnable() {
			@Override
			public void run() {
				listview.stopLoadMore();
				listview.stopRefresh();
			}
		});
	}

	private void picClickType(NewsBannerVO mNewsBannerVO) {
		// The banner type string selects the destination, and an unknown type does nothing.
		if ("lawyer".equals(mNewsBannerVO.getType())) {
			// Lawyer, bid and callback banners need loaded user info; without it the register
			// screen opens.
			if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
				toOtherActivity(RegisterActivity.class, null);
				return;
			}
			String lawyer_id = mNewsBannerVO.getLink();
			LawyerVO lawyerVO = new LawyerVO();
			// The link must hold a numeric user id, otherwise Integer.parseInt throws
			// NumberFormatException.
			lawyerVO.setUser_id(Integer.parseInt(lawyer_id));
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", lawyerVO);
			toOtherActivity(LawyerInfoActivity.class, bundle);
		} else if ("link".equals(mNewsBannerVO.getType())) {
			String link = mNewsBannerVO.getLink();
			NewsVO newsVO = new NewsVO();
			// A "link" banner opens the news detail screen with the link as content and "from" set
			// to "home".
			newsVO.setContent(link);
			Bundle bundle = new Bundle();
			bundle.putSerializable("NewsVO", newsVO);
			bundle.putString("from", "home");
			toOtherActivity(NewsInfoActivity.class, bundle);
		} else if ("bid".equals(mNewsBannerVO.getType())) {
			if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
				toOtherActivity(RegisterActivity.class, null);
				return;
			}
			toOtherActivity(BidUserPublishActivity2.class, null);
		} else if ("question".equals(mNewsBannerVO.getType())) {
			toOtherActivity(FreeConsultationUserActivity.class, null);
		} else if ("contract".equals(mNewsBannerVO.getType())) {
			toOtherActivity(LawWritActivity.class, null);
		} else if ("letter".equals(mNewsBannerVO.getType())) {
			toOtherActivity(LawyerLetterIntroduceActivity.class, null);
		} else if ("callback".equals(mNewsBannerVO.getType())) {
			if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
				toOtherActivity(RegisterActivity.class, null);
				return;
			}
			toOtherActivity(LawyerToSeekMeActivity.class, null);
		} else if ("meet".equals(mNewsBannerVO.getType())) {
			toOtherActivity(MeetLawyerListActivity.class, null);
		} else if ("invite".equals(mNewsBannerVO.getType())) {
			toOtherActivity(InvitFriendActivity.class, null);
		} else if ("partner".equals(mNewsBannerVO.getType())) {
			toOtherActivity(ToPartnerActivity.class, null);
		} else if ("preservation".equals(mNewsBannerVO.getType())) {
			toOtherActivity(PreservationActivity.class, null);
		} else if (("rank").equals(mNewsBannerVO.getType())) {
			// If the app settings or their rank list are not loaded yet, a settings fetch starts
			// and nothing opens on this tap.
			if (StaticConstant.appSetResult != null && StaticConstant.appSetResult.getRankNavList() != null) {
				toOtherActivity(LawyerTOPActivity.class, null);
			} else {
				StaticConstant.getInstance().getAppSet();
			}
		}else if("notice_letter".equals(mNewsBannerVO.getType())){
			if (isLoging()) {
				// Same pattern: without loaded settings the tap only starts a fetch.
				if (StaticConstant.appSetResult != null) {
					Bundle bundle = new Bundle();
					bundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
					toOtherActivity(LawServiceActivity.class, bundle);
				} else {
					StaticConstant.getInstance().getAppSet();
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1){
			// Any return from request code 1 makes the list redraw, whatever the result code.
			adapter.notifyDataSetInvalidated();
		}
	}
}
