/*
 * Shows a bottom sheet of five share targets for one lawyer-circle post held as a DynamicVO. Each
 * constructor records a single host fragment, and setDynamicVO must be called before a tap,
 * because onClick does nothing while the post is null. On a tap the shared UMShareManager gets a
 * title, image, content and a link made from the app settings' share URL plus the post id and
 * product. Next, the non-null host fragment is registered as the forward callback, then the chosen
 * platform is shared to and the dialog dismisses. Sina, WeChat timeline and QQ Zone replace the
 * title with "name|content"; WeChat and QQ friends keep the first title.
 */
package com.ixrofen.client.ui.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerCircleCollectFragment;
import com.ixrofen.client.ui.LawyerCircleDetailOneFragment;
import com.ixrofen.client.ui.LawyerCircleFragment;
import com.ixrofen.client.ui.PersonHomePageFragment;
import com.ixrofen.client.ui.SearchLawyerCircleFragment;
import com.ixrofen.client.utils.UMShareManager;

public class ForwardDialog extends DialogFragment implements OnClickListener {

    private LawyerCircleFragment fragment;
    private PersonHomePageFragment personHomePageFragment;
    private LawyerCircleDetailOneFragment circleDetailOneFragment;
    private LawyerCircleCollectFragment lawyerCircleCollectFragment;
    private SearchLawyerCircleFragment searchLawyerCircleFragment;
    /**
     * share_lawyer_circle is hidden in initView and gets no listener; the other five share clicks
     * come back to this dialog.
     */
    private LinearLayout share_lawyer_circle, share_sina, share_wx_friend, share_wx_circle, share_qq_friend, share_qq_zone;
    private DynamicVO dynamicVO;
    private int statType = -1;
    private OnClickListener shareToLawyerCircle;

    /** Used when the framework recreates the dialog: no post is set, so taps are ignored. */
    public ForwardDialog() {
    }

    /**
     * Each constructor sets just one host field and nothing else assigns them, so onClick
     * registers at most one callback.
     */
    public ForwardDialog(LawyerCircleFragment fragment) {
        this.fragment = fragment;
    }

    public ForwardDialog(PersonHomePageFragment fragment) {
        this.personHomePageFragment = fragment;
    }

    public ForwardDialog(LawyerCircleDetailOneFragment fragment) {
        this.circleDetailOneFragment = fragment;
    }

    public ForwardDialog(LawyerCircleCollectFragment fragment) {
        this.lawyerCircleCollectFragment = fragment;
    }

    public ForwardDialog(SearchLawyerCircleFragment fragment) {
        this.searchLawyerCircleFragment = fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        // The title feature has to be turned off before setContentView, or Android rejects the
        // request.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_lawyercircle_forward_layout, null);

        initView(dialogView);

        dialog.setContentView(dialogView);
        // A tap outside the sheet closes it without sharing.
        dialog.setCanceledOnTouchOutside(true);

        // The window attributes are set after the content view so the sheet spans the full width,
        // wraps its height and sits at the bottom.
        initWindow(dialog);
        return dialog;
    }

    private void initView(View dialogView) {

        share_lawyer_circle = (LinearLayout) dialogView.findViewById(R.id.share_lawyer_circle);
        share_sina = (LinearLayout) dialogView.findViewById(R.id.share_sina);
        share_wx_friend = (LinearLayout) dialogView.findViewById(R.id.share_wx_friend);
        share_wx_circle = (LinearLayout) dialogView.findViewById(R.id.share_wx_circle);
        share_qq_friend = (LinearLayout) dialogView.findViewById(R.id.share_qq_friend);
        share_qq_zone = (LinearLayout) dialogView.findViewById(R.id.share_qq_zone);

        share_lawyer_circle.setVisibility(View.GONE);

        // The dialog handles all five targets itself, so onClick tells them apart by view id.
        share_sina.setOnClickListener(this);
        share_wx_friend.setOnClickListener(this);
        share_wx_circle.setOnClickListener(this);
        share_qq_friend.setOnClickListener(this);
        share_qq_zone.setOnClickListener(this);

    }

