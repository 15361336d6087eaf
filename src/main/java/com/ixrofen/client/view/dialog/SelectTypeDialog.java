/*
 * Shows a centered pop-up with two side-by-side lists, fed by a ProvinceAdapter on the left and a
 * CityAdapter on the right. Callers build it with a Context, pass the string arrays and
 * preselected positions through setListData, and set both item click listeners before showing it;
 * onCreateDialog then finds the lists and attaches adapters and listeners. It extends the platform
 * android.app.DialogFragment, not the AndroidX class.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.ui.adapter.CityAdapter;
import com.ixrofen.client.ui.adapter.ProvinceAdapter;

public class SelectTypeDialog extends DialogFragment {
    private final Context context;
    private ListView leftList;
    private ListView rightList;
    private TextView title;
    public ProvinceAdapter parentAdapter;
    public CityAdapter childAdapter;
    private String[] leftData;
    private String[] rightData;
    private AdapterView.OnItemClickListener childOnItemClickListener;
    private AdapterView.OnItemClickListener parentOnItemClickListener;
    private int defLeftPosition=0;
    private int defRightPosition=0;
    /**
     * Used when the framework recreates the dialog; onCreateDialog then builds empty adapters.
     */
    public SelectTypeDialog() {
        this.context = null;
    }

    /**
     * Creates both adapters at once, so setListData can be called before the dialog is shown.
     */
    public SelectTypeDialog(final Context context) {
      this.context=context;
        parentAdapter = new ProvinceAdapter(context);
        childAdapter = new CityAdapter(context);

    }

    /**
     * Depends on the adapters from the Context constructor; with the no-argument constructor they
     * are null until onCreateDialog runs. Arrays and positions go straight to the adapters, which
     * the lists show once initData attaches them.
     */
    public void setListData(String []leftData, String []rightData, int defLeftPosition, int defRightPosition){
        this.leftData = leftData;
        this.rightData = rightData;
        this.defLeftPosition = defLeftPosition;
        this.defRightPosition = defRightPosition;
        parentAdapter.getDatas(leftData);
        childAdapter.getDatas(rightData);
        parentAdapter.setSelectedPosition(defLeftPosition);
        childAdapter.setSelectedPosition(defRightPosition);
    }

    public void setParentOnItemClickListener(AdapterView.OnItemClickListener parentOnItemClickListener) {
        this.parentOnItemClickListener = parentOnItemClickListener;
    }

    public void setChildOnItemClickListener(AdapterView.OnItemClickListener childOnItemClickListener) {
        this.childOnItemClickListener = childOnItemClickListener;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        // Only a dialog built with the no-argument constructor reaches this branch, and it gets
        // empty adapters bound to the activity.
        if (parentAdapter == null) {
            parentAdapter = new ProvinceAdapter(getActivity());
            childAdapter = new CityAdapter(getActivity());
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.list_view_case_type, null);
        initView(view);
        // initData needs the ListViews that initView has just looked up.
        initData();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }
    /**
     * Unlike the bottom sheets, it wraps content in both directions and centers on screen.
     */
    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    private void initData() {
       leftList.setAdapter(parentAdapter);
        rightList.setAdapter(childAdapter);
        // Listeners are read here once; setting them after creation has no effect on the shown
        // lists.
        leftList.setOnItemClickListener(parentOnItemClickListener);
        rightList.setOnItemClickListener(childOnItemClickListener);
    }

    private void initView(View view) {
        leftList = (ListView) view.findViewById(R.id.listView_province);
        rightList = (ListView) view.findViewById(R.id.listView_shi);

    }

}
