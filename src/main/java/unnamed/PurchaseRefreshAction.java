/*
 * Callback with no arguments that hides the loading dialog and tells the record adapter its data
 * changed, so rows added to the record list appear.
 */
package unnamed;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;
import rx.functions.Action0;

public class PurchaseRefreshAction implements Action0 {
    final PurchaseRecordsActivity activity;
    
    public PurchaseRefreshAction(final PurchaseRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void call() {
        this.activity.dismissLoadingDialog();
        PurchaseRecordsActivity.getRecordAdapter(this.activity).notifyDataSetChanged();
    }
}
