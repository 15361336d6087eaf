/*
 * Binds a list of FavoriteVO records into rows of the favourite-lawyer layout, reusing inflated
 * rows through a view holder whose fields xUtils fills by id. The host fragment supplies the list
 * through setFavoriteList and may set a tips position and a talk-button listener, and getView
 * reads all three on every bind. Tapping a row opens LawyerInfoActivity with a LawyerVO carrying
 * only the favourite's lawyer id, but only while the fragment reports a login. The talk button
 * passes its FavoriteVO, stored as the button's tag, to the outside listener. The two-argument
 * boolean constructor builds its own inflater and sets the mode that hides practice age.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.user.FavoriteVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class FavoriteLawyerListAdapter2 extends BaseAdapter {
	private AiFabaseFragment fabaseFragment;
	private LayoutInflater inflater;
	private List<FavoriteVO> lawyerVOs;
	private BitmapUtils bitmapUtils;
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;
	private ItemClickListener clickListener;
	public LawyerVO lawyerVO;
	/**
	 * When true, getView hides the practice-age label on every row instead of filling it.
	 */
	private boolean lawyer2seekme = false;
	private HashMap<Integer, LawyerViewHold> selectedMap;
	private int selectedPosition = -1;
	public int selectedLawyerID = -1;
	public LawyerVO selectedLawyerVO;
	private String flag = "";
	private String tips;
	private int tipsPosition = -1;// 前面布局的个数
	/**
	 * Read in getView on each bind, so it must be set before rows are drawn; rows bound earlier
	 * keep the previous value until they are bound again.
	 */
	private OnClickListener favoriteClickListener;

	public FavoriteLawyerListAdapter2(AiFabaseFragment fabaseFragment,
			LayoutInflater inflater) {
		super();
		this.fabaseFragment = fabaseFragment;
		this.inflater = inflater;
		bitmapUtils = AiFaApplication.getBitmapUtils();
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack(
				fabaseFragment.mContext);
		clickListener = new ItemClickListener();

		lawyer2seekme = false;
	}

	public FavoriteLawyerListAdapter2(AiFabaseFragment fabaseFragment,
			boolean lawyer2seekme) {
		super();
		this.fabaseFragment = fabaseFragment;
		// Built from the fragment's context here, while the other constructor takes the caller's
		// inflater as given.
		this.inflater = LayoutInflater.from(fabaseFragment.mContext);
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack(
				fabaseFragment.mContext);
		clickListener = new ItemClickListener();
		selectedMap = new HashMap<Integer, LawyerViewHold>();
		this.lawyer2seekme = lawyer2seekme;
	}

	public List<FavoriteVO> getFavoriteList() {
		return lawyerVOs;
	}

	public void setFavoriteList(List<FavoriteVO> lawyerVOs) {
		this.lawyerVOs = lawyerVOs;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A list that was never set yields zero rows, so the adapter can be attached before data
		// arrives.
		return lawyerVOs == null ? 0 : lawyerVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return lawyerVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order and change when the list is
		// reordered.
		return position;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	/**
	 * The row at index tipsPosition - 1 drops its divider views; for example tipsPosition 3 hides
	 * them on row 2. The default of -1 matches no row, so every row keeps them.
	 */
	public void setTipsPosition(int tipsPosition) {
		this.tipsPosition = tipsPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHold lawyerViewHold = null;
		// Only a fresh row is inflated and injected; a recycled row brings its holder back from
		// the default tag slot.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_favoritelist_item_layout, null);
			lawyerViewHold = new LawyerViewHold();
			ViewUtils.inject(lawyerViewHold, convertView);
			convertView.setTag(lawyerViewHold);
		} else {
			lawyerViewHold = (LawyerViewHold) convertView.getTag();
		}

		FavoriteVO vo = lawyerVOs.get(position);

		// Both branches set all three views, so a recycled row never keeps the previous row's
		// divider state.
		if (position == tipsPosition - 1) {
			lawyerViewHold.view3.setVisibility(View.GONE);
			lawyerViewHold.view4.setVisibility(View.GONE);
			lawyerViewHold.view5.setVisibility(View.GONE);
		} else {
			lawyerViewHold.view3.setVisibility(View.VISIBLE);
			lawyerViewHold.view4.setVisibility(View.VISIBLE);
			lawyerViewHold.view5.setVisibility(View.VISIBLE);
		}

		// These views are put into the same state on every bind, whatever the recycled row showed
		// before.
		lawyerViewHold.rl.setVisibility(View.VISIBLE);
		lawyerViewHold.tv_tips.setVisibility(View.GONE);
		lawyerViewHold.iv_good.setVisibility(View.GONE);
		lawyerViewHold.consult_price.setVisibility(View.GONE);
		lawyerViewHold.view.setVisibility(View.GONE);

		// Glide loads the avatar into the image with a centre crop, tied to the fragment's
		// context.
		Glide.with(fabaseFragment.mContext).load(vo.getAvatar()).centerCrop()
				.into(lawyerViewHold.lawyerImage);

		lawyerViewHold.lawyerName.setText(vo.getReal_name() + "律师");

		String practiceage = vo.getPractice_date_str();
		// In lawyer2seekme mode the age is hidden and practiceage goes unused.
		if (lawyer2seekme) {
			lawyerViewHold.lawyerPracticeAge.setVisibility(View.GONE);
		} else {
			// The string "不足一" gets only "年" appended; any other value is wrapped as "执业" + value
			// + "年", so "5" becomes "执业5年".
			if ("不足一".equals(practiceage)) {
				lawyerViewHold.lawyerPracticeAge.setVisibility(View.VISIBLE);
				lawyerViewHold.lawyerPracticeAge.setText(practiceage + "年");
			} else {
				lawyerViewHold.lawyerPracticeAge.setVisibility(View.VISIBLE);
				lawyerViewHold.lawyerPracticeAge.setText("执业" + practiceage + "年");
			}
		}
		String province = vo.getProvince();
		String city = vo.getCity();
		// A city of "全部" shows the province alone; otherwise province and city are joined by two
		// spaces.
		if ("全部".equals(city)) {
			lawyerViewHold.lawyerArea.setText(province);
		} else {
			lawyerViewHold.lawyerArea.setText(province + "  " + city);
		}
		lawyerViewHold.lawyerOrganization.setText(vo
				.getOrganization());

		List<String> specialities = vo.getSpecialityList();

		// INVISIBLE keeps the four slots' space in the layout while clearing the text a recycled
		// row may still hold.
		if (specialities == null || specialities.isEmpty()) {
			lawyerViewHold.zhuanchang1
					.setVisibility(View.INVISIBLE);
			lawyerViewHold.zhuanchang2
					.setVisibility(View.INVISIBLE);
			lawyerViewHold.zhuanchang3
					.setVisibility(View.INVISIBLE);
			lawyerViewHold.zhuanchang4
					.setVisibility(View.INVISIBLE);
		} else {
			// Sizes 1 to 4 fill that many slots; with more than 4 only the first four are displayed.
			switch (specialities.size()) {
			case 4:
			default:
				lawyerViewHold.zhuanchang1
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang1
						.setText(specialities.get(0));

				lawyerViewHold.zhuanchang2
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang2
						.setText(specialities.get(1));

				lawyerViewHold.zhuanchang3
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang3
						.setText(specialities.get(2));

				lawyerViewHold.zhuanchang4
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang4
						.setText(specialities.get(3));
				break;
			// Unused slots are made INVISIBLE instead of being left alone, so a recycled row can't
			// show a previous lawyer's specialities.
			case 3:
				lawyerViewHold.zhuanchang4
						.setVisibility(View.INVISIBLE);

				lawyerViewHold.zhuanchang1
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang1
						.setText(specialities.get(0));

				lawyerViewHold.zhuanchang2
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang2
						.setText(specialities.get(1));

				lawyerViewHold.zhuanchang3
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang3
						.setText(specialities.get(2));
				break;
			case 2:
				lawyerViewHold.zhuanchang3
						.setVisibility(View.INVISIBLE);
				lawyerViewHold.zhuanchang4
						.setVisibility(View.INVISIBLE);

				lawyerViewHold.zhuanchang1
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang1
						.setText(specialities.get(0));

				lawyerViewHold.zhuanchang2
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang2
						.setText(specialities.get(1));
				break;
			case 1:
				lawyerViewHold.zhuanchang2
						.setVisibility(View.INVISIBLE);
				lawyerViewHold.zhuanchang3
						.setVisibility(View.INVISIBLE);
				lawyerViewHold.zhuanchang4
						.setVisibility(View.INVISIBLE);

				lawyerViewHold.zhuanchang1
						.setVisibility(View.VISIBLE);
				lawyerViewHold.zhuanchang1
						.setText(specialities.get(0));
				break;
			}
		}

		// The tag lets the one shared outside listener tell which favourite was tapped.
		lawyerViewHold.lawyerTalk.setTag(vo);
		lawyerViewHold.lawyerTalk.setOnClickListener(favoriteClickListener);

		// The FavoriteVO goes under R.id.tag_second because the default tag slot already holds the
		// view holder.
		convertView.setTag(R.id.tag_second, vo);
		convertView.setOnClickListener(clickListener);

		return convertView;
	}

	private class LawyerViewHold {
		@ViewInject(R.id.lawyeritem_lawyerimage)
		ImageView lawyerImage;
		@ViewInject(R.id.lawyerinfo_name)
		TextView lawyerName;
		@ViewInject(R.id.lawyer_age)
		TextView lawyerPracticeAge;
		@ViewInject(R.id.lawyer_area)
		TextView lawyerArea;
		@ViewInject(R.id.lawyer_room)
		TextView lawyerOrganization;
		@ViewInject(R.id.zhuanchang1)
		TextView zhuanchang1;
		@ViewInject(R.id.zhuanchang2)
		TextView zhuanchang2;
		@ViewInject(R.id.zhuanchang3)
		TextView zhuanchang3;
		@ViewInject(R.id.zhuanchang4)
		TextView zhuanchang4;
		@ViewInject(R.id.lawyeritem_layout_talkimage)
		TextView lawyerTalk;
		@ViewInject(R.id.location_img)
		ImageView location_img;
		@ViewInject(R.id.location_text)
		TextView location_text;
		@ViewInject(R.id.view1)
		View view;
		@ViewInject(R.id.view3)
		View view3;
		@ViewInject(R.id.view4)
		View view4;
		@ViewInject(R.id.view5)
		View view5;
		@ViewInject(R.id.consult_price)
		TextView consult_price;
		@ViewInject(R.id.iv_good)
		ImageView iv_good;
		@ViewInject(R.id.tv_tips)
		TextView tv_tips;
		@ViewInject(R.id.rl)
		RelativeLayout rl;
	}

	/**
	 * One instance serves every row and reads the row's FavoriteVO from its tag at click time.
	 */
	private class ItemClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {

			// When the fragment reports no login the tap does nothing.
			boolean isLoging = fabaseFragment.isLoging();
			if (isLoging) {
				FavoriteVO vo = (FavoriteVO) view.getTag(R.id.tag_second);
				if (vo != null) {
					// Only user_id is set, so the detail screen gets the lawyer's id and nothing
					// else from this list.
					LawyerVO lawyerVO = new LawyerVO();
					lawyerVO.setUser_id(vo.getLawyer_id());

					Bundle bundle = new Bundle();
					// The detail activity receives the LawyerVO under the key "LawyerVO".
					bundle.putSerializable("LawyerVO", lawyerVO);

					fabaseFragment.toOtherActivity(LawyerInfoActivity.class,
							bundle);
				}
			}
		}

	}

	public void setFavoriteClickListener(OnClickListener favoriteClickListener) {
		this.favoriteClickListener = favoriteClickListener;
	}

}
