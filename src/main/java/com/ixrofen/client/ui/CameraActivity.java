/*
 * Runs a full-screen capture screen: a custom camera surface fills a layout, and when a shot comes
 * back through the status listener its bytes are decoded, turned for the active camera and shown
 * in place of the preview. While a picture is shown, the flash button confirms and the shot button
 * retakes; retake restores the preview and the original roles. Confirm writes a JPEG into the
 * directory from the "path" extra, registers it with the media store and finishes with RESULT_OK.
 */
package com.ixrofen.client.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.client.R;
import com.ixrofen.client.view.MySurfaceView;
import com.ixrofen.client.view.MySurfaceView.OnCameraStatusListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 相机拍照活动类<br/>
 */
public class CameraActivity extends FragmentActivity {
	private LinearLayout surfaceView;// 显示摄像头内容

	private MySurfaceView mySurface;// 摄像头类
	private OnCameraStatusListener cameraListener;// 摄像头回调
	private ImageView sideChange;// 转换按钮
	private ImageView cameraShot;// 拍摄按钮
	private ImageView flashStatus;// 闪光灯状态
	private ImageView cancle;// 取消按钮
	private CameraOnClickListener clickListener;// 点击监听类
	private RePhotoListener rePhotoListener;// 再拍一张按钮监听器
	private ConfirmListener confirmListener;// 确认按钮监听器
	private ImageView image;
	/**
	 * bitmapResult is the turned picture that is shown and saved; byteResult is a PNG encoding of
	 * the unturned decode, written by insertImage only when no bitmap is given.
	 */
	private Bitmap bitmapResult;
	private byte[] byteResult;

	private int zoomValue = 0;// 缩放值
	/**
	 * Flash cycle state: 0 is auto, the starting mode, 1 is on and 2 is off; changeFlashMode moves
	 * 0 to 1 to 2 and back to 0.
	 */
	private int FLASH_MODE = 0;

