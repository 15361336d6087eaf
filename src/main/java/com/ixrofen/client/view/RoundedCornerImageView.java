/*
 * ImageView that clips its drawing to a rounded rectangle with a 6dp radius. The clip path is
 * rebuilt from the view's current size on every draw.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners.
 */
public class RoundedCornerImageView extends ImageView {
	private final Path mClip = new Path();
	private final RectF mRect = new RectF();

	public RoundedCornerImageView(Context context) {
		super(context);
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = 6 * getResources().getDisplayMetrics().density;
		mRect.set(0, 0, getWidth(), getHeight());
		mClip.reset();
		mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
		// Save and restore limit the clip to the image drawing, leaving the canvas unclipped for
		// whatever draws after this view.
		canvas.save();
		canvas.clipPath(mClip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
