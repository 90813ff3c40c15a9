/*
 * Cancel button of the factory-reset confirmation dialog; it only dismisses the dialog and sends
 * no request.
 */
package unnamed;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
    final ResetClickListener owner;

    ResetCancelListener(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
