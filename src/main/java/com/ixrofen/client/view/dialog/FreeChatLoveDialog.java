/*
 * Shows a title and one tappable "¥" row per price string, and turns a tap into the start of the
 * payment screen. Callers configure the fragment through setLawyerVO, setPrice and setID before it
 * is shown. onCreateDialog reads priceList and describe when it builds the rows, while toPay reads
 * the lawyer and the ids only when a row is tapped. A price that does not parse as a number, or a
 * missing lawyer, makes the tap do nothing and leaves the dialog open.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.ui.LawyerToSeekPayActivity;

import java.util.List;

/**
 * "Send a heart" (tip) to a lawyer: the user picks one of the amounts from the app settings and
 * goes to the payment screen (order_info 11).
 */
public class FreeChatLoveDialog extends DialogFragment {
	private LawyerVO lawyerVO;
	private List<String> priceList;
	private String describe;
	/**
	 * -1 means no id: toPay then leaves the matching key out of the bundle.
	 */
	private int question_id = -1;
	private int solution_id = -1;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(getActivity());
		title.setTextSize(16);
		// A null describe falls back to the default title.
		title.setText(describe == null ? "送心意" : describe);
		content.addView(title);
		// Without setPrice the dialog shows only its title.
		if (priceList != null) {
			// price is final so each row's listener keeps its own string; the row shows it
			// unchanged, so "50" reads as ¥50.
			for (final String price : priceList) {
				TextView item = new TextView(getActivity());
				item.setPadding(pad, pad / 2, pad, pad / 2);
				item.setTextSize(16);
				item.setText("¥" + price);
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						toPay(price);
					}
				});
				content.addView(item);
			}
		}
		dialog.setContentView(content);
		return dialog;
	}

	private void toPay(String price) {
		double selectedPrice;
		try {
			// A non-numeric string such as "abc" ends the tap here, before the lawyer is checked,
			// with the dialog still open.
			selectedPrice = Double.parseDouble(price);
		} catch (NumberFormatException e) {
			return;
		}
		if (lawyerVO == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putDouble("price", selectedPrice);
		if (solution_id != -1) {
			bundle.putInt("solution_id", solution_id);
		}
		if (question_id != -1) {
			bundle.putInt("question_id", question_id);
		}
		bundle.putInt("type", 2);
		bundle.putInt("order_info", 11); // 11-送心意
		// The lawyer's user id is sent under both selectedLawyerID and lawyer_id, and the whole
		// LawyerVO is also attached as a Serializable.
		bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
		bundle.putString("descript", "送心意");
		bundle.putString("lawyerRealName", lawyerVO.getReal_name());
		bundle.putString("userAvatar", lawyerVO.getAvatar());
		bundle.putInt("consult_id", lawyerVO.getConsult_id());
		bundle.putInt("lawyer_id", lawyerVO.getUser_id());
		bundle.putSerializable("lawyervo", lawyerVO);
		Intent intent = new Intent(getActivity(), LawyerToSeekPayActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		// The dialog is dismissed only after the start is requested, so the early returns above
		// keep it on screen.
		dismiss();
	}

	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}

	public void setPrice(List<String> priceList, String describe) {
		this.priceList = priceList;
		this.describe = describe;
	}

	/**
	 * Either id can be passed as -1 to leave it out of the payment bundle.
	 */
	public void setID(int question_id, int solution_id) {
		this.question_id = question_id;
		this.solution_id = solution_id;
	}
}
