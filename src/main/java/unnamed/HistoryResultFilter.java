package unnamed;

import com.letv.xiaoxiaoban.activity.RecentPlayActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

/**
 * Rx filter predicate that passes a history response only when it is non-null, non-empty by
 * Tools.isNotEmpty and flagged successful. Any other input gives false.
 */
public class HistoryResultFilter implements Func1 {
	final RecentPlayActivity activity;
	
	public HistoryResultFilter(RecentPlayActivity recentPlayActivity) {
		activity = recentPlayActivity;
	}

	@Override
	public Object call(Object i) {
		// The Boolean is boxed as Object to match the raw Func1 signature.
		return isValidResult((ResponseResult) i);
	}
	
	public Boolean isValidResult(ResponseResult i) {
		if (i != null && Tools.isNotEmpty(i)) {
			if (i.isSuccess()) {
				return true;
			}
		}
		return false;
	}


}
