/*
 * Keeps app-wide client state and wraps the app's server calls in one lazily created singleton
 * plus static fields. The static side holds the device BaseInfo built once and reused, the last
 * location, the app and bid settings, and the map of API names to paths. The instance side holds
 * the signed-in UserResult, one reusable BaseDao per kind of request, and the chat context (IM
 * type, consult or meet VO, bid ids) that the setup methods store and later screens read back
 * through getters. Each request method builds a param, creates its BaseDao on first use,
 * configures it by endpoint name and fires it.
 */
package com.ixrofen.client.constant;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.ixrofen.base.vo.base.BaseInfo;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidMessageParam;
import com.ixrofen.base.vo.init.ApiAddressResult;
import com.ixrofen.base.vo.init.ApiAddressVO;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.meet.MeetMessageParam;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.base.vo.message.UpdateRemindParam;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.search.AddConsultMessageResult;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.search.UpdateConsultParam;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.CacheConfig;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.mode.BaseDisplayMetrics;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilHttp;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mixes static fields with a singleton from getInstance(); most instance methods reach shared data
 * through that one object, so any other instance would not see the stored user or DAOs.
 */
public class StaticConstant {

    /**
     * A compile-time constant, so the value is fixed at build time and cannot be switched at run
     * time.
     */
    public static final boolean IsAcceptPush = true;// 是否接收推送

    //自动关闭播放变量
    public static boolean IsAutoClose = false;
    /**
     * Starts at -1, which matches neither AUTOCLOSE_TYPE_BY_TIME (0) nor AUTOCLOSE_TYPE_BY_SECTION
     * (1), so no auto-close mode is chosen until a caller sets one.
     */
    public static int AutoClosetype = -1;
    //按时间自动关闭
    public static int AutoCloseByTimeValue = -1;
    //按章节自动关闭
    public static int AutoCloseBySectionValue = -1;
    //变量类型
    public static final int AUTOCLOSE_TYPE_BY_TIME = 0;
    //变量类型
    public static final int AUTOCLOSE_TYPE_BY_SECTION = 1;

    // 按时间自动关闭的选项文字
    public static String[] colsebytiemSTR = {"10分钟后停止", "20分钟后停止",
            "30分钟后停止", "60分钟后停止", "90分钟后停止"};
    // 按章节自动关闭的选项文字
    public static String[] colsebysectionSTR = {"本章节播放完停止",
            "2章节后停止", "3章节后停止", "4章节后停止",
            "5章节后停止"};

    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
    public static final String sina_app_secret = "YOUR_SINA_APP_SECRET";

    public static final String ALI_BAICHUAN_APP_KEY = "YOUR_ALI_BAICHUAN_APP_KEY";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    public static final String QQ_WEIBO_APP_KEY = "YOUR_QQ_WEIBO_APP_KEY"; // APP_KEY
    public static final String QQ_WEIBO_APP_SCRCET = "YOUR_QQ_WEIBO_APP_SECRET";// APP_SECRET
    /**
     * A plain static flag; this class never reads or writes it, so callers set it and clear it
     * themselves.
     */
    public static boolean needRefreshUserInfo;// 操作是否需要更新UserInfo

    /**
     * 系统下载集合
     */
    public static Map<Integer, Integer> downMap = new HashMap<Integer, Integer>();

    /**
     * Null until setRemindWord stores a server list; getRemindWord fills it with the built-in
     * words when it is still null.
     */
    private static String[] remind = null;

    /**
     * Lazy fallback: on the first call with nothing stored this returns MsgConstant.REMIND_WORD,
     * and since that array is then kept in remind, later calls return the same array.
     */
    public static String[] getRemindWord() {
        if (remind == null)
            remind = MsgConstant.REMIND_WORD;
        return remind;
    }

    /**
     * A null list leaves the current words untouched and returns them. An empty list replaces them
     * with an empty array, which getRemindWord will then return instead of the defaults, because
     * the array is no longer null.
     */
    public static String[] setRemindWord(List<String> remindList) {
        if (remindList != null) {
            // Copies element by element into a new array, so later changes to remindList do not
            // reach the stored words. A list of three strings gives a three-slot array in the same
            // order.
            remind = new String[remindList.size()];
            for (int i = 0; i < remindList.size(); i++) {
                remind[i] = remindList.get(i);
            }
        }
        return remind;
    }

