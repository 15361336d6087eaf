/*
 * Binds a list of bids to feed rows. Each row shows the poster's avatar and nickname, the content,
 * case type, a price line, area, counts and time, plus icons chosen by bid type, status, user
 * category and subsidy. The host fragment fills the list, the case-type name map and the isSelf
 * flag through setters, and avatars load through the application's shared BitmapUtils. Each row
 * carries its BidVO under R.id.tag_second. One shared listener reads it on tap: it sends a
 * logged-out user to registration, the bid's owner to the publishing screen and anyone else to the
 * details screen, then records an analytics event.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.BidInfoActivity;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class BidUserAdapter extends BaseAdapter {

    /**
     * When true, the list holds the current user's own bids. Rows then show the unread dot, and a
     * tap always opens the publishing screen.
     */
    private boolean isSelf = false;
    private List<BidVO> bidList;
    private AiFabaseFragment aiFabaseFragment;
    private LayoutInflater inflater;
    private ToBidInfoClick toBidInfoClick;
    private HashMap<Integer, String> caseTypeMap;
    private BitmapUtils bitmapUtils;

    public BidUserAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.inflater = inflater;
        toBidInfoClick = new ToBidInfoClick();
    }

    public List<BidVO> getBidList() {
        return bidList;
    }

    public void setBidList(List<BidVO> bidList) {
        this.bidList = bidList;
    }

    public void setCaseTypeMap(HashMap<Integer, String> caseTypeMap) {
        this.caseTypeMap = caseTypeMap;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    @Override
    public int getCount() {
        // An empty or null list yields zero rows, with no placeholder row.
        return bidList == null ? 0 : bidList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index rather than the BidVO; callers that need the bid read it from
        // getBidList().
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Fetched from the application on the first row drawn rather than in the constructor.
        if (bitmapUtils == null) {
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
        }
        ViewHold hold = null;
        // Reuse only checks for null, since every convertView inflated here gets a ViewHold tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aifa_bid_user_item_layout_new, null);
            hold = new ViewHold();
            ViewUtils.inject(hold, convertView);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        BidVO bidVO = bidList.get(position);
        // Hands the avatar URL to the shared BitmapUtils, which loads it into the row's rounded
        // image.
        bitmapUtils.display(hold.imageview, bidVO.getAvatar());
        hold.title.setText(bidVO.getContent());
        //加急标识

        if (bidVO.getBid_type_id() == 7) {
            hold.img_jiaji.setVisibility(View.VISIBLE);

        } else {
            hold.img_jiaji.setVisibility(View.INVISIBLE);
        }
        //判断是否成交
        if (bidVO.getStatus() == 1) {
            hold.chengjiao_image.setVisibility(View.VISIBLE);
        } else {
            hold.chengjiao_image.setVisibility(View.INVISIBLE);
        }


        if (null != caseTypeMap
                && caseTypeMap.get(bidVO.getCase_type_id()) != null) {
            hold.bid_type.setText(caseTypeMap.get(bidVO.getCase_type_id()));
        } else {
            hold.bid_type.setText("未知类型");
        }
        // Type 18 gets red text and a red border, and every other type gets blue. Both branches
        // run, so a recycled row never keeps the other colour.
        if (bidVO.getBid_type_id() == 18) {
            hold.bid_type.setTextColor(aiFabaseFragment.getResources().getColor(R.color.red2));
            hold.bid_type.setBackgroundResource(R.drawable.shape_biankuang_bid_type_red);

        } else {
            hold.bid_type.setTextColor(aiFabaseFragment.getResources().getColor(R.color.blue));
            hold.bid_type.setBackgroundResource(R.drawable.shape_biankuang_bid_type_blue);
        }

        //=============图标===============

        //企业用户需要显示的标识
        if (bidVO.getUser_category() == 2) {
            hold.iv_company.setVisibility(View.VISIBLE);

        } else {
            hold.iv_company.setVisibility(View.GONE);
        }

        //委托保证金
        hold.text_baozheng.setText("委托保证金:");
        // The amount depends on the type. Types 1, 3, 5, 6 and 7 show the deposit in yuan. Type 4
        // shows the low and high salaries joined as a range in units of ten thousand yuan; for
        // example, low 10 and high 20 give the formatted 10 and 20 with that unit and a dash
        // between them. All other types show high_price in yuan.
        if (bidVO.getBid_type_id() == 1 || bidVO.getBid_type_id() == 6
                || bidVO.getBid_type_id() == 7 || bidVO.getBid_type_id() ==5) {
            hold.baozheng_price.setText(StrUtil.formatPrice(bidVO.getDeposit()) + "元");
        } else if (bidVO.getBid_type_id() == 3) {
            hold.baozheng_price.setText(StrUtil.formatPrice(bidVO.getDeposit()) + "元");
        } else if (bidVO.getBid_type_id() == 4) {
            hold.baozheng_price.setText(StrUtil.formatPrice(bidVO.getLow_salary()) + "万元-" +
                    StrUtil.formatPrice(bidVO.getHigh_salary()) + "万元");
        } else {
            hold.baozheng_price.setText(StrUtil.formatPrice(bidVO.getHigh_price()) + "元");
        }

        // The caption is set again from the same type id and replaces the one set earlier. Types
        // 1, 3, 5, 6 and 7 get the deposit caption, 4 a salary caption, 10 and 11 a quote caption,
        // and anything else a platform price caption.
        int bidTypeId = bidVO.getBid_type_id();
        if (bidTypeId == 1 || bidTypeId == 5 || bidTypeId ==6 || bidTypeId == 7) {
            hold.text_baozheng.setText("委托保证金:");
        } else if (bidTypeId == 3) {
            hold.text_baozheng.setText("委托保证金:");
        } else if (bidTypeId == 4) {
            hold.text_baozheng.setText("岗位年薪:");
        } else if (bidTypeId == 10 || bidTypeId == 11) {
            hold.text_baozheng.setText("委托报价:");
        } else {
            hold.text_baozheng.setText("平台统一价:");
        }


        // A city equal to this literal shows the province alone. Otherwise the province and city
        // are joined with a hyphen.
        if ("全部".equals(bidVO.getCity())) {
            hold.ares.setText(bidVO.getProvince());
        } else {
            hold.ares.setText(bidVO.getProvince());
            hold.ares.append("-");
            hold.ares.append(bidVO.getCity());
        }

        hold.seenum.setText(bidVO.getLook_num() + "人浏览");
        hold.bidnum.setText(bidVO.getCompetitive_num() + "人竞标");
        hold.time.setText(bidVO.getCreate_time());
        //用户昵称
        hold.username.setText(bidVO.getNickname());

        // The dot shows when the two per-bid counters from UtilGlobalData add up to more than
        // zero; for example, 0 new tenders and 2 new chats show it. When isSelf is false, this
        // block is skipped and the dot's visibility is left as it was.
        if (isSelf) {
            int num1 = UtilGlobalData.getInstance().getNewTenderNumWithBidId(bidVO.getBid_id());
            int num2 = UtilGlobalData.getInstance().getNewBidCompetitiveChatNumWithBidId(bidVO.getBid_id());
            if ((num1+num2) > 0) {
                hold.bid_pot2.setVisibility(View.VISIBLE);
            } else {
                hold.bid_pot2.setVisibility(View.INVISIBLE);
            }
        }
        // Any lawyer subsidy above zero shows the subsidy icon; zero or less hides it while
        // keeping its space.
        if (bidVO.getSubsidy_lawyer()>0){
            hold.img_butie.setVisibility(View.VISIBLE);

        }else {
            hold.img_butie.setVisibility(View.INVISIBLE);
        }
        // Stored under a second key because the default tag holds the ViewHold. The click listener
        // reads it from here.
        convertView.setTag(R.id.tag_second, bidVO);
        convertView.setOnClickListener(toBidInfoClick);
        return convertView;
    }

    private class ViewHold {
        @ViewInject(R.id.bidInfo_item_headimage)
        private RoundedCornerImageView imageview;
        @ViewInject(R.id.user_nickname)
        private TextView username;
        @ViewInject(R.id.bid_user_item_title)
        private TextView title;
        @ViewInject(R.id.img_jiaji)
        private ImageView img_jiaji;
        @ViewInject(R.id.bid_type)
        private TextView bid_type;
        @ViewInject(R.id.chengjiao_image)
        private ImageView chengjiao_image;
        @ViewInject(R.id.bid_user_item_ares)
        private TextView ares;

        @ViewInject(R.id.bid_user_item_seenum)
        private TextView seenum;
        @ViewInject(R.id.bid_user_item_bidnum)
        private TextView bidnum;
        @ViewInject(R.id.bid_user_item_time)
        private TextView time;
        @ViewInject(R.id.bid_pot2)
        private ImageView bid_pot2;
        @ViewInject(R.id.baozheng_price)
        private TextView baozheng_price;
        @ViewInject(R.id.text_baozheng)
        private TextView text_baozheng;
        @ViewInject(R.id.img_butie)
        private ImageView img_butie;
        @ViewInject(R.id.iv_company)
        private ImageView iv_company;


    }

    private class ToBidInfoClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // No cached user info means no one is logged in. The user is shown a prompt to
            // register or log in and is sent to the register screen with no extras.
            if (StaticConstant.getUserInfoResult() == null) {
                aiFabaseFragment.showToast("请注册/登录");
                aiFabaseFragment.toOtherActivity(RegisterActivity.class, null);
            } else {
                BidVO bidTmp = (BidVO) v.getTag(R.id.tag_second);
                if (bidTmp != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BidVO", bidTmp);
                    // Rows in an own-bids list go straight to the publishing screen. Otherwise the
                    // bid's user id is compared with the logged-in user's id to choose between
                    // publishing and details, and nothing opens if the user info is missing.
                    if (isSelf) {
                        aiFabaseFragment.toOtherActivity(PushBidActivity.class, bundle);
                    } else if (StaticConstant.getUserInfoResult() != null && StaticConstant
                            .getUserInfoResult().getUserInfo() != null) {
                        // 是自己的委托
                        if (bidTmp.getUser_id() == StaticConstant
                                .getUserInfoResult().getUserInfo().getUser_id()) {
                            aiFabaseFragment.toOtherActivity(PushBidActivity.class, bundle);
                        } else {
                            aiFabaseFragment.toOtherActivity(BidInfoActivity.class, bundle);
                        }
                    }
                }
                // 进入案件详情
                UtilUMStat.eventStat(aiFabaseFragment.mContext, UtilUMStat.EventType.EVENT_ENTER_BID_DETAIL, bidTmp.getTitle());
            }


        }
    }
}
