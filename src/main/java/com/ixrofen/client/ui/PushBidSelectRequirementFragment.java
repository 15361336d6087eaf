/*
 * Shows a two-pane picker of bid requirement types. The left list holds parent category names, and
 * the right list holds the child types of the selected parent. Both are loaded in onCreate from
 * the BidSelectRequirementUtil singleton before any view exists. Tapping a left row replaces the
 * right adapter's data with that parent's list from bidTypeMap, and tapping a right row records
 * the child's ID and name together with the parent name. selectFinish returns the three values to
 * the hosting activity, and a row's info button opens a popup with the type's description.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.dao.BidSelectRequirementUtil;
import com.ixrofen.client.javavo.PushBidTypeVO;
import com.ixrofen.client.ui.adapter.PushBidSelectLeftAdapter;
import com.ixrofen.client.ui.adapter.PushBidSelectRightAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.TipsPopuWindow;

import java.util.ArrayList;
import java.util.TreeMap;

public class PushBidSelectRequirementFragment extends AiFabaseFragment {

    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    private Unbinder unbinder;


    private ArrayList<String> leftList;
    private TreeMap<String, ArrayList<PushBidTypeVO>> bidTypeMap;
    public PushBidSelectLeftAdapter leftAdapter;
    private ArrayList<PushBidTypeVO> rightList;
    private PushBidSelectRightAdapter rightAdapter;
    /**
     * Index of the highlighted parent; it starts at 0 to match the first parent's children that
     * onCreate loads into rightList.
     */
    public int leftPosition = 0;
    private TipsPopuWindow tipsPopuWindow;//问题简单说明提示
    /**
     * -1 means no child type has been picked yet; selectFinish returns a result only after a
     * right-row tap has replaced it.
     */
    private int bidTypeID = -1;
    private String bidTypeChildName;
    private String bidTypeParentName;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BidSelectRequirementUtil.getInstance().initData();
        bidTypeMap = BidSelectRequirementUtil.getInstance().getBidTypeMap();
        leftList = BidSelectRequirementUtil.getInstance().getLeftList();
        // The right pane starts on the first parent's children, so leftList must hold at least one
        // entry or get(0) throws.
        rightList = bidTypeMap.get(leftList.get(0));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_selectrequirement_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();

        return fragmentView;
    }

    private void initView() {
        leftAdapter = new PushBidSelectLeftAdapter(mInflater,mContext);
        leftAdapter.setData(leftList);
        leftAdapter.setSelectPosition(leftPosition);
        lvLeft.setAdapter(leftAdapter);
        // A left tap updates the shared leftPosition first, because the right-row listener reads
        // it back to find the parent name. rightAdapter is assigned further down in initView, and
        // this listener only runs on a later tap, so it is set by then.
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftPosition = position;
                leftAdapter.setSelectPosition(leftPosition);
                leftAdapter.notifyDataSetChanged();

                rightAdapter.setLeftPosition(leftPosition);

                String parentName = (String) leftAdapter.getItem(position);
                ArrayList<PushBidTypeVO> childList = bidTypeMap.get(parentName);
                rightAdapter.setData(childList);
                rightAdapter.notifyDataSetChanged();

            }
        });


        rightAdapter = new PushBidSelectRightAdapter(mInflater,leftAdapter,mContext);
        rightAdapter.setData(rightList);
        // The clicked view is read for two tags: the row's PushBidTypeVO under tag_first and the
        // view the popup anchors to under tag_second.
        rightAdapter.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushBidTypeVO mData = (PushBidTypeVO) v.getTag(R.id.tag_first);
                String bidDescript = mData.getBidDesc();
                View tipView = (View) v.getTag(R.id.tag_second);
                showTips(tipView,bidDescript);
            }
        });
        lvRight.setAdapter(rightAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PushBidTypeVO mData = (PushBidTypeVO) rightAdapter.getItem(position);
                bidTypeChildName = mData.getBidTypeName();
                bidTypeID = mData.getBidTypeID();
                // The parent is read from leftPosition at tap time. A later left tap without a new
                // right tap leaves bidTypeParentName on the older parent.
                String parentName = (String) leftAdapter.getItem(leftPosition);
                bidTypeParentName = parentName;
                rightAdapter.setParentName(parentName);
                rightAdapter.setSelectPosition(position);
                rightAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 配置方案简单说明
     */
    private void showTips(View view, String bidDescript) {
        // The popup is built once with the display height and reused for every later description.
        if (tipsPopuWindow == null) {
            tipsPopuWindow = new TipsPopuWindow(mContext, diaplayHeight);
        }
        tipsPopuWindow.showPopuWindow(view, StrUtil.ToDBC(bidDescript));
    }


    public void selectFinish() {

        // The parent name is the one that was active when the child was chosen, not the one at
        // the current leftPosition.
        if (bidTypeID != -1) {
            Intent intent = new Intent();
            intent.putExtra("selectBidParentName", bidTypeParentName);
            intent.putExtra("selectBidChildName", bidTypeChildName);
            intent.putExtra("selectBidID", bidTypeID);
            // RESULT_OK with the three extras lets the caller read selectBidParentName,
            // selectBidChildName and selectBidID from the returned Intent.
            getActivity().setResult(getActivity().RESULT_OK, intent);
            getActivity().finish();
        } else {
            showToast("请选择需求");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (tipsPopuWindow != null) {
            // Dropping the popup makes the first showTips after the view is recreated build a
            // fresh one.
            tipsPopuWindow = null;
        }
    }
}
