/*
 * Performs one configured HTTP POST on a background thread and delivers the parsed result to up to
 * two listeners. Callers first set the URL (directly or from a constant key via
 * StaticConstant.getUrl), the parameters and the result class. They then register an
 * IResponseListener through onRequestResult and/or a DataResponseListener, and finally call
 * request. The worker thread may first replay a cached response, then checks connectivity, posts,
 * and parses the JSON into resultClass. It reports success only when statusCode is success, and
 * only then writes that response to the cache.
 */
package com.ixrofen.client.dao;

import android.util.Log;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;

public class BaseDao{
    private String url;			    // 请求URL
    private String urlKey;		    // 请求URL所对应的常量key
    private BaseParam param;	    // 请求参数
    private boolean isRequest = false;// 标识是否已经被调用request()
    private CacheConfig cacheConfig; // 缓存配置信息

    private Class<? extends BaseResult> resultClass; 				// 响应结果所对应vo的Class

    private IResponseListener responseListener; 					// 请求响应监听
    /**
     * Receives each result together with the url key; requestFromFragment sets the fragment itself
     * here.
     */
    private DataResponseListener newResponseListener;
    /**
     * Created lazily by getError and reused for every failure of this instance.
     */
    private ResponseError error; 									// 响应错误解析

    private RefreshStrategy refreshStrategy; 						// 刷新策略

    /**
     * The fragment itself becomes the DataResponseListener. A configuration error thrown by
     * request() is printed and clears isRequest instead of reaching the caller, so the fragment
     * then gets no callback.
     */
    public void requestFromFragment(String urlKey,BaseParam param, Class<? extends BaseResult> resultClass,AiFabaseFragment fragment){
        configRequest(urlKey, param, resultClass);
        setNewResponseListener(fragment);
        try {
            request();
        } catch (Exception e) {
            isRequest = false;
            e.printStackTrace();
        }
    }

    /**
     * <strong>初始化BaseDaoRequest请求数据</strong><br>
     *
     * @param urlKey
     *            请求URL所对应的常量key
     * @param param
     *            请求参数
     * @param resultClass
     *            Result类的Class
     */
    public void configRequest(String urlKey, BaseParam param, Class<? extends BaseResult> resultClass){
        setUrlKey(urlKey);
        // The key is resolved to a full URL at configuration time; if StaticConstant yields null
        // for it, request() throws.
        setUrl(StaticConstant.getUrl(urlKey));
        setParam(param);
        setResultClass(resultClass);
    }

    /**
     * <strong>初始化BaseDaoRequest请求数据</strong><br>
     *
     * @param url
     *            URL完整路径
     * @param param
     *            请求参数
     * @param resultClass
     *            Result类的Class
     */
    public void configRequestFromUrl(String url, BaseParam param, Class<? extends BaseResult> resultClass){
        // urlKey is not touched here, so DataResponseListener callbacks receive whatever key was
        // set earlier, or null.
        setUrl(url);
        setParam(param);
        setResultClass(resultClass);
    }

    /**
     * <strong>添加结果监听接口IResponseListener</strong><br>
     *
     * @param responseListener
     *            继承IResponseListener接口的业务逻辑处理
     */
    public void onRequestResult(IResponseListener responseListener) {
        setResponseListener(responseListener);
    }

