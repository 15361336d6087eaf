/*
 * Shows an avatar in a zoomable PhotoView sized to caller-given pixel dimensions, centered on the
 * screen. The size comes through the constructor and the url through setImgUrl.
 * onSaveInstanceState writes all three, and onCreateDialog reads them back when the framework
 * recreates the dialog, before initView sizes the view and bitmapUtils loads the url into it. A
 * tap on the photo or outside it dismisses.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.lidroid.xutils.BitmapUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击头像查看头像
 */
public class ShowAvatarDialog extends DialogFragment {
    private PhotoView pic;
    private String imgUrl;
    private final BitmapUtils bitmapUtils;
    private int picWidth;
    private int picHeight;

    public ShowAvatarDialog(int picWidth, int picHeight) {
        this.picWidth = picWidth;
        this.picHeight = picHeight;
        // Taken from AiFaApplication when the object is built, so an instance recreated by the
        // framework gets it as well.
        bitmapUtils = AiFaApplication.getBitmapUtils();
    }

    /**
     * Used by the framework when it recreates the dialog; size and url come from saved state.
     */
    public ShowAvatarDialog() {
        this(0, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("picWidth", picWidth);
        outState.putInt("picHeight", picHeight);
        outState.putString("imgUrl", imgUrl);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each value falls back to the field's current one if the key is missing; after
            // recreation through the no-argument constructor that fallback is 0 for the sizes and
            // null for the url.
            picWidth = savedInstanceState.getInt("picWidth", picWidth);
            picHeight = savedInstanceState.getInt("picHeight", picHeight);
            imgUrl = savedInstanceState.getString("imgUrl", imgUrl);
        }
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_avatar_layout, null);
        // initView must come first because it finds pic, which display then fills.
        initView(view);
        bitmapUtils.display(pic, imgUrl);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }

    private void initView(View view) {

        pic = (PhotoView) view.findViewById(R.id.iv_pic);
        ViewGroup.LayoutParams params = pic.getLayoutParams();
        // Values are used as pixels unchanged; with 0 from a bare no-argument instance the view
        // gets zero size.
        params.width = picWidth;
        params.height = picHeight;
        pic.setLayoutParams(params);
        pic.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                dismiss();
            }
        });

    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Must be called before the dialog is shown; the url is read in onCreateDialog and saved with
     * the instance state.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
