/*
 * Builds seven equal-width cells for the Sunday-to-Saturday week that contains today. Each cell in
 * cells has its Calendar in days at the same index. A tap reads the index from the cell's tag,
 * highlights that cell and passes a copy of its day to the listener. select repaints all seven
 * cells, so exactly one is highlighted.
 */
package com.letv.xiaoxiaoban.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One row of the current week (Sunday to Saturday); tapping a day selects it and reports it to
 * the OnMonthDayClickListener. Today starts selected.
 */
public class WeekCalendar extends LinearLayout {
	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };

	private OnMonthDayClickListener listener;
	private final TextView[] cells = new TextView[7];
	private final Calendar[] days = new Calendar[7];

	public WeekCalendar(Context context) {
		this(context, null);
	}

	public WeekCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		Calendar today = Calendar.getInstance();
		Calendar day = (Calendar) today.clone();
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so on a Wednesday (4) this adds -3.
		// Calendar.add carries across month and year ends.
		day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - today.get(Calendar.DAY_OF_WEEK));
		for (int i = 0; i < 7; i++) {
			days[i] = (Calendar) day.clone();
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setText(WEEK_NAMES[i] + "\n" + day.get(Calendar.DAY_OF_MONTH));
			cell.setTag(Integer.valueOf(i));
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = ((Integer) v.getTag()).intValue();
					select(index);
					if (listener != null) {
						// A clone, so the listener cannot shift the stored day.
						listener.onMonthDayClick(new MonthDayEvent((Calendar) days[index].clone()));
					}
				}
			});
			cells[i] = cell;
			// Width 0 with weight 1 splits the row into seven equal widths.
			addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The same DAY_OF_WEEK offset gives today's cell index, e.g. 3 on a Wednesday.
		select(today.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
	}

	private void select(int index) {
		for (int i = 0; i < 7; i++) {
			cells[i].setTextColor(i == index ? Color.WHITE : Color.DKGRAY);
			cells[i].setBackgroundColor(i == index ? 0xFFFF8A00 : Color.TRANSPARENT);
		}
	}

	/**
	 * Makes the cells as high as a seventh of the screen width.
	 */
	public void setmDisplayMetrics(DisplayMetrics metrics) {
		for (TextView cell : cells) {
			// Example: a screen 1080 px wide gives cells at least 154 px high.
			cell.setMinHeight(metrics.widthPixels / 7);
		}
	}

	public void setOnMonthDayClickListner(OnMonthDayClickListener listener) {
		this.listener = listener;
	}
}
