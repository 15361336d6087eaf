/*
 * Runs the splash screen: it shows a splash image fetched from the server, checks permissions, and
 * then opens MainActivity. onCreateView injects the views, sizes the bottom strip, starts the
 * splash request, posts message 6 to the base handler, and asks the dispatcher for location and
 * storage permissions. Every permission outcome ends by sending message 1 to welcomeHandler,
 * either at once or after 3000 ms. Message 1 starts MainActivity with any bundle given through
 * setBundle and finishes the host activity. Tapping the splash image cancels that pending message
 * and opens MainActivity at once. showUI displays a splash result and then starts the version
 * request, and showVersion records whether version info came back.
 */
package com.ixrofen.client.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.SplashResult;
import com.ixrofen.base.vo.init.SplashVO;
import com.ixrofen.base.vo.init.VersionResult;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_SPLASH_Controller;
import com.ixrofen.client.controller.URL_GET_VERSION_INFO_Controller;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.CacheConfig;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mumu.alertdialog.MMAlertDialogUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class WelcomeFragment extends AiFabaseFragment {
    /**
     * Cleared in onDestroyView. requestData replaces it with a new controller on each call.
     */
    private URL_GET_SPLASH_Controller controller;
    private URL_GET_VERSION_INFO_Controller get_VERSION_INFO_Controller;
    @ViewInject(R.id.icon_bottom)
    private RelativeLayout icon_bottom;
    @ViewInject(R.id.iv_welcomefragment)
    private ImageView aifaBackImage;
    private BitmapUtils bitmapUtils;
    private SplashVO splashVO;
    /**
     * Static, so the last version info seen by showVersion is shared by every instance of this
     * fragment.
     */
    static VersionVO versionInfo;
    private BaseDao getCaseTypeListDao;
    private LawyerVO lawyerVO;
    private Bundle bundle;

    private boolean isAllowPermissions=false;
    /**
     * Handles only message 1, which means navigate to the home screen. The isAdded() check makes a
     * message that arrives after the fragment has left its activity do nothing, so getActivity()
     * is not used while detached.
     */
    private Handler welcomeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //广告页消失,进入首页
            if (msg.what == 1&&isAdded()) {
                Intent intent = new Intent(mContext, MainActivity.class);
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                getActivity().finish();
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_welcomefragment_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        initView();
        requestData();
        // Posts message 6 to the base class handler at updateTime, which is an absolute uptime
        // value as Handler.sendEmptyMessageAtTime expects. The permission check that follows
        // decides when message 1 is sent.
        baseHandler.sendEmptyMessageAtTime(6, updateTime);
        //申请权限
        WelcomeFragmentPermissionsDispatcher.applyAppPermissionWithPermissionCheck(WelcomeFragment.this);
        return fragmentView;
    }

    /**
     * Sends an empty BaseParam, with no base info set, to a newly created splash controller.
     */
    public void requestData(){
        controller = new URL_GET_SPLASH_Controller(this);
        BaseParam param = new BaseParam();
        controller.getSplash(param);
    }

    /**
     * The dispatcher calls this once both location and storage are granted, whether they were
     * already held or granted from the system dialog. The cache is cleared before the delayed
     * navigation is scheduled.
     */
    void applyAppPermission() {
        initCachFile();
        //延迟三秒后,进入首页
        welcomeHandler.sendEmptyMessageDelayed(1, 3000l);

    }

    /**
     * The dialog cannot be dismissed, so the user has to pick a button. Confirm calls
     * request.proceed(), which shows the system permission dialog. Cancel calls request.cancel(),
     * which goes through onAppPermissionDenied, and then also calls toMainactivity.
     */
    void showRationaleForAppPermission(final PermissionRequest request) {

        new AlertDialog.Builder(mContext).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
        }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
                toMainactivity();
            }
        }).setCancelable(false).setMessage( "示例应用需要获取您的定位权限和存储权限，请点击【确定】按钮允许权限，以便为您推荐您【附近的律师】").show();


    }

    /**
     * A plain denial opens the home screen at once, without the 3000 ms splash delay.
     */
    void onAppPermissionDenied() {
        toMainactivity();
    }

    /**
     * 进入首页
     */
    private void toMainactivity() {
        welcomeHandler.sendEmptyMessage(1);
    }

    /**
     * After "don't ask again", the full 3000 ms splash delay is kept as on the grant path, but the
     * cache version check is skipped.
     */
    void onAppPermissionNeverAskAgain() {
        welcomeHandler.sendEmptyMessageDelayed(1, 3000l);
    }

    private boolean app_setting=false;

    /**
     * Launches the first of two package launch intents that resolves on the device. If neither
     * resolves, it opens the system app-details settings screen for this package, using the legacy
     * settings component only when SDK_INT is 8 or lower.
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (localIntent != null) {
            startActivity(localIntent);
            return;
        }
        localIntent=mContext.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (localIntent!=null){
            startActivity(localIntent);
            return;
        }

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (android.os.Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(intent);

    }

    /**
     * 应用版本变更时,删除缓存的数据
     */
    private void initCachFile(){
        // The stored name defaults to "version" when nothing has been saved, so a first run also
        // clears the cache unless the app's version name is exactly that. Example: stored "2.0"
        // and current "2.1" deletes the cache folder and saves "2.1".
        String versionName = AppUtil.getVersion(mContext);
        String saveVersionName = SharedPreferencesUtils.getString(mContext, "version_name", "version");
        if (!saveVersionName.equals(versionName)) {
            try {
                UtilFileManage.deleteFolderFile(AppData.cacheFilePath, true);
            } catch (IOException e) {
                // The new version name is saved even when the deletion fails, so the deletion is
                // not tried again on the next launch.
                e.printStackTrace();
            }
            SharedPreferencesUtils.saveString(mContext, "version_name", versionName);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // The strip is full width and one third of the screen width tall, because 240/720 is one
        // third. A 1080-pixel-wide screen gives 1080 / 720.0 * 240 = 360 px. The int cast
        // truncates any fraction.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (diaplayWidth / 720.0 * 240));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        icon_bottom.setLayoutParams(layoutParams);
    }

    @Override
    public void getData() {
        super.getData();
        StaticConstant.getInstance().getAppSet();
        //加载竞标相关参数配置
        StaticConstant.getInstance().getBidInitSet();
        //加载案件类型信息
        getCaseTypeList();
    }



    /**
     * 请求案件类型信息,每次刷新缓存的数据
     */
    private void getCaseTypeList() {
        // The DAO is built once and reused. Its cache file "ctlt.af" under the cache path and its
        // response listener are bound only on this first call.
        if (getCaseTypeListDao == null) {
            getCaseTypeListDao = new BaseDao();
            CacheConfig cacheConfig = new CacheConfig();
            cacheConfig.setPath(AppData.cacheFilePath);
            cacheConfig.setFileName("ctlt.af");
            getCaseTypeListDao.setCacheConfig(cacheConfig);
            getCaseTypeListDao.onRequestResult(new IResponseListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseResult baseResult) {
                    // The whole result is serialized back to JSON and kept in memory in AppData.
                    // If the JSON is null, the previous value is left in place.
                    String json = UtilGsonTransform.toJson(baseResult);
                    if (json != null) {
                        //内存中转存
                        AppData.LAWY_CASE_TYPE_DEF = json;
                    }
                }

                @Override
                public void onFailure(Object failre) {

                }
            });

        }
        // Each call builds fresh parameters that carry the device base info. Exceptions from
        // request() are logged and swallowed.
        BaseParam param = new BaseParam();
        param.setBaseInfo(StaticConstant.getBaseInfo(AiFaApplication.getInstance().getApplicationContext()));
        getCaseTypeListDao.configRequest("URL_GET_CASE_TYPE",param,CaseTypeResult.class);
        try {
            getCaseTypeListDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 更新ui
     * @param totalResult
     */
    public void showUI(SplashResult totalResult){
        // When the result or its splash is null, nothing is displayed and the version request is
        // not sent either.
        if (totalResult!=null&&totalResult.getSplash()!=null){
            if (bitmapUtils==null){
                bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
            }
            splashVO=totalResult.getSplash();

            bitmapUtils.display(aifaBackImage,totalResult.getSplash().getPic_path());
            // The listener reads the splashVO field when tapped, not the local result, so it uses
            // the latest splash that showUI stored.
            aifaBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (splashVO!=null) {
                        imgClick(splashVO);
                    }
                }
            });
            // Version info is requested only after a splash result has been shown.
            get_VERSION_INFO_Controller = new URL_GET_VERSION_INFO_Controller(this);
            BaseParam param = new BaseParam();
            param.setBaseInfo(StaticConstant.getBaseInfo(mContext));
            get_VERSION_INFO_Controller.getVersionInfo(param);


        }
    }
    private void imgClick(SplashVO splashVO) {
        // A sticky post keeps the splash event available, so a subscriber that registers later,
        // such as one in the next screen, still receives it. Removing message 1 stops the delayed
        // navigation from starting MainActivity a second time.
        EventBus.getDefault().postSticky(splashVO);
        welcomeHandler.removeMessages(1);
        Intent intent = new Intent(mContext, MainActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        controller = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }






    /**
     * A null result leaves the "update" preference unchanged. Otherwise the preference becomes
     * true when the result carries version info and false when it does not.
     */
    public void showVersion(VersionResult versionResult) {
        if (null != versionResult) {
            versionInfo = versionResult.getVersionInfo();
            if (null != versionInfo) {
                SharedPreferencesUtils.saveBoolean(mContext, "update", true);
            } else {
                SharedPreferencesUtils.saveBoolean(mContext, "update", false);
            }
        }
    }

    /**
     * Must be called before message 1 is handled or the image is tapped, or the extras are not
     * forwarded to MainActivity.
     */
    public void setBundle(Bundle intent) {
        this.bundle = intent;
    }
    void showWhy(final PermissionRequest request) {
        // The first listener cancels the pending request and the second one proceeds with it. Both
        // listeners close the dialog.
        MMAlertDialogUtils.showDialog(mContext,"提示","我们需要拨打电话权限，否则不能拨打电话","取消","授权",false,new DialogInterface.OnClickListener( ) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
                dialog.dismiss();
            }
        },new DialogInterface.OnClickListener( ) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.proceed();
                dialog.dismiss();
            }
        });

    }
     void showDenied() {
        Toast.makeText(mContext, "无法获得权限", Toast.LENGTH_SHORT).show();
    }
     void showNeverAskAgain() {
        // The second listener opens the system app-details settings screen for this package so the
        // user can grant permissions there.
        MMAlertDialogUtils.showDialog(mContext,"权限设置提示","应用权限被拒绝,为了不影响您的正常使用，请在 权限 中开启对应权限","取消","进入设置",false,new DialogInterface.OnClickListener( ) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        },new DialogInterface.OnClickListener( ) {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * The permissions array is dropped because the dispatcher works only from the request code and
     * the grant results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // delegate the permission handling to the dispatcher
        WelcomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
