/*
 * Lets the user search lawyers by keyword and page through the results. onCreate injects the
 * views, builds the list header, loads the saved history and posts message 6, which starts the
 * hot-word request. Each BaseDao listener packs its result into a Message, and the handler applies
 * it to the views on the main thread, chosen by the what code. A search starts from the Enter key,
 * the search button or a tapped hot-word or history tag. toSearching asks for page 1, searchResult
 * adds the rows, and onLoadMore fetches later pages for the same searchWord. History is stored as
 * a JSON list under "search_lawyer_history", newest first and capped at historySize.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractReportParam;
import com.ixrofen.base.vo.search.AutoCompleteContractVO;
import com.ixrofen.base.vo.search.AutoCompleteParam;
import com.ixrofen.base.vo.search.ContractAutoCompleteResult;
import com.ixrofen.base.vo.search.HotWordParam;
import com.ixrofen.base.vo.search.HotWordResult;
import com.ixrofen.base.vo.search.SearchLawyerParam;
import com.ixrofen.base.vo.search.SearchLawyerResult;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.ui.adapter.EditAutoCompleteAdapter;
import com.ixrofen.client.ui.adapter.LawyerListAdapterNew;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilSystemBar;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.FlowTagLayout;
import com.ixrofen.client.view.dialog.ConcractFeedbackDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师搜索
 *
 */

public class SearchLawyerActivity2 extends FragmentActivity implements View.OnClickListener, TextWatcher {

    @ViewInject(R.id.edit_search)
    private EditText edit_search;
    /**
     * Suggestion list shown under the search box; it is hidden whenever a search starts or the
     * text is cleared.
     */
    @ViewInject(R.id.edit_listview)
    private ListView edit_listview;

    @ViewInject(R.id.hotTag)
    private FlowTagLayout hotTag;
    @ViewInject(R.id.historyTag)
    private FlowTagLayout historyTag;
    /**
     * Result list; headView with the tag sections sits above it until a search runs.
     */
    @ViewInject(R.id.base_listview)
    private BaseListView listView;
    @ViewInject(R.id.search)
    private TextView search;
    private LawyerListAdapterNew adapter;

    /**
     * Shown together with tv_fankui and line1 only when a search returns no rows and none are
     * already loaded.
     */
    @ViewInject(R.id.no_search_data)
    private TextView no_search_data;

    @ViewInject(R.id.tv_fankui)
    private TextView tv_fankui;

    @ViewInject(R.id.line1)
    private View line1;

    /**
     * Header inflated in initView; it is removed from the list when a search starts and added back
     * when the search box is emptied.
     */
    private View headView;

    /**
     * Created on the first feedback click and reused for later ones.
     */
    private ConcractFeedbackDialog dialog;
    /**
     * A new one is made on each getData call. reportDao and editListDao are created once on first
     * use and reused, and onDestroy only drops these references.
     */
    private BaseDao baseDao;
    private BaseDao reportDao;
    private BaseDao editListDao;
    /**
     * Used only to seed the stored history when nothing has been saved yet.
     */
    private ArrayList<String> historyList;
    /**
     * When the stored list already has this many entries, the last one is dropped before the new
     * word goes in at index 0.
     */
    private int historySize = 20;// 设置搜索历史保存的条数

    private UtilSystemBar utilSystemBar;

