/*
 * A plain Dialog that shows one image, loaded by URL through the shared BitmapUtils and sized to
 * the width passed at construction, with a height greater than that width. showDialog does all the
 * setup and then shows the dialog, so each call repeats the layout inflation and the image load.
 * Tapping the image dismisses the dialog.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.lidroid.xutils.BitmapUtils;

/**
 * ---------- Description ----------
 * 点击查看全图的 Dialog
 *
 */

public class ShowPicDialog extends Dialog{

    private ImageView show_pic;
    private Window window;
    private BitmapUtils bitmapUtils;
    private int width;

    public ShowPicDialog(Context context, int window_width) {
        super(context);
        width = window_width;
        bitmapUtils = AiFaApplication.getBitmapUtils();
    }

    public void showDialog(Boolean cancel,String url){
        // Content must be set before initView, because its findViewById searches this content.
        setContentView(R.layout.dialog_show_pic_layout);

        initView(url);

        windowConfig();

        setCanceledOnTouchOutside(cancel);

        show();
    }

    private void initView(String url) {
        show_pic = (ImageView) findViewById(R.id.show_pic);

        // The height is the width divided by a fixed ratio; for example, a width of 700 gives
        // (int)(700 / 0.7070895...) = 989.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,(int)(width/0.707089552238806));
        show_pic.setLayoutParams(params);

        bitmapUtils.display(show_pic,url);

        show_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void windowConfig(){
        window = getWindow();
        // Sets the centered animation style and a background color on the dialog window, after the
        // content and views are ready.
        window.setWindowAnimations(R.style.dialogWindowAnim_center);
        window.setBackgroundDrawableResource(R.color.vifrification);
    }
}
