/*
 * Handles the splash skip button. It stops the intro video if it is still playing, then starts the
 * login check unless navigation is already under way.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.SplashActivity;

public class SplashSkipClickListener implements View.OnClickListener {

	final SplashActivity activity;

	public SplashSkipClickListener(SplashActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (SplashActivity.getVideoView(activity).isPlaying()) {

			SplashActivity.getVideoView(activity).stopPlayback();
		}

		// The navigating flag stops repeated taps from starting a second login check.
		if (!SplashActivity.isNavigating(activity)) {

			SplashActivity.runLoginCheck(activity);
		}

	}

}
