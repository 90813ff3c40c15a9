/*
 * Handles the negative button of the close-device confirmation by only dismissing the dialog, so
 * no power-off request is sent.
 */
package unnamed;

import android.content.DialogInterface;

class CancelCloseDialogListener implements DialogInterface.OnClickListener {
    final CloseDeviceClickListener owner;

    CancelCloseDialogListener(final CloseDeviceClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
