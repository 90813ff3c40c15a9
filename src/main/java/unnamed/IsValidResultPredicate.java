/*
 * Rx filter step that returns true only for a non-null result that reports success and carries
 * non-empty data. Later steps can then parse data without repeating those checks.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;

import rx.functions.Func1;

/** Lets through only a successful result that holds data. */
public class IsValidResultPredicate implements Func1<ResponseResult, Boolean> {

	final AttractNewRepelActivity activity;

	public IsValidResultPredicate(AttractNewRepelActivity activity) {
		this.activity = activity;
	}

	@Override
	public Boolean call(ResponseResult result) {
		return Boolean.valueOf(result != null && result.isSuccess() && Tools.isNotNullStr(result.data));
	}
}
