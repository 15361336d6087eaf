/*
 * Runs a server request for a named API action and reports the outcome to a result listener
 * through one shared handler. execute stores the fragment, parameters and listener in static
 * fields and calls the subclass's onExecute. URL_ADD_LAWYER_LETTER shows the pattern: onExecute
 * calls getResultWeb on a background thread, then calls sendDataSuccess or sendDataFailure.
 * getResultWeb resolves the action to a URL through a lazily built address map, posts the
 * parameters and parses the reply. It also posts a handler message for each non-success status,
 * and the handler forwards every message to the most recently stored listener.
 */
package com.ixrofen.client.base.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.collection.ArrayMap;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.base.listener.IResultListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.constant.StatusConstant;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;

abstract public class BaseManager extends BaseAbstractManager {

    /**
     * These are static, so every manager shares one param, listener and fragment, and the latest
     * execute call replaces them for all of them.
     */
    public static BaseParam param;
    public static IResultListener resultListener;
    public static AiFabaseFragment baseFragment;
    /**
     * Set while getResultWeb has a request in flight; a second call during that time gets an
     * ERROR_IN_REQUESTING result instead of a network call.
     */
    private static boolean inRequesting = false;

    public String url_map_action;

    @Override
    public void executePrivate(AiFabaseFragment baseFragment, BaseParam param,
                               IResultListener resultListener) {
        // An exception thrown by onExecute is swallowed here, so the caller gets no callback for
        // it.
        try {
            this.resultListener = resultListener;
            this.baseFragment = baseFragment;
            // When no listener is given, a BaseResultListener tied to the fragment handles toasts
            // and dialog removal.
            if (this.resultListener == null) {
                this.resultListener = new BaseResultListener(baseFragment);
            }
            this.param = param;
            onExecute();
        } catch (Exception e) {
        }
    }

    /**
     * 获取本地数据
     */
    protected <T extends BaseResult> T getResultLocal(String jsname, Class<T> clazz,
                                        boolean userData) {
        // Null is returned until execute has stored param, even for data that is not
        // user-specific.
        if (param == null) {
            return null;
        }
        String json = null;
        // User data lives in a subdirectory named by the user id under AppData.filePath, so each
        // account keeps its own cache; shared data sits directly under filePath.
        if (userData) {
            json = UtilFileManage.readSDData(AppData.filePath + param.getBaseInfo().getUser_id(), jsname);
        } else {
            json = UtilFileManage.readSDData(AppData.filePath, jsname);
        }
        BaseResult info = null;
        try {
            info = UtilGsonTransform.fromJson(json, clazz);
        } catch (Exception e) {
            // HandlerDataError is ignored by the handler, so a bad cache file just yields null.
            baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
        }
        return (T) info;
    }

    /**
     * 缓存数据到本地
     */
    public void setResultLocal(String jsname, String json, boolean userData) {
        // A null json writes nothing, leaving any earlier cached file in place.
        if (json == null) {
            return;
        }
        // The userData path reads the user id from the param stored by an earlier execute.
        if (userData) {
            UtilFileManage.writeSDData(AppData.filePath + param.getBaseInfo().getUser_id(),
                    jsname, json);
        } else {
            UtilFileManage.writeSDData(AppData.filePath, jsname, json);
        }

    }

    /**
     * 网络请求数据
     */
    public static <T extends BaseResult> T getResultWeb(String url_map_action, Class<T> clazz) {
        // The busy result is built as a plain BaseResult and round-tripped through JSON, so it
        // comes back as an instance of clazz with only the status fields set.
        if (inRequesting) {
            BaseResult result = new BaseResult();
            result.setStatusCode("ERROR_IN_REQUESTING");
            result.setStatusCodeInfo("正在处理，请稍后...");
            return UtilGsonTransform.fromJson(UtilGsonTransform.toJSON(result), clazz);
        }
        // The finally block clears the flag even when the request throws, so one failure does not
        // keep later calls answering busy.
        inRequesting = true;
        BaseResult result;
        try {
            result = getResultWebPrviate(url_map_action, clazz);
        } finally {
            inRequesting = false;
        }
        // A null from the private step means no param, an unknown action or an unparsable reply.
        // It is replaced by a fresh clazz instance, or by a plain BaseResult if reflection fails,
        // marked sys_error with system time 0.
        if (result == null) {
            try {
                result = clazz.newInstance();
            } catch (InstantiationException e) {
                result = new BaseResult();
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                result = new BaseResult();
                e.printStackTrace();
            }
            result.setStatusCode("sys_error");
            result.setSystemTime(0l);
        }
        return (T) result;
    }

