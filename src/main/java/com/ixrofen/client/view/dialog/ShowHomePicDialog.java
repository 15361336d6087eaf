/*
 * Shows a single image in a full-width, centered dialog. The image comes from a drawable resource
 * when imgID is nonzero, and otherwise is loaded from imgUrl through the application's shared
 * BitmapUtils. Callers set the image source, click listener and touch-outside flag through setters
 * before the dialog is built, and onCreateDialog reads them once. initView then sizes the image
 * and initWindow stretches the window. bili, screenWidth, imgID, imgUrl and touchOutside
 * round-trip through the saved-instance bundle, so a recreated fragment shows the same image;
 * content and the image click listener are not saved.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.lidroid.xutils.BitmapUtils;

public class ShowHomePicDialog extends DialogFragment {

    /**
     * Width-to-height ratio of the image; initView divides the image width by it to get the
     * height.
     */
    private double bili;
    private String content;
    private ImageView pic;
    private ImageView close;
    private View.OnClickListener picOnClickListener;
    private int imgID = 0;
    private String imgUrl;
    private BitmapUtils bitmapUtils;
    private int screenWidth;
    private boolean touchOutside = false;


    /**
     * The framework recreates fragments through this no-argument constructor; when a saved bundle
     * exists, onCreate replaces the zero ratio and width set here.
     */
    public ShowHomePicDialog() {
        this(0, 0);
    }

    public ShowHomePicDialog(double bili,int screenWidth) {
        this.bili = bili;
        bitmapUtils = AiFaApplication.getBitmapUtils();
        this.screenWidth = screenWidth;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the setter values stand; each getter uses the
        // current field as its default, so a missing key leaves the field unchanged.
        if (savedInstanceState != null) {
            bili = savedInstanceState.getDouble("bili", bili);
            screenWidth = savedInstanceState.getInt("screenWidth", screenWidth);
            imgID = savedInstanceState.getInt("imgID", imgID);
            imgUrl = savedInstanceState.getString("imgUrl", imgUrl);
            touchOutside = savedInstanceState.getBoolean("touchOutside", touchOutside);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("bili", bili);
        outState.putInt("screenWidth", screenWidth);
        outState.putInt("imgID", imgID);
        outState.putString("imgUrl", imgUrl);
        outState.putBoolean("touchOutside", touchOutside);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_home_pic_layout, null);
        initView(view);
        // Zero means no resource was set, so the URL path is taken; a resource is applied as the
        // image's background rather than its source.
        if (imgID != 0)
            pic.setBackgroundResource(imgID);
        else
            bitmapUtils.display(pic, imgUrl);

        mDialog.setContentView(view);
        // Defaults to false, so taps outside the dialog do not dismiss it unless
        // setTouchOutside(true) was called before the dialog was created.
        mDialog.setCanceledOnTouchOutside(touchOutside);
        initWindow(mDialog);
        return mDialog;
    }

    private void initView(View view) {

        pic = (ImageView) view.findViewById(R.id.iv_pic);
        close = (ImageView) view.findViewById(R.id.iv_close);
        // The listener is read only here, so setPicOnClickListener must be called before the
        // dialog is created; a later call does not reach the shown image.
        pic.setOnClickListener(picOnClickListener);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Leaves 74dp for margins. For example, screenWidth 1080 at density 3 subtracts 222px to
        // give 858, and bili 0.75 then makes the height (int)(858 / 0.75) = 1144.
        int width = screenWidth - UtilPixelTransfrom.dip2px(getActivity(),74);
        ViewGroup.LayoutParams lp = pic.getLayoutParams();
        lp.width = width;
        lp.height = (int) (width/bili);
        pic.setLayoutParams(lp);
    }

    private void initWindow(Dialog mDialog) {
        Window window = mDialog.getWindow();
        // The window spans the full width, wraps its content height and is centered; these
        // attributes are applied after setContentView on the created window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setPicOnClickListener(View.OnClickListener picOnClickListener) {
        this.picOnClickListener = picOnClickListener;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgID(int imgID) {
        this.imgID = imgID;
    }

    public void setTouchOutside(boolean touchOutside) {
        this.touchOutside = touchOutside;
    }
}
