/*
 * Shows a two-pane picker. The left list holds category names, and the right list holds the bid
 * types stored under the tapped category in a map. onCreate fills the map, the category list and
 * the first category's types once per instance; onCreateDialog then binds the lists, and initData
 * connects the adapters and click handlers. Tapping a category swaps the right list's data.
 * Tapping a type reports the category name, type name, description and id through IfinalSelct and
 * closes the dialog, while a separate click on a type row shows its description in a popup.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.dao.BidSelectRequirementUtil;
import com.ixrofen.client.javavo.PushBidTypeVO;
import com.ixrofen.client.ui.adapter.PushBidSelectLeftAdapter;
import com.ixrofen.client.ui.adapter.PushBidSelectRightAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.TipsBidDescPopuWindow;

import java.util.ArrayList;
import java.util.TreeMap;

public class BidSelectNeedDialog extends DialogFragment {
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    private Unbinder unbinder;

    private PushBidSelectLeftAdapter leftAdapter;
    private PushBidSelectRightAdapter rightAdapter;
    private TreeMap<String, ArrayList<PushBidTypeVO>> bidTypeMap;
    private ArrayList<String> leftList;
    private ArrayList<PushBidTypeVO> rightList;
    /**
     * Index of the highlighted category. It is kept on the instance so a dialog shown again opens
     * on the last chosen category.
     */
    public int leftPosition = 0;
    private IfinalSelct ifinalSelct;
    private String bidTypeChildName;
    /**
     * Id of the last chosen type; -1 until a type is tapped.
     */
    private int bidTypeID = -1;
    private TipsBidDescPopuWindow tipsPopuWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data is loaded only for a fresh instance. On later creations of the same instance, the
        // existing map and lists are reused, including the right list of the last chosen category.
        if (bidTypeMap == null) {
            BidSelectRequirementUtil.getInstance().initData();
            bidTypeMap = BidSelectRequirementUtil.getInstance().getBidTypeMap();
            leftList = BidSelectRequirementUtil.getInstance().getLeftList();
            rightList = bidTypeMap.get(leftList.get(0));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.dialog_push_bid_select_need_layout, null));
        // Outside taps do not close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        initWindow(dialog);
        unbinder = ButterKnife.bind(this, dialog);
        initData();
        return dialog;
    }

    private void initData() {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Adapters are created once and reused, so they keep their selected positions when the
        // dialog is created again.
        if (leftAdapter == null)
            leftAdapter = new PushBidSelectLeftAdapter(layoutInflater, getActivity());
        leftAdapter.setData(leftList);
        leftAdapter.setSelectPosition(leftPosition);
        lvLeft.setAdapter(leftAdapter);
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftPosition = position;
                leftAdapter.setSelectPosition(leftPosition);
                leftAdapter.notifyDataSetChanged();
                // The right adapter is told the new category position before its data is replaced
                // and redrawn.
                rightAdapter.setLeftPosition(leftPosition);
                String key = (String) leftAdapter.getItem(position);
                rightList = bidTypeMap.get(key);
                rightAdapter.setData(rightList);
                rightAdapter.notifyDataSetChanged();
            }
        });
        if (rightAdapter == null)
            rightAdapter = new PushBidSelectRightAdapter(layoutInflater, leftAdapter, getActivity());
        rightAdapter.setData(rightList);
        rightAdapter.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bidDesc = ((PushBidTypeVO) v.getTag(R.id.tag_first)).getBidDesc();
                // The clicked view must carry the type object under tag_first and the view to
                // anchor the popup under tag_second.
                View bidContainer = (View) v.getTag(R.id.tag_second);
                showTips(bidContainer, bidDesc);
            }
        });
        lvRight.setAdapter(rightAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PushBidTypeVO pushBidTypeVO = (PushBidTypeVO) rightAdapter.getItem(position);
                bidTypeChildName = pushBidTypeVO.getBidTypeName();
                bidTypeID = pushBidTypeVO.getBidTypeID();
                String parenName = (String) leftAdapter.getItem(leftPosition);
                // ifinalSelct must be set through setIfinalSelct before a type can be tapped. The
                // category name is read at leftPosition, which is the category whose types are
                // shown.
                ifinalSelct.finalSelct(parenName, bidTypeChildName, pushBidTypeVO.getBidDesc(), bidTypeID);
                // Records the chosen category and row in the right adapter, so the highlight is in
                // place if the dialog is shown again.
                rightAdapter.setParentName((String) leftAdapter.getItem(leftPosition));
                rightAdapter.setSelectPosition(position);
                rightAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void showTips(View tag, String str) {
        // The popup is built once, 362 dp wide converted to pixels, and reused for later tips.
        if (tipsPopuWindow == null) {
            int width = UtilPixelTransfrom.dip2px(getActivity(), 362.0F);
            tipsPopuWindow = new TipsBidDescPopuWindow(getActivity(), width);
        }
        String dealStr = StrUtil.ToDBC(str);
        tipsPopuWindow.showPopuWindow(tag, dealStr);
    }


    public void setIfinalSelct(IfinalSelct ifinalSelct) {
        this.ifinalSelct = ifinalSelct;
    }

    /**
     * Receives the category name, type name, type description and type id of the chosen row.
     */
    public interface IfinalSelct {
        void finalSelct(String leftName, String bidChildName, String bidTypeDesc, int bidTypeID);
    }
}
