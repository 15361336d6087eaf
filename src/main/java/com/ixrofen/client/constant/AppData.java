package com.ixrofen.client.constant;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;

import java.io.File;
import java.util.ArrayList;

/**
 * App settings: server addresses, defaults used before the server has answered, local storage
 * paths and a few run-time flags.
 */
public class AppData {

    /** Backend address; points at this machine. Not final so a test can use another port. */
    public static String SERVER = "http://127.0.0.1:18086";
    /** The API address list (title → path) is loaded from here. */
    public static String URL_MAP_WEB = SERVER + "/sys/apiAddressList";

    /** Keys of the API address list; the web-page keys get a path that already holds a query. */
    private static final String[] API_KEYS = {"ADD_PRESERVATION", "URL_ADD_APPOINT", "URL_ADD_CASH_LOG",
            "URL_ADD_CONTRACT_REPORT", "URL_ADD_DYNAMIC_COMMENT_PRAISE", "URL_ADD_DYNAMIC_COMMENT_REPLY",
            "URL_ADD_DYNAMIC_FAVORITE", "URL_ADD_DYNAMIC_PRAISE", "URL_ADD_DYNAMIC_REPORT", "URL_ADD_DYNAMIC_TRANSMIT",
            "URL_ADD_EVALUATE", "URL_ADD_LAWYER_LETTER", "URL_ADD_NEWS_COMMENT", "URL_ADD_QUESTION", "URL_ADD_REPORT",
            "URL_ADD_SOLUTION", "URL_ADD_SOLUTION_REPLY", "URL_ADD_USER_COUPON", "URL_ADD_WITNESS", "URL_ALIPAY",
            "URL_BALANCE_PAY", "URL_BID_INIT_SET", "URL_CONSULT_INFO", "URL_CONTRACT_AUTO_COMPLETE",
            "URL_DELETE_DYNAMIC_FAVORITE", "URL_DYNAMIC_TRANSMIT_LIST", "URL_FAST_LOGIN", "URL_FIND_PASSWORD",
            "URL_FIND_PAY_PASSWORD", "URL_GER_USER_FAVORITE", "URL_GET_APPSET", "URL_GET_BID_LIST",
            "URL_GET_BID_PREPAID", "URL_GET_CASE_TYPE", "URL_GET_CASH_LOG", "URL_GET_COMPETITIVE_BID_LIST",
            "URL_GET_CONTRACT_INFO", "URL_GET_CONTRACT_LIST", "URL_GET_COUPON_LIST", "URL_GET_DYNAMIC_COMMENT_LIST",
            "URL_GET_DYNAMIC_INFO", "URL_GET_DYNAMIC_LIST", "URL_GET_DYNAMIC_LOVE_LIST", "URL_GET_DYNAMIC_PRAISE_LIST",
            "URL_GET_EVALUATE_LIST", "URL_GET_FAQ_LIST", "URL_GET_FAVORITE_DYNAMIC_LIST", "URL_GET_FAVORITE_NEWS_LIST",
            "URL_GET_HOT_WORD", "URL_GET_IEDETAIL_INFO", "URL_GET_IEDETAIL_LIST", "URL_GET_LAWYER_COUPON_LIST",
            "URL_GET_LAWYER_INFO", "URL_GET_LAWYER_JUDGEMENT_LIST", "URL_GET_LAWYER_LETTER_INDEX",
            "URL_GET_LAWYER_WIN_LAWSUIT", "URL_GET_LETTER_INFO", "URL_GET_LETTER_PHONE", "URL_GET_MEET_LAWYER",
            "URL_GET_MESSAGE_LIST", "URL_GET_NEWS_COMMENT_LIST", "URL_GET_NEWS_INFO", "URL_GET_NEWS_LIST",
            "URL_GET_NOTICE_LIST", "URL_GET_QUESTION_LIST", "URL_GET_RECOMMEND_APP_LIST", "URL_GET_REPLAY_LIST",
            "URL_GET_SOLUTION_LIST", "URL_GET_SPLASH", "URL_GET_USABLE_COUPON_LIST", "URL_GET_USERINFO",
            "URL_GET_USER_CONSULT_LOG_LIST", "URL_GET_USER_CONTRACT_LIST", "URL_GET_USER_COUPON_LIST",
            "URL_GET_USER_IM_INFO", "URL_GET_USER_LAWYER_REPORT_LIST", "URL_GET_USER_LETTER_LIST",
            "URL_GET_USER_MEET_LIST", "URL_GET_USER_NOTICE_LETTER_LIST", "URL_GET_USER_PREPAID",
            "URL_GET_USER_PREPAID_LOG_LIST", "URL_GET_USER_REFERRER_LIST", "URL_GET_USER_REMIND",
            "URL_GET_USER_WRIT_LIST", "URL_GET_VERSION_INFO", "URL_GET_WATCH_LAWYER_LIST", "URL_GET_WRIT_INFO",
            "URL_INDEX_2_1_0", "URL_INDEX_2_3_0", "URL_INDEX_2_6_0", "URL_INSERT_BID", "URL_INSERT_BID_MESSAGE",
            "URL_INSERT_COMPETITIVE_BID", "URL_INSERT_LEGAL_AID", "URL_INSERT_MEET", "URL_INSERT_MEET_MESSAGE",
            "URL_INSERT_USER_BEHAVIOR_LOG", "URL_LAWYER_CALLBACK", "URL_LAWYER_COMPETITIVE", "URL_LAWYER_CONSULT",
            "URL_NEARBY_LAWYER", "URL_PRAISE_SOLUTION", "URL_QUESTION_BY_LAWYER", "URL_REFUND", "URL_REMIND_PREPAID",
            "URL_SEARCH_LAWYER", "URL_SEND_SMS", "URL_UPDATE_BID", "URL_UPDATE_CANCEL_MEET",
            "URL_UPDATE_COMPETITIVE_BID", "URL_UPDATE_COMPETITIVE_BID_PAYMENT", "URL_UPDATE_CONSULT_LOG",
            "URL_UPDATE_DYNAMIC", "URL_UPDATE_DYNAMIC_COMMENT", "URL_UPDATE_EASEMOB", "URL_UPDATE_GET_PHONE",
            "URL_UPDATE_GET_WRIT_PHONE", "URL_UPDATE_MESSAGE", "URL_UPDATE_NEWS_FAVORITE", "URL_UPDATE_PAY_PASSWORD",
            "URL_UPDATE_UNFINISHED_MEET", "URL_UPDATE_USER_AFFIRM_INFO", "URL_UPDATE_USER_FAVORITE",
            "URL_UPDATE_USER_INFO", "URL_UPDATE_USER_REMIND", "URL_UPLOAD_AVATAR", "URL_USER_AFFIRM_PREPAID",
            "URL_USER_CONSULT", "URL_USER_LOGIN", "URL_USER_LOGIN_OUT", "URL_USER_REGISTER", "URL_VIP_PAY",
            "URL_WXPAY", "URL_WXPAY_CALLBACK"};
    private static final String[] WEB_KEYS = {"URL_CALCULATE_FEE", "URL_LAWSUIT"};

