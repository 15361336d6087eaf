/*
 * Shows a centered consent popup that back presses and outside touches cannot close, with text
 * holding two colored, tappable ranges that each open a web page through a VIEW intent. The left
 * button sends the user to the home screen but leaves the popup open. The right button closes the
 * popup and then runs the callback given to addCallback, so addCallback must be called before that
 * button can be tapped.
 */
package com.ixrofen.client.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.Util.ICallBack;
import com.ixrofen.client.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopupPrivacy extends CenterPopupView {

    private Activity mActivity;
    private ICallBack mICallBack;

    public PopupPrivacy(@NonNull Context context) {
        super(context);
        // The cast requires an Activity context, so any other Context fails here with
        // ClassCastException. The Activity is later used to start each intent.
        this.mActivity = (Activity) context;
    }

    public void addCallback(ICallBack call){
        // Holds a single callback, and each call replaces the previous one. If this is never
        // called, tapping the right button throws NullPointerException.
        this.mICallBack = call;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_privacy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With back and outside touches disabled, the two buttons are the only ways to leave the
        // popup.
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDismissOnTouchOutside = false;

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("欢迎使用青禾咨询法律服务平台\n\n我们非常重视用户隐私并严格遵守相关法律规定。请您仔细阅读《隐私政策》和《用户协议》后再继续使用。如果您继续使用我们的服务，表示您已经充分阅读和理解协议的全部内容。\n\n更详细隐私信息政策，请您认真阅读如下协议：\n《隐私政策》  《用户协议》");
        ForegroundColorSpan privacyColor = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_dark));
        ForegroundColorSpan  UserColor = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_dark));

        // The offsets are fixed character indices into the text appended above. Any edit to that
        // text must be matched here and in the clickable spans below, or the wrong characters get
        // colored.
        spannableString.setSpan(privacyColor, 120, 127, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(UserColor, 128, 135, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent action = new Intent();
                action.setData(Uri.parse("http://www.qinghe.example/other/app_privacy.html"));
                action.setAction("android.intent.action.VIEW");
                mActivity.startActivity(action);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns off the default link underline, so the links are marked by color alone.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent action = new Intent();
                action.setData(Uri.parse("http://www.qinghe.example/other/app_treaty.html"));
                action.setAction("android.intent.action.VIEW");
                mActivity.startActivity(action);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };


        // Uses the same ranges as the color spans, so exactly the colored characters respond to
        // taps.
        spannableString.setSpan(clickableSpan, 120, 127, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan1, 128, 135, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        TextView privacyTv = findViewById(R.id.txt_view_privacy_content);
        privacyTv.setText(spannableString);
        // A transparent highlight hides the background that would otherwise flash over a link
        // while it is pressed.
        privacyTv.setHighlightColor(ContextCompat.getColor(mActivity, android.R.color.transparent));
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.tv_left_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 回到系统桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                mActivity.startActivity(intent);
            }
        });

        findViewById(R.id.tv_right_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup is dismissed before the callback runs, so the callback works with the
                // popup already closing.
                dismiss();
                mICallBack.run();

            }
        });
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getPopupWidth() {
        // Both sizes return 0 rather than a fixed value, leaving sizing to how CenterPopupView
        // handles 0 within the max limits above.
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }


}
