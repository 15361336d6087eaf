/*
 * Lists the replies under one comment, each drawn as one line of text in which the lawyer names
 * are clickable spans. getView builds that text from the reply's sender, receiver and content, and
 * adds one TextClick span per name. A tap on a span joins name, user id and comment id with
 * underscores, splits them again and passes the parts to the fragment's replayLawyer. The
 * fragment's commentVO decides whether the receiver is the comment's author, in which case only
 * the sender is named.
 */
package com.ixrofen.client.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.dynamic.DynamicCommentReplyVO;
import com.ixrofen.client.R;
import com.ixrofen.client.ui.LawyerCircleMoreReplyFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 描述：圈子详情评论回复列表adapter
 * 
 */
public class CircleMoreReplyAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * The fragment supplies commentVO for choosing the text form and resources for the span color,
     * and it receives the span clicks.
     */
    private final LawyerCircleMoreReplyFragment fragment;
    private List<DynamicCommentReplyVO> moreReplyList;
    /**
     * A single listener instance is shared by every row.
     */
    private final ItemOnClick itemOnClick;

    public CircleMoreReplyAdapter(LawyerCircleMoreReplyFragment newCircleFragment, LayoutInflater inflater) {
        fragment = newCircleFragment;
        mInflater = inflater;
        itemOnClick = new ItemOnClick();
    }

    @Override
    public int getCount() {
        return moreReplyList == null ? 0 : moreReplyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Needs setMoreReplyList to have been called, with position in 0..getCount()-1.
        return moreReplyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hodler;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_more_reply_item_layout,
                    null);
            hodler = new ViewHold();
            ViewUtils.inject(hodler, convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHold) convertView.getTag();
        }

        DynamicCommentReplyVO dynamicCommentReplyVO = moreReplyList.get(position);
        int commentId = dynamicCommentReplyVO.getComment_id();// 评论id
        String content = dynamicCommentReplyVO.getContent();// 回复的内容
        String senderName = dynamicCommentReplyVO.getSender_name();// 回复人name
        int senderId = dynamicCommentReplyVO.getSender_id();// 回复人id
        String receiverName = dynamicCommentReplyVO.getRecevier_name();// 被回复人的name
        int recevierId = dynamicCommentReplyVO.getRecevier_id();// 被回复人的id
        String str;
        SpannableStringBuilder builder;
        // A reply to the comment's author reads "sender律师: content"; the span [0,
        // senderName.length()+2) covers the name plus the two characters 律师, so for the sender 王
        // it is [0,3), "王律师".
        if (recevierId == fragment.commentVO.getUser_id()) {
            str = senderName + "律师: " + content;
            builder = new SpannableStringBuilder(str);
            // 发表回复部分
            initSpannable(builder, senderName, senderId, commentId, 0, senderName.length() + 2);
        } else {
            // Otherwise the text names both lawyers. With sender 王 and receiver 李 the sender span
            // is [0,3), and the receiver span starts at 1+2+2=5, skipping "律师回复", and ends at
            // 5+1+2=8, covering "李律师".
            str = senderName + "律师回复" + receiverName + "律师: " + content;
            builder = new SpannableStringBuilder(str);
            // 发表回复部分
            initSpannable(builder, senderName, senderId, commentId, 0, senderName.length() + 2);
            // 被回复部分
            initSpannable(builder, receiverName, recevierId, commentId, senderName.length() + 2 + 2,
                    senderName.length() + 2 + 2 + receiverName.length() + 2);
        }

        // LinkMovementMethod passes touches on the TextView to its ClickableSpans; without it,
        // tapping a name does nothing.
        hodler.tv.setMovementMethod(LinkMovementMethod.getInstance());
        hodler.tv.setText(builder);
        // The reply is stored on the TextView under tag_first, so a click handler can get it back
        // from the view.
        hodler.tv.setTag(R.id.tag_first, dynamicCommentReplyVO);
        hodler.tv.setOnClickListener(itemOnClick);

        return convertView;
    }

    // 设置点击事件
    private void initSpannable(SpannableStringBuilder builder, String name, int userId, int comment_id, int start, int end) {
        // A new span is made for each name, so each one keeps its own data string.
        TextClick textClick = new TextClick(fragment);
        // The data string has the form name_userId_commentId; a name that contains "_" makes the
        // split in onClick return more than three parts.
        textClick.setClickData(name + "_" + userId + "_" + comment_id);
        // SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either boundary outside the span.
        builder.setSpan(textClick, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setMoreReplyList(List<DynamicCommentReplyVO> moreReplyList) {
        this.moreReplyList = moreReplyList;
    }

    public List<DynamicCommentReplyVO> getMoreReplyList() {
        return moreReplyList;
    }

    private class ViewHold {
        @ViewInject(R.id.ll_root)
        private LinearLayout ll_root; // 整个的root
        @ViewInject(R.id.tv)
        private TextView tv;
    }

    private class ItemOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    private class TextClick extends ClickableSpan {
        private final LawyerCircleMoreReplyFragment fragment;
        private String data;

        public TextClick(LawyerCircleMoreReplyFragment newCircleFragment) {
            fragment = newCircleFragment;
        }

        @Override
        public void onClick(View widget) {
            // The string splits back into the parts name, user id and comment id, which are handed
            // to replayLawyer as strings.
            String[] clickData = data.split("_");
            fragment.replayLawyer(clickData);
        }

        public void setClickData(String data) {
            this.data = data;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the color and does not call the super method, so the link text is blue and
            // not underlined.
            ds.setColor(fragment.getResources().getColor(R.color.blue)); // 链接文字颜色
        }

        private void avoidHintColor(View view) {
            if (view instanceof TextView) {
            }
        }
    }

}
