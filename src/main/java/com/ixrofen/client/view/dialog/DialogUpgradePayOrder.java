/*
 * Shows a dialog that offers a lawyer's phone and chat consultation, with prices read from a
 * LawyerVO, where a fee of -2 marks that type as not open. onCreate finds the views, wires the
 * clicks and then calls updateView, which decides which type sits on the left, fills in names,
 * prices and colors, and may preselect the left panel. Taps on a panel go through
 * innerOnConsultTypeBtnClick, which refuses a type that is not open and otherwise stores the
 * chosen name view and swaps backgrounds through setSelectedIndex. Confirm runs the callback given
 * to onUpgradeBtnClick and closes, and getOrderInfo then turns the stored choice into 1 for chat
 * or 2 for phone.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.R;
import com.ixrofen.client.utils.callback.ICallbackNoneParam;

public class DialogUpgradePayOrder extends Dialog {

    /**
     * May stay null, since confirm checks it first; it is read only at click time, so it can be
     * set before or after the dialog is shown.
     */
    private ICallbackNoneParam callbackListener;

    /**
     * Must be non-null by the time onCreate runs, because updateView reads both fees from it
     * without a check.
     */
    private LawyerVO lawyerInfo;

    /**
     * Holds only the last value computed by getOrderInfo.
     */
    private int orderInfo;

    private LinearLayout layoutConsultTypeLeft, layoutConsultTypeRight;
    private TextView tvConsultTypeNameLeft, tvConsultTypeNameRight, tvConsultPriceLeft, tvConsultPriceRight;
    private TextView tvCancel, tvConfirm;


    /**
     * The label text doubles as the identity of each panel: selection checks and getOrderInfo
     * compare the shown name against these constants, not the side.
     */
    private final String TXT_CONSULT_TYPE_PHONE = "电话咨询";
    private final String TXT_CONSULT_TYPE_CHAT = "图文咨询";

    /**
     * Null until the first accepted selection; after that it points at whichever name view, left
     * or right, was last chosen.
     */
    private TextView tvSelectedConsultTypeName;

    public DialogUpgradePayOrder(Context context, LawyerVO lawyerInfo) {
        super(context, R.style.Dialog);

        this.lawyerInfo = lawyerInfo;
    }

    public void onUpgradeBtnClick(final ICallbackNoneParam callbackListener) {
        this.callbackListener = callbackListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps won't close it, so only the cancel and confirm buttons end
        // the dialog.
        setCancelable(false);
        setContentView(R.layout.layout_alert_upgrade_pay_order);

        layoutConsultTypeLeft = findViewById(R.id.layout_dialog_consult_type_left);
        // Tags 0 and 1 match the positions setSelectedIndex uses for the left and right panels.
        layoutConsultTypeLeft.setTag(0);
        tvConsultTypeNameLeft = findViewById(R.id.tv_dialog_consult_name_left);
        tvConsultPriceLeft = findViewById(R.id.tv_dialog_price_left);

        layoutConsultTypeRight = findViewById(R.id.layout_dialog_consult_type_right);
        layoutConsultTypeRight.setTag(1);
        tvConsultTypeNameRight = findViewById(R.id.tv_dialog_consult_name_right);
        tvConsultPriceRight = findViewById(R.id.tv_dialog_price_right);

        tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_confirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callbackListener != null){
                    callbackListener.callback();
                }
                // The dialog closes after the callback has run, whether or not a callback was set.
                dismiss();
            }
        });

        layoutConsultTypeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerOnConsultTypeBtnClick(layoutConsultTypeLeft);
            }
        });
        layoutConsultTypeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                innerOnConsultTypeBtnClick(layoutConsultTypeRight);
            }
        });

        // Runs last because it writes into the views looked up above.
        updateView();
    }

    private void updateView(){
        //文本价格颜色，如果未开启，则灰色，否则主题色
        int textLeftColor = Color.parseColor("#FF7010");
        int textRightColor = Color.parseColor("#FF7010");

        //图文咨询价格
        String priceNoteTxt = "未开启";
        String priceVoiceTxt = "未开启";
        // -2 is the only value treated as not open; any other fee, including 0, is shown as a
        // price between "¥" and "/次".
        double fee = lawyerInfo.getNote_fee();
        if(fee != -2){
            priceNoteTxt = "¥"+lawyerInfo.getNote_fee()+"/次";
        }else {
            textLeftColor = Color.parseColor("#999999");
        }

        if(lawyerInfo.getVoice_fee()!=-2){
            priceVoiceTxt = "¥"+lawyerInfo.getVoice_fee()+"/次";
        }else {
            textRightColor = Color.parseColor("#999999");
        }

        String voiceTxt1 = TXT_CONSULT_TYPE_PHONE;
        String priceTxt1 = priceVoiceTxt;
        String noteTxt2 = TXT_CONSULT_TYPE_CHAT;
        String priceTxt2 = priceNoteTxt;

        //电话咨询收费或图文咨询未开启时，电话咨询放在左侧
        if(lawyerInfo.getVoice_fee()>0 || lawyerInfo.getNote_fee()==-2){
            voiceTxt1 = TXT_CONSULT_TYPE_PHONE;
            priceTxt1 = priceVoiceTxt;
            noteTxt2 = TXT_CONSULT_TYPE_CHAT;
            priceTxt2 = priceNoteTxt;

            //电话咨询在左，图文咨询在右
            tvConsultTypeNameLeft.setText(voiceTxt1);
            tvConsultPriceLeft.setText(priceTxt1);

            tvConsultTypeNameRight.setText(noteTxt2);
            tvConsultPriceRight.setText(priceTxt2);
            // The right panel holds chat here, so it takes textLeftColor, which was derived from
            // the note fee and is grey when that fee is -2.
            tvConsultPriceRight.setTextColor(textLeftColor);
        }else {
            noteTxt2 = TXT_CONSULT_TYPE_CHAT;
            priceTxt2 = priceNoteTxt;

            voiceTxt1 = TXT_CONSULT_TYPE_PHONE;
            priceTxt1 = priceVoiceTxt;


            tvConsultTypeNameLeft.setText(noteTxt2);
            tvConsultPriceLeft.setText(priceTxt2);
            // textLeftColor comes from the note fee, which matches the chat panel now on the left.
            tvConsultPriceLeft.setTextColor(textLeftColor);

            tvConsultTypeNameRight.setText(voiceTxt1);
            tvConsultPriceRight.setText(priceTxt1);
            tvConsultPriceRight.setTextColor(textRightColor);
        }

        //有一项收费时默认选中左侧
        if(lawyerInfo.getVoice_fee()>0 || lawyerInfo.getNote_fee()>0){
            // By the placement rule above, the left type is open whenever this branch runs, so
            // this selection passes the checks in innerOnConsultTypeBtnClick.
            innerOnConsultTypeBtnClick(layoutConsultTypeLeft);
        }else {
            //都要重置选中样式
            setSelectedIndex(0,false);
            setSelectedIndex(1,false);
        }
    }

    /**
     * 左右文字点击按钮
     * @param textView
     */
    private void innerOnConsultTypeBtnClick(LinearLayout textView){
        // Panels are matched by reference, and the type is read from the label text, because
        // updateView may put either type on either side.
        if(textView == layoutConsultTypeLeft){
            // A type whose fee is -2 can't be selected; a toast says the service is not open and
            // the method returns.
            if(tvConsultTypeNameLeft.getText().equals(TXT_CONSULT_TYPE_CHAT) && lawyerInfo.getNote_fee()==-2){
                Toast.makeText(getContext(), "律师未开启图文咨询服务", Toast.LENGTH_SHORT).show();
                // The selected name and the backgrounds both keep the previous selection.
                return;
            }else if(tvConsultTypeNameLeft.getText().equals(TXT_CONSULT_TYPE_PHONE) && lawyerInfo.getVoice_fee() == -2){
                Toast.makeText(getContext(), "律师未开启电话咨询服务", Toast.LENGTH_SHORT).show();
                return;
            }

            tvSelectedConsultTypeName = tvConsultTypeNameLeft;
            // Highlighting one side and clearing the other keeps exactly one panel marked as
            // selected.
            setSelectedIndex(0,true);
            setSelectedIndex(1,false);
        }else if(textView == layoutConsultTypeRight){
            if(tvConsultTypeNameRight.getText().equals(TXT_CONSULT_TYPE_CHAT) && lawyerInfo.getNote_fee()==-2){
                Toast.makeText(getContext(), "律师未开启图文咨询服务", Toast.LENGTH_SHORT).show();
                return;
            }else if(tvConsultTypeNameRight.getText().equals(TXT_CONSULT_TYPE_PHONE) && lawyerInfo.getVoice_fee() == -2){
                Toast.makeText(getContext(), "律师未开启电话咨询服务", Toast.LENGTH_SHORT).show();
                return;
            }

            tvSelectedConsultTypeName = tvConsultTypeNameRight;
            setSelectedIndex(1,true);
            setSelectedIndex(0,false);
        }
    }

    /**
     * 设置切换选中样式
     * @param position  0 选中左  1 选中右
     */
    private void setSelectedIndex(int position,boolean isSelected){
        // position must be 0 or 1; any other value leaves view null, and the setBackground call
        // below then throws.
        LinearLayout view = null;
        if(position == 0){
            view = layoutConsultTypeLeft;
        }else if(position == 1){
            view = layoutConsultTypeRight;
        }

        if(isSelected){
            // The blue bordered shape marks the selected panel, and the gray rounded shape marks
            // the other.
            view.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_border_corner_blue));
        }else {
            view.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_corner_gray));
        }
    }

    public int getOrderInfo() {
        // Needs a prior accepted selection, or the null name view throws here. That includes the
        // case where no fee is above 0 and nothing was tapped. Any label other than the chat text
        // maps to 2.
        if(tvSelectedConsultTypeName.getText().equals(TXT_CONSULT_TYPE_CHAT)){
            orderInfo = 1;
        }else {
            orderInfo = 2;
        }

        return orderInfo;
    }
}
