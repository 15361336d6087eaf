/*
 * Feeds one list view with the forward, comment, zan or tip rows of a post, switching among four
 * separately held lists by the value given to setListType (11, 12, 13, 14). getCount, getItem,
 * getView, dataIsNull and clearData all branch on that same value, so the type and its matching
 * list must be set before the list is redrawn. getView inflates a new row on each call and fills
 * it through one bind helper per type. Each helper hangs row data on views as tags for shared
 * click listeners: avatars open a person page through the fragment, the reply count opens the
 * more-replies screen, and the zan and cai areas call listeners the caller provides.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.dynamic.DynamicCommentVO;
import com.ixrofen.base.vo.dynamic.DynamicLoveVO;
import com.ixrofen.base.vo.dynamic.DynamicPraiseVO;
import com.ixrofen.base.vo.dynamic.DynamicTransmitVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.ui.LawyerCircleDetailOneFragment;
import com.ixrofen.client.ui.LawyerCircleMoreReplyActivity;
import com.ixrofen.client.ui.PersonHomePageActivity;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.List;

/**
 * 动态详情列表
 *
 * 列表类型：11 转发，12 评论，13 赞，14 打赏
 */

public class LawyerCircleDetailAdapter extends BaseAdapter {
    /**
     * Each list is held as the reference passed to its setter, so clearData empties the caller's
     * own list object.
     */
    private List<DynamicLoveVO> loveList;
    private List<DynamicCommentVO> commentList;
    private List<DynamicPraiseVO> zanList;
    private List<DynamicTransmitVO> transmitList;
    private LawyerCircleDetailOneFragment fragment;
    private LayoutInflater mInflater;
    private BitmapUtils bitmapUtils;
    private AvatarOnClick avatarOnClick;
    /**
     * Selects the list every adapter method reads; it is 0 until setListType is called, which
     * matches no case, so the adapter reports zero rows.
     */
    private int listType;
    /**
     * One listener instance is shared by all comment rows; it reads each row's data from view tags
     * instead of holding it.
     */
    private final MoreReplyOnClick replyOnClick;

    public LawyerCircleDetailAdapter(LawyerCircleDetailOneFragment fragment,
                                     LayoutInflater mInflater) {
        this.fragment = fragment;
        this.mInflater = mInflater;
        bitmapUtils = AiFaApplication.getBitmapUtils();
        replyOnClick = new MoreReplyOnClick();
        avatarOnClick = new AvatarOnClick();
    }

    @Override
    public int getCount() {
        // A null list or an unknown type gives 0 rows.
        int count = 0;
        switch (listType) {
            case 13:
                if (null != zanList) {
                    count = zanList.size();
                }
                break;
            case 12:
                if (null != commentList) {
                    count = commentList.size();
                }
                break;
            case 14:
                if (null != loveList) {
                    count = loveList.size();
                }
                break;
            case 11:
                if (null != transmitList) {
                    count = transmitList.size();
                }
                break;
            default:
                break;
        }
        return count;
    }

    /**
     * 当前类型的列表是否为空
     */
    public boolean dataIsNull() {
        // Tests only whether the list reference is null: a set but empty list gives false, and an
        // unknown type gives true.
        boolean isNull = true;
        switch (listType) {
            case 13:
                if (null != zanList) {
                    isNull = false;
                }
                break;
            case 12:
                if (null != commentList) {
                    isNull = false;
                }
                break;
            case 14:
                if (null != loveList) {
                    isNull = false;
                }
                break;
            case 11:
                if (null != transmitList) {
                    isNull = false;
                }
                break;
            default:
                break;
        }
        return isNull;
    }

