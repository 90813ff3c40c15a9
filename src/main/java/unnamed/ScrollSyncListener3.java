/*
 * Keeps a row's HorizontalIndicator in step with its HorizontalScrollView. On each scroll change
 * it compares the scroll content's measured width with the screen width: it hides the indicator
 * when the content is narrower, and otherwise passes the current offset and scroll range to it.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.letv.xiaoxiaoban.view.HorizontalIndicator;

class ScrollSyncListener3 implements ViewTreeObserver.OnScrollChangedListener {
    final PlaybackRecordAdapter2 adapter;
    private final HorizontalScrollView scrollView;
    private final HorizontalIndicator indicator;

    ScrollSyncListener3(final PlaybackRecordAdapter2 adapter, final HorizontalScrollView scrollView, final HorizontalIndicator indicator) {
        this.adapter = adapter;
        this.scrollView = scrollView;
        this.indicator = indicator;
    }

    @Override
    public void onScrollChanged() {
        final int x = this.scrollView.getScrollX();
        final DisplayMetrics metrics = this.adapter.activity.getResources().getDisplayMetrics();
        // The scroll view must have a child. The range is content width minus screen width plus 5;
        // for example, a 1542-pixel grid on a 1080-pixel screen gives 1542 - 1080 + 5 = 467.
        final int range = this.scrollView.getChildAt(0).getMeasuredWidth() - metrics.widthPixels + 5;
        // The test is strict, so content exactly as wide as the screen still shows the indicator,
        // with a range of 5.
        if (this.scrollView.getChildAt(0).getMeasuredWidth() < metrics.widthPixels) {
            this.indicator.setVisibility(View.GONE);
        }
        else {
            this.indicator.setVisibility(View.VISIBLE);
            this.indicator.onScrollChanged(x, range);
        }
    }
}
