/*
 * Keeps a HorizontalIndicator in step with a row's horizontal scroll view. On each scroll change
 * it passes the current scroll position and a maximum derived from the content and screen widths.
 */
package unnamed;

import android.widget.HorizontalScrollView;

import com.letv.xiaoxiaoban.view.HorizontalIndicator;

class ScrollIndicatorListener2
    implements android.view.ViewTreeObserver.OnScrollChangedListener
{
    final StoryCollectionAdapter adapter;
    private final HorizontalScrollView scrollView;
    private final HorizontalIndicator indicator;

    ScrollIndicatorListener2(StoryCollectionAdapter storycollectionadapter, HorizontalScrollView horizontalscrollview, HorizontalIndicator horizontalindicator)
    {
        adapter = storycollectionadapter;
        scrollView = horizontalscrollview;
        indicator = horizontalindicator;
    }

    public void onScrollChanged()
    {
        int i = scrollView.getScrollX();
        android.util.DisplayMetrics displaymetrics = adapter.context.getResources().getDisplayMetrics();
        // The maximum is the content width minus the screen width, plus 5. For example, 1500 px of
        // content on a 1080 px screen gives 425.
        int j = 5 + (scrollView.getChildAt(0).getMeasuredWidth() - displaymetrics.widthPixels);
        indicator.onScrollChanged(i, j);
    }
}
