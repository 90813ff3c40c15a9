/*
 * A mutable year, month and day holder that Java serialization can write; CalendarCard changes its
 * shared instance in place.
 */
package com.letv.xiaoxiaoban.view.calendar;

import java.io.Serializable;

/**
 * A calendar day; month runs 1 to 12.
 */
public class CustomDate implements Serializable {
	private static final long serialVersionUID = 1L;

	public int year;
	public int month;
	public int day;

	public CustomDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}
}
