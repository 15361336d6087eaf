/*
 * One process-wide instance holds the most recently configured title, image URL, text and link.
 * Every config method overwrites all four. share then turns them into a plain-text send intent
 * shown in the system chooser. Links come from server-provided base URLs in
 * StaticConstant.appSetResult with the product appended; before that result is loaded, the link is
 * null and only text is sent. Fragments registered as callbacks are told once the chooser has been
 * started, and are then cleared, so each registration serves one share.
 */
package com.ixrofen.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerCircleCollectFragment;
import com.ixrofen.client.ui.LawyerCircleDetailOneFragment;
import com.ixrofen.client.ui.LawyerCircleFragment;
import com.ixrofen.client.ui.PersonHomePageFragment;
import com.ixrofen.client.ui.SearchLawyerCircleFragment;

import java.io.Serializable;

/**
 * Sharing: one share content is configured (title, picture, text, link), then share(platform)
 * hands it to the system share sheet. A lawyer-circle screen that registered a callback is told
 * once the share has been handed on.
 */
public class UMShareManager {

    /**
     * Kinds of content a screen asks to share; carried to the share screen in ShareData.
     */
    public enum ShareType {
        ShareType_Lawyer, ShareType_APP, ShareType_Lawyer_letter, ShareType_Law_Writ_All, ShareType_Law_Writ,
        ShareType_Free_Consultation, ShareType_News, ShareType_Link, ShareType_Law_Notice, ShareType_BidPlatForm,
        ShareType_Bid, ShareType_Preservation, ShareType_Company_VIP, ShareType_DaiXieWenShu, ShareType_Tools,
        ShareType_Coupon, ShareType_Invit_General_Friend, ShareType_Invit_Lawyer_Friend,
        ShareType_Partner_General_Friend, ShareType_Partner_Lawyer_Friend
    }

    /**
     * The constant's name is only used as the chooser title; the user still picks the target app
     * in the sheet.
     */
    public enum SharePlatform {
        Sina, WeChat, WeChatTimeline, QQZone, QQ
    }

    /** What a screen wants shared; passed to ShareActivity in the "data" extra. */
    public static class ShareData implements Serializable {
        private static final long serialVersionUID = 1L;
        private ShareType shareType;
        private String title;
        private String content;
        private int id;
        private String avatar;
        private String url;
        /**
         * Nested in a Serializable object, so ShareData_Lawyer must be Serializable too for the
         * "data" extra to be written.
         */
        private ShareData_Lawyer lawyerData;

        public ShareType getShareType() {
            return shareType;
        }

        public void setShareType(ShareType shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUrl() {
            return url;
        }

        public ShareData_Lawyer getLawyerData() {
            return lawyerData;
        }

        public void setLawyerData(ShareData_Lawyer lawyerData) {
            this.lawyerData = lawyerData;
        }
    }

    /** The lawyer shown when a lawyer's page is shared. */
    public static class ShareData_Lawyer implements Serializable {
        private static final long serialVersionUID = 1L;
        private int lawyerId;
        private String lawyerName;
        private String lawyerHome;
        private String workField;
        private int lawyerWorkAge;
        private String avatar;
        private String province;
        private String city;
        private String lawyerBrief;

        public int getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(int lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getLawyerHome() {
            return lawyerHome;
        }

        public void setLawyerHome(String lawyerHome) {
            this.lawyerHome = lawyerHome;
        }

        public String getWorkField() {
            return workField;
        }

        public void setWorkField(String workField) {
            this.workField = workField;
        }

        public int getLawyerWorkAge() {
            return lawyerWorkAge;
        }

        public void setLawyerWorkAge(int lawyerWorkAge) {
            this.lawyerWorkAge = lawyerWorkAge;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setLawyerBrief(String lawyerBrief) {
            this.lawyerBrief = lawyerBrief;
        }
    }

    /**
     * Created lazily under the class lock in getInstance. Because the content and callbacks live
     * here, one screen's configuration stays in effect until the next configuration.
     */
    private static UMShareManager instance;

    /**
     * Only an application context is kept, so the singleton does not hold on to an activity. It is
     * null until initShareConfig runs, and share and appName then fall back to the application
     * object.
     */
    private Context context;
    private String title;
    private String imageUrl;
    private String content;
    private String url;

    /**
     * At most one fragment of each kind is held. Registering again replaces the previous one, and
     * all are cleared after each share.
     */
    private LawyerCircleFragment forwardCallBack;
    private PersonHomePageFragment homePageForwardCallBack;
    private LawyerCircleDetailOneFragment circleDetailForwardCallBack;
    private LawyerCircleCollectFragment circleCollectCallBack;
    private SearchLawyerCircleFragment searchCircleCallBack;

    public static synchronized UMShareManager getInstance() {
        if (instance == null) {
            instance = new UMShareManager();
        }
        return instance;
    }

    /**
     * Stores context.getApplicationContext(), not the context that was passed in.
     */
    public void initShareConfig(Context context, Activity activity) {
        this.context = context.getApplicationContext();
    }

    /**
     * Overwrites all four values together, so a null argument clears a value left by an earlier
     * configuration.
     */
    public void configShareInfo(String title, String imageUrl, String content, String url) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.content = content;
        this.url = url;
    }

    /**
     * Example: name "N", home "H", field "F", 5 years, id 7 gives the title "N律师 | H", the text
     * "执业5年，擅长F" and the link base + "&lawyer_id=7&product=" + PRODUCT. A null name or field is
     * written as "null" by string concatenation.
     */
    public void configShareLawyerInfo(String lawyerName, String lawyerHome, String workField, int workAge,
                                      String avatar, int lawyerId) {
        configShareInfo(lawyerName + "律师 | " + lawyerHome, avatar,
                "执业" + workAge + "年，擅长" + workField, lawyerUrl(lawyerId));
    }

