/*
 * Runs the client's home screen: a looping picture banner, a polled notice ticker, a lawyer list,
 * ranked-lawyer tabs with a pager, a popup advert, version prompts and shortcut buttons to service
 * screens. onResume checks the network and, until loadData is set, calls getData, which sends the
 * index request and starts a 20-second notice poll. onSuccess hands index results to homeHandler
 * code 5, which fills the list, tabs, banner and popup. Notice results go through callBack to code
 * 10, then to a worker thread that turns notice HTML into spans, then to code 11, which refreshes
 * the ticker. Banner, popup and splash-event clicks all route through picClickType by their type
 * string.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.index.IndexParam_2_3_0;
import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.base.vo.index.IndexResult_2_3_0;
import com.ixrofen.base.vo.init.SplashVO;
import com.ixrofen.base.vo.init.VersionVO;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.news.NoticeListResult;
import com.ixrofen.base.vo.news.NoticeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.javavo.AdvertisementVO;
import com.ixrofen.client.ui.adapter.ADViewAdapter;
import com.ixrofen.client.ui.adapter.LawyerTOPAdapter;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.AdverView;
import com.ixrofen.client.view.HomeLawyerTOPView;
import com.ixrofen.client.view.IndexMarkView;
import com.ixrofen.client.view.OnePageGallery;
import com.ixrofen.client.view.dialog.ShowHomePicDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the callback interface so that callBack can be called from onSuccess once a notice
 * list has arrived.
 */
public class MainHomeFragmentNew extends AiFabaseFragment implements StaticConstant.InterfaceCallBack {

    /**
     * Banner height for a 720-pixel-wide layout. initView scales it by displayWidth/720, so a
     * 1080-pixel-wide screen gives 240 * 1.5 = 360 pixels.
     */
    private int BANNER_HEIGH = 240;

    @ViewInject(R.id.main_home_ads_vp) //轮播图
    private OnePageGallery adsViewPager;

    @ViewInject(R.id.main_home_ads_indexlayout) //游标容器
    private LinearLayout adsIndexLayout;    //游标


    @ViewInject(R.id.main_home_toneedlawyer_layout)
    private ImageView ivFindLawyer;

    @ViewInject(R.id.main_home_freeconsultation_layout)
    private ImageView ivFree;

    @ViewInject(R.id.main_home_bid)
    private ImageView ivPushBid;

    @ViewInject(R.id.iv_home_one_one_consult)
    private ImageView ivNote;

    @ViewInject(R.id.iv_home_phone_consult)
    private ImageView ivPhone;

    @ViewInject(R.id.iv_home_meet_lawyer)
    private ImageView ivMeet;

    @ViewInject(R.id.iv_home_more_service)
    private ImageView ivMoreService;


    /**
     * Built in code by showADS on the first banner data rather than injected, then placed inside
     * adsIndexLayout.
     */
    private IndexMarkView adsIndexMarkView; //游标

    @ViewInject(R.id.jdadver)
    private AdverView adView;
    /**
     * Set once in initView: (width - 18dp) / 2 in integer pixels, divided by 2.7. For example,
     * 1080 pixels at density 3 gives (1080 - 54) / 2 = 513, and 513 / 2.7 = 190.
     */
    private int active_height;  //活动容器高度

    @ViewInject(R.id.view4)
    private View view4;

    @ViewInject(R.id.fl_home_list1)
    private FrameLayout fl_home_list1;
    @ViewInject(R.id.home_ll_top)
    private LinearLayout llTop;

    @ViewInject(R.id.home_mHScroll)
    private HorizontalScrollView mHScroll;

    /**
     * Rank tab names. This stays null until the first index result, and showList builds tabs and
     * pages only while it is null, so later index results never rebuild them.
     */
    private ArrayList<String> topList;

    @ViewInject(R.id.vp)
    private ViewPager vp;

    /**
     * Half the display width, set in getData. initSelect scrolls so the selected tab's centre
     * lands at this x position.
     */
    private int midLocation;
    /**
     * Index of the last rank whose selected flag is 1, and 0 if none is flagged. It sets both the
     * highlighted tab and the pager's first page.
     */
    private int selectLocation;

    private ArrayList<AiFabaseFragment> fragmentList;
    private IndexMarkView indexMarkView;


    /**
     * Message code 0 for the banner auto-advance. It must stay a constant because it is used as a
     * case label in homeHandler.
     */
    private final int nextPic = 0;

    private List<FocusPictureVO> focusPictureList;
    private ViewPageAdapter adsAdapter;
    private LayoutInflater mInflater;
    private BitmapUtils bitmapUtils;

    private LawyerBitmapLoadCallBack bitmapLoadCallBack;
    private ToLawyerInfoClick lawyerInfoClick;

