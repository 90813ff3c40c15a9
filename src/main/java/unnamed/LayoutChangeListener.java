/*
 * On every global layout pass, copies the root layout's current size into StoryDubPlayActivity,
 * the width through setSelectedIndex and the height through setPlayPosition, so the stored values
 * follow size changes.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.letv.xiaoxiaoban.activity.StoryDubPlayActivity;

public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final StoryDubPlayActivity activity;

	public LayoutChangeListener(StoryDubPlayActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onGlobalLayout() {
		StoryDubPlayActivity.setSelectedIndex(activity, StoryDubPlayActivity.getRootLayout(activity).getWidth());
		StoryDubPlayActivity.setPlayPosition(activity, StoryDubPlayActivity.getRootLayout(activity).getHeight());
	}

}
