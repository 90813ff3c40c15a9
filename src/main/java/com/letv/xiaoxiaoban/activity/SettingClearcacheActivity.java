/*
 * Shows a fixed clear-cache layout and adds no behaviour of its own beyond the standard activity.
 */
package com.letv.xiaoxiaoban.activity;

import android.app.Activity;
import android.os.Bundle;

import com.letv.xiaoxiaoban.R;

/**
 * 清理缓存
 */
public class SettingClearcacheActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_clearcache);
	}
}
