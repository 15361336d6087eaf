/*
 * Picture pager that keeps its own copy of an image list and one Callback. show copies the list
 * and tells the callback the title, start index and count. It then installs a fresh PhotoAdapter
 * and jumps to the start index. The listener added in init forwards scroll and selection events,
 * and each page's image forwards taps. The adapter, the listener and show all read mList, which
 * only show changes.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixrofen.client.utils.MediaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a list of pictures; page changes and taps go to a Callback.
 */
public class PhotoViewPager extends ViewPager {

	public interface Callback {
		void onPreShow(String title, int index, int total);

		void onPageScrolled(int position, MediaUtils.ImageProperty property);

		void onPageSelected(int position, MediaUtils.ImageProperty property);

		void onPageClicked(MediaUtils.ImageProperty property);

		void onDismissed();
	}

	/**
	 * Elements are copied in, so later changes to the caller's list do not reach the pager.
	 */
	private final List<MediaUtils.ImageProperty> mList = new ArrayList<MediaUtils.ImageProperty>();
	private Callback mCallback;

	public PhotoViewPager(Context context) {
		super(context);
		init();
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Scroll callbacks for a position past the list end are dropped.
				if (mCallback != null && position < mList.size()) {
					mCallback.onPageScrolled(position, mList.get(position));
				}
			}

			@Override
			public void onPageSelected(int position) {
				if (mCallback != null) {
					mCallback.onPageSelected(position, mList.get(position));
				}
			}
		});
	}

	public void setCallback(Callback callback) {
		this.mCallback = callback;
	}

	public void show(String title, List<MediaUtils.ImageProperty> list, int index) {
		mList.clear();
		if (list != null) {
			mList.addAll(list);
		}
		if (mCallback != null) {
			mCallback.onPreShow(title, index, mList.size());
		}
		// A new adapter each time discards the pages built for the previous list.
		setAdapter(new PhotoAdapter());
		// An index outside the list, e.g. -1 or size, leaves the current item as it is and sends
		// no selection callback.
		if (index >= 0 && index < mList.size()) {
			// Moving to the item the pager already shows reports no page selection, so the
			// callback is then told directly; e.g. show(..., 0) on a pager that is on item 0.
			boolean unchanged = getCurrentItem() == index;
			setCurrentItem(index, false);
			if (unchanged && mCallback != null) {
				mCallback.onPageSelected(index, mList.get(index));
			}
		}
	}

	private class PhotoAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final MediaUtils.ImageProperty property = mList.get(position);
			ImageView imageView = new ImageView(container.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// A non-empty fullPath wins; otherwise the url is loaded.
			String path = !TextUtils.isEmpty(property.fullPath) ? property.fullPath : property.url;
			Glide.with(container.getContext()).load(path).into(imageView);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mCallback != null) {
						mCallback.onPageClicked(property);
					}
				}
			});
			// Each page fills the whole pager.
			container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem returned the ImageView itself, which is why isViewFromObject can
			// compare by identity and this cast holds.
			container.removeView((View) object);
		}
	}
}
