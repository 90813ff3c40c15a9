/*
 * Once an order row's animation ends, opens MembershipCenterActivity from the adapter's activity.
 * CLEAR_TOP together with SINGLE_TOP reuses an existing membership screen, dropping the screens
 * above it, instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;

/**
 * End of an order row's renew button animation: back to the membership packages.
 */
class OrderClickAnimListener extends AnimationEndAdapter {
	final PurchaseOrderClickListener listener;

	OrderClickAnimListener(PurchaseOrderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(listener.adapter.activity, MembershipCenterActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		listener.adapter.activity.startActivity(intent);
	}
}
