// Stand-in for XPopup's CenterPopupView: a view that, once attached, shows its layout centred and can dismiss itself.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {

    protected PopupInfo popupInfo = new PopupInfo();
    private View content;

    public CenterPopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Layout shown in the middle of the popup. */
    protected abstract int getImplLayoutId();

    /** Called once the layout is inflated, the first time the popup is attached. */
    protected void onCreate() {
    }

    /** Largest width of the content in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Largest height of the content in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Exact width of the content in pixels; 0 means wrap its content. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Exact height of the content in pixels; 0 means wrap its content. */
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (content == null) {
            content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = new LayoutParams(
                    getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                    getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            addView(content, params);
            onCreate();
        }
        requestFocus();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content != null && (getMaxWidth() > 0 || getMaxHeight() > 0)) {
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            if (getMaxWidth() > 0) {
                width = Math.min(width, getMaxWidth());
            }
            if (getMaxHeight() > 0) {
                height = Math.min(height, getMaxHeight());
            }
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)
                && content != null && !isInside(content, event)) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The popup takes the back key; it closes only when its settings allow it.
            if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static boolean isInside(View view, MotionEvent event) {
        return event.getX() >= view.getLeft() && event.getX() < view.getRight()
                && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }

    /** Removes the popup from the view it was added to. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
