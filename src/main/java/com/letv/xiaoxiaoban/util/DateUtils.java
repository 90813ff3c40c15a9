/*
 * Static helpers that format second counts as minute-and-second text and show a short toast.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Locale;

/**
 * Time texts for players and lists, and the short toast every screen uses.
 */
public class DateUtils {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Seconds as "mm:ss".
	 */
	public static String getTime(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// Minutes are not capped at 59, so 3725 seconds gives "62:05"; negatives show "00:00".
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * Seconds as a length label, e.g. 205 gives 3'25".
	 */
	public static String getTime2(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		// Minutes get no leading zero, so 65 gives 1'05".
		return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60);
	}
}
