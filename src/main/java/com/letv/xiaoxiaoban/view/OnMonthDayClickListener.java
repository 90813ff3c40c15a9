/*
 * Callback through which WeekCalendar hands a tapped day over as a MonthDayEvent.
 */
package com.letv.xiaoxiaoban.view;

public interface OnMonthDayClickListener {
	void onMonthDayClick(MonthDayEvent monthDayEvent);
}
