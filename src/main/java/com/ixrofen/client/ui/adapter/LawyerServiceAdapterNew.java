/*
 * Shows a list of lawyer services in a RecyclerView, taking the icon, name and price text straight
 * from each service object. One row, at selectPosition, is drawn as selected unless its price is
 * -2, which draws it grayed as disabled. The adapter only stores the selected position. The shared
 * click listener reads the row position from the R.id.tag_item tag, and the caller is expected to
 * update selectPosition and refresh the list.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.client.R;
import com.ixrofen.client.javavo.LawyerServiceVO;

import java.util.ArrayList;

public class LawyerServiceAdapterNew extends RecyclerView.Adapter<LawyerServiceAdapterNew.VH> {

    private Context mContext;
    private ArrayList<LawyerServiceVO> listService;
    /**
     * The first row starts out selected.
     */
    private int selectPosition = 0;
    private View.OnClickListener itemClick;

    public LawyerServiceAdapterNew(Context context, ArrayList<LawyerServiceVO> list) {
        this.mContext = context;
        this.listService = list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row the parent's layout
        // params, while RecyclerView does the attaching itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lawyer_service_layout_new, parent, false);
        VH vh = new VH(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        LawyerServiceVO service = listService.get(position);

        holder.ivServiceIcon.setImageResource(service.getServiceIcon());
        holder.tvServiceName.setText(service.getServiceName());
        holder.tvServicePrice.setText(service.getPriceDesc());
        // Selection visuals are reset on every bind, so a recycled holder does not keep the
        // highlight of the row it last showed.
        holder.ivServiceSelect.setVisibility(View.INVISIBLE);
        holder.llServiceRoot.setSelected(false);
        if (service.getPrice() == -2) {
            //禁用
            holder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.main_text_gray9));
            holder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.main_text_gray9));
        } else {
            holder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.main_text_gray3));
            holder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.main_text_gray6));
            // Selection is checked only for enabled rows, so if selectPosition points at a
            // disabled row, no row is highlighted.
            if(position == selectPosition){
                holder.ivServiceSelect.setVisibility(View.VISIBLE);
                holder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.llServiceRoot.setSelected(true);
            }
        }

        // The position is tagged as an Integer at bind time, which lets the shared listener know
        // which row was tapped.
        holder.itemView.setTag(R.id.tag_item, position);
        holder.itemView.setOnClickListener(itemClick);

    }

    @Override
    public int getItemCount() {
        return listService == null ? 0 : listService.size();
    }

    public void setItemClick(View.OnClickListener onClick) {
        this.itemClick = onClick;
    }

    /**
     * Only the field changes; rows redraw with the new selection once the caller notifies the
     * adapter.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_service_icon)
        ImageView ivServiceIcon;
        @BindView(R.id.tv_service_name)
        TextView tvServiceName;
        @BindView(R.id.tv_service_price)
        TextView tvServicePrice;
        @BindView(R.id.ll_service_root)
        RelativeLayout llServiceRoot;
        @BindView(R.id.iv_service_select)
        ImageView ivServiceSelect;

        public VH(View itemView) {
            super(itemView);
            // Binding fills the @BindView fields from itemView, and it must run before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }


}
