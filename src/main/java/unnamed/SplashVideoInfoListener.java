/*
 * Waits for the first rendered video frame, then hides the placeholder and stores the video length
 * in the activity's pageStep. When that length is positive, it shows the skip view and starts a
 * one-second SkipCountDownTimer over that length.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.letv.xiaoxiaoban.activity.SplashActivity;

class SplashVideoInfoListener implements MediaPlayer.OnInfoListener {

	final SplashVideoPreparedListener prepared;

	SplashVideoInfoListener(final SplashVideoPreparedListener prepared) {

		this.prepared = prepared;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {

		if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {

			SplashActivity.getPlaceholder(prepared.activity).setVisibility(View.GONE);

			// getDuration gives milliseconds, or a non-positive value when the length is unknown,
			// in which case no countdown starts.
			prepared.activity.pageStep = SplashActivity.getVideoView(prepared.activity).getDuration();

			if (prepared.activity.pageStep > 0) {

				SplashActivity.getJumpView(prepared.activity).setVisibility(View.VISIBLE);

				new SkipCountDownTimer(this, prepared.activity.pageStep, 1000).start();
			}

			// Returning true marks rendering start as handled; all other info codes return false.
			return true;
		}

		return false;
	}

}
