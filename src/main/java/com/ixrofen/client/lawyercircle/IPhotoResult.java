/*
 * BasePhotoPresenter calls this listener after compression, passing the image and its index, to
 * report success or failure.
 */
package com.ixrofen.client.lawyercircle;

import com.ixrofen.client.utils.MediaUtils;

public interface IPhotoResult {
	void showUploadView(String url, MediaUtils.ImageProperty imageProperty, int index);

	void showUploadFailureView(MediaUtils.ImageProperty imageProperty, int index);
}
