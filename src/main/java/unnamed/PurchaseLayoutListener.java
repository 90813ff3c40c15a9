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
        // The first layout pass gives the calendar image its height; the empty view is added once,
        // then this listener removes itself.
        PurchaseRecordsActivity.getCalendarImageView(this.activity).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        PurchaseRecordsActivity.refreshEmptyView(this.activity);
    }
}
