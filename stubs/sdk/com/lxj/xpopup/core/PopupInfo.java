// Stand-in for XPopup's PopupInfo: the dismiss settings of a popup view.
package com.lxj.xpopup.core;

public class PopupInfo {

    /** Whether the back key closes the popup. */
    public Boolean isDismissOnBackPressed = true;
    /** Whether a touch outside the popup's content closes it. */
    public Boolean isDismissOnTouchOutside = true;
}
