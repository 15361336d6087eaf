/*
 * Provides a bottom share sheet with four platform tiles and leaves the actual sharing to a
 * subclass. Each tile uses the shared clickListener, which maps the tile id to a Umeng SHARE_MEDIA
 * value and passes it to the abstract share method. Subclasses decide what to send and whether to
 * close the sheet.
 */
package com.ixrofen.client.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.SLog;

/**
 * 类型：分享的dialog，用于邀请朋友模块分享dialog
 */

public abstract class ShareInvitFriendDialog extends DialogFragment {
    private RelativeLayout weixin;
    private RelativeLayout pengyouquan;
    private RelativeLayout qqzone;
    private RelativeLayout qq;
    private String shareUrl;
    private String shareContent;
    private String shareTitle;
    /**
     * Starts as QQ and changes only on the QQ and QZone tiles, so after a QZone tap followed by a
     * WeChat tap it still holds QZONE.
     */
    SHARE_MEDIA umPlatformName = SHARE_MEDIA.QQ;
    /**
     * Both are read from the application singleton when the dialog object is constructed, not when
     * it is shown.
     */
    private Activity activity = AiFaApplication.getInstance().topActivity;
    private Context context = AiFaApplication.getInstance().getApplicationContext();
    private UMImage shareImage;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids from the inflated layout pick the platform: pengyouquan maps to WEIXIN_CIRCLE,
            // qqzone to QZONE, weixin to WEIXIN and qq to QQ; any other id is ignored.
            switch (v.getId()) {
                case R.id.pengyouquan:
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.qqzone:
                    umPlatformName = SHARE_MEDIA.QZONE;
                    share(SHARE_MEDIA.QZONE);
                    break;
                case R.id.weixin:
                    share(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.qq:
                    umPlatformName = SHARE_MEDIA.QQ;
                    share(SHARE_MEDIA.QQ);
                    break;
            }
        }
    };

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                SLog.debug("throw:" + t.getMessage());
            }
            dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            dismiss();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.share_dialog_invitfriend_layout, null);
        initView(view);
        dialog.setContentView(view);
        // Outside taps cancel the sheet without calling share.
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }

    /**
     * Binds the four tiles by id; the layout must contain all of them, since each result is used
     * without a null check.
     */
    private void initView(View view) {
        weixin = (RelativeLayout) view.findViewById(R.id.weixin);
        pengyouquan = (RelativeLayout) view.findViewById(R.id.pengyouquan);
        qqzone = (RelativeLayout) view.findViewById(R.id.qqzone);
        qq = (RelativeLayout) view.findViewById(R.id.qq);
        weixin.setOnClickListener(clickListener);
        pengyouquan.setOnClickListener(clickListener);
        qqzone.setOnClickListener(clickListener);
        qq.setOnClickListener(clickListener);


    }

    /**
     * Called on the UI thread from a tile click with the chosen platform; the sheet stays open
     * unless the implementation dismisses it.
     */
    public abstract void share(SHARE_MEDIA platform);

    /**
     * Full width, content height, bottom gravity, as for the other bottom sheets.
     */
    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

}
