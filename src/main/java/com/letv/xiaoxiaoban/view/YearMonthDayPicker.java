/*
 * Wraps an AlertDialog holding a DatePicker. build creates both, and show, getDialog and
 * getSelectedDate use what build made, so build must run first.
 */
package com.letv.xiaoxiaoban.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Locale;

/**
 * Date picker dialog (year, month, day) with confirm and cancel buttons; getSelectedDate gives
 * the picked day as yyyy-MM-dd.
 */
public class YearMonthDayPicker {
	private final Context context;
	private DatePicker datePicker;
	private AlertDialog dialog;

	public YearMonthDayPicker(Context context) {
		this.context = context;
	}

	/**
	 * The listeners may be null; either button closes the dialog.
	 */
	public void build(DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
		// the Holo dialog has the title divider the callers recolour
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		datePicker = new DatePicker(context);
		// Hides the calendar view so only the year, month and day fields show.
		datePicker.setCalendarViewShown(false);
		dialog = builder.setTitle("选择日期").setView(datePicker)
				.setPositiveButton("确定", confirmListener)
				.setNegativeButton("取消", cancelListener).create();
	}

	public void show() {
		dialog.show();
	}

	public Dialog getDialog() {
		return dialog;
	}

	public String getSelectedDate() {
		// DatePicker months start at 0, so 1 is added. The fixed locale keeps the digits the same
		// on every device, and zero padding gives fixed widths, e.g. month 0 and day 5 become 01
		// and 05.
		return String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth());
	}
}
