/*
 * On click, opens RecordActivity for one story from TabTellStoryActivity, converting the story
 * with toCarlaClassicVo and sending the result as a Serializable under the "carlaclassic" key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;

public class TellStoryRecordClickListener implements View.OnClickListener {
	final TabTellStoryActivity activity;
	private final LeHotRecomStory story;

	public TellStoryRecordClickListener(TabTellStoryActivity _activity, LeHotRecomStory _story) {
		activity = _activity;
		story = _story;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		Bundle b = new Bundle();
		// The conversion runs at click time, so the story's current field values are the ones
		// sent.
		b.putSerializable("carlaclassic", TabTellStoryActivity.toCarlaClassicVo(activity, story));
		intent.putExtras(b);
		intent.setClass(activity, RecordActivity.class);
		activity.startActivity(intent);
	}

}
