/*
 * Binds a list of LawyerVO records to ListView rows. Each row shows an avatar, name, practice
 * years, area, firm, up to four specialities and, depending on the flag string, a price for one
 * kind of consultation. A row whose user_id is -1 is drawn as a tips banner using the text from
 * setTips, and the row just before the index given to setTipsPosition loses its divider views.
 * Each lawyer row stores its LawyerVO under tag_second and shares one ItemClickListener, which
 * reads that tag back to open a detail screen, or opens the register screen when StaticConstant
 * holds no user info. The list, tips and tips position are plain fields read on each getView call,
 * so changes show only after the list redraws.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.MeetLawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.utils.StrUtil;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class LawyerListAdapterNew extends BaseAdapter {
	private LayoutInflater inflater;
	private LawyerBitmapLoadCallBack<ImageView> bitmapLoadCallBack;
	public LawyerVO lawyerVO;
	private BitmapUtils bitmapUtils;
	private List<LawyerVO> lawyerVOs;
	/**
	 * When true, the practice-years label is hidden on every lawyer row.
	 */
	private boolean lawyer2seekme = false;
	private int selectedPosition = -1;

	public int selectedLawyerID = -1;

	public LawyerVO selectedLawyerVO;

	/**
	 * One listener instance serves all rows and tells them apart by the LawyerVO stored under
	 * tag_second.
	 */
	private ItemClickListener clickListener;
	private HashMap<Integer, LawyerViewHold> selectedMap;
	private Context mContext;
	/**
	 * Also picks the click target; the empty default hides the price and makes taps open
	 * LawyerInfoActivity.
	 */
	private String flag = "";   //判断是电话还是面谈
	private String tips;  //提示语
	/**
	 * Index of the tips row; with the default -1 no row matches tipsPosition-1, because positions
	 * start at 0.
	 */
	private int tipsPosition = -1;

	/**
	 * Leaves flag empty, so rows show no price and taps open LawyerInfoActivity; lawyer2seekme
	 * controls the practice-years label.
	 */
	public LawyerListAdapterNew(AiFabaseFragment fragment, boolean lawyer2seekme) {
		super();
		inflater = LayoutInflater.from(fragment.mContext);
		this.mContext = fragment.mContext;
		bitmapUtils = AiFaApplication.getBitmapUtils();
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack<ImageView>(
				fragment.mContext);

		clickListener = new ItemClickListener();

		selectedMap = new HashMap<Integer, LawyerViewHold>();

		this.lawyer2seekme = lawyer2seekme;

	}
	/**
	 * Keeps lawyer2seekme false and takes the flag that chooses both the price text and the click
	 * target.
	 */
	public LawyerListAdapterNew(Context mContext,String flag) {
		super();
		inflater = LayoutInflater.from(mContext);
		this.mContext=mContext;
		bitmapUtils = AiFaApplication.getBitmapUtils();
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack<ImageView>(
				mContext);

		clickListener = new ItemClickListener();

		this.lawyer2seekme = false;
		this.flag = flag;

	}

	public List<LawyerVO> getLawyerVOs() {
		return lawyerVOs;
	}

	/**
	 * Only swaps the reference; the ListView shows the new rows after notifyDataSetChanged.
	 */
	public void setLawyerVOs(List<LawyerVO> lawyerVOs) {
		this.lawyerVOs = lawyerVOs;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so nothing is drawn before setLawyerVOs is called.
		return lawyerVOs == null ? 0 : lawyerVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return lawyerVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView and its LawyerViewHold when one is passed in, so a property set on one
	 * branch is reset on the other; otherwise a recycled row would keep stale state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHold holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.aifa_lawyerlist_item_layout, null);
			holder = new LawyerViewHold();
			// Fills the holder's @ViewInject fields by looking up each id inside convertView.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (LawyerViewHold) convertView.getTag();
		}
		LawyerVO lawyerVO = lawyerVOs.get(position);
		// A user_id of -1 marks a tips row, not a lawyer. The lawyer layout is hidden, and any
		// click listener or tag_second left by a recycled row is cleared here.
		if(lawyerVO.getUser_id() == -1){
			convertView.setTag(R.id.tag_second, null);
			convertView.setOnClickListener(null);
			holder.rl.setVisibility(View.GONE);
			holder.view3.setVisibility(View.GONE);
			holder.view4.setVisibility(View.GONE);
			holder.view5.setVisibility(View.GONE);

			// With empty tips, the tips view keeps whatever visibility the reused view already
			// had.
			if(!StrUtil.isEmpty(tips)){
				holder.tv_tips.setVisibility(View.VISIBLE);
				holder.tv_tips.setText(tips);
			}
		}else{
			// Hides the three dividers on the row directly above the tips row; for example,
			// tipsPosition 5 hides them on row 4. Every other row shows them again, so recycled
			// rows don't stay hidden.
			if(position == tipsPosition-1){
				holder.view3.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);
				holder.view5.setVisibility(View.GONE);
			}else{
				holder.view3.setVisibility(View.VISIBLE);
				holder.view4.setVisibility(View.VISIBLE);
				holder.view5.setVisibility(View.VISIBLE);
			}

			holder.rl.setVisibility(View.VISIBLE);
			holder.tv_tips.setVisibility(View.GONE);

			//显示律师是否合作过
			if(lawyerVO.getCooperation_lawyer() ==1){
				holder.iv_good.setVisibility(View.VISIBLE);
			}else{
				holder.iv_good.setVisibility(View.GONE);
			}

			//显示价格
			if("phone".equals(flag)){  //电话咨询
				holder.consult_price.setVisibility(View.VISIBLE);
				holder.view.setVisibility(View.VISIBLE);
				holder.consult_price.setText("价格："+ StrUtil.formatPrice( lawyerVO.getVoice_fee() )+"元/15分钟");
			}else if("oneToOne".equals(flag)){  //文字咨询
				holder.consult_price.setVisibility(View.VISIBLE);
				holder.view.setVisibility(View.VISIBLE);
				holder.consult_price.setText("价格："+StrUtil.formatPrice( lawyerVO.getNote_fee() )+"元/次");
			}else if("meet".equals(flag)){   //面谈
				holder.consult_price.setVisibility(View.VISIBLE);
				holder.view.setVisibility(View.VISIBLE);
				holder.consult_price.setText("价格："+StrUtil.formatPrice(lawyerVO.getMeet_fee())+"元/次");
			}else if("writ".equals(flag)){  //诉状
				holder.consult_price.setVisibility(View.VISIBLE);
				holder.view.setVisibility(View.VISIBLE);
				holder.consult_price.setText("价格："+StrUtil.formatPrice(lawyerVO.getWrit_fee())+"元/份");
			}else if("letter".equals(flag)){  //律师函
				holder.consult_price.setVisibility(View.VISIBLE);
				holder.view.setVisibility(View.VISIBLE);
				holder.consult_price.setText("价格："+StrUtil.formatPrice(lawyerVO.getLetter_fee())+"元/份");
			}else if("home_lawyer_item".equals(flag)){  //首页进来
				holder.view3.setVisibility(View.GONE);
				holder.view4.setVisibility(View.GONE);
			} else{
				holder.consult_price.setVisibility(View.GONE);
				holder.view.setVisibility(View.GONE);
			}

			//显示是否在附近
			if("meet".equals(flag)){
				if(lawyerVO.getIs_nearby() == 1){
					holder.location_img.setVisibility(View.VISIBLE);
					holder.location_text.setVisibility(View.VISIBLE);
				}else{
					holder.location_img.setVisibility(View.GONE);
					holder.location_text.setVisibility(View.GONE);
				}
			}

			// Glide loads the avatar asynchronously and replaces any earlier request bound to the
			// same ImageView on a recycled row.
			Glide.with(mContext)
					.load(lawyerVO.getAvatar()).centerCrop()
					.into(holder.lawyerImage);

			holder.lawyerName.setText(lawyerVO.getReal_name()+"律师");

			String practice_date_str = lawyerVO.getPractice_date_str();

			if (lawyer2seekme) {
				holder.lawyerPracticeAge.setVisibility(View.GONE);
			} else {
				// A practice_date_str of "不足一" gets only the year suffix; any other value, such as
				// "5", becomes "执业5年".
				if ("不足一".equals(practice_date_str)) {
					holder.lawyerPracticeAge.setVisibility(View.VISIBLE);
					holder.lawyerPracticeAge.setText(practice_date_str + "年");
				} else {
					holder.lawyerPracticeAge.setVisibility(View.VISIBLE);
					holder.lawyerPracticeAge.setText("执业"+ practice_date_str + "年");
				}
			}

			String lawyerProvince=lawyerVO.getProvince();
			String lawyerCity = lawyerVO.getCity();
			// A city of "全部" shows the province alone; otherwise the province and city are joined
			// by two spaces.
			if ("全部".equals(lawyerCity)){
				holder.lawyerArea.setText(lawyerProvince);
			}else{
				holder.lawyerArea.setText(lawyerProvince+"  "+lawyerCity);
			}
			holder.lawyerOrganization.setText(lawyerVO.getOrganization());


			List<String> specialityList=lawyerVO.getSpecialityList();
			if(specialityList == null || specialityList.isEmpty()){
				// INVISIBLE rather than GONE keeps the labels' space in the layout.
				holder.zhuanchang1.setVisibility(View.INVISIBLE);
				holder.zhuanchang2.setVisibility(View.INVISIBLE);
				holder.zhuanchang3.setVisibility(View.INVISIBLE);
				holder.zhuanchang4.setVisibility(View.INVISIBLE);
			}else{

				int size = specialityList.size();
				// Sizes above 4 share the case 4 path, so only the first four specialities can ever be
				// shown.
				switch (size) {
					// Each case first hides the unused labels, then fills and shows the rest in
					// list order.
					case 1:
						holder.zhuanchang2.setVisibility(View.INVISIBLE);
						holder.zhuanchang3.setVisibility(View.INVISIBLE);
						holder.zhuanchang4.setVisibility(View.INVISIBLE);
						holder.zhuanchang1.setVisibility(View.VISIBLE);
						holder.zhuanchang1.setText(specialityList.get(0));
						break;
					case 2:
						holder.zhuanchang3.setVisibility(View.INVISIBLE);
						holder.zhuanchang4.setVisibility(View.INVISIBLE);
						holder.zhuanchang1.setVisibility(View.VISIBLE);
						holder.zhuanchang1.setText(specialityList.get(0));
						holder.zhuanchang2.setVisibility(View.VISIBLE);
						holder.zhuanchang2.setText(specialityList.get(1));
						break;
					case 3:
						holder.zhuanchang4.setVisibility(View.INVISIBLE);
						holder.zhuanchang1.setVisibility(View.VISIBLE);
						holder.zhuanchang1.setText(specialityList.get(0));
						holder.zhuanchang2.setVisibility(View.VISIBLE);
						holder.zhuanchang2.setText(specialityList.get(1));
						holder.zhuanchang3.setVisibility(View.VISIBLE);
						holder.zhuanchang3.setText(specialityList.get(2));
						break;
					case 4:
					default:
						holder.zhuanchang1.setVisibility(View.VISIBLE);
						holder.zhuanchang1.setText(specialityList.get(0));
						holder.zhuanchang2.setVisibility(View.VISIBLE);
						holder.zhuanchang2.setText(specialityList.get(1));
						holder.zhuanchang3.setVisibility(View.VISIBLE);
						holder.zhuanchang3.setText(specialityList.get(2));
						holder.zhuanchang4.setVisibility(View.VISIBLE);
						holder.zhuanchang4.setText(specialityList.get(3));
						break;
				}
			}


			// Set last and only on lawyer rows, so the click listener finds a LawyerVO here only
			// for rows bound as lawyers.
			convertView.setTag(R.id.tag_second, lawyerVO);
			convertView.setOnClickListener(clickListener);
		}

		return convertView;
	}

	/**
	 * Login is judged by StaticConstant holding user info; without it, a tap on any lawyer row
	 * opens RegisterActivity.
	 */
	private class ItemClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			if (StaticConstant.getUserInfoResult() != null
					&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
				LawyerVO lawyer = (LawyerVO) v.getTag(R.id.tag_second);
				// Null on rows bound as tips, whose tag is cleared, and then the tap does nothing.
				if (lawyer != null) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("LawyerVO", lawyer);
					// The five consultation flags open MeetLawyerInfoActivity with the flag under
					// consul_type; any other flag opens LawyerInfoActivity with only the LawyerVO.
					if ("meet".equals(flag) || "phone".equals(flag) || "oneToOne".equals(flag) ||
							"writ".equals(flag) || "letter".equals(flag)){
						bundle.putString("consul_type", flag);
						Intent intent = new Intent(mContext,
								MeetLawyerInfoActivity.class);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}else{
						Intent intent = new Intent(mContext, LawyerInfoActivity.class);
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}

				}

			} else {
				Intent registerIntent = new Intent(mContext,
						RegisterActivity.class);


				mContext.startActivity(registerIntent);
			}
		}
	}

	/**
	 * Read on the next getView call as the text for rows whose user_id is -1.
	 */
	public void setTips(String tips) {
		this.tips = tips;
	}

	/**
	 * Position of the tips row in the list; the row before it loses its dividers.
	 */
	public void setTipsPosition(int tipsPosition) {
		this.tipsPosition = tipsPosition;
	}

	private class LawyerViewHold {
		@ViewInject(R.id.lawyeritem_lawyerimage)
		private ImageView lawyerImage;
		@ViewInject(R.id.lawyerinfo_name)
		private TextView lawyerName;
		@ViewInject(R.id.lawyer_age)
		private TextView lawyerPracticeAge;
		@ViewInject(R.id.lawyer_area)
		private TextView lawyerArea;
		@ViewInject(R.id.lawyer_room)
		private TextView lawyerOrganization;
		@ViewInject(R.id.consult_price)
		private TextView consult_price;
		@ViewInject(R.id.rl)
		private RelativeLayout rl;
		@ViewInject(R.id.view1)
		private View view;
		@ViewInject(R.id.zhuanchang1)
		private TextView zhuanchang1;
		@ViewInject(R.id.zhuanchang2)
		private TextView zhuanchang2;
		@ViewInject(R.id.zhuanchang3)
		private TextView zhuanchang3;
		@ViewInject(R.id.zhuanchang4)
		private TextView zhuanchang4;
		@ViewInject(R.id.tv_tips)
		private TextView tv_tips;
		@ViewInject(R.id.location_img)
		private ImageView location_img;
		@ViewInject(R.id.location_text)
		private TextView location_text;
		@ViewInject(R.id.iv_good)
		private ImageView iv_good;
		@ViewInject(R.id.view3)
		private View view3;
		@ViewInject(R.id.view4)
		private View view4;
		@ViewInject(R.id.view5)
		private View view5;


	}

}
