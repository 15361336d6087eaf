/*
 * Converts dp values to whole pixels using the screen density.
 */
package com.ixrofen.client.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class UtilPixelTransfrom {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5 is
        // 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
