/*
 * Sends a GET to the order endpoint for the current user, asking only for orders with status
 * "paid". It returns the server's ResponseResult directly to whoever calls it.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import java.util.HashMap;
import rx.functions.Func0;

public class PaidOrdersRequestTask implements Func0 {
    final PurchaseRecordsActivity activity;
    
    public PaidOrdersRequestTask(final PurchaseRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object call() {
        return this.fetchPaidOrders();
    }
    
    public ResponseResult fetchPaidOrders() {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The activity must hold a user, because a null user throws on reading sno.
        hashMap.put("sno", PurchaseRecordsActivity.getUser(this.activity).sno);
        hashMap.put("key", "YOUR_API_KEY");
        hashMap.put("status", "paid");
        return HttpUtils.startRequest(String.valueOf(HttpUtils.API_URL) + "/api/order", hashMap, "GET");
    }
}
