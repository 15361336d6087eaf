/*
 * Shows one contract document's detail page and drives its buy, download and open flow. getData
 * asks the contract-info controller for the contract whose id was set through setID, and showUI
 * hands the result to initData. initData fills the image pager, the related-contract tags, the
 * price texts and the action button label. The button goes through toBuy, which picks one of these
 * paths: the external pay screen, a zero-price VIP payment by password, the runtime-permission
 * path, a download whose progress comes back to the handler, or opening a file already saved.
 * contractResult, userInfo and downLoading are state shared by these steps, and contractResult
 * must be loaded before a button press does anything.
 */
package com.ixrofen.client.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrofen.auth.CryptoUitl;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.contract.ContractInfoParam;
import com.ixrofen.base.vo.contract.ContractResult;
import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_CONTRACT_INFO_Controller;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.MyIntent;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilDownload;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.FlowTagLayout;
import com.ixrofen.client.view.IndexMarkView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.client.view.dialog.ShowPicDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The runtime-permission annotations pair with the generated
 * LawWritDetailFragmentPermissionsDispatcher used in toBuy and onRequestPermissionsResult; once
 * storage access is granted, the download starts in applyAppPermission.
 */
@RuntimePermissions
public class LawWritDetailFragment extends AiFabaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @ViewInject(R.id.viewpager)
    private ViewPager viewpager;// 图片ViewPager

    @ViewInject(R.id.index_pot_linea)
    private LinearLayout index_pot_linea;// 图片指示器

    @ViewInject(R.id.desc)
    private TextView desc; // 描述
    @ViewInject(R.id.price)
    private TextView price; // 原价
    @ViewInject(R.id.number)
    private TextView number; // 已售

    @ViewInject(R.id.buy_button)
    private TextView buy_button;// 购买或下载

    @ViewInject(R.id.progressBar)
    private ProgressBar progressBar;

    @ViewInject(R.id.content)
    private TextView content; // 简介

    @ViewInject(R.id.flow_tag)
    private FlowTagLayout flow_tag; // 标签
    @ViewInject(R.id.tv_price)
    private TextView tv_price;// 价格或已购买或会员免费
    @ViewInject(R.id.tv_vip)
    private TextView tv_vip;
    @ViewInject(R.id.tv_free)
    private TextView tv_free;

    /**
     * Shared bitmap loader from the application, fetched in onCreateView before initPic uses it.
     */
    private BitmapUtils bitmapUtils;
    private IndexMarkView indexMarkView;// 自定义视图类
    /**
     * One ImageView per picture URL, rebuilt by each initPic call; the pager adapter serves these
     * same instances as its pages, so the array length is the page count.
     */
    private ImageView[] imageViewArrays;// 放图片的View组

    /**
     * Created on the first getData call and reused by later calls.
     */
    private URL_GET_CONTRACT_INFO_Controller controller;

    /**
     * Built lazily on the first picture tap and reused for every later tap.
     */
    private ShowPicDialog picDialog;// 显示大图的dialog
    private List<String> pictureList;
    /**
     * Related contracts; a tag's view id is its index in this list, which onClick uses to find the
     * contract that was tapped.
     */
    private List<ContractVO> tagList;

    /**
     * Contract to load; stays 0 until setID is called, so setID has to come before getData.
     */
    private int id;

    /**
     * Latest contract info from showUI; it is null until the first result, which is why toBuy
     * checks it before use.
     */
    public ContractResult contractResult;

    /**
     * Re-read from StaticConstant on every initData call, so a refreshed profile is picked up
     * whenever initData runs again.
     */
    private UserVO userInfo;

    private PayPasswrodDialog payDialog;

    private MyDialog myDialog;
    /**
     * Current downloader; replaced on each new download, then cancelled and cleared in onDestroy.
     */
    public UtilDownload utilDownload;

    /**
     * True while a download runs; toBuy returns early on it so a second tap can't start a parallel
     * download, and each final handler message sets it back to false.
     */
    public Boolean downLoading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must exist before ViewUtils.inject binds the annotated fields and click
        // methods, and initView then sizes the injected pager.
        fragmentView = inflater.inflate(R.layout.activity_law_writ_info_fragment, container, false);
        bitmapUtils = AiFaApplication.getBitmapUtils();
        ViewUtils.inject(this, fragmentView);
        initView();
        // Posted to the base class handler rather than handled inline, so it is processed on the
        // looper after onCreateView has returned the view.
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("合同文书详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("合同文书详情");
    }

    /**
     * The pager size is set in raw pixels with no dip2px conversion, unlike the tag padding in
     * makeTextView, so its on-screen size changes with screen density.
     */
    private void initView() {
        // 设置ViewPager宽高
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(383, 536);
        viewpager.setLayoutParams(params);
    }

    @Override
    public void getData() {
        super.getData();
        if (controller == null) {
            controller = new URL_GET_CONTRACT_INFO_Controller(this);
        }
        // The id from setID is the only request field; the reply comes back through showUI.
        ContractInfoParam param = new ContractInfoParam();
        param.setContract_id(id);
       
        controller.getContractInfo(param);
    }

    @Override
    public <T extends BaseResult> void showUI(T t) {
        super.showUI(t);

        // 初始化数据
        if (null != t) {
            // The cast assumes this fragment only receives ContractResult here; a null result
            // leaves the previous data on screen.
            contractResult = (ContractResult) t;
            initData(contractResult);
        }
    }

    /**
     * Fills the page from one result in a fixed order: pictures, related tags, name and prices,
     * then the action label. Example: a contract not yet bought, for a corporate VIP with
     * contract_num 3, gives "会员免费", hides both hints and labels the button "下载". The same user
     * with contract_num 0 gets "¥" plus the price, sees both hints and gets "购买".
     */
    private void initData(ContractResult contractResult) {
        pictureList = contractResult.getContract().getImage_list();
        initPic(pictureList);

        tagList = contractResult.getOtherContractList();
        initTag(tagList);

        desc.setText(contractResult.getContract().getContract_name());


        price.setText(contractResult.getContract().getPrice()  + "元/份");

        // Read again here so that returning from the VIP screen (request code 2) shows whatever
        // VIP data the store holds by then.
        userInfo = StaticConstant.getUserInfoResult().getUserInfo();
        // 1 已购买 0未购买
        if (contractResult.getContract().getIs_buy() == 1) {// 不能再次购买
            tv_price.setText("已购买");
            tv_free.setVisibility(View.GONE);
            tv_vip.setVisibility(View.GONE);
        } else {// 可以购买
            if (userInfo.getCorporationVipVO() != null) {

                if (userInfo.getCorporationVipVO().getContract_num() > 0) {// 企业vip免费下载
                    tv_price.setText("会员免费");
                    tv_free.setVisibility(View.GONE);
                    tv_vip.setVisibility(View.GONE);
                } else {

                    tv_price.setText("¥" + contractResult.getContract().getPrice());
                    tv_free.setVisibility(View.VISIBLE);
                    tv_vip.setVisibility(View.VISIBLE);
                }
            } else {
                tv_price.setText("¥" + contractResult.getContract().getPrice());
                tv_free.setVisibility(View.VISIBLE);
                tv_vip.setVisibility(View.VISIBLE);
            }
        }
        number.setText("已售" + contractResult.getContract().getSell_num() + "份");
        content.setText(contractResult.getContract().getIntro());

        // 1 已购买 0未购买
        if (contractResult.getContract().getIs_buy() == 1) {// 已购买，判断下载还是打开
            // idDownload is true when the file is not on disk yet, so a bought contract shows
            // download until the file exists, and open after that.
            if (idDownload()) {
                buy_button.setText("下载");
            } else {
                buy_button.setText("打开");
            }
        } else {// 未购买
            if (userInfo.getCorporationVipVO() != null) {

                if (userInfo.getCorporationVipVO().getContract_num() > 0) {// 企业vip免费下载
                    buy_button.setText("下载");
                } else if (contractResult.getContract().getIs_buy() == 0) {

                    buy_button.setText("购买");
                }
            } else if (contractResult.getContract().getIs_buy() == 0) {
                buy_button.setText("购买");
            }
        }
    }

    private void initTag(List<ContractVO> tagList) {
        // Existing tags are cleared first, so each call to initData, including the one after
        // request code 2, shows the list once.
        flow_tag.removeAllViews();
        for (int i = 0; i < tagList.size(); i++) {
            TextView tv = makeTextView();
            tv.setText(tagList.get(i).getContract_name());
            // Ids are list indexes starting at 0 and are matched back in onClick; the fragment
            // itself is the click listener.
            tv.setId(i);
            tv.setOnClickListener(this);

            flow_tag.addView(tv);
        }

    }

    /**
     * Padding of 13dp horizontally and 5dp vertically is converted to pixels for the current
     * density.
     */
    private TextView makeTextView() {
        TextView tv = new TextView(mContext);
        tv.setBackgroundResource(R.drawable.cir_biankuang);
        tv.setTextColor(getResources().getColor(R.color.main_text_gray6));
        tv.setPadding(UtilPixelTransfrom.dip2px(mContext, 13), UtilPixelTransfrom.dip2px(mContext, 5),
                UtilPixelTransfrom.dip2px(mContext, 13), UtilPixelTransfrom.dip2px(mContext, 5));

        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * 初始化图片栏
     */
    private void initPic(final List<String> picUrlList) {
        // 把ImageView添加到imageViewArrays中
        imageViewArrays = new ImageView[picUrlList.size()];
        // An empty list gives a zero-length array, so the pager has no pages and the indicator
        // count is 0.
        for (int i = 0; i < imageViewArrays.length; i++) {
            ImageView imageView = new ImageView(mContext);
            bitmapUtils.display(imageView, picUrlList.get(i));
            // pictureList is the same list initData passed in, so this only checks that it is
            // non-empty; the URL is captured per view so each tap enlarges its own picture.
            if (pictureList != null && pictureList.size() > 0) {
                final String picUrl = picUrlList.get(i);
                // 放大图片点击事件
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != picUrlList && picUrlList.size() > 0) {
                            if (picDialog == null) {
                                picDialog = new ShowPicDialog(mContext, diaplayWidth);
                            }
                            picDialog.showDialog(true, picUrl);
                        }
                    }
                });
            }

            imageViewArrays[i] = imageView;
        }

        // 点导航
        indexMarkView = new IndexMarkView(mContext);
        // The indicator gets one mark per image and is the only child of index_pot_linea after the
        // clear, so repeated calls don't stack indicators.
        indexMarkView.setPageLayoutIndexCount(imageViewArrays.length);
        index_pot_linea.removeAllViews();
        index_pot_linea.addView(indexMarkView);

        // init viewpager
        viewpager.setAdapter(new myAdapter());
        // Starts at page 0; onPageSelected then moves the indicator as the user swipes.
        viewpager.setCurrentItem(0);
        viewpager.setOnPageChangeListener(this);
    }

    /**
     * Serves the prebuilt views instead of creating pages: instantiateItem adds the same instance
     * back to the pager, and isViewFromObject compares by identity because the page object is the
     * view itself.
     */
    class myAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViewArrays.length;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViewArrays[position]);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViewArrays[position]);
            return imageViewArrays[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * 开通vip
     */
    @OnClick(R.id.tv_vip)
    private void tv_vip(View view) {
        // Request code 2 leads back to onActivityResult, which reruns initData so the price and
        // button reflect the VIP data stored at that point.
        toOtherActivityForResult(BuyCompanyVIPActivity.class, null, 2);
    }

    /**
     * 购买或下载
     */
    @OnClick(R.id.buy_button)
    private void buy_button(View view) {
        // Purchase and download go ahead only when isLoging reports a logged-in user.
        if (isLoging()) {
            toBuy();
        }
    }

    /**
     * Branches on is_buy: 0 leads to paying and 1 to downloading or opening. VIP users with
     * remaining contract quota pay by password. Other users, VIP or not, go to the pay screen with
     * the price, name and contract id, and with order_info 12 and type 6 passed as they are. Any
     * other case, including a null contractResult, does nothing.
     */
    private void toBuy() {
        // 购买
        if (contractResult != null && contractResult.getContract().getIs_buy() == 0) {// 未购买
            if (userInfo.getCorporationVipVO() != null) {
                if (userInfo.getCorporationVipVO().getContract_num() > 0) {// 会员免费
                    // Without a stored pay password the user is sent to set one; the purchase is
                    // not resumed afterwards and needs another tap.
                    if (StrUtil.isEmpty(userInfo.getPay_password())) {// 会员免费，未设置支付密码
                        toSetPayPW();

                    } else {// 会员免费，已设置支付密码
                        toPay();
                    }
                } else {
                    // 跳转支付页面
                    Bundle bundle = new Bundle();
                    bundle.putDouble("price", contractResult.getContract().getPrice());
                    bundle.putString("descript", contractResult.getContract().getContract_name());
                    bundle.putInt("order_info", 12);
                    bundle.putInt("type", 6);
                    bundle.putInt("contract_id", contractResult.getContract().getContract_id());
                    Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
                    intent.putExtras(bundle);
                    // Request code 1 comes back to onActivityResult, which marks the contract
                    // bought on RESULT_OK and calls toBuy again to download it.
                    startActivityForResult(intent, 1);
                    getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                            R.anim.aifa_push_no_anim);
                }
            } else {// 未购买,非会员
                // 跳转支付页面
                Bundle bundle = new Bundle();
                bundle.putDouble("price", contractResult.getContract().getPrice());
                bundle.putString("descript", contractResult.getContract().getContract_name());
                bundle.putInt("order_info", 12);
                bundle.putInt("type", 6);
                bundle.putInt("contract_id", contractResult.getContract().getContract_id());
                Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            }
        } else {// 对合同进行操作
            if (contractResult != null && contractResult.getContract().getIs_buy() == 1) {// 已购买
                if (downLoading) {
                    return;
                }
                if (idDownload()) {// 未下载，点下载
                    // Only the write permission is checked here, while the dispatcher asks for
                    // both read and write; when it is missing, this call returns and the download
                    // starts from applyAppPermission once access is granted.
                    int checkSelfPermissionState = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkSelfPermissionState != PackageManager.PERMISSION_GRANTED) {
                        // 没有存储卡读写权限
                        LawWritDetailFragmentPermissionsDispatcher.applyAppPermissionWithPermissionCheck(this);
                        return;
                    }
                    if (AppUtil.isExistSDCard()) {
                        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_selector));
                        // The tag area is disabled for the download and enabled again by each
                        // final handler message.
                        flow_tag.setEnabled(false);
                        utilDownload = new UtilDownload();
                        downLoading = true;// 点击，下载
                        // The stored path is encrypted; the decrypted value is the download
                        // source, and the file is saved under the contract name plus the extension
                        // taken from that value.
                        String pic = CryptoUitl.decrypt(contractResult.getContract().getPath());
                        String extensions = getExtensions();
                        utilDownload.downLoadToFile(pic, AppData.path_legal_instruments, contractResult.getContract()
                                .getContract_name() + extensions, handler);
                    } else {
                        showToast("没有检测到SD卡");
                    }
                } else {// 已下载，点打开
                    openDocument();
                }
            }
        }

    }

    /**
     * The dialog and its listener are made once; the listener dismisses the dialog and sends the
     * entered password, so each completed entry sends one payment request.
     */
    private void toPay() {
        if (payDialog == null) {
            payDialog = new PayPasswrodDialog();
            payDialog.setFinishInputListner(new OnPasswordInputFinish() {

                @Override
                public void inputFinish() {
                    payDialog.dismiss();
                    sendPayData(payDialog.pay_pw.getStrPassword());
                }
            });
        }
        payDialog.show(getFragmentManager(), "");
    }

    private void sendPayData(String strPassword) {

        // The price is fixed at 0.0 because this path is reached only when the VIP contract quota
        // is above zero; the reply arrives in onSuccess or onFailure.
        ThirdPayParam param = new ThirdPayParam();
        param.setContract_id(contractResult.getContract().getContract_id());
        param.setPrice(0.0);
        param.setOrder_info(12);
        param.setPay_password(strPassword);
        requestData("URL_VIP_PAY", param, ThirdPayResult.class, this, true, null);

    }

    /**
     * Built once; only the right button acts, opening the password setup screen, while the left
     * and middle handlers do nothing here.
     */
    private void toSetPayPW() {
        if (myDialog == null) {
            myDialog = new MyDialog(mContext) {

                @Override
                public void rightOnclick() {
                    toOtherActivity(SetPayPasswordActivity.class, null);
                }

                @Override
                public void middleOnclick() {
                }

                @Override
                public void leftOnclick() {

                }

                @Override
                public void initData(TextView txtMessage, TextView txtLeft, TextView txtMiddle, TextView txtRight) {
                    txtMessage.setText("您还未设置支付密码，请设置您的支付密码");
                    txtLeft.setText("取消");
                    txtRight.setText("去设置");
                    txtLeft.setTextColor(getResources().getColor(R.color.blue));
                    txtRight.setTextColor(getResources().getColor(R.color.blue));
                }
            };

        }
        myDialog.showDialog(false, 2);
    }

    /**
     * Returns the text from the first dot of the last path segment of the decrypted path. Example:
     * ".../docs/lease.v2.docx" gives ".v2.docx", and "a/b.doc" gives ".doc".
     */
    private String getExtensions() {
        String pic = CryptoUitl.decrypt(contractResult.getContract().getPath());
        String[] split = pic.split("/");
        int indexOf = split[split.length - 1].indexOf(".");
        return split[split.length - 1].substring(indexOf);
    }

    /**
     * Returns true when the file is not on disk yet, so it needs downloading, and false when it
     * exists and can be opened. The file is the contract name plus the extension inside
     * AppData.path_legal_instruments, where the download writes it.
     */
    private Boolean idDownload() {
        String extensions = getExtensions();
        File file = new File(AppData.path_legal_instruments, contractResult.getContract().getContract_name() + extensions);
        if (file.exists()) {
            return false;// 已下载
        }
        // 未下载
        return true;
    }

    /**
     * 打开文档
     */
    private void openDocument() {
        // Only the left button acts: it opens the saved file through the intent built by MyIntent.
        MyDialog documentDialog = new MyDialog(mContext) {

            @Override
            public void rightOnclick() {
            }

            @Override
            public void middleOnclick() {
            }

            @Override
            public void leftOnclick() {

                String extensions = getExtensions();
                Intent fileIntent = MyIntent.getWordFileIntent(AppData.path_legal_instruments + contractResult.getContract().getContract_name() + extensions);
                startActivity(fileIntent);
            }

            @Override
            public void initData(TextView txtMessage, TextView txtLeft, TextView txtMiddle, TextView txtRight) {
                txtMessage.setText("若需要通过电脑打开，请通过第三方软件发送至电脑。");
                txtLeft.setText("知道了");
            }
        };
        documentDialog.showDialog(false, 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator on the page the pager has selected.
        indexMarkView.setCurrentPageIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    /**
     * Must be called before getData runs, since the id is read only there.
     */
    public void setID(int id) {
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // Finds the tag by comparing the clicked view id with each index. Tapping the contract
        // already shown does nothing, and any other contract opens in a new detail screen with its
        // id and name.
        for (int i = 0; i < tagList.size(); i++) {
            if (i == v.getId()) {
                if (tagList.get(i).getContract_id() != contractResult.getContract().getContract_id()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", tagList.get(i).getContract_id());
                    bundle.putString("name", tagList.get(i).getContract_name());
                    Intent intent = new Intent(getActivity(), LawWritDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a paid purchase the contract is marked bought locally
        // without refetching, the button is relabelled, and toBuy starts the download straight
        // away.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            contractResult.getContract().setIs_buy(1);
            if (idDownload()) {
                buy_button.setText("下载");
            } else {
                buy_button.setText("打开");
            }
            toBuy();

        } else if (requestCode == 2) {
            // Runs again with the same result; initData re-reads userInfo, so only the
            // VIP-dependent texts can change, not the purchase state.
            initData(contractResult);
        }
    }

    /**
     * Receives download events from UtilDownload. What -1, 0 and 1 end the download: they reset
     * downLoading, enable the tags again and restore the normal bar drawable. What 2 carries the
     * percentage in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:// 取消下载
                    showToast("下载已取消");
                    downLoading = false;
                    buy_button.setText("下载");
                    flow_tag.setEnabled(true);
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.cir_button_bg_blue));
                    break;
                case 0:// 下载失败
                    showToast("下载失败");
                    downLoading = false;
                    buy_button.setText("下载");
                    flow_tag.setEnabled(true);
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.cir_button_bg_blue));
                    break;
                case 1:// 下载成功
                    showToast("下载成功");
                    downLoading = false;
                    // Success labels the button open, which matches what idDownload reports once
                    // the file exists.
                    buy_button.setText("打开");// 已下载状态
                    flow_tag.setEnabled(true);
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.cir_button_bg_blue));
                    break;
                case 2:// 更新进度
                    // Example: an arg1 of 45 shows "45%" on the button and sets the bar's progress
                    // to 45.
                    int obj = msg.arg1;
                    buy_button.setText(obj + "%");
                    progressBar.setProgress(obj);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // downLoading is reset only when a downloader exists, because without one no download was
        // started.
        if (utilDownload != null) {
            utilDownload.downLoadIsCancle(false);// 为了activity销毁时，线程也销毁。
            utilDownload = null;
            downLoading = false;
        }
    }

    /**
     * Runs at once when the permissions are already held, otherwise after the user grants them;
     * its steps match the download start in toBuy.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void applyAppPermission() {

        if (AppUtil.isExistSDCard()) {
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_selector));
            flow_tag.setEnabled(false);
            utilDownload = new UtilDownload();
            downLoading = true;// 点击，下载
            String pic = CryptoUitl.decrypt(contractResult.getContract().getPath());
            String extensions = getExtensions();
            utilDownload.downLoadToFile(pic, AppData.path_legal_instruments, contractResult.getContract()
                    .getContract_name() + extensions, handler);
        } else {
            showToast("没有检测到SD卡");
        }

    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showRationaleForAppPermission(final PermissionRequest request) {
        new AlertDialog.Builder(mContext).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 请求权限
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 放弃请求权限
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage("下载合同文书需要存储权限，请点击【确定】按钮允许权限，以便下载合同文书")
                .show();

    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAppPermissionDenied() {
        showToast("权限获取失败");

    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onAppPermissionNeverAskAgain() {
        new AlertDialog.Builder(mContext)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getAppDetailSettingIntent();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("权限获取失败");
                    }
                })
                .setMessage("下载合同文书需要存储权限，以便下载合同文书，请点击【确定】按钮前往设置页面开启所需权限")
                .show();

    }

    /**
     * Tries the launch intents of two specific packages first and starts whichever one is
     * installed. Otherwise it opens this app's details screen, where the branch for SDK 8 and
     * older uses the older settings activity.
     */
    private void getAppDetailSettingIntent() {
        Intent localIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        if (localIntent != null) {
            startActivity(localIntent);
            return;
        }
        localIntent = mContext.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
        if (localIntent != null) {
            startActivity(localIntent);
            return;
        }
        localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the generated dispatcher, which calls applyAppPermission or one of
        // the denial handlers.
        LawWritDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onSuccess(BaseResult result, String tag) {
        super.onSuccess(result, tag);
        showToastInThread("支付成功，继续下载以使用");
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                contractResult.getContract().setIs_buy(1);
                if (idDownload()) {
                    buy_button.setText("下载");
                } else {
                    buy_button.setText("打开");
                }
                toBuy();

            }
        });

    }

    @Override
    public void onFailure(BaseResult result, String tag) {
        super.onFailure(result, tag);
        // Shows the status message from the failed reply.
        showToastInThread(result.getStatusCodeInfo());
    }
}
