package com.letv.xiaoxiaoban.view.timesquare;

import java.util.Date;

/**
 * Holds the date selection listener type; the calendar screen only implements the listener.
 */
public class CalendarPickerView {

	public interface OnDateSelectedListener {
		void onDateSelected(Date date);
	}
}