    /**
     * Address list used until the server's list has been loaded (WelcomeActivity seeds the map
     * from it, and it is the last fallback when neither the server nor the cached copy answers).
     */
    public static String URL_MAP_DEF = defaultAddressList(SERVER);

    /** Default case type tree, used when the cached list is missing. */
    public static String LAWY_CASE_TYPE_DEF = "{\"statusCode\":\"success\",\"caseTypeVOList\":["
            + "{\"case_type_id\":1,\"case_type_name\":\"民事纠纷\",\"caseTypeVOList\":["
            + "{\"case_type_id\":11,\"case_type_name\":\"婚姻家庭\"},{\"case_type_id\":12,\"case_type_name\":\"债权债务\"},"
            + "{\"case_type_id\":13,\"case_type_name\":\"交通事故\"}]},"
            + "{\"case_type_id\":2,\"case_type_name\":\"刑事辩护\",\"caseTypeVOList\":["
            + "{\"case_type_id\":21,\"case_type_name\":\"刑事辩护\"}]},"
            + "{\"case_type_id\":3,\"case_type_name\":\"公司法务\",\"caseTypeVOList\":["
            + "{\"case_type_id\":31,\"case_type_name\":\"合同纠纷\"},{\"case_type_id\":32,\"case_type_name\":\"劳动纠纷\"}]}]}";

