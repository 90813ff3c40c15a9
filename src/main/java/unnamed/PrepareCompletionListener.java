/*
 * Completion listener installed by PlayerPrepareTask. When playback ends, it clicks the
 * start-record button and removes the completion listener from the player, if one is still set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.RecordActivity;

class PrepareCompletionListener implements MediaPlayer.OnCompletionListener {

	PrepareCompletionListener(PlayerPrepareTask updater) {
		this.task = updater;
	}

	public void onCompletion(MediaPlayer mp) {
		RecordActivity.getStartRecord(task.activity).performClick();
		if (RecordActivity.getPlayer(task.activity) != null) {
			RecordActivity.getPlayer(task.activity).setOnCompletionListener(null);
		}
	}

	final PlayerPrepareTask task;
}
