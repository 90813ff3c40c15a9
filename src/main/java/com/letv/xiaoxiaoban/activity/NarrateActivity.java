package com.letv.xiaoxiaoban.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.letv.xiaoxiaoban.R;

/**
 * Only inflates activity_narrate; returning true from onCreateOptionsMenu shows the inflated menu.
 */
public class NarrateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_narrate);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_narrate, menu);
		return true;
	}

}
