/*
 * Starts IllustratedStoryActivity from TabTellStoryActivity on click, using an explicit intent
 * that carries no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.IllustratedStoryActivity;
import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;

public class IllustratedClickListener implements View.OnClickListener {
	final TabTellStoryActivity activity;

	public IllustratedClickListener(TabTellStoryActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, IllustratedStoryActivity.class);
		activity.startActivity(intent);
	}

}
