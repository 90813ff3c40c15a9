/*
 * Handles the cancel button of the logout confirmation dialog by only dismissing the dialog, so
 * the account stays logged in.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {
	final LogoutClickListener parent;

	CancelDialogListener(LogoutClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
