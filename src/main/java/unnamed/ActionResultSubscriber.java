/*
 * Last step of the click listener's chain: shows result.data as an alert when the response reports
 * failure and the activity is non-empty, then tells the adapter's TaskListener, when one is set,
 * that the task changed.
 */
package unnamed;

import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Action1;

class ActionResultSubscriber implements Action1  {
	final ActionItemClickListener owner;

	ActionResultSubscriber(ActionItemClickListener listener) {
		owner = listener;
	}

	@Override
	public void call(Object obj) {
		this.handleResult((ResponseResult) obj);		
	}
	
	public void handleResult(ResponseResult result) {
		if ((Tools.isNotEmpty(result))
				&& (!result.isSuccess()) && (Tools.isNotEmpty(owner.owner.activity)))
			owner.owner.activity.showAlert(result.data);
		if (owner.owner.listener != null)
			owner.owner.listener.onTaskChanged();
		
	}
}
