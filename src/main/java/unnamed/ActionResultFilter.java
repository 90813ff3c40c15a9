/*
 * Filter step of the click listener's chain: lets a response through only when it is non-null,
 * non-empty by Tools.isNotEmpty and reports success, so failed or missing responses never reach
 * ActionResultSubscriber.
 */
package unnamed;

import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

class ActionResultFilter implements Func1  {
	final ActionItemClickListener owner;

	ActionResultFilter(ActionItemClickListener listener) {
		owner = listener;
	}

	public Object call(Object obj) {
		return checkSuccess((ResponseResult)obj);
	}
	
	public Boolean checkSuccess(ResponseResult result) {
		Boolean success;
		if ((result != null) && (Tools.isNotEmpty(result))
				&& (result.isSuccess()))
			success = Boolean.valueOf(true);
		else
			success = Boolean.valueOf(false);
		return success;
	}
}
