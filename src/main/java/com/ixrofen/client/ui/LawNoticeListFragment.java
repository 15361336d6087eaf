/*
 * Pages the user's notice letters into a pull-to-refresh list, ten per page. getListData works out
 * the page number, clears the adapter when asking for page 1, and sends the request. onSuccess and
 * onFailure both post what 1 to handler, which runs loadData on the main thread. loadData builds
 * the adapter and its listeners on the first non-null result, appends the letters, and turns
 * load-more on or off from the row count. The list's refresh and load-more callbacks call back
 * into getListData, so the adapter is the only record of what has been loaded.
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

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.letter.NoticeLetterResult;
import com.ixrofen.base.vo.letter.NoticeLetterVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.LawNoticeListAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;

public class LawNoticeListFragment extends AiFabaseFragment {
    @BindView(R.id.blv)
    BaseListView listView;
    LawNoticeListAdapter adapter;
    private Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_mydocumentlist_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        getListData(true);
        return fragmentView;
    }

    /**
     * A refresh, or any call before the first result has built the adapter, asks for page 1.
     * Otherwise the next page follows from the loaded count: with 20 rows, ceil(20 / 10) + 1 gives
     * page 3. Load-more is only enabled at multiples of ten, so the count here is whole pages.
     */
    private void getListData(boolean isRefresh) {
        BasePageParam param = new BasePageParam();
        int page;
        if (isRefresh || adapter==null){
            page = 1;
        }else {
            page = (int) (Math.ceil(1.0d * adapter.getCount() / 10) + 1);
        }
        // Emptying the list before page 1 arrives lets loadData append to an empty list, so a
        // refresh replaces the rows instead of duplicating them.
        if (page == 1 && adapter != null && adapter.getNoticeLetterVOs() != null) {
            adapter.getNoticeLetterVOs().clear();
            adapter.notifyDataSetChanged();
        }
        param.setPage(page);
        param.setPage_size(10);
        requestData("URL_GET_USER_NOTICE_LETTER_LIST", param, NoticeLetterResult.class, this, true, null);
    }

    /**
     * Carries the network result onto the main thread. What 1 is the tag set by onSuccess through
     * sendHandler, and by onFailure with no data.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                NoticeLetterResult result = (NoticeLetterResult) msg.getData().getSerializable("data");
                loadData(result);
            }
        }
    };

    private void loadData(NoticeLetterResult result) {
        if (result != null){
            // The adapter, the price-detail click and the list listeners are created once, and
            // later results reuse them.
            if (adapter == null){
                adapter = new LawNoticeListAdapter(this);
                adapter.setPriceDetailClick(new View.OnClickListener() {
                    // There is one dialog per listener. It is made on the first click and then
                    // reused, with new figures, for every later row.
                    private OrderPriceDetailDialog priceDetailDialog;
                    @Override
                    public void onClick(View v) {
                        // The row's letter is read from the tag that the clicked view carries
                        // under R.id.tag_1.
                        NoticeLetterVO vo = (NoticeLetterVO) v.getTag(R.id.tag_1);
                        if (priceDetailDialog == null)
                            priceDetailDialog = new OrderPriceDetailDialog();
                        priceDetailDialog.setData(vo.getNomal_price(), 0.0, vo.getCoupon_discount(), vo.getBalance_deduction(), vo.getPrice(), vo.getPayment_type_des());
                        priceDetailDialog.show(getFragmentManager(), "");
                    }
                });
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {
                        getListData(true);
                    }

                    @Override
                    public void onLoadMore() {
                        getListData(false);
                    }
                });
            }
            // The first result becomes the adapter's list, and later pages are appended to that
            // same list.
            if (adapter.getNoticeLetterVOs() == null){
                adapter.setLawNoticeVOList(result.getLetterList());
            }else {
                adapter.getNoticeLetterVOs().addAll(result.getLetterList());
            }
            adapter.notifyDataSetChanged();
            // A full page means more may follow. For example, 20 rows enables load-more, while 17
            // or 0 rows disables it.
            if (adapter.getCount() != 0 && adapter.getCount() % 10 == 0){
                listView.setPullLoadEnable(true);
            }else
                listView.setPullLoadEnable(false);
        }
        // Both indicators stop even when result is null, and this is how a failed request ends the
        // spinner.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    public void onSuccess(BaseResult result, String requestName) {
        super.onSuccess(result, requestName);
        if ("URL_GET_USER_NOTICE_LETTER_LIST".equals(requestName)){
            sendHandler(handler, result, 1);
        }
    }

    @Override
    public void onFailure(BaseResult result, String requestName) {
        super.onFailure(result, requestName);
        // A failed list load only stops the pull indicators; a non-empty status message is shown.
        if ("URL_GET_USER_NOTICE_LETTER_LIST".equals(requestName)){
            // No data is attached, so getSerializable finds nothing and loadData receives null.
            handler.sendEmptyMessage(1);
        }
        if (!StrUtil.isEmpty(result.getStatusCodeInfo())){
            showToastInThread(result.getStatusCodeInfo());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the bindings made in onCreateView, and a newly created view binds again.
        unbinder.unbind();
    }
}
