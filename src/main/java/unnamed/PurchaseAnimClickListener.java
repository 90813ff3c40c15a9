/*
 * On click, plays the activity's shared animation on the clicked view and attaches a fresh
 * PurchaseClickAnimListener to it.
 */
package unnamed;

import android.view.View;

import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;

public class PurchaseAnimClickListener implements View.OnClickListener {
    final PurchaseRecordsActivity activity;
    
    public PurchaseAnimClickListener(final PurchaseRecordsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
        v.startAnimation(this.activity.animation);
        // The listener is set on the shared animation object, so each click replaces the one left
        // by an earlier click.
        this.activity.animation.setAnimationListener(new PurchaseClickAnimListener(this));
    }
}
