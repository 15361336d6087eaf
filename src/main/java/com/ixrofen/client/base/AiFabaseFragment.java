/*
 * Provides a base fragment for screens that request data, show toasts and progress dialogs, and
 * navigate. It caches the context, inflater and display size on attach and keeps one BaseDao per
 * request key. requestData shows a progress dialog through baseHandler, and the onSuccess and
 * onFailure callbacks remove it through the same handler. On each resume it may refresh user info
 * on the server with the push token and location. Subclasses fill in the empty hooks:
 * registerBroadCast and unRegisterBroadCast run from onCreate and onDestroy, and getData runs when
 * baseHandler receives message 6.
 */
package com.ixrofen.client.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USERINFO_Controller;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.CacheConfig;
import com.ixrofen.client.dao.DataResponseListener;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.LoaddingDialog;
import com.ixrofen.client.view.MyToast;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Fragment基类，用来处理各模块共用的业务
 */
public class AiFabaseFragment extends Fragment implements DataResponseListener {
    public String TAG = getClass().getName();
    public Context mContext;
    public LayoutInflater mInflater;
    public LoaddingDialog mProgressDialog;
    /**
     * Placeholder size until onAttach replaces it with the real display width and height.
     */
    public int diaplayWidth = 480;
    public int diaplayHeight = 720;
    /**
     * fragment中相关变量
     */
    public View fragmentView;
    /**
     * Holds 10 * 60 = 600.
     */
    public long updateTime = 10 * 60L;
    private MyToast toast;
    public boolean hadData = false;
    public boolean disEnabledToast;
    private String mProgressMessage;
    public boolean shouldClear;
    /**
     * Maps a request key to its BaseDao. A repeated key reuses the same dao, so its request flag
     * and cache config persist between calls.
     */
    private ArrayMap<String, BaseDao> daoHashMap;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        mInflater = LayoutInflater.from(this.mContext);
        final Display disp = getActivity().getWindowManager()
                .getDefaultDisplay();
        diaplayWidth = disp.getWidth();
        diaplayHeight = disp.getHeight();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBroadCast();
        // Created after registerBroadCast, so an override of that hook must not rely on the dao
        // map.
        daoHashMap = new ArrayMap<String, BaseDao>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        shouldClear = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onSuccess(BaseResult result, String key) {
        // Message 2 removes the progress dialog on the handler's thread, so results delivered off
        // the main thread can still close it.
        baseHandler.sendEmptyMessage(2);
    }

    @Override
    public void onFailure(BaseResult result, String key) {
        baseHandler.sendEmptyMessage(2);
    }

    @Override
    public void onResume() {
        shouldClear = false;
        // getUserInfo runs on every resume but only sends a request when its flags and stored
        // login state allow it.
        getUserInfo();
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        shouldClear = true;
        removeProgressDialog();
        // Clearing the update flag lets the next onResume, after the view is recreated, send the
        // user-info request again.
        if (userinfo_Controller != null) userinfo_Controller.setHasUpdate(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is dropped here; requestData recreates it if it is called after destroy.
        unRegisterBroadCast();
        if (daoHashMap != null) {
            daoHashMap = null;
        }
    }


    @Override
    public void onDetach() {
        Log.e(TAG, "onDetach");
        super.onDetach();
    }

    /**
     * Reuses one MyToast instance. A null or empty message still replaces the stored text but
     * shows nothing.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = new MyToast(mContext);
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        if (msg != null && msg.length() > 0) {
            toast.show();
        }
    }

    public <T extends BaseResult> void show(final T result, final Object uiObject) {

    }

    ;

    public <T extends BaseResult> void showUI(final T result) {

    }

    ;

    public void getData() {

    }

    ;

    public void registerBroadCast() {

    }

    ;

    public void unRegisterBroadCast() {

    }

    ;

    public void weiXinCallBack(BaseResult result) {

    }

    ;

    public void getUserInfo(UserResult userResult) {

    }

    ;

    public void showToast(int stringId) {
        showToast(getResources().getText(stringId).toString());
    }


    /**
     * 在异步线程显示message信息
     *
     * @param resId
     */
    public void showToastInThread(int resId) {
        // Messages go through baseHandler, which was created on the thread that constructed the
        // fragment, so other threads can show a toast safely.
        Message message = baseHandler.obtainMessage(0);
        Bundle b = new Bundle();// 存放数据
        b.putString("Msg", getResources().getString(resId));
        message.setData(b);
        baseHandler.sendMessage(message);
    }

    public void showToastInThread(String msg) {
        Message message = baseHandler.obtainMessage(0);
        Bundle b = new Bundle();// 存放数据
        b.putString("Msg", msg);
        message.setData(b);
        baseHandler.sendMessage(message);
    }

    /**
     * 以默认文案显示ProgressDialog
     *
     * @param b
     */
    public void showProgressDialog(boolean b) {
        showProgressDialog("爱法，您的贴身好律师", b);
    }

    /**
     * 显示progressDialog
     */
    public void showProgressDialog(String msg, boolean b) {
        // getActivity() returns null after detach, so a detached fragment shows no dialog.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!StrUtil.isEmpty(msg)) {
                // The last non-empty message is remembered, but an empty msg is still passed to
                // setMessage below.
                mProgressMessage = msg;
            }
            // The dialog is built once and reused; b decides whether a touch outside cancels it.
            if (mProgressDialog == null)
                mProgressDialog = new LoaddingDialog(mContext, R.style.loadProgressDialog);
            mProgressDialog.setMessage(msg);
            mProgressDialog.setCanceledOnTouchOutside(b);
            mProgressDialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    public void removeProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.cancel();
    }

