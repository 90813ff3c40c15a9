/*
 * Waits until the button animation ends, then runs RequestCodeTask through CustomAsyncTask on the
 * outer listener's activity.
 */
package unnamed;

import android.view.animation.Animation;

import com.letv.xiaoxiaoban.util.CustomAsyncTask;

/** When the get-code button's animation ends, asks the server for a code. */
public class GetCodeAnimationListener extends AnimationEndAdapter {

	final GetCodeClickListener outer;

	public GetCodeAnimationListener(GetCodeClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A new task is made each time, so every finished animation sends another request.
		new CustomAsyncTask(outer.activity, new RequestCodeTask(this)).execute();
	}
}
