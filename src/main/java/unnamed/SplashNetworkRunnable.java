/*
 * Picks the next splash step by connectivity. With a network it continues through runNetworkCheck.
 * Without one it opens MainActivity with the "nonetwork" extra and FLAG_ACTIVITY_CLEAR_TOP, clears
 * the navigating flag and finishes the splash screen.
 */
package unnamed;

import android.content.Intent;

import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.activity.SplashActivity;
import com.letv.xiaoxiaoban.util.Tools;

public class SplashNetworkRunnable implements Runnable {

	final SplashActivity activity;

	public SplashNetworkRunnable(SplashActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		if (Tools.isNetworkAvailable(activity)) {

			SplashActivity.runNetworkCheck(activity);
		}
		else {

			final Intent intent = new Intent(activity, MainActivity.class);

			intent.putExtra("nonetwork", true);

			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			activity.startActivity(intent);

			SplashActivity.setNavigating(activity, false);

			activity.finish();
		}

	}

}
