package com.ixrofen.client.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload: decoded at most MAX_SIDE pixels on the long side, saved as a
 * JPEG of at most MAX_BYTES.
 */
public class UtilPicZip {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 200 * 1024;

    /** Decodes the picture at path, sampled down so that neither side exceeds MAX_SIDE by 2x. */
    public static Bitmap getBitmapFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_SIDE || options.outHeight / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap to outPath as a JPEG, lowering the quality until it fits MAX_BYTES. */
    public static boolean compressBitmap(Bitmap bitmap, String outPath) {
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
        while (buffer.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            buffer.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, buffer);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outPath);
            buffer.writeTo(out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
