/*
 * A reward-fund payment option row for a payment-method list, built the same way as the balance
 * row but from its own layout and view ids. Constructors inflate the layout into this
 * RelativeLayout and keep its child views. setCanUsePrice writes the usable amount with a label
 * and yuan sign. isAtBottom and isAtNoBottom switch the divider between no margin and a 12dp left
 * inset, depending on whether this row is last.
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
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;

/**
 * 奖励金支付选项
 */
public class PayViewReward extends RelativeLayout {
    private ImageButton pay_button_reward;
    /**
     * Bound to the ids can_use_price_reward and no_price_reward, not the balance row's ids, so
     * both rows can sit in one screen.
     */
    private TextView can_use_price, no_price;
    private ImageView img_pay_reward;
    private TextView text_reward;
    private View line_bottom;


    public PayViewReward(Context context) {
        super(context);
        initView(context);

    }

    public PayViewReward(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayViewReward(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated layout to this view, so init finds the
        // children inside it.
        init(LayoutInflater.from(context).inflate(R.layout.aifa_pay_view_reward_layout, this));
    }

    private void init(View rootView) {
        pay_button_reward = (ImageButton) rootView.findViewById(R.id.pay_button_reward);
        can_use_price = (TextView) rootView.findViewById(R.id.can_use_price_reward);
        no_price = (TextView) rootView.findViewById(R.id.no_price_reward);
        img_pay_reward = (ImageView) rootView.findViewById(R.id.img_pay_reward);
        text_reward = (TextView) rootView.findViewById(R.id.text_reward);
        line_bottom = rootView.findViewById(R.id.line_bottom);
    }

    /**
     * 最后一项：底部分割线不留边距
     */
    public void isAtBottom() {
        // Setting the params again after changing margins makes the divider re-layout with them.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line_bottom.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        line_bottom.setLayoutParams(params);
    }

    /**
     * 非最后一项：底部分割线左侧留出12dp边距
     */
    public void isAtNoBottom() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line_bottom.getLayoutParams();
        // dip2px turns 12dp into pixels using the application-wide context; top, right and bottom
        // margins are reset to 0.
        params.setMargins(UtilPixelTransfrom.dip2px(AiFaApplication.mContext, 12), 0, 0, 0);
        line_bottom.setLayoutParams(params);
    }


    public void setCanUsePrice(Double price) {
        // Puts the label and yuan sign in front of the value formatted by TextViewUtil with 2 as
        // its digit argument.
        can_use_price.setText("可用金额" + "¥" + TextViewUtil.formatDouble2Str(price, 2));
    }


    /**
     * The image button callers use to show or toggle whether reward payment is chosen.
     */
    public ImageButton getSelectButton() {
        return pay_button_reward;
    }

    public TextView getCanUsePrice() {
        return can_use_price;
    }

    public TextView getNoPrice() {
        return no_price;
    }

    public TextView getText_reward() {
        return text_reward;
    }

    public ImageView getImg_pay_reward() {
        return img_pay_reward;
    }
}
