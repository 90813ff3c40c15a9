/*
 * RxJava Action0 whose call does nothing, for places that need an action but no side effect.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import rx.functions.Action0;

public class NoOpAction implements Action0 {
    final DevicePropertyActivity activity;

    public NoOpAction(final DevicePropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        // no op
    }
}
