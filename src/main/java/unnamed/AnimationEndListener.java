package unnamed;

import android.view.animation.Animation;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

/**
 * Listener of the device screen's switch-notification animation; that animation is loaded but
 * never started, so there is nothing to do at its end.
 */
public class AnimationEndListener implements Animation.AnimationListener {
    final DevicePropertyActivity activity;

    public AnimationEndListener(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
