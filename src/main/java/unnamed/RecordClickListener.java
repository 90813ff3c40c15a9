/*
 * Holds the activity and one LeHotRecomStory, and each click builds a new explicit intent, so the
 * conversion always reads the story's current fields.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;

/**
 * Opens RecordActivity for one story. The story is converted by storyToClassicVo and passed under the
 * "carlaclassic" key.
 */
public class RecordClickListener implements View.OnClickListener {
	final StoryDubPlayActivity activity;
	private final LeHotRecomStory story;

	public RecordClickListener(StoryDubPlayActivity _activity, LeHotRecomStory story) {
		activity = _activity;
		this.story = story;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();

		Bundle b = new Bundle();
		// The converted object travels in a Bundle through putSerializable, so the receiving
		// activity gets it as a Serializable under that key.
		b.putSerializable("carlaclassic", StoryDubPlayActivity.storyToClassicVo(activity, story));
		intent.putExtras(b);
		intent.setClass(activity, RecordActivity.class);
		activity.startActivity(intent);
	}

}
