/*
 * Wires a View so that tapping it opens the iFlytek speech-to-text dialog and appends the
 * recognized text to an EditText. tingXie creates a SpeechRecognizer and a dialog, then installs a
 * click listener. Each click configures the recognizer through setParam and shows the dialog.
 * Results pass from the dialog's listener through mRecognizerDialogListener to printResult.
 * printResult writes into the edittext field, which the per-call wrapper sets only for the length
 * of that callback.
 */
package com.ixrofen.client.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrofen.client.base.AiFaApplication;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class UtilVoice {

	private static UtilVoice instance = null;

	/**
	 * Lazily creates the single instance. The second null check inside the class lock stops two
	 * threads that both passed the first check from each building one.
	 */
	public static UtilVoice getInstance() {
		if (instance == null) {
			synchronized (UtilVoice.class) {
				if (instance == null) {
					instance = new UtilVoice();
				}
			}
		}
		return instance;
	}

	// 云端语音识别
	private SpeechRecognizer mIat;
	// 记录语音结果
	EditText edittext;
	// 引擎类型
	private String mEngineType = "cloud";
	// 音视频结果保存集合
	private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

	/**
	 * The SDK reports its initialization status here, and any nonzero code is shown to the user as
	 * a toast.
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			if (code != 0) {
				Toast.makeText(
						AiFaApplication.getInstance()
								.getApplicationContext(),
						"初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
			}
		}
	};

	// 事件监听器
	private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

		// isLast is not checked, so every partial and final result is written at once and text
		// accumulates across the callbacks of one session.
		public void onResult(RecognizerResult results, boolean isLast) {
			printResult(results);
		}

		/**
		 * 识别回调错误
		 */
		public void onError(SpeechError error) {
		}

	};

	// 听写
	public void tingXie(View view, EditText edittext, final Context context) {
		// Each call keeps its own EditText and dialog; the shared field only holds the target
		// while a result is being written, so each bound view fills its own EditText.
		final EditText target = edittext;
		// 使用SpeechRecognizer对象，可根据回调消息自定义界面
		mIat = SpeechRecognizer
				.createRecognizer(AiFaApplication.getInstance()
						.getApplicationContext(), mInitListener);

		// 使用UI听写功能
		final RecognizerDialog dialog = new RecognizerDialog(context, mInitListener);
		// mIat is replaced on every tingXie call, so setParam on a click configures the recognizer
		// created most recently by any call. The dialog captured here stays bound to this view.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View clickedView) {
				if (null == mIat) {
					// 创建单例失败
					Toast.makeText(
							AiFaApplication.getInstance()
									.getApplicationContext(), "听写失败",
							Toast.LENGTH_SHORT).show();
					return;
				}
				mIatResults.clear();
				// 设置参数
				setParam();
				// 显示听写对话框
				dialog.setListener(new RecognizerDialogListener() {
					public void onResult(RecognizerResult results, boolean isLast) {
						// printResult reads the shared field, so it is pointed at this click's
						// EditText just before delegating. The finally block restores it to null
						// even if writing throws.
						UtilVoice.this.edittext = target;
						try {
							mRecognizerDialogListener.onResult(results, isLast);
						} finally {
							UtilVoice.this.edittext = null;
						}
					}

					public void onError(SpeechError error) {
						mRecognizerDialogListener.onError(error);
					}
				});
				dialog.show();
				Toast.makeText(
						AiFaApplication.getInstance()
								.getApplicationContext(), "请开始说话…",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 语音听写参数设置
	 */
	private void setParam() {
		// 清空参数
		mIat.setParameter("params", null);
		// 设置听写引擎
		mIat.setParameter("engine_type", mEngineType);
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");
		// 设置语言
		mIat.setParameter("language", "zh_cn");
		// 设置语言区域
		mIat.setParameter("accent", "mandarin");

		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", "4000");

		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
		// 自动停止录音
		mIat.setParameter("vad_eos", "1000");

		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", "1");

		// 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mIat.setParameter("audio_format", "wav");
		// Recorded audio is written as wav to msc/iat.wav under external storage, at the same path
		// for every session.
		mIat.setParameter("asr_audio_path", Environment
				.getExternalStorageDirectory() + "/msc/iat.wav");

	}

	private void printResult(RecognizerResult results) {
		String text = JsonParser.parseIatResult(results.getResultString());

		// New text is appended after whatever the field already holds, and the cursor then moves
		// to the end, so repeated dictation builds one running text. edittext is only set inside
		// the wrapper's callback, which is where this runs.
		if (!TextUtils.isEmpty(edittext.getText().toString())) {
			String oldContent = edittext.getText().toString();
			edittext.setText(oldContent + text);
		} else {
			edittext.setText(text);
		}
		edittext.setSelection(edittext.length());
	}
}
