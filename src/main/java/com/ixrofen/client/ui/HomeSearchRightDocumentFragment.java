/*
 * Shows a paged contract search list that follows sticky search events. A new event stores its
 * keyword and reloads from page 1, and the list's load-more callback requests the next page for
 * the stored keyword. Responses go through handler to showData, which creates the adapter on first
 * use, appends the rows and keeps load-more enabled until the loaded count reaches the total.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.javavo.EvenBusHomeSearch;
import com.ixrofen.client.ui.adapter.SearchLawWritAdapterNew;
import com.ixrofen.client.view.BaseListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSearchRightDocumentFragment extends AiFabaseFragment {


    private SearchLawWritAdapterNew adapter;
    @BindView(R.id.base_listview)
    BaseListView listView;
    private String searchContent;
    private Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky events are delivered at registration, so a search posted before this page was
        // created still starts a request here; showData copes with the view not being bound yet.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept, and later calls only rebind because onDestroyView
        // unbinds. Pull-to-refresh is turned off once, when the view is first inflated.
        if (fragmentView == null) {
            fragmentView = mInflater.inflate(R.layout.aifa_home_search_lawyer_document_list_layout, container,
                    false);
            unbinder = ButterKnife.bind(this, fragmentView);
            listView.setPullRefreshEnable(false);
        } else {
            unbinder = ButterKnife.bind(this, fragmentView);
        }
        // A kept view may still sit in a previous container, and Android allows only one parent
        // per view, so it is removed first.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updatePoint(EvenBusHomeSearch even) {
        searchContent = even.getSearchContent();
        getData(searchContent, true);
    }


    private void getData(String keyword,boolean isFirst) {
        int page = 1;
        // The next page follows from the rows loaded at 20 per page: 40 rows gives ceil(2.0) + 1 =
        // 3 and 41 gives 4. Without an adapter, a load-more falls back to page 1.
        if (!isFirst) {
            if (adapter != null) {
                page = (int) (Math.ceil((adapter.getCount() * 1.0 / 20)) + 1);
            }
        }
        // Clearing only on page 1 keeps the earlier pages during load-more, while a new keyword
        // starts from an empty list.
        if (page == 1) {
            if (adapter != null && adapter.getLawWritList() != null) {
                adapter.getLawWritList().clear();
                adapter.notifyDataSetChanged();
            }
        }
        ContractListParam contractListParam = new ContractListParam();
        contractListParam.setKeyword(keyword);
        contractListParam.setPage(page);
        contractListParam.setPage_size(20);
        requestData("URL_GET_CONTRACT_LIST",
                contractListParam, ContractListResult.class, this, true, null);
    }

    private void showData(ContractListResult result) {
        // listView is null before binding and after onDestroyView unbinds, so a response that
        // arrives then is dropped.
        if (listView == null) {
            return;
        }
        if (result.getContractList() != null) {
            // The adapter and its load-more listener are set up once; the refresh callback is
            // empty because pull-to-refresh is off.
            if (adapter == null) {
                adapter = new SearchLawWritAdapterNew(this, mInflater);
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {
                        getData(searchContent,false);
                    }
                });

            }
            if (adapter.getLawWritList() == null) {
                adapter.setLawWritList(result.getContractList());
            } else {
                adapter.getLawWritList().addAll(result.getContractList());
            }
            adapter.notifyDataSetChanged();
            // With totalCount 0 this check is true at once, so load-more stays off even when there
            // are no rows.
            if (adapter.getCount() >= result.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        listView.stopLoadMore();
    }
    @Override
    public void onSuccess(BaseResult response, String confirmToken) {
        super.onSuccess(response, confirmToken);
        // Forwarded with what code 1, so handleMessage picks it up and reads it from the message
        // data under "data".
        sendHandler(handler, response, 1);
    }
    @Override
    public void onFailure(BaseResult response, String confirmToken) {
        super.onFailure(response, confirmToken);
        showToastInThread(response.getStatusCodeInfo());
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();
                ContractListResult result = (ContractListResult) data.getSerializable("data");
                showData(result);
            }
        }

    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens here and not in onDestroyView, events can still arrive
        // after the view is gone; the null check in showData covers that window.
        EventBus.getDefault().unregister(this);
    }
}
