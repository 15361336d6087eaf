package com.ixrofen.client.view;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snap helper for horizontal card lists: a fling moves at most one card and the card snaps to
 * the centre.
 */
public class GallerySnapHelper extends LinearSnapHelper {

	@Override
	public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
									  int velocityY) {
		int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
		if (target == RecyclerView.NO_POSITION) {
			return target;
		}
		android.view.View snapView = findSnapView(layoutManager);
		if (snapView == null) {
			return target;
		}
		int current = layoutManager.getPosition(snapView);
		if (target > current + 1) {
			target = current + 1;
		} else if (target < current - 1) {
			target = current - 1;
		}
		return Math.max(0, Math.min(target, layoutManager.getItemCount() - 1));
	}
}
