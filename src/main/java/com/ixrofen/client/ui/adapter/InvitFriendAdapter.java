/*
 * Lists users who registered through an invitation, showing a name, the invite description and the
 * registration date. Rows with user type 1 show the nickname. Rows of any other type show the real
 * name with a fixed suffix and a certified or not-certified mark.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;

import java.util.List;

public class InvitFriendAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private List<UserVO> data;

	public InvitFriendAdapter(LayoutInflater mInflater) {
		this.mInflater = mInflater;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A new row view is inflated on every call, and convertView is ignored.
		View view = mInflater.inflate(R.layout.aifa_invitfriend_adapter_layout,
				null);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView type = (TextView) view.findViewById(R.id.type);
		TextView time = (TextView) view.findViewById(R.id.time);
		UserVO userVO = data.get(position);
		if (userVO.getUser_type() == 1) { // 用户注册好友
			name.setText(userVO.getNickname());
			type.setText("(" + userVO.getInvite_des() + ")");
			// Keeps only the first 10 characters of the registration time. A shorter string throws
			// StringIndexOutOfBoundsException.
			time.setText(userVO.getRegister_time().substring(0, 10));
		} else { // 律师注册好友
			name.setText(userVO.getReal_name() + "律师");
			// An auth_history of 1 selects the certified text; any other value shows the
			// not-certified text.
			if (userVO.getAuth_history() == 1) {
				type.setText("(" + userVO.getInvite_des() + "-已认证)");
			} else {
				type.setText("(" + userVO.getInvite_des() + "-未认证)");
			}
			time.setText(userVO.getRegister_time().substring(0, 10));
		}

		return view;
	}

	public void setData(List<UserVO> data) {
		this.data = data;
	}

	public List<UserVO> getData() {
		return data;
	}
}
