// Stand-in for Vitamio (not served): its player as the app's listeners see it, a wrapper
// over the android.media.MediaPlayer that plays the stream.
package io.vov.vitamio;

import android.media.PlaybackParams;

public class MediaPlayer {

	public static final int MEDIA_INFO_BUFFERING_START = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
	public static final int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	private final android.media.MediaPlayer player;
	private float playbackSpeed = 1.0f;

	public MediaPlayer(android.media.MediaPlayer player) {
		this.player = player;
	}

	public void setPlaybackSpeed(float speed) {
		playbackSpeed = speed;
		try {
			PlaybackParams params = player.getPlaybackParams();
			player.setPlaybackParams(params.setSpeed(speed));
		} catch (RuntimeException e) {
			// a player that does not take speed changes keeps its own
		}
	}

	public float getPlaybackSpeed() {
		return playbackSpeed;
	}
}
