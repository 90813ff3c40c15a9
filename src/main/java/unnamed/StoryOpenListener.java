package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;

/**
 * Click listener that opens StoryDetailActivity for the story id captured when the listener is
 * built.
 */
public class StoryOpenListener implements View.OnClickListener {
    final RadioStationActivity activity;
    private final int storyId;
    
    public StoryOpenListener(RadioStationActivity radioStationActivity, int i) {
        activity = radioStationActivity;
        storyId = i;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, StoryDetailActivity.class);
        // The id is sent as an int extra under the key "id", so the receiving activity must read
        // it as an int.
        intent.putExtra("id", storyId);
        activity.startActivity(intent);
    }
}
