/*
 * Shows a centred dialog for choosing a bid amount from five preset prices or from a typed amount,
 * and hands the result to a caller-supplied callback on confirm. The caller passes the price list
 * through initData before the dialog is created. onCreateDialog labels the presets from that list,
 * clears every highlight through initView and then marks the first preset. Each preset tap repeats
 * the same clear-then-highlight step and stores the matching list entry in selectPrice, while the
 * confirm button chooses between selectPrice and the typed text. The price list is written to the
 * saved state so a recreated dialog can relabel its presets.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

public class BidBaoZhengJinDialog extends DialogFragment {

    @BindView(R.id.bid_price_50)
    RelativeLayout bidPrice50;
    @BindView(R.id.bid_price_100)
    RelativeLayout bidPrice100;
    @BindView(R.id.bid_price_500)
    RelativeLayout bidPrice500;
    @BindView(R.id.bid_price_1000)
    RelativeLayout bidPrice1000;
    @BindView(R.id.bid_price_other)
    EditText bidPriceOther;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.ensure)
    TextView ensure;
    private Unbinder unbinder;
    @BindView(R.id.img_10)
    ImageView img10;
    @BindView(R.id.img_50)
    ImageView img50;
    @BindView(R.id.img_100)
    ImageView img100;
    @BindView(R.id.img_500)
    ImageView img500;
    @BindView(R.id.img_1000)
    ImageView img1000;
    @BindView(R.id.text_10)
    TextView text10;
    @BindView(R.id.text_100)
    TextView text100;
    @BindView(R.id.text_50)
    TextView text50;
    @BindView(R.id.text_500)
    TextView text500;
    @BindView(R.id.text_1000)
    TextView text1000;
    @BindView(R.id.bid_price_10)
    RelativeLayout bidPrice10;

    /**
     * Value of the highlighted preset. It is emptied again when the free-entry field is tapped, so
     * confirming with nothing typed after that sends an empty string.
     */
    private String selectPrice = "";
    private IensurePrice iensurePrice;
    /**
     * Preset prices in display order. Entries 0 to 4 label and feed the five preset rows, so the
     * list needs at least five entries before onCreateDialog runs.
     */
    private List<String> pirceList;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        dialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.dialog_baozhengjin_layout, null));
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        unbinder = ButterKnife.bind(this, dialog);
        //直接输入金额
        bidPriceOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the free-entry field clears any preset selection, so a typed amount is
                // never paired with a highlighted preset; the amount already typed is kept.
                String typed = bidPriceOther.getText().toString();
                initView();
                bidPriceOther.setText(typed);
                bidPriceOther.setSelection(bidPriceOther.getText().length());
                selectPrice = "";
            }
        });
        // The field survives while this instance lives, so the bundle copy is only read after the
        // fragment was recreated and initData was not called again.
        if (pirceList == null && savedInstanceState != null) {
            pirceList = savedInstanceState.getStringArrayList("pirceList");
        }
        //初始化价格
        text10.setText(pirceList.get(0)+"元");
        text50.setText(pirceList.get(1)+"元");
        text100.setText(pirceList.get(2)+"元");
        text500.setText(pirceList.get(3)+"元");
        text1000.setText(pirceList.get(4)+"元");
        // initView runs first so the default highlight is the only one. The first preset is then
        // selected, so confirming without any tap or typing sends pirceList.get(0).
        initView();
        //默认选中
        text10.setTextColor(getResources().getColor(R.color.blue));
        img10.setVisibility(View.VISIBLE);
        bidPrice10.setSelected(true);
        selectPrice = pirceList.get(0);

        StrUtil.setEditextPricePoint(bidPriceOther);
        return dialog;
    }

    /**
     * Sizes the dialog window to wrap its content and centres it on screen.
     */
    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pirceList != null) {
            // Copied into a new ArrayList because putStringArrayList takes an ArrayList while the
            // field is typed as List. A null list is simply not saved.
            outState.putStringArrayList("pirceList", new ArrayList<>(pirceList));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields set by ButterKnife.bind in onCreateDialog; after this the bound
        // view fields are null.
        unbinder.unbind();
    }

    /**
     * Every preset case follows the same pattern: reset all rows through initView, colour one
     * label blue, show its image, mark its row selected and copy the matching list entry into
     * selectPrice. Because initView also empties the typed field, tapping a preset after typing
     * discards the typed amount, so confirm then sends the preset.
     */
    @OnClick({R.id.bid_price_10,R.id.bid_price_50, R.id.bid_price_100, R.id.bid_price_500, R.id.bid_price_1000, R.id.cancle, R.id.ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bid_price_10:
                initView();
                text10.setTextColor(getResources().getColor(R.color.blue));
                img10.setVisibility(View.VISIBLE);
                bidPrice10.setSelected(true);
                selectPrice = pirceList.get(0);
                break;
            case R.id.bid_price_50:
                initView();
                text50.setTextColor(getResources().getColor(R.color.blue));
                img50.setVisibility(View.VISIBLE);
                bidPrice50.setSelected(true);
                selectPrice = pirceList.get(1);
                break;
            case R.id.bid_price_100:
                initView();
                text100.setTextColor(getResources().getColor(R.color.blue));
                img100.setVisibility(View.VISIBLE);
                bidPrice100.setSelected(true);
                selectPrice = pirceList.get(2);
                break;
            case R.id.bid_price_500:
                initView();
                text500.setTextColor(getResources().getColor(R.color.blue));
                img500.setVisibility(View.VISIBLE);
                bidPrice500.setSelected(true);
                selectPrice = pirceList.get(3);
                break;
            case R.id.bid_price_1000:
                initView();
                text1000.setTextColor(getResources().getColor(R.color.blue));
                img1000.setVisibility(View.VISIBLE);
                bidPrice1000.setSelected(true);
                selectPrice = pirceList.get(4);
                break;
            // A non-empty typed amount takes priority over the selected preset; with an empty
            // field the preset value is sent. A dialog restored after recreation has no
            // iensurePrice, so confirm then only closes it.
            case R.id.ensure:
                String str = bidPriceOther.getText().toString();
                if (iensurePrice != null) {
                    iensurePrice.ensurePrice(TextUtils.isEmpty(str) ? selectPrice : str);
                }
                dismiss();
                break;
            case R.id.cancle:
                dismiss();
                break;
        }
    }

    /**
     * Returns all five rows to the unselected look (grey label, hidden image, row not selected)
     * and empties the free-entry field. Callers that want to keep typed text must read it first,
     * as the free-entry listener does.
     */
    private void initView() {
        text10.setTextColor(getResources().getColor(R.color.gray_pressed));
        text50.setTextColor(getResources().getColor(R.color.gray_pressed));
        text100.setTextColor(getResources().getColor(R.color.gray_pressed));
        text500.setTextColor(getResources().getColor(R.color.gray_pressed));
        text1000.setTextColor(getResources().getColor(R.color.gray_pressed));
        img10.setVisibility(View.INVISIBLE);
        img50.setVisibility(View.INVISIBLE);
        img100.setVisibility(View.INVISIBLE);
        img500.setVisibility(View.INVISIBLE);
        img1000.setVisibility(View.INVISIBLE);
        bidPrice10.setSelected(false);
        bidPrice50.setSelected(false);
        bidPrice100.setSelected(false);
        bidPrice500.setSelected(false);
        bidPrice1000.setSelected(false);
        bidPriceOther.setText("");
    }

    /**
     * Must be called before the dialog is first created. The caller's list is stored by reference,
     * not copied.
     */
    public void initData(List<String> pirceListr){
        this.pirceList = pirceListr;
    }

    public void setIensurePrice(IensurePrice iensurePrice) {
        this.iensurePrice = iensurePrice;
    }

    /**
     * Receives the confirmed amount: either the typed text as entered or the chosen preset's list
     * entry, without the 元 suffix shown on screen.
     */
    public interface IensurePrice {
        void ensurePrice(String pirce);
    }
}
