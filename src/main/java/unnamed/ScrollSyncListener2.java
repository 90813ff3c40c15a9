/*
 * Keeps the catalog indicator in step with the horizontal catalog scroll view by passing it the
 * current scroll offset and the scroll range on every scroll change.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;

public class ScrollSyncListener2 implements ViewTreeObserver.OnScrollChangedListener {
	final TabTellStoryActivity activity;

	public ScrollSyncListener2(TabTellStoryActivity tabTellStoryActivity) {
		activity = tabTellStoryActivity;
	}

	@Override
	public void onScrollChanged() {
		int currX = TabTellStoryActivity.getCatalogScrollView(activity).getScrollX();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int tlWidth = TabTellStoryActivity.getCatalogScrollView(activity).getChildAt(0).getMeasuredWidth();
		// The range is the content width minus the screen width plus 5 pixels; for example, 1500
		// px of content on a 1080 px screen gives 425.
		TabTellStoryActivity.getCatalogIndicator(activity).onScrollChanged(currX, tlWidth - dm.widthPixels + 5);
	}
}
