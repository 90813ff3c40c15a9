/*
 * Starts PrivateStoryActivity from TabTellStoryActivity when its view is clicked, passing a fixed
 * title string under the "titles" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.PrivateStoryActivity;
import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;

public class HotRecommendClickListener implements View.OnClickListener {
	final TabTellStoryActivity activity;

	public HotRecommendClickListener(final TabTellStoryActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, PrivateStoryActivity.class);
		intent.putExtra("titles", "热门推荐");
		activity.startActivity(intent);
	}

}
