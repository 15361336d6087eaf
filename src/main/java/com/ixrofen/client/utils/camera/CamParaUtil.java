/*
 * Chooses a camera size from a supported list. The list is copied and sorted by width, and the
 * first size at least minWidth wide whose long-to-short ratio is within 0.03 of the wanted rate
 * wins; failing that, the widest size wins. Preview and picture sizes use the same rule. The print
 * methods only log the supported lists, and getInstance hands out one shared instance.
 */
package com.ixrofen.client.utils.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Picks camera picture and preview sizes that match the screen's aspect ratio.
 */
public class CamParaUtil {

    private static final String TAG = "CamParaUtil";
    private static CamParaUtil instance;

    public static synchronized CamParaUtil getInstance() {
        if (instance == null) {
            instance = new CamParaUtil();
        }
        return instance;
    }

    public Camera.Size getPropPreviewSize(List<Camera.Size> sizes, float rate, int minWidth) {
        return pick(sizes, rate, minWidth);
    }

    public Camera.Size getPropPictureSize(List<Camera.Size> sizes, float rate, int minWidth) {
        return pick(sizes, rate, minWidth);
    }

    /**
     * The smallest size at least minWidth wide whose ratio (long/short side) matches rate; else
     * the largest size.
     */
    private Camera.Size pick(List<Camera.Size> sizes, float rate, int minWidth) {
        // Sorting a copy leaves the caller's list in its own order; with an empty list the
        // fallback get(-1) throws.
        List<Camera.Size> sorted = new ArrayList<Camera.Size>(sizes);
        Collections.sort(sorted, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                return a.width - b.width;
            }
        });
        for (Camera.Size s : sorted) {
            if (s.width >= minWidth && equalRate(s, rate)) {
                return s;
            }
        }
        return sorted.get(sorted.size() - 1);
    }

    private boolean equalRate(Camera.Size s, float rate) {
        // Dividing the long side by the short side makes portrait and landscape sizes give the
        // same ratio, e.g. 1920x1080 gives 1.777, which matches a rate of 1.78.
        float r = (float) Math.max(s.width, s.height) / Math.min(s.width, s.height);
        return Math.abs(r - rate) <= 0.03f;
    }

    public void printSupportPreviewSize(Camera.Parameters params) {
        for (Camera.Size s : params.getSupportedPreviewSizes()) {
            Log.i(TAG, "previewSize: " + s.width + "x" + s.height);
        }
    }

    public void printSupportPictureSize(Camera.Parameters params) {
        for (Camera.Size s : params.getSupportedPictureSizes()) {
            Log.i(TAG, "pictureSize: " + s.width + "x" + s.height);
        }
    }
}
