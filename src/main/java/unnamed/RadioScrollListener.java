package unnamed;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.letv.xiaoxiaoban.activity.RadioStationActivity;

/**
 * Forwards the horizontal scroll position and its maximum to the activity's indicator on every
 * scroll change.
 */
public class RadioScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final RadioStationActivity activity;

    public RadioScrollListener(RadioStationActivity radioStationActivity) {
        activity = radioStationActivity;
    }

    @Override
    public void onScrollChanged() {
        int offset = RadioStationActivity.getScrollView(activity).getScrollX();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // largest horizontal scroll offset of the content
        int max = RadioStationActivity.getScrollView(activity).getChildAt(0).getMeasuredWidth() - dm.widthPixels + 5;
        RadioStationActivity.getIndicator(activity).onScrollChanged(offset, max);
    }
}