    /**
     * 清空当前类型的列表
     */
    public void clearData() {
        // Empties the list in place, so the caller's reference is emptied as well; a null list
        // stays null, so dataIsNull still reports true for it.
        switch (listType) {
            case 13:
                if (null != zanList) {
                    zanList.clear();
                }
                break;
            case 12:
                if (null != commentList) {
                    commentList.clear();
                }
                break;
            case 14:
                if (null != loveList) {
                    loveList.clear();
                }
                break;
            case 11:
                if (null != transmitList) {
                    transmitList.clear();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a missing or empty list or an unknown type; a position past the end of
        // a non-empty list throws IndexOutOfBoundsException from List.get.
        Serializable data = null;
        switch (listType) {
            case 13:
                if (null != zanList && zanList.size() > 0) {
                    data = zanList.get(position);
                }
                break;
            case 12:
                if (null != commentList && commentList.size() > 0) {
                    data = commentList.get(position);
                }
                break;
            case 14:
                if (null != loveList && loveList.size() > 0) {
                    data = loveList.get(position);
                }
                break;
            case 11:
                if (null != transmitList && transmitList.size() > 0) {
                    data = transmitList.get(position);
                }
                break;
            default:
                break;
        }
        return data;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each known type inflates a fresh row in place of convertView, so no row is reused; types
        // 11, 13 and 14 share one layout but bind different holders.
        switch (listType) {
            case 13:
                convertView = mInflater.inflate(
                        R.layout.aifa_circle_detail_transmit_item_layout, null);
                ViewHoldZan tag2 = new ViewHoldZan();
                // ViewUtils.inject fills the holder's @ViewInject fields from this row's views
                // before the bind helper reads them.
                ViewUtils.inject(tag2, convertView);
                convertView.setTag(R.id.tag_lawyercircle_zan, tag2);
                initZanData(tag2, position);
                break;
            case 12:
                convertView = mInflater.inflate(
                        R.layout.aifa_circle_detail_comment_item_layout, null);
                ViewHoldCommint tag3 = new ViewHoldCommint();
                ViewUtils.inject(tag3, convertView);
                convertView.setTag(R.id.tag_lawyercircle_commit, tag3);
                initForwardData(tag3, position);
                break;
            case 14:
                convertView = mInflater.inflate(
                        R.layout.aifa_circle_detail_transmit_item_layout, null);
                ViewHoldShang tag4 = new ViewHoldShang();
                ViewUtils.inject(tag4, convertView);
                convertView.setTag(R.id.tag_lawyercircle_shang, tag4);
                initShangData(tag4, position);
                break;
            case 11:
                convertView = mInflater.inflate(
                        R.layout.aifa_circle_detail_transmit_item_layout, null);
                ViewHoldTransmit tag5 = new ViewHoldTransmit();
                ViewUtils.inject(tag5, convertView);
                convertView.setTag(R.id.tag_lawyercircle_forward, tag5);
                initTransmitData(tag5, position);
                break;
            // An unknown type leaves the passed convertView unchanged, and it may be null.
            default:
                break;
        }
        if (convertView != null) {
            switch (listType) {
                case 13:
                    ViewHoldZan tag1 = (ViewHoldZan) convertView
                            .getTag(R.id.tag_lawyercircle_zan);
                    break;
                case 12:
                    ViewHoldCommint tag3 = (ViewHoldCommint) convertView
                            .getTag(R.id.tag_lawyercircle_commit);
                    break;
                case 14:
                    ViewHoldShang tag4 = (ViewHoldShang) convertView
                            .getTag(R.id.tag_lawyercircle_shang);
                    break;
                case 11:
                    ViewHoldTransmit tag5 = (ViewHoldTransmit) convertView
                            .getTag(R.id.tag_lawyercircle_forward);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }

    /**
     * 赏的数据
     *
     * @param tag4
     * @param position
     */
    private void initShangData(ViewHoldShang tag4, int position) {
        // Reads loveList directly, so type 14 needs a non-null loveList with more than position
        // entries.
        DynamicLoveVO loveVO = loveList.get(position);
        bitmapUtils.display(tag4.cm_avatar, loveVO.getAvatar());
        // User type 1 shows the bare name; any other value appends the suffix. For example, type 2
        // with name X shows X followed by the suffix.
        if (loveVO.getUser_type() == 1) {
            tag4.cm_name.setText(loveVO.getReal_name());
        } else {
            tag4.cm_name.setText(loveVO.getReal_name() + "律师");
        }
        tag4.cm_time.setText(loveVO.getCreate_time() + "");
        // The price is prefixed with a currency sign, and string concatenation prints whatever
        // getPrice returns.
        tag4.tv_desc.setText("\u00a5" + loveVO.getPrice());
        // Name, id and user type are stored on the avatar as tags for AvatarOnClick, which casts
        // the id and the type back to int.
        tag4.cm_avatar.setTag(R.id.tag_lawyer_name, loveVO.getReal_name());
        tag4.cm_avatar.setTag(R.id.tag_lawyer_id, loveVO.getUser_id());
        tag4.cm_avatar.setTag(R.id.tag_user_type_id, loveVO.getUser_type());
        tag4.cm_avatar.setOnClickListener(avatarOnClick);
    }

    /**
     * 赞的数据
     *
     * @param tag2
     * @param position
     */
    private void initZanData(ViewHoldZan tag2, int position) {
        DynamicPraiseVO praiseVO = zanList.get(position);
        bitmapUtils.display(tag2.cm_avatar, praiseVO.getAvatar());
        if (praiseVO.getUser_type() == 1) {
            tag2.cm_name.setText(praiseVO.getReal_name());
        } else {
            tag2.cm_name.setText(praiseVO.getReal_name() + "律师");
        }
        // Concatenating with an empty string turns the create time into text whatever its type.
        tag2.cm_time.setText(praiseVO.getCreate_time() + "");
        tag2.tv_desc.setText("赞了这条动态");
        tag2.cm_avatar.setTag(R.id.tag_lawyer_name, praiseVO.getReal_name());
        tag2.cm_avatar.setTag(R.id.tag_lawyer_id, praiseVO.getUser_id());
        tag2.cm_avatar.setTag(R.id.tag_user_type_id, praiseVO.getUser_type());
        tag2.cm_avatar.setOnClickListener(avatarOnClick);
    }

    /**
     * 转发的数据
     *
     * @param tag5
     * @param position
     */
    private void initTransmitData(ViewHoldTransmit tag5, int position) {
        DynamicTransmitVO transmitVO = transmitList
                .get(position);
        bitmapUtils.display(tag5.cm_avatar, transmitVO.getAvatar());
        if (transmitVO.getUser_type() == 1) {
            tag5.cm_name.setText(transmitVO.getReal_name());
        } else {
            tag5.cm_name.setText(transmitVO.getReal_name() + "律师");
        }
        tag5.cm_time.setText(transmitVO.getCreate_time() + "");
        tag5.cm_avatar.setTag(R.id.tag_lawyer_name, transmitVO.getReal_name());
        tag5.cm_avatar.setTag(R.id.tag_lawyer_id, transmitVO.getUser_id());
        tag5.cm_avatar.setTag(R.id.tag_user_type_id, transmitVO.getUser_type());
        tag5.cm_avatar.setOnClickListener(avatarOnClick);
    }

    /**
     * 评论的数据
     *
     * @param tag3
     * @param position
     */
    private void initForwardData(ViewHoldCommint tag3, int position) {
        // Goes through getItem, which reads commentList only while listType is 12; under another
        // type the cast to DynamicCommentVO or the next line fails.
        final DynamicCommentVO commentVO = (DynamicCommentVO) getItem(position);
        bitmapUtils.display(tag3.cm_avatar, commentVO.getAvatar());
        // Unlike the other row types, the suffix is added for every commenter, whatever the user
        // type.
        tag3.cm_name.setText(commentVO.getReal_name() + "律师");
        tag3.cm_time.setText(commentVO.getCreate_time() + "");
        tag3.cm_content.setText(commentVO.getContent());
        // The reply link shows only when there is at least one reply. For example, 3 replies shows
        // a count of 3; with 0 replies the link is GONE and gets no listener.
        if (commentVO.getReplyNum() > 0) {
            tag3.cm_reply.setVisibility(View.VISIBLE);
            tag3.cm_reply.setText("共有" + commentVO.getReplyNum() + "条回复");
            // MoreReplyOnClick reads the whole comment back from this tag.
            tag3.cm_reply.setTag(R.id.tag_more_reply, commentVO);
            tag3.cm_reply.setOnClickListener(replyOnClick);
        } else {
            tag3.cm_reply.setVisibility(View.GONE);
        }
        tag3.tv_zan_num.setText(commentVO.getPraiseNum() + "");
        // An is_praise value of 1 marks both the count and the icon as selected, so state-based
        // styling shows the active look; any other value clears it.
        if (commentVO.getIs_praise() == 1) {
            tag3.tv_zan_num.setSelected(true);
            tag3.iv_zan.setSelected(true);
        } else {
            tag3.tv_zan_num.setSelected(false);
            tag3.iv_zan.setSelected(false);
        }
        // 踩和赞的赋值及显示
        tag3.ll_zan.setTag(R.id.tag_first,commentVO);
        // The caller's zan and cai listeners find the comment under tag_first or tag_second and
        // its row index under tag_position; if setZanOnClick or setCaiOnClick was not called
        // first, the field is null and the area has no handler.
        tag3.ll_zan.setTag(R.id.tag_position,position);
        tag3.ll_zan.setOnClickListener(zanOnClick);
        tag3.tv_cai_num.setText(commentVO.getTreadNum() + "");
        if (commentVO.getIs_tread() == 1) {
            tag3.tv_cai_num.setSelected(true);
            tag3.iv_cai.setSelected(true);
        } else {
            tag3.tv_cai_num.setSelected(false);
            tag3.iv_cai.setSelected(false);
        }

        tag3.ll_cai.setTag(R.id.tag_second, commentVO);
        tag3.ll_cai.setTag(R.id.tag_position, position);
        tag3.ll_cai.setOnClickListener(caiOnClick);

        tag3.cm_avatar.setTag(R.id.tag_lawyer_name, commentVO.getReal_name());
        tag3.cm_avatar.setTag(R.id.tag_lawyer_id, commentVO.getUser_id());
        // The user type is fixed at 2 here instead of read from the comment, so AvatarOnClick
        // always passes 2 for commenters.
        tag3.cm_avatar.setTag(R.id.tag_user_type_id, 2);
        tag3.cm_avatar.setOnClickListener(avatarOnClick);
    }

    /**
     * 踩OnClick
     */
    private View.OnClickListener caiOnClick;
    /**
     * 赞OnClick
     */
    private View.OnClickListener zanOnClick;

    /**
     * Must be called before rows are built, because each bind reads the field at that moment.
     */
    public void setZanOnClick(View.OnClickListener zanOnClick) {
        this.zanOnClick = zanOnClick;
    }

    public void setCaiOnClick(View.OnClickListener caiOnClick) {
        this.caiOnClick =  caiOnClick;
    }

    /**
     * The new type takes effect at the next redraw; the other lists keep their content.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to this list show up in the
     * rows.
     */
    public void setCommentList(List<DynamicCommentVO> commentList) {
        this.commentList = commentList;
    }

    public List<DynamicCommentVO> getCommentList() {
        return commentList;
    }

    public void setTransmitList(List<DynamicTransmitVO> transmitList) {
        this.transmitList = transmitList;
    }

    public List<DynamicTransmitVO> getTransmitList() {
        return transmitList;
    }

    public void setZanList(List<DynamicPraiseVO> zanList) {
        this.zanList = zanList;
    }

    public List<DynamicPraiseVO> getZanList() {
        return zanList;
    }

    public List<DynamicLoveVO> getLoveList() {
        return loveList;
    }

    public void setLoveList(List<DynamicLoveVO> loveList) {
        this.loveList = loveList;
    }

    @SuppressWarnings("unused")
    private class ViewHoldShang {
        @ViewInject(R.id.iv_avatar)
        private RoundedCornerImageView cm_avatar;
        @ViewInject(R.id.tv_lawyer_name)
        private TextView cm_name;
        @ViewInject(R.id.tv_time)
        private TextView cm_time;
        @ViewInject(R.id.tv_desc)
        private TextView tv_desc;

    }

    @SuppressWarnings("unused")
    private class ViewHoldZan {
        @ViewInject(R.id.iv_avatar)
        private RoundedCornerImageView cm_avatar;
        @ViewInject(R.id.tv_lawyer_name)
        private TextView cm_name;
        @ViewInject(R.id.tv_time)
        private TextView cm_time;
        @ViewInject(R.id.tv_desc)
        private TextView tv_desc;

    }

    @SuppressWarnings("unused")
    private class ViewHoldTransmit {
        @ViewInject(R.id.iv_avatar)
        private RoundedCornerImageView cm_avatar;
        @ViewInject(R.id.tv_lawyer_name)
        private TextView cm_name;
        @ViewInject(R.id.tv_time)
        private TextView cm_time;

    }

    /**
     * Holder for comment rows, which use their own layout with content, reply link and the zan and
     * cai counters.
     */
    @SuppressWarnings("unused")
    private class ViewHoldCommint {
        @ViewInject(R.id.iv_avatar)
        private RoundedCornerImageView cm_avatar;
        @ViewInject(R.id.tv_lawyer_name)
        private TextView cm_name;
        @ViewInject(R.id.tv_time)
        private TextView cm_time;
        @ViewInject(R.id.tv_content)
        private TextView cm_content;
        @ViewInject(R.id.tv_reply)
        private TextView cm_reply;
        @ViewInject(R.id.tv_zan_num)
        private TextView tv_zan_num;
        @ViewInject(R.id.iv_zan)
        private ImageView iv_zan;
        @ViewInject(R.id.ll_zan)
        private LinearLayout ll_zan;
        @ViewInject(R.id.tv_cai_num)
        private TextView tv_cai_num;
        @ViewInject(R.id.iv_cai)
        private ImageView iv_cai;
        @ViewInject(R.id.ll_cai)
        private LinearLayout ll_cai;

    }

    /**
     * 更多回复点击
     */
    class MoreReplyOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The comment comes from the tag set in initForwardData and is passed on as a
            // Serializable extra under the key "DynamicCommentVO".
            DynamicCommentVO vo = (DynamicCommentVO) view
                    .getTag(R.id.tag_more_reply);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DynamicCommentVO",
                    vo);
            Intent intent = new Intent(fragment.mContext,
                    LawyerCircleMoreReplyActivity.class);
            intent.putExtras(bundle);
            // Started from the fragment's activity, so the result for request code 25 goes to that
            // activity's onActivityResult, not the fragment's.
            fragment.getActivity().startActivityForResult(intent,
                    25);
            // Called right after the start call, as overridePendingTransition requires, to set the
            // enter and exit animations.
            fragment.getActivity().overridePendingTransition(
                    R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);

        }
    }

    class AvatarOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // When fragment.isLoging() returns false, the click does nothing.
            if (fragment.isLoging()) {
                String name = (String) view
                        .getTag(R.id.tag_lawyer_name);
                // The int casts expect Integer values in these tags, which the bind helpers set
                // from each VO's getters.
                int userId = (int) view.getTag(R.id.tag_lawyer_id);
                int usetType = (int) view.getTag(R.id.tag_user_type_id);
                Bundle bundle = new Bundle();
                bundle.putString("lawyerName",
                        name);
                bundle.putInt("lawyerID",
                        userId);
                bundle.putInt("usetType",
                        usetType);
                // The person page receives the name, id and type under the keys lawyerName,
                // lawyerID and usetType.
                fragment.toOtherActivity(PersonHomePageActivity.class,
                        bundle);
            }

        }

    }

}
