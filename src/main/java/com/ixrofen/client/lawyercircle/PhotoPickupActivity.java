/*
 * A fragment launches this screen through startForResultCertificate. onCreate opens the system
 * chooser. onActivityResult copies the chosen content into a cache file and finishes with its path
 * under EXTRA_PATHS. The fragment then hands the returned Intent to getSelectedImgPros. At most
 * one path comes back per pick.
 */
package com.ixrofen.client.lawyercircle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixrofen.client.utils.MediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks a photo from the system gallery for certificate uploads. The picked image is copied to
 * the app's cache and returned as a file path; getSelectedImgPros turns the result into
 * ImageProperty objects carrying that path.
 */
public class PhotoPickupActivity extends Activity {
	public static final int REQUEST_CERTIFICATE = 43009;
	private static final int REQUEST_GALLERY = 1;
	/**
	 * Key written by onActivityResult and read by getSelectedImgPros; the two must agree.
	 */
	private static final String EXTRA_PATHS = "selected_paths";

	public static void startForResultCertificate(Fragment fragment, Activity activity,
												 int selectedCount, ArrayList<String> imgIds) {
		Intent intent = new Intent(activity, PhotoPickupActivity.class);
		intent.putExtra("selected_count", selectedCount);
		intent.putStringArrayListExtra("img_ids", imgIds);
		// Started from the fragment so the result arrives in that fragment's onActivityResult with
		// REQUEST_CERTIFICATE.
		fragment.startActivityForResult(intent, REQUEST_CERTIFICATE);
	}

	public static ArrayList<MediaUtils.ImageProperty> getSelectedImgPros(Intent data) {
		// A cancelled pick returns no result Intent or no path list, so callers get null rather
		// than an empty list.
		if (data == null) {
			return null;
		}
		ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_PATHS);
		if (paths == null) {
			return null;
		}
		ArrayList<MediaUtils.ImageProperty> list = new ArrayList<MediaUtils.ImageProperty>();
		for (String path : paths) {
			// Only the path is filled in; every other field is blank, 0 or false.
			MediaUtils.ImageProperty property =
					new MediaUtils.ImageProperty("", "", "", "", "", path, "", 0, false);
			property.fullPath = path;
			list.add(property);
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Skipped on recreation, such as after rotation, so the chooser is not opened a second
		// time while the first one's result is still pending.
		if (savedInstanceState == null) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType("image/*");
			startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_GALLERY);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			String path = copyToCache(data.getData());
			if (path != null) {
				ArrayList<String> paths = new ArrayList<String>();
				paths.add(path);
				Intent result = new Intent();
				result.putStringArrayListExtra(EXTRA_PATHS, paths);
				setResult(RESULT_OK, result);
			} else {
				setResult(RESULT_CANCELED);
			}
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	private String copyToCache(Uri uri) {
		// Named from the current time, always with a .jpg suffix whatever the picked content is.
		File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
		try (InputStream in = getContentResolver().openInputStream(uri);
			 OutputStream out = new FileOutputStream(file)) {
			if (in == null) {
				return null;
			}
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return file.getPath();
		} catch (Exception e) {
			return null;
		}
	}
}
