/*
 * Reuses PushMessageTask's request for the clause, passing null as its first argument, and
 * replaces only the reply handling with toasts.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.letv.xiaoxiaoban.activity.BabyCalenderActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

/** Sends the day's class (a clause) to the toy, as the home tab does, and says how it went. */
public class SendPlayOpTask extends PushMessageTask {

	final BabyCalenderActivity activity;

	public SendPlayOpTask(BabyCalenderActivity activity, int clauseId) {
		super(null, clauseId);
		this.activity = activity;
	}

	@Override
	public void onRecieveData(Activity ac, ResponseResult t) {
		if (t.isSuccess()) {
			Toast.makeText(activity, "推送成功", Toast.LENGTH_SHORT).show();
		} else if (Tools.isNotNullStr(t.data)) {
			Toast.makeText(activity, t.data, Toast.LENGTH_SHORT).show();
		}
	}
}
