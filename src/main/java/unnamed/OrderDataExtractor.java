/*
 * Mapping step that turns a ResponseResult into its raw data string, the form OrderJsonParser
 * accepts.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;
import com.letv.xiaoxiaoban.util.ResponseResult;
import rx.functions.Func1;

public class OrderDataExtractor implements Func1 {
    final PurchaseRecordsActivity activity;
    
    public OrderDataExtractor(final PurchaseRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call(final Object o) {
        return this.extractData((ResponseResult)o);
    }
    
    public String extractData(final ResponseResult response) {
        // Throws on a null response, so it must only receive non-null results.
        return response.data;
    }
}
