package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

public class RefreshAction implements ati {
    final PrivatechannelActivity activity;
    
    public RefreshAction(final PrivatechannelActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void call() {
        // Posts to the activity's handler so the refresh runs on that handler's thread.
        this.activity.handler.post(new RefreshRunnable(this));
    }
}