    /**
     * 在异步线程隐藏dialog
     *
     * @param msgWhat
     */
    public void removeDialogInThread(int msgWhat) {
        baseHandler.sendEmptyMessage(msgWhat);
    }

    /**
     * Message codes: 0 shows a toast from the "Msg" bundle string, 1 shows the default progress
     * dialog, 2 removes it, 6 calls getData, and 7 finishes the host activity if it is still
     * alive. Other codes are ignored.
     */
    public Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast(msg.getData().getString("Msg"));
                    break;
                case 1:
                    showProgressDialog(false);
                    break;
                case 2:
                    removeProgressDialog();
                    break;
                case 6:
                    getData();
                    break;
                case 7:
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().finish();
                    break;
                default:
                    break;
            }
        }
    };

    // 跳转
    public void toOtherActivity(Class toActivity, Bundle bundle) {
        Intent intent = new Intent(mContext, toActivity);
        /*Intent.FLAG_ACTIVITY_CLEAR_TOP：
         * 该标记用于在一个现有Activity的上方启动一个新的Activity，以确保两者之间的所有Activity都被销毁
         * 此机制在实际开发中会经常使用，如应用自动退出，可总在入口Activity接收到特定Action的Intent时，
         * 加入Intent.FLAG_ACTIVITY_CLEAR_TOP 标记启动该入口Activity，
         * 这时系统会在Task中存在该入口Activity之上的所有Activity，全部关闭。
         * 关闭每一个Activity时，都会回调各个Activity中的 onPause-->> onStop->>onDestroy方法
         * */
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mContext.startActivity(intent);

        // Needs getActivity() to be non-null, so calling this after detach throws.
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                R.anim.aifa_push_no_anim);
    }

    /**
     * 打开一个新的Activity，包含存在和不存在的，并且返回申请的数据
     *
     * @param toActivity
     * @param requestCode
     */
    public void toOtherActivityForResult(Class toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mContext, toActivity);
        /*Intent.FLAG_ACTIVITY_CLEAR_TOP：
         * 该标记用于在一个现有Activity的上方启动一个新的Activity，以确保两者之间的所有Activity都被销毁
         * 此机制在实际开发中会经常使用，如应用自动退出，可总在入口Activity接收到特定Action的Intent时，
		 * 加入Intent.FLAG_ACTIVITY_CLEAR_TOP 标记启动该入口Activity
		 * ，这时系统会在Task中存在该入口Activity之上的所有Activity，全部关闭。
		 * 关闭每一个Activity时，都会回调各个Activity中的 onPause-->> onStop->>onDestroy方法
		 * */
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                R.anim.aifa_push_no_anim);
    }

    private URL_GET_USERINFO_Controller userinfo_Controller;

    // 用户的信息的更新
    private void getUserInfo() {
        // A request is made only when no user info has been fetched, the controller has not
        // already sent one, a logged-in user exists, and there is either a location or a push
        // token.
        if (!AppData.hasGetUserInfo) {

            if ( userinfo_Controller==null ||!userinfo_Controller.isHasUpdate()) {
                if (StaticConstant.getUserInfoResult() == null
                        || StaticConstant.getUserInfoResult().getUserInfo() == null)
                    return;
                if (StaticConstant.getLocationPoint() == null
                        && StrUtil.isEmpty(AppData.UMENG_TOKEN))
                    return;
                UserInfoParam param = new UserInfoParam();
                param.setPush_token(AppData.UMENG_TOKEN);
                try {
                    if (StaticConstant.getLocationPoint() != null) {
                        // Latitude and longitude are added only when a location point exists; any
                        // exception while reading them is ignored, and the token-only request
                        // still goes out.
                        param.setLatitude(AiFaApplication.getInstance().gdLatitude);
                        param.setLongitude(AiFaApplication.getInstance().gdLongitude);
                    }
                } catch (Exception e) {
                }
                // The controller is created once with its update flag set; later resumes skip the
                // request until onDestroyView clears the flag.
                if (userinfo_Controller == null) {
                    userinfo_Controller = new URL_GET_USERINFO_Controller(this);
                    userinfo_Controller.setHasUpdate(true);
                }
                userinfo_Controller.getUserInfo(param);
            }
        }
    }

    private long lastClickTime;

    /**
     * 两次点击间隔不小于1秒时返回true
     *
     * @return
     */
    public boolean blockFastClick() {
        long currentTime = System.currentTimeMillis();//系统当前时间毫秒
        // lastClickTime is updated even when a click is rejected. Calls at 0, 500 and 1,200 ms
        // return true, false, false, because each gap is measured from the previous call. The
        // first call passes because lastClickTime starts at 0.
        boolean allowed = currentTime - lastClickTime >= MIN_DELAY_TIME;//判断两次点击时间的差值是否小于1秒
        lastClickTime = currentTime;
        return allowed;
    }

    //启动私聊界面
    public void pushToChatView(String name, int id, String icon) {
        Bundle bundle = new Bundle();
        // The chat user ID is the numeric ID prefixed with "aifa", for example 42 becomes
        // "aifa42". The same ID also fills "Id" and "consult_id".
        bundle.putString("user_id", "aifa"+id);
        bundle.putString("userName", name + "律师");
        bundle.putString("userAvatar", icon);
        bundle.putString("from", "lawyerinfo_note");
        bundle.putInt("Id", id);
        bundle.putInt("consult_id", id);
        toOtherActivity(AiFaChatActivity.class, bundle);
    }

    private final int MIN_DELAY_TIME = 1000;

    public void requestData(String requestKey, BaseParam param,
                            Class<? extends BaseResult> resultClass, AiFabaseFragment binder,
                            boolean isShowProgressDialog, CacheConfig cacheConfig) {
        if (daoHashMap == null)
            daoHashMap = new ArrayMap<String, BaseDao>();
        BaseDao dao;
        if (daoHashMap.get(requestKey) != null) {
            dao = daoHashMap.get(requestKey);
        } else {
            dao = new BaseDao();
            daoHashMap.put(requestKey, dao);
        }
        // When the existing dao's getRequest() is true, the call returns before showing a dialog
        // or sending anything, so a key does not issue a second request while that flag is set.
        if (dao.getRequest()) {
            return;
        }
        if (isShowProgressDialog)
            baseHandler.sendEmptyMessage(1);
        dao.setCacheConfig(cacheConfig);
        // Base info is attached to every parameter object just before the request, which
        // overwrites any value the caller set.
        param.setBaseInfo(StaticConstant.getBaseInfo(mContext));
        dao.requestFromFragment(requestKey, param, resultClass, binder);
    }

    public void sendHandler(Handler handler, BaseResult result, int what) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        // Wraps the result under the "data" key so that the receiving handler can read it with
        // getSerializable.
        Message message = handler.obtainMessage();
        message.what = what;

        message.setData(bundle);
        handler.sendMessage(message);
    }

    public boolean isLoging() {
        // When no user info is stored, this opens RegisterActivity as a side effect and returns
        // false, so callers should stop their action.
        if (StaticConstant.getUserInfoResult() == null
                || StaticConstant.getUserInfoResult().getUserInfo() == null) {
            toOtherActivity(RegisterActivity.class, null);
            return false;
        } else {
            return true;
        }
    }

}
