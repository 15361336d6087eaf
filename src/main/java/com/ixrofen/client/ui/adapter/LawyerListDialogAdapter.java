/*
 * Lists lawyers from SolutionVO records inside a LawyerListDialog; each row has an avatar, a name
 * and a button whose label and action come from setType. Tapping the button opens
 * MeetLawyerInfoActivity for that lawyer with the consultation kind, or opens RegisterActivity
 * when StaticConstant holds no user info. Until setType runs, flag and consultTa are empty
 * strings, so the button has no text and an empty consul_type is passed.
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
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.MeetLawyerInfoActivity;
import com.ixrofen.client.ui.RegisterActivity;
import com.ixrofen.client.view.dialog.LawyerListDialog;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawyerListDialogAdapter extends BaseAdapter{
	private final LayoutInflater inflater;

	private List<SolutionVO> data;
	private int type;
	private String flag = "";
	private String consultTa = "";
	private Context context;
	private LawyerListDialog dialog;

	public LawyerListDialogAdapter(LawyerListDialog dialog) {
		super();
		inflater = LayoutInflater.from(dialog.getContext());
		this.context = dialog.getContext();
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		// Null data counts as empty, so the dialog shows no rows before setData is called.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dialog_free_lawyer_list_layout, null);
			holder = new ViewHold();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}

		final SolutionVO solutionVO = data.get(position);

		Glide.with(parent.getContext()).load(solutionVO.getAvatar()).centerCrop().into(holder.iv_avatar);
		holder.tv_name.setText(solutionVO.getReal_name()+"律师");
		holder.tv_consult.setText(consultTa);

		// A new listener is set on every bind so that it captures this row's solutionVO, replacing
		// the one a recycled view held.
		holder.tv_consult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 判断是否登录
				if (StaticConstant.getUserInfoResult() != null
						&& StaticConstant.getUserInfoResult().getUserInfo() != null) {

					// Only user_id is filled, taken from the solution's lawyer_id; the detail
					// screen gets no other lawyer fields from here.
					LawyerVO lawyerVO = new LawyerVO();
					lawyerVO.setUser_id(solutionVO.getLawyer_id());

					Bundle bundle = new Bundle();
					bundle.putString("consul_type", flag);
					bundle.putSerializable("LawyerVO", lawyerVO);
					Intent meetIntent = new Intent(context, MeetLawyerInfoActivity.class);
					meetIntent.putExtras(bundle);
					context.startActivity(meetIntent);
				} else {
					Intent intent = new Intent(context, RegisterActivity.class);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Only swaps the reference; the rows change after notifyDataSetChanged.
	 */
	public void setData(List<SolutionVO> data) {
		this.data = data;
	}

	/**
	 * Maps 1 to 5 to the flag sent as consul_type and to the button label; for example, 3 gives
	 * "meet" with "预约Ta". Other values leave both unchanged.
	 */
	public void setType(int type) {
		this.type = type;
		switch (type){
			case 1:
				flag = "oneToOne";
				consultTa = "咨询Ta";
				break;
			case 2:
				flag = "phone";
				consultTa = "咨询Ta";
				break;
			case 3:
				flag = "meet";
				consultTa = "预约Ta";
				break;
			case 4:
				flag = "writ";
				consultTa = "委托Ta";
				break;
			case 5:
				flag = "letter";
				consultTa = "委托Ta";
				break;
		}
	}



	private class ViewHold {
		@ViewInject(R.id.iv_avatar)
		private ImageView iv_avatar;
		@ViewInject(R.id.tv_name)
		private TextView tv_name;
		@ViewInject(R.id.tv_consult)
		private TextView tv_consult;

	}

}
