package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.NewsBaseAdapter;
import com.ixrofen.client.view.MyListview;

import java.util.List;

/**
 * News block of the home page: the news items of the index result in a full-height list; a tap
 * opens the article.
 */
public class MainHomeNewsListFragment extends AiFabaseFragment {
	private List<NewsVO> data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		MyListview listView = new MyListview(mContext);
		NewsBaseAdapter adapter = new NewsBaseAdapter(this, mInflater);
		adapter.setData(data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NewsVO newsVO = (NewsVO) parent.getAdapter().getItem(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", newsVO);
				toOtherActivity(NewsInfoActivity.class, bundle);
			}
		});
		fragmentView = listView;
		return fragmentView;
	}

	/**
	 * Call before the view is created.
	 */
	public void setData(List<NewsVO> data) {
		this.data = data;
	}
}
