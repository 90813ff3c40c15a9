package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;

/**
 * An Action whose call does nothing. The held activity is never read.
 */
public class NoOpAction implements Action {
    final DevicePropertyActivity activity;

    public NoOpAction(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // no op
    }
}
