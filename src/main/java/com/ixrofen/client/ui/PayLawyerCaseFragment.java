/*
 * Lets a logged-in user pay an entered amount to a lawyer by Alipay, WeChat Pay, the balance
 * account or the reward account, optionally deducting the whole balance from the amount first.
 * Each edit of the price box recomputes fin_price and rebuilds the pay-way dialog, which resets
 * the choice to Alipay and disables any account that cannot cover the amount. On submit, Alipay
 * and WeChat requests go straight to their controllers, while balance and reward payments first
 * need a stored pay password, the typed password and a sufficient account. Server results reach
 * showUI and are routed by the current flag: Alipay runs on a worker thread and reports through
 * mHandler, WeChat is handed to the WeChat app and the activity closes in onResume once PAY_SIGN
 * reads "success", and account payments close the activity at once. setLawyerVO, setOrder_info and
 * setUser_id must be called before getData and submit use their values.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.AlipayOrderInfoResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayOrderInfoResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_LETTER_Controller;
import com.ixrofen.client.controller.URL_ALIPAY_Controller;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_LAWYER_CALLBACK_Controller;
import com.ixrofen.client.controller.URL_MARRIAGE_ASSETS_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewBalance;
import com.ixrofen.client.view.PayViewReward;
import com.ixrofen.client.view.PayViewWX;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.client.view.dialog.SelectPayWayDialog;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class PayLawyerCaseFragment extends AiFabaseFragment {
    /**
     * Snapshot of the logged-in user taken in getData; its aibi drives the deduction row, the
     * pay-way limits and the deduction sent with each request, while sendPayData and submit read
     * the account figures from StaticConstant instead.
     */
    private UserVO userInfo;
    private LawyerVO lawyerVO;
    /**
     * Order reference copied unchanged into every ThirdPayParam; it is set through setOrder_info.
     */
    private int order_info;
    /**
     * Filled by setUser_id and sent as the lawyer id of every payment request.
     */
    private int lawyerId;

    //图片加载工具
    private BitmapUtils bitmapUtils;
    private LawyerBitmapLoadCallBack bitmapLoadCallBack;
    /**
     * Each payment controller is created on the first submit of its kind, constructed with this
     * fragment, and reused for later submits.
     */
    private URL_ALIPAY_Controller alipay_Controller;
    private URL_WEIXINPAY_Controller weixinpay_Controller;
    private URL_BALANCEPAY_Controller balancepay_Controller;

    public static String PAY_SIGN; // 微信支付结果标记，在onResume方法里判断
    public static boolean PAY_TO_CHAT;

    /**
     * Public static values shared by every instance: showUI sets CALL_WEIXIN to 1 after sending a
     * WeChat request and PAY_ALI_RESULT to true before starting Alipay.
     */
    public static boolean WEIXIN_PAY_TO_CHAT;
    public static int CALL_WEIXIN;
    public static boolean PAY_ALI_RESULT;


    //ui
    @ViewInject(R.id.iv_avatar)
    private ImageView iv_avatar;//头像
    @ViewInject(R.id.tv_name)
    private TextView tv_name;//姓名
    @ViewInject(R.id.price_edittext)
    private EditText price_edittext;
    @ViewInject(R.id.rl_yue_account_select)
    private RelativeLayout rl_yue_account_select;
    @ViewInject(R.id.ib_yue)
    private ImageButton ib_yue;
    @ViewInject(R.id.tv_yue_account_select_price)
    private TextView tv_yue_account_select_price;
    @ViewInject(R.id.tv_final_price)
    private TextView tv_final_price;
    @ViewInject(R.id.tv_pay_way)
    private TextView tv_pay_way;

    //dialog
    private SelectPayWayDialog selectPayWayDialog;//支付方式dialog
    private PayPasswrodDialog payDialog;
    private MyDialog myDialog;//提示去设置支付密码的dialog
    private double fin_price;//最终支付金额

    //支付item
    private PayViewAli payViewAli;
    private PayViewWX payViewWX;
    private PayViewBalance payViewBalance;
    private PayViewReward payViewReward;
    private AlipayOrderInfoResult infoResult;//服务器生成的支付宝参数
    private WXPayOrderInfoResult wxinfoResult;//服务器生成的微信参数
    private IWXAPI iwxapi; // 微信支付api
    private PayReq req; // 微信支付请求对象
    private URL_ADD_LETTER_Controller letter_controller;
    private URL_MARRIAGE_ASSETS_Controller assets_controller;
    private BaseResult baseResult;
    private URL_LAWYER_CALLBACK_Controller callback_controller;
    private URL_LAWYER_CALLBACK_Controller url_LAWYER_CALLBACK_Controller;
    private ThirdPayResult thirdPayResult;
    /**
     * Password-error dialog and the text it was built with, kept together so a repeated message
     * reuses the dialog.
     */
    private MyDialog passwordErrorDialog;
    private String passwordErrorText;

    //支付方式 1支付宝 2微信 3余额 4奖励金
    private int flag = 1;

    /**
     * The WeChat API object is created and registered once per fragment, and the single PayReq is
     * refilled by genPayReq for every WeChat payment; the app id registered here is the same
     * string genPayReq puts into the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WX_APP_ID"); // 将该app注册到微信
        req = new PayReq();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            fragmentView = inflater.inflate(R.layout.aifa_paylawyercase_layout, container, false);
            ViewUtils.inject(this, fragmentView);
            baseHandler.sendEmptyMessageDelayed(6, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentView;
    }

    /**
     * Finishes a WeChat payment when the user comes back from the WeChat app: only when PAY_SIGN
     * reads "success" and WeChat (flag 2) is still the chosen way does it refresh the user info
     * and close the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((PAY_SIGN != null && PAY_SIGN.equals("success") && flag == 2)) {
            // 微信支付结果返回
            StaticConstant.getInstance().updateUserInfo();
            // Reset so that a later resume does not close the activity again for the same payment.
            PAY_SIGN = "failure";
            getActivity().finish();
        }
    }


    /**
     * Releases the references to the four pay item views and the set-password dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payViewAli != null) {
            payViewAli = null;
        }
        if (payViewBalance != null) {
            payViewBalance = null;
        }
        if (payViewReward != null) {
            payViewReward = null;
        }
        if (payViewWX != null) {
            payViewWX = null;
        }
        if (myDialog != null) {
            myDialog = null;
        }
    }

    /**
     * 使用余额抵扣
     *
     * @param view
     */
    @OnClick(R.id.ib_yue)
    private void selectYue(View view) {
        // Flips the deduction choice and recomputes fin_price from the current text.
        if (ib_yue.isSelected()) {
            ib_yue.setSelected(false);
        } else {
            ib_yue.setSelected(true);
        }
        initFinalPrice();
    }

    /**
     * Computes fin_price from the price box, subtracting the whole balance (aibi) only when the
     * deduction row is visible and selected. Example: text "120" with aibi 50 and the row shown
     * and selected gives 70; with the row hidden it stays 120; empty text gives 0. The text
     * watcher shows the row only when the price exceeds aibi, so on that path the result stays
     * above zero.
     */
    private void initFinalPrice() {
        String str_price = price_edittext.getText().toString();
        if (StrUtil.isEmpty(str_price)) {
            fin_price = 0.0;
        } else {
            // Text that cannot be parsed, such as a lone ".", counts as 0.0.
            double tempPrice;
            try {
                tempPrice = Double.parseDouble(str_price);
            } catch (NumberFormatException e) {
                tempPrice = 0.0;
            }
            if (rl_yue_account_select.getVisibility() == View.VISIBLE && ib_yue.isSelected()) {
                fin_price = tempPrice - userInfo.getAibi();
            } else {
                fin_price = tempPrice;
            }
        }
        tv_final_price.setText("" + TextViewUtil.formatDouble2Str(fin_price, 2));
    }

    /**
     * 选择支付方式
     *
     * @param view
     */
    @OnClick(R.id.rl_pay_way_select)
    private void payWay(View view) {
        // selectPayWayDialog is created in initPayWay, which getData runs only for a logged-in
        // user.
        selectPayWayDialog.show(getFragmentManager(), "");
    }

    /**
     * Everything below is skipped when no user is logged in, leaving userInfo, the pay items and
     * the dialog null. lawyerVO must already be set through setLawyerVO, and initPayItem has to
     * run before initPayWay because initPayWay configures the views it creates.
     */
    @Override
    public void getData() {
        super.getData();
        if (isLoging()) {
            userInfo = StaticConstant.getUserInfoResult().getUserInfo();
            // On each edit the deduction row is shown only when the price exceeds the balance;
            // otherwise it is hidden and deselected. Example with aibi 50: "30" hides it, "80"
            // shows it. fin_price is then recomputed and passed to initPayWay, which also resets
            // the pay way to Alipay.
            price_edittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str_price = price_edittext.getText().toString();
                    if (StrUtil.isEmpty(str_price)) {
                        rl_yue_account_select.setVisibility(View.GONE);
                        ib_yue.setSelected(false);
                    } else {
                        double tempPrice;
                        try {
                            tempPrice = Double.parseDouble(str_price);
                        } catch (NumberFormatException e) {
                            tempPrice = 0.0;
                        }
                        if (tempPrice > userInfo.getAibi()) {
                            rl_yue_account_select.setVisibility(View.VISIBLE);
                        } else {
                            rl_yue_account_select.setVisibility(View.GONE);
                            ib_yue.setSelected(false);
                        }
                    }
                    initFinalPrice();
                    initPayWay(fin_price);
                }
            });


            //加载头像
            Glide.with(mContext).load(lawyerVO.getAvatar()).centerCrop().into(iv_avatar);
            tv_name.setText(lawyerVO.getReal_name() + "律师");

            //隐藏余额支付项
            rl_yue_account_select.setVisibility(View.GONE);

            //初始化支付item
            initPayItem();
            // With price 0, any account that is not negative counts as sufficient, so the dialog
            // usually starts with every item selectable.
            initPayWay(0.0);

            tv_pay_way.setText("支付宝支付");
            //显示账户余额
            tv_yue_account_select_price.setText("可用金额¥" + userInfo.getAibi());
        }

    }

    /**
     * 初始化支付item
     */
    private void initPayItem() {
        //支付宝支付
        payViewAli = new PayViewAli(mContext);
        // The row and its select button get the same id, so payOnclickListener handles a click on
        // either one in the same case.
        payViewAli.setId(R.id.tag_ali);
        payViewAli.getSelectButton().setId(R.id.tag_ali);

        //微信支付
        payViewWX = new PayViewWX(mContext);
        payViewWX.setId(R.id.tag_wx);
        payViewWX.getSelectButton().setId(R.id.tag_wx);

        //余额支付
        payViewBalance = new PayViewBalance(mContext);
        payViewBalance.setId(R.id.tag_balance);
        payViewBalance.getSelectButton().setId(R.id.tag_balance);

        //奖励金支付
        payViewReward = new PayViewReward(mContext);
        payViewReward.setId(R.id.tag_reward);
        payViewReward.getSelectButton().setId(R.id.tag_reward);
    }

    /**
     * 动态选择支付方式
     *
     * @param price 金额
     */
    private void initPayWay(double price) {
        // Rebuilds the dialog items for a price: every item is first reset to selectable with
        // Alipay chosen, then each account below the price gets its select button hidden and its
        // no-price view shown. The four branches cover every outcome of the two comparisons.
        // Example: price 30, aibi 50, reward 10 takes the third branch, so only the reward item is
        // disabled.
        double aibi = userInfo.getAibi();
        double reward_account = userInfo.getReward_account();

        // The dialog is created once and reused; each call hands it the items again.
        if (selectPayWayDialog == null)
            selectPayWayDialog = new SelectPayWayDialog();

        // Any change of price drops the previous choice back to Alipay; initPayWayText at the end
        // updates the label to match.
        flag = 1;
        payViewBalance.setCanUsePrice(userInfo.getAibi());
        payViewReward.setCanUsePrice(userInfo.getReward_account());
        payViewAli.getSelectButton().setSelected(true);
        payViewWX.getSelectButton().setSelected(false);
        payViewBalance.getSelectButton().setSelected(false);
        payViewReward.getSelectButton().setSelected(false);
        payViewReward.getSelectButton().setVisibility(View.VISIBLE);
        payViewReward.getNoPrice().setVisibility(View.GONE);
        payViewReward.isAtNoBottom();
        payViewBalance.getSelectButton().setVisibility(View.VISIBLE);
        payViewBalance.getNoPrice().setVisibility(View.GONE);
        payViewBalance.isAtNoBottom();

        if (aibi >= price && reward_account >= price) {//余额、奖励金都够用
            payViewReward.isAtBottom();
            selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewBalance, payViewReward);
        } else if (aibi < price && reward_account < price) {//余额、奖励金都不够用
            payViewReward.isAtBottom();
            payViewReward.getSelectButton().setVisibility(View.GONE);
            payViewReward.getNoPrice().setVisibility(View.VISIBLE);
            payViewBalance.getSelectButton().setVisibility(View.GONE);
            payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
            selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewBalance, payViewReward);
        } else if (aibi >= price && reward_account < price) {//余额够用、奖励金不够用
            payViewReward.isAtBottom();
            payViewReward.getSelectButton().setVisibility(View.GONE);
            payViewReward.getNoPrice().setVisibility(View.VISIBLE);
            selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewBalance, payViewReward);
        } else if (aibi < price && reward_account >= price) {//余额不够用、奖励金够用
            payViewBalance.isAtBottom();
            payViewBalance.getSelectButton().setVisibility(View.GONE);
            payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
            selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewReward, payViewBalance);
        }

        // Listeners are attached again on every rebuild; setOnClickListener replaces the previous
        // listener rather than adding one.
        initPayWayOnclick();
        initPayWayText();
    }

    /**
     * 给支付方式添加点击事件
     */
    private void initPayWayOnclick() {
        payViewAli.setOnClickListener(payOnclickListener);
        payViewWX.setOnClickListener(payOnclickListener);
        payViewBalance.setOnClickListener(payOnclickListener);
        payViewReward.setOnClickListener(payOnclickListener);
        payViewAli.getSelectButton().setOnClickListener(payOnclickListener);
        payViewWX.getSelectButton().setOnClickListener(payOnclickListener);
        payViewBalance.getSelectButton().setOnClickListener(payOnclickListener);
        payViewReward.getSelectButton().setOnClickListener(payOnclickListener);
    }

    /**
     * Dispatches by view id, which initPayItem made equal for each row and its button. Alipay and
     * WeChat can always be chosen; balance and reward clicks are ignored while their select button
     * is hidden for lack of funds. A valid pick clears the other choices, sets flag, updates the
     * label and closes the dialog.
     */
    View.OnClickListener payOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tag_ali:
                    initSelectButton();
                    payViewAli.getSelectButton().setSelected(true);
                    flag = 1;
                    initPayWayText();
                    selectPayWayDialog.dismiss();
                    break;

                case R.id.tag_wx:
                    initSelectButton();
                    payViewWX.getSelectButton().setSelected(true);
                    flag = 2;
                    initPayWayText();
                    selectPayWayDialog.dismiss();
                    break;

                case R.id.tag_balance:
                    if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
                        initSelectButton();
                        payViewBalance.getSelectButton().setSelected(true);
                        flag = 3;
                        initPayWayText();
                        selectPayWayDialog.dismiss();
                    }
                    break;

                case R.id.tag_reward:
                    if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE) {
                        initSelectButton();
                        payViewReward.getSelectButton().setSelected(true);
                        flag = 4;
                        initPayWayText();
                        selectPayWayDialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 改变选择框上的文字
     */
    private void initPayWayText() {
        // Only values 1 to 4 change the label; any other flag leaves the previous text in place.
        switch (flag) {
            case 1:
                tv_pay_way.setText("支付宝支付");
                break;

            case 2:
                tv_pay_way.setText("微信支付");
                break;

            case 3:
                tv_pay_way.setText("余额账户支付");
                break;

            case 4:
                tv_pay_way.setText("奖励账户支付");
                break;

            default:
                break;
        }
    }

    /**
     * 将支付方式的选择去掉
     */
    private void initSelectButton() {
        // Hidden account buttons are left alone; initPayWay already deselected them when it hid
        // them.
        payViewAli.getSelectButton().setSelected(false);//支付宝支付
        payViewWX.getSelectButton().setSelected(false);//微信支付

        if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
            payViewBalance.getSelectButton().setSelected(false);//余额支付
        }
        if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE) {
            payViewReward.getSelectButton().setSelected(false);//奖励金支付
        }
    }

    /**
     * what codes for mHandler: SDK_PAY_FLAG carries the Alipay result string, and SDK_CHECK_FLAG
     * messages are shown as a toast.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * The branch is chosen from flag as it is when the result arrives. Alipay success starts
     * aliPay with the returned order info; WeChat success fills and sends the PayReq; account
     * success refreshes the user info, shows the server message and closes the activity, while an
     * account failure only shows the message. Alipay and WeChat failures show nothing here.
     */
    @Override
    public <T extends BaseResult> void showUI(T result) {
        thirdPayResult = (ThirdPayResult) result;
        if (flag == 1) {//支付宝支付
            if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
                if (flag == 1) {
                    PAY_ALI_RESULT = true;
                    aliPay(thirdPayResult.getOrderInfo());
                }
            }
        } else if (flag == 2) {//微信支付
            if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
                genPayReq(thirdPayResult);
                CALL_WEIXIN = 1;
            }
        } else {//余额支付和奖励金
            if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
                if (flag == 3 || flag == 4) {
                    StaticConstant.getInstance().updateUserInfo();
                    showToast(thirdPayResult.getStatusCodeInfo());
                    getActivity().finish();
                }
            } else {
                showToast(thirdPayResult.getStatusCodeInfo());
            }
        }
        // The base class handling runs for every result after the branch above.
        super.showUI(result);
    }

    /**
     * 提交支付数据
     *
     * @param view
     */
    @OnClick(R.id.submit)
    private void submit(View view) {
        // Rejects an empty box and any fin_price at or below zero, which also covers text such as
        // "." that parses to 0.
        if (StrUtil.isEmpty(price_edittext.getText().toString()) || fin_price <= 0) {
            showToast("请输入支付金额");
            return;
        }

        if (flag == 0) {
            showToast("请选择支付方式");
        } else if (flag == 1) {//支付宝
            // Alipay and WeChat requests carry fin_price, the order and lawyer ids, and, when
            // deduction is selected, the whole snapshot balance as balance_deduction.
            ThirdPayParam thirdPayParam = new ThirdPayParam();
            thirdPayParam.setPrice(fin_price);
            thirdPayParam.setOrder_info(order_info);
            thirdPayParam.setLaywer_id(lawyerId);
            if (ib_yue.isSelected()) {//余额抵扣
                thirdPayParam.setBalance_deduction(userInfo.getAibi());
            }
            if (alipay_Controller == null) {
                alipay_Controller = new URL_ALIPAY_Controller(this);
            }
            alipay_Controller.getAliOrder(thirdPayParam);
        } else if (flag == 2) {//微信
            ThirdPayParam thirdPayParam = new ThirdPayParam();
            thirdPayParam.setPrice(fin_price);
            thirdPayParam.setOrder_info(order_info);
            thirdPayParam.setLaywer_id(lawyerId);
            if (ib_yue.isSelected()) {//余额抵扣
                thirdPayParam.setBalance_deduction(userInfo.getAibi());
            }
            if (weixinpay_Controller == null) {
                weixinpay_Controller = new URL_WEIXINPAY_Controller(this);
            }
            weixinpay_Controller.getWeiXinOrder(thirdPayParam);
        } else {//其他支付需要输支付密码
            // Account payments need a pay password: an empty stored password leads to the
            // set-password prompt, otherwise the password dialog opens. Nothing happens when no
            // user info is cached.
            if (StaticConstant.getUserInfoResult() != null) {
                if (StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo().getPay_password())) {//未设置过支付密码
                    toSetPayPW();
                } else {//已经设置过支付密码
                    toPay();
                }
            }
        }
    }

    /**
     * The dialog and its listener are built once; the listener reads fin_price when input
     * finishes, so the amount sent is the one current at that moment, not when the dialog was
     * first built.
     */
    private void toPay() {
        if (payDialog == null) {
            payDialog = new PayPasswrodDialog();
            payDialog.setFinishInputListner(new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    payDialog.dismiss();
                    sendPayData(payDialog.pay_pw.getStrPassword(), fin_price);
                }
            });
        }
        payDialog.show(getFragmentManager(), "");
    }


    /**
     * Checks the chosen account against the user info now held by StaticConstant rather than the
     * snapshot, using payment type 5 for balance and 6 for reward. Example: price 80 with balance
     * 50 opens the recharge dialog and sends nothing; price 40 sends the request. Any flag other
     * than 3 or 4 does nothing.
     */
    private void sendPayData(String password, double price) {
        double aibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();
        double reward_account = StaticConstant.getUserInfoResult().getUserInfo().getReward_account();

        // 支付类型：5余额 6奖励金
        if (flag == 3) {//余额支付
            if (aibi < price) {
                shwoDialog(price, password, 5);
            } else {
                toSendData(price, password, 5);
            }
        } else if (flag == 4) {//奖励金支付
            if (reward_account < price) {
                shwoDialog(price, password, 6);
            } else {
                toSendData(price, password, 6);
            }
        }
    }

    /**
     * Builds the account payment request with the same fields as the Alipay and WeChat requests
     * plus the entered password and payment type, then sends it through the lazily created balance
     * controller.
     */
    private void toSendData(double price, String password, int payment_type) {
        ThirdPayParam thirdPayParam = new ThirdPayParam();
        thirdPayParam.setPrice(price);
        thirdPayParam.setOrder_info(order_info);
        thirdPayParam.setLaywer_id(lawyerId);
        thirdPayParam.setPay_password(password);
        thirdPayParam.setPayment_type(payment_type);
        if (ib_yue.isSelected()) {//余额抵扣
            thirdPayParam.setBalance_deduction(userInfo.getAibi());
        }
        if (balancepay_Controller == null) {
            balancepay_Controller = new URL_BALANCEPAY_Controller(this);
        }
        balancepay_Controller.getBalanceOrder(thirdPayParam);

    }

    /**
     * The prompt is built once and reused; its right button opens SetPayPasswordActivity and its
     * left button has no action of its own here.
     */
    private void toSetPayPW() {
        if (myDialog == null) {
            myDialog = new MyDialog(mContext) {

                @Override
                public void leftOnclick() {

                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void rightOnclick() {
                    PayLawyerCaseFragment.this.toOtherActivity(SetPayPasswordActivity.class, null);
                }

                @Override
                public void initData(TextView content, TextView left_textview, TextView middle_textview, TextView right_textview) {
                    content.setText("您还未设置支付密码，请设置您的支付密码");
                    left_textview.setText("取消");
                    right_textview.setText("去设置");
                    left_textview.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
                    right_textview.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
                }
            };
        }
        myDialog.showDialog(false, 2);
    }

    /**
     * Tells the user the chosen account is short and offers a recharge: OK closes the dialog and
     * opens UserRechargeActivity, Cancel only closes it.
     */
    private void shwoDialog(double price, String password, final int payment_type) {
        double aibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();
        double reward_account = StaticConstant.getUserInfoResult().getUserInfo().getReward_account();

        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // The custom content is set after show(), since an AlertDialog installs its own layout
        // when first shown; clearing the two focus flags and asking for a visible soft input lets
        // the window take keyboard focus.
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView tv_show = (TextView) window.findViewById(R.id.show_text);
        Button cancleBt = (Button) window.findViewById(R.id.cancle);
        Button okBt = (Button) window.findViewById(R.id.ok);
        okBt.setText("去充值");
        tv_show.setText("您的余额不足，您可以选择其他支付方式或去充值！");

        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toOtherActivity(UserRechargeActivity.class, null);
            }
        });
        cancleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 生成微信支付请求对象
     */
    private void genPayReq(ThirdPayResult thirdPayResult) {
        // Fills the reused PayReq with fixed app and partner ids and the server-issued prepay id,
        // package, nonce and signature; the numeric timestamp becomes a String because PayReq
        // stores it as one. sendReq hands the request to the WeChat app, and the outcome is picked
        // up in onResume.
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = thirdPayResult.getPrepay_id();
        req.packageValue = thirdPayResult.getPackage_value();
        req.nonceStr = thirdPayResult.getNonce_str();
        req.timeStamp = String.valueOf(thirdPayResult.getTimestamp());
        req.sign = thirdPayResult.getSign();
        iwxapi.sendReq(req);
    }

    /**
     * 支付宝支付
     */
    public void aliPay(final String orderInfo) {
        /** 调用第三方支付， */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on this worker thread;
                // the raw result string it returns is posted to mHandler to be handled on the
                // handler's thread.
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created with no looper argument, so handleMessage runs on the looper of the thread that
     * constructs the fragment. The Alipay result string is parsed by PayResult, and only its
     * status code decides the toast and whether the activity closes.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult1 = new PayResult((String) msg.obj);
                    String tradeNo = payResult1.getResult();
                    // 获取交易结果状态
                    String resultStatus = payResult1.getResultStatus();

                    // resultStatus为"9000"代表支付成功，"8000"代表结果确认中
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //修改用户数据
                        StaticConstant.getInstance().updateUserInfo();
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        // getActivity() returns null if the fragment was detached while paying.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // msg.obj is appended to the toast text as it is.
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    public int getOrder_info() {
        return order_info;
    }

    /**
     * Must be set before submit, since every payment request copies this value.
     */
    public void setOrder_info(int order_info) {
        this.order_info = order_info;
    }

    /**
     * Stores the value as lawyerId, which each request sends as the lawyer id.
     */
    public void setUser_id(int id) {
        this.lawyerId = id;
    }

    /**
     * Password failures are recognised by a marker inside errMsg, and the text before the first
     * marker becomes the dialog message. Example: "Wrong password, 2 tries left
     * pay_password_error" shows "Wrong password, 2 tries left ". Any other error is shown as a
     * toast.
     */
    @Override
    public void onFailure(BaseResult baseResult, String errMsg) {
        if (errMsg.contains("pay_password_error")) {
            String[] splits = errMsg.split("pay_password_error");
            dialogErrorPassword(splits[0]);
        } else if (errMsg.contains("pay_password_locked")) {
            String[] splits = errMsg.split("pay_password_locked");
            dialogErrorPassword(splits[0]);
        } else {
            showToast(errMsg);
        }
    }

    private void dialogErrorPassword(final String error) {
        // The dialog is rebuilt whenever the error text differs from the one it was built with.
        if (passwordErrorDialog == null || !TextUtils.equals(passwordErrorText, error)) {
            passwordErrorText = error;
            // The left button opens ForgetPayPasswordActivity; the right button has no action of
            // its own here.
            passwordErrorDialog = new MyDialog(mContext) {
                @Override
                public void leftOnclick() {
                    PayLawyerCaseFragment.this.toOtherActivity(ForgetPayPasswordActivity.class, null);//前往忘记密码界面
                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void rightOnclick() {

                }

                @Override
                public void initData(TextView content, TextView left_textview, TextView middle_textview, TextView right_textview) {
                    content.setText(error);
                    left_textview.setText("忘记密码");
                    right_textview.setText("确定");
                    left_textview.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
                    right_textview.setTextColor(PayLawyerCaseFragment.this.getResources().getColor(R.color.blue));
                }
            };
        }
        passwordErrorDialog.showDialog(false, 2);
    }

    /**
     * Must be called before getData, which reads the avatar and the real name from it.
     */
    public void setLawyerVO(LawyerVO lawyerVO) {
        this.lawyerVO = lawyerVO;
    }
}
