/*
 * Click handler that sends the user from the private channel screen to one of two screens, chosen
 * by the child's age in months, and then closes the channel screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;

public class AbilityTestClickListener2 implements View.OnClickListener {
	final PrivatechannelActivity activity;
	
	public AbilityTestClickListener2(PrivatechannelActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// An age of 72 months or more opens AttractNewRepelActivity (for example 80 months), and
		// 71 months opens AbilityTestActivity.
		if (PrivatechannelActivity.getMonths(activity) >= 72) {
			Intent intent = new Intent(activity, AttractNewRepelActivity.class);
			activity.startActivity(intent);
		} else {
			activity.startActivity(new Intent(activity, AbilityTestActivity.class));
		}
		// The channel screen finishes after either start, so Back does not return to it.
		activity.finish();
	}
}
