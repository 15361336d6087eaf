/*
 * Shows a list of RecommendAppVO entries, each row with an app image, name and description. The
 * owner hands over the list with setData, and getData returns that same reference. Rows are
 * recycled through a holder kept in each view's tag, and images are loaded through the BitmapUtils
 * taken from the application instance.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.other.RecommendAppVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class RecommendAppAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final BitmapUtils bitmapUtils;
    private List<RecommendAppVO> data;

    public RecommendAppAdapter(LayoutInflater mInflater ) {
        super();
        this.mInflater = mInflater;
        // The image loader is fetched once here, at construction.
        this.bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
    }

    @Override
    public int getCount() {
        // Before setData, or after it is given null, the list reports no rows.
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
        ViewHold holder;
        // Only a fresh view is inflated and injected; a recycled one already holds its ViewHold in
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_adapter_recommented_app_layout, null);
            holder = new ViewHold();
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        RecommendAppVO recommendAppVO = data.get(position);

        // display loads the entry's app image value into the rounded image view.
        bitmapUtils.display(holder.iv_app,recommendAppVO.getApp_img());
        holder.tv_app_name.setText(recommendAppVO.getApp_name());
        holder.tv_app_desc.setText(recommendAppVO.getApp_describe());
        return convertView;
    }
    public void setData(List<RecommendAppVO> data) {
        this.data = data;
    }
    public List<RecommendAppVO> getData() {
        return data;
    }

    /**
     * Fields are filled by ViewUtils.inject, which matches each annotation's id to a child of the
     * row view.
     */
    class ViewHold {
        @ViewInject(R.id.iv_app)
        private RoundedCornerImageView iv_app;
        @ViewInject(R.id.tv_app_name)
        private TextView tv_app_name;
        @ViewInject(R.id.tv_app_desc)
        private TextView tv_app_desc;
    }

}