    private static StaticConstant instance = null;
    public static String selfSelectProvince = "全国";// 全国;新疆;广东
    public static String selfSelectCity = "全国";// 全国;guangzhou

    public static boolean imReplyBarHide = false;

    public static int year_icon_switch;

    public static int icon_switch;

    private static BaseInfo baseInfo = null;

    /**
     * Builds the device description once and caches it in the static field, so the screen size,
     * version and package read on the first call are reused for the rest of the process. Only the
     * user id is refreshed, on every call.
     */
    public static BaseInfo getBaseInfo(Context context) {
        if (baseInfo == null) {
            baseInfo = new BaseInfo();
            baseInfo.setImei(AppUtil.getDeviceId(context));
            baseInfo.setVersion(android.os.Build.MANUFACTURER);
            baseInfo.setVersion(AppUtil.getVersion(context));
            baseInfo.setModel(android.os.Build.MODEL);
            BaseDisplayMetrics mode = AppUtil.getDisplayMetrics(context);
            baseInfo.setImageWidth(mode.widthPixels);
            baseInfo.setImageHeight(mode.heightPixels);
            baseInfo.setDevice("android");
            baseInfo.setChannel(AppData.APPID);
            baseInfo.setProduct(AppData.PRODUCT);
            baseInfo.setPackageName(AppUtil.getPackageName(context));
            baseInfo.setOs_version(AppUtil.getSystemVersion());
        }
        // Re-read on each call so the shared BaseInfo always carries the current signed-in user;
        // this needs getInstance(), which creates the singleton if it does not exist yet.
        if (getInstance().userInfoResult != null
                && getInstance().userInfoResult.getUserInfo() != null) {
            baseInfo.setUser_id(getInstance().userInfoResult.getUserInfo()
                    .getUser_id());
        } else {
            // Zero marks "no signed-in user", both before login and after logout clears
            // userInfoResult.
            baseInfo.setUser_id(0);
        }

        return baseInfo;
    }

    private static BaiDuLocationPoint locationPoint;

    public static AppSetResult appSetResult;

    public static BidInitSetResult bidInitSetResult;

    /**
     * The signed-in user as last returned by the server or set by a caller; null before login and
     * after logout.
     */
    private UserResult userInfoResult;

    /**
     * One BaseDao per request type, created on first use and reused for every later call of the
     * same method. Methods that attach their listener only at creation keep that first listener
     * for the life of the process.
     */
    private BaseDao getUserInfoDao;
    private BaseDao sendChatMessageDao;
    private BaseDao sendMeetChatMessageDao;
    private BaseDao getAppSetDao;
    private BaseDao getBidInitDao;
    private BaseDao sendBidChatMessageDao;
    private BaseDao getRemindDao;

    private BaseDao sendMessageCenterDao;

    private BaseDao sendUpdateRemindDao;

    private BaseDao ensureZiunDao;

    private BaseDao consultVODao;

    /**
     * 是否强制维护版本升级
     */
    public static boolean isForceUpdate = false;

    /**
     * Reads through getInstance(), so calling it creates the singleton if needed; it returns null
     * when no user is stored.
     */
    public static UserResult getUserInfoResult() {
        return getInstance().userInfoResult;
    }

    public static void setUserInfoResult(UserResult userResult) {
        setUserInfoResult(userResult, false);
    }

    /**
     * Always replaces the in-memory user, but writes it to SharedPreferences as JSON under
     * sp_user_info_result only when it has user info. Passing null therefore clears memory and
     * leaves the saved copy as it was. The isUpdate flag is not read.
     */
    public static void setUserInfoResult(UserResult userInfoResult, boolean isUpdate) {
        getInstance().userInfoResult = userInfoResult;
        if (userInfoResult != null && userInfoResult.getUserInfo() != null) {
            String jsonStr = UtilGsonTransform.toJson(userInfoResult);
            SharedPreferencesUtils.saveString(
                    AiFaApplication.getInstance().getApplicationContext(),
                    "sp_user_info_result", jsonStr);
        }
    }

    public static BaiDuLocationPoint getLocationPoint() {
        return locationPoint;
    }

    public static void setLocationPoint(BaiDuLocationPoint locationPoint) {
        StaticConstant.locationPoint = locationPoint;
    }

    /** Alibaba IM kit; no IM login creates one in this app, so it stays null. */
    public com.alibaba.mobileim.YWIMKit getmIMKit() { return null; }

