/*
 * RxJava filter predicate for the message response. It returns true only when the result is
 * non-null, non-empty by Tools.isNotEmpty and reports success, and false otherwise.
 */
package unnamed;

import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class MessageResultChecker implements Func1 {

	final TabMineFragment fragment;

	public MessageResultChecker(TabMineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public Object call(Object parameter) {
		return isSuccessful((ResponseResult) parameter);
	}

	public Boolean isSuccessful(ResponseResult result) {
		boolean isOk = result != null && Tools.isNotEmpty(result) && result.isSuccess();
		if (isOk) {
			return true;
		} else {
			return false;
		}
	}

}
