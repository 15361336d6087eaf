/*
 * Renders invited users in item_myinvite_layout rows, reusing each row's ViewHolder, which xUtils
 * fills and the row's tag stores. getCount is 0 until setData provides a list. Rows for user_type
 * 1 show the nickname; other rows show the real name with a lawyer suffix and a certified or
 * uncertified label.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MyInviteLawyerAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<UserVO> data;

	public MyInviteLawyerAdapter(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	@Override
	public int getCount() {
		// Null data counts as empty, so the list can be bound before setData.
		return (data == null) ? 0 : data.size();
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
		ViewHolder holder;
		// New rows are inflated and injected once; recycled rows reuse the holder stored in their
		// tag.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.item_myinvite_layout, null);
			holder = new ViewHolder();
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		UserVO vo = data.get(position);
		// Only type 1 takes the nickname branch; every other type is shown as a lawyer.
		if (vo.getUser_type() == 1) {
			holder.name.setText(vo.getNickname());
			holder.type
					.setText("(" + vo.getInvite_des() + ")");
			String registerTime=vo.getRegister_time();
			// Keeps only the first ten characters, so register_time must be non-null and at least
			// that long.
			String newstr=registerTime.substring(0,10);
			holder.time.setText(newstr);
		} else {
			holder.name.setText(vo.getReal_name() + "律师");
			//律师认证状态为1表示已认证
			if(vo.getAuth_history()==1){
				 holder.type.setText("(" + vo.getInvite_des() + "-已认证)");
			}else {
				holder.type.setText("(" + vo.getInvite_des() + "-未认证)");
			}
			holder.time.setText(vo.getRegister_time().substring(0,10));
		}
		return convertView;
	}

	/**
	 * Stores the caller's list reference without copying; refresh the view afterwards to show it.
	 */
	public void setData(List<UserVO> data) {
		this.data = data;
	}

	public List<UserVO> getData() {
		return data;
	}

	class ViewHolder {
		@ViewInject(R.id.name)
		private TextView name;
		@ViewInject(R.id.time)
		private TextView time;
		@ViewInject(R.id.type)
		private TextView type;

	}
}
