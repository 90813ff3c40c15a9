/*
 * Predicate that accepts a ResponseResult only when it is non-null, passes Tools.isNotEmpty and
 * reports success.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.util.Tools;
import rx.functions.Func1;

public class OrderResultFilter implements Func1 {
    final PurchaseRecordsActivity activity;
    
    public OrderResultFilter(final PurchaseRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call(final Object o) {
        return this.isValidResult((ResponseResult)o);
    }
    
    public Boolean isValidResult(final ResponseResult result) {
        // The null check comes first, so a null result returns false before the other two checks
        // run.
        return (result != null && Tools.isNotEmpty(result) && result.isSuccess()) ? true : false;
    }
}
