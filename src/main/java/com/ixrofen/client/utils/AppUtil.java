package com.ixrofen.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixrofen.client.mode.BaseDisplayMetrics;

/**
 * Device and package facts for the request header, plus small permission and resource helpers.
 */
public class AppUtil {

    /** A stable id of this device for this app (the Android id). */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The app's version name, or "" when it cannot be read. */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static BaseDisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        BaseDisplayMetrics metrics = new BaseDisplayMetrics();
        metrics.widthPixels = dm.widthPixels;
        metrics.heightPixels = dm.heightPixels;
        metrics.density = dm.density;
        metrics.scaledDensity = dm.scaledDensity;
        metrics.displayWidth = dm.widthPixels;
        metrics.displayHeight = dm.heightPixels;
        return metrics;
    }

    /** The id of the drawable with this name, or 0 when there is none. */
    public static int getDrawableID(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * True when the permission is granted; otherwise asks for it (the answer arrives in
     * onRequestPermissionsResult with requestCode) and returns false.
     */
    public static boolean getPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    public static boolean isExistSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