    /** Product code sent in BaseInfo and appended to web links. */
    public static String PRODUCT = "client";
    /** Channel sent in BaseInfo. */
    public static String APPID = "android";
    /** Push registration token; empty until the push service reports one. */
    public static String UMENG_TOKEN = "";
    /** Release build: no debug printing of server answers. */
    public static boolean RELEASE = true;
    /** Set once the address list has been requested in this run. */
    public static boolean URL_HASGET = false;
    /** Set once the user info has been refreshed after login. */
    public static boolean hasGetUserInfo = false;

    /**
     * Location used in place of a positioning service (AiFaApplication.initGaoDeLocation reads
     * it). A null province means no location is known.
     */
    public static double LOCATION_LATITUDE = 23.125;
    public static double LOCATION_LONGITUDE = 113.36;
    public static String LOCATION_PROVINCE = "广东省";
    public static String LOCATION_CITY = "广州市";
    public static String LOCATION_DISTRICT = "天河区";

    /** Home page case tiles kept in memory once loaded. */
    public static ArrayList<RecommendCaseTypeVO> home_first_caselist;
    public static ArrayList<RecommendCaseTypeVO> home_second_caselist;
    public static ArrayList<RecommendCaseTypeVO> home_third_caselist;

    /** Local storage; every directory path ends with a separator. */
    public static String filePath;
    public static String cacheFilePath;
    public static String cacheHomeBtPath;
    public static String userImageFile;
    public static String userImagePath;
    public static String zip_pic_push_lawyer_circle;
    public static String AifaPicUpload;
    public static String path_legal_instruments;

    static {
        setRootPath(System.getProperty("java.io.tmpdir") + File.separator + "aifa");
    }

    /**
     * Places every storage path under root; AiFaApplication calls it with the app's files
     * directory.
     */
    public static void setRootPath(String root) {
        String base = root.endsWith(File.separator) ? root : root + File.separator;
        filePath = base + "data" + File.separator;
        cacheFilePath = base + "cache" + File.separator;
        cacheHomeBtPath = cacheFilePath + "homebt" + File.separator;
        userImageFile = base + "image" + File.separator;
        userImagePath = userImageFile + "touxiang.jpg";
        zip_pic_push_lawyer_circle = base + "zip" + File.separator;
        AifaPicUpload = base + "upload" + File.separator;
        path_legal_instruments = base + "documents" + File.separator;
    }

    /** Points the app at another backend address (address list and default paths follow). */
    public static void setServer(String server) {
        SERVER = server;
        URL_MAP_WEB = server + "/sys/apiAddressList";
        URL_MAP_DEF = defaultAddressList(server);
    }

    private static String defaultAddressList(String server) {
        StringBuilder sb = new StringBuilder("{\"statusCode\":\"success\",\"apiAddressList\":[");
        for (String key : API_KEYS) {
            sb.append("{\"title\":\"").append(key).append("\",\"path\":\"").append(server)
                    .append("/api/").append(key).append("\"},");
        }
        for (String key : WEB_KEYS) {
            sb.append("{\"title\":\"").append(key).append("\",\"path\":\"").append(server)
                    .append("/web/").append(key).append("?from=app\"},");
        }
        sb.setLength(sb.length() - 1);
        return sb.append("]}").toString();
    }
}