	public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	/**
	 * Static, and overwritten from the "path" extra in onCreate; it is the target directory when
	 * confirming.
	 */
	public static String PATH = "null";
	public String filename = "/aifaImage.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aifa_camera);
		PATH = this.getIntent().getStringExtra("path");
		initLayout();
		initListener();
		// Registered only after initListener, because the listener object does not exist until
		// initListener builds it.
		mySurface.setOnCameraStatusListener(cameraListener);
	}

	private void initListener() {
		clickListener = new CameraOnClickListener();
		confirmListener = new ConfirmListener();
		rePhotoListener = new RePhotoListener();
		sideChange.setOnClickListener(clickListener);
		cameraShot.setOnClickListener(clickListener);
		flashStatus.setOnClickListener(clickListener);
		cancle.setOnClickListener(clickListener);
		cameraListener = new OnCameraStatusListener() {

			@Override
			public void onCameraStopped(byte[] data) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);// data为图像的字节数据
				bitmapResult = bitmap;
				// Encoded before any rotation, so byteResult keeps the camera's own orientation.
				byteResult = Bitmap2Bytes(bitmap);
				// Camera 0 is turned 90 degrees; camera 1 is flipped vertically and turned -90
				// degrees. For a 640x480 decode either branch gives a 480x640 picture.
				if (mySurface.getCameraID() == 0) {
					bitmapResult = adjustPhotoRotation(bitmap, 90, false);
				}
				if (mySurface.getCameraID() == 1) {
					bitmapResult = adjustPhotoRotation(bitmap, -90, true);
				}

				showPicture(bitmapResult);
			}

			@Override
			public void onAutoFocus(boolean success) {
			}
		};
	}

	private void initLayout() {
		sideChange = (ImageView) findViewById(R.id.camera_side_change);
		cameraShot = (ImageView) findViewById(R.id.camera_shot);
		flashStatus = (ImageView) findViewById(R.id.camera_flash);
		cancle = (ImageView) findViewById(R.id.camera_cancle);
		surfaceView = (LinearLayout) findViewById(R.id.camera_surface_view);
		mySurface = new MySurfaceView(this);
		image = new ImageView(this);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(-1, -1);
		mySurface.setLayoutParams(lParams);
		Display display = this.getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();
		mySurface.setScreenWidth(w);
		mySurface.setScreenHeight(h);
		surfaceView.addView(mySurface);
	}

	private void showPicture(Bitmap bd) {
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setImageBitmap(bitmapResult);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		image.setLayoutParams(params);
		surfaceView.removeView(mySurface);
		surfaceView.addView(image);
		// From here until retake, the flash button confirms and the shot button retakes, and the
		// side switch is hidden.
		flashStatus.setBackgroundResource(R.drawable.button_camera_confirm);
		flashStatus.setOnClickListener(confirmListener);
		cameraShot.setBackgroundResource(R.drawable.button_camera_re_photo);
		cameraShot.setOnClickListener(rePhotoListener);
		sideChange.setVisibility(View.GONE);
	}

	/**
	 * 点击事件监听类<br/>
	 * 
	 */
	private class CameraOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.camera_side_change:
				mySurface.changeCameraSide();
				// The zoom counter restarts at 0, so volume keys count again from level 0 on the
				// new side.
				zoomValue = 0;
				break;
			case R.id.camera_shot:
				mySurface.takePicture();
				// Clearing the listener ignores further taps until the shot arrives and
				// showPicture assigns the retake listener.
				cameraShot.setOnClickListener(null);
				break;
			case R.id.camera_flash:
				changeFlashMode();
				break;
			case R.id.camera_cancle:
				finish();
				break;
			default:
				break;
			}
		}

	}

	private void changeFlashMode() {
		switch (FLASH_MODE) {
		case 1:
			mySurface.turnOffFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_close);
			FLASH_MODE = 2;
			break;
		case 2:
			mySurface.turnAutoFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_auto);
			FLASH_MODE = 0;
			break;
		default:
			mySurface.turnOnFlash();
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_open);
			FLASH_MODE = 1;
			break;
		}
	}

	/**
	 * 再拍一张<br/>
	 * 
	 */
	private class RePhotoListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			surfaceView.removeView(image);
			surfaceView.addView(mySurface);
			sideChange.setVisibility(View.VISIBLE);
			// The re-added surface opens the camera afresh, so FLASH_MODE goes back to auto as at
			// the start, matching the auto icon.
			FLASH_MODE = 0;
			flashStatus.setBackgroundResource(R.drawable.camera_flashlight_auto);
			flashStatus.setOnClickListener(clickListener);
			cameraShot.setBackgroundResource(R.drawable.button_camera_shot);
			cameraShot.setOnClickListener(clickListener);
		}

	}

	/**
	 * 确认按钮监听<br/>
	 * 
	 */
	private class ConfirmListener implements View.OnClickListener {

		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			long save_date_token = System.currentTimeMillis();
			insertImage(getContentResolver(), filename, save_date_token, PATH, filename, bitmapResult, byteResult);
			Intent intent = getIntent();
			// The starting intent, which still carries the "path" extra, is handed back as the
			// result data.
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * 音量键改变相机焦距事件<br/>
	 * 
	 * @param keyCode
	 *            按键编号
	 * @param event
	 *            事件本身
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// The counter moves only when setZoom accepts the new level, so it stays in step with
			// the surface at either end of the range.
			if (mySurface.setZoom(zoomValue + 1)) {
				zoomValue++;
			}

			// Returning true consumes the key, so the volume keys zoom rather than change the
			// volume.
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mySurface.setZoom(zoomValue - 1)) {
				zoomValue--;
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * @Description: 插入图片
	 * 
	 * @return Uri
	 */
	@SuppressWarnings("resource")
	private Uri insertImage(ContentResolver cr, String name, long dateTaken, String directory, String filename, Bitmap source, byte[] imageData) {

		OutputStream outputStream = null;
		// For a directory d and the default filename this gives d/aifaImage.jpg.
		String filePath = directory + filename;
		try {
			File dir = new File(directory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File file = new File(directory, filename);
			// An existing file is deleted so createNewFile succeeds and each confirm overwrites
			// the last picture.
			if (file.exists()) {
				file.delete();
			}
			if (file.createNewFile()) {
				outputStream = new FileOutputStream(file);
				// The bitmap, when present, is saved as JPEG at quality 75; the stored bytes are
				// written as they are only when no bitmap is given.
				if (source != null) {
					source.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
				} else {
					outputStream.write(imageData);
				}
			}
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return null;
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		} finally {
			try {
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (Throwable t) {
			}
		}

		// The entry points the media store at the file just written through its DATA column.
		ContentValues values = new ContentValues(7);
		values.put(Images.Media.TITLE, name);
		values.put(Images.Media.DISPLAY_NAME, filename);
		values.put(Images.Media.DATE_TAKEN, dateTaken);
		values.put(Images.Media.MIME_TYPE, "image/jpeg");
		values.put(Images.Media.DATA, filePath);
		return cr.insert(IMAGE_URI, values);
	}

	/**
	 * @Description: 调整照片显示角度
	 * 
	 * @return Bitmap
	 */
	private Bitmap adjustPhotoRotation(Bitmap bm, int orientationDegree, Boolean b) {

		int w = bm.getWidth();
		int h = bm.getHeight();
		Matrix matrix = new Matrix();
		// b selects a vertical flip, scaling y by -1 before the rotation; camera 1 uses it.
		if (b) {
			float y = 1f;
			matrix.postScale(y, -y);
		}
		matrix.postRotate(orientationDegree);
		bm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);

		// The turned bitmap is copied whole onto a new ARGB_8888 bitmap of the same size; both
		// rects cover the full image, so nothing is scaled or cropped.
		Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Rect originalRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		Rect rotatedRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
		canvas.drawBitmap(bm, originalRect, rotatedRect, null);
		return bitmap;
	}

	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	protected void onDestroy() {
		if (bitmapResult != null && !bitmapResult.isRecycled()) {
			bitmapResult.recycle();
		}
		super.onDestroy();
	}

}
