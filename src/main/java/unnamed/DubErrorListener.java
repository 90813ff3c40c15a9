/*
 * Registered by PreviewPlayerTask on the dub audio player. On error, it releases that player and
 * clears the activity's reference, the same way DubCompletionListener does.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;

class DubErrorListener implements MediaPlayer.OnErrorListener {

    final PreviewPlayerTask task;

    DubErrorListener(final PreviewPlayerTask task) {
        this.task = task;
    }

    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int i, final int i2) {
        if (ShareStoryDetailInfoActivity.getDubPlayer(this.task.activity) != null) {
            ShareStoryDetailInfoActivity.getDubPlayer(this.task.activity).release();
            ShareStoryDetailInfoActivity.setDubPlayer(this.task.activity, null);
        }

        // Returning false reports the error as unhandled, so MediaPlayer also calls the completion
        // listener; that listener finds a null reference and does nothing.
        return false;
    }
}
