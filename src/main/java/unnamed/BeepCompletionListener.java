/*
 * Rewinds a MediaPlayer to its start each time it finishes, so the capture screen's sound can be
 * played again from the beginning.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.CaptureActivity;

public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    final CaptureActivity activity;

    public BeepCompletionListener(CaptureActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
