package unnamed;

import android.view.ViewTreeObserver;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;

public class PurchaseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PurchaseRecordsActivity activity;
    
    public PurchaseLayoutListener(final PurchaseRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
        // Runs after every global layout pass, so the empty view is refreshed each time the layout
        // changes.
        PurchaseRecordsActivity.refreshEmptyView(this.activity);
    }
}
