/*
 * Shows a bottom-anchored share sheet that fills the UMShareManager singleton with content from
 * the ShareData passed in the intent, then lets the user pick one of five platforms. onCreate
 * first reads the share type and either builds a title, text and link or calls a type-specific
 * setup method. Only after that does it size the window and wire the platform buttons, so each
 * click shares whatever content the singleton holds at that moment. Links are built from
 * server-provided base URLs in StaticConstant.appSetResult, with the product code and an item id
 * or invite code appended, and activity results are forwarded to the Umeng share SDK.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UMShareManager;
import com.umeng.socialize.UMShareAPI;

public class ShareInvitActivity extends AiFaBaseActivity {
    /**
     * Five platform rows from the share layout; initView assigns them and initData gives them
     * click listeners, so initView must run first.
     */
    private RelativeLayout sina;
    private RelativeLayout pengyouquan;
    private RelativeLayout qqzone;
    private RelativeLayout qq;
    private RelativeLayout weixin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog_invitfriend_layout);
        // The extras must contain a ShareData under the key "data"; when that value is null
        // nothing is configured here, and the buttons share whatever the singleton was last set up
        // with.
        UMShareManager.ShareData data = (UMShareManager.ShareData) getIntent().getExtras().get("data");
        if (data != null) {
            // At most one branch runs, chosen by the share type; a type with no branch here leaves
            // the singleton unchanged.
            if (data.getShareType() == UMShareManager.ShareType.ShareType_Lawyer) {
                UMShareManager.ShareData_Lawyer lawyerData = data.getLawyerData();
                UMShareManager.getInstance().configShareLawyerInfo(
                        lawyerData.getLawyerName(),
                        lawyerData.getLawyerHome(),
                        lawyerData.getWorkField(),
                        lawyerData.getLawyerWorkAge(),
                        lawyerData.getAvatar(),
                        lawyerData.getLawyerId());
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_APP) {
                UMShareManager.getInstance().initShareApp();
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Lawyer_letter) {
                // Each link-based branch depends on app settings already loaded into
                // StaticConstant.appSetResult; if they are not loaded yet the branch skips
                // configuration without any message. Every configShareInfo call here passes null
                // as its second argument.
                if (StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance()
                            .configShareInfo(data.getTitle(),
                                    null,
                                    data.getContent(),
                                    StaticConstant.appSetResult.getShare_letter_url() + "&product=" + AppData.PRODUCT);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ_All) {
                if (StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance()
                            .configShareInfo(data.getTitle(),
                                    null,
                                    data.getContent(),
                                    StaticConstant.appSetResult.getShare_contract_index_url() + "&product=" + AppData.PRODUCT);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Law_Writ) {
                if (StaticConstant.appSetResult != null) {
                    // The contract link adds the document id, so a base URL ending in "?x=1"
                    // becomes "?x=1&contract_id=<id>&product=<product>". Parameters are joined
                    // with '&', so the configured base URL must already contain a query part.
                    UMShareManager.getInstance()
                            .configShareInfo(data.getTitle(),
                                    null,
                                    data.getContent(),
                                    StaticConstant.appSetResult.getShare_contract_url()
                                            + "&contract_id=" + data.getId()
                                            + "&product=" + AppData.PRODUCT);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Free_Consultation) {
                if (StaticConstant.appSetResult != null) {
                    // Question and news links follow the same pattern as contracts, with the id
                    // passed as question_id or news_id.
                    UMShareManager.getInstance()
                            .configShareInfo(data.getTitle(),
                                    null,
                                    data.getContent(),
                                    StaticConstant.appSetResult.getShare_question_url()
                                            + "&question_id=" + data.getId()
                                            + "&product=" + AppData.PRODUCT);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_News) {
                if (StaticConstant.appSetResult != null) {
                    UMShareManager.getInstance()
                            .configShareInfo(data.getTitle(),
                                    null,
                                    data.getContent(),
                                    StaticConstant.appSetResult.getShare_news_url()
                                            + "&news_id=" + data.getId()
                                            + "&product=" + AppData.PRODUCT);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Invit_General_Friend) {
                // Invite and partner branches also need a logged-in user, because the invite code
                // comes from the current user's info; if settings or user info are missing,
                // nothing is configured.
                if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null) {
                    String weburl = StaticConstant.appSetResult.getShare_invite_user_url();
                    String invite_code = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
                    // Here the product code comes before invite_code, and the finished URL goes to
                    // a dedicated manager method instead of configShareInfo.
                    String url = weburl + "&product=" + AppData.PRODUCT + "&invite_code=" + invite_code;
                    UMShareManager.getInstance().shareInvitGeneralFriend(url);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Invit_Lawyer_Friend) {
                if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null) {
                    String weburl = StaticConstant.appSetResult.getShare_invite_lawyer_url();
                    String invite_code = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
                    String url = weburl + "&product=" + AppData.PRODUCT + "&invite_code=" + invite_code;
                    UMShareManager.getInstance().shareInvitLawyerFriend(url);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Partner_General_Friend) {
                if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null) {
                    String weburl = StaticConstant.appSetResult.getShare_invite_partner_user_url();
                    String invite_code = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
                    String url = weburl + "&product=" + AppData.PRODUCT + "&invite_code=" + invite_code;
                    UMShareManager.getInstance().sharePartnerGeneralFriend(url);
                }
            } else if (data.getShareType() == UMShareManager.ShareType.ShareType_Partner_Lawyer_Friend) {
                if (StaticConstant.appSetResult != null && StaticConstant.getUserInfoResult() != null) {
                    String weburl = StaticConstant.appSetResult.getShare_invite_partner_lawyer_url();
                    String invite_code = StaticConstant.getUserInfoResult().getUserInfo().getInvite_code();
                    String url = weburl + "&product=" + AppData.PRODUCT + "&invite_code=" + invite_code;
                    UMShareManager.getInstance().sharePartnerLawyerFriend(url);
                }
            }
        }
        // Window setup, view lookup and listener wiring follow content configuration in this
        // order, because initData dereferences the fields that initView assigns.
        initWindow();
        initView();
        initData();
    }


    /**
     * Each click calls share on the singleton with the matching platform, using the content
     * configured in onCreate.
     */
    private void initData() {
        sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.Sina);
            }
        });

        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChat);
            }
        });

        pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.WeChatTimeline);
            }
        });

        qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQZone);
            }
        });

        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMShareManager.getInstance().share(UMShareManager.SharePlatform.QQ);
            }
        });
    }

    /**
     * The layout must contain all five ids, otherwise the matching field stays null when initData
     * attaches its listener.
     */
    private void initView() {
        sina = (RelativeLayout) findViewById(R.id.sina);
        weixin = (RelativeLayout) findViewById(R.id.weixin);
        pengyouquan = (RelativeLayout) findViewById(R.id.pengyouquan);
        qqzone = (RelativeLayout) findViewById(R.id.qqzone);
        qq = (RelativeLayout) findViewById(R.id.qq);
    }

    /**
     * Turns the activity window into a bottom sheet: full screen width, height fitted to the
     * content, anchored to the bottom edge. Editing the attributes object alone changes nothing;
     * setAttributes applies it to the window.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);
    }

    /**
     * Forwards every activity result to UMShareAPI so the share SDK receives the outcome of
     * platform screens it launched from this activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(ShareInvitActivity.this).onActivityResult(requestCode, resultCode, data);
    }

}