    /**
     * 发送请求，进行网络通信
     */
    public void request() throws Exception {
        isRequest = true;
        if (getUrl() == null) {
            throw new Exception("Http请求URL不能为空");
        }
        if (getParam() == null) {
            throw new Exception("Http请求参数不能为空");
        }
        // Without any listener nothing is sent and no thread starts; only a warning is logged.
        if (getResponseListener() == null&&newResponseListener==null) {
            Log.w("BaseDaoRequest", "未注册监听事件onRequestResult");
            return;
        }

        // All listener callbacks run on this new thread, not on the thread that called request().
        new Thread() {
            @Override
            public void run() {
                // A configured, readable cache is delivered as a success before the network call,
                // so with a cache the listeners can see onSuccess twice for one request.
                if (cacheConfig != null && cacheConfig.getPath() != null
                        && cacheConfig.getFileName() != null) {
                    String strCache = UtilFileManage.readSDData(cacheConfig.getPath(),
                            cacheConfig.getFileName());
                    if (strCache != null) {
                        BaseResult baseResult = UtilGsonTransform.fromJson(strCache,
                                resultClass);
                        if (baseResult != null) {
                            if (responseListener!=null)
                                responseListener.onSuccess(baseResult);
                            if (newResponseListener!=null){
                                newResponseListener.onSuccess(baseResult,getUrlKey());
                            }

                        }
                    }
                }

                // When offline, a net_error BaseResult is built from fixed JSON so both listener
                // kinds get the same failure shape as a server error, and nothing is posted.
                if(!StaticConstant.isConnection()){
                    BaseResult baseResult=UtilGsonTransform.fromJson("{\"statusCode\":\"net_error\",\"statusCodeInfo\":\"网络异常\",\"systemTime\":0}", BaseResult.class);
                    error=getError();
                    error.handleErrorResult(baseResult);
                    if(responseListener!=null)
                        responseListener.onFailure(error);
                    if(newResponseListener!=null)
                        newResponseListener.onFailure(baseResult,getUrlKey());
                    isRequest = false;
                    return;
                }
                String result = UtilHttp.postData(url, param);
                // A null body or one shorter than 10 characters is treated as a system error, e.g.
                // an empty string or a bare {} never reaches the JSON parser.
                if (result == null || result.length() < 10) {
                    BaseResult baseResult=UtilGsonTransform.fromJson("{\"statusCode\":\"sys_error\",\"statusCodeInfo\":\"系统错误\",\"systemTime\":0}", BaseResult.class);
                    error=getError();
                    error.handleErrorResult(baseResult);
                    if(responseListener!=null)
                        responseListener.onFailure(error);
                    if(newResponseListener!=null)
                        newResponseListener.onFailure(baseResult,getUrlKey());
                    isRequest = false;
                    return;
                }

                // Non-release builds echo the raw response, but only for the AppData.URL_MAP_WEB
                // endpoint.
                if (!AppData.RELEASE) {
                    if (AppData.URL_MAP_WEB.equals(url)) {
                        System.out.println("API=" + result);
                    }
                }
                BaseResult baseResult = UtilGsonTransform.fromJson(result, resultClass);
                if (baseResult != null) {
                    // Only the exact status string success counts; any other or missing status
                    // goes to the error branch.
                    if (!StrUtil.isEmpty(baseResult.getStatusCode())&&"success".equals(baseResult.getStatusCode())) {//success
                        if (responseListener!=null)
                            responseListener.onSuccess(baseResult);
                        if (newResponseListener!=null){
                            newResponseListener.onSuccess(baseResult,getUrlKey());
                        }
                        // Only responses that parsed and reported success are stored, so this
                        // class never caches a failed response.
                        if (cacheConfig != null && cacheConfig.getPath() != null
                                && cacheConfig.getFileName() != null) {
                            UtilFileManage.writeSDData(cacheConfig.getPath(),
                                    cacheConfig.getFileName(), result);
                        }

                    } else {
                        // The shared ResponseError is refilled from this result for
                        // IResponseListener, while DataResponseListener gets the raw result and
                        // the url key.
                        error=getError();
                        error.handleErrorResult(baseResult);
                        if(responseListener!=null)
                            responseListener.onFailure(error);
                        if(newResponseListener!=null)
                            newResponseListener.onFailure(baseResult,getUrlKey());
                    }

                } else {
                    // Reached when JSON parsing yields null, so both listeners receive a null
                    // result here.
                    if(responseListener!=null)
                        responseListener.onFailure(baseResult);
                    if(newResponseListener!=null)
                        newResponseListener.onFailure(baseResult,getUrlKey());
                }
                // The early returns above clear isRequest themselves before returning.
                isRequest = false;
                super.run();
            }
        }.start();
    }

    //打印实例 logLong("=====",json);
    public static void logLong(String tag, String msg) {
        // Messages over 2000 characters are logged in 2000-character slices tagged tag0, tag1 and
        // so on, with the last slice under the plain tag. For example, 4500 characters give tag0
        // [0,2000), tag1 [2000,4000) and tag [4000,4500). The loop stops after 100 numbered
        // slices, so text past the first 200,000 characters is not logged.
        if (msg.length() > 2000) {
            int count = 0;
            int start = 0;
            int end = 2000;
            while (count < 100) {
                if (msg.length() <= end) {
                    Log.e(tag, msg.substring(start, msg.length()));
                    break;
                }
                Log.e(tag + count, msg.substring(start, end));
                start = end;
                end += 2000;
                count++;
            }
        } else {
            Log.e(tag, msg);
        }
    }


    public Class<? extends BaseResult> getResultClass() {
        return resultClass;
    }

    public void setResultClass(Class<? extends BaseResult> resultClass) {
        this.resultClass = resultClass;
    }

    public IResponseListener getResponseListener() {
        return responseListener;
    }

    public void setResponseListener(IResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setNewResponseListener(DataResponseListener newResponseListener) {
        this.newResponseListener = newResponseListener;
    }

    public BaseParam getParam() {
        return param;
    }

    public boolean getRequest() {
        return isRequest;
    }

    public void setParam(BaseParam param) {
        this.param = param;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String url) {
        this.urlKey = url;
    }

    public ResponseError getError() {
        if (error == null) {
            setError(new ResponseError());
        }
        return error;
    }

    public void setError(ResponseError error) {
        this.error = error;
    }


    public CacheConfig getCacheConfig() {
        return cacheConfig;
    }

    public void setCacheConfig(CacheConfig cacheConfig) {
        this.cacheConfig = cacheConfig;
    }

    public RefreshStrategy getRefreshStrategy() {
        return refreshStrategy;
    }

    public void setRefreshStrategy(RefreshStrategy refreshStrategy) {
        this.refreshStrategy = refreshStrategy;
    }
}
