/*
 * Renders the rows of a lawyer ranking list from a LawyerVO list supplied through setData, reusing
 * recycled row views through a holder whose fields xUtils injects by view id. Each row shows a
 * Glide-loaded avatar, a medal for the first three positions or a rank number after them, name and
 * area, a cooperation badge, up to four speciality tags and a rise/fall indicator. The
 * constructor's type chooses which per-lawyer change value drives that indicator, and
 * setShowLocation("home") hides two extra views in every row. Until setData is called getCount
 * reports 0, so the list draws no rows.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Holds no copy of the data: setData keeps the caller's list reference, so later changes to that
 * list appear only when the list view asks for rows again.
 */
public class LawyerTOPBaseAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private final BitmapUtils bitmapUtils;
	private final AiFabaseFragment fragment;
	/**
	 * Fixed for the adapter's life; picks the value behind the indicator: 1 step, 2 increase_step,
	 * 3 love_step, 4 evaluate_step, 5 benefit_step, 6 active_step.
	 */
	private final int type;
	private List<LawyerVO> data;
	/**
	 * Only the exact value "home" has an effect; null or empty leaves view1 and view2 as inflated.
	 */
	private String showLocation;

	public LawyerTOPBaseAdapter(final AiFabaseFragment fragment, LayoutInflater mInflater, int type) {
		this.fragment = fragment;
		this.mInflater = mInflater;
		this.type = type;
		bitmapUtils = AiFaApplication.getBitmapUtils();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return allTopView(position, convertView);
	}

	/**
	 * 律师排行榜列表项视图
	 */
	private View allTopView(int position, View convertView) {
		// Holder pattern: a new row is inflated and injected once, and its holder is stored as the
		// view tag; a recycled row takes the holder back from the tag and skips the id lookups.
		AllTopViewHold alltop = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_lawyertop_all_layout, null);
			alltop = new AllTopViewHold();
			ViewUtils.inject(alltop, convertView);
			convertView.setTag(alltop);
		} else {
			alltop = (AllTopViewHold) convertView.getTag();
		}
		// Both rank views are hidden first because a recycled row may still show the medal or
		// number of its previous position; the branch below turns exactly one back on.
		alltop.iv_top_three.setVisibility(View.GONE);
		alltop.tv_top_num.setVisibility(View.GONE);
		if (!StrUtil.isEmpty(showLocation)) {
			// Compared only after the empty check; any other non-empty value leaves view1 and
			// view2 untouched.
			if ("home".equals(showLocation)) {
				alltop.view1.setVisibility(View.GONE);
				alltop.view2.setVisibility(View.GONE);
			}
		}

		// The row reads from the same list getCount measured, so position is always below its size
		// here.
		LawyerVO lawyerVO = data.get(position);
		// 使用glide加载图片信息
		Glide.with(fragment.mContext).load(lawyerVO.getAvatar()).centerCrop().into(alltop.iv_head);

		// Positions 0, 1 and 2 get the one, two and three medals; from position 3 on the text is
		// position plus one, so position 3 shows "4" and position 9 shows "10".
		if (position < 3) {// 前三名
			alltop.iv_top_three.setVisibility(View.VISIBLE);
			switch (position) {
			case 0:
				alltop.iv_top_three.setImageResource(R.drawable.ic_lawyertop_one);
				break;
			case 1:
				alltop.iv_top_three.setImageResource(R.drawable.ic_lawyertop_two);
				break;
			case 2:
				alltop.iv_top_three.setImageResource(R.drawable.ic_lawyertop_three);
				break;
			}
		} else {
			alltop.tv_top_num.setVisibility(View.VISIBLE);
			alltop.tv_top_num.setText((position + 1) + "");
		}

		// A fixed suffix is appended to the real name; the area joins province and city with a
		// single space.
		alltop.tv_lawyer_name.setText(lawyerVO.getReal_name() + "律师");
		alltop.tv_area.setText(lawyerVO.getProvince() + " " + lawyerVO.getCity());

		// Only the value 1 shows the badge; both branches set visibility so a recycled row never
		// keeps a badge from another lawyer.
		if (lawyerVO.getCooperation_lawyer() == 1) {
			alltop.iv_good.setVisibility(View.VISIBLE);
		} else {
			alltop.iv_good.setVisibility(View.GONE);
		}

		// Up to four speciality tags fit. With 0 tags all are hidden; with more than 4 only the
		// first four are shown.
		List<String> specialityList = lawyerVO.getSpecialityList();
		if (specialityList == null || specialityList.isEmpty()) {
			alltop.zhuanchang1.setVisibility(View.INVISIBLE);
			alltop.zhuanchang2.setVisibility(View.INVISIBLE);
			alltop.zhuanchang3.setVisibility(View.INVISIBLE);
			alltop.zhuanchang4.setVisibility(View.INVISIBLE);
		} else {
			// Every case sets all four slots, so a recycled row never keeps a tag from another
			// lawyer. INVISIBLE keeps each unused slot's space; with two tags, slots 1 and 2 show
			// the text and slots 3 and 4 stay blank.
			switch (specialityList.size()) {
			case 1:
				alltop.zhuanchang2.setVisibility(View.INVISIBLE);
				alltop.zhuanchang3.setVisibility(View.INVISIBLE);
				alltop.zhuanchang4.setVisibility(View.INVISIBLE);
				alltop.zhuanchang1.setVisibility(View.VISIBLE);
				alltop.zhuanchang1.setText(specialityList.get(0));
				break;
			case 2:
				alltop.zhuanchang3.setVisibility(View.INVISIBLE);
				alltop.zhuanchang4.setVisibility(View.INVISIBLE);
				alltop.zhuanchang1.setVisibility(View.VISIBLE);
				alltop.zhuanchang1.setText(specialityList.get(0));
				alltop.zhuanchang2.setVisibility(View.VISIBLE);
				alltop.zhuanchang2.setText(specialityList.get(1));
				break;
			case 3:
				alltop.zhuanchang4.setVisibility(View.INVISIBLE);
				alltop.zhuanchang1.setVisibility(View.VISIBLE);
				alltop.zhuanchang1.setText(specialityList.get(0));
				alltop.zhuanchang2.setVisibility(View.VISIBLE);
				alltop.zhuanchang2.setText(specialityList.get(1));
				alltop.zhuanchang3.setVisibility(View.VISIBLE);
				alltop.zhuanchang3.setText(specialityList.get(2));
				break;
			case 4:
			// Five or more tags fall through to the four-tag body, so for six tags entries 0 to 3
			// show and the rest are ignored.
			default:
				alltop.zhuanchang1.setVisibility(View.VISIBLE);
				alltop.zhuanchang1.setText(specialityList.get(0));
				alltop.zhuanchang2.setVisibility(View.VISIBLE);
				alltop.zhuanchang2.setText(specialityList.get(1));
				alltop.zhuanchang3.setVisibility(View.VISIBLE);
				alltop.zhuanchang3.setText(specialityList.get(2));
				alltop.zhuanchang4.setVisibility(View.VISIBLE);
				alltop.zhuanchang4.setText(specialityList.get(3));
				break;
			}
		}

		// Each case applies one rule to its own value: zero shows the stay icon, "0" and
		// gray_normal; a positive value shows the up icon, the value and red2; a negative value
		// shows the down icon, the absolute value and btn_green_noraml. For example, -3 shows the
		// down icon with "3" in green. A type outside 1 to 6 leaves iv_up_down and tv_up_down_num
		// unchanged.
		switch (type) {
		case 1:
			if (lawyerVO.getStep() == 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
				alltop.tv_up_down_num.setText("0");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.gray_normal));
			} else if (lawyerVO.getStep() > 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
				alltop.tv_up_down_num.setText(lawyerVO.getStep() + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.red2));
			} else {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
				alltop.tv_up_down_num.setText(Math.abs(lawyerVO.getStep()) + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.btn_green_noraml));
			}
			break;
		// Same rule as case 1, driven by increase_step.
		case 2:// 增长
			if (lawyerVO.getIncrease_step() == 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
				alltop.tv_up_down_num.setText("0");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.gray_normal));
			} else if (lawyerVO.getIncrease_step() > 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
				alltop.tv_up_down_num.setText(lawyerVO.getIncrease_step() + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.red2));
			} else {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
				alltop.tv_up_down_num.setText(Math.abs(lawyerVO.getIncrease_step()) + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.btn_green_noraml));
			}
			break;
		// Same rule, driven by love_step.
		case 3:
			if (lawyerVO.getLove_step() == 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
				alltop.tv_up_down_num.setText("0");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.gray_normal));
			} else if (lawyerVO.getLove_step() > 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
				alltop.tv_up_down_num.setText(lawyerVO.getLove_step() + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.red2));
			} else {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
				alltop.tv_up_down_num.setText(Math.abs(lawyerVO.getLove_step()) + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.btn_green_noraml));
			}
			break;
		// Same rule, driven by evaluate_step.
		case 4:
			if (lawyerVO.getEvaluate_step() == 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
				alltop.tv_up_down_num.setText("0");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.gray_normal));
			} else if (lawyerVO.getEvaluate_step() > 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
				alltop.tv_up_down_num.setText(lawyerVO.getEvaluate_step() + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.red2));
			} else {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
				alltop.tv_up_down_num.setText(Math.abs(lawyerVO.getEvaluate_step()) + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.btn_green_noraml));
			}
			break;
		// Same rule, driven by benefit_step.
		case 5:
			if (lawyerVO.getBenefit_step() == 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
				alltop.tv_up_down_num.setText("0");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.gray_normal));
			} else if (lawyerVO.getBenefit_step() > 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
				alltop.tv_up_down_num.setText(lawyerVO.getBenefit_step() + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.red2));
			} else {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
				alltop.tv_up_down_num.setText(Math.abs(lawyerVO.getBenefit_step()) + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.btn_green_noraml));
			}
			break;
		// Same rule, driven by active_step.
		case 6:// 活跃
			if (lawyerVO.getActive_step() == 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_stay);
				alltop.tv_up_down_num.setText("0");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.gray_normal));
			} else if (lawyerVO.getActive_step() > 0) {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_up);
				alltop.tv_up_down_num.setText(lawyerVO.getActive_step() + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.red2));
			} else {
				alltop.iv_up_down.setImageResource(R.drawable.ic_lawyertop_down);
				alltop.tv_up_down_num.setText(Math.abs(lawyerVO.getActive_step()) + "");
				alltop.tv_up_down_num.setTextColor(fragment.getResources().getColor(R.color.btn_green_noraml));
			}
			break;

		}

		return convertView;
	}

	/**
	 * Stores the reference as given; a null list makes the adapter report zero rows.
	 */
	public void setData(List<LawyerVO> data) {
		this.data = data;
	}

	/**
	 * Returns the stored reference itself, so callers may change what the adapter shows.
	 */
	public List<LawyerVO> getData() {
		return data;
	}

	public void setShowLocation(String showLocation) {
		this.showLocation = showLocation;
	}

	class AllTopViewHold {

		@ViewInject(R.id.iv_top_three)
		private ImageView iv_top_three;

		@ViewInject(R.id.tv_top_num)
		private TextView tv_top_num;

		@ViewInject(R.id.iv_head)
		private ImageView iv_head;

		@ViewInject(R.id.tv_lawyer_name)
		private TextView tv_lawyer_name;

		@ViewInject(R.id.tv_area)
		private TextView tv_area;

		@ViewInject(R.id.iv_good)
		private ImageView iv_good;

		@ViewInject(R.id.zhuanchang1)
		private TextView zhuanchang1;
		@ViewInject(R.id.zhuanchang2)
		private TextView zhuanchang2;
		@ViewInject(R.id.zhuanchang3)
		private TextView zhuanchang3;
		@ViewInject(R.id.zhuanchang4)
		private TextView zhuanchang4;

		@ViewInject(R.id.iv_up_down)
		private ImageView iv_up_down;

		@ViewInject(R.id.tv_up_down_num)
		private TextView tv_up_down_num;

		/**
		 * view1 and view2 are touched only when showLocation is "home", where both are hidden.
		 */
		@ViewInject(R.id.view1)
		private View view1;
		@ViewInject(R.id.view2)
		private View view2;

	}

}
