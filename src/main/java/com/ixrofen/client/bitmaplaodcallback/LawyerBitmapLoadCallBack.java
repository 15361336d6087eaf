package com.ixrofen.client.bitmaplaodcallback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixrofen.client.R;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

/**
 * Shows a loaded picture like the default callback; a picture that cannot be loaded (or has no
 * address) is shown as the default avatar.
 */
public class LawyerBitmapLoadCallBack<T extends View> extends DefaultBitmapLoadCallBack<T> {

    private final Context context;

    public LawyerBitmapLoadCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onLoadFailed(T container, String uri, Drawable drawable) {
        super.onLoadFailed(container, uri,
                drawable != null ? drawable : ContextCompat.getDrawable(context, R.drawable.default_avatar));
    }
}
