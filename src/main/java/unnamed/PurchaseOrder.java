/*
 * One purchase record as shown in the list, with times in epoch milliseconds plus period, title,
 * order number and state.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;

public class PurchaseOrder {
    long expireTime;
    long purchaseTime;
    long periodMonths;
    String title;
    String orderNo;
    int state;
	final PurchaseRecordsActivity activity;

	public PurchaseOrder(PurchaseRecordsActivity activity) {
		this.activity = activity;
	}

	public boolean isExpiringSoon() {
        // Counts whole days by integer division. A gap of 10.9 days counts as 10 and gives true,
        // 11 days gives false, and a negative gap also gives true.
        return (this.expireTime - this.purchaseTime) / 86400000L <= 10L;
    }
    
    public boolean isExpired() {
        return this.expireTime - this.purchaseTime <= 0L;
    }
}
