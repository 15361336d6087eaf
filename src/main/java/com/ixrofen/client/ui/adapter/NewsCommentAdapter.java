/*
 * Renders comments on a news item, each row showing a rounded avatar, nickname, text and creation
 * time. Rows are reused through a holder stored under the tag_first key. Each avatar carries its
 * own comment under tag_second, so one shared click listener can tell which comment was tapped.
 * Tapping the avatar of a comment whose user_type is 2, while the fragment reports a logged-in
 * user, opens LawyerInfoActivity for that user.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.news.NewsCommentVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.view.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 新闻评论
 *
 */
public class NewsCommentAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final AiFabaseFragment fragment;
    private List<NewsCommentVO> data;
    private final BitmapUtils bitmapUtils;
    /**
     * One listener instance serves every row; it keeps no state and reads the comment from the
     * clicked view.
     */
    private final AvatarOnClick avatarOnClick;

    public NewsCommentAdapter(AiFabaseFragment fragment, LayoutInflater mInflater) {
        this.fragment = fragment;
        this.mInflater = mInflater;
        bitmapUtils = AiFaApplication.getBitmapUtils();
        avatarOnClick = new AvatarOnClick();
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView is not reached before setData supplies one.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AllTopViewHold allTopViewHold = null;
        if (convertView == null) {
            // Keyed tags are used on the row because the avatar view below also uses a keyed tag;
            // a fresh row gets a new injected holder, and a recycled one reads it back.
            convertView = mInflater.inflate(R.layout.adapter_news_info_comment_layout, null);
            allTopViewHold = new AllTopViewHold();
            ViewUtils.inject(allTopViewHold, convertView);
            convertView.setTag(R.id.tag_first, allTopViewHold);
        } else {
            allTopViewHold = (AllTopViewHold) convertView.getTag(R.id.tag_first);
        }

        NewsCommentVO newsCommentVO = data.get(position);

        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
        // Same loading chain as the news list, plus a GlideRoundTransform built from the
        // fragment's context, so the avatar is drawn through that transform before display.
        Glide.with(fragment)
                .load(newsCommentVO.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.aifa_ic_launcher)
                .transition(DrawableTransitionOptions.with(factory))
                .transform(new GlideRoundTransform(fragment.mContext))
                .into(allTopViewHold.iv_avatar);
        allTopViewHold.tv_content.setText(newsCommentVO.getContent());
        allTopViewHold.tv_name.setText(newsCommentVO.getNickname());
        allTopViewHold.tv_time.setText(newsCommentVO.getCreate_time());
        // Rebinding the tag on every call keeps it in step with the row's current comment;
        // otherwise a recycled avatar would still point at an earlier comment.
        allTopViewHold.iv_avatar.setTag(R.id.tag_second, newsCommentVO);
        allTopViewHold.iv_avatar.setOnClickListener(avatarOnClick);
        return convertView;
    }

    /**
     * Stores the caller's list by reference and does not refresh the rows; notifyDataSetChanged is
     * still needed.
     */
    public void setData(List<NewsCommentVO> arg) {
        data = arg;
    }

    public List<NewsCommentVO> getData() {
        return data;
    }

    class AllTopViewHold {
        @ViewInject(R.id.iv_avatar)
        private ImageView iv_avatar;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_content)
        private TextView tv_content;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
    }


    class AvatarOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // Clicks are ignored unless isLoging is true, and even then only user_type 2 leads
            // anywhere; the LawyerVO sent carries just the user id, under the key LawyerVO.
            if (fragment.isLoging()) {
                NewsCommentVO newsCommentVO = (NewsCommentVO) view.getTag(R.id.tag_second);
                if (newsCommentVO.getUser_type() == 2) {
                    //律师

                    LawyerVO lawyerVO = new LawyerVO();
                    lawyerVO.setUser_id(newsCommentVO.getUser_id());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("LawyerVO", lawyerVO);
                    fragment.toOtherActivity(LawyerInfoActivity.class, bundle);
                }

            }
        }
    }
}
