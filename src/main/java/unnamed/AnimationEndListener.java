package unnamed;

import android.content.Intent;
import android.view.animation.Animation;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;

/**
 * Listener of the device screen's switch-notification animation; that animation is loaded but
 * never started, so there is nothing to do at its end.
 * On the membership screen: the chosen package's click animation; at its end the order opens.
 */
public class AnimationEndListener extends AnimationEndAdapter {
    final DevicePropertyActivity activity;

    final MembershipCenterActivity membershipActivity;

    public AnimationEndListener(final DevicePropertyActivity activity) {
        this.activity = activity;
        this.membershipActivity = null;
    }

    public AnimationEndListener(final MembershipCenterActivity activity) {
        this.activity = null;
        this.membershipActivity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (membershipActivity != null) {
            Intent intent = new Intent(membershipActivity, OrderDetailsActivity.class);
            intent.putExtra("package", MembershipCenterActivity.getSelectedPackage(membershipActivity));
            membershipActivity.startActivity(intent);
        }
    }
}
