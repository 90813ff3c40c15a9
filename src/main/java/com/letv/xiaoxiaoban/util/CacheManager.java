/*
 * Walks the internal cache folder and, when storage is mounted, the external one, to sum their
 * sizes or empty them, plus any extra folders the caller names.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheManager {

	public static String getCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			size += getFolderSize(context.getExternalCacheDir());
		}
		return getFormatSize(size);
	}

	/**
	 * Clears both cache folders and the extra folders given (empty names are skipped).
	 */
	public static void cleanApplicationData(Context context, String... filePaths) {
		deleteContents(context.getCacheDir());
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			deleteContents(context.getExternalCacheDir());
		}
		// Passing no paths only clears the two cache folders.
		for (String path : filePaths) {
			if (Tools.isNotEmpty(path)) {
				deleteContents(new File(path));
			}
		}
	}

	/**
	 * Recurses into folders; a null or missing path counts as 0, which covers a null external
	 * cache dir.
	 */
	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files != null) {
			for (File child : files) {
				// Children are emptied first because a folder must be empty to be deleted; the
				// folder passed in is kept.
				if (child.isDirectory()) {
					deleteContents(child);
				}
				child.delete();
			}
		}
	}

	/**
	 * Bytes as "0K", "12.50KB", "3.20MB" or "1.10GB".
	 */
	private static String getFormatSize(long size) {
		// Example: 500 bytes gives "0K", while 1536 bytes is 1.5 KB and is formatted as "1.50KB".
		double kb = size / 1024.0;
		if (kb < 1) {
			return "0K";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			// Locale.US keeps a dot as the decimal mark on every device.
			return String.format(Locale.US, "%.2fKB", kb);
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return String.format(Locale.US, "%.2fMB", mb);
		}
		return String.format(Locale.US, "%.2fGB", gb);
	}
}
