// Stand-in for xUtils 2's BitmapLoadFrom: where BitmapUtils got a bitmap.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    /** Reused from the in-memory cache of earlier loads. */
    MEMORY_CACHE,
    /** Read from the file path or downloaded from the http(s) URL. */
    URI
}
