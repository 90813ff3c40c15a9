/*
 * RxJava Action1 for the private channel activity that casts each emitted value to Void and passes
 * it to handleVoid, whose body is empty.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import rx.functions.Action1;

public class ChannelVoidCallback implements Action1 {
	final PrivatechannelActivity activity;

	public ChannelVoidCallback(PrivatechannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Object obj) {
		handleVoid((Void) obj);
	}

	public void handleVoid(Void v) {
	}
}
