/*
 * Copies the animator's current "rotation" value into the activity's rotationAngle on every frame.
 * The animator must carry a Float value under that name, or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class MainRotationListener implements AnimatorUpdateListener {
	
	final MainActivity activity;
	
	public MainRotationListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.rotationAngle
			= (Float) animation.getAnimatedValue("rotation");
	}

}
