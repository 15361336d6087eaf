/*
 * A single WeChat Pay option row for a payment-method list. Each constructor inflates the row
 * layout directly into this RelativeLayout and keeps references to its child views. Callers use
 * the getters to read the select button, row root, label and icon. They call isAtBottom on the
 * last row so its divider loses its margins.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.R;

/**
 * 微信支付选项
 */
public class PayViewWX extends RelativeLayout {
    private ImageButton pay_button_wx;
    private ImageView img_pay_wx;
    private TextView text_wx;
    private RelativeLayout pay_wx_root;
    private View line_bottom;

    public PayViewWX(Context context) {
        super(context);
        initView(context);
    }

    public PayViewWX(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayViewWX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this view and returns this
        // view, so init searches for the children inside it.
        init(LayoutInflater.from(context).inflate(R.layout.aifa_pay_view_wx_layout, this));
    }

    private void init(View rootView) {
        pay_wx_root = (RelativeLayout) rootView.findViewById(R.id.pay_wx_root);
        pay_button_wx = (ImageButton) rootView.findViewById(R.id.pay_button_wx);
        img_pay_wx = (ImageView) rootView.findViewById(R.id.img_pay_wx);
        text_wx = (TextView) rootView.findViewById(R.id.text_wx);
        line_bottom = rootView.findViewById(R.id.line_bottom);
    }

    /**
     * 最后一项：底部分割线不留边距
     */
    public void isAtBottom() {
        // The cast requires line_bottom to sit directly in a RelativeLayout. The params are set
        // again after the margin change so the new margins take effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line_bottom.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        line_bottom.setLayoutParams(params);
    }

    /**
     * The image button callers use to show or toggle whether this option is chosen.
     */
    public ImageButton getSelectButton() {
        return pay_button_wx;
    }

    public RelativeLayout getPay_wx_root() {
        return pay_wx_root;
    }

    public TextView getText_wx() {
        return text_wx;
    }

    public ImageView getImg_pay_wx() {
        return img_pay_wx;
    }


}
