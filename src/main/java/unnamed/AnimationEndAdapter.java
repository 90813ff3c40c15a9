package unnamed;

import android.view.animation.Animation;

/**
 * Animation listener that only acts when the animation ends: start and repeat do nothing.
 */
abstract class AnimationEndAdapter implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
