/*
 * Binds LawyerVO items to lawyer rows showing avatar, name, practice years, region, organization,
 * up to four speciality tags and, depending on a type flag, a price line. The flag also decides
 * what a tap opens. Five consultation types open MeetLawyerInfoActivity with the type passed
 * along, and anything else opens LawyerInfoActivity. Rows whose user_id is -1 act as placeholders
 * that show an optional tips text. Both the tips text and the row before which the separators hide
 * are set from outside and read during binding. Taps only navigate when the fragment reports the
 * user as logged in.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.MeetLawyerInfoActivity;
import com.ixrofen.client.utils.StrUtil;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

/**
 * 律师列表adapter
 */
public class LawyerListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private BitmapUtils bitmapUtils;
    private LawyerBitmapLoadCallBack bitmapLoadCallBack;

    private ItemClickListener clickListener;

    private List<LawyerVO> lawyerVOs;

    private AiFabaseFragment fabaseFragment;

    /**
     * When true, the practice-years text is hidden on every row.
     */
    private boolean lawyer2seekme = false;

    /**
     * Created only by the boolean constructor; after the three-argument constructor it stays null.
     */
    private HashMap<Integer, LawyerViewHold> selectedMap;

    public LawyerVO lawyerVO;
    private int selectedPosition = -1;
    public int selectedLawyerID = -1;
    public LawyerVO selectedLawyerVO;
    private String tips;
    /**
     * Defaults to "" so none of the type checks match. With that value no price line is shown and
     * taps open LawyerInfoActivity.
     */
    private String flag = "";
    /**
     * The default -1 makes the check position == tipsPosition - 1 compare against -2, which no row
     * matches, so the separators always show.
     */
    private int tipsPosition = -1;

    public List<LawyerVO> getLawyerVOs() {
        return lawyerVOs;
    }

    /**
     * Stores the caller's list reference without copying.
     */
    public void setLawyerVOs(List<LawyerVO> _lawyerVOList) {
        lawyerVOs = _lawyerVOList;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Takes the caller's inflater and sets the type flag that chooses the price line and the click
     * target. The boolean flags stay false, and selectedMap is not created.
     */
    public LawyerListAdapter(AiFabaseFragment fabaseFragment,
                             LayoutInflater _inflater, String type) {
        this.fabaseFragment = fabaseFragment;
        this.inflater = _inflater;
        bitmapUtils = AiFaApplication.getBitmapUtils();
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack(fabaseFragment.mContext);

        clickListener = new ItemClickListener();
        lawyer2seekme = false;
        this.flag = type;
    }

    /**
     * Builds the inflater from the fragment's context and sets whether practice years are hidden.
     * flag keeps its "" default here.
     */
    public LawyerListAdapter(AiFabaseFragment fabaseFragment, boolean lawyer2seekme) {
        this.fabaseFragment = fabaseFragment;
        this.inflater = LayoutInflater.from(fabaseFragment.mContext);
        bitmapUtils = AiFaApplication.getBitmapUtils();
        bitmapLoadCallBack = new LawyerBitmapLoadCallBack(fabaseFragment.mContext);

        clickListener = new ItemClickListener();
        selectedMap = new HashMap<Integer, LawyerViewHold>();
        this.lawyer2seekme = lawyer2seekme;
    }

    @Override
    public int getCount() {
        return (lawyerVOs == null) ? 0 : lawyerVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return lawyerVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LawyerViewHold viewHold = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.aifa_lawyerlist_item_layout,
                    null);
            viewHold = new LawyerViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (LawyerViewHold) convertView.getTag();
        }
        LawyerVO lawyerVO = lawyerVOs.get(position);
        // A user_id of -1 marks a placeholder row: the lawyer block is hidden and only the tips
        // text may show. The click tag and listener are cleared, so tapping it does nothing.
        if (lawyerVO.getUser_id() == -1) {
            // Views are recycled, so the lawyer tag and listener from an earlier bind must be
            // removed. Otherwise this placeholder would open that earlier lawyer when tapped.
            convertView.setTag(R.id.tag_second, null);
            convertView.setOnClickListener(null);
            viewHold.rl.setVisibility(View.GONE);
            viewHold.view3.setVisibility(View.GONE);
            viewHold.view4.setVisibility(View.GONE);
            viewHold.view5.setVisibility(View.GONE);
            // With no tips text, tv_tips keeps its current visibility. Normal rows set it to GONE
            // below.
            if (!StrUtil.isEmpty(tips)) {
                viewHold.tv_tips.setVisibility(View.VISIBLE);
                viewHold.tv_tips.setText(tips);
            }
        } else {
            // Hides the separators on the row just above tipsPosition. For example, tipsPosition 3
            // hides them on row 2.
            if (position == tipsPosition - 1) {
                viewHold.view3.setVisibility(View.GONE);
                viewHold.view4.setVisibility(View.GONE);
                viewHold.view5.setVisibility(View.GONE);
            } else {
                viewHold.view3.setVisibility(View.VISIBLE);
                viewHold.view4.setVisibility(View.VISIBLE);
                viewHold.view5.setVisibility(View.VISIBLE);
            }
            viewHold.rl.setVisibility(View.VISIBLE);
            viewHold.tv_tips.setVisibility(View.GONE);
            // A cooperation_lawyer value of 1 shows the badge; any other value hides it.
            if (lawyerVO.getCooperation_lawyer() == 1) {//金牌律师
                viewHold.iv_good.setVisibility(View.VISIBLE);
            } else {
                viewHold.iv_good.setVisibility(View.GONE);
            }
            // Each consultation type shows its own fee with its unit. For example, "phone" formats
            // the voice fee and adds "元/15分钟", and "writ" uses the writ fee per copy.
            if ("phone".equals(flag)) {
                viewHold.consult_price.setVisibility(View.VISIBLE);
                viewHold.view.setVisibility(View.VISIBLE);
                viewHold.consult_price.setText("价格："
                        + StrUtil.formatPrice(lawyerVO.getVoice_fee())
                        + "元/15分钟");
            } else if ("oneToOne".equals(flag)) {
                viewHold.consult_price.setVisibility(View.VISIBLE);
                viewHold.view.setVisibility(View.VISIBLE);
                viewHold.consult_price.setText("价格："
                        + StrUtil.formatPrice(lawyerVO.getNote_fee()) + "元/次");
            } else if ("meet".equals(flag)) {
                viewHold.consult_price.setVisibility(View.VISIBLE);
                viewHold.view.setVisibility(View.VISIBLE);
                viewHold.consult_price.setText("价格："
                        + StrUtil.formatPrice(lawyerVO.getMeet_fee()) + "元/次");
            } else if ("writ".equals(flag)) {
                viewHold.consult_price.setVisibility(View.VISIBLE);
                viewHold.view.setVisibility(View.VISIBLE);
                viewHold.consult_price.setText("价格："
                        + StrUtil.formatPrice(lawyerVO.getWrit_fee()) + "元/份");
            } else if ("letter".equals(flag)) {
                viewHold.consult_price.setVisibility(View.VISIBLE);
                viewHold.view.setVisibility(View.VISIBLE);
                viewHold.consult_price.setText("价格："
                        + StrUtil.formatPrice(lawyerVO.getLetter_fee()) + "元/份");
            } else if ("home_lawyer_item".equals(flag)) {
                // This type only hides two separators. It leaves consult_price and view as the
                // layout or an earlier bind left them.
                viewHold.view3.setVisibility(View.GONE);
                viewHold.view4.setVisibility(View.GONE);
            } else {
                viewHold.consult_price.setVisibility(View.GONE);
                viewHold.view.setVisibility(View.GONE);
            }
            // Only the "meet" type touches the location views. Under other types they keep the
            // layout's default visibility.
            if ("meet".equals(flag)) {
                if (lawyerVO.getIs_nearby() == 1) {
                    viewHold.location_img.setVisibility(View.VISIBLE);
                    viewHold.location_text.setVisibility(View.VISIBLE);
                } else {
                    viewHold.location_img.setVisibility(View.GONE);
                    viewHold.location_text.setVisibility(View.GONE);
                }
            }
            Glide.with(fabaseFragment.mContext)
                    .load(lawyerVO.getAvatar())
                    .centerCrop()
                    .into(viewHold.lawyerImage);
            // The name is shown with the suffix "律师" (lawyer).
            viewHold.lawyerName.setText(lawyerVO.getReal_name() + "律师");

            String pracData = lawyerVO.getPractice_date_str();
            if (lawyer2seekme) {
                viewHold.lawyerPracticeAge.setVisibility(View.GONE);
            } else {
                // The value "不足一" ("less than one") only gets "年" appended. Any other value is
                // wrapped, so "5" becomes "执业5年".
                if ("不足一".equals(pracData)) {
                    viewHold.lawyerPracticeAge.setVisibility(View.VISIBLE);
                    viewHold.lawyerPracticeAge.setText(pracData + "年");
                } else {
                    viewHold.lawyerPracticeAge.setVisibility(View.VISIBLE);
                    viewHold.lawyerPracticeAge.setText("执业" + pracData + "年");
                }
            }
            String province = lawyerVO.getProvince();
            String city = lawyerVO.getCity();
            // When the city is "全部" ("all") only the province shows. Otherwise the province and
            // city are joined by two spaces.
            if ("全部".equals(city)) {
                viewHold.lawyerArea.setText(province);
            } else {
                viewHold.lawyerArea.setText(province + "  " + city);
            }
            viewHold.lawyerOrganization.setText(lawyerVO.getOrganization());
            List<String> specialityList = lawyerVO.getSpecialityList();
            // A null or empty list hides all four tags. More than four shows the first four.
            if (specialityList == null || specialityList.isEmpty()) {
                viewHold.zhuanchang1.setVisibility(View.INVISIBLE);
                viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
                viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
                viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
            } else {
                int size = specialityList.size();
                // Every branch sets all four tag slots, so a recycled row never keeps tags left
                // over from an earlier lawyer.
                switch (size) {
                    case 1:
                        viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
                        viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
                        viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
                        viewHold.zhuanchang1.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang1.setText(specialityList.get(0));
                        break;
                    case 2:
                        viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
                        viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
                        viewHold.zhuanchang1.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang1.setText(specialityList.get(0));
                        viewHold.zhuanchang2.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang2.setText(specialityList.get(1));
                        break;
                    case 3:
                        viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
                        viewHold.zhuanchang1.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang1.setText(specialityList.get(0));
                        viewHold.zhuanchang2.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang2.setText(specialityList.get(1));
                        viewHold.zhuanchang3.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang3.setText(specialityList.get(2));
                        break;
                    case 4:
                    default:
                        viewHold.zhuanchang1.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang1.setText(specialityList.get(0));
                        viewHold.zhuanchang2.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang2.setText(specialityList.get(1));
                        viewHold.zhuanchang3.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang3.setText(specialityList.get(2));
                        viewHold.zhuanchang4.setVisibility(View.VISIBLE);
                        viewHold.zhuanchang4.setText(specialityList.get(3));
                        break;
                }
            }
            // Only real lawyer rows get the tag and the listener; placeholders were cleared above.
            convertView.setTag(R.id.tag_second, lawyerVO);
            convertView.setOnClickListener(clickListener);
        }
        return convertView;
    }

    private class LawyerViewHold {
        @ViewInject(R.id.iv_good)
        private ImageView iv_good;
        @ViewInject(R.id.zhuanchang1)
        private TextView zhuanchang1;
        @ViewInject(R.id.zhuanchang2)
        private TextView zhuanchang2;
        @ViewInject(R.id.zhuanchang3)
        private TextView zhuanchang3;
        @ViewInject(R.id.zhuanchang4)
        private TextView zhuanchang4;
        @ViewInject(R.id.lawyeritem_lawyerimage)
        private ImageView lawyerImage;
        @ViewInject(R.id.consult_price)
        private TextView consult_price;
        @ViewInject(R.id.lawyerinfo_name)
        private TextView lawyerName;
        @ViewInject(R.id.lawyer_age)
        private TextView lawyerPracticeAge;
        @ViewInject(R.id.lawyer_area)
        private TextView lawyerArea;
        @ViewInject(R.id.lawyer_room)
        private TextView lawyerOrganization;
        @ViewInject(R.id.tv_tips)
        private TextView tv_tips;
        @ViewInject(R.id.rl)
        private RelativeLayout rl;
        @ViewInject(R.id.view1)
        private View view;
        @ViewInject(R.id.view3)
        private View view3;
        @ViewInject(R.id.view4)
        private View view4;
        @ViewInject(R.id.view5)
        private View view5;
        @ViewInject(R.id.location_img)
        private ImageView location_img;
        @ViewInject(R.id.location_text)
        private TextView location_text;
    }

    /**
     * Text shown on placeholder rows. It is read during binding, so it takes effect on the next
     * redraw.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * The row at tipsPosition - 1 is the one whose separators are hidden.
     */
    public void setTipsPosition(int tipsPosition) {
        this.tipsPosition = tipsPosition;
    }

    /**
     * Nothing happens unless the fragment reports the user as logged in, or if the row carries no
     * lawyer tag. The lawyer goes into the Bundle under "LawyerVO". The five consultation types
     * also pass the flag as "consul_type" and open MeetLawyerInfoActivity; any other flag opens
     * LawyerInfoActivity.
     */
    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (fabaseFragment.isLoging()) {
                LawyerVO lawyerVO = (LawyerVO) v.getTag(R.id.tag_second);
                if (lawyerVO != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LawyerVO", lawyerVO);
                    if ("meet".equals(flag) || "phone".equals(flag)
                            || "oneToOne".equals(flag) || "writ".equals(flag)
                            || "letter".equals(flag)) {
                        bundle.putString("consul_type", flag);
                        fabaseFragment.toOtherActivity(
                                MeetLawyerInfoActivity.class, bundle);
                    } else {
                        fabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
                    }
                }
            }
        }
    }
}
