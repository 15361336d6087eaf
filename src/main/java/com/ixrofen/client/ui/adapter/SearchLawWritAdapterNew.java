/*
 * Lays out search results of ContractVO entries two per list row, each half with an image, name,
 * price and base price, for use inside an AiFabaseFragment. getCount turns the entry count into a
 * row count, and getView maps row n to entries 2n and 2n+1. A shared listener opens
 * LawWritDetailActivity for the entry held in the tapped half's tag. The fragment supplies the
 * context used for starting activities and converting dp, and its activity supplies the screen
 * width and the transition.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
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
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class SearchLawWritAdapterNew extends BaseAdapter {
	private LayoutInflater mInflater;
	private AiFabaseFragment fragment;
	/**
	 * Set through setLawWritList; getCount reports zero rows while it is null, so getView only
	 * runs once it has been set.
	 */
	private List<ContractVO> lawWritList;
	private BitmapUtils bitmapUtils;
	private ItemClickListener clickListener;

	public List<ContractVO> getLawWritList() {
		return lawWritList;
	}

	public void setLawWritList(List<ContractVO> lawWritList) {
		this.lawWritList = lawWritList;
	}

	public SearchLawWritAdapterNew(AiFabaseFragment fragment,
								   LayoutInflater mInflater) {
		super();
		this.fragment = fragment;
		this.mInflater = mInflater;
		this.bitmapUtils = AiFaApplication.getBitmapUtils();
		clickListener = new ItemClickListener();
	}

	@Override
	public int getCount() {
		// Rows are the entry count halved and rounded up: 7 entries give 3 + 1 = 4 rows, 6 entries
		// give 3.
		return lawWritList == null ? 0 : (lawWritList.size() % 2 == 0 ? lawWritList.size() / 2
				: lawWritList.size() / 2 + 1);
	}

	@Override
	public Object getItem(int position) {
		// The row position itself stands for the item, since one row holds two entries.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.list_search_item_lawwrit_layout, null);
			holder = new ViewHold();
			ViewUtils.inject(holder, convertView);
			// Image sizes depend only on the screen, so they are set once at inflation, not on
			// every rebind.
			initView(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		// A recycled row may come back with its right half hidden, so it is shown again before
		// binding.
		holder.item2.setVisibility(View.VISIBLE);
		// For row 3 of 7 entries, index 6 fills the left half and index 7 is past the end, so the
		// right half is hidden.
		if (position * 2 < lawWritList.size()) {
			ContractVO vo1 = lawWritList.get(position * 2);
			if (vo1 != null) {
				// The picture is the first entry of the image list.
				bitmapUtils.display(holder.img1, vo1.getImage_list().get(0));
				holder.name1.setText(vo1.getContract_name());
				holder.pirce1.setText("¥" + vo1.getPrice());
				holder.old_pirce1.setText("¥" + vo1.getBase_price());
				// The tag holds the entry that ItemClickListener reads back on a tap.
				holder.item1.setTag(vo1);
				holder.item1.setOnClickListener(clickListener);
			}
			if (position * 2 + 1 < lawWritList.size()) {
				ContractVO vo2 = lawWritList.get(position * 2 + 1);
				if (vo2 != null) {
					bitmapUtils.display(holder.img2, vo2.getImage_list().get(0));
					holder.name2.setText(vo2.getContract_name());
					holder.pirce2.setText(vo2.getPrice() + "");
					holder.old_pirce2.setText(vo2.getBase_price() + "");
					holder.item2.setTag(vo2);
					holder.item2.setOnClickListener(clickListener);
				}
			} else {
				holder.item2.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	class ViewHold {
		@ViewInject(R.id.item1)
		private RelativeLayout item1;

		@ViewInject(R.id.img1)
		private ImageView img1;
		@ViewInject(R.id.name1)
		private TextView name1;
		@ViewInject(R.id.pirce1)
		private TextView pirce1;
		@ViewInject(R.id.old_pirce1)
		private TextView old_pirce1;
		@ViewInject(R.id.item2)
		private RelativeLayout item2;
		@ViewInject(R.id.img2)
		private ImageView img2;
		@ViewInject(R.id.name2)
		private TextView name2;
		@ViewInject(R.id.pirce2)
		private TextView pirce2;
		@ViewInject(R.id.old_pirce2)
		private TextView old_pirce2;

	}

	private class ItemClickListener implements View.OnClickListener {

		public ItemClickListener() {
		}

		@Override
		public void onClick(View v) {
			// Reads the tapped entry from the tag and passes its id and name under the keys "id"
			// and "name". The fragment's context starts the detail screen, and the fragment's
			// activity overrides the transition.
			ContractVO vo = (ContractVO) v.getTag();
			Bundle b = new Bundle();
			b.putInt("id", vo.getContract_id());
			b.putString("name", vo.getContract_name());
			Intent intent = new Intent(fragment.mContext,
					LawWritDetailActivity.class);
			intent.putExtras(b);
			fragment.mContext.startActivity(intent);
			fragment.getActivity().overridePendingTransition(
					R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		}
	}

	/**
	 * 按屏幕宽度初始化图片高度
	 */
	private void initView(ViewHold hold) {
		int tmpPading = 16;
		int imgTmpPading = 15;
		int psw = 2;
		// Available width is the screen width less two 16 dp margins, a 15 dp gap and 2 dp, each
		// converted to pixels with the fragment's context.
		int width = fragment.getActivity().getWindowManager()
				.getDefaultDisplay().getWidth()
				- UtilPixelTransfrom.dip2px(fragment.mContext, tmpPading) * 2
				- UtilPixelTransfrom.dip2px(fragment.mContext, imgTmpPading)
				- UtilPixelTransfrom.dip2px(fragment.mContext, psw);
		ViewGroup.LayoutParams params = hold.img1.getLayoutParams();
		// Each image's height is half that width divided by the fixed ratio constant. Both images
		// reuse the same layout params and so end up the same height.
		params.height = (int) (width / 2 / 0.7077625570776256);
		hold.img1.setLayoutParams(params);
		hold.img2.setLayoutParams(params);
	}
}
