/*
 * Shows one ranking of lawyers as a pull-to-refresh list that loads pages of 20 for the rank type
 * it was created with. loadData sends the search request, and onSuccess hands the result through a
 * Handler message to initData. On first use initData sets up the adapter and listeners; every
 * time, it appends the lawyers and decides whether more pages can be loaded. A refresh clears the
 * loaded rows first, so its result replaces them instead of adding to them. Tapping a row opens
 * the lawyer's details for a logged-in user and the register screen otherwise.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.LawyerTOPBaseAdapter;
import com.ixrofen.client.utils.UtilNetState;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

/**
 * 律师排行榜fragment
 */
public class LawyerTOPBaseFragment extends AiFabaseFragment{

    @ViewInject(R.id.listview)
    private BaseListView listview;
    private LawyerTOPBaseAdapter adapter;

    /**
     * Rank type sent with every search; it is read back from the arguments when the view is first
     * built.
     */
    private int type;

    /**
     * Empty constructor for system re-creation; type then comes only from the arguments.
     */
    public LawyerTOPBaseFragment() {
        super();
    }

    public LawyerTOPBaseFragment(int type) {
        super();
        this.type = type;
        // Kept in the arguments too, so a fragment the system re-creates lists the same ranking.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is built once and kept, so a later onCreateView keeps the loaded list and
        // queues no new message.
        if (fragmentView == null) {
            type = getArguments().getInt("type");
            fragmentView = inflater.inflate(R.layout.fragment_lawyertopbase_layout, container,
                    false);
            ViewUtils.inject(this, fragmentView);
            baseHandler.sendEmptyMessageDelayed(6, updateTime);
        }
        // A kept view may still be attached to its former container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics time this page under the ranking
        // name.
        MobclickAgent.onPageStart("排行榜");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("排行榜");
    }

    @Override
    public void getData() {
        super.getData();

        // Without a network, only a toast is shown and no request is made.
        if (UtilNetState.isNetworkAvailable(mContext)) {
            loadData(true);
        } else {
            showToast("当前无可用网络");
        }
    }

    /**
     * Receives search results from onSuccess; message 1 carries the SearchLawyerResult under
     * "data", and handleMessage builds the list from it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    SearchLawyerResult lawyer_result = (SearchLawyerResult) msg.getData().getSerializable(
                            "data");
                    initData(lawyer_result);
                }
                break;
            }
        }
    };

    private void initData(SearchLawyerResult lawyer_result) {
        // The adapter and both listeners are created on the first result only; later results just
        // change the data.
        if (adapter == null) {
            adapter = new LawyerTOPBaseAdapter(this, mInflater, 0);
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (StaticConstant.getUserInfoResult() != null
                            && StaticConstant.getUserInfoResult().getUserInfo() != null) {
                        // The clicked list position is shifted back by one before the adapter
                        // lookup.
                        LawyerVO vo = (LawyerVO) adapter.getItem(i - 1);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("LawyerVO", vo);
                        toOtherActivity(LawyerInfoActivity.class, bundle);
                    } else {
                        toOtherActivity(RegisterActivity.class, null);
                    }
                }
            });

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
        // Results are always appended: a refresh has already cleared the rows in loadData, so only
        // load-more makes the list grow.
        if (adapter.getData() != null) {
            adapter.getData().addAll(lawyer_result.getLawyerList());
        } else {
            adapter.setData(lawyer_result.getLawyerList());
        }
        adapter.notifyDataSetChanged();
        // Pull-to-load is switched off once the list holds as many rows as the server's total,
        // e.g. 40 rows of 40 stops paging, while 20 of 40 keeps it on.
        if (adapter.getCount() >= lawyer_result.getTotalCount()) {
            listview.setPullLoadEnable(false);
        } else {
            listview.setPullLoadEnable(true);
        }
        // Both indicators are stopped, whichever gesture started the request.
        listview.stopLoadMore();
        listview.stopRefresh();
    }

    private void loadData(boolean isRefresh) {
        int page = 1;
        // A refresh with rows on screen clears them and asks for page 1. Otherwise the page is one
        // past those already loaded: 40 rows give ceil(2.0)+1 = 3, 45 rows give ceil(2.25)+1 = 4,
        // and with no adapter yet it stays 1.
        if (isRefresh && adapter != null && adapter.getCount() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            if (adapter != null) {
                page = (int) (Math.ceil(adapter.getCount() * 1.0 / 20) + 1);
            }
        }
        SearchLawyerParam param = new SearchLawyerParam();
        param.setPage(page);
        param.setPage_size(20);
        param.setRank_type(type);
        requestData("URL_SEARCH_LAWYER", param, SearchLawyerResult.class, this, true, null);
    }

    @Override
    public void onSuccess(BaseResult result, String requestCode) {
        super.onSuccess(result, requestCode);
        // Passed to the handler with message code 1 instead of changing the list here.
        sendHandler(handler, result, 1);
    }

    @Override
    public void onFailure(BaseResult result, String requestCode) {
        super.onFailure(result, requestCode);
        // Posting to the list runs the stop calls on the UI thread, so the indicators also end
        // when a request fails.
        listview.post(new Runnable() {
            @Override
            public void run() {
                listview.stopLoadMore();
                listview.stopRefresh();
            }
        });
    }
}
