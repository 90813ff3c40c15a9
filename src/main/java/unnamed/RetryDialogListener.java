/*
 * Retry button of the connect-timeout dialog; all it does is dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final ConnectTimeoutRunnable owner;

    RetryDialogListener(ConnectTimeoutRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
