/*
 * Shows one tab of the coupon center: a paged, pull-to-refresh list of coupons filtered by the
 * publish_body, order_confine and tab name that newInstance stores in the arguments. getData calls
 * loadData, which requests a page of 20 coupons. onSuccess passes the result to the handler, and
 * initData then feeds it to one adapter chosen by publish_body: CouponDingDingCenterAdapter when
 * it is 1, CouponLawyerCenterAdapter otherwise. Each adapter's claim button sends an add-coupon
 * request and records couponId, so the success message can mark that coupon as taken. Its use
 * button opens a screen picked from the coupon's order_confine value.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.coupon.AddUserCouponParam;
import com.ixrofen.base.vo.coupon.CouponListParam;
import com.ixrofen.base.vo.coupon.CouponListResult;
import com.ixrofen.base.vo.coupon.CouponVO;
import com.ixrofen.base.vo.init.CouponNavVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.CouponDingDingCenterAdapter;
import com.ixrofen.client.ui.adapter.CouponLawyerCenterAdapter;
import com.ixrofen.client.utils.UtilNetState;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class CouponCenterBaseFragment extends AiFabaseFragment {

    @ViewInject(R.id.listview)
    private BaseListView listview;

    @ViewInject(R.id.ll_data_empty)
    private LinearLayout llDataEmpty;

    private LinearLayout.LayoutParams bannerLayoutParams;
    private BitmapUtils bitmapUtils;

    private CouponLawyerCenterAdapter adapter;
    private CouponDingDingCenterAdapter adapter2;

    //点击的优惠券的id
    private int couponId;

    /**
     * Tab name read from the arguments, also used as the MobclickAgent page name, so onResume and
     * onPause start and end the same page.
     */
    private String couponName;

    private View headView;
    /**
     * The nav entry's order_confine, sent as the list filter with every page request.
     */
    private int type;
    /**
     * The nav entry's publish_body. It is sent with the request and also decides which adapter,
     * click wiring and item count are used; only the value 1 selects the DingDing adapter.
     */
    private int publish_body;

    /**
     * Packs the nav entry's fields into the arguments Bundle, where onCreateView reads them back,
     * so a fragment made this way always has arguments.
     */
    public static CouponCenterBaseFragment newInstance(CouponNavVO vo) {
        CouponCenterBaseFragment fragment = new CouponCenterBaseFragment();
        Bundle args = new Bundle();
        args.putInt("publish_body", vo.getPublish_body());
        args.putInt("type", vo.getOrder_confine());
        args.putString("name", vo.getCoupon_nav_name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read and the layout inflated only the first time; later calls reuse
        // fragmentView, so the fields keep their first values.
        if (fragmentView == null) {
            type = getArguments().getInt("type");
            publish_body = getArguments().getInt("publish_body");
            couponName = getArguments().getString("name");
            fragmentView = inflater.inflate(R.layout.fragment_newsbase_layout, container, false);

            ViewUtils.inject(this, fragmentView);
            // Message 6 for the inherited baseHandler is queued only when the view is first built,
            // not each time it is reused.
            baseHandler.sendEmptyMessageDelayed(6, updateTime);
        }
        // A reused view may still be attached to its previous container, and a View can have only
        // one parent, so it is detached before being returned.
        ViewGroup viewGroup = (ViewGroup) fragmentView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(couponName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(couponName);
    }

    @Override
    public void getData() {
        super.getData();
        // The list request is sent only from here and from the list's refresh and load-more
        // callbacks.
        bitmapUtils = AiFaApplication.getBitmapUtils();

        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        // Without a network only a toast is shown; the refresh and load-more indicators are not
        // stopped on this path.
        if (UtilNetState.isNetworkAvailable(mContext)) {
            // initData always appends, so on refresh the old rows are cleared first and page 1
            // replaces them instead of being added after them.
            if (isRefresh && adapter != null && adapter.getCount() > 0) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            if (isRefresh && adapter2 != null && adapter2.getCount() > 0) {
                adapter2.getData().clear();
                adapter2.notifyDataSetChanged();
            }

            // Load-more asks for the page after the rows already held, with pages of 20: 40 rows
            // gives ceil(2.0)+1 = 3, and 45 rows gives ceil(2.25)+1 = 4. Page 1 is used when
            // refreshing or when no adapter exists yet.
            int page = 1;
            if (!isRefresh) {
                if (publish_body == 1) {
                    if (adapter2 != null) {
                        page = (int) (Math.ceil((double) adapter2.getCount() * 1.0 / 20) + 1);
                    }
                } else if (adapter != null) {
                    page = (int) (Math.ceil((double) adapter.getCount() * 1.0 / 20) + 1);
                }
            }

            CouponListParam param = new CouponListParam();
            param.setPage(page);
            param.setPage_size(20);
            param.setOrder_confine(type);
            param.setPublish_body(publish_body);
            // The tag string must match the case in onSuccess, which routes the response back to
            // the handler.
            requestData("URL_GET_COUPON_LIST", param, CouponListResult.class, this, false, null);
        } else {
            showToast("请开启网络连接");
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment; onSuccess routes results
     * through it so list and view updates run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 carries a coupon list page, read from the message data under the key "data".
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                CouponListResult result = (CouponListResult) bundle.getSerializable("data");
                initData(result);
            } else if (msg.what == 2) {
                showToast("领取成功");
                if (publish_body == 1) {
                    for (int i = 0; i < adapter2.getData().size(); i++) {
                        if (couponId == adapter2.getData().get(i).getCoupon_id()) {
                            adapter2.getData().get(i).setGet_status(1);
                        }
                    }
                    adapter2.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (couponId == adapter.getData().get(i).getCoupon_id()) {
                            adapter.getData().get(i).setGet_status(1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private void initData(CouponListResult result) {
        // A null result or a null list shows the empty layout and hides the list; a non-null but
        // empty list goes on to the adapter, which shows the empty layout itself.
        if (result == null || result.getCouponList() == null) {
            listview.setVisibility(View.INVISIBLE);
            llDataEmpty.setVisibility(View.VISIBLE);
        } else {
            llDataEmpty.setVisibility(View.INVISIBLE);
            if (publish_body == 1) {
                initDingDingCouponAdapter(result);
            } else {
                initLawyerCouponAdapter(result);
            }

        }
        // The indicators are stopped on both branches, so a refresh or load-more always ends once
        // a response is handled.
        listview.stopLoadMore();
        listview.stopRefresh();
    }

    /**
     * The adapter, its click handlers and the list listener are created only on the first result;
     * later pages reuse them and just add rows.
     */
    private void initDingDingCouponAdapter(CouponListResult result) {
        if (adapter2 == null) {
            adapter2 = new CouponDingDingCenterAdapter(this, mInflater);
            adapterClick2();
            listview.setAdapter(adapter2);
            listview.setXListViewListener(new BaseListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    loadData(true);
                }

                @Override
                public void onLoadMore() {
                    loadData(false);
                }
            });
        }
        //设置数据
        if (adapter2.getData() == null) {
            // The first list is handed over as the adapter's data; later pages are added to that
            // same list.
            adapter2.setData(result.getCouponList());
        } else {
            adapter2.getData().addAll(result.getCouponList());
        }
        adapter2.notifyDataSetChanged();
        // Load-more stays available while fewer rows are held than the server's total: with a
        // total of 45, 40 rows keeps it on and 45 turns it off.
        if (adapter2.getCount() >= result.getTotalCount()) {
            listview.setPullLoadEnable(false);
        } else {
            listview.setPullLoadEnable(true);
        }
        // Covers a first page that arrives empty: the list is hidden and the empty layout shown.
        if (adapter2.getCount() == 0) {
            listview.setVisibility(View.INVISIBLE);
            llDataEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as initDingDingCouponAdapter, applied to the lawyer adapter and its own click
     * wiring.
     */
    private void initLawyerCouponAdapter(CouponListResult result) {
        if (adapter == null) {
            adapter = new CouponLawyerCenterAdapter(this, mInflater);
            adapterClick();
            listview.setAdapter(adapter);
            listview.setXListViewListener(new BaseListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    loadData(true);
                }

                @Override
                public void onLoadMore() {
                    loadData(false);
                }
            });
        }
        //设置数据
        if (adapter.getData() == null) {
            adapter.setData(result.getCouponList());
        } else {
            adapter.getData().addAll(result.getCouponList());
        }
        adapter.notifyDataSetChanged();
        if (adapter.getCount() >= result.getTotalCount()) {
            listview.setPullLoadEnable(false);
        } else {
            listview.setPullLoadEnable(true);
        }
        if (adapter.getCount() == 0) {
            listview.setVisibility(View.INVISIBLE);
            llDataEmpty.setVisibility(View.VISIBLE);
        }
    }

    //律师优惠券的点击
    private void adapterClick() {
        //立即领取
        adapter.setGetCouponClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming requires isLoging to pass. The clicked coupon is read from the view's
                // tag_1, and its id is stored so the success message can find the row again.
                if (isLoging()) {
                    CouponVO couponVO = (CouponVO) v.getTag(R.id.tag_1);
                    couponId = couponVO.getCoupon_id();

                    AddUserCouponParam param = new AddUserCouponParam();
                    // Claims are sent with coupon_type 1; the response comes back under the
                    // URL_ADD_USER_COUPON tag.
                    param.setCoupon_type(1);
                    param.setCoupon_id(couponVO.getCoupon_id());
                    requestData("URL_ADD_USER_COUPON", param, BaseResult.class, CouponCenterBaseFragment.this, true, null);
                }
            }
        });
        // 立即使用
        adapter.setToUseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    CouponVO couponVO = (CouponVO) v.getTag(R.id.tag_2);
                    if (couponVO != null) {
                        toLawyerInfo(couponVO);
                    }
                }
            }
        });
        // Unlike the use button, tapping the avatar opens the lawyer screen without the isLoging
        // check; both read the coupon from tag_2.
        adapter.setAvatarClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponVO couponVO = (CouponVO) v.getTag(R.id.tag_2);
                if (couponVO != null) {
                    toLawyerInfo(couponVO);
                }
            }
        });
    }

    /**
     * Opens the screen for one lawyer, identified by the coupon's lawyer_id. For values 8, 2, 1,
     * 16 and 17 the Bundle carries the lawyer and a consul_type string ("meet", "phone",
     * "oneToOne", "writ", "letter").
     */
    private void toLawyerInfo(CouponVO couponVO) {
        LawyerVO lawyerVO = new LawyerVO();
        lawyerVO.setUser_id(couponVO.getLawyer_id());
        Bundle bundle = new Bundle();
        bundle.putSerializable("LawyerVO", lawyerVO);
        switch (couponVO.getOrder_confine()) {
            case 8:
                bundle.putString("consul_type", "meet");
                toOtherActivity(MeetLawyerInfoActivity.class, bundle);
                break;
            case 2:
                bundle.putString("consul_type", "phone");
                toOtherActivity(MeetLawyerInfoActivity.class, bundle);
                break;
            case 4:
                // Values 4, 13 and 10000 open their activities with no Bundle, so the lawyer built
                // above is not passed on.
                toOtherActivity(BidUserActivity.class, null);
                break;
            case 1:
                bundle.putString("consul_type", "oneToOne");
                toOtherActivity(MeetLawyerInfoActivity.class, bundle);
                break;
            case 16:
                bundle.putString("consul_type", "writ");
                toOtherActivity(MeetLawyerInfoActivity.class, bundle);
                break;
            case 17:
                bundle.putString("consul_type", "letter");
                toOtherActivity(MeetLawyerInfoActivity.class, bundle);
                break;
            case 13:
                toOtherActivity(FreeConsultationUserActivity.class, null);
                break;
            case 10000:
                toOtherActivity(ConsultativeActivity.class, null);
                break;
            case 18:
                // Value 18 navigates only when the app settings are already loaded; otherwise the
                // tap just requests them through getAppSet, and the user must tap again.
                if (StaticConstant.appSetResult != null) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                    toOtherActivity(LawServiceActivity.class, mBundle);
                } else {
                    StaticConstant.getInstance().getAppSet();
                }
                break;
            default:
                break;
        }
    }

    //叮叮优惠券的点击
    private void adapterClick2() {
        //立即领取
        adapter2.setGetCouponClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    CouponVO couponVO = (CouponVO) v.getTag(R.id.tag_1);
                    couponId = couponVO.getCoupon_id();

                    AddUserCouponParam param = new AddUserCouponParam();
                    param.setCoupon_type(1);
                    param.setCoupon_id(couponVO.getCoupon_id());
                    requestData("URL_ADD_USER_COUPON", param, BaseResult.class, CouponCenterBaseFragment.this, true, null);
                }
            }
        });
        // 立即使用
        adapter2.setToUseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    CouponVO couponVO = (CouponVO) v.getTag(R.id.tag_2);
                    // Same order_confine values and consul_type strings as toLawyerInfo, but these
                    // coupons have no lawyer. Each value opens MeetLawyerListActivity, or the same
                    // activities as toLawyerInfo for 4, 13, 10000 and 18.
                    switch (couponVO.getOrder_confine()) {
                        case 8: {
                            Bundle bundle = new Bundle();
                            bundle.putString("consul_type", "meet");
                            toOtherActivity(MeetLawyerListActivity.class, bundle);
                            break;
                        }
                        case 2: {
                            Bundle bundle = new Bundle();
                            bundle.putString("consul_type", "phone");
                            toOtherActivity(MeetLawyerListActivity.class, bundle);
                            break;
                        }
                        case 4: {
                            toOtherActivity(BidUserActivity.class, null);
                            break;
                        }
                        case 1: {
                            Bundle bundle = new Bundle();
                            bundle.putString("consul_type", "oneToOne");
                            toOtherActivity(MeetLawyerListActivity.class, bundle);
                            break;
                        }
                        case 13:
                            toOtherActivity(FreeConsultationUserActivity.class, null);
                            break;
                        case 17: {
                            Bundle bundle = new Bundle();
                            bundle.putString("consul_type", "letter");
                            toOtherActivity(MeetLawyerListActivity.class, bundle);
                            break;
                        }
                        case 16: {
                            Bundle bundle = new Bundle();
                            bundle.putString("consul_type", "writ");
                            toOtherActivity(MeetLawyerListActivity.class, bundle);
                            break;
                        }
                        case 10000:
                            toOtherActivity(ConsultativeActivity.class, null);
                            break;
                        case 18:
                            if (StaticConstant.appSetResult != null) {
                                Bundle mBundle = new Bundle();
                                mBundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                                toOtherActivity(LawServiceActivity.class, mBundle);
                            } else {
                                StaticConstant.getInstance().getAppSet();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseResult result, String tag) {
        super.onSuccess(result, tag);
        // Responses with any other tag are ignored here after the base class handles them.
        switch (tag) {
            case "URL_GET_COUPON_LIST": {
                sendHandler(handler, result, 1);
                break;
            }
            case "URL_ADD_USER_COUPON": {
                sendHandler(handler, result, 2);
                break;
            }
        }
    }

    @Override
    public void onFailure(BaseResult result, String tag) {
        super.onFailure(result, tag);
        // Any failure shows the status text and stops the refresh and load-more indicators.
        showToastInThread(result.getStatusCodeInfo());
        // Posting to the list view runs the stop calls on its UI thread, matching how successful
        // results are sent through the handler.
        listview.post(new Runnable() {
            @Override
            public void run() {
                listview.stopLoadMore();
                listview.stopRefresh();
            }
        });
    }
}
