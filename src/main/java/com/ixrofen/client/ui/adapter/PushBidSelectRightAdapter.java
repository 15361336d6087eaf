/*
 * Fills the right-hand list of a two-list bid type picker from PushBidTypeVO rows, showing each
 * type name and a clickable icon. The owner feeds in state through the setters: the data, the
 * parent name and position chosen on the left, the selected row, and the icon click listener. A
 * row is drawn in blue only when it is the selected position and the left adapter's item at
 * leftPosition equals parentName. Every other row uses the gray text color.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.client.R;
import com.ixrofen.client.javavo.PushBidTypeVO;

import java.util.ArrayList;

public class PushBidSelectRightAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private ArrayList<PushBidTypeVO> list;
    /**
     * -1 matches no list position, so no row turns blue until setSelectPosition gives a real one.
     */
    private int selectPosition = -1;//被选中的position
    /**
     * Empty until setParentName is called; it is compared with the left adapter's current item to
     * decide whether the highlight applies at all.
     */
    private String parentName = "";
    private PushBidSelectLeftAdapter leftAdapter;
    private View.OnClickListener rightClickListener;
    private int leftPosition;//左边ListView被选中的position
    private Context context;

    public PushBidSelectRightAdapter(LayoutInflater mInflater,
                                     PushBidSelectLeftAdapter leftAdapter,Context context) {
        this.mInflater = mInflater;
        this.leftAdapter = leftAdapter;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, before setData, counts as zero rows.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.adapter_pushbidselectright_layout, null);
        ViewHolder holder = new ViewHolder(convertView);
        convertView.setTag(holder);
        holder.tvBidName.setText(list.get(position).getBidTypeName());
        if (leftAdapter.getItem(leftPosition).equals(parentName)) { //当右侧ListView显示的选择是对应的父的选项时，特殊字体显示被点击选择的选项
            if (selectPosition == position) {//被选择的position，特殊字体显示，如蓝色字体
                holder.tvBidName.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.tvBidName.setTextColor(context.getResources().getColor(R.color.main_text_gray3));
            }
        }else {
            holder.tvBidName.setTextColor(context.getResources().getColor(R.color.main_text_gray3));
        }
        // The icon carries its row's VO and the row view as tags, so the one shared listener can
        // tell which row was tapped.
        holder.iv_wen.setTag(R.id.tag_first,list.get(position));
        holder.iv_wen.setTag(R.id.tag_second,convertView);
        holder.iv_wen.setOnClickListener(rightClickListener);
        return convertView;
    }

    public void setData(ArrayList<PushBidTypeVO> list) {
        this.list = list;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRightClickListener(View.OnClickListener rightClickListener){
        this.rightClickListener = rightClickListener;
    }

    public void setLeftPosition(int leftPosition){
        this.leftPosition = leftPosition;
    }
    static class ViewHolder {
        @BindView(R.id.tv_bid_name)
        TextView tvBidName;
        @BindView(R.id.iv_wen)
        ImageView iv_wen;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setSelectPosition(int selectPosition){
        this.selectPosition = selectPosition;
    }
}
