/*
 * When run, scrolls the TestSpecificationActivity's WebView to the left edge at the saved vertical
 * offset.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.TestSpecificationActivity;

public class ScrollToStartRunnable implements Runnable {
    final TestSpecificationActivity activity;

    public ScrollToStartRunnable(TestSpecificationActivity activity) {
        this.activity = activity;
    }

    public void run() {
        TestSpecificationActivity.getWebView(activity).scrollTo(0, TestSpecificationActivity.getSavedScrollY(activity));
    }
}
