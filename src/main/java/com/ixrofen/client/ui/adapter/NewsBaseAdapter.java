/*
 * Renders a list of news items as rows with a cover image, source, headline and time. After
 * setData supplies the list, the platform calls getCount and then getView for each visible row.
 * Each row is inflated once and reused through a view holder kept in its tag. The headline colour
 * depends on whether the item's id is present in the shared newsHistoryMap held by StaticConstant.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 新闻
 *
 */
public class NewsBaseAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final AiFabaseFragment fragment;
    private List<NewsVO> data;
    private final BitmapUtils bitmapUtils;


    public NewsBaseAdapter(AiFabaseFragment fragment, LayoutInflater mInflater) {
        this.fragment = fragment;
        this.mInflater = mInflater;
        bitmapUtils = AiFaApplication.getBitmapUtils();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setData supplies one.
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
        // Only a fresh row is inflated and bound to a new holder through ViewInject; a recycled
        // row already carries its holder in its default tag, which is read back instead.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_news_layout, null);
            allTopViewHold = new AllTopViewHold();
            ViewUtils.inject(allTopViewHold, convertView);
            convertView.setTag(allTopViewHold);
        } else {
            allTopViewHold = (AllTopViewHold) convertView.getTag();
        }

        NewsVO newsVO = data.get(position);

        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
        // Glide ties the load to the fragment's lifecycle, caches the resource on disk, shows the
        // launcher icon if the load fails and cross-fades the image in; loading into the same
        // ImageView replaces the request left over from the row's earlier item.
        Glide.with(fragment)
                .load(newsVO.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.aifa_ic_launcher)
                .transition(DrawableTransitionOptions.with(factory))
                .centerCrop()
                .into(allTopViewHold.iv_news_head);

        allTopViewHold.tv_news_from.setText(newsVO.getNews_source());
        allTopViewHold.tv_news_title.setText(newsVO.getHeading());
        allTopViewHold.tv_news_time.setText(newsVO.getNews_time());
        // An id missing from the history lookup yields -1, so any other value picks gray9, while a
        // missing id or a null map picks gray3; both branches set a colour, so a recycled row
        // never keeps the previous item's colour.
        if (StaticConstant.getInstance().newsHistoryMap != null && StaticConstant.getInstance().newsHistoryMap.get(newsVO.getNews_id(), -1) != -1) {
            allTopViewHold.tv_news_title.setTextColor(fragment.getResources().getColor(R.color.main_text_gray9));
        } else {
            allTopViewHold.tv_news_title.setTextColor(fragment.getResources().getColor(R.color.main_text_gray3));
        }
        return convertView;
    }

    /**
     * Stores the caller's list itself and only swaps the reference; notifyDataSetChanged is still
     * needed for the rows to redraw.
     */
    public void setData(List<NewsVO> arg) {
        data = arg;
    }

    public List<NewsVO> getData() {
        return data;
    }

    class AllTopViewHold {
        @ViewInject(R.id.iv_news_head)
        private ImageView iv_news_head;
        @ViewInject(R.id.tv_news_from)
        private TextView tv_news_from;
        @ViewInject(R.id.tv_news_title)
        private TextView tv_news_title;
        @ViewInject(R.id.tv_news_time)
        private TextView tv_news_time;
    }

}
