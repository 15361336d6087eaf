/*
 * DialogFragment showing a title, a required name field, an optional multi-line description and a
 * submit button. Submit trims both fields and refuses an empty name with a toast. Otherwise it
 * passes the name and description to the callback. The dialog stays open after a submit, so
 * closing it is left to the caller.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

/**
 * Asks for a contract template that was not found: the contract name and a description are
 * passed to the SubmitCallBack.
 */
public class ConcractFeedbackDialog extends DialogFragment {

	public interface SubmitCallBack {
		void submit(String contractName, String description);
	}

	/**
	 * Read at tap time, so it may be set before or after the dialog is shown; if it is null, a
	 * valid submit does nothing.
	 */
	private SubmitCallBack submitCallBack;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(getActivity());
		title.setTextSize(16);
		title.setText("没有找到想要的合同？告诉我们");
		content.addView(title);
		final EditText name = new EditText(getActivity());
		name.setHint("合同名称");
		content.addView(name);
		final EditText desc = new EditText(getActivity());
		desc.setHint("合同描述（选填）");
		desc.setMinLines(3);
		content.addView(desc);
		Button submit = new Button(getActivity());
		submit.setText("提交");
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String contractName = name.getText().toString().trim();
				// Trimming first means a name of only spaces also counts as empty and is refused.
				if (TextUtils.isEmpty(contractName)) {
					Toast.makeText(getActivity(), "请输入合同名称", Toast.LENGTH_SHORT).show();
					return;
				}
				if (submitCallBack != null) {
					// The description may be an empty string when the user leaves it blank.
					submitCallBack.submit(contractName, desc.getText().toString().trim());
				}
			}
		});
		content.addView(submit);
		dialog.setContentView(content);
		return dialog;
	}

	public void setSubmit(SubmitCallBack submitCallBack) {
		this.submitCallBack = submitCallBack;
	}
}
