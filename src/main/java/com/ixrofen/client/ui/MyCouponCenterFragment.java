/*
 * Fragment that shows the user's coupons in a paged list and lets the user redeem a code, share a
 * coupon, or jump to the screen where a coupon can be used. Requests go out through requestData,
 * tagged with a method-name string. onSuccess forwards results to the handler, which either feeds
 * showUI or, after a redemption, shows a toast and reloads page one. showUI builds the adapter and
 * its click listeners when the first data arrives, then merges each page. Pull-to-refresh and
 * load-more call getCouponList again.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.coupon.AddUserCouponParam;
import com.ixrofen.base.vo.coupon.UserCouponListResult;
import com.ixrofen.base.vo.coupon.UserCouponVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.MyCouponCenterAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.CouponConversionCodeDialog;
import com.ixrofen.client.view.dialog.CouponInstuctionDialog;

public class MyCouponCenterFragment extends AiFabaseFragment implements CouponConversionCodeDialog.Iensure {


    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @BindView(R.id.listview)
    BaseListView listview;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.ll_data_empty)
    LinearLayout llDataEmpty;
    /**
     * Created on the first reply that has a non-null coupon list and reused afterwards, so the
     * click listeners are wired only once.
     */
    private MyCouponCenterAdapter adapter;
    private CouponInstuctionDialog couponInstuctionDialog;//说明dialog
    private CouponConversionCodeDialog codeDialog;//兑换码输入dialog

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_my_coupon_center_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        // The first page is requested as soon as the layout is bound, so every new view starts a
        // fresh load.
        getCouponList(true);
        return fragmentView;
    }

    /**
     * When isFrist is true this asks for page 1; otherwise the next page follows from the rows
     * already shown, at 20 per page.
     */
    private void getCouponList(boolean isFrist) {
        BasePageParam basePageParam = new BasePageParam();
        int curPageNum = 1;
        if (!isFrist) {
            if (adapter != null) {
                // With 20 coupons shown, ceil(20/20)+1 requests page 2; with 0 shown it comes out
                // as page 1 and the list is cleared.
                curPageNum = (int) (Math.ceil(adapter.getCount() * 1.000 / 20) + 1);
            }
        }
        // Page 1 clears the current rows, so the reply replaces them rather than piling onto the
        // old list.
        if (curPageNum == 1) {
            if (adapter != null && adapter.getCouponList() != null) {
                adapter.getCouponList().clear();
                adapter.notifyDataSetChanged();
            }
        }
        basePageParam.setPage(curPageNum);
        basePageParam.setPage_size(20);
        // The reply comes back through onSuccess or onFailure, with this method name as reqMethod.
        requestData("URL_GET_USER_COUPON_LIST", basePageParam, UserCouponListResult.class, this, true, null);
    }

    /**
     * Runs on the handler's thread. A null reply or a missing list shows the empty panel;
     * otherwise the page is merged into the adapter, and load-more stays on only while fewer rows
     * are shown than the reply's total count.
     */
    public void showUI(UserCouponListResult userCouponListResult) {
        if (userCouponListResult == null || userCouponListResult.getCouponList() == null) {
            listview.setVisibility(View.INVISIBLE);
            llDataEmpty.setVisibility(View.VISIBLE);
        } else {
            listview.setVisibility(View.VISIBLE);
            llDataEmpty.setVisibility(View.INVISIBLE);
            // On the first data, this creates the adapter, attaches the use and share listeners
            // before the adapter is set, and routes refresh and load-more back to getCouponList.
            if (adapter == null) {
                adapter = new MyCouponCenterAdapter(this, mInflater);
                initAdapterOnClick();
                listview.setAdapter(adapter);
                listview.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        getCouponList(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getCouponList(false);
                    }
                });
            }
            // The first list becomes the adapter's own list and later pages are appended to it,
            // which is why page 1 clears it in getCouponList.
            if (adapter.getCouponList() == null) {
                adapter.setCouponList(userCouponListResult.getCouponList());
            } else {
                adapter.getCouponList().addAll(userCouponListResult.getCouponList());
            }
            adapter.notifyDataSetChanged();
            // For example, 20 rows shown against a total count of 35 keeps load-more on; once 35
            // or more are shown it turns off.
            if(adapter.getCount()>=userCouponListResult.getTotalCount()){
                listview.setPullLoadEnable(false);
            }else{
                listview.setPullLoadEnable(true);
            }
            // A reply whose list is present but empty still ends on the empty panel.
            if (adapter.getCount() == 0) {
                listview.setVisibility(View.INVISIBLE);
                llDataEmpty.setVisibility(View.VISIBLE);
            }
        }
        // Reached on every path, so the pull indicators stop even when nothing was shown.
        listview.stopLoadMore();
        listview.stopRefresh();
    }

    /**
     * 监听adapter点击事件
     */
    private void initAdapterOnClick() {
        // Each row's use button carries its coupon under tag_1; nothing happens unless the user is
        // logged in.
        adapter.setToUseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging()) {
                    UserCouponVO userCouponVO = (UserCouponVO) v.getTag(R.id.tag_1);
                    // Without a lawyer, each order_confine code opens a general screen, some with
                    // a consul_type extra; codes not listed here do nothing.
                    if (userCouponVO.getLawyer() == null) {
                        switch (userCouponVO.getOrder_confine()) {
                            case 1:
                                Bundle bundle01 = new Bundle();
                                bundle01.putString("consul_type", "oneToOne");
                                toOtherActivity(MeetLawyerListActivity.class, bundle01);
                                break;
                            case 2:
                                Bundle bundle02 = new Bundle();
                                bundle02.putString("consul_type", "phone");
                                toOtherActivity(MeetLawyerListActivity.class, bundle02);
                                break;
                            case 4:
                                toOtherActivity(BidUserActivity.class, null);
                                break;
                            case 8:
                                Bundle bundle03 = new Bundle();
                                bundle03.putString("consul_type", "meet");
                                toOtherActivity(MeetLawyerListActivity.class, bundle03);
                                break;
                            case 13:
                                toOtherActivity(FreeConsultationUserActivity.class, null);
                                break;
                            case 10000:
                                toOtherActivity(ConsultativeActivity.class, null);
                                break;
                            case 16:
                                // The service screen opens only once app settings are loaded;
                                // otherwise the settings are requested and nothing opens on this
                                // tap.
                                if (StaticConstant.appSetResult != null) {
                                    Bundle bundle16 = new Bundle();
                                    bundle16.putInt("service_type", LawServiceActivity.SERVICE_LAWYER_WENSHU);
                                    toOtherActivity(LawServiceActivity.class, bundle16);
                                } else {
                                    StaticConstant.getInstance().getAppSet();
                                }
                                break;
                            case 17:
                                Bundle bundle17 = new Bundle();
                                bundle17.putString("consul_type", "letter");
                                toOtherActivity(MeetLawyerListActivity.class, bundle17);
                                break;
                            case 18:
                                if (StaticConstant.appSetResult != null) {
                                    Bundle bundle18 = new Bundle();
                                    bundle18.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                                    toOtherActivity(LawServiceActivity.class, bundle18);
                                } else {
                                    StaticConstant.getInstance().getAppSet();
                                }
                                break;
                        }
                    } else {
                        // With a lawyer, the coupon's lawyer id goes in a LawyerVO under key
                        // LawyerVO to MeetLawyerInfoActivity, with consul_type chosen by the same
                        // codes. Code 16 here sends writ rather than opening the service screen.
                        LawyerVO lawyerVO = new LawyerVO();
                        lawyerVO.setUser_id(userCouponVO.getLawyer_id());
                        Bundle bundle01 = new Bundle();
                        bundle01.putSerializable("LawyerVO", lawyerVO);
                        switch (userCouponVO.getOrder_confine()) {
                            case 1:
                                bundle01.putString("consul_type", "oneToOne");
                                toOtherActivity(MeetLawyerInfoActivity.class, bundle01);
                                break;
                            case 2:
                                bundle01.putString("consul_type", "phone");
                                toOtherActivity(MeetLawyerInfoActivity.class, bundle01);
                                break;
                            case 4:
                                toOtherActivity(BidUserActivity.class, null);
                                break;
                            case 8:
                                bundle01.putString("consul_type", "meet");
                                toOtherActivity(MeetLawyerInfoActivity.class, bundle01);
                                break;
                            case 13:
                                toOtherActivity(FreeConsultationUserActivity.class, null);
                                break;
                            case 10000:
                                toOtherActivity(ConsultativeActivity.class, null);
                                break;
                            case 16:
                                bundle01.putString("consul_type", "writ");
                                toOtherActivity(MeetLawyerInfoActivity.class, bundle01);
                                break;
                            case 17:
                                bundle01.putString("consul_type", "letter");
                                toOtherActivity(MeetLawyerInfoActivity.class, bundle01);
                                break;
                            case 18:
                                if (StaticConstant.appSetResult != null) {
                                    Bundle bundle18 = new Bundle();
                                    bundle18.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                                    toOtherActivity(LawServiceActivity.class, bundle18);
                                } else {
                                    StaticConstant.getInstance().getAppSet();
                                }
                                break;
                        }
                    }
                }
            }
        });
        // Sharing needs both a login and loaded app settings; if the settings are missing they are
        // requested and nothing opens. The coupon comes from tag_2, and its id goes into the share
        // data.
        adapter.setShareClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (isLoging()) {
                        if (StaticConstant.appSetResult != null) {
                            UserCouponVO userCouponVO = (UserCouponVO) v.getTag(R.id.tag_2);
                            UMShareManager.ShareData shareData = new UMShareManager.ShareData();
                            shareData.setShareType(UMShareManager.ShareType.ShareType_Coupon);
                            shareData.setId(userCouponVO.getCoupon_id());
                            shareData.setTitle("领券咨询优惠多");
                            shareData.setContent("我在丁丁律师上使用优惠券进行法律咨询，比线下省三倍律师费，快来领取。");
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("data", shareData);
                            toOtherActivity(ShareActivity.class, mBundle);
                        } else {
                            StaticConstant.getInstance().getAppSet();
                        }
                    }
                }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a list reply or failure arriving after this finds no view and
        // leaves them alone.
        unbinder.unbind();
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Message 1 carries a list result
     * under the data key; message 2 marks a successful redemption.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    UserCouponListResult userCouponListResult = (UserCouponListResult) msg.getData().getSerializable("data");
                    // The view may be gone by the time the reply arrives, and showUI touches bound
                    // views.
                    if (getView() != null) {
                        showUI(userCouponListResult);
                    }
                    break;
                case 2:
                    showToast("兑换成功");
                    // Reloads from page 1, replacing the current list.
                    getCouponList(true);
                    break;
            }
        }

    };


    @Override
    public void onSuccess(BaseResult t, String reqMethod) {
        super.onSuccess(t, reqMethod);
        switch (reqMethod) {
            case "URL_GET_USER_COUPON_LIST":
                sendHandler(handler, t, 1);
                break;
            case "URL_ADD_USER_COUPON":
                sendHandler(handler, t, 2);
                break;
        }
    }

    @Override
    public void onFailure(BaseResult t, String reqMethod) {
        super.onFailure(t, reqMethod);
        // Any failed request, whether a list load or a redemption, shows the server's status text.
        showToastInThread(t.getStatusCodeInfo());
        // Stopping the indicators is posted to the handler and skipped when the view is gone.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    listview.stopLoadMore();
                    listview.stopRefresh();
                }
            }
        });
    }


    @OnClick({R.id.tv_instructions, R.id.tv_get_coupon,R.id.rl_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_instructions:
                dialogInstructions();
                break;
            case R.id.tv_get_coupon:
                toOtherActivity(CouponCenterActivity.class, null);
                break;
        }
    }

    /**
     * 显示优惠券使用说明
     */
    private void dialogInstructions() {
        // The dialog is built once with the display width and then reused.
        if (couponInstuctionDialog == null) {
            couponInstuctionDialog = new CouponInstuctionDialog(diaplayWidth);
        }
        couponInstuctionDialog.show(getFragmentManager(), "");
    }

    /**
     * 显示兑换码输入dialog
     */
    public void dialogConversionCode() {
        // Built once with this fragment as its callback, so confirming a code calls dialogEnsure.
        if (codeDialog == null) {
            codeDialog = new CouponConversionCodeDialog();
            codeDialog.setIensure(this);
        }
        codeDialog.show(getFragmentManager(), "");
    }


    @Override
    public void dialogEnsure(String code) {
        if (StrUtil.isEmpty(code)) {
            showToast("请输入兑换码");
        } else {
            codeDialog.dismiss();
            AddUserCouponParam param = new AddUserCouponParam();
            param.setCoupon_type(2);
            param.setCdkey(code);
            requestData("URL_ADD_USER_COUPON", param, BaseResult.class, this, true, null);
        }
    }
}
