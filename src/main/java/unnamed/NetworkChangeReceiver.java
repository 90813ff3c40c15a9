/*
 * Broadcast receiver that checks connectivity itself on every broadcast, rather than reading the
 * intent, and then calls the activity's recovery hook or its error hook.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.util.Tools;

/** Tells the screen when the network comes back or goes away. */
public class NetworkChangeReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	/**
	 * The second argument is not kept.
	 */
	public NetworkChangeReceiver(BaseActivity activity, Object unused) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Tools.isNetworkAvailable(context)) {
			activity.onNetworkAvailable();
		} else {
			activity.showNetworkError();
		}
	}
}