    private void initWindow(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public void setStatType(int statType) {
        this.statType = statType;
    }

    /**
     * Uses the post's first image when its image list is non-null and non-empty; otherwise the
     * author's avatar. A post with two images shares the first image's path, and a post with none
     * shares the avatar.
     */
    private String getImg() {
        String img_path = dynamicVO.getAvatar();
        if (dynamicVO.getImgList() != null && !dynamicVO.getImgList().isEmpty()) {
            img_path = dynamicVO.getImgList().get(0).getImg_path();
        }
        return img_path;
    }

    @Override
    public void onClick(View view) {
        // With no post set the tap is ignored and the dialog stays open.
        if (dynamicVO != null) {

            String content = dynamicVO.getContent();
            String name = dynamicVO.getReal_name();
            String img_path = getImg();

            // This default title, link and content serve WeChat and QQ friends; three cases below
            // overwrite them before sharing.
            UMShareManager.getInstance().configShareInfo(name + "律师的精彩动态，请来这里看看哦", img_path, content,
                    StaticConstant.appSetResult.getShare_dynamic_info_url() + "&dynamic_id=" + dynamicVO.getDynamic_id() + "&product=" + AppData.PRODUCT);

            // The host fragment is registered before share is called so the manager has a callback
            // ready for the share's outcome.
            if (fragment != null) {
                UMShareManager.getInstance().setForwardCallBack(fragment);
            }

            if (personHomePageFragment != null) {
                UMShareManager.getInstance().setHomePageForwardCallBack(personHomePageFragment);
            }

            if (circleDetailOneFragment != null) {
                UMShareManager.getInstance().setCircleDetailForwardCallBack(circleDetailOneFragment);
            }

            if (lawyerCircleCollectFragment != null) {
                UMShareManager.getInstance().setCircleCollectCallBack(lawyerCircleCollectFragment);
            }
            if (searchLawyerCircleFragment != null) {
                UMShareManager.getInstance().setSearchCircleCallBack(searchLawyerCircleFragment);
            }

            switch (view.getId()) {
                case R.id.share_sina:
                    // Sina gets the title "name|content" in place of the default one.
                    UMShareManager.getInstance().configShareInfo(dynamicVO.getReal_name() + "|" + dynamicVO.getContent(), img_path, dynamicVO.getContent(), StaticConstant.appSetResult.getShare_dynamic_info_url() + "&dynamic_id=" + dynamicVO.getDynamic_id() + "&product=" + AppData.PRODUCT);
                    UMShareManager.getInstance().share(UMShareManager.SharePlatform.Sina);
                    dismiss();
                    break;
                // WeChat friends share with the default configuration set above.
                case R.id.share_wx_friend:
                    UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChat);
                    dismiss();
                    break;
                // WeChat timeline gets the "name|content" title too.
                case R.id.share_wx_circle:
                    UMShareManager.getInstance().configShareInfo(dynamicVO.getReal_name() + "|" + dynamicVO.getContent(), img_path, dynamicVO.getContent(), StaticConstant.appSetResult.getShare_dynamic_info_url() + "&dynamic_id=" + dynamicVO.getDynamic_id() + "&product=" + AppData.PRODUCT);
                    UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChatTimeline);
                    dismiss();
                    break;
                // QQ friends share with the default configuration.
                case R.id.share_qq_friend:
                    UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQ);
                    dismiss();
                    break;
                // QQ Zone gets the "name|content" title too.
                case R.id.share_qq_zone:
                    UMShareManager.getInstance().configShareInfo(dynamicVO.getReal_name() + "|" + dynamicVO.getContent(), img_path, dynamicVO.getContent(), StaticConstant.appSetResult.getShare_dynamic_info_url() + "&dynamic_id=" + dynamicVO.getDynamic_id() + "&product=" + AppData.PRODUCT);
                    UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQZone);
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Must be called before the sheet is tapped; onClick reads the post at tap time, so a later
     * call changes what is shared.
     */
    public void setDynamicVO(DynamicVO dynamicVO) {
        this.dynamicVO = dynamicVO;
    }

    public void setShareToLawyerCircle(OnClickListener shareToLawyerCircle) {
        this.shareToLawyerCircle = shareToLawyerCircle;
    }
}