    /**
     * Built in a field initializer, so it is bound to the looper of the thread that creates the
     * activity, which is the main thread; listener callbacks post here so that view updates run
     * there. Codes: -1 and 0 for hot words, 6 to start the hot-word load, 10 and 11 for
     * suggestions, 50 and 51 for search results (51 also serves feedback failure).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:// 失败
                    Toast.makeText(SearchLawyerActivity2.this, "未知错误", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    // The key matches the one getData puts in the bundle; a null word list leaves
                    // the tag area as it is.
                    HotWordResult result = (HotWordResult) msg.getData().getSerializable("result_data");
                    if (result.getHotWordList() != null) {
                        hotWordList = result.getHotWordList();
                        initHotWord(hotWordList);
                    }
                    break;
                case 6:
                    // Posted from onCreate, so the hot-word request starts only after onCreate has
                    // finished setting up the views.
                    getData();
                    break;
                case 10:// 编辑中自动提示列表数据获得
                    ContractAutoCompleteResult autoCompleteResult = (ContractAutoCompleteResult) msg.getData()
                            .getSerializable("auto_complete");
                    // A null or empty suggestion list clears and hides the suggestion view instead
                    // of showing an empty list.
                    if (autoCompleteResult.getContractList() != null && autoCompleteResult.getContractList().size() > 0) {
                        showAutoCompleteList(autoCompleteResult.getContractList());
                    } else {
                        editAutoCompleteAdapter.setData(null);
                        editAutoCompleteAdapter.notifyDataSetChanged();
                        edit_listview.setVisibility(View.GONE);
                    }
                    break;
                case 11:// 编辑中自动提示列表数据获得失败
                    if (editAutoCompleteAdapter != null) {
                        editAutoCompleteAdapter.setData(null);
                        editAutoCompleteAdapter.notifyDataSetChanged();
                    }
                    edit_listview.setVisibility(View.GONE);
                    break;
                case 50:
                    // The key matches the one the listener in toSearching puts in the bundle.
                    SearchLawyerResult searchLawyerResult = (SearchLawyerResult) msg.getData()
                            .getSerializable("search_data");
                    searchResult(searchLawyerResult);
                    break;
                case 51:
                    Toast.makeText(SearchLawyerActivity2.this, "未知错误", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    /**
     * Index i in this list is also the view id of the matching hot-word tag, which onClick relies
     * on.
     */
    private List<String> hotWordList;
    private EditAutoCompleteAdapter editAutoCompleteAdapter;

