/*
 * Callback that reloads the private channel screen once the ripple animation finishes, by starting
 * a new InitTask for the activity with a null second argument.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.view.RippleView;

public class ChannelRippleCompleteListener implements RippleView.OnRippleCompleteListener {
	final PrivatechannelActivity activity;
	
	public ChannelRippleCompleteListener(PrivatechannelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onComplete(RippleView ripple) {
		new InitTask(activity, null).execute(new Void[0]);
	}
}
