/*
 * Shows a paged lawyer search list that follows sticky search events. Each event stores its
 * keyword and reloads from page 1, and the list's load-more callback asks for the next page of the
 * same keyword. Responses go through handler to showData, which appends rows and turns load-more
 * on or off against the total count. The EventBus registration spans onCreate to onDestroy.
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
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.javavo.EvenBusHomeSearch;
import com.ixrofen.client.ui.adapter.LawyerListAdapter;
import com.ixrofen.client.view.BaseListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSearchLeftLawyerFragment extends AiFabaseFragment {


    private LawyerListAdapter adapter;
    @BindView(R.id.base_listview)
    BaseListView listView;
    private String searchContent;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate delivers an already posted sticky search at once, possibly
        // before the view exists; showData returns early while listView is unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused, so list setup runs only on the first call; binding
        // is redone on each call because onDestroyView unbinds it.
        if (fragmentView == null) {
            fragmentView = mInflater.inflate(R.layout.aifa_home_search_lawyer_document_list_layout, container,
                    false);
            unbinder = ButterKnife.bind(this, fragmentView);
            listView.setPullRefreshEnable(false);
        } else {
            unbinder = ButterKnife.bind(this, fragmentView);
        }
        // A reused view can still be attached to the container of an earlier view creation, and a
        // view may have only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }



    /**
     * Because the event is sticky, a search posted before this fragment registered is still
     * delivered, and MAIN mode runs this on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updatePoint(EvenBusHomeSearch even) {
        searchContent = even.getSearchContent();
        getData(searchContent, true);
    }


    private void getData(String keyword,boolean isFirst) {
        // Pages hold 20 rows, and a load-more asks for ceil(count / 20) + 1: 20 rows loaded gives
        // page 2 and 35 gives page 3. A new search, or a load-more with no adapter yet, uses page
        // 1.
        int page = 1;
        if (!isFirst) {
            if (adapter != null) {
                page = (int) (Math.ceil((adapter.getCount() * 1.0 / 20)) + 1);
            }
        }
        // Page 1 means a new result set, so old rows are cleared before the request; this also
        // happens on a load-more when the adapter holds 0 rows, since ceil(0) + 1 = 1.
        if (page == 1) {
            if (adapter != null && adapter.getLawyerVOs() != null) {
                adapter.getLawyerVOs().clear();
                adapter.notifyDataSetChanged();
            }
        }
        SearchLawyerParam searchLawyerParam = new SearchLawyerParam();
        searchLawyerParam.setKeyword(keyword);
        searchLawyerParam.setPage(page);
        searchLawyerParam.setPage_size(20);
        requestData("URL_SEARCH_LAWYER",
                searchLawyerParam, SearchLawyerResult.class, this, true, null);
    }

    private void showData(SearchLawyerResult result) {
        if (listView == null) {
            return;
        }
        if (result.getLawyerList() != null) {
            // The adapter and the load-more listener are created once, on the first result with a
            // non-null list, and later results reuse them.
            if (adapter == null) {
                adapter = new LawyerListAdapter(this, mInflater, "metolawyer");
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
            // The first list becomes the adapter's backing list and later pages are appended to it
            // in arrival order.
            if (adapter.getLawyerVOs() == null) {
                adapter.setLawyerVOs(result.getLawyerList());
            } else {
                adapter.getLawyerVOs().addAll(result.getLawyerList());
            }
            adapter.notifyDataSetChanged();
            // Load-more stays on until the loaded rows reach totalCount: with totalCount 45, pages
            // of 20, 20 and 5 give 20, 40 and 45 rows, and it turns off after the third.
            if (adapter.getCount() >= result.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // This is reached for every result while the view is bound, even one with no list, so the
        // loading state always ends.
        listView.stopLoadMore();
    }
    @Override
    public void onSuccess(BaseResult response, String confirmToken) {
        super.onSuccess(response, confirmToken);
        // The response is passed on with what code 1, the only code handleMessage acts on, and it
        // is read back from the message data under "data".
        sendHandler(handler, response, 1);
    }
    @Override
    public void onFailure(BaseResult response, String confirmToken) {
        super.onFailure(response, confirmToken);
        // On failure the rows stay as they were and the status text from the response is shown in
        // a toast.
        showToastInThread(response.getStatusCodeInfo());
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();
                SearchLawyerResult result = (SearchLawyerResult) data.getSerializable("data");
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
        EventBus.getDefault().unregister(this);
    }
}