    public void configShareLawyerInfoCity(String lawyerName, String lawyerHome, String workField, int workAge,
                                          String avatar, int lawyerId, String province, String city) {
        // Province and city are prefixed only when non-empty. For example, "广东" and "广州" with 3
        // years gives "广东广州 执业3年，擅长F". With both empty, the text begins with the space.
        configShareInfo(lawyerName + "律师 | " + lawyerHome, avatar,
                (StrUtil.isEmpty(province) ? "" : province) + (StrUtil.isEmpty(city) ? "" : city)
                        + " 执业" + workAge + "年，擅长" + workField, lawyerUrl(lawyerId));
    }

    /**
     * Uses the app's label as both title and text, with no image.
     */
    public void initShareApp() {
        configShareInfo(appName(), null, appName(),
                StaticConstant.appSetResult == null ? null
                        : StaticConstant.appSetResult.getShare_user_client_url() + "&product=" + AppData.PRODUCT);
    }

    public void initShareBidPlatForm() {
        configShareInfo("法律事务委托", null, "发布法律事务委托，律师报价竞标",
                StaticConstant.appSetResult == null ? null
                        : StaticConstant.appSetResult.getShare_bid_index_url() + "&product=" + AppData.PRODUCT);
    }

    public void initSharePreservation() {
        configShareInfo("面对面取证", null, "面对面取证，保全证据",
                StaticConstant.appSetResult == null ? null
                        : StaticConstant.appSetResult.getShare_preservation_url() + "&product=" + AppData.PRODUCT);
    }

    /**
     * The invitation link comes from the caller and is used as given, without the product
     * parameter.
     */
    public void shareInvitGeneralFriend(String url) {
        configShareInfo("邀请好友", null, "邀请好友一起使用" + appName(), url);
    }

    public void shareInvitLawyerFriend(String url) {
        configShareInfo("邀请律师好友", null, "邀请律师好友入驻" + appName(), url);
    }

    public void sharePartnerGeneralFriend(String url) {
        configShareInfo("成为事业合伙人", null, "邀请好友成为" + appName() + "事业合伙人", url);
    }

    public void sharePartnerLawyerFriend(String url) {
        configShareInfo("邀请律师成为事业合伙人", null, "邀请律师好友成为" + appName() + "事业合伙人", url);
    }

    public void setForwardCallBack(LawyerCircleFragment fragment) {
        this.forwardCallBack = fragment;
    }

    public void setHomePageForwardCallBack(PersonHomePageFragment fragment) {
        this.homePageForwardCallBack = fragment;
    }

    public void setCircleDetailForwardCallBack(LawyerCircleDetailOneFragment fragment) {
        this.circleDetailForwardCallBack = fragment;
    }

    public void setCircleCollectCallBack(LawyerCircleCollectFragment fragment) {
        this.circleCollectCallBack = fragment;
    }

    public void setSearchCircleCallBack(SearchLawyerCircleFragment fragment) {
        this.searchCircleCallBack = fragment;
    }

    /** Hands the configured content to the system share sheet, titled with the platform. */
    public void share(SharePlatform platform) {
        // Falls back to the application object when initShareConfig has not run.
        Context ctx = context != null ? context : AiFaApplication.getInstance().getApplicationContext();
        StringBuilder text = new StringBuilder();
        // Builds the text as content, then a newline, then the link, leaving out the missing
        // parts. Content "A" and link "u" give "A\nu", only a link gives "u", and neither gives
        // "".
        if (!StrUtil.isEmpty(content)) {
            text.append(content);
        }
        if (!StrUtil.isEmpty(url)) {
            text.append(text.length() > 0 ? "\n" : "").append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // An unset title is sent as an empty subject, not null.
        send.putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, platform.name());
        // Required because the chooser is started from an application context, not from an
        // activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(chooser);
        // Runs as soon as the chooser is launched, whether or not the user goes on to share
        // anything.
        notifyShared();
    }

    /**
     * Calls shareSuccess on each registered fragment once, then drops all of them, so the next
     * share notifies nobody unless a screen registers again.
     */
    private void notifyShared() {
        if (forwardCallBack != null) {
            forwardCallBack.shareSuccess();
        }
        if (homePageForwardCallBack != null) {
            homePageForwardCallBack.shareSuccess();
        }
        if (circleDetailForwardCallBack != null) {
            circleDetailForwardCallBack.shareSuccess();
        }
        if (circleCollectCallBack != null) {
            circleCollectCallBack.shareSuccess();
        }
        if (searchCircleCallBack != null) {
            searchCircleCallBack.shareSuccess();
        }
        forwardCallBack = null;
        homePageForwardCallBack = null;
        circleDetailForwardCallBack = null;
        circleCollectCallBack = null;
        searchCircleCallBack = null;
    }

    /**
     * Returns null until appSetResult is loaded. Id 7 gives the lawyer base URL +
     * "&lawyer_id=7&product=" + PRODUCT.
     */
    private String lawyerUrl(int lawyerId) {
        return StaticConstant.appSetResult == null ? null
                : StaticConstant.appSetResult.getShare_lawyer_url() + "&lawyer_id=" + lawyerId
                + "&product=" + AppData.PRODUCT;
    }

    /**
     * Reads the application label from the package manager on each call.
     */
    private String appName() {
        Context ctx = context != null ? context : AiFaApplication.getInstance().getApplicationContext();
        return ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
    }
}
