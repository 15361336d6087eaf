/*
 * Adds a pull-down refresh header and a load-more footer to a ListView. Dragging down at the top
 * grows the header at a damped rate; releasing past the trigger height holds it open and calls
 * onRefresh. Reaching the last row when scrolling stops, or tapping the footer, calls onLoadMore.
 * Flags block repeats until the owner calls stopRefresh or stopLoadMore, and scroll events are
 * passed on to any listener the caller sets.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more at the bottom. The list reports both through
 * an IXListViewListener; the owner ends them with stopRefresh / stopLoadMore.
 */
public class BaseListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Finger movement is divided by this, so a 90 px drag grows the header by 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener mListener;
	private OnScrollListener mScrollListener;
	/**
	 * -1 marks that no drag position is recorded yet.
	 */
	private float mLastY = -1;

	private LinearLayout mHeaderView;
	private TextView mHeaderText;
	private int mHeaderTrigger;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing;
	private String mRefreshTime;

	private TextView mFooterView;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;
	private boolean mIsFooterReady;

	public BaseListView(Context context) {
		super(context);
		init(context);
	}

	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// super is called because this class's own setOnScrollListener only stores the caller's
		// listener for forwarding.
		super.setOnScrollListener(this);
		float density = getResources().getDisplayMetrics().density;
		// The header must be pulled past 60 dp, e.g. 180 px at density 3, to start a refresh.
		mHeaderTrigger = (int) (60 * density);
		mHeaderView = new LinearLayout(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderText = new TextView(context);
		mHeaderText.setTextColor(0xFF999999);
		mHeaderText.setVisibility(View.GONE);
		mHeaderView.addView(mHeaderText);
		// The header starts at zero height; its height is the distance pulled.
		mHeaderView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(mHeaderView, null, false);

		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setTextColor(0xFF999999);
		int pad = (int) (12 * density);
		mFooterView.setPadding(pad, pad, pad, pad);
		mFooterView.setText("查看更多");
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only on the first setAdapter; its visibility then follows the
		// load-more setting.
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
		mFooterView.setVisibility(mEnablePullLoad ? View.VISIBLE : View.GONE);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (!enable) {
			mPullLoading = false;
			mFooterView.setVisibility(View.GONE);
		} else {
			mFooterView.setVisibility(View.VISIBLE);
			mFooterView.setText("查看更多");
		}
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		mFooterView.setText("查看更多");
	}

	public void setRefreshTime(String time) {
		mRefreshTime = time;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListener = l;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mScrollListener = l;
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeaderView.getLayoutParams();
		// Negative heights from upward drags are clamped to 0, which also hides the text.
		lp.height = Math.max(0, height);
		mHeaderText.setVisibility(lp.height > 0 ? View.VISIBLE : View.GONE);
		mHeaderView.setLayoutParams(lp);
		// The text shows refreshing, release-to-refresh once past the trigger, or pull-to-refresh,
		// with the last refresh time when one was set.
		if (mPullRefreshing) {
			mHeaderText.setText("正在刷新...");
		} else if (height > mHeaderTrigger) {
			mHeaderText.setText("松开刷新数据");
		} else {
			mHeaderText.setText(mRefreshTime == null ? "下拉刷新" : "下拉刷新  上次更新: " + mRefreshTime);
		}
	}

	private void startLoadMore() {
		// A load is refused while disabled, already loading or refreshing, so repeated taps or
		// scroll stops do not call onLoadMore again before stopLoadMore.
		if (!mEnablePullLoad || mPullLoading || mPullRefreshing) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListener != null) {
			mListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				int current = mHeaderView.getLayoutParams().height;
				// The header grows only at the top of the list, when it is already open or the
				// finger moves down; setSelection(0) keeps the header in view as it grows.
				if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
						&& (current > 0 || deltaY > 0)) {
					setHeaderHeight((int) (current + deltaY / OFFSET_RADIO));
					setSelection(0);
				}
				break;
			default:
				// Up, cancel and any other action end the drag; the header then either locks at
				// the trigger height with onRefresh called, or folds away.
				mLastY = -1;
				if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing) {
					if (mHeaderView.getLayoutParams().height > mHeaderTrigger) {
						mPullRefreshing = true;
						setHeaderHeight(mHeaderTrigger);
						if (mListener != null) {
							mListener.onRefresh();
						}
					} else {
						setHeaderHeight(0);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Position 0 is the header, so the first-position check keeps a list that fits on screen
		// from loading by itself.
		if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
				&& getLastVisiblePosition() >= getAdapter().getCount() - 1
				&& getFirstVisiblePosition() > 0) {
			startLoadMore();
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
