/*
 * Shows a share panel whose buttons send content to a social platform through the UMShareManager
 * singleton. onCreate reads a ShareData object and boolean flags from the intent extras, then uses
 * the share type to preconfigure the singleton's title, image, text and link. Most links are built
 * from server-supplied URLs in StaticConstant.appSetResult, with an id and a product suffix
 * appended. initView binds the views and initData attaches the click handlers. Each platform
 * button may reconfigure the same singleton for its platform just before calling share, so the
 * share uses whatever configuration the singleton holds at that moment.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UMShareManager;
import com.umeng.socialize.UMShareAPI;

public class ShareActivity extends AiFaBaseActivity {
    /**
     * These are the rows of the share layout, bound in initView; tapping temp_rela or cancle only
     * calls finish.
     */
    private RelativeLayout sina, weixin, pengyouquan, qqzone, qq, weixinshoucang, renren, douban, temp_rela;
    private TextView cancle;
    /**
     * Set once in onCreate from extras and left false when there are no extras. Each one switches
     * on a per-button reconfiguration in initData.
     */
    private boolean share_bid, share_law_notice, share_consult;
    /**
     * Read only when share_bid is true, so otherwise they stay null. The bid handlers on Sina,
     * Timeline and QZone pass title + content as the title, while WeChat and QQ pass title alone.
     */
    private String title, content;
    /**
     * Null when the intent has no extras or no "data" entry; the share-type chain and several
     * handlers then configure nothing.
     */
    private UMShareManager.ShareData shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_popuwindow_layout);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // get returns Object, so an extra of any other type makes this cast throw
            // ClassCastException.
            shareData = (UMShareManager.ShareData) getIntent().getExtras().get("data");
            // These flags are read independently of shareData. A click handler that tests
            // share_bid or share_consult also dereferences shareData, so callers setting these
            // flags must supply it; without StaticConstant.appSetResult the flag is skipped.
            share_bid = getIntent().getExtras().getBoolean("share_bid", false);
            share_law_notice = getIntent().getExtras().getBoolean("share_law_notice", false);
            if (share_bid) {
                title = getIntent().getExtras().getString("title");
                content = getIntent().getExtras().getString("content");
            }
            share_consult = getIntent().getExtras().getBoolean("share_consult", false);
        }
        // Only the first branch whose type matches runs. Most branches also need
        // StaticConstant.appSetResult, so if server settings are not loaded those types configure
        // nothing here. Lawyer, APP, BidPlatForm and Tools do not depend on it.
        if (shareData != null) {
            // 律师
            if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer) {
                // Lawyer shares are configured with six fields here. The Sina, Timeline and QZone
                // buttons later replace this with the city variant, which adds province and city;
                // WeChat and QQ keep this version.
                UMShareManager.ShareData_Lawyer lawyerData = shareData.getLawyerData();
                UMShareManager.getInstance().configShareLawyerInfo(lawyerData.getLawyerName(), lawyerData.getLawyerHome(),
                        lawyerData.getWorkField(), lawyerData.getLawyerWorkAge(), lawyerData.getAvatar(), lawyerData.getLawyerId());
            }
            // app 分享
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_APP) {
                UMShareManager.getInstance().initShareApp();
            }
            // 律师函 分享
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer_letter && StaticConstant.appSetResult != null) {
                // The suffix starts with "&", so the server URL is treated as already having a
                // query string. For example, a base of u?a=1 becomes u?a=1&product= followed by
                // AppData.PRODUCT.
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(),
                        StaticConstant.appSetResult.getShare_letter_url() + "&product=" + AppData.PRODUCT);
            }
            // 法律文书 分享
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ_All && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), StaticConstant.appSetResult.getShare_contract_index_url() + "&product=" + AppData.PRODUCT);
            }
            // 法律文书 分享
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ && StaticConstant.appSetResult != null) {
                // The document id goes before the product suffix. With id 42 the link is
                // share_contract_url + "&contract_id=42&product=" + AppData.PRODUCT.
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), StaticConstant.appSetResult.getShare_contract_url() + "&contract_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            }
            // 免费咨询 分享
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Free_Consultation && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), StaticConstant.appSetResult.getShare_question_url() + "&question_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            }
            // 法律新闻分享
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_News && StaticConstant.appSetResult != null) {
                // News and Link are the only types configured in this chain that pass the avatar
                // as the share image; the others pass null.
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), shareData.getAvatar(),
                        shareData.getContent(), StaticConstant.appSetResult.getShare_news_url() + "&news_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            }
            // 首页广告分享
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Link && StaticConstant.appSetResult != null) {
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), shareData.getAvatar(),
                        shareData.getContent(), StaticConstant.appSetResult.getShare_banner_url() + "&elite_info_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            }
            // 法律告知函分享: 此处不做配置
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Law_Notice && StaticConstant.appSetResult != null) {
            }
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_BidPlatForm) {
                //平台分享
                UMShareManager.getInstance().initShareBidPlatForm();
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Bid && StaticConstant.appSetResult != null) {
                //招标分享
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), StaticConstant.appSetResult.getShare_bid_url() + "&bid_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Preservation && StaticConstant.appSetResult != null) {
                //保全分享
                UMShareManager.getInstance().initSharePreservation();
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Company_VIP && StaticConstant.appSetResult != null) {
                //企业签分享
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), StaticConstant.appSetResult.getVip_intro_path() + "&product=" + AppData.PRODUCT);
            } else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_DaiXieWenShu && StaticConstant.appSetResult != null) {
                //代写文书分享
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), StaticConstant.appSetResult.getShare_writ_url() + "&product=" + AppData.PRODUCT);
            }else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Tools) {
                //工具分享
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), shareData.getUrl());
            }
            else if (shareData.getShareType() == UMShareManager.ShareType.ShareType_Coupon && StaticConstant.appSetResult != null) {
                // 优惠券分享
                UMShareManager.getInstance().configShareInfo(shareData.getTitle(), null,
                        shareData.getContent(), StaticConstant.appSetResult.getShare_coupon_url() + "&coupon_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
            }
        }
        // initView must run first, because initData sets listeners on the fields that initView
        // assigns.
        initView();
        initData();
    }

    private void initData() {
        // Tapping the area around the panel closes the activity without sharing.
        temp_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The checks run in order before share: bid, then notice letter, then lawyer. If several
        // apply, each one calls configShareInfo in turn.
        sina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //招标分享
                if (share_bid && StaticConstant.appSetResult != null) {
                    // This reconfigures on every tap. It reads shareData without a null check, so
                    // share_bid requires it to be non-null.
                    UMShareManager.getInstance().configShareInfo(title + content, null,
                            content, StaticConstant.appSetResult.getShare_bid_url() + "&bid_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
                }
                //告知函分享
                if (share_law_notice && StaticConstant.appSetResult != null) {
                    // Sina, Timeline and QZone use this combined "name | slogan" title; WeChat and
                    // QQ use only the short title.
                    UMShareManager.getInstance().configShareInfo("法律告知函 | 催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", null,
                            "催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", StaticConstant.appSetResult.getShare_notice_letter_url() + "&product=" + AppData.PRODUCT);
                }
                //律师分享/ 律师信息页
                if (shareData != null && shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer) {
                    UMShareManager.ShareData_Lawyer lawyerData = shareData.getLawyerData();
                    UMShareManager.getInstance().configShareLawyerInfoCity(lawyerData.getLawyerName(), lawyerData.getLawyerHome(),
                            lawyerData.getWorkField(), lawyerData.getLawyerWorkAge(), lawyerData.getAvatar(), lawyerData.getLawyerId(), lawyerData.getProvince(), lawyerData.getCity());
                }
                // Shares with the configuration from onCreate, or with whatever the branches above
                // just set.
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.Sina);
            }
        });
        // There is no lawyer branch here, so lawyer shares go out with the six-field configuration
        // made in onCreate.
        weixin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //招标分享
                if (share_bid && StaticConstant.appSetResult != null) {
                    // WeChat uses the bid title alone, while Sina, Timeline and QZone join title
                    // and content.
                    UMShareManager.getInstance().configShareInfo(title, null,
                            content, StaticConstant.appSetResult.getShare_bid_url() + "&bid_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
                }
                //告知函分享
                if (share_law_notice && StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance().configShareInfo("法律告知函", null,
                            "催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", StaticConstant.appSetResult.getShare_notice_letter_url() + "&product=" + AppData.PRODUCT);
                }
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChat);
            }
        });
        pengyouquan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //招标分享
                if (share_bid && StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance().configShareInfo(title + content, null,
                            content, StaticConstant.appSetResult.getShare_bid_url() + "&bid_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
                }
                //免费咨询分享
                if (share_consult && StaticConstant.appSetResult != null) {
                    // share_consult is honoured only on the Timeline button. It requires a
                    // non-null shareData.
                    UMShareManager.getInstance().configShareInfo(shareData.getTitle() + shareData.getContent(), null,
                            shareData.getContent(), StaticConstant.appSetResult.getShare_question_url() + "&question_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
                }
                //律师分享/ 律师信息页
                if (shareData != null && shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer) {
                    UMShareManager.ShareData_Lawyer lawyerData = shareData.getLawyerData();
                    UMShareManager.getInstance().configShareLawyerInfoCity(lawyerData.getLawyerName(), lawyerData.getLawyerHome(),
                            lawyerData.getWorkField(), lawyerData.getLawyerWorkAge(), lawyerData.getAvatar(), lawyerData.getLawyerId(), lawyerData.getProvince(), lawyerData.getCity());
                }
                //告知函分享
                if (share_law_notice && StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance().configShareInfo("法律告知函 | 催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", null,
                            "催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", StaticConstant.appSetResult.getShare_notice_letter_url() + "&product=" + AppData.PRODUCT);
                }
                // For coupons on Timeline, the title becomes the content text, replacing the
                // getTitle-based title configured in onCreate.
                if (shareData != null && shareData.getShareType() == UMShareManager.ShareType.ShareType_Coupon && StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance().configShareInfo(shareData.getContent(), null,
                            shareData.getContent(), StaticConstant.appSetResult.getShare_coupon_url() + "&coupon_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
                }
                // Timeline is the only button that checks share_consult and the coupon type before
                // sharing.
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChatTimeline);
            }
        });
        qqzone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //招标分享
                if (share_bid && StaticConstant.appSetResult != null) {
                    // Same bid configuration as Sina, including the dereference of shareData for
                    // the id.
                    UMShareManager.getInstance().configShareInfo(title + content, null,
                            content, StaticConstant.appSetResult.getShare_bid_url() + "&bid_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
                }
                //告知函分享
                if (share_law_notice && StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance().configShareInfo("法律告知函 | 催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", null,
                            "催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", StaticConstant.appSetResult.getShare_notice_letter_url() + "&product=" + AppData.PRODUCT);
                }
                //律师分享/ 律师信息页
                if (shareData != null && shareData.getShareType() == UMShareManager.ShareType.ShareType_Lawyer) {
                    UMShareManager.ShareData_Lawyer lawyerData = shareData.getLawyerData();
                    UMShareManager.getInstance().configShareLawyerInfoCity(lawyerData.getLawyerName(), lawyerData.getLawyerHome(),
                            lawyerData.getWorkField(), lawyerData.getLawyerWorkAge(), lawyerData.getAvatar(), lawyerData.getLawyerId(), lawyerData.getProvince(), lawyerData.getCity());
                }
                // QZone applies the same bid, notice-letter and lawyer updates as Sina.
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQZone);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //招标分享
                if (share_bid && StaticConstant.appSetResult != null) {
                    // QQ matches WeChat: short titles and no lawyer or consult reconfiguration.
                    UMShareManager.getInstance().configShareInfo(title, null,
                            content, StaticConstant.appSetResult.getShare_bid_url() + "&bid_id=" + shareData.getId() + "&product=" + AppData.PRODUCT);
                }
                //告知函分享
                if (share_law_notice && StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance().configShareInfo("法律告知函", null,
                            "催账要钱？维权赔偿？打破协商僵局？法律告知函助力您解决问题", StaticConstant.appSetResult.getShare_notice_letter_url() + "&product=" + AppData.PRODUCT);
                }
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQ);
            }
        });
        weixinshoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        renren.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
        douban.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Each cast assumes the view with that id in share_popuwindow_layout has that type; otherwise
     * it throws ClassCastException.
     */
    private void initView() {
        sina = (RelativeLayout) findViewById(R.id.sina);
        weixin = (RelativeLayout) findViewById(R.id.weixin);
        pengyouquan = (RelativeLayout) findViewById(R.id.pengyouquan);
        qqzone = (RelativeLayout) findViewById(R.id.qqzone);
        qq = (RelativeLayout) findViewById(R.id.qq);
        weixinshoucang = (RelativeLayout) findViewById(R.id.weixinshoucang);
        renren = (RelativeLayout) findViewById(R.id.renren);
        douban = (RelativeLayout) findViewById(R.id.douban);
        temp_rela = (RelativeLayout) findViewById(R.id.temp_rela);
        cancle = (TextView) findViewById(R.id.cancle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the share SDK after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
