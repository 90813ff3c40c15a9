/*
 * Moves the history list to its last item, so the newest record is in view.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;

public class ScrollToEndRunnable implements Runnable {
    final SpeakForYouActivity activity;

    public ScrollToEndRunnable(SpeakForYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The selection is count minus 1; with an empty adapter this passes -1.
        SpeakForYouActivity.getHistoryListView(activity).setSelection(SpeakForYouActivity.getHistoryAdapter(activity).getCount() - 1);
    }
}
