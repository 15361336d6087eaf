/*
 * Each call to setImagesData builds one CustomImageView per picture, capped at nine, and the
 * layout then sizes and places them itself. onMeasure and onLayout share one rule: each cell is a
 * third of the inner width less two gaps. columns() picks two columns for exactly four pictures
 * and three otherwise. Click handlers read the fields at tap time, so the listener may be set
 * before or after the data.
 */
package com.ixrofen.client.view.lawyerCircleView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrofen.base.vo.dynamic.DynamicImgVO;
import com.ixrofen.client.dao.NinePicViewListener;

import java.util.List;

/**
 * Grid of up to nine square pictures (three per row; four pictures are shown two by two).
 * A tap reports the picture list, the tapped index and the item position given to
 * setImagesData to the NinePicViewListener.
 */
public class NineGridlayout extends ViewGroup {
	private static final int MAX = 9;
	private List<DynamicImgVO> mImages;
	private int mItemPosition;
	private NinePicViewListener mListener;
	private int mGap;

	public NineGridlayout(Context context) {
		super(context);
		init();
	}

	public NineGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The 4dp gap between cells, truncated to whole pixels.
		mGap = (int) (4 * getResources().getDisplayMetrics().density);
	}

	public void setPicOnClickListener(NinePicViewListener listener) {
		this.mListener = listener;
	}

	public void setImagesData(List<DynamicImgVO> images, int itemPosition) {
		this.mImages = images;
		this.mItemPosition = itemPosition;
		// Old pictures are removed first, so a null list leaves the grid empty with a measured
		// height of zero.
		removeAllViews();
		if (images == null) {
			return;
		}
		// A list of twelve shows only its first nine.
		int count = Math.min(images.size(), MAX);
		for (int i = 0; i < count; i++) {
			final int index = i;
			CustomImageView iv = new CustomImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageUrl(images.get(i).getImg_path());
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.picOnClick(mImages, index, mItemPosition);
					}
				}
			});
			addView(iv);
		}
		requestLayout();
	}

	private int columns() {
		// Four pictures form a 2×2 block; because cells stay a third wide, the block leaves the
		// right third empty.
		return getChildCount() == 4 ? 2 : 3;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int cols = columns();
		// This always divides by three, even with two columns: width 330, no padding and a gap of
		// 6 give (330-12)/3 = 106 per cell.
		int cell = (width - getPaddingLeft() - getPaddingRight() - mGap * 2) / 3;
		int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
		// The row count rounds up: 7 pictures in 3 columns need 3 rows, so the height is 3*106 +
		// 2*6 = 330.
		int rows = (getChildCount() + cols - 1) / cols;
		int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mGap;
		setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cols = columns();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The cell size comes from the measured child, so onLayout relies on onMeasure having
			// run with the same children.
			int cell = child.getMeasuredWidth();
			int left = getPaddingLeft() + (i % cols) * (cell + mGap);
			// Cells are filled row by row: with three columns, index 4 lands in row 1, column 1.
			int top = getPaddingTop() + (i / cols) * (cell + mGap);
			child.layout(left, top, left + cell, top + cell);
		}
	}
}
