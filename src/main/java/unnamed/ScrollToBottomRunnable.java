/*
 * Runnable that scrolls the history screen's scroll view to its right end with
 * fullScroll(View.FOCUS_RIGHT).
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;

public class ScrollToBottomRunnable
    implements Runnable
{
    final HistoryTestResultActivity activity;

    public ScrollToBottomRunnable(HistoryTestResultActivity activity)
    {
        this.activity=activity;
    }

    public void run()
    {
        HistoryTestResultActivity.getScrollView(activity).fullScroll(View.FOCUS_RIGHT);
    }
}
