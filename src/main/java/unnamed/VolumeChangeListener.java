/*
 * Sets the music stream volume on every progress change, including changes made in code, since
 * fromUser is not checked; the flags value 0 shows no system volume panel.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.letv.xiaoxiaoban.activity.RecordActivity;

/**
 * 音量调节: the bar runs at ten times the music stream volume, so progress 70 sets volume 7.
 */
public class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
	final RecordActivity activity;

	public VolumeChangeListener(RecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (RecordActivity.getAudioManager(activity) != null) {
			// Integer division drops the remainder: progress 75 also gives volume 7, and progress
			// 0 to 9 gives 0.
			RecordActivity.getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, progress / 10, 0);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
