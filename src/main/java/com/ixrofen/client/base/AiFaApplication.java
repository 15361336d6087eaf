package com.ixrofen.client.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.lidroid.xutils.BitmapUtils;

/**
 * The application: app-wide picture loader and main-thread handler, the current location and
 * the activity on top.
 */
public class AiFaApplication extends Application {

    private static AiFaApplication instance;
    public static Context mContext;
    private static BitmapUtils bitmapUtils;
    private static Handler handler;

    /** Located province, city and district; zhixiashi is 1 when the province is a municipality. */
    public static String province;
    public static String city;
    public static String district;
    public static int zhixiashi;
    public static String gdProvince;
    public static String gdCity;

    public double gdLatitude;
    public double gdLongitude;
    /** Set when the server demands an update; the home screen then ignores the back key. */
    public boolean is_must_update_app;
    /** The activity most recently resumed. */
    public Activity topActivity;

    private BaiduLocationListener locationListener;
    private String userName;
    private String password;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        bitmapUtils = null;
        AppData.setRootPath(getFilesDir().getPath());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        initGaoDeLocation();
    }

    public static AiFaApplication getInstance() {
        return instance;
    }

    public static synchronized BitmapUtils getBitmapUtils() {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(mContext);
        }
        return bitmapUtils;
    }

    public static Handler getHandler() {
        return handler;
    }

    /** The listener told about each new location; null to stop. */
    public void setLocationListener(BaiduLocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * Takes the location from the settings (AppData.LOCATION_*), there being no positioning
     * service: stores it here and in StaticConstant and tells the location listener.
     */
    public void initGaoDeLocation() {
        if (AppData.LOCATION_PROVINCE == null) {
            return;
        }
        gdLatitude = AppData.LOCATION_LATITUDE;
        gdLongitude = AppData.LOCATION_LONGITUDE;
        province = AppData.LOCATION_PROVINCE;
        city = AppData.LOCATION_CITY;
        district = AppData.LOCATION_DISTRICT;
        zhixiashi = "北京市上海市天津市重庆市".contains(province) ? 1 : 0;
        gdProvince = province;
        gdCity = zhixiashi == 1 ? province : city;
        BaiDuLocationPoint point = new BaiDuLocationPoint(gdLatitude, gdLongitude);
        StaticConstant.setLocationPoint(point);
        if (locationListener != null) {
            locationListener.onBaiduLocation(point);
        }
    }

    /** The distribution channel from the manifest meta-data UMENG_CHANNEL, else AppData.APPID. */
    public String getChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return AppData.APPID;
    }

    /** Chat account of the logged-in user. */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
