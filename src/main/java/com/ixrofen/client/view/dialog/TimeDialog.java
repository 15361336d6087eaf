/*
 * A date picker dialog that starts at a date given as a dash-separated string and reports the
 * chosen date back as a zero-padded year-month-day string. The constructor stores the string, and
 * init splits it into year, zero-based month and day for DatePicker.init. MyDateChangeListener
 * rejects dates later than the calendar captured at construction and formats accepted dates into
 * time. MyListener hands time to the TimeChangeListener on confirm and only dismisses on close or
 * cancel.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;

import java.util.Calendar;

/**
 * 时间选择 的Dialog
 */
public class TimeDialog extends Dialog {
	/**
	 * The initial date used when the constructor receives an empty string; each accepted date
	 * change overwrites it.
	 */
	private String time = "2014-10-1";
	private ImageView image_close;
	private RelativeLayout layout_no, layout_yes;
	private DatePicker datePicker;
	private TimeChangeListener timeChangeListener;
	private MyListener listener;
	/**
	 * month is zero-based, as DatePicker.init expects, so the parsed month is reduced by one.
	 */
	private int year = 2014, month = 1, day = 1;
	/**
	 * Captured once in the constructor, so the latest allowed date is the day the dialog was
	 * built, not the day it is used.
	 */
	private Calendar calendar = null;

	/**
	 * The fragment supplies only the activity that hosts the dialog.
	 */
	public TimeDialog(AiFabaseFragment fragment, String time) {
		super(fragment.getActivity(), R.style.DefaultDialog);
		if (!StrUtil.isEmpty(time))
			this.time = time;
		calendar = Calendar.getInstance();
		listener = new MyListener();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aifa_dialog_time);
		this.setCanceledOnTouchOutside(true);
		init();
	}

	private void init() {
		layout_yes = (RelativeLayout) findViewById(R.id.mine_time_yes);
		layout_no = (RelativeLayout) findViewById(R.id.mine_time_no);
		image_close = (ImageView) findViewById(R.id.mine_time_close);
		datePicker = (DatePicker) findViewById(R.id.mine_time_date);
		layout_no.setOnClickListener(listener);
		layout_yes.setOnClickListener(listener);
		image_close.setOnClickListener(listener);
		// Parts are mapped by position: parts "10" and "1" give month 9 and day 1. With fewer than
		// three parts, the rest keep their defaults, and a non-numeric part throws
		// NumberFormatException.
		if (!StrUtil.isEmpty(time)) {
			String[] strTime = time.split("-");
			for (int i = 0; i < strTime.length; i++) {
				if (i == 0)
					year = Integer.parseInt(strTime[0]);
				if (i == 1)
					month = Integer.parseInt(strTime[1]) - 1;
				if (i == 2)
					day = Integer.parseInt(strTime[2]);
			}
		}
		datePicker.init(year, month, day, new MyDateChangeListener());
	}

	private class MyDateChangeListener implements DatePicker.OnDateChangedListener {

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Dates after today are reset to today
			if (year > calendar.get(Calendar.YEAR) || (year == calendar.get(Calendar.YEAR) && monthOfYear > calendar.get(Calendar.MONTH))
					|| (dayOfMonth > calendar.get(Calendar.DAY_OF_MONTH) && year == calendar.get(Calendar.YEAR) && monthOfYear == calendar
							.get(Calendar.MONTH))) {
				// Returning here leaves time at its previous value.
				view.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
				return;
			}
			// Builds the zero-padded form, so zero-based month 2 and day 5 become "03" and "05".
			StringBuffer buffer = new StringBuffer();
			buffer.append(year);
			buffer.append("-");
			int month = monthOfYear + 1;
			if (month >= 10)
				buffer.append(month);
			else
				buffer.append("0").append(month);

			buffer.append("-");
			if (dayOfMonth >= 10)
				buffer.append(dayOfMonth);
			else
				buffer.append("0").append(dayOfMonth);
			time = buffer.toString();

		}

	}

	private class MyListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Close and cancel both just dismiss; only confirm reports time.
			switch (v.getId()) {
			case R.id.mine_time_close:
				TimeDialog.this.dismiss();
				break;
			case R.id.mine_time_no:
				TimeDialog.this.dismiss();
				break;
			case R.id.mine_time_yes:
					// setListener must be called before confirm is tapped. If no date change was
					// accepted, the reported value is the initial string as given, possibly
					// without zero padding.
					timeChangeListener.timeChange(time);
					TimeDialog.this.dismiss();
				break;
			}
		}

	}

	/**
	 * Receives the date string when the confirm button is tapped.
	 */
	public interface TimeChangeListener {
		public void timeChange(String time);
	}

	public void setListener(TimeChangeListener listener) {
		this.timeChangeListener = listener;
	}
}
