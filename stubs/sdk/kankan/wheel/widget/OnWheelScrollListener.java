// Stand-in for android-wheel's OnWheelScrollListener: told when the user starts and stops dragging a WheelView.
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /** Called once the wheel has settled on its new current item. */
    void onScrollingFinished(WheelView wheel);
}
