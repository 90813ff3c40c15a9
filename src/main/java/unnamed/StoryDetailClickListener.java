/*
 * View click handler that opens the story detail dialog through
 * StoryDetailActivity.openDetailDialog for the activity it holds.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.StoryDetailActivity;

public class StoryDetailClickListener implements View.OnClickListener {

	final StoryDetailActivity activity;

	public StoryDetailClickListener(StoryDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		StoryDetailActivity.openDetailDialog(activity);
	}

}
