// Stand-in for xUtils 2's BitmapLoadCallBack: receives the outcome of BitmapUtils.display on the main thread.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    /** The image at uri was loaded; the callback decides how container shows it. */
    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap,
            BitmapDisplayConfig config, BitmapLoadFrom from);

    /** The image at uri could not be loaded; drawable is the failure image, null when none is set. */
    public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
