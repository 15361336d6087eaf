/*
 * Compresses a picked image on a background thread and reports the result to an IPhotoResult
 * listener on the main thread. In doInBackground, uploadImageUrl writes a compressed JPEG and
 * repoints the image's fullPath at it. onPostExecute then calls the success or failure callback,
 * depending on whether that file exists. setPhotoResult must be called before the task finishes,
 * because onPostExecute uses the listener without a null check.
 */
package com.ixrofen.client.lawyercircle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.utils.MediaUtils;
import com.ixrofen.client.utils.UtilPicZip;

import java.io.File;

public class BasePhotoPresenter {
	private Activity mActivity;
	private IPhotoResult mPhotoResult;

	public BasePhotoPresenter(Activity activity) {
		mActivity = activity;
	}

	public void setPhotoResult(IPhotoResult mResult) {
		this.mPhotoResult = mResult;
	}

	public void uploadImageUrl(final String userid, final MediaUtils.ImageProperty imageProperty, final int index) {
		// An empty path returns at once, so neither callback fires for that index.
		if (TextUtils.isEmpty(imageProperty.fullPath)) {
			return;
		}


		AsyncTask<String, Void, String> asyncTask = new AsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {

				File zipFoder = new File(AppData.zip_pic_push_lawyer_circle);
				if (!zipFoder.exists()) {
					zipFoder.mkdirs();
				}
				// Files are named index_0_seconds.jpg: index 3 at 1234 seconds gives 3_0_1234.jpg.
				// Two calls with the same index in the same second write to the same file.
				File mFile = new File(zipFoder, index + "_" + 0 + "_" + System.currentTimeMillis() / 1000 + ".jpg");
				Bitmap zipBitmap = UtilPicZip.getBitmapFromFile(imageProperty.fullPath);
				UtilPicZip.compressBitmap(zipBitmap, mFile.getPath());
				// The caller's ImageProperty is changed in place, so later callbacks and readers
				// see the compressed path instead of the original one.
				imageProperty.fullPath = mFile.getPath();
				return mFile.getPath();
			}

			@Override
			protected void onPostExecute(String zipPath) {//确认压缩后的图片存在后再上传 否则显示失败
				File zipFile = new File(zipPath);
				if (zipFile.exists()) {
					mPhotoResult.showUploadView("返回的url", imageProperty, index);
				} else {
					mPhotoResult.showUploadFailureView(imageProperty, index);
				}
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}
		};

		asyncTask.execute();

	}
}
