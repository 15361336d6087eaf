/*
 * Lays out a list of contracts two per row, with the left slot bound from even indices and the
 * right slot from odd indices of one shared list. Each row is inflated once, its views are
 * injected into a holder, and both images get a height computed from the fragment's display width.
 * Recycled rows are then rebound on every reuse. One click listener serves all slots: it reads the
 * contract from the clicked slot's tag and, through the fragment, opens either the register screen
 * or the detail screen.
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

import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawWritAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private AiFabaseFragment aiFabaseFragment;
    private List<ContractVO> lawWritList;
    private BitmapUtils bitmapUtils;

    /**
     * One listener instance serves every slot of every row and tells slots apart only by the
     * contract stored in each slot's tag.
     */
    private ItemClickListener clickListener;

    public List<ContractVO> getLawWritList() {
        return lawWritList;
    }

    /**
     * This only swaps the list reference, so the list view shows new data only after
     * notifyDataSetChanged is called on this adapter.
     */
    public void setLawWritList(List<ContractVO> lawWritList) {
        this.lawWritList = lawWritList;
    }

    public LawWritAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater mInflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.mInflater = mInflater;
        this.bitmapUtils = AiFaApplication.getBitmapUtils();
        clickListener=new ItemClickListener();
    }

    /**
     * The row count is the list size halved and rounded up: 4 contracts give 2 rows, and 5 give
     * 5/2+1 = 3 rows, with index 4 alone in the last row. A null list gives 0 rows.
     */
    @Override
    public int getCount() {
        // two contracts per row
        return lawWritList == null ? 0 : lawWritList.size() % 2 == 0 ? lawWritList.size() / 2 : lawWritList.size() / 2 + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // This returns the boxed row index, not a contract; the contracts for row p sit at indices
        // 2p and 2p+1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // Only freshly inflated rows are sized by initView, and recycled rows keep the image
        // height set when they were created.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_lawwrit_layout, null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            initView(viewHold);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Row p maps to contract indices 2p and 2p+1. For row 2 of a 5-item list that is 4 and 5,
        // and since 5 is out of range the right slot is hidden.
        if (position*2<lawWritList.size()) {
            ContractVO lawWrit=lawWritList.get(position*2);
            if (lawWrit!=null) {
                // Only the first entry of the contract's image list is displayed.
                bitmapUtils.display(viewHold.img1, lawWrit.getImage_list().get(0));
                viewHold.name1.setText(lawWrit.getContract_name());
                viewHold.pirce1.setText("¥"+lawWrit.getPrice());
                viewHold.old_pirce1.setText("¥"+lawWrit.getBase_price());
                // The contract travels in the slot's tag so the shared click listener can read it
                // back.
                viewHold.item1.setTag(lawWrit);
                viewHold.item1.setOnClickListener(clickListener);
            }
            if (position*2+1<lawWritList.size()) {
                // Visibility is set in both branches because a recycled row may have hidden its
                // right slot while it showed an odd-sized last row.
                viewHold.item2.setVisibility(View.VISIBLE);
                ContractVO lawWrit1=lawWritList.get(position*2+1);
                if (lawWrit1!=null) {
                    bitmapUtils.display(viewHold.img2, lawWrit1.getImage_list().get(0));
                    viewHold.name2.setText(lawWrit1.getContract_name());
                    viewHold.pirce2.setText("¥"+lawWrit1.getPrice());
                    viewHold.old_pirce2.setText("¥"+lawWrit1.getBase_price());
                    viewHold.item2.setTag(lawWrit1);
                    viewHold.item2.setOnClickListener(clickListener);
                }
            }else {
                viewHold.item2.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private void initView(ViewHold viewHold) {
        // This is the width left for both images: the display width less 16dp on each side, then
        // less 15dp and 2dp, each converted to pixels for the fragment's context.
        int imgW = aiFabaseFragment.diaplayWidth - UtilPixelTransfrom.dip2px(aiFabaseFragment.mContext, 16) * 2
                - UtilPixelTransfrom.dip2px(aiFabaseFragment.mContext, 15) - UtilPixelTransfrom.dip2px(aiFabaseFragment.mContext, 2);
        ViewGroup.LayoutParams lp = viewHold.img1.getLayoutParams();
        // Each image gets half that width, and the height is that half divided by the fixed
        // constant; for imgW = 1000 px that is 500 / 0.7077... ≈ 706 px. The same params object is
        // applied to both images, so they always share one height.
        lp.height = (int) (imgW / 2 / 0.7077625570776256);
        viewHold.img1.setLayoutParams(lp);
        viewHold.img2.setLayoutParams(lp);
    }

    class ViewHold {
        @ViewInject(R.id.item1)
        private RelativeLayout item1;
        @ViewInject(R.id.item2)
        private RelativeLayout item2;
        @ViewInject(R.id.img1)
        private ImageView img1;
        @ViewInject(R.id.name1)
        private TextView name1;
        @ViewInject(R.id.pirce1)
        private TextView pirce1;
        @ViewInject(R.id.old_pirce1)
        private TextView old_pirce1;
        @ViewInject(R.id.img2)
        private ImageView img2;
        @ViewInject(R.id.name2)
        private TextView name2;
        @ViewInject(R.id.pirce2)
        private TextView pirce2;
        @ViewInject(R.id.old_pirce2)
        private TextView old_pirce2;
    }


    private class ItemClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // With no user info held in StaticConstant, the click opens RegisterActivity with no
            // extras instead of the detail screen.
            if(StaticConstant.getUserInfoResult()==null||StaticConstant.getUserInfoResult().getUserInfo()==null){
                aiFabaseFragment.toOtherActivity(RegisterActivity.class, null);
            }else {
                ContractVO contractVO=(ContractVO)v.getTag();
                Bundle bundle=new Bundle();
                // The detail screen receives the contract's id, name and intro under the keys id,
                // name and writ_desc.
                bundle.putInt("id",contractVO.getContract_id());
                bundle.putString("name",contractVO.getContract_name());
                bundle.putString("writ_desc",contractVO.getIntro());
                aiFabaseFragment.toOtherActivity(LawWritDetailActivity.class,bundle);
            }
        }
    }
}
