/*
 * Drives the app's home screen: a focus-picture carousel, a rolling notice bar, a horizontal strip
 * of service shortcuts, and child fragments holding lawyer and news lists, each of which opens
 * other screens when tapped. When the view is first created, it gets the app settings from memory,
 * from the network, or from a JSON copy in shared preferences, and then builds the service strip.
 * getData requests the index data and starts a 20-second notice poll. Network results reach
 * onSuccess and onFailure and are forwarded as numbered messages to homeHandler, which updates the
 * views. Notice HTML is parsed on a separate thread before message 11 hands it to the notice view.
 * Resume and pause flags control carousel movement, polling and the popup dialog, and onDestroy
 * stops the poller, the carousel loop and the EventBus registration.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.index.FocusPictureVO;
import com.ixrofen.base.vo.index.IndexParam_2_6_0;
import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.base.vo.index.IndexResult_2_6_0;
import com.ixrofen.base.vo.init.AppSetResult;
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
import com.ixrofen.client.dao.CacheConfig;
import com.ixrofen.client.javavo.AdvertisementVO;
import com.ixrofen.client.javavo.LawyerServiceVO;
import com.ixrofen.client.ui.adapter.ADViewAdapter;
import com.ixrofen.client.ui.adapter.HomeServiceAdapter;
import com.ixrofen.client.ui.adapter.NewsBaseAdapter;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.AdverView;
import com.ixrofen.client.view.GallerySnapHelper;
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
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:主页：热点咨询：预约律师、自助服务功能（法律合同，相关计算器等）
 */

