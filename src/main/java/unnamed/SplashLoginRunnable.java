/*
 * Sends the splash screen on to login. It clears the activity's navigating flag and starts
 * LoginActivity with FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top is reused. It then
 * finishes the splash activity so that Back does not return to it.
 */
package unnamed;

import android.content.Intent;

import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.SplashActivity;

public class SplashLoginRunnable implements Runnable {

	final SplashActivity activity;

	public SplashLoginRunnable(SplashActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		SplashActivity.setNavigating(activity, false);

		final Intent intent = new Intent(activity, LoginActivity.class);

		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		activity.startActivity(intent);

		activity.finish();
	}

}
