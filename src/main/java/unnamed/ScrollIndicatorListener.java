/*
 * Keeps the recommend indicator of TabTellStoryActivity in step with horizontal scrolling of the
 * recommended stories.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;

class ScrollIndicatorListener implements ViewTreeObserver.OnScrollChangedListener {
    final RecommendStoryTask parent;

    ScrollIndicatorListener(RecommendStoryTask parent) {
        this.parent = parent;
    }

    @Override
    public void onScrollChanged() {
        final int scrollX = TabTellStoryActivity.getRecommendScrollView(parent.activity).getScrollX();
        final DisplayMetrics dm = parent.activity.getResources().getDisplayMetrics();

        // Content narrower than the screen cannot scroll, so the indicator is hidden and no
        // position is sent.
        if (TabTellStoryActivity.getRecommendScrollView(parent.activity).getChildAt(0).getMeasuredWidth() < dm.widthPixels) {
            TabTellStoryActivity.getRecommendIndicator(parent.activity).setVisibility(View.GONE);
            return;
        } else {
            TabTellStoryActivity.getRecommendIndicator(parent.activity).setVisibility(View.VISIBLE);
        }

        // The range is content width minus screen width plus 5. A 1500-pixel row on a 1080-pixel
        // screen gives 425, which is passed with the current scrollX.
        final int maxScrollX = TabTellStoryActivity.getRecommendScrollView(parent.activity).getChildAt(0)
                .getMeasuredWidth() - dm.widthPixels + 5;

        TabTellStoryActivity.getRecommendIndicator(parent.activity).onScrollChanged(scrollX, maxScrollX);
    }
}
