/*
 * Registered by PreviewPlayerTask on the dub audio player. When playback finishes, it releases
 * that player and sets the activity's reference to null, so the next preview creates a fresh one.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

class DubCompletionListener implements MediaPlayer.OnCompletionListener {

    final PreviewPlayerTask task;

    DubCompletionListener(final PreviewPlayerTask task) {
        this.task = task;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // The null check skips the release when another path, such as DubErrorListener, has
        // already cleared the player.
        if (ShareStoryDetailInfoActivity.getDubPlayer(this.task.activity) != null) {
            ShareStoryDetailInfoActivity.getDubPlayer(this.task.activity).release();
            ShareStoryDetailInfoActivity.setDubPlayer(this.task.activity, null);
        }
    }
}
