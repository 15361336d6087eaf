package com.ixrofen.client.utils.camera;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for the camera preview.
 */
public class DisplayUtil {

    /** Long side over short side of the screen, e.g. 1920x1080 → 1.777. */
    public static float getScreenRate(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float longSide = Math.max(dm.widthPixels, dm.heightPixels);
        float shortSide = Math.min(dm.widthPixels, dm.heightPixels);
        return shortSide == 0 ? 0 : longSide / shortSide;
    }
}
