package unnamed;

import android.view.animation.Animation;

import com.letv.xiaoxiaoban.util.CustomAsyncTask;

/** When the get-code button's animation ends, asks the server for a code. */
public class GetCodeAnimationListener implements Animation.AnimationListener {

	final GetCodeClickListener outer;

	public GetCodeAnimationListener(GetCodeClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new CustomAsyncTask(outer.activity, new RequestCodeTask(this)).execute();
	}
}