    private Fragment[] fragmentArrays;
    /**
     * True between onResume and onPause. Banner advancing and the popup dialog both check it, so
     * neither acts while the screen is hidden.
     */
    private boolean isResume=false;

    /**
     * Created at most once per fragment instance, because showPicDialog does nothing once this is
     * non-null.
     */
    private ShowHomePicDialog homePicDialog;

    @ViewInject(R.id.iv_ad)
    private ImageView iv_notice;

    private ArrayList<View> arrayListView;
    private BaseDao getHTMLDao;
    private View inflate;

    /**
     * Set true in onResume and false in onPause. The polling task sends notice requests only while
     * it is true.
     */
    protected boolean isBackgroundApp = true;
    /**
     * Lets code 11 start the ticker only the first time it is handled; later refreshes just swap
     * the adapter data.
     */
    private boolean firstStart = true;


    //轮播图处理handler
    Handler homeHandler = new Handler() {
        // Runs on the main thread. Code 10 rebuilds notice entries and code 11 pushes them into
        // the ticker. nextPic advances the banner, and code 5 applies an index result.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Posted by callBack after a notice list is stored. The conversion itself runs off
                // the main thread in parseHTML.
                case 10:
                    if (noticeList != null) {
                        initADData(noticeList);
                    }
                    break;
                case 11:
                    // Setting the adapter again after setDatas makes the ticker redraw with the
                    // new entries.
                    if (ADList != null && !ADList.isEmpty() && adAdapter != null) {
                        adAdapter.setDatas(ADList);
                        adView.setAdapter(adAdapter);
                    }
                    if (firstStart) {
                        firstStart = false;
                        adView.start();
                    }
                    break;
                // Moves the gallery one picture by sending a right d-pad key press. It reposts
                // itself every 4000 ms even while paused and skips only the move, so the loop runs
                // until onDestroy clears the handler.
                case nextPic:
                    if (adsViewPager != null) {
                        if (isResume) {
                            adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                        }
                        homeHandler.sendEmptyMessageDelayed(nextPic, 4000);
                    }
                    break;

                case 5:
                    // The result is read back from the message bundle under the key "data".
                    // Setting loadData stops onResume from fetching the index again.
                    IndexResult_2_3_0 result = (IndexResult_2_3_0) msg.getData().getSerializable("data");
                    if (result != null) {
                        loadData = true;
                        showList(result);
                        showADS(result);
                        initPicDialog(result);
                    }
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };
    protected List<NoticeVO> noticeList;

    Runnable galleryUI = new Runnable() {

        @Override
        public void run() {
            if (adsViewPager != null) {
                if (isResume) {
                    adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                }
                adsViewPager.postDelayed(galleryUI, 4000);
            }
        }
    };
    /**
     * Stays false until an index result is handled, so every resume with a network connection
     * retries getData until one arrives.
     */
    private boolean loadData = false;

