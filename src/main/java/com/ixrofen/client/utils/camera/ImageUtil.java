package com.ixrofen.client.utils.camera;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows a local picture in an image view.
 */
public class ImageUtil {

    /** Loads the file at path into view, showing placeholder until it is there or if it fails. */
    public static void load(Context context, String path, ImageView view, int placeholder) {
        Glide.with(context).load(path == null ? null : new File(path))
                .placeholder(placeholder).error(placeholder).into(view);
    }
}
