/*
 * Keeps the scroll indicator in step with the horizontal recommendation scroll view. On each
 * scroll it passes the current offset and the scrollable range to the indicator.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;

public class ScrollSyncListener implements ViewTreeObserver.OnScrollChangedListener {
    final SpeakForYouActivity activity;

    public ScrollSyncListener(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        int x = SpeakForYouActivity.getRecommendScrollView(activity).getScrollX();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The range is the content width minus the screen width plus 5. For example, 1500 px of
        // content on a 1080 px screen gives 425.
        int width = SpeakForYouActivity.getRecommendScrollView(activity).getChildAt(0)
                .getMeasuredWidth() - dm.widthPixels + 5;
        SpeakForYouActivity.getIndicator(activity).onScrollChanged(x, width);
    }
}
