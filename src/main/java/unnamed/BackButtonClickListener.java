/*
 * Click handler that finishes the customer service activity it was built with.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SettingCustomServiceActivity;

/**
 * Back button of the customer service screen: closes it.
 */
public class BackButtonClickListener implements View.OnClickListener {
	final SettingCustomServiceActivity activity;

	public BackButtonClickListener(SettingCustomServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
