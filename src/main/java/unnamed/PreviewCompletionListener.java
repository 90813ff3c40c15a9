/*
 * Registered by PreviewPlayerTask on the video player. On completion, it releases the player and
 * sets the activity's reference to null, so the next preview builds a fresh player; the null check
 * skips the release if the player is already cleared.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {

    final PreviewPlayerTask task;

    PreviewCompletionListener(final PreviewPlayerTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        if (ShareStoryDetailInfoActivity.getVideoPlayer(this.task.activity) != null) {
            ShareStoryDetailInfoActivity.getVideoPlayer(this.task.activity).release();
            ShareStoryDetailInfoActivity.setVideoPlayer(this.task.activity, null);
        }
    }
}
