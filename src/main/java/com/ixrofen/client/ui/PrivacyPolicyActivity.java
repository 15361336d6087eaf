/*
 * Shows a consent screen when the app starts. If the boolean stored under KEY_PRIVACY_STATUS is
 * already true, it goes straight on to WelcomeActivity. Otherwise it fills the content view with
 * styled text whose two ranges are coloured and clickable, each opening a web page through an
 * ACTION_VIEW intent. The left button closes the screen and the app's process, and the right
 * button starts WelcomeActivity and then does the same. Both exits run through
 * finishCurrentProcess, which relies on the pid that onCreate captured.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Util.AppPreferences;
import com.ixrofen.client.R;

/**
 * 隐私政策确认页
 */
public class PrivacyPolicyActivity extends Activity {

    private TextView mTvLeftBtn;
    private TextView mTvRightBtn;
    private TextView mContentView;
    /**
     * Process id set in onCreate and later passed to killProcess, so onCreate must run before
     * either exit path.
     */
    public int mPid;
    /**
     * Preference key read in onCreate with a default of false, so a missing value shows the
     * consent text.
     */
    public static final String KEY_PRIVACY_STATUS = "key_privacy_status";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        mPid = android.os.Process.myPid();
        mTvLeftBtn = (TextView) findViewById(R.id.tv_left_btn);
        mTvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
        mContentView = (TextView) findViewById(R.id.content);
        boolean privacyAgreed = AppPreferences.getBoolean(KEY_PRIVACY_STATUS, false);
        if (privacyAgreed) {
            startMainActivity();
        } else {
            final String mString = "欢迎使用示例品牌法律服务平台\n\n我们非常重视用户隐私并严格遵守相关法律规定。请您仔细阅读《隐私政策》和《用户协议》后再继续使用。如果您继续使用我们的服务，表示您已经充分阅读和理解协议的全部内容。\n\n"
                    + "更详细隐私信息政策，请您认真阅读如下协议：\n《隐私政策》  《用户协议》";
            SpannableStringBuilder style = new SpannableStringBuilder();//需要处理的文本，类型必须是Spannable
            style.append(mString);
            //设置部分文字颜色
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_dark));
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(android.R.color.holo_blue_dark));
            // Offsets 120–127 and 128–135 are character indices into mString, and the click spans
            // below reuse the same pairs, so changing the text means updating all four setSpan
            // calls together. EXCLUSIVE_INCLUSIVE means text inserted exactly at a range's end
            // joins that span.
            style.setSpan(foregroundColorSpan1, 120, 127, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(foregroundColorSpan2, 128, 135, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            //设置点击事件
            ClickableSpan clickPrivacySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setData(android.net.Uri.parse("http://www.legal-app.example/other/app_privacy.html"));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //启动浏览器
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Turning off the underline leaves the link text marked only by the blue
                    // foreground span.
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan clickTreatySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.setData(android.net.Uri.parse("http://www.legal-app.example/other/app_treaty.html"));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent); //启动浏览器
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };
            style.setSpan(clickPrivacySpan, 120, 127, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(clickTreatySpan, 128, 135, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mContentView.setText(style);
            // A transparent highlight stops LinkMovementMethod from painting a pressed background
            // over a tapped link. The movement method is what lets the ClickableSpans receive taps
            // at all.
            mContentView.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
            mContentView.setMovementMethod(LinkMovementMethod.getInstance());
            mTvLeftBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    finishCurrentProcess();
                }
            });

            mTvRightBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    startMainActivity();
                }
            });
        }
    }

    private void startMainActivity() {
        // WelcomeActivity is started before this activity finishes and the process is killed. This
        // path also runs right away in onCreate when consent was already stored.
        Intent intent = new Intent(PrivacyPolicyActivity.this, WelcomeActivity.class);
        startActivity(intent);
        finishCurrentProcess();
    }

    private void finishCurrentProcess() {
        finish();
        // Fade animations replace the default transition for this finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        android.os.Process.killProcess(mPid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the page can only be left through one of
            // the two buttons. Every other key keeps its default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
