/*
 * Shows text collapsed to a fixed number of lines, with a clickable row that expands or collapses
 * the rest using an animated height change and a rotating arrow. setText converts the text, puts
 * it in tv1, then in a posted task estimates the line count by summing per-character widths
 * against the width saved by onMeasure, copies the overflow into hideView and derives that view's
 * full height. A click reads hideView's visibility to pick the arrow rotation before opening or
 * closing it, so that visibility is the shared open or closed state.
 */
package com.ixrofen.client.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.R;

/**
 * 展开收起的view
 *
 */

public class ShowMoreTextView extends RelativeLayout {
    private int DEFAULT_MAXLINES = 3;
    private int DEFAULT_TEXTSIZE = 26;
    private int DEFAULT_COLOR = Color.parseColor("#333333");

    private int max_lines = DEFAULT_MAXLINES;
    /**
     * Pixel height of the overflow text, set in setText's posted task; it is the target height
     * when the overflow view opens.
     */
    private double hideTextHeight;
    private int text_size = DEFAULT_TEXTSIZE;
    private int text_color = DEFAULT_COLOR;
    private int totalLines;
    private int viewWidth;
    private String totalText;

    TextView tv1, hideView;
    RelativeLayout rl;
    ImageView ivJiantou;
    RotateAnimation animation;
    private boolean isOpenText = false;// 是否已经展开
    private Context context;
    /**
     * Index of the first character that wraps onto line max_lines + 1; it stays -1 until some text
     * overflows, and initView reads it only when the text does overflow.
     */
    private int textHidePosition = -1;
    private static final long DURATION_TIME = 500;

    /**
     * Used by half2full: characters from DBC_CHAR_START to DBC_CHAR_END are shifted by
     * CONVERT_STEP, and DBC_SPACE is replaced by SBC_SPACE.
     */
    static final int CONVERT_STEP = 65248;
    static final char DBC_SPACE = ' ';
    static final char SBC_SPACE = 12288;
    static final char DBC_CHAR_START = 33;
    static final char DBC_CHAR_END = 126;

    public ShowMoreTextView(Context context) {
        this(context, null);
    }

