// Stand-in for iFlytek's RecognizerDialog: a dialog with no speech engine behind it, so it gives no text; cancelling it reports an error.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {

    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onError(new SpeechError(-1, "recognition cancelled"));
                }
            }
        });
    }

    public void setListener(RecognizerDialogListener recognizerListener) {
        listener = recognizerListener;
    }
}
