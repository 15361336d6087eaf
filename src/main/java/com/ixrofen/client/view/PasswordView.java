/*
 * Builds a six-digit PIN entry from six display boxes and an on-screen number pad. Digit keys fill
 * the boxes left to right, the delete key clears them right to left, and currentIndex tracks the
 * last filled box. Filling the sixth box triggers the watcher added by setOnFinishInput, which
 * joins all six boxes into strPassword and notifies the caller. cleanPassword empties everything
 * for a new attempt.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;

/**
 * 密码输入框View
 * 
 */
public class PasswordView extends RelativeLayout{
	private TextView [] tvList;
	/**
	 * Index of the last filled box: -1 when all boxes are empty, 5 when all six hold a digit.
	 */
	private int currentIndex=-1;
	Context context;
	private Button key_0;
	private Button key_1;
	private Button key_2;
	private Button key_3;
	private Button key_4;
	private Button key_5;
	private Button key_6;
	private Button key_7;
	private Button key_8;
	private Button key_9;
	private RelativeLayout key_dele;
	private ImageView imgCancel;
	private TextView tvForget;
	private LinearLayout pw_no_same;
	private Button pw_submit;
	private TextView text_show;
	private String strPassword;
	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Inflated without a parent, then added as this layout's child.
		View view = View.inflate(context, R.layout.aifa_view_setkeybord_layout, null);
		initView(view);
		addView(view);
	}
	public PasswordView(Context context) {
		this(context, null);
	}
	
	private void initView(View view) {
		tvList=new TextView[6];
		tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
		tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
		tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
		tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
		tvList[4] = (TextView) view.findViewById(R.id.tv_pass5);
		tvList[5] = (TextView) view.findViewById(R.id.tv_pass6);
		key_0 = (Button) view.findViewById(R.id.key_0);
		key_1 = (Button) view.findViewById(R.id.key_1);
		key_2 = (Button) view.findViewById(R.id.key_2);
		key_3 = (Button) view.findViewById(R.id.key_3);
		key_4 = (Button) view.findViewById(R.id.key_4);
		key_5 = (Button) view.findViewById(R.id.key_5);
		key_6 = (Button) view.findViewById(R.id.key_6);
		key_7 = (Button) view.findViewById(R.id.key_7);
		key_8 = (Button) view.findViewById(R.id.key_8);
		key_9 = (Button) view.findViewById(R.id.key_9);
		key_dele = (RelativeLayout) view.findViewById(R.id.key_dele);
		
		key_0.setOnClickListener(onClickListener);
		key_1.setOnClickListener(onClickListener);
		key_2.setOnClickListener(onClickListener);
		key_3.setOnClickListener(onClickListener);
		key_4.setOnClickListener(onClickListener);
		key_5.setOnClickListener(onClickListener);
		key_6.setOnClickListener(onClickListener);
		key_7.setOnClickListener(onClickListener);
		key_8.setOnClickListener(onClickListener);
		key_9.setOnClickListener(onClickListener);
		key_dele.setOnClickListener(onClickListener);
		pw_no_same = (LinearLayout) view.findViewById(R.id.pw_no_same);

		pw_submit = (Button) view.findViewById(R.id.pw_submit);

		text_show = (TextView) view.findViewById(R.id.text_show);
	}
	/**
	 * 按键监听器
	 */
	View.OnClickListener onClickListener=new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each digit id maps to its own button, whose label becomes the digit entered.
			switch(v.getId()){
			case R.id.key_0:
				keyOnclick(key_0);
				break;
			case R.id.key_1:
				keyOnclick(key_1);
				break;
			case R.id.key_2:
				keyOnclick(key_2);
				break;
			case R.id.key_3:
				keyOnclick(key_3);
				break;
			case R.id.key_4:
				keyOnclick(key_4);
				break;
			case R.id.key_5:
				keyOnclick(key_5);
				break;
			case R.id.key_6:
				keyOnclick(key_6);
				break;
			case R.id.key_7:
				keyOnclick(key_7);
				break;
			case R.id.key_8:
				keyOnclick(key_8);
				break;
			case R.id.key_9:
				keyOnclick(key_9);
				break;
			case R.id.key_dele:
				keyDele();
				break;
			}
		}
	};
	/**
	 * 删除键的删除操作
	 */
	protected void keyDele() {
		
		// Example: at currentIndex 2 the third box is cleared and the index drops to 1. At -1 the
		// test is -2 >= -1, which is false, so nothing happens.
		if(currentIndex-1>=-1){
			tvList[currentIndex--].setText("");
		}
	}
	/**
	 * 数字按键的输入操作
	 * @param button
	 */
	protected void keyOnclick(Button button) {
		// Accepts input only while fewer than six boxes are filled: at 4 the digit goes into
		// tvList[5], and at 5 further keys are ignored.
		if(currentIndex>=-1&&currentIndex<5)
		{
			tvList[++currentIndex].setText(button.getText().toString());
		}
	}
	/**
	 * 回调函数，当输入完成密码时的回调函数
	 * @param finishListener
	 */
	public void   setOnFinishInput(final OnPasswordInputFinish finishListener){
		// Only the last box is watched, because it changes only when the sixth digit is entered or
		// cleared. Each call adds another watcher, so calling this twice notifies twice.
		tvList[5].addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Length 1 means a digit arrived. Clearing the box gives length 0 and does not
				// notify.
				if(s.toString().length()==1){
					strPassword="";
					for (int i=0;i<6;i++){
						strPassword +=tvList[i].getText().toString().trim();
					}
					finishListener.inputFinish();
				}

			}
		});

	}
	/**
	 * Null until the first completed entry; empty after cleanPassword.
	 */
	public String getStrPassword() {
		return strPassword;
	}
	public ImageView getCancelImageView() {
		return imgCancel;
	}
	public TextView getForgetTextView() {
		return tvForget;
	}

	public LinearLayout getPwNoSame() {
		return pw_no_same;
	}

	public Button getPwSubmit() {
		return pw_submit;
	}

	public TextView getTextShow() {
		return text_show;
	}

	/**
	 * 重置密码框内容
	 */
	public void cleanPassword(){
		// Clearing tvList[5] to empty leaves the finish watcher silent, and resetting currentIndex
		// lets the next key fill the first box.
		strPassword="";
		currentIndex=-1;
		for(int i = 0 ;i<tvList.length;i++){
			tvList[i].setText("");
		}
	}
}
