/*
 * Starts the purchase records screen from the listener's activity when the click animation ends,
 * and uses the app's open and close transition.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.letv.xiaoxiaoban.R;
import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;

/**
 * End of the "购买记录" button's click animation: opens the purchase records.
 */
class AnimationEndListener2 extends AnimationEndAdapter {
	final MembershipAnimClickListener listener;

	AnimationEndListener2(MembershipAnimClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listener.activity.startActivity(new Intent(listener.activity, PurchaseRecordsActivity.class));
		// Called right after startActivity so that these animations replace the default ones for
		// that transition.
		listener.activity.overridePendingTransition(R.anim.activity_open_anim, R.anim.activity_close_anim);
	}
}
