/*
 * Maps each key to one file under the cache dir and stores values as UTF-8 text. Timed values
 * carry a header that getAsString checks and strips on every read. One shared instance exists per
 * process and is replaced if the cache dir path changes.
 */
package com.letv.xiaoxiaoban.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A small file cache of strings in the app's cache dir. A value saved with a lifetime in seconds
 * reads as null (and is deleted) once that time has passed.
 */
public class ACache {

	private static final String DIR_NAME = "ACache";
	/** Saved values with a lifetime start with "<saved ms>-<lifetime s>" and this separator. */
	private static final char SEPARATOR = ' ';

	private static ACache instance;
	private final File cacheDir;

	private ACache(File cacheDir) {
		this.cacheDir = cacheDir;
		cacheDir.mkdirs();
	}

	public static synchronized ACache get(Context context) {
		File dir = new File(context.getCacheDir(), DIR_NAME);
		if (instance == null || !instance.cacheDir.equals(dir)) {
			instance = new ACache(dir);
		}
		return instance;
	}

	public void put(String key, String value) {
		write(key, value);
	}

	public void put(String key, String value, int saveTime) {
		// With saveTime 60 and a clock of 1000000000000 ms, the file holds "1000000000000-60 "
		// followed by the value.
		write(key, System.currentTimeMillis() + "-" + saveTime + SEPARATOR + value);
	}

	public void put(String key, JSONArray value) {
		put(key, value.toString());
	}

	public String getAsString(String key) {
		File file = fileFor(key);
		if (!file.exists()) {
			return null;
		}
		String text = read(file);
		if (text == null) {
			return null;
		}
		int sep = text.indexOf(SEPARATOR);
		// The header must be exactly 13 digits, a dash and digits before the first space; anything
		// else is returned as stored.
		if (sep > 0 && text.substring(0, sep).matches("\\d{13}-\\d+")) {
			String[] head = text.substring(0, sep).split("-");
			long savedAt = Long.parseLong(head[0]);
			long lifetime = Long.parseLong(head[1]) * 1000;
			// Continuing the example, the value expires once the clock passes 1000000060000 ms,
			// and that expired read also deletes the file.
			if (System.currentTimeMillis() > savedAt + lifetime) {
				file.delete();
				return null;
			}
			return text.substring(sep + 1);
		}
		return text;
	}

	public JSONArray getAsJSONArray(String key) {
		String text = getAsString(key);
		if (text == null) {
			return null;
		}
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			return null;
		}
	}

	public boolean remove(String key) {
		return fileFor(key).delete();
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	private File fileFor(String key) {
		// The file name is the key's hashCode in decimal, so it may start with a minus sign.
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	private void write(String key, String value) {
		// Recreates the folder in case the cache dir was emptied after construction, as
		// CacheManager.cleanApplicationData does to child folders.
		cacheDir.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(fileFor(key));
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			FileManager.closeQuietly(out);
		}
	}

	private String read(File file) {
		try {
			return new String(FileManager.readAll(new FileInputStream(file)), "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}
}
