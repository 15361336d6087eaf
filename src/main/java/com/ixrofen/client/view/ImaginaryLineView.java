/*
 * Custom view that draws one dashed line through the middle of its longer side. Colour, width and
 * dash pattern live in the shared paint. setLineAttribute sets them, and init calls it with grey,
 * 2px and the default pattern. onDraw reads the paint and rebuilds the path from the current size
 * on every draw.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dashed (imaginary) line along the longer side of the view.
 */
public class ImaginaryLineView extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path mPath = new Path();

	public ImaginaryLineView(Context context) {
		super(context);
		init();
	}

	public ImaginaryLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mPaint.setStyle(Paint.Style.STROKE);
		setLineAttribute(Color.GRAY, 2, null);
	}

	/**
	 * @param intervals dash/gap lengths in px; null uses 10px dashes with 5px gaps
	 */
	public void setLineAttribute(int color, float lineWidth, float[] intervals) {
		// DashPathEffect needs at least one on/off pair, so any shorter array falls back to the
		// default pattern.
		if (intervals == null || intervals.length < 2) {
			intervals = new float[]{10, 5};
		}
		mPaint.setColor(color);
		mPaint.setStrokeWidth(lineWidth);
		mPaint.setPathEffect(new DashPathEffect(intervals, 0));
		// Redraws at once so new attributes show without waiting for another layout change.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPath.reset();
		// A square view counts as horizontal; e.g. a 300x4 view gets a line from (0,2) to (300,2).
		if (getWidth() >= getHeight()) {
			mPath.moveTo(0, getHeight() / 2f);
			mPath.lineTo(getWidth(), getHeight() / 2f);
		} else {
			mPath.moveTo(getWidth() / 2f, 0);
			mPath.lineTo(getWidth() / 2f, getHeight());
		}
		canvas.drawPath(mPath, mPaint);
	}
}
