/*
 * On each animation frame, stores the animator's "rotation" value in the activity's rotationAngle.
 * This requires a Float-typed property named rotation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class MainRotationUpdater implements AnimatorUpdateListener {
	
	final MainActivity activity;
	
	public MainRotationUpdater(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		activity.rotationAngle = (Float) animation.getAnimatedValue("rotation");
	}

}
