/*
 * After the renew button's animation finishes, starts MembershipCenterActivity from the click
 * listener's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;

/**
 * End of the "续费" button's click animation: back to the membership packages.
 */
class PurchaseClickAnimListener extends AnimationEndAdapter {
	final PurchaseAnimClickListener listener;

	PurchaseClickAnimListener(PurchaseAnimClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(listener.activity, MembershipCenterActivity.class);
		// an open membership screen is brought forward instead of another being stacked
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Started only once the animation has ended, so the click feedback plays out before the
		// screen changes.
		listener.activity.startActivity(intent);
	}
}
