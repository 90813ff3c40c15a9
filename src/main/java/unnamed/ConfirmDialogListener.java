/*
 * Positive button of the connect-timeout dialog. It dismisses the dialog and finishes the
 * ConnectWifiActivity reached through the owning runnable's send thread.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final ConnectTimeoutRunnable owner;

    ConfirmDialogListener(ConnectTimeoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.thread.activity.finish();
    }
}
