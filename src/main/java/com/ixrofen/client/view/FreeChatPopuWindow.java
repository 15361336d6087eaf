/*
 * Builds a drop-down popup listing three services from one LawyerVO, sized to one third of the
 * display width passed in. The constructor creates every row through addItem and keeps the rows in
 * fields. Later calls to the set…Onclick methods then attach handlers to those rows through
 * setClick. Each handler first closes the popup and then runs the caller's listener.
 * showPopuWindow places the popup directly below the given anchor view.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;

/**
 * Drop-down menu of a lawyer's paid services (text consult, phone consult, meeting) shown under
 * the chat title bar. A service the lawyer does not offer (fee -2) is not listed.
 */
public class FreeChatPopuWindow extends PopupWindow {
	private final TextView noteView;
	private final TextView phoneView;
	private final TextView meetView;

	public FreeChatPopuWindow(Context context, int displayWidth, LawyerVO lawyerVO) {
		super(context);
		// Focusable and outside-touchable, together with the non-null background set below, let a
		// tap outside the popup or the back key close it.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setWidth(displayWidth / 3);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup window itself stays invisible; the translucent dark grey comes from the
		// content layout.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xF0333333);
		noteView = addItem(context, content, "图文咨询", lawyerVO.getNote_fee());
		phoneView = addItem(context, content, "电话咨询", lawyerVO.getVoice_fee());
		meetView = addItem(context, content, "约见律师", lawyerVO.getMeet_fee());
		setContentView(content);
	}

	private TextView addItem(Context context, LinearLayout parent, String name, double fee) {
		TextView tv = new TextView(context);
		// Padding is 12dp converted to pixels and truncated, e.g. 24px at density 2.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setText(name);
		// The row is still created and added so its field is never null and its setter still
		// works; GONE makes it take no space in the column.
		if (fee == -2) {
			tv.setVisibility(View.GONE);
		}
		parent.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	private void setClick(TextView view, final View.OnClickListener listener) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is already closed when the listener runs. A null listener is allowed
				// and then the tap only closes the popup.
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	public void setNoteOnclick(View.OnClickListener listener) {
		setClick(noteView, listener);
	}

	public void setPhoneOnclick(View.OnClickListener listener) {
		setClick(phoneView, listener);
	}

	public void setMeetOnclick(View.OnClickListener listener) {
		setClick(meetView, listener);
	}

	public void showPopuWindow(View anchor) {
		showAsDropDown(anchor);
	}
}
