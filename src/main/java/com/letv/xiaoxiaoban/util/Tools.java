/*
 * Static helpers with no shared state. They cover emptiness tests that also accept JSON values and
 * the text "null", dip-to-pixel conversion, network, storage, camera and permission checks, number
 * and time text, an MD5 hex digest, list height fitting, and factories for a wake lock and a 3D
 * turn animation. Each method reads only its arguments and system services.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.letv.xiaoxiaoban.util.animation.Rotate3dAnimation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Small static helpers: emptiness checks, sizes, network state, time text.
 */
public class Tools {

	/**
	 * Null, an empty or blank string, an empty collection, map, array or JSON value are empty.
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		// Text is checked first, so a string of only spaces counts as empty. Any other object that
		// is not an empty array is never empty.
		if (obj instanceof CharSequence) {
			return obj.toString().trim().length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		if (obj instanceof JSONArray) {
			return ((JSONArray) obj).length() == 0;
		}
		if (obj instanceof JSONObject) {
			return ((JSONObject) obj).length() == 0;
		}
		if (obj.getClass().isArray()) {
			return Array.getLength(obj) == 0;
		}
		return false;
	}

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/**
	 * Also treats the text "null" (a JSON null printed as text) as empty.
	 */
	public static boolean isNullStr(Object obj) {
		// isEmpty runs first, so obj is never null when toString is called; "NULL" and " null "
		// also match.
		return isEmpty(obj) || "null".equalsIgnoreCase(obj.toString().trim());
	}

	public static boolean isNotNullStr(Object obj) {
		return !isNullStr(obj);
	}

	public static int getPixelByDip(Context context, int dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 15 dip at density 1.5 gives
		// 22.5, plus 0.5, cast to 23.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Pixels per dip (the display density).
	 */
	public static float getPixelRatio(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that is present but not yet connected does not count.
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 0 when the text is not a number.
	 */
	public static int strToInt(String str) {
		try {
			// A null str throws inside the try and also yields 0, as does text outside the int
			// range.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Seconds as "mm:ss", or "h:mm:ss" from one hour on.
	 */
	public static String secToTime(int time) {
		// Negative input is shown as zero too.
		if (time <= 0) {
			return "00:00";
		}
		// Example: 3725 gives hour 1, minute 2, second 5, so "1:02:05"; 125 gives "02:05".
		int hour = time / 3600;
		int minute = time % 3600 / 60;
		int second = time % 60;
		if (hour > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
		}
		return String.format(Locale.US, "%02d:%02d", minute, second);
	}

	/**
	 * A "yyyy-MM-dd HH:mm:ss" time as text relative to now: 刚刚, n分钟前, n小时前, n天前, else the date.
	 */
	public static String changeTime(String time) {
		if (isNullStr(time)) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		Date date;
		try {
			date = format.parse(time);
		} catch (ParseException e) {
			// Text that does not match the pattern is returned unchanged.
			return time;
		}
		// A time in the future gives negative seconds and so shows as 刚刚. Example: 5400 seconds is
		// under 86400, so 5400 / 3600 gives "1小时前". Thirty days or more falls through to the plain
		// date.
		long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (seconds < 60) {
			return "刚刚";
		}
		if (seconds < 3600) {
			return seconds / 60 + "分钟前";
		}
		if (seconds < 86400) {
			return seconds / 3600 + "小时前";
		}
		if (seconds < 86400 * 30) {
			return seconds / 86400 + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/**
	 * Removes spaces, tabs and line breaks.
	 */
	public static String replaceBlank(String str) {
		if (str == null) {
			return "";
		}
		return str.replaceAll("\\s*|\t|\r|\n", "");
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes.
	 */
	public static String getMd5Key(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops negative bytes from printing sign-extended, so each byte
				// gives exactly two digits and the result is 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a null str, gives an empty string instead of an exception.
			return "";
		}
	}

	/**
	 * Sets the list's height to the sum of its rows, for a list inside a scroll view.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built fresh and measured with unspecified width and height, so a row
			// whose height depends on the list's width may measure differently from how it is
			// shown.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count minus one.
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * A screen-bright wake lock, not yet acquired.
	 */
	public static PowerManager.WakeLock getWakeLock(Context context, String tag) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// ON_AFTER_RELEASE keeps the screen lit briefly after release. The caller acquires and
		// releases the lock.
		return pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, tag);
	}

	public static boolean ExistSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Free space on the external storage, in MB.
	 */
	public static long getSDFreeSize() {
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Available bytes are divided down to MB, and the result is truncated.
		return sf.getAvailableBlocksLong() * sf.getBlockSizeLong() / 1024 / 1024;
	}

	public static boolean checkCameraHardware(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	}

	public static boolean checkPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * A 300 ms turn about the Y axis through the centre of a width x height view.
	 */
	public static Rotate3dAnimation get3DRotationAnim(int width, int height, float fromDegrees,
			float toDegrees, boolean reverse) {
		// The pivot is the view's centre; for example, 200x100 gives 100, 50. The depth is 0.
		Rotate3dAnimation rotation = new Rotate3dAnimation(fromDegrees, toDegrees, width / 2.0f,
				height / 2.0f, 0.0f, reverse, true);
		rotation.setDuration(300);
		return rotation;
	}
}
