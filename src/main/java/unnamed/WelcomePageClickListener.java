/*
 * Starts SplashActivity with the comefromwelcomepage extra set to 1 and FLAG_ACTIVITY_CLEAR_TOP,
 * then finishes the fragment's host activity so the tour is gone from the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.SplashActivity;
import com.letv.xiaoxiaoban.fragment.WelcomePageFragment;

/** The way out of the product tour: back to the splash screen, which then opens the login. */
public class WelcomePageClickListener implements View.OnClickListener {

	final WelcomePageFragment fragment;

	public WelcomePageClickListener(WelcomePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SplashActivity.class);
		intent.putExtra("comefromwelcomepage", 1);
		// If SplashActivity is already in the task, CLEAR_TOP closes the activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fragment.startActivity(intent);
		fragment.getActivity().finish();
	}
}
