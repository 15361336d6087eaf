/*
 * Wraps a MainWorkbenchServiceAdapter so that an optional header view sits before its rows and an
 * optional footer view after them. Each method works out which views are present from the gap
 * between its own count and the inner count. It then moves positions back by one past a header
 * before handing them to the inner adapter. Header and footer rows get holders around the stored
 * views and are never bound; all other rows are created and bound by the inner adapter.
 */
package com.ixrofen.client.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Uses the Adapter pattern to add a header and a footer
 */
public class QuickAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MainWorkbenchServiceAdapter mAdapter;
    private View mHeaderView;
    private View mFooterView;

    public QuickAdapterWrapper(MainWorkbenchServiceAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * HEADER and FOOTER are reported as view types by their ordinals, 0 and 1. Inner rows keep the
     * inner adapter's own types.
     */
    enum ITEM_TYPE {
        HEADER,           //具体item定义好之后对应修改这里
        FOOTER,
        NORMAL
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 inner rows and both views set, the count is 5: position 0 is the header, position
        // 4 the footer, and positions 1 to 3 map to inner rows 0 to 2.
        if (getItemCount() - mAdapter.getItemCount() == 2) {        //头部和尾部都不为空
            if (position == 0) {                                    //首个位置是头部
                return ITEM_TYPE.HEADER.ordinal();
            } else if (position == mAdapter.getItemCount() + 1) {   //尾部
                return ITEM_TYPE.FOOTER.ordinal();
            } else {
                return mAdapter.getItemViewType(position - 1);      //中间的是Adapter中的位置
            }
        } else if (getItemCount() - mAdapter.getItemCount() == 1) {
            if (mHeaderView != null) {
                if (position == 0) {
                    return ITEM_TYPE.HEADER.ordinal();
                } else {
                    return mAdapter.getItemViewType(position - 1);
                }
            } else {
                // With only a footer, inner rows keep their positions and the footer takes the
                // position equal to the inner count, e.g. 3 for 3 inner rows.
                if (position == mAdapter.getItemCount()) {
                    return ITEM_TYPE.FOOTER.ordinal();
                } else {
                    return mAdapter.getItemViewType(position);
                }
            }
        } else {
            return mAdapter.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.HEADER.ordinal()){
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // stored header view.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        else if (viewType == ITEM_TYPE.FOOTER.ordinal()){
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        else
            return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer positions return early, since their views are supplied ready-made and
        // carry no data to bind.
        if(getItemCount()-mAdapter.getItemCount()==2){
            if (position == 0) {  //首个位置是头部
                return;
            } else if (position == mAdapter.getItemCount() + 1) {    //尾部
                return;
            } else {
                // The cast assumes the inner adapter only creates MainWorkbenchServiceAdapter.VH holders.
                mAdapter.onBindViewHolder(((MainWorkbenchServiceAdapter.VH) holder), position - 1);
            }
        }else if(getItemCount()-mAdapter.getItemCount()==1){
            if(mHeaderView!=null){
                if (position == 0) {
                    return;
                } else {
                    mAdapter.onBindViewHolder(((MainWorkbenchServiceAdapter.VH) holder), position - 1);
                }
            }else{
                if (position == mAdapter.getItemCount()) {
                    return;
                } else {
                    mAdapter.onBindViewHolder(((MainWorkbenchServiceAdapter.VH) holder), position);
                }
            }
        }else {
            mAdapter.onBindViewHolder((MainWorkbenchServiceAdapter.VH) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if(mHeaderView!=null&&mFooterView!=null) {
            return mAdapter.getItemCount() + 2;                 //两个都不为空
        }else if(mHeaderView==null&&mFooterView==null){
            return mAdapter.getItemCount();                     //两个都为空
        }else{
            return mAdapter.getItemCount() + 1;                 //两个之中有一个为空,mHeaderView或mFooterView不为空
        }
    }

    /**
     * Only stores the view; no change notification is sent, and a later call replaces the earlier
     * view.
     */
    public void addHeaderView(View headView){
        this.mHeaderView = headView;
    }

    public void addFooterView(View footView){
        this.mFooterView = footView;
    }
}
