package com.ixrofen.client.view.dialog;

import android.content.Context;

/**
 * Confirmation dialog for leaving the app.
 */
public class ExitDialog extends android.app.Dialog {
	public ExitDialog(Context context) {
		super(context);
	}
}
