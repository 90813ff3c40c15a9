/*
 * Static analytics calls that each build a one-line entry and pass it to record, which writes it
 * to the Android log under the PageTracker tag. An entry is written only when AppSettings is
 * enabled and debug mode or auto report is on; otherwise it is dropped.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's analytics facade, kept as a plain local record in the log: page starts and ends,
 * resumes, pauses and named events, in the order they happen.
 */
public class PageTracker {

	private static final String TAG = "PageTracker";
	private static boolean autoReport;
	private static boolean debugMode;

	public static void setAutoReport(boolean autoReport) {
		PageTracker.autoReport = autoReport;
	}

	public static void setDebugMode(boolean debugMode) {
		PageTracker.debugMode = debugMode;
	}

	public static void init(Context context) {
		record("init " + context.getPackageName());
	}

	public static void onPageStart(String page) {
		record("page start " + page);
	}

	public static void onPageEnd(String page) {
		record("page end " + page);
	}

	public static void onResume(Context context) {
		record("resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		record("pause " + context.getClass().getSimpleName());
	}

	/**
	 * The context is not used; only the event name is written.
	 */
	public static void onEvent(Context context, String event) {
		record("event " + event);
	}

	private static void record(String entry) {
		// Nothing is kept while the analytics switch is off
		if (!AppSettings.isEnabled()) {
			return;
		}
		if (debugMode || autoReport) {
			Log.i(TAG, entry);
		}
	}
}
