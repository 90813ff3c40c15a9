/*
 * Handler that refreshes the elapsed time label and the seek bar from the activity's play position
 * when it receives message 5; it ignores every other message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.letv.xiaoxiaoban.activity.FinishTellStoryActivity;
import com.letv.xiaoxiaoban.util.DateUtils;

public class PlayProgressHandler extends Handler {
    final FinishTellStoryActivity activity;

    public PlayProgressHandler(FinishTellStoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
            case 5:
                // The position is divided by 1000 with integer division (2500 becomes 2) for both
                // the label and the seek bar, so both show the same value.
                FinishTellStoryActivity.getUsetime(activity)
                        .setText(DateUtils.getTime(FinishTellStoryActivity.getPlayPosition(activity) / 1000));
                FinishTellStoryActivity.getSeekBar(activity).setProgress(FinishTellStoryActivity.getPlayPosition(activity) / 1000);

                break;
            default:
                break;
            }
        }
    }
}
