/*
 * When playback completes, simulates a click on the start-record button, then detaches the
 * completion listener from the current player if one is still set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.RecordActivity;

/**
 * 播放完毕时执行结束
 * 
 */
public class PlayerCompletionListener2 implements MediaPlayer.OnCompletionListener {

	public PlayerCompletionListener2(RecordActivity activity) {
		this.activity = activity;
	}

	final RecordActivity activity;

	public void onCompletion(MediaPlayer mp) {
		RecordActivity.getStartRecord(activity).performClick();
		if (RecordActivity.getPlayer(activity) != null) {
			RecordActivity.getPlayer(activity).setOnCompletionListener(null);
		}
	}
}
