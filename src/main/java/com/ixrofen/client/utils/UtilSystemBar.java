/*
 * Colours an activity's status bar, either as a solid colour darkened toward black or as a
 * see-through bar that the content draws beneath. Both methods do nothing below Lollipop. Each one
 * first prepares the window so the bar colour can be set. darken scales the RGB channels and keeps
 * the colour's own alpha.
 */
package com.ixrofen.client.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public class UtilSystemBar {

    /**
     * Paints the status bar in color, darkened by alpha (0..255, 0 = as is); lightBar asks for
     * dark status icons.
     */
    public void setColorBar(Activity activity, int color, int alpha, boolean lightBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status must be cleared and system bar background drawing enabled, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
        // Dark status icons exist only from Marshmallow; the flag is set or cleared on the current
        // flags, so other UI flags stay as they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * Lets the content draw under the status bar, which gets color at the given alpha (0 =
     * fully transparent).
     */
    public void setTransparentBar(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // These layout flags let the content extend under the status bar while keeping the insets
        // stable.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    private static int darken(int color, int alpha) {
        // alpha is clamped to 0..255 and turned into the share of each channel kept, e.g. alpha 51
        // keeps 0.8, so red 200 becomes 160.
        float keep = 1f - Math.max(0, Math.min(255, alpha)) / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }
}
