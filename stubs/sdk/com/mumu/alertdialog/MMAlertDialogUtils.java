// Stand-in for the com.mumu.alertdialog helper: shows a two-button alert dialog.
package com.mumu.alertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MMAlertDialogUtils {

    private MMAlertDialogUtils() {
    }

    /** Shows title and message with a negative and a positive button, each calling its listener. */
    public static void showDialog(Context context, String title, String message, String negativeText,
            String positiveText, boolean cancelable, DialogInterface.OnClickListener negativeListener,
            DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }
}
