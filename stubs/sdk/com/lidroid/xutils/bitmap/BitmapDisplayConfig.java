// Stand-in for xUtils 2's BitmapDisplayConfig: the display settings handed to a BitmapLoadCallBack.
package com.lidroid.xutils.bitmap;

/** Holds no settings here: BitmapUtils decodes at most at screen size and shows no placeholders. */
public class BitmapDisplayConfig {
}
