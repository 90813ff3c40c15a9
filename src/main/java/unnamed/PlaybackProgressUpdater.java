/*
 * Polls the video player while it plays, saving the current position on the activity and sending
 * message 5 to the activity's handler after each save. It blocks its thread in a loop, so it has
 * to run off the UI thread.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

public class PlaybackProgressUpdater implements Runnable {
    final ShareStoryDetailInfoActivity activity;
    /**
     * The pause between polls in milliseconds; at 500 the position is saved about twice a second.
     */
    long delayMs ;

    private PlaybackProgressUpdater(ShareStoryDetailInfoActivity activity){
        this.activity=activity;
        delayMs=500;
    }

    /**
     * The second argument is not used; this constructor only delegates to the private one.
     */
    public PlaybackProgressUpdater(ShareStoryDetailInfoActivity activity, PlaybackProgressUpdater ignored){
        this(activity);
    }

    public void run() {
        // The loop ends as soon as the player is null or no longer playing, and it re-checks after
        // every pause.
        while (ShareStoryDetailInfoActivity.getVideoPlayer(activity) != null && ShareStoryDetailInfoActivity.getVideoPlayer(activity).isPlaying()) {
            ShareStoryDetailInfoActivity.setSavedPosition(activity, ShareStoryDetailInfoActivity.getVideoPlayer(activity).getCurrentPosition());
            activity.handler.sendEmptyMessage(5);
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
