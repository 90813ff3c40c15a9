/*
 * Posted by HistoryParseTask, so that RecentPlayActivity's record refresh runs on the UI thread.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.RecentPlayActivity;

class HistoryRefreshRunnable implements Runnable {
    final HistoryParseTask owner;
    
    HistoryRefreshRunnable(HistoryParseTask historyparsetask) {
        owner = historyparsetask;
    }

    public void run() {
        RecentPlayActivity.onRecordsRefresh(owner.activity);
    }
}
