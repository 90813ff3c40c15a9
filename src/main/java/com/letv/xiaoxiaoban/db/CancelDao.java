/*
 * Holds the FragmentActivity it was constructed with; the class declares no other state or
 * operations.
 */
package com.letv.xiaoxiaoban.db;

import android.support.v4.app.FragmentActivity;

/**
 * Data access for cancelled items; the index tab only opens it with its activity.
 */
public class CancelDao {
	private final FragmentActivity activity;

	public CancelDao(FragmentActivity activity) {
		this.activity = activity;
	}
}
