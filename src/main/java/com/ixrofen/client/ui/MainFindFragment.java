/*
 * Lists nearby lawyers in a pull-to-refresh list, 20 per page, using the latitude and longitude
 * held on AiFaApplication. getData and the refresh gesture request page 1 and clear the current
 * rows, while the load-more gesture requests a page number computed from the row count. The
 * controller returns each page through showUI, which sets the empty image and hands the rows to
 * list. list creates the adapter on the first result and appends to it afterwards. Load-more is
 * enabled only while the row count is a non-zero multiple of 20.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.search.NearbyLawyerParam;
import com.ixrofen.base.vo.search.NearbyLawyerResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.BaiduLocationListener;
import com.ixrofen.client.controller.URL_NEARBY_LAWYER_Controller;
import com.ixrofen.client.javavo.BaiDuLocationPoint;
import com.ixrofen.client.ui.adapter.NearbyLawyerListAdapter;
import com.ixrofen.client.utils.UtilNetState;
import com.ixrofen.client.view.BaseListView;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 首页的 找人脉
 */
public class MainFindFragment extends AiFabaseFragment implements BaiduLocationListener {
    @ViewInject(R.id.base_listview)
    private BaseListView listView;
    @ViewInject(R.id.empty_img)
    private ImageView empty_img;
    @ViewInject(R.id.xiangqing)
    private LinearLayout xiangqing;
    private NearbyLawyerListAdapter lawyerListAdapter;
    private URL_NEARBY_LAWYER_Controller controller;
    private BaiDuLocationPoint baiDuLocationPoint;
    /**
     * tempMode is the location mode that InitLocation places on its option.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String tempcoor = "gcj02";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application's location is initialised before inflation. searchNearbyLawyer later
        // reads gdLatitude and gdLongitude from the application, not from this fragment.
        AiFaApplication.getInstance().initGaoDeLocation();
        shouldClear = false;
        fragmentView = inflater.inflate(R.layout.aifa_base_listivew_fragment_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        // Message 6 is queued on baseHandler after updateTime. onDestroyView removes it, so it is
        // not handled once the view is gone.
        baseHandler.sendEmptyMessageDelayed(6, updateTime);
        xiangqing.setVisibility(View.GONE);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        // Detaches the application's location callback and drops the adapter. A recreated view
        // then builds a new adapter and registers the list listener again in list.
        baseHandler.removeMessages(6);
        AiFaApplication.getInstance().setLocationListener(null);
        if (lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
            lawyerListAdapter.getLawyerVOs().clear();
            lawyerListAdapter.notifyDataSetChanged();
        }
        lawyerListAdapter = null;
        baiDuLocationPoint = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData() {
        // Only the offline case shows a toast here. When online, searchNearbyLawyer repeats the
        // same network check, which then passes.
        if (UtilNetState.isNetworkAvailable(mContext)) {
            searchNearbyLawyer(true);
        } else {
            showToast("请开启网络连接");
        }
        super.getData();
    }

    private void searchNearbyLawyer(boolean refresh) {
        if (UtilNetState.isNetworkAvailable(mContext)) {
            NearbyLawyerParam nearbyLawyerParam = new NearbyLawyerParam();
            nearbyLawyerParam.setLatitude(AiFaApplication.getInstance().gdLatitude);
            nearbyLawyerParam.setLongitude(AiFaApplication.getInstance().gdLongitude);
            // Page numbering starts at 1. A refresh, or any request before the first result has
            // created an adapter, asks for page 1 and turns load-more off until the response is
            // listed.
            if (refresh || lawyerListAdapter == null) {
                listView.setPullLoadEnable(false);
                nearbyLawyerParam.setPage(1);
            } else {
                // The next page is the row count divided by 20, rounded up, plus 1. For example,
                // 40 rows give ceil(2.0)+1 = 3.
                double d = lawyerListAdapter.getCount();
                nearbyLawyerParam.setPage((int) (Math.ceil(d * 1.0 / 20) + 1));
            }
            // A page-1 request empties the current rows before sending, so old results disappear
            // even if the response is slow or never arrives.
            if (nearbyLawyerParam.getPage() == 1) {
                if (lawyerListAdapter != null && lawyerListAdapter.getCount() > 0) {
                    lawyerListAdapter.getLawyerVOs().clear();
                    lawyerListAdapter.notifyDataSetChanged();
                }
            }
            nearbyLawyerParam.setPage_size(20);
            if (controller == null) {
                controller = new URL_NEARBY_LAWYER_Controller(this);
            }
            controller.getNearbyLawyers(nearbyLawyerParam);
        } else {
            showToast("请开启网络连接");
        }
    }

    @Override
    public <T extends BaseResult> void showUI(T t) {
        NearbyLawyerResult nearbyLawyerResult = (NearbyLawyerResult) t;
        // Casting null succeeds, so a null result only stops both loading indicators and returns
        // without changing the list.
        if (t == null) {
            listView.stopLoadMore();
            listView.stopRefresh();
            return;
        }
        // An empty page shows the empty image when no rows are loaded; both branches list the
        // result.
        if (nearbyLawyerResult.getLawyerList().size() == 0) {
            // The adapter is checked before list runs, so the check counts rows from earlier
            // pages. An empty load-more page after 20 rows leaves the image hidden.
            empty_img.setVisibility(lawyerListAdapter == null || lawyerListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            list(nearbyLawyerResult);
        } else {
            empty_img.setVisibility(View.GONE);
            list(nearbyLawyerResult);
        }
        // Both indicators are stopped, whichever gesture started the request.
        listView.stopLoadMore();
        listView.stopRefresh();
        super.showUI(t);
    }

    private void list(NearbyLawyerResult nearbyLawyerResult) {
        // The first result creates the adapter with the result's list as its backing list. It then
        // wires refresh to page 1 and load-more to the next page.
        if (lawyerListAdapter == null) {
            lawyerListAdapter = new NearbyLawyerListAdapter(this);
            lawyerListAdapter.setLawyerVOs(nearbyLawyerResult.getLawyerList());
            listView.setAdapter(lawyerListAdapter);
            listView.setPullRefreshEnable(true);
            listView.setPullLoadEnable(lawyerListAdapter.getCount() != 0 && lawyerListAdapter.getCount() % 20 == 0);
            listView.setXListViewListener(new BaseListView.IXListViewListener() {
                @Override
                public void onRefresh() {
                    searchNearbyLawyer(true);
                }

                @Override
                public void onLoadMore() {
                    searchNearbyLawyer(false);
                }
            });
        } else {
            // When rows exist, the new page is appended. An empty adapter, such as one just
            // cleared by a page-1 request, takes the result's list directly.
            if (lawyerListAdapter.getCount() > 0) {
                lawyerListAdapter.getLawyerVOs().addAll(nearbyLawyerResult.getLawyerList());
            } else {
                lawyerListAdapter.setLawyerVOs(nearbyLawyerResult.getLawyerList());
            }
            lawyerListAdapter.notifyDataSetChanged();
            // Load-more stays on only when the count is a non-zero multiple of 20, meaning every
            // page so far came back full. For example, 40 rows enable it, while 47 or 0 rows
            // disable it.
            if (lawyerListAdapter.getCount() != 0 && lawyerListAdapter.getCount() % 20 == 0) {
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }
        }
    }

    //定位设置
    private void InitLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(tempMode);
        option.setCoorType("bd09ll");
        option.setScanSpan(3500);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
    }

    @Override
    public void onBaiduLocation(BaiDuLocationPoint baiDuLocationPoint) {
        // Keeps only the latest point, replacing the previous one; onDestroyView clears it.
        this.baiDuLocationPoint = baiDuLocationPoint;
    }

}