public class MainHomeFragment extends AiFabaseFragment implements
        StaticConstant.InterfaceCallBack {
    /**
     * Carousel for the focus pictures, moved forward by simulated D-pad right key presses from the
     * nextPic message; its height is scaled to the display width in initView.
     */
    @ViewInject(R.id.main_home_ads_vp)
    private OnePageGallery adsViewPager;
    /**
     * Holds the page-dot view created in showADS; it is emptied before the view is added, so it
     * contains only that one dot view.
     */
    @ViewInject(R.id.main_home_ads_indexlayout)
    private LinearLayout adsIndexLayout;
    private IndexMarkView indexMarkView;
    private View inflate;
    private ArrayList<View> arrayListView;
    private int midLocation;
    private int active_height;
    /**
     * Message code 0 on homeHandler for one carousel step; onDestroy removes pending messages with
     * this code to end the self-repeating loop.
     */
    private final int nextPic = 0;//用来跳转图片
    /**
     * Latest notice page from URL_GET_NOTICE_LIST, replaced on each successful poll; networkTask
     * reads it from its own thread.
     */
    protected List<NoticeVO> noticeList;
    /**
     * Notice items currently given to the notice view's adapter; it is refilled only after ADList2
     * has been built completely.
     */
    private ArrayList<AdvertisementVO> ADList;
    /**
     * Staging list that networkTask fills while ADList still holds the previous items.
     */
    private ArrayList<AdvertisementVO> ADList2;
    /**
     * Snapshot of noticeList taken at the start of networkTask, so its loop runs over a list that
     * a later poll cannot replace midway.
     */
    private ArrayList<NoticeVO> copyNoticeList;
    /**
     * Runs the notice poll on a pool with three core threads; getData creates it, and onDestroy
     * shuts it down and sets it back to null.
     */
    private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
    private ScheduledExecutorService mScheduledThreadPool;
    /**
     * True between onResume and onPause; carousel steps and the popup dialog act only while it is
     * set.
     */
    private boolean isResume = false;
    private BitmapUtils bitmapUtils;
    private IndexMarkView adsIndexMarkView;
    /**
     * Null until the first showADS call; that null check decides between first-time setup and a
     * refresh of the same adapter.
     */
    private ViewPageAdapter adsAdapter;
    @ViewInject(R.id.jdadver)
    private AdverView adView;
    private NewsBaseAdapter adapter;
    @ViewInject(R.id.iv_ad)
    private ImageView iv_notice;
    /**
     * Banner height for a 720-pixel-wide display; initView scales it in proportion to the real
     * width.
     */
    private int BANNER_HEIGH = 240;
    /**
     * Despite its name, true between onResume and onPause; each notice poll run sends its request
     * only while it is true.
     */
    protected boolean isBackgroundApp = true;
    private BaseDao getHTMLDao;
    private ShowHomePicDialog homePicDialog;
    private ProgressDialog dialog;
    private LayoutInflater mInflater;
    private Fragment[] fragmentArrays;
    private ArrayList<AiFabaseFragment> fragmentList;
    private ArrayList<String> topList;
    private int selectLocation = 0;

    /**
     * A single list instance shared with adsAdapter and the selection listener; showADS refills it
     * in place instead of replacing it.
     */
    private List<FocusPictureVO> focusPictureList;
    /**
     * Created lazily in initADData and set to null in onDestroy; message 11 skips the adapter
     * update while it is null.
     */
    private ADViewAdapter adAdapter;
    /**
     * Makes message 11 start the notice view only once; after that, onResume and onPause start and
     * stop it.
     */
    private boolean firstStart = true;
    @ViewInject(R.id.iv_home_free_consult)
    private ImageView iv_home_free_consult;
    @ViewInject(R.id.iv_home_bid)
    private ImageView iv_home_bid;
    @ViewInject(R.id.iv_home_find_lawyer)
    private ImageView iv_home_find_lawyer;
    @ViewInject(R.id.fl_home_list1)
    private FrameLayout fl_home_list1;
    @ViewInject(R.id.fl_home_list2)
    private FrameLayout fl_home_list2;
    @ViewInject(R.id.view4)
    private View view4;
    @ViewInject(R.id.rv_service)
    private RecyclerView rv_service;
    private HomeServiceAdapter lawyerServiceAdapter;
    private ArrayList<LawyerServiceVO> serviceList;

    private LawyerBitmapLoadCallBack bitmapLoadCallBack;
    private ToLawyerInfoClick lawyerInfoClick;

    /**
     * Registers with EventBus here, which onDestroy undoes. Because welcomeFocusClick is a sticky
     * subscriber, a SplashVO posted before this fragment existed is delivered at registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater mInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        // The layout is inflated, views injected and requestAppset run only the first time; later
        // calls return the cached fragmentView.
        if (fragmentView == null) {
            fragmentView = mInflater.inflate(
                    R.layout.aifa_main_homefragment_layout_new, container, false);
            shouldClear = false;
            this.mInflater = mInflater;
            bitmapUtils = AiFaApplication.getBitmapUtils();
            ViewUtils.inject(this, fragmentView);

            requestAppset();

        }
        // A cached view may still be attached to the previous container, and a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;

    }


    /**
     * Makes sure app settings are present before the views that depend on them are built. If
     * StaticConstant already holds settings, the views are built at once. Otherwise the request
     * goes out with a file cache config, and homeHandler message 6 builds the views when the
     * answer arrives, or when onFailure replays the saved copy.
     */
    private void requestAppset() {
        if (StaticConstant.appSetResult == null) {
            CacheConfig cache = new CacheConfig();
            cache.setPath(AppData.cacheFilePath);
            cache.setFileName("asc.af");
            requestData("URL_GET_APPSET", new BaseParam(), AppSetResult.class, this, true, cache);
        } else {
            initView();
            initService();
            // The same message goes to baseHandler here and in homeHandler case 6, so both paths
            // end the same way.
            baseHandler.sendEmptyMessageAtTime(6, updateTime);
        }
    }

    /**
     * Builds the horizontal service strip from initServiceData and routes taps by the service-type
     * string in each item's R.id.tag_item tag. Each call creates a new list and adapter, since
     * settings may arrive more than once.
     */
    private void initService() {
        initServiceData();
        rv_service.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        lawyerServiceAdapter = new HomeServiceAdapter(mContext, serviceList);
        lawyerServiceAdapter.setItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is expected to hold one of the case strings below; any other string
                // matches no case and the tap does nothing.
                String serviceType = (String) view.getTag(R.id.tag_item);
                switch (serviceType) {
                    case "qiyefuwu":
                        //企业服务
                        if (isLoging()) {
                            toOtherActivity(CompanyServiceActivity.class, null);
                        }
                        break;
                    case "gaozhihan":
                        //高致函
                        if (isLoging()) {
                            // Entries that depend on server settings call getAppSet instead of
                            // opening their screen while StaticConstant.appSetResult is still
                            // null.
                            if (StaticConstant.appSetResult != null) {

                                Bundle bundle = new Bundle();
                                bundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                                toOtherActivity(LawServiceActivity.class, bundle);
                            } else {
                                StaticConstant.getInstance().getAppSet();
                            }
                        }
                        break;
                    case "daixiewenshu":
                        // 代写文书
                        if (isLoging()) {
                            if (StaticConstant.appSetResult != null) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("service_type", LawServiceActivity.SERVICE_LAWYER_WENSHU);
                                toOtherActivity(LawServiceActivity.class, bundle);
                            } else
                                StaticConstant.getInstance().getAppSet();
                        }
                        break;
                    // This entry has no login check; it opens the lawyer list with consul_type set
                    // to letter.
                    case "lvshihan":
                        //律师函
                        Bundle bundle = new Bundle();
                        bundle.putString("consul_type", "letter");
                        toOtherActivity(MeetLawyerListActivity.class, bundle);
                        break;
                    case "wenshuxiazai":
                        //合同文书下载
                        toOtherActivity(LawWritActivity.class, null);
                        break;
                    case "susongbaoquan":
                        //诉讼保全
                        if (isLoging()) {
                            toOtherActivity(PreservationActivity.class, null);
                        }
                        break;
                    case "lvshifeijisuanqi":
                        // The URL is built only after isLoging() returns true, because it reads
                        // the user id from StaticConstant.getUserInfoResult(). The stat event
                        // below is recorded whether or not the login check passed.
                        if (isLoging()) {
                            String url = StaticConstant.getUrl("URL_CALCULATE_FEE")
                                    + "&product=" + AppData.PRODUCT
                                    + "&user_id=" + StaticConstant.getUserInfoResult()
                                    .getUserInfo().getUser_id();
                            String title = "律师费计算器";
                            if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty(title)) {
                                NewsVO message = new NewsVO();
                                message.setSubheading(title);
                                message.setContent(url);
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("NewsVO", message);
                                toOtherActivity(NewsNormalActivity.class, bundle1);
                            }
                        }
                        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
                        break;
                    case "susongfeijisuanqi":
                        if (isLoging()) {
                            String url = StaticConstant.getUrl("URL_LAWSUIT")
                                    + "&product=" + AppData.PRODUCT
                                    + "&user_id=" + StaticConstant.getUserInfoResult()
                                    .getUserInfo().getUser_id();
                            String title = "诉讼费计算器";
                            if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty(title)) {
                                NewsVO message = new NewsVO();
                                message.setSubheading(title);
                                message.setContent(url);
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("NewsVO", message);
                                toOtherActivity(NewsNormalActivity.class, bundle1);
                            }
                        }
                        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
                        break;
                    case "jisuanqitool":
                        // Opens the H5 calculator page at the entrance path taken from the loaded
                        // settings.
                        if (StaticConstant.appSetResult != null) {
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("url", StaticConstant.appSetResult.getCalculator_entrance_path());
                            bundle3.putString("type", "jisuanTools");
                            bundle3.putString("title", "计算器工具");
                            toOtherActivity(ShowH5Activity.class, bundle3);
                        } else {
                            StaticConstant.getInstance().getAppSet();
                        }
                        break;

                }
            }
        });
        rv_service.setAdapter(lawyerServiceAdapter);
        GallerySnapHelper snapHelper = new GallerySnapHelper();
        // Clearing the old fling listener and scroll listeners lets a new snap helper attach when
        // initService runs again on the same RecyclerView, without the earlier helper's listeners
        // staying in place.
        rv_service.setOnFlingListener(null);
        rv_service.clearOnScrollListeners();
        snapHelper.attachToRecyclerView(rv_service);
    }

    /**
     * Builds a new service list in display order. Six entries are added, and each entry's icon
     * depends on StaticConstant.year_icon_switch, which homeHandler case 6 copies from the
     * settings.
     */
    private void initServiceData() {
        serviceList = new ArrayList<LawyerServiceVO>();
        LawyerServiceVO labor_service = new LawyerServiceVO();
        labor_service.setServiceType("qiyefuwu");

        LawyerServiceVO high_talk = new LawyerServiceVO();
        high_talk.setServiceType("gaozhihan");

        LawyerServiceVO write_service = new LawyerServiceVO();
        write_service.setServiceType("daixiewenshu");

        LawyerServiceVO sign_lawyer = new LawyerServiceVO();
        sign_lawyer.setServiceType("lvshihan");

        LawyerServiceVO contract = new LawyerServiceVO();
        contract.setServiceType("wenshuxiazai");
        contract.setServiceIcon(R.drawable.shouye_icon_hetongwenshuxiazai);

        LawyerServiceVO lawsuitbaoquan = new LawyerServiceVO();
        lawsuitbaoquan.setServiceType("susongbaoquan");
        lawsuitbaoquan.setServiceIcon(R.drawable.shouye_icon_susongbaoquanboaxian);

        LawyerServiceVO jisuanqifei = new LawyerServiceVO();
        jisuanqifei.setServiceType("lvshifeijisuanqi");
        jisuanqifei.setServiceIcon(R.drawable.shouye_icon_lvshifeijisuanqi);

        LawyerServiceVO jisuanqisufei = new LawyerServiceVO();
        jisuanqisufei.setServiceType("susongfeijisuanqi");
        jisuanqisufei.setServiceIcon(R.drawable.shouye_icon_susongfeijisuanqi);

        LawyerServiceVO jisuanqitool = new LawyerServiceVO();
        jisuanqitool.setServiceType("jisuanqitool");
        // A year_icon_switch value of 2018 selects the _newyear drawables and any other value
        // selects the regular ones; the icon set earlier on contract is overwritten in either
        // branch.
        if (StaticConstant.year_icon_switch == 2018) {
            labor_service.setServiceIcon(R.drawable.shouye_icon_qiyefuwu_newyear);
            high_talk.setServiceIcon(R.drawable.shouye_icon_falvgaozhihan_newyear);
            write_service.setServiceIcon(R.drawable.shouye_icon_daixiewenshu_newyear);
            contract.setServiceIcon(R.drawable.shouye_icon_jisuanqigongju_hetongwenshuxiazai_newyear);
            sign_lawyer.setServiceIcon(R.drawable.shouye_icon_falvshihan_newyear);
            jisuanqitool.setServiceIcon(R.drawable.shouye_icon_jisuanqigongju_newyear);
        } else {
            labor_service.setServiceIcon(R.drawable.shouye_icon_qiyefuwu);
            high_talk.setServiceIcon(R.drawable.shouye_icon_falvgaozhihan);
            write_service.setServiceIcon(R.drawable.shouye_icon_daixiewenshu);
            contract.setServiceIcon(R.drawable.shouye_icon_hetongwenshuxiazai);
            sign_lawyer.setServiceIcon(R.drawable.shouye_icon_falvshihan);
            jisuanqitool.setServiceIcon(R.drawable.shouye_icon_jisuanqigongju);
        }
        serviceList.add(labor_service);
        serviceList.add(high_talk);
        serviceList.add(write_service);
        serviceList.add(contract);
        serviceList.add(sign_lawyer);
        serviceList.add(jisuanqitool);
    }

    /**
     * Loads the home screen's network data: it starts the notice animation, may show a pending
     * version dialog, sends the index request and starts notice polling. onResume calls it while
     * loadData is false, so it can run several times before the first index answer arrives.
     */
    @Override
    public void getData() {
        midLocation = diaplayWidth / 2;
        if (StaticConstant.year_icon_switch == 2018) {
            iv_notice.setImageResource(R.drawable.main_home_notice_newyear);
        } else {
            iv_notice.setImageResource(R.drawable.main_home_notice);
        }
        ((AnimationDrawable) iv_notice.getDrawable()).start();
        int icon_switch = StaticConstant.icon_switch;
        // The dialog appears only when the update preference flag is true and
        // WelcomeFragment.versionInfo is set.
        boolean isVersionupdate = SharedPreferencesUtils.getBoolean(mContext, "update", false);
        if (isVersionupdate) {
            if (WelcomeFragment.versionInfo != null) {
                versionUpdate1(WelcomeFragment.versionInfo);
                // Shown once per start: the second getData of the start (message 6) finds none.
                WelcomeFragment.versionInfo = null;
            }
        }

        IndexParam_2_6_0 indexParam_2_6_0 = new IndexParam_2_6_0();
        // Location filters are sent only when both province and city are known; if either is
        // missing, the request carries no location.
        if (!StrUtil.isEmpty(AiFaApplication.gdProvince) && !(StrUtil.isEmpty(AiFaApplication.gdCity))) {
            indexParam_2_6_0.setProvince(AiFaApplication.gdProvince);
            indexParam_2_6_0.setCity(AiFaApplication.gdCity);
        }
        // The answer returns through onSuccess as message 5 on homeHandler; on failure, onFailure
        // shows the server's status text as a toast.
        requestData("URL_INDEX_2_6_0", indexParam_2_6_0, IndexResult_2_6_0.class, this, true, null);
        if (copyNoticeList == null) {
            copyNoticeList = new ArrayList<>();
        }
        if (ADList == null) {
            ADList = new ArrayList<>();
        }
        if (ADList2 == null) {
            ADList2 = new ArrayList<>();
        }
        // Notice polling is started only while noticeList is null and no poller exists, so later
        // getData calls do not start a second poller.
        if (noticeList == null && scheduledThreadPoolExecutor == null) {
            scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(3);
            getHTML(this);
        }
    }

    /**
     * Handles a splash-screen tap delivered as a sticky event on the main thread. Removing the
     * sticky event first stops it from being delivered again to later registrations. The SplashVO
     * is reshaped into a FocusPictureVO with an empty title so it goes through the same routing as
     * a banner tap.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void welcomeFocusClick(SplashVO splashVO) {
        EventBus.getDefault().removeStickyEvent(splashVO);
        FocusPictureVO focusPictureVO = new FocusPictureVO();
        focusPictureVO.setType(splashVO.getType());
        focusPictureVO.setLink(splashVO.getLink());
        focusPictureVO.setTitle("");
        picClickType(focusPictureVO);

    }


    /**
     * getMust() equal to 1 gives a forced dialog with a single update button. Any other value
     * gives the optional dialog, and only when the server's version number differs from the one
     * the user last chose to skip.
     */
    public void versionUpdate1(final VersionVO versionInfo) {
        if (versionInfo != null) {
            if (versionInfo.getMust() == 1) {
                AiFaApplication.getInstance().is_must_update_app = true;// 强制更新，屏蔽点击事件
                final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                // show() comes before setContentView because AlertDialog installs its own layout
                // when first shown, which would replace a layout set earlier.
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_update);
                TextView text = (TextView) window.findViewById(R.id.show_text);
                Button btn = (Button) window.findViewById(R.id.ok);
                TextView title = (TextView) window.findViewById(R.id.title);

                text.setText(versionInfo.getContent());
                title.setText(versionInfo.getTitle());
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(versionInfo.getVersion_url()));
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                // Consuming the back key keeps the forced dialog open; with outside touches also
                // disabled, the update button is the only control here that closes it.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            event.getRepeatCount();
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                // The default "0" means nothing has been skipped yet. If the user pressed 不再提示 for
                // version number V, a later answer with V stays silent, while an answer with a
                // different number W prompts again.
                String last_version = SharedPreferencesUtils.getString(mContext, "version", "0");
                if (!last_version.equals(versionInfo.getVersion_no())) {
                    showDialogUpdateVersion(versionInfo);
                }
            }
        }
    }

    /**
     * Shows the optional update dialog with three buttons. ok opens the download URL. wait only
     * closes the dialog, so the prompt returns on the next check. cancle stores the version
     * number.
     */
    private void showDialogUpdateVersion(final VersionVO versionInfo) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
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
                intent.setData(Uri.parse(versionInfo.getVersion_url()));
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
                // versionUpdate1 compares against this stored number, so this version is not
                // offered again.
                SharedPreferencesUtils.saveString(mContext, "version",
                        versionInfo.getVersion_no());
                dialog.dismiss();
            }
        });

    }

    /**
     * Sizes the banner to the display width and swaps the three entry images when year_icon_switch
     * selects the _newyear set.
     */
    private void initView() {

        // Scales the banner height by width / 720.0; for example, a 1080-pixel display gives 240 ×
        // 1.5 = 360 pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (BANNER_HEIGH * (diaplayWidth / 720.0)));
        adsViewPager.setLayoutParams(layoutParams);
        // Half of the width left after an 18 dp margin, divided by 2.7; for example, width 1080
        // with dip2px returning 54 gives (1080 − 54) / 2 / 2.7 = 190.
        active_height = (int) ((diaplayWidth - UtilPixelTransfrom.dip2px(mContext, 18)) / 2 / 2.7);
        if (StaticConstant.year_icon_switch == 2018) {
            iv_home_free_consult.setImageResource(R.drawable.shouye_icon_woyaozixun_newyear);
            iv_home_bid.setImageResource(R.drawable.shouye_icon_weituolvshidaguansi_newyear);
            iv_home_find_lawyer.setImageResource(R.drawable.shouye_icon_zhaolvshi_newyear);
        }
    }

    /**
     * Only marks the index as loaded for a non-null result, which stops onResume from calling
     * getData again; it draws nothing itself.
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

    /**
     * Data is reloaded only when a network is available and no index answer has been drawn yet;
     * without a connection nothing is requested until a later resume.
     */
    @Override
    public void onResume() {
        isResume = true;
        if (isConn(mContext)) {
            if (!loadData)
                getData();
        }
        super.onResume();
        adView.start();
        // Turns the notice poll's requests back on; the scheduled task keeps running while paused
        // but skips its request.
        isBackgroundApp = true;
        MobclickAgent.onPageStart("首页");
    }

    /**
     * Clearing isResume freezes the carousel and keeps the popup from being counted or shown.
     * Clearing isBackgroundApp stops the notice requests, and onPageEnd pairs with the onPageStart
     * in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        adView.stop();

        isBackgroundApp = false;
        MobclickAgent.onPageEnd("首页");
    }

    /**
     * shutdownNow interrupts and drops the polling task. Removing pending nextPic messages ends
     * the carousel loop, because each of those messages posts the next one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduledThreadPoolExecutor != null) {
            scheduledThreadPoolExecutor.shutdownNow();
            scheduledThreadPoolExecutor = null;
        }
        homeHandler.removeMessages(nextPic);
        adAdapter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Records a banner stat with the picture title, then routes the tap; a null picture is
     * ignored.
     */
    private void focusAndActiveOnClick(FocusPictureVO focusPictureVO) {
        if (focusPictureVO != null) {
            UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_BANNER, focusPictureVO.getTitle());
            picClickType(focusPictureVO);
        }
    }


    /**
     * False until the first index answer is drawn; onResume and homeHandler case 5 both read it.
     */
    private boolean loadData = false;

    /**
     * Created with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructs the fragment. Network answers and the notice thread reach the views
     * through it: 6 is settings, 5 is the index, 10 means notices were received, 11 means notice
     * items were parsed, and nextPic is a carousel step.
     */
    @SuppressLint("HandlerLeak")
    Handler homeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    // 获取业务列表
                    Bundle data = msg.getData();
                    // Copies the settings into StaticConstant first, because initView and
                    // initService read the icon switch. The settings are then saved as JSON under
                    // json_appset so that onFailure can replay them when a later settings request
                    // fails.
                    AppSetResult appSetResult = (AppSetResult) data.getSerializable("data");
                    StaticConstant.icon_switch = appSetResult.getYear_icon();
                    StaticConstant.year_icon_switch = appSetResult.getYear_icon_switch();
                    StaticConstant.appSetResult = appSetResult;
                    String json = UtilGsonTransform.toJson(appSetResult);
                    SharedPreferencesUtils.saveString(AiFaApplication.getInstance().getApplicationContext(), "json_appset", json);
                    initView();
                    initService();
                    baseHandler.sendEmptyMessageAtTime(6, updateTime);
                    break;
                // nextPic drives the carousel. Each pass moves one image right, but only while
                // resumed. The message then re-posts itself every 4000
                // ms, so the loop keeps running while paused without moving.
                case nextPic:
                    if (adsViewPager != null) {
                        if (isResume)
                            adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);// 手动显示下一张图片
                        homeHandler.sendEmptyMessageDelayed(nextPic, 4000);// 发消息间接的循环显示下一张图片
                    }
                    break;
                case 1:
                // Codes 1 and 4 are consumed without any action.
                case 4:
                    break;
                case 5:
                    // Setting loadData stops onResume from requesting the index again; an answer to the
                    // second request of the start (onResume and message 6 both call getData) is dropped.
                    final IndexResult_2_6_0 indexResult_2_6_0 = (IndexResult_2_6_0) msg.getData().getSerializable("data");
                    if (indexResult_2_6_0 != null && !loadData) {
                        loadData = true;
                        showList(indexResult_2_6_0);
                        showADS(indexResult_2_6_0);
                        initPicDialog(indexResult_2_6_0);
                    }
                    break;
                // Sent by callBack after each successful notice poll; it starts a new parsing
                // thread through initADData.
                case 10:
                    if (noticeList != null) {
                        initADData(noticeList);
                    }
                    break;
                // Runs after networkTask has filled ADList. The notice view gets new data only
                // when items exist and the adapter has not been cleared by onDestroy.
                case 11:
                    if (ADList != null && !ADList.isEmpty() && adAdapter != null) {
                        adAdapter.setDatas(ADList);
                        adView.setAdapter(adAdapter);
                    }

                    if (firstStart) {
                        firstStart = false;
                        adView.start();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    // 每隔四秒切换到下一张轮播图
    private Runnable galleryUI = new Runnable() {
        @Override
        public void run() {
            if (adsViewPager != null) {
                if (isResume)
                    adsViewPager.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                adsViewPager.postDelayed(galleryUI, 4000);
            }
        }
    };


    /**
     * When the answer has lawyers, the lawyer list child fragment is shown; otherwise its
     * container and view4 are hidden. The news list fragment is added in both cases.
     */
    private void showList(IndexResult_2_6_0 indexResult_2_6_0) {
        if (indexResult_2_6_0.getLawyerList() != null && indexResult_2_6_0.getLawyerList().size() > 0) {
            fl_home_list1.setVisibility(View.VISIBLE);
            initLawyerList(indexResult_2_6_0.getLawyerList());
        } else {
            fl_home_list1.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }
        showNewsList(indexResult_2_6_0.getNewsList());
    }

    /**
     * The guard avoids getChildFragmentManager on a fragment that is detached or whose activity is
     * finishing. commitAllowingStateLoss lets an answer that arrives after state was saved still
     * add the fragment instead of throwing.
     */
    private void showNewsList(List<NewsVO> list) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            MainHomeNewsListFragment fragment = new MainHomeNewsListFragment();
            fragment.setData(list);
            getChildFragmentManager().beginTransaction().add(R.id.fl_home_list2, fragment).commitAllowingStateLoss();
        }

    }

    private void initLawyerList(List<LawyerVO> list) {
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            MainHomeLawyerListFragment fragment = new MainHomeLawyerListFragment();
            fragment.setData(list);
            getChildFragmentManager().beginTransaction().add(R.id.fl_home_list1, fragment).commitAllowingStateLoss();

        }
    }

    /**
     * Refills the shared focusPictureList in place, so adsAdapter and the selection listener see
     * the new pictures through the same list. The first call creates the dot view, the adapter and
     * the listener and starts the carousel loop. Later calls re-set the adapter and notify it, so
     * the loop is never started twice.
     */
    private void showADS(IndexResult_2_6_0 indexResult_2_6_0) {
        if (focusPictureList == null)
            focusPictureList = new ArrayList<>();
        focusPictureList.clear();
        focusPictureList.addAll(indexResult_2_6_0.getFocusPictureList());
        hadData = true;
        if (adsAdapter == null) {
            adsIndexMarkView = new IndexMarkView(mContext);
            adsIndexLayout.removeAllViews();
            adsIndexLayout.addView(adsIndexMarkView);
            adsAdapter = new ViewPageAdapter(focusPictureList);
            adsViewPager.setAdapter(adsAdapter);
            adsViewPager.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The gallery position runs far beyond the list size, so it is folded back:
                    // with 4 pictures, position 10 selects dot 10 % 4 = 2.
                    adsIndexMarkView.setCurrentPageIndex(position % focusPictureList.size());//图片切换时，改变当前图片切换的圆点
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Starts the loop that homeHandler keeps re-posting every 4000 ms.
            homeHandler.sendEmptyMessage(nextPic);// 发消息通知每隔四秒跳转到下一张图片
            adsViewPager.setFocusable(true);
            adsViewPager.setFocusableInTouchMode(true);
        } else {
            adsViewPager.setAdapter(adsAdapter);//刷新数据用
            adsAdapter.setFocusPictureList(focusPictureList);
            adsAdapter.notifyDataSetChanged();
        }

        // Sets the dot count after either branch, so it follows the size of the refilled list.
        adsIndexMarkView.setPageLayoutIndexCount(focusPictureList.size());

    }

    /**
     * Limits how often the first popup ad appears. The last picture URL is stored under
     * home_dialog_pic_url, and a counter keyed by that URL holds the showings left. For a new URL
     * with view_count 3, the popup shows and the counter is set to 2. The next two index answers
     * show it again, leaving 1 and then 0, and after that it stays hidden.
     */
    private void initPicDialog(IndexResult_2_6_0 indexResult_2_6_0) {
        if (indexResult_2_6_0.getAdPopupList() != null && indexResult_2_6_0.getAdPopupList().size() > 0) {
            FocusPictureVO adPopupList = indexResult_2_6_0.getAdPopupList().get(0);
            String last_focuspic_url = SharedPreferencesUtils.getString(mContext, "home_dialog_pic_url", "");
            if (last_focuspic_url.equals(adPopupList.getPic())) {
                int coutn = SharedPreferencesUtils.getInt(mContext, last_focuspic_url, 0);
                if (coutn > 0) {
                    // When the fragment is not resumed, the method returns before the counter is
                    // written, so a paused fragment does not use up a showing.
                    if (!isResume)
                        return;
                    SharedPreferencesUtils.saveInt(mContext, last_focuspic_url, --coutn);
                    showPicDialog(indexResult_2_6_0.getAdPopupList().get(0));
                }
            } else {
                if (!isResume)
                    return;
                SharedPreferencesUtils.saveString(mContext, "home_dialog_pic_url", adPopupList.getPic());
                SharedPreferencesUtils.saveInt(mContext, adPopupList.getPic(), adPopupList.getView_count() - 1);
                showPicDialog(indexResult_2_6_0.getAdPopupList().get(0));
            }
        }
    }

    /**
     * Shows at most one popup per fragment instance, because later calls find homePicDialog
     * already set. Tapping the picture closes the dialog and routes it like a banner tap.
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

    @OnClick({R.id.iv_home_free_consult})
    private void toFreeConsultationScreen(View view) {
        toOtherActivity(ConsultativeActivity.class, null);
    }

    @OnClick({R.id.iv_home_find_lawyer})
    private void toINeedLawyerScreen(View view) {
        toOtherActivity(INeedLawyerActivity.class, null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_FIND_LAWYER_HOME, null);
    }

    @OnClick({R.id.iv_home_bid})
    private void toLawydelegationScreen(View view) {
        toOtherActivity(BidUserActivity.class, null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_BID_HOME, null);
    }

    /**
     * Returns false when there is no active network; otherwise it returns isAvailable() of the
     * active network.
     */
    private boolean isConn(Context context) {
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }


    /**
     * Schedules the notice poll on the executor created in getData, so that executor must already
     * exist. The first run starts at once, and each later run starts 20 seconds after the previous
     * one ends. Each run asks for page 1 with 3 notices, and the answer arrives in onSuccess.
     */
    public void getHTML(final StaticConstant.InterfaceCallBack callBack) {
        scheduledThreadPoolExecutor.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {
                if (isBackgroundApp) {// 有页面在显示去更新ADS
                    BasePageParam basePageParam = new BasePageParam();
                    basePageParam.setBaseInfo(StaticConstant.getBaseInfo(mContext));
                    basePageParam.setPage_size(3);// 只需要第一页的3条数据
                    basePageParam.setPage(1);// 只需要第一页的3条数据

                    requestData("URL_GET_NOTICE_LIST", basePageParam,
                            NoticeListResult.class, MainHomeFragment.this, false, null);

                }
            }
        }, 0, 20, TimeUnit.SECONDS);
    }

    /**
     * Posts message 10 so that notice handling leaves the network callback and continues on
     * homeHandler's thread.
     */
    @Override
    public void callBack(Object result) {
        homeHandler.sendEmptyMessage(10);
    }

    /**
     * Creates the notice adapter once, then starts parsing the latest notices.
     */
    protected void initADData(List<NoticeVO> noticeList) {
        if (adAdapter == null) {
            adAdapter = new ADViewAdapter(this);
        }

        parseHTML(noticeList);

    }

    /**
     * Starts a new thread for each notice answer, because networkTask downloads images and must
     * stay off the main thread; the task reads the fragment's noticeList field.
     */
    private void parseHTML(List<NoticeVO> noticeList) {
        new Thread(networkTask).start();

    }

    /**
     * Html.fromHtml calls this for each img tag in a notice. It opens the image URL and reads it
     * synchronously, and returns null if opening, reading or decoding fails.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                InputStream is = url.openStream();
                try {
                    drawable = Drawable.createFromStream(is, ""); // 获取网路图片
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                return null;
            }
            if (drawable == null) {
                return null;
            }
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Every image is bounded to a fixed 29 by 26 pixels, whatever its intrinsic size.
            drawable.setBounds(0, 0, 29, 26);
            return drawable;
        }
    };

    /**
     * Turns each notice's HTML content into a Spanned for the notice view and keeps the id, title,
     * type and link with it. synchronized locks the single networkTask object, so threads started
     * by successive polls run one after another instead of interleaving their clear and add calls
     * on the shared lists.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public synchronized void run() {

            // getData creates copyNoticeList, ADList and ADList2 before polling starts, so they
            // already exist here. An empty notice page posts nothing, and ADList keeps its
            // previous items.
            copyNoticeList.clear();
            copyNoticeList.addAll(noticeList);
            if (copyNoticeList != null && copyNoticeList.size() > 0) {
                // Items are built in ADList2, including their image downloads, and only then
                // copied into ADList, which shortens the time ADList stays empty.
                ADList2.clear();
                for (int i = 0; i < copyNoticeList.size(); i++) {
                    Spanned spanned = Html.fromHtml(copyNoticeList.get(i).getContent(), imageGetter, null);
                    AdvertisementVO adverVO = new AdvertisementVO();
                    adverVO.setSpanned(spanned);
                    adverVO.setId(copyNoticeList.get(i).getNotice_id());
                    adverVO.setContent(copyNoticeList.get(i).getContent());
                    adverVO.setTitle(copyNoticeList.get(i).getTitle());
                    adverVO.setType(copyNoticeList.get(i).getType());
                    adverVO.setLink(copyNoticeList.get(i).getLink());
                    ADList2.add(adverVO);
                }

                // 刷新资讯内容数据
                ADList.clear();
                ADList.addAll(ADList2);
                homeHandler.sendEmptyMessage(11);
            }

        }
    };


    /**
     * Dispatches each answer by interface name: notices are stored and refreshed, while index and
     * settings answers go to homeHandler as messages 5 and 6.
     */
    @Override
    public void onSuccess(BaseResult baseEntity, String URLInterfaceName) {
        super.onSuccess(baseEntity, URLInterfaceName);
        if ("URL_GET_NOTICE_LIST".equals(URLInterfaceName)) {
            if (baseEntity != null) {
                NoticeListResult noticeListResult = (NoticeListResult) baseEntity;
                // A null result leaves the previous noticeList in place and skips the refresh.
                noticeList = noticeListResult.getNoticeList();
                // 刷新广告内容数据
                callBack(noticeList);
            }
        } else if ("URL_INDEX_2_6_0".equals(URLInterfaceName)) {
            sendHandler(homeHandler, baseEntity, 5);
        } else if ("URL_GET_APPSET".equals(URLInterfaceName)) {
            sendHandler(homeHandler, baseEntity, 6);
        }
    }

    /**
     * A failed index request shows the server's status text when there is any. A failed settings
     * request falls back to the saved copy.
     */
    @Override
    public void onFailure(BaseResult baseEntity, String paramString) {
        super.onFailure(baseEntity, paramString);
        if ("URL_INDEX_2_6_0".equals(paramString)) {
            if (baseEntity != null && !StrUtil.isEmpty(baseEntity.getStatusCodeInfo())) {
                showToastInThread(baseEntity.getStatusCodeInfo());
            }
        } else if ("URL_GET_APPSET".equals(paramString)) {
            // The JSON saved by an earlier case 6 is parsed and replayed as message 6; when
            // nothing has been saved, no message is sent.
            String json = SharedPreferencesUtils.getString(AiFaApplication.getInstance().getApplicationContext(), "json_appset", "");
            if (!StrUtil.isEmpty(json)) {
                AppSetResult appSetResult = UtilGsonTransform.fromJson2Object(json, AppSetResult.class);
                sendHandler(homeHandler, appSetResult, 6);
            }
        }
    }


    /**
     * Required by StaticConstant.InterfaceCallBack; this screen takes no action on it.
     */
    @Override
    public void consultVO(Object result) {
    }

    /**
     * Adapter for the carousel; it reads the pictures from the list passed in, which showADS
     * refills.
     */
    private class ViewPageAdapter extends BaseAdapter {
        private List<FocusPictureVO> focusPictureList;
        private BitmapUtils bitmapUtils;
        private ADSOnClickListener onClickListener;


        public void setFocusPictureList(List<FocusPictureVO> focusPictureList) {
            this.focusPictureList = focusPictureList;
        }

        @SuppressWarnings("deprecation")
        public ViewPageAdapter(List<FocusPictureVO> focusPictureList) {
            this.focusPictureList = focusPictureList;
            bitmapUtils = AiFaApplication.getBitmapUtils();
            onClickListener = new ADSOnClickListener();
        }

        @Override
        public int getCount() {
            // A non-empty list reports Integer.MAX_VALUE items so the gallery can keep moving
            // right without reaching an end. An empty list reports 0, so no view is requested and
            // the modulo in getView never divides by zero.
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

        /**
         * Reuses convertView together with its injected holder and shows picture position % size;
         * for example, 3 pictures at position 5 give index 2. The picture object is stored in the
         * image tag for ADSOnClickListener.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ADSViewHold hold;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.aifa_ads_iamge_layout, null);
                hold = new ADSViewHold();
                ViewUtils.inject(hold, convertView);
                convertView.setTag(hold);
            } else {
                hold = (ADSViewHold) convertView.getTag();
            }
            FocusPictureVO focusPictureVO = focusPictureList.get(position % focusPictureList.size());
            bitmapUtils.display(hold.adsImageView, focusPictureVO.getPic());
            hold.adsImageView.setTag(focusPictureVO);
            hold.adsImageView.setOnClickListener(onClickListener);
            return convertView;
        }

    }

    /**
     * Holder whose image field ViewUtils.inject fills from the item layout.
     */
    private class ADSViewHold {
        @ViewInject(R.id.main_home_ads_item_iamge)
        private ImageView adsImageView;
    }

    /**
     * A single instance per adapter serves every image. It reads the FocusPictureVO that getView
     * put in the tag, and ignores views without a tag.
     */
    private class ADSOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                FocusPictureVO tag = (FocusPictureVO) v.getTag();
                focusAndActiveOnClick(tag);
            }
        }
    }

    /**
     * Opens the screen named by the picture's type string; types not listed here do nothing.
     * lawyer, bid and callback send users without user info to RegisterActivity, while
     * notice_letter and coupon use isLoging() instead. rank and notice_letter also need loaded
     * settings and call getAppSet when they are missing.
     */
    private void picClickType(FocusPictureVO focusPictureVO) {
        if ("lawyer".equals(focusPictureVO.getType())) {// 律师详情
            if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                toOtherActivity(RegisterActivity.class, null);
            } else {
                String link = focusPictureVO.getLink();
                LawyerVO lawyerVO = new LawyerVO();
                // For the lawyer type, link must hold a decimal user id; Integer.parseInt throws
                // on anything else.
                lawyerVO.setUser_id(Integer.parseInt(link));
                Bundle bundle = new Bundle();
                bundle.putSerializable("LawyerVO", lawyerVO);
                toOtherActivity(LawyerInfoActivity.class, bundle);
            }
        } else if ("link".equals(focusPictureVO.getType())) {// 资讯详情
            // The link type needs only a non-empty link, while the news type below needs both link
            // and title.
            String link = focusPictureVO.getLink();
            String title = focusPictureVO.getTitle();
            if (!StrUtil.isEmpty(link)) {
                NewsVO message = new NewsVO();
                message.setHeading(title);
                message.setSubheading(focusPictureVO.getDescrible());
                message.setContent(focusPictureVO.getLink());
                message.setIcon(focusPictureVO.getPic());
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO", message);
                bundle.putInt("elite_info_id", focusPictureVO.getElite_info_id());
                bundle.putBoolean("isShare", true);
                toOtherActivity(NewsNormalActivity.class, bundle);
            }
        } else if ("bid".equals(focusPictureVO.getType())) {// 竞价官司
            if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                toOtherActivity(RegisterActivity.class, null);
            } else {
                toOtherActivity(BidUserPublishActivity2.class, null);
            }
        } else if ("question".equals(focusPictureVO.getType())) {// 我要咨询
            toOtherActivity(FreeConsultationUserActivity.class, null);
        } else if ("contract".equals(focusPictureVO.getType())) {// 合同文书
            toOtherActivity(LawWritActivity.class, null);
        } else if ("letter".equals(focusPictureVO.getType())) {// 律师函
            toOtherActivity(LawyerLetterIntroduceActivity.class, null);
        } else if ("callback".equals(focusPictureVO.getType())) {
            if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                toOtherActivity(RegisterActivity.class, null);
            } else {
                toOtherActivity(LawyerToSeekMeActivity.class, null);
            }
        } else if ("meet".equals(focusPictureVO.getType())) {
            toOtherActivity(MeetLawyerListActivity.class, null);
        } else if ("invite".equals(focusPictureVO.getType())) {// 邀请有奖
            toOtherActivity(InvitFriendActivity.class, null);
        } else if ("partner".equals(focusPictureVO.getType())) {// 加盟
            toOtherActivity(ToPartnerActivity.class, null);
        } else if ("preservation".equals(focusPictureVO.getType())) {// 诉讼保全
            toOtherActivity(PreservationActivity.class, null);
        } else if ("rank".equals(focusPictureVO.getType())) {// 律师排行
            if (StaticConstant.appSetResult != null && StaticConstant.appSetResult.getRankNavList() != null)
                toOtherActivity(LawyerTOPActivity.class, null);
            else
                StaticConstant.getInstance().getAppSet();
        } else if ("news".equals(focusPictureVO.getType())) {// 资讯详情
            String link = focusPictureVO.getLink();
            String title = focusPictureVO.getTitle();
            if (!StrUtil.isEmpty(link) && !StrUtil.isEmpty(title)) {
                NewsVO message = new NewsVO();
                message.setSubheading(title);
                message.setContent(link);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO", message);
                toOtherActivity(NewsInfoActivity.class, bundle);
            }
        } else if ("notice_letter".equals(focusPictureVO.getType())) {//通知函
            if (isLoging()) {
                if (StaticConstant.appSetResult != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                    toOtherActivity(LawServiceActivity.class, bundle);
                } else {
                    StaticConstant.getInstance().getAppSet();
                }
            }
        } else if ("coupon".equals(focusPictureVO.getType())) {//优惠券
            if (isLoging()) {
                toOtherActivity(CouponCenterActivity.class, null);
            }
        }
    }

    /**
     * A tag holding a LawyerVO opens that lawyer's details; a view without a tag opens the
     * find-lawyer screen with is_free set to 1.
     */
    private class ToLawyerInfoClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                LawyerVO lawyerVO = (LawyerVO) v.getTag();
                Bundle bundle = new Bundle();
                bundle.putSerializable("LawyerVO", lawyerVO);
                toOtherActivity(LawyerInfoActivity.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("is_free", 1);
                toOtherActivity(INeedLawyerActivity.class, bundle);
            }
        }
    }
}
