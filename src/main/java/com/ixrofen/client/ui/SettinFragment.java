/*
 * Builds the settings screen in code instead of from a layout: a vertical list inside a
 * ScrollView, with each entry a text row followed by a divider. addRow ties a row to its activity
 * and can gate it behind isLoging. The log-out row is added only when user info exists at the
 * moment the view is created. Tapping it logs out, shows a toast and finishes the host activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;

/**
 * Settings: feedback, FAQ, about, recommended apps, pay password, login password, protocols and
 * log out (shown only while logged in).
 */
public class SettinFragment extends AiFabaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		shouldClear = false;
		// A ScrollView takes a single child, so the rows go into the LinearLayout placed inside
		// it.
		ScrollView scrollView = new ScrollView(mContext);
		LinearLayout list = new LinearLayout(mContext);
		list.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(list);
		addRow(list, "意见反馈", FeedbackActivity.class, false);
		addRow(list, "常见问题", QuestionActivity.class, false);
		addRow(list, "支付管理", PayManagerActivity.class, true);
		addRow(list, "修改密码", UpdatePasswordActivity.class, true);
		addRow(list, "推荐应用", RecommendAppActivity.class, false);
		addRow(list, "用户协议", UserProtocolActivity.class, false);
		addRow(list, "隐私政策", UserPrivacyProtocolActivity.class, false);
		addRow(list, "关于我们", AboutAiFaActivity.class, false);
		// Checked once, at creation. Logging in while this page is open does not add the row until
		// the view is built again.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			TextView logout = row(list, "退出登录");
			logout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StaticConstant.getInstance().logout();
					showToast("已退出登录");
					getActivity().finish();
				}
			});
		}
		fragmentView = scrollView;
		return fragmentView;
	}

	private TextView row(LinearLayout list, String text) {
		TextView tv = new TextView(mContext);
		// Converts 16 dp to pixels. For example, a density of 3.0 gives 48 px of padding on each
		// side.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setTextSize(15);
		tv.setTextColor(0xFF333333);
		tv.setText(text);
		list.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		View line = new View(mContext);
		line.setBackgroundColor(0xFFE5E5E5);
		// The divider height of 1 is in raw pixels, not dp.
		list.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		return tv;
	}

	private void addRow(LinearLayout list, String text, final Class<?> target, final boolean needLogin) {
		row(list, text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rows without needLogin always open. Rows with needLogin open only when
				// isLoging() returns true, and otherwise this method does nothing further.
				if (!needLogin || isLoging()) {
					toOtherActivity(target, null);
				}
			}
		});
	}
}
