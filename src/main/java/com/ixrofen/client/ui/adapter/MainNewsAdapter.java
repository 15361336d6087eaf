/*
 * Shows news items from a NewsVO list, one row each with an optional icon, heading, subheading and
 * time, and opens a detail screen when a row is tapped. Rows are recycled through a holder that
 * xUtils fills by view id. All rows share one click listener, which finds its item through the
 * NewsVO stored as the row layout's tag during getView.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.NewsInfoActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MainNewsAdapter extends BaseAdapter {


	private AiFabaseFragment aiFabaseFragment;
	private LayoutInflater mInflater;
	private List<NewsVO> newsList;
	private BitmapUtils bitmapUtils;

	/**
	 * Built once in the constructor and shared by every row; it tells rows apart only through the
	 * tag on the clicked view.
	 */
	private NewsClickListener clickListener;
	public MainNewsAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater mInflater) {
		this.aiFabaseFragment = aiFabaseFragment;
		this.mInflater = mInflater;
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		clickListener = new NewsClickListener();
		
	}

	public List<NewsVO> getNewsList() {
		return newsList;
	}

	/**
	 * Stores the caller's list reference; a null list yields zero rows.
	 */
	public void setNewsList(List<NewsVO> newsList) {
		this.newsList = newsList;
	}

	@Override
	public int getCount() {
		return newsList == null ? 0 : newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold = null;
		if (convertView == null) {
			// Inflated and injected only for a new row; recycled rows take their holder from the
			// tag.
			convertView = mInflater.inflate(R.layout.aifa_main_newsfragment_item_layout, null);
			hold = new ViewHold();
			ViewUtils.inject(hold, convertView);
			convertView.setTag(hold);
		}else{
			hold =(ViewHold)convertView.getTag();
		}
		NewsVO newsVO = newsList.get(position);
		if(newsVO != null){
			// A null icon hides the image with GONE, so the text takes its space; a non-null icon
			// makes it visible again before loading, which a recycled row needs.
			if (newsVO.getIcon() != null) {
				hold.lawyerImage.setVisibility(View.VISIBLE);
				bitmapUtils.display(hold.lawyerImage, newsVO.getIcon());
			} else {
				hold.lawyerImage.setVisibility(View.GONE);
			}
			hold.lawyerName.setText(newsVO.getHeading());
			hold.lawyerContent.setText(newsVO.getSubheading());
			hold.lawyerTime.setText(newsVO.getNews_time());


			// The tag is refreshed on every bind, so a recycled row's click always carries the
			// item now at this position.
			hold.lawyerLayout.setTag(newsVO);
			hold.lawyerLayout.setOnClickListener(clickListener);

		}

		return convertView;
	}


	/**
	 * 跳转到资讯详情
	 */
	private class NewsClickListener implements View.OnClickListener {

		public void onClick(View v) {
			// The tag holds the NewsVO set in getView; a null tag does nothing.
			NewsVO newsVO = (NewsVO) v.getTag();
			if (newsVO != null) {
				Bundle b = new Bundle();
				// The item travels as a Serializable under the key "NewsVO", which is the key the
				// detail screen must read.
				b.putSerializable("NewsVO", newsVO);
				aiFabaseFragment.toOtherActivity(NewsInfoActivity.class, b);
			}
		}
	}


	class ViewHold {

		@ViewInject(R.id.main_newsfragment_item_layout)
		private RelativeLayout lawyerLayout;
		/**
		 * 资讯图标
		 */
		@ViewInject(R.id.main_newsfragment_itme_lawyer_image)
		private ImageView lawyerImage;
		/**
		 * 标题
		 */
		@ViewInject(R.id.main_newsfragment_item_name)
		private TextView lawyerName;
		/**
		 * 时间
		 */
		@ViewInject(R.id.main_newsfragment_item_time)
		private TextView lawyerTime;

		/**
		 * 内容
		 */
		@ViewInject(R.id.main_newsfragment_item_content)
		private TextView lawyerContent;

	}

}
