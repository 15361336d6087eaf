/*
 * Feeds a list of ContractVO records into a list view and sends each row tap either to
 * registration or to the contract detail screen. Rows show the contract name and intro. The view
 * holder sits in the row's default tag and the record sits under tag_first, and one shared
 * listener reads that record back on a tap. Whether the user counts as signed in is decided at tap
 * time from StaticConstant's user info.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.contract.ContractVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Lists contracts for download; each row shows one contract.
 */
public class OrderContractDownloadAdapter extends BaseAdapter {
	private List<ContractVO> lawWritList;
	private AiFabaseFragment aiFabaseFragment;
	private LayoutInflater mInflater;
	private ItemClickListener clickListener;
	public List<ContractVO> getLawWritList() {
		return lawWritList;
	}

	public void setLawWritList(List<ContractVO> lawWritList) {
		this.lawWritList = lawWritList;
	}

	/**
	 * The caller supplies the inflater; it is not built from the fragment's context.
	 */
	public OrderContractDownloadAdapter(AiFabaseFragment fabaseFragment,
										LayoutInflater mInflater) {
		this.aiFabaseFragment = fabaseFragment;
		this.mInflater = mInflater;
		clickListener = new ItemClickListener();
	}


	@Override
	public int getCount() {
		// One row per contract.
		return lawWritList == null ? 0 : lawWritList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the boxed position, so the contract itself has to be reached through
		// getLawWritList or the row's tag_first.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_order_contract_download_layout, null);
			hold = new ViewHold();
			ViewUtils.inject(hold, convertView);
			// The untagged slot holds the holder and is separate from the keyed tag_first slot
			// used for the record, so neither overwrites the other.
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

        ContractVO contractVO = lawWritList.get(position);
		hold.tvContractName.setText(contractVO.getContract_name());
		hold.tvBidDesc.setText(contractVO.getIntro());
        convertView.setTag(R.id.tag_first, contractVO);
        convertView.setOnClickListener(clickListener);

		return convertView;
	}

	class ViewHold {
        @ViewInject(R.id.tv_contract_name)
        private TextView tvContractName;

        @ViewInject(R.id.tv_bid_desc)
        private TextView tvBidDesc;

	}

	private class ItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
            // A missing result and a result without user info both lead to RegisterActivity with
            // no extras, and the contract is never read.
            if (StaticConstant.getUserInfoResult() == null
                    || StaticConstant.getUserInfoResult().getUserInfo() == null) {
                aiFabaseFragment.toOtherActivity(RegisterActivity.class, null);
            } else {// 用户已经登陆，跳转到合同详情
                ContractVO contractVO;
                // getView stored this record on the row, so it matches the tapped row even after
                // the view has been recycled.
                contractVO = (ContractVO) v.getTag(R.id.tag_first);
                Bundle bundle = new Bundle();
                bundle.putInt("id", contractVO.getContract_id());//合同id
                bundle.putString("name", contractVO.getContract_name());//合同名称
                bundle.putString("writ_desc", contractVO.getIntro());//合同描述
                aiFabaseFragment.toOtherActivity(LawWritDetailActivity.class,
                        bundle);
            }
		}
	}

}
