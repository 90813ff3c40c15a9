/*
 * Wraps the default shared preferences so callers save and read single values by key; every call
 * first makes sure the preferences object is open.
 */
package com.letv.xiaoxiaoban.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.letv.xiaoxiaoban.LeXiaoXiaoBanApp;

/**
 * Key/value settings kept in the app's default shared preferences.
 */
public class BasePreference {

	private SharedPreferences prefs;

	/**
	 * Opens the preferences on first use (the application context must exist by then).
	 */
	protected void checkPrefs() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(LeXiaoXiaoBanApp.getAppContext());
		}
	}

	public void save(String key, String value) {
		checkPrefs();
		// commit writes synchronously on the calling thread, and each save opens its own editor,
		// so each value is written separately.
		prefs.edit().putString(key, value).commit();
	}

	public void save(String key, boolean value) {
		checkPrefs();
		prefs.edit().putBoolean(key, value).commit();
	}

	public void save(String key, int value) {
		checkPrefs();
		prefs.edit().putInt(key, value).commit();
	}

	public void save(String key, long value) {
		checkPrefs();
		prefs.edit().putLong(key, value).commit();
	}

	public String getString(String key) {
		checkPrefs();
		// A missing key gives null here; the typed getters fall back to the default passed in.
		return prefs.getString(key, null);
	}

	public boolean getBoolean(String key, boolean defValue) {
		checkPrefs();
		return prefs.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		checkPrefs();
		return prefs.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		checkPrefs();
		return prefs.getLong(key, defValue);
	}

	public void delete(String key) {
		checkPrefs();
		// Removing a key that is not stored changes nothing.
		prefs.edit().remove(key).commit();
	}
}