    /**
     * Set to false when a tag click fills the search box.
     */
    private boolean isAssociateWord = true;
    private BaseDao searchDao;
    /**
     * Last keyword searched; onLoadMore reuses it so later pages belong to the same search even if
     * the box text has changed since.
     */
    private String searchWord = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lawyer_layout);
        // Injection must come before initView and initData, because both use injected views.
        ViewUtils.inject(this);
        initView();
        initData();
        handler.sendEmptyMessage(6);

        // Enter is handled only on ACTION_DOWN, so one key press starts one search. Returning
        // false for empty input lets the key event go on to default handling.
        edit_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean flag = false;
                // 修改回车键功能
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Unlike the search button, this checks the trimmed text, so input made only
                    // of spaces is rejected here with a toast.
                    if (StrUtil.isEmpty(edit_search.getText().toString().trim())) {
                        Toast.makeText(SearchLawyerActivity2.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // 先隐藏键盘
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                        // The search button view is passed only to fit the click-handler
                        // signature; search ignores its argument.
                        search(search);
                        flag = true;
                    }
                }
                return flag;
            }
        });
        utilSystemBar = new UtilSystemBar();
        utilSystemBar.setColorBar(this, getResources().getColor(R.color.common_bg), 0, false);
    }

    /**
     * The adapter is attached again on each call, so the list shows the data even if no adapter
     * was set on it before.
     */
    protected void showAutoCompleteList(List<AutoCompleteContractVO> contractVOs) {
        edit_listview.setVisibility(View.VISIBLE);
        edit_listview.setAdapter(editAutoCompleteAdapter);
        editAutoCompleteAdapter.setData(contractVOs);
        editAutoCompleteAdapter.notifyDataSetChanged();
    }

    /**
     * Stored history is a JSON array decoded through Gson into an ArrayList; for example ["a","b"]
     * gives two tags with ids 100 and 101. When nothing is stored, saveHistoryList stays null
     * until the first search saves an entry.
     */
    private void initData() {
        historyList = new ArrayList<String>();
        String searchList = SharedPreferencesUtils.getString(this, "search_lawyer_history", "");
        if (!StrUtil.isEmpty(searchList)) {
            saveHistoryList = (ArrayList<String>) UtilGsonTransform.fromJson2Object(searchList, ArrayList.class);
            initSearchHistory(saveHistoryList);
        }
    }

    /**
     * The header is added before setAdapter because older ListView versions reject addHeaderView
     * once an adapter is set. Pull refresh and load more stay off until results arrive.
     */
    private void initView() {
        headView = LayoutInflater.from(this).inflate(R.layout.activity_search_lawyer_head_layout, null);
        ViewUtils.inject(this, headView);
        listView.addHeaderView(headView);
        listView.setAdapter(null);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        edit_search.addTextChangedListener(this);
    }

    /**
     * Requests up to 20 hot words of type 1 from page 1, with a new BaseDao and listener on each
     * call. An exception from request is only logged, so that path shows no toast.
     */
    protected void getData() {
        baseDao = new BaseDao();
        baseDao.onRequestResult(new IResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResult result) {

                // A null result posts nothing, so the hot-word area stays empty and no error is
                // shown.
                if (result != null) {
                    HotWordResult result2 = (HotWordResult) result;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result_data", result2);
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onFailure(Object result) {
                handler.sendEmptyMessage(-1);
            }
        });
        HotWordParam param = new HotWordParam();
        param.setType(1);
        param.setPage(1);
        param.setPage_size(20);
        param.setBaseInfo(StaticConstant.getBaseInfo(this));
        baseDao.configRequest("URL_GET_HOT_WORD", param, HotWordResult.class);

        try {
            baseDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    // 初始化搜索历史
    private ArrayList<String> saveHistoryList;

    /**
     * Rebuilds the history tags from scratch. The ids are offset by 100 so onClick can tell them
     * apart from hot-word tags; for example the third entry gets id 102.
     */
    private void initSearchHistory(ArrayList<String> listData) {
        saveHistoryList = listData;
        historyTag.removeAllViews();
        for (int i = 0; i < listData.size(); i++) {
            TextView tv = makeTextView();
            tv.setText(listData.get(i));
            tv.setId(i + 100);
            tv.setOnClickListener(this);
            historyTag.addView(tv);
        }
    }

    /**
     * Adds tags without clearing earlier ones; each view id equals its index in hotList.
     */
    protected void initHotWord(List<String> hotList) {
        for (int i = 0; i < hotList.size(); i++) {
            TextView textView = makeTextView();
            textView.setText(hotList.get(i));
            textView.setId(i);
            textView.setOnClickListener(this);
            hotTag.addView(textView);
        }
    }

    /**
     * The padding of 13 dp left and right and 5 dp top and bottom is converted to pixels for the
     * screen density.
     */
    private TextView makeTextView() {
        TextView tx = new TextView(this);
        tx.setBackgroundResource(R.drawable.cir_biankuang);
        tx.setTextColor(getResources().getColor(R.color.main_text_gray6));
        tx.setPadding(UtilPixelTransfrom.dip2px(this, 13), UtilPixelTransfrom.dip2px(this, 5),
                UtilPixelTransfrom.dip2px(this, 13), UtilPixelTransfrom.dip2px(this, 5));
        tx.setGravity(Gravity.CENTER);
        return tx;
    }

    @OnClick(R.id.back)
    private void back(View v) {
        finish();
    }

    /**
     * Runs for the button and, through the key listener, for Enter. Clears any suggestions,
     * removes the tag header, requests page 1 and then records the untrimmed text in history.
     */
    @OnClick(R.id.search)
    private void search(View v) {
        if (!StrUtil.isEmpty(edit_search.getText().toString())) {
            String searchName = edit_search.getText().toString();
            if (editAutoCompleteAdapter != null) {
                editAutoCompleteAdapter.setData(null);
                editAutoCompleteAdapter.notifyDataSetChanged();
            }
            edit_listview.setVisibility(View.GONE);
            listView.removeHeaderView(headView);
            toSearching(searchName);
            saveSearchHistory(searchName);
        }
    }

    /**
     * The search DAO and its listener are created once and reused for every later search and page.
     */
    private void toSearching(String word) {
        this.searchWord = word;

        if (searchDao == null) {
            searchDao = new BaseDao();
            searchDao.onRequestResult(new IResponseListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BaseResult result) {

                    if (result != null) {
                        SearchLawyerResult result2 = (SearchLawyerResult) result;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("search_data", result2);
                        Message message = handler.obtainMessage();
                        message.what = 50;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(Object result) {
                    handler.sendEmptyMessage(51);
                }
            });
        }

        initParamConfig(searchWord, true);
    }

    /**
     * Works out the page from the rows already loaded, at 20 per page to match page_size: 40 rows
     * gives ceil(2.0)+1 = 3, and 45 rows gives ceil(2.25)+1 = 4. A first search always uses page
     * 1.
     */
    private void initParamConfig(String word, boolean isFirst) {
        int page = 1;
        if (isFirst || adapter == null) {
            page = 1;
        } else {
            double pageData = adapter.getCount() * 1.0 / 20.0;
            page = (int) (Math.ceil(pageData) + 1);
        }

        // A page-1 request clears the old rows first, so a new keyword does not add to the
        // previous result.
        if (page == 1) {
            if (adapter != null && adapter.getLawyerVOs() != null) {
                adapter.getLawyerVOs().clear();
                adapter.notifyDataSetChanged();
            }
        }
        SearchLawyerParam lawyerParam = new SearchLawyerParam();
        lawyerParam.setKeyword(word);
        lawyerParam.setPage(page);
        lawyerParam.setPage_size(20);
        lawyerParam.setBaseInfo(StaticConstant.getBaseInfo(this));

        searchDao.configRequest("URL_SEARCH_LAWYER", lawyerParam, SearchLawyerResult.class);

        try {
            searchDao.request();
        } catch (Exception e) {
            Log.w("searchDao", e.getMessage());
        }
    }

    /**
     * Merges one page of results into the list and decides whether more pages can be pulled.
     */
    protected void searchResult(SearchLawyerResult result) {

        // An empty result with no rows already loaded shows the "no data" and feedback views.
        if (result.getLawyerList() == null || result.getLawyerList().size() == 0) {
            int size = 0;
            if (adapter != null && adapter.getLawyerVOs() != null) {
                size = adapter.getLawyerVOs().size();
            }
            if (size == 0) {
                no_search_data.setVisibility(View.VISIBLE);
                tv_fankui.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
        } else {
            no_search_data.setVisibility(View.GONE);
            tv_fankui.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        if (result.getLawyerList() != null) {
            // The adapter and its load-more listener are created on the first non-null result and
            // kept for later searches.
            if (adapter == null) {
                adapter = new LawyerListAdapterNew(this, "metolawyer");
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {

                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {

                        initParamConfig(searchWord, false);
                    }
                });
            }
            // The list from the first page is handed to the adapter, and later pages are added to
            // it.
            if (adapter.getLawyerVOs() == null) {
                adapter.setLawyerVOs(result.getLawyerList());
            } else {
                adapter.getLawyerVOs().addAll(result.getLawyerList());
            }
            adapter.notifyDataSetChanged();

            // Load more stays on while fewer rows than totalCount are loaded. With a total of 45,
            // it is on after 20 and 40 rows and off after 45.
            if (adapter.getCount() >= result.getTotalCount()) {
                listView.setPullLoadEnable(false);
            } else {
                listView.setPullLoadEnable(true);
            }
        }
        // Called for every result, empty or not, so a pending load-more indicator always stops.
        listView.stopLoadMore();
    }

    /**
     * Reads the stored JSON rather than saveHistoryList, then writes the updated list back and
     * redraws the tags. A word already present is ignored and keeps its place. A new word goes
     * first, so with 20 entries stored the 20th is dropped and the list stays at 20.
     */
    private void saveSearchHistory(String name) {
        String searchList = SharedPreferencesUtils.getString(this, "search_lawyer_history", "");
        if (!StrUtil.isEmpty(searchList)) {
            ArrayList<String> listData = (ArrayList<String>) UtilGsonTransform.fromJson2Object(searchList, ArrayList.class);
            if (!listData.contains(name)) {
                if (listData.size() < historySize) {
                    listData.add(0, name);
                    SharedPreferencesUtils.saveString(this, "search_lawyer_history",
                            UtilGsonTransform.toJSON(listData));
                    initSearchHistory(listData);
                } else {
                    listData.remove(historySize - 1);
                    listData.add(0, name);
                    SharedPreferencesUtils.saveString(this, "search_lawyer_history",
                            UtilGsonTransform.toJSON(listData));
                    initSearchHistory(listData);
                }
            }
        } else {
            // Nothing is stored, including the empty string written by destory_history, so history
            // starts over with just this word.
            historyList.clear();
            historyList.add(0, name);
            SharedPreferencesUtils.saveString(this, "search_lawyer_history", UtilGsonTransform.toJSON(historyList));
            initSearchHistory(historyList);
        }
    }

    @OnClick(R.id.tv_fankui)
    private void fankui(View v) {
        showFankuiDialog();
    }

    /**
     * The submit callback is set again on each show. An empty name shows a toast and keeps the
     * dialog open; otherwise the report is sent and the dialog closes.
     */
    private void showFankuiDialog() {
        if (dialog == null)
            dialog = new ConcractFeedbackDialog();
        dialog.setSubmit(new ConcractFeedbackDialog.SubmitCallBack() {

            @Override
            public void submit(String name, String descript) {

                if (StrUtil.isEmpty(name)) {
                    Toast.makeText(SearchLawyerActivity2.this, "请输入合同名称", Toast.LENGTH_SHORT).show();

                } else {
                    requestDao(name, descript);
                    dialog.dismiss();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Sends a feedback report with the entered name, setting the description only when it is
     * non-empty. Success shows a toast through runOnUiThread, and failure goes through handler
     * code 51.
     */
    private void requestDao(String name, String descript) {
        if (reportDao == null) {
            reportDao = new BaseDao();
            reportDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult result) {


                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(SearchLawyerActivity2.this, "反馈成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(Object result) {
                    handler.sendEmptyMessage(51);
                }
            });
        }

        ContractReportParam reportParam = new ContractReportParam();
        reportParam.setContract_name(name);
        if (!StrUtil.isEmpty(descript)) {
            reportParam.setDescript(descript);
        }
        reportParam.setBaseInfo(StaticConstant.getBaseInfo(this));
        reportDao.configRequest("URL_ADD_CONTRACT_REPORT", reportParam, BaseResult.class);

        try {
            reportDao.request();
        } catch (Exception e) {
            Log.w("reportDao", e.getMessage());
        }
    }

    /**
     * 清空搜索历史
     */
    @OnClick(R.id.destory_history)
    private void destory_history(View v) {
        // An empty string is what initData and saveSearchHistory treat as no history. While
        // saveHistoryList is still null there are no tags to remove, so only the stored value is
        // reset.
        if (saveHistoryList == null) {
            SharedPreferencesUtils.saveString(this, "search_lawyer_history", "");
            return;
        }
        // Clearing the list in place and then redrawing leaves historyTag empty.
        saveHistoryList.clear();
        SharedPreferencesUtils.saveString(this, "search_lawyer_history", "");
        initSearchHistory(saveHistoryList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseDao != null) {
            baseDao = null;
        }
        if (reportDao != null) {
            reportDao = null;
        }
        if (editListDao != null) {
            editListDao = null;
        }
        if (utilSystemBar != null) {
            utilSystemBar = null;
        }

    }

    /**
     * Hot-word tags are checked first, by id equal to index, then history tags, by id equal to
     * index plus 100. Tag searches go straight to toSearching, so they are not added to history.
     * setText also fires onTextChanged, which does nothing for non-empty text.
     */
    @Override
    public void onClick(View v) {
        if (hotWordList != null) {
            for (int i = 0; i < hotWordList.size(); i++) {
                if (i == v.getId()) {
                    isAssociateWord = false;
                    edit_search.setText(hotWordList.get(i));
                    listView.removeHeaderView(headView);
                    toSearching(hotWordList.get(i));
                    return;
                }
            }
        }
        if (saveHistoryList != null) {
            for (int i = 0; i < saveHistoryList.size(); i++) {
                if (i + 100 == v.getId()) {
                    isAssociateWord = false;
                    edit_search.setText(saveHistoryList.get(i));
                    listView.removeHeaderView(headView);
                    toSearching(saveHistoryList.get(i));
                    return;
                }
            }
        }

    }

    /**
     * 获得编辑中自动提示列表数据
     */
    private void requestEditListData(String word) {
        if (editListDao == null) {
            editListDao = new BaseDao();
            editListDao.onRequestResult(new IResponseListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BaseResult result) {

                    if (result != null) {
                        ContractAutoCompleteResult result2 = (ContractAutoCompleteResult) result;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("auto_complete", result2);
                        Message message = handler.obtainMessage();
                        message.what = 10;
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure(Object result) {
                    handler.sendEmptyMessage(11);
                }
            });
        }

        AutoCompleteParam reportParam = new AutoCompleteParam();
        reportParam.setKeyword(word);
        reportParam.setPage(1);
        reportParam.setPage_size(20);
        reportParam.setBaseInfo(StaticConstant.getBaseInfo(this));
        editListDao.configRequest("URL_CONTRACT_AUTO_COMPLETE", reportParam, ContractAutoCompleteResult.class);

        try {
            editListDao.request();
        } catch (Exception e) {
            Log.w("editListDao", e.getMessage());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // When the box is emptied while results are loaded, the rows are cleared and the tag
        // header comes back. This path returns early and leaves the suggestion list as it is.
        if (StrUtil.isEmpty(s.toString())) {
            if (adapter != null && adapter.getCount() > 0) {
                no_search_data.setVisibility(View.GONE);
                tv_fankui.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                // A view can have only one parent, so the header is detached from wherever it sits
                // before it is added back.
                if (headView.getParent() != null) {
                    ((ViewGroup) headView.getParent()).removeView(headView);
                }
                adapter.setLawyerVOs(null);
                adapter.notifyDataSetChanged();
                listView.addHeaderView(headView);
                listView.setPullLoadEnable(false);
                return;
            }
        }

        // This branch runs when the text is cleared with no results shown. It hides the "no data"
        // views and detaches the header before re-adding it.
        if (StrUtil.isEmpty(s.toString())) {
            no_search_data.setVisibility(View.GONE);
            tv_fankui.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            if (editAutoCompleteAdapter != null && editAutoCompleteAdapter.getCount() > 0) {
                editAutoCompleteAdapter.setData(null);
                editAutoCompleteAdapter.notifyDataSetChanged();
            }
            edit_listview.setVisibility(View.GONE);

            if (adapter != null) {
                adapter.setLawyerVOs(null);
                adapter.notifyDataSetChanged();
            }
            // Removing it from the list before adding it again keeps a single header entry.
            listView.removeHeaderView(headView);
            if (headView.getParent() != null) {
                ((ViewGroup) headView.getParent()).removeView(headView);
            }
            listView.addHeaderView(headView);
            listView.setPullLoadEnable(false);
        }
    }

    /**
     * Every path that calls finish, including the back arrow, gets the same slide-out exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.aifa_push_right_out);
    }

}
