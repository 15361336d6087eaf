/*
 * Downloads a file from a URL on a background thread, writes its bytes into a local directory, and
 * reports "success" or "failure" to the fragment given at construction. uploadImageUrl starts the
 * work, the AsyncTask does the network and disk steps, and onPostExecute hands the result back on
 * the main thread.
 */
package com.ixrofen.client.utils;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixrofen.client.ui.CircleImageLookFragment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 用来实现将服务网站的文件保存到本地
 * 
 *
 */

public class LawyercircleUploadPicPresenter {

	/** 保存文件完成的回调 */
	private final CircleImageLookFragment fragment;

	public LawyercircleUploadPicPresenter(CircleImageLookFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 下载文件并保存到本地
	 * 
	 * @param imgUrl
	 *            文件所在的网络路径
	 * @param filePath
	 *            示例： /sdcard/AiFa/log/ 生成文件存储路径
	 * @param fileName
	 *            示例：nn.txt 文件名
	 */
	public void uploadImageUrl(final String imgUrl, final String filePath,
			final String fileName) {
		// An empty or null URL returns at once, and the fragment gets no callback at all.
		if (TextUtils.isEmpty(imgUrl))
			return;

		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {

				InputStream is = null;
				FileOutputStream fos = null;
				try {
					// 下载图片并保存
					// 1. 通过网络URL获取到文件流
					URL url = new URL(imgUrl);
					is = url.openStream();
					// 2. decode流生成bitmap
					BitmapFactory.decodeStream(is);
					// The first stream is consumed only by decoding, and its bitmap is dropped;
					// the URL is opened again so the file receives the raw downloaded bytes.
					is.close();

					is = url.openStream();
					// 3. 保存为本地文件
					File dir = new File(filePath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					File pngFile = new File(dir, fileName);
					fos = new FileOutputStream(pngFile);
					// 将文件保存到指定路径：注：保存的是文件
					int length = -1;
					byte[] buffer = new byte[1024];
					// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
					while ((length = is.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
					is.close();
					fos.close();
					return "success";
				} catch (Exception e) {
					e.printStackTrace();
					// On an exception the streams are closed, and the caller gets only
					// "failure" or "success".
					closeQuietly(is);
					closeQuietly(fos);
					return "failure";
				}
			}

			@Override
			protected void onPostExecute(String result) {
				// 回调结果
				fragment.uploadPic(result);
			}

		}.execute();

	}

	/**
	 * Skips null streams, such as fos when the failure happens before it is opened, and swallows
	 * any error from close.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}
}