    public ShowMoreTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private static DisplayMetrics metrics;

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Only attributes actually set in XML are visited through getIndexCount, so unset ones
        // keep their defaults; the text size is read as a pixel dimension.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ShowMoreTextView, defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.ShowMoreTextView_smtMaxLines:
                    max_lines = a.getInteger(a.getIndex(i), DEFAULT_MAXLINES);
                    break;
                case R.styleable.ShowMoreTextView_smtTextColor:
                    text_color = a.getColor(a.getIndex(i), DEFAULT_COLOR);
                    break;
                case R.styleable.ShowMoreTextView_smtTextSize:
                    text_size = (int) a.getDimension(a.getIndex(i), DEFAULT_TEXTSIZE);
                    break;
            }
        }
        a.recycle();
        // The layout must be inflated into this view before initID, which looks up the children by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_show_more_text_layout, this);
        initID();
        tv1.setTextColor(text_color);
        hideView.setTextColor(text_color);
        // text_size is in pixels while setTextSize takes sp, so it is converted; for example 26 px
        // at scaledDensity 2.0 becomes 13.
        tv1.setTextSize(px2sp(context, text_size));
        hideView.setTextSize(px2sp(context, text_size));
        // tv1 is capped at max_lines so it shows only the collapsed part, and hideView holds the
        // remainder.
        tv1.setMaxLines(max_lines);
    }

    private void initID() {
        tv1 = (TextView) findViewById(R.id.tv1);
        hideView = (TextView) findViewById(R.id.tv2);
        rl = (RelativeLayout) findViewById(R.id.rl);
        ivJiantou = (ImageView) findViewById(R.id.iv_jiantou);
        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animModule();
            }
        });
    }

    private void animModule() {
        // This must run before openAnim, which makes hideView visible at once; run afterwards, it
        // would read the new state and rotate the arrow the wrong way.
        imageViewAnim();
        if (hideView.getVisibility() == View.VISIBLE) {
            closeAnimate(hideView);
        } else {
            openAnim(hideView);
        }

    }

    public ShowMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void openAnim(TextView hide) {
        hide.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(hide, 0, (int) hideTextHeight);
        animator.start();
    }

    private void closeAnimate(final TextView hideView) {
        ValueAnimator animator = createDropAnimator(hideView, (int) hideTextHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is removed only when the shrink ends, so the collapse stays visible for
                // the whole 500 ms.
                hideView.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    // 动画
    private ValueAnimator createDropAnimator(final TextView animView, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // On each frame the animated value becomes the view's layout height, and the
                // params are set again so that a new layout happens.
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
                layoutParams.height = value;
                animView.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(DURATION_TIME);
        return animator;
    }

    private void imageViewAnim() {
        if (hideView.getVisibility() == View.VISIBLE) {
            // Closing turns the arrow from 180 back to 0 degrees and opening turns it from 0 to
            // 180; setFillAfter keeps the final angle once the animation ends.
            animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(DURATION_TIME);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        ivJiantou.startAnimation(animation);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Saved for initLines as the line width in pixels; for an EXACTLY or AT_MOST spec this is
        // the spec's size.
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    }

    public void setText(String text) {
        // Null or empty text is ignored, and the previous text stays.
        if (text == null || "".equals(text)) {
            return;
        }
        text = half2full(text);
        totalText = text;
        final String finalText = text;
        tv1.setText(finalText);

        // Posting delays the work until tv1 has been laid out, so viewWidth and tv1's measured
        // height are known. initLines must come before initView because getCharWidth overwrites
        // hideView's text with single characters, which initView then replaces with the real
        // overflow.
        tv1.post(new Runnable() {
            @Override
            public void run() {
                //计算总行数
                initLines(finalText);

                //文字显示初始化
                initView();

                //计算隐藏的那部分高度
                final int measuredHeight = tv1.getMeasuredHeight();
                // Per-line height times the number of hidden lines; for example, measured 90 px
                // with max_lines 3 gives 30 px a line, and totalLines 5 gives 60 px.
                hideTextHeight = measuredHeight / (double) max_lines *
                        (double) (totalLines - max_lines);

            }
        });
        // When the view opens by default, the arrow is turned right away to match.
        if (isOpenText) {
            imageViewAnim();
        }

    }

    private void initView() {
        //隐藏部分
        if (totalLines <= max_lines) {
            // Text that fits within max_lines needs no toggle row.
            rl.setVisibility(GONE);
        } else {
            rl.setVisibility(VISIBLE);
            // The overflow runs from textHidePosition to the end; visibility changes here only
            // when isOpenText is set, otherwise it stays as it was.
            String hideText = totalText.substring(textHidePosition);
            hideView.setText(hideText);
            if (isOpenText) {
                hideView.setVisibility(VISIBLE);
            }
        }
    }

    //初始化行数
    private void initLines(String finalText) {
        // Greedy wrap: widths add up until they pass viewWidth, and the character that overflows
        // starts the next line. With viewWidth 100 and 30 px characters, the fourth character
        // brings the sum to 120, so lines becomes 2 and the sum restarts at 30.
        float mLineScreenWidth = 0;
        int lines = 1;
        for (int i = 0; i < finalText.length(); i++) {
            char textCh = finalText.charAt(i);
            float textCharWidth = getCharWidth(hideView, textCh);
            mLineScreenWidth += textCharWidth;
            if (mLineScreenWidth > viewWidth) {
                lines++;
                if (lines == max_lines + 1) {
                    textHidePosition = i;
                }
                mLineScreenWidth = textCharWidth;
            }
        }
        totalLines = lines;
    }

    // 获取字的宽度
    public float getCharWidth(TextView tmp, char ch) {
        // Each character is measured by putting it alone into the given view and measuring with
        // unspecified specs; the result is in pixels.
        tmp.setText(String.valueOf(ch));
        tmp.measure(0, 0);
        return tmp.getMeasuredWidth();
    }

    // 像素转换
    public static float px2sp(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest whole value.
        return (int) (dp / scale + 0.5f);
    }

    /**
     * 是否默认展开
     *
     * @param isOpenText
     */
    public void isOpenText(boolean isOpenText) {
        // This is read by setText and by initView in the posted task, so it must be set before
        // setText to take effect.
        this.isOpenText = isOpenText;
    }

    /**
     *半角转全角
     *
     * @param input String.
     *
     * @return 全角字符串.
     */
    public static String half2full(String input) {
        if (input == null) {
            return input;
        }

        // The result has the same length as the input; for example 'A' (65) becomes 65313, the
        // space becomes SBC_SPACE, and characters outside 33..126 pass through unchanged.
        StringBuilder sb = new StringBuilder(input.length());
        char[] ca = input.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            if (ca[i] == DBC_SPACE) {
                sb.append(SBC_SPACE);
            } else if ((ca[i] >= DBC_CHAR_START) && (ca[i] <= DBC_CHAR_END)) {
                sb.append((char)(ca[i] + CONVERT_STEP));
            } else {
                sb.append(ca[i]);
            }
        }
        return sb.toString();
    }
}