    private static BaseResult getResultWebPrviate(String url_map_action, Class clazz) {
        // param is also needed by getUrl, which copies its base info into the address-map request.
        if (param == null) {
            return null;
        }
        String url = getUrl(url_map_action);
        // HandlerUrlError has no case in the handler, so an unknown action gets no callback.
        if (url == null) {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerUrlError);
            return null;
        }
        String json = null;
        // When offline no request is made; a not_connection reply is synthesized so the status
        // branches below still run.
        if (isConnection()) {
            json = UtilHttp.postData(url, param);
        } else {
            // Offline is reported both by HandlerConnectionError here and again by the not_connection branch
            // below, so the listener may hear onConnectionError twice.
            baseHandler.sendEmptyMessage(StatusConstant.HandlerConnectionError);
            json = "{\"statusCode\":\"not_connection\",\"statusCodeInfo\":\"没有开启网络连接\",\"systemTime\":0}";
        }
        // Replies shorter than 10 characters, such as an empty body or "{}", are treated as failed
        // and become a sys_error result carrying a network-error message.
        if (json == null || json.length() < 10) {
            json = "{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"网络异常\",\"systemTime\":0}";
        }
        BaseResult result = null;
        try {
            result = UtilGsonTransform.fromJson(json, clazz);
        } catch (Exception e) {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
        }
        if (result == null) {
            return null;
        }
        // Status codes map to handler messages: HandlerFailure with the text, HandlerUserInvalid,
        // HandlerNetError and HandlerConnectionError for connection errors.
        if ("sys_error".equals(result.getStatusCode())) {
            Message msg = new Message();
            msg.what = StatusConstant.HandlerFailure;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", result.getStatusCodeInfo());
            msg.setData(bundle);
            baseHandler.sendMessage(msg);
        } else if ("userInvalid".equals(result.getStatusCode())) {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerUserInvalid);
        } else if ("net_error".equals(result.getStatusCode())) {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerNetError);
            result.setStatusCode("net_error");
            result.setSystemTime(0l);
        } else if ("failure".equals(result.getStatusCode())) {
            sendDataFailure(result);
        } else if ("not_connection".equals(result.getStatusCode())) {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerConnectionError);
        } else if ("referrer_not_found".equals(result.getStatusCode())) {
            sendRegistFailure(result);
        } else if (!"success".equals(result.getStatusCode())) {
            Message msg = new Message();
            msg.what = StatusConstant.HandlerFailure;
            Bundle bundle = new Bundle();
            // For the two pay-password codes, the code name is appended to the info text, e.g.
            // "wrong" becomes "wrongpay_password_error", which lets a listener tell them apart by
            // suffix.
            if ("pay_password_error".equals(result.getStatusCode())) {
                bundle.putSerializable("data", result.getStatusCodeInfo() + "pay_password_error");
            } else if ("pay_password_locked".equals(result.getStatusCode())) {
                bundle.putSerializable("data", result.getStatusCodeInfo() + "pay_password_locked");
            } else {
                bundle.putSerializable("data", result.getStatusCodeInfo());
            }
            msg.setData(bundle);
            baseHandler.sendMessage(msg);
        }
        // The parsed result is returned whatever its status, so the subclass still decides between
        // success and failure after these messages are posted.
        return result;
    }

    /**
     * Posts the whole result under data; the handler passes it to onSuccess on the handler's
     * looper thread.
     */
    public void sendDataSuccess(BaseResult result) {
        Message msg = new Message();
        msg.what = StatusConstant.HandlerSuccess;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        msg.setData(bundle);
        baseHandler.sendMessage(msg);
    }

    /**
     * Sent as registFailure, which the handler passes to onSuccess under the key regist, not onFailure.
     */
    public static void sendRegistFailure(BaseResult result) {
        Message msg = new Message();
        msg.what = StatusConstant.registFailure;
        Bundle bundle = new Bundle();
        bundle.putSerializable("regist", result);
        msg.setData(bundle);
        baseHandler.sendMessage(msg);
    }

    /**
     * Only the status info string is sent, so onFailure receives text, not the result object.
     */
    public static void sendDataFailure(BaseResult result) {
        Message msg = new Message();
        msg.what = StatusConstant.HandlerFailure;
        Bundle bundle = new Bundle();
        bundle.putString("data", result.getStatusCodeInfo());
        msg.setData(bundle);
        baseHandler.sendMessage(msg);
    }

    public void sendNetError(String action, BaseParam param) {
        Message msg = new Message();
        // Action and param are packed in the bundle, but HandlerNetError only calls onConnectionError and
        // does not read them.
        msg.what = StatusConstant.HandlerNetError;
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putSerializable("param", param);
        msg.setData(bundle);
        baseHandler.sendMessage(msg);
    }

    /**
     * Posts an empty HandlerConnectionError message, which the handler turns into
     * onConnectionError.
     */
    public void sendConnectionError(BaseResult result) {
        Message msg = new Message();
        msg.what = StatusConstant.HandlerConnectionError;
        baseHandler.sendMessage(msg);
    }

    /**
     * Loads the API address map once: from the server, else the local cache, else the built-in defaults.
     */
    private static String getUrl(String url_map_action) {
        // The map is rebuilt when it is missing or URL_HASGET is false. The flag is set before
        // fetching, so later calls skip the fetch while it stays true, even if this fetch fell
        // back to the cache or the defaults.
        if (StaticConstant.UrlMap == null || !AppData.URL_HASGET) {
            AppData.URL_HASGET = true;
            // A fresh BaseParam carries only the current base info, so the address request sends
            // none of the action's own fields; it relies on BaseManager.param already being set,
            // which the caller checks.
            BaseParam param = new BaseParam();
            param.setBaseInfo(BaseManager.param.getBaseInfo());
            String json = null;
            if (isConnection()) {
                json = UtilHttp.postData(AppData.URL_MAP_WEB, param);
            }
            ApiAddressResult apiAddressResult = null;
            try {
                apiAddressResult = UtilGsonTransform.fromJson(json, ApiAddressResult.class);
                // Only a successful server reply is written to the cache, so a failed reply never
                // overwrites a good cached map.
                if (apiAddressResult != null && "success".equals(apiAddressResult.getStatusCode())) {
                    UtilFileManage.writeSDData(AppData.filePath, "getApiAddress", json);
                } else {
                    String localJson = UtilFileManage.readSDData(AppData.filePath, "getApiAddress");
                    apiAddressResult = UtilGsonTransform
                            .fromJson(localJson, ApiAddressResult.class);
                    if (apiAddressResult == null || !"success"
                            .equals(apiAddressResult.getStatusCode())) {
                        apiAddressResult = UtilGsonTransform
                                .fromJson(AppData.URL_MAP_DEF, ApiAddressResult.class);
                    }
                }
            } catch (Exception e) {
                // A parsing exception from either the server JSON or the cached JSON falls back to
                // the built-in defaults.
                apiAddressResult = UtilGsonTransform
                        .fromJson(AppData.URL_MAP_DEF, ApiAddressResult.class);
            }
            // Titles become keys and paths become values; a later entry with the same title
            // overwrites an earlier one, and an action with no matching title makes getUrl return
            // null.
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            for (ApiAddressVO api : apiAddressResult.getApiAddressList()) {
                map.put(api.getTitle(), api.getPath());
            }
            StaticConstant.UrlMap = map;
        }
        return StaticConstant.UrlMap.get(url_map_action);
    }

    private static boolean isConnection() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AiFaApplication
                    .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // The device counts as connected only when there is an active network and it reports
            // itself available.
            return !(activeNetworkInfo == null || !activeNetworkInfo.isAvailable());
        } catch (Exception e) {
            // An Exception during the lookup is treated as connected, so the request is attempted
            // anyway; any other Throwable counts as offline.
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Created without a looper argument, so it runs on the looper of the thread that first
     * initializes BaseManager, and every manager posts to this single instance.
     */
    private static Handler baseHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            try {
                // A missing or clearing fragment drops the message and only removes any progress
                // dialog, so no callback reaches a fragment that is going away.
                if (baseFragment == null || baseFragment.shouldClear) {
                    if (baseFragment != null) {
                        baseFragment.removeProgressDialog();
                    }
                    return;
                }
                Bundle bundle = msg.getData();
                switch (msg.what) {
                    case StatusConstant.HandlerSuccess:
                        // resultListener is read when the message is handled, not when it was
                        // sent, so a newer execute call redirects pending messages to its own
                        // listener.
                        resultListener.onSuccess(bundle.getSerializable("data"));
                        break;
                    case StatusConstant.HandlerFailure:
                        resultListener.onFailure(bundle.getString("data"));
                        break;
                    case StatusConstant.registFailure:
                        resultListener.onSuccess(bundle.getSerializable("regist"));
                        break;
                    case StatusConstant.HandlerUserInvalid:
                        resultListener.onUserInvalid();
                        break;
                    case StatusConstant.HandlerNetError:
                        resultListener.onConnectionError();
                        break;
                    case StatusConstant.HandlerDataError:
                        break;
                    case StatusConstant.HandlerConnectionError:
                        resultListener.onConnectionError();
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            } catch (Exception e) {
                // Exceptions thrown by a listener are printed and swallowed, so one failing
                // callback does not stop later messages.
                e.printStackTrace();
            }
        }
    };
}
