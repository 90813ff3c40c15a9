package unnamed;

import com.letv.xiaoxiaoban.activity.MainActivity;

public class MainRotationListener implements AnimationUpdateListener {
	
	final MainActivity activity;
	
	public MainRotationListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimation animation) {
		activity.rotationAngle
			= (Float) animation.getAnimatedValue("rotation");
	}

}
