/*
 * Runs on the activity's handler. It hides the loading dialog, then calls updateList so the
 * private-channel list is refreshed.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

class RefreshRunnable implements Runnable {
    final RefreshAction action;

    RefreshRunnable(final RefreshAction action) {
        super();
        this.action = action;
    }

    @Override
    public void run() {
    	action.activity.dismissLoadingDialog();
        PrivatechannelActivity.updateList(this.action.activity);
    }
}
