/*
 * Shows a dialog with one OK button that displays the broadcast's "result" text. The dialog is
 * built on a Context taken from the "fragment" extra, which must be serializable to arrive this
 * way.
 */
package com.ixrofen.client.push;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.client.R;

public class LawyerToMePayCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// getExtras() is used without a null check, so a broadcast without extras throws here.
		String msg = intent.getExtras().getString("result");
		Context mContext = (Context) intent.getExtras().getSerializable("fragment");
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// The dialog is shown before its window content is replaced, so the dialog's own layout
		// setup does not overwrite the custom layout set below.
		dialog.show();

		// Clearing these two flags lets the dialog window take focus and soft-keyboard input, and
		// the input mode asks for the keyboard to be visible.
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);					
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		show_text.setText(msg);
		// The cancel button is hidden, leaving OK as the only way to dismiss.
		cancle.setVisibility(View.GONE);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

}
