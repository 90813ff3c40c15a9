/*
 * Holds the Calendar day that a calendar cell stands for, as a public field.
 */
package com.letv.xiaoxiaoban.view;

import java.util.Calendar;

/**
 * The day a WeekCalendar cell stands for.
 */
public class MonthDayEvent {
	public Calendar Cal;

	public MonthDayEvent(Calendar cal) {
		this.Cal = cal;
	}
}
