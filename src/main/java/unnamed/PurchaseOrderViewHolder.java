/*
 * Holds the views of one order row, kept as the row's tag, so PurchaseOrderAdapter can fill a
 * recycled row without calling findViewById again.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;

public class PurchaseOrderViewHolder {
    TextView purchaseTimeView;
    Button actionButton;
    TextView orderNoView;
    TextView titleView;
    TextView periodView;
	final PurchaseRecordsActivity activity;

	PurchaseOrderViewHolder(PurchaseRecordsActivity activity) {
    	this.activity = activity;
    }
}
