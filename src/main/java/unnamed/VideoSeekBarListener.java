/*
 * Seek bar listener that acts only when the thumb is released, so dragging does not seek on every
 * step.
 */
package unnamed;

import android.widget.SeekBar;

import com.letv.xiaoxiaoban.activity.RecordActivity;

/**
 * 视频播放进度: the bar counts seconds, so releasing the thumb seeks the video to progress * 1000 ms.
 */
public class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final RecordActivity activity;

	public VideoSeekBarListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (RecordActivity.getPlayer(activity) != null) {
			// Progress 12 becomes seekTo(12000); when the player is null the release is skipped
			// and nothing happens.
			RecordActivity.getPlayer(activity).seekTo(seekBar.getProgress() * 1000);
		}
	}
}
