/*
 * Posts a RefreshRunnable to the activity's handler, so the dialog and list updates run on that
 * handler's thread rather than the caller's.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import rx.functions.Action0;

public class RefreshAction implements Action0 {
    final PrivatechannelActivity activity;
    
    public RefreshAction(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void call() {
        this.activity.handler.post(new RefreshRunnable(this));
    }
}
