/*
 * Shows each lawyer service as a list row through the classic view-holder pattern: each row is
 * built once, its views are stored on the row's tag, and later binds reuse them. getView reads the
 * item's service type and chooses that type's title, description, icon and price text. A price of
 * -2 grays the row, and -1 shows it as free. Every row gets the same click listener and carries
 * its service object on the R.id.tag_first tag, so the listener can tell which service was tapped.
 * Data and the listener come in through setters, so callers set both before the list binds.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.javavo.LawyerServiceVO;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * No list is set by the constructor, so getCount reports 0 until setList supplies one.
 */
public class LawyerServiceAdapter extends BaseAdapter {
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private ArrayList<LawyerServiceVO> data;
	private View.OnClickListener itemOnClick;
	private Context context;

	class ViewHold {

		@ViewInject(R.id.ib_select)
		private ImageButton select;
		@ViewInject(R.id.tv_service_name)
		private TextView service_name;
		@ViewInject(R.id.tv_service_desc)
		private TextView service_desc;
		@ViewInject(R.id.tv_phone_time)
		private TextView phone_time;
		@ViewInject(R.id.tv_service_price)
		private TextView service_price;
		@ViewInject(R.id.iv_service)
		private ImageView iv_service;
	}

	public LawyerServiceAdapter(Context context, LayoutInflater mInflater) {

		this.context = context;
		this.mInflater = mInflater;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before setList is called.
		return null == data ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are only stable while the list order stays the
		// same.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHold holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_lawyer_service_layout, null);
			holder = new ViewHold();
			// Injection must come before setTag so the stored holder already has its views filled
			// when a recycled row reads it back.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		LawyerServiceVO lawyerServiceVo = data.get(position);

		boolean isSelected = lawyerServiceVo.getSelected();
		// Both branches are set because a recycled row may still show the selection state of the
		// item it last displayed.
		if (isSelected) {
			holder.select.setSelected(true);

		} else {
			holder.select.setSelected(false);
		}

		// Only the "phone" case writes a duration, so the text is cleared on every bind to keep a
		// reused phone row from leaking "(15分钟)" into another service.
		holder.phone_time.setText("");

		// 价格 -2 表示未开通该服务，-1 表示免费
		String type = lawyerServiceVo.getServiceType();
		switch (type) {
		case "note":

			holder.service_name.setText("图文咨询");
			holder.service_desc.setText("通过文字、图片、语音进行咨询");
			holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_character);
			// The normal name color is set before the price check because a recycled row may still
			// hold the gray from a disabled service; the -2 branch then overrides it.
			holder.service_name.setTextColor(context.getResources().getColor(R.color.main_text_blacker));
			if (lawyerServiceVo.getPrice() == -2) {
				holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_character_disenable);
				holder.service_name.setTextColor(context.getResources().getColor(R.color.separate_line));
				// A disabled service shows no price and swaps in the _disenable icon set just
				// above.
				holder.service_price.setText("");
			} else if (lawyerServiceVo.getPrice() == -1) {
				holder.service_price.setText("免费");

			} else {
				// The price value is concatenated between "¥" and "/次". Here -1 gives "免费" and -2
				// gives an empty price, so only other values reach this line.
				holder.service_price.setText("¥" + lawyerServiceVo.getPrice() + "/次");
			}

			break;
		case "phone":

			holder.service_name.setText("电话咨询");
			holder.service_desc.setText("与律师进行电话咨询");
			holder.phone_time.setText("(15分钟)");
			holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_phone);
			holder.service_name.setTextColor(context.getResources().getColor(R.color.main_text_blacker));
			if (lawyerServiceVo.getPrice() == -2) {
				holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_phone_disenable);
				holder.service_name.setTextColor(context.getResources().getColor(R.color.separate_line));
				holder.service_price.setText("");
			} else if (lawyerServiceVo.getPrice() == -1) {
				holder.service_price.setText("免费");

			} else {
				holder.service_price.setText("¥" + lawyerServiceVo.getPrice() + "/次");
			}

			break;
		case "meet":

			holder.service_name.setText("预约面谈");
			holder.service_desc.setText("与律师面对面交谈");
			holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_order);
			holder.service_name.setTextColor(context.getResources().getColor(R.color.main_text_blacker));
			if (lawyerServiceVo.getPrice() == -2) {
				holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_order_disenable);
				holder.service_name.setTextColor(context.getResources().getColor(R.color.separate_line));
				holder.service_price.setText("");
			} else if (lawyerServiceVo.getPrice() == -1) {
				holder.service_price.setText("免费");

			} else {
				holder.service_price.setText("¥" + lawyerServiceVo.getPrice() + "/次");
			}

			break;
		case "writ":

			holder.service_name.setText("代写文书");
			holder.service_desc.setText("找律师起草合同");
			holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_daixiewenshu);
			holder.service_name.setTextColor(context.getResources().getColor(R.color.main_text_blacker));

			if (lawyerServiceVo.getPrice() == -2) {
				holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_daixiewenshu_disenable);
				holder.service_name.setTextColor(context.getResources().getColor(R.color.separate_line));
				holder.service_price.setText("");
			} else if (lawyerServiceVo.getPrice() == -1) {
				holder.service_price.setText("免费");

			} else {
				// Document-style services ("writ" and "letter") are priced per item with "/份", not
				// per session with "/次".
				holder.service_price.setText("¥" + lawyerServiceVo.getPrice() + "/份");
			}

			break;
		case "letter":

			holder.service_name.setText("律师函");
			holder.service_desc.setText("找律师发律师函");
			holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_lvshihan);
			holder.service_name.setTextColor(context.getResources().getColor(R.color.main_text_blacker));

			if (lawyerServiceVo.getPrice() == -2) {
				holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_lvshihan_disenable);
				holder.service_name.setTextColor(context.getResources().getColor(R.color.separate_line));
				holder.service_price.setText("");
			} else if (lawyerServiceVo.getPrice() == -1) {
				holder.service_price.setText("免费");

			} else {
				holder.service_price.setText("¥" + lawyerServiceVo.getPrice() + "/份");
			}

			break;
		// The "pay" type shows no price, so service_price is cleared for a recycled row.
		case "pay":

			holder.service_name.setText("支付律师费");
			holder.service_desc.setText("平台支付律师费，服务更有保障");
			holder.iv_service.setImageResource(R.drawable.shoufeishezhi_icon_pay);
			holder.service_price.setText("");
			holder.service_name.setTextColor(context.getResources().getColor(R.color.main_text_blacker));

			break;

		}

		// A keyed tag is used here because the plain tag already holds the ViewHold; the click
		// listener reads the service object from R.id.tag_first.
		convertView.setTag(R.id.tag_first, lawyerServiceVo);
		// All rows share one listener. Rows bound before setItemOnClick is called get a null
		// listener until they are bound again.
		convertView.setOnClickListener(itemOnClick);

		return convertView;
	}

	public void setItemOnClick(View.OnClickListener itemOnClick) {
		this.itemOnClick = itemOnClick;
	}

	/**
	 * Returns the same list reference that setList stored, so changes made through it reach the
	 * adapter directly.
	 */
	public ArrayList<LawyerServiceVO> getData() {
		return data;
	}

	/**
	 * Only the reference is stored; the caller must call notifyDataSetChanged for a new list to
	 * show.
	 */
	public void setList(ArrayList<LawyerServiceVO> data) {
		this.data = data;
	}

}
