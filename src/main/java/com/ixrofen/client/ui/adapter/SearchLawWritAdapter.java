/*
 * Lays out search results of ContractVO entries two per list row, each half showing an image,
 * name, price and base price. getCount turns the entry count into a row count, and getView maps
 * row n to entries 2n and 2n+1. A shared click listener opens LawWritDetailActivity for the entry
 * stored in the tapped half's tag. The owning SearchWritActivity supplies the screen width for the
 * image height and the context that starts the detail screen.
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
import com.ixrofen.client.ui.LawWritDetailActivity;
import com.ixrofen.client.ui.SearchWritActivity;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class SearchLawWritAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private SearchWritActivity activity;
	private List<ContractVO> lawWritList;
	private BitmapUtils bitmapUtils;
	private ItemClickListener clickListener;

	public List<ContractVO> getLawWritList() {
		return lawWritList;
	}

	public void setLawWritList(List<ContractVO> lawWritList) {
		this.lawWritList = lawWritList;
	}

	public SearchLawWritAdapter(SearchWritActivity activity,
								LayoutInflater mInflater) {
		super();
		this.activity = activity;
		this.mInflater = mInflater;
		this.bitmapUtils = AiFaApplication.getBitmapUtils();
		clickListener = new ItemClickListener();
	}

	@Override
	public int getCount() {
		// Rows are the entry count halved and rounded up: 5 entries give 2 + 1 = 3 rows, 4 entries
		// give 2.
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
			// Image sizes depend only on the screen, so they are set once when the row is inflated
			// rather than on each rebind.
			initView(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		// A recycled row may have had its right half hidden, so it is made visible again before
		// binding.
		holder.item2.setVisibility(View.VISIBLE);
		// For row 2 of 5 entries, index 4 exists and fills the left half; index 5 does not, so the
		// right half is hidden.
		if (position * 2 < lawWritList.size()) {
			ContractVO vo1 = lawWritList.get(position * 2);
			if (vo1 != null) {
				// The first entry of the image list is shown as the picture.
				bitmapUtils.display(holder.img1, vo1.getImage_list().get(0));
				holder.name1.setText(vo1.getContract_name());
				holder.pirce1.setText("¥" + vo1.getPrice());
				holder.old_pirce1.setText("¥" + vo1.getBase_price());
				// The entry stored as the tag is what ItemClickListener reads back on a tap.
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
			// Passes the entry's id and name under the keys "id" and "name", starts the detail
			// screen from the activity, then overrides the transition with the two anim resources.
			ContractVO vo = (ContractVO) v.getTag();
			Bundle b = new Bundle();
			b.putInt("id", vo.getContract_id());
			b.putString("name", vo.getContract_name());
			Intent intent = new Intent(activity, LawWritDetailActivity.class);
			intent.putExtras(b);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.aifa_push_right_in,
					R.anim.aifa_push_no_anim);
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
		// converted to pixels.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth()
				- UtilPixelTransfrom.dip2px(activity, tmpPading) * 2
				- UtilPixelTransfrom.dip2px(activity, imgTmpPading)
				- UtilPixelTransfrom.dip2px(activity, psw);
		ViewGroup.LayoutParams params = hold.img1.getLayoutParams();
		// Each image's height is half that width divided by the fixed ratio constant. Both images
		// share the same layout params, so they get equal heights.
		params.height = (int) (width / 2 / 0.7077625570776256);
		hold.img1.setLayoutParams(params);
		hold.img2.setLayoutParams(params);
	}
}
