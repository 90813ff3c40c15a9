/*
 * Declares the contract for turning an hour and a date into display strings.
 */
package com.letv.xiaoxiaoban.view;

import java.util.Calendar;

public interface DateTimeInterpreter {
	String interpretTime(int hour);
	String interpretDate(Calendar date);
}
