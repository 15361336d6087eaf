// Stand-in for android-wheel's WheelViewAdapter: the items a WheelView shows.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {

    int getItemsCount();

    /** Text shown for the item at index, 0 to getItemsCount() - 1. */
    CharSequence getItemText(int index);
}