    /**
     * Lazy creation with no locking: the first caller makes the single instance, and every later
     * call returns it.
     */
    public static StaticConstant getInstance() {
        if (instance == null) {
            instance = new StaticConstant();
        }
        return instance;
    }

    /**
     * Overwrites the saved user JSON under sp_user_info_result with the key's own text, so the old
     * user data is no longer stored. It then drops the in-memory user, which makes getBaseInfo
     * send user id 0, and logs out of the chat SDK.
     */
    public void logout() {
        SharedPreferencesUtils.saveString(AiFaApplication.getInstance()
                .getApplicationContext(), "sp_user_info_result",
                "sp_user_info_result");
        setUserInfoResult(null);
        getInstance().logoutIM();
    }

    public void logoutIM() {
        EMChatManager.getInstance().logout();
    }

    /**
     * Refreshes the signed-in user from the server and stores the answer through
     * setUserInfoResult, which also persists it. The request runs in the background through the
     * shared getUserInfoDao.
     */
    public void updateUserInfo() {
        UserInfoParam param = new UserInfoParam();
        // A location point only gates the coordinates. The values sent come from the application's
        // gdLatitude and gdLongitude, not from the point itself as in updateUserRemind.
        if (getLocationPoint() != null) {
            param.setLatitude(AiFaApplication.getInstance().gdLatitude);
            param.setLongitude(AiFaApplication.getInstance().gdLongitude);
        }
        param.setPush_token(AppData.UMENG_TOKEN);
        param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        // The listener is attached only when the DAO is created, so every later refresh goes
        // through that same success handler.
        if (getUserInfoDao == null) {
            getUserInfoDao = new BaseDao();
            getUserInfoDao.onRequestResult(new IResponseListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        setUserInfoResult((UserResult) result);
                    }
                }

                @Override
                public void onFailure(Object result) {
                }
            });
        }
        // Reconfigured on every call because param is rebuilt each time with the current
        // coordinates, push token and user id.
        getUserInfoDao.configRequest("URL_GET_USERINFO", param, UserResult.class);
        // Errors thrown while starting the request are logged under the BaseDao tag and dropped;
        // callers get no failure signal from this path.
        try {
            getUserInfoDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     *
     * @param replyId  您回复对方的ID   也就是发送给对方的ID
     */
    public void sendChatMessage(int replyId, String content, int consultId,
                                IResponseListener responseListener) {
        // Type 1 is always sent for these consult replies; the caller chooses the consult and the
        // recipient.
        UpdateConsultParam param = new UpdateConsultParam();
        param.setReply_user_id(replyId);
        param.setContent(content);
        param.setType(1);
        param.setConsult_id(consultId);
        // Uses the cached baseInfo as it stands, without calling getBaseInfo, so the user id is
        // the one set by the most recent getBaseInfo call, and baseInfo is null if getBaseInfo has
        // never run.
        param.setBaseInfo(baseInfo);
        if (sendChatMessageDao == null) {
            sendChatMessageDao = new BaseDao();
        }
        // The listener is replaced on every call, unlike the DAOs that attach one only at
        // creation, so each caller's own listener is registered before its request is fired.
        sendChatMessageDao.onRequestResult(responseListener);
        sendChatMessageDao.configRequest("URL_UPDATE_CONSULT_LOG", param,
                AddConsultMessageResult.class);
        try {
            sendChatMessageDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Sends a message into a meeting thread and ignores the outcome. The success and failure
     * handlers only print empty lines.
     */
    public void sendMeetChatMessage(int replyId, String content, int meetId) {
        MeetMessageParam param = new MeetMessageParam();
        param.setReply_user_id(replyId);
        param.setContent(content);
        param.setMeet_id(meetId);
        // Like sendChatMessage, this sends the cached baseInfo without rebuilding it.
        param.setBaseInfo(baseInfo);
        if (sendMeetChatMessageDao == null) {
            sendMeetChatMessageDao = new BaseDao();
            sendMeetChatMessageDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        System.out.println("");
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(Object result) {
                    System.err.println("");
                }
            });
        }
        sendMeetChatMessageDao.configRequest("URL_INSERT_MEET_MESSAGE", param,
                BaseResult.class);
        try {
            sendMeetChatMessageDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }


    /**
     * Loads the app settings from the server, with the DAO caching the response in asc.af under
     * AppData.cacheFilePath. Success fills the static appSetResult and icon switches and saves the
     * JSON under json_appset; failure restores appSetResult from that saved JSON.
     */
    public void getAppSet() {

        BaseParam param = new BaseParam();
        param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        if (getAppSetDao == null) {
            getAppSetDao = new BaseDao();
            CacheConfig mCacheConfig = new CacheConfig();
            mCacheConfig.setPath(AppData.cacheFilePath);
            mCacheConfig.setFileName("asc.af");
            getAppSetDao.setCacheConfig(mCacheConfig);
            getAppSetDao.onRequestResult(new IResponseListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        AppSetResult mAppSetResult = (AppSetResult) result;
                        // The settings field read by getYear_icon goes into icon_switch, and
                        // getYear_icon_switch goes into year_icon_switch.
                        icon_switch = mAppSetResult.getYear_icon();
                        year_icon_switch = mAppSetResult.getYear_icon_switch();
                        appSetResult = mAppSetResult;

                        // Saved so that a later failed request can restore the settings through
                        // the onFailure handler below.
                        String jsonStr = UtilGsonTransform.toJson(mAppSetResult);
                        SharedPreferencesUtils.saveString(
                                AiFaApplication.getInstance().getApplicationContext(), "json_appset", jsonStr);

                    }
                }

                @Override
                public void onFailure(Object result) {
                    String jsonStr = SharedPreferencesUtils.getString(
                            AiFaApplication.getInstance().getApplicationContext(), "json_appset", "");
                    // An empty or missing saved string leaves appSetResult as it was, which is
                    // null if no request has ever succeeded.
                    if (!StrUtil.isEmpty(jsonStr)) {
                        appSetResult = UtilGsonTransform
                                .fromJson2Object(jsonStr, AppSetResult.class);
                    }
                }
            });
        }
        getAppSetDao.configRequest("URL_GET_APPSET", param, AppSetResult.class);
        try {
            getAppSetDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Same pattern as getAppSet for the bid settings: the DAO caches to bid.af, success stores
     * bidInitSetResult and saves JSON under json_bidset, and failure restores from that saved JSON
     * when it is not empty.
     */
    public void getBidInitSet() {

        BaseParam param = new BaseParam();
        param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        if (getBidInitDao == null) {
            getBidInitDao = new BaseDao();
            CacheConfig mCacheConfig = new CacheConfig();
            mCacheConfig.setPath(AppData.cacheFilePath);
            mCacheConfig.setFileName("bid.af");
            getBidInitDao.setCacheConfig(mCacheConfig);
            getBidInitDao.onRequestResult(new IResponseListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        BidInitSetResult mbidInitSetResult = (BidInitSetResult) result;
                        bidInitSetResult = mbidInitSetResult;
                        String jsonStr = UtilGsonTransform.toJson(mbidInitSetResult);
                        SharedPreferencesUtils.saveString(
                                AiFaApplication.getInstance().getApplicationContext(), "json_bidset", jsonStr);

                    }
                }

                @Override
                public void onFailure(Object result) {
                    String jsonStr = SharedPreferencesUtils.getString(
                            AiFaApplication.getInstance().getApplicationContext(), "json_bidset", "");
                    if (!StrUtil.isEmpty(jsonStr)) {
                        bidInitSetResult = UtilGsonTransform
                                .fromJson2Object(jsonStr, BidInitSetResult.class);
                    }
                }
            });
        }
        getBidInitDao.configRequest("URL_BID_INIT_SET", param, BidInitSetResult.class);
        try {
            getBidInitDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Sends a message in a bid thread, tying it to both the bid and the competing bid, and uses
     * the cached baseInfo as it stands. The result is only printed.
     */
    public void sendBidChatMessage(int bidId, String content, int competitiveBidId, int replyId) {
        BidMessageParam param = new BidMessageParam();
        param.setBid_id(bidId);
        param.setCompetitive_bid_id(competitiveBidId);
        param.setReply_user_id(replyId);
        param.setContent(content);
        param.setBaseInfo(baseInfo);
        if (sendBidChatMessageDao == null) {
            sendBidChatMessageDao = new BaseDao();
            sendBidChatMessageDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        System.out.println("");
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(Object result) {
                    System.err.println("");
                }
            });
        }
        sendBidChatMessageDao.configRequest("URL_INSERT_BID_MESSAGE", param,
                BaseResult.class);
        try {
            sendBidChatMessageDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Tells the server that a remind of the given type and object id has been handled, then
     * reloads the user's remind counts.
     */
    public void sendUpdateRemind(int ObjectId, int type) {
        UpdateRemindParam param = new UpdateRemindParam();
        param.setType(type);
        param.setObject_id(ObjectId);
        param.setBaseInfo(baseInfo);
        if (sendUpdateRemindDao == null) {
            sendUpdateRemindDao = new BaseDao();
            sendUpdateRemindDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    // Runs before the null check, so the reminds are reloaded on every success
                    // callback, even one with a null result.
                    StaticConstant.getInstance().updateUserRemind();
                    if (result != null) {
                        System.out.println("");
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(Object result) {
                    System.err.println("");
                }
            });
        }
        sendUpdateRemindDao.configRequest("URL_UPDATE_USER_REMIND", param,
                BaseResult.class);
        try {
            sendUpdateRemindDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Confirms a prepaid order. typeId goes into order_info and returnId into prepaid_log_id, and
     * the outcome is handed back through callBack.callBack.
     */
    public void ensureZixun(int typeId, int returnId, final InterfaceCallBack callBack) {
        AffirmPrepaidParam param = new AffirmPrepaidParam();
        param.setOrder_info(typeId);
        param.setPrepaid_log_id(returnId);
        param.setBaseInfo(baseInfo);
        if (ensureZiunDao == null) {
            ensureZiunDao = new BaseDao();
        }
        // A fresh listener is set on each call so that the callBack for this call receives the
        // answer.
        ensureZiunDao.onRequestResult(new IResponseListener() {

            @Override
            public void onSuccess(BaseResult result) {
                // A null success result reaches no callback, so the caller hears nothing in that
                // case.
                if (result != null) {
                    callBack.callBack(result);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(Object result) {
                // On failure the raw failure object is passed to the same callBack method, so
                // callers must check its type before casting.
                callBack.callBack(result);
            }
        });
        ensureZiunDao.configRequest("URL_USER_AFFIRM_PREPAID", param,
                BaseResult.class);
        try {
            ensureZiunDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Fetches one consult's details and hands either the ConsultInfoResult or the failure object
     * to callBack.consultVO. A null success result calls nothing.
     */
    public void getConsultVO(int consultId, final InterfaceCallBack callBack) {
        ConsultInfoParam param = new ConsultInfoParam();
        param.setConsult_id(consultId);
        param.setBaseInfo(baseInfo);
        if (consultVODao == null) {
            consultVODao = new BaseDao();
        }
        consultVODao.onRequestResult(new IResponseListener() {

            @Override
            public void onSuccess(BaseResult result) {
                if (result != null) {
                    callBack.consultVO(result);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(Object result) {
                callBack.consultVO(result);

            }
        });
        consultVODao.configRequest("URL_CONSULT_INFO", param,
                ConsultInfoResult.class);
        try {
            consultVODao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Sends an app-wide broadcast with action home.update.message; any receiver registered for
     * that action is told that unread messages changed.
     */
    public void notifyHasUnreadMessage() {
        Intent it = new Intent();
        it.setAction("home.update.message");
        AiFaApplication.getInstance().getApplicationContext().sendBroadcast(it);
    }

    /**
     * Requests the user's remind counts and passes the RemindResult to
     * UtilGlobalData.handleRemindData, which applies it.
     */
    public void updateUserRemind() {
        UserInfoParam param = new UserInfoParam();
        if (getLocationPoint() != null) {
            // Unlike updateUserInfo, the coordinates here come from the stored location point
            // itself.
            param.setLatitude(getLocationPoint().getLatitude());
            param.setLongitude(getLocationPoint().getLongitude());
        }
        // The push token is set only when present, so a missing token leaves the param's own
        // default in place.
        if (null != AppData.UMENG_TOKEN)
            param.setPush_token(AppData.UMENG_TOKEN);
        param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        // Reads the DAO through the static instance instead of this; the method is always reached
        // through getInstance(), so both refer to the same object.
        if (instance.getRemindDao == null) {
            instance.getRemindDao = new BaseDao();
            instance.getRemindDao.onRequestResult(new IResponseListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        UtilGlobalData.getInstance().handleRemindData(
                                (RemindResult) result);
                    }
                }

                @Override
                public void onFailure(Object result) {
                    System.out.println();
                }
            });
        }
        instance.getRemindDao.configRequest("URL_GET_USER_REMIND", param,
                RemindResult.class);
        try {
            instance.getRemindDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * Marks a message-center entry. type_id goes into message_id and index into message_type. The
     * response is parsed as a RemindResult, and its success handler ignores it.
     */
    public void updateMessagePoint(int type_id, int index) {
        UpdateMessageParam param = new UpdateMessageParam();
        param.setMessage_id(type_id);
        param.setMessage_type(index);
        param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        if (instance.sendMessageCenterDao == null) {
            instance.sendMessageCenterDao = new BaseDao();
            instance.sendMessageCenterDao
                    .onRequestResult(new IResponseListener() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(BaseResult result) {

                        }

                        @Override
                        public void onFailure(Object result) {
                            System.out.println();
                        }
                    });
        }
        instance.sendMessageCenterDao.configRequest("URL_UPDATE_MESSAGE",
                param, RemindResult.class);
        try {
            instance.sendMessageCenterDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * ApiAddress 集合
     */
    public static ArrayMap<String, String> UrlMap;

    /**
     * ApiAddress 容错
     */
    public static void updateUrlApi() {
        // Fills UrlMap right away from the built-in AppData.URL_MAP_DEF JSON, so lookups work
        // while the server copy loads. Each title becomes a key and its path the value, and a
        // repeated title keeps the last path.
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        ApiAddressResult rlt = UtilGsonTransform.fromJson(
                AppData.URL_MAP_DEF, ApiAddressResult.class);
        List<ApiAddressVO> list = rlt.getApiAddressList();
        for (ApiAddressVO vo : list) {
            map.put(vo.getTitle(), vo.getPath());
        }
        UrlMap = map;

        BaseParam param = new BaseParam();
        param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        // A new DAO is made on every call, with its response cached in af_sys_u_c.af under
        // AppData.filePath.
        CacheConfig mCacheConfig = new CacheConfig();
        mCacheConfig.setPath(AppData.filePath);
        mCacheConfig.setFileName("af_sys_u_c.af");
        BaseDao requeset = new BaseDao();
        requeset.setCacheConfig(mCacheConfig);
        requeset.configRequestFromUrl(AppData.URL_MAP_WEB, param,
                ApiAddressResult.class);
        // The listener is attached after configRequestFromUrl and before request(), so it is
        // already in place when the request runs.
        requeset.onRequestResult(new IResponseListener() {

            @Override
            public void onSuccess(BaseResult result) {
                ApiAddressResult rlt = (ApiAddressResult) result;
                ArrayMap<String, String> map = new ArrayMap<String, String>();
                List<ApiAddressVO> list = rlt.getApiAddressList();
                for (ApiAddressVO vo : list) {
                    map.put(vo.getTitle(), vo.getPath());
                }
                UrlMap = map;
            }

            @Override
            public void onStart() {
            }

            // On failure the map is rebuilt from the built-in default. This also replaces any map
            // that an earlier successful load had set.
            @Override
            public void onFailure(Object result) {
                ApiAddressResult rlt = UtilGsonTransform
                        .fromJson(AppData.URL_MAP_DEF, ApiAddressResult.class);

                ArrayMap<String, String> map = new ArrayMap<String, String>();
                List<ApiAddressVO> list = rlt.getApiAddressList();
                for (ApiAddressVO vo : list) {
                    map.put(vo.getTitle(), vo.getPath());
                }
                UrlMap = map;
            }
        });
        // Errors thrown while starting the request only print a stack trace, and the default map
        // set above stays in use.
        try {
            requeset.request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves an API name to its path. The first call while UrlMap is null builds the map
     * synchronously, posting to AppData.URL_MAP_WEB on the calling thread. Later calls are plain
     * map lookups, and a key that is not in the map returns null.
     */
    public static String getUrl(String key) {
        if (UrlMap == null) {
            BaseParam param = new BaseParam();
            param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                    .getApplicationContext()));
            String result = null;
            // Without a connection, result stays null, the parse yields no usable result, and the
            // lookup falls through to the file copy.
            if (isConnection()) {
                result = UtilHttp.postData(AppData.URL_MAP_WEB, param);

                if (!StrUtil.isEmpty(result) && !AppData.RELEASE)
                    System.out.println("**********" + result);
            }

            ApiAddressResult rlt = null;
            try {
                rlt = UtilGsonTransform.fromJson(result,
                        ApiAddressResult.class);
                // Fallback order: the server reply if its status code is success, then the copy
                // saved in the file getApiAddress, then the built-in AppData.URL_MAP_DEF.
                if (rlt == null || !"success".equals(rlt.getStatusCode())) {
                    result = UtilFileManage.readSDData(AppData.filePath,
                            "getApiAddress");
                    rlt = UtilGsonTransform.fromJson(result,
                            ApiAddressResult.class);
                    if (rlt == null || !"success".equals(rlt.getStatusCode())) {
                        result = AppData.URL_MAP_DEF;
                        rlt = UtilGsonTransform.fromJson(
                                result, ApiAddressResult.class);
                    }
                } else {
                    // Only a reply with status success is written to the file, so the file copy
                    // always comes from a successful fetch.
                    UtilFileManage.writeSDData(AppData.filePath,
                            "getApiAddress", result);
                }
            } catch (Exception e) {
                // Any exception in parsing or file access skips straight to the built-in default
                // map.
                result = AppData.URL_MAP_DEF;
                rlt = UtilGsonTransform.fromJson(result,
                        ApiAddressResult.class);
            }
            // The same title-to-path mapping as updateUrlApi. The map is stored once, so
            // concurrent first callers may each build one, and the last one stored is the one
            // kept.
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            List<ApiAddressVO> list = rlt.getApiAddressList();
            for (ApiAddressVO vo : list) {
                map.put(vo.getTitle(), vo.getPath());
            }
            UrlMap = map;
        }
        return UrlMap.get(key);
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isConnection() {
        // No active network gives false, and so does an active network that reports it is not
        // available. A thrown Exception is counted as connected, while any other Throwable is
        // counted as not connected.
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) AiFaApplication
                    .getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        } catch (Exception e) {
            return true;
        } catch (Throwable e) {
            return false;
        }
        return false;
    }

    /**
     * Logs in to the chat SDK using the stored user's im_username and phone. It requires a
     * non-null userInfoResult with user info, and runs only for a user id above zero.
     */
    public static void loginIM() {
        if (getInstance().userInfoResult.getUserInfo().getUser_id() > 0) {
            String password = getInstance().userInfoResult.getUserInfo()
                    .getPhone();
            final String username = getInstance().userInfoResult.getUserInfo()
                    .getIm_username();

            // Both values are needed for the login call; if either one is missing, the method
            // returns without logging out the current chat session.
            if (username == null || password == null) {
                return;
            }
            // Ends any existing chat session before logging in with the new one.
            getInstance().logoutIM();
            EMChatManager.getInstance().login(username, password,
                    new EMCallBack() {// 回调
                        @Override
                        public void onSuccess() {
                            AiFaApplication.getInstance().setUserName(
                                    "aifa" + password);
                            AiFaApplication.getInstance().setPassword(password);
                            // After a successful login the SDK's groups and conversations are
                            // loaded.
                            EMGroupManager.getInstance().loadAllGroups();
                            EMChatManager.getInstance().loadAllConversations();
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                            System.err.println(status);
                        }

                        @Override
                        public void onError(int code, String message) {
                            System.err.println(message);
                        }
                    });
        }
    }

    private static BaseDao requesIM;

    /**
     * Requests fresh user data from URL_UPDATE_EASEMOB, stores it through setUserInfoResult, and
     * then calls loginIM with it.
     */
    private static void requesLoginIM() {
        BaseParam param = new BaseParam();
        // Called for its side effect: it makes sure the singleton exists before getBaseInfo and
        // the listener use it.
        getInstance();
        param.setBaseInfo(getBaseInfo(AiFaApplication.getInstance()
                .getApplicationContext()));
        if (requesIM == null) {
            requesIM = new BaseDao();
            requesIM.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        setUserInfoResult((UserResult) result);
                        loginIM();
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(Object result) {
                    System.out.println();
                }
            });
        }
        requesIM.configRequest("URL_UPDATE_EASEMOB", param, UserResult.class);
        try {
            requesIM.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * 咨询类型
     */
    public static final int IMTYPE_NOTE = 1;
    /**
     * 约见类型
     */
    public static final int IMTYPE_MEET = 2;

    /**
     * 询价类类型
     */
    public static final int IMTYPE_BID = 3;

    /**
     * Stores the chat context before a chat screen opens. objVo must be a ConsultVO for
     * IMTYPE_NOTE and a MeetVO for IMTYPE_MEET, otherwise the cast throws. For any other type the
     * stored VOs are left unchanged.
     */
    public static void chatBeforConfigStaticIM(boolean imReplyBarHide, int imType, Object objVo) {
        StaticConstant.imReplyBarHide = imReplyBarHide;
        getInstance().setImType(imType);
        if (imType == IMTYPE_NOTE) {
            ConsultVO cVo = (ConsultVO) objVo;
            getInstance().setConsultVO(cVo);
        } else if (imType == IMTYPE_MEET) {
            MeetVO mVo = (MeetVO) objVo;
            getInstance().setMeetVO(mVo);
        }
    }

    /**
     * The bid version of the chat setup. It stores the bid, the competing bid and the recipient,
     * and getBidId, getCompetitiveBidId and getReplyId return them.
     */
    public static void chatBeforConfigStaticIMBid(
            boolean imReplyBarHide, int imtypeBid, int bidId,
            int competitiveBidId, int user_id) {
        StaticConstant.imReplyBarHide = imReplyBarHide;
        getInstance().setImType(imtypeBid);
        getInstance().setBidId(bidId);
        getInstance().setCompetitiveBidId(competitiveBidId);
        getInstance().setReplyId(user_id);
    }

    /**
     * Adds the day name after the date part. An input of the form yyyy-MM-dd HH:mm becomes
     * yyyy-MM-dd(day name) HH:mm. The day name comes from the default locale. A string that cannot
     * be parsed as yyyy-MM-dd gives the empty string.
     */
    public String getDateWeek(String date) {
        String mDateStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(date);
            String weekStr = new SimpleDateFormat("EEEE").format(d);
            // Expects at least ten characters, since the first ten are taken as the date and the
            // rest is appended after the brackets.
            mDateStr = date.substring(0, 10) + "(" + weekStr
                    + ")" + date.substring(10);
        } catch (ParseException e) {
            System.out.println(e);
        }
        return mDateStr;
    }

    /**
     * An inner class, so it can only be created through a StaticConstant instance. It expects
     * results of type AddConsultMessageResult, which matches the type that sendChatMessage
     * configures.
     */
    public class NoteResponseListener implements IResponseListener {

        @Override
        public void onSuccess(BaseResult result) {
            if (result != null) {
                final AddConsultMessageResult addResult = (AddConsultMessageResult) result;
                // A toast is shown only when the server returned a non-empty risk reminder. Other
                // successes, and all failures, show nothing.
                if (!StrUtil.isEmpty(addResult.getRisk_remind())) {
                    // The toast is posted through the application handler, so it is created and
                    // shown on that handler's thread.
                    AiFaApplication.getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(AiFaApplication.mContext,
                                    addResult.getRisk_remind(),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFailure(Object result) {
            System.out.println("");
        }
    }

    /**
     * Holds one of the IMTYPE constants, as set by the chat setup methods, and decides whether
     * consultVO, meetVO or the bid fields describe the current chat.
     */
    private int imType;

    private ConsultVO consultVO;

    private MeetVO meetVO;


    /**
     * Nothing in this class assigns it, so isLoginAliIM() returns false.
     */
    private boolean isLoginAliIM = false;

    private int bidId;

    private int competitiveBidId;

    private int replyId;

    /**
     * One result channel shared by two requests: getConsultVO reports through consultVO and
     * ensureZixun through callBack. Each receives either a result object or a failure object.
     */
    public interface InterfaceCallBack {
        public void consultVO(Object object);

        public void callBack(Object object);
    }

    public void setBidId(int bidId) {
        this.bidId = bidId;
    }

    public int getBidId() {
        return bidId;
    }

    public void setCompetitiveBidId(int competitiveBidId) {
        this.competitiveBidId = competitiveBidId;
    }

    public int getCompetitiveBidId() {
        return competitiveBidId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setConsultVO(ConsultVO consultVO) {
        this.consultVO = consultVO;
    }

    public ConsultVO getConsultVO() {
        return consultVO;
    }

    public void setImType(int imType) {
        this.imType = imType;
    }

    public int getImType() {
        return imType;
    }

    public boolean isLoginAliIM() {
        return isLoginAliIM;
    }


    public SparseArray<Integer> newsHistoryMap;

    public void setMeetVO(MeetVO meetVO) {
        this.meetVO = meetVO;
    }

    public MeetVO getMeetVO() {
        return meetVO;
    }
}
