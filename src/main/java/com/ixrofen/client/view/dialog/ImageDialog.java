/*
 * Shows a dialog with two ways to get an image: pick one from the gallery or take a photo. Either
 * way the request is started from the owning fragment with startActivityForResult, so the
 * fragment's own result handler receives the answer. Request code 1 marks a gallery pick and 2
 * marks a camera capture, and the dialog dismisses itself after either choice.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.CameraActivity;

public class ImageDialog extends Dialog implements View.OnClickListener  {
    private RelativeLayout pic;
    private RelativeLayout camera;
    private AiFabaseFragment fragment;
    /**
     * The fragment must already be attached, since its activity supplies the dialog's context; the
     * layout is set before init looks up its views.
     */
    public ImageDialog(AiFabaseFragment fragment){
        super(fragment.getActivity(), R.style.DefaultDialog);
        setContentView(R.layout.aifa_dialog_header_image);
        setCanceledOnTouchOutside(true);
        this.fragment =fragment;
        init();
    }

    private void init() {
        pic = (RelativeLayout) findViewById(R.id.mine_headimg_dialog_pic);
        camera =(RelativeLayout) findViewById(R.id.mine_headimg_dialog_camera);
        pic.setOnClickListener(this);
        camera.setOnClickListener(this);
    }

    @Override
    public void onClick(View view){
        switch(view.getId()){
            case R.id.mine_headimg_dialog_pic:
                Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Started from the fragment, not the dialog's activity, so the result comes back
                // to the fragment's onActivityResult with code 1.
                fragment.startActivityForResult(intentFromGallery, 1);
                dismiss();
                break;
            case R.id.mine_headimg_dialog_camera:
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), CameraActivity.class);
                // The camera screen receives the external storage root directory as its path
                // extra.
                intent.putExtra("path", Environment.getExternalStorageDirectory().getAbsolutePath());
                fragment.startActivityForResult(intent, 2);
                dismiss();
                break;
        }
    }
}