    private ProgressDialog dialog;
    /**
     * Entries shown by the ticker. networkTask refills this list on its own thread from ADList2,
     * then posts code 11.
     */
    private ArrayList<AdvertisementVO> ADList;
    private ADViewAdapter adAdapter;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Paired with unregister in onDestroy. A sticky SplashVO posted earlier is delivered as
        // soon as registration happens.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        // The layout is inflated, injected and set up only once. Later calls reuse the cached
        // view, first removing it from its old parent, because a view can have only one parent.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(
                    R.layout.aifa_main_homefragment_layout_new2, container,
                    false);
            shouldClear = false;
            mInflater = inflater;
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
            ViewUtils.inject(this, fragmentView);
            initView();
            baseHandler.sendEmptyMessageAtTime(6, updateTime);
        }

        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    /**
     * Starts the notice animation and swaps icons when the year switch is on. It may show a
     * version prompt and sends the index request. It also makes sure the notice lists exist and
     * starts the notice poller at most once.
     */
    @Override
    public void getData() {
        midLocation = diaplayWidth / 2;

        //通知栏动画
        iv_notice.setImageResource(R.drawable.main_home_notice);
        // The cast relies on main_home_notice being an animation-list drawable.
        AnimationDrawable anim1 = (AnimationDrawable) iv_notice.getDrawable();
        anim1.start();

        if (StaticConstant.year_icon_switch == 2018) {
            //设置年终活动icon
            ivFree.setImageResource(R.drawable.ic_year_consul_free);
            ivPhone.setImageResource(R.drawable.ic_year_consul_phone);
            ivMeet.setImageResource(R.drawable.ic_year_consul_meet);
            ivNote.setImageResource(R.drawable.ic_year_consul_note);
            ivPushBid.setImageResource(R.drawable.ic_year_pushbid);
            ivFindLawyer.setImageResource(R.drawable.ic_year_findlawyer);
            ivMoreService.setImageResource(R.drawable.ic_year_moreservice);
        }

        //-----------------更新版本----------------
        if (SharedPreferencesUtils.getBoolean(mContext, "update", false)) {
           VersionVO versionInfo=WelcomeFragment.versionInfo;
            if (versionInfo != null)
                versionUpdate1(versionInfo);
        }


        IndexParam_2_3_0 param = new IndexParam_2_3_0();
        // Location is sent only when both province and city are non-empty; otherwise the request
        // carries no location.
        if (!StrUtil.isEmpty(AiFaApplication.gdProvince) && !StrUtil.isEmpty(AiFaApplication.gdCity)) {
            param.setProvince(AiFaApplication.gdProvince);
            param.setCity(AiFaApplication.gdCity);
        }

        // The reply comes back through onSuccess or onFailure under the key "URL_INDEX_2_3_0".
        this.requestData("URL_INDEX_2_3_0", param, IndexResult_2_3_0.class, this, true, null);

        if (copyNoticeList == null) {
            copyNoticeList = new ArrayList<>();
        }
        if (ADList == null) {
            ADList = new ArrayList<>();
        }
        if (ADList2 == null) {
            ADList2 = new ArrayList<>();
        }
        // Because getData can run on several resumes, this guard keeps a second pool from starting
        // while one exists or once notices have arrived.
        if (noticeList == null && mScheduledThreadPool == null) {
            mScheduledThreadPool = Executors.newScheduledThreadPool(3);
            getHTML(this);
        }
    }

    /**
     * Removing the sticky event first stops it from being delivered again on a later registration.
     * The splash type and link are wrapped in a FocusPictureVO with an empty title so picClickType
     * can route them like a banner click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void welcomeFocusClick(SplashVO splashVO) {
        EventBus.getDefault().removeStickyEvent(splashVO);
        FocusPictureVO vo = new FocusPictureVO();
        vo.setType(splashVO.getType());
        vo.setLink(splashVO.getLink());
        vo.setTitle("");
        picClickType(vo);
    }

    /**
     * A version with must == 1 shows a dialog that outside touches and the back key cannot close;
     * only its button, which opens the download URL, dismisses it. Any other version shows the
     * optional dialog, unless the stored "version" value (default "0") already equals its version
     * number.
     */
    public void versionUpdate1(final VersionVO versionInfo) {
        if (versionInfo == null)
            return;
        if (versionInfo.getMust() == 1) {
            AiFaApplication.getInstance().is_must_update_app = true;
            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);//点击外其他区域时对话框无响应
            Window window = dialog.getWindow();
            // 设置窗口里面的内容
            window.setContentView(R.layout.dialog_update);
            TextView content = (TextView) window.findViewById(R.id.show_text);
            Button ok = (Button) window.findViewById(R.id.ok);
            TextView title = (TextView) window.findViewById(R.id.title);
            content.setText(versionInfo.getContent());
            title.setText(versionInfo.getTitle());
            // 对话框按钮的点击事件
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(versionInfo.getVersion_url());
                    intent.setData(content_url);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            // Consuming the back key keeps the forced-update dialog on screen. Other keys return
            // false and are handled normally.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        int repeatCount = event.getRepeatCount();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            if (!SharedPreferencesUtils.getString(mContext, "version", "0").equals(versionInfo.getVersion_no())) {
                showDialogUpdateVersion(versionInfo);
            }
        }
    }

    /**
     * The update button opens the version URL. "Wait" only closes the dialog, so it appears again
     * next time. "Don't remind" stores this version number, which versionUpdate1 then matches and
     * skips until a different version arrives.
     */
    private void showDialogUpdateVersion(final VersionVO versionInfo) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);//点击外其他区域时对话框无响应
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_upgrade);
        TextView title = (TextView) window.findViewById(R.id.title);
        TextView content = (TextView) window.findViewById(R.id.content);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);
        Button wait = (Button) window.findViewById(R.id.wait);
        ok.setText("立即更新");
        cancle.setText("不再提示");
        title.setText(versionInfo.getTitle());
        content.setText(versionInfo.getContent());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(versionInfo.getVersion_url());
                intent.setData(content_url);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils.saveString(mContext, "version",
                        versionInfo.getVersion_no());
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        // Scale from the 720-pixel design width to the real screen. The banner keeps its
        // proportions, while active_height is derived separately from the width.
        double bannerimgW = (double) diaplayWidth / 720;
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (BANNER_HEIGH * bannerimgW));
        adsViewPager.setLayoutParams(linearParams);
        double height = (double) ((diaplayWidth - UtilPixelTransfrom.dip2px(
                mContext, 18)) / 2) / 2.7D;
        active_height = (int) height;
    }

    /**
     * Only marks data as loaded when a non-null result is passed; nothing is drawn here.
     */
    public void showView(IndexResult_2_1_0 indexResult) {
        if (indexResult != null) {
            loadData = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Set before any fetch, so an index result handled while resumed can show the popup.
        isResume = true;
        // With no usable network the fetch is skipped, and the next resume tries again.
        if (isConn(mContext)) {
            if (!loadData) {
                getData();
            }
        }

        super.onResume();
        // Restarts the ticker that onPause stopped.
        adView.start();
        isBackgroundApp = true;
        // Starts analytics page timing under the home page label; onPause ends it.
        MobclickAgent.onPageStart("首页");

    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        adView.stop();
        isBackgroundApp = false;
        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the notice polling. Setting the field to null lets the guard in getData create a
        // fresh pool if getData runs again.
        if (mScheduledThreadPool != null) {
            mScheduledThreadPool.shutdownNow();
            mScheduledThreadPool = null;
        }

        // Clearing every message ends the self-reposting nextPic loop and drops any pending index
        // or notice updates.
        homeHandler.removeCallbacksAndMessages(null);
        adAdapter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the rank pager's height in pixels; the value is applied directly as layout params.
     */
    public void setVpHeight(int height) {
        ViewGroup.LayoutParams params = vp.getLayoutParams();
        params.height = height;
        vp.setLayoutParams(params);
    }

    /**
     * 处理广告点击事件
     *
     * @param advertisimentVO:广告对象
     */
    private void focusAndActiveOnClick(FocusPictureVO advertisimentVO) {
        // A missing picture object is ignored. Otherwise the click is recorded with the picture's
        // title and then routed by type.
        if (advertisimentVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_BANNER, advertisimentVO.getTitle());
            picClickType(advertisimentVO);
        }

    }

    /**
     * Chooses a screen by the type string. "lawyer", "bid" and "callback" go to the register
     * screen when no user info is loaded. Unknown types do nothing.
     */
    private void picClickType(FocusPictureVO advertisimentVO) {
        if ("lawyer".equals(advertisimentVO.getType())) {
            if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
                // For the "lawyer" type, the link must hold a numeric user id, because
                // Integer.parseInt throws on anything else.
                String lawyerId = advertisimentVO.getLink();
                LawyerVO currentLawyer = new LawyerVO();
                currentLawyer.setUser_id(Integer.parseInt(lawyerId));
                Bundle bundle = new Bundle();
                bundle.putSerializable("LawyerVO", currentLawyer);
                toOtherActivity(LawyerInfoActivity.class, bundle);
            } else {
                toOtherActivity(RegisterActivity.class, null);
            }
        } else if ("link".equals(advertisimentVO.getType())) {
            // For the "link" type, an article page opens with sharing enabled and the picture's
            // description, icon and elite id. An empty link makes the click do nothing.
            String url = advertisimentVO.getLink();
            String title = advertisimentVO.getTitle();
            if (!StrUtil.isEmpty(url)) {
                NewsVO news = new NewsVO();
                news.setHeading(title);
                news.setSubheading(advertisimentVO.getDescrible());
                news.setContent(advertisimentVO.getLink());
                news.setIcon(advertisimentVO.getPic());
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO", news);
                bundle.putInt("elite_info_id", advertisimentVO.getElite_info_id());
                bundle.putBoolean("isShare", true);
                toOtherActivity(NewsNormalActivity.class, bundle);
            }
        } else if ("bid".equals(advertisimentVO.getType())) {
            if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
                toOtherActivity(BidUserPublishActivity2.class, null);
            } else {
                toOtherActivity(RegisterActivity.class, null);
            }
        } else if ("question".equals(advertisimentVO.getType())) {
            toOtherActivity(FreeConsultationUserActivity.class, null);
        } else if ("contract".equals(advertisimentVO.getType())) {
            toOtherActivity(LawWritActivity.class, null);
        } else if ("letter".equals(advertisimentVO.getType())) {
            toOtherActivity(LawyerLetterIntroduceActivity.class, null);
        } else if ("callback".equals(advertisimentVO.getType())) {
            if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
                toOtherActivity(LawyerToSeekMeActivity.class, null);
            } else {
                toOtherActivity(RegisterActivity.class, null);
            }
        } else if ("meet".equals(advertisimentVO.getType())) {
            toOtherActivity(MeetLawyerListActivity.class, null);
        } else if ("invite".equals(advertisimentVO.getType())) {
            toOtherActivity(InvitFriendActivity.class, null);
        } else if ("partner".equals(advertisimentVO.getType())) {
            toOtherActivity(ToPartnerActivity.class, null);
        } else if ("preservation".equals(advertisimentVO.getType())) {
            toOtherActivity(PreservationActivity.class, null);
        } else if ("rank".equals(advertisimentVO.getType())) {
            // The rank screen opens only after app settings with a rank navigation list have
            // loaded. Otherwise this click only asks for the settings, and a later tap can open
            // the screen.
            if (StaticConstant.appSetResult!=null&&StaticConstant.appSetResult.getRankNavList()!=null) {
                toOtherActivity(LawyerTOPActivity.class, null);
            } else {
                StaticConstant.getInstance().getAppSet();
            }
        } else if ("news".equals(advertisimentVO.getType())) {
            // For the "news" type, both link and title must be non-empty. The title becomes the
            // subheading and the link the content.
            String url = advertisimentVO.getLink();
            String title = advertisimentVO.getTitle();
            if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty(title)) {
                NewsVO news = new NewsVO();
                news.setSubheading(title);
                news.setContent(url);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO", news);
                toOtherActivity(NewsInfoActivity.class, bundle);
            }
        }
    }

    /**
     * The lawyer list is shown only when the result has at least one lawyer; otherwise its
     * container and divider are hidden. Rank tabs read getRankList without a null check.
     */
    private void showList(IndexResult_2_3_0 result) {
        List<LawyerVO> lawyerList = result.getLawyerList();
        if (lawyerList != null && result.getLawyerList().size() > 0) {
            fl_home_list1.setVisibility(View.VISIBLE);
            initLawyerList(result.getLawyerList());
        } else {
            fl_home_list1.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
        if (topList == null) {
            topList = new ArrayList<String>();
            for (int i = 0; i < result.getRankList().size(); i++) {
                topList.add(result.getRankList().get(i)
                        .getRankName());
                if (result.getRankList().get(i)
                        .getSelected() == 1) {
                    selectLocation = i;
                }
            }
            if (result.getRankList().size() > 0) {
                for (int i = 0; i < topList.size(); i++) {
                    initTop(i);
                }
                // Each tab gets a quarter of the display width, so about four tabs fit before the
                // strip scrolls.
                for (int i = 0; i < llTop.getChildCount(); i++) {
                    HomeLawyerTOPView v = (HomeLawyerTOPView) llTop
                            .getChildAt(i);
                    v.initWidth(diaplayWidth / 4);
                }
            }
            initVP(result);
        }
    }

    /**
     * Adds one page per rank in tab order, so tab index and page index match. Each rank is read
     * from the same result by that index, and each page receives this fragment.
     */
    private void initVP(IndexResult_2_3_0 result) {
        fragmentList = new ArrayList<AiFabaseFragment>();
        if (topList != null) {
            for (int i = 0; i < topList.size(); i++) {
                MainHomeTopLawyerListFragment fragment = new MainHomeTopLawyerListFragment(result.getRankList().get(i), this);
                fragmentList.add(fragment);
            }
            LawyerTOPAdapter adapter = new LawyerTOPAdapter(
                    getFragmentManager(), fragmentList);
            vp.setAdapter(adapter);
            vp.setCurrentItem(selectLocation);
            // Swiping the pager calls initSelect, which keeps the tab highlight and the strip's
            // scroll in step with the page.
            vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int arg0) {
                    initSelect(arg0);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        }
    }

    /**
     * Highlights only the tab at index, then centres it. For example, a tab at left 540, right 810
     * has its middle at 675, so with midLocation 540 the strip scrolls to x = 135.
     */
    private void initSelect(int index) {
        for (int i = 0; i < llTop.getChildCount(); i++) {
            HomeLawyerTOPView v = (HomeLawyerTOPView) llTop.getChildAt(i);
            if (i == index) {
                v.select(true);
            } else {
                v.select(false);
            }
        }
        HomeLawyerTOPView selectView = (HomeLawyerTOPView) llTop
                .getChildAt(index);
        int left = selectView.getLeft();
        int right = selectView.getRight();
        int currentMid = (right - left) / 2 + left;
        mHScroll.smoothScrollTo(currentMid - midLocation, 0);
    }

    /**
     * The view id is set to the tab's position, so the click handler can read it back and jump to
     * the matching page.
     */
    private void initTop(int position) {
        HomeLawyerTOPView v1 = new HomeLawyerTOPView(mContext);
        v1.setName(topList.get(position));
        if (position == selectLocation) {
            v1.select(true);
        } else {
            v1.select(false);
        }
        v1.setId(position);
        v1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                vp.setCurrentItem(id);
            }
        });
        llTop.addView(v1);
    }

    private void initLawyerList(List<LawyerVO> lawyerList) {
        // Skips the transaction when the fragment is detached or its activity is finishing,
        // because getChildFragmentManager needs an attached fragment.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded())
            return;
        MainHomeLawyerListFragment fragment = new MainHomeLawyerListFragment();
        fragment.setData(lawyerList);
        // commitAllowingStateLoss lets this run after the activity has saved its state without
        // throwing.
        getChildFragmentManager().beginTransaction().add(R.id.fl_home_list1, fragment).commitAllowingStateLoss();

    }

    //设置轮播图
    private void showADS(IndexResult_2_3_0 result) {
        if (focusPictureList == null) {
            focusPictureList = new ArrayList<FocusPictureVO>();
        }
        focusPictureList.clear();
        focusPictureList.addAll(result.getFocusPictureList());
        hadData = true;
        if (adsAdapter == null) {
            adsIndexMarkView = new IndexMarkView(this.mContext);    //滑动下面的点

            adsIndexLayout.removeAllViews();
            adsIndexLayout.addView(adsIndexMarkView);

            adsAdapter = new ViewPageAdapter(focusPictureList); //轮播图适配器
            adsViewPager.setAdapter(adsAdapter);
            adsViewPager
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {
                            // The gallery reports virtual positions, so a modulo maps them to a
                            // real dot. For example, position 7 with 3 pictures lights dot 1.
                            adsIndexMarkView.setCurrentPageIndex(arg2
                                    % (focusPictureList.size()));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
            homeHandler.sendEmptyMessage(nextPic);
            adsViewPager.setFocusable(true);
            adsViewPager.setFocusableInTouchMode(true);
        } else {
            adsViewPager.setAdapter(adsAdapter);
            adsAdapter.setFocusPictureList(focusPictureList);
            adsAdapter.notifyDataSetChanged();
        }
        adsIndexMarkView.setPageLayoutIndexCount(focusPictureList.size());
    }

    //首页自动弹出广告
    private void initPicDialog(IndexResult_2_3_0 result) {
        if (result.getAdPopupList() != null && result.getAdPopupList().size() > 0) {
            final FocusPictureVO vo = result.getAdPopupList().get(0);
            String pic = SharedPreferencesUtils.getString(mContext, "home_dialog_pic_url", "");
            if (pic.equals(vo.getPic())) {
                int view_count = SharedPreferencesUtils.getInt(mContext, pic, 0);
                if (view_count > 0) {
                    if (isResume) {
                        SharedPreferencesUtils.saveInt(mContext, pic, --view_count);
                        showPicDialog(result.getAdPopupList().get(0));
                    }
                }
            } else {
                if (isResume) {
                    SharedPreferencesUtils.saveString(mContext, "home_dialog_pic_url", vo.getPic());
                    SharedPreferencesUtils.saveInt(mContext, vo.getPic(), vo.getView_count() - 1);
                    showPicDialog(result.getAdPopupList().get(0));
                }
            }
        }

    }

    /**
     * Builds and shows the dialog only on the first call. Tapping the picture dismisses it and
     * routes the advert through picClickType.
     */
    private void showPicDialog(final FocusPictureVO focusPictureVO) {
        if (homePicDialog == null) {
            homePicDialog = new ShowHomePicDialog(0.9, diaplayWidth);
            homePicDialog.setImgUrl(focusPictureVO.getPic());
            homePicDialog.setTouchOutside(false);
            homePicDialog.setPicOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homePicDialog.dismiss();
                    picClickType(focusPictureVO);
                }
            });
            homePicDialog.show(getFragmentManager(), "");
        }
    }

    // 滑动广告item对象
    private class ADSViewHold {
        @ViewInject(R.id.main_home_ads_item_iamge)
        private ImageView adsImageView;
    }

    // 滑动广告适配器
    private class ViewPageAdapter extends BaseAdapter {

        private List<FocusPictureVO> focusPictureList;

        private BitmapUtils bitmapUtils;

        private ADSOnClickListener onClickListener;

        public ViewPageAdapter(List<FocusPictureVO> focusPictureList) {
            this.focusPictureList = focusPictureList;
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
            onClickListener = new ADSOnClickListener();
        }

        public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
            this.focusPictureList = focusPictureList;
        }

        @Override
        public int getCount() {
            // An empty list reports 0 items, which also keeps getView from taking a modulo by
            // zero.
            return focusPictureList.size() == 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {

            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ADSViewHold hold = null;
            if (view == null) {
                view = mInflater.inflate(R.layout.aifa_ads_iamge_layout, null);
                hold = new ADSViewHold();
                ViewUtils.inject(hold, view);
                view.setTag(hold);
            } else {
                hold = (ADSViewHold) view.getTag();
            }
            // Wraps the virtual position onto the real list; position 5 with 2 pictures shows
            // picture 1.
            FocusPictureVO pictureVO = focusPictureList.get(position
                    % focusPictureList.size());
            bitmapUtils.display(hold.adsImageView, pictureVO.getPic());
            // The image carries its picture object as a tag, so one shared listener can tell which
            // advert was tapped.
            hold.adsImageView.setTag(pictureVO);
            hold.adsImageView.setOnClickListener(onClickListener);

            return view;
        }

    }

    // 立即咨询律师
    @OnClick(R.id.main_home_toneedlawyer_layout)
    private void toINeedLawyerScreen(View v) {
        toOtherActivity(INeedLawyerActivity.class, null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_FIND_LAWYER_HOME, null);
    }

    // 委托律师
    @OnClick(R.id.main_home_bid)
    private void toLawydelegationScreen(View v) {
        toOtherActivity(BidUserActivity.class, null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_BID_HOME, null);
    }

    // 免费咨询
    @OnClick(R.id.main_home_freeconsultation_layout)
    private void toFreeConsultationScreen(View v) {
        toOtherActivity(FreeConsultationUserActivity.class, null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_FREE_CONSULT_HOME, null);
    }

    /**
     * Opens the shared lawyer list screen with consul_type "meet". The phone, one-to-one, letter
     * and writ shortcuts open the same screen with a different value.
     */
    @OnClick(R.id.iv_home_meet_lawyer)
    private void iv_home_meet_lawyer(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("consul_type", "meet");
        toOtherActivity(MeetLawyerListActivity.class, bundle);
    }

    @OnClick(R.id.iv_home_phone_consult)
    private void iv_home_phone_consult(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("consul_type", "phone");
        toOtherActivity(MeetLawyerListActivity.class, bundle);
    }

    @OnClick(R.id.iv_home_one_one_consult)
    private void iv_home_one_one_consult(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("consul_type", "oneToOne");
        toOtherActivity(MeetLawyerListActivity.class, bundle);

    }

    @OnClick(R.id.iv_home_more_service)
    private void iv_home_more_service(View v) {
        toOtherActivity(MoreServiceActivity.class, null);
    }


    @OnClick(R.id.iv_home_letter)
    private void iv_home_letter(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("consul_type", "letter");
        toOtherActivity(MeetLawyerListActivity.class, bundle);

    }


    @OnClick(R.id.iv_home_writ)
    private void iv_home_writ(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("consul_type", "writ");
        toOtherActivity(MeetLawyerListActivity.class, bundle);

    }

    /**
     * Opens the preservation screen only when isLoging returns true.
     */
    @OnClick(R.id.iv_home_susong)
    private void iv_home_susong(View v) {
        if (isLoging()) {
            toOtherActivity(PreservationActivity.class, null);
        }
    }

    @OnClick(R.id.iv_home_document)
    private void iv_home_document(View v) {
        toOtherActivity(LawWritActivity.class, null);
    }

    //法律援助
    @OnClick(2131231543)
    private void lawHelp(View v) {
        if (isLoging()) {
            if (StaticConstant.appSetResult != null) {
                String url = StaticConstant.appSetResult.getAid_url() + "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id() + "&imei=" + AppUtil.getDeviceId(mContext);
                Intent intent = new Intent(mContext, ShowH5Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            } else {
                StaticConstant.getInstance().getAppSet();
            }

        }
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "申请法律援助");
    }

    @OnClick(2131232772)
    private void lawyerTop(View v) {
        toOtherActivity(LawyerTOPActivity.class, null);
    }

    //计算器
    @OnClick(R.id.lawyer_cast)
    private void lawyer_cast(View v) {
        if (isLoging()) {
            String url = StaticConstant.getUrl("URL_CALCULATE_FEE") + "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
            if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty("律师费计算器")) {
                NewsVO news = new NewsVO();
                news.setSubheading("律师费计算器");
                news.setContent(url);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO", news);
                toOtherActivity(NewsNormalActivity.class, bundle);
            }
        }
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
    }

    /**
     * Works like lawyer_cast but uses the lawsuit-fee URL and subheading; it logs the same event
     * label.
     */
    @OnClick(R.id.susong_cast)
    private void susong_cast(View v) {
        if (isLoging()) {
            String url = StaticConstant.getUrl("URL_LAWSUIT") + "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
            if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty("诉讼费计算器")) {
                NewsVO news = new NewsVO();
                news.setSubheading("诉讼费计算器");
                news.setContent(url);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO", news);
                toOtherActivity(NewsNormalActivity.class, bundle);
            }
        }
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
    }

    // 点击律师进入详情，无律师时进入找律师页面
    private class ToLawyerInfoClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                LawyerVO vo = (LawyerVO) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LawyerVO", vo);
                toOtherActivity(LawyerInfoActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("is_free", 1);
                toOtherActivity(INeedLawyerActivity.class, bundle);
            }
        }
    }

    // 活动广告对象OnClick处理
    private class ADSOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            FocusPictureVO vo = (FocusPictureVO) view.getTag();
            focusAndActiveOnClick(vo);
        }

    }

    /****
     * 判断网络状况
     *
     * @param context
     * @return true 表示网络可用
     */
    private boolean isConn(Context context) {
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }

    //定时拉取公告列表
    private ScheduledExecutorService mScheduledThreadPool;
    /**
     * Snapshot of noticeList that networkTask iterates, so the shared field can be replaced while
     * it works.
     */
    private ArrayList<NoticeVO> copyNoticeList;

    /**
     * Requests the first page of three notices right away and then 20 seconds after each run ends.
     * Runs are skipped while isBackgroundApp is false.
     */
    public void getHTML(final StaticConstant.InterfaceCallBack back) {
        mScheduledThreadPool.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                if (isBackgroundApp) {
                    BasePageParam basePageParam = new BasePageParam();
                    basePageParam.setBaseInfo(StaticConstant
                            .getBaseInfo(mContext));
                    basePageParam.setPage_size(3);
                    basePageParam.setPage(1);
                    requestData("URL_GET_NOTICE_LIST", basePageParam, NoticeListResult.class, MainHomeFragmentNew.this, false, null);
                }
            }
        }, 0, 20, TimeUnit.SECONDS);
    }

    /**
     * Posts code 10 rather than working here, so the ticker update starts from the main thread.
     */
    @Override
    public void callBack(Object result) {
        homeHandler.sendEmptyMessage(10);
    }

    /**
     * The adapter is created once and reused for every later notice update.
     */
    protected void initADData(List<NoticeVO> list) {
        if (adAdapter == null) {
            adAdapter = new ADViewAdapter(this);
        }
        parseHTML(list);
    }

    // 解析HTML
    private void parseHTML(final List<NoticeVO> list) {
        // Each notice delivery starts a new thread, because the image getter downloads pictures
        // with blocking network reads, which Android forbids on the main thread.
        new Thread(networkTask).start();
    }

    /**
     * run is synchronized on this runnable, so threads from back-to-back polls take turns with the
     * shared lists. Each notice becomes an AdvertisementVO holding its parsed HTML and fields. An
     * empty list posts nothing, so the ticker keeps its old entries.
     */
    Runnable networkTask = new Runnable() {
        @Override
        public synchronized void run() {
            copyNoticeList.clear();
            copyNoticeList.addAll(noticeList);
            if (copyNoticeList != null && copyNoticeList.size() > 0) {
                ADList2.clear();
                for (int i = 0; i < copyNoticeList.size(); i++) {
                    String string = copyNoticeList.get(i).getContent();
                    Spanned html = Html.fromHtml(string, imageGetter, null);
                    AdvertisementVO vo = new AdvertisementVO();
                    vo.setSpanned(html);
                    vo.setId(copyNoticeList.get(i).getNotice_id());
                    vo.setContent(copyNoticeList.get(i).getContent());
                    vo.setTitle(copyNoticeList.get(i).getTitle());
                    vo.setType(copyNoticeList.get(i).getType());
                    vo.setLink(copyNoticeList.get(i).getLink());
                    ADList2.add(vo);
                }
                ADList.clear();
                ADList.addAll(ADList2);
                homeHandler.sendEmptyMessage(11);
            }
        }
    };
    private ArrayList<AdvertisementVO> ADList2;
    /**
     * Downloads each image source named in notice HTML and sizes it to a fixed 29 by 26 pixels.
     * Any exception, or a stream that does not decode, returns null.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url = null;
            try {
                url = new URL(source);
                InputStream is = url.openStream();
                try {
                    drawable = Drawable.createFromStream(is, "");
                } finally {
                    // Closing in finally releases the connection stream even when decoding throws.
                    is.close();
                }
            } catch (Exception e) {
                return null;
            }
            if (drawable == null) {
                return null;
            }
            final int width = drawable.getIntrinsicWidth();
            final int height = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, 29, 26);
            return drawable;
        }
    };

    /**
     * Routes responses by URL key. A non-null notice result is stored in noticeList and triggers
     * callBack. The index result is passed to homeHandler as code 5, so its UI work runs on the
     * main thread.
     */
    @Override
    public void onSuccess(BaseResult baseResult, String urlPath) {
        super.onSuccess(baseResult, urlPath);
        if ("URL_GET_NOTICE_LIST".equals(urlPath)) {
            if (baseResult != null) {
                noticeList = ((NoticeListResult) baseResult).getNoticeList();
                callBack(noticeList);
            }
        } else if ("URL_INDEX_2_3_0".equals(urlPath)) {
            this.sendHandler(homeHandler, baseResult, 5);
        }

    }

    @Override
    public void onFailure(BaseResult baseResult, String urlPath) {
        super.onFailure(baseResult, urlPath);
        // Only index failures that carry a status message show a toast; notice poll failures are
        // silent.
        if ("URL_INDEX_2_3_0".equals(urlPath) && baseResult != null && !StrUtil.isEmpty(baseResult.getStatusCodeInfo())) {
            showToastInThread(baseResult.getStatusCodeInfo());
        }

    }

    @Override
    public void consultVO(Object object) {

    }

}
