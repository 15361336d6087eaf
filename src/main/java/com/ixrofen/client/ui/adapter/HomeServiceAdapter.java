/*
 * Shows the home screen service icons in a RecyclerView, one item per LawyerServiceVO. Each bound
 * item carries its service type as a tag. A single click listener set from outside can read that
 * tag to tell which service was tapped.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.client.R;
import com.ixrofen.client.javavo.LawyerServiceVO;

import java.util.ArrayList;

public class HomeServiceAdapter extends RecyclerView.Adapter<HomeServiceAdapter.VH> {
    private Context mContext;
    private ArrayList<LawyerServiceVO> listService;
    private View.OnClickListener itemClick;
    private int selectPosition = 0;

    /**
     * The adapter keeps the given list reference, so changes to that list show after a notify
     * call.
     */
    public HomeServiceAdapter(Context mContext, ArrayList<LawyerServiceVO> listService) {
        this.mContext = mContext;
        this.listService = listService;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot set to false applies the parent's layout
        // params, and RecyclerView then attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_service_layout, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final LawyerServiceVO lawyerServiceVO = listService.get(position);
        holder.ivServiceIcon.setImageResource(lawyerServiceVO.getServiceIcon());


        // Only the item at position 0 shows the new badge. INVISIBLE keeps the badge's space on
        // the other items.
        if (position == 0) {
            holder.iv_new.setVisibility(View.VISIBLE);
        } else {
            holder.iv_new.setVisibility(View.INVISIBLE);
        }

        // The service type is stored as a tag so a click listener can tell the service from the
        // clicked view alone.
        holder.itemView.setTag(R.id.tag_item, lawyerServiceVO.getServiceType());
        holder.itemView.setOnClickListener(itemClick);
    }


    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_home_service)
        ImageView ivServiceIcon;
        @BindView(R.id.iv_new)
        ImageView iv_new;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return listService == null ? 0 : listService.size();
    }


    /**
     * Items bound before this call keep their old listener until they are bound again.
     */
    public void setItemClick(View.OnClickListener itemClick) {
        this.itemClick = itemClick;
    }
}
