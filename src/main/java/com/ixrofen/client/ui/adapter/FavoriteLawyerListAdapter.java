/*
 * Lists the lawyers a user has saved as favorites. Each row shows the avatar, name, years in
 * practice, area, law firm and up to four speciality tags. Avatars load through the app-wide
 * BitmapUtils with a lawyer-specific callback. The talk button forwards taps to the listener set
 * by setClickListener. The avatar opens LawyerInfoActivity through the hosting fragment. Both
 * views carry the row's FavoriteVO as their tag, and the listeners read it from there.
 * setFavoriteList must be called before rows can appear.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.user.FavoriteVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class FavoriteLawyerListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FavoriteVO> favoriteList;
	private BitmapUtils bitmapUtils;
	private LawyerBitmapLoadCallBack<ImageView> bitmapLoadCallBack;
	private View.OnClickListener clickListener;
	private AiFabaseFragment fabaseFragment;
	private LawyerInfoClickListener lawyerInfoClickListener;
	/**
	 * A single LawyerVO is reused for every avatar tap; each tap only overwrites its user_id
	 * before putting it in the Bundle.
	 */
	private LawyerVO lawyerVO;
	
	public FavoriteLawyerListAdapter(AiFabaseFragment aiFabaseFragment) {
		fabaseFragment=aiFabaseFragment;
		inflater = LayoutInflater.from(fabaseFragment.mContext);
		bitmapUtils = AiFaApplication.getBitmapUtils();
		// The fragment's mContext must already be set when the adapter is built, because the
		// inflater and the load callback are created from it here.
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack<ImageView>(fabaseFragment.mContext);
		lawyerInfoClickListener=new LawyerInfoClickListener();
		lawyerVO=new LawyerVO();
	}

	public List<FavoriteVO> getFavoriteList() {
		return favoriteList;
	}

	public void setFavoriteList(List<FavoriteVO> favoriteList) {
		this.favoriteList = favoriteList;
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public int getCount() {
		return favoriteList == null ? 0 : favoriteList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the FavoriteVO, so callers of getItem get an
		// index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHold viewHold;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.aifa_lawyerlist_item_1_layout, null);
			viewHold = new LawyerViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
			viewHold.lawyerTalk.setVisibility(View.VISIBLE);
		}else {
			viewHold = (LawyerViewHold) convertView.getTag();
		}
		FavoriteVO favoriteVO = favoriteList.get(position);
		// Loads the avatar URL into the row's image, and the shared callback handles the load
		// result.
		bitmapUtils.display(viewHold.lawyerImage, favoriteVO.getAvatar(), bitmapLoadCallBack);
		// The name is followed by the word for lawyer, so a real_name of "Li" shows as "Li律师".
		viewHold.lawyerName.setText(favoriteVO.getReal_name() + "律师");
		String practice_date_str = favoriteVO.getPractice_date_str();
		viewHold.lawyerPracticeAge.setVisibility(View.VISIBLE);
		viewHold.lawyerPracticeAge.setText(practice_date_str+"年");
		String province = favoriteVO.getProvince();
		String city = favoriteVO.getCity();
		// These four cities are province-level, so province and city would repeat; for them only
		// the province is shown. For others, province "X" and city "Y" show as "X  Y" with two
		// spaces.
		if ("北京市".equals(province) || "天津市".equals(province) || "重庆市".equals(province) || "上海市".equals(province)) {
			viewHold.lawyerArea.setText(province);
		}else {
			viewHold.lawyerArea.setText(province + "  " + city);
		}
		
		viewHold.lawyerOrganization.setText(favoriteVO.getOrganization());
		viewHold.lawyerTalk.setVisibility(View.VISIBLE);
		// The select marker is hidden in every favorites row.
		viewHold.select_lawyer.setVisibility(View.GONE);
		List<String> specialityList = favoriteVO.getSpecialityList();
		// No list or an empty list hides all four speciality tags; INVISIBLE keeps the row height stable.
		if (specialityList == null || specialityList.isEmpty()) {
			viewHold.zhuanchang1.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
			viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
		}else {
			// More than four items hits default and shows only the first four.
			switch (specialityList.size()) {
			// Each case hides the tags it does not fill, so a recycled row never keeps a
			// speciality from an earlier lawyer.
			case 1:
				viewHold.zhuanchang2.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(specialityList.get(0));
				break;
			case 2:
				viewHold.zhuanchang3.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(specialityList.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(specialityList.get(1));
				break;
			case 3:
				viewHold.zhuanchang4.setVisibility(View.INVISIBLE);
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(specialityList.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(specialityList.get(1));
				viewHold.zhuanchang3.setVisibility(View.VISIBLE);
				viewHold.zhuanchang3.setText(specialityList.get(2));
				break;
			// Size 4 falls through into default, so four or more items always show the first four.
			case 4:
			default:
				viewHold.zhuanchang1.setVisibility(View.VISIBLE);
				viewHold.zhuanchang1.setText(specialityList.get(0));
				viewHold.zhuanchang2.setVisibility(View.VISIBLE);
				viewHold.zhuanchang2.setText(specialityList.get(1));
				viewHold.zhuanchang3.setVisibility(View.VISIBLE);
				viewHold.zhuanchang3.setText(specialityList.get(2));
				viewHold.zhuanchang4.setVisibility(View.VISIBLE);
				viewHold.zhuanchang4.setText(specialityList.get(3));
				break;
			}
		}
		// The external talk listener gets the lawyer for this row by reading the view's tag.
		viewHold.lawyerTalk.setTag(favoriteVO);
		viewHold.lawyerTalk.setOnClickListener(clickListener);
		viewHold.lawyerImage.setTag(favoriteVO);
		// Every row shares the same listener instance, which tells rows apart only by the tag set
		// just above.
		viewHold.lawyerImage.setOnClickListener(lawyerInfoClickListener);
		return convertView;
	}

	/**
	 * Opens the lawyer's profile from the tapped avatar. A view without a FavoriteVO tag is
	 * ignored. Otherwise the favorite's lawyer_id becomes user_id on the shared LawyerVO, which is
	 * passed under the key "LawyerVO".
	 */
	private class LawyerInfoClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			FavoriteVO tag = (FavoriteVO) view.getTag();
			if (tag != null) {
				lawyerVO.setUser_id(tag.getLawyer_id());
				Bundle data = new Bundle();
				data.putSerializable("LawyerVO", lawyerVO);
				fabaseFragment.toOtherActivity(LawyerInfoActivity.class, data);
			}
		}
	}

	/**
	 * Maps each row view to its id in the lawyer row layout; ViewUtils.inject fills these in
	 * getView before any field is used.
	 */
	private class LawyerViewHold {
		@ViewInject(R.id.zhuanchang1)
		private TextView zhuanchang1;
		@ViewInject(R.id.zhuanchang2)
		private TextView zhuanchang2;
		@ViewInject(R.id.zhuanchang3)
		private TextView zhuanchang3;
		@ViewInject(R.id.zhuanchang4)
		private TextView zhuanchang4;
		@ViewInject(R.id.lawyer_room)
		private TextView lawyerOrganization;
		@ViewInject(R.id.lawyerinfo_name)
		private TextView lawyerName;
		@ViewInject(R.id.lawyer_age)
		private TextView lawyerPracticeAge;
		@ViewInject(R.id.lawyeritem_layout_talkimage)
		private TextView lawyerTalk;
		@ViewInject(R.id.lawyeritem_lawyerimage)
		private ImageView lawyerImage;
		@ViewInject(R.id.lawyer_area)
		private TextView lawyerArea;
		@ViewInject(R.id.select_lawyer)
		private ImageView select_lawyer;
	}
}
