/*
 * Counts down over the splash video's length and writes the remaining whole seconds into the
 * activity's skip view on each tick. When time runs out it hides that view. It reaches the
 * activity through the info listener's prepared listener.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.letv.xiaoxiaoban.activity.SplashActivity;

class SkipCountDownTimer extends CountDownTimer {

	final SplashVideoInfoListener parent;

	SkipCountDownTimer(SplashVideoInfoListener parent, long millisInFuture,
			long countDownInterval) {

		super(millisInFuture, countDownInterval);

		this.parent = parent;
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Integer division truncates, so 4700 ms remaining shows as "4S".
		SplashActivity.getJumpView(parent.prepared.activity).setText("跳过" + millisUntilFinished / 1000 + "S");
	}

	@Override
	public void onFinish() {

		// The label is set to zero here because the last tick does not reach zero. The view is
		// then hidden.
		SplashActivity.getJumpView(parent.prepared.activity).setText("跳过0S");

		SplashActivity.getJumpView(parent.prepared.activity).setVisibility(View.GONE);
	}

}
