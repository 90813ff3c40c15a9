/*
 * As an Rx action it posts itself to the UI thread. There it shows the pain spots only if bubble
 * items were built, then refreshes the submit state either way.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;

import rx.functions.Action0;

/** Once the fetch is over, shows the pain spots on the UI thread. */
public class ShowPainSpotsTask implements Action0, Runnable {

	final AttractNewRepelActivity activity;

	public ShowPainSpotsTask(AttractNewRepelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call() {
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		// Nothing was fetched when the result did not pass the check
		if (!AttractNewRepelActivity.getBubbleItems(activity).isEmpty()) {
			AttractNewRepelActivity.showPainSpots(activity);
		}
		AttractNewRepelActivity.refreshSubmitState(activity);
	}
}
