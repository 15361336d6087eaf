/*
 * Runs a contract-document search screen with a search field, hot-word and history tags in a list
 * header, a suggestion list that follows typing, and a paged results list with a feedback dialog.
 * Each network call goes through a BaseDao whose callback posts a numbered message to handler, and
 * handler updates the views. Search history is stored as a JSON string list in SharedPreferences
 * under "search_history", newest first and capped at historySize. The fields isAssociateWord and
 * searchWord are shared by the text watcher, the tag clicks and the results code. Together they
 * decide when suggestions are fetched and when the header comes back.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractListParam;
import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.base.vo.contract.ContractReportParam;
import com.ixrofen.base.vo.search.AutoCompleteContractVO;
import com.ixrofen.base.vo.search.AutoCompleteParam;
import com.ixrofen.base.vo.search.ContractAutoCompleteResult;
import com.ixrofen.base.vo.search.HotWordParam;
import com.ixrofen.base.vo.search.HotWordResult;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.ui.adapter.EditAutoCompleteAdapter;
import com.ixrofen.client.ui.adapter.SearchLawWritAdapter;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.UtilSystemBar;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.FlowTagLayout;
import com.ixrofen.client.view.dialog.ConcractFeedbackDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同文书搜索界面
 */
public class SearchWritActivity extends FragmentActivity implements View.OnClickListener,
        TextWatcher {

    /**
     * Hidden when the field is emptied, when a search button search starts, and when suggestions
     * come back empty or fail.
     */
    @ViewInject(R.id.edit_listview)//输入法联想词ListView
    private ListView edit_listview;

    @ViewInject(R.id.line1)
    private View line1;

    @ViewInject(R.id.tv_fankui)// 反馈
    private TextView tv_fankui;

    @ViewInject(R.id.no_search_data)
    private TextView no_search_data;

    @ViewInject(R.id.edit_search)
    private EditText edit_search;// 编辑框

    @ViewInject(R.id.base_listview)
    private BaseListView listView; // 下拉刷新listview

    /**
     * Bound by the header injection in initView, not by the activity injection in onCreate.
     */
    @ViewInject(R.id.hotTag)
    private FlowTagLayout hotTag;//热搜词流式布局

    @ViewInject(R.id.historyTag)
    private FlowTagLayout historyTag;//历史记录流式布局


    private SearchLawWritAdapter adapter; // 合同文书 adapter
    private EditAutoCompleteAdapter editAutoCompleteAdapter;//输入联想词适配器
    
    private UtilSystemBar utilSystemBar;//沉浸式显示
    
    private ConcractFeedbackDialog dialog;

    /**
     * A new instance is built on each getData call.
     */
    private BaseDao baseDao;//请求热搜词
    private BaseDao reportDao;//提交合同反馈信息
    /**
     * Created on the first search, and later searches reuse it with a fresh request configuration.
     */
    private BaseDao searchDao;//查询数据
    private BaseDao editListDao; //输入联想词接口调用

    private View headView;//热搜词以及历史记录流式布局的父布局

    private ArrayList<String> historyList;//历史记录集合
    /**
     * Once any history has been drawn, this holds the same list the history tags were built from.
     * onClick reads word i from it for the tag whose id is 100 + i.
     */
    private ArrayList<String> saveHistoryList;//获取保存到SP中的历史记录
    private int historySize = 20;//保存到sp中的历史记录保存的集合大小

    /**
     * onClick reads word i from it for the hot tag whose id is i.
     */
    private List<String> hotWordList;//热搜词集合

    

    /**
     * The Handler is built during activity construction on the main thread, so every message below
     * runs there. Codes: 6 starts the hot-word fetch, 0 and -1 are the hot-word result and
     * failure, 50 and 51 are the search result and failure, and 10 and 11 are the suggestion
     * result and failure. Code 51 is also sent when feedback fails.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:// 获取热点搜索词
                    // 获取热口搜索词数据
                    Bundle data = msg.getData();
                    // The key must match the one getData's callback puts in the bundle. The
                    // callback only posts when the result is non-null, so result is never null
                    // here.
                    HotWordResult result = (HotWordResult)data.getSerializable("result_data");
                    if (result.getHotWordList() != null) {
                        hotWordList = result.getHotWordList();
                        // This is only reached when the response carries a list, so the hot tags
                        // from a failed or empty response are never drawn.
                        initHotWord(hotWordList);
                    }
                    break;
                case -1:
                    Toast.makeText(SearchWritActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                    break;
                case 6:// 请求热点搜索词
                    getData();//请求热搜词
                    break;
                case 50:// 合同搜索结果
                    data = msg.getData();
                    // Search results arrive under "search_data", which is the key toSearching's
                    // callback uses.
                    ContractListResult contractResult = (ContractListResult)data
                            .getSerializable("search_data");
                    searchResult(contractResult);
                    break;
                case 51:
                    Toast.makeText(SearchWritActivity.this, "未知错误", Toast.LENGTH_SHORT).show();
                    break;
                case 10:
                    Bundle bundle = msg.getData();
                    ContractAutoCompleteResult resultAuto = (ContractAutoCompleteResult)bundle
                            .getSerializable("auto_complete");
                    // A null or empty suggestion list clears the adapter and hides the list, so
                    // stale suggestions never stay visible.
                    if (resultAuto.getContractList() != null
                            && resultAuto.getContractList().size() > 0) {
                        showAutoCompleteList(resultAuto.getContractList());
                    } else {
                        // No null check is needed here, because initData creates this adapter
                        // during onCreate, before any typing can start a request.
                        editAutoCompleteAdapter.setData(null);
                        editAutoCompleteAdapter.notifyDataSetChanged();
                        edit_listview.setVisibility(View.GONE);
                    }

                    break;
                case 11: // 获取输入联想词接口失败
                    if (editAutoCompleteAdapter != null) {
                    	editAutoCompleteAdapter.setData(null);
                    	editAutoCompleteAdapter.notifyDataSetChanged();
                    }
                    edit_listview.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private boolean isAssociateWord = true;// 为false时跳过下一次输入联想词请求
    private String searchWord = "";// 记录当前搜索的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_writ_layout);
        // Binds the activity-layout fields, such as listView and edit_search, before initView uses
        // them.
        ViewUtils.inject(this);
        initView();
        // initData runs after initView so that the history tags it draws go into a view that is
        // already bound.
        initData();
        // Posting the message, instead of calling getData directly, runs the hot-word fetch after
        // onCreate returns.
        handler.sendEmptyMessage(6);
        utilSystemBar = new UtilSystemBar();
        utilSystemBar.setColorBar(this, getResources().getColor(R.color.common_bg), 0, false);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause, so each start is paired with an end.
        MobclickAgent.onPageStart("合同文书搜索结果");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("合同文书搜索结果");
        MobclickAgent.onPause(this);
    }

    /**
     * 显示联想词列表
     * 
     * @param list
     *            联想词列表
     */
    protected void showAutoCompleteList(List<AutoCompleteContractVO> list) {
        edit_listview.setVisibility(View.VISIBLE);
        // The adapter is attached here, the first time suggestions are shown, instead of in
        // initView.
        edit_listview.setAdapter(editAutoCompleteAdapter);
        editAutoCompleteAdapter.setData(list);
        editAutoCompleteAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        historyList = new ArrayList<String>();
        if(editAutoCompleteAdapter == null){
            editAutoCompleteAdapter = new EditAutoCompleteAdapter(this);
        }
        // An empty default means that on first launch no history tags are drawn and
        // saveHistoryList stays null.
        String history = SharedPreferencesUtils.getString(this, "search_history", "");
        if (!StrUtil.isEmpty(history)) {
            // The JSON is read back into a raw ArrayList. saveSearchHistory is the writer, and it
            // only stores strings.
            saveHistoryList = (ArrayList<String>)UtilGsonTransform.fromJson2Object(history,
                    ArrayList.class);
            initSearchHistory(saveHistoryList);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headView = LayoutInflater.from(this).inflate(R.layout.activity_search_writ_head_layout,
                null);
        // A second injection pass binds the fields whose views live in the inflated header.
        ViewUtils.inject(this, headView);
        listView.addHeaderView(headView);
        // The list has no adapter until the first result with a list arrives, and searchResult
        // then creates it.
        listView.setAdapter(null);
        // Pull-to-refresh stays off. Pull-to-load is switched on only by searchResult, and only
        // after a full page.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        edit_search.addTextChangedListener(this);
    }

    /**
     * 获取热点搜索数据
     */
    protected void getData() {
        baseDao = new BaseDao();
        baseDao.onRequestResult(new IResponseListener() {

            @Override
            public void onSuccess(BaseResult result) {
                // A null result posts nothing, so the user sees neither hot words nor an error.
                if (result != null) {
                    HotWordResult r = (HotWordResult)result;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("result_data", r);
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(Object error) {
                handler.sendEmptyMessage(-1);
            }
        });
        HotWordParam param = new HotWordParam();
        param.setType(2);
        param.setPage(1);
        param.setPage_size(20);
        param.setBaseInfo(StaticConstant.getBaseInfo(this));
        baseDao.configRequest("URL_GET_HOT_WORD", param, HotWordResult.class);
        // A synchronous failure is only logged and does not reach the handler, so no toast is
        // shown.
        try {
            baseDao.request();
        } catch (Exception e) {
            Log.w("BaseDao", e.getMessage());
        }
    }

    /**
     * 初始化搜索历史记录
     */
    private void initSearchHistory(ArrayList<String> historyList) {
        // Re-pointing saveHistoryList keeps onClick's index lookup in step with the tags drawn
        // below.
        saveHistoryList = historyList;
        // The history area is rebuilt from scratch each time, so removing a term or clearing the
        // list is shown at once.
        historyTag.removeAllViews();
        for (int i = 0; i < historyList.size(); i++) {
            TextView textView = makeTextView();
            textView.setText(historyList.get(i));
            // Offsetting ids by 100 keeps history tags apart from hot tags, which are numbered
            // from 0.
            textView.setId(100 + i);
            textView.setOnClickListener(this);
            historyTag.addView(textView);
        }
    }

    /**
     * 初始化热搜词汇
     */
    protected void initHotWord(List<String> list) {
        // Tags are appended, and existing hot tags are not removed.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = makeTextView();
            textView.setText(list.get(i));
            // The id equals the index in hotWordList, which onClick uses to find the word.
            textView.setId(i);
            textView.setOnClickListener(this);
            hotTag.addView(textView);
        }
    }

    /**
     * 初始化每一个热搜词汇的TextView
     */
    private TextView makeTextView() {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.cir_biankuang);
        textView.setTextColor(getResources().getColor(R.color.main_text_gray6));
        // Uses 13 dp of horizontal padding and 5 dp of vertical padding, converted to pixels for
        // this screen.
        textView.setPadding(UtilPixelTransfrom.dip2px(this, 13), UtilPixelTransfrom.dip2px(this, 5),
                UtilPixelTransfrom.dip2px(this, 13), UtilPixelTransfrom.dip2px(this, 5));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * 返回点击事件
     */
    @OnClick(R.id.main_top_back)
    private void back(View view) {
        finish();
    }

    /**
     * 搜索点击事件
     */
    @OnClick(R.id.tv2_search)
    private void search(View view) {
        // A blank field does nothing, so no request is sent and no history is saved.
        if (!StrUtil.isEmpty(edit_search.getText().toString())) {
            String search = edit_search.getText().toString();
            if(editAutoCompleteAdapter != null){
                editAutoCompleteAdapter.setData(null);
                editAutoCompleteAdapter.notifyDataSetChanged();
            }
            edit_listview.setVisibility(View.GONE);
            // The hot and history header is taken off the list while results are shown.
            // onTextChanged puts it back once the field is cleared after a search.
            listView.removeHeaderView(headView);
            toSearching(search);
            // The term is saved after the request is sent, and a repeat of a stored term is
            // ignored inside saveSearchHistory.
            saveSearchHistory(search);

        }

    }

    /**
     * 请求合同文书搜索结果
     * @param search  搜索词
     */
    private void toSearching(String search) {
        // The stored term is read later by onLoadMore for further pages and by onTextChanged to
        // detect that a search was done.
        searchWord = search;
        // The response listener is attached only once. It posts code 50 on success, and posts code
        // 51 on failure.
        if (searchDao == null) {
            searchDao = new BaseDao();
            searchDao.onRequestResult(new IResponseListener() {

                @Override
                public void onSuccess(BaseResult result) {
                    if (result != null) {
                        ContractListResult cResult = (ContractListResult)result;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("search_data", cResult);
                        Message msg = handler.obtainMessage();
                        msg.what = 50;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailure(Object error) {
                    handler.sendEmptyMessage(51);

                }
            });
        }
        // A new search always asks for page 1.
        initParamConfig(searchWord, true);

    }

    /**
     * 
     * 封装请求对象
     * @param keyword  搜索词
     * @param isNew   当前第一次请求为true,其它请求为false
     */
    private void initParamConfig(String keyword, boolean isNew) {
        // Next page is the count of loaded rows divided by the page size of 20, rounded up, plus
        // one; 20 rows gives page 2.
        int page = isNew ? 1
                : adapter == null ? 1
                        : (int)(Math.ceil((double)adapter.getCount() * 1.0 / 20) + 1);
        // Page 1 empties the rows already shown, so a new search replaces the old results instead
        // of adding to them.
        if (page == 1) {
            if (adapter != null && adapter.getLawWritList() != null) {
                adapter.getLawWritList().clear();
                adapter.notifyDataSetChanged();
            }
        }
        ContractListParam param = new ContractListParam();
        param.setKeyword(keyword);
        param.setPage(page);
        param.setPage_size(20);
        param.setBaseInfo(StaticConstant.getBaseInfo(this));
        // The request must be configured before request() is called, because the same dao is
        // reused for every page.
        searchDao.configRequest("URL_GET_CONTRACT_LIST", param, ContractListResult.class);
        try {
            searchDao.request();
        } catch (Exception e) {
            Log.w("searchDao", e.getMessage());
        }
    }

    /**
     * 合同文书搜索结果
     * @param result  返回结果
     */
    protected void searchResult(ContractListResult result) {
        // have为1时显示无数据提示及反馈入口，否则隐藏
        if (result.getHave() == 1) {
            
            // The three no-data views are shown and hidden together, so they never disagree.
            no_search_data.setVisibility(View.VISIBLE);
            tv_fankui.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            // Only the phrase "告诉我们" inside the feedback text is coloured.
            SpannableStringBuilder highlightText = TextViewUtil.highlightText(tv_fankui.getText().toString(), "告诉我们", "#35afff");
            tv_fankui.setText(highlightText);
        } else {
            no_search_data.setVisibility(View.GONE);
            tv_fankui.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (result.getContractList() != null) {
            // The adapter and its load-more listener are created once, on the first result that
            // has a list. Later searches reuse them.
            if (adapter == null) {
                adapter = new SearchLawWritAdapter(this, LayoutInflater.from(this));
                listView.setAdapter(adapter);
                listView.setXListViewListener(new BaseListView.IXListViewListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onLoadMore() {
                        // Load-more asks for the page after the rows already shown, for the term
                        // stored by the last search.
                        initParamConfig(searchWord, false);
                    }
                });
            }
            // The first page sets the list, and later pages are added to the end of it.
            if (adapter.getLawWritList() == null) {
                adapter.setLawWritList(result.getContractList());
            } else {
                adapter.getLawWritList().addAll(result.getContractList());
            }
            adapter.notifyDataSetChanged();
            // Pull-to-load stays on only while the row count is a nonzero multiple of 20. A short
            // or empty last page turns it off, and so does any total like 30.
            if (adapter.getCount() != 0 && adapter.getCount() % 20 == 0) {
                listView.setPullLoadEnable(true);
            } else {
                listView.setPullLoadEnable(false);
            }
        }
        // The load-more indicator is stopped even when the result has no list, so it cannot keep
        // spinning.
        listView.stopLoadMore();
    }

    /**
     * 保存搜索词到SP中
     * @param search  搜索词
     */
    private void saveSearchHistory(String search) {
        // The stored list is read fresh on each save, not taken from saveHistoryList.
        String history = SharedPreferencesUtils.getString(this, "search_history", "");
        if (!StrUtil.isEmpty(history)) {
            ArrayList<String> fromJson2Object = (ArrayList<String>)UtilGsonTransform.fromJson2Object(history,
                    ArrayList.class);
            // A term already stored is neither saved again nor moved to the front.
            if (!fromJson2Object.contains(search)) {
                if (fromJson2Object.size() < historySize) {
                    // New terms go to the front. For example, saving "lease" into ["rent", "sale"]
                    // gives ["lease", "rent", "sale"].
                    fromJson2Object.add(0, search);
                    SharedPreferencesUtils.saveString(this, "search_history", UtilGsonTransform.toJSON(fromJson2Object));
                    initSearchHistory(fromJson2Object);
                } else {
                    // At the cap, with 20 stored terms, index 19 is removed first. That is the
                    // oldest term, so after adding at the front the list still has 20.
                    fromJson2Object.remove(historySize - 1);
                    fromJson2Object.add(0, search);
                    SharedPreferencesUtils.saveString(this, "search_history", UtilGsonTransform.toJSON(fromJson2Object));
                    initSearchHistory(fromJson2Object);
                }
            }
        } else {
            // With nothing stored yet, the term goes into the in-memory historyList, which then
            // becomes the stored and drawn list.
            historyList.add(search);
            SharedPreferencesUtils.saveString(this, "search_history", UtilGsonTransform.toJSON(historyList));
            initSearchHistory(historyList);
        }
    }

    /**
     * 点击反馈搜索
     */
    @OnClick(R.id.tx_fankui)
    private void fankui(View view) {
        showFankuiDialog();
    }

    /**
     * 显示合同反馈信息的对话框
     */
    private void showFankuiDialog() {
        // One dialog instance is reused for every feedback.
        if (dialog == null) {
            dialog = new ConcractFeedbackDialog();
        }
        // The submit callback is replaced each time the dialog is shown.
        dialog.setSubmit(new ConcractFeedbackDialog.SubmitCallBack() {
            
            @Override
            public void submit(String contractName, String description) {
                // An empty contract name shows a toast and returns before dismiss, so the dialog
                // stays open for correction.
                if(StrUtil.isEmpty(contractName)){
                    Toast.makeText(SearchWritActivity.this, "请输入合同名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestDao(contractName,description);
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }
    
    /**
     * 反馈接口请求
     * @param contractName  合同名称
     * @param description   描述
     */
    private void requestDao(String contractName ,String description){
        // The listener is attached once, when reportDao is first created.
        if(reportDao == null){
            reportDao = new BaseDao();
            reportDao.onRequestResult(new IResponseListener() {
                
                @Override
                public void onSuccess(BaseResult result) {
                    // A successful feedback shows its toast through runOnUiThread, while a failure
                    // goes through handler code 51 and shows the generic error toast.
                    runOnUiThread(new Runnable() {
                        
                        @Override
                        public void run() {
                            Toast.makeText(SearchWritActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                    
                }
                
                @Override
                public void onStart() {
                    
                }
                
                @Override
                public void onFailure(Object error) {
                    handler.sendEmptyMessage(51);
                    
                }
            });
        }
        ContractReportParam param = new ContractReportParam();
        param.setContract_name(contractName);
        // The description is optional and is only sent when non-empty.
        if(!StrUtil.isEmpty(description)){
            param.setDescript(description);
        }
        param.setBaseInfo(StaticConstant.getBaseInfo(this));
        reportDao.configRequest("URL_ADD_CONTRACT_REPORT", param, BaseResult.class);
        try {
            reportDao.request();
        } catch (Exception e) {
            Log.w("reportDao", e.getMessage());
        }
    }
    
    /**
     * 删除历史搜索词
     */
    @OnClick(R.id.issue_destory)
    private void destory_history(View view) {
        // The list is null when nothing was loaded at startup and nothing has been saved since, so
        // there is nothing to clear.
        if (saveHistoryList == null) {
            return;
        }
        // Both in-memory lists are emptied, the stored value is replaced, and the empty list is
        // redrawn so every history tag disappears.
        saveHistoryList.clear();
        historyList.clear();
        SharedPreferencesUtils.saveString(this, "search_history", "");
        initSearchHistory(saveHistoryList);
    }

    @Override
    protected void onDestroy() {
        // The fields of the request helpers and the system bar helper are set to null after the
        // activity is destroyed.
        super.onDestroy();
        if(baseDao != null){
            baseDao = null;
        }
        if(reportDao != null){
            reportDao = null;
        }
        if(editListDao!= null){
        	editListDao = null;
        }
        if(utilSystemBar != null){
        	utilSystemBar = null;
        }
    }

    @Override
    public void onClick(View v) {

        // Hot tags are checked first, by matching the view id against indexes 0 to size minus 1.
        if (hotWordList != null) {
            for (int i = 0; i < hotWordList.size(); i++) {
                if (i == v.getId()) {
                    // The flag is cleared before setText, so the text change it causes does not
                    // fetch suggestions for the chosen word.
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
                // History tags are matched by id minus 100. For example, the tag with id 102
                // selects saveHistoryList.get(2).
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
     * 请求输入联想词
     */
    private void requestEditListData(String search){
        // editListDao and its listener are created on the first keystroke. Success posts code 10
        // and failure posts code 11.
        if(editListDao == null){
            editListDao = new BaseDao();
            editListDao.onRequestResult(new IResponseListener() {
                
                @Override
                public void onSuccess(BaseResult result) {
                    if(result != null){
                        ContractAutoCompleteResult cResult = (ContractAutoCompleteResult)result;
    						Bundle bundle = new Bundle();
    						bundle.putSerializable("auto_complete", cResult);
    						Message msg = handler.obtainMessage();
    						msg.what = 10;
    						msg.setData(bundle);
    						handler.sendMessage(msg);
                    }
                    
                }
                @Override
                public void onStart() {
                    
                }
                
                @Override
                public void onFailure(Object error) {
                    handler.sendEmptyMessage(11);

                }
            });
        }
        AutoCompleteParam param = new AutoCompleteParam();
        param.setKeyword(search);
        param.setPage(1);
        param.setPage_size(20);
        param.setBaseInfo(StaticConstant.getBaseInfo(this));
        editListDao.configRequest("URL_CONTRACT_AUTO_COMPLETE", param, ContractAutoCompleteResult.class);
    	try {
    		editListDao.request();
    	} catch (Exception e) {
    		Log.w("editListDao", e.getMessage());
    	}
        
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change fetches suggestions, including a change to empty text, unless a tag click
        // has just cleared the flag.
        if (isAssociateWord) {
            // 如果非点击联想词获取联想词
            requestEditListData(s.toString());
        } else {
            // Resetting the flag means only the one change caused by the tag click is skipped.
            isAssociateWord = true;
        }
        // Clearing the field after a search resets the screen to its start state: no term, no
        // results, no no-data views, the header back on, and load-more off.
        if (StrUtil.isEmpty(s.toString()) && !StrUtil.isEmpty(searchWord)) {
            searchWord = "";
            no_search_data.setVisibility(View.GONE);
            tv_fankui.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            // The header is detached from any parent it still has before it is added again,
            // because an Android view may have only one parent.
            if(headView.getParent() != null){
                ((ViewGroup)headView.getParent()).removeView(headView);
            }
            if (adapter != null) {
                adapter.setLawWritList(null);
                adapter.notifyDataSetChanged();
            }
            listView.addHeaderView(headView);
            listView.setPullLoadEnable(false);
            // Returning here skips the suggestion-clearing step below for this change.
            return;
        }
        // 当编辑框没有内容时联想词界面不显示
        if (StrUtil.isEmpty(s.toString())) {
            // The adapter is only cleared when it holds rows, but the suggestion list is hidden
            // either way.
            if (editAutoCompleteAdapter != null && editAutoCompleteAdapter.getCount() > 0) {
                editAutoCompleteAdapter.setData(null);
                editAutoCompleteAdapter.notifyDataSetChanged();
            }
            edit_listview.setVisibility(View.GONE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    
    @Override
    public void finish() {
        super.finish();
        // Every finish, including the back button, plays aifa_push_right_out as the exit
        // animation, with no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.aifa_push_right_out);
    }

}
