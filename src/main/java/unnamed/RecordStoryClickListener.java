/*
 * Opens RecordActivity for a recommended story when its view is tapped. The story is first
 * converted by the activity's toClassicVo and then handed over as a serializable bundle extra
 * under the key carlaclassic. The conversion runs at click time, so it uses the story object as it
 * is at that moment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;
import com.letv.xiaoxiaoban.activity.RecordActivity;
import com.letv.xiaoxiaoban.model.LeHotRecomStory;

/**
 * 录制故事
 */
public class RecordStoryClickListener implements View.OnClickListener {
    final FinishTellStoryActivity activity;
    private final LeHotRecomStory story;

    public RecordStoryClickListener(FinishTellStoryActivity activity,
            LeHotRecomStory story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("carlaclassic",
                FinishTellStoryActivity.toClassicVo(activity, story));
        intent.putExtras(bundle);
        intent.setClass(activity, RecordActivity.class);
        activity.startActivity(intent);
    }
}
