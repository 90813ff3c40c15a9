/*
 * Keeps the player ready for reuse: seeking to 0 at completion lets the next start() play again
 * without a reset or prepare.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.BindDeviceActivity;

public class RewindOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final BindDeviceActivity activity;

    public RewindOnCompletionListener(BindDeviceActivity activity) {
        this.activity = activity;
    }

    /**
     * Rewinds after playback so the beep can play again from the start.
     */
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
