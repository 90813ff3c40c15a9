/*
 * Static wrappers over android.util.Log: each one-argument overload logs under the shared default
 * tag, and each two-argument overload logs under the caller's tag.
 */
package com.letv.xiaoxiaoban.util;

import android.util.Log;

/**
 * log输出管理工具类
 */
public class LeXiaoXiaoBanLog {
	
	/**
	 * Default tag used by every one-argument overload.
	 */
	private static final String TAG = "xxb";

	public static void i(String message) {
		 Log.i(TAG, message);
	}

	public static void i(String tag, String message) {
		 Log.i(tag, message);
	}
	
	public static void w(String message) {
		 Log.w(TAG, message);
	}

	public static void w(String tag, String message) {
	    Log.w(tag, message);
	}
	
	public static void e(String message) {
		 Log.e(TAG, message);
	}

	public static void e(String tag, String message) {
		 Log.e(tag, message);
	}

	public static void d(String message) {
		 Log.d(TAG, message);
	}

	public static void d(String tag, String message) {
		 Log.d(tag, message);
	}

	public static void v(String message) {
		Log.v(TAG, message);
	}

	public static void v(String tag, String message) {
		 Log.v(tag, message);
	}
}
