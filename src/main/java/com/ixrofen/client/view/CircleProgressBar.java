/*
 * Draws a 270-degree countdown dial made of a background arc, a progress arc sized by remaining
 * over total time, a filled centre circle and an mm:ss label. Callers set the total and remaining
 * seconds, call initTime to derive the target angle and label, and then call startAnimation, which
 * sweeps the arc and the label up from zero over one second. When that animation ends, a
 * TimeRunnable on the shared Handler takes one second off the remaining time on each tick and
 * redraws, until the time reaches zero. Handler callbacks are cleared before each restart and when
 * the view is detached, so only one ticker runs at a time.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.ixrofen.client.R;

public class CircleProgressBar extends View {
    private static final String TAG = "CircleBar";
    /**
     * 画中心进度条的画笔
     */
    private Paint mColorWheelPaint;
    /**
     * 画中心圆圈背景的画笔
     */
    private Paint mDefaultWheelPaint;
    /**
     * 进度条的颜色。默认是天蓝色
     */
    private int mColorWheel;
    /**
     * 进度条背景的颜色。默认是淡蓝色
     */
    private int mColorDefaultWheel;
    /**
     * 中间文字的颜色。默认是蓝色
     */
    private int mColorText;
    /**
     * 中心圆圈的颜色。默认是淡蓝色
     */
    private int mColorCenterCircle;
    /**
     * 字体的大小
     */
    private int mTextSize = 30;
    /**
     * Bounds for both arcs. onMeasure sets them inset by the stroke width on every side so the
     * stroke is not clipped.
     */
    private RectF mColorWheelRectangle = new RectF();
    /**
     * 进度条的宽度
     */
    private float mColorWheelRadius;
    /**
     * 进度条的粗细程度
     */
    private float circleStrokeWidth = 7;
    /**
     * Cached on the first px2dip call and shared by all instances, so later calls use the density
     * of that first context.
     */
    private static DisplayMetrics metrics;
    /**
     * 进度条动画持续时间。默认是1秒
     */
    private int ANIM_TIME = 1000;
    /**
     * 进度条中心内容圆圈的直径(0-1)
     */
    private float mCenterCircleDiameter = 0.75f;
    private Paint inCirclePaint;
    /**
     * 进度条动画。总的不能超过360度啊
     */
    BarAnimation anim;
    /**
     * 在进度条中间显示的文字
     */
    private String showTime;
    /**
     * 每次进度条增长的圆弧度数
     */
    private float mSweepAnglePer;
    /**
     * 进度条需要达到的圆弧度数
     */
    private float mShowAngle;
    /**
     * 中间文字的画笔
     */
    private Paint textPaint;
    /**
     * Shared by the animation listener and every TimeRunnable; clearing its callbacks is what
     * stops the countdown.
     */
    Handler handler = new Handler();
    /**
     * 剩余的时间
     */
    private double remainTime;
    /**
     * Whole minutes and leftover seconds of remainTime, set by initShowTime and read by
     * BarAnimation to count the label up.
     */
    private int remainMinute;
    private int remainSecond;
    /**
     * 进度条最总要走过的总时间
     */
    private int totalTime;
    int counter = 0;
    /**
     * 一次初始化完成后，动画结束了，改为true
     * (因为进度条动画现在不是一次性走完的了，是重复的，所以这个作用不大))
     */
    boolean animEnd = false;
    /**
     * 剩余的时间
     */
    private int surplusTime;
    /**
     * 剩余时间占总时间的百分比
     */
    private double showAnglePercent;
    /**
     * 整个圆所占的角度
     */
    private int totalAngle = 270;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Sets default colours, then overrides any of them, the centre diameter, the text size and the
     * stroke width with values present in the XML attributes. Only indices that are actually set
     * are visited, so absent attributes keep the defaults. The paints are built afterwards so they
     * pick up the final values.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mColorWheel = Color.parseColor("#1e90ff");
        mColorDefaultWheel = Color.parseColor("#d7efff");
        mColorCenterCircle = Color.parseColor("#ebf7ff");
        mColorText = Color.parseColor("#1e90ff");
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyCircleBar,
                defStyleAttr, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                //进度条内容圆圈的直径
                case R.styleable.MyCircleBar_circleCenterDiameter:
                    mCenterCircleDiameter = a.getFloat(a.getIndex(i), 0.75f);
                    break;
                //进度条内容圆圈的背景颜色
                case R.styleable.MyCircleBar_circleCenterColor:
                    mColorCenterCircle = a.getColor(a.getIndex(i), context.getResources()
                            .getColor(R.color.blue2));
                    break;
                //背景颜色
                case R.styleable.MyCircleBar_circleBgColor:
                    mColorDefaultWheel = a.getColor(a.getIndex(i), context.getResources()
                            .getColor(R.color.blue3));
                    break;
                //字体颜色
                case R.styleable.MyCircleBar_circleTextColor:
                    mColorText = a.getColor(a.getIndex(i), context.getResources().getColor(
                            R.color.blue));
                    break;
                //进度条颜色
                case R.styleable.MyCircleBar_circleWheelColor:
                    mColorWheel = a.getColor(a.getIndex(i), context.getResources().getColor(
                            R.color.blue));
                    break;
                //字体的大小
                case R.styleable.MyCircleBar_circleTextSize:
                    mTextSize = (int) a.getDimension(a.getIndex(i), 30);
                    break;
                //进度条宽度
                case R.styleable.MyCircleBar_circleStrokeWidth:
                    // The int cast truncates the stroke width to whole pixels, e.g. 7.6 px becomes
                    // 7.
                    circleStrokeWidth = (int) a.getDimension(a.getIndex(i), 7);
                    break;
            }
        }
        // Recycled after the last read, since the fields already hold every value they need.
        a.recycle();
        mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaint.setColor(mColorWheel);
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeWidth(circleStrokeWidth);
        mColorWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(mColorDefaultWheel);
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeWidth(circleStrokeWidth);
        mDefaultWheelPaint.setStrokeCap(Paint.Cap.ROUND);
        inCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inCirclePaint.setColor(mColorCenterCircle);
        inCirclePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(mColorText);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(mTextSize);
        anim = new BarAnimation();
        // The animation lasts ANIM_TIME ms, and its end listener starts the per-second countdown.
        anim.setDuration(ANIM_TIME);
        anim.setAnimationListener(animationListener);
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {
            // 动画结束后开始倒计时
            handler.removeCallbacksAndMessages(null);
            // start posts immediately, so the first decrement happens right after the sweep ends
            // rather than one second later.
            new TimeRunnable().start();
        }

        public void onAnimationRepeat(Animation animation) {
            System.out.println("");
        }

        public void onAnimationStart(Animation animation) {
            System.out.println("");
        }
    };


    /**
     * Recomputes the angle and label from the current remainTime. Call it after setTotalTime and
     * setSurplusTime and before startAnimation, because the animation sweeps toward the angle
     * computed here. Exceptions are printed and swallowed.
     */
    public void initTime() {
        try {
            initShowTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 每秒进行一次倒计时
     */
    public class TimeRunnable implements Runnable {

        @Override
        public void run() {
            // 进度条还走
            if (remainTime > 0) {
                remainTime--;
                //初始化参数
                initShowTime();
                // Copies the new angle directly, so each tick jumps the arc without animating;
                // animEnd lets onAttachedToWindow resume the countdown.
                mSweepAnglePer = mShowAngle;
                animEnd = true;
                postInvalidate();// 刷新
                handler.postDelayed(this, 1000);
            }

        }

        public void start() {
            handler.post(this);
        }
    }

    ;

    /**
     * 初始化剩余时间
     */
    private void initShowTime() {
        if (remainTime > 0) {
            // This is floating-point division because remainTime is a double. Example: totalTime
            // 600 and remainTime 150 give 0.25, an angle of 67.5 degrees, 2 minutes and 30
            // seconds, shown as 02:30.
            showAnglePercent = remainTime / totalTime;
            mShowAngle = (float) (totalAngle * showAnglePercent);

            this.remainMinute = (int) (remainTime / 60f);
            this.remainSecond = (int) (remainTime % 60);// 秒
            // Zero-pads each part below 10; minutes of 100 or more print in full, e.g. 6000 s
            // shows as 100:00.
            if (remainSecond < 10) {
                if (remainMinute < 10) {
                    this.showTime = "0" + remainMinute + ":0" + remainSecond;
                } else {
                    this.showTime = remainMinute + ":0" + remainSecond;
                }
            } else {
                if (remainMinute < 10) {
                    this.showTime = "0" + remainMinute + ":" + remainSecond;
                } else {
                    this.showTime = remainMinute + ":" + remainSecond;
                }
            }
        } else {
            // Zero or negative time clears the arc and shows 00:00.
            mShowAngle = 0;// 停一点,
            this.remainMinute = 0;// 分钟
            this.remainSecond = 0;// 秒
            this.showTime = "00:00";
        }
    }


    /**
     * 内部类，时间以动画形式走
     */
    public class BarAnimation extends Animation {
        public BarAnimation() {

        }

        /**
         * The framework calls this with interpolatedTime rising from 0 to 1 over the duration. It
         * scales the arc, the minutes and the seconds by that value separately. Example: a target
         * of 02:30 at 0.5 gives minute 1 and second 15, shown as 01:15.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // 根据动画时间赋值
            if (interpolatedTime < 1.0f) {
                mSweepAnglePer = interpolatedTime * mShowAngle;
                // 在进度条移动中，显示的文字也要动起来，同步
                int minute = (int) (interpolatedTime * remainMinute);// 分钟数
                int sec = (int) (interpolatedTime * remainSecond);// 秒钟数
                if (sec < 10) {
                    if (minute < 10) {
                        showTime = "0" + minute + ":0" + sec;
                    } else {
                        showTime = minute + ":0" + sec;
                    }
                } else {
                    if (minute < 10) {
                        showTime = "0" + minute + ":" + sec;
                    } else {
                        showTime = minute + ":" + sec;
                    }
                }
            } else {
                // The final frame sets the exact target values, because the truncating int casts
                // above would not reach them.
                mSweepAnglePer = mShowAngle;
                if (remainSecond < 10) {
                    if (remainMinute < 10) {
                        showTime = "0" + remainMinute + ":0" + remainSecond;
                    } else {
                        showTime = remainMinute + ":0" + remainSecond;
                    }
                } else {
                    if (remainMinute < 10) {
                        showTime = "0" + remainMinute + ":" + remainSecond;
                    } else {
                        showTime = remainMinute + ":" + remainSecond;
                    }

                }
            }
            postInvalidate();// 刷新
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画背景
        canvas.drawArc(mColorWheelRectangle, -225, totalAngle, false, mDefaultWheelPaint);

        // Android angles run clockwise from three o'clock, so starting at -225 and sweeping up to
        // 270 degrees leaves a 90-degree gap at the bottom; this progress arc is drawn over the
        // background arc.
        canvas.drawArc(mColorWheelRectangle, -225, mSweepAnglePer, false, mColorWheelPaint);

        float circleX = mColorWheelRectangle.centerX();
        float circleY = mColorWheelRectangle.centerY();
        // Uses centerX, which equals half the measured size, as the base radius. A 200 px view
        // with 0.75 gives a 75 px centre circle, drawn on top of both arcs.
        float circleRadius = circleX * mCenterCircleDiameter;
        // 在背景层的中心圆圈
        canvas.drawCircle(circleX, circleY, circleRadius, inCirclePaint);

        // 中间文字开始
        float startLen = mColorWheelRectangle.left;
        float endLen = mColorWheelRectangle.right;
        float middleX = mColorWheelRectangle.centerX();
        float middleY = mColorWheelRectangle.centerY();
        // 文字的绘制位置
        float xRect = middleX;
        // Subtracting half of descent plus ascent centres the text vertically on this point, since
        // ascent is negative.
        float yRect = middleY;
        float widthRect = textPaint.measureText(showTime);
        if (!animEnd) {
            // 在进度条中间显示文字
            canvas.drawText(showTime, mColorWheelRectangle.centerX(),
                    yRect - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        } else { // 在进度条中间显示文字
            canvas.drawText(showTime, mColorWheelRectangle.centerX(),
                    yRect - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Forces a square using the smaller side. For example, 300 by 200 becomes 200 by 200, and
        // with stroke 7 the arc bounds run from 7,7 to 193,193.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min); // 必须保证宽度和高度一致
        // Holds the far edge of the arc bounds, not a radius.
        mColorWheelRadius = min - circleStrokeWidth;
        mColorWheelRectangle.set(circleStrokeWidth, circleStrokeWidth, mColorWheelRadius,
                mColorWheelRadius);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking only if the first sweep has finished and time remains; time spent
        // detached is not counted, because ticks stop in onDetachedFromWindow.
        if (animEnd && remainTime > 0) {
            handler.removeCallbacksAndMessages(null);
            new TimeRunnable().start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Runs the one-second sweep, and its end starts the countdown.
        startAnimation(anim);
    }

    /**
     * 设置进度条当前颜色
     */
    public void setWheelColor(int colorid) {
        // Changes only the paint, not mColorWheel, and does not invalidate, so the new colour
        // shows on the next redraw.
        mColorWheelPaint.setColor(colorid);
    }

    /**
     * @param surplusTime the surplusTime to set
     */
    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
        // remainTime is the value the countdown decrements; nothing shown is recomputed until
        // initTime runs.
        this.remainTime = surplusTime;
    }


    /**
     * 设置总时间
     */
    public void setTotalTime(int totalTime) {
        // Denominator for the arc fraction; a totalTime smaller than the remaining time gives an
        // angle above 270.
        this.totalTime = totalTime;
    }

    /**
     * dp转换成px
     */
    public static float dip2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Returns a float with 0.5 added, e.g. 10 dp at density 2.0 gives 20.5.
        return dp * scale + 0.5f;
    }

    /**
     * px转换成dp
     */
    public static int px2dip(Context context, float pxValue) {
        if (metrics == null) {
            metrics = context.getResources().getDisplayMetrics();
        }
        // Adds 0.5 before truncating to round to the nearest whole number, e.g. 47 px at density
        // 3.0 gives 15.67 plus 0.5, which is 16.
        return (int) (pxValue / metrics.density + 0.5f);
    }


}
