/*
 * When the splash video is prepared, attaches a SplashVideoInfoListener to the player. That
 * listener keeps this one to reach the activity, so rendering-start events are seen only from this
 * point on.
 */
package unnamed;

import android.media.MediaPlayer;

import com.letv.xiaoxiaoban.activity.SplashActivity;

public class SplashVideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final SplashActivity activity;

	public SplashVideoPreparedListener(SplashActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

		mp.setOnInfoListener(new SplashVideoInfoListener(this));
	}

}
