/*
 * Callbacks for a photo picker. One delivers a directory's images keyed by string, and the other
 * two deliver a large or a thumbnail Bitmap together with a caller tag.
 */
package com.ixrofen.client.lawyercircle;

import android.graphics.Bitmap;

import com.ixrofen.client.utils.MediaUtils;

import java.util.HashMap;

public interface IPhotoPickupView {
	public void onRefreshComplete(String dirName, HashMap<String, MediaUtils.ImageProperty> imagePropertyMap);

	public void onLargeBitmapReady(Object tag, MediaUtils.ImageProperty property, Bitmap b);

	public void onThumbnailBitmapReady(Object tag, MediaUtils.ImageProperty property, Bitmap b);
}
