/*
 * Shows a case type with a percentage and grows a bar from zero to that share of the view's width.
 * Callers set the type and percentage first, then call initData. onMeasure records the width that
 * the posted animation later reads, so the bar's target size depends on a measure pass having run
 * before the posted runnable. Child views are inflated into this layout and looked up by id in
 * initView.
 */
package com.ixrofen.client.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrofen.client.R;

public class LawyerCaseWinningProbabilityView extends RelativeLayout {

    /**
     * Bar animation length in milliseconds.
     */
    private static final long DURATION_TIME = 500;
    @BindView(R.id.tv_case_type)
    TextView tvCaseType;
    @BindView(R.id.tv_percentage)
    TextView tvPercentage;
    @BindView(R.id.tv_progressbar_bottom)
    TextView tvProgressbarBottom;
    @BindView(R.id.tv_progressbar_top)
    TextView tvProgressbarTop;

    /**
     * Width from the latest onMeasure; zero until the first measure pass.
     */
    private int viewWidth;

    private String caseType;
    private int percentage;
    public LawyerCaseWinningProbabilityView(Context context) {
        this(context,null);
    }

    public LawyerCaseWinningProbabilityView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LawyerCaseWinningProbabilityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.view_lawyer_case_winningprobability_layout,this);

        initView();

    }


    /**
     * Animates a view's layout width from start to end. Each frame's int value is written into the
     * view's LayoutParams, and reapplying them makes the view lay out again at the new width.
     */
    private ValueAnimator createDropAnimator(final TextView animView, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = animView.getLayoutParams();
                params.width = value;
                animView.setLayoutParams(params);
            }
        });

        animator.setDuration(DURATION_TIME);
        return animator;
    }

    private void initView() {
        tvCaseType = (TextView) findViewById(R.id.tv_case_type);
        tvPercentage = (TextView) findViewById(R.id.tv_percentage);
        tvProgressbarBottom = (TextView) findViewById(R.id.tv_progressbar_bottom);
        tvProgressbarTop = (TextView) findViewById(R.id.tv_progressbar_top);
    }


    /**
     * Must follow setCaseType and setPercentage, because it reads both fields once and does not
     * react to later changes.
     */
    public void initData(){
        tvCaseType.setText(caseType);
        tvPercentage.setText(percentage+"%");

        // Posting defers the animation until after the pending layout, by which time onMeasure has
        // set viewWidth. Example: viewWidth 600 and percentage 75 give 600 * 0.75 = 450 px;
        // dividing by 100.0 keeps the fraction, whereas 75 / 100 in ints would give 0.
        tvPercentage.post(new Runnable() {
            @Override
            public void run() {
                createDropAnimator(tvProgressbarTop,0,(int)(viewWidth*(percentage/100.0))).start();
            }
        });

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
    }


    public void setCaseType(String type) {
        caseType = type;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
