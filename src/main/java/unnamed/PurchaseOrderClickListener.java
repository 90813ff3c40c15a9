/*
 * Click handler for a row's action button. It plays the activity's shared animation on the button
 * and attaches an OrderClickAnimListener that refers back to this listener.
 */
package unnamed;

import android.view.View;

class PurchaseOrderClickListener implements View.OnClickListener {
    final PurchaseOrderAdapter adapter;
    
    PurchaseOrderClickListener(final PurchaseOrderAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(final View v) {
        v.startAnimation(this.adapter.activity.animation);
        this.adapter.activity.animation.setAnimationListener(new OrderClickAnimListener(this));
    }
}
